package app.ui.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.res.ResourceIds;
import app.res.ResourceIds2;

import actionrouter.ActionRouter;

import com.airbnb.lottie.LottieAnimationView;
import com.prilelor.elrorio.model.liveroom.roominfo.ReportHistoryInfo;
import de.hdodenhof.circleimageview.CircleImageView;
import com.prilelor.elrorio.utils.ImageLoader;
import com.prilelor.elrorio.utils.RoomCommands;
import com.prilelor.elrorio.utils.TimeFormatter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Shows report history rows. Each ReportHistoryInfo is drawn as a room row when room is set,
 * otherwise as a user row when user is set. A row with neither keeps whatever the recycled holder
 * showed last.
 */
public class ReportHistoryAdapter extends RecyclerView.Adapter {

    private List items = new ArrayList<>();

    /**
     * Adds after the existing rows and redraws the whole list rather than only the inserted range.
     */
    public void appendData(List data) {
        items.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void bindReportItem(ReportHistoryViewHolder viewHolder, int position) {
        ReportHistoryInfo historyInfo = (ReportHistoryInfo) items.get(position);
        Context context = viewHolder.itemView.getContext();
        viewHolder.handlerText.setText("Handler: " + historyInfo.handler);
        // A new formatter is built on every bind. The US locale keeps the "dd/MM HH:mm" output in
        // ASCII digits, e.g. "05/03 14:07".
        viewHolder.timeText.setText("Processing Time: " + TimeFormatter.formatDate(historyInfo.processingTime, new SimpleDateFormat("dd/MM HH:mm", Locale.US)));
        if (historyInfo.room != null) {
            ImageLoader.loadImage(context, historyInfo.room.posterUrl, viewHolder.avatar);
            viewHolder.roomIdText.setText("Room id: " + historyInfo.room.id);
            viewHolder.roomIdText.setText(String.format(Locale.US, "Room id: %s(%s)", historyInfo.room.id, historyInfo.room.language));
            viewHolder.nameText.setText(historyInfo.room.name);
            // Room rows always hide both buttons, because a recycled holder may still have them
            // visible from a user row.
            viewHolder.actionButton.setVisibility(View.GONE);
            viewHolder.secondaryButton.setVisibility(View.GONE);
            // This listener is attached only inside the room branch, so openRoomFromHistory can
            // rely on room being non-null.
            viewHolder.itemView.setOnClickListener(v -> openRoomFromHistory(historyInfo, context, v));
            bindLink(context, viewHolder.actionLink, historyInfo.recordAction);
        } else if (historyInfo.user != null) {
            ImageLoader.loadImage(context, historyInfo.user.avatar, viewHolder.avatar);
            viewHolder.roomIdText.setText(String.format(Locale.US, "Zelto id: %s(%s)", historyInfo.user.uid, historyInfo.user.language));
            viewHolder.nameText.setText(historyInfo.user.name);
            // Both buttons appear only when the user has a room id.
            if (TextUtils.isEmpty(historyInfo.user.roomId)) {
                viewHolder.actionButton.setVisibility(View.GONE);
                viewHolder.secondaryButton.setVisibility(View.GONE);
            } else {
                viewHolder.actionButton.setVisibility(View.VISIBLE);
                viewHolder.secondaryButton.setVisibility(View.VISIBLE);
            }

            bindLink(context, viewHolder.actionLink, historyInfo.recordAction);

            viewHolder.itemView.setOnClickListener(v -> openUserRoomFromHistory(historyInfo, context, v));
        }
    }

    /**
     * Does nothing when the room has no id, so the row click is silently ignored.
     */
    private static void openRoomFromHistory(final ReportHistoryInfo mItem, Context context, View v) {
        if (TextUtils.isEmpty(mItem.room.id)) {
            return;
        }
        RoomCommands.openRoomSimple(context, mItem.room.id, "report_super_admin_history");
    }

    private static void openUserRoomFromHistory(final ReportHistoryInfo mItem, Context context, View v) {
        if (TextUtils.isEmpty(mItem.user.roomId)) {
            return;
        }
        RoomCommands.openRoomSimple(context, mItem.user.roomId, "report_super_admin_history");
    }

    /**
     * Passes the link value to ActionRouter as both of its string arguments.
     */
    private static void copyText(Context mContext, String value, View v) {
        ActionRouter.startActivityWithFallback(mContext, value, value);
    }

    // Shows the value as an underlined, clickable link, or hides the view when there is none.
    private void bindLink(Context context, TextView textView, String value) {
        // An empty or null value hides the view. Its previous click listener stays attached but
        // cannot fire while the view is GONE.
        if (!TextUtils.isEmpty(value)) {
            textView.setVisibility(View.VISIBLE);
            // setFlags replaces every paint flag with underline only, so anti-aliasing must be
            // turned back on afterwards. Swapping these two lines would lose it.
            textView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
            textView.getPaint().setAntiAlias(true);
            textView.setOnClickListener(l -> copyText(context, value, l));
        } else {
            textView.setVisibility(View.GONE);
        }
    }

    @Override
    public ReportHistoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(ResourceIds2.reportHistoryItem, parent, false);
        return new ReportHistoryViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindReportItem((ReportHistoryViewHolder) holder, position);
    }

    static class ReportHistoryViewHolder extends RecyclerView.ViewHolder {
        CircleImageView avatar;
        TextView nameText;
        TextView roomIdText;
        TextView timeText;
        TextView handlerText;
        LottieAnimationView actionButton;
        TextView secondaryButton;
        TextView actionLink;

        public ReportHistoryViewHolder(View view) {
            super(view);
            avatar = view.findViewById(ResourceIds.reportAvatar);
            nameText = view.findViewById(ResourceIds.reportName);
            roomIdText = view.findViewById(ResourceIds.reportId);
            timeText = view.findViewById(ResourceIds.reportTime);
            handlerText = view.findViewById(ResourceIds.reportHandler);
            actionButton = view.findViewById(ResourceIds.reportActionButton);
            secondaryButton = view.findViewById(ResourceIds.reportSecondaryButton);
            actionLink = view.findViewById(ResourceIds.reportActionLink);
        }
    }

    /**
     * Replaces all rows. Unlike appendData, earlier items are dropped first.
     */
    public void setData(List data) {
        items.clear();
        items.addAll(data);
        notifyDataSetChanged();
    }
}
