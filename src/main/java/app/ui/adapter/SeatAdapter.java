/*
 * Draws a fixed row of three seats for a game screen. setData loads a raw list of NtGameTpBossUser
 * entries, and bindSeat decides for each position whether the seat is taken. A taken seat shows
 * the user's avatar, name and glow background and may play a short bounce; an empty seat shows a
 * plain background and a numbered label. The per-index offsets in anis and the two drawable
 * switches map seat positions 0–4 to their staggered timing and backgrounds.
 */
package app.ui.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.res.DrawableIds;
import app.res.ResourceIds;
import app.res.ResourceIds2;
import app.res.StringRes;

import com.prilelor.elrorio.net.message.NtGameTpBossUser;
import com.prilelor.elrorio.utils.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class SeatAdapter extends RecyclerView.Adapter {

    private String seatLabel;
    /**
     * Start delays in milliseconds, indexed by seat position, so that seats bounce at different
     * times: position 0 waits 600ms, position 1 waits 150ms and position 2 waits 450ms.
     */
    private Long[] anis = {600L, 150L, 450L, 0L, 300L};
    private LayoutInflater inflater;

    /**
     * Raw list whose elements bindSeat casts to NtGameTpBossUser; it may hold fewer entries than
     * there are seats.
     */
    private List users = new ArrayList();

    /**
     * Background for an empty seat; positions 0–4 map to their own drawable, and any other index
     * gives 0.
     */
    private int getSeatBgRes(int index) {
        int resId = 0;
        switch (index) {
            case 0:
                resId = DrawableIds.M9;
                break;
            case 1:
                resId = DrawableIds.S9;
                break;
            case 2:
                resId = DrawableIds.U9;
                break;
            case 3:
                resId = DrawableIds.Q9;
                break;
            case 4:
                resId = DrawableIds.O9;
                break;
        }
        return resId;
    }

    /**
     * Background for a taken seat, keyed the same way as getSeatBgRes; any index outside 0–4 gives
     * 0.
     */
    private int getSeatGlowRes(int index) {
        int resId = 0;
        switch (index) {
            case 0:
                resId = DrawableIds.L9;
                break;
            case 1:
                resId = DrawableIds.R9;
                break;
            case 2:
                resId = DrawableIds.T9;
                break;
            case 3:
                resId = DrawableIds.P9;
                break;
            case 4:
                resId = DrawableIds.N9;
                break;
        }
        return resId;
    }
    
    /**
     * Two chained translations: the view moves down by 10% of its own height over 500ms after the
     * per-seat delay, then the listener starts the reverse move back over another 500ms.
     */
    private void animateSeat(View effectView, int index) {
        TranslateAnimation startAnim = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0.1f);
        startAnim.setStartOffset(anis[index]);
        startAnim.setDuration(500L);
        TranslateAnimation endAnim = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0.1f, Animation.RELATIVE_TO_SELF, 0);
        endAnim.setDuration(500L);
        startAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                effectView.startAnimation(endAnim);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        effectView.startAnimation(startAnim);
    }

    public void bindSeat(SeatViewHolder sviewholder, int pos) {
        if (TextUtils.isEmpty(seatLabel)) {
            // The label string is read from resources on the first bind only and kept in the field
            // afterwards.
            seatLabel = sviewholder.itemView.getContext().getResources().getString(StringRes.R5);

        }
        // A position is taken only when the user list reaches it; for example, with 2 users,
        // positions 0 and 1 are taken and position 2 shows as empty.
        if (users.size() > pos) {
            NtGameTpBossUser user = (NtGameTpBossUser) users.get(pos);
            if (user != null) {
                // The avatar and name are set only when the user has a name; the glow background
                // is applied either way.
                if (!TextUtils.isEmpty(user.getName())) {
                    ImageLoader.loadImage(sviewholder.itemView.getContext(), user.getAvatar(), sviewholder.getAvatar(sviewholder));
                    sviewholder.getNameText(sviewholder).setText(user.getName());
                }
            }
            sviewholder.getSeatBackground(sviewholder).setBackgroundResource(getSeatGlowRes(pos));

            // The bounce plays only when the user has at least one chip effect.
            if (user.getChipEffectsList().size() > 0) {
                animateSeat(sviewholder.getEffectView(sviewholder), pos);
            }
        } else {
            // Clearing the avatar's background and setting the label resets parts of a recycled
            // holder that an earlier occupied bind may have set.
            sviewholder.getAvatar(sviewholder).setBackground(null);
            sviewholder.getSeatBackground(sviewholder).setBackgroundResource(getSeatBgRes(pos));
            // Numbering starts at 1 for display: position 0 reads "No.1 Seat".
            sviewholder.getNameText(sviewholder).setText("No." + (pos + 1) + " Seat");
        }

    }

    @Override
    public SeatViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The inflater is taken from the first parent's context and reused for every later holder.
        if (inflater == null) {
            inflater = LayoutInflater.from(parent.getContext());
        }

        // Inflating with a null root means the layout params declared on the item's root are not
        // applied.
        View v = inflater.inflate(ResourceIds2.O6, null);
        SeatViewHolder holder = new SeatViewHolder(v);
        return holder;
    }

    public void setData(List list) {
        users.clear();
        users.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewholder, int position) {
        bindSeat((SeatViewHolder) viewholder, position);
    }

    @Override
    public int getItemCount() {
        // The seat count is fixed at 3 whatever the size of the user list, so bindSeat only ever
        // receives positions 0–2.
        return 3;
    }

    public class SeatViewHolder extends RecyclerView.ViewHolder {

        private View effectView;
        private ImageView seatBackground;
        private ImageView avatar;
        private TextView nameText;

        public SeatViewHolder(View itemView) {
            super(itemView);
            effectView = itemView.findViewById(ResourceIds.ni);
            seatBackground = itemView.findViewById(ResourceIds.is);
            avatar = itemView.findViewById(ResourceIds.js);
            nameText = itemView.findViewById(ResourceIds.os);
        }

        /**
         * Each accessor returns the field of the holder passed in, not of the holder it is called
         * on.
         */
        View getEffectView(SeatViewHolder holder) {
            return holder.effectView;
        }

        ImageView getSeatBackground(SeatViewHolder holder) {
            return holder.seatBackground;
        }

        ImageView getAvatar(SeatViewHolder holder) {
            return holder.avatar;
        }

        TextView getNameText(SeatViewHolder holder) {
            return holder.nameText;
        }

    }
}
