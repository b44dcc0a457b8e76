/*
 * Shows a room's contributor ranking in three tabs (daily, weekly, monthly), each with its own
 * load-more list and adapter, plus a "my rank" row shared by all tabs. The caller feeds server
 * pages in through showContributors with the matching type. That call fills the right adapter,
 * swaps between list and empty view, and caches the response's own-user entry for that period.
 * selectTab and showContributors share selectedType and the three cached ranks. The shared row
 * therefore shows the cached rank of whichever tab is current, and it is re-bound when that tab is
 * selected or when its data arrives.
 */
package app.quadelio;

import static com.prilelor.elrorio.net.message.NtGetRoomContributorListRequest.Type.NEW_DAILY;
import static com.prilelor.elrorio.net.message.NtGetRoomContributorListRequest.Type.NEW_MONTHLY;
import static com.prilelor.elrorio.net.message.NtGetRoomContributorListRequest.Type.NEW_WEEKLY;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.res.ColorRes;
import app.res.DrawableIds;
import app.res.ResId;
import app.res.ResourceIds;

import com.prilelor.elrorio.net.message.NtGetRoomContributorListRequest;
import com.prilelor.elrorio.net.message.NtGetRoomContributorListRequest.Type;
import com.prilelor.elrorio.net.message.NtGetRoomContributorListResponse;
import com.prilelor.elrorio.net.message.NtRoomContributor;
import com.prilelor.elrorio.ui.base.view.LoadMoreRecyclerView;
import com.prilelor.elrorio.ui.view.common.LevelItemView;
import com.prilelor.elrorio.utils.DialogUtil;
import com.prilelor.elrorio.utils.TimeFormatter;
import com.prilelor.elrorio.utils.GeneralPreference;
import com.prilelor.elrorio.utils.GameMessageUtils;
import com.prilelor.elrorio.utils.ImageLoader;
import com.prilelor.elrorio.utils.AppEnvUtils;
import com.prilelor.elrorio.utils.LiveRoomState;
import com.prilelor.elrorio.utils.LogUtils2;
import com.prilelor.elrorio.utils.ScreenUtils;
import com.prilelor.elrorio.ui.base.view.NenoRobotoRegularTextView;

import java.util.ArrayList;
import java.util.List;

import app.ui.adapter.RoomContributorAdapter;

public class RoomContributorPanel extends LinearLayout {
   private DialogUtil callback;
   private final int selectedColor;
   private final int unselectedColor;
   /**
    * Tab currently shown; it decides which cached rank may be bound to the shared row and which
    * label background bindMyRank uses.
    */
   private NtGetRoomContributorListRequest.Type selectedType;
   /**
    * Own-user entries from the latest non-empty response of each period; they stay null until such
    * a response arrives.
    */
   private NtRoomContributor myDailyRank;
   private NtRoomContributor myWeeklyRank;
   private NtRoomContributor myMonthlyRank;
   /**
    * One listener serves all three tabs and dispatches by view id in onTabClick.
    */
   private View.OnClickListener tabClickListener = v -> onTabClick(v);
   private View rootView;
   private View dailyTab;
   private TextView dailyText;
   private View dailyIndicator;
   private View weeklyTab;
   private TextView weeklyText;
   private View weeklyIndicator;
   private View monthlyTab;
   private TextView monthlyText;
   private View monthlyIndicator;
   private View monthlyRow;
   private View weeklyBadge;
   private View dailyBadge;
   private LoadMoreRecyclerView dailyList;
   private RoomContributorAdapter dailyAdapter;
   private LoadMoreRecyclerView weeklyList;
   private RoomContributorAdapter weeklyAdapter;
   private LoadMoreRecyclerView monthlyList;
   private RoomContributorAdapter monthlyAdapter;
   private View dailyEmpty;
   private View weeklyEmpty;
   private View monthlyEmpty;
   private Context context;
   private View.OnClickListener actionListener;

   public RoomContributorPanel(Context context, DialogUtil callback, View.OnClickListener actionListener){
      super(context);
      this.context = context;
      this.actionListener = actionListener;

      this.callback = callback;
      this.selectedColor = context.getResources().getColor(ColorRes.tab_selected);
      this.unselectedColor = context.getResources().getColor(ColorRes.tab_unselected);
      // Starts on daily; initViews later calls selectTab(0), which sets the same value again and
      // applies the daily styling.
      selectedType = NEW_DAILY;

      initViews(context);
   }

   private void initViews(Context context){
      rootView = View.inflate(context, ResId.layout_room_contributor, this);

      LinearLayout lvRankList = rootView.findViewById(ResourceIds.rank_list_container);
      ViewGroup.LayoutParams layoutParams = lvRankList.getLayoutParams();
      // Sizes the list area to 500/640 of the cached screen height, multiplying first so integer
      // division loses less; for example, a height of 1280 gives 1280*500/640 = 1000 pixels.
      layoutParams.height = (ScreenUtils.getCachedScreenHeight(context)*500)/640;

      dailyEmpty = rootView.findViewById(ResourceIds.daily_empty);
      weeklyEmpty = rootView.findViewById(ResourceIds.weekly_empty);
      monthlyEmpty = rootView.findViewById(ResourceIds.monthly_empty);
      weeklyBadge = rootView.findViewById(ResourceIds.weekly_badge);
      dailyBadge = rootView.findViewById(ResourceIds.daily_badge);
      // monthlyRow holds the view with the monthly_badge id; selectTab shows it only on the
      // monthly tab.
      monthlyRow = rootView.findViewById(ResourceIds.monthly_badge);

      dailyText = rootView.findViewById(ResourceIds.daily_text);
      dailyIndicator = rootView.findViewById(ResourceIds.daily_indicator);

      weeklyText = rootView.findViewById(ResourceIds.weekly_text);
      weeklyIndicator = rootView.findViewById(ResourceIds.weekly_indicator);

      monthlyIndicator = rootView.findViewById(ResourceIds.monthly_indicator);
      monthlyText = rootView.findViewById(ResourceIds.monthly_text);

      dailyTab = rootView.findViewById(ResourceIds.daily_tab);
      dailyTab.setOnClickListener(tabClickListener);

      weeklyTab = rootView.findViewById(ResourceIds.weekly_tab);
      weeklyTab.setOnClickListener(tabClickListener);

      monthlyTab = rootView.findViewById(ResourceIds.monthly_tab);
      monthlyTab.setOnClickListener(tabClickListener);

      dailyList = rootView.findViewById(ResourceIds.daily_list);
      // All three lists use the same setup: fixed size, no nested scrolling, a vertical layout
      // manager, and one adapter that also serves as that list's load-more listener.
      dailyList.setHasFixedSize(true);
      dailyList.setNestedScrollingEnabled(false);
      LinearLayoutManager manager = new LinearLayoutManager(context);
      manager.setOrientation(LinearLayoutManager.VERTICAL);
      dailyList.setLayoutManager(manager);
      // Each adapter is built with its period type and receives the dialog callback as its
      // listener.
      dailyAdapter = new RoomContributorAdapter(Type.NEW_DAILY);
      dailyAdapter.setListener(callback);
      dailyList.swapAdapter(dailyAdapter, false);
      dailyList.setLoadMoreListener(dailyAdapter);

      weeklyList = rootView.findViewById(ResourceIds.weekly_list);
      weeklyList.setHasFixedSize(true);
      weeklyList.setNestedScrollingEnabled(false);
      LinearLayoutManager manager1 = new LinearLayoutManager(context);
      manager1.setOrientation(LinearLayoutManager.VERTICAL);
      weeklyList.setLayoutManager(manager1);
      weeklyAdapter = new RoomContributorAdapter(Type.NEW_WEEKLY);
      weeklyAdapter.setListener(callback);
      weeklyList.swapAdapter(weeklyAdapter, false);
      weeklyList.setLoadMoreListener(weeklyAdapter);

      monthlyList = rootView.findViewById(ResourceIds.monthly_list);
      monthlyList.setHasFixedSize(true);
      monthlyList.setNestedScrollingEnabled(false);
      LinearLayoutManager manager2 = new LinearLayoutManager(context);
      manager2.setOrientation(LinearLayoutManager.VERTICAL);
      monthlyList.setLayoutManager(manager2);
      monthlyAdapter = new RoomContributorAdapter(Type.NEW_MONTHLY);
      monthlyAdapter.setListener(callback);
      monthlyList.swapAdapter(monthlyAdapter, false);
      monthlyList.setLoadMoreListener(monthlyAdapter);

      // Applies the daily styling on startup; no rank is cached yet, so bindMyRank gets null and
      // hides the shared row.
      selectTab(0);

      // The close button is wired only when a listener is given; otherwise it does nothing when
      // tapped.
      if (actionListener!=null){
         View viewClose = rootView.findViewById(ResourceIds.close_button);
         viewClose.setOnClickListener(actionListener);
      }
   }

   /**
    * Maps tab ids to indices 0, 1 and 2; clicks from any other id are ignored.
    */
   private void onTabClick(View v){
      int id = v.getId();
      if (id == ResourceIds.daily_tab){
         selectTab(0);
      } else if (id == ResourceIds.weekly_tab){
         selectTab(1);
      } else if (id == ResourceIds.monthly_tab){
         selectTab(2);
      }
   }

   /**
    * Asks for the tapped user's info with the "chat_item" tag, then dismisses the hosting dialog
    * if there is one.
    */
   private void onContributorClick(NtRoomContributor contributor, View v){
      GameMessageUtils.sendGetUserInfo(contributor.getUser().getUid(), "chat_item");
      if (callback!=null) {
         callback.dismiss();
      }
   }

   /**
    * Each case sets colour, indicator and badge for all three tabs, so no styling from the
    * previous tab survives; an index outside 0 to 2 changes nothing.
    */
   private void selectTab(int tab){
      switch (tab){
         case 0:
            dailyText.setTextColor(selectedColor);
            weeklyText.setTextColor(unselectedColor);
            dailyIndicator.setVisibility(View.VISIBLE);
            weeklyIndicator.setVisibility(View.INVISIBLE);
            weeklyBadge.setVisibility(View.GONE);
            dailyBadge.setVisibility(View.VISIBLE);

            monthlyText.setTextColor(unselectedColor);
            monthlyIndicator.setVisibility(View.INVISIBLE);
            // The monthly row is hidden on the daily and weekly tabs and shown only on the monthly
            // one.
            monthlyRow.setVisibility(View.GONE);

            selectedType = NEW_DAILY;
            // The cached rank may still be null if this period's data has not arrived, and then
            // the shared row is hidden.
            bindMyRank(myDailyRank);
            break;
         case 1:
            dailyText.setTextColor(unselectedColor);
            weeklyText.setTextColor(selectedColor);
            dailyIndicator.setVisibility(View.INVISIBLE);
            weeklyIndicator.setVisibility(View.VISIBLE);
            dailyBadge.setVisibility(View.GONE);
            weeklyBadge.setVisibility(View.VISIBLE);

            monthlyText.setTextColor(unselectedColor);
            monthlyIndicator.setVisibility(View.INVISIBLE);
            monthlyRow.setVisibility(View.GONE);

            selectedType = NEW_WEEKLY;
            bindMyRank(myWeeklyRank);
            break;
         case 2:
            dailyText.setTextColor(unselectedColor);
            weeklyText.setTextColor(unselectedColor);
            dailyIndicator.setVisibility(View.INVISIBLE);
            weeklyIndicator.setVisibility(View.INVISIBLE);

            dailyBadge.setVisibility(View.GONE);
            weeklyBadge.setVisibility(View.GONE);

            monthlyText.setTextColor(selectedColor);
            monthlyIndicator.setVisibility(View.VISIBLE);
            monthlyRow.setVisibility(View.VISIBLE);

            selectedType = NEW_MONTHLY;
            bindMyRank(myMonthlyRank);
            break;
      }
   }

   /**
    * The row is shown only when item is non-null and its user uid equals the signed-in user's id;
    * in every other case it is hidden. The container is looked up on each call, so this
    * works on whatever rank was cached last.
    */
   private void bindMyRank(NtRoomContributor item){
      View containerMe = rootView.findViewById(ResourceIds.my_rank_container);
      // Assumes the entry carries a user; the uid is compared with the stored signed-in id of this
      // panel's context.
      if (item!=null && item.getUser().getUid().equals(GeneralPreference.getUserId(context))) {
         containerMe.setVisibility(View.VISIBLE);

         TextView tvRank = containerMe.findViewById(ResourceIds.rank_text);
         ImageView ivAvatar = containerMe.findViewById(ResourceIds.avatar);
         NenoRobotoRegularTextView tvHost = containerMe.findViewById(ResourceIds.name_text);
         // Name style: an svip level above 0 with color type 2 uses the drawable style, type 1
         // uses gold text, and any other type uses normal text; a user without svip uses normal
         // text.
         if (item.getUser().getSvipLevel()>0) {
            if (item.getUser().getSuperLimits().getColorNameType() == 2){
               tvHost.setNeedDrawable(true);
            } else {
               tvHost.setNeedDrawable(false);
               if (item.getUser().getSuperLimits().getColorNameType() == 1){
                  tvHost.setDrawGoldText();
               } else {
                  tvHost.setNormalText();
               }
            }
         } else {
            tvHost.setNormalText();
         }
         TextView tvContributeNum = containerMe.findViewById(ResourceIds.contribute_num_text);
         TextView tvLevel = containerMe.findViewById(ResourceIds.level_text);
         LevelItemView lvLevel = containerMe.findViewById(ResourceIds.charm_level);
         ImageView ivMedal = containerMe.findViewById(ResourceIds.medal_icon);
         ImageView ivSuffx = containerMe.findViewById(ResourceIds.level_tag_icon);
         TextView tvExtraUrl = containerMe.findViewById(ResourceIds.rank_label);

         // A number is shown only for rank 100 or better with a non-zero contribution. For
         // example, rank 42 with 500 shows "42", while rank 42 with 0, or rank 150, shows "99+".
         if (item.getRank()<=100 && item.getCountibute()!=0) {
            tvRank.setText(item.getRank() + "");
         } else {
            tvRank.setText("99+");
         }

         tvHost.setText(item.getUser().getName());

         // Values below one million are printed in full, so 999999 shows as digits; 1000000 and
         // above go through the compact formatter.
         tvContributeNum.setText(item.getCountibute()<1000000 ?
                 String.valueOf(item.getCountibute()) :
                 TimeFormatter.formatCompactNumber(item.getCountibute()));

         ImageLoader.loadImage(context, item.getUser().getAvatar(), ivAvatar);

         tvLevel.setVisibility(View.VISIBLE);
         tvLevel.setText("Lv."+ item.getUser().getLevel());
         tvLevel.setBackground(LogUtils2.getNameplateDrawable(containerMe.getContext(), item.getUser().getLevel()));

         lvLevel.setLevel(item.getUser().getCharmLevel());

         if (!TextUtils.isEmpty(item.getUser().getVipMedalsIcon())){
            ivMedal.setVisibility(View.VISIBLE);
            // The medal is loaded at 40 by 40 on small screens and at 70 by 70 otherwise.
            if (AppEnvUtils.isSmallScreen()) {
               ImageLoader.loadImageSized(context, item.getUser().getVipMedalsIcon(), ivMedal, 40, 40);
            } else {
               ImageLoader.loadImageSized(context, item.getUser().getVipMedalsIcon(), ivMedal, 70, 70);
            }
         } else {
            ivMedal.setVisibility(View.GONE);
         }

         if (!TextUtils.isEmpty(item.getUser().getSuperLimits().getLevelTagUrl())){
            ivSuffx.setVisibility(View.VISIBLE);
            ImageLoader.loadImage(context,
                    item.getUser().getSuperLimits().getLevelTagUrl(),
                    ivSuffx);
         } else {
            ivSuffx.setVisibility(View.GONE);
         }

         // The label appears only for ranks 1 to 5 on the daily or weekly tab. For example, daily
         // rank 3 gets the daily background and the text "3", while monthly rank 3 hides the
         // label.
         if (item.getRank()<6 && (item.getRank()>0) && !selectedType.equals(NEW_MONTHLY)){
            if (selectedType.equals(NEW_DAILY)) {
               tvExtraUrl.setBackgroundResource(DrawableIds.bg_daily_1_label);
            } else if (selectedType.equals(NEW_WEEKLY)) {
               tvExtraUrl.setBackgroundResource(DrawableIds.bg_weekly_1_label);
            }
            tvExtraUrl.setText(item.getRank()+"");
            tvExtraUrl.setVisibility(View.VISIBLE);
         } else {
            tvExtraUrl.setVisibility(View.GONE);
         }

         // The lambda captures this item; each re-bind replaces the listener, so a tap opens the
         // user bound last.
         containerMe.setOnClickListener(view -> RoomContributorPanel.this.onContributorClick(item, view));


      } else {
         containerMe.setVisibility(View.GONE);
      }
   }

   /**
    * Builds a new list from the response instead of handing over the response's own list, so
    * appending to it is allowed.
    */
   public void showContributors(NtGetRoomContributorListResponse response, Type type) {
      List<NtRoomContributor> roomContributorList = new ArrayList<>();
      roomContributorList.addAll(response.getContributorListList());
      // When the server reports more pages, a trailing null is added, and the adapter receives it
      // along with the page and the more flag.
      if (response.getMore())roomContributorList.add(null);

      if (type.equals(NEW_DAILY)) {
         if (dailyAdapter != null) {

            dailyAdapter.updateData(roomContributorList, response.getDuration(), response.getPage(), response.getMore());
            // When the adapter reports no items, the list is swapped for the empty view. The
            // shared my-rank row is also hidden, whichever tab is selected at the time.
            if (dailyAdapter.getItemCount() == 0) {
               dailyList.setVisibility(View.GONE);
               View viewMe = rootView.findViewById(ResourceIds.my_rank_container);
               viewMe.setVisibility(View.GONE);
               dailyEmpty.setVisibility(View.VISIBLE);
            } else {
               dailyList.setVisibility(View.VISIBLE);
               dailyEmpty.setVisibility(View.GONE);
               // The own entry is cached only for a non-empty result. It is bound only if this tab
               // is current, so a background response does not overwrite the row of the visible
               // tab.
               myDailyRank = response.getMe();
               if (selectedType.equals(NEW_DAILY)) {
                  bindMyRank(myDailyRank);
               }
            }
         }
      } else if (type.equals(NEW_WEEKLY)) {
         if (weeklyAdapter != null) {

            weeklyAdapter.updateData(roomContributorList, response.getDuration(), response.getPage(), response.getMore());
            if (weeklyAdapter.getItemCount() == 0) {
               weeklyList.setVisibility(View.GONE);
               View viewMe = rootView.findViewById(ResourceIds.my_rank_container);
               viewMe.setVisibility(View.GONE);
               weeklyEmpty.setVisibility(View.VISIBLE);
            } else {
               weeklyList.setVisibility(View.VISIBLE);
               weeklyEmpty.setVisibility(View.GONE);
               myWeeklyRank = response.getMe();
               if (selectedType.equals(NEW_WEEKLY)) {
                  bindMyRank(myWeeklyRank);
               }
            }
         }
      } else if (type.equals(NEW_MONTHLY)) {
         if (monthlyAdapter != null) {
            monthlyAdapter.updateData(roomContributorList, response.getDuration(), response.getPage(), response.getMore());
            if (monthlyAdapter.getItemCount() == 0) {
               monthlyList.setVisibility(View.GONE);
               View viewMe = rootView.findViewById(ResourceIds.my_rank_container);
               viewMe.setVisibility(View.GONE);
               monthlyEmpty.setVisibility(View.VISIBLE);
            } else {
               monthlyList.setVisibility(View.VISIBLE);
               monthlyEmpty.setVisibility(View.GONE);
               myMonthlyRank = response.getMe();
               if (selectedType.equals(NEW_MONTHLY)) {
                  bindMyRank(myMonthlyRank);
               }
            }
         }
      }
   }

}
