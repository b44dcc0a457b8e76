/*
 * Lists the users currently in a room, in a load-more list sized to three fifths of the screen,
 * with a guest banner shown only when the server reports guests. Building the view sets up the
 * adapter and at once asks for page 0 through GameMessageUtils. The caller then passes each page
 * response to updateUsers, which appends to the adapter and refreshes the banner. The public
 * update methods are synchronized on the view, so removals, admin-flag changes and page appends do
 * not interleave.
 */
package app.quadelio;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.res.ResId;
import app.res.ResourceIds;
import app.res.StringRes;

import com.prilelor.elrorio.net.message.NtGetRoomUserListResponse;
import com.prilelor.elrorio.ui.base.view.LoadMoreRecyclerView;
import com.prilelor.elrorio.utils.DialogUtil;
import com.prilelor.elrorio.utils.GameMessageUtils;
import com.prilelor.elrorio.utils.ImageLoader;
import com.prilelor.elrorio.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.ui.adapter.OnlineMemberAdapter;

public class RoomUserListView extends LinearLayout {
   private DialogUtil callback;
   private View.OnClickListener clickListener;
   private View rootView;
   private View guestBanner;
   private LoadMoreRecyclerView userList;
   private OnlineMemberAdapter userAdapter;
   private Context context;

   public RoomUserListView(Context context, DialogUtil callback, View.OnClickListener clickListener){
      super(context);
      this.context = context;
      this.callback = callback;
      this.clickListener = clickListener;
      initViews(context);
   }

   private void initViews(Context context){
      rootView = View.inflate(context, ResId.layout_room_user_list, this);

      View viewInRoomUser = rootView.findViewById(ResourceIds.user_list_container);
      ViewGroup.LayoutParams layoutParams = viewInRoomUser.getLayoutParams();
      // For example, a cached height of 1920 gives 1920*3/5 = 1152 pixels for the list container.
      layoutParams.height = (ScreenUtils.getCachedScreenHeight(context)*3)/5;

      // The close button is wired only when a listener is given.
      if (clickListener!=null){
         View viewClose = rootView.findViewById(ResourceIds.close_button);
         viewClose.setOnClickListener(clickListener);
      }

      userList = rootView.findViewById(ResourceIds.user_list);
      userList.setHasFixedSize(true);
      userList.setNestedScrollingEnabled(false);
      LinearLayoutManager manager = new LinearLayoutManager(context);
      manager.setOrientation(LinearLayoutManager.VERTICAL);
      userList.setLayoutManager(manager);
      // The adapter takes the dialog callback and also serves as the list's load-more listener.
      userAdapter = new OnlineMemberAdapter(callback);
      userList.setBeforeLoad(15);
      userList.swapAdapter(userAdapter, false);
      userList.setLoadMoreListener(userAdapter);

      guestBanner = rootView.findViewById(ResourceIds.guest_banner);
      guestBanner.setVisibility(View.GONE);

      // Starts with page 0; later pages are requested through the load-more path.
      GameMessageUtils.requestRoomUserList(0);
   }

   /**
    * Removes the member with this uid from the adapter.
    */
   public synchronized void search(String uid){
      if (userAdapter!=null){
         userAdapter.removeMember(uid);
      }
   }

   public synchronized void updateUsers(NtGetRoomUserListResponse response) {
      // Copies the page into a new list; a trailing null is added when the server reports more
      // pages and passed to the adapter with the page number and the more flag.
      List rooms = new ArrayList<>();
      rooms.addAll(response.getUserListList());
      if (response.getMore()) {
         rooms.add(null);
      }
      if (userAdapter != null) {
         userAdapter.appendMembers(rooms, response.getPage(), response.getMore());
      }
      if (guestBanner != null) {
         // The banner needs both a non-empty guest icon and a count above 0; in any other case it
         // is hidden, so a page without guests clears one shown earlier.
         if (!TextUtils.isEmpty(response.getGuestIcon()) && response.getGuestCount() > 0) {
            ImageLoader.loadImage(context, response.getGuestIcon(),
                    (ImageView) guestBanner.findViewById(ResourceIds.avatar));

            ((TextView) guestBanner.findViewById(ResourceIds.name_text)).setText(String.format(
                    Locale.US, context.getResources().getString(StringRes.live_room_guest_message),
                    response.getGuestCount() + ""));
            guestBanner.setVisibility(View.VISIBLE);
         } else {
            guestBanner.setVisibility(View.GONE);
         }
      }
   }

   /**
    * Passes the admin flag for this uid to the adapter.
    */
   public synchronized void updateUserFlag(String uid, boolean isAdmin) {
      if (userAdapter != null) {
         userAdapter.updateMemberAdmin(uid, isAdmin);
      }
   }

}
