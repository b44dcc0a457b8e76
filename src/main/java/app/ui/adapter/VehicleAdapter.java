/*
 * Displays honor vehicles as icons and opens a preview dialog for the one tapped. Each bound row
 * sizes its icon from the cached screen width. A vehicle with a customized ride MP4 gets a visible
 * frame and the ride's picture, and any other vehicle gets a plain icon. A click builds a new
 * Dialog that plays the custom ride in a VehiclePlayView, or loads newUrl through MediaTypeHelper
 * into either an SVGA image or an AnimView, depending on which listener answers. setData replaces
 * the items wholesale.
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

import com.prilelor.elrorio.model.bean.ItemHonorVehicle;
import com.prilelor.elrorio.model.liveroom.custom.VehicleCustomInfo;
import com.prilelor.elrorio.ui.view.custom.VehiclePlayView;
import com.prilelor.elrorio.utils.AppEnvUtils;
import com.prilelor.elrorio.utils.ImageLoader;
import com.prilelor.elrorio.utils.MediaTypeHelper;
import com.prilelor.elrorio.utils.ScreenUtils;
import com.prilelor.elrorio.utils.SvgaCache;
import com.prilelor.uikit.animplayer.AnimView;
import com.prilelor.uikit.animplayer.util.ScaleType;
import com.prilelor.uikit.svgaplayer.SVGADrawable;
import com.prilelor.uikit.svgaplayer.SVGAImageView;
import com.prilelor.uikit.svgaplayer.SVGAVideoEntity;

import app.gift2.GiftCache;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class VehicleAdapter extends RecyclerView.Adapter {

    /**
     * Holds ItemHonorVehicle objects; a null entry is skipped during binding.
     */
    private ArrayList items = new ArrayList();

    public void bindItem(VehicleViewHolder holder, final int position) {

        final ItemHonorVehicle item = (ItemHonorVehicle) items.get(position);
        if (item != null) {
            ViewGroup.LayoutParams viewParams = holder.iconView.getLayoutParams();
            ViewGroup.LayoutParams frameParams = holder.frameView.getLayoutParams();
            VehicleCustomInfo specialVehicle = item.userCustomizedRide;

            // A custom ride means a non-null userCustomizedRide with a non-empty MP4 URL.
            // showVehicleDialog applies the same test, so the two must stay in step.
            if (specialVehicle != null && !TextUtils.isEmpty(specialVehicle.getVehicleMp4Url())) {
                // If the screen is 1080 px wide and dpToPx turns 68 dp into 204 px, the frame is
                // (1080 - 204) / 4 = 219 px square.
                frameParams.width = frameParams.height =
                        (ScreenUtils.getCachedScreenWidth(holder.itemView.getContext()) - ScreenUtils.dpToPx(holder.itemView.getContext(), 68.0f)) / 4;
                // The icon sits inside the frame with a larger margin: if 107 dp is 321 px, it is
                // (1080 - 321) / 4 = 189 px after integer division.
                viewParams.width = viewParams.height =
                        (ScreenUtils.getCachedScreenWidth(holder.itemView.getContext()) - ScreenUtils.dpToPx(holder.itemView.getContext(), 107.0f)) / 4;

                holder.frameView.setVisibility(View.VISIBLE);

                // The icon shows the custom ride's picture instead of item.icon, with
                // vehiclePlaceholder as the placeholder.
                ImageLoader.loadCornerImageWithSize(holder.itemView.getContext(), item.userCustomizedRide.getVehiclePictureUrl(),
                        DrawableIds.vehiclePlaceholder,
                        holder.iconView, 8);

            } else {
                holder.frameView.setVisibility(View.GONE);
                // Without a frame, the icon takes the full frame size, about 219 px in the example
                // above.
                viewParams.width = viewParams.height =
                        (ScreenUtils.getCachedScreenWidth(holder.itemView.getContext()) - ScreenUtils.dpToPx(holder.itemView.getContext(), 68.0f)) / 4;

                // Small screens use the sized loader with 120 by 120, and other screens load the
                // URL at its plain size.
                if (AppEnvUtils.isSmallScreen()) {

                    ImageLoader.loadSizedPlaceholderImage(holder.itemView.getContext(), item.icon,
                            DrawableIds.vehiclePlaceholder,
                            holder.iconView, 120, 120);
                } else {
                    ImageLoader.loadPlaceholderUrl(holder.itemView.getContext(), item.icon,
                            DrawableIds.vehiclePlaceholder,
                            holder.iconView);
                }
            }


            // The listener is reassigned on each bind so that a reused holder opens the dialog for
            // its current item.
            holder.itemView.setOnClickListener(v -> onItemClick(holder, item, v));
        }
    }

    private void onItemClick(VehicleViewHolder holder, final ItemHonorVehicle item, View v) {
        showVehicleDialog(holder.itemView.getContext(), item);
    }

    @Override
    public VehicleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(ResourceIds2.itemHonorVehicle, parent, false);
        return new VehicleViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only creates VehicleViewHolder.
        bindItem((VehicleViewHolder) holder, position);
    }

    public void setData(List items) {
        // Clearing first makes the call a full replacement, followed by a full redraw.
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    static class VehicleViewHolder extends RecyclerView.ViewHolder {
        ImageView iconView;
        ImageView frameView;

        public VehicleViewHolder(View itemView) {
            super(itemView);

            iconView = itemView.findViewById(ResourceIds.icon);
            frameView = itemView.findViewById(ResourceIds.frame);
        }
    }

    private static void dismissDialog(Dialog vehicleDialog, View v) {
        vehicleDialog.dismiss();
    }

    private void showVehicleDialog(Context context, ItemHonorVehicle item) {
        // Each click builds a fresh dialog; only the close button's listener keeps a reference to
        // it.
        final Dialog vehicleDialog = new Dialog(context);
        View rootView = LayoutInflater.from(context).inflate(ResourceIds2.dialogVehicle, null);
        ((TextView) rootView.findViewById(ResourceIds.name)).setText(item.name);


        VehicleCustomInfo specialVehicle = item.userCustomizedRide;
        // The custom ride plays on a loop with its effects, skin, MP4, face image and user name.
        // If the layout lacks the play view, nothing plays.
        if (specialVehicle != null && !TextUtils.isEmpty(specialVehicle.getVehicleMp4Url())) {
            VehiclePlayView vehiclePlayView = rootView.findViewById(ResourceIds.vehiclePlayView);
            if (vehiclePlayView != null) {
                vehiclePlayView.setVisibility(View.VISIBLE);
                vehiclePlayView.playWithLooping(true, specialVehicle.getEffects(), specialVehicle.getSkin(), specialVehicle.getVehicleMp4Url(),
                        specialVehicle.getFaceImgUrl(), specialVehicle.getUserName());
            }

        } else {
            // Otherwise, a preview appears only for a non-empty newUrl with a supported suffix. In
            // every other case the dialog shows just the name.
            if (!TextUtils.isEmpty(item.newUrl) && MediaTypeHelper.isSupportedSuffix(item.newUrl)) {
                SVGAImageView vehicleImage = rootView.findViewById(ResourceIds.svgaImage);
                vehicleImage.setVisibility(View.VISIBLE);

                AnimView animView = rootView.findViewById(ResourceIds.animView);
                animView.setScaleType(ScaleType.FIT_CENTER);
                animView.supportMask(true, true);
                // A loop count of Integer.MAX_VALUE keeps the animation repeating for as long as
                // the dialog is realistically open.
                animView.setLoop(Integer.MAX_VALUE);


                // The SVGA listener shows the SVGA view and hides AnimView, and the file listener
                // does the reverse and plays the file. Both failure callbacks leave the views as
                // they are.
                MediaTypeHelper.loadByType(
                        context, item.newUrl, new SvgaCache.LoadListener() {
                            @Override
                            public void loadFailed() {

                            }

                            @Override
                            public void loadFinished(SVGAVideoEntity videoItem, SVGADrawable drawable) {
                                vehicleImage.setVisibility(View.VISIBLE);
                                vehicleImage.setImageDrawable(drawable);
                                vehicleImage.startAnimation();
                                animView.setVisibility(View.GONE);
                            }
                        }, new GiftCache.LoadListener() {
                            @Override
                            public void loadFailed(String message) {

                            }

                            @Override
                            public void loadSuccess(File file) {
                                animView.setVisibility(View.VISIBLE);
                                vehicleImage.setVisibility(View.GONE);
                                animView.startPlay(file);
                            }
                        });
            }
        }


        // Android requires requestWindowFeature to run before setContentView.
        vehicleDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        vehicleDialog.setContentView(rootView);
        vehicleDialog.setCanceledOnTouchOutside(true);
        WindowManager.LayoutParams params = vehicleDialog.getWindow().getAttributes();
        // The dialog is the screen width less 120 dp; at 3 px per dp on a 1080 px screen, that
        // gives 1080 - 360 = 720 px.
        params.width = ScreenUtils.getCachedScreenWidth(context) - ScreenUtils.dpToPx(context, 120.0f);
        vehicleDialog.getWindow().setAttributes(params);
        vehicleDialog.getWindow().setBackgroundDrawableResource(DrawableIds.dialogBackground);
        vehicleDialog.show();

        // The close button only dismisses the dialog; touching outside it also cancels, as set
        // above.
        rootView.findViewById(ResourceIds.closeButton).setOnClickListener(v -> dismissDialog(vehicleDialog, v));
    }
}
