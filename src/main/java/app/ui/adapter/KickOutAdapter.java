/*
 * Lists room kick-out records, one row per event, each with the admin's and the kicked user's name
 * and ID plus the date and time. Both names are underlined, and tapping one opens that person's
 * user page by uid with a fixed source tag. setData replaces the records and appendData adds more
 * to the end. Both redraw the whole list.
 */
package app.ui.adapter;

import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.res.ResourceIds;
import app.res.ResourceIds2;

import com.prilelor.elrorio.model.bean.ItemRoomKickOut;
import com.prilelor.elrorio.utils.TimeFormatter;

import actionrouter.AppNavigator;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class KickOutAdapter extends RecyclerView.Adapter {
    /**
     * Holds every record shown. getItemCount reads its size, and only setData and appendData
     * change it.
     */
    private List<ItemRoomKickOut> items = new ArrayList<>();
    @Override
    public KickOutViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(ResourceIds2.item_room_kick_out, parent, false);
        KickOutViewHolder holder = new KickOutViewHolder(itemView);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((KickOutViewHolder)holder,position);
    }

    public void bindItem(KickOutViewHolder holder, int position) {
        final ItemRoomKickOut item = items.get(position);
        holder.adminName.setText(item.adminName);
        // Underline is added to the paint's existing flags, so the other flags stay on for
        // these views.
        holder.adminName.getPaint().setFlags(holder.adminName.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);
        holder.adminId.setText(item.adminFunId);
        holder.userName.setText(item.userName);
        // Rebinding a recycled row ORs in the same flag again, which leaves the flags unchanged,
        // so the underline never stacks.
        holder.userName.getPaint().setFlags(holder.userName.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);
        holder.userId.setText(item.userFunId);

        // Two formatters split one timestamp into a day-and-short-month label and a 24-hour time
        // with seconds. Locale.US keeps month names in English on every device.
        holder.dateText.setText(TimeFormatter.formatDate(item.time, new SimpleDateFormat("dd-MMM", Locale.US)));
        holder.timeText.setText(TimeFormatter.formatDate(item.time, new SimpleDateFormat("HH:mm:ss", Locale.US)));

        // Both listeners capture this bind's item, so a recycled row opens the profiles of the
        // record it currently shows.
        holder.adminName.setOnClickListener((v) -> {
            openAdminProfile(item,v);
        });

        holder.userName.setOnClickListener((v) -> {
            openUserProfile(item,v);
        });
    }

    /**
     * Opens the page by userUid, not by the displayed userFunId, tagged as a kicked-user source.
     */
    private static void openUserProfile(final ItemRoomKickOut item, View v) {
        AppNavigator.openUserPage(v.getContext(), item.userUid, "ElroRio_kick_user", "");
    }

    /**
     * Opens the admin's page by adminUid, tagged as an admin source.
     */
    private static void openAdminProfile(final ItemRoomKickOut item, View v) {
        AppNavigator.openUserPage(v.getContext(), item.adminUid, "ElroRio_kick_admin", "");
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void appendData(List<ItemRoomKickOut> list) {
        items.addAll(list);
        notifyDataSetChanged();
    }

    public void setData(List<ItemRoomKickOut> list) {
        items.clear();
        items.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Caches the six row views once per holder. bindItem reads them directly.
     */
    static class KickOutViewHolder extends RecyclerView.ViewHolder {
        TextView adminName;
        TextView adminId;
        TextView userName;
        TextView userId;
        TextView dateText;
        TextView timeText;

        public KickOutViewHolder(View itemView) {
            super(itemView);
            adminName = itemView.findViewById(ResourceIds.admin_name);
            adminId = itemView.findViewById(ResourceIds.admin_id);
            userName = itemView.findViewById(ResourceIds.kicked_user_name);
            userId = itemView.findViewById(ResourceIds.kicked_user_id);
            dateText = itemView.findViewById(ResourceIds.kick_date);
            timeText = itemView.findViewById(ResourceIds.kick_time);
        }
    }
}
