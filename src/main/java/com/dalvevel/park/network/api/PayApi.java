package com.dalvevel.park.network.api;

import com.base.model.CommResult;
import com.dalvevel.park.model.WxPayResult;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

/**
 * Description:   支付相关接口
 */

public interface PayApi {

    /**
     * 支付宝回调url
     */
    @FormUrlEncoded
    @POST("alipay/tradeUrl")
    Observable<CommResult> alipay(@Field("price") String price, @Field("type") String type);

    /**
     * 微信回调url
     */
    @FormUrlEncoded
    @POST("wx/tradeUrl")
    Observable<WxPayResult> wxPay(@Field("price") String price, @Field("spbillCreateIp") String ip, @Field("type") String type);
}
