/*
 * Shows a moment's images as square thumbnails. A tap opens the full image list at that index and
 * sends an analytics event. The image list and post id come from setImages, while the post used
 * for the event comes from the constructor. The event fills the fields of the shared AIDataHelper
 * instance and then sends its JSON through FollowFragment.
 */
package com.norterix.amo.ui.adatper;

import app.util.ImageLoader;
import app.util.StringUtils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.norterix.amo.R;
import com.norterix.amo.model.AIDataHelper;
import com.norterix.amo.model.item.ItemPost;
import com.norterix.amo.model.item.moment.ItemMomentImage;
import com.norterix.amo.ui.activity.ActivityBigImageList;
import com.norterix.amo.ui.fragment.FollowFragment;
import com.prilelor.elrorio.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

public class MomentImageAdapter extends RecyclerView.Adapter {

    private List<ItemMomentImage> images = new ArrayList<>();
    private String postId;
    /**
     * Copied into every analytics event as playPostFromListType.
     */
    private int playFromListType;
    private ItemPost post;

    public MomentImageAdapter(int playFromListType, ItemPost post) {
        this.playFromListType = playFromListType;
        this.post = post;
    }

    /**
     * The viewer gets the whole list and the tapped index, so it can open at that image.
     */
    private void openImage(ImageViewHolder h, int position, View v) {
        ActivityBigImageList.startWithList(h.itemView.getContext(), images, postId, position);
        reportAiData(h.itemView.getContext(), post, 16);
    }

    /**
     * Writes into the shared AIDataHelper data, so any field not set here keeps its earlier value.
     * With a null post, only eventType and the list type change.
     */
    private void reportAiData(Context c, ItemPost post, int eventType) {
        AIDataHelper helper = AIDataHelper.getInstance();
        helper.data.eventType = eventType;
        helper.data.playPostFromListType = playFromListType;
        if (post != null) {
            helper.data.postUid = post.apiPostUser == null ? "" : post.apiPostUser.uid;
            helper.data.sessionId = post.sessionId;
            helper.data.videoTime = post.durationValue;
            // A post id that is not numeric is skipped, so postId keeps whatever value it had
            // before.
            try {
                if (!StringUtils.isBlank(post.postId)) {
                    helper.data.postId = Long.parseLong(post.postId);
                }
            } catch (NumberFormatException ignored) {
            }
        }
        FollowFragment.requestReportAIDataNew(c, helper.getJsonStr());
    }

    /**
     * Copies the given list, so later changes to the caller's list don't reach the adapter.
     */
    public void setImages(List<ItemMomentImage> images, String postId) {
        this.postId = postId;
        this.images.clear();
        this.images.addAll(images);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return images.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ItemMomentImage image = images.get(position);
        if (image != null) {
            ImageViewHolder imageViewHolder = (ImageViewHolder) holder;
            // The image is requested at 106dp on both sides, whatever size the view has.
            ImageLoader.loadRoundedImage(imageViewHolder.itemView.getContext(), image.smallUrl, imageViewHolder.image,
                    ScreenUtils.dpToPx(imageViewHolder.image.getContext(), 106),
                    ScreenUtils.dpToPx(imageViewHolder.image.getContext(), 106));
            imageViewHolder.image.setOnClickListener(v -> openImage(imageViewHolder, position, v));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ImageViewHolder holder = new ImageViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_moment_image, parent, false));
        ViewGroup.LayoutParams layoutParams = holder.image.getLayoutParams();
        // Fits three squares across the screen after 42dp of spacing. For a 1080px screen at
        // density 3, 42dp is 126px, so each side is (1080 - 126) / 3 = 318px.
        layoutParams.width = layoutParams.height = (ScreenUtils.getCachedScreenWidth(holder.itemView.getContext()) -
                ScreenUtils.dpToPx(holder.itemView.getContext(), 42)) / 3;
        return holder;
    }

    static class ImageViewHolder extends RecyclerView.ViewHolder {

        ImageView image;

        public ImageViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.moment_image);
        }
    }
}
