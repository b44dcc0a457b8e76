/*
 * Shows notices one at a time as dialogs, picking the layout and binding rules from each notice's
 * numeric type. enqueueNotice shows a notice at once, or appends it to pendingNotices while
 * another is up. Builders pass dismissListener on, so each dismissal reaches onNoticeDismissed,
 * which reports the close and then either shows the queue head or clears showing and runs
 * onQueueEmpty. Builders fill titles, text with tappable link ranges, images, SVGA or AnimView
 * animations and up to two buttons, whose handlers report a click, route the action, post it, or
 * hand the dialog to NoticeButtonListener. The renew dialog adds a purchase path: it loads the
 * user profile, buys directly when the diamond balance covers the price, and otherwise opens a
 * recharge view first.
 */
package app.notice;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.anim.AnimationHelper;
import app.gift2.GiftCache;
import app.gift2.SvgaResourceFetcher;
import app.recharge.BottomRechargeView;
import app.res.ColorRes;
import app.res.DrawableIds;
import app.res.ResourceIds;
import app.res.ResourceIds2;
import app.res.StringRes;
import app.ui.adapter.LevelBadgeAdapter;
import app.ui.adapter.LevelRewardAdapter;
import app.ui.adapter.NoticeAdapter;
import app.ui.adapter.NoticeImageAdapter;

import actionrouter.ActionRouter;

import com.google.android.gms.common.util.CollectionUtils;
import com.google.gson.Gson;
import com.norterix.amo.model.gson.Gson_Result;
import com.prilelor.elrorio.model.bean.ItemLinkRange;
import com.prilelor.elrorio.model.bean.ItemLiveNotice;
import com.prilelor.elrorio.model.bean.ItemNoticeButton;
import com.prilelor.elrorio.model.bean.ItemNoticeData;
import com.prilelor.elrorio.model.bean.ItemNoticeExtra;
import com.prilelor.elrorio.model.bean.ItemStoreGoods;
import com.prilelor.elrorio.model.bean.ItemStoreGoodsTimePrice;
import com.prilelor.elrorio.model.bean.ItemSvgaProperty;
import com.prilelor.elrorio.model.bean.ItemUserProfile;
import com.prilelor.elrorio.model.bean.ResultStoreBuy;
import com.prilelor.elrorio.model.billing.BillingApiImpl;
import com.prilelor.elrorio.model.billing.BillingWindowManager;
import com.prilelor.elrorio.model.common.CommonLiveApiImpl;
import com.prilelor.elrorio.model.store.StoreApiImpl;
import com.prilelor.elrorio.model.useage.UsageApiImpl;
import com.prilelor.elrorio.net.message.NtLuckyRecharge;
import com.prilelor.elrorio.net.message.NtSvgaProperty;
import com.prilelor.elrorio.ui.activity.ActivityStore;
import de.hdodenhof.circleimageview.CircleImageView;
import com.prilelor.elrorio.ui.base.view.DialogHelper;
import com.prilelor.elrorio.ui.base.view.LinkTextSpan;
import com.prilelor.elrorio.utils.AppEnvUtils;
import com.prilelor.elrorio.utils.Analytics;
import com.prilelor.elrorio.utils.BottomPopupWindow;
import com.prilelor.elrorio.utils.GeneralPreference;
import com.prilelor.elrorio.utils.GameMessageUtils;
import com.prilelor.elrorio.utils.ImageLoader;
import com.prilelor.elrorio.utils.LogUtils2;
import com.prilelor.elrorio.utils.ScreenUtils;
import com.prilelor.elrorio.utils.SvgaAnimLoader;
import com.prilelor.elrorio.utils.ToastUtils;
import com.prilelor.elrorio.utils.ViewAnimator;
import com.prilelor.uikit.animplayer.AnimView;
import com.prilelor.uikit.svgaplayer.SVGADrawable;
import com.prilelor.uikit.svgaplayer.SVGAImageView;
import com.prilelor.uikit.svgaplayer.SVGAVideoEntity;
import com.prilelor.uikit.util.TextViewUtils;
import com.prilelor.uikit.util.TypeFaceUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import androidx.asynclayoutinflater.view.AsyncLayoutInflater;

/**
 * 统一的系统 Notice 弹窗展示、排队与确认事件处理。
 */
public class NoticeDialogManager {

    /**
     * Receives the notice id from showNotice once per non-null notice dispatched, whether or not a
     * dialog was built. Left null by constructors that do not take it; every use checks for null
     * first.
     */
    private NoticeDisplayListener displayListener;
    /**
     * Consulted only by button handlers whose button type is 2, which pass it the open dialog.
     * When it is set, the listener decides whether to dismiss. Without that dismissal the queue
     * does not move on.
     */
    private NoticeButtonListener buttonListener;
    /**
     * Runs from onNoticeDismissed once pendingNotices is empty, after showing has been reset. It
     * may therefore enqueue a new notice, and that notice is displayed at once rather than queued.
     */
    private Runnable onQueueEmpty;
    /**
     * Held for the manager's lifetime and used as the dialog context. Builders return early when
     * it is null or finishing, and so do several async callbacks and the report code.
     */
    private Activity activity;
    /**
     * Used as a FIFO: enqueueNotice appends at the tail and onNoticeDismissed takes index 0.
     * Duplicates are kept, so enqueuing the same notice twice shows it twice. The list is raw,
     * which is why a cast is needed when reading it.
     */
    private List pendingNotices = new ArrayList<>();
    /**
     * Set at the start of showNotice. It is still the closing notice when onNoticeDismissed runs
     * its report, because the next notice replaces it only after that report call.
     */
    private ItemLiveNotice currentNotice;
    /**
     * True from the first enqueue until the queue drains. While it is true, enqueueNotice only
     * appends; onNoticeDismissed resets it when nothing is pending.
     */
    private boolean showing = false;

    /**
     * Leaves both listeners and onQueueEmpty null. Type 2 buttons then fall back to dismissing the
     * dialog themselves.
     */
    public NoticeDialogManager(Activity activity) {//可以不关注数据回调
        this.activity = activity;
    }

    /**
     * Only the display listener is set. Button type 2 handlers therefore dismiss directly, and
     * nothing runs when the queue empties.
     */
    public NoticeDialogManager(Activity activity, NoticeDisplayListener listener) {//需要监听 Notice 展示状态。
        this.activity = activity;
        this.displayListener = listener;
    }

    /**
     * With this listener set, the handlers for button type 2 call confirmClick or cancelClick
     * instead of dismissing. Dismissing the passed dialog is then the listener's job if the queue
     * is to continue.
     */
    public NoticeDialogManager(Activity activity, NoticeButtonListener listener) {//需要处理 ActionType = 2 的回调（confirmClick/cancelClick）。
        this.activity = activity;
        this.buttonListener = listener;
    }

    /**
     * Any argument may be null; each one is checked for null before it is used.
     */
    public NoticeDialogManager(Activity activity, NoticeDisplayListener displayListener, NoticeButtonListener buttonListener, Runnable onQueueEmpty) {//同时处理展示、按钮和队列状态
        this.activity = activity;
        this.buttonListener = buttonListener;
        this.onQueueEmpty = onQueueEmpty;
        this.displayListener = displayListener;
    }

    /**
     * Entry point for new notices. The first notice while idle is shown synchronously on this
     * call, and later ones wait for the current dialog to be dismissed.
     */
    public void enqueueNotice(ItemLiveNotice notice) {
        if (showing) {
            pendingNotices.add(notice);
        } else {
            // Set before showNotice, so an enqueue made during the build (for example from a
            // listener) is appended instead of opening a second dialog beside this one.
            showing = true;
            showNotice(notice);
        }
    }

    /**
     * Dispatches by notice.type. Types 8, 10, 11 and anything above 21 hit default and build
     * nothing; the queue then moves on once this dispatch is over. The display report and
     * displayListener still fire after the switch for any non-null notice, whether or not a
     * dialog was built. Several types build theirs only inside a AsyncLayoutInflater callback.
     */
    private void showNotice(ItemLiveNotice notice) {
        if (notice == null) return;
        // Recorded before dispatch so the dismiss report sent when this dialog closes carries this
        // notice's id.
        currentNotice = notice;
        switch (notice.type) {
            case 1:
                showTypeOneNotice(notice,dismissListener);
                break;
            case 2:
                showIconNoticeEntry(notice,dismissListener);
                break;
            case 3:
                showImageNoticeEntry(notice,dismissListener);
                break;
            case 4:
                showMineRenewNotice(notice,dismissListener);
                break;
            case 5:
                showMineRewardNotice(notice, dismissListener);
                break;
            case 6:
                showLuckyRechargeNotice(notice,dismissListener);
                break;
            case 7: //background notice.
                showBackgroundNoticeEntry(notice,dismissListener);
                break;
            case 9:
                showExtraRewardEntry(notice,dismissListener);
                break;
            case 12: //svga notice.
                showSvgaNoticeEntry(notice,dismissListener);
                break;
            case 13:
                showTypeThirteenNotice(notice,dismissListener);
                break;
            case 14: //animated level-up
                showAnimatedLevelUpNotice(notice,dismissListener);
                break;
            case 15: //Ok notice.
                showOkNotice(notice,dismissListener);
                break;
            case 16: //notice with subContent.
                showSubContentEntry(notice,dismissListener);
                break;
            case 17: //Html notice.
                showHtmlNotice(notice,dismissListener);
                break;
            case 18: //level-up
                showLevelUpNotice(notice,dismissListener);
                break;
            case 19: //charm notice.
                showCharmNoticeEntry(notice,dismissListener);
                break;
            case 20: //relation notice.
                showAvatarChatNotice(notice,dismissListener);
                break;
            case 21: //image only notice.
                showImageOnlyEntry(notice,dismissListener);
                break;
            default:
                // Posted to the main looper instead of called directly. The queue then advances
                // after this showNotice call has finished its report and listener calls, rather
                // than re-entering showNotice from inside itself.
                new Handler(Looper.getMainLooper()).post(() -> onNoticeDismissed(null));
                break;
        }

        // The display report is sent as a JSON object with both values as strings. For example,
        // type 3 with id 42 gives the entries "type":"3" and "id":"42".
        if (activity != null && !activity.isFinishing()){
            Map<String,String> params = new HashMap<>();
            params.put("type", "" + notice.type);
            params.put("id", "" + notice.id);
            String json = new Gson().toJson(params);
            UsageApiImpl.get().report(activity,"event_common_dialog_display", json);
        }
        if (displayListener != null) displayListener.onNoticeDisplayed(notice.id);
    }

    /**
     * Every dialog built here gets this listener, and the queue advances through it (or, for a
     * type that builds no dialog, through the call showNotice posts). A dialog shown without it
     * leaves later notices waiting.
     */
    private DialogInterface.OnDismissListener dismissListener = this::onNoticeDismissed;
    /**
     * Runs on every dismissal: button, close icon, back key or outside touch; and with a null
     * dialog after a notice that built none, which sends no close report.
     */
    private void onNoticeDismissed(DialogInterface dialog) {
        // Reported before the next notice is shown, which replaces currentNotice.
        if (dialog != null) reportNoticeDismissed();
        // The head is shown before it is removed. Anything enqueued meanwhile lands at the tail,
        // so removing index 0 afterwards still drops the notice just shown. For example, a queue
        // [A, B] shows A and leaves [B].
        if (!pendingNotices.isEmpty()) {
            showNotice((ItemLiveNotice) pendingNotices.get(0));
            pendingNotices.remove(0);
        } else {
            showing = false;
            // showing is reset first, so a notice enqueued from inside onQueueEmpty is displayed
            // immediately.
            if (onQueueEmpty != null) onQueueEmpty.run();
        }
        // The handler belongs to the type 20 pulse animation. Its callbacks and delayed messages
        // are cleared and the reference dropped, so no pulse work keeps running for a closed
        // dialog.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);//清掉所有未执行的异步任务和延时消息
            handler = null;
        }
    }

    /**
     * Sends the dismiss report for whichever notice was last dispatched, or -1 when none was
     * recorded.
     */
    private void reportNoticeDismissed() {
        long reportId = currentNotice == null ? -1L : currentNotice.id;
        // Fire-and-forget: the returned stream is subscribed with no observer, so nothing reads
        // the server's answer.
        CommonLiveApiImpl.postNoticeCloseDismiss(reportId).subscribe();
    }

    /**
     * Set only by showAvatarChatNotice, from the pulse animation it starts, and cleared in
     * onNoticeDismissed.
     */
    private Handler handler;

//5
    private void showMineRewardNotice(ItemLiveNotice notice,DialogInterface.OnDismissListener dismissListener) {

        // Guards the activity before any report or inflation. On an early return no dialog is
        // built for this notice.
        if (activity == null || activity.isFinishing() || notice==null) {
            return;
        }
        ItemNoticeData data = notice.data;
        if (data == null) {
            return;
        }
        // The goods item is required, because its type chooses the layout and bindGoodsPreview
        // reads its fields.
        ItemStoreGoods item= notice.data.item;
        if(item==null)return;

        // The show event's value is "dialog_" plus the goods name; a name of "Crown" gives
        // "dialog_Crown".
        UsageApiImpl.get().report(activity,"event_mine_reward_dialog_show", "dialog_" + notice.data.item.name);

        int layout=0;
        // Item type 1 uses the frame layout, 2 the image layout and 3 the animation layout. Any
        // other type returns without building a dialog.
        switch (item.type){
            case 1:
                layout=ResourceIds2.rewardDialogFrame;
                break;
            case 2:
                layout=ResourceIds2.rewardDialogImage;
                break;
            case 3:
                layout=ResourceIds2.rewardDialogAnimation;
                break;
            default:
                return;
        }
        // AsyncLayoutInflater inflates off the main thread and calls back on it, so the dialog is
        // built and shown later than this method returns.
        new AsyncLayoutInflater(activity).inflate(layout, null, (view, layoutId, parent) -> {
            showRewardDetailNotice(notice,dismissListener,view, layoutId, parent);
        });
    }
//5
    private void showRewardDetailNotice(ItemLiveNotice notice,DialogInterface.OnDismissListener dismissListener, View root, int layoutId, ViewGroup parent) {
        // The width is the cached screen width minus 50 dp. The helper also wires the close icon
        // to a plain dismiss, so closing this dialog sends only the dismiss report and no separate
        // close report.
        Dialog dialog= createTitledDialog(activity, 50, root, notice.title);
        if (dismissListener!= null) {
            dialog.setOnDismissListener(dismissListener);
        }
        // notCancelAble is inverted: true blocks the back key and outside taps, leaving the
        // dialog's own controls as the only way out.
        dialog.setCancelable(!notice.data.notCancelAble);
        // Inflation finished asynchronously, so the activity may have started finishing meanwhile.
        // The check comes after the listener is attached but before show().
        if (activity.isFinishing()) return;
        // Shown before the views are bound, so image and animation loads start against a window
        // that is already visible.
        dialog.show();

        // Fills the goods name and the picture or animation chosen by the item type.
        bindGoodsPreview(activity,root,notice);

        TextView noticeText=root.findViewById(ResourceIds.rewardContentText);
        // The content view is only made visible when there is text; otherwise it keeps the
        // visibility set in the layout.
        if(!TextUtils.isEmpty(notice.data.content)) {
            noticeText.setVisibility(View.VISIBLE);
            noticeText.setText(notice.data.content);
        }

        List<ItemNoticeButton> buttons = notice.buttons;
        // Only the first button is used, as the single action button of this layout.
        if (buttons != null && buttons.size() > 0){
            ItemNoticeButton btn=buttons.get(0);
            TextView renewBt=root.findViewById(ResourceIds.renewButton);
            renewBt.setText(btn.text);
            renewBt.setOnClickListener(v -> {
                // The click report's value is "dialog_" plus the raw action string, which is empty
                // when the button has no action.
                UsageApiImpl.get().report(activity,"event_mine_reward_dialog_click", "dialog_" + btn.action);
                // The dialog closes in both branches, before any routing. An empty action simply
                // closes; otherwise the action is opened, with defaultAction as the fallback.
                if (TextUtils.isEmpty(btn.action)) {
                    dialog.dismiss();
                } else {
                    dialog.dismiss();
                    ActionRouter.startActivityWithFallback(activity, btn.action, btn.defaultAction);
                }
            });
        }
    }

//1
    private void showTypeOneNotice(ItemLiveNotice notice,DialogInterface.OnDismissListener dismissListener) {

        if (activity == null || activity.isFinishing() || notice==null) {
            return;
        }
        ItemNoticeData data = notice.data;
        if (data == null) {
            return;
        }
        // The common notice layout is inflated off the main thread; the dialog is built in the
        // callback.
        new AsyncLayoutInflater(activity).inflate(ResourceIds2.commonNoticeDialog, null, (view, layoutId, parent) -> {
            showTwoButtonNotice(notice,dismissListener,view, layoutId, parent);
        });
    }
//1
    private void showTwoButtonNotice(ItemLiveNotice notice,DialogInterface.OnDismissListener dismissListener, View root, int layoutId, ViewGroup parent) {

        // The width is 274 dp. A height of 0 leaves the window height unset, so it wraps the
        // content.
        Dialog dialog=createSizedDialog(activity,root,274,0);
        TextView titleText=root.findViewById(ResourceIds.titleText);
        if(!TextUtils.isEmpty(notice.title)){
            titleText.setVisibility(View.VISIBLE);
            titleText.setText(notice.title);
        }else {
            titleText.setVisibility(View.GONE);
        }

        TextView noticeText=root.findViewById(ResourceIds.contentText);
        if(!TextUtils.isEmpty(notice.data.content)){
            noticeText.setVisibility(View.VISIBLE);
            // Content goes through setLinkText, so the ranges in linkRanges become bold, coloured
            // and tappable.
            setLinkText(noticeText,notice.data.content,notice.data.linkRanges);
        }else {
            noticeText.setVisibility(View.GONE);
        }

        View confirmBt=root.findViewById(ResourceIds.confirmButton);

        TextView confirmTextView=root.findViewById(ResourceIds.confirmText);

        TextView tipsTextView = root.findViewById(ResourceIds.tipsText);

        TextView cancelTextView=root.findViewById(ResourceIds.cancelText);
        List<ItemNoticeButton> buttons = notice.buttons;
        // The first button is the confirm button and the second, when present, is the cancel
        // button. With no buttons, neither view gets a click listener.
        if (buttons != null && buttons.size() > 0) {
            ItemNoticeButton confirm=buttons.get(0);
            confirmBt.setOnClickListener(v -> onConfirmPressed(notice, confirm, dialog,v));
            confirmTextView.setText(confirm.text);

            // The tips line is hidden when the confirm button carries no tips; otherwise it shows
            // them under the confirm label.
            if(!TextUtils.isEmpty(confirm.tips)){
                tipsTextView.setText(confirm.tips);
            }else {
                tipsTextView.setVisibility(View.GONE);
            }

            // Only sizes 1 and 2 are handled. With three or more buttons the cancel view keeps its
            // layout state and gets no listener, and buttons past the second are ignored.
            switch (buttons.size()) {
                case 1:
                    cancelTextView.setVisibility(View.GONE);
                    break;
                case 2:
                    ItemNoticeButton cancel=buttons.get(1);
                    cancelTextView.setText(cancel.text);
                    cancelTextView.setOnClickListener(v -> onCancelPressed(notice, cancel, dialog,v));
                    cancelTextView.setVisibility(View.VISIBLE);
                    break;
            }
        }

        View closeIcon=root.findViewById(ResourceIds.closeIcon);
        // isHideClose only hides the icon. The click listener below is still attached.
        if (notice.isHideClose){
            closeIcon.setVisibility(View.GONE);
        }else{
            closeIcon.setVisibility(View.VISIBLE);
        }
        // The close icon first sends a close report for the notice id. The dismissal it triggers
        // then sends the separate dismiss report as well.
        closeIcon.setOnClickListener(v -> onTypeOneClosed(notice, dialog,v));
        // Replaces the window background that createSizedDialog set, giving this layout its own
        // dialog drawable.
        dialog.getWindow().setBackgroundDrawableResource(DrawableIds.dialogBackground);
        // Back-key cancellation follows notCancelAble; this method leaves outside-tap cancellation
        // at the dialog default.
        dialog.setCancelable(!notice.data.notCancelAble);
        if (dismissListener!= null) {
            dialog.setOnDismissListener(dismissListener);
        }
        // Shown through AppEnvUtils.showDialogSafely with the activity, not by calling
        // dialog.show() directly.
        AppEnvUtils.showDialogSafely(dialog,activity);
    }
//2
private void showIconNoticeEntry(ItemLiveNotice notice,DialogInterface.OnDismissListener dismissListener) {

    if (activity == null || activity.isFinishing() || notice==null) {
        return;
    }
    ItemNoticeData data = notice.data;
    if (data == null) {
        return;
    }
    // Same pattern as type 1: async inflation, then the build in the callback.
    new AsyncLayoutInflater(activity).inflate(ResourceIds2.iconNoticeDialog, null, (view, layoutId, parent) -> {
        showIconNotice(notice,dismissListener,view, layoutId, parent);
    });
}
    private void showIconNotice(ItemLiveNotice notice, DialogInterface.OnDismissListener dismissListener,View root, int layoutId, ViewGroup parent) {
        Dialog dialog=createSizedDialog(activity,root,274,0);
        ImageView iconImg=root.findViewById(ResourceIds.iconImage);
        // The icon area appears only when iconUrl is non-empty, even when a local resource is used
        // in its place.
        if(!TextUtils.isEmpty(notice.data.iconUrl)){
            iconImg.setVisibility(View.VISIBLE);
            // A non-zero result from getBoxTypeRes for iconFileName selects a bundled image
            // resource, which is loaded instead of downloading iconUrl.
            if (LogUtils2.getBoxTypeRes(notice.data.iconFileName)!=0){
                ImageLoader.loadResourceForActivity(activity, LogUtils2.getBoxTypeRes(notice.data.iconFileName),iconImg);
            }else{
                ImageLoader.loadActivityImage(activity, notice.data.iconUrl,iconImg);
            }
        }else {
            iconImg.setVisibility(View.GONE);
        }

        TextView titleText=root.findViewById(ResourceIds.titleText);
        if(!TextUtils.isEmpty(notice.title)){
            titleText.setVisibility(View.VISIBLE);
            titleText.setText(notice.title);
        }else {
            titleText.setVisibility(View.GONE);
        }

        TextView noticeText=root.findViewById(ResourceIds.contentText);
        if(!TextUtils.isEmpty(notice.data.content)){
            noticeText.setVisibility(View.VISIBLE);
            // Turns each literal backslash-n pair into a real newline; for example "a\\nb" becomes
            // "a", newline, "b". Link ranges are applied to the text after this change, which is
            // one character shorter for each pair replaced.
            String text1=notice.data.content.replace("\\n","\n");
            setLinkText(noticeText,text1,notice.data.linkRanges);
        }else {
            noticeText.setVisibility(View.GONE);
        }

        View confirmBt=root.findViewById(ResourceIds.confirmButton);
        TextView confirmTextView=root.findViewById(ResourceIds.confirmText);
        TextView tipsTextView = root.findViewById(ResourceIds.tipsText);
        TextView cancelTextView=root.findViewById(ResourceIds.cancelText);
        // bindNoticeButtons routes clicks to onConfirmTapped and onCancelTapped. Those report the
        // click and act on the button's action type.
        bindNoticeButtons(dialog, notice, confirmBt, cancelTextView, confirmTextView,tipsTextView);

        View closeIcon=root.findViewById(ResourceIds.closeIcon);
        if (notice.isHideClose){
            closeIcon.setVisibility(View.GONE);
        }else{
            closeIcon.setVisibility(View.VISIBLE);
        }
        // Posts the close report before dismissing, like the other close handlers.
        closeIcon.setOnClickListener(v -> onIconNoticeClosed(notice, dialog,v));
        dialog.getWindow().setBackgroundDrawableResource(DrawableIds.dialogBackground);
        dialog.setCancelable(!notice.data.notCancelAble);
        if (dismissListener!= null) {
            dialog.setOnDismissListener(dismissListener);
        }
        AppEnvUtils.showDialogSafely(dialog,activity);
    }



    //3
    private void showImageNoticeEntry(ItemLiveNotice notice,DialogInterface.OnDismissListener dismissListener) {

        if (activity == null || activity.isFinishing() || notice==null) {
            return;
        }
        ItemNoticeData data = notice.data;
        if (data == null) {
            return;
        }
        // Async inflation of the image notice layout; the dialog is built in the callback.
        new AsyncLayoutInflater(activity).inflate(ResourceIds2.imageNoticeDialog, null, (view, layoutId, parent) -> {
            showImageNotice(notice,dismissListener,view, layoutId, parent);
        });
    }
    private void showImageNotice(ItemLiveNotice notice, DialogInterface.OnDismissListener dismissListener,View root, int layoutId, ViewGroup parent) {
        Dialog dialog=createSizedDialog(activity,root,274,0);
        ImageView iconImg=root.findViewById(ResourceIds.noticeImage);
        // The picture is keyed on imageUrl, with imageFileName possibly mapping to a bundled
        // resource, the same way type 2 uses its icon fields.
        if(!TextUtils.isEmpty(notice.data.imageUrl)){
            iconImg.setVisibility(View.VISIBLE);
            if (LogUtils2.getBoxTypeRes(notice.data.imageFileName)!=0){
                ImageLoader.loadResourceForActivity(activity, LogUtils2.getBoxTypeRes(notice.data.imageFileName),iconImg);
            }else{
                ImageLoader.loadActivityImage(activity, notice.data.imageUrl,iconImg);
            }
        }else {
            iconImg.setVisibility(View.GONE);
        }

        TextView titleText=root.findViewById(ResourceIds.titleText);
        if(!TextUtils.isEmpty(notice.title)){
            titleText.setVisibility(View.VISIBLE);
            titleText.setText(notice.title);
        }else {
            titleText.setVisibility(View.GONE);
        }

        TextView noticeText=root.findViewById(ResourceIds.contentText);
        if(!TextUtils.isEmpty(notice.data.content)){
            noticeText.setVisibility(View.VISIBLE);
            // Here content is passed unchanged to setLinkText; type 2 converts escaped newlines
            // first.
            setLinkText(noticeText,notice.data.content,notice.data.linkRanges);
        }else {
            noticeText.setVisibility(View.GONE);
        }

        View confirmBt=root.findViewById(ResourceIds.confirmButton);
        TextView confirmTextView=root.findViewById(ResourceIds.confirmText);
        TextView tipsTextView = root.findViewById(ResourceIds.tipsText);
        TextView cancelTextView=root.findViewById(ResourceIds.cancelText);
        // The same shared button binding as type 2, so both types handle clicks the same way.
        bindNoticeButtons(dialog, notice, confirmBt, cancelTextView, confirmTextView,tipsTextView);

        View closeIcon=root.findViewById(ResourceIds.closeIcon);
        if (notice.isHideClose){
            closeIcon.setVisibility(View.GONE);
        }else{
            closeIcon.setVisibility(View.VISIBLE);
        }
        // onImageNoticeClosed is shared with type 21's close icon.
        closeIcon.setOnClickListener(v -> onImageNoticeClosed(notice, dialog,v));
        dialog.getWindow().setBackgroundDrawableResource(DrawableIds.dialogBackground);
        dialog.setCancelable(!notice.data.notCancelAble);
        if (dismissListener!= null) {
            dialog.setOnDismissListener(dismissListener);
        }
        AppEnvUtils.showDialogSafely(dialog,activity);
    }


//4
    private void showMineRenewNotice(ItemLiveNotice notice,DialogInterface.OnDismissListener dismissListener) {

        // The renew dialog needs an item with at least one time price, because only the first
        // price is shown and bought. This builder does not check the activity up front;
        // showRenewDetailNotice checks it after inflation.
        ItemNoticeData data = notice.data;
        if (data == null || data.item==null || data.item.timePrices==null || data.item.timePrices.size()==0) {
            return;
        }
        // The show event's value is "dialog_" plus the goods name, as in type 5.
        UsageApiImpl.get().report(activity,"event_mine_renew_dialog_show", "dialog_" + notice.data.item.name);

        int layout=0;
        // The renew layouts follow the same item-type mapping as the reward layouts; any other
        // type returns without a dialog.
        switch (notice.data.item.type){
            case 1:
                layout=ResourceIds2.renewDialogFrame;
                break;
            case 2:
                layout=ResourceIds2.renewDialogImage;
                break;
            case 3:
                layout=ResourceIds2.renewDialogAnimation;
                break;
            default:
                return;
        }
        new AsyncLayoutInflater(activity).inflate(layout, null, (view, layoutId, parent) -> {
            showRenewDetailNotice(notice,dismissListener,view, layoutId, parent);
        });
    }
//4
    private void showRenewDetailNotice(ItemLiveNotice notice,DialogInterface.OnDismissListener dismissListener, View root, int layoutId, ViewGroup parent) {
        // The width is the screen width minus 50 dp, with a title and a close icon that only
        // dismisses.
        Dialog dialog= createTitledDialog(activity, 50, root, notice.title);
        if (dismissListener!= null) {
            dialog.setOnDismissListener(dismissListener);
        }
        dialog.setCancelable(!notice.data.notCancelAble);
        // Returns without showing if the activity began finishing during async inflation.
        if(activity.isFinishing()){
            return;
        }
        dialog.show();

        bindGoodsPreview(activity,root,notice);

        TextView timePriceTextView=root.findViewById(ResourceIds.timePriceText);

        TextView originalTextView=root.findViewById(ResourceIds.originalPriceText);
        // setFlags replaces the paint's whole flag set with strike-through alone, so anti-aliasing
        // is turned back on in the next line.
        originalTextView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        originalTextView.getPaint().setAntiAlias(true);

        // Only the first time price is offered, both for display and for purchase.
        ItemStoreGoodsTimePrice timePrice=notice.data.item.timePrices.get(0);
        // Shows price and days, for example 300 and 7 give "300/7 days".
        timePriceTextView.setText( timePrice.price + "/" + timePrice.days+" days");
        // The old price is shown only when it is positive; otherwise its view is hidden.
        if(timePrice.originalPrice>0) {
            originalTextView.setVisibility(View.VISIBLE);
            originalTextView.setText(String.valueOf(timePrice.originalPrice));
        }else{
            originalTextView.setVisibility(View.GONE);
        }

        TextView offTextView=root.findViewById(ResourceIds.discountText);
        // The discount badge is set only when an old price exists; otherwise the view keeps its
        // layout state.
        if(timePrice.originalPrice>0){
            offTextView.setVisibility(View.VISIBLE);
            NumberFormat nt = NumberFormat.getInstance();
            nt.setMaximumFractionDigits(0);
            // The cast to float before dividing avoids integer division. For old price 500 and
            // price 300 the result is 40, shown as "40% off". For 1000 and 667 it is 33.3,
            // formatted with no decimals as "33".
            float percent=(float)(timePrice.originalPrice-timePrice.price)/timePrice.originalPrice*100;
            String percentText=nt.format(percent);
            offTextView.setText(percentText+"% off");
        }

        TextView storeBt=root.findViewById(ResourceIds.storeButton);
        TextView renewBt=root.findViewById(ResourceIds.renewButton);
        storeBt.setTypeface(TypeFaceUtils.getInstance().getTypeFace("Roboto-Medium.ttf"));
        renewBt.setTypeface(TypeFaceUtils.getInstance().getTypeFace("Roboto-Medium.ttf"));
        // One listener serves both buttons; onRenewOptionClicked tells them apart by view id.
        View.OnClickListener listener = v -> onRenewOptionClicked(dialog, notice, timePrice, v);
        storeBt.setOnClickListener(listener);
        renewBt.setOnClickListener(listener);

    }

//15
    private void showOkNotice(ItemLiveNotice notice,DialogInterface.OnDismissListener dismissListener) {
        if (activity == null || activity.isFinishing() || notice == null) {
            return;
        }
        ItemNoticeData data = notice.data;
        if (data == null) {
            return;
        }

        // Type 15 inflates directly, without AsyncLayoutInflater.
        View root= activity.getLayoutInflater().inflate(ResourceIds2.okNoticeDialog, null);
        // The width is the screen width in dp minus 80, and the height argument is 0.
        Dialog dialog= DialogHelper.createDialog(activity,root, ScreenUtils.getScreenWidthDp(activity)-80, 0);

        TextView titleText=root.findViewById(ResourceIds.dialogTitle);
        if(!TextUtils.isEmpty(notice.title)){
            titleText.setVisibility(View.VISIBLE);
            titleText.setText(notice.title);
        }else {
            titleText.setVisibility(View.GONE);
        }

        TextView noticeText=root.findViewById(ResourceIds.messageText);
        if(!TextUtils.isEmpty(notice.data.content)){
            noticeText.setVisibility(View.VISIBLE);
            noticeText.setText(notice.data.content);
        }else {
            noticeText.setVisibility(View.GONE);
        }

        TextView okButton=root.findViewById(ResourceIds.actionButton);
        List<ItemNoticeButton> buttons = notice.buttons;
        // Only the first button is bound, and only when it is non-null. Without one the OK view
        // has no listener, and the dialog can then close only by back key or outside tap when it
        // is cancelable.
        if (buttons != null && buttons.size() > 0){
            ItemNoticeButton btn=notice.buttons.get(0);
            if (btn != null) {
                okButton.setText(btn.text);
                okButton.setOnClickListener(v -> onOkButtonAction(btn,dialog,v));
            }

        }

        dialog.setCancelable(!notice.data.notCancelAble);
        if (dismissListener != null) {
            dialog.setOnDismissListener(dismissListener);
        }
        AppEnvUtils.showDialogSafely(dialog,activity);
    }


//6
    private void showLuckyRechargeNotice(ItemLiveNotice notice, DialogInterface.OnDismissListener dismissListener) {

        if (activity == null || activity.isFinishing() || notice==null) {
            return;
        }
        ItemNoticeData data = notice.data;
        if (data == null) {
            return;
        }
        // The recharge payload is decoded from data.recharge; if that gives null, nothing is
        // shown.
        NtLuckyRecharge ntLuckRecharge=GameMessageUtils.decodeLuckyRecharge(data.recharge);
        if (ntLuckRecharge == null) {
            return;
        }
        // Channel type 1 opens the store recharge dialog with the product id, poster, multiplied
        // price and remaining seconds; any other channel opens the web recharge dialog. In both
        // cases dismissListener goes to BillingWindowManager, so it controls when the queue moves
        // on.
        if(ntLuckRecharge.getChannelType()== 1){
            new BillingWindowManager(activity,
                    ntLuckRecharge.getProduct().getId(),
                    ntLuckRecharge.getPosterUrl(),
                    ntLuckRecharge.getMultiplyPrice(),
                    ntLuckRecharge.getRemainingSeconds()).showGoogleRechargeDialog(null,""+ntLuckRecharge.getLuckyBizType(),"push_call_back",dismissListener);
        }else{
            new BillingWindowManager(activity,ntLuckRecharge).showWebRechargeDialog(null,"push_call_back",dismissListener);
        }
    }
//7
    public void showBackgroundNoticeEntry(ItemLiveNotice notice,DialogInterface.OnDismissListener dismissListener) {

        // notice and notice.data are read in the callback, so both are checked here.
        if (activity == null || activity.isFinishing() || notice==null || notice.data==null) {
            return;
        }

        // Async inflation; the dialog is built in the callback.
        new AsyncLayoutInflater(activity).inflate(ResourceIds2.backgroundNoticeDialog, null, (view, layoutId, parent) -> {
            showBackgroundNotice(notice,dismissListener,view, layoutId, parent);
        });
    }

    private void showBackgroundNotice(ItemLiveNotice notice, DialogInterface.OnDismissListener dismissListener, View root, int layoutId, ViewGroup parent) {
        // backColor is applied as a colour int directly on the root view.
        root.setBackgroundColor(notice.data.backColor);
        // A fixed 252 dp width; the height is left to the helper.
        Dialog dialog= DialogHelper.createDialog(activity,root, 252, 0);
        if (dismissListener != null) {
            dialog.setOnDismissListener(dismissListener);
        }

        ImageView logo=root.findViewById(ResourceIds.noticeImage);
        // The image is loaded with no emptiness check on imageUrl.
        ImageLoader.loadActivityImage(activity, notice.data.imageUrl,logo);
        TextView actionBt=root.findViewById(ResourceIds.confirmText);

        List<ItemNoticeButton> buttons = notice.buttons;
        // A non-null first button routes its action through onDialogButtonAction. With no buttons
        // at all, the confirm view only dismisses.
        if (buttons != null && buttons.size() > 0){
            ItemNoticeButton btn=notice.buttons.get(0);
            if (btn != null) {
                actionBt.setText(btn.text);
                root.findViewById(ResourceIds.confirmButton).setOnClickListener(v -> onDialogButtonAction(btn,dialog,v));
            }
        }else{
            root.findViewById(ResourceIds.confirmButton).setOnClickListener(v -> dismissTip(dialog,v));
        }

        TextView titleText=root.findViewById(ResourceIds.titleText);
        if(!TextUtils.isEmpty(notice.title)){
            titleText.setVisibility(View.VISIBLE);
            titleText.setText(notice.title);
        }else {
            titleText.setVisibility(View.GONE);
        }

        TextView noticeText=root.findViewById(ResourceIds.contentText);
        if(!TextUtils.isEmpty(notice.data.content)){
            noticeText.setVisibility(View.VISIBLE);
            noticeText.setText(notice.data.content);
        }else {
            noticeText.setVisibility(View.GONE);
        }

        // Only the first extra reward is shown. Its name goes into the view with the dialogTitle
        // id and its icon into iconImage, all inside extraRewardLayout.
        TextView extraRewardTextView=root.findViewById(ResourceIds.dialogTitle);
        ImageView extraRewardIcon=root.findViewById(ResourceIds.iconImage);
        View extraRewardLy =root.findViewById(ResourceIds.extraRewardLayout);
        List<ItemNoticeExtra> extra = notice.data.extraRewards;
        if (extra != null && extra.size() > 0){
            extraRewardLy.setVisibility(View.VISIBLE);
            extraRewardTextView.setText(notice.data.extraRewards.get(0).name);
            ImageLoader.loadActivityImage(activity, notice.data.extraRewards.get(0).iconUrl,extraRewardIcon);
        }else{
            extraRewardLy.setVisibility(View.GONE);
        }

        // The background is set before showing. The close listener below is attached after show()
        // returns, which still works because the view already exists.
        dialog.getWindow().setBackgroundDrawableResource(DrawableIds.dialogBackground);
        AppEnvUtils.showDialogSafely(dialog,activity);

        // onCloseIdChecked sends the close report only when the clicked view's id is closeIcon.
        root.findViewById(ResourceIds.closeIcon).setOnClickListener(v -> onCloseIdChecked(notice,dialog,v));
}
//9
    private void showExtraRewardEntry(ItemLiveNotice notice,DialogInterface.OnDismissListener dismissListener) {

        if (activity == null || activity.isFinishing() || notice==null || notice.data==null) {
            return;
        }

        new AsyncLayoutInflater(activity).inflate(ResourceIds2.extraRewardDialog, null, (view, layoutId, parent) -> {
            showExtraRewardNotice(notice,dismissListener,view, layoutId, parent);
        });
    }
    private void showExtraRewardNotice(ItemLiveNotice notice,DialogInterface.OnDismissListener dismissListener, View root, int layoutId, ViewGroup parent) {
        // The same root colouring as type 7; the width here is 280 dp.
        root.setBackgroundColor(notice.data.backColor);
        Dialog dialog= DialogHelper.createDialog(activity,root, 280, 0);
        // Always non-cancelable, whatever notCancelAble says, so neither the back key nor an
        // outside tap closes it; only the buttons or the close icon do.
        dialog.setCancelable(false);
        if (dismissListener != null) {
            dialog.setOnDismissListener(dismissListener);
        }

        ImageView logo=root.findViewById(ResourceIds.noticeImage);
        ImageLoader.loadActivityImage(activity, notice.data.imageUrl,logo);
        // The confirm view is treated as a TextView here, unlike types 7 and 18, which use a
        // separate text child.
        TextView actionTextView=root.findViewById(ResourceIds.confirmButton);

        List<ItemNoticeButton> buttons = notice.buttons;
        if (buttons != null && buttons.size() > 0){
            ItemNoticeButton btn=notice.buttons.get(0);
            if (btn != null) {
                actionTextView.setText(btn.text);
                actionTextView.setOnClickListener(v -> onAlertButtonAction(btn,dialog,v));
            }
        }else{
            // The fallback when there are no buttons: confirm only dismisses.
            root.findViewById(ResourceIds.confirmButton).setOnClickListener(v -> dismissPopup(dialog,v));
        }

        TextView titleText=root.findViewById(ResourceIds.titleText);
        if (!TextUtils.isEmpty(notice.title)) {
            titleText.setVisibility(View.VISIBLE);
            titleText.setText(notice.title);
        } else {
            titleText.setVisibility(View.GONE);
        }

        List<ItemNoticeExtra> extras=notice.data.extraRewards;
        if(extras!=null){
            int size=extras.size();
            if(size>0){
                RecyclerView rv= root.findViewById(ResourceIds.gridList);
                // The grid uses at most 4 columns. Two rewards give 2 columns; seven give 4
                // columns over two rows.
                rv.setLayoutManager(new GridLayoutManager(activity, (size>=4?4:size)));
                NoticeAdapter resultAdapter = new NoticeAdapter();
                rv.setAdapter(resultAdapter);
                resultAdapter.setData(notice.data.extraRewards);
            }
        }
        dialog.getWindow().setBackgroundDrawableResource(DrawableIds.dialogBackground);
        AppEnvUtils.showDialogSafely(dialog,activity);

        // onCloseIconClicked posts the close report, then dismisses.
        root.findViewById(ResourceIds.closeIcon).setOnClickListener(v -> onCloseIconClicked(notice,dialog,v));
    }



    //12
    public void showSvgaNoticeEntry(ItemLiveNotice notice,DialogInterface.OnDismissListener dismissListener) {

        if (activity == null || activity.isFinishing() || notice==null) {
            return;
        }
        ItemNoticeData data = notice.data;
        if (data == null) {
            return;
        }
        // Async inflation; the dialog is built in the callback.
        new AsyncLayoutInflater(activity).inflate(ResourceIds2.svgaNoticeDialog, null, (view, layoutId, parent) -> {
            showSvgaNotice(notice,dismissListener,view, layoutId, parent);
        });
    }
    private void showSvgaNotice(ItemLiveNotice notice,DialogInterface.OnDismissListener dismissListener, View root, int layoutId, ViewGroup parent) {
        // Full screen, given as screen width and height in dp.
        Dialog dialog= DialogHelper.createDialog(activity,root, ScreenUtils.getScreenWidthDp(activity), ScreenUtils.getScreenHeightDp(activity));
        TextView titleText=root.findViewById(ResourceIds.dialogTitle);
        TextView contentText=root.findViewById(ResourceIds.messageText);
        SVGAImageView imgView=root.findViewById(ResourceIds.bannerSvga);
        TextView workTime=root.findViewById(ResourceIds.workTimeText);
        TextView noteText=root.findViewById(ResourceIds.noteText);
        TextView actionText=root.findViewById(ResourceIds.actionButton);



        // These fields are set without emptiness checks, so a null or empty value leaves its view
        // blank instead of hiding it.
        titleText.setText(notice.title);
        contentText.setText(notice.data.content);
        // The banner image comes from imageUrl, with a placeholder drawable shown until it loads.
        ImageLoader.loadPlaceholderImage(activity, notice.data.imageUrl, DrawableIds.placeholder,imgView);
        // The work-time view shows data.imageFileName, and the note view shows subContent.
        workTime.setText(notice.data.imageFileName);
        noteText.setText(notice.data.subContent);
        List<ItemNoticeButton> buttons = notice.buttons;
        // CollectionUtils.isEmpty treats null as empty. Without buttons, the action view keeps its
        // layout label and gets no listener.
        if (!CollectionUtils.isEmpty(buttons)){
            actionText.setText(buttons.get(0).text);
            // The handler reads buttons[0] again from the notice at click time.
            actionText.setOnClickListener(v -> onSvgaActionClicked(dialog, notice, v));
        }
        ImageView closeIcon=root.findViewById(ResourceIds.closeIcon);
        if (notice.isHideClose){
            closeIcon.setVisibility(View.GONE);
        }else{
            closeIcon.setVisibility(View.VISIBLE);
        }
        closeIcon.setOnClickListener(v -> onLuckyNoticeClosed(notice, dialog,v));
        // The screen behind is dimmed to 0.9, darker than the window default.
        dialog.getWindow().setDimAmount(0.9f);
        dialog.setCancelable(!notice.data.notCancelAble);
        if (dismissListener!= null) {
            dialog.setOnDismissListener(dismissListener);
        }
        AppEnvUtils.showDialogSafely(dialog,activity);
    }
//13
    private void showTypeThirteenNotice(ItemLiveNotice notice,DialogInterface.OnDismissListener dismissListener) {
        if (activity == null || activity.isFinishing() || notice==null) {
            return;
        }
        ItemNoticeData data = notice.data;
        if (data == null) {
            return;
        }
        // Async inflation of the picture notice layout; built in the callback.
        new AsyncLayoutInflater(activity).inflate(ResourceIds2.pictureNoticeDialog, null, (view, layoutId, parent) -> {
            showRewardListNotice(notice,dismissListener,view, layoutId, parent);
        });
    }
    private void showRewardListNotice(ItemLiveNotice notice, DialogInterface.OnDismissListener dismissListener, View root, int layoutId, ViewGroup parent) {
        // The width is the screen width minus 20 dp.
        Dialog dialog=createSizedDialog(activity,root, ScreenUtils.getScreenWidthDp(activity)-20, 0);
        dialog.setCancelable(!notice.data.notCancelAble);
        TextView titleText=root.findViewById(ResourceIds.dialogTitle);
        // The title is set even when empty or null, which leaves a blank title view.
        titleText.setText(notice.title);

        TextView noticeText=root.findViewById(ResourceIds.messageText);
        RecyclerView recyclerView=root.findViewById(ResourceIds.gridList);

        if(TextUtils.isEmpty(notice.data.content)){
            noticeText.setVisibility(View.GONE);
        }else{
            noticeText.setVisibility(View.VISIBLE);
            noticeText.setText(notice.data.content);
        }

        // data.type 1 shows a single picture from imageUrl, when imageUrl is non-empty.
        // Type 2 shows a grid. Any other value shows text only.
        int type=notice.data.type;
        // For type 2 the single picture view is never touched. For type 1 the grid is hidden even
        // when imageUrl is empty.
        if(type==1){  //picture.
            recyclerView.setVisibility(View.GONE);
            if(!TextUtils.isEmpty(notice.data.imageUrl)){
                ImageView img=root.findViewById(ResourceIds.pictureImage);
                img.setVisibility(View.VISIBLE);
                ImageLoader.loadActivityImage(activity, notice.data.imageUrl,img);
            }
        }else if(type==2){ //picture list.
            if(!CollectionUtils.isEmpty(notice.data.imgList)){
                int size= notice.data.imgList.size();
                // The grid uses at most 3 columns; five images give 3 columns over two rows, and
                // two images give 2 columns. A null or empty imgList leaves the grid unconfigured.
                recyclerView.setLayoutManager(new GridLayoutManager(activity, (size>=3?3:size)));
                NoticeImageAdapter resultAdapter = new NoticeImageAdapter();
                recyclerView.setAdapter(resultAdapter);
                resultAdapter.setData(notice.data.imgList);
            }
        }
        // The close icon only dismisses, so this type sends the dismiss report but no separate
        // close report.
        root.findViewById(ResourceIds.closeIcon).setOnClickListener(v -> dismissWindow(dialog,v));

        List<ItemNoticeButton> buttons = notice.buttons;
        if (buttons != null && buttons.size() > 0){
            ItemNoticeButton btn=buttons.get(0);
            TextView okBt=root.findViewById(ResourceIds.confirmButton);
            okBt.setText(btn.text);
            // handleButtonAction first checks whether the action is empty, then acts on the button
            // type.
            okBt.setOnClickListener(v -> handleButtonAction(btn,dialog,v));
        }

        if (dismissListener!= null) {
            dialog.setOnDismissListener(dismissListener);
        }
        AppEnvUtils.showDialogSafely(dialog,activity);
    }



//14:animated level-up
    private void showAnimatedLevelUpNotice(ItemLiveNotice notice,DialogInterface.OnDismissListener dismissListener) {

        if (activity == null || activity.isFinishing() || notice==null) {
            return;
        }
        ItemNoticeData data = notice.data;
        if (data == null) {
            return;
        }

        // Inflated synchronously on the calling thread, unlike the async types.
        View root= activity.getLayoutInflater().inflate(ResourceIds2.animatedLevelUpDialog, null);
        // Full screen, given as screen width and height in dp.
        Dialog dialog= DialogHelper.createDialog(activity,root, ScreenUtils.getScreenWidthDp(activity), ScreenUtils.getScreenHeightDp(activity));

        TextView titleText=root.findViewById(ResourceIds.titleText);
        if(!TextUtils.isEmpty(notice.title)){
            titleText.setVisibility(View.VISIBLE);
            titleText.setText(notice.title);
        }else {
            titleText.setVisibility(View.GONE);
        }

        TextView noticeText=root.findViewById(ResourceIds.levelContentText);
        if(!TextUtils.isEmpty(notice.data.content)){
            noticeText.setVisibility(View.VISIBLE);
            setLinkText(noticeText,notice.data.content,notice.data.linkRanges);
        }else {
            noticeText.setVisibility(View.GONE);
        }


        // The front animation plays through once. It is started only when fontIcon exists, and its
        // view stays hidden until the file loads.
        if(notice.data.fontIcon!=null) {
            AnimView anim1 =root.findViewById(ResourceIds.frontIcon);
            playAnimation(anim1,notice.data.fontIcon.url,notice.data.fontIcon.properties,1);
        }

        if(notice.data.backIcon!=null) {
            AnimView anim=root.findViewById(ResourceIds.backIcon);
            // The back animation uses Integer.MAX_VALUE as its loop count, so it keeps repeating
            // for as long as the dialog is open.
            playAnimation(anim,notice.data.backIcon.url,notice.data.backIcon.properties,Integer.MAX_VALUE);
        }

        if(!TextUtils.isEmpty(notice.data.rewardTitle)){
            ((TextView)root.findViewById(ResourceIds.rewardTitle)).setText(notice.data.rewardTitle);
        }

        View topLine=root.findViewById(ResourceIds.rewardTopLine);
        View bottomLine=root.findViewById(ResourceIds.rewardBottomLine);

        // The button row's parent must be a RelativeLayout for this cast to hold. The margin is
        // changed on this params object in place, before the dialog is shown and laid out.
        RelativeLayout.LayoutParams apLayourParams= (RelativeLayout.LayoutParams) root.<LinearLayout>findViewById(ResourceIds.buttonLayout).getLayoutParams();

        RecyclerView recyclerView=root.findViewById(ResourceIds.rewardList);
        // With rewards, the badge row and both divider lines show and the buttons sit 15 dp below.
        // Without rewards, the list and bottom line are removed, and the top line only turns
        // invisible, so it still takes up space while the buttons sit 85 dp down.
        if(notice.data.rewards!=null && notice.data.rewards.size()>0) {
            LinearLayoutManager manager = new LinearLayoutManager(activity);
            manager.setOrientation(LinearLayoutManager.HORIZONTAL);
            recyclerView.setLayoutManager(manager);
            recyclerView.setHasFixedSize(true);
            recyclerView.swapAdapter(new LevelBadgeAdapter(notice.data.rewards), true);
            recyclerView.setVisibility(View.VISIBLE);
            topLine.setVisibility(View.VISIBLE);
            bottomLine.setVisibility(View.VISIBLE);
            apLayourParams.topMargin=ScreenUtils.dpToPx(activity,15.0F);
        }else{
            recyclerView.setVisibility(View.GONE);
            topLine.setVisibility(View.INVISIBLE);
            bottomLine.setVisibility(View.GONE);
            apLayourParams.topMargin=ScreenUtils.dpToPx(activity,85.0F);
        }

        TextView billingButton=root.findViewById(ResourceIds.bottomButton);
        List<ItemNoticeButton> buttons = notice.buttons;
        if (buttons != null && buttons.size() > 0) {
            ItemNoticeButton btn=notice.buttons.get(0);
            if (btn != null) {
                billingButton.setText(btn.text);
                // Routes the first button's action, then dismisses. With no buttons, the bottom
                // button only dismisses.
                billingButton.setOnClickListener(v -> onLevelUpButtonAction(btn,dialog,v));
            }
        }else{
            root.findViewById(ResourceIds.bottomButton).setOnClickListener(v -> dismissDialog(dialog,v));
        }

        View closeIcon=root.findViewById(ResourceIds.closeIcon);
        if (notice.isHideClose){
            closeIcon.setVisibility(View.GONE);
        }else{
            closeIcon.setVisibility(View.VISIBLE);
        }
        // Posts the close report, then dismisses.
        closeIcon.setOnClickListener(v -> onSelectCloseClicked(notice, dialog,v));

        // Dims the activity behind to 0.9.
        dialog.getWindow().setDimAmount(0.9f);
        dialog.setCancelable(!notice.data.notCancelAble);
        if (dismissListener!= null) {
            dialog.setOnDismissListener(dismissListener);
        }
         AppEnvUtils.showDialogSafely(dialog,activity);
    }

    // 21
    private void showImageOnlyEntry(ItemLiveNotice notice, DialogInterface.OnDismissListener dismissListener) {
        if (activity == null || activity.isFinishing() || notice ==  null) return;
        ItemNoticeData data = notice.data;
        if (data == null) return;
        // Async inflation of the image-only layout; built in the callback.
        new AsyncLayoutInflater(activity).inflate(ResourceIds2.imageOnlyNoticeDialog, null, (v, layoutId, parent) -> {
            showImageOnlyNotice(notice, dismissListener, v, layoutId, parent);
        });
    }

    private void showImageOnlyNotice(ItemLiveNotice notice, DialogInterface.OnDismissListener dismissListener, View root, int layoutId, ViewGroup parent) {
        // As wide as the screen; the height wraps.
        Dialog dialog = createSizedDialog(activity, root, ScreenUtils.getScreenWidthDp(activity), 0);

        ImageView imageView = root.findViewById(ResourceIds.fullImage);
        ImageLoader.loadActivityImage(activity, notice.data.imageUrl, imageView);
        // Tapping the image routes the first button's action and dismisses. With no buttons the
        // tap does nothing.
        imageView.setOnClickListener(v -> onFirstButtonClicked(notice, dialog, v));

        View closeIcon = root.findViewById(ResourceIds.closeIcon);
        if (notice.isHideClose){
            closeIcon.setVisibility(View.GONE);
        }else {
            closeIcon.setVisibility(View.VISIBLE);
        }
        // Uses the same close handler as type 3: close report, then dismiss.
        closeIcon.setOnClickListener(v -> onImageNoticeClosed(notice, dialog, v));

        dialog.setCancelable(!notice.data.notCancelAble);
        if (dismissListener != null) dialog.setOnDismissListener(dismissListener);
        AppEnvUtils.showDialogSafely(dialog,activity);
    }

//19
    public void showCharmNoticeEntry(ItemLiveNotice notice,DialogInterface.OnDismissListener dismissListener) {

        if (activity == null || activity.isFinishing() || notice==null || notice.data==null) {
            return;
        }
        // Inflated synchronously; the dialog is created only after the views are bound.
        View content= activity.getLayoutInflater().inflate(ResourceIds2.charmNoticeDialog, null);
        ImageView headImg = content.findViewById(ResourceIds.fromAvatar);
        ImageLoader.loadImageWithFade(activity, notice.data.fromAvatar,headImg);

        TextView contentView=content.findViewById(ResourceIds.messageText);
        // Content goes through TextViewUtils.setCustomText instead of setLinkText.
        TextViewUtils.setCustomText(contentView, notice.data.content);

        TextView uid=content.findViewById(ResourceIds.uidText);
        View charmDeco=content.findViewById(ResourceIds.charmDeco);
        // no charm id: hide charm deco and show uid
        if (TextUtils.isEmpty(notice.data.fromCharmId)) {
            charmDeco.setVisibility(View.GONE);
            uid.setVisibility(View.VISIBLE);
            // Locale.US keeps the number formatting in the uid string fixed regardless of the
            // device language.
            uid.setText(String.format(Locale.US, activity.getString(StringRes.uidFormat),notice.data.fromUid));
        } else {
            uid.setVisibility(View.GONE);
            TextView charmName = content.findViewById(ResourceIds.charmName);
            SVGAImageView charmValue = content.findViewById(ResourceIds.charmValue);
            // Showing the charm decoration, name and value is left to Analytics.showCharm with the
            // charm id.
            Analytics.INSTANCE.showCharm(activity, charmDeco, charmName, charmValue, notice.data.fromCharmId);
        }
        TextView titleTv = content.findViewById(ResourceIds.dialogTitle);
        TextView subTitleTv = content.findViewById(ResourceIds.subTitleText);
        TextView okTv = content.findViewById(ResourceIds.okButton);
        TextView cancelTv = content.findViewById(ResourceIds.rejectButton);

        titleTv.setText(notice.title);
        subTitleTv.setText(notice.data.subContent);
        // A fixed 300 dp width.
        Dialog dialog = createSizedDialog(activity, content, 300, 0);

        // The confirm label and tips views are passed as null, so okTv gets the click handler but
        // keeps its layout text, and no tips line is touched.
        bindNoticeButtons(dialog, notice, okTv, cancelTv, null, null);

        ImageView closeIcon=content.findViewById(ResourceIds.closeIcon);
        if (notice.isHideClose){
            closeIcon.setVisibility(View.GONE);
        }else{
            closeIcon.setVisibility(View.VISIBLE);
        }
        closeIcon.setOnClickListener(v -> onCharmNoticeClosed(notice, dialog,v));

        // Removes the window background so only the layout's own shapes are drawn.
        dialog.getWindow().setBackgroundDrawable(null);
        dialog.setCancelable(!notice.data.notCancelAble);
        if (dismissListener != null) {
            dialog.setOnDismissListener(dismissListener);
        }
        // Shown with dialog.show() directly instead of showDialogSafely.
        dialog.show();
    }

//20
    public void showAvatarChatNotice(ItemLiveNotice notice,DialogInterface.OnDismissListener dismissListener) {

        if (activity == null || activity.isFinishing() || notice==null) {
            return;
        }
        ItemNoticeData data = notice.data;
        if (data == null) {
            return;
        }

        // Inflated synchronously, and built fully before the dialog object exists.
        View content= activity.getLayoutInflater().inflate(ResourceIds2.relationNoticeDialog, null);

        ImageView fromImg = content.findViewById(ResourceIds.fromAvatar);
        ImageView toImg = content.findViewById(ResourceIds.toAvatar);

        ImageLoader.loadImageWithFade(activity, notice.data.fromAvatar,fromImg);
        ImageLoader.loadImageWithFade(activity, notice.data.toAvatar,toImg);

        ImageView icon1=(ImageView) content.findViewById(ResourceIds.relationIcon);
        // The same relation icon is loaded into two views; the second gets the pulse animation.
        ImageLoader.loadActivityImage(activity, notice.data.relationIcon,icon1);
        ImageView icon2=(ImageView) content.findViewById(ResourceIds.relationIconPulse);
        ImageLoader.loadActivityImage(activity, notice.data.relationIcon,icon2);

        AnimationHelper.playHeartAnimations(activity,content);

        // Clears callbacks left by an earlier pulse before the reference is replaced, so two pulse
        // loops do not run at once.
        if(handler!=null){
            handler.removeCallbacksAndMessages(null);
        }
        // Kept in the field so onNoticeDismissed can cancel the pulse when a dialog closes.
        handler=ViewAnimator.INSTANCE.startPulseAnimation(icon2);

        View topLine=content.findViewById(ResourceIds.rewardTopLine);
        View bottomLine=content.findViewById(ResourceIds.rewardBottomLine);

        RelativeLayout.LayoutParams apLayourParams= (RelativeLayout.LayoutParams) content.<LinearLayout>findViewById(ResourceIds.buttonLayout).getLayoutParams();

        RecyclerView recyclerView=content.findViewById(ResourceIds.privilegeList);
        // Same layout rule as the level-up dialogs: privileges present gives a 15 dp button margin
        // with both lines, and none gives 85 dp with the top line invisible.
        if(notice.data.privileges!=null && notice.data.privileges.size()>0) {
            LinearLayoutManager manager = new LinearLayoutManager(activity);
            manager.setOrientation(LinearLayoutManager.HORIZONTAL);
            recyclerView.setLayoutManager(manager);
            recyclerView.setHasFixedSize(true);
            recyclerView.swapAdapter(new LevelRewardAdapter(notice.data.privileges,DrawableIds.privilegeBackground),true);
            recyclerView.setVisibility(View.VISIBLE);
            topLine.setVisibility(View.VISIBLE);
            bottomLine.setVisibility(View.VISIBLE);
            apLayourParams.topMargin=ScreenUtils.dpToPx(activity,15.0F);
        }else{
            recyclerView.setVisibility(View.GONE);
            topLine.setVisibility(View.INVISIBLE);
            bottomLine.setVisibility(View.GONE);
            apLayourParams.topMargin=ScreenUtils.dpToPx(activity,85.0F);
        }

        // Created after the content is bound, as large as the screen in both dimensions.
        Dialog dialog= createSizedDialog(activity, content, ScreenUtils.getScreenWidthDp(activity), ScreenUtils.getScreenHeightDp(activity));
        TextView billingButton=content.findViewById(ResourceIds.bottomButton);
        List<ItemNoticeButton> buttons = notice.buttons;
        if (buttons != null && buttons.size() > 0) {
            ItemNoticeButton btn=notice.buttons.get(0);
            if (btn!=null) {
                billingButton.setText(btn.text);
                // Routes the first button's action, then dismisses. With no buttons, the bottom
                // button only dismisses.
                billingButton.setOnClickListener(v -> onPopupButtonAction(btn,dialog,v));
            }
        }else{
            content.findViewById(ResourceIds.bottomButton).setOnClickListener(v -> dismissOverlay(dialog,v));
        }

        View closeIcon=content.findViewById(ResourceIds.closeIcon);
        if (notice.isHideClose){
            closeIcon.setVisibility(View.GONE);
        }else{
            closeIcon.setVisibility(View.VISIBLE);
        }
        // Posts the close report, then dismisses.
        closeIcon.setOnClickListener(v -> onPrivilegeNoticeClosed(notice, dialog,v));
        // No window background, so only the layout draws.
        dialog.getWindow().setBackgroundDrawable(null);
        dialog.setCancelable(!notice.data.notCancelAble);
        if (dismissListener!= null) {
            dialog.setOnDismissListener(dismissListener);
        }
        dialog.show();
    }

    //17
    private void showHtmlNotice(ItemLiveNotice notice,DialogInterface.OnDismissListener dismissListener) {

        if (activity == null || activity.isFinishing() || notice==null || notice.data==null) {
            return;
        }
        View content= activity.getLayoutInflater().inflate(ResourceIds2.htmlNoticeDialog, null);
        // A fixed 360 dp width.
        Dialog dialog= createSizedDialog(activity, content, 360, 0);
        TextView titleText=content.findViewById(ResourceIds.titleText);
        if(!TextUtils.isEmpty(notice.title)){
            titleText.setVisibility(View.VISIBLE);
            titleText.setText(notice.title);
        }else {
            titleText.setVisibility(View.GONE);
        }

        TextView noticeText=content.findViewById(ResourceIds.contentText);
        if(!TextUtils.isEmpty(notice.data.content)){
            noticeText.setVisibility(View.VISIBLE);
            // Content is parsed as HTML in compact mode, which puts less spacing between block
            // elements than legacy mode. linkRanges are not used for this type.
            noticeText.setText(Html.fromHtml(notice.data.content, Html.FROM_HTML_MODE_COMPACT));
        }else {
            noticeText.setVisibility(View.GONE);
        }

        TextView billingTextView = content.findViewById(ResourceIds.confirmText);
        TextView tipsTextView = content.findViewById(ResourceIds.tipsText);

        View ok=content.findViewById(ResourceIds.confirmButton);
        // No cancel view is passed, so only the first button is bound, with its label and tips.
        bindNoticeButtons(dialog, notice, ok, null, billingTextView,tipsTextView);

        dialog.getWindow().setBackgroundDrawableResource(ColorRes.windowBackground);
        dialog.setCancelable(!notice.data.notCancelAble);
        // Outside-tap cancellation follows notCancelAble as well, which the other builders leave
        // at the dialog default.
        dialog.setCanceledOnTouchOutside(!notice.data.notCancelAble);
        if (dismissListener!= null) {
            dialog.setOnDismissListener(dismissListener);
        }
        dialog.show();
    }

//16
private void showSubContentEntry(ItemLiveNotice notice,DialogInterface.OnDismissListener dismissListener) {

    if (activity == null || activity.isFinishing() || notice==null || notice.data == null) {
        return;
    }
    // Async inflation of the sub-content layout; built in the callback.
    new AsyncLayoutInflater(activity).inflate(ResourceIds2.subContentNoticeDialog, null, (view, layoutId, parent) -> {
        showSubContentNotice(notice,dismissListener,view, layoutId, parent);
    });
}

private void showSubContentNotice(ItemLiveNotice notice,DialogInterface.OnDismissListener dismissListener, View root, int layoutId, ViewGroup parent) {
    // Full screen, given as screen width and height in dp.
    Dialog dialog= DialogHelper.createDialog(activity,root, ScreenUtils.getScreenWidthDp(activity), ScreenUtils.getScreenHeightDp(activity));

    TextView titleText=root.findViewById(ResourceIds.dialogTitle);
    if(!TextUtils.isEmpty(notice.title)){
        titleText.setVisibility(View.VISIBLE);
        titleText.setText(notice.title);
    }else {
        titleText.setVisibility(View.GONE);
    }

    TextView noticeText=root.findViewById(ResourceIds.messageText);
    if(!TextUtils.isEmpty(notice.data.content)){
        noticeText.setVisibility(View.VISIBLE);
        setLinkText(noticeText,notice.data.content,notice.data.linkRanges);
    }else {
        noticeText.setVisibility(View.GONE);
    }

    TextView subContentText=root.findViewById(ResourceIds.subContentText);
    if(!TextUtils.isEmpty(notice.data.subContent)){
        subContentText.setVisibility(View.VISIBLE);
        subContentText.setText(notice.data.subContent);
    }else {
        subContentText.setVisibility(View.GONE);
    }

    SVGAImageView imgView=root.findViewById(ResourceIds.contentSvga);
    // imageUrl is handed to Analytics.loadSvga for the SVGA view, without an emptiness check.
    Analytics.INSTANCE.loadSvga(activity, notice.data.imageUrl,imgView);

    ImageView backImg=root.findViewById(ResourceIds.backIcon);
    // The background picture comes from backgroundImage and is hidden when that is empty.
    if(!TextUtils.isEmpty(notice.data.backgroundImage)){
        ImageLoader.loadActivityImage(activity, notice.data.backgroundImage,backImg);
        backImg.setVisibility(View.VISIBLE);
    }else {
        backImg.setVisibility(View.GONE);
    }

    View closeIcon=root.findViewById(ResourceIds.closeIcon);
    if (notice.isHideClose){
        closeIcon.setVisibility(View.GONE);
    }else{
        closeIcon.setVisibility(View.VISIBLE);
    }
    // Posts the close report, then dismisses.
    closeIcon.setOnClickListener(v -> onDialogNoticeClosed(notice, dialog,v));

    TextView actionBt=root.findViewById(ResourceIds.actionButton);
    List<ItemNoticeButton> buttons = notice.buttons;
    // With no buttons, the action view keeps its layout text and has no listener.
    if (buttons != null && buttons.size() > 0) {
        ItemNoticeButton btn=notice.buttons.get(0);
        if (btn != null) {
            actionBt.setText(btn.text);
            actionBt.setOnClickListener(v -> onNoticeButtonAction(btn,dialog,v));
        }
    }

    dialog.getWindow().setDimAmount(0.9f);
    dialog.setCancelable(!notice.data.notCancelAble);
    if (dismissListener!= null) {
        dialog.setOnDismissListener(dismissListener);
    }
    AppEnvUtils.showDialogSafely(dialog,activity);
}


    //18:level-up
    private void showLevelUpNotice(ItemLiveNotice notice,DialogInterface.OnDismissListener dismissListener) {

        if (activity == null || activity.isFinishing() || notice==null || notice.data==null) {
            return;
        }
        // Inflated synchronously.
        View content= activity.getLayoutInflater().inflate(ResourceIds2.levelUpDialog, null);
        Dialog dialog= DialogHelper.createDialog(activity,content, ScreenUtils.getScreenWidthDp(activity), ScreenUtils.getScreenHeightDp(activity));
        TextView titleText=content.findViewById(ResourceIds.titleText);
        if(!TextUtils.isEmpty(notice.title)){
            titleText.setVisibility(View.VISIBLE);
            titleText.setText(notice.title);
        }else {
            titleText.setVisibility(View.GONE);
        }

        TextView noticeText=content.findViewById(ResourceIds.levelContentText);
        if(!TextUtils.isEmpty(notice.data.content)){
            noticeText.setVisibility(View.VISIBLE);
            setLinkText(noticeText,notice.data.content,notice.data.linkRanges);
        }else {
            noticeText.setVisibility(View.GONE);
        }

        // fontIcon must be non-null here. Its level chooses the left and right level images and
        // the front icon resource.
        Analytics.INSTANCE.bindLevelImages(notice.data.fontIcon.level,(ImageView)content.findViewById(ResourceIds.levelIconLeft),(ImageView)content.findViewById(ResourceIds.levelIconRight));
        ((ImageView)content.findViewById(ResourceIds.frontIcon)).setImageResource(Analytics.INSTANCE.levelResId(notice.data.fontIcon.level));
        View effectView=content.findViewById(ResourceIds.frontIconEffect);
        // The bounce runs on the effect view behind the front icon and starts before the dialog is
        // shown.
        ViewAnimator.INSTANCE.playBounceAnimation(effectView);

        // The back animation is loaded only when the back icon URL is an SVGA file. The view
        // becomes visible only on a successful load; a failed load leaves it as the layout had it.
        if(notice.data.backIcon!=null && LogUtils2.isSvgaFile(notice.data.backIcon.url)) {
            SVGAImageView backSvga=content.findViewById(ResourceIds.backIcon);
            SvgaAnimLoader.loadWithListener(activity, notice.data.backIcon.url, new SvgaAnimLoader.LoadCallback() {
                @Override
                public void loadFinished(SVGAVideoEntity videoItem,
                                         SVGADrawable drawable) {
                    backSvga.setVisibility(View.VISIBLE);
                    backSvga.setImageDrawable(drawable);
                    backSvga.startAnimation();
                }
                @Override
                public void loadFailed() {

                }
            });
        }

        if(!TextUtils.isEmpty(notice.data.rewardTitle)){
            ((TextView)content.findViewById(ResourceIds.rewardTitle)).setText(notice.data.rewardTitle);
        }

        View topLine=content.findViewById(ResourceIds.rewardTopLine);
        View bottomLine=content.findViewById(ResourceIds.rewardBottomLine);

        RelativeLayout.LayoutParams apLayourParams= (RelativeLayout.LayoutParams) content.<LinearLayout>findViewById(ResourceIds.buttonLayout).getLayoutParams();

        RecyclerView rewardView=content.findViewById(ResourceIds.rewardList);
        if(notice.data.rewards!=null && notice.data.rewards.size()>0) {
            LinearLayoutManager manager = new LinearLayoutManager(activity);
            manager.setOrientation(LinearLayoutManager.HORIZONTAL);
            rewardView.setLayoutManager(manager);
            rewardView.setHasFixedSize(true);
            // The same adapter as type 20's privilege row, with a different item background
            // drawable.
            rewardView.swapAdapter(new LevelRewardAdapter(notice.data.rewards, DrawableIds.levelRewardBackground),true);
            rewardView.setVisibility(View.VISIBLE);
            topLine.setVisibility(View.VISIBLE);
            bottomLine.setVisibility(View.VISIBLE);
            apLayourParams.topMargin=ScreenUtils.dpToPx(activity,15.0F);
        }else{
            rewardView.setVisibility(View.GONE);
            topLine.setVisibility(View.INVISIBLE);
            bottomLine.setVisibility(View.GONE);
            apLayourParams.topMargin=ScreenUtils.dpToPx(activity,85.0F);
        }

        TextView billingButton=content.findViewById(ResourceIds.bottomButton);
        List<ItemNoticeButton> buttons = notice.buttons;
        if (buttons != null && buttons.size() > 0) {
            ItemNoticeButton btn=notice.buttons.get(0);
            if (btn != null) {
                billingButton.setText(btn.text);
                // The first button routes its action and dismisses. With no buttons, the bottom
                // button only dismisses.
                billingButton.setOnClickListener(v -> onDialogButtonAction(btn,dialog,v));
            }
        }else{
            content.findViewById(ResourceIds.bottomButton).setOnClickListener(v -> dismissTip(dialog,v));
        }

        View closeIcon=content.findViewById(ResourceIds.closeIcon);
        if (notice.isHideClose){
            closeIcon.setVisibility(View.GONE);
        }else{
            closeIcon.setVisibility(View.VISIBLE);
        }
        // Posts the close report, then dismisses.
        closeIcon.setOnClickListener(v -> onLevelUpNoticeClosed(notice, dialog,v));

        dialog.getWindow().setDimAmount(0.9f);
        dialog.setCancelable(!notice.data.notCancelAble);
        if (dismissListener!= null) {
            dialog.setOnDismissListener(dismissListener);
        }
        AppEnvUtils.showDialogSafely(dialog,activity);
    }


    /**
     * The loading overlay for the renew flow. The first call builds an AlertDialog around the
     * inflated view and keeps it. Later calls re-show that stored dialog and ignore the newly
     * inflated view.
     */
    private void showAlertView(Activity activity, View view, int layoutId, ViewGroup parent) {
        if (activity.isFinishing()) return;
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        if (alertDialog == null) {
            alertDialog = builder.setView(view).show();
            // Outside taps cannot close the overlay; the back key still can, because the dialog
            // stays cancelable.
            alertDialog.setCanceledOnTouchOutside(false);
        }else{
            alertDialog.show();
        }
    }

    /**
     * Hides the overlay but keeps the instance, so showAlertView can show it again later.
     */
    private void dismissAlertDialog() {
        if(null != alertDialog && alertDialog.isShowing()){
            alertDialog.dismiss();
        }
    }

    private AlertDialog alertDialog =null;
    /**
     * At most one recharge view is kept; the previous one is destroyed before a new one replaces
     * it.
     */
    private BottomRechargeView payDialog;
    private void purchaseOrRecharge(Activity activity, Dialog mineRenewDialog, ItemStoreGoods item, long mineDiamond, ItemStoreGoodsTimePrice selectTimePrice){
        // Buys directly when the balance covers the selected price, otherwise recharges first. For
        // example, with price 300 a balance of 300 buys at once, while 120 opens the recharge view
        // for 300.
        if (mineDiamond >= selectTimePrice.price) {
            buyRenewal(activity,mineRenewDialog, item.id, selectTimePrice.days);
        } else {
            // The loading overlay is hidden first, so the recharge popup is not shown underneath
            // it.
            dismissAlertDialog();
            BottomPopupWindow popup = new BottomPopupWindow();
            if(payDialog !=null)payDialog.destroy();
            payDialog = new BottomRechargeView(activity, null, 0L, selectTimePrice.price, popup, new BottomRechargeView.RechargeCallback() {
                @Override
                public void success(long money, long diamond) {
                    UsageApiImpl.get().report(activity, "event_recharge_success", GeneralPreference.getUserId(activity));
                    // After a successful recharge the same goods and days are bought, and a
                    // success alert is shown.
                    buyRenewal(activity,mineRenewDialog, item.id, selectTimePrice.days);
                    DialogHelper.showDoubleAlert(activity, activity.getString(StringRes.rechargeSuccessTitle), activity.getString(StringRes.rechargeSuccessMessage), activity.getString(StringRes.ok), "", (dialog1, which) -> dialog1.dismiss(), true);
                }

                @Override
                public void failed() {
                    DialogHelper.showDoubleAlert(activity, activity. getString(StringRes.rechargeFailedTitle), activity. getString(StringRes.rechargeFailedMessage), activity. getString(StringRes.ok), "", (dialog1, which) -> dialog1.dismiss(), true);
                }

                @Override
                public boolean interrupt(String result) {
                    // A non-empty result is treated as an action to open. When opening succeeds,
                    // the popup closes, and the return value tells the recharge view the result
                    // was handled.
                    if (!TextUtils.isEmpty(result)) {
                        boolean success = ActionRouter.startActivityWithFallback(activity, result, null);
                        if (success) {
                            popup.dismiss();
                        }
                        return success;
                    }
                    return false;
                }
            });
            popup.show(activity, payDialog, true);
        }
    }

    private void fetchProfileAndPurchase(Activity activity, Dialog mineRenewDialog, ItemStoreGoods item, ItemStoreGoodsTimePrice selectTimePrice) {
        // Fetches the profile with the stored token to read the current diamond balance.
        BillingApiImpl.getUserProfile(GeneralPreference.getToken(activity), null).subscribe(new Observer<Gson_Result>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(Gson_Result result) {
                // Results that arrive after the activity started finishing are dropped.
                if(activity.isFinishing()){
                    return;
                }

                // Only a non-null result with data continues to the balance check. Otherwise, and
                // on error, nothing else runs.
                if(result != null && result.data != null){
                    ItemUserProfile itemUserProfile = (ItemUserProfile) result.data;
                    purchaseOrRecharge(activity,mineRenewDialog,item,itemUserProfile.diamond,selectTimePrice);
                }
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onComplete() {
            }
        });
    }

    private void buyRenewal(Activity activity, Dialog mineRenewDialog, String goodsID, int days) {
        // Buys the goods for the chosen number of days, tagged with the renew dialog as the
        // source.
        StoreApiImpl.postStoreBuy(goodsID,days, "renew_dialog", 0).subscribe(new Observer<Gson_Result>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Gson_Result result) {
                // A finishing activity or an empty result skips the rest, so the renew dialog
                // stays open.
                if (activity.isFinishing() || result == null || result.data == null) {
                    return;
                }
                // Closing the renew dialog triggers its dismiss listener, which advances the
                // notice queue.
                mineRenewDialog.dismiss();
                if(((ResultStoreBuy) result.data).item!=null) {
                    UsageApiImpl.get().report(activity,"event_mine_renew_buy_success","dialog_" + ((ResultStoreBuy) result.data).item.name);
                }
                ToastUtils.showShort(activity, "Renew Success! Please check in Mine.");
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onComplete() {
                // onComplete hides the loading overlay once the stream ends normally, including
                // after onNext returned early.
                if (activity != null && !activity.isFinishing()) {
                   dismissAlertDialog();
                }
            }
        });
    }

    /**
     * Builds a titled dialog whose width is the screen width minus a dp margin. For example, on a
     * 1080 px screen at density 3 with 50 dp, the width is 1080 - 150 = 930 px.
     */
    private Dialog createTitledDialog(Activity activity, int paddingDp, View root, String titleText) {
        Dialog dialog = new Dialog(activity);
        // Must come before setContentView, because window features cannot be requested once
        // content has been added.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);

        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.width = ScreenUtils.getCachedScreenWidth(activity) - ScreenUtils.dpToPx(activity, paddingDp);
        dialog.getWindow().setAttributes(params);
        dialog.getWindow().setBackgroundDrawableResource(DrawableIds.dialogBackground);

        // The close icon here only dismisses, so it sends no separate close report.
        root.findViewById(ResourceIds.closeIcon).setOnClickListener(v -> {
            dialog.dismiss();
        });
        TextView title = root.findViewById(ResourceIds.dialogTitle);
        title.setText(titleText);

        return dialog;
    }

    /**
     * Builds an untitled dialog with the width converted from dp to px. The height is applied only
     * when positive, so 0 keeps the window default; for example, 274 dp at density 2.75 comes to
     * about 754 px.
     */
    private Dialog createSizedDialog(Activity activity, View root, int widthDp, int heightDp) {
        Dialog dialog= new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);

        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.width = ScreenUtils.dpToPx(activity, widthDp);
        if (heightDp > 0) {
            params.height = ScreenUtils.dpToPx(activity, heightDp);
        }
        dialog.getWindow().setAttributes(params);
        // A default background that several callers then replace with their own drawable or
        // remove.
        dialog.getWindow().setBackgroundDrawableResource(ColorRes.windowBackground);
        return dialog;
    }

    /**
     * Needs notice.data.item to be non-null. Item type 1 shows an optional avatar plus the goods
     * as an SVGA animation or a static image. Type 2 shows a static image. Type 3 shows an
     * animation only when resUrl is an SVGA file. The goods name is set for every type.
     */
    private void bindGoodsPreview(Activity activity,View root,ItemLiveNotice notice) {
        if(notice.data.item.type==1){
            if(!TextUtils.isEmpty(notice.data.imageUrl)) {
                CircleImageView avatar=root.findViewById(ResourceIds.avatarImage);
                if (avatar != null) {
                    avatar.setVisibility(View.VISIBLE);
                    ImageLoader.loadActivityImage(activity, notice.data.imageUrl,avatar);//头像图
                }
            }
            // An SVGA resource becomes visible only once loading succeeds; any other resource URL
            // goes into the static icon view.
            if(LogUtils2.isSvgaFile(notice.data.item.resUrl)) {
                SVGAImageView anim=root.findViewById(ResourceIds.goodsSvga);
                SvgaAnimLoader.loadWithListener(activity, notice.data.item.resUrl , new SvgaAnimLoader.LoadCallback() {
                    @Override
                    public void loadFinished(SVGAVideoEntity videoItem,
                                             SVGADrawable drawable) {
                        anim.setVisibility(View.VISIBLE);
                        anim.setImageDrawable(drawable);
                        anim.startAnimation();
                    }
                    @Override
                    public void loadFailed() {

                    }
                });
            }else{
                ImageView img=root.findViewById(ResourceIds.iconImage);
                img.setVisibility(View.VISIBLE);
                ImageLoader.loadActivityImage(activity, notice.data.item.resUrl,img);
            }
        }else if(notice.data.item.type==2){
            ImageView img=root.findViewById(ResourceIds.iconImage);
            ImageLoader.loadActivityImage(activity, notice.data.item.resUrl,img);
        }else if(notice.data.item.type==3){
            if(LogUtils2.isSvgaFile(notice.data.item.resUrl)) {
                SVGAImageView anim=root.findViewById(ResourceIds.goodsSvga);
                SvgaAnimLoader.loadWithListener(activity, notice.data.item.resUrl, new SvgaAnimLoader.LoadCallback() {
                    @Override
                    public void loadFinished(SVGAVideoEntity videoItem,
                                             SVGADrawable drawable) {
                        anim.setVisibility(View.VISIBLE);
                        anim.setImageDrawable(drawable);
                        anim.startAnimation();
                    }
                    @Override
                    public void loadFailed() {

                    }
                });
            }
        }

        // The goods name is always set, whatever the item type.
        TextView nameTextView=root.findViewById(ResourceIds.goodsName);
        nameTextView.setText(notice.data.item.name);
    }

    /**
     * Each of these small helpers only dismisses the dialog; that dismissal sends the dismiss
     * report and advances the queue.
     */
    private static void dismissDialog(Dialog dialog, View v) {
        dialog.dismiss();
    }

    private static void dismissTip(Dialog dialog, View v) {
        dialog.dismiss();
    }
    private static void dismissWindow(Dialog dialog, View v) {
        dialog.dismiss();
    }

    private static void dismissOverlay(Dialog dialog, View v) {
        dialog.dismiss();
    }
    /**
     * Called after a link tap so the tapped span is not left painted with a highlight colour.
     */
    private void setTransparentHighlight(Context ctx, View v) {
        if (v instanceof TextView) {
            ((TextView) v).setHighlightColor(ctx.getResources().getColor(android.R.color.transparent));
        }
    }

    private static void dismissPopup(Dialog dialog, View v) {
        dialog.dismiss();
    }

    /**
     * Binds the first button as confirm and the second, when present, as cancel, using
     * onConfirmTapped and onCancelTapped. The text, tips and cancel views may be null and are
     * skipped when they are. With three or more buttons the cancel view is left untouched.
     */
    private void bindNoticeButtons(Dialog dialog, ItemLiveNotice notice, View confirmBt, TextView cancelTextView, TextView confirmTextView, TextView tipsTextView) {
        List<ItemNoticeButton> buttons = notice.buttons;
        if (buttons != null && buttons.size() > 0){
            ItemNoticeButton confirm=buttons.get(0);
            confirmBt.setOnClickListener(v -> onConfirmTapped(notice, confirm, dialog,v));
            if (confirmTextView!=null){
                confirmTextView.setText(confirm.text);
            }
            if (tipsTextView!=null){
                if(!TextUtils.isEmpty(confirm.tips)){
                    tipsTextView.setText(confirm.tips);
                }else {
                    tipsTextView.setVisibility(View.GONE);
                }
            }
            if (cancelTextView!=null){
                switch (buttons.size()) {
                    case 1:
                        cancelTextView.setVisibility(View.GONE);
                        break;
                    case 2:
                        ItemNoticeButton cancel=buttons.get(1);
                        cancelTextView.setText(cancel.text);
                        cancelTextView.setOnClickListener(v -> onCancelTapped(notice, cancel, dialog,v));
                        cancelTextView.setVisibility(View.VISIBLE);
                        break;
                }
            }
        }
    }

    /**
     * Sets the loop count, then loads the animation file through GiftCache. On success each
     * ItemSvgaProperty is copied into an NtSvgaProperty and handed to SvgaResourceFetcher to fill
     * the animation's text slots, and playback starts. The view becomes visible only then; on
     * failure it stays as the layout left it.
     */
    private void playAnimation(AnimView view, String url, List<ItemSvgaProperty> list, int defaultLoop) {
        view.setLoop(defaultLoop);
        GiftCache.Loader.loadFromUrl(activity, url, new GiftCache.LoadListener() {
            @Override
            public void loadSuccess(File file) {
                List<NtSvgaProperty> properties = new ArrayList<>();
                if (!CollectionUtils.isEmpty(list)) {
                    for (ItemSvgaProperty item : list) {
                        properties.add(NtSvgaProperty.newBuilder()
                                .setTextKey(item.getTextKey())
                                .setText(item.getText())
                                .setTextColor(item.getTextColor())
                                .setTextSize(item.getTextSize())
                                .build());
                    }
                }
                SvgaResourceFetcher fetcher = new SvgaResourceFetcher(activity, properties);
                view.setFetchResource(fetcher);
                view.startPlay(file);
                view.setVisibility(View.VISIBLE);
            }

            @Override
            public void loadFailed(String msg) {

            }
        });
    }

//1
    private void onTypeOneClosed(ItemLiveNotice notice, Dialog dialog,View view) {
        // Sends the close report for this notice; the dismissal then sends the dismiss report too.
        postNoticeClosed(notice.id);
        dialog.dismiss();
    }
    //2
    private void onIconNoticeClosed(ItemLiveNotice notice, Dialog dialog,View view) {
        postNoticeClosed(notice.id);
        dialog.dismiss();
    }
    //3
    private void onImageNoticeClosed(ItemLiveNotice notice, Dialog dialog,View view) {
        postNoticeClosed(notice.id);
        dialog.dismiss();
    }

    //4
    private void onRenewOptionClicked(Dialog dialog, ItemLiveNotice notice, ItemStoreGoodsTimePrice itemStoreGoodsTimePrice, View view) {
        // The store button closes the dialog and opens the store filtered by the goods type. The
        // renew button keeps the dialog open: it shows the loading overlay, reports the click and
        // starts the profile-then-purchase flow.
        int id=view.getId();
        if (id == ResourceIds.storeButton) {
            dialog.dismiss();
            ActivityStore.start(activity, "", String.valueOf(notice.data.item.type), "true", "renew_notification_dialog");

        } else if (id == ResourceIds.renewButton) {
            // The overlay is inflated asynchronously, so it may appear after the profile request
            // has already been sent.
            showBillingOverlay(activity);
            UsageApiImpl.get().report(activity, "event_mine_renew_click", "dialog_" + notice.data.item.name);
            fetchProfileAndPurchase(activity, dialog, notice.data.item, itemStoreGoodsTimePrice);
        }
    }
    private void showBillingOverlay(Activity activity) {
        new AsyncLayoutInflater(activity).inflate(ResourceIds2.loadingDialog, null, (view, layoutId, parent) -> {
            showAlertView(activity,view,layoutId,parent);
        });
    }

    //19
    private void onCharmNoticeClosed(ItemLiveNotice notice, Dialog dialog,View view) {
        postNoticeClosed(notice.id);
        dialog.dismiss();
    }
    //9
    private void onCloseIconClicked(ItemLiveNotice notice, Dialog dialog,View view) {
        // Acts only when the clicked view has the closeIcon id.
        if (view.getId() == ResourceIds.closeIcon) {
            postNoticeClosed(notice.id);
            dialog.dismiss();
        }
    }

    //7
    private void onCloseIdChecked(ItemLiveNotice notice, Dialog dialog,View view) {
        if (view.getId() == ResourceIds.closeIcon) {
            postNoticeClosed(notice.id);
            dialog.dismiss();
        }
    }

    //12
    private void onLuckyNoticeClosed(ItemLiveNotice notice, Dialog dialog,View view) {
        postNoticeClosed(notice.id);
        dialog.dismiss();
    }

    //12
    private void onSvgaActionClicked(Dialog dialog, ItemLiveNotice notice, View view) {
        // Dismisses before routing, and reads buttons[0] again from the notice. It is wired only
        // when the list is non-empty.
        dialog.dismiss();
        ActionRouter.startActivityWithFallback(activity, notice.buttons.get(0).action, notice.buttons.get(0).defaultAction);
    }

    //21
    private void onFirstButtonClicked(ItemLiveNotice notice, Dialog dialog, View view) {
        List<ItemNoticeButton> buttons = notice.buttons;
        // With no buttons the tap is ignored and the dialog stays open.
        if (buttons != null && !buttons.isEmpty()) {
            ItemNoticeButton btn = buttons.get(0);
            ActionRouter.startActivityWithFallback(activity, btn.action, btn.defaultAction);
            dialog.dismiss();
        }
    }

    private void onNoticeButtonAction(ItemNoticeButton btn, Dialog dialog,View view) {
        // Routes first and dismisses second, the reverse of the type 12 handler.
        ActionRouter.startActivityWithFallback(activity, btn.action, btn.defaultAction);
        dialog.dismiss();
    }

    private void onPopupButtonAction(ItemNoticeButton btn, Dialog dialog,View view) {
        ActionRouter.startActivityWithFallback(activity, btn.action, btn.defaultAction);
        dialog.dismiss();
    }


    private void onAlertButtonAction(ItemNoticeButton btn, Dialog dialog,View view) {
        ActionRouter.startActivityWithFallback(activity, btn.action, btn.defaultAction);
        dialog.dismiss();
    }
    private void onDialogButtonAction(ItemNoticeButton btn, Dialog dialog,View view) {
        ActionRouter.startActivityWithFallback(activity, btn.action, btn.defaultAction);
        dialog.dismiss();
    }

    private void onLevelUpButtonAction(ItemNoticeButton btn, Dialog dialog,View view) {
        ActionRouter.startActivityWithFallback(activity, btn.action, btn.defaultAction);
        dialog.dismiss();
    }

    private void onOkButtonAction(ItemNoticeButton btn, Dialog dialog,View view) {
        ActionRouter.startActivityWithFallback(activity, btn.action, btn.defaultAction);
        dialog.dismiss();
    }

    private void onPrivilegeNoticeClosed(ItemLiveNotice notice, Dialog dialog,View view) {
        postNoticeClosed(notice.id);
        dialog.dismiss();
    }

    private void onDialogNoticeClosed(ItemLiveNotice notice, Dialog dialog,View view) {
        postNoticeClosed(notice.id);
        dialog.dismiss();
    }

    private void onSelectCloseClicked(ItemLiveNotice notice, Dialog dialog,View view) {
        postNoticeClosed(notice.id);
        dialog.dismiss();
    }

    private void onLevelUpNoticeClosed(ItemLiveNotice notice, Dialog dialog,View view) {
        postNoticeClosed(notice.id);
        dialog.dismiss();
    }

    //13
    private void handleButtonAction(ItemNoticeButton button, Dialog dialog, View view) {
        // An empty action closes the dialog whatever the button type, so type 2 buttons without an
        // action never reach buttonListener here. With a non-empty action: type 0 opens it, type 1
        // posts it, and both close only when cancelAble is set. For example, type 1 with
        // cancelAble false posts and leaves the dialog open.
        if (TextUtils.isEmpty(button.action)) {
            dialog.dismiss();
        } else {
            int actionType = button.type;
            if (actionType == 0) {
                ActionRouter.startActivityWithFallback(activity, button.action, button.defaultAction);
                if (button.cancelAble) {
                    dialog.dismiss();
                }
            } else if (actionType == 1) {
                CommonLiveApiImpl.postAction(button.action);
                if (button.cancelAble) {
                    dialog.dismiss();
                }
            } else if (actionType == 2) {
                if(buttonListener!=null){
                    buttonListener.confirmClick(dialog,button);
                }else{
                    dialog.dismiss();
                }
            } else {
                dialog.dismiss();
            }
        }
    }

    //1
    private void onConfirmPressed(ItemLiveNotice notice, ItemNoticeButton button, Dialog dialog,View view){
        // Reports the click as JSON with btnType "confirm" plus the notice type and id, before
        // acting.
        if (activity != null && !activity.isFinishing()){
            Map<String,String> params = new HashMap<>();
            params.put("btnType", "confirm");
            params.put("type", "" + notice.type);
            params.put("id", "" + notice.id);
            String json = new Gson().toJson(params);
            UsageApiImpl.get().report(activity,"event_common_dialog_click", json);
        }
        LogUtils2.debug("PostDebug", "confirm.type : " + button.type);
        int actionType = button.type;
        // Type 0 with an action opens it and closes only if cancelAble is set; type 0 without an
        // action just closes. The view's context is used to start the target.
        if (actionType == 0) {
            if (!TextUtils.isEmpty(button.action)) {
                ActionRouter.startActivityWithFallback(view.getContext(), button.action, button.defaultAction);
                if (button.cancelAble) {
                    dialog.dismiss();
                }
            } else {
                dialog.dismiss();
            }
        } else if (actionType == 1) {
            if (!TextUtils.isEmpty(button.action)) {
                CommonLiveApiImpl.postAction(button.action);
            }
            if (button.cancelAble) {
                dialog.dismiss();
            }
        } else if (actionType == 2) {
            if(buttonListener!=null){
                buttonListener.confirmClick(dialog,button);
            }else{
                dialog.dismiss();
            }
        } else {
            dialog.dismiss();
        }
    }

    //1
    private void onCancelPressed(ItemLiveNotice notice, ItemNoticeButton button, Dialog dialog,View view) {
        // The same rules as the confirm handler, reported with btnType "cancel", and type 2 calls
        // cancelClick.
        if (activity != null && !activity.isFinishing()){
            Map<String,String> params = new HashMap<>();
            params.put("btnType", "cancel");
            params.put("type", "" + notice.type);
            params.put("id", "" + notice.id);
            String json = new Gson().toJson(params);
            UsageApiImpl.get().report(activity,"event_common_dialog_click", json);
        }
        int actionType = button.type;
        if (actionType == 0) {
            if (!TextUtils.isEmpty(button.action)) {
                ActionRouter.startActivityWithFallback(view.getContext(), button.action, button.defaultAction);
                if (button.cancelAble) {
                    dialog.dismiss();
                }
            } else {
                dialog.dismiss();
            }
        } else if (actionType == 1) {
            if (!TextUtils.isEmpty(button.action)) {
                CommonLiveApiImpl.postAction(button.action);
            }
            if (button.cancelAble) {
                dialog.dismiss();
            }
        } else if (actionType == 2) {
            if(buttonListener!=null){
                buttonListener.cancelClick(dialog, button);
            }else{
                dialog.dismiss();
            }
        } else {
            dialog.dismiss();
        }
    }

    //11
    private void onConfirmTapped(ItemLiveNotice notice, ItemNoticeButton button, Dialog dialog,View view){
        // The confirm handler used by bindNoticeButtons. It follows the same action-type rules and
        // report format as onConfirmPressed, without the debug log.
        if (activity != null && !activity.isFinishing()){
            Map<String,String> params = new HashMap<>();
            params.put("btnType", "confirm");
            params.put("type", "" + notice.type);
            params.put("id", "" + notice.id);
            String json = new Gson().toJson(params);
            UsageApiImpl.get().report(activity,"event_common_dialog_click", json);
        }
        int actionType = button.type;
        if (actionType == 0) {
            if (!TextUtils.isEmpty(button.action)) {
                ActionRouter.startActivityWithFallback(view.getContext(), button.action, button.defaultAction);
                if (button.cancelAble) {
                    dialog.dismiss();
                }
            } else {
                dialog.dismiss();
            }
        } else if (actionType == 1) {
            if (!TextUtils.isEmpty(button.action)) {
                CommonLiveApiImpl.postAction(button.action);
            }
            if (button.cancelAble) {
                dialog.dismiss();
            }
        } else if (actionType == 2) {
            if(buttonListener!=null){
                buttonListener.confirmClick(dialog,button);
            }else{
                dialog.dismiss();
            }
        } else {
            dialog.dismiss();
        }
    }

    /**
     * The cancel handler used by bindNoticeButtons, matching onCancelPressed.
     */
    private void onCancelTapped(ItemLiveNotice notice, ItemNoticeButton button, Dialog dialog,View view) {
        if (activity != null && !activity.isFinishing()){
            Map<String,String> params = new HashMap<>();
            params.put("btnType", "cancel");
            params.put("type", "" + notice.type);
            params.put("id", "" + notice.id);
            String json = new Gson().toJson(params);
            UsageApiImpl.get().report(activity,"event_common_dialog_click", json);
        }
        int actionType = button.type;
        if (actionType == 0) {
            if (!TextUtils.isEmpty(button.action)) {
                ActionRouter.startActivityWithFallback(view.getContext(), button.action, button.defaultAction);
                if (button.cancelAble) {
                    dialog.dismiss();
                }
            } else {
                dialog.dismiss();
            }
        } else if (actionType == 1) {
            if (!TextUtils.isEmpty(button.action)) {
                CommonLiveApiImpl.postAction(button.action);
            }
            if (button.cancelAble) {
                dialog.dismiss();
            }
        } else if (actionType == 2) {
            if(buttonListener!=null){
                buttonListener.cancelClick(dialog, button);
            }else{
                dialog.dismiss();
            }
        } else {
            dialog.dismiss();
        }
    }

    /**
     * Wraps the content in a SpannableStringBuilder and, for each link range, adds a click span,
     * bold and a colour over [from, to). For example, from 4 to 8 over "Tap here now" marks
     * "here". The offsets must lie within the text, or setSpan throws. A null view does nothing.
     */
    private void setLinkText(TextView view, String content, List<ItemLinkRange> linkRanges) {
        if (view != null) {
            final SpannableStringBuilder content2 = new SpannableStringBuilder(content);
            if (linkRanges != null && linkRanges.size() > 0) {
                for(ItemLinkRange link: linkRanges) {
                    content2.setSpan(new LinkTextSpan() {
                        @Override
                        public void onClick(View widget) {
                            ActionRouter.startActivityWithFallback(widget.getContext(), link.action, link.defaultAction);
                            setTransparentHighlight(widget.getContext(),widget);
                        }
                    }, link.from, link.to, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    content2.setSpan(new StyleSpan(Typeface.BOLD), link.from, link.to, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    // link.color is used as a colour int as given.
                    content2.setSpan(new ForegroundColorSpan(link.color), link.from, link.to, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
            view.setText(content2);
            // LinkMovementMethod is what lets the click spans receive taps; without it they would
            // render but not respond.
            view.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    /**
     * Fire-and-forget close report, sent by the close icons in addition to the dismiss report that
     * follows every dismissal.
     */
    private void postNoticeClosed(long id) {
        CommonLiveApiImpl.postNoticeClose(id).subscribe();
    }

    /**
     * 系统 Notice 按钮点击回调接口，由 type 为 2 的按钮触发。
     */
    public interface NoticeButtonListener {
        /**
         * 确认按钮点击回调
         *
         * @param dialog 当前弹窗
         * @param button ItemNoticeButton 数据
         */
        void confirmClick(Dialog dialog, ItemNoticeButton button);

        /**
         * 取消按钮点击回调
         *
         * @param dialog 当前弹窗
         * @param button ItemNoticeButton 数据
         */
        void cancelClick(Dialog dialog, ItemNoticeButton button);
    }

    /**
     * showNotice calls this after the builder returns, which for async types is before the dialog
     * appears on screen.
     */
    public interface NoticeDisplayListener {
        void onNoticeDisplayed(long noticeId);
    }

}
