/*
 * Builds its screen in code: a HeaderView on top, titled from the title extra, then a WebView
 * filling the rest that loads the url extra. actionStart is the entry point that puts both extras
 * in the intent.
 */
package com.comm.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import com.base.app.BaseActivity;
import com.base.widget.HeaderView;

/**
 * Shows a web page under a title bar.
 */
public class WebAty extends BaseActivity {

    public static void actionStart(Activity activity, String url, String title) {
        Intent intent = new Intent(activity, WebAty.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        // Its back button finishes this activity, because the context passed is an Activity.
        HeaderView header = new HeaderView(this);
        header.setTitle(getIntent().getStringExtra("title"));
        root.addView(header);
        WebView webView = new WebView(this);
        // A plain WebViewClient keeps links loading inside this WebView instead of handing them to
        // another app.
        webView.setWebViewClient(new WebViewClient());
        root.addView(webView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT));
        setContentView(root);
        webView.loadUrl(getIntent().getStringExtra("url"));
    }
}
