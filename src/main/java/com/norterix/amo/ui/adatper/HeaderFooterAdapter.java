/*
 * Base RecyclerView adapter that places fixed header views first, then the items list, then fixed
 * footer views. Headers and footers live in sparse arrays keyed by their view type.
 * getItemViewType maps a position to one of those keys, and onCreateViewHolder turns the key back
 * into the stored view. Any other type goes to the subclass's createDataViewHolder, and only data
 * positions reach bindDataItem. Grid and staggered layouts are told to stretch headers and footers
 * across the full width.
 */
package com.norterix.amo.ui.adatper;

import android.view.View;
import android.view.ViewGroup;

import androidx.collection.SparseArrayCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import java.util.ArrayList;
import java.util.List;

public abstract class HeaderFooterAdapter<T> extends RecyclerView.Adapter {
    /**
     * Header keys start at 100000 and footer keys at 200000 and count up by insertion, so keyAt
     * follows insertion order. Data view types below 100000 avoid clashing with these keys and
     * avoid being drawn full span.
     */
    private SparseArrayCompat headers = new SparseArrayCompat();
    private SparseArrayCompat footers = new SparseArrayCompat();

    protected ArrayList<T> items = new ArrayList<>();


    public abstract void bindDataItem(RecyclerView.ViewHolder holder, int dataPosition, int position, T item, List<Object> payloads);

    public abstract RecyclerView.ViewHolder createDataViewHolder(ViewGroup parent, int viewType);

    public abstract int getDataItemViewType(int position);

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (headers.get(viewType) != null) {
            return new FixedViewHolder((View) headers.get(viewType));
        } else if (footers.get(viewType) != null) {
            return new FixedViewHolder((View) footers.get(viewType));
        } else {
            return createDataViewHolder(parent, viewType);
        }
    }

    public int getHeaderCount() {
        return headers.size();
    }

    public int getFooterCount() {
        return footers.size();
    }

    public int getDataCount() {
        return items.size();
    }

    /**
     * Converts a holder's layout position to an index into items; for example, with two headers,
     * layout position 5 gives data position 3.
     */
    public int getDataPosition(RecyclerView.ViewHolder holder) {
        return holder.getLayoutPosition() - getHeaderCount();
    }

    @Override
    public int getItemCount() {
        return getHeaderCount() + getFooterCount() + getDataCount();
    }

    private boolean isHeaderPosition(int position) {
        return position < getHeaderCount();
    }

    /**
     * Footers start right after the last data item; for example, with 2 headers and 5 items,
     * positions 7 and beyond are footers.
     */
    private boolean isFooterPosition(int position) {
        return position >= getHeaderCount() + getDataCount();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Delegates with null payloads, so bindDataItem must accept a null list.
        onBindViewHolder(holder, position, null);
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List payloads) {
        if (isHeaderPosition(position)) {
            return;
        } else if (isFooterPosition(position)) {
            return;
        } else {
            // Header and footer holders returned early above because their views arrive already
            // built. Here, for example, with 2 headers, adapter position 4 binds items.get(2).
            int dataPosition = position - getHeaderCount();
            bindDataItem(holder, dataPosition, position, items.get(dataPosition), payloads);
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (isHeaderPosition(position)) {
            return headers.keyAt(position);
        } else if (isFooterPosition(position)) {
            return footers.keyAt(position - getHeaderCount() - getDataCount());
        } else {
            // The subclass receives the adapter position, not the data position.
            return getDataItemViewType(position);
        }
    }


    public void addHeader(View view) {
        // The key is the current header count plus 100000, and the new header is the last one, so
        // it is announced at index count minus one.
        headers.put(headers.size() + 100000, view);
        notifyItemInserted(getHeaderCount() - 1);
    }


    public void addFooter(View view) {
        footers.put(footers.size() + 200000, view);
        notifyItemInserted(getItemCount() - 1);
    }

    public void removeFooter() {
        if (getFooterCount() > 0) {
            // Removes the last-added footer. After removal, getItemCount equals that footer's old
            // position, which is why it is passed to notifyItemRemoved.
            footers.removeAt(footers.size() - 1);
            notifyItemRemoved(getItemCount());
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            final GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // Header and footer rows take every span of the grid, and data rows take one.
                    int viewType = getItemViewType(position);
                    if (getHeaderViews(HeaderFooterAdapter.this).get(viewType) != null) {
                        return gridLayoutManager.getSpanCount();
                    }
                    if (getFooterViews(HeaderFooterAdapter.this).get(viewType) != null) {
                        return gridLayoutManager.getSpanCount();
                    }
                    return 1;
                }
            });
            gridLayoutManager.setSpanCount(gridLayoutManager.getSpanCount());
        }
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
        if (lp != null && lp instanceof StaggeredGridLayoutManager.LayoutParams) {
            StaggeredGridLayoutManager.LayoutParams p = (StaggeredGridLayoutManager.LayoutParams) lp;
            // In staggered grids, any type of 100000 or more, which covers every header and footer
            // key, is laid out full span.
            p.setFullSpan(holder.getItemViewType() >= 100000);
        }
    }

    static SparseArrayCompat getHeaderViews(HeaderFooterAdapter adapter) {
        return adapter.headers;
    }

    static SparseArrayCompat getFooterViews(HeaderFooterAdapter adapter) {
        return adapter.footers;
    }


    public class FixedViewHolder extends RecyclerView.ViewHolder {
        public FixedViewHolder(View itemView) {
            super(itemView);
        }
    }
}
