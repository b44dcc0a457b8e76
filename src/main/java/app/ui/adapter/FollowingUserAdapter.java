/*
 * Lists followed users and runs a two-step pairing flow from each row's follow button. A tap posts
 * a relation check for that user's funid. If the check succeeds with data, a confirm dialog is
 * built from the response, and confirming it posts a relation bind. The bind result can show a
 * success dialog, open the store or queue a notice. Both network results are handled against the
 * Activity taken from the row. Each handler returns early if that Activity is null or finishing,
 * or if the result is null. A row shows either a plain ID or an animated charm ID, depending on
 * whether charmId is empty.
 */
package app.ui.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.cards.GameNoticeHolder;
import app.notice.NoticeDialogManager;
import app.res.DrawableIds;
import app.res.ResourceIds;
import app.res.ResourceIds2;
import app.res.StringRes;

import com.norterix.amo.model.gson.Gson_Result;
import com.prilelor.elrorio.model.bean.ItemFollowingUser;
import com.prilelor.elrorio.model.bean.ItemLiveNotice;
import com.prilelor.elrorio.model.bean.ResultCpCheck;
import com.prilelor.elrorio.model.user.UserApiImpl;
import com.prilelor.elrorio.ui.activity.ActivityStore;
import de.hdodenhof.circleimageview.CircleImageView;
import com.prilelor.elrorio.ui.base.view.DialogHelper;
import com.prilelor.elrorio.utils.GeneralPreference;
import com.prilelor.elrorio.utils.ImageLoader;
import com.prilelor.elrorio.utils.SpannableTextUtils;
import com.prilelor.elrorio.utils.SvgaCache;
import com.prilelor.elrorio.utils.ToastUtils;
import com.prilelor.uikit.svgaplayer.SVGADrawable;
import com.prilelor.uikit.svgaplayer.SVGAImageView;
import com.prilelor.uikit.svgaplayer.SVGAVideoEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class FollowingUserAdapter extends RecyclerView.Adapter {
    /**
     * getData returns this same list object rather than a copy. Changes a caller makes to it are
     * seen by the adapter, but they are not redrawn until the adapter is notified.
     */
    private List<ItemFollowingUser> items = new ArrayList<>();

    @Override
    public FollowingUserAdapter.FollowingViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View itemView = inflater.inflate(ResourceIds2.item_following_user,parent,false);
        return new FollowingViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((FollowingViewHolder)holder,position);
    }

    public void bindItem(FollowingViewHolder holder, int position) {
        ItemFollowingUser item = items.get(position);
        // A null item is left unbound: no text, visibility or click listener is set for that row.
        if (item != null) {
            holder.nameText.setText(item.userName);
            ImageLoader.loadImageWithFade(holder.itemView.getContext(), item.faceImgUrl, holder.avatar);
            // An empty or null charmId shows "ID: <funid>" and hides the charm layout. Otherwise
            // the plain ID is hidden, and the charm number is shown over an SVGA animation.
            if (TextUtils.isEmpty(item.charmId)) {
                holder.idText.setText(String.format("ID: %s", item.funid));
                holder.idText.setVisibility(View.VISIBLE);
                holder.charmLayout.setVisibility(View.GONE);
            } else {
                holder.idText.setVisibility(View.GONE);
                holder.charmLayout.setVisibility(View.VISIBLE);
                SVGAImageView svgaImageView = holder.charmLayout.findViewById(ResourceIds.charm_svga);
                // Loads the animation by asset name through SvgaCache. The listener starts
                // playback once the animation is ready, and a failed load leaves the view as it
                // was.
                SvgaCache.preload(holder.itemView.getContext(), "custom_number.svga", new SvgaCache.LoadListener() {
                    @Override
                    public void loadFinished(SVGAVideoEntity entity, SVGADrawable drawable) {
                        svgaImageView.setImageDrawable(drawable);
                        svgaImageView.startAnimation();
                    }

                    @Override
                    public void loadFailed() {

                    }
                });

                ((TextView) holder.charmLayout.findViewById(ResourceIds.charm_id)).setText(item.charmId);
            }
            // Set on every bind so the button acts on the item currently shown in the row.
            holder.followButton.setOnClickListener(view -> {
                onFollowClick(holder, item, view);
            });
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void appendData(List<ItemFollowingUser> list) {
        items.addAll(list);
        notifyDataSetChanged();
    }

    public void setData(List<ItemFollowingUser> list) {
        items.clear();
        items.addAll(list);
        notifyDataSetChanged();
    }

    public List<ItemFollowingUser> getData() {
        return items;
    }

    private void onFollowClick(FollowingViewHolder holder, ItemFollowingUser item, View view) {
        // The row's context is used as an Activity, because the result handlers check isFinishing
        // and show dialogs and toasts on it.
        Activity activity = (Activity) holder.itemView.getContext();
        checkRelation(activity, item);
    }

    private void checkRelation(final Activity activity, final ItemFollowingUser item) {
        // The result is handled on success. An error is only printed by logError, so the user sees
        // nothing.
        UserApiImpl.postRelationCheck(String.valueOf(item.funid), "1")
                .subscribe(result -> handleCheckResult(activity, item, result), e -> logError(e));
    }

    private void handleCheckResult(Activity activity, ItemFollowingUser item, Gson_Result<ResultCpCheck> result) {
        if (activity == null || activity.isFinishing() || result == null) {
            return;
        }

        // The confirm dialog appears only for an ok result that has data. The server message is
        // shown as a toast in every case where it is non-empty, including failures.
        if (result.isOk() && result.data != null) {
            showCpDialog(activity, result.data, item);
        }

        if (!TextUtils.isEmpty(result.message)) {
            ToastUtils.showShort(activity, result.message);
        }
    }

    private void showCpDialog(Activity activity, ResultCpCheck cpCheck, ItemFollowingUser item) {
        View view = activity.getLayoutInflater().inflate(ResourceIds2.dialog_cp_bind, null);
        // The dialog is shown first and its content views are filled in afterwards, on the same
        // inflated view.
        Dialog dialog = DialogHelper.createDialog(activity, view, 300, 0);
        dialog.show();

        TextView textView = view.findViewById(ResourceIds.dialog_content);
        String cpPrefix = activity.getString(StringRes.cp_bind_message);
        // Locale.US makes the diamond count format the same way on every device locale.
        String cpMessage = String.format(Locale.US, cpPrefix, cpCheck.diamonds);
        // Splits the message at the "/img/" marker to place an icon inline. For example, "A/img/B"
        // gives "A", then the icon, then "B". Only the first two parts are used, and a message
        // without the marker is shown whole.
        String[] parts = cpMessage.split("/img/");
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        if (parts.length > 1) {
            // Each text piece goes through colorFirstAndSecondMatch with the diamond count and
            // "CP", using #FF9902 as the highlight color.
            spannableStringBuilder.append(SpannableTextUtils.colorFirstAndSecondMatch(parts[0], cpCheck.diamonds, "CP", Color.parseColor("#FF9902")));
            final Bitmap bitmap = BitmapFactory.decodeResource(activity.getResources(), DrawableIds.cp_dialog_icon);

            // Html.fromHtml turns the img tag into an image span whose drawable is supplied by the
            // BitmapImageGetter built from the decoded bitmap.
            spannableStringBuilder.append(Html.fromHtml("<img src='a'/>", new GameNoticeHolder.BitmapImageGetter((Activity)activity,bitmap), null));
            spannableStringBuilder.append(SpannableTextUtils.colorFirstAndSecondMatch(parts[1], cpCheck.diamonds, "CP", Color.parseColor("#FF9902")));
        } else {
            spannableStringBuilder.append(SpannableTextUtils.colorFirstAndSecondMatch(cpMessage, cpCheck.diamonds, "CP", Color.parseColor("#FF9902")));
        }
        textView.setText(spannableStringBuilder);

        TextView relationNameText = view.findViewById(ResourceIds.relation_name);
        relationNameText.setText(activity.getString(StringRes.cp_bind_title));

        ImageView avatar0 = view.findViewById(ResourceIds.my_avatar);
        ImageView avatar1 = view.findViewById(ResourceIds.target_avatar);
        // The left avatar is the current user's stored head URL and the right avatar is the
        // followed user's.
        ImageLoader.loadImageWithFade(activity, GeneralPreference.getUserHeadUrl(activity), avatar0);
        ImageLoader.loadImageWithFade(activity, item.faceImgUrl, avatar1);

        SVGAImageView iconImageView = view.findViewById(ResourceIds.relation_icon);
        SvgaCache.loadInto(activity, cpCheck.relationIcon, iconImageView);

        view.findViewById(ResourceIds.cancel).setOnClickListener((v) -> {
            dismissDialog(dialog, v);
        });

        // Confirm starts the bind request and closes the dialog right away, without waiting for
        // the bind result.
        view.findViewById(ResourceIds.confirm).setOnClickListener((v) -> {
            onConfirmFollow(activity, item, dialog, v);
        });
    }

    /**
     * The bind uses the same funid string form that the relation check sent.
     */
    private void onConfirmFollow(Activity activity, ItemFollowingUser item, Dialog dialog, View v) {
        bindRelation(activity, String.valueOf(item.funid));
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    private static void dismissDialog(Dialog dialog, View v) {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * Sends the same fixed "1" argument as the relation check. Errors are only printed.
     */
    private void bindRelation(Activity activity, String funId) {
        UserApiImpl.postRelationBind(funId, "1")
                .subscribe(result -> handleBindResult(activity, result), e -> logError(e));
    }

    private static void logError(Throwable e) {
        e.printStackTrace();
    }

    private void handleBindResult(Activity activity, Gson_Result<?> result) {
        if (activity == null || activity.isFinishing() || result == null) {
            return;
        }

        // An ok result shows the success dialog. A code of -99 instead opens the store with the
        // fixed arguments shown.
        if (result.isOk()) {
            showBuyDialog(activity);
        } else if (result.code == -99) {
            ActivityStore.start(activity, "", "11", "false", "user_page_buy");
        }

        // This check is separate from the ok/-99 branch. A code of -100 with data queues that data
        // as an ItemLiveNotice in a new NoticeDialogManager.
        if (result.code == -100 && result.data != null) {
            NoticeDialogManager dialogManager = new NoticeDialogManager(activity);
            dialogManager.enqueueNotice((ItemLiveNotice) result.data);
        }

        // Any non-empty message is shown as a toast after the branches above, whatever the
        // outcome.
        if (!TextUtils.isEmpty(result.message)) {
            ToastUtils.showShort(activity, result.message);
        }
    }

    /**
     * Shows the success layout, whose only button closes the dialog.
     */
    private void showBuyDialog(Activity activity) {
        View view = activity.getLayoutInflater().inflate(ResourceIds2.dialog_cp_bind_success, null);
        Dialog dialog = DialogHelper.createDialog(activity, view, 300, 0);
        dialog.show();

        view.findViewById(ResourceIds.confirm).setOnClickListener((v) -> {
            closeDialog(dialog, v);
        });
    }

    private static void closeDialog(Dialog dialog, View v) {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * Caches the row views once, in package-private fields that bindItem reads directly.
     */
    static class FollowingViewHolder extends RecyclerView.ViewHolder {
        TextView nameText;
        CircleImageView avatar;
        TextView followButton;
        View charmLayout;
        TextView charmText;
        TextView idText;

        public FollowingViewHolder(View itemView) {
            super(itemView);
            nameText = itemView.findViewById(ResourceIds.name);
            idText = itemView.findViewById(ResourceIds.user_id);
            avatar = itemView.findViewById(ResourceIds.avatar);
            followButton = itemView.findViewById(ResourceIds.follow_button);
            charmLayout = itemView.findViewById(ResourceIds.charm_layout);
            charmText = itemView.findViewById(ResourceIds.charm_id);
        }
    }
}
