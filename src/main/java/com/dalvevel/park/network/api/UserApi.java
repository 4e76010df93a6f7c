/*
 * Declares Retrofit calls for user and merchant-owner data: profile and settings, messages,
 * favourites, parking records, plates, merchant images and info, passwords, balance and red
 * packets. Form-encoded methods put @Field and @FieldMap values in the request body. Multipart
 * methods send RequestBody parts plus MultipartBody.Part files. Paged lists take a pageNum that is
 * sent as text whether it is declared int or String.
 */
package com.dalvevel.park.network.api;

import com.base.model.CommResult;
import com.dalvevel.park.model.BalanceVoResult;
import com.dalvevel.park.model.CarVoResultList;
import com.dalvevel.park.model.FavAParkVoResult;
import com.dalvevel.park.model.FavShopVoResult;
import com.dalvevel.park.model.GiftHistoryVoResult;
import com.dalvevel.park.model.GiftSendHistoryVoResult;
import com.dalvevel.park.model.HelpVoResult;
import com.dalvevel.park.model.MsgVoResult;
import com.dalvevel.park.model.ParkHistoryVoResult;
import com.dalvevel.park.model.PhotoVoListResult;
import com.dalvevel.park.model.PhotoVoResult;
import com.dalvevel.park.model.SettingVoResult;
import com.dalvevel.park.model.UserVoResult;

import java.util.HashMap;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;

import rx.Observable;

/**
 * Description:   用户相关api
 */


public interface UserApi {
    @POST("getUserInfo")
    Observable<UserVoResult> getUserInfo();


    /**
     * Reads the values that setSetting writes; like getUserInfo it sends no fields.
     */
    @POST("getSetting")
    Observable<SettingVoResult> getSetting();



    /**
     * Retrofit converts each boolean with String.valueOf, so the body reads, for example,
     * isAutoPay=true&isNoticeToReached=false.
     */
    @FormUrlEncoded
    @POST("setting")
    Observable<CommResult> setSetting(@Field("isAutoPay") boolean isAutoPay, @Field("isNoticeToReached") boolean isNoticeToReached);


    @FormUrlEncoded
    @POST("editUserInfo")
    Observable<CommResult> editUserInfo(@FieldMap HashMap<String, String> params);


    /**
     * 获取用户消息
     */
    @FormUrlEncoded
    @POST("getMessages")
    Observable<MsgVoResult> getMessages(@Field("pageNum") int pageNo);

    /**
     * pageNum is a String here, unlike the int used by getMessages; both reach the server as the
     * same text, for example "1".
     */
    @FormUrlEncoded
    @POST("getHelp")
    Observable<HelpVoResult> getHelp(@Field("pageNum") String pageNo);

    /**
     * 收藏商户和停车场
     */
    @FormUrlEncoded
    @POST("setCollection")
    Observable<CommResult> setCollection(@Field("collectID") String collectID, @Field("type") String type, @Field("isCollect") String isCollect);
    
    /**
     * The int pageNum is written as decimal text, so page 2 is sent as pageNum=2.
     */
    @FormUrlEncoded
    @POST("getCollectionOfPark")
    Observable<FavAParkVoResult> getCollectionOfPark(@Field("pageNum") int pageNum);

    /**
     * Same paging contract as getCollectionOfPark, but the merchant favourites come back as
     * FavShopVoResult.
     */
    @FormUrlEncoded
    @POST("getCollectionOfBusiness")
    Observable<FavShopVoResult> getCollectionOfBusiness(@Field("pageNum") int pageNum);

    /**
     * 获取停车记录
     * @param pageNum 页数
     * @param type 类型
     */
    @FormUrlEncoded
    @POST("getParkingRecord")
    Observable<ParkHistoryVoResult> getParkingRecord(@Field("pageNum") int pageNum, @Field("type") int type);
    
    /**
     * Sends no parameters; the reply is a generic CommResult, so success has to be read from that
     * object.
     */
    @POST("logOut")
    Observable<CommResult> logout();
    
    /**
     * pageNum is a String, as in getHelp.
     */
    @FormUrlEncoded
    @POST("getPlates")
    Observable<CarVoResultList> getPlates(@Field("pageNum") String pageNum);

    /**
     * The plate id is sent under the form name ID, so the Java parameter name carNumId never
     * appears in the request.
     */
    @FormUrlEncoded
    @POST("delPlateById")
    Observable<CommResult> delPlateById(@Field("ID") String carNumId);

    /**
     * Uses the same ID field name as delPlateById.
     */
    @FormUrlEncoded
    @POST("setDefaultPlate")
    Observable<CommResult> setDefaultPlate(@Field("ID") String carNumId);

    /**
     * Retrofit URL-encodes the feedback text in the form body, so line breaks and non-ASCII
     * characters need no escaping by the caller.
     */
    @FormUrlEncoded
    @POST("setFeedBack")
    Observable<CommResult> setFeedBack(@Field("feedBackInfo") String msg);
    /**
     * Each id list travels as one field value, so the caller must join the ids into a single
     * string before calling; setImageSort reuses the imageSortIds field name.
     */
    @FormUrlEncoded
    @POST("sortDelBusinessImage")
    Observable<CommResult> sortDelBusinessImage(@Field("imageSortIds") String sortList, @Field("imageDelIds") String delList);

    /** 上传商户logo */
    @Multipart
    @POST("uploadBusinessImage")
    Observable<PhotoVoResult> uploadBusinessImage(@Part("businessID") RequestBody userId, @Part MultipartBody.Part file);


    /** 上传商户图片 */
    @Multipart
    @POST("uploadMoreBusinessImage")
    Observable<PhotoVoListResult> uploadMoreBusinessImage(@Part("businessID") RequestBody userId, @Part MultipartBody.Part ... files);


    /** 获取所有照片 */
    @FormUrlEncoded
    @POST("getAllImages")
    Observable<PhotoVoListResult> getAllImages(@Field("businessID") String userId);

    /** 设置封面照片 */
    @FormUrlEncoded
    @POST("setFirstImage")
    Observable<CommResult> setFirstImage(@Field("businessID") String businessId, @Field("sortID") String sortId);

    /** 设置排序照片 */
    @FormUrlEncoded
    @POST("setImageSort")
    Observable<CommResult> setImageSort(@Field("imageSortIds") String sortIds);
    
    /**
     * Form-encoded counterpart of applyBusinessWithRequest, which also sends a file part; here
     * every value is a plain field from the map, and null keys or values are rejected.
     */
    @FormUrlEncoded
    @POST("applyBusinessWithUrl")
    Observable<CommResult> applyBusinessWithUrl(@FieldMap HashMap<String, String> paramsMap);
    
    /** 申请加入商店 */
    @Multipart
    @POST("applyBusinessWithRequest")
    Observable<CommResult> applyBusinessWithRequest(@PartMap HashMap<String, RequestBody> map, @Part MultipartBody.Part file);
    
    @FormUrlEncoded
    @POST("updateBusinessInfo")
    Observable<CommResult> updateBusinessInfo(@FieldMap HashMap<String, String> paramsMap);
    
    /** 上传头像 */
    @Multipart
    @POST("uploadFaceImage")
    Observable<CommResult> uploadFaceImage(@Part MultipartBody.Part file);



    /**
     * The password is sent in the form body as the field psw alongside businessID, URL-encoded but
     * otherwise exactly as passed.
     */
    @FormUrlEncoded
    @POST("setPsw")
    Observable<CommResult> setPsw(@Field("businessID") String businessId, @Field("psw") String psw);


    /**
     * Sends the same businessID and psw fields as setPsw, but to a separate path.
     */
    @FormUrlEncoded
    @POST("getPswToVerify")
    Observable<CommResult> getPswToVerify(@Field("businessID") String businessId, @Field("psw") String psw);

    /**
     * 余额明细
     */
    @FormUrlEncoded
    @POST("getBlanceDetail")
    Observable<BalanceVoResult> getBlanceDetail(@Field("pageNum") int pageNum);


    /**
     * 红包管理
     */
    @FormUrlEncoded
    @POST("getRedPackets")
    Observable<GiftHistoryVoResult> getRedPackets(@Field("pageNum") int pageNum);

    /**
     * Shares the receiveRedPacket path with UrlApi, but here it is a form POST with a single
     * codeValue field instead of a GET query map.
     */
    @FormUrlEncoded
    @POST("receiveRedPacket")
    Observable<CommResult> receiveRedPacket(@Field("codeValue") String codeValue);

    /**
     * 红包发送记录
     */
    @FormUrlEncoded
    @POST("getRedPacketHistory")
    Observable<GiftSendHistoryVoResult> getRedPacketHistory(@FieldMap HashMap<String, String> paramsMap);

    /**
     * 创建红包
     * @param businessId 商户id
     */
    @FormUrlEncoded
    @POST("createRedPackets")
    Observable<CommResult> createRedPackets(@Field("businessID") String businessId);

    /**
     * 派发红包
     */
    @FormUrlEncoded
    @POST("alertRedPackets")
    Observable<CommResult> alertRedPackets(@FieldMap HashMap<String, String> paramsMap);


    /**
     * 删除消息
     */
    @FormUrlEncoded
    @POST("delMessages")
    Observable<CommResult> delMessages(@Field("messageID") String messageId);
}
