/*
 * Shows visitors along with a placeholder row and an optional load-more footer, both stored as
 * blank ItemUserVisitor entries in the same list. setData inserts a blank entry at index 5 when
 * more than five visitors arrive, and appendLoadMore adds one at the end. getItemViewType tells
 * these apart by position and empty uid, and onCreateViewHolder picks the layout from that type.
 * Only real visitor rows are bound: they record exposure position and time, show avatar, name and
 * a visit line, and on tap open the visitor's page and send a click report.
 */
package app.ui.adapter;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.res.ResourceIds;
import app.res.ResourceIds2;
import app.res.StringRes;

import actionrouter.AppNavigator;

import com.prilelor.elrorio.model.bean.AIReportItem;
import com.prilelor.elrorio.model.bean.ItemUserVisitor;
import com.prilelor.elrorio.model.useage.UsageApiImpl;
import de.hdodenhof.circleimageview.CircleImageView;
import com.prilelor.elrorio.utils.LogUtils2;
import com.prilelor.elrorio.utils.ImageLoader;
import com.prilelor.elrorio.utils.SpannableTextUtils;
import com.prilelor.elrorio.utils.TimeFormatter;
import com.prilelor.elrorio.utils.aireport.AIDataHelper;

import java.util.ArrayList;
import java.util.List;
import com.prilelor.elrorio.model.useage.UsageApi;

public class VisitorListAdapter extends RecyclerView.Adapter {
    /**
     * Mixes visitors with blank placeholder and footer entries, so every position used below is an
     * index that counts those entries.
     */
    private List visitors = new ArrayList();

    static class FooterViewHolder extends RecyclerView.ViewHolder {
        public FooterViewHolder(View view) {
            super(view);
        }
    }

    static class VisitorViewHolder extends RecyclerView.ViewHolder {
        CircleImageView avatar;
        TextView nameText;
        TextView infoText;

        public VisitorViewHolder(View view) {
            super(view);
            this.infoText = view.findViewById(ResourceIds.desc);
            this.avatar = view.findViewById(ResourceIds.avatar);
            this.nameText = view.findViewById(ResourceIds.name);
        }
    }

    private void onVisitorClick(RecyclerView.ViewHolder viewHolder, ItemUserVisitor itemUserVisitor, int i, View view) {
        AppNavigator.openUserPage(viewHolder.itemView.getContext(), itemUserVisitor.visitorUid, "visitor_page", itemUserVisitor.avatar);
        reportVisitorClick(viewHolder.itemView.getContext(), itemUserVisitor, i);
    }

    // Adds an empty item as the load-more footer unless the last item already is one.
    public void appendLoadMore() {
        // The list must hold at least one item, because the last element is read; a blank uid
        // there means a footer is already present.
        if (!TextUtils.isEmpty(((ItemUserVisitor) this.visitors.get(this.visitors.size() - 1)).uid)) {
            this.visitors.add(new ItemUserVisitor());
            notifyDataSetChanged();
        }
    }

    public void appendVisitors(List list) {
        this.visitors.addAll(list);
        notifyDataSetChanged();
    }

    public List getVisitors() {
        return this.visitors;
    }

    @Override
    public int getItemCount() {
        return this.visitors.size();
    }

    // 3: trailing footer item with empty uid, 2: placeholder row at position 5, 1: visitor row.
    @Override
    public int getItemViewType(int i) {
        // With 8 entries whose last has an empty uid, position 7 gives 3 and position 5 gives 2.
        // With 6 such entries, the footer wins at position 5. With 5 or fewer entries, every row
        // is type 1.
        return (this.visitors.size() <= 5 || i != this.visitors.size() + (-1) || !TextUtils.isEmpty(((ItemUserVisitor) this.visitors.get(i)).uid)) ? i == 5 ? 2 : 1 : 3;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int i) {
        final ItemUserVisitor itemUserVisitor = (ItemUserVisitor) this.visitors.get(i);
        // Placeholder and footer holders are not VisitorViewHolder, so they return here without
        // any binding.
        if (itemUserVisitor == null || !(viewHolder instanceof VisitorViewHolder)) {
            return;
        }
        // Exposure fields are written onto the list item itself, so they keep the position and
        // time of its latest bind.
        itemUserVisitor.exposurePos = i;
        itemUserVisitor.exposureTime = System.currentTimeMillis();
        ImageLoader.loadImage(viewHolder.itemView.getContext(), itemUserVisitor.avatar, ((VisitorViewHolder) viewHolder).avatar);
        ((VisitorViewHolder) viewHolder).nameText.setText(itemUserVisitor.name);
        SpannableStringBuilder infoText = new SpannableStringBuilder();
        // The relative time comes first, then the coloured visit count is substituted into the
        // localized visit-count format and appended after it.
        infoText.append(TimeFormatter.formatRelativeTimeLocalized(viewHolder.itemView.getContext(), itemUserVisitor.diffTime));
        SpannableStringBuilder countText = new SpannableStringBuilder();
        countText.append(String.valueOf(itemUserVisitor.visitNum));
        // The colour span covers the whole count. With SPAN_EXCLUSIVE_EXCLUSIVE,
        // text added at either edge is not coloured.
        countText.setSpan(new ForegroundColorSpan(-36608), 0, countText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        infoText.append(SpannableTextUtils.format(viewHolder.itemView.getContext().getString(StringRes.visitCountFormat), new Object[]{countText}));
        ((VisitorViewHolder) viewHolder).infoText.setText(infoText);
        // The lambda captures this bind's position i, which the click report turns into a
        // one-based position.
        viewHolder.itemView.setOnClickListener(view -> onVisitorClick(viewHolder, itemUserVisitor, i, view));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Type 1 gets the visitor layout, type 2 the placeholder layout and any other type the
        // footer layout; both non-visitor layouts use the bare FooterViewHolder.
        if (i != 1) {
            return i == 2 ? new FooterViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(ResourceIds2.itemVisitorPlaceholder, viewGroup, false)) : new FooterViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(ResourceIds2.itemVisitorFooter, viewGroup, false));
        }
        return new VisitorViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(ResourceIds2.itemVisitor, viewGroup, false));
    }

    private void reportVisitorClick(Context context, ItemUserVisitor itemUserVisitor, int i) {
        AIDataHelper aIDataHelper = new AIDataHelper();
        aIDataHelper.data.eventType = UsageApi.AI_EVENT_CLICK;
        aIDataHelper.data.playPostFromListType = 54;
        // The session id is resolved with the same list type, 54, that is later used as the key
        // for the report list.
        aIDataHelper.data.sessionId = LogUtils2.getOrGenerateId(itemUserVisitor.sessionId, 54);
        aIDataHelper.data.postUid = itemUserVisitor.visitorUid;
        try {
            // A uid that is not numeric leaves postId at whatever the helper already holds, while
            // postUid still carries the raw string.
            aIDataHelper.data.postId = Long.parseLong(itemUserVisitor.visitorUid);
        } catch (NumberFormatException e) {
        }
        aIDataHelper.clearExtractMap();
        ArrayList arrayList = new ArrayList();
        AIReportItem aIReportItem = new AIReportItem();
        aIReportItem.postId = itemUserVisitor.visitorUid;
        // Positions are one-based and include the placeholder: index 0 reports 1, and the visitor
        // moved to index 6 by the placeholder reports 7.
        aIReportItem.position = i + 1;
        aIReportItem.postUid = itemUserVisitor.visitorUid;
        aIReportItem.sessionId = itemUserVisitor.sessionId;
        aIReportItem.time = TimeFormatter.formatDate(System.currentTimeMillis(), TimeFormatter.isoDateTimeFormat);
        arrayList.add(aIReportItem);
        // The single report item is stored under the list type converted to a string key.
        aIDataHelper.setList(String.valueOf(54), arrayList);
        UsageApiImpl.get().aiReport(context, aIDataHelper.getJsonStr());
    }

    public void setData(List list) {
        this.visitors.clear();
        this.visitors.addAll(list);
        // With more than five visitors, a blank entry goes in at index 5 and becomes the
        // placeholder row; for example, 8 visitors become 9 entries, with the sixth visitor moved
        // to index 6.
        if (list != null && list.size() > 5) {
            this.visitors.add(5, new ItemUserVisitor());
        }
        notifyDataSetChanged();
    }
}
