/*
 * Screen for binding a car plate: it shows the region prefix, takes the rest of the plate, and
 * sends the combined plate to BindCatAtyPresenter. The prefix starts as proShort plus letter and
 * changes when a SelectBelongAty choice arrives as an EventMsg of type 512; setTvBelong displays
 * it. The bind button is enabled only while the input is exactly 5 characters long, and clickBind
 * checks the same length before joining prefix and input. The "args" extra marks entry from login,
 * which hides the header's back button and changes the ignore button's text.
 */
package com.dalvevel.park.module.bindcar;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.base.app.BaseActivity;
import com.base.model.EventMsg;
import com.base.widget.HeaderView;
import com.comm.utils.AllCapTransformationMethod;
import com.dalvevel.park.R;
import com.dalvevel.park.module.select.SelectBelongAty;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class BindCarAty extends BaseActivity implements IBindCarAty.View, TextWatcher {
    /**
     * Stores isFromLogin under "args", the key getExtra reads.
     */
    public static Bundle getBundle(boolean isFromLogin) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("args", isFromLogin);
        return bundle;
    }

    boolean isFromLogin;
    @BindView(R.id.headerView)
    HeaderView mHeaderView;
    @BindView(R.id.tvBelong)
    TextView mTvBelong;
    @BindView(R.id.edCarnumber)
    EditText mEdCarnumber;
    @BindView(R.id.tvBind)
    TextView mTvBind;
    @BindView(R.id.tvIgnore)
    TextView mTvIgnore;
    /**
     * Default prefix parts, shown until a type 512 event replaces them.
     */
    String proShort = "闽";
    String letter = "C";
    BindCatAtyPresenter mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getExtra only reads the intent, so it can run before the layout is set, and isFromLogin
        // is known before the header and ignore button are set up below.
        getExtra();
        setContentView(R.layout.aty_bind_car);
        mPresenter = new BindCatAtyPresenter();
        mPresenter.setView(this);
        ButterKnife.bind(this);
        setTvBelong(proShort, letter);
        // A TransformationMethod changes only how the text is displayed, so the typed text keeps
        // its case and clickBind uppercases it itself.
        mEdCarnumber.setTransformationMethod(new AllCapTransformationMethod());
        EventBus.getDefault().register(this);
        if (isFromLogin) {
            mHeaderView.setLeftVisibility(View.GONE);
            mTvIgnore.setText(R.string.app_next_time);
        } else {
            mHeaderView.setLeftVisibility(View.VISIBLE);
            mTvIgnore.setText(R.string.app_cancel);
        }
        // Stays disabled until onTextChanged sees exactly 5 characters.
        mTvBind.setEnabled(false);
        // The activity watches its own input, and only its onTextChanged does anything.
        mEdCarnumber.addTextChangedListener(this);
    }

    @Override
    protected void onResume() {
        onPageStart(R.string.Bound_plate_number);
        super.onResume();
    }

    @Override
    protected void onPause() {
        onPageEnd(R.string.Bound_plate_number);
        super.onPause();
    }

    private void getExtra() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            isFromLogin = extras.getBoolean("args", false);
        }
    }

    @Subscribe
    public void onEventMainThread(EventMsg msgEvent) {
        switch (msgEvent.msgType) {
            case 512: {
                // obj must be a Bundle holding "place" and "letter" strings; both replace the
                // prefix and the label is updated.
                Bundle bundle = (Bundle) msgEvent.obj;
                proShort = bundle.getString("place");
                letter = bundle.getString("letter");
                setTvBelong(proShort, letter);
                break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @OnClick({R.id.layBelong, R.id.tvBind, R.id.tvIgnore})
    public void onClick(View v) {
        // layBelong opens SelectBelongAty with the current prefix, and tvIgnore just closes the
        // screen.
        switch (v.getId()) {
            case R.id.layBelong: {
                SelectBelongAty.actionStart(this, proShort, letter);
                break;
            }
            case R.id.tvBind: {
                clickBind();
                break;
            }
            case R.id.tvIgnore: {
                finish();
                break;
            }

        }
    }

    private void clickBind() {
        String carNum = mEdCarnumber.getEditableText().toString().trim();
        if (TextUtils.isEmpty(carNum)) {
            toast(R.string.notice_empty_carnum);
        }else if (carNum.length() != 5) {
            toast(R.string.notice_error_carnum);
        } else {
            // Example: input "ab123" is sent as proShort + letter + "AB123".
            carNum = proShort + letter + carNum.toUpperCase();
            mPresenter.bindCarNum(carNum);
        }
    }


    @Override
    public void setTvBelong(String proShort, String letter) {
        mTvBelong.setText(proShort + letter);
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Counts untrimmed characters, so five spaces enable the button, and clickBind then
        // rejects the trimmed empty text.
        boolean enable = s.length() == 5;
        mTvBind.setEnabled(enable);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
