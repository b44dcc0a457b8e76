/*
 * Lists group tasks, each row with an icon, a title, a sub-title and an action area on the right.
 * For each task, bindTask makes the action area show a plain state text, a clickable button text,
 * or nothing. A click runs an action chosen by the task type, reports the click with the task
 * title, then notifies the listener given at construction. setTasks and clearTasks replace the
 * list and redraw every row.
 */
package app.ui.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.event.RoomEvent;
import app.res.DrawableIds;
import app.res.LayoutIds;
import app.res.ResourceIds;

import com.prilelor.apisdk.rxbus.EventBus;
import com.prilelor.elrorio.model.useage.UsageApiImpl;
import com.prilelor.elrorio.net.message.NtVoiceGroupTask;
import com.prilelor.elrorio.utils.LogUtils2;
import com.prilelor.elrorio.utils.DialogUtil;
import com.prilelor.elrorio.utils.ImageLoader;
import com.prilelor.elrorio.utils.GameMessageUtils;

import java.util.ArrayList;
import java.util.List;

public class GroupTaskAdapter extends RecyclerView.Adapter<GroupTaskAdapter.TaskViewHolder> {

    /**
     * May be null, in which case clicks skip the callback.
     */
    private DialogUtil listener;
    // 任务列表
    private List<NtVoiceGroupTask> tasks = new ArrayList<>();

    private LayoutInflater inflater;

    public GroupTaskAdapter(DialogUtil listener) {
        this.listener = listener;
    }

    public void clearTasks() {
        tasks.clear();
        notifyDataSetChanged();
    }

    /**
     * Out-of-range positions return at once; a null task leaves the row as its previous bind set
     * it.
     */
    public void bindTask(TaskViewHolder holder, int pos) {
        if (tasks.size() <= pos) {
            return;
        }
        NtVoiceGroupTask task = tasks.get(pos);
        if (task != null) {
            ImageLoader.loadImage(holder.itemView.getContext(), task.getIcon(), TaskViewHolder.getIcon(holder));
            TaskViewHolder.getTitle(holder).setText(task.getTitle());
            // The view looked up as group_task_state receives the task's sub-title, while the
            // state or button text goes to the subtitle view below.
            TaskViewHolder.getState(holder).setText(task.getSubTitle());
            // A non-empty state wins over a button text: a task with both shows the state in black
            // with no background and cannot be clicked.
            if (!TextUtils.isEmpty(task.getState())) {
                TaskViewHolder.getActionButton(holder).setVisibility(View.VISIBLE);
                TaskViewHolder.getSubtitle(holder).setText(task.getState());
                TaskViewHolder.getSubtitle(holder).setTextColor(Color.BLACK);
                TaskViewHolder.getSubtitle(holder).setBackground(null);
                // The listener and the clickable flag are reset because a recycled holder may
                // still carry them from a button row.
                TaskViewHolder.getActionButton(holder).setOnClickListener(null);
                TaskViewHolder.getActionButton(holder).setClickable(false);
            } else if (!TextUtils.isEmpty(task.getButton())) {
                TaskViewHolder.getActionButton(holder).setVisibility(View.VISIBLE);
                TaskViewHolder.getSubtitle(holder).setText(task.getButton());
                TaskViewHolder.getSubtitle(holder).setTextColor(Color.WHITE);
                TaskViewHolder.getSubtitle(holder).setBackgroundResource(DrawableIds.demon_button_small);
                // setOnClickListener also makes the view clickable again after a state row turned
                // that off.
                TaskViewHolder.getActionButton(holder).setOnClickListener(v -> onTaskClick(task, v));
            } else {
                // With neither text the action area is hidden; subtitle text from an earlier bind
                // is left in place but not visible.
                TaskViewHolder.getActionButton(holder).setVisibility(View.GONE);
            }
        }
    }

    /**
     * Types 1 and 3 post a room event with an empty parameter list, type 2 sends the take-position
     * message, and other types do neither. The usage report and the listener callback run for
     * every type.
     */
    private void onTaskClick(NtVoiceGroupTask task, View v) {
        if (task.getType() == 1 || task.getType() == 3) {
            // 发送事件
            LogUtils2.logVerbose("Send Event");
            ArrayList params = new ArrayList<>();
            EventBus.getEventBus().sendEvent(RoomEvent.ofItems(6L, params));
        } else if (task.getType() == 2) {
            GameMessageUtils.sendAutoTakePosition();
        }
        // 上报点击事件
        UsageApiImpl.get().report(v.getContext(), "event_group_task_click", task.getTitle());
        if (listener != null) {
            listener.onCallback();
        }
    }

    @Override
    public int getItemCount() {
        return tasks.size();
    }

    @NonNull
    @Override
    public TaskViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int i) {
        if (inflater == null) {
            inflater = LayoutInflater.from(parent.getContext());
        }
        View view = inflater.inflate(LayoutIds.item_group_task, null);
        return new TaskViewHolder(view);
    }

    /**
     * The argument must not be null, since addAll on null throws a NullPointerException.
     */
    public void setTasks(List<NtVoiceGroupTask> tasks) {
        this.tasks.clear();
        this.tasks.addAll(tasks);
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull TaskViewHolder viewHolder, int i) {
        bindTask(viewHolder, i);
    }

    public class TaskViewHolder extends RecyclerView.ViewHolder {

        private ImageView icon;
        private TextView title;
        private TextView state;
        private View actionButton;
        private TextView subtitle;

        public TaskViewHolder(View view) {
            super(view);

            this.icon = view.findViewById(ResourceIds.img_group_task);
            this.title = view.findViewById(ResourceIds.group_task_title);
            this.state = view.findViewById(ResourceIds.group_task_state);
            this.actionButton = view.findViewById(ResourceIds.btn_group_task);
            this.subtitle = view.findViewById(ResourceIds.btn_group_sub_title);
        }

        static View getActionButton(TaskViewHolder holder) {
            return holder.actionButton;
        }

        static TextView getSubtitle(TaskViewHolder holder) {
            return holder.subtitle;
        }

        static TextView getState(TaskViewHolder holder) {
            return holder.state;
        }

        static ImageView getIcon(TaskViewHolder holder) {
            return holder.icon;
        }

        static TextView getTitle(TaskViewHolder holder) {
            return holder.title;
        }
    }

}
