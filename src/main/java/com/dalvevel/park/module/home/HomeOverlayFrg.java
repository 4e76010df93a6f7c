/*
 * Runs the overlay controls above the map. initView binds the views, fills the city and filter
 * tags from the static state in NearParkUtils, builds the park-type popup and fills it from
 * NetWork.typeList, then asks HomeOverlayPresenter for fresh types. onClick handles each tap: it
 * navigates, posts an EventBus message, flips a shared filter flag and reports it to the
 * presenter, or starts a booking. EventBus messages can update the city or the search text, or
 * start the same booking chain: showNoticeDialog, then showSelectCarDialog, then bookPark, then a
 * presenter request, where a null park means a one-key request. Registering with EventBus in
 * initView is paired with unregistering in onDestroyView.
 */
package com.dalvevel.park.module.home;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.base.adapter.BaseVH;
import com.base.app.BaseFragment;
import com.base.model.EventMsg;
import com.comm.view.Navigate;
import com.dalvevel.park.R;
import com.dalvevel.park.model.CarVo;
import com.dalvevel.park.model.ParkTypeVo;
import com.dalvevel.park.model.ParkVo;
import com.dalvevel.park.model.ProvinceAndCityVo;
import com.dalvevel.park.module.address.SearchAddrAty;
import com.dalvevel.park.module.bindcar.BindCarAty;
import com.dalvevel.park.module.mine.MineAty;
import com.dalvevel.park.module.shop.ShopListAty;
import com.dalvevel.park.network.NetWork;
import com.dalvevel.park.utils.NearParkUtils;
import com.dalvevel.park.utils.ParkAlertUtils;
import com.dalvevel.park.utils.ParkSPUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class HomeOverlayFrg extends BaseFragment implements IHomeOverlayFrg.View {

    /**
     * These fields are filled by ButterKnife.bind in initView and set back to null when the
     * bindings are cleared.
     */
    @BindView(R.id.tvCity) TextView mTvCity;
    @BindView(R.id.tvInput) TextView tvInput;
    @BindView(R.id.tvTagPlace) TextView mTvTagPlace;
    @BindView(R.id.tvTagPayOnline) TextView mTvTagPayOnline;
    @BindView(R.id.tvTagType) TextView mTvTagType;
    @BindView(R.id.lineDivider) View mDivider;

    HomeOverlayPresenter mPresenter;
    PopupWindow mPopupWindow;
    ParkTypeAdapter mAdpater;

    /**
     * Keeps the default until message 524 replaces it, and every search navigation passes it on to
     * SearchAddrAty.
     */
    ProvinceAndCityVo mCity = ProvinceAndCityVo.getDefault();

    @Override
    protected int getLayoutId() {
        return R.layout.frg_home_overlay;
    }

    @Override
    protected void initView() {
        super.initView();
        // Paired with the unregister in onDestroyView; EventBus rejects registering the same
        // object twice, so the two calls must stay balanced.
        EventBus.getDefault().register(this);
        mPresenter = new HomeOverlayPresenter();
        mPresenter.setView(this);

        // Must come before initTitle, initTag and initPopup, because all three use bound fields.
        ButterKnife.bind(this, mView);
        initTitle();
        initTag();
        initPopup();
        // Needs the adapter that initPopup creates; the cached list is shown first and reqParkType
        // then fetches a fresh one.
        setParkTypeList(NetWork.typeList);
        mPresenter.reqParkType();
    }

    @Subscribe
    public void onEventMainThread(EventMsg msg) {
        // Any other message type is ignored.
        switch (msg.msgType) {
            case 520:
                // Message 520 carries the ParkVo to book, which starts a booking for that park.
                ParkVo park = (ParkVo) msg.obj;
                showNoticeDialog(park);
                break;
            case 522:
                // On confirmation, a logged-in user goes on to a one-key booking, which is the
                // null-park path.
                ParkAlertUtils.showRefuse(mContext, (tag, flag) -> {
                    if (NetWork.isLoginWithJump(mContext)) {
                        showNoticeDialog(null);
                    }
                });
                break;
            case 524:
                // Replacing mCity here means later search screens open with this city.
                mCity = (ProvinceAndCityVo) msg.obj;
                mTvCity.setText(mCity.getCity());
                break;
            case 526:
                tvInput.setText((String) msg.obj);
                break;
            case 532:
                // The order status is re-requested only when the host is MainAty and the user is
                // logged in.
                if (mContext != null && mContext instanceof MainAty) {
                    if (NetWork.isLogin()) {
                        ((MainAty) mContext).reqOrderStatus();
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    private void initTitle() {
        mTvCity.setText(mCity.getCity());
    }

    private void initTag() {
        // The tags read static NearParkUtils fields, so the selections outlive any single instance
        // of this fragment.
        mTvTagPlace.setSelected(NearParkUtils.isTagPlaceSelect);
        mTvTagPayOnline.setSelected(NearParkUtils.isTagPayOnlineSelect);
        mTvTagType.setText(NearParkUtils.getType());
        mTvTagType.setSelected(NearParkUtils.isDefinedType());
    }

    private void initPopup() {
        // mView supplies the layout parameters, but the popup view is not attached to it (false).
        View mPopupView = LayoutInflater.from(getContext())
                .inflate(R.layout.popup_park_type, (ViewGroup) mView, false);
        // The window fills the screen and takes focus, so touches and the back key go to the popup
        // while it is shown.
        mPopupWindow = new PopupWindow(mPopupView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, true);
        mPopupWindow.setTouchable(true);
        // Transparent, so the only visible backdrop is the popup layout itself.
        ColorDrawable dw = new ColorDrawable(Color.TRANSPARENT);
        mPopupWindow.setBackgroundDrawable(dw);
        // A style of 0 turns off the show and hide animations.
        mPopupWindow.setAnimationStyle(0);
        // A tap on layBg reaches this fragment's onClick in the R.id.layBg case, which closes the
        // popup.
        mPopupView.findViewById(R.id.layBg).setOnClickListener(this);

        mAdpater = new ParkTypeAdapter();
        RecyclerView recyclerView = (RecyclerView) mPopupView.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(mAdpater);
        // Picking an item highlights it, stores its type in NearParkUtils.currentType, updates the
        // tag's text and selected state, and passes the title to the presenter.
        mAdpater.setOnSelectListener((holder, position, item, view) -> {
            // showType later uses currentType as the adapter index, so the highlight lines up only
            // while each item's type equals its position.
            mAdpater.setSelectIndex(position);
            NearParkUtils.currentType = item.getType();
            mTvTagType.setText(item.getTitle());
            mTvTagType.setSelected(NearParkUtils.isDefinedType());
            mPresenter.changeTagType(item.getTitle());
        });
    }

    @Override
    @OnClick({
            R.id.imgLeft,
            R.id.imgRight,
            R.id.layTagPlace,
            R.id.layTagPayOnline,
            R.id.layTagType,
            R.id.tvOneKey,
            R.id.imgRelocation,
            R.id.layInput,
            R.id.layCity,
            R.id.imgVoice,
            R.id.imgZoomin,
            R.id.imgZoomout,
    })
    public void onClick(View view) {
        // Handles the twelve views bound in the binder, plus layBg, whose listener is set in
        // initPopup.
        switch (view.getId()) {
            case R.id.imgLeft:
                // The analytics event below is recorded whether or not the user is logged in.
                if (NetWork.isLoginWithJump(getContext())) {
                    Navigate.skipTo(getContext(), MineAty.class);
                }
                onEvent(R.string.Myhome_key);
                break;
            case R.id.layBg:
                mPopupWindow.dismiss();
                break;
            case R.id.tvOneKey:
                if (NetWork.isLoginWithJump(mContext)) {
                    showNoticeDialog(null);
                }
                onEvent(R.string.Home_page_onekey_find_car);
                break;
            case R.id.imgRelocation:
                EventBus.getDefault().post(new EventMsg(500));
                onEvent(R.string.Home_page_positioning_key);
                break;
            case R.id.imgZoomin:
                EventMsg.getMsg(527).post();
                break;
            case R.id.imgZoomout:
                EventMsg.getMsg(528).post();
                break;
            case R.id.imgRight:
                Navigate.skipTo(mContext, ShopListAty.class);
                onEvent(R.string.Life_circle_key);
                break;
            case R.id.layInput:
                // The three search entries differ only in the first getBundle argument: 0 for the
                // input box, 2 for the city and 1 for voice.
                Navigate.skipTo(getContext(), SearchAddrAty.class,
                        SearchAddrAty.getBundle(0, mCity));
                onEvent(R.string.Home_page_search);
                break;
            case R.id.layCity:
                Navigate.skipTo(getContext(), SearchAddrAty.class,
                        SearchAddrAty.getBundle(2, mCity));
                onEvent(R.string.Home_page_region_selection);
                break;
            case R.id.imgVoice:
                Navigate.skipTo(getContext(), SearchAddrAty.class,
                        SearchAddrAty.getBundle(1, mCity));
                onEvent(R.string.home_page_microphone);
                break;
            case R.id.layTagPlace:
                // changePlaceSelect returns the new flag, and that one value drives both the tag's
                // look and the presenter call.
                boolean isTagPlaceSelect = NearParkUtils.changePlaceSelect();
                mTvTagPlace.setSelected(isTagPlaceSelect);
                mPresenter.changeTagPlace(isTagPlaceSelect);
                onEvent(R.string.Home_page_have_position);
                break;
            case R.id.layTagPayOnline:
                boolean isTagPayOnlineSelect = NearParkUtils.changeOnlineSelect();
                mTvTagPayOnline.setSelected(isTagPayOnlineSelect);
                mPresenter.changeTagPayOnline(isTagPayOnlineSelect);
                onEvent(R.string.Home_page_online_payment);
                break;
            case R.id.layTagType:
                showType(NearParkUtils.currentType);
                onEvent(R.string.Home_page_all);
                break;
        }
    }

    @Override
    public void showType(int currentType) {
        // The popup opens below mDivider.
        mPopupWindow.showAsDropDown(mDivider);
        mAdpater.setSelectIndex(currentType);
    }

    @Override
    public void setParkTypeList(List<ParkTypeVo> list) {
        // Called with the cached list from initView and also as a method of IHomeOverlayFrg.View.
        mAdpater.setData(list);
    }

    /**
     * park 为空时为一键停车，否则为预约停车
     * 未设置忽略时先弹出提示，再选择车辆
     */
    @Override
    public void showNoticeDialog(ParkVo park) {
        boolean isIgnore;
        if (park == null) {
            isIgnore = ParkSPUtils.getIgnoreOnekey();
        } else {
            isIgnore = ParkSPUtils.getIgnoreBookRemind();
        }
        // When the saved preference says to skip the notice, car selection starts at once;
        // otherwise it starts from the notice's callback, and the last argument tells the notice
        // whether this is the one-key case.
        if (isIgnore) {
            showSelectCarDialog(park);
        } else {
            ParkAlertUtils.showNotice(mContext, (tag, flag) -> {
                showSelectCarDialog(park);
            }, park == null);
        }
    }

    @Override
    public void showSelectCarDialog(ParkVo park) {
        List<CarVo> carList = NetWork.getCarList();
        // With no cars there is no booking: the user is sent to bind a car. With exactly one car
        // it is booked directly. With more than one, the picker returns the chosen car id as flag.
        if (carList.isEmpty()) {
            toast("请绑定车牌");
            Navigate.skipTo(mContext, BindCarAty.class);
        } else if (carList.size() == 1) {
            bookPark(park, carList.get(0).getCarId());
        } else {
            ParkAlertUtils.showSelect(mContext, (tag, flag) -> {
                String carId = (String) flag;
                bookPark(park, carId);
            });
        }
    }

    @Override
    public void bookPark(ParkVo park, String carId) {
        // A null park comes from the one-key path; any other value books that specific park.
        if (park == null) {
            mPresenter.onekeyReq(carId);
        } else {
            mPresenter.specificReq(park, carId);
        }
    }
}
