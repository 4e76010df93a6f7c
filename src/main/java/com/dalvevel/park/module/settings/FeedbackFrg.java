/*
 * A feedback screen whose text box is capped at Max characters. A counter shows the current length
 * against Max after every edit, and the submit button sends the trimmed text to the server. After
 * a successful request it closes the host activity. initView binds the views before touching them,
 * then registers the fragment as its own text watcher to keep the counter in step.
 */
package com.dalvevel.park.module.settings;

import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.base.app.BaseFragment;
import com.base.model.CommResult;
import com.dalvevel.park.R;
import com.dalvevel.park.network.NetWork;

import rx.Observable;

public class FeedbackFrg extends BaseFragment implements TextWatcher{

	public static final int Max = 200;
	
	@BindView(R.id.edInput)
	EditText mEdInput;
	@BindView(R.id.tvRemain)
	TextView mTvRemain;
	
	@Override protected int getLayoutId() {
		return R.layout.frg_feedback;
	}
	
	@Override protected void initView() {
		super.initView();
		
		// Must come before the calls below, since mEdInput and mTvRemain stay null until bound.
		ButterKnife.bind(this, mView);
		mEdInput.setFilters(new InputFilter[]{
				new InputFilter.LengthFilter(Max)});
		// Shows "0/200" before any text is typed, because the watcher only fires on edits.
		setRemain(0);
		//动态设置提示
		mEdInput.addTextChangedListener(this);
	}
	
	@Override public void onResume() {
		onPageStart(R.string.Help_feedback);
		super.onResume();
	}

	@Override public void onPause() {
		onPageEnd(R.string.Help_feedback);
		super.onPause();
	}
	
	@OnClick(R.id.tvSubmit)
	public void onClick() {
		// Trimming makes input of only spaces count as empty, so it shows a toast instead of
		// sending a request.
		String content = mEdInput.getEditableText().toString().trim();
		if (TextUtils.isEmpty(content)) {
			toast("请输入内容");
		}else {
			reqSubmit(content);
		}
	}
	
	public void reqSubmit(String content) {
		showDelayLoading();
		Observable<CommResult> obs = NetWork.getUserApi().setFeedBack(content);
		request(obs, (tag,result)->{
			toast("我们将尽快处理您的反馈，感谢支持～");
			// Finishing the host activity ends the screen after a successful submit; the call is
			// skipped when mContext is null.
			if (mContext != null) {
				mContext.finish();
			}

		});
	}
	
	public void setRemain(int length) {
		mTvRemain.setText(length + "/" + Max);
	}

	@Override public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override public void onTextChanged(CharSequence s, int start, int before,
			int count) {
	}

	@Override public void afterTextChanged(Editable s) {
		// The length counts untrimmed characters, and the LengthFilter keeps it at or below Max,
		// e.g. "199/200".
		setRemain(s.length());
	}

}
