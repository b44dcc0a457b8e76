/*
 * Builds a small option bar from the shared room-options layout. It hides the lock, PK and mode
 * rows and keeps two entries: a group join-or-leave entry and a close entry. Both entries report
 * clicks to the one listener passed in, so the caller must tell them apart by view id. The group
 * label is picked once, at construction, from the shared live-room state, so it does not follow
 * later membership changes.
 */
package app.quadelio;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.res.ResId;
import app.res.ResourceIds;
import app.res.StringRes;

import com.prilelor.elrorio.utils.LiveRoomState;

public class RoomActionBar extends LinearLayout {
   private View rootView;
   private View.OnClickListener clickListener;

   public RoomActionBar(Context context, View.OnClickListener clickListener){
      super(context);
      this.clickListener = clickListener;
      initViews(context);
   }

   private void initViews(Context context){
      // Inflating with this as the root attaches the layout's children to the bar and returns the
      // bar itself, so rootView refers to this view.
      rootView = View.inflate(context, ResId.layout_room_options, this);

      View viewLock = rootView.findViewById(ResourceIds.hide_divider);
      View viewPk = rootView.findViewById(ResourceIds.pk_divider);
      View viewChangeMode = rootView.findViewById(ResourceIds.mode_divider);
      View viewChangeTitle = rootView.findViewById(ResourceIds.title_divider);

      TextView tvLock = rootView.findViewById(ResourceIds.hide_text);
      TextView tvPk = rootView.findViewById(ResourceIds.pk_text);
      TextView tvChangeMode = rootView.findViewById(ResourceIds.mode_text);
      TextView tvChangeTitle = rootView.findViewById(ResourceIds.title_text);

      TextView tvAction = rootView.findViewById(ResourceIds.close_text);

      tvLock.setVisibility(View.GONE);
      viewLock.setVisibility(View.GONE);

      tvPk.setVisibility(View.GONE);
      viewPk.setVisibility(View.GONE);

      viewChangeMode.setVisibility(View.GONE);
      tvChangeMode.setVisibility(View.GONE);

      // Reads membership through the live-room singleton, so a room user must already be set
      // before the bar is built.
      if (LiveRoomState.getInstance().getRoomUser().getIsGroupMemeber()){
         tvChangeTitle.setText(context.getString(StringRes.room_leave_group));
      }else {
         tvChangeTitle.setText(context.getString(StringRes.room_join_group));
      }
      // The title row is reused as the group toggle; its click carries the title_text id to the
      // shared listener.
      tvChangeTitle.setOnClickListener(clickListener);

      tvAction.setText(context.getString(StringRes.close));
      tvAction.setOnClickListener(clickListener);

   }



}
