/*
 * Lists a moderator operation history with one footer row at the end. setData copies the records
 * and appends a blank ItemOperateHistory as the footer, and appendData inserts later pages before
 * it. getItemViewType marks the last position as type 0, so onCreateViewHolder inflates the footer
 * layout there and a history row everywhere else. onBindViewHolder fills only history rows, with
 * the admin name underlined and linked to that admin's user page.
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

import com.prilelor.elrorio.model.bean.ItemOperateHistory;
import com.prilelor.elrorio.utils.TimeFormatter;

import actionrouter.AppNavigator;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class OperateHistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    /**
     * After setData the last entry is always the blank footer record; positions before it are real
     * records.
     */
    private List<ItemOperateHistory> records = new ArrayList<>();

    private static void onAdminClicked(ItemOperateHistory record, View view) {
        AppNavigator.openUserPage(view.getContext(), record.adminFunId, "ElroRio_operate_history", "");
    }

    // inserts before the trailing footer entry
    public void appendData(List<ItemOperateHistory> list) {
        // setData must run first: on an empty list the index is −1 and addAll throws
        // IndexOutOfBoundsException. For example, [a, b, footer] plus [c, d] gives [a, b, c, d,
        // footer].
        records.addAll(records.size() - 1, list);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return records.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Only the final position is the footer (type 0); every other position is a history row
        // (type 1).
        if (records.size() - 1 == position) {
            return 0;
        }
        return 1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Footer holders fail this check, so the blank record's empty fields are never read.
        if (holder instanceof HistoryViewHolder) {
            final HistoryViewHolder historyViewHolder = (HistoryViewHolder) holder;
            final ItemOperateHistory record = records.get(position);

            historyViewHolder.adminNameView.setText(record.adminName);
            // Adds underline to the paint's existing flag set.
            historyViewHolder.adminNameView.getPaint().setFlags(
                    historyViewHolder.adminNameView.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);
            historyViewHolder.adminIdView.setText(record.adminFunId);
            historyViewHolder.functionView.setText(record.function);
            historyViewHolder.operateView.setText(record.operate);
            // The same timestamp is formatted twice, once as day and abbreviated English month and
            // once as 24-hour time; both patterns use Locale.US, so month names do not follow the
            // device language.
            historyViewHolder.dateView.setText(
                    TimeFormatter.formatDate(record.time, new SimpleDateFormat("dd-MMM", Locale.US)));
            historyViewHolder.timeView.setText(
                    TimeFormatter.formatDate(record.time, new SimpleDateFormat("HH:mm:ss", Locale.US)));

            // Opening the user page uses the record's adminFunId, the same value shown in the id
            // column.
            historyViewHolder.adminNameView.setOnClickListener(v -> onAdminClicked(record, v));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 0) {
            return new FooterViewHolder(LayoutInflater.from(parent.getContext()).inflate(ResourceIds2.C5, parent, false));
        }

        return new HistoryViewHolder(LayoutInflater.from(parent.getContext()).inflate(ResourceIds2.B5, parent, false));
    }

    /**
     * Even an empty input leaves one entry, the footer, so getItemCount is at least 1 after this
     * call.
     */
    public void setData(List<ItemOperateHistory> operateHistory) {
        records.clear();
        records.addAll(operateHistory);
        // empty entry shown as the footer row
        records.add(new ItemOperateHistory());
        notifyDataSetChanged();
    }

    static class FooterViewHolder extends RecyclerView.ViewHolder {

        public FooterViewHolder(View itemView) {
            super(itemView);
        }


    }

    static class HistoryViewHolder extends RecyclerView.ViewHolder {

        TextView adminNameView;
        TextView functionView;
        TextView dateView;
        TextView adminIdView;
        TextView operateView;
        TextView timeView;

        public HistoryViewHolder(View itemView) {
            super(itemView);

            adminNameView = itemView.findViewById(ResourceIds.I);
            functionView = itemView.findViewById(ResourceIds.fa);
            dateView = itemView.findViewById(ResourceIds.Gq);
            adminIdView = itemView.findViewById(ResourceIds.G);
            operateView = itemView.findViewById(ResourceIds.gi);
            timeView = itemView.findViewById(ResourceIds.Jq);

        }

    }

}
