/*
 * Builds a list of cards for followed users and recommended users from two separate requests, and
 * pages the followed list as the view scrolls. The constructor, refresh and reload each start both
 * requests. Each success handler tags its users with an item type (200 for followed, 201 for
 * recommended), wraps them in a FollowCard, adds the card, notifies the view and then reports to
 * the callback. The two error handlers share the isSendFriends and isSendRecommend flags, so
 * loadFailed fires only after the other request's flag is false. onLoadMore asks for the next page
 * only while isEnd was set by the last follow page.
 */
package app.ui.adapter;

import android.content.Context;

import app.card.FollowCard;
import app.res.StringRes;

import com.prilelor.elrorio.model.liveroom.followlist.FollowListApiImpl;
import com.prilelor.elrorio.model.liveroom.followlist.FollowUser;
import com.prilelor.elrorio.model.liveroom.followlist.FollowUserList;
import com.prilelor.elrorio.ui.base.view.LoadMoreRecyclerView;
import com.prilelor.elrorio.utils.retrofit.BasicResponse;
import com.prilelor.uikit.view.cardbase.BaseCardAdapter;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 用戶列表配置器和數據加載器
 */
public class FollowListAdapter extends BaseCardAdapter implements LoadMoreRecyclerView.OnLoadMoreListener {
    /**
     * The same two list objects are handed to every FollowCard through setUserLists, and each is
     * cleared just before that hand-off.
     */
    private volatile List followUserCards;//原始的关注列表
    private volatile List recommendCards;//推薦列表

    /**
     * Held weakly, so the adapter does not keep the view from being garbage collected.
     */
    private WeakReference<LoadMoreRecyclerView> recyclerViewRef;

    /**
     * 關注列表分類
     */
    private String listType;
    private String sourceTag;


    private String userId;

    /**
     * 分頁
     */
    private int page = 1;
    /**
     * True while another follow page may be requested. It is set when the last page had users and
     * cleared before the next request, so repeated scroll events don't ask for the same page
     * twice. After a failed page it stays false, so no further page is requested until a later
     * follow page loads.
     */
    private boolean isEnd = false;
    /**
     * Both flags start true, are set true on success and set false on failure. For example, if the
     * follow request fails after the recommend request already failed, loadFailed is called once.
     */
    private boolean isSendRecommend = true;
    private boolean isSendFriends = true;

    public interface FollowListCallback {
        void onListener(BasicResponse response, List users, boolean isPull);

        void onSend();

        void loadFailed();
    }

    private FollowListCallback callback;
    private Context context;

    public FollowListAdapter(Context context, String uid, String listType, String sourceTag, FollowListCallback callback) {
        this.context = context;
        this.callback = callback;
        this.listType = listType;
        this.sourceTag = sourceTag;
        this.userId = uid;

        followUserCards = new ArrayList<>();
        recommendCards = new ArrayList<>();
        followUserCards.clear();
        recommendCards.clear();

        // Both requests start only after every field above is set. Their handlers may finish in
        // either order, and each adds its own card.
        loadFollowUserPage(page, false);
        loadRecommendPage();

    }

    private synchronized void loadFollowUserPage(final int page, final boolean isPull) {
        FollowListApiImpl.get().getFollowUserList(listType, userId, page).subscribe(response -> {
            onFollowListLoaded(response);
        }, err -> {
            onFollowListError(err);
        });
    }

    private synchronized void loadRecommendPage() {
        FollowListApiImpl.get().getRecommendUserList().subscribe(response -> {
            onRecommendlLoaded(response);
        }, err -> {
            onRecommendError(err);
        });
    }

    private void onRecommendError(Throwable err) {
        err.printStackTrace();
        isSendRecommend = false;
        if (!isSendFriends && null != callback) callback.loadFailed();
    }

    /**
     * A missing or empty recommendation list adds no card and leaves isSendRecommend unchanged.
     * The callback still gets onListener with null response, null users and isPull true.
     */
    private void onRecommendlLoaded(BasicResponse response) {
        if (null == response || null == response.data || null == ((FollowUserList) response.data).getUsers()
                || ((FollowUserList) response.data).getUsers().size() <= 0) {
            if (null != callback) callback.onListener(null, null, true);
            return;
        }
        List<FollowUser> recommends = new ArrayList<>();
        for (FollowUser user : ((FollowUserList) response.data).getUsers()) {
            user.setItemType(201);
            recommends.add(user);
        }
        FollowCard recommend = new FollowCard(recommends, 1, context.getResources().getString(StringRes.recommended_users), sourceTag);
        recommendCards.clear();
        recommend.setUserLists(followUserCards, recommendCards);
        // A new card is added on every successful load. refresh and reload call clearCards first,
        // so cards from the previous load are dropped.
        addCard(recommend);
        notifyDataSetChanged();

        isSendRecommend = true;
        if (null != callback) callback.onListener(response, recommends, true);
    }

    private void onFollowListLoaded(BasicResponse response) {
        // Reset first, so a null response, null data or null user list leaves isEnd false and
        // stops paging.
        isEnd = false;
        List<FollowUser> allUsers = new ArrayList<>();
        if (null != response && null != response.data && null != ((FollowUserList) response.data).getUsers()) {
            for (FollowUser user : ((FollowUserList) response.data).getUsers()) {
                user.setItemType(200);
                allUsers.add(user);
            }
            // A page that brought users may have a next one; an empty page ends the list.
            isEnd = !allUsers.isEmpty();
        }
        // For example, a page with 20 users sets isEnd, and a 21st entry of type 1100 is appended
        // after them.
        if (isEnd) {
            FollowUser loading = new FollowUser();
            loading.setItemType(1100);
            allUsers.add(loading);
        }
        // An empty follow list gets a single type 202 entry, so the followed card still renders
        // one row; an empty later page adds none.
        if (allUsers.size() == 0 && page == 1) {
            FollowUser none = new FollowUser();
            none.setItemType(202);
            allUsers.add(none);
        }
        FollowCard followCard = new FollowCard(allUsers, 0,
                context.getResources().getString(StringRes.followed_users), sourceTag);
        followUserCards.clear();
        followCard.setUserLists(followUserCards, recommendCards);
        addCard(followCard);
        notifyDataSetChanged();
        isSendFriends = true;
        // isPull is always reported false here, even when the load came from refresh or reload.
        if (null != callback) callback.onListener(response, allUsers, false);
    }

    private void onFollowListError(Throwable err) {
        err.printStackTrace();
        isSendFriends = false;
        if (!isSendRecommend && null != callback) callback.loadFailed();
    }

    /**
     * Returns the last requested page. onLoadMore raises it before that page's response arrives.
     */
    public int getPageIndex() {
        return this.page;
    }


    /**
     * refresh and reload do the same work: reset to page 1, drop the cards shown, signal onSend,
     * then reload both lists.
     */
    public void refresh() {
        page = 1;
        clearCards();
        notifyDataSetChanged();
        if (null != callback) callback.onSend();
        loadFollowUserPage(page, true);
        loadRecommendPage();
    }

    public void reload() {
        page = 1;
        clearCards();
        notifyDataSetChanged();
        if (null != callback) callback.onSend();
        loadFollowUserPage(page, true);
        loadRecommendPage();
    }

    public void bindRecyclerView(LoadMoreRecyclerView recyclerView) {
        recyclerViewRef = new WeakReference<>(recyclerView);
    }

    @Override
    public void onLoadMore() {
        // Example: after page 1 returned users, one scroll clears isEnd and requests page 2.
        // Further scrolls do nothing until page 2's handler sets isEnd again.
        if (isEnd) {
            isEnd = false;
            page++;
            loadFollowUserPage(page, false);
        }
    }
}
