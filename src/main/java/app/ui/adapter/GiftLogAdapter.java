/*
 * Shows a room's gift log for one request type in a RecyclerView, loading it page by page. The
 * constructor requests page 0. Each loaded page comes in through appendPage, which stores the page
 * number and hasMore. onLoadMore then asks for page + 1, but only while hasMore is true. Rows are
 * gift entries, and a footer view type is used for a null entry in the last position.
 */
package app.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.res.DrawableIds;
import app.res.LayoutIds;
import app.res.ResourceIds;
import app.res.StringRes;

import com.prilelor.elrorio.net.message.NtGetRoomGiftLogRequest;
import com.prilelor.elrorio.net.message.NtGiftLog;
import com.prilelor.elrorio.net.message.NtUser;
import com.prilelor.elrorio.ui.base.view.LoadMoreRecyclerView;
import com.prilelor.elrorio.utils.ImageLoader;
import com.prilelor.elrorio.utils.GameMessageUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Paged room gift log. Pages are requested through GameMessageUtils, and results are added with
 * appendPage.
 */
public class GiftLogAdapter extends RecyclerView.Adapter implements LoadMoreRecyclerView.OnLoadMoreListener {
    /**
     * Fixed at construction. INCOME rows get the gift_from label, a bean amount with a plus sign
     * and the bean icon. Every other type gets the gift_to label, a diamond amount with a minus
     * sign and the diamond icon.
     */
    NtGetRoomGiftLogRequest.Type type;
    private List<NtGiftLog> items = new ArrayList<>();

    /**
     * Last page number received through appendPage. It starts at 0 to match the constructor's
     * first request.
     */
    private int page = 0;
    private boolean hasMore;
    private LayoutInflater inflater;

    public GiftLogAdapter(NtGetRoomGiftLogRequest.Type type) {
        this.type = type;
        GameMessageUtils.sendGetRoomGiftLog(type, 0);
    }

    public void appendPage(List<NtGiftLog> pageItems, int page, boolean hasMore) {
        // Whenever the list is non-empty, its last entry is removed before the page is added. For
        // example, 10 items plus a 5-item page leave 14. This drops a trailing null footer entry
        // if there is one.
        if (items.size() > 0) items.remove(items.size() - 1);
        items.addAll(pageItems);
        notifyDataSetChanged();
        // hasMore decides whether onLoadMore sends anything, and page is the base for the next
        // request number.
        this.page = page;
        this.hasMore = hasMore;
    }

    public class GiftLogViewHolder extends RecyclerView.ViewHolder {
        private TextView timeView;
        private ImageView avatar;
        private TextView nameView;
        private ImageView giftIcon;
        private TextView countView;
        private ImageView coinIcon;
        private TextView amountView;

        public GiftLogViewHolder(View view) {
            super(view);
            avatar = view.findViewById(ResourceIds.avatar);
            nameView = view.findViewById(ResourceIds.user_name);
            timeView = view.findViewById(ResourceIds.time);
            giftIcon = view.findViewById(ResourceIds.gift_icon);
            countView = view.findViewById(ResourceIds.gift_count);
            coinIcon = view.findViewById(ResourceIds.amount_icon);
            amountView = view.findViewById(ResourceIds.amount);
        }
    }

    public class GiftLogFooterHolder extends RecyclerView.ViewHolder {
        public GiftLogFooterHolder(View itemView) {
            super(itemView);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Type 1 (footer) only for a null entry in the last position. For example, with 6 items, a
        // null at position 5 gets type 1, while a null at position 2 gets type 0.
        return items.size() > 0 && items.get(position) == null && position + 1 == items.size() ? 1 : 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Footer holders have nothing to bind.
        if (!(holder instanceof GiftLogViewHolder)) return;

        // Stops binding when the position is past the end of the current list.
        if (null == items || items.size() <= position) {
            return;
        }
        GiftLogViewHolder logViewHolder = (GiftLogViewHolder) holder;
        NtGiftLog itemLog = items.get(position);
        NtUser itemUser = itemLog.getUser();

        boolean showReceiver = type == NtGetRoomGiftLogRequest.Type.INCOME;

        ImageLoader.loadPlaceholderUrl(holder.itemView.getContext(), itemUser.getAvatar(), DrawableIds.default_avatar, logViewHolder.avatar);
        StringBuilder nameBuilder = new StringBuilder();
        logViewHolder.nameView.setText(nameBuilder.append(showReceiver ? holder.itemView.getContext().getString(StringRes.gift_from) : holder.itemView.getContext().getString(StringRes.gift_to))
                .append(" ").append(itemUser.getName()).toString());


        logViewHolder.timeView.setText(itemLog.getTime());
        ImageLoader.loadImage(holder.itemView.getContext(), itemLog.getGift().getIcon(), logViewHolder.giftIcon);
        logViewHolder.countView.setText(" x" + itemLog.getGift().getCount());
        // INCOME gives " +" and the bean count, for example " +50". Other types give two spaces,
        // "-" and the diamond count.
        logViewHolder.amountView.setText(type == NtGetRoomGiftLogRequest.Type.INCOME ? " +" + itemLog.getFunnyBeans() : "  -" + itemLog.getDiamonds());
        logViewHolder.coinIcon.setImageResource(type == NtGetRoomGiftLogRequest.Type.INCOME ? DrawableIds.ic_bean : DrawableIds.ic_diamond);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Created once from the first parent's context and reused for all later views.
        if (null == inflater) {
            inflater = LayoutInflater.from(parent.getContext());
        }
        RecyclerView.ViewHolder holder;
        if (viewType == 0) {
            // Inflated with a null root, so the inflater does not apply the layout_* attributes on
            // the layout's root.
            View itemView = inflater.inflate(LayoutIds.small_item_room_gift_log, null);
            holder = new GiftLogViewHolder(itemView);
        } else {
            View itemView = inflater.inflate(LayoutIds.item_gift_log_load_more, null);
            holder = new GiftLogFooterHolder(itemView);
        }
        return holder;

    }

    @Override
    public void onLoadMore() {
        // For example, after appendPage(items, 2, true) this requests page 3. After hasMore is
        // false, scrolling sends nothing.
        if (!hasMore) return;
        GameMessageUtils.sendGetRoomGiftLog(type, page + 1);
    }
}
