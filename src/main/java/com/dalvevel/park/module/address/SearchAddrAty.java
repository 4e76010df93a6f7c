/*
 * Address search screen: the user types a keyword and sees matching addresses for the chosen city,
 * or a history list when the input is empty. Picking an address closes the screen and posts the
 * choice on the EventBus. onCreate sets up a SearchAddrPresenter, binds views, reads extras, fills
 * the city label and list, loads history and registers for events. Presenter results come back
 * through setSearchData and setHistoryData, and the isSearchResult flag set in afterTextChanged
 * decides whether search results are shown. A city chosen elsewhere arrives as an EventMsg of type
 * 511 and replaces mCity.
 */
package com.dalvevel.park.module.address;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.base.app.BaseActivity;
import com.base.model.EventLocation;
import com.base.model.EventMsg;
import com.comm.utils.SearchUtils;
import com.dalvevel.park.R;
import com.dalvevel.park.model.AddressVo;
import com.dalvevel.park.model.PCAVo;
import com.dalvevel.park.model.ProvinceAndCityVo;
import com.dalvevel.park.utils.AddrUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class SearchAddrAty extends BaseActivity implements ISearchAddrAty.View,TextWatcher {

    /**
     * Values for the "type" extra: getExtra acts on VOICE and CITY, while NORMAL, also the
     * default, triggers nothing extra.
     */
    public static final int NORMAL = 0;
    public static final int VOICE = 1;
    public static final int CITY = 2;
    @BindView(R.id.tvCity)
    TextView mTvCity;
    @BindView(R.id.edInput)
    EditText mEdInput;
    @BindView(R.id.loadingBar)
    View mLoadingBar;
    @BindView(R.id.imgCancel)
    ImageView mImgCancel;
    @BindView(R.id.imgVoice)
    ImageView mImgVoice;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    ProvinceAndCityVo mCity = new ProvinceAndCityVo();
    SearchAddrAdapter mAdapter;
    SearchAddrPresenter mPresenter;
    /**
     * True while the input holds non-blank text; setSearchData drops results that arrive while it
     * is false, for example after the user cleared the field.
     */
    boolean isSearchResult;

    /**
     * Builds the extras that getExtra reads: start goes under "type" and city under "city".
     */
    public static Bundle getBundle(int start, ProvinceAndCityVo city) {
        Bundle args = new Bundle();
        args.putInt("type", start);
        args.putSerializable("city", city);
        return args;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SearchUtils.getInstance().onCreate(this);
        setContentView(R.layout.aty_search_addr);
        mPresenter = new SearchAddrPresenter();
        mPresenter.setView(this);
        // Views must be bound before getExtra, initTitle and initRecyclerView touch them; the
        // presenter is created earlier because getExtra may call startVoiceInput.
        ButterKnife.bind(this);
        getExtra();
        initTitle();
        initRecyclerView();
        mPresenter.initHistory();
        EventBus.getDefault().register(this);
    }

    @Subscribe
    public void onEventMainThread(EventMsg msgEvent) {
        // Only type 511 is handled: its obj is cast to PCAVo, whose province and city replace
        // mCity's fields, and the label is refreshed.
        switch (msgEvent.msgType) {
            case 511: {
                PCAVo pCAVo = (PCAVo) msgEvent.obj;
                mCity.province = pCAVo.getProvince();
                mCity.city = pCAVo.getCity();
                mTvCity.setText(mCity.getCity());
                break;
            }
        }
    }

    private void initTitle() {

        mTvCity.setText(mCity.getCity());
    }

    private void initRecyclerView() {
        mAdapter = new SearchAddrAdapter();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnSelectListener((holder, position, item, view) -> {
            // An item without coordinates only shows a toast and the screen stays open.
            if (item.getLatLng() == null){
                toast("未获取到地址坐标");
            }else {
                // The adapter's flag is read before closeAty, and then two events are posted: the
                // item's name as type 526 and its LatLng as type 600.
                boolean isSearchResult = mAdapter.isSearchResult();
                closeAty();
                EventMsg.getMsg(item.getName(), 526).post();
                EventLocation.getMsg(item.getLatLng(), 600).post();
                // An item from a search is saved as a recent address, while an item picked from
                // history only gets its stamp updated.
                if (isSearchResult) {
                    AddrUtils.saveRecentAddress(item);
                } else {
                    AddrUtils.updateStamp(item);
                }
            }
        });
    }

    /**
     * With no extras, mCity keeps the empty ProvinceAndCityVo set at its declaration. Otherwise
     * mCity is replaced by the "city" value; type VOICE starts voice input and CITY opens
     * CitiesActivity with the current province and city.
     */
    private void getExtra() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            mCity = (ProvinceAndCityVo) bundle.getSerializable("city");
            int start = bundle.getInt("type", NORMAL);
            switch (start) {
                case VOICE: {
                    mPresenter.startVoiceInput();
                    break;
                }
                case CITY: {
                    CitiesActivity.actionStart(this, mCity.getProvince(),mCity.getCity());
                    break;
                }
            }
        }
    }

    @Override
    protected void onResume() {
        onPageStart(R.string.Search);
        super.onResume();
    }

    @Override
    protected void onPause() {
        onPageEnd(R.string.Search);
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        SearchUtils.getInstance().onDestory();
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @OnClick({R.id.imgLeft, R.id.layCity, R.id.imgCancel, R.id.imgVoice})
    public void onClick(View v) {
        // When BaseActivity's ifPressed returns true, the click is dropped.
        if (ifPressed()) {
            return;
        }
        switch (v.getId()) {
            case R.id.imgLeft: {
                finish();
                break;
            }
            case R.id.layCity: {
                CitiesActivity.actionStart(this, mCity.getProvince(),mCity.getCity());
                break;
            }
            case R.id.imgCancel: {
                // Clearing the text fires afterTextChanged with empty input, which switches the
                // list back to history.
                mEdInput.getEditableText().clear();
                break;
            }
            case R.id.imgVoice: {
                mPresenter.startVoiceInput();
                break;
            }
        }
    }

    @Override
    public void setSearchText(String result) {
        // Setting the text fires the bound watcher, so a voice result starts a search right away;
        // the cursor is then moved to the end of the text.
        mEdInput.setText(result);
        mEdInput.setSelection(mEdInput.getEditableText().length());
    }

    @Override
    public void setSearchData(List<AddressVo> list) {
        //只有搜索时才显示结果
        if (isSearchResult) {
            mAdapter.setDataWithTag(list, true);
        }
    }

    @Override
    public void setHistoryData(List<AddressVo> list) {
        // The false tag marks history rows, against the true tag used for search results.
        mAdapter.setDataWithTag(list, false);
    }

    @Override
    public void showLoadingBar() {
        mLoadingBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoadingBar() {
        // INVISIBLE keeps the bar's space in the layout, so the row does not shift.
        mLoadingBar.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    /**
     * Reached through the bound watcher's onTextChanged on each edit; this class's other two
     * TextWatcher methods are empty.
     */
    @OnTextChanged(R.id.edInput)
    @Override
    public void afterTextChanged(Editable s) {
        // The key is trimmed, so input of only spaces, such as "  ", counts as empty and shows
        // history.
        String key = s.toString().trim();
        if (!TextUtils.isEmpty(key)) {
            isSearchResult = true;
            mImgCancel.setVisibility(View.VISIBLE);
            mImgVoice.setVisibility(View.GONE);
            showLoadingBar();
            // The search is limited to mCity's city, and the loading bar is shown before the
            // request.
            mPresenter.searchAddr(this, mCity.getCity(), key);
        } else {
            isSearchResult = false;
            hideLoadingBar();
            mImgCancel.setVisibility(View.GONE);
            mImgVoice.setVisibility(View.VISIBLE);
            // History comes from the presenter's stored list, not from a new request.
            setHistoryData(mPresenter.getHistory());
        }
    }
}
