/*
 * User page that shows the logged-in phone number and opens the car, favourite, feedback, gift
 * history and share screens. Every entry goes through the one onClick, which first drops the click
 * when ifPressed() returns true.
 */
package com.dalvevel.park.module.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.base.app.BaseActivity;
import com.base.widget.HeaderView;
import com.comm.view.Navigate;
import com.dalvevel.park.R;
import com.dalvevel.park.module.car.CarManageAty;
import com.dalvevel.park.module.collect.FavoriteAty;
import com.dalvevel.park.module.gift.GiftSendHistoryAty;
import com.dalvevel.park.module.gift.GiftSendHistoryFrg;
import com.dalvevel.park.module.settings.FeedbackAty;
import com.dalvevel.park.module.share.ShareActivity;
import com.dalvevel.park.network.NetWork;

/**
 * The user's page: the phone and entries to plates, favourites, feedback, gift history and sharing.
 */
public class MineAty extends BaseActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Expects NetWork.userVo to be set, since the phone number shown below is read from it.
        setContentView(R.layout.aty_mine);
        ((HeaderView) findViewById(R.id.headerView)).setTitle(getString(R.string.Myhome_key));
        ((TextView) findViewById(R.id.tvPhone)).setText(NetWork.userVo.getPhone());
        // One listener serves all five entries, so an id added here also needs a case in onClick.
        for (int id : new int[]{R.id.tvCar, R.id.tvFavorite, R.id.tvFeedback, R.id.tvGift, R.id.tvShare}) {
            findViewById(id).setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        if (ifPressed()) return;
        switch (v.getId()) {
            case R.id.tvCar:
                Navigate.skipTo(this, CarManageAty.class);
                break;
            case R.id.tvFavorite:
                Navigate.skipTo(this, FavoriteAty.class);
                break;
            case R.id.tvFeedback:
                Navigate.skipTo(this, FeedbackAty.class);
                break;
            case R.id.tvGift:
                // Gift history gets its extras from GiftSendHistoryFrg.getBundle(""), and
                // GiftSendHistoryAty hands them to the fragment as arguments.
                Navigate.skipTo(this, GiftSendHistoryAty.class, GiftSendHistoryFrg.getBundle(""));
                break;
            case R.id.tvShare:
                ShareActivity.actionStart(this);
                break;
        }
    }
}
