package app.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.notice.ActiveStatusDialog;
import app.res.DrawableIds;
import app.res.ResourceIds;
import app.res.ResourceIds2;
import app.res.StringRes;

import com.google.android.gms.common.util.CollectionUtils;
import com.prilelor.elrorio.net.message.NtGetRoomContributorListRequest;
import com.prilelor.elrorio.net.message.NtRoomContributor;
import com.prilelor.elrorio.ui.base.view.LoadMoreRecyclerView;
import com.prilelor.elrorio.ui.view.common.LevelItemView;
import com.prilelor.elrorio.utils.AppEnvUtils;
import com.prilelor.elrorio.utils.LogUtils2;
import com.prilelor.elrorio.utils.DialogUtil;
import com.prilelor.elrorio.utils.ImageLoader;
import com.prilelor.elrorio.utils.RoomCommands;
import com.prilelor.elrorio.utils.TimeFormatter;
import com.prilelor.elrorio.ui.base.view.NenoRobotoRegularTextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Backs a contributor ranking list. Rows are laid out as: position 0 is an empty NtRoomContributor
 * used as the header, position 1 is a List holding only the first contributor, and every later
 * position is a single NtRoomContributor. For example, data [A, B, C] becomes [header, [A], B, C].
 */
public class RoomContributorAdapter extends RecyclerView.Adapter implements LoadMoreRecyclerView.OnLoadMoreListener {
    private List items = new ArrayList();
    private LayoutInflater inflater;
    private String subtitle;
    NtGetRoomContributorListRequest.Type rankType;
    private int currentPage = 0;
    private boolean hasMore = false;
    private DialogUtil listener;

    /**
     * Page 0 is requested as soon as the adapter is built, before it is attached to any list.
     */
    public RoomContributorAdapter(NtGetRoomContributorListRequest.Type rankType) {
        this.rankType = rankType;
        RoomCommands.requestRoomContributorList(rankType, 0);
    }

    /**
     * The first non-empty call builds the header/top/rest layout. Every later call appends to it.
     * page and hasMore are what onLoadMore uses to request the next page.
     */
    public void updateData(List data, String subtitle, int page, boolean hasMore) {
        // For later pages, the current last entry is removed before the new page is appended, so
        // the list only ever grows by data.size() - 1.
        if (items.size() > 0) {
            items.remove(items.size() - 1);
            items.addAll(data);
        } else {
            // The subtitle is only taken from the first call. If that first page is empty, items
            // stays empty and the next call is treated as the first page again.
            this.subtitle = subtitle;

            if (!CollectionUtils.isEmpty(data)) {
                // This is a placeholder with no fields set. The header binding only checks its
                // type, never its contents.
                NtRoomContributor header = NtRoomContributor.newBuilder().build();

                List top = new ArrayList();
                List left = new ArrayList();

                for (int i = 0; i < data.size(); i++) {
                    // Only data index 0 goes into the top slot. It is wrapped in a List so the
                    // binder can tell it apart from ordinary rows.
                    if (i < 1) {
                        top.add((NtRoomContributor) data.get(i));
                    } else {
                        left.add((NtRoomContributor) data.get(i));
                    }
                }

                items.add(header);
                items.add(top);
                items.addAll(left);
            }
        }

        notifyDataSetChanged();

        // These are stored after notifying. A new load is only possible once hasMore is set back
        // to true here.
        this.currentPage = page;
        this.hasMore = hasMore;
    }

    public void setListener(DialogUtil listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * View types must match the branches in onCreateViewHolder: 3 is the header, 0 is the top
     * contributor, 1 is an ordinary row, and 2 is the footer.
     */
    @Override
    public int getItemViewType(int position) {
        // A null entry gets the footer type only when it is the last item. A null anywhere else
        // falls through to the position rules.
        if (items.size() > 0) {
            if (items.get(position) == null) {
                if ((position + 1) == items.size()) {
                    return 2;
                }
            }
        }

        if (position == 0) {
            return 3;
        }

        if (position == 1) {
            return 0;
        }

        return 1;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        Context context = holder.itemView.getContext();

        if (items != null && items.size() > 0) {
            if (holder instanceof ContributorViewHolder) {
                ContributorViewHolder viewHolder = (ContributorViewHolder) holder;

                Object obj = items.get(position);

                if (obj != null && obj instanceof NtRoomContributor) {
                    NtRoomContributor item = (NtRoomContributor) obj;

                    // The adapter position doubles as the displayed place number. Because the
                    // header and the top slot take positions 0 and 1, the first ordinary row (data
                    // index 1) shows "2".
                    viewHolder.positionText.setText(position + "");
                    viewHolder.nameText.setText(item.getUser().getName());

                    // The coloured-name style only applies to users with svipLevel above 0. Type 2
                    // uses the drawable name, type 1 uses gold text, and anything else uses normal
                    // text.
                    if (item.getUser().getSvipLevel() > 0) {
                        if (item.getUser().getSuperLimits().getColorNameType() == 2) {
                            viewHolder.nameText.setNeedDrawable(true);
                        } else {
                            viewHolder.nameText.setNeedDrawable(false);
                            if (item.getUser().getSuperLimits().getColorNameType() == 1) {
                                viewHolder.nameText.setDrawGoldText();
                            } else {
                                viewHolder.nameText.setNormalText();
                            }
                        }
                    } else {
                        viewHolder.nameText.setNormalText();
                    }

                    // Counts below 1,000,000 are shown in full (999999 stays "999999"). From
                    // 1,000,000 upward they go through formatCompactNumber.
                    viewHolder.contributionText.setText((item.getCountibute()) < 1000000 ? String.valueOf(item.getCountibute()) : TimeFormatter.formatCompactNumber((item.getCountibute())));

                    ImageLoader.loadImage(holder.itemView.getContext(), item.getUser().getAvatar(), viewHolder.avatarView);

                    // Every view touched here is set in both branches, because holders are
                    // recycled. A view hidden for one user would otherwise stay hidden for the
                    // next user bound to that holder.
                    if (item.getUser().getHideUser()) {
                        viewHolder.levelText.setVisibility(View.GONE);
                    } else {
                        viewHolder.levelText.setVisibility(View.VISIBLE);
                        viewHolder.levelText.setText("Lv." + item.getUser().getLevel());
                        viewHolder.levelText.setBackground(LogUtils2.getNameplateDrawable(context, item.getUser().getLevel()));
                    }

                    viewHolder.charmLevelView.setLevel(item.getUser().getCharmLevel());

                    if (!TextUtils.isEmpty(item.getUser().getVipMedalsIcon())) {
                        viewHolder.vipMedalView.setVisibility(View.VISIBLE);
                        // Medal size depends on screen size: 40x40 on small screens, 70x70
                        // otherwise.
                        if (AppEnvUtils.isSmallScreen()) {
                            ImageLoader.loadImageSized(holder.itemView.getContext(), item.getUser().getVipMedalsIcon(), viewHolder.vipMedalView, 40, 40);
                        } else {
                            ImageLoader.loadImageSized(holder.itemView.getContext(), item.getUser().getVipMedalsIcon(), viewHolder.vipMedalView, 70, 70);
                        }
                    } else {
                        viewHolder.vipMedalView.setVisibility(View.GONE);
                    }

                    // super level tag
                    if (!TextUtils.isEmpty(item.getUser().getSuperLimits().getLevelTagUrl())) {
                        viewHolder.levelTagView.setVisibility(View.VISIBLE);
                        ImageLoader.loadImage(holder.itemView.getContext(), item.getUser().getSuperLimits().getLevelTagUrl(), viewHolder.levelTagView);
                    } else {
                        viewHolder.levelTagView.setVisibility(View.GONE);
                    }

                    // The rank badge shows only for ranks 1 to 5, and never for NEW_MONTHLY. Only
                    // daily and weekly set a background. Any other type leaves the background
                    // unchanged.
                    if (item.getRank() < 6 && item.getRank() > 0 && !rankType.equals(NtGetRoomContributorListRequest.Type.NEW_MONTHLY)) {
                        if (rankType.equals(NtGetRoomContributorListRequest.Type.NEW_DAILY)) {
                            viewHolder.rankText.setBackgroundResource(DrawableIds.drawableRankDaily);
                        } else if (rankType.equals(NtGetRoomContributorListRequest.Type.NEW_WEEKLY)) {
                            viewHolder.rankText.setBackgroundResource(DrawableIds.drawableRankWeekly);
                        }

                        viewHolder.rankText.setText(item.getRank() + "");
                        viewHolder.rankText.setVisibility(View.VISIBLE);
                    } else {
                        viewHolder.rankText.setVisibility(View.GONE);
                    }
                    viewHolder.rankIcon.setVisibility(View.VISIBLE);
                    // Only ranks 2 and 3 get an icon. Every other rank, including 1, hides it.
                    if(item.getRank()==2) {
                        viewHolder.rankIcon.setImageResource(DrawableIds.drawableRankSecond);
                    }
                    else if(item.getRank()==3)
                    {
                        viewHolder.rankIcon.setImageResource(DrawableIds.drawableRankThird);
                    }
                    else
                    {
                        viewHolder.rankIcon.setVisibility(View.GONE);
                    }

                    // The listener is reattached on every bind, so a click always acts on the
                    // contributor currently shown.
                    holder.itemView.setOnClickListener(v -> onContributorClicked(item, context, v));
                }
            } else if (holder instanceof TopContributorViewHolder) {
                TopContributorViewHolder viewHolder = (TopContributorViewHolder) holder;

                Object obj = items.get(position);

                if (obj != null && obj instanceof List) {
                    List tmp = (List) obj;

                    if (tmp.size() > 0) {
                        NtRoomContributor item = (NtRoomContributor) tmp.get(0);

                        if (item != null) {
                            ImageLoader.loadImage(context, item.getUser().getAvatar(), viewHolder.avatarView);
                            viewHolder.nameText.setText(item.getUser().getName());

                            // Unlike ordinary rows, the name style here is not gated on svipLevel.
                            if (item.getUser().getSuperLimits().getColorNameType() == 2) {
                                viewHolder.nameText.setNeedDrawable(true);
                            } else {
                                viewHolder.nameText.setNeedDrawable(false);
                                if (item.getUser().getSuperLimits().getColorNameType() == 1) {
                                    viewHolder.nameText.setDrawGoldText();
                                } else {
                                    viewHolder.nameText.setNormalText();
                                }
                            }

                            viewHolder.contributionText.setText((item.getCountibute()) < 1000000 ? String.valueOf(item.getCountibute()) : TimeFormatter.formatCompactNumber((item.getCountibute())));
                            // The level is always shown in the top slot, even for hidden users,
                            // whereas ordinary rows hide it for them.
                            viewHolder.levelText.setText("Lv." + item.getUser().getLevel());
                            viewHolder.levelText.setBackground(LogUtils2.getNameplateDrawable(context, item.getUser().getLevel()));
                            viewHolder.levelText.setVisibility(View.VISIBLE);
                            viewHolder.charmLevelView.setLevel(item.getUser().getCharmLevel());

                            if (item.getRank() < 6 && item.getRank() > 0 && !rankType.equals(NtGetRoomContributorListRequest.Type.NEW_MONTHLY)) {
                                if (rankType.equals(NtGetRoomContributorListRequest.Type.NEW_DAILY)) {
                                    viewHolder.rankText.setBackgroundResource(DrawableIds.drawableRankDaily);
                                } else if (rankType.equals(NtGetRoomContributorListRequest.Type.NEW_WEEKLY)) {
                                    viewHolder.rankText.setBackgroundResource(DrawableIds.drawableRankWeekly);
                                }

                                viewHolder.rankText.setText(item.getRank() + "");
                                viewHolder.rankText.setVisibility(View.VISIBLE);
                            } else {
                                viewHolder.rankText.setVisibility(View.GONE);
                            }

                            if (!TextUtils.isEmpty(item.getUser().getVipMedalsIcon())) {
                                viewHolder.vipMedalView.setVisibility(View.VISIBLE);
                                ImageLoader.loadImage(holder.itemView.getContext(), item.getUser().getVipMedalsIcon(), viewHolder.vipMedalView);
                            } else {
                                viewHolder.vipMedalView.setVisibility(View.GONE);
                            }

                            // super level tag
                            if (!TextUtils.isEmpty(item.getUser().getSuperLimits().getLevelTagUrl())) {
                                viewHolder.levelTagView.setVisibility(View.VISIBLE);
                                ImageLoader.loadImage(holder.itemView.getContext(), item.getUser().getSuperLimits().getLevelTagUrl(), viewHolder.levelTagView);
                            } else {
                                viewHolder.levelTagView.setVisibility(View.GONE);
                            }

                            holder.itemView.setOnClickListener(v -> onTopContributorClicked(item, context, v));
                        }
                    }
                }
            } else if (holder instanceof HeaderViewHolder) {
                HeaderViewHolder viewHolder = (HeaderViewHolder) holder;

                Object obj = items.get(position);

                if (obj != null && obj instanceof NtRoomContributor) {
                    // The title is formatted with Locale.US, and subtitle is the value saved from
                    // the first page.
                    viewHolder.titleText.setText(String.format(Locale.US, context.getString(StringRes.roomContributorTitle), subtitle));
                }
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The inflater is created once from the first parent's context and reused afterwards.
        if (inflater == null) {
            inflater = LayoutInflater.from(parent.getContext());
        }

        RecyclerView.ViewHolder holder;

        // Any type other than 1, 0 or 3 gets the footer layout.
        if (viewType == 1) {
            View view = inflater.inflate(ResourceIds2.resIdContributorItem, null);
            holder = new ContributorViewHolder(view);
        } else if (viewType == 0) {
            View view = inflater.inflate(ResourceIds2.resIdTopContributorItem, null);
            holder = new TopContributorViewHolder(view);
        } else if (viewType == 3) {
            View view = inflater.inflate(ResourceIds2.resIdContributorHeader, null);
            holder = new HeaderViewHolder(view);
        } else {
            View view = inflater.inflate(ResourceIds2.resIdListFooter, null);
            holder = new FooterViewHolder(view);
        }

        return holder;
    }

    /**
     * hasMore is cleared before the request, so repeated scroll callbacks cannot ask for the same
     * page twice. updateData sets it again when the page arrives.
     */
    @Override
    public void onLoadMore() {
        if (!hasMore) return;
        hasMore = false;
        RoomCommands.requestRoomContributorList(rankType, currentPage + 1);
    }

    /**
     * The context must be an Activity for the hidden-user dialog, otherwise the cast throws. The
     * listener is notified in both cases, after the dialog or the user-info request.
     */
    private void onContributorClicked(NtRoomContributor item, Context context, View view) {
        if (item.getUser().getHideUser()) {
            ActiveStatusDialog activeStatusDialog = new ActiveStatusDialog();
            activeStatusDialog.show((Activity) context, String.valueOf(77));
        } else {
            RoomCommands.sendGetUserInfo(item.getUser().getUid(), "chat_item");
        }

        if (listener != null) {
            listener.onItemClicked();
        }
    }

    /**
     * Same behaviour as onContributorClicked, but for the top slot.
     */
    private void onTopContributorClicked(NtRoomContributor item, Context context, View view) {
        if (item.getUser().getHideUser()) {
            ActiveStatusDialog activeStatusDialog = new ActiveStatusDialog();
            activeStatusDialog.show((Activity) context, String.valueOf(77));
        } else {
            RoomCommands.sendGetUserInfo(item.getUser().getUid(), "chat_item");
        }

        if (listener != null) {
            listener.onItemClicked();
        }
    }

    public class ContributorViewHolder extends RecyclerView.ViewHolder {
        private TextView positionText;
        private ImageView avatarView;
        private TextView levelText;
        private LevelItemView charmLevelView;
        private ImageView vipMedalView;
        private NenoRobotoRegularTextView nameText;
        private TextView contributionText;
        private ImageView levelTagView;
        private TextView rankText;
        private ImageView rankIcon;

        public ContributorViewHolder(View itemView) {
            super(itemView);

            positionText = itemView.findViewById(ResourceIds.resIdPositionText);
            avatarView = itemView.findViewById(ResourceIds.resIdAvatar);
            nameText = (NenoRobotoRegularTextView)itemView.findViewById(ResourceIds.resIdNameRich);
            contributionText = itemView.findViewById(ResourceIds.resIdContribution);
            levelText = itemView.findViewById(ResourceIds.resIdLevel);
            charmLevelView = itemView.findViewById(ResourceIds.resIdCharmLevel);
            vipMedalView = itemView.findViewById(ResourceIds.resIdVipMedal);
            levelTagView = itemView.findViewById(ResourceIds.resIdLevelTag);
            rankText = itemView.findViewById(ResourceIds.resIdRank);
            rankIcon=itemView.findViewById(ResourceIds.resIdRankIcon);
        }
    }

    public class TopContributorViewHolder extends RecyclerView.ViewHolder {
        private ImageView avatarView;
        private NenoRobotoRegularTextView nameText;
        private TextView levelText;
        private LevelItemView charmLevelView;
        private TextView contributionText;
        private ImageView vipMedalView;
        private ImageView levelTagView;
        private TextView rankText;

        public TopContributorViewHolder(View itemView) {
            super(itemView);

            nameText = (NenoRobotoRegularTextView)itemView.findViewById(ResourceIds.resIdTopName);
            rankText = itemView.findViewById(ResourceIds.resIdTopRank);
            levelText = itemView.findViewById(ResourceIds.resIdTopLevel);
            charmLevelView = itemView.findViewById(ResourceIds.resIdCharmLevel);
            contributionText = itemView.findViewById(ResourceIds.resIdTopContribution);
            avatarView = itemView.findViewById(ResourceIds.resIdTopAvatar);
            levelTagView = itemView.findViewById(ResourceIds.resIdLevelTag);
            vipMedalView = itemView.findViewById(ResourceIds.resIdVipMedal);
        }
    }

    public class HeaderViewHolder extends RecyclerView.ViewHolder {
        private TextView titleText;

        public HeaderViewHolder(View itemView) {
            super(itemView);

            titleText = itemView.findViewById(ResourceIds.resIdTitle);
        }
    }

    public class FooterViewHolder extends RecyclerView.ViewHolder {
        public FooterViewHolder(View itemView) {
            super(itemView);

        }
    }
}
