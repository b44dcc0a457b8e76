/*
 * Displays store goods that decorate the user's avatar. It reuses StoreGoodsAdapter for list
 * binding and details, and overrides the preview dialog. The dialog shows the current user's head
 * image and layers the item's resource over it. The resource plays as an SVGA animation when
 * LogUtils2 reports an SVGA file, and loads as a still image otherwise.
 */
package store.goods;

import android.app.Activity;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.res.ResourceIds;
import app.res.ResourceIds2;

import com.prilelor.elrorio.model.bean.ItemStoreGoods;
import de.hdodenhof.circleimageview.CircleImageView;
import com.prilelor.elrorio.utils.LogUtils2;
import com.prilelor.elrorio.utils.GeneralPreference;
import com.prilelor.elrorio.utils.ImageLoader;
import com.prilelor.elrorio.utils.SvgaCache;
import com.prilelor.uikit.svgaplayer.SVGADrawable;
import com.prilelor.uikit.svgaplayer.SVGAImageView;
import com.prilelor.uikit.svgaplayer.SVGAVideoEntity;

public class AvatarGoodsAdapter extends StoreGoodsAdapter {

    public AvatarGoodsAdapter(boolean isMine, int type, Listener listener) {
        super(isMine, type, listener);
    }

    @Override
    protected int getDialogLayout() {
        return ResourceIds2.imageDialogLayout;
    }

    @Override
    protected Dialog createDialog(Activity activity, int layoutId, View view, ItemStoreGoods item) {
        // The inherited dialog setup runs first. The extra views below are looked up in the same
        // view that was passed in, so that view must hold the avatar, SVGA and image ids.
        final Dialog dialog = super.createDialog(activity, layoutId, view, item);
        final String resUrl = item.resUrl;
        // Avatar
        CircleImageView avatarView = view.findViewById(ResourceIds.avatarView);
        avatarView.setVisibility(View.VISIBLE);
        // The avatar shows the signed-in user's head image from preferences, not anything stored
        // in the item, so the preview shows the item on the user's own picture.
        ImageLoader.loadActivityImage(activity, GeneralPreference.getUserHeadUrl(activity.getApplicationContext()), avatarView);
        if (LogUtils2.isSvgaFile(resUrl)) {
            final SVGAImageView svgaView = view.findViewById(ResourceIds.svgaImage);
            svgaView.setVisibility(View.VISIBLE);
            // Loading is asynchronous, and the drawable is attached and started only in
            // loadFinished. A failed load leaves the view visible but without a drawable.
            SvgaCache.loadWithListener(activity, resUrl, new SvgaCache.LoadListener() {
                @Override
                public void loadFailed() {

                }

                @Override
                public void loadFinished(SVGAVideoEntity videoEntity, SVGADrawable drawable) {
                    svgaView.setVisibility(View.VISIBLE);
                    svgaView.setImageDrawable(drawable);
                    svgaView.startAnimation();
                }
            });
        } else {
            ImageView frameView = view.findViewById(ResourceIds.imageView);
            frameView.setVisibility(View.VISIBLE);
            ImageLoader.loadActivityImage(activity, resUrl, frameView);
        }
        return dialog;
    }

    @Override
    protected int getDetailLayout() {
        return ResourceIds2.avatarDetailLayout;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(ResourceIds2.goodsItemLayout, parent, false);
        return new GoodsViewHolder(view);
    }
}
