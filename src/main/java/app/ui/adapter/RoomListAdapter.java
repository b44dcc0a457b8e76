/*
 * Assembles a room list screen from cards: a banner, a tab strip, an optional country picker and
 * the room list. The cards are fed by paged RoomApiImpl.getRoomInfo requests bound to the host
 * fragment's DESTROY event. The constructor requests page 1. onLoadMore advances the page while
 * the last paged response reported more. reload restarts at page 1 with a new list card, and
 * refresh re-fetches page 1 and replaces items in place. Successful responses also write fields on
 * LiveRoomState and HighlightUtils, then call loadRoomTypes to sync the picker. Results and
 * failures are reported to a weakly held RoomListListener.
 */
package app.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.google.android.gms.common.util.CollectionUtils;
import com.prilelor.elrorio.model.bean.ItemRoomType;
import com.prilelor.elrorio.model.liveroom.roominfo.RoomApiImpl;
import com.prilelor.elrorio.model.liveroom.roominfo.RoomInfo;
import com.prilelor.elrorio.model.liveroom.roominfo.RoomInfoData;
import com.prilelor.elrorio.ui.base.BaseFragment;
import com.prilelor.elrorio.ui.base.view.DialogHelper;
import com.prilelor.elrorio.ui.base.view.LoadMoreRecyclerView;
import com.prilelor.elrorio.utils.LogUtils2;
import com.prilelor.elrorio.utils.GeneralPreference;
import com.prilelor.elrorio.utils.LiveRoomState;
import com.prilelor.elrorio.utils.retrofit.BasicResponse;
import com.prilelor.uikit.view.cardbase.BaseCardAdapter;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import app.banner.BannerCard;
import alvibex.PickerCard;
import app.cards2.RoomCardGroup;
import app.res.StringRes;
import app.text.HighlightUtils;

import app.tab.TabCard;

import com.trello.rxlifecycle2.android.FragmentEvent;

/**
 * The card adapter for room list
 */
public class RoomListAdapter extends BaseCardAdapter implements LoadMoreRecyclerView.OnLoadMoreListener {
    /**
     * Supplies bindUntilEvent so every request is disposed on DESTROY; it is also passed into each
     * RoomCardGroup.
     */
    private BaseFragment host;
    private String region;
    private String category;
    /**
     * Last page requested: onLoadMore increments it and reload resets it to 1. refresh and failed
     * loads never change it.
     */
    private int page = 1;
    /**
     * Picker position handed to PickerCard. TypeSelectListener sets it, and reload(true) resets it
     * to 0.
     */
    private int selectedType; //选中的Type
    /**
     * Sent as the first getRoomInfo argument. It is null until a type is selected, and again after
     * reload(true).
     */
    private String typeValue; //选中的key
    /**
     * Gate for onLoadMore. It is cleared as soon as a load starts, so repeated scroll callbacks
     * cannot request the same page twice. Only a paged response's isMore() sets it again.
     */
    private boolean hasMore = false;
    /**
     * Held weakly so the adapter does not keep the activity alive. The region lookup, the dialogs
     * and GeneralPreference all read it.
     */
    private WeakReference activityRef;
    /**
     * Each card is created on its first non-empty data and updated afterwards; reload can also
     * replace the list card.
     */
    private RoomCardGroup listAdapter;
    private BannerCard bannerAdapter;
    private TabCard tabAdapter;
    private PickerCard countryAdapter;


    /**
     * Weak reference, so callbacks are silently skipped once the listener has been collected.
     */
    private WeakReference<RoomListListener> listenerRef;
    private WeakReference<LoadMoreRecyclerView> recyclerView;

    /**
     * The page-1 request starts here, so setRecyclerView has to be called before that response is
     * handled.
     */
    public RoomListAdapter(BaseFragment host, String category, String region, RoomListListener listener) {
        this.activityRef = new WeakReference(host.getActivity());
        this.host = host;
        this.category = category;
        this.region = region;
        this.listenerRef = new WeakReference<>(listener);
        loadPage(page, false);
    }

    // accessors for the dialog and type picker listeners
    static WeakReference getActivityRef(RoomListAdapter adapter) {
        return adapter.activityRef;
    }

    static WeakReference<RoomListListener> getListenerRef(RoomListAdapter adapter) {
        return adapter.listenerRef;
    }

    static void setSelectedType(RoomListAdapter adapter, int type) {
        adapter.selectedType = type;
    }

    static void setTypeValue(RoomListAdapter adapter, String value) {
        adapter.typeValue = value;
    }

    /**
     * Lets TypeSelectListener restart loading; passing reload as true makes the response build a
     * new list card.
     */
    static void loadFromCallback(RoomListAdapter adapter, int pageToLoad, boolean reload) {
        adapter.loadPage(pageToLoad, reload);
    }

    /**
     * Types are requested only for category "3"; for any other category nothing is requested and
     * no picker is ever created.
     */
    private void loadRoomTypes() {
        if ("3".equals(category)) {
            RoomApiImpl.get().getRoomTypeList("country")//国家列表
                    .compose(host.bindUntilEvent(FragmentEvent.DESTROY))
                    .subscribe(basicResponse -> onRoomTypesLoaded(basicResponse),
                            throwable -> logError(throwable));
        }
    }

    /**
     * The first usable response creates the picker with a TypeSelectListener over that response;
     * later ones only update it. An empty or failed response removes the card and clears the
     * field, so the next success creates it again.
     */
    private void onRoomTypesLoaded(BasicResponse basicResponse) {
        if (basicResponse != null && basicResponse.isOk() && !CollectionUtils.isEmpty((Collection<?>) basicResponse.data)) {
            if (countryAdapter == null) {
                countryAdapter = new PickerCard((List<ItemRoomType>) basicResponse.data, selectedType, 2,
                        new TypeSelectListener(this, basicResponse));
                addCard(countryAdapter);
            } else {
                countryAdapter.updateData((List<ItemRoomType>) basicResponse.data, selectedType);
            }
        } else if (countryAdapter != null) {
            removeCard(2);
            countryAdapter = null;
        }
        this.notifyDataSetChanged();
    }

    private static void logError(Throwable throwable) {
        throwable.printStackTrace();
    }

    /**
     * Load the given page of room list.
     * When `reload` set to true, a new list card is created from the data.
     * Otherwise, the new data is added to the current list card.
     * <p>
     * Notice that the page value will not be modified by this method.
     */
    private synchronized void loadPage(int pageToLoad, boolean reload) {
        // activityRef is never null after construction, so in practice only an empty category
        // skips the request. The region is resolved with the weakly held activity as context.
        if (activityRef != null && !TextUtils.isEmpty(category)) {
            RoomApiImpl.get().getRoomInfo(typeValue, LiveRoomState.getInstance().getRegionOrDefault((Context) activityRef.get()), category, pageToLoad)
                    .compose(host.bindUntilEvent(FragmentEvent.DESTROY))
                    .subscribe(basicResponse -> onRoomInfoLoaded(pageToLoad, reload, basicResponse),
                            throwable -> onRoomInfoError(throwable));
        }
    }

    /**
     * Handles three cases. An isCnUser response shows a confirm dialog whose button finishes the
     * activity, when it carries a message, and marks the user logged out. A response with data
     * updates the cards. Any other response with a message shows that message as the list's empty
     * state. In every case the cards are redrawn, room types reloaded and the listener notified.
     */
    private void onRoomInfoLoaded(int pageLoaded, boolean reload, BasicResponse basicResponse) {
        LogUtils2.logVerbose("Load room info success in success");
        if (basicResponse != null && basicResponse.isCnUser()) {
            if (!TextUtils.isEmpty(basicResponse.message)) {
                DialogHelper.showDoubleAlert((Activity) activityRef.get(), null, basicResponse.message,
                        ((Activity) activityRef.get()).getString(StringRes.confirm), null,
                        new FinishClickListenerB(this), false);
            }
            GeneralPreference.setLogined((Context) activityRef.get(), false);
        } else if (basicResponse != null && basicResponse.data != null) {
            // Only this paged path sets hasMore again; onRefreshSuccess never touches it.
            hasMore = ((RoomInfoData) basicResponse.data).isMore();
            final String sessionId = ((RoomInfoData) basicResponse.data).getSessionId();

            if (!TextUtils.isEmpty(((RoomInfoData) basicResponse.data).getGod())) {
                LiveRoomState.getInstance().setRecording("true".equals(((RoomInfoData) basicResponse.data).getGod()));
            }
            // These globals are overwritten by every page's response, not only by page 1.
            LiveRoomState.getInstance().shown = ((RoomInfoData) basicResponse.data).searchAgency;
            LiveRoomState.getInstance().pendingCount = ((RoomInfoData) basicResponse.data).txLevel;
            HighlightUtils.fallbackParts = ((RoomInfoData) basicResponse.data).getCustomIcc();

            //banner
            if (((RoomInfoData) basicResponse.data).getBanner() != null && ((RoomInfoData) basicResponse.data).getBanner().size() > 0) {
                if (bannerAdapter == null) {
                    bannerAdapter = new BannerCard(((RoomInfoData) basicResponse.data).getBanner(), 0);
                    addCard(bannerAdapter);
                } else {
                    bannerAdapter.updateData(((RoomInfoData) basicResponse.data).getBanner());
                }
            }
            //tab
            if (((RoomInfoData) basicResponse.data).getTabBtn() != null && ((RoomInfoData) basicResponse.data).getTabBtn().size() > 0) {
                if (tabAdapter == null) {
                    tabAdapter = new TabCard(((RoomInfoData) basicResponse.data).getTabBtn(), 1);
                    addCard(tabAdapter);
                } else {
                    tabAdapter.updateData(((RoomInfoData) basicResponse.data).getTabBtn());
                }
            }
            //列表
            if (((RoomInfoData) basicResponse.data).getList() != null && ((RoomInfoData) basicResponse.data).getList().size() > 0) {
                List<RoomInfo> list = new ArrayList<>();
                // The type-101 entry is prepended only on page 1 of category "2" when isCanCreate
                // is true, and it carries the session id like the real rooms.
                if (((RoomInfoData) basicResponse.data).isCanCreate() && pageLoaded == 1 && category.equals("2")) {
                    RoomInfo placeholder = new RoomInfo();
                    placeholder.setItemType(101);
                    placeholder.setSessionId(sessionId);
                    list.add(placeholder);
                }

                LogUtils2.logDebug("DataDebug", ((RoomInfoData) basicResponse.data).getList().toString());

                for (int i = 0; i < ((RoomInfoData) basicResponse.data).getList().size(); i++) {
                    RoomInfo item = ((RoomInfoData) basicResponse.data).getList().get(i);

                    // the first room gets its own type when its id matches the stored one
                    if (i == 0 && pageLoaded == 1 && !((RoomInfoData) basicResponse.data).isCanCreate()
                            && category.equals("2") && item.getId().equals(GeneralPreference.getFunId((Context) activityRef.get()))) {
                        item.setItemType(102);
                    } else {
                        // roomType 3, 4 and 6 map to 103, 104 and 105, and any other value maps to
                        // 100; for example, roomType 5 gives 100.
                        if (item.roomType == 3) {
                            item.setItemType(103);
                        } else if (item.roomType == 4) {
                            item.setItemType(104);
                        } else if (item.roomType == 6) {
                            item.setItemType(105);
                        } else {
                            item.setItemType(100);
                        }
                    }

                    item.setSessionId(sessionId);
                    list.add(item);
                }

                // add load more
                if (((RoomInfoData) basicResponse.data).isMore()) {
                    RoomInfo loadMoreHolder = new RoomInfo();
                    loadMoreHolder.setItemType(1100);
                    list.add(loadMoreHolder);
                }

                // A missing card or a reload builds a new RoomCardGroup and resets the recycler's
                // max visible position to -1. Otherwise the list is cleared if it holds only a
                // placeholder, the loading item is removed, and the new page is appended.
                if (listAdapter == null || reload) {
                    listAdapter = new RoomCardGroup(host, list, category, region, 3);
                    recyclerView.get().setMaxLastVisiblePosition(-1);
                    listAdapter.setRecyclerView(recyclerView.get());
                    addCard(listAdapter);
                } else {
                    listAdapter.clearIfOnlyPlaceholder();
                    listAdapter.removeLoadingItem();
                    // add new items to the list adapter
                    listAdapter.addNewItems(list);
                }
            } else if (listAdapter != null) {
                listAdapter.showEmptyState(null);
            }
        } else if (basicResponse != null && !TextUtils.isEmpty(basicResponse.message)) {
            if (listAdapter != null)
                listAdapter.showEmptyState(basicResponse.message);
        }

        // update card adapter
        this.notifyDataSetChanged();
        loadRoomTypes();

        // origData falls back to an empty list when no list card exists yet; the false flag marks
        // a paged load.
        if (listenerRef != null && listenerRef.get() != null) {
            listenerRef.get().onRoomInfoResult(basicResponse,
                    listAdapter != null ? listAdapter.getCardData() : new ArrayList<>(), false);
        }
    }

    /**
     * hasMore was cleared before the request and stays false here, so after a failed load-more
     * onLoadMore does nothing until reload succeeds.
     */
    private void onRoomInfoError(Throwable throwable) {
        LogUtils2.logVerbose("Load room info failed in throw : " + throwable.getMessage());

        if (listenerRef != null && listenerRef.get() != null) {
            listenerRef.get().loadFailed();
        }
    }

    public int getPage() {
        return page;
    }

    @Override
    public void onLoadMore() {
        // For example, after page 1 reported more, page becomes 2 and is requested. Further calls
        // do nothing until that response arrives with isMore true.
        if (hasMore) {
            hasMore = false;
            page++;
            loadPage(page, false);
        }
    }

    public void refresh() {
        // Returns early once the activity is gone, because the region lookup needs it as a
        // context.
        if (activityRef == null || activityRef.get() == null) {
            return;
        }

        if (!TextUtils.isEmpty(category)) {
            RoomApiImpl.get().getRoomInfo(typeValue, LiveRoomState.getInstance().getRegionOrDefault(((Context) activityRef.get())), category, 1)
                    .compose(host.bindUntilEvent(FragmentEvent.DESTROY))
                    .subscribe(basicResponse -> onRefreshSuccess(basicResponse),
                            throwable -> onRefreshError(throwable));
        }
    }

    /**
     * Unlike the paged handler, this one applies the type-101 and type-102 rules without a page
     * check and adds no type-1100 entry. An empty room list leaves the card untouched. The redraw
     * and loadRoomTypes run only when data is present, and the listener is told refresh is true.
     */
    private void onRefreshSuccess(BasicResponse basicResponse) {
        LogUtils2.logVerbose("Load room info success in success");
        if (basicResponse != null && basicResponse.isCnUser()) {
            if (!TextUtils.isEmpty(basicResponse.message)) {
                DialogHelper.showDoubleAlert((Activity) activityRef.get(), null, basicResponse.message,
                        ((Activity) activityRef.get()).getString(StringRes.confirm), null,
                        new FinishClickListenerA(this), false);
            }
            GeneralPreference.setLogined((Context) activityRef.get(), false);
        } else if (basicResponse != null && basicResponse.data != null) {
            final String sessionId = ((RoomInfoData) basicResponse.data).getSessionId();

            if (!TextUtils.isEmpty(((RoomInfoData) basicResponse.data).getGod())) {
                LiveRoomState.getInstance().setRecording("true".equals(((RoomInfoData) basicResponse.data).getGod()));
            }
            LiveRoomState.getInstance().shown = ((RoomInfoData) basicResponse.data).searchAgency;
            LiveRoomState.getInstance().pendingCount = ((RoomInfoData) basicResponse.data).txLevel;
            HighlightUtils.fallbackParts = ((RoomInfoData) basicResponse.data).getCustomIcc();

            // banner
            if (((RoomInfoData) basicResponse.data).getBanner() != null && ((RoomInfoData) basicResponse.data).getBanner().size() > 0) {
                if (bannerAdapter == null) {
                    bannerAdapter = new BannerCard(((RoomInfoData) basicResponse.data).getBanner(), 0);
                    addCard(bannerAdapter);
                } else {
                    bannerAdapter.updateData(((RoomInfoData) basicResponse.data).getBanner());
                }
            }

            //tab
            if (((RoomInfoData) basicResponse.data).getTabBtn() != null && ((RoomInfoData) basicResponse.data).getTabBtn().size() > 0) {
                if (tabAdapter == null) {
                    tabAdapter = new TabCard(((RoomInfoData) basicResponse.data).getTabBtn(), 1);
                    addCard(tabAdapter);
                } else {
                    tabAdapter.updateData(((RoomInfoData) basicResponse.data).getTabBtn());
                }
            }

            //info list
            if (((RoomInfoData) basicResponse.data).getList() != null && ((RoomInfoData) basicResponse.data).getList().size() > 0) {
                List<RoomInfo> list = new ArrayList<>();
                if (((RoomInfoData) basicResponse.data).isCanCreate() && category.equals("2")) {
                    RoomInfo placeholder = new RoomInfo();
                    placeholder.setItemType(101);
                    placeholder.setSessionId(sessionId);
                    list.add(placeholder);
                }

                LogUtils2.logDebug("DataDebug", ((RoomInfoData) basicResponse.data).toString());

                for (int i = 0; i < ((RoomInfoData) basicResponse.data).getList().size(); i++) {
                    RoomInfo item = ((RoomInfoData) basicResponse.data).getList().get(i);

                    // the first room gets its own type when its id matches the stored one
                    if (i == 0 && !((RoomInfoData) basicResponse.data).isCanCreate()
                            && category.equals("2") && item.getId().equals(GeneralPreference.getFunId((Context) activityRef.get()))) {
                        item.setItemType(102);
                    } else {
                        if (item.roomType == 3) {
                            item.setItemType(103);
                        } else if (item.roomType == 4) {
                            item.setItemType(104);
                        } else if (item.roomType == 6) {
                            item.setItemType(105);
                        } else {
                            item.setItemType(100);
                        }
                    }

                    item.setSessionId(sessionId);
                    list.add(item);
                }

                if (listAdapter == null) {
                    listAdapter = new RoomCardGroup(host, list, category, region, 2);
                    recyclerView.get().setMaxLastVisiblePosition(-1);
                    listAdapter.setRecyclerView(recyclerView.get());
                    addCard(listAdapter);
                } else {
                    // The current items are copied into a new list before being passed with the
                    // fresh page to replaceItems.
                    List<RoomInfo> idSet = new ArrayList<>();
                    idSet.addAll(listAdapter.getCardData());
                    listAdapter.replaceItems(list, idSet);
                }
            }

            // update card adapter
            this.notifyDataSetChanged();
            loadRoomTypes();
        }

        if (listenerRef != null && listenerRef.get() != null) {
            listenerRef.get().onRoomInfoResult(basicResponse,
                    this.listAdapter != null ? this.listAdapter.getCardData() : new ArrayList<>(), true);
        }
    }

    private void onRefreshError(Throwable throwable) {
        LogUtils2.logVerbose("Load room info failed in throw : " + throwable.getMessage());

        if (listenerRef != null && listenerRef.get() != null) {
            listenerRef.get().loadFailed();
        }
    }

    /**
     * Resets to page 1 and forces a new list card. With clearFilter, the picker position and type
     * value are cleared, so the request goes out with a null type value.
     */
    public void reload(boolean clearFilter) {
        page = 1;
        if (clearFilter) {
            selectedType = 0;
            typeValue = null;
        }
        loadPage(page, true);
    }

    /**
     * Held weakly. It must be set before either handler builds the list card, since both call
     * recyclerView.get() there.
     */
    public void setRecyclerView(LoadMoreRecyclerView recyclerView) {
        this.recyclerView = new WeakReference<>(recyclerView);
    }

    /**
     * onRoomInfoResult gets the raw response and the list card's data, with refresh true from
     * refresh and false from paged loads. loadFailed follows any request error. onTypeChanged
     * fires before the reload that a picker selection triggers.
     */
    public interface RoomListListener {

        void onRoomInfoResult(BasicResponse basicResponse, List origData, boolean refresh);

        void onTypeChanged();

        void loadFailed();
    }
}
