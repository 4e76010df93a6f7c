/*
 * Shows the user's cars in a list, with a footer button that opens the bind-car screen. The list
 * always mirrors the cached `NetWork.userVo.carList`, and `refreshDisplay` re-reads it after every
 * change. Tapping a non-default car asks the server to make it the default. A long-press records
 * the car in `mSelectItem`, and the context menu then deletes that car after a confirmation.
 * Deleting removes the car from the adapter and the cache, then posts event 502, and that event
 * makes this screen (and any other subscriber) redraw from the cache.
 */
package com.dalvevel.park.module.car;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.base.adapter.BaseVH;
import com.base.adapter.SimpleAdapter;
import com.base.app.BaseActivity;
import com.base.model.CommResult;
import com.base.model.EventMsg;
import com.comm.view.Navigate;
import com.socks.library.KLog;
import com.dalvevel.park.R;
import com.dalvevel.park.model.CarVo;
import com.dalvevel.park.model.CarVoResultList;
import com.dalvevel.park.module.bindcar.BindCarAty;
import com.dalvevel.park.network.NetWork;
import com.dalvevel.park.utils.ParkAlertUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import rx.Observable;

public class CarManageAty extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    CarAdapter mAdapter;

    /**
     * Footer views handed to the adapter through `setControlView`; `tvCar` also opens the bind-car
     * screen.
     */
    View tvCar, divider;

    /**
     * Car from the most recent adapter long-press; the delete menu acts on it, and it is never
     * cleared after a delete.
     */
    CarVo mSelectItem;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aty_car_manage);
        EventBus.getDefault().register(this);
        ButterKnife.bind(this);

        View footerView = LayoutInflater.from(this).inflate(R.layout.item_car_footer, null);
        footerView.findViewById(R.id.tvCar).setOnClickListener(this);
        tvCar = footerView.findViewById(R.id.tvCar);
        divider = footerView.findViewById(R.id.divider);

        mAdapter = new CarAdapter();
        mAdapter.setControlView(tvCar, divider);
        mAdapter.addFooter(footerView);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);

        // Only a car whose `getFirst()` is false can be made default, and only when `ifPressed()`
        // returns false.
        mAdapter.setOnSelectListener((holder, position, item, view) -> {
            if (!item.getFirst() && !ifPressed()) {
                KLog.json("log-->", JSON.toJSONString(item));
                reqSetDefault(item.getCarId());
            }
        });

        mAdapter.setOnLongClickListener(new SimpleAdapter.OnLongClikListener<CarVo>() {

            @Override
            public void onLongClick(BaseVH holder, int position, CarVo item, View view) {
                mSelectItem = item;
            }

        });

        // The context menu belongs to the whole RecyclerView, so `onContextItemSelected` learns
        // which car was pressed only through `mSelectItem`.
        registerForContextMenu(mRecyclerView);

        // The cached list is shown at once, and the server list replaces it when `reqCarList`
        // succeeds.
        refreshDisplay();
        reqCarList();
    }

    @Override
    protected void onResume() {
        onPageStart(R.string.Plate_administration);
        super.onResume();
    }

    @Override
    protected void onPause() {
        onPageEnd(R.string.Plate_administration);
        super.onPause();
    }

    /**
     * Event 502 only re-reads the cache, so whoever posts it must update `NetWork.userVo.carList`
     * first, as `removeItem` does.
     */
    @Subscribe
    public void onEventMainThread(EventMsg msg) {
        switch (msg.msgType) {
            case 502:
                refreshDisplay();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
        // Unregistered after `super.onDestroy()`, so the RecyclerView field is still bound at this
        // point.
        unregisterForContextMenu(mRecyclerView);
    }

    private void reqCarList() {
        showDelayLoading();
        Observable<CarVoResultList> obs = NetWork.getUserApi().getPlates("1");
        request(obs, (tag, result) -> {
            // The server list overwrites the cached list and is saved before the redraw, so other
            // screens reading `NetWork.userVo` see it too.
            NetWork.userVo.carList = result.data;
            NetWork.saveUserVo();
            refreshDisplay();
        });
    }

    private void reqSetDefault(String carId) {
        showDelayLoading();
        Observable<CommResult> obs = NetWork.getUserApi().setDefaultPlate(carId);
        request(obs, (tag, result) -> {
            // The local default changes only after the server accepts the request; on failure the
            // list stays as it was.
            NetWork.changeDefaultCar(carId);
            refreshDisplay();
            toast("修改成功");
        });
    }

    private void reqDeleteCar(String carId) {
        showDelayLoading();
        CarVo item = mSelectItem;
        Observable<CommResult> obs = NetWork.getUserApi().delPlateById(carId);
        request(obs, (tag, result) -> {
            toast("删除成功");
            // Removes the item whose id was sent, even if another car was long-pressed meanwhile.
            mSelectItem = item;
            removeItem();
        });
    }

    /**
     * Does nothing when no car was long-pressed. Otherwise it drops the car from the adapter and
     * the cache, and the 502 event redraws from the cache.
     */
    public void removeItem() {
        if (mSelectItem != null) {
            mAdapter.removeItem(mSelectItem);
            NetWork.removeCar(mSelectItem);
            EventMsg.getMsg(502).post();
        }
    }

    public void refreshDisplay() {
        mAdapter.setData(NetWork.userVo.carList);
    }

    @Override
    public void onClick(View v) {
        if (!ifPressed()) {
            Navigate.skipTo(this, BindCarAty.class);

        }
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        getMenuInflater().inflate(R.menu.menu, menu);
        super.onCreateContextMenu(menu, v, menuInfo);
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        // The menu entry must be delete, and a car with a non-empty id must have been
        // long-pressed.
        if (item.getItemId() == R.id.itemDelete && mSelectItem != null && !TextUtils.isEmpty(mSelectItem.getCarId())) {
            // With one car left, a warning dialog appears instead of a delete request.
            if (mAdapter.dataCount() == 1) {
                ParkAlertUtils.showDelCheck(CarManageAty.this);
            } else {
                ParkAlertUtils.showConfirmDelelet(this, (tag, flag) -> {
                    // `mSelectItem` is read when the dialog is confirmed, not when it opened.
                    reqDeleteCar(mSelectItem.getCarId());
                });
            }
        }
        // Returns the superclass result even when the delete was handled here.
        return super.onContextItemSelected(item);
    }

}
