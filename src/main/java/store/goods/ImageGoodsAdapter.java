/*
 * Lists store goods whose preview is a single still image, reusing StoreGoodsAdapter for
 * everything except the dialog, the detail layout and item view creation.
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
import com.prilelor.elrorio.utils.ImageLoader;

public class ImageGoodsAdapter extends StoreGoodsAdapter {

    public ImageGoodsAdapter(boolean isMine, int type, Listener listener) {
        super(isMine, type, listener);
    }

    @Override
    protected int getDialogLayout() {
        return ResourceIds2.imageDialogLayout;
    }

    @Override
    protected Dialog createDialog(Activity activity, int layoutId, View view, ItemStoreGoods item) {
        // After the inherited dialog setup, the item's resUrl is loaded into the image view of
        // that same view, which is then made visible. This is the same dialog layout the avatar
        // adapter returns.
        final Dialog dialog = super.createDialog(activity, layoutId, view, item);
        final ImageView frameView = view.findViewById(ResourceIds.imageView);
        ImageLoader.loadActivityImage(activity, item.resUrl, frameView);
        frameView.setVisibility(View.VISIBLE);
        return dialog;
    }

    @Override
    protected int getDetailLayout() {
        return ResourceIds2.imageDetailLayout;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false because RecyclerView attaches item views itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(ResourceIds2.goodsItemLayout, parent, false);
        return new GoodsViewHolder(view);
    }
}
