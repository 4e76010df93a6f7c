/*
 * Declares one Retrofit GET call built from map entries.
 */
package com.dalvevel.park.network.api;

import com.base.model.CommResult;

import java.util.HashMap;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

import rx.Observable;

/**
 * Description:   领取红包
 */

public interface UrlApi {
    /**
     * Each map entry becomes a query parameter; UserApi posts to this path as a form.
     */
    @GET("receiveRedPacket")
    Observable<CommResult> receiveRedPacket(@QueryMap HashMap<String, String> params);
}
