/*
 * Lists notice extras in a RecyclerView, each row showing an icon loaded from its URL and a name.
 * setData replaces the list and redraws all rows, and onBindViewHolder delegates each row to
 * bindNotice.
 */
package app.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.res.ResourceIds;
import app.res.ResourceIds2;

import com.prilelor.elrorio.model.bean.ItemNoticeExtra;
import com.prilelor.elrorio.utils.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class NoticeAdapter extends RecyclerView.Adapter<NoticeAdapter.NoticeViewHolder> {

    private List<ItemNoticeExtra> notices = new ArrayList<>();

    /**
     * Only non-null entries write to the row's views; position must index the notices list.
     */
    public void bindNotice(NoticeViewHolder holder, int position) {
        ItemNoticeExtra notice = notices.get(position);

        if (notice != null) {
            ImageLoader.loadImage(holder.itemView.getContext(), notice.iconUrl, holder.iconView);
            holder.nameText.setText(notice.name);
        }
    }

    @Override
    public NoticeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View itemView = inflater.inflate(ResourceIds2.noticeExtraItem, parent, false);
        return new NoticeViewHolder(itemView);
    }

    @Override
    public int getItemCount() {
        return notices.size();
    }

    @Override
    public void onBindViewHolder(NoticeViewHolder holder, int position) {
        bindNotice(holder, position);
    }

    /**
     * Clears first, so afterwards the list holds exactly the elements of newData, which must not
     * be null.
     */
    public void setData(List<ItemNoticeExtra> newData) {
        this.notices.clear();
        this.notices.addAll(newData);
        notifyDataSetChanged();
    }

    /**
     * Both views are found once per inflated row and reused on every bind.
     */
    static class NoticeViewHolder extends RecyclerView.ViewHolder {
        ImageView iconView;
        TextView nameText;

        public NoticeViewHolder(View itemView) {
            super(itemView);

            iconView = itemView.findViewById(ResourceIds.itemImage);
            nameText = itemView.findViewById(ResourceIds.noticeName);
        }
    }
}
