/*
 * Pages activity banners for a scene in a ViewPager. The constructor starts a fetch from
 * CommonSettingsApiImpl. The result is filtered down to the four roomBannerType names in
 * bannerTypes, replaces the item list, refreshes the pages and reports the count to the listener.
 * Each page maps its position modulo the item count and is built by createBannerView.
 * updateBanners later swaps in pushed NtRoomBanner data for items with a matching id. Because
 * getItemPosition returns POSITION_NONE, every notifyDataSetChanged rebuilds all pages.
 */
package app.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.google.android.gms.common.util.CollectionUtils;
import com.norterix.amo.model.gson.Gson_Result;
import com.prilelor.elrorio.model.liveroom.common.CommonSettingsApiImpl;
import com.prilelor.elrorio.model.liveroom.common.active.ItemActive;
import com.prilelor.elrorio.model.liveroom.common.active.ResultActiveBanner;
import com.prilelor.elrorio.net.message.NtRoomBanner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.entrance.ActiveImageItemView;
import app.entrance.ActiveProgressAltItemView;
import app.entrance.ActiveProgressItemView;
import app.entrance.ActiveSvgaItemView;

public class ActiveBannerAdapter extends PagerAdapter {

    private List items = new ArrayList<>();
    private Context context;
    private BannerLoadListener listener;

    /**
     * createBannerView has a case for each of these names, so any item that passes the filter gets
     * a non-null view.
     */
    private String[] bannerTypes;

    {
        bannerTypes = new String[]{
                "Normal",
                "Progress",
                "Header",
                "Pugc",
        };
    }

    public ActiveBannerAdapter(Context context, String scene, BannerLoadListener listener) {
        this.context = context;
        // The listener is assigned before loadBanners, so a result delivered synchronously during
        // subscribe can still reach it.
        this.listener = listener;
        loadBanners(scene);
    }

    /**
     * Exact, case-sensitive match through List.contains.
     */
    public static boolean containsType(String[] types, String roomBannerType) {
        return Arrays.asList(types).contains(roomBannerType);
    }

    private void loadBanners(String scene) {
        // On error the stack trace is only printed, the list stays as it was, and the listener is
        // not called.
        CommonSettingsApiImpl
                .get()
                .getActiveListNew(scene)
                .subscribe(gsonResult -> onBannersLoaded(gsonResult), ActiveBannerAdapter::printError);
    }

    private void onBannersLoaded(Gson_Result gsonResult) {
        // A null result, null data or an empty banner list leaves items and pages untouched and
        // skips the listener.
        if (gsonResult != null && gsonResult.data != null && !CollectionUtils.isEmpty(((ResultActiveBanner) gsonResult.data).apiBannerList)) {
            List validBanners = new ArrayList();
            for (ItemActive item : ((ResultActiveBanner) gsonResult.data).apiBannerList) {
                if (!TextUtils.isEmpty(item.roomBannerType) && containsType(bannerTypes, item.roomBannerType)) {
                    validBanners.add(item);
                }
            }
            // The list is replaced only after filtering. If every banner is filtered out, items
            // becomes empty and the listener receives 0.
            items.clear();
            items.addAll(validBanners);
            notifyDataSetChanged();

            if (listener != null) {
                listener.onLoadFinished(items.size());
            }
        }
    }

    private static void printError(Throwable throwable) {
        throwable.printStackTrace();
    }

    /**
     * Returns null for a type outside the four cases. A null roomBannerType makes the string
     * switch throw NullPointerException.
     */
    public View createBannerView(ItemActive item) {
        View view = null;
        switch (item.roomBannerType) {
            case "Normal":
                view = new ActiveSvgaItemView(context, item);
                break;
            case "Progress":
                view = new ActiveProgressItemView(context, item);
                break;
            case "Pugc":
                view = new ActiveProgressAltItemView(context, item);
                break;
            case "Header":
                view = new ActiveImageItemView(context, item);
                break;
        }
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object item) {
        container.removeView((View) item);
    }

    public List getItems() {
        return items;
    }

    /**
     * Wraps the position the same way instantiateItem does. For example, position 7 with 3 items
     * gives index 1. Returns null when there are no items.
     */
    public ItemActive getItemAt(int position) {
        if (items != null) {
            int size = items.size();
            if (size > 0) {
                return (ItemActive) items.get(position % size);
            }
        }
        return null;
    }

    // A large page count lets several banners loop around endlessly.
    @Override
    public int getCount() {
        // Exactly one item gives a single page. Any other size, including zero, gives 10000 pages.
        // For example, with 3 items page 9999 shows item 0. With zero items, instantiateItem
        // returns null and adds no view.
        return items.size() == 1 ? 1 : 10000;
    }

    @Override
    public int getItemPosition(Object item) {
        // POSITION_NONE makes the pager destroy and recreate every page on notifyDataSetChanged,
        // so updated items are redrawn.
        return POSITION_NONE;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        if (items.size() <= 0) {
            return null;
        }
        ItemActive item = (ItemActive) items.get(position % items.size());
        View view = createBannerView(item);
        container.addView(view);
        return view;
    }

    @Override
    public boolean isViewFromObject(View view, Object obj) {
        // instantiateItem returns the page view itself as the key, so identity comparison is
        // enough.
        return view == obj;
    }

    /**
     * For each pushed banner with an allowed type, the first item with an equal id is replaced by
     * a new ItemActive copied from the banner. Banners with no matching id are ignored, not
     * appended. The refresh runs once for any non-empty input, even when nothing matched.
     */
    public void updateBanners(List banners) {
        if (!CollectionUtils.isEmpty(banners)) {
            for (NtRoomBanner banner : (List<NtRoomBanner>) banners) {
                if (!TextUtils.isEmpty(banner.getRoomBannerType()) && containsType(bannerTypes, banner.getRoomBannerType())) {
                    for (int i = 0; i < items.size(); i++) {
                        if (banner.getId() == ((ItemActive) items.get(i)).id) {
                            ItemActive itemActive = new ItemActive();
                            itemActive.id = banner.getId();
                            itemActive.action = banner.getAction();
                            itemActive.defaultAction = banner.getDefaultAction();
                            itemActive.imgUrl = banner.getImgUrl();
                            itemActive.imgDesc = banner.getImgDesc();
                            itemActive.imgValue = banner.getImgValue();
                            itemActive.usage = banner.getUsage();
                            itemActive.type = banner.getType();
                            itemActive.roomBannerType = banner.getRoomBannerType();
                            itemActive.avatar = banner.getAvatar();
                            itemActive.name = banner.getName();
                            items.set(i, itemActive);
                            break;
                        }
                    }
                }
            }
            notifyDataSetChanged();
        }
    }

    /**
     * Called after each successful load with the number of banners kept.
     */
    public interface BannerLoadListener {
        void onLoadFinished(int count);
    }
}
