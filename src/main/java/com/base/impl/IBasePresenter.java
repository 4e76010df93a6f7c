/*
 * Presenter side of a view–presenter pair; it receives its view through setView.
 */
package com.base.impl;

public interface IBasePresenter<T> {

    abstract void setView(T t);

}
