/*
 * Builds a clickable tile for an ItemActive that plays an SVGA animation when imgUrl names an
 * .svga file and shows a static image otherwise. bindView hides the progress bar and shows the
 * description only when it is set. It then picks the SVGA or the image view, hides the other, and
 * sets a tap handler that routes to the item's action and reports a click. loadSvga tags the SVGA
 * view with its URL before loading, and later calls to bindView read that tag.
 */
package app.entrance;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.res.ResourceIds;
import app.res.ResourceIds2;

import com.prilelor.elrorio.model.liveroom.common.active.ItemActive;
import com.prilelor.elrorio.model.useage.UsageApiImpl;
import com.prilelor.elrorio.utils.ImageLoader;
import com.prilelor.elrorio.utils.SvgaCache;
import com.prilelor.uikit.svgaplayer.SVGADrawable;
import com.prilelor.uikit.svgaplayer.SVGADynamicEntity;
import com.prilelor.uikit.svgaplayer.SVGAImageView;
import com.prilelor.uikit.svgaplayer.SVGAVideoEntity;

import actionrouter.ActionRouter;

public class ActiveSvgaItemView extends LinearLayout {
    public ActiveSvgaItemView(Context context, final ItemActive item) {
        super(context);
        bindView(context, item);
    }

    public void bindView(Context context, final ItemActive item) {
        View view = View.inflate(context, ResourceIds2.activeItemLayout, this);

        ImageView img = (ImageView) view.findViewById(ResourceIds.imageId);
        SVGAImageView svga = (SVGAImageView) view.findViewById(ResourceIds.svgaId);
        TextView name = (TextView) view.findViewById(ResourceIds.descTextId);
        ProgressBar pb = (ProgressBar) view.findViewById(ResourceIds.progressBarId);

        if(TextUtils.isEmpty(item.imgDesc)) {
            name.setVisibility(INVISIBLE);
        } else {
            name.setVisibility(VISIBLE);
            name.setText(item.imgDesc);
        }
        // This tile never shows the progress bar, even though the layout has one.
        pb.setVisibility(INVISIBLE);

        // imgUrl must be non-null here. The SVGA path is taken only while the view has no tag or
        // its tag equals this URL. For example, after binding a.svga, a second bindView with
        // b.svga loads b.svga as a static image instead.
        if(item.imgUrl.contains(".svga") && (svga.getTag() == null || item.imgUrl.equals(svga.getTag()))) {
            svga.setVisibility(VISIBLE);
            img.setVisibility(GONE);
            loadSvga(context, svga, item.imgUrl);
        } else {
            ImageLoader.loadImage(context, item.imgUrl, img);
            svga.setVisibility(GONE);
            img.setVisibility(VISIBLE);
        }

        setOnClickListener(v -> onItemClick(context, item, v));
    }

    private static void onItemClick(Context context, final ItemActive item, View v) {
        ActionRouter.startActivityWithFallback(context, item.action, item.defaultAction);
        if (!TextUtils.isEmpty(item.usage)) {
            UsageApiImpl.get().report(context, "event_live_active_click", item.usage);
        }
    }

    private static void loadSvga(Context context, SVGAImageView svga, String svgaUrl) {
        svga.setTag(svgaUrl);
        // Any running animation is stopped before the asynchronous load. On success the loaded
        // entity is drawn with an empty SVGADynamicEntity and started; on failure the view is left
        // unchanged.
        svga.stopAnimation();
        SvgaCache.loadWithListener(context, svgaUrl, new SvgaCache.LoadListener() {
            @Override
            public void loadFinished(SVGAVideoEntity videoItem, SVGADrawable drawable) {
                SVGADynamicEntity dynamicItem = new SVGADynamicEntity();
                svga.setImageDrawable(new SVGADrawable(videoItem, dynamicItem));
                svga.startAnimation();
            }

            @Override
            public void loadFailed() {
            }
        });
    }
}
