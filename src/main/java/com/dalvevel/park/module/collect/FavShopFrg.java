/*
 * Refresh list of favourite shops built on BaseRefreshFrg. The presenter fetches pages through
 * getCollectionOfBusiness and removes entries through setCollection, while the adapter shows each
 * shop's name and address. A long press asks for confirmation, then records the item and asks the
 * presenter to delete it by businessID.
 */
package com.dalvevel.park.module.collect;

import android.widget.TextView;

import com.base.adapter.BaseVH;
import com.base.app.BaseRefreshFrg;
import com.base.app.BaseRefreshPresenter;
import com.base.model.CommResult;
import com.base.refresh.RefreshAdapter;
import com.dalvevel.park.R;
import com.dalvevel.park.model.FavShopVoResult;
import com.dalvevel.park.model.ShopVo;
import com.dalvevel.park.network.NetWork;
import com.dalvevel.park.utils.ParkAlertUtils;

import rx.Observable;

/**
 * The user's favourite shops; a long press offers to remove one.
 */
public class FavShopFrg extends BaseRefreshFrg<ShopVo, FavShopVoResult> {

    @Override
    protected int getLayoutId() {
        return R.layout.frg_fav_list;
    }

    @Override
    public BaseRefreshPresenter<FavShopVoResult> bindPresenter() {
        return new BaseRefreshPresenter<FavShopVoResult>() {
            @Override
            protected Observable<FavShopVoResult> getObservable(int page) {
                // Each call fetches the single page number the base presenter asks for.
                return NetWork.getUserApi().getCollectionOfBusiness(page);
            }

            @Override
            protected Observable<CommResult> getDeleteObservable(String data) {
                // Same call as in FavParkFrg except "2" where parks pass "1"; the final "0" is the
                // same in both.
                return NetWork.getUserApi().setCollection(data, "2", "0");
            }
        };
    }

    @Override
    public RefreshAdapter<ShopVo> bindAdapter() {
        return new RefreshAdapter<ShopVo>() {
            @Override
            public int getLayoutId() {
                return R.layout.item_fav;
            }

            @Override
            protected void onBindData(BaseVH holder, int position, ShopVo item) {
                ((TextView) holder.getView(R.id.tvName)).setText(item.businessName);
                ((TextView) holder.getView(R.id.tvAddress)).setText(item.address);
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
                    mPresenter.reqDeleleMsg(item.businessID);
                }));
    }
}
