/*
 * Shows a sliding-up grid of share targets and runs the share call for the tapped one. A non-empty
 * link in the intent selects park mode, which offers two WeChat targets sharing that link and
 * title. Otherwise five targets share a fixed download link or message. onCreate picks the mode
 * from the extras and builds the list. The item listener sends the grid position to one of two
 * handlers, which close the screen without animation unless a missing WeChat install makes them
 * return early.
 */
package com.dalvevel.park.module.share;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.GridView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;

import com.base.app.BaseActivity;
import com.base.utils.MsgUtils;
import com.base.utils.ToastUtils;
import com.socks.library.KLog;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.dalvevel.park.R;
import com.dalvevel.park.utils.ShareUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class ShareActivity extends BaseActivity {
	/**
	 * Intent extra keys written by actionStart and read back in onCreate.
	 */
	private static final String PARAMS = "PARAMS";
	private static final String TITLE = "TITLE";
	private static final String QUNATING_URL = "http://www.maker.example/download/app.html";
	/**
	 * Promotional text with the download link appended, used as both the Weibo text and the SMS
	 * body.
	 */
	private static final String QUNATING_DESC = "“没车位、停车难……”，去哪停全新APP上线了，停车还有红包送喔" + QUNATING_URL;

	private String parkShareUrl;//车位分享需要的主体链接
	private String parkTitle;//车位分享需要的标题
	private boolean isParkShare;//是否是车位分享
	private GridView shareGrid;//分享的GridView
	private String[] shareArray;//分享的数据
	/**
	 * The initial empty list is replaced in onCreate by a fixed-size list backed by shareArray.
	 */
	private List<String> shareLists = new ArrayList<String>();
	private ShareAdapter shareAdapter;//分享的适配器
	private View parent;//根布局
	private View layShare;

	/**
	 * The position indexes the array from getShareArray for the current mode, so each handler's
	 * switch must follow that array's order.
	 */
	AdapterView.OnItemClickListener onItemClickListener = (parent, view, position, id) -> {
		if (isParkShare)
			dealwithParkShare(position);
		else
			dealwithNormalShare(position);
	};

	public static void actionStart(Activity context) {
		// Passing an empty link makes isParkShare false, selecting the five-entry general list.
		actionStart(context, "", "");
	}

	public static void actionStart(Activity context, String parkShareUrl, String parkTitle) {
		Intent intent = new Intent(context, ShareActivity.class);
		intent.putExtra(PARAMS, parkShareUrl);
		intent.putExtra(TITLE, parkTitle);
		context.startActivity(intent);
		// Zero transitions suppress the default activity animation, because onCreate slides the
		// panel in itself with push_up_in.
		context.overridePendingTransition(0, 0);
	}

	@Override protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		parent = getLayoutInflater().inflate(R.layout.activity_share, null);
		setContentView(parent);

		parkShareUrl = getIntent().getStringExtra(PARAMS);
		parkTitle = getIntent().getStringExtra(TITLE);
		// A missing extra yields null, and isEmpty treats null and "" alike, so both give the
		// general share mode.
		isParkShare = !TextUtils.isEmpty(parkShareUrl);

		shareGrid = (GridView) findViewById(R.id.share_grid);
		shareGrid.setSelector(R.drawable.btn_sytle2_selector);
		shareArray = getShareArray(isParkShare);
		shareLists = Arrays.asList(shareArray);
		shareAdapter = new ShareAdapter(this, shareLists,isParkShare);

		shareGrid.setAdapter(shareAdapter);
		shareGrid.setOnItemClickListener(onItemClickListener);
		layShare = findViewById(R.id.layShare);
		Animation anim = AnimationUtils.loadAnimation(this, R.anim.push_up_in);
		layShare.startAnimation(anim);
	}

	private String[] getShareArray(boolean isParkShare) {
		// The order here is the contract: in park mode 0 is Moments and 1 is WeChat; in general
		// mode 0 is Weibo, 1 Moments, 2 WeChat, 3 QQ Zone and 4 SMS.
		return isParkShare?new String[]{"微信朋友圈" ,"微信"}: new String[]{"微博" ,"微信朋友圈" ,"微信" ,"QQ空间","短信"};
	}

	/**
	*分享停车位
	*/
	private void dealwithParkShare(int position) {
		// Both park targets need WeChat, so the check runs before the switch; returning early
		// leaves the screen open after the toast.
		if (isNotInstall())return;
		switch (position) {
			case 0:
				ShareUtil.shareMoment(this,parkShareUrl,true,parkTitle);
				break;
			case 1:
				ShareUtil.shareWeixin(this,parkShareUrl,true,parkTitle) ;
				break;
			default:
				break;
		}
		// Reached for every position, including ones the switch does not match.
		closeAtyWithoutAnim();
	}

	/**
	 * 处理普通的分享
	 */
	private void dealwithNormalShare(int position) {
		switch (position) {
			case 0:
				// Weibo, QQ Zone and SMS skip the WeChat install check; only positions 1 and 2
				// need it.
				shareWeibo(this);
				break;
			case 1:
				if (isNotInstall())return;
				ShareUtil.shareMoment(this,QUNATING_URL,false,"");
				break;
			case 2:
				if (isNotInstall())return;
				ShareUtil.shareWeixin(this,QUNATING_URL,false,"") ;
				break;
			case 3:
				ShareUtil.shareQzone(this);
				break;
			case 4:
				MsgUtils.sendSMS(this,"",QUNATING_DESC);
				break;
		}
		closeAtyWithoutAnim();
	}

	private boolean isNotInstall() {
		// The API is created with a null app id only to ask whether WeChat is installed.
		IWXAPI api = WXAPIFactory.createWXAPI(this,null);
		boolean isNotInstall = !api.isWXAppInstalled();
		if (isNotInstall)toast("未安装微信");
		return isNotInstall;
	}

	/**
	 * Back uses the same no-animation exit as the cancel button and a finished share.
	 */
	@Override public void onBackPressed() {
		closeAtyWithoutAnim();
	}

	public void cancelOnclick(View view) {
		closeAtyWithoutAnim();
	}

	/**微博分享*/
	public void shareWeibo(Context context) {
		Platform platform = ShareSDK.getPlatform(SinaWeibo.NAME);
		platform.removeAccount(true);

		Platform.ShareParams sp = new SinaWeibo.ShareParams();
		sp.setImagePath(ShareUtil.changeResource2File(context, R.drawable.logo));//分享图片
		sp.setTitle("去哪停");//标题
		sp.setText(QUNATING_DESC);
		// Shown before sharing starts, since the outcome arrives later through the listener.
		ToastUtils.getInstance().toast("分享操作正在后台进行...");
		platform.setPlatformActionListener(new PlatformActionListener() {
			@Override public void onComplete(Platform platform,
					int i, HashMap<String, Object> hashMap) {
				ToastUtils.getInstance().toast("分享成功");
			}
			@Override public void onError(Platform platform,
					int i, Throwable throwable) {
				ToastUtils.getInstance().toast("分享失败");
				// Appending "" turns a null exception message into the text "null" instead of
				// passing null to the logger.
				KLog.e("log-->",throwable.getMessage()+"");
			}
			@Override public void onCancel(Platform platform, int i) {
				ToastUtils.getInstance().toast("分享取消");
			}
		});

		// The listener is attached before share so that no callback is missed.
		platform.share(sp);
	}

}
