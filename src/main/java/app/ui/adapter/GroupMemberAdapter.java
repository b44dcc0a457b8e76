/*
 * Lists voice group members with paged loading and a remove action. appendMembers adds each page
 * as it arrives, and onLoadMore asks GameMessageUtils for the next page when hasMore allows.
 * getItemViewType separates member rows from placeholder rows so onCreateViewHolder builds the
 * matching holder. Removal goes through a confirm dialog, sends a Remove update for the member's
 * uid and drops the row locally straight away. removeMemberByUid lets callers drop rows by uid.
 */
package app.ui.adapter;

import android.app.Activity;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.res.DrawableIds;
import app.res.ResourceIds;
import app.res.ResourceIds2;
import app.res.StringRes;

import actionrouter.AppNavigator;

import com.prilelor.elrorio.net.message.NtVoiceGroupMember;
import com.prilelor.elrorio.net.message.NtVoiceGroupMemberUpdateRequest;
import com.prilelor.elrorio.ui.base.view.DialogHelper;
import com.prilelor.elrorio.ui.base.view.LoadMoreRecyclerView;
import com.prilelor.elrorio.utils.LogUtils2;
import com.prilelor.elrorio.utils.ImageLoader;
import com.prilelor.elrorio.utils.LiveRoomState;
import com.prilelor.elrorio.utils.GameMessageUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

/**
 * Member list for a voice group, paged through GameMessageUtils. Rows whose uid is "footer" or "count"
 * are placeholder rows, not members, and are drawn with FooterViewHolder.
 */
public class GroupMemberAdapter extends RecyclerView.Adapter implements LoadMoreRecyclerView.OnLoadMoreListener {

    /**
     * Raw list of NtVoiceGroupMember, member rows and placeholder rows alike. Placeholder rows
     * count toward getItemCount.
     */
    private List members = new ArrayList();
    private LayoutInflater inflater;
    /**
     * Set by appendMembers and cleared by onLoadMore, so a second page request waits until a page
     * has been appended again.
     */
    private boolean hasMore = false;
    /**
     * Last page requested. It starts at 1, so the first onLoadMore asks for page 2.
     */
    private int page = 1;

    /**
     * Appends after every existing row, including a trailing placeholder if one is there.
     */
    public void addMember(NtVoiceGroupMember member) {
        if (this.members != null) {
            this.members.add(member);
            this.notifyDataSetChanged();
        }
    }

    /**
     * hasMore is stored even for an empty or null page, which otherwise changes nothing. When both
     * the page and the current list are non-empty, the current last row is dropped before the page
     * is appended.
     */
    public void appendMembers(List list, boolean hasMore) {
        this.hasMore = hasMore;
        if (list != null && list.size() > 0 && this.members != null && this.members.size() > 0) {
            this.members.remove(this.members.size() - 1);
        }

        if (list != null && list.size() > 0) {
            this.members.addAll(list);
            // A count row is added only when the total is exactly 100. For example, 60 rows drop
            // to 59, and adding 41 gives 100, so a count row follows; 101 rows would get none.
            if (this.members.size() == 100) {
                NtVoiceGroupMember countItem = NtVoiceGroupMember.newBuilder().setUid("count").build();
                this.members.add(countItem);
            }

            this.notifyDataSetChanged();
        }
    }

    private static void openMemberProfile(NtVoiceGroupMember member, View view) {
        AppNavigator.openUserPage(view.getContext(), member.getFunUid(), "join_group_member_profile", member.getAvatar());
    }

    private void removeMemberAt(int position) {
        // A position past the end is ignored instead of throwing.
        if (this.members != null && this.members.size() > position) {
            this.members.remove(position);
            this.notifyDataSetChanged();
        }
    }

    /**
     * which == -1 is DialogInterface.BUTTON_POSITIVE. The update is sent and the row removed
     * without waiting for a reply. indexOf is used instead of the bound position, so the row
     * removed is wherever the member sits now.
     */
    private void onRemoveConfirm(NtVoiceGroupMember member, int position, DialogInterface dialog, int which) {
        if (which == -1) {
            GameMessageUtils.sendGroupMemberUpdate(member.getUid(), NtVoiceGroupMemberUpdateRequest.Action.Remove);
            int current = this.members.indexOf(member);
            if (current >= 0) {
                removeMemberAt(current);
            }
        }

        dialog.dismiss();
    }

    private void onRemoveClick(NtVoiceGroupMember member, int position, View view) {
        DialogInterface.OnClickListener listener = (dialog, which) -> onRemoveConfirm(member, position, dialog, which);
        // The row's context is cast to Activity, so the list must sit in an Activity context.
        DialogHelper.showConfirmAlert((Activity)view.getContext(), view.getContext().getString(StringRes.confirmRemoveGroupMember), view.getContext().getString(StringRes.remove), view.getContext().getString(StringRes.cancel), listener, false);
    }

    @Override
    public int getItemCount() {
        return this.members.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Returns 1 for a "footer" uid, 2 for a "count" uid, and 0 for any other row, including
        // one with an empty uid.
        return this.members != null && this.members.size() > 0 && !TextUtils.isEmpty(((NtVoiceGroupMember)this.members.get(position)).getUid()) && ((NtVoiceGroupMember)this.members.get(position)).getUid().equals("footer") ? 1 : (this.members != null && this.members.size() > 0 && !TextUtils.isEmpty(((NtVoiceGroupMember)this.members.get(position)).getUid()) && ((NtVoiceGroupMember)this.members.get(position)).getUid().equals("count") ? 2 : 0);
    }

    /**
     * Keeps every row whose uid differs, placeholders included unless their uid matches. The list
     * is rebuilt in place, so the same list object stays in use.
     */
    public void removeMemberByUid(String uid) {
        if (this.members != null && this.members.size() > 0) {
            List remaining = new ArrayList();
            Iterator iterator = this.members.iterator();

            while(iterator.hasNext()) {
                NtVoiceGroupMember member = (NtVoiceGroupMember)iterator.next();
                if (!member.getUid().equals(uid)) {
                    remaining.add(member);
                }
            }

            this.members.clear();
            this.members.addAll(remaining);
            this.notifyDataSetChanged();
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Only MemberViewHolder rows are bound; placeholder rows keep their inflated content.
        if (this.members != null && this.members.size() > 0 && holder instanceof GroupMemberAdapter.MemberViewHolder) {
            final NtVoiceGroupMember member = (NtVoiceGroupMember)this.members.get(position);
            if (member != null) {
                GroupMemberAdapter.MemberViewHolder memberHolder = (GroupMemberAdapter.MemberViewHolder)holder;
                ImageLoader.loadPlaceholderUrl(memberHolder.itemView.getContext(), member.getAvatar(), DrawableIds.defaultAvatar, memberHolder.avatarView);
                if(!TextUtils.isEmpty(member.getVipMedalUrl())) {
                    memberHolder.vipMedalView.setVisibility(View.VISIBLE);
                    ImageLoader.loadImage(holder.itemView.getContext(),member.getVipMedalUrl(),memberHolder.vipMedalView);
                }else {
                    memberHolder.vipMedalView.setVisibility(View.GONE);
                }
                memberHolder.nameView.setText(member.getName());
                // Owners show the owner chip and never a level badge. Every other role hides the
                // chip and shows the badge only when the level is above 0.
                switch (member.getRole()) {
                    case Owner:
                        memberHolder.levelBadgeView.setVisibility(View.GONE);
                        memberHolder.roleView.setVisibility(View.VISIBLE);
                        memberHolder.roleView.setBackgroundResource(DrawableIds.bgOwnerRole);
                        memberHolder.roleView.setText(memberHolder.itemView.getContext().getString(StringRes.owner));
                        break;
                    default: 
                        if (member.getLevel() > 0) {
                            memberHolder.levelBadgeView.setVisibility(View.VISIBLE);
                            memberHolder.levelBadgeView.setBackgroundResource(LogUtils2.getSeatRes(member.getLevel()));
                        } else {
                            memberHolder.levelBadgeView.setVisibility(View.GONE);
                        }

                        memberHolder.roleView.setVisibility(View.GONE);
                }

                // The rank is the one-based position, so it counts any rows placed before this
                // one.
                memberHolder.rankView.setText("" + (position + 1));
                // The remove button shows only while LiveRoomState reports a connection and the
                // row's uid differs from its getDisplayName value. Otherwise it is hidden, which
                // also clears it on recycled rows.
                if (LiveRoomState.getInstance().isConnected() && !member.getUid().equals(LiveRoomState.getInstance().getDisplayName())) {
                    memberHolder.moreView.setVisibility(View.VISIBLE);
                    memberHolder.moreView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            GroupMemberAdapter.this.onRemoveClick(member, position, view);
                        }
                    });
                } else {
                    memberHolder.moreView.setVisibility(View.GONE);
                }

                // Locale.US keeps the number formatting of the experience value independent of the
                // device locale.
                memberHolder.expView.setText(String.format(Locale.US, memberHolder.itemView.getContext().getResources().getString(StringRes.expFormat), member.getExp()));
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        GroupMemberAdapter.openMemberProfile(member, view);
                    }
                });
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The inflater is created once from the first parent and then reused.
        if (this.inflater == null) {
            this.inflater = LayoutInflater.from(parent.getContext());
        }

        if (viewType == 1) {
            // Both placeholder types use FooterViewHolder and differ only in layout.
            View footerView = this.inflater.inflate(ResourceIds2.itemFooter, (ViewGroup)null);
            return new GroupMemberAdapter.FooterViewHolder(footerView);
        } else if (viewType == 2) {
            View countView = this.inflater.inflate(ResourceIds2.itemGroupMemberCount, (ViewGroup)null);
            return new GroupMemberAdapter.FooterViewHolder(countView);
        } else {
            View memberView = this.inflater.inflate(ResourceIds2.itemGroupMember, (ViewGroup)null);
            return new GroupMemberAdapter.MemberViewHolder(memberView);
        }
    }

    @Override
    public void onLoadMore() {
        // Clearing hasMore before the request stops repeated scroll events from asking for the
        // same page twice.
        if (this.hasMore) {
            this.hasMore = false;
            GameMessageUtils.requestGroupMemberList(++page);
        }

    }

    public class FooterViewHolder extends RecyclerView.ViewHolder {
        public FooterViewHolder(View itemView) {
            super(itemView);
        }
    }

    public class MemberViewHolder extends RecyclerView.ViewHolder {
        private ImageView avatarView;
        private TextView nameView;
        private TextView roleView;
        private ImageView vipMedalView;
        private TextView rankView;
        private ImageView levelBadgeView;
        private TextView expView;
        private View moreView;

        public MemberViewHolder(View itemView) {
            super(itemView);
            this.avatarView = (ImageView)itemView.findViewById(ResourceIds.groupMemberAvatar);
            this.nameView = (TextView)itemView.findViewById(ResourceIds.groupMemberName);
            this.roleView = (TextView)itemView.findViewById(ResourceIds.groupMemberRole);
            this.levelBadgeView = (ImageView)itemView.findViewById(ResourceIds.groupMemberLevel);
            this.rankView = (TextView)itemView.findViewById(ResourceIds.groupMemberRank);
            this.moreView = itemView.findViewById(ResourceIds.groupMemberMore);
            this.expView = (TextView)itemView.findViewById(ResourceIds.groupMemberExp);
            this.vipMedalView = (ImageView) itemView.findViewById(ResourceIds.groupMemberVipMedal);
        }
    }
}
