/*
 * Static helpers for screens: keeping local follow records in step, starting the login, locked and
 * store pages, sending a server report, and showing a chain of rating dialogs. followingChanged
 * and disfollowingChanged notify FollowFragment observers, rewrite the FollowingDao row for the
 * current user, and update the application's pendingItems collection, which
 * isFollowByNativeFollowingList reads. popRateAppDialog leads by rating to popRateAppDialog2, to
 * the store, or to popGuideToWhatsAppDialog; each dialog inflates its layout asynchronously and
 * returns early if the activity is finishing.
 */
package com.norterix.amo.model;

import app.util.PrefsHelper;
import app.util.StringUtils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LevelListDrawable;
import android.net.Uri;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.norterix.amo.MamuApp;
import com.norterix.amo.R;
import com.norterix.amo.model.db.FollowingDao;
import com.norterix.amo.model.db.FollowingTable;
import com.norterix.amo.model.gson.Gson_Result;
import com.norterix.amo.model.item.ItemConfigHotPost;
import com.norterix.amo.model.retrofit.ReportServerApi;
import com.norterix.amo.ui.activity.ActivityLocked;
import com.norterix.amo.ui.activity.ActivityLogin;
import com.norterix.amo.ui.activity.ActivityMainPage;
import com.norterix.amo.ui.activity.AppConfig;
import com.norterix.amo.ui.fragment.FollowFragment;
import com.prilelor.base.model.gson.Gson_S;
import com.prilelor.elrorio.model.common.CommonLiveApiImpl;
import com.prilelor.elrorio.model.useage.UsageApiImpl;
import com.prilelor.elrorio.ui.activity.ActivityWebViewNormal;
import com.prilelor.elrorio.ui.base.view.DialogHelper;
import com.prilelor.elrorio.utils.ImageLoader;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import androidx.asynclayoutinflater.view.AsyncLayoutInflater;

import app.res.DrawableIds;

public class ActivityUtils {

    /**
     * Default from extra used by the one-argument gotoLoginActivity.
     */
    public static final String NEED_LOGIN_CASE_SERVER = "server_response_need_login";
    public static final String RTM_ATTENTION_LOGOUT = "rtm_attention_logout";

    /**
     * 关注状态发生变化
     */
    public static void followingChanged(Context context, final FollowingDao _followingDao,
                                        final String followingUid) {
        // 更新关注/主页
        FollowFragment.notifyAllObserverable(followingUid, true);

        // 更新数据库
        final FollowingDao followingDao = _followingDao == null ? new FollowingDao(
                context) : _followingDao;
        // Observers are told before the database changes. A null dao is replaced by a new one on
        // context, and any row for this pair is deleted before the new one is inserted, so a
        // repeated follow leaves a single row.
        FollowingTable ft = new FollowingTable();
        // The row belongs to the user id that UserManager currently reports.
        String uid = UserManager.getInstance(context).getUserId();
        ft.followingUid = followingUid;
        ft.nativeUid = uid;
        followingDao.deleteByUid(followingUid, uid);
        followingDao.create(ft);

        // The application context must be MamuApp or this cast throws; pendingItems is what
        // isFollowByNativeFollowingList reads.
        MamuApp mApp = (MamuApp) context.getApplicationContext();
		mApp.pendingItems.add(followingUid);
    }

    /**
     * Mirrors followingChanged: tells observers with false, deletes the pair's row without
     * inserting, and drops the uid from pendingItems.
     */
    public static void disfollowingChanged(Context context, final FollowingDao _followingDao,
                                           final String followingUid) {
        FollowFragment.notifyAllObserverable(followingUid, false);

        // 更新数据库
        final FollowingDao followingDao = _followingDao == null ? new FollowingDao(
                context) : _followingDao;
        String uid = UserManager.getInstance(context).getUserId();
        followingDao.deleteByUid(followingUid, uid);

        MamuApp mApp = (MamuApp) context.getApplicationContext();
        mApp.pendingItems.remove(followingUid);
    }

    /**
     * Answers from pendingItems only, not from the database; an empty collection gives false.
     */
    public static boolean isFollowByNativeFollowingList(Context context, String uid) {
        MamuApp mApp = (MamuApp) context.getApplicationContext();
        if (mApp.pendingItems.size() > 0)
            return mApp.pendingItems.contains(uid);
        return false;
    }

    /**
     * If no app handles the market link, startActivity throws, the reward flag is cleared, and
     * nothing opens; the flag is set only after the launch succeeds.
     */
    public static void rateApp(Context context, boolean hasReward) {
        try {
            Uri link = Uri.parse("market://details?id=" + context.getPackageName());
            Intent intent = new Intent(Intent.ACTION_VIEW, link);
            context.startActivity(intent);
            ActivityMainPage.rateRewardPending = hasReward;
        } catch (Exception e) {
            ActivityMainPage.rateRewardPending = false;
        }
    }

    /**
     * NEW_TASK lets a non-activity context start it; any failure is ignored.
     */
    public static void gotoLockedActivity(Context context) {
        try {
            Intent intent = new Intent(context, ActivityLocked.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
        }
    }

    /**
     * Unlike gotoLockedActivity, the login starters catch nothing, so a failed start reaches the
     * caller.
     */
    public static void gotoLoginActivity(Context context) {
        Intent intent = new Intent(context, ActivityLogin.class);
        intent.putExtra("from", NEED_LOGIN_CASE_SERVER);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void gotoLoginActivity(Context context, String from) {
        Intent intent = new Intent(context, ActivityLogin.class);
        intent.putExtra("from", from);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * The result and any error are ignored, and the Disposable is not kept, so the call cannot be
     * canceled from here.
     */
    public static void reportServerCommon(String type1,String type2,String content) {
        ReportServerApi.getReportCommon(type1,type2,content).subscribe(new Observer<Gson_Result<String>>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(Gson_Result<String> result) {
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onComplete() {
            }
        });
    }

    public static void gotoLoginActivity(Context context, String from, String type) {
        Intent intent = new Intent(context, ActivityLogin.class);
        intent.putExtra("from", from);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    /**
     * Returns whatever Gson_S.fromJson produces for the message as an ItemConfigHotPost.
     */
    public static ItemConfigHotPost parseConfigHot(String jsonMsg) {
        return Gson_S.fromJson(jsonMsg, new TypeToken<ItemConfigHotPost>() {
        }.getType());
    }

    /**
     * Returns at once if the activity is finishing or either argument is null; the layout is
     * inflated off the main thread and the dialog is built in the callback.
     */
    public static void popRateAppDialog(final Activity activity, final Context context, final boolean hasReward) {
        if (activity == null || activity.isFinishing() || context == null) return;

        final int layout = R.layout.dialog_rate_app;
        new AsyncLayoutInflater(activity).inflate(layout, null, (view, type, stringStringMap) -> {

            final Dialog dialog = DialogHelper.createDialog(activity, view,
                            274,
                            0);
            dialog.getWindow().setBackgroundDrawableResource(R.drawable.bg_dialog);
            RatingBar ratingBar = view.findViewById(R.id.rating_bar);
            ImageView ivRate = view.findViewById(R.id.iv_rate);
            ImageLoader.loadResourceForActivity(activity,DrawableIds.RATE_APP_IMAGE,ivRate);
            view.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            // Fires on any rating change and reports it. Only ratings above 4, such as 4.5 or 5,
            // go on, to the reward dialog or straight to the store; 4 and below open the feedback
            // dialog. This dialog closes in every case.
            ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
                @Override
                public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                    UsageApiImpl.get().report(activity, "event_rate_us_dialog_rating", "" + rating);
                    if (rating > 4) {
                        if (hasReward)
                            popRateAppDialog2(activity,context);
                        else
                            rateApp(context,false);
                    } else {
                        popGuideToWhatsAppDialog(activity, context);
                    }
                    dialog.dismiss();
                }
            });
            // The show event is reported just before the dialog appears.
            UsageApiImpl.get().report(activity, "event_rate_us_dialog_show", "");
            dialog.show();
        });
    }

    /**
     * Ignores the img source and returns the same bitmap for every tag; with a null bitmap it
     * returns an empty drawable that draws nothing.
     */
    public static class HtmlLocalImageGetter implements Html.ImageGetter {
        private Bitmap resource;
        private Context context;

        public HtmlLocalImageGetter(Context context, Bitmap bitmap) {
            this.resource = bitmap;
            this.context = context;
        }

        public Drawable getDrawable(String source) {
            // Level 1 is the only level mapped, so setLevel(1) selects the bitmap, sized by its
            // pixel width and height.
            LevelListDrawable d = new LevelListDrawable();
            if (resource != null) {
                BitmapDrawable bd = new BitmapDrawable(context
                        .getResources(), resource);
                d.addLevel(1, 1, bd);
                d.setBounds(0, 0, resource.getWidth(), resource
                        .getHeight());
                d.setLevel(1);
            }
            return d;
        }
    }

    /**
     * Same guard and asynchronous inflation as popRateAppDialog.
     */
    public static void popRateAppDialog2(final Activity activity, final Context context) {
        if (activity == null || activity.isFinishing() || context == null) return;

        final int layout = R.layout.dialog_rate_app_reward;
        new AsyncLayoutInflater(activity).inflate(layout, null, (view, type, stringStringMap) -> {

            final Dialog dialog = DialogHelper.createDialog(activity, view,
                    274,
                    0);
            dialog.getWindow().setBackgroundDrawableResource(R.drawable.bg_dialog);

            // The tip is the start text, an inline image, then the end text; the img tag's source
            // is ignored by HtmlLocalImageGetter.
            SpannableStringBuilder sb = new SpannableStringBuilder(
                    activity.getString(R.string.rate_reward_tip_start));
            Bitmap bitmap = BitmapFactory.decodeResource(activity.getResources(), R.drawable.ic_rate_reward);
            Spanned span = Html.fromHtml("<img src='a'/>", new HtmlLocalImageGetter(activity, bitmap), null);
            sb.append(span);
            sb.append(activity.getString(R.string.rate_reward_tip_end));
            TextView tvFeedback = view.findViewById(R.id.tv_feedback);
            tvFeedback.setText(sb);
            //设置监听
            final View.OnClickListener listener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int id = v.getId();
                    if (id == R.id.iv_close) {
                        dialog.dismiss();
                    } else if (id == R.id.tv_not_now) {
                        UsageApiImpl.get().report(activity, "event_rate_us_dialog_click", "not_now_rate");
                        dialog.dismiss();
                    } else if (id == R.id.tv_confirm) {
                        UsageApiImpl.get().report(activity, "event_rate_us_dialog_click", "rate_app");
                        // rateApp with true sets the reward flag only if the store opens;
                        // rate5Request is sent regardless, its errors only printed, and the dialog
                        // then closes.
                        rateApp(context,true);
                        CommonLiveApiImpl.rate5Request().subscribe(result -> {
                        }, e -> e.printStackTrace());
                        dialog.dismiss();
                    }
                }
            };
            view.findViewById(R.id.iv_close).setOnClickListener(listener);
            view.findViewById(R.id.tv_not_now).setOnClickListener(listener);
            view.findViewById(R.id.tv_confirm).setOnClickListener(listener);

            dialog.show();
        });
    }

    /**
     * Same guard and asynchronous inflation as the other dialogs.
     */
    public static void popGuideToWhatsAppDialog(final Activity activity, final Context context) {
        if (activity == null || activity.isFinishing() || context == null) return;

        final int layout = R.layout.dialog_feedback_guide;
        new AsyncLayoutInflater(activity).inflate(layout, null, (view, type, stringStringMap) -> {

            final Dialog dialog = DialogHelper.createDialog(activity, view,
                    274,
                    0);
            dialog.getWindow().setBackgroundDrawableResource(R.drawable.bg_dialog);
            //设置监听
            final View.OnClickListener listener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int id = v.getId();
                    if (id == R.id.iv_close) {
                        dialog.dismiss();
                    } else if (id == R.id.tv_not_now) {
                        UsageApiImpl.get().report(activity, "event_rate_us_dialog_click", "not_now_send");
                        dialog.dismiss();
                    } else if (id == R.id.tv_confirm) {
                        // The dialog closes before the feedback page opens.
                        dialog.dismiss();
                        UsageApiImpl.get().report(activity, "event_rate_us_dialog_click", "send_feedback");
                        // The external view intent is used only when isCanFeedback returns false
                        // and FEEDBACK_URL is set; otherwise the in-app web view opens
                        // ActivityMainPage.FEEDBACK_PAGE, or a built-in page when that is blank.
                        if (!PrefsHelper.isCanFeedback(activity.getApplicationContext(), true) && !StringUtils.isBlank(AppConfig.FEEDBACK_URL)) {
                            Intent intent = new Intent(Intent.ACTION_VIEW);
                            intent.setData(Uri.parse(AppConfig.FEEDBACK_URL));
                            activity.startActivity(intent);
                        } else {
                            ActivityWebViewNormal.start(activity, StringUtils.isBlank(ActivityMainPage.FEEDBACK_PAGE) ? "https://feedback.example/fe-feedback/index.html" : ActivityMainPage.FEEDBACK_PAGE, activity.getString(R.string.feedback), "false", "false");
                        }

                    }
                }
            };
            view.findViewById(R.id.iv_close).setOnClickListener(listener);
            view.findViewById(R.id.tv_not_now).setOnClickListener(listener);
            view.findViewById(R.id.tv_confirm).setOnClickListener(listener);


            dialog.show();
        });
    }
}
