/*
 * Shows saved drafts in a RecyclerView, with a selection mode for deleting them. The row list
 * draftPaths is read from the "drafts_indicator" preference and padded with three empty strings.
 * Those become blank filler rows of a second view type, and the counting code allows for them. A
 * long press on a cover toggles selection mode, and taps then add or remove positions in
 * selectedPositions. deleteSelectedDrafts turns the selected positions into paths, drops them from
 * the rows and hands them to DraftUtils for deletion. The DraftSelectionListener hears about mode
 * changes, selection counts and the removal of the last draft.
 */
package com.norterix.amo.ui.adatper;

import app.util.PrefsHelper;
import app.util.ToastUtils;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.gson.reflect.TypeToken;
import com.norterix.amo.R;
import com.norterix.amo.util.videotools.DraftUtils;
import com.prilelor.base.AppBase;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Callable;

public class AdapterDrafts extends RecyclerView.Adapter {
    /**
     * The constructor's input, with null replaced by an empty list; only loadDraftIndicators reads
     * it.
     */
    private List drafts;
    private List draftPaths;// 末尾3个是空数据，用于填补空白
    /**
     * Set through setListener. toggleSelectMode, the cover click handler and the select-all branch
     * call it without a null check, so it must be set before any of them run.
     */
    private DraftSelectionListener listener;

    private boolean selectMode = false;

    /**
     * Holds boxed Integer adapter positions, not paths, in the order they were tapped.
     */
    private List selectedPositions = new ArrayList();// 选中的位置信息

    public interface DraftSelectionListener {
        void onSelectedCountChanged(int count);

        void onAllRemoved();

        void setSelectMode(boolean selectedMode);
    }

    public AdapterDrafts(List drafts) {
        this.drafts = drafts;
        if (drafts == null) {
            this.drafts = new ArrayList();
        }
        loadDraftIndicators();
    }

    /**
     * If the preference is absent, the list stays empty with no padding, so getItemCount returns 0
     * and no filler rows appear.
     */
    private void loadDraftIndicators() {
        draftPaths = (List) PrefsHelper.getObject(AppBase.getInstance()
                , new TypeToken<List<String>>() {
                }.getType(), "drafts_indicator");

        if (draftPaths == null) {
            draftPaths = new ArrayList();
        } else {
            if (drafts != null && drafts.size() > 0) {
                // only the first draft that is already listed gets removed
                for (Object item : drafts) {
                    if (draftPaths.contains(item)) {
                        draftPaths.remove(item);
                        break;
                    }
                }
            }
            // Three empty entries pad the end of the list; getItemViewType maps them to view type
            // 1.
            for (int i = 0; i < 3; i++) {
                draftPaths.add("");
            }
        }
    }

    /**
     * Positions are first turned into paths and only then removed by value, because removing while
     * still reading positions would shift the positions that come later. Positions past the end
     * are ignored.
     */
    public void deleteSelectedDrafts(Context context) {
        if (selectedPositions != null && selectedPositions.size() > 0) {
            List toBeRemoved = new ArrayList();
            Iterator iterator = selectedPositions.iterator();
            while (iterator.hasNext()) {
                int position = (int) iterator.next();
                if (position < draftPaths.size()) {
                    toBeRemoved.add(draftPaths.get(position));
                }
            }
            if (toBeRemoved.size() > 0) {
                Iterator delIterator = toBeRemoved.iterator();
                while (delIterator.hasNext()) {
                    String item = (String) delIterator.next();
                    // remove(Object) drops only the first equal entry.
                    draftPaths.remove(item);
                    notifyDataSetChanged();
                }
            }
            if (toBeRemoved.size() > 0) {
                DraftUtils.getInstance().removeDrafts(toBeRemoved);
            }
            selectedPositions.clear();
            selectMode = false;
            if (listener != null) {
                listener.setSelectMode(false);
                listener.onSelectedCountChanged(0);
            }
            // The toast appears whenever the selection was non-empty, even if no position matched
            // a path.
            ToastUtils.showToast(context.getApplicationContext(), context.getApplicationContext().getString(R.string.W), Toast.LENGTH_LONG);
            // A size of 3 means only filler rows remain. For example, 5 drafts plus 3 fillers make
            // 8 rows, and deleting all 5 leaves 3, so the list is emptied and onAllRemoved fires.
            if (draftPaths != null && draftPaths.size() == 3) {
                draftPaths.clear();
                notifyDataSetChanged();
                if (listener != null) {
                    listener.onAllRemoved();
                }
            }
        }
    }

    /**
     * The null-payload range change rebinds every row, so checkboxes appear or disappear with the
     * new mode.
     */
    public void toggleSelectMode() {
        selectedPositions.clear();
        selectMode = !selectMode;
        notifyItemRangeChanged(0, draftPaths.size(), null);
        listener.setSelectMode(selectMode);
        listener.onSelectedCountChanged(0);
    }

    /**
     * Unlike toggleSelectMode, this calls the listener only if one is set and reports no count.
     */
    public void exitSelectMode() {
        selectedPositions.clear();
        selectMode = false;
        notifyItemRangeChanged(0, draftPaths.size(), null);
        if (listener != null)
            listener.setSelectMode(selectMode);
    }

    @Override
    public int getItemCount() {
        if (draftPaths != null && draftPaths.size() > 0) {
            return draftPaths.size();
        } else {
            return 0;
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (draftPaths != null && draftPaths.size() > 0) {
            if (TextUtils.isEmpty((CharSequence) draftPaths.get(position))) {
                return 1;
            }
        }
        return 0;
    }

    public List getSelectedPositions() {
        return selectedPositions;
    }

    /**
     * Out-of-range and null entries return without binding. Filler rows holding "" skip the whole
     * block below, so they get no cover, listeners or checkbox state.
     */
    public void bindDraft(DraftViewHolder holder, final int position) {
        if (draftPaths != null && draftPaths.size() > position) {
            if (draftPaths.get(position) == null) {
                return;
            }
        } else {
            return;
        }

        if (!TextUtils.isEmpty((CharSequence) draftPaths.get(position))) {
            DraftUtils draftUtils = DraftUtils.getInstance();
            String cover = (String) draftPaths.get(position);
            if (!TextUtils.isEmpty(cover)) {
                // The cover is loaded from the drafts directory plus the draft name plus
                // "/cover.png".
                Glide.with(AppBase.getInstance())
                        .load(draftUtils.getDraftsDir() + cover + "/cover.png")
                        .into(holder.coverImage);
            }

            holder.coverImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (selectMode) {
                        // contains autoboxes position to an Integer, so the check matches by
                        // value.
                        if (selectedPositions.contains(position)) {
                            // 移除
                            for (int i = 0; i < selectedPositions.size(); i++) {
                                // The matching value is found and removed by its index, because
                                // selectedPositions.remove(position) with an int would treat
                                // position as an index.
                                if ((int) selectedPositions.get(i) == position) {
                                    selectedPositions.remove(i);
                                    break;
                                }
                            }
                            holder.checkBox.setBackgroundResource(R.drawable.q);
                        } else {
                            // 添加
                            selectedPositions.add(position);
                            holder.checkBox.setBackgroundResource(R.drawable.r);
                        }
                        listener.onSelectedCountChanged(selectedPositions.size());
                    }
                }
            });

            // In select mode the checkbox background is set on every bind, since holders are
            // recycled between rows.
            if (selectMode) {
                if (selectedPositions != null && selectedPositions.size() > 0) {
                    if (selectedPositions.contains(position)) {
                        holder.checkBox.setBackgroundResource(R.drawable.r);
                    } else {
                        holder.checkBox.setBackgroundResource(R.drawable.q);
                    }
                } else {
                    holder.checkBox.setBackgroundResource(R.drawable.q);
                }
            }

            // A long press flips the mode in either direction, entering or leaving selection.
            holder.coverImage.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    toggleSelectMode();
                    return true;
                }
            });

            if (selectMode) {
                holder.checkBox.setVisibility(View.VISIBLE);
            } else {
                holder.checkBox.setVisibility(View.GONE);
            }
        }
    }

    private LayoutInflater inflater;

    @Override
    public DraftViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The inflater is taken once from the first parent's context and reused for later holders.
        if (inflater == null) {
            inflater = LayoutInflater.from(parent.getContext());
        }
        View view;
        if (viewType == 0) {
            view = inflater.inflate(R.layout.d1, parent, false);
        } else {
            view = inflater.inflate(R.layout.e1, parent, false);
        }
        return new DraftViewHolder(view);
    }

    /**
     * Re-reads the preference on an io thread, pads it with three fillers and replaces draftPaths
     * on the main thread. Unlike loadDraftIndicators, it does not drop entries that match the
     * constructor's drafts.
     */
    public void loadDraftsAsync() {
        Observable.defer(new Callable<ObservableSource<List>>() {
            @Override
            public ObservableSource<List> call() {
                List currentDrafts = (List) PrefsHelper.getObject(AppBase.getInstance()
                        , new TypeToken<List<String>>() {
                        }.getType(), "drafts_indicator");
                // An absent preference yields an empty list, which fails the size check in accept,
                // so the current rows stay as they are.
                if (currentDrafts == null) {
                    currentDrafts = new ArrayList();
                } else {
                    for (int i = 0; i < 3; i++) {
                        currentDrafts.add("");
                    }
                }
                // defer postpones the preference read until subscription, so subscribeOn(io) runs
                // the read off the main thread.
                return Observable.just(currentDrafts);
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List>() {
                    @Override
                    public void accept(List currentDrafts) {
                        // For example, two saved paths arrive as five entries: two drafts followed
                        // by three fillers.
                        if (currentDrafts != null && currentDrafts.size() > 0) {
                            draftPaths.clear();
                            notifyDataSetChanged();
                            Iterator iterator = currentDrafts.iterator();
                            while (iterator.hasNext()) {
                                String path = (String) iterator.next();
                                draftPaths.add(path);
                            }
                            notifyDataSetChanged();
                        }
                    }
                });
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindDraft((DraftViewHolder) holder, position);
    }

    static class DraftViewHolder extends RecyclerView.ViewHolder {
        private ImageView coverImage;
        private ImageView checkBox;

        public DraftViewHolder(View itemView) {
            super(itemView);
            coverImage = itemView.findViewById(R.id.v1);
            checkBox = itemView.findViewById(R.id.q2);
        }
    }

    /**
     * Acts as a toggle. Any existing selection is cleared; otherwise every non-filler position
     * from 0 to size-4 is selected, so 8 rows select 0 to 4 and report 5.
     */
    public void toggleSelectAll() {
        if (selectedPositions != null && selectedPositions.size() > 0) {
            selectedPositions.clear();
            if (listener != null) {
                listener.onSelectedCountChanged(0);
            }
        } else if (draftPaths != null) {
            selectedPositions.clear();
            for (int i = 0; i < draftPaths.size() - 3; i++) {
                selectedPositions.add(i);
            }
            listener.onSelectedCountChanged(selectedPositions.size());
        }
        // Rebinds every row so checkbox backgrounds match the new selection.
        notifyItemRangeChanged(0, draftPaths.size(), null);
    }

    public void setListener(DraftSelectionListener listener) {
        this.listener = listener;
    }
}
