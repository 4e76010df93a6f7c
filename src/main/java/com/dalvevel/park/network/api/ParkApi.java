package com.dalvevel.park.network.api;

import com.dalvevel.park.model.ParkTypeVoResult;
import com.dalvevel.park.model.ParkVoListResult;
import com.dalvevel.park.model.ParkVoResult;
import com.dalvevel.park.model.ProvinceAndCityVoResult;
import com.dalvevel.park.model.RuleVoResult;

import java.util.HashMap;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

import rx.Observable;

/**
 * Description:    停车场相关接口
 */

public interface ParkApi {

    /**
     * 获取服务规则
     */
    @GET("getAppRule")
    Observable<RuleVoResult> getAppRule();
    /**
     * 获取开通城市
     * @return 开通的城市
     */
    @GET("getOpenCity")
    Observable<ProvinceAndCityVoResult> getOpenCity();

    /**
     * 获取停车场类型
     * @return 停车场类型
     */
    @GET("getParkType")
    Observable<ParkTypeVoResult> getParkType();

    /**
     *  根据城市或经纬度获取停车场
     * @param params 根据城市或经纬度参数
     * @return 停车场列表
     */
    @FormUrlEncoded
    @POST("getParkList")
    Observable<ParkVoListResult> getParkList(@FieldMap HashMap<String, String> params);

    /**
     * 停车场详情
     * @param parkId 停车场id
     * @return 停车场详情
     */
    @FormUrlEncoded
    @POST("getParkDetail")
    Observable<ParkVoResult> getParkDetail(@Field("parkId") String parkId);
}
