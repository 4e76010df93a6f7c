/*
 * Fetches the open cities from the park API and shows them as a list under a header naming the
 * current city. actionStart passes province and city as extras, but only city is read back here. A
 * tap converts the chosen PCAVo into a ProvinceAndCityVo, announces the choice through two events,
 * then closes the screen.
 */
package com.dalvevel.park.module.address;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.base.adapter.BaseVH;
import com.base.adapter.SimpleAdapter;
import com.base.app.BaseActivity;
import com.base.model.EventMsg;
import com.base.widget.HeaderView;
import com.dalvevel.park.R;
import com.dalvevel.park.model.PCAVo;
import com.dalvevel.park.model.ProvinceAndCityVo;
import com.dalvevel.park.network.NetWork;

/**
 * Lists the open cities. A pick posts 511 (PCAVo) and 524 (ProvinceAndCityVo), then closes.
 */
public class CitiesActivity extends BaseActivity {

    /**
     * Both extras are plain strings; a null city ends up as the text "null" in the current-city
     * line, since it is joined by string concatenation.
     */
    public static void actionStart(Context context, String province, String city) {
        Intent intent = new Intent(context, CitiesActivity.class);
        intent.putExtra("province", province);
        intent.putExtra("city", city);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aty_cities);
        ((HeaderView) findViewById(R.id.headerView)).setTitle("选择城市");
        ((TextView) findViewById(R.id.tvCurrent)).setText("当前城市：" + getIntent().getStringExtra("city"));

        SimpleAdapter<PCAVo> adapter = new SimpleAdapter<PCAVo>() {
            @Override
            public int getLayoutId() {
                return R.layout.item_city;
            }

            @Override
            protected void onBindData(BaseVH holder, int position, PCAVo item) {
                holder.<TextView>getView(R.id.tvCity).setText(item.getCity());
            }
        };
        // The ProvinceAndCityVo is built before posting so subscribers to 524 get both fields
        // copied from the tapped PCAVo.
        adapter.setOnSelectListener((holder, position, item, view) -> {
            ProvinceAndCityVo vo = new ProvinceAndCityVo();
            vo.province = item.getProvince();
            vo.city = item.getCity();
            // Both events are posted before closeAty, so listeners learn the choice before this
            // screen goes away.
            EventMsg.getMsg(item, 511).post();
            EventMsg.getMsg(vo, 524).post();
            closeAty();
        });
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);

        // The loading indicator starts before the request; the callback replaces the adapter's
        // whole data set with the returned list.
        showDelayLoading();
        request(NetWork.getParkApi().getOpenCity(), (tag, result) -> adapter.setData(result.data));
    }
}
