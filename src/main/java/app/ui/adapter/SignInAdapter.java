/*
 * Shows a sign-in calendar with one cell per DaySign, numbered from 1 and styled as signed,
 * signable today or normal. setDays supplies the days. setSignState supplies today's index,
 * whether signing is allowed and a click callback. setSignState does not redraw, so its values
 * show only on the next bind, for example the refresh that setDays triggers. When the list uses a
 * GridLayoutManager, the cell at position 6 spans two columns. Tapping a cell shows its reward
 * text as a toast and reports the position to the callback.
 */
package app.ui.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.res.DrawableIds;
import app.res.ResourceIds;
import app.res.ResourceIds2;

import com.prilelor.elrorio.model.signin.DaySign;
import com.prilelor.elrorio.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class SignInAdapter extends RecyclerView.Adapter {

    /**
     * Reused as a plain position callback. It is invoked with a null parent and view and an id of
     * 0, so only the position carries data.
     */
    private AdapterView.OnItemClickListener itemClickListener;
    private List<DaySign> days = new ArrayList<>();
    /**
     * Created from the first parent's context and reused for every later holder.
     */
    private LayoutInflater inflater;
    /**
     * Only when this is true can the today style appear.
     */
    private boolean canSign;
    /**
     * One-based: it is compared with position + 1, so a value of 3 marks the cell at position 2.
     */
    private int todayIndex;

    public SignInAdapter() {
    }

    @Override
    public SignDayViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (inflater == null) {
            inflater = LayoutInflater.from(parent.getContext());
        }
        // Passes the parent so the item layout's params apply; RecyclerView attaches the view.
        View view = inflater.inflate(ResourceIds2.item_sign_day, parent, false);
        SignDayViewHolder holder = new SignDayViewHolder(view);
        return holder;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // The span lookup is installed only for a grid. Any other layout manager is left
        // untouched.
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // The cell at position 6, the seventh, takes two columns and all others take
                    // one. For example, with four columns, days 1–4 fill the first row, and days 5
                    // and 6 plus the wide day 7 fill the second.
                    if (position == 6) {
                        return 2;
                    } else {
                        return 1;
                    }
                }
            });
            gridLayoutManager.setSpanCount(gridLayoutManager.getSpanCount());
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindDay((SignDayViewHolder)holder,position);
    }

    public void bindDay(SignDayViewHolder holder, int position) {
        // Guards against a position past the end of days, in which case nothing is bound.
        if (days == null || days.size() <= position) {
            return;
        }
        DaySign item = days.get(position);
        if (item != null) {
            // Concatenating with "" turns the one-based number into a String, so setText does not
            // treat it as a resource id.
            SignDayViewHolder.getDayText(holder).setText("" + (position + 1));
            // With no icon content, the icon text is cleared and a default icon is shown, with
            // position 6 using its own icon. Otherwise the content text is shown with the content
            // icon.
            if (TextUtils.isEmpty(item.iconContent)) {
                SignDayViewHolder.getIconText(holder).setText("");
                SignDayViewHolder.getIcon(holder).setImageResource(position == 6 ? DrawableIds.sign_day_seven_icon : DrawableIds.sign_day_icon);
            } else {
                SignDayViewHolder.getIconText(holder).setText(item.iconContent);
                SignDayViewHolder.getIcon(holder).setImageResource(DrawableIds.sign_content_icon);
            }

            // Signed status is checked first, so a signed day never gets the today style. The
            // today style needs both a matching todayIndex and canSign.
            if (item.isStatus()) {
                SignDayViewHolder.getBackground(holder).setBackgroundResource(DrawableIds.bg_sign_signed);
                SignDayViewHolder.getDayText(holder).setBackgroundResource(DrawableIds.bg_sign_day_text);
                SignDayViewHolder.getCheckMark(holder).setVisibility(View.VISIBLE);
            } else if (todayIndex == (position + 1) && canSign){
                SignDayViewHolder.getBackground(holder).setBackgroundResource(DrawableIds.bg_sign_today);
                SignDayViewHolder.getDayText(holder).setBackgroundResource(DrawableIds.bg_sign_today_text);
                SignDayViewHolder.getCheckMark(holder).setVisibility(View.GONE);
            } else {
                SignDayViewHolder.getBackground(holder).setBackgroundResource(DrawableIds.bg_sign_normal);
                SignDayViewHolder.getDayText(holder).setBackgroundResource(DrawableIds.bg_sign_day_text);
                SignDayViewHolder.getCheckMark(holder).setVisibility(View.GONE);
            }

            holder.itemView.setOnClickListener((v) -> {
                onDayClick(item, holder, position, v);
            });
        }
    }

    /**
     * The toast appears only when rewardContent is non-empty. The callback runs whether or not it
     * does.
     */
    private void onDayClick(DaySign item, SignDayViewHolder holder, int position, View v) {
        if (!TextUtils.isEmpty(item.rewardContent)) {
            ToastUtils.showLong(holder.itemView.getContext(), item.rewardContent);
        }
        if (itemClickListener != null) {
            itemClickListener.onItemClick(null,null, position, 0);
        }
    }
    public void setSignState(boolean  canSign, int todayIndex, AdapterView.OnItemClickListener itemClickListener) {
        this.canSign = canSign;
        this.todayIndex = todayIndex;
        this.itemClickListener = itemClickListener;
    }


    /**
     * A null or empty list is ignored, which keeps the previous days and skips the redraw.
     */
    public void setDays(List<DaySign> list) {
        if (list == null || list.size() == 0) {
            return;
        }
        days.clear();
        days.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return days.size();
    }

    /**
     * Caches the cell's background, day number, icon, icon text and signed mark. The static
     * getters give bindDay access to them.
     */
    public class SignDayViewHolder extends RecyclerView.ViewHolder {
        private View background;
        private TextView dayText;
        private ImageView icon;
        private TextView iconText;
        private View checkMark;

        public SignDayViewHolder(View itemView) {
            super(itemView);
            background = itemView.findViewById(ResourceIds.day_background);
            dayText = itemView.findViewById(ResourceIds.day_text);
            icon = itemView.findViewById(ResourceIds.reward_icon);
            iconText = itemView.findViewById(ResourceIds.reward_text);
            checkMark = itemView.findViewById(ResourceIds.signed_mark);
        }

        static View getCheckMark(SignDayViewHolder holder) {
            return holder.checkMark;
        }

        static ImageView getIcon(SignDayViewHolder holder) {
            return holder.icon;
        }

        static View getBackground(SignDayViewHolder holder) {
            return holder.background;
        }

        static TextView getIconText(SignDayViewHolder holder) {
            return holder.iconText;
        }

        static TextView getDayText(SignDayViewHolder holder) {
            return holder.dayText;
        }
    }
}
