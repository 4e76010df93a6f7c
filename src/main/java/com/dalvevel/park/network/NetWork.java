/*
 * Holds the shared HTTP client and the logged-in user. A single Retrofit instance is built lazily
 * with an interceptor that checks the login state on every request, and each getXxxApi call
 * creates a service from it. The user and the park type list live in static fields and are stored
 * as JSON in the "park" preferences, which AddrUtils also uses. The car helpers edit the user's
 * car list in place and then write the user back.
 */
package com.dalvevel.park.network;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.comm.view.Navigate;
import com.dalvevel.park.ParkApplication;
import com.dalvevel.park.R;
import com.dalvevel.park.model.CarVo;
import com.dalvevel.park.model.ParkTypeVo;
import com.dalvevel.park.model.UserVo;
import com.dalvevel.park.module.login.LoginAty;
import com.dalvevel.park.network.api.LoginApi;
import com.dalvevel.park.network.api.ParkApi;
import com.dalvevel.park.network.api.ParkCarApi;
import com.dalvevel.park.network.api.PayApi;
import com.dalvevel.park.network.api.ShopApi;
import com.dalvevel.park.network.api.UserApi;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Description:   网络请求入口及登录用户信息
 */
public class NetWork {
    public static UserVo userVo;
    public static List<ParkTypeVo> typeList = new ArrayList<>();

    private static Retrofit retrofit;
    private static final Gson gson = new Gson();

    /**
     * synchronized so two threads cannot build two clients at once.
     */
    private static synchronized Retrofit getRetrofit() {
        if (retrofit == null) {
            // 登录后每个请求都带上用户id
            OkHttpClient client = new OkHttpClient.Builder().addInterceptor(chain -> {
                Request req = chain.request();
                // The check runs per request, so a login or logout after the client was built
                // still changes the header.
                if (isLogin()) req = req.newBuilder().header("userId", userVo.userId).build();
                return chain.proceed(req);
            }).build();
            retrofit = new Retrofit.Builder()
                    .baseUrl(ParkApplication.getContext().getString(R.string.server_url))
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .build();
        }
        return retrofit;
    }

    public static LoginApi getLoginApi() {
        // Each call creates a new service proxy from the shared Retrofit.
        return getRetrofit().create(LoginApi.class);
    }

    public static ParkApi getParkApi() {
        return getRetrofit().create(ParkApi.class);
    }

    public static ParkCarApi getParkCarApi() {
        return getRetrofit().create(ParkCarApi.class);
    }

    public static ShopApi getShopApi() {
        return getRetrofit().create(ShopApi.class);
    }

    public static UserApi getUserApi() {
        return getRetrofit().create(UserApi.class);
    }

    public static PayApi getPayApi() {
        return getRetrofit().create(PayApi.class);
    }

    private static SharedPreferences sp() {
        return ParkApplication.getContext().getSharedPreferences("park", Context.MODE_PRIVATE);
    }

    public static void initUserVo() {
        // With nothing stored, Gson returns null for the null string, which leaves userVo null and
        // isLogin() false.
        userVo = gson.fromJson(sp().getString("userVo", null), UserVo.class);
    }

    public static void saveUserVo() {
        sp().edit().putString("userVo", gson.toJson(userVo)).apply();
    }

    public static void setUserVo(UserVo vo, boolean save) {
        userVo = vo;
        // With save false, the user exists in memory only, and initUserVo would restore the
        // previously stored one.
        if (save) saveUserVo();
    }

    public static void initTypeList() {
        List<ParkTypeVo> list = gson.fromJson(sp().getString("typeList", null),
                new TypeToken<List<ParkTypeVo>>() {}.getType());
        // A missing entry keeps the current list instead of replacing it with null.
        if (list != null) typeList = list;
    }

    public static void saveTypeList(List<ParkTypeVo> list) {
        // null is saved as an empty list, so typeList is never null after this call.
        typeList = list == null ? new ArrayList<>() : list;
        sp().edit().putString("typeList", gson.toJson(typeList)).apply();
    }

    public static boolean isLogin() {
        return userVo != null && !TextUtils.isEmpty(userVo.userId);
    }

    /**
     * 未登录时跳转登录页
     */
    public static boolean isLoginWithJump(Context context) {
        if (isLogin()) return true;
        Navigate.skipTo(context, LoginAty.class);
        return false;
    }

    public static boolean hasCar() {
        return !getCarList().isEmpty();
    }

    public static List<CarVo> getCarList() {
        // With no user, a fresh empty list is returned that is not kept, so edits to it are lost.
        // Otherwise carList is created on the user, so callers change the stored list.
        if (userVo == null) return new ArrayList<>();
        if (userVo.carList == null) userVo.carList = new ArrayList<>();
        return userVo.carList;
    }

    public static void changeDefaultCar(String carId) {
        // Only the car whose id matches becomes default. An id that matches no car leaves no
        // default.
        for (CarVo car : getCarList()) car.first = car.carId.equals(carId);
        saveUserVo();
    }

    /**
     * 删除车牌,删的是默认车牌时第一辆成为默认(与服务端一致)
     */
    public static void removeCar(CarVo car) {
        List<CarVo> list = getCarList();
        // remove uses equals on CarVo. For example, with A (default), B and C, removing A leaves B
        // and C, with B as default.
        list.remove(car);
        if (car.first && !list.isEmpty()) list.get(0).first = true;
        saveUserVo();
    }
}
