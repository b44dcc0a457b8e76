/*
 * Builds the full room options menu from the shared options layout. It reads the shared live-room
 * state once, at construction, to decide which entries are visible and what they say. The branches
 * are checked in order: connected; then recording or a pending count of 1; then a pending count
 * above 1 other than 4; otherwise a guest/settings menu. After that, a speaking state adds the
 * playing and extra entries on top of any branch. Every clickable entry reports to the one
 * listener passed in, so the caller tells actions apart by view id.
 */
package app.quadelio;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.res.DrawableIds;
import app.res.ResId;
import app.res.ResourceIds;
import app.res.StringRes;

import com.prilelor.elrorio.utils.LiveRoomState;
import com.prilelor.elrorio.utils.UserManager2;

public class RoomOptionsView extends LinearLayout {
   private View rootView;
   private View.OnClickListener clickListener;
   /**
    * Controls only whether the cos-items entry and its divider are shown, in the connected and
    * speaking cases.
    */
   private boolean withExtraButtons;

   public RoomOptionsView(Context context, boolean withExtraButtons, View.OnClickListener clickListener){
      super(context);
      this.clickListener = clickListener;
      this.withExtraButtons = withExtraButtons;
      initViews(context);
   }

   private void initViews(Context context){
      rootView = View.inflate(context, ResId.layout_room_options, this);

      // Local names do not follow the ids they are bound to; for example, viewLock is party_option
      // and viewExit is hide_option. Edit by id, not by variable name.
      View viewJoinGroup = rootView.findViewById(ResourceIds.party_divider);
      View viewFollow = rootView.findViewById(ResourceIds.follow_divider);
      View viewHide = rootView.findViewById(ResourceIds.hide_divider);
      View viewPk = rootView.findViewById(ResourceIds.pk_divider);
      View viewChangeMode = rootView.findViewById(ResourceIds.mode_divider);
      View viewChangeTitle = rootView.findViewById(ResourceIds.title_divider);
      View viewLuckyBag = rootView.findViewById(ResourceIds.playing_divider);
      View viewSendGift = rootView.findViewById(ResourceIds.cos_items_divider);
      View viewSetting = rootView.findViewById(ResourceIds.share_divider);
      View viewShare = rootView.findViewById(ResourceIds.share_option);
      View viewLock = rootView.findViewById(ResourceIds.party_option);
      View viewQueueMic = rootView.findViewById(ResourceIds.follow_option);
      View viewExit = rootView.findViewById(ResourceIds.hide_option);
      View viewMic = rootView.findViewById(ResourceIds.pk_option);
      View viewInRoomUser = rootView.findViewById(ResourceIds.mode_option);
      View viewShowMode = rootView.findViewById(ResourceIds.title_option);
      View viewCo = rootView.findViewById(ResourceIds.settings_option);
      View viewAudioEffect = rootView.findViewById(ResourceIds.close_option);
      View viewPlaying = rootView.findViewById(ResourceIds.playing_option);
      View viewCosItems = rootView.findViewById(ResourceIds.cos_items_option);

      TextView tvJoinGroup = rootView.findViewById(ResourceIds.party_text);
      TextView tvFollow = rootView.findViewById(ResourceIds.follow_text);
      TextView tvHide = rootView.findViewById(ResourceIds.hide_text);
      TextView tvPk = rootView.findViewById(ResourceIds.pk_text);
      TextView tvChangeMode = rootView.findViewById(ResourceIds.mode_text);
      TextView tvChangeTitle = rootView.findViewById(ResourceIds.title_text);
      TextView tvAction = rootView.findViewById(ResourceIds.close_text);

      // The playing divider starts hidden, and only the connected and speaking paths make it
      // visible again.
      viewLuckyBag.setVisibility(View.GONE);

      // Connected is checked first, so a connected room never reaches the recording or
      // pending-count branches.
      if (LiveRoomState.getInstance().isConnected()) {
         if (withExtraButtons){
            showOption(viewCosItems, viewSendGift);
         }

         viewPlaying.setVisibility(View.VISIBLE);
         viewPlaying.setOnClickListener(clickListener);

         viewLuckyBag.setVisibility(View.VISIBLE);

         viewLock.setVisibility(View.VISIBLE);
         viewJoinGroup.setVisibility(View.VISIBLE);
         viewExit.setVisibility(View.GONE);
         viewHide.setVisibility(View.GONE);
         viewMic.setVisibility(View.VISIBLE);
         viewPk.setVisibility(View.VISIBLE);
         viewInRoomUser.setVisibility(View.VISIBLE);
         viewChangeMode.setVisibility(View.VISIBLE);
         viewChangeTitle.setVisibility(View.GONE);
         viewShowMode.setVisibility(View.GONE);
         viewSetting.setVisibility(View.VISIBLE);
         viewShare.setVisibility(View.VISIBLE);
         viewShare.setOnClickListener(clickListener);

         // Room type value 1 gets the quit-party label. Only the other branch makes the follow
         // option and its divider visible and sets their text.
         if (UserManager2.getInstance().getCurrentRoom().getRoomTypeValue() == 1) {

            tvJoinGroup.setText(context.getString(StringRes.room_quit_party));
            tvJoinGroup.setCompoundDrawablesRelativeWithIntrinsicBounds(DrawableIds.ic_room_quit_party, 0, 0, 0);
            viewLock.setOnClickListener(clickListener);
         } else {
            viewFollow.setVisibility(View.VISIBLE);
            viewQueueMic.setVisibility(View.VISIBLE);

            tvFollow.setText(context.getString(StringRes.room_follow));
            tvFollow.setCompoundDrawablesRelativeWithIntrinsicBounds(DrawableIds.ic_room_follow, 0, 0, 0);
            viewQueueMic.setOnClickListener(clickListener);

            tvJoinGroup.setText(context.getString(StringRes.room_join_party));
            tvJoinGroup.setCompoundDrawablesRelativeWithIntrinsicBounds(DrawableIds.ic_room_join_party, 0, 0, 0);
            viewLock.setOnClickListener(clickListener);

         }

         tvHide.setText(context.getString(StringRes.room_hide));
         viewExit.setOnClickListener(clickListener);

         tvPk.setText(getContext().getString(StringRes.pk));
         tvPk.setCompoundDrawablesRelativeWithIntrinsicBounds(DrawableIds.ic_room_pk, 0, 0, 0);
         viewMic.setOnClickListener(clickListener);

         // The settings option, its text and its divider are set up only in the connected branch.
         TextView tvSetting = rootView.findViewById(ResourceIds.settings_text);
         tvSetting.setText(context.getString(StringRes.settings));
         tvSetting.setCompoundDrawablesRelativeWithIntrinsicBounds(DrawableIds.ic_room_settings, 0, 0, 0);
         viewCo.setVisibility(View.VISIBLE);
         viewCo.setOnClickListener(clickListener);
         rootView.findViewById(ResourceIds.settings_divider).setVisibility(View.VISIBLE);

         tvChangeMode.setText(context.getString(StringRes.change_room_mode));
         tvChangeMode.setCompoundDrawablesRelativeWithIntrinsicBounds(DrawableIds.ic_room_change_mode, 0, 0, 0);
         viewInRoomUser.setOnClickListener(clickListener);

         tvChangeTitle.setText(context.getString(StringRes.change_room_title));
         viewShowMode.setOnClickListener(clickListener);

      } else if (LiveRoomState.getInstance().isRecording()||(LiveRoomState.getInstance().pendingCount==1)) {

         viewExit.setVisibility(View.GONE);
         viewHide.setVisibility(View.GONE);
         viewMic.setVisibility(View.VISIBLE);
         viewPk.setVisibility(View.VISIBLE);
         tvPk.setText(context.getString(StringRes.room_record_end));
         viewMic.setOnClickListener(clickListener);
         viewChangeMode.setVisibility(View.VISIBLE);
         tvChangeMode.setText(context.getString(StringRes.room_record_confirm_and_upload_end));
         viewInRoomUser.setOnClickListener(clickListener);
         viewChangeTitle.setVisibility(View.VISIBLE);
         tvChangeTitle.setText(context.getString(StringRes.room_record_cancel));
         viewShowMode.setOnClickListener(clickListener);

      } else if (LiveRoomState.getInstance().pendingCount>1 && LiveRoomState.getInstance().pendingCount!=4){
         viewExit.setVisibility(View.VISIBLE);
         viewHide.setVisibility(View.VISIBLE);
         tvHide.setText("Hide Room");
         viewExit.setOnClickListener(clickListener);
         viewMic.setVisibility(View.VISIBLE);
         viewPk.setVisibility(View.VISIBLE);
         tvPk.setText(context.getString(StringRes.room_record_end));
         viewMic.setOnClickListener(clickListener);
         viewChangeMode.setVisibility(View.VISIBLE);
         tvChangeMode.setText(context.getString(StringRes.room_record_confirm_and_upload_end));
         viewInRoomUser.setOnClickListener(clickListener);
         viewChangeTitle.setVisibility(View.VISIBLE);
         tvChangeTitle.setText(context.getString(StringRes.room_record_cancel));
         viewShowMode.setOnClickListener(clickListener);
      } else {
         viewExit.setVisibility(View.GONE);
         viewHide.setVisibility(View.GONE);
         viewMic.setVisibility(View.VISIBLE);
         viewPk.setVisibility(View.VISIBLE);
         // Passing an int resource id makes TextView resolve the string itself, with the same
         // result as context.getString.
         tvPk.setText(StringRes.room_option_guest);
         tvPk.setCompoundDrawablesRelativeWithIntrinsicBounds(DrawableIds.ic_room_option_guest, 0, 0, 0);
         viewMic.setOnClickListener(clickListener);
         viewChangeMode.setVisibility(View.VISIBLE);
         tvChangeMode.setText(context.getString(StringRes.settings));
         tvChangeMode.setCompoundDrawablesRelativeWithIntrinsicBounds(DrawableIds.ic_room_settings, 0, 0, 0);
         viewInRoomUser.setOnClickListener(clickListener);
         tvChangeMode.setVisibility(View.VISIBLE);
         viewChangeTitle.setVisibility(View.GONE);
         tvChangeTitle.setText(context.getString(StringRes.creat_room));
         // The title option is hidden here, but its listener is still attached, so it works if it
         // is shown later.
         viewShowMode.setVisibility(View.GONE);
         viewShowMode.setOnClickListener(clickListener);
         viewPlaying.setVisibility(View.GONE);
      }

      // Runs after the state branches, so a speaking user gets the playing entry back even in the
      // guest branch, which hid it.
      if (LiveRoomState.getInstance().isSpeaking()) {
         viewPlaying.setVisibility(View.VISIBLE);
         viewPlaying.setOnClickListener(clickListener);
         viewLuckyBag.setVisibility(View.VISIBLE);
         if (withExtraButtons){
            showOption(viewCosItems, viewSendGift);
         }
      }

      tvAction.setText(context.getString(StringRes.close));
      // The close option is wired in every state; its label comes from close_text.
      viewAudioEffect.setOnClickListener(clickListener);
   }

   /**
    * Shows an option, sends its clicks to the shared listener, and shows its paired divider or
    * icon.
    */
   private void showOption(View option, View icon){
      option.setVisibility(View.VISIBLE);
      option.setOnClickListener(clickListener);
      icon.setVisibility(View.VISIBLE);
   }
}
