/*
 * Screen that shows the gift history list by placing a GiftSendHistoryFrg in the shared fragment
 * host layout and passing the launch extras on as its arguments.
 */
package com.dalvevel.park.module.gift;

import android.os.Bundle;

import com.base.app.BaseActivity;
import com.base.widget.HeaderView;
import com.dalvevel.park.R;

/**
 * Hosts GiftSendHistoryFrg; the intent extras (GiftSendHistoryFrg.getBundle) become its arguments.
 */
public class GiftSendHistoryAty extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aty_frg_host);
        ((HeaderView) findViewById(R.id.headerView)).setTitle(getString(R.string.lists_gift_history));
        GiftSendHistoryFrg frg = new GiftSendHistoryFrg();
        Bundle extras = getIntent().getExtras();
        // Without extras an empty Bundle is set, so the fragment always gets non-null arguments.
        frg.setArguments(extras == null ? new Bundle() : extras);
        replaceFragment(R.id.frgContainer, frg, "gift");
    }
}
