/*
 * View side of a view–presenter pair; it receives its presenter through setPresenter.
 */
package com.base.impl;

public interface IBaseView<T> {
    abstract void setPresenter(T t);
}
