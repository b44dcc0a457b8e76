/*
 * Shows the daily-buy offer dialog inside an activity and fills it with data fetched through
 * DailyBuyApiImpl. The constructor starts the fetch at once, and showDailyBuyDialog() inflates the
 * layout and binds the views. Both paths end in setData(), which fills the views only when the
 * info and the views both exist, so whichever path finishes last populates the dialog. Tapping the
 * OK area while recharge is allowed reports a click, opens the billing channel dialog for the
 * offer's product and amount, and closes this dialog.
 */
package com.prilelor.elrorio.model.liveroom.dailybuy;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.res.DrawableIds;
import res.LayoutIds;
import app.res.ResourceIds;

import com.prilelor.elrorio.model.billing.BillingChannelWindowManager;
import com.prilelor.elrorio.model.useage.UsageApiImpl;
import com.prilelor.elrorio.ui.base.view.DialogHelper;
import com.prilelor.elrorio.utils.DialogRouter;
import com.prilelor.elrorio.utils.ImageLoader;
import com.prilelor.elrorio.utils.LogUtils2;

import app.ui.adapter.DailyGiftAdapter;

public class DailyBuyWindowManager {

    private Activity mActivity;
    private Dialog mDialog;
    private DailyGiftAdapter mExtraAdapter;

    // UI
    private View mLayout;
    private View mMainView;
    private View mLoadingView;

    private ImageView mHeaderImage;
    private RecyclerView mExtraList;
    private TextView mBtnTitle;
    private TextView mTitle;
    private TextView mDesc;
    private View mOkLayout;

    // data
    private DailyBuyInfo mInfo;

    public DailyBuyWindowManager(Activity activity) {
        mActivity = activity;
        init();
    }

    private void init() {
        // Results arrive on the main thread, so setData() may touch views here. On failure the
        // stack trace is printed and setData() is never called from this path.
        DailyBuyApiImpl.get().getDailyBuyInfo()
                .subscribe(dailyBuyInfo -> {
                    mInfo = dailyBuyInfo;
                    LogUtils2.logDebug("DailyBuyDebug", dailyBuyInfo.toString());
                    setData();
                }, Throwable::printStackTrace);
    }

    /**
     * Each view is null-checked because the data can arrive before showDailyBuyDialog() has
     * inflated the layout. In that case this call changes nothing on screen, and the call at the
     * end of showDailyBuyDialog() fills the views instead.
     */
    private void setData() {

        if (mActivity == null) {
            return;
        }

        if(mInfo == null) {
            return;
        }

        LogUtils2.logDebug("DailyBuyDebug", "set data");

        if (mHeaderImage != null) {
            LogUtils2.logDebug("DailyBuyDebug", "mInfo.getPosterUrl() : " + mInfo.getPosterUrl());
            ImageLoader.loadActivityImage(mActivity, mInfo.getPosterUrl(), mHeaderImage);
        }

        if (mBtnTitle != null && mOkLayout != null) {
            LogUtils2.logDebug("DailyBuyDebug", "mInfo.getRechargeMoney() : " + mInfo.getRechargeMoney());
            // The background only signals whether recharge is allowed; the click handler checks
            // the same flag again before acting.
            if (mInfo.isCanRecharge()) {
                mOkLayout.setBackgroundResource(DrawableIds.okButtonBgActive);
            } else {
                mOkLayout.setBackgroundResource(DrawableIds.okButtonBgInactive);
            }
            mBtnTitle.setText(mInfo.getButtonText());
        }

        if (mTitle != null) {
            LogUtils2.logDebug("DailyBuyDebug", "mInfo.getExtraTitle() : " + mInfo.getExtraTitle());
            mTitle.setText(mInfo.getExtraTitle());
        }

        if (mDesc != null) {
            LogUtils2.logDebug("DailyBuyDebug", "mInfo.getExtraSubTitle() : " + mInfo.getExtraSubTitle());
            mDesc.setText(mInfo.getExtraSubTitle());
        }

        if (mExtraList != null) {
            // A null or empty gift list hides the whole row rather than showing an empty list.
            if (mInfo.getExtraGifts() == null || mInfo.getExtraGifts().size() == 0) {
                mExtraList.setVisibility(View.GONE);
            } else {
                mExtraList.setVisibility(View.VISIBLE);

                if (mExtraAdapter != null) {
                    LogUtils2.logDebug("DailyBuyDebug", "mInfo.getExtraGifts() : " + mInfo.getExtraGifts());
                    mExtraAdapter.setData(mInfo.getExtraGifts());
                }
            }
        }

        // The main content is revealed and the loading view hidden only here, after data has been
        // bound.
        if (mMainView != null) {
            mMainView.setVisibility(View.VISIBLE);
        }

        if (mLoadingView != null){
            mLoadingView.setVisibility(View.GONE);
        }

        if (mLayout != null) {
            mLayout.setBackgroundColor(mInfo.getBackColor());
        }
    }

    public void showDailyBuyDialog() {
        if (mActivity == null || mActivity.isFinishing()) {
            return;
        }

        // This is recorded before inflation, so the page is recorded even if showing the dialog
        // later fails. It is skipped entirely when the activity is null or finishing.
        DialogRouter.recordPage(DialogRouter.PAGE_DAILY_BUY);

        mLayout = mActivity.getLayoutInflater().inflate(LayoutIds.dailyBuyDialog, null);

        mMainView = mLayout.findViewById(ResourceIds.mainView);
        mLoadingView = mLayout.findViewById(ResourceIds.loadingView);
        mHeaderImage = mLayout.findViewById(ResourceIds.headerImage);
        mBtnTitle = mLayout.findViewById(ResourceIds.btnTitle);
        mTitle = mLayout.findViewById(ResourceIds.title);
        mDesc = mLayout.findViewById(ResourceIds.desc);
        mOkLayout = mLayout.findViewById(ResourceIds.okLayout);
        mExtraList = mLayout.findViewById(ResourceIds.extraList);

        LinearLayoutManager layoutManager = new LinearLayoutManager(mActivity);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mExtraList.setLayoutManager(layoutManager);
        mExtraList.setHasFixedSize(true);
        mExtraAdapter = new DailyGiftAdapter();
        mExtraList.swapAdapter(mExtraAdapter, false);

        mDialog = DialogHelper.createDialog(
                mActivity,
                mLayout,
                252, 0);
        mDialog.getWindow().setBackgroundDrawableResource(DrawableIds.dialogBg);

        // If showing throws, the method returns before the display report, the click listeners and
        // setData(), so nothing else is wired up.
        try {
            mDialog.show();
        } catch (Exception e) {
            return;
        }

        UsageApiImpl.get().report(mActivity, "event_daily_buy_dialog_display", "display");

        View.OnClickListener onClickListener = view -> {
            int id = view.getId();

            if (id == ResourceIds.okLayout) {
                if (mInfo == null) {
                    return;
                }

                if (mInfo.isCanRecharge()) {
                    UsageApiImpl.get().report(mActivity, "event_daily_buy_dialog_click", "click");
                    // The recharge amount is turned into a string by concatenation and passed
                    // along with the product id and the "dailyBuy" tag. This dialog is dismissed
                    // only after the billing dialog has been opened.
                    new BillingChannelWindowManager(mActivity, mInfo.getProductId(), mInfo.getRechargeMoney()+"", "dailyBuy").showChannelDialog();
                    mDialog.dismiss();
                }
            }

            else if (id == ResourceIds.closeButton) {
                mDialog.dismiss();
            }

        };

        mLayout.findViewById(ResourceIds.okLayout).setOnClickListener(onClickListener);
        mLayout.findViewById(ResourceIds.closeButton).setOnClickListener(onClickListener);

        // This covers the case where the data arrived before the layout existed. If the data has
        // not arrived yet, setData() returns early and the subscription's later setData() call
        // fills the views.
        setData();
    }

}
