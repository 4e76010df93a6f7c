/*
 * Lists shops near the user for a chosen shop type. The list loads on create and again whenever
 * SelectTypeAty answers, using the device's last known position or else the map centre. The chosen
 * type id sits in a field that both the type picker and the query read. The screen listens on the
 * event bus from onCreate until onDestroy.
 */
package com.dalvevel.park.module.shop;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.baidu.mapapi.model.LatLng;
import com.base.adapter.BaseVH;
import com.base.adapter.SimpleAdapter;
import com.base.app.BaseActivity;
import com.base.model.EventMsg;
import com.base.widget.HeaderView;
import com.dalvevel.park.R;
import com.dalvevel.park.model.FilterVo;
import com.dalvevel.park.model.ShopVo;
import com.dalvevel.park.module.home.HomeMapFrg;
import com.dalvevel.park.module.select.SelectTypeAty;
import com.dalvevel.park.network.NetWork;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 生活圈: shops near the user's position, filtered by type (SelectTypeAty answers with 505).
 */
public class ShopListAty extends BaseActivity {
    TextView mTvType;
    SimpleAdapter<ShopVo> mAdapter;
    /**
     * Stays 0 until a type is picked. It is sent as typeId and given to the picker as the current
     * choice.
     */
    int typeId = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aty_shop_list);
        EventBus.getDefault().register(this);
        ((HeaderView) findViewById(R.id.headerView)).setTitle(getString(R.string.Life_circle_key));
        mTvType = (TextView) findViewById(R.id.tvType);
        mTvType.setOnClickListener(v -> SelectTypeAty.actionStart(this, typeId));
        mAdapter = new SimpleAdapter<ShopVo>() {
            @Override
            public int getLayoutId() {
                return R.layout.item_shop;
            }

            @Override
            protected void onBindData(BaseVH holder, int position, ShopVo item) {
                ((TextView) holder.getView(R.id.tvName)).setText(item.businessName);
                ((TextView) holder.getView(R.id.tvAddress)).setText(item.address);
            }
        };
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(mAdapter);
        loadShops();
    }

    @Override
    protected void onDestroy() {
        // Unregistered before super.onDestroy, so the bus stops delivering to this screen while it
        // is torn down.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe
    public void onEventMainThread(EventMsg msg) {
        if (msg.msgType == 505) {
            // A 505 event must carry a FilterVo, or this cast throws.
            FilterVo vo = (FilterVo) msg.obj;
            typeId = vo.getTypeId();
            mTvType.setText(vo.getTypeName());
            loadShops();
        }
    }

    private void loadShops() {
        // Uses the device's last fix when there is one, and otherwise HomeMapFrg.center, the last
        // map centre.
        LatLng ll = HomeMapFrg.lastLocation(this);
        if (ll == null) ll = HomeMapFrg.center;
        HashMap<String, String> params = new HashMap<>();
        params.put("lat", String.valueOf(ll.latitude));
        params.put("lng", String.valueOf(ll.longitude));
        params.put("typeId", String.valueOf(typeId));
        // Only the first page is requested, and setData replaces the rows, so each load shows a
        // fresh first page.
        params.put("pageNum", "1");
        request(NetWork.getShopApi().getNearBusinessInfo(params), (tag, result) -> mAdapter.setData(result.data));
    }
}
