/*
 * Hosts two favourite lists, parks and shops, as fragments that swap in one container. `changeFrg`
 * records the tab, highlights its label in the title colour, greys the other label and replaces
 * the container's fragment. `onAttachFragment` keeps the fragment fields pointing at any instances
 * the system re-attaches. The null checks in `onCreate` then reuse those instances and do not
 * build new ones. Back, park and shop clicks arrive through the generated binder.
 */
package com.dalvevel.park.module.collect;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.base.app.BaseActivity;
import com.dalvevel.park.R;

public class FavoriteAty extends BaseActivity {

    @BindView(R.id.tvFavPark)
    TextView mTvFavPark;

    @BindView(R.id.tvFavShop)
    TextView mTvFavShop;

    FavParkFrg mFavParkFrg;
    FavShopFrg mFavShopFrg;

    /**
     * Last tab passed to `changeFrg`: 0 is parks, and any other value is shops.
     */
    int current;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aty_favorite);
        ButterKnife.bind(this);

        // After a restore, onAttachFragment has already set the shown fragment; keep it and its tab.
        if (mFavParkFrg == null) mFavParkFrg = new FavParkFrg();
        if (mFavShopFrg == null) mFavShopFrg = new FavShopFrg();

        // If a restored shop fragment is already added, the shop tab is reopened; otherwise the
        // park tab is used, as on a first launch.
        changeFrg(mFavShopFrg.isAdded() ? 1 : 0);
    }

    @Override
    protected void onResume() {
        // Two page names are started here and ended together in `onPause`, so the two lists must
        // stay in step.
        onPageStart(R.string.Collection);
        onPageStart(R.string.my_collection);
        super.onResume();
    }

    @Override
    protected void onPause() {
        onPageEnd(R.string.Collection);
        onPageEnd(R.string.my_collection);
        super.onPause();
    }

    public void changeFrg(int tab) {
        current = tab;
        // Only 0 selects parks; 1 or any other number selects shops.
        if (tab == 0) {
            mTvFavPark.setTextColor(getResources().getColor(R.color.clr_title));
            mTvFavShop.setTextColor(getResources().getColor(R.color.grey_999));
            replaceFragment(R.id.frgContainer, mFavParkFrg, "park");
        } else {
            mTvFavShop.setTextColor(getResources().getColor(R.color.clr_title));
            mTvFavPark.setTextColor(getResources().getColor(R.color.grey_999));
            replaceFragment(R.id.frgContainer, mFavShopFrg, "shop");
        }
    }

    @OnClick({R.id.imgLeft, R.id.tvFavPark, R.id.tvFavShop})
    public void onClick(View view) {
        // All three clicks are ignored when `ifPressed()` returns true.
        if (!ifPressed()) {
            switch (view.getId()) {
                case R.id.imgLeft:
                    finish();
                    break;
                case R.id.tvFavPark:
                    changeFrg(0);
                    break;
                case R.id.tvFavShop:
                    changeFrg(1);
                    break;
            }
        }
    }

    @Override
    public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);
        if (fragment instanceof FavParkFrg) {
            mFavParkFrg = (FavParkFrg) fragment;
        } else if (fragment instanceof FavShopFrg) {
            mFavShopFrg = (FavShopFrg) fragment;
        }
    }
}
