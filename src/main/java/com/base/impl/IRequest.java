/*
 * Overloads that run an RxJava request for any BaseResult subtype, each returning its
 * Subscription. Variants add a request type, a loading message, an explicit Observer and a list
 * listener. Each method declares its own T, which shadows the interface's type parameter.
 */
package com.base.impl;

import com.base.model.BaseResult;
import com.base.req.ReqListener;
import com.base.req.ResultListener;

import rx.Observable;
import rx.Observer;
import rx.Subscription;

public interface IRequest<T extends BaseResult> {

    <T extends BaseResult> Subscription request(int reqType, Observable<T> reqList, ReqListener<T> resultListener);

    <T extends BaseResult> Subscription request(int reqType, Observable<T> reqList, String loadMsg, ReqListener<T> resultListener);

    <T extends BaseResult> Subscription request(int reqType, Observable<T> reqList, Observer<T> observer, String loadMsg, ReqListener<T> resultListener, ResultListener listListener);

    <T extends BaseResult> Subscription request(Observable<T> reqList, ReqListener<T> resultListener);

    <T extends BaseResult> Subscription request(Observable<T> reqList, String loadMsg, ReqListener<T> resultListener);

}
