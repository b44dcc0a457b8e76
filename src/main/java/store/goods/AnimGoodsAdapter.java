/*
 * Adapts the shared store goods list to animated items by giving StoreGoodsAdapter its own row,
 * detail and dialog layouts. When the base builds a dialog, it adds a preview of the item's
 * resUrl. A URL with a supported suffix goes to MediaTypeHelper.loadByType: the SVGA callback
 * animates the SVGAImageView, and the file callback plays the file in the AnimView. Any other
 * non-empty URL is loaded as a plain image. Both failure callbacks are empty, so a failed load
 * leaves the views as inflated.
 */
package store.goods;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.res.ResourceIds;
import app.res.ResourceIds2;

import app.gift2.GiftCache;
import app.gift2.SvgaResourceFetcher;

import com.prilelor.elrorio.model.bean.ItemStoreGoods;
import com.prilelor.elrorio.utils.ImageLoader;
import com.prilelor.elrorio.utils.MediaTypeHelper;
import com.prilelor.elrorio.utils.SvgaCache;
import com.prilelor.uikit.animplayer.AnimView;
import com.prilelor.uikit.animplayer.util.ScaleType;
import com.prilelor.uikit.svgaplayer.SVGADrawable;
import com.prilelor.uikit.svgaplayer.SVGAImageView;
import com.prilelor.uikit.svgaplayer.SVGAVideoEntity;

import java.io.File;

public class AnimGoodsAdapter extends StoreGoodsAdapter {

    public AnimGoodsAdapter(boolean userGoods, int type, Listener listener) {
        super(userGoods, type, listener);
    }

    @Override
    protected int getDialogLayout() {
        return ResourceIds2.dialog_anim_goods;
    }

    @Override
    protected Dialog createDialog(Activity context, int coin, View root, ItemStoreGoods item) {
        // The base dialog is built first with a fixed 50 in the coin slot, whatever coin was
        // passed. This method only fills preview views inside root and returns that same dialog,
        // so an empty resUrl gives back the base dialog with no preview.
        Dialog dialog = super.createDialog(context,50,root,item);
        String svga = item.resUrl;
        if(!TextUtils.isEmpty(svga)) {
            if (MediaTypeHelper.isSupportedSuffix(svga)) {
                SVGAImageView effectView = root.findViewById(ResourceIds.svga_effect_view);
                AnimView animView = root.findViewById(ResourceIds.anim_effect_view);
                // The AnimView is configured before loading starts, so a file that arrives later
                // plays fit-centred, with supportMask(true, true) and a loop count of
                // Integer.MAX_VALUE.
                animView.setScaleType(ScaleType.FIT_CENTER);
                animView.supportMask(true,true);
                animView.setLoop(Integer.MAX_VALUE);
                MediaTypeHelper.loadByType(context, svga, new SvgaCache.LoadListener() {
                    @Override
                    public void loadFailed() {
                    }

                    @Override
                    public void loadFinished(SVGAVideoEntity entity, SVGADrawable drawable) {
                        effectView.setVisibility(View.VISIBLE);
                        effectView.setImageDrawable(drawable);
                        effectView.startAnimation();
                    }
                }, new GiftCache.LoadListener() {
                    @Override
                    public void loadFailed(String message) {

                    }

                    @Override
                    public void loadSuccess(File file) {

                        // The fetcher is attached before startPlay so it is already in place when
                        // playback of the delivered file begins.
                        animView.setVisibility(View.VISIBLE);
                        animView.setFetchResource(new SvgaResourceFetcher(context, null));
                        animView.startPlay(file);

                    }
                });
            }else {
                // Without a supported suffix the URL is treated as a still image and loaded
                // through ImageLoader into the SVGA view itself.
                SVGAImageView effectView = root.findViewById(ResourceIds.svga_effect_view);
                ImageLoader.loadActivityImage(context, svga, effectView);
            }
        }
        return dialog;
    }

    @Override
    protected int getDetailLayout() {
        return ResourceIds2.detail_anim_goods;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(ResourceIds2.item_anim_goods, parent, false);
        return new StoreGoodsAdapter.GoodsViewHolder(view);
    }




}
