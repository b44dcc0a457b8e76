/*
 * Binds up to the first three entries of a RalneLio list into three fixed slots of one rank row,
 * and wires the row's clicks. bindItem casts the item and hands off to bindRankList. For each
 * present entry, bindRankList picks the name style, avatar, one item-type badge, VIP medal and
 * fire count, then sets a row listener and a room-button listener chosen by item type and room
 * ids. Every bound entry sends a display report and every row click sends a click report, both
 * through reportRankAiEvent. The info button, wired only when a dialog title was given, opens a
 * dialog whose confirm sends a usage event.
 */
package app.ralnelio;

import android.app.Activity;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.res.ResourceIds;
import app.res.StringRes;

import com.prilelor.elrorio.model.ralnelio.RalneLio;
import com.prilelor.elrorio.model.useage.UsageApiImpl;
import com.prilelor.elrorio.ui.base.view.DialogHelper;
import com.prilelor.elrorio.utils.LogUtils2;
import com.prilelor.elrorio.utils.GeneralPreference;
import com.prilelor.elrorio.utils.ImageLoader;
import com.prilelor.elrorio.utils.GameMessageUtils;
import com.prilelor.elrorio.utils.aireport.AIDataHelper;
import com.prilelor.elrorio.ui.base.view.NenoRobotoRegularTextView;
import com.prilelor.uikit.view.cardbase.BaseCardAdapter;
import com.prilelor.uikit.view.cardbase.BaseCardItemViewHolder;

import actionrouter.AppNavigator;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import com.prilelor.elrorio.model.useage.UsageApi;

public class RalneLioViewHolder extends BaseCardItemViewHolder {

    /**
     * Each numbered group of fields holds one of three fixed slots: suffix 1 is the list's first
     * entry, 2 the second, 3 the third. All are looked up once in the constructor and never
     * reassigned.
     */
    private NenoRobotoRegularTextView userNameView1;
    private NenoRobotoRegularTextView userNameView2;
    private NenoRobotoRegularTextView userNameView3;
    private ImageView avatar1;
    private ImageView avatar2;
    private ImageView avatar3;
    private TextView levelView1;
    private TextView levelView2;
    private TextView levelView3;
    private TextView fireView1;
    private TextView fireView2;
    private TextView fireView3;
    private View row1;
    private View row2;
    private View row3;
    private ImageView fireIcon1;
    private ImageView fireIcon2;
    private ImageView fireIcon3;
    private View roomContainer1;
    private View roomContainer2;
    private View roomContainer3;
    /**
     * A listener is set on each bound slot's room button whether or not the matching room
     * container is shown; it leads either to a room or to the user page.
     */
    private View roomButton1;
    private View roomButton2;
    private View roomButton3;
    private ImageView groupLevelIcon1;
    private ImageView groupLevelIcon2;
    private ImageView groupLevelIcon3;
    private TextView memberCountView1;
    private TextView memberCountView2;
    private TextView memberCountView3;

    /**
     * Receives a click listener only when dialogTitle is non-empty.
     */
    private View infoButton;

    private ImageView vipMedal1;
    private ImageView vipMedal2;
    private ImageView vipMedal3;

    /**
     * Title for the info dialog; a null or empty value means the info button gets no listener from
     * this class.
     */
    private String dialogTitle;

    /**
     * Constructor
     * @param itemView the item view
     */
    public RalneLioViewHolder(View itemView, String dialogTitle) {
        // dialogTitle is fixed for the holder's lifetime; binds never change it.
        super(itemView);
        this.dialogTitle = dialogTitle;
        // Each lookup assumes the inflated layout contains that id. A missing id leaves its field
        // null, and the first bind that touches it throws a NullPointerException.
        userNameView1 = itemView.findViewById(ResourceIds.first_user_name);
        userNameView2 = itemView.findViewById(ResourceIds.second_user_name);
        userNameView3 = itemView.findViewById(ResourceIds.third_user_name);
        avatar1 = itemView.findViewById(ResourceIds.first_avatar);
        avatar2 = itemView.findViewById(ResourceIds.second_avatar);
        avatar3 = itemView.findViewById(ResourceIds.third_avatar);
        levelView1 = itemView.findViewById(ResourceIds.first_level);
        levelView2 = itemView.findViewById(ResourceIds.second_level);
        levelView3 = itemView.findViewById(ResourceIds.third_level);
        fireView1 = itemView.findViewById(ResourceIds.first_fire);
        fireView2 = itemView.findViewById(ResourceIds.second_fire);
        fireView3 = itemView.findViewById(ResourceIds.third_fire);

        row1 = itemView.findViewById(ResourceIds.first_row);
        row2 = itemView.findViewById(ResourceIds.second_row);
        row3 = itemView.findViewById(ResourceIds.third_row);

        fireIcon1 = itemView.findViewById(ResourceIds.first_fire_icon);
        fireIcon2 = itemView.findViewById(ResourceIds.second_fire_icon);
        fireIcon3 = itemView.findViewById(ResourceIds.third_fire_icon);

        roomContainer1 = itemView.findViewById(ResourceIds.first_room_container);
        roomContainer2 = itemView.findViewById(ResourceIds.second_room_container);
        roomContainer3 = itemView.findViewById(ResourceIds.third_room_container);
        roomButton1 = itemView.findViewById(ResourceIds.first_room_button);
        roomButton2 = itemView.findViewById(ResourceIds.second_room_button);
        roomButton3 = itemView.findViewById(ResourceIds.third_room_button);

        groupLevelIcon1 = itemView.findViewById(ResourceIds.first_group_level);
        groupLevelIcon2 = itemView.findViewById(ResourceIds.second_group_level);
        groupLevelIcon3 = itemView.findViewById(ResourceIds.third_group_level);

        memberCountView1 = itemView.findViewById(ResourceIds.first_member_count);
        memberCountView2 = itemView.findViewById(ResourceIds.second_member_count);
        memberCountView3 = itemView.findViewById(ResourceIds.third_member_count);

        infoButton = itemView.findViewById(ResourceIds.info_button);
        vipMedal1 = itemView.findViewById(ResourceIds.first_vip_medal);
        vipMedal2 = itemView.findViewById(ResourceIds.second_vip_medal);
        vipMedal3 = itemView.findViewById(ResourceIds.third_vip_medal);


    }

    @Override
    public void bindItem(BaseCardAdapter baseCardAdapter, Object item, int position, int cardsLocation, String[] extras) {
        // The item must be a List of RalneLio. Any other object fails here with a
        // ClassCastException.
        bindRankList(baseCardAdapter, (List<RalneLio>) item, position, cardsLocation, extras);
    }

    /**
     * Bind rank items
     * @param baseCardAdapter the adapter
     * @param rankList the item list
     * @param position the position
     * @param cardsLocation the card's location
     * @param extras extra string params
     */
    public void bindRankList(BaseCardAdapter baseCardAdapter,
                            final List<RalneLio> rankList,
                             int position, int cardsLocation,
                             String... extras) {

        // Nothing is bound for a null or empty list: every slot keeps whatever an earlier bind
        // left, and only the info button below is still wired.
        if (rankList != null && rankList.size() > 0) {
            final RalneLio rank1 = rankList.get(0);
            // A display report goes out for each bound entry on every bind, so rebinding the same
            // list reports it again.
            reportRankAiEvent(rank1, false);

            // Item type 3 never shows the room container; its button opens newRoomId when that is
            // present, otherwise the user page. Other types show the container only when roomId is
            // non-empty, and the button then opens that room, otherwise the user page.
            if (rank1.getItemType() == 3) {
                if (!TextUtils.isEmpty(rank1.getNewRoomId())) {
                    roomContainer1.setVisibility(View.GONE);
                    roomButton1.setOnClickListener(v -> openNewRoomOfFirst(rank1, v));
                } else {
                    roomContainer1.setVisibility(View.GONE);
                    roomButton1.setOnClickListener(v -> openFirstRankProfile(rank1, v));
                }

            } else {
                if (!TextUtils.isEmpty(rank1.getRoomId())) {
                    roomContainer1.setVisibility(View.VISIBLE);
                    roomButton1.setOnClickListener(v -> openRoomOfRank(rank1, v));
                } else {
                    roomContainer1.setVisibility(View.GONE);
                    roomButton1.setOnClickListener(v -> openProfileOfRank(rank1, v));
                }
            }

            // The medal is shown only while vipMedalUrl is non-empty and is hidden otherwise, so a
            // reused view drops an older medal.
            if (!TextUtils.isEmpty(rank1.getVipMedalUrl())) {
                ImageLoader.loadImage(itemView.getContext(), rank1.getVipMedalUrl(), vipMedal1);
                vipMedal1.setVisibility(View.VISIBLE);
            } else {
                vipMedal1.setVisibility(View.GONE);
            }

            // Name style: when svipLevel is above 0, colorNameType 2 turns the drawable on, 1
            // draws gold text, and anything else draws plain text. Without svip, plain text is
            // used whatever colorNameType says.
            if (rank1.getSvipLevel() > 0) {
                if (rank1.getColorNameType() == 2) {
                    userNameView1.setNeedDrawable(true);
                } else {
                    userNameView1.setNeedDrawable(false);
                    if(rank1.getColorNameType()==1){
                        // golden type
                        userNameView1.setDrawGoldText();
                    } else {
                        userNameView1.setNormalText();
                    }
                }

            } else {
                userNameView1.setNormalText();
            }

            userNameView1.setText(rank1.getUserName());
            ImageLoader.loadImage(itemView.getContext(), rank1.getUserIcon(), avatar1);
            // All three badges are hidden first, so a reused view never shows a badge from its
            // previous entry; the item type then shows at most one of them.
            levelView1.setVisibility(View.GONE);
            memberCountView1.setVisibility(View.GONE);
            groupLevelIcon1.setVisibility(View.GONE);
            // Types 2 and 4 show the user level; for example, level 7 gives "Lv.7" on a nameplate
            // background chosen by that level.
            if (rank1.getItemType() == 2 || rank1.getItemType() == 4) {
                levelView1.setVisibility(View.VISIBLE);
                levelView1.setText("Lv." + rank1.getUserLevel());
                levelView1.setBackground(LogUtils2.getNameplateDrawable(itemView.getContext(), rank1.getUserLevel()));
            } else if (rank1.getItemType() == 1) {
                // Type 1 shows a group-level icon only when the level is above 0.
                if (rank1.getGroupLevel() > 0) {
                    groupLevelIcon1.setVisibility(View.VISIBLE);
                    groupLevelIcon1.setImageResource(LogUtils2.getRankIconRes(rank1.getGroupLevel()));
                } else {
                    groupLevelIcon1.setVisibility(View.GONE);
                }
            } else if (rank1.getItemType() == 3) {
                // Type 3 shows the member count, formatted with Locale.US, only when it is above
                // 0.
                if (rank1.getMemberCount() > 0) {
                    memberCountView1.setText(String.format(Locale.US, itemView.getContext().getResources().getString(StringRes.active_rank_member_count_format), rank1.getMemberCount()));
                    memberCountView1.setVisibility(View.VISIBLE);
                } else {
                    memberCountView1.setVisibility(View.GONE);
                }

            }
            // A zero or negative fire value clears the text but leaves fireIcon1 as it was.
            if (rank1.getFire() > 0) {
                fireView1.setText("" + rank1.getFire());
                ImageLoader.loadImage(itemView.getContext(), rank1.getFireIcon(), fireIcon1);
            } else {
                fireView1.setText("");
            }

            LogUtils2.logVerbose("Fun id : " + rank1.getFunUid());
            // A row click sends a click report before opening the user page; the room-button
            // profile handlers send none.
            row1.setOnClickListener(v -> reportAndOpenFirstProfile(rank1, v));

            // The second and third slots repeat the first slot's steps in a slightly different
            // order. Each is bound only when the list has that many entries, so with two entries
            // the third slot is left untouched.
            if (rankList.size() > 1) {
                // The entry is final so each click lambda captures the entry bound now; a later
                // bind replaces these listeners.
                final RalneLio rank2 = rankList.get(1);
                reportRankAiEvent(rank2, false);
                if (rank2.getSvipLevel() > 0) {
                    if (rank2.getColorNameType() == 2) {
                        userNameView2.setNeedDrawable(true);
                    } else {
                        userNameView2.setNeedDrawable(false);
                        if(rank2.getColorNameType()==1){
                            // golden type
                            userNameView2.setDrawGoldText();
                        } else {
                            userNameView2.setNormalText();
                        }
                    }

                } else {
                    userNameView2.setNormalText();
                }
                userNameView2.setText(rank2.getUserName());

                ImageLoader.loadImage(itemView.getContext(), rank2.getUserIcon(), avatar2);
                levelView2.setVisibility(View.GONE);
                memberCountView2.setVisibility(View.GONE);
                groupLevelIcon2.setVisibility(View.GONE);
                if (rank2.getItemType() == 2 || rank2.getItemType() == 4) {
                    levelView2.setVisibility(View.VISIBLE);
                    levelView2.setText("Lv." + rank2.getUserLevel());
                    levelView2.setBackground(LogUtils2.getNameplateDrawable(itemView.getContext(), rank2.getUserLevel()));
                } else if (rank2.getItemType() == 1) {
                    if (rank2.getGroupLevel() > 0) {
                        groupLevelIcon2.setVisibility(View.VISIBLE);
                        groupLevelIcon2.setImageResource(LogUtils2.getRankIconRes(rank2.getGroupLevel()));
                    } else {
                        groupLevelIcon2.setVisibility(View.GONE);
                    }
                } else if (rank2.getItemType() == 3) {
                    if (rank2.getMemberCount() > 0) {
                        memberCountView2.setText(String.format(Locale.US, itemView.getContext().getResources().getString(StringRes.active_rank_member_count_format), rank2.getMemberCount()));
                        memberCountView2.setVisibility(View.VISIBLE);
                    } else {
                        memberCountView2.setVisibility(View.GONE);
                    }

                }

                if (!TextUtils.isEmpty(rank2.getVipMedalUrl())) {
                    ImageLoader.loadImage(itemView.getContext(), rank2.getVipMedalUrl(), vipMedal2);
                    vipMedal2.setVisibility(View.VISIBLE);
                } else {
                    vipMedal2.setVisibility(View.GONE);
                }

                if (rank2.getFire() > 0) {
                    fireView2.setText("" + rank2.getFire());
                    ImageLoader.loadImage(itemView.getContext(), rank2.getFireIcon(), fireIcon2);
                } else {
                    fireView2.setText("");
                }
                row2.setOnClickListener(v -> reportAndOpenSecondProfile(rank2, v));

                // Same room-button rule as the first slot, using the second-slot handlers and
                // tags.
                if (rank2.getItemType() == 3) {
                    if (!TextUtils.isEmpty(rank2.getNewRoomId())) {
                        roomContainer2.setVisibility(View.GONE);
                        roomButton2.setOnClickListener(v -> openNewRoomOfSecond(rank2, v));
                    } else {
                        roomContainer2.setVisibility(View.GONE);
                        roomButton2.setOnClickListener(v -> openSecondRankProfile(rank2, v));
                    }
                } else {
                    if (!TextUtils.isEmpty(rank2.getRoomId())) {
                        roomContainer2.setVisibility(View.VISIBLE);
                        roomButton2.setOnClickListener(v -> openRoomOfSecond(rank2, v));
                    } else {
                        roomContainer2.setVisibility(View.GONE);
                        roomButton2.setOnClickListener(v -> openSecondRankProfileFallback(rank2, v));
                    }
                }


            }
            // Entries past index 2 are never shown.
            if (rankList.size() > 2) {
                final RalneLio rank3 = rankList.get(2);
                reportRankAiEvent(rank3, false);
                if (rank3.getSvipLevel() > 0) {
                    if (rank3.getColorNameType() == 2) {
                        userNameView3.setNeedDrawable(true);
                    } else {
                        userNameView3.setNeedDrawable(false);
                        if(rank3.getColorNameType()==1){
                            // golden type
                            userNameView3.setDrawGoldText();
                        } else {
                            userNameView3.setNormalText();
                        }
                    }

                } else {
                    userNameView3.setNormalText();
                }
                userNameView3.setText(rank3.getUserName());

                ImageLoader.loadImage(itemView.getContext(), rank3.getUserIcon(), avatar3);
                levelView3.setVisibility(View.GONE);
                memberCountView3.setVisibility(View.GONE);
                groupLevelIcon3.setVisibility(View.GONE);
                if (rank3.getItemType() == 2 || rank3.getItemType() == 4) {
                    levelView3.setVisibility(View.VISIBLE);
                    levelView3.setText("Lv." + rank3.getUserLevel());
                    levelView3.setBackground(LogUtils2.getNameplateDrawable(itemView.getContext(), rank3.getUserLevel()));
                } else if (rank3.getItemType() == 1) {
                    if (rank3.getGroupLevel() > 0) {
                        groupLevelIcon3.setVisibility(View.VISIBLE);
                        groupLevelIcon3.setImageResource(LogUtils2.getRankIconRes(rank3.getGroupLevel()));
                    } else {
                        groupLevelIcon3.setVisibility(View.GONE);
                    }
                } else if (rank3.getItemType() == 3) {
                    if (rank3.getMemberCount() > 0) {
                        memberCountView3.setText(String.format(Locale.US, itemView.getContext().getResources().getString(StringRes.active_rank_member_count_format), rank3.getMemberCount()));
                        memberCountView3.setVisibility(View.VISIBLE);
                    } else {
                        memberCountView3.setVisibility(View.GONE);
                    }
                }

                if (!TextUtils.isEmpty(rank3.getVipMedalUrl())) {
                    ImageLoader.loadImage(itemView.getContext(), rank3.getVipMedalUrl(), vipMedal3);
                    vipMedal3.setVisibility(View.VISIBLE);
                } else {
                    vipMedal3.setVisibility(View.GONE);
                }

                if (rank3.getFire() > 0) {
                    fireView3.setText("" + rank3.getFire());
                    ImageLoader.loadImage(itemView.getContext(), rank3.getFireIcon(), fireIcon3);
                } else {
                    fireView3.setText("");
                }
                row3.setOnClickListener(v -> reportAndOpenThirdProfile(rank3, v));

                if (rank3.getItemType() == 3) {
                    if (!TextUtils.isEmpty(rank3.getNewRoomId())) {
                        roomContainer3.setVisibility(View.GONE);
                        roomButton3.setOnClickListener(v -> openNewRoomOfThird(rank3, v));
                    } else {
                        roomContainer3.setVisibility(View.GONE);
                        roomButton3.setOnClickListener(v -> openThirdRankProfile(rank3, v));
                    }
                } else {
                    if (!TextUtils.isEmpty(rank3.getRoomId())) {
                        roomContainer3.setVisibility(View.VISIBLE);
                        roomButton3.setOnClickListener(v -> openRoomOfThird(rank3, v));
                    } else {
                        roomContainer3.setVisibility(View.GONE);
                        roomButton3.setOnClickListener(v -> openThirdRankProfileFallback(rank3, v));
                    }
                }


            }
        }

        // This runs even for a null or empty list.
        if (!TextUtils.isEmpty(dialogTitle)) {
            infoButton.setOnClickListener(v -> showInfoDialog(v));
        }
    }

    /**
     * Show info dialog
     * @param v the view
     */
    private void showInfoDialog(View v) {
        // The view's context must be an Activity, or the cast fails. The message is the same fixed
        // string whatever the title.
        DialogHelper.showAlertDialog((Activity) v.getContext(), dialogTitle, v.getContext().getResources().getString(StringRes.active_rank_info), (dialog, which) -> onInfoDialogConfirm(v, dialog, which));
    }

    /**
     * On confirm dialog
     * @param v the view
     * @param dialog the dialog
     * @param which the item
     */
    private static void onInfoDialogConfirm(View v, DialogInterface dialog, int which) {
        // Reports first, then dismisses. The which argument is ignored, so every button this
        // listener is attached to sends the same event.
        UsageApiImpl.get().report(v.getContext(), "event_active_rank_page_info_click", "click");
        dialog.dismiss();
    }

    /**
     * Wired only to the first row. The source tag is position plus item type; for example, item
     * type 2 gives "ElroRio_rank_active_first_2".
     */
    private static void openProfileOfRank(RalneLio rank, View v) {
        AppNavigator.openUserPage(v.getContext(), rank.getFunUid(), "ElroRio_rank_active_first_" + rank.getItemType(), rank.getUserIcon());
    }

    /**
     * Opens roomId with a source tag built from the item type; for example, type 2 gives
     * "active_rank_list_2". It is used only for a first entry whose type is not 3.
     */
    private static void openRoomOfRank(RalneLio rank, View v) {
        GameMessageUtils.openRoomSimple(v.getContext(), rank.getRoomId(), "active_rank_list_" + rank.getItemType());
    }

    /**
     * Row-click handler for the first slot: it reports the click, then opens the user page with
     * the same tag as openProfileOfRank.
     */
    private void reportAndOpenFirstProfile(RalneLio rank, View v) {
        reportRankAiEvent(rank, true);
        AppNavigator.openUserPage(v.getContext(), rank.getFunUid(), "ElroRio_rank_active_first_" + rank.getItemType(), rank.getUserIcon());
    }

    /**
     * Row-click handler for the second slot: it reports first, then opens the user page; item type
     * 4 gives the tag "ElroRio_rank_active_second_4".
     */
    private void reportAndOpenSecondProfile(RalneLio rank, View v) {
        reportRankAiEvent(rank, true);
        AppNavigator.openUserPage(v.getContext(), rank.getFunUid(), "ElroRio_rank_active_second_" + rank.getItemType(), rank.getUserIcon());
    }

    /**
     * Room-button handler for a type-3 second entry without newRoomId; it sends no click report.
     */
    private static void openSecondRankProfile(RalneLio rank, View v) {
        AppNavigator.openUserPage(v.getContext(), rank.getFunUid(), "ElroRio_rank_active_second_" + rank.getItemType(), rank.getUserIcon());
    }

    /**
     * Room-button handler for a second entry of another type without roomId; it opens the same
     * page with the same tag as openSecondRankProfile.
     */
    private static void openSecondRankProfileFallback(RalneLio rank, View v) {
        AppNavigator.openUserPage(v.getContext(), rank.getFunUid(), "ElroRio_rank_active_second_" + rank.getItemType(), rank.getUserIcon());
    }

    /**
     * Room-button handler for a second entry of a type other than 3 that has a roomId.
     */
    private static void openRoomOfSecond(RalneLio rank2, View v) {
        GameMessageUtils.openRoomSimple(v.getContext(), rank2.getRoomId(), "active_rank_list_" + rank2.getItemType());
    }

    /**
     * Opens newRoomId rather than roomId. It is called only for type-3 entries, so the tag here is
     * always "active_rank_list_3".
     */
    private static void openNewRoomOfSecond(RalneLio rank2, View v) {
        GameMessageUtils.openRoomSimple(v.getContext(), rank2.getNewRoomId(), "active_rank_list_" + rank2.getItemType());
    }


    /**
     * Row-click handler for the third slot; for example, item type 1 gives the tag
     * "ElroRio_rank_active_third_1".
     */
    private void reportAndOpenThirdProfile(RalneLio rank, View v) {
        reportRankAiEvent(rank, true);
        AppNavigator.openUserPage(v.getContext(), rank.getFunUid(), "ElroRio_rank_active_third_" + rank.getItemType(), rank.getUserIcon());
    }

    /**
     * Room-button handler for a type-3 third entry without newRoomId; it sends no click report.
     */
    private static void openThirdRankProfile(RalneLio rank, View v) {
        AppNavigator.openUserPage(v.getContext(), rank.getFunUid(), "ElroRio_rank_active_third_" + rank.getItemType(), rank.getUserIcon());
    }

    /**
     * Room-button handler for a third entry of another type without roomId, with the same tag as
     * openThirdRankProfile.
     */
    private static void openThirdRankProfileFallback(RalneLio rank, View v) {
        AppNavigator.openUserPage(v.getContext(), rank.getFunUid(), "ElroRio_rank_active_third_" + rank.getItemType(), rank.getUserIcon());
    }

    /**
     * Room-button handler for a third entry of a type other than 3 that has a roomId.
     */
    private static void openRoomOfThird(RalneLio rank3, View v) {
        GameMessageUtils.openRoomSimple(v.getContext(), rank3.getRoomId(), "active_rank_list_" + rank3.getItemType());
    }

    /**
     * Called only for type-3 third entries that have a newRoomId, so the tag is always
     * "active_rank_list_3".
     */
    private static void openNewRoomOfThird(RalneLio rank3, View v) {
        GameMessageUtils.openRoomSimple(v.getContext(), rank3.getNewRoomId(), "active_rank_list_" + rank3.getItemType());
    }

    /**
     * Called only for a type-3 first entry that has a newRoomId, so the tag is always
     * "active_rank_list_3".
     */
    private static void openNewRoomOfFirst(RalneLio rank1, View v) {
        GameMessageUtils.openRoomSimple(v.getContext(), rank1.getNewRoomId(), "active_rank_list_" + rank1.getItemType());
    }

    /**
     * Room-button handler for a type-3 first entry without newRoomId; unlike the row click, it
     * sends no report.
     */
    private static void openFirstRankProfile(RalneLio rank1, View v) {
        AppNavigator.openUserPage(v.getContext(), rank1.getFunUid(), "ElroRio_rank_active_first_" + rank1.getItemType(), rank1.getUserIcon());
    }

    /**
     * Report rank ai data
     * @param ralneLio the rank
     * @param clicked clicked
     */
    private void reportRankAiEvent(RalneLio ralneLio, boolean clicked) {
        // Builds one report per entry from that entry's list type, session id and uid, plus the
        // user id that GeneralPreference returns for this context.
        AIDataHelper aiDataHelper = new AIDataHelper();
        aiDataHelper.data.playPostFromListType = ralneLio.getListType();
        aiDataHelper.data.sessionId = ralneLio.getSessionId();
        aiDataHelper.data.postUid = ralneLio.getFunUid();
        aiDataHelper.data.uid = GeneralPreference.getUserId(itemView.getContext());
        // The entry is wrapped in a one-element list because setList takes a list, so each report
        // carries exactly one entry.
        List<RalneLio> items = new ArrayList<RalneLio>();
        items.add(ralneLio);
        // Click and display reports differ only in event type and in the key passed to setList,
        // "13" for a click and "2" for a display.
        if (clicked) {
            aiDataHelper.data.eventType = UsageApi.AI_EVENT_CLICK;
            aiDataHelper.clearExtractMap();
            aiDataHelper.setList(String.valueOf(13), items);
        } else {
            aiDataHelper.data.eventType = UsageApi.AI_EVENT_DISPLAY;
            aiDataHelper.clearExtractMap();
            aiDataHelper.setList(String.valueOf(2), items);
        }
        // The finished report is sent as the helper's JSON string through UsageApiImpl.get().
        UsageApiImpl.get().aiReport(itemView.getContext(), aiDataHelper.getJsonStr());
    }

}
