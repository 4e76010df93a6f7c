package com.dalvevel.park.network.api;

import com.base.model.CommResult;
import com.dalvevel.park.model.OrderStatusVoResult;
import com.dalvevel.park.model.OrderVoResult;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

/**
 * Description:  停车和寻车相关接口
 */

public interface ParkCarApi {

    /**
     * 停车
     * @param carId 车牌id
     * @param parkId 停车场id
     */
    @GET("createReservation")
    Observable<OrderVoResult> createReservation(@Query("carId") String carId, @Query("parkId") String parkId);

    /**
     * 停车(根据订单id)
     * @param carId 车牌id
     * @param orderId 订单id
     * @param parkId 停车场id
     */
    @GET("createReservation")
    Observable<OrderVoResult> createReservation(@Query("carId") String carId, @Query("orderId") String orderId,
                                                @Query("parkId") String parkId);
    /**
     * 开始停车定位
     * @param carId 车牌id
     * @return 订单详情
     */
    @GET("parkCarkIn")
    Observable<CommResult> parkCarkIn(@Query("carId") String carId);

    /**
     * 预定车位
     * @param carId 车牌id
     * @param lng 经度
     * @param lat 纬度
     * @return 预定信息
     */
    @GET("createMoreReservation")
    Observable<OrderVoResult> createMoreReservation(@Query("carId") String carId, @Query("lng") String lng, @Query("lat") String lat);

    /**
     * 取消预定车位
     * @param reserveID 预定订单id
     * @return 倒计时
     */
    @GET("cancelReservation")
    Observable<CommResult> cancelReservation(@Query("reserveID") String reserveID);

    /**
     * 到达预定车位
     * @param reserveID 预定订单id
     * @return 正式停车信息
     */
    @GET("endReservation")
    Observable<CommResult> endReservation(@Query("reserveID") String reserveID);

    /**
     * 上报定位信息
     */
    @GET("parkCarkOut")
    Observable<CommResult> parkCarkOut();

    /**
     * 寻车(根据订单id)
     * @param orderID 订单id
     */
    @GET("bearOff")
    Observable<CommResult> bearOff(@Query("orderId") String orderID);

    /**
     * 寻车
     */
    @GET("bearOff")
    Observable<CommResult> bearOff();

    /**
     * 获取订单信息
     * @param orderID 订单id
     * @param orderType 订单类型(停车或寻车)
     * @return 订单信息
     */
    @GET("getOrderStatus")
    Observable<OrderVoResult> getOrderStatus(@Query("orderId") String orderID, @Query("orderType") String orderType);

    /**
     * 获取所有订单状态
     * @return 状态列表
     */
    @GET("getOrderByUser")
    Observable<OrderStatusVoResult> getOrderByUser();
}
