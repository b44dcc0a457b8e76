/*
 * Panel for a voice group: name, avatar, member count, level progress, task list, up to three
 * member avatars and join controls. It reads LiveRoomState and the NtVoiceGroupInfo passed in. The
 * constructor inflates the layout, sets the join state and posts a 300 ms timer that shows a
 * placeholder unless bindGroupInfo cancels it first. bindGroupInfo fills every field and may show
 * a one-time rule guide; bindJoinResponse later refreshes only tasks and progress. Clicks post
 * RoomEvent codes on the EventBus, send a join message or open the group info action, and most are
 * reported to UsageApiImpl.
 */
package app.quadelio;

import android.content.Context;
import android.graphics.Rect;
import android.os.Handler;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.res.ColorRes;
import app.res.DrawableIds;
import app.res.ResourceIds;
import app.res.ResourceIds2;
import app.res.StringRes;

import com.prilelor.apisdk.rxbus.EventBus;
import com.prilelor.elrorio.model.useage.UsageApiImpl;
import com.prilelor.elrorio.net.message.NtVoiceGroupInfo;
import com.prilelor.elrorio.net.message.NtVoiceGroupJoinResponse;
import com.prilelor.elrorio.net.message.NtVoiceGroupMember;
import com.prilelor.elrorio.utils.LogUtils2;
import com.prilelor.elrorio.utils.DialogUtil;
import com.prilelor.elrorio.utils.GeneralPreference;
import com.prilelor.elrorio.utils.ImageLoader;
import com.prilelor.elrorio.utils.LiveRoomState;
import com.prilelor.elrorio.utils.GameMessageUtils;
import com.prilelor.elrorio.utils.ScreenUtils;

import java.util.List;
import java.util.Locale;

import actionrouter.ActionRouter;
import app.event.RoomEvent;
import app.ui.adapter.GroupTaskAdapter;

public class GroupIntroView extends LinearLayout {

    private View root;
    private RecyclerView tasksList;
    private GroupTaskAdapter taskAdapter;
    private View joinButtonContainer;
    private View leaveButtonContainer;
    private AppCompatSeekBar progressBar;
    private TextView msg;
    private TextView progress_text;
    private DialogUtil listener;
    private ImageView levelIcon;
    private TextView nameView;
    private ImageView avatarView;
    private TextView memberCountView;
    private String source;

    private ImageView avatar1;
    private ImageView avatar2;
    private ImageView avatar3;
    private Context context;
    /**
     * The no-argument Handler binds to the Looper of the thread that constructs the view, so
     * construction must happen on a thread that has one.
     */
    private Handler mHandler = new Handler();
    private View placeholder;
    private View content;
    /**
     * If no group info is bound within 300 ms, this hides the content and shows the placeholder. A
     * later bindGroupInfo switches them back.
     */
    private Runnable hideRunnable = new Runnable() {
        @Override
        public void run() {
            if (placeholder != null && content != null) {
                placeholder.setVisibility(View.VISIBLE);
                content.setVisibility(View.GONE);
            }
        }
    };
    private View.OnClickListener clickListener;

    public GroupIntroView(Context context, String source, DialogUtil listener, View.OnClickListener clickListener) {
        super(context);
        this.context = context;
        this.listener = listener;
        this.clickListener = clickListener;
        this.source = source;
        initViews(context);
        // Every construction reports one display event tagged with the source.
        UsageApiImpl.get().report(context, "event_group_introduction_display", source);
    }

    private void initViews(Context context) {
        root = inflate(context, ResourceIds2.viewGroupIntro, this);

        tasksList = root.findViewById(ResourceIds.groupTaskList);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        tasksList.setLayoutManager(linearLayoutManager);
        // The task adapter receives the same DialogUtil listener as this panel.
        taskAdapter = new GroupTaskAdapter(listener);
        tasksList.swapAdapter(taskAdapter, false);

        joinButtonContainer = root.findViewById(ResourceIds.groupJoinButtonContainer);
        leaveButtonContainer = root.findViewById(ResourceIds.groupLeaveButtonContainer);
        msg = root.findViewById(ResourceIds.groupLevelMessage);
        progress_text = root.findViewById(ResourceIds.groupLevelProgressText);
        progressBar = root.findViewById(ResourceIds.groupLevelProgress);
        // Because every touch is consumed, no event reaches the seek bar's own handling; its
        // position changes only through setProgress.
        progressBar.setOnTouchListener((v, event) -> {
            // 不允许操作进度条
            return true;
        });

        levelIcon = root.findViewById(ResourceIds.groupLevelIcon);
        View closeButton = root.findViewById(ResourceIds.groupIntroClose);
        closeButton.setOnClickListener(v -> onCloseClick(v));

        nameView = root.findViewById(ResourceIds.groupName);
        memberCountView = root.findViewById(ResourceIds.groupMemberCount);
        avatarView = root.findViewById(ResourceIds.groupAvatar);
        View intro = root.findViewById(ResourceIds.groupIntro);
        if (LiveRoomState.getInstance().isConnected()) {
            intro.setVisibility(GONE);
            intro.setOnClickListener(v -> onIntroClick(v));
        } else {
            intro.setVisibility(GONE);
        }
        root.findViewById(ResourceIds.groupMembers).setOnClickListener(v -> onMemberClick(v));
        // updateJoinState reads joinButtonContainer and leaveButtonContainer, so this call must
        // stay below the lines that look them up.
        updateJoinState();
        avatar1 = root.findViewById(ResourceIds.groupMemberAvatar1);
        avatar2 = root.findViewById(ResourceIds.groupMemberAvatar2);
        avatar3 = root.findViewById(ResourceIds.groupMemberAvatar3);

        placeholder = root.findViewById(ResourceIds.groupIntroPlaceholder);
        content = root.findViewById(ResourceIds.groupIntroContent);
        // Delay in milliseconds before hideRunnable can switch to the placeholder.
        mHandler.postDelayed(hideRunnable, 300);
    }

    /**
     * Fills the avatar slots from the right. With three or more members, members 0 to 2 go into
     * avatar1 to avatar3 and any further members are ignored. With two members, avatar1 is hidden
     * and members 0 and 1 go into avatar2 and avatar3. With one member, only avatar3 shows member
     * 0. A null or empty member list hides all three slots, and null data leaves them unchanged.
     */
    private void updateMemberAvatar(Context context, NtVoiceGroupInfo data) {
        if (data != null) {
            if (data.getMembersList() != null && data.getMembersList().size() > 0) {
                int groupUserSize = data.getMembersList().size();
                List<NtVoiceGroupMember> membersList = data.getMembersList();
                if (groupUserSize >= 3) {
                    avatar1.setVisibility(VISIBLE);
                    avatar2.setVisibility(VISIBLE);
                    avatar3.setVisibility(VISIBLE);
                    ImageLoader.loadPlaceholderUrl(context, membersList.get(0).getAvatar(), DrawableIds.defaultAvatar, avatar1);
                    ImageLoader.loadPlaceholderUrl(context, membersList.get(1).getAvatar(), DrawableIds.defaultAvatar, avatar2);
                    ImageLoader.loadPlaceholderUrl(context, membersList.get(2).getAvatar(), DrawableIds.defaultAvatar, avatar3);
                } else if (groupUserSize >= 2 && groupUserSize < 3) {
                    avatar1.setVisibility(GONE);
                    avatar2.setVisibility(VISIBLE);
                    avatar3.setVisibility(VISIBLE);
                    ImageLoader.loadPlaceholderUrl(context, membersList.get(0).getAvatar(), DrawableIds.defaultAvatar, avatar2);
                    ImageLoader.loadPlaceholderUrl(context, membersList.get(1).getAvatar(), DrawableIds.defaultAvatar, avatar3);
                } else if (groupUserSize >= 1 && groupUserSize < 2) {
                    avatar1.setVisibility(GONE);
                    avatar2.setVisibility(GONE);
                    avatar3.setVisibility(VISIBLE);
                    ImageLoader.loadPlaceholderUrl(context, membersList.get(0).getAvatar(), DrawableIds.defaultAvatar, avatar3);
                } else {
                    avatar1.setVisibility(GONE);
                    avatar2.setVisibility(GONE);
                    avatar3.setVisibility(GONE);
                }
            } else {
                avatar1.setVisibility(GONE);
                avatar2.setVisibility(GONE);
                avatar3.setVisibility(GONE);
            }
        }
    }

    private void onCloseClick(View v) {
        listener.onAction();
    }

    private static void onIntroClick(View view) {
        // Only posts event code 13; the effect depends on whoever listens on the EventBus.
        EventBus.getEventBus().sendEvent(RoomEvent.ofCode(13L));
    }

    /**
     * Posts event code 14 and reports the member click, using the clicked view's context.
     */
    private static void onMemberClick(View view) {
        EventBus.getEventBus().sendEvent(RoomEvent.ofCode(14L));
        UsageApiImpl.get().report(view.getContext(), "event_group_member_click", "click");
    }

    /**
     * Sends a join request for the current room's group only when both the room info and its group
     * info exist. Otherwise the click records the usage event and nothing else. The button text is
     * not changed here.
     */
    private void onJoinClick(View view) {
        UsageApiImpl.get().report(context, "event_group_introduction_join_click", source);
        if (LiveRoomState.getInstance().getRoomInfo() != null) {
            if (LiveRoomState.getInstance().getRoomInfo().getGroupInfo() != null) {
                GameMessageUtils.sendGroupJoin(LiveRoomState.getInstance().getRoomInfo().getGroupInfo().getGroupId());
            }
        }
    }

    /**
     * Empties the task adapter; the view stays usable and a later bindGroupInfo or
     * bindJoinResponse can refill it.
     */
    public void releaseAdapter() {
        if (taskAdapter != null) {
            taskAdapter.clearTasks();
        }
    }

    /**
     * Does nothing without a room user. Otherwise there are three outcomes. A non-member who is
     * not the host gets the join text and color, a click handler that sends the join, and a
     * visible join container. A member who is not the host sees the joined text and the join
     * container. The host gets the join view and join container hidden and the leave container
     * shown.
     */
    public void updateJoinState() {
        if (LiveRoomState.getInstance().getRoomUser() == null) return;
        TextView join_group = root.findViewById(ResourceIds.groupJoin);
        // The host user is dereferenced without a check, so a room user must always come with a
        // host user.
        boolean isMine = LiveRoomState.getInstance().getRoomUser().getUser().getUid().equals(LiveRoomState.getInstance().getHostUser().getUid());
        if (!LiveRoomState.getInstance().getRoomUser().getIsGroupMemeber() && !isMine) {
            join_group.setBackgroundColor(context.getResources().getColor(ColorRes.groupJoinBackground));
            join_group.setText(context.getString(StringRes.groupJoin));
            join_group.setOnClickListener(v -> onJoinClick(v));
            joinButtonContainer.setVisibility(View.VISIBLE);
            leaveButtonContainer.setVisibility(View.GONE);
        } else {
            join_group.setBackgroundColor(0xffc2c4cb);
            join_group.setText(context.getString(StringRes.groupJoined));
            if (isMine) {
                join_group.setVisibility(GONE);
                joinButtonContainer.setVisibility(GONE);
                leaveButtonContainer.setVisibility(View.VISIBLE);
            } else {
                join_group.setVisibility(View.VISIBLE);
                joinButtonContainer.setVisibility(View.VISIBLE);
                leaveButtonContainer.setVisibility(View.GONE);
            }
        }
    }

    public void setMemberCount(int memberCount) {
        if (memberCountView != null) {
            // Locale.US keeps the digits in ASCII whatever the device locale is; the count is the
            // format string's only argument.
            memberCountView.setText(String.format(Locale.US, context.getString(StringRes.groupMemberCountFormat), memberCount));
        }
    }

    public void setNameText(String text) {
        if (nameView != null) {
            nameView.setText(text);
        }
    }

    /**
     * Hides the rule guide so it does not stay on screen, then opens the group info action,
     * passing it as both target and fallback.
     */
    private void onGroupInfoClick(NtVoiceGroupInfo data, View v) {
        root.findViewById(ResourceIds.groupRuleGuide).setVisibility(View.GONE);
        ActionRouter.startActivityWithFallback(context, data.getGroupInfoAction(), data.getGroupInfoAction());
        UsageApiImpl.get().report(v.getContext(), "event_group_info_click", "click_detail");
    }

    /**
     * Opens the same action as the group info area but reports a different click label.
     */
    private void onBadgeClick(NtVoiceGroupInfo data, View v) {
        ActionRouter.startActivityWithFallback(context, data.getGroupInfoAction(), data.getGroupInfoAction());
        UsageApiImpl.get().report(v.getContext(), "event_group_info_click", "click_badge");
    }

    public void bindGroupInfo(NtVoiceGroupInfo data) {
        if (data != null) {
            // Cancels the pending placeholder switch. If it already ran, the visibility lines at
            // the end of this method restore the content.
            mHandler.removeCallbacks(hideRunnable);
            nameView.setText(data.getName());
            memberCountView.setText(String.format(Locale.US, context.getString(StringRes.groupMemberCountFormat), data.getGroupMemberCount()));
            ImageLoader.loadRoundedCornerImage(context, data.getAvatar(), avatarView, 4);
            msg.setText(data.getLevelProgress().getMessage());
            // Arguments go in the order value, max, distance, which must match the order in the
            // resource format string.
            progress_text.setText(String.format(Locale.US, context.getResources().getString(StringRes.groupLevelProgressFormat),
                data.getLevelProgress().getVal(),
                data.getLevelProgress().getMax(),
                data.getLevelProgress().getDistance()
            ));
            taskAdapter.setTasks(data.getTasksList());
            progressBar.setProgress(data.getLevelProgress().getPercent());
            levelIcon.setBackgroundResource(
                LogUtils2.getSeatRes(data.getLevelProgress().getUserLevel())
            );

            View bottomLayout = root.findViewById(ResourceIds.groupInfoBottom);

            // The flag defaults to true, so the guide shows on the first binding when nothing is
            // stored yet.
            boolean showGuide = GeneralPreference.getBoolean3(getContext(),
                "sp_select_language", "key_show_guide_group_rule", true);
            if (showGuide) {
                // The guide is placed from a global layout callback because the bottom layout's
                // on-screen rectangle and width are only valid after layout.
                bottomLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // The listener removes itself first, so later layout passes do not move
                        // the guide again or rewrite the flag.
                        bottomLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        TextView group_end_guide = root.findViewById(ResourceIds.groupRuleGuide);
                        Rect rect = new Rect();
                        bottomLayout.getGlobalVisibleRect(rect);
                        // The cast requires the guide's parent to be a RelativeLayout.
                        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) group_end_guide.getLayoutParams();
                        // The left margin is the bottom layout's left edge plus half its width
                        // minus 91 dp, and the top margin is 5 dp. Example: left 100 px, width 200
                        // px, density 3 (91 dp is 273 px) gives 100 - 273 + 100 = -73 px.
                        layoutParams.setMargins(
                            rect.left - ScreenUtils.dpToPx(getContext(), 91) + bottomLayout.getWidth() / 2, ScreenUtils.dpToPx(getContext(), 5),
                            0, 0);
                        group_end_guide.setVisibility(View.VISIBLE);

                        // Clearing the flag after showing the guide means later bindings skip it.
                        GeneralPreference.putBooleanPref(GroupIntroView.this.getContext(),
                            "sp_select_language", "key_show_guide_group_rule", false);
                    }
                });
            }
            // Both listeners capture this data object; binding again replaces them with listeners
            // for the new data.
            bottomLayout.setOnClickListener(v -> onGroupInfoClick(data, v));
            levelIcon.setOnClickListener(v -> onBadgeClick(data, v));

            updateMemberAvatar(context, data);
            content.setVisibility(VISIBLE);
            placeholder.setVisibility(GONE);
        }
    }

    /**
     * Refreshes only the tasks and level progress from the response's group info; name, avatar,
     * member count, member avatars and join buttons stay as they were. The response and its group
     * info are dereferenced without checks, so neither may be null.
     */
    public void bindJoinResponse(NtVoiceGroupJoinResponse response) {
        if (taskAdapter != null) {
            taskAdapter.setTasks(response.getGroupInfo().getTasksList());
        }
        if (progress_text != null) {
            progress_text.setText(String.format(Locale.US, context.getResources().getString(StringRes.groupLevelProgressFormat),
                response.getGroupInfo().getLevelProgress().getVal(),
                response.getGroupInfo().getLevelProgress().getMax(),
                response.getGroupInfo().getLevelProgress().getDistance()
            ));
        }
        if (progressBar != null) {
            progressBar.setProgress(response.getGroupInfo().getLevelProgress().getPercent());
        }
        if (msg != null) {
            msg.setText(response.getGroupInfo().getLevelProgress().getMessage());
        }
        if (levelIcon != null) {
            levelIcon.setBackgroundResource(LogUtils2.getSeatRes(response.getGroupInfo().getLevelProgress().getUserLevel()));
        }
    }
}
