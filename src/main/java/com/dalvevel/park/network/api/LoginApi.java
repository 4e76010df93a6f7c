package com.dalvevel.park.network.api;

import com.base.model.CommResult;
import com.dalvevel.park.model.CarVoResult;
import com.dalvevel.park.model.UserVoResult;

import java.util.HashMap;

import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

import rx.Observable;

/**
 * Description:   登陆或注册等相关api
 */

public interface LoginApi {

    /**
     * 通过手机号码及验证码登陆
     * @param phone 手机号码
     * @param pin 验证码
     * @return 有车牌号码的部分用户信息
     */
    @GET("login")
    Observable<UserVoResult> login(@Query("phone") String phone, @Query("identifyCode") String pin,
                                   @Query("os") String os);

    /**
     * 获取验证码
     * @param mobile 手机号码
     * @param noncestr 随机字符串
     * @param sign 消息的签名
     * @return 获取的验证码
     */
    @GET("getIdentify")
    Observable<CommResult> getIdentify(@Query("phone") String mobile, @Query("noncestr") String noncestr, @Query("sign") String sign);

    /**
     * 用户添加车牌号码
     * @param carNum 车牌号码
     * @return 车牌的部分信息
     */
    @GET("bindCarNum")
    Observable<CarVoResult> bindCarNum(@Query("carNum") String carNum);

    /**
     * 根据openid判断是否绑定微信
     */
    @GET("isBindWei")
    Observable<CommResult> isBindWei(@QueryMap HashMap<String, String> paramsMap);

    /**
     * 判断手机是否绑定过
     */
    @GET("isBindMobile")
    Observable<UserVoResult> isBindMobile(@QueryMap HashMap<String, String> paramsMap);

    /**
     * 微信绑定手机号码
     */
    @GET("bindMobile")
    Observable<CommResult> bindMobile(@Query("openId") String openid, @Query("phone") String phone,
                                      @Query("identifyCode")String identifyCode);
}
