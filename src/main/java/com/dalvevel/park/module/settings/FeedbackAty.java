/*
 * Feedback screen that puts a new FeedbackFrg into the shared fragment host layout under the tag
 * "feedback", with the header title taken from resources.
 */
package com.dalvevel.park.module.settings;

import android.os.Bundle;

import com.base.app.BaseActivity;
import com.base.widget.HeaderView;
import com.dalvevel.park.R;

/**
 * Hosts FeedbackFrg.
 */
public class FeedbackAty extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aty_frg_host);
        ((HeaderView) findViewById(R.id.headerView)).setTitle(getString(R.string.Help_feedback));
        replaceFragment(R.id.frgContainer, new FeedbackFrg(), "feedback");
    }
}
