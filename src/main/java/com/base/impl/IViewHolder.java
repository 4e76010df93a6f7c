/*
 * Implementations report a layout id through getLayoutId.
 */
package com.base.impl;

public interface IViewHolder {
    abstract int getLayoutId();
}
