/*
 * Refresh list of favourite parks built on BaseRefreshFrg. The presenter fetches pages through
 * getCollectionOfPark and removes entries through setCollection, while the adapter shows each
 * park's name and address. A long press asks for confirmation, then records the item and asks the
 * presenter to delete it by park id.
 */
package com.dalvevel.park.module.collect;

import android.widget.TextView;

import com.base.adapter.BaseVH;
import com.base.app.BaseRefreshFrg;
import com.base.app.BaseRefreshPresenter;
import com.base.model.CommResult;
import com.base.refresh.RefreshAdapter;
import com.dalvevel.park.R;
import com.dalvevel.park.model.FavAParkVoResult;
import com.dalvevel.park.model.ParkVo;
import com.dalvevel.park.network.NetWork;
import com.dalvevel.park.utils.ParkAlertUtils;

import rx.Observable;

/**
 * The user's favourite parks; a long press offers to remove one.
 */
public class FavParkFrg extends BaseRefreshFrg<ParkVo, FavAParkVoResult> {

    @Override
    protected int getLayoutId() {
        return R.layout.frg_fav_list;
    }

    @Override
    public BaseRefreshPresenter<FavAParkVoResult> bindPresenter() {
        return new BaseRefreshPresenter<FavAParkVoResult>() {
            @Override
            protected Observable<FavAParkVoResult> getObservable(int page) {
                // Each call fetches the single page number the base presenter asks for.
                return NetWork.getUserApi().getCollectionOfPark(page);
            }

            @Override
            protected Observable<CommResult> getDeleteObservable(String data) {
                // Same call as in FavShopFrg except "1" where shops pass "2"; the final "0" is the
                // same in both.
                return NetWork.getUserApi().setCollection(data, "1", "0");
            }
        };
    }

    @Override
    public RefreshAdapter<ParkVo> bindAdapter() {
        return new RefreshAdapter<ParkVo>() {
            @Override
            public int getLayoutId() {
                return R.layout.item_fav;
            }

            @Override
            protected void onBindData(BaseVH holder, int position, ParkVo item) {
                ((TextView) holder.getView(R.id.tvName)).setText(item.getParkName());
                ((TextView) holder.getView(R.id.tvAddress)).setText(item.getAddress());
            }
        };
    }

    @Override
    protected void initUI() {
        // The long-press listener only opens the confirmation dialog; nothing is deleted unless
        // the user confirms.
        mAdapter.setOnLongClickListener((holder, position, item, view) ->
                ParkAlertUtils.showConfirmDelelet(mContext, (tag, flag) -> {
                    // Set only after confirmation, just before reqDeleleMsg, so mSelectItem names
                    // the row whose delete is pending.
                    mSelectItem = item;
                    mPresenter.reqDeleleMsg(item.getParkId());
                }));
    }
}
