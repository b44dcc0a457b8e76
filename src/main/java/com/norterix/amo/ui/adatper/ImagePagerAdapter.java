/*
 * Pages through images and lets the user pick up to a limit of them, with each picked image
 * showing its place in the selection. setData replaces both the images and the selection.
 * instantiateItem binds a per-position cached view and wires its checkbox area to
 * toggleImageSelection. That method edits selectedImages, rebinds badges and posts a MomentPayload
 * event through EventBus. The page-change callbacks do nothing.
 */
package com.norterix.amo.ui.adatper;

import app.moment.payload.MomentPayload;
import app.util.ImageLoader;
import app.util.ToastUtils;

import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.norterix.amo.R;
import com.norterix.amo.model.item.moment.Image;
import com.norterix.amo.ui.view.TouchImageView;
import com.prilelor.apisdk.rxbus.EventBus;

import java.util.ArrayList;
import java.util.List;

public class ImagePagerAdapter extends PagerAdapter implements ViewPager.OnPageChangeListener {
    private List<Image> images = new ArrayList<>();
    /**
     * Views are keyed by position and kept after destroyItem; setData does not clear them, so a
     * position reuses its view and is rebound with the new image.
     */
    private SparseArray<View> itemViews = new SparseArray<>();
    /**
     * Images are matched by path rather than identity, and list order gives the badge numbers.
     */
    private List<Image> selectedImages = new ArrayList<>();
    /**
     * Defaults to 9 until setData supplies a limit.
     */
    private int maxSelectCount = 9;

    /**
     * Returns the adapter's own list, so the caller sees later selection changes.
     */
    public List<Image> getSelectedImages() {
        return selectedImages;
    }

    /**
     * Both lists are copied into the adapter's own lists, so later changes to the arguments do not
     * reach it.
     */
    public void setData(List<Image> data, List<Image> selected, int max) {
        images.clear();
        images.addAll(data);
        selectedImages.clear();
        selectedImages.addAll(selected);
        maxSelectCount = max;
        notifyDataSetChanged();
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageSelected(int i) {

    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // Detaches the view from the container but keeps it in itemViews for the next
        // instantiateItem at that position.
        View itemView = itemViews.get(position);
        container.removeView(itemView);
    }

    @Override
    public int getCount() {
        return images.size();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // 1. load item view
        View itemView = itemViews.get(position);
        if (itemView == null) {
            // 使用layoutinflater 来加载 item的根布局，如果根布局不存在的话
            itemView = LayoutInflater.from(container.getContext()).inflate(R.layout.n1, container, false);
            itemViews.put(position, itemView);
        }

        // 2. lookup view
        final TouchImageView photoView = itemView.findViewById(R.id.C4);
        TextView selectIndex = itemView.findViewById(R.id.L4);
        final ImageView checkBox = itemView.findViewById(R.id.q2);
        View layoutCheckBox = itemView.findViewById(R.id.x9);

        // 3. bind data
        final Image image = images.get(position);
        bindBadge(image, selectIndex, checkBox);
        ImageLoader.loadImageCached(container.getContext(), image.path, photoView);

        // 4. set otherlisteners
        layoutCheckBox.setOnClickListener(v -> {
            toggleImageSelection(position, image, selectIndex, checkBox, v);
        });

        // 5. add to viewgroup and return
        container.addView(itemView);
        // The view itself is the page key, which isViewFromObject compares by identity.
        return itemView;
    }

    /**
     * Any entry with the same path is removed first, and the limit is checked after that. With a
     * limit of 9 and 9 selected, tapping a selected image removes it, leaves 8 and continues.
     * Tapping an unselected image finds 9 >= 9, shows the toast and returns without adding it.
     */
    private void toggleImageSelection(int position, Image image, TextView selectIndex, ImageView checkBox, View v) {
        // 进行选择
        if (position != -1) {
            boolean contains = false;
            for (Image selected : selectedImages) {
                if (selected.path.equals(image.path)) {
                    selectedImages.remove(selected);
                    contains = true;
                    break;
                }
            }
            if (selectedImages.size() >= maxSelectCount) {
                // 超过最大选择数量
                ToastUtils.showShortResId(v.getContext(), R.string.o1);
                return;
            } else {
                if (!contains) {
                    selectedImages.add(image);
                }
            }
            bindBadge(image, selectIndex, checkBox);
            // A removal shifts the numbers of later images, so every cached badge is rebound: with
            // A, B and C showing 1, 2 and 3, removing A makes B show 1 and C show 2.
            if (contains) {
                refreshSelectionBadges();
            }
            // The event is sent for both additions and removals.
            EventBus.getEventBus().sendEvent(MomentPayload.ofImage(image));
        }
    }

    private void refreshSelectionBadges() {
        for (int k = 0; k < itemViews.size(); k++) {
            int pos = itemViews.keyAt(k);
            // Skips cached views whose position lies beyond the current data, which can happen
            // after setData with fewer images.
            if (pos >= images.size()) {
                continue;
            }
            View view = itemViews.valueAt(k);
            bindBadge(images.get(pos), view.findViewById(R.id.L4), view.findViewById(R.id.q2));
        }
    }

    /**
     * The badge shows the image's 1-based position in selectedImages, e.g. the third selected image
     * shows "3".
     */
    private void bindBadge(Image image, TextView selectIndex, ImageView checkBox) {
        int index = -1;

        for (int i = 0; i < selectedImages.size(); i++) {
            Image selected = selectedImages.get(i);
            if (selected.path.equals(image.path)) {
                index = i + 1;
                break;
            }
        }
        if (index > 0) {
            selectIndex.setText(index + "");
            checkBox.setBackgroundResource(R.drawable.s);
        } else {
            selectIndex.setText("");
            checkBox.setBackgroundResource(R.drawable.q);
        }
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        return view == o;
    }
}
