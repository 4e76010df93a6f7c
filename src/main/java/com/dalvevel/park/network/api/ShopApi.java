/*
 * Declares Retrofit endpoints that fetch merchant data, from lookup tables such as merchant types
 * and city areas to name searches, location- or area-filtered lists and a single merchant's
 * detail. Each method returns an rx Observable typed to its result model. The form-encoded POSTs
 * put @Field and @FieldMap values in the request body, while @QueryMap entries go into the query
 * string.
 */
package com.dalvevel.park.network.api;

import com.dalvevel.park.model.AdVoResult;
import com.dalvevel.park.model.AreaABVoResult;
import com.dalvevel.park.model.ShopDetailVoResult;
import com.dalvevel.park.model.ShopListResult;
import com.dalvevel.park.model.ShopTypeVoResult;

import java.util.HashMap;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

import rx.Observable;

/**
 * Description:   商店相关接口
 */

public interface ShopApi {
    /**
     * 商户区域商权(ABC区域)
     */
    @FormUrlEncoded
    @POST("getAreasBC")
    Observable<AreaABVoResult> getAreasBC(@Field("cityName") String cityName);
    /**
     * 根据商户名称获取商户
     */
    @GET("searchBusiness")
    Observable<ShopListResult> searchBusiness(@QueryMap HashMap<String, String> key);

    /**
     * 获取商户类型
     */
    @GET("getBusinessType")
    Observable<ShopTypeVoResult> getBusinessType();

    /**
     * Takes no arguments, so each call issues an identical GET and the result depends only on the
     * server's response.
     */
    @GET("getAdvertisement")
    Observable<AdVoResult> getAdvertisement();

    /**
     * 根据经纬度 商户类型 排列类型获取商户信息
     */
    @FormUrlEncoded
    @POST("getNearBusinessInfo")
    Observable<ShopListResult> getNearBusinessInfo(@FieldMap HashMap<String, String> params);

    /**
     * 根据区域 商户类型 排列类型获取商户信息
     */
    @FormUrlEncoded
    @POST("getBusinessInfoByLimit")
    Observable<ShopListResult> getBusinessInfoByLimit(@FieldMap HashMap<String, String> params);

    /**
     * 获取商户详情
     */
    @FormUrlEncoded
    @POST("getBusinessDetail")
    Observable<ShopDetailVoResult> getBusinessDetail(@Field("businessID") String businessID, @Field("isPrivate") String isPrivate);
}
