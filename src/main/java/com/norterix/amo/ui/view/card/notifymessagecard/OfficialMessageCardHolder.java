package com.norterix.amo.ui.view.card.notifymessagecard;

import android.content.Intent;
import android.text.TextUtils;
import android.text.format.Time;
import android.view.View;
import android.widget.TextView;

import app.res.DrawableIds;

import com.bumptech.glide.Glide;
import com.norterix.amo.R;
import com.norterix.amo.model.chat.ChatUtils;
import com.norterix.amo.model.retrofit.notifymessage.OfficialList.Official;
import com.norterix.amo.ui.activity.ActivityOfficialActivity;
import com.norterix.amo.ui.activity.ActivityOfficialMessageDetail;
import com.norterix.amo.ui.activity.ActivityRelation;
import com.prilelor.elrorio.ui.base.view.RoundRectImageView;
import com.prilelor.base.AppBase;
import com.prilelor.elrorio.ui.activity.ActivityFriendMessage;
import com.prilelor.elrorio.utils.GeneralPreference;
import com.prilelor.elrorio.utils.LogUtils2;
import com.prilelor.uikit.view.cardbase.BaseCardAdapter;
import com.prilelor.uikit.view.cardbase.BaseCardItemViewHolder;

import com.prilelor.elrorio.utils.FontManager;

/**
 * Row for one Official entry: icon, name, last message, unread badge and time. Tapping it opens a
 * screen chosen by the entry's id.
 */
public class OfficialMessageCardHolder extends BaseCardItemViewHolder {
    private RoundRectImageView iconView;
    private TextView nameView;
    private TextView lastContentView;
    private TextView unreadView;
    private TextView timeView;

    public OfficialMessageCardHolder(View itemView) {
        super(itemView);
        iconView = itemView.findViewById(R.id.I4);
        iconView.setDrawRoundImg(false);
        nameView = itemView.findViewById(R.id.Xa);
        nameView.setTypeface(FontManager.getInstance().getTypeface("Roboto-Medium.ttf"));
        lastContentView = itemView.findViewById(R.id.na);
        lastContentView.setTypeface(FontManager.getInstance().getTypeface("Roboto-Regular.ttf"));
        unreadView = itemView.findViewById(R.id.U5);
        unreadView.setTypeface(FontManager.getInstance().getTypeface("Roboto-Medium.ttf"));
        timeView = itemView.findViewById(R.id.X5);
        timeView.setTypeface(FontManager.getInstance().getTypeface("Roboto-Medium.ttf"));
    }

    /**
     * unReadNum is the count captured at bind time. The badge is hidden and that count is taken
     * off the shared total before the screen opens.
     */
    private void onItemClick(int unReadNum,Official data,View v){
        if (unreadView != null) {
            unreadView.setVisibility(View.GONE);
            int totalCount = ChatUtils.getInstance().getTotalNewsCount();
            ChatUtils.getInstance().setTotalNewsCount(totalCount - unReadNum);
        }
        if (timeView != null) {
            timeView.setTextColor(0xff616366);
        }
        LogUtils2.logDebug("IdDebug","Click Id : " + data.getId());
        // Ids n001, n004 and n005 each open their own screen. Any other id opens the generic
        // detail screen, which is keyed by the id.
        if (data.getId().equals("n001")) {
            Intent intent = new Intent(AppBase.getInstance(), ActivityOfficialActivity.class);
            intent.putExtra("title", data.getName());
            // The launch goes through the application context, not an Activity, and startActivity
            // from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            AppBase.getInstance().startActivity(intent);
        } else if (data.getId().equals("n004")) {
            Intent intent = new Intent(AppBase.getInstance(), ActivityRelation.class);
            intent.putExtra("title",data.getName());
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            AppBase.getInstance().startActivity(intent);
        } else if(data.getId().equals("n005")) {
            // The friend-message count is reset to 0 before its screen opens.
            ChatUtils.getInstance().setFriendMessage(0);
            Intent intent = new Intent(AppBase.getInstance(), ActivityFriendMessage.class);
            intent.putExtra("official_detail_type", data.getId());
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            AppBase.getInstance().startActivity(intent);
        } else {
            Intent intent = new Intent(AppBase.getInstance(), ActivityOfficialMessageDetail.class);
            intent.putExtra("official_detail_type", data.getId());
            intent.putExtra("title", data.getName());
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            AppBase.getInstance().startActivity(intent);
        }
    }
    @Override
    public void bindItem(BaseCardAdapter kuTvCardAdapter, Object item, int position, int cardsLocation, String... args) {
        // Items must be Official; any other type throws ClassCastException here. A null item
        // passes the cast and binds nothing.
        bindOfficial(kuTvCardAdapter, (Official)item, position, cardsLocation, args);
    }

    public void bindOfficial(BaseCardAdapter kuTvCardAdapter, Official data, int position, int cardsLocation, String... args){
        // On null data the views keep whatever the previous bind left in them.
        if(data!=null){
            Glide.with(AppBase.getInstance())
                    .load(data.getIcon())
                    .placeholder(DrawableIds.ka)
                    .error(DrawableIds.ka)
                    .into(iconView);
            nameView.setText(data.getName());
            if(!TextUtils.isEmpty(data.getLastContent())) {
                lastContentView.setVisibility(View.VISIBLE);
                lastContentView.setText(data.getLastContent());
            }else{
                lastContentView.setVisibility(View.GONE);
            }
            // A missing or non-numeric count falls back to 0, so the badge is hidden.
            int unReadNum = 0;
            try{
                unReadNum = Integer.valueOf(data.getUnReadNum());
            }catch(NumberFormatException e){
                e.printStackTrace();
            }
            // The badge is capped, so 150 unread shows "99".
            if(unReadNum>=99){
                unreadView.setText("99");
            }else{
                unreadView.setText(""+unReadNum);
            }
            if(unReadNum==0){
                unreadView.setVisibility(View.GONE);
                timeView.setTextColor(0xff616366);
            }else{
                unreadView.setVisibility(View.VISIBLE);
                timeView.setTextColor(0xff616366);
            }
            // The timestamp is read as epoch millis. If it is missing, unparseable or not above 0,
            // the time view is hidden.
            long time = 0L;
            try{
                if(data.getLastNoticeTime()!=null) {
                    time = Long.parseLong(data.getLastNoticeTime());
                }
            }catch (NumberFormatException e){
                e.printStackTrace();
            }

            if(time>0) {
                Time tmp = new Time();
                tmp.set(time);
                Time now = new Time();
                now.set(System.currentTimeMillis());
                // Same local calendar day shows H:MM, e.g. hour 9, minute 5 gives "9:05".
                // Otherwise it shows day/month year. Time.month is 0-based, hence the +1.
                if(tmp.year==now.year &&
                        tmp.month==now.month &&
                        tmp.monthDay==now.monthDay){
                    timeView.setText(tmp.hour + ":" + (tmp.minute<10?"0"+tmp.minute:tmp.minute));
                }else{
                    // RTL or Arabic layouts put the year first.
                    if (GeneralPreference.isLayoutRtlOrArabic(itemView.getContext())) {
                        timeView.setText(tmp.year + " " + tmp.monthDay + "/" + (tmp.month+1));
                    }else{
                        timeView.setText(tmp.monthDay + "/" + (tmp.month+1) + " " + tmp.year);
                    }
                }
                timeView.setVisibility(View.VISIBLE);
            }else{
                timeView.setVisibility(View.GONE);
            }

            // The lambda needs an effectively final copy. Each bind replaces the listener, so a
            // recycled row always acts on its current item.
            final int unReadNumTmp = unReadNum;
            itemView.setOnClickListener(v -> OfficialMessageCardHolder.this.onItemClick(unReadNumTmp,data,v));
        }
    }
}
