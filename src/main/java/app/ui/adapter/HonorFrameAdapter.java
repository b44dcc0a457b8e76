/*
 * Shows honor frames as a grid of square icons in a RecyclerView; tapping one opens a dialog that
 * previews that frame around the user's avatar. setData replaces the backing list and redraws.
 * onBindViewHolder hands off to bindItem, which sizes and loads the icon and wires its click to
 * showFrameDialog. The dialog plays an SVGA animation when the frame's newUrl is an SVGA file, and
 * otherwise loads a static image. The avatar URL is fixed at construction and reused for every
 * dialog.
 */
package app.ui.adapter;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.res.DrawableIds;
import app.res.ResourceIds;
import app.res.ResourceIds2;

import com.prilelor.elrorio.model.bean.ItemHonorFrame;
import de.hdodenhof.circleimageview.CircleImageView;
import com.prilelor.elrorio.utils.AppEnvUtils;
import com.prilelor.elrorio.utils.LogUtils2;
import com.prilelor.elrorio.utils.ImageLoader;
import com.prilelor.elrorio.utils.ScreenUtils;
import com.prilelor.elrorio.utils.SvgaCache;
import com.prilelor.uikit.svgaplayer.SVGADrawable;
import com.prilelor.uikit.svgaplayer.SVGAImageView;
import com.prilelor.uikit.svgaplayer.SVGAVideoEntity;

import java.util.ArrayList;
import java.util.List;

public class HonorFrameAdapter extends RecyclerView.Adapter {
    /**
     * Raw list of ItemHonorFrame entries. setData replaces it as a whole, and bindItem reads it by
     * adapter position.
     */
    private ArrayList frames = new ArrayList();
    private String avatarUrl;

    public HonorFrameAdapter(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    private void onFrameClick(FrameViewHolder frameViewHolder, ItemHonorFrame itemHonorFrame, View view) {
        showFrameDialog(frameViewHolder.itemView.getContext(), itemHonorFrame);
    }

    private static void dismissDialog(Dialog dialog, View view) {
        dialog.dismiss();
    }

    /**
     * Builds a fresh dialog on each call and never caches it. The dialog closes when its close
     * view is tapped or on a touch outside it.
     */
    private void showFrameDialog(Context context, ItemHonorFrame itemHonorFrame) {
        Dialog dialog = new Dialog(context);
        View inflate = LayoutInflater.from(context).inflate(ResourceIds2.honorFrameDialog, (ViewGroup) null);
        CircleImageView avatarView = (CircleImageView) inflate.findViewById(ResourceIds.avatar);
        ImageLoader.loadImage(context, this.avatarUrl, avatarView);
        ((TextView) inflate.findViewById(ResourceIds.frameName)).setText(itemHonorFrame.name);
        // Only newUrl is tested for SVGA; the url field is used solely as the static-image
        // fallback when newUrl is empty.
        boolean isSvgaFile = LogUtils2.isSvgaFile(itemHonorFrame.newUrl);
        if (isSvgaFile) {
            SVGAImageView intimacySvga = (SVGAImageView) inflate.findViewById(ResourceIds.frameSvga);
            // The view is shown before loading, so a failed load leaves it empty.
            intimacySvga.setVisibility(View.VISIBLE);
            // The drawable is set and playback started only inside loadFinished, so nothing
            // animates until the entity has loaded.
            SvgaCache.loadWithListener(context, itemHonorFrame.newUrl, new SvgaCache.LoadListener() {
                public void loadFailed() {
                }

                public void loadFinished(SVGAVideoEntity sVGAVideoEntity, SVGADrawable sVGADrawable) {
                    intimacySvga.setVisibility(View.VISIBLE);
                    intimacySvga.setImageDrawable(sVGADrawable);
                    intimacySvga.startAnimation();
                }
            });
        } else {
            ImageView frameImage = (ImageView) inflate.findViewById(ResourceIds.frameImage);
            frameImage.setVisibility(View.VISIBLE);
            // TextUtils.isEmpty treats both null and "" as empty, so either case falls back to
            // url.
            ImageLoader.loadImage(context, TextUtils.isEmpty(itemHonorFrame.newUrl) ? itemHonorFrame.url : itemHonorFrame.newUrl, frameImage);
        }
        // The feature must be requested before setContentView.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(inflate);
        dialog.setCanceledOnTouchOutside(true);
        // The window attributes are read, narrowed and written back, so the dialog is the screen
        // width minus 120dp. For example, if 120dp converts to 360px on a 1080px-wide screen, the
        // width is 720px.
        WindowManager.LayoutParams attributes = dialog.getWindow().getAttributes();
        attributes.width = ScreenUtils.getCachedScreenWidth(context) - ScreenUtils.dpToPx(context, 120.0f);
        dialog.getWindow().setAttributes(attributes);
        dialog.getWindow().setBackgroundDrawableResource(DrawableIds.dialogBackground);
        dialog.show();
        // The listener is attached after show() and captures this dialog, so each close view
        // dismisses only its own dialog.
        inflate.findViewById(ResourceIds.close).setOnClickListener(view -> dismissDialog(dialog, view));
    }

    public void bindItem(FrameViewHolder frameViewHolder, int i) {
        // get(i) throws if i is out of range. A null entry leaves the holder exactly as it was
        // bound before.
        ItemHonorFrame itemHonorFrame = (ItemHonorFrame) this.frames.get(i);
        if (itemHonorFrame != null) {
            ViewGroup.LayoutParams layoutParams = frameViewHolder.icon.getLayoutParams();
            // Four icons fit per row: (screen width - 68dp) / 4, with integer division dropping
            // the remainder. For example, if 68dp is 204px on a 1080px screen, each icon is (1080
            // - 204) / 4 = 219px square.
            int size = (ScreenUtils.getCachedScreenWidth(frameViewHolder.itemView.getContext()) - ScreenUtils.dpToPx(frameViewHolder.itemView.getContext(), 68.0f)) / 4;
            layoutParams.width = size;
            layoutParams.height = size;
            // On small screens the icon is requested at a fixed 120x120; other screens call the
            // loader without an explicit size.
            if (AppEnvUtils.isSmallScreen()) {
                ImageLoader.loadSizedPlaceholderImage(frameViewHolder.itemView.getContext(), itemHonorFrame.icon, DrawableIds.framePlaceholder, frameViewHolder.icon, 120, 120);
            } else {
                ImageLoader.loadPlaceholderUrl(frameViewHolder.itemView.getContext(), itemHonorFrame.icon, DrawableIds.framePlaceholder, frameViewHolder.icon);
            }
            // The lambda captures this item, so the dialog previews the frame that was tapped even
            // after the holder is recycled for another one.
            frameViewHolder.itemView.setOnClickListener(view -> onFrameClick(frameViewHolder, itemHonorFrame, view));
        }
    }

    public FrameViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new FrameViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(ResourceIds2.honorFrameItem, viewGroup, false));
    }

    public int getItemCount() {
        return this.frames.size();
    }

    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        bindItem((FrameViewHolder) holder, i);
    }

    /**
     * Clears the list and then copies the entries in, so later changes to the passed list are not
     * seen. A null list throws from addAll.
     */
    public void setData(List list) {
        this.frames.clear();
        this.frames.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Caches the icon view so binding does not repeat findViewById.
     */
    static class FrameViewHolder extends RecyclerView.ViewHolder {
        ImageView icon;

        public FrameViewHolder(View view) {
            super(view);
            this.icon = (ImageView) view.findViewById(ResourceIds.frameIcon);
        }
    }
}
