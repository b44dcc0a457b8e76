/*
 * Shows a paged list of room admins in an inflated layout, with a header whose linked suffix
 * reports taps through OnMoreClickListener and a back control routed to DialogUtil.onBack.
 * Construction wires a RecyclerView to a RoomAdminAdapter and requests page 1 through
 * GameMessageUtils, and setUsers is expected to apply each response by recording page and hasMore.
 * The scroll listener reads those two fields to request page + 1 once the list rests at its end.
 * removeUser and setUsers both switch between the list and the empty view.
 */
package app.elrorio.roomuser;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.res.LayoutIds;
import app.res.ResourceIds;
import app.res.StringRes;

import app.ui.adapter.RoomAdminAdapter;

import com.prilelor.elrorio.net.message.NtVoiceRoomUserList;
import com.prilelor.elrorio.ui.base.view.LinkTextSpan;
import com.prilelor.elrorio.utils.DialogUtil;
import com.prilelor.elrorio.utils.GameMessageUtils;

public class UserListView extends LinearLayout {
    private View rootView;
    private RecyclerView userList;
    private View emptyView;
    private TextView headerText;
    private RoomAdminAdapter adapter;
    /**
     * Last page number applied by setUsers; the scroll listener asks for page + 1, so after page 3
     * has been applied the next request is for page 4.
     */
    private int page = 1;
    private boolean hasMore = false;
    private OnMoreClickListener callback;
    private DialogUtil moreListener;
    public interface OnMoreClickListener{
        void onMoreClick();
    }

    public UserListView(Context context, OnMoreClickListener callback, DialogUtil listener) {
        super(context);
        this.callback = callback;
        this.moreListener = listener;
        setupViews(context);
    }

    private void setupViews(Context context){
        rootView = View.inflate(context, LayoutIds.roomuser_listview, this);

        rootView.findViewById(ResourceIds.bar_back).setOnClickListener(this::onHeaderClick);

        headerText = rootView.findViewById(ResourceIds.tv_list_admin);
        emptyView = rootView.findViewById(ResourceIds.rl_empty);

        // The trailing space keeps the count text apart from the linked suffix, and
        // prefix.length() is the start offset for both spans below.
        final String prefix = context.getString(StringRes.admininfo_count) + " ";
        SpannableStringBuilder builder = new SpannableStringBuilder(prefix);
        builder.append(context.getString(StringRes.admin_list_empty));
        // Only the appended suffix is clickable, and a tap is forwarded only when a callback was
        // supplied.
        builder.setSpan(new LinkTextSpan() {
            @Override
            public void onClick(View widget) {
                if(callback != null)
                    callback.onMoreClick();
            }
        }, prefix.length(), builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        builder.setSpan(new ForegroundColorSpan(0xFFFFC000), prefix.length(), builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        headerText.setText(builder);
        // LinkMovementMethod is what routes touches on the text to the clickable span.
        headerText.setMovementMethod(LinkMovementMethod.getInstance());

        userList = rootView.findViewById(ResourceIds.rv_admins);
        userList.setHasFixedSize(true);

        userList.setNestedScrollingEnabled(false);

        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(RecyclerView.VERTICAL);

        userList.setLayoutManager(manager);

        adapter = new RoomAdminAdapter();

        userList.swapAdapter(adapter, false);
        userList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Requests more only when scrolling has stopped, the last item is in view and the
                // last response reported more; the next page comes back through setUsers like the
                // first.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && isScrolledToEnd(userList) && hasMore) {
                    GameMessageUtils.requestRoomAdminList(page + 1);
                }
            }
        });

        GameMessageUtils.requestRoomAdminList(page);
    }

    /**
     * The list counts as at its end when the first visible position plus the number of laid-out
     * children reaches the item count, e.g. first 15, 5 children and 20 items gives 20 >= 20. The
     * cast relies on the LinearLayoutManager installed in setupViews.
     */
    private boolean isScrolledToEnd(RecyclerView recyclerView) {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        int totalItemCount = layoutManager.getItemCount();
        int visibleItemCount = layoutManager.getChildCount();
        int firstVisibleItemPosition = ((LinearLayoutManager)layoutManager).findFirstVisibleItemPosition();

        return firstVisibleItemPosition + visibleItemCount >= totalItemCount;
    }

    private void onHeaderClick(View view){
        if(moreListener != null)
            moreListener.onBack();
    }

    public void removeUser(String uid) {
        if (adapter != null) {
            adapter.removeAdmin(uid);
            // The list is hidden only when its last entry goes; removing one of several leaves
            // visibility unchanged.
            if(adapter.getItemCount() == 0) {
                userList.setVisibility(GONE);
                emptyView.setVisibility(VISIBLE);
            }
        }
    }

    /**
     * A null info keeps the previous page and hasMore and shows the empty view. A non-empty list
     * goes to the adapter with a flag that is true for page 1 or lower, and the list is then
     * shown.
     */
    public void setUsers(NtVoiceRoomUserList info) {
        if(info != null) {
            hasMore = info.getMore();
            page = info.getPage();
        }
        if (adapter != null && info != null && info.getListCount() > 0) {
            adapter.setAdmins(info, page <= 1);

            userList.setVisibility(VISIBLE);
            emptyView.setVisibility(GONE);
        } else {
            userList.setVisibility(GONE);
            emptyView.setVisibility(VISIBLE);
        }
    }
}
