/*
 * Shows the app's alert dialogs and reports confirmations through OnAlertListener. Every listener
 * call here passes tag 0; only showSelect passes a non-null flag, the chosen car's id. Cancel
 * buttons are given a null listener, so dismissing a dialog calls nothing back. showNotice also
 * saves its "不再提醒" checkbox to ParkSPUtils before calling back.
 */
package com.dalvevel.park.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.widget.CheckBox;

import com.dalvevel.park.model.CarVo;
import com.dalvevel.park.network.NetWork;

import java.util.List;

/**
 * The app's alert dialogs. A confirmed dialog calls its listener.
 */
public class ParkAlertUtils {

    /**
     * Callback for a positive choice. In this class tag is always 0, and flag is either null or a
     * car id.
     */
    public interface OnAlertListener {
        void onAlert(int tag, Object flag);
    }

    public static void showRefuse(Context ctx, OnAlertListener listener) {
        new AlertDialog.Builder(ctx)
                .setMessage("该停车场暂无空余车位，预约失败。是否一键停车，为您预约附近的停车场？")
                .setNegativeButton("取消", null)
                .setPositiveButton("一键停车", (d, w) -> listener.onAlert(0, null))
                .show();
    }

    /**
     * isOneKey chooses the title, the message and the preference that the checkbox writes.
     */
    public static void showNotice(Context ctx, OnAlertListener listener, boolean isOneKey) {
        CheckBox cbIgnore = new CheckBox(ctx);
        cbIgnore.setText("不再提醒");
        new AlertDialog.Builder(ctx)
                .setTitle(isOneKey ? "一键停车" : "预约停车")
                .setMessage(isOneKey ? "将为您预约附近有空余车位的停车场，请在预约成功后尽快到达。"
                        : "预约成功后请尽快到达该停车场，车位为您保留至到达。")
                .setView(cbIgnore)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", (d, w) -> {
                    // The checkbox state is saved whether it is checked or not, so confirming with
                    // the box unchecked clears an earlier ignore.
                    if (isOneKey) {
                        ParkSPUtils.setIgnoreOnekey(cbIgnore.isChecked());
                    } else {
                        ParkSPUtils.setIgnoreBookRemind(cbIgnore.isChecked());
                    }
                    listener.onAlert(0, null);
                })
                .show();
    }

    /**
     * Lists the user's plates; the pick hands its carId as flag.
     */
    public static void showSelect(Context ctx, OnAlertListener listener) {
        // The plates are listed in the car list's order, so the tapped index `which` maps straight
        // back to the same CarVo. An empty list gives a dialog with only its title.
        List<CarVo> cars = NetWork.getCarList();
        String[] plates = new String[cars.size()];
        for (int i = 0; i < plates.length; i++) {
            plates[i] = cars.get(i).getCarNum();
        }
        new AlertDialog.Builder(ctx)
                .setTitle("选择车辆")
                .setItems(plates, (d, which) -> listener.onAlert(0, cars.get(which).getCarId()))
                .show();
    }

    /**
     * fare is put into the message exactly as given, with no formatting.
     */
    public static void showArrears(Context ctx, String fare, OnAlertListener listener) {
        new AlertDialog.Builder(ctx)
                .setMessage("您有未支付的停车费 " + fare + " 元，请先充值")
                .setNegativeButton("取消", null)
                .setPositiveButton("去充值", (d, w) -> listener.onAlert(0, null))
                .show();
    }

    /**
     * Information only: its single button just closes the dialog, and nothing is called back.
     */
    public static void showDelCheck(Context ctx) {
        new AlertDialog.Builder(ctx)
                .setMessage("至少保留一个车牌")
                .setPositiveButton("确定", null)
                .show();
    }

    public static void showConfirmDelelet(Context ctx, OnAlertListener listener) {
        new AlertDialog.Builder(ctx)
                .setMessage("确定删除？")
                .setNegativeButton("取消", null)
                .setPositiveButton("删除", (d, w) -> listener.onAlert(0, null))
                .show();
    }
}
