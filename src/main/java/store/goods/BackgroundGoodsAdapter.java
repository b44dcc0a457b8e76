/*
 * Adapts the shared store goods list to background items. Its dialog previews the chosen
 * background behind the current user's avatar and nickname, both read from GeneralPreference. The
 * background is fetched as a file by ImageLoader.downloadImageInto. When the target reports it
 * ready, the file is decoded to a Bitmap and set as the preview view's background, so it appears
 * after createDialog has already returned.
 */
package store.goods;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.res.ResourceIds;
import app.res.ResourceIds2;

import com.prilelor.elrorio.model.bean.ItemStoreGoods;
import com.prilelor.elrorio.ui.ElroRioApplication;
import com.prilelor.elrorio.utils.GeneralPreference;
import com.prilelor.elrorio.utils.ImageLoader;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

public class BackgroundGoodsAdapter extends StoreGoodsAdapter {


    public BackgroundGoodsAdapter(boolean userGoods, int type, Listener listener) {
        super(userGoods, type, listener);
    }

    @Override
    protected int getDialogLayout() {
        return ResourceIds2.dialog_background_goods;
    }

    @Override
    protected Dialog createDialog(Activity context, int coin, View root, ItemStoreGoods item) {
        // A fixed 50 goes to the base in place of coin. The base's dialog is returned once the
        // avatar, nickname and background loads inside root have been started.
        Dialog dialog = super.createDialog(context,50,root,item);
        ImageView imageHead = root.findViewById(ResourceIds.preview_avatar);
        TextView textName = root.findViewById(ResourceIds.preview_nickname);
        View  backgroundView= root.findViewById(ResourceIds.preview_image);

        // Downloads the background as a file and applies it to the preview view.
        ImageLoader.downloadImageInto(context,item.resUrl, new SimpleTarget() {

            // Decodes the whole file into a Bitmap on the calling thread and wraps it with the
            // application context. A missing file or read error is printed and the view keeps its
            // previous background. The transition argument is not used.
            public void setBackgroundFromFile(File file, Transition transition) {
                try (FileInputStream in = new FileInputStream(file)) {
                    Bitmap bitmap= BitmapFactory.decodeStream(in);

                     backgroundView.setBackground(ImageLoader.bitmapToDrawable(bitmap, ElroRioApplication.getApplication()));
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onResourceReady(Object resource, Transition transition) {
                // The raw SimpleTarget hands over an Object, so this cast relies on
                // downloadImageInto delivering a File and would throw ClassCastException for any
                // other type.
                File file = (File) resource;
                setBackgroundFromFile(file, transition);
            }
        });
        ImageLoader.loadActivityImage(context, GeneralPreference.getUserHeadUrl(context), imageHead);
        textName.setText(GeneralPreference.getNickname(context));
        return dialog;
    }

    @Override
    protected int getDetailLayout() {
        return ResourceIds2.detail_background_goods;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(ResourceIds2.item_background_goods, parent, false);
        return  new GoodsViewHolder(view);
    }
}
