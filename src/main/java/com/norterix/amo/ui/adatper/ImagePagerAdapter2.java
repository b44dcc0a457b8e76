/*
 * Drives an image ViewPager with a row of page dots. setData stores the images and the owner's
 * user id, rebuilds the dots and refreshes the pager. instantiateItem inflates or reuses each
 * page, loads the large image and hides its spinner when loading calls back. Tapping an image
 * closes the host Activity, while a long press goes through a storage permission check to a save
 * dialog whose button writes a watermarked copy to the gallery. The dots follow the pager only
 * when this adapter is also registered as the pager's page-change listener.
 */
package com.norterix.amo.ui.adatper;

import app.util.ImageLoader;
import app.util.ToastUtils;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.norterix.amo.R;
import com.norterix.amo.model.item.moment.ItemMomentImage;
import com.norterix.amo.ui.view.TouchImageView;
import com.prilelor.base.AppBase;
import com.prilelor.elrorio.utils.AppEnvUtils;
import com.prilelor.elrorio.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

public class ImagePagerAdapter2 extends PagerAdapter implements ViewPager.OnPageChangeListener {

    private LinearLayout indicatorLayout;
    /**
     * Set by setData and put into the saved image's watermark, so setData must run before any
     * save.
     */
    private String userId;

    private List images = new ArrayList();
    /**
     * Page views are cached by position. destroyItem only detaches a view from the container, so a
     * later instantiateItem for that position reuses it.
     */
    private SparseArray views = new SparseArray();

    /**
     * 更新底部的圆点
     */
    private void updateIndicator() {
        if (indicatorLayout == null || images == null || images.size() <= 0) {
            return;
        }
        indicatorLayout.removeAllViews();
        int size = images.size();
        ImageView imageView = null;
        // Dots are drawn only for two or more images, and the first dot starts out selected.
        if (size > 1) {
            for (int i = 0; i < size; i++) {
                imageView = new ImageView(AppBase.getInstance());
                if (i == 0) {
                    imageView.setImageResource(R.drawable.j1);
                } else {
                    imageView.setImageResource(R.drawable.k1);
                }
                imageView.setPadding(ScreenUtils.dpToPx(4.0F), 0, ScreenUtils.dpToPx(4.0F), ScreenUtils.dpToPx(25.0F));
                indicatorLayout.addView(imageView);
            }
        }
    }


    private void saveImageWithPermission(Activity activity, String imageUrl) {
        // On Android 13 and above, the dialog opens without a storage permission check. Below
        // that, WRITE_EXTERNAL_STORAGE must already be granted; otherwise it is requested with
        // code 0 and nothing is shown for this press.
        if (AppEnvUtils.isAndroid13OrAbove()) {
            showSaveDialog(activity, imageUrl);
        } else {
            String[] storagePermissions = {
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
            };
            if (androidx.core.content.ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                showSaveDialog(activity, imageUrl);
            } else {
                ActivityCompat.requestPermissions(activity, storagePermissions, 0);
            }
        }
    }

    private void selectIndicator(int position) {
        try {
            if (indicatorLayout == null) {
                return;
            }
            int count = indicatorLayout.getChildCount();
            if (count <= 0) {
                return;
            }
            // Every dot is reset to the unselected drawable before the one at position is marked.
            // A position with no dot gives a null child, and the resulting exception is caught and
            // printed.
            for (int i = 0; i < count; i++) {
                ImageView imageView = (ImageView) indicatorLayout.getChildAt(i);
                imageView.setImageResource(R.drawable.k1);
            }
            ImageView selectedDot = (ImageView) indicatorLayout.getChildAt(position);
            selectedDot.setImageResource(R.drawable.j1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        View view = (View) views.get(position);
        container.removeView(view);
    }


    @Override
    public int getCount() {
        return images.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Reuses the cached page if one exists; otherwise it inflates the page without attaching
        // it and caches it.
        View imageLayout = (View) views.get(position);
        if (imageLayout == null) {
            imageLayout = LayoutInflater.from(container.getContext()).inflate(R.layout.K0, container, false);
            views.put(position, imageLayout);
        }
        ProgressBar loading = (ProgressBar) imageLayout.findViewById(R.id.A5);
        TouchImageView imageView = (TouchImageView) imageLayout.findViewById(R.id.C4);

        ItemMomentImage image = (ItemMomentImage) images.get(position);

        // Listeners are set again on each instantiate, so a reused page captures the current
        // image.
        imageView.setOnClickListener(v -> finishActivity(container, v));
        imageView.setOnLongClickListener(v -> onLongClickImage(container, image, v));

        ImageLoader.loadImageWithCallback(container.getContext(), image.bigUrl, imageView, () -> hideProgress(loading));

        // The layout itself is returned as the page key, which isViewFromObject matches by
        // identity.
        container.addView(imageLayout);
        return imageLayout;
    }

    private static void finishActivity(ViewGroup container, View v) {
        ((Activity) (container.getContext())).finish();
    }

    private boolean onLongClickImage(ViewGroup container, ItemMomentImage image, View v) {
        saveImageWithPermission((Activity) container.getContext(), image.bigUrl);
        // Returning true consumes the long press.
        return true;
    }

    private static void hideProgress(ProgressBar loading) {
        loading.setVisibility(View.GONE);
    }

    /**
     * Copies the given images instead of keeping the caller's list, and rebuilds the dots before
     * the pager is notified.
     */
    public void setData(List images, LinearLayout layout, String userId) {
        this.userId = userId;
        this.images.clear();
        this.images.addAll(images);
        this.indicatorLayout = layout;
        updateIndicator();
        notifyDataSetChanged();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        selectIndicator(position);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }


    private void onSaveClicked(Activity activity, String url, AlertDialog dialog, View v) {
        saveToGallery(activity, url);
        dialog.dismiss();
    }

    private void saveToGallery(Context context, String url) {
        // The file name is the current time in milliseconds plus .jpg, and the watermark text ends
        // with userId.
        ImageLoader.applyWatermarkAndSave(url, System.currentTimeMillis() + ".jpg", "@Maza ID:" + userId, 35, Color.WHITE, 20);
        // The toast appears once the call returns, without checking any result.
        ToastUtils.showShort(context, "Save image to your gallery");
    }


    /**
     * Shows the dialog first, then wires its save button, which saves the image and then dismisses
     * the dialog.
     */
    private void showSaveDialog(Activity activity, String url) {
        final View contentView = LayoutInflater.from(activity).inflate(R.layout.l0, null);

        final AlertDialog dialog = new AlertDialog.Builder(activity)
                .setView(contentView)
                .show();


        TextView saveBtn = (TextView) contentView.findViewById(R.id.K8);
        saveBtn.setText(activity.getString(R.string.m1));
        saveBtn.setOnClickListener(v -> onSaveClicked(activity, url, dialog, v));


    }


}
