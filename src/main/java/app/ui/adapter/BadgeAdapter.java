/*
 * Shows honor badges in a list and opens a full-screen detail dialog when one is tapped. setData
 * replaces the backing list and refreshes every row. onBindViewHolder hands each position to
 * bindBadge, which sizes the icon, loads its image, shows a capped count and routes taps through
 * onBadgeClicked to showBadgeDialog. The dialog reads the same badge object and plays an SVGA
 * animation or loads a plain image, depending on the URL.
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

import app.res.ColorRes;
import app.res.DrawableIds;
import app.res.ResourceIds;
import app.res.ResourceIds2;

import com.prilelor.elrorio.model.bean.ItemHonorBadge;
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

public class BadgeAdapter extends RecyclerView.Adapter {

    /**
     * Backing list that bindBadge indexes by adapter position; setData clears and refills it.
     */
    private ArrayList<ItemHonorBadge> badges = new ArrayList<>();
    private String source;

    public BadgeAdapter(String source) {
        this.source = source;
    }

    private void onBadgeClicked(BadgeViewHolder badgeViewHolder, ItemHonorBadge badge, View view) {
        showBadgeDialog(badgeViewHolder.itemView.getContext(), badge);
    }

    private static void dismissDialog(Dialog dialog, View view) {
        dialog.dismiss();
    }

    /**
     * Builds a new Dialog on every tap, so nothing carries over between badges; the view is
     * inflated with a null parent and then set as the dialog content.
     */
    private void showBadgeDialog(Context context, ItemHonorBadge badge) {
        String greyUrl = badge.newUrl;
        Dialog dialog = new Dialog(context);
        View rootView = LayoutInflater.from(context).inflate(ResourceIds2.H1, null);

        TextView nameText = rootView.findViewById(ResourceIds.Uq);
        nameText.setText(badge.name);

        TextView descText = rootView.findViewById(ResourceIds.h6);
        descText.setText(badge.desc);

        TextView receiveText = rootView.findViewById(ResourceIds.Ia);
        // TextUtils.isEmpty treats null and "" alike, so a missing time hides the row instead of
        // showing a blank line; the expiry row below follows the same rule.
        if (TextUtils.isEmpty(badge.obtainedTime)) {
            receiveText.setVisibility(View.GONE);
        } else {
            receiveText.setVisibility(View.VISIBLE);
            receiveText.setText(badge.obtainedTime);
        }

        TextView expireText = rootView.findViewById(ResourceIds.N7);
        if (TextUtils.isEmpty(badge.validTime)) {
            expireText.setVisibility(View.GONE);
        } else {
            expireText.setVisibility(View.VISIBLE);
            expireText.setText(badge.validTime);
        }

        final SVGAImageView iconView = rootView.findViewById(ResourceIds.lc);
        // SVGA files are decoded through SvgaCache and start animating once loaded, and a failed
        // load leaves the icon empty; any other URL goes to ImageLoader.
        if (LogUtils2.isSvgaFile(greyUrl)) {
            SvgaCache.loadWithListener(context, greyUrl, new SvgaCache.LoadListener() {
                @Override
                public void loadFinished(SVGAVideoEntity videoItem, SVGADrawable drawable) {
                    iconView.setImageDrawable(drawable);
                    iconView.startAnimation();
                }

                @Override
                public void loadFailed() {

                }
            });
        } else {
            ImageLoader.loadImage(context, greyUrl, iconView);
        }
        // Android rejects requestWindowFeature once content has been added, so the no-title
        // request has to come before setContentView.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(rootView);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        // The window is sized to the cached screen width and height, and the fullscreen and
        // immersive flags below hide the system bars, so the dialog covers the whole display.
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.width = ScreenUtils.getCachedScreenWidth(context);
        params.height = ScreenUtils.getCachedScreenHeight(context);
        dialog.getWindow().setAttributes(params);
        window.setBackgroundDrawableResource(ColorRes.b);
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // immersive mode: status and navigation bars hidden
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        window.setDimAmount(0.9f);
        dialog.show();
        // The listener is attached after show(); tapping this view dismisses the dialog, and so
        // does a touch outside it because of setCanceledOnTouchOutside.
        rootView.findViewById(ResourceIds.b4).setOnClickListener(v ->
                dismissDialog(dialog, v));
    }

    /**
     * A null entry returns without touching the holder, so a recycled row keeps its previous
     * image, count and click listener.
     */
    public void bindBadge(BadgeViewHolder holder, int position) {
        ItemHonorBadge honorBadge = badges.get(position);
        if (honorBadge != null) {
            ViewGroup.LayoutParams lp = holder.icon.getLayoutParams();
            // Five icons share the screen width minus 60dp, and the icon is made square; for
            // example, a 1080px width with 60dp = 180px gives (1080 − 180) / 5 = 180px per side.
            lp.width = lp.height = (ScreenUtils.getCachedScreenWidth(holder.itemView.getContext())
                    - ScreenUtils.dpToPx(holder.itemView.getContext(), 60)) / 5;
            // Small screens request the image at a fixed 120×120; both branches show placeholder
            // o1 until the image arrives.
            if (AppEnvUtils.isSmallScreen()) {
                ImageLoader.loadSizedPlaceholderImage(holder.itemView.getContext(),
                        honorBadge.icon, DrawableIds.o1, holder.icon, 120, 120);
            } else {
                ImageLoader.loadPlaceholderUrl(holder.itemView.getContext(),
                        honorBadge.icon, DrawableIds.o1, holder.icon);
            }
            if (honorBadge.displayNum > 0) {
                holder.countText.setVisibility(View.VISIBLE);
                // The count is capped for display: 7 shows "7", 150 shows "99+", and 0 or less
                // hides the label.
                holder.countText.setText(honorBadge.displayNum > 99 ? "99+" : String.valueOf(honorBadge.displayNum));
            } else {
                holder.countText.setVisibility(View.GONE);
            }
            // The lambda captures this badge, so the dialog shows the item bound at the time of
            // the tap.
            holder.itemView.setOnClickListener(v -> onBadgeClicked(holder, honorBadge, v));
        }
    }

    @Override
    public BadgeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(ResourceIds2.a5, parent, false);
        BadgeViewHolder viewHolder = new BadgeViewHolder(v);
        return viewHolder;
    }

    @Override
    public int getItemCount() {
        return badges.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        bindBadge((BadgeViewHolder) viewHolder, position);
    }

    /**
     * The list must not be null, because ArrayList.addAll throws NullPointerException on null; the
     * old contents are dropped and every row is redrawn.
     */
    public void setData(List<ItemHonorBadge> list) {
        badges.clear();
        badges.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Caches the icon and count views that bindBadge writes on every bind.
     */
    static class BadgeViewHolder extends RecyclerView.ViewHolder {

        ImageView icon;
        TextView countText;

        public BadgeViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(ResourceIds.lc);
            countText = itemView.findViewById(ResourceIds.S0);
        }

    }

}
