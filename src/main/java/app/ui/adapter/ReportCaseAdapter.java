/*
 * Lists reported users and rooms for review, and sends each reviewer action to
 * ReportRoomApiImpl.postReportHandle. An unchecked case shows "Check": a click posts action 2, and
 * on success it marks the item checked and opens the reported room or user page. A checked case
 * shows "Finish", which asks for confirmation and then posts action 3, removing the item on
 * success. Tapping the avatar posts action 4 and navigates without changing the item. One item
 * list is shared by binding and the request callbacks, and setData replaces it while appendData
 * extends it.
 */
package app.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.res.DrawableIds;
import app.res.ResourceIds;
import app.res.ResourceIds2;
import app.res.StringIds;

import com.airbnb.lottie.LottieAnimationView;
import com.norterix.amo.model.gson.Gson_Result;
import com.prilelor.elrorio.model.liveroom.roominfo.ReportCaseInfo;
import com.prilelor.elrorio.model.liveroom.roominfo.ReportRoomApiImpl;
import com.prilelor.elrorio.model.liveroom.roominfo.ResultReportCase;
import com.prilelor.elrorio.ui.ElroRioApplication;
import de.hdodenhof.circleimageview.CircleImageView;
import com.prilelor.elrorio.ui.base.view.DialogHelper;
import com.prilelor.elrorio.utils.ImageLoader;
import com.prilelor.elrorio.utils.GameMessageUtils;
import com.prilelor.elrorio.utils.TimeFormatter;
import com.prilelor.elrorio.utils.ToastUtils;

import actionrouter.ActionRouter;
import actionrouter.AppNavigator;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class ReportCaseAdapter extends RecyclerView.Adapter {

    /**
     * Holds ReportCaseInfo objects; bindItem casts every entry, and deleteReport finds entries
     * through contains and remove, which compare with equals.
     */
    private List items = new ArrayList();

    /**
     * 上报结案处理
     */
    private void submitReport(final Activity activity, final int reportType, final String uid, String id, int action, final Runnable runnable) {

        // Only an ok result runs the runnable and then navigates; a failed result with a message
        // shows it as a toast, and a failed result without a message does nothing.
        ReportRoomApiImpl.postReportHandle(reportType, id, action)
                .subscribe(new Observer<Gson_Result>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Gson_Result data) {
                        onResult(data);

                    }

                    public void onResult(Gson_Result data) {
                        if (data.isOk()) {
                            if (runnable != null) {
                                // The runnable runs before navigation, so for a Check click the
                                // item is already marked checked when the new screen opens.
                                runnable.run();
                            }
                            // A non-empty roomId in the response opens that room; otherwise the
                            // reported user's page opens with the uid passed in.
                            if (data.data!=null&&!TextUtils.isEmpty(((ResultReportCase) data.data).roomId)) {
                                GameMessageUtils.openRoomSimple(activity, ((ResultReportCase) data.data).roomId, "report_check_case");
                            } else {
                                AppNavigator.openUserPage(activity,
                                        uid, "report_check_case", "");
                            }

                        } else if (data.message != null) {
                            ToastUtils.showShort(ElroRioApplication.getApplication(), data.message);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Request errors show the throwable's message, or "Request failed" when it
                        // has none.
                        ToastUtils.showShort(ElroRioApplication.getApplication(),
                                e.getMessage() != null ? e.getMessage() : "Request failed");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 删除结案项
     */
    private void deleteReport(int reportType, String id, int action, ReportCaseInfo info) {

        ReportRoomApiImpl.postReportHandle(reportType, id, action)
                .subscribe(new Observer<Gson_Result>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(Gson_Result data) {
                        // The item is removed only if it is still in the list, because setData may
                        // have replaced the list while the request was pending.
                        if (items != null && items.contains(info)) {
                            if (data.isOk()) {
                                items.remove(info);
                                notifyDataSetChanged();
                            }
                        }
                        // The server message is shown on success as well as on failure.
                        if (data.message != null) {
                            ToastUtils.showShort(ElroRioApplication.getApplication(), data.message);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.showShort(ElroRioApplication.getApplication(),
                                e.getMessage() != null ? e.getMessage() : "Request failed");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    private void showConfirmDialog(Activity activity, int reportType, String id, int action, ReportCaseInfo info) {
        DialogHelper.showConfirmAlert(
                activity,
                "Are you sure finish this item?",
                activity.getString(StringIds.confirm), activity.getString(StringIds.cancel),
                (dialog, which) -> onConfirmDialogClick(reportType, id, action, info, dialog, which),
                true);
    }

    private void onConfirmDialogClick(int reportType, String id, int action, ReportCaseInfo info, DialogInterface dialog, int which) {
        // Only the positive and negative buttons are handled, and any other button code leaves the
        // dialog open.
        switch (which) {
            case DialogInterface.BUTTON_NEGATIVE:
                dialog.dismiss();
                break;
            case DialogInterface.BUTTON_POSITIVE:
                // This only starts the request; the item is removed later, in deleteReport's
                // callback, and only if the server answers ok.
                deleteReport(reportType, id, action, info);
                dialog.dismiss();
                break;
        }

    }

    public void appendData(List datas) {
        items.addAll(datas);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The cast holds because onCreateViewHolder only ever creates ReportCaseViewHolder.
        bindItem((ReportCaseViewHolder) holder, position);
    }

    public void bindItem(ReportCaseViewHolder holder, final int position) {

        // The position must be within the list, or get throws.
        final ReportCaseInfo item = (ReportCaseInfo) items.get(position);
        Context context = holder.itemView.getContext();


        // type 2 is a reported room, anything else a reported user
        if (item.type == 2) {
            ImageLoader.loadImage(context, item.posterUrl, holder.avatar);
            // For roomId "123" and language "en" this reads "Room id: 123(en)".
            String roomIdStr = String.format(Locale.US, "Room id: %s(%s)", item.roomId, item.language);
            holder.idText.setText(roomIdStr);
        } else {
            ImageLoader.loadImage(context, item.avatar, holder.avatar);
            String idStr = String.format(Locale.US, "Maza id: %s(%s)", item.id, item.language);
            holder.idText.setText(idStr);
        }


        holder.nameText.setText(item.name);
        String scoreStr = "Score:" + item.score;
        holder.scoreText.setText(scoreStr);
        // The last report time is formatted with the pattern dd/MM HH:mm, that is, day/month and
        // 24-hour time.
        String lastReportStr = "Last Report:" + TimeFormatter.formatDate(item.lastReportTime, new SimpleDateFormat("dd/MM HH:mm",
                Locale.US));
        holder.lastReportText.setText(lastReportStr);
        holder.listTypeText.setText(item.listType);
        // The comparison ignores case, so "Urgent" is also red. Every other type resets the color
        // to dark grey, which matters because holders are reused.
        if ("urgent".equalsIgnoreCase(item.listType)) {
            holder.listTypeText.setTextColor(Color.parseColor("#d9001b"));
        } else {
            holder.listTypeText.setTextColor(Color.parseColor("#333333"));
        }

        // An empty recordAction hides the link. Otherwise it is underlined, and a click passes
        // recordAction to ActionRouter as both the action and its fallback.
        if (TextUtils.isEmpty(item.recordAction)) {
            holder.recordText.setVisibility(View.GONE);
        } else {
            holder.recordText.setVisibility(View.VISIBLE);

            holder.recordText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
            holder.recordText.getPaint().setAntiAlias(true);
            holder.recordText.setOnClickListener(v -> openRecord(holder, item, v));
        }


        // Visibility is set both ways so that a reused holder does not keep the badge from an
        // earlier room case.
        if (!TextUtils.isEmpty(item.roomId)) {
            holder.badgeAnimation.setVisibility(View.VISIBLE);
        } else {
            holder.badgeAnimation.setVisibility(View.GONE);
        }


        String typeStr;
        if (item.type == 2) {
            typeStr = "Room";
        } else {
            typeStr = "User";
        }
        holder.typeText.setText(typeStr);
        // The checked flag sets the button's look here and also decides what onCheckClick does.
        if (item.checked) {
            holder.actionButton.setBackgroundResource(DrawableIds.bgReportFinish);
            holder.actionButton.setText("Finish");
        } else {
            holder.actionButton.setBackgroundResource(DrawableIds.bgReportCheck);
            holder.actionButton.setText("Check");
        }

        // Listeners are reassigned on every bind so that they capture the current item rather than
        // the one this holder showed before.
        holder.actionButton.setOnClickListener(v -> onCheckClick(item, context, v));
        holder.avatar.setOnClickListener(v -> onItemReport(context, item, v));
    }

    private static void openRecord(ReportCaseViewHolder holder, ReportCaseInfo item, View v) {
        Context context = holder.itemView.getContext();
        ActionRouter.startActivityWithFallback(context, item.recordAction, item.recordAction);
    }

    private void onItemReport(Context context, final ReportCaseInfo item, View v) {
        // The view's context must be an Activity for this cast. Action 4 is sent with no runnable,
        // so the item is left unchanged.
        submitReport((Activity) context, item.type,
                item.uid, item.id, 4, null);
    }

    private void onCheckClick(final ReportCaseInfo item, Context context, View v) {

        // A checked case goes through confirmation and action 3, and an unchecked one posts action
        // 2 and marks itself checked only on success.
        if (item.checked) {
            showConfirmDialog((Activity) context, item.type, item.id, 3, item);
        } else {
            submitReport((Activity) context, item.type,
                    item.uid, item.id, 2, () -> {
                markChecked(item);
            });

        }
    }

    /**
     * Mutates the shared item in place, and the full redraw rebinds its button as "Finish".
     */
    private void markChecked(ReportCaseInfo item) {
        item.checked = true;
        notifyDataSetChanged();
    }

    @Override

    public ReportCaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against the parent without attaching applies the layout params, while
        // RecyclerView adds the view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(ResourceIds2.itemReportCase, parent, false);
        return new ReportCaseViewHolder(view);
    }

    public void setData(List items) {
        // The list is cleared before the copy, so the adapter keeps its own list rather than the
        // caller's.
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }


    /**
     * The fields have package visibility so that bindItem can set them directly.
     */
    static class ReportCaseViewHolder extends RecyclerView.ViewHolder {
        CircleImageView avatar;
        TextView idText;
        TextView nameText;
        TextView typeText;
        TextView lastReportText;
        TextView scoreText;
        TextView actionButton;
        LottieAnimationView badgeAnimation;
        TextView listTypeText;
        TextView recordText;

        public ReportCaseViewHolder(View itemView) {
            super(itemView);
            avatar = itemView.findViewById(ResourceIds.avatar);
            nameText = itemView.findViewById(ResourceIds.name);
            idText = itemView.findViewById(ResourceIds.idText);
            lastReportText = itemView.findViewById(ResourceIds.lastReport);
            scoreText = itemView.findViewById(ResourceIds.score);
            actionButton = itemView.findViewById(ResourceIds.actionButton);
            badgeAnimation = itemView.findViewById(ResourceIds.badgeAnimation);
            typeText = itemView.findViewById(ResourceIds.type);
            listTypeText = itemView.findViewById(ResourceIds.listType);
            recordText = itemView.findViewById(ResourceIds.recordAction);
        }
    }

}
