/*
 * Feeds a RecyclerView with the users in a voice room, one row per user, added page by page.
 * appendMembers merges each page by uid and stores the page number and hasMore flag, which
 * onLoadMore uses to ask for the next page. A null entry at the end of the list is drawn as a
 * loading footer. Each row uses one of three layouts by view type: a full member row, a reduced
 * row for users whose online presence is hidden, or the footer. Row buttons open a user dialog or
 * send an admin set or unset request, and row taps close the host through the shared listener.
 * removeMember and updateMemberAdmin patch the list in place.
 */
package app.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.notice.ActiveStatusDialog;
import app.res.DrawableIds;
import app.res.LayoutIds;
import app.res.ResourceIds;
import app.res.StringRes;

import com.google.gson.Gson;
import com.prilelor.elrorio.model.family.FamilyUtils;
import com.prilelor.elrorio.model.useage.UsageApiImpl;
import com.prilelor.elrorio.net.message.NtSetRoomAdminRequest;
import com.prilelor.elrorio.net.message.NtVoiceRoomPosition;
import com.prilelor.elrorio.net.message.NtVoiceRoomUser;
import com.prilelor.elrorio.ui.base.view.DialogHelper;
import com.prilelor.elrorio.ui.base.view.LoadMoreRecyclerView;
import com.prilelor.elrorio.ui.view.common.LevelItemView;
import com.prilelor.elrorio.utils.LogUtils2;
import com.prilelor.elrorio.utils.DialogUtil;
import com.prilelor.elrorio.utils.GeneralPreference;
import com.prilelor.elrorio.utils.ImageLoader;
import com.prilelor.elrorio.utils.LiveRoomState;
import com.prilelor.elrorio.utils.GameMessageUtils;
import com.prilelor.elrorio.utils.UserManager2;
import com.prilelor.elrorio.utils.ScreenUtils;
import com.prilelor.elrorio.ui.base.view.NenoRobotoBoldTextView;
import com.prilelor.elrorio.ui.base.view.NenoRobotoRegularTextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The RecyclerView calls onLoadMore through the implemented listener; the list itself is filled
 * only through the public synchronized methods below.
 */
public class OnlineMemberAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
		implements LoadMoreRecyclerView.OnLoadMoreListener {

	/**
	 * Host closed after a row tap hands off to another screen; it may be null, so every use checks
	 * it first.
	 */
	private final DialogUtil listener;
	/**
	 * Last page number passed to appendMembers; onLoadMore asks for page + 1, so a load-more
	 * before any append requests page 1.
	 */
	private int page = 0;
	/**
	 * Starts false, so onLoadMore does nothing until appendMembers reports that more pages exist.
	 */
	private boolean hasMore = false;
	/**
	 * Created from the first parent's context in onCreateViewHolder and reused for every later
	 * row.
	 */
	private LayoutInflater inflater;

	/**
	 * Backing list in display order; it may hold nulls, and a null in last place is drawn as the
	 * loading footer.
	 */
	private List<NtVoiceRoomUser> members = new ArrayList<>();

	public OnlineMemberAdapter(DialogUtil listener) {
		this.listener = listener;
	}

	@Override
	public int getItemCount() {
		return members.size();
	}

	@Override
	public int getItemViewType(int position) {
		// Footer type 1 only for a null in last place; a null anywhere else falls through to type
		// 0 because the hidden test needs a non-null entry, and onBindViewHolder then leaves that
		// row unbound. Example: [A, null, null] gives A's type, then 0, then 1.
		if (members.get(position) == null && position + 1 == members.size()) {
			return 1;
		} else if (members.get(position) != null && members.get(position).getUser().getSuperLimits().getOnlineHidden()) {
			return 2;
		} else {
			return 0;
		}
	}

	/**
	 * Drops the current last element first, the slot where the previous page's footer placeholder
	 * sits, then appends each incoming user whose uid is not already listed, in page order. Uids
	 * are checked only against users already in the list, not against others in the same page.
	 * Cost grows with list size times page size.
	 */
	public synchronized void appendMembers(List<NtVoiceRoomUser> members, int page, boolean hasMore) {
		if (this.members.size() > 0) {
			this.members.remove(this.members.size() - 1);
		}
		List<NtVoiceRoomUser> newMembers = new ArrayList<>();
		for (NtVoiceRoomUser member : members) {
			boolean exists = false;
			for (NtVoiceRoomUser cachedUser : this.members) {
				// Nulls cannot be compared by uid, so they are skipped; an incoming null therefore
				// never sets exists and is always appended, which puts a trailing footer back at
				// the end.
				if (cachedUser == null || member == null) {
					continue;
				}

				if (cachedUser.getUser().getUid().equals(member.getUser().getUid())) {
					exists = true;
					break;
				}
			}

			if (!exists) {
				newMembers.add(member);
			}
		}

		this.members.addAll(newMembers);
		// Full refresh, since one element was removed and an unknown number appended.
		this.notifyDataSetChanged();
		this.page = page;
		this.hasMore = hasMore;
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
		if (members != null && members.size() > 0) {
			if (viewHolder instanceof MemberViewHolder) {
				// A null entry bound as a full row is left as is.
				NtVoiceRoomUser item = members.get(position);

				if (item != null) {
					MemberViewHolder holder = (MemberViewHolder) viewHolder;
					Context context = holder.itemView.getContext();
					NtVoiceRoomUser memberUser = members.get(position);

					// The NEW tag shows only when the user has a positive tracker id that is also
					// in the room state's online set. Each such bind also reports a display event,
					// so the event is sent again whenever the row is rebound. The try block keeps
					// a failed report from stopping the bind.
					if (memberUser.getUser().getNewTracker() > 0 && LiveRoomState.getInstance().getOnlineUsers().contains(memberUser.getUser().getNewTracker())) {
						holder.newTag.setBackgroundResource(DrawableIds.bgNewTag);
						holder.newTag.setTextColor(0xFF9C5E00);
						try {
							HashMap<String, String> event = new HashMap<>();
							event.put("anchorId", GeneralPreference.getFunId(context));
							event.put("userId", memberUser.getUser().getUid());
							event.put("scene", "OnlineList");
							UsageApiImpl.get().report(context, "event_tracker_new_display", new Gson().toJson(event));
						} catch (Exception exception) {
							exception.printStackTrace();
						}
						holder.newTag.setVisibility(View.VISIBLE);
					} else {
						holder.newTag.setVisibility(View.GONE);
					}

					if (memberUser.getUser() != null && memberUser.getUser().getDiamondSeller() > 0) {
						holder.diamondIcon.setVisibility(View.VISIBLE);
					} else {
						holder.diamondIcon.setVisibility(View.GONE);
					}

					holder.nameText.setText(memberUser.getUser().getName());
					// Name styling depends on a positive svip level: colorNameType 2 uses the
					// drawable style, 1 gold text, and any other value normal text. The level tag
					// image is shown only for these users.
					if (memberUser.getUser().getSvipLevel() > 0) {
						if (memberUser.getUser().getSuperLimits().getColorNameType() == 2) {
							holder.nameText.setNeedDrawable(true);
						} else {
							holder.nameText.setNeedDrawable(false);
							if (memberUser.getUser().getSuperLimits().getColorNameType() == 1) {
								holder.nameText.setDrawGoldText();
							} else {
								holder.nameText.setNormalText();
							}
						}
						holder.levelTag.setVisibility(View.VISIBLE);
						ImageLoader.loadImage(context, memberUser.getUser().getSuperLimits().getLevelTagUrl(), holder.levelTag);
					} else {
						holder.nameText.setNormalText();
						holder.levelTag.setVisibility(View.GONE);
					}
					// The medal shows only when its url is non-empty.
					if (!TextUtils.isEmpty(memberUser.getUser().getLimits().getVipMedalUrl())) {
						ImageLoader.loadImage(context, memberUser.getUser().getLimits().getVipMedalUrl(), holder.vipMedal);
						holder.vipMedal.setVisibility(View.VISIBLE);
					} else {
						holder.vipMedal.setVisibility(View.GONE);
					}

					ImageLoader.loadPlaceholderUrl(context, memberUser.getUser().getAvatar(), DrawableIds.defaultAvatar, holder.avatar);
					holder.levelText.setVisibility(View.VISIBLE);
					// Example: level 12 shows "Lv.12" on the nameplate background picked for level
					// 12.
					holder.levelText.setText("Lv." + memberUser.getUser().getLevel());
					holder.levelText.setBackground(LogUtils2.getNameplateDrawable(context, memberUser.getUser().getLevel()));
					holder.charmLevel.setLevel(memberUser.getUser().getCharmLevel());

					// Badges go to the row's own nested adapter; a zero count hides the strip
					// without clearing its old data.
					if (memberUser.getUser().getBadgeIconCount() > 0) {
						holder.badgeAdapter.setData(memberUser.getUser().getBadgeIconList());
						holder.badgeRecycler.setVisibility(View.VISIBLE);
					} else {
						holder.badgeRecycler.setVisibility(View.GONE);
					}

					// Role label, buttons, family badge and name width are updated only while a
					// current room exists.
					if (UserManager2.getInstance().getCurrentRoom() != null) {
						if (memberUser.getRole() == NtVoiceRoomUser.Role.Owner) {
							holder.roleText.setText(context.getString(StringRes.roleOwner));
							holder.roleText.setBackgroundResource(DrawableIds.bgRoleOwner);
							holder.roleText.setVisibility(View.VISIBLE);
							// Don't show Profile button, Admin button of room user if user has role owner
							holder.profileButton.setVisibility(View.GONE);
							holder.adminButton.setVisibility(View.GONE);
						} else {
							// A non-owner counts as on mic when any seat's broadcaster has the
							// same uid; a null seat list means off mic.
							boolean isOnMic = false;
							List<NtVoiceRoomPosition> roomUsers = UserManager2.getInstance().getRoomUsers();
							if (roomUsers != null) {
								for (NtVoiceRoomPosition seat : roomUsers) {
									if (seat.getBroadcaster().getUser().getUid().equals(memberUser.getUser().getUid())) {
										isOnMic = true;
										break;
									}
								}
							}
							// The admin label wins over on-mic, so an admin sitting on a seat
							// shows as admin.
							if (memberUser.getRole() == NtVoiceRoomUser.Role.Admin) {
								holder.roleText.setText(context.getString(StringRes.roleAdmin));
								holder.roleText.setBackgroundResource(DrawableIds.bgRoleAdmin);
								holder.roleText.setVisibility(View.VISIBLE);
							} else {
								if (isOnMic) {
									holder.roleText.setText(context.getString(StringRes.roleOnMic));
									holder.roleText.setBackgroundResource(DrawableIds.bgRoleOnMic);
									holder.roleText.setVisibility(View.VISIBLE);
								} else {
									holder.roleText.setVisibility(View.GONE);
								}
							}

							// When connected, both buttons show and the admin icon matches the
							// member's current flag. When speaking, only non-admins get a profile
							// button. Otherwise both are hidden. Listeners are set on each bind so
							// they capture the member bound now, not an earlier one.
							if (LiveRoomState.getInstance().isConnected()) {
								holder.profileButton.setVisibility(View.VISIBLE);
								holder.adminButton.setVisibility(View.VISIBLE);

								if (memberUser.getIsAdmin()) {
									holder.adminButton.setImageResource(DrawableIds.icAdminOn);
								} else {
									holder.adminButton.setImageResource(DrawableIds.icAdminOff);
								}

								holder.profileButton.setOnClickListener(view -> openMemberInfo(holder, memberUser, view));

								holder.adminButton.setOnClickListener(view -> toggleAdmin(memberUser, view));
							} else if (LiveRoomState.getInstance().isSpeaking()) {
								if (!memberUser.getIsAdmin()) {
									holder.profileButton.setVisibility(View.VISIBLE);
									holder.profileButton.setOnClickListener(view -> openMemberInfoFromOwner(holder, memberUser, view));
								} else {
									holder.profileButton.setVisibility(View.GONE);
								}
								holder.adminButton.setVisibility(View.GONE);
							} else {
								holder.profileButton.setVisibility(View.GONE);
								holder.adminButton.setVisibility(View.GONE);
							}
						}

						// The family badge needs a positive level and a non-empty tag; its icon
						// and small background are picked from the level.
						if (memberUser.getUser().getFamily() != null) {
							if (memberUser.getUser().getFamily().getLevel() > 0 && !TextUtils.isEmpty(memberUser.getUser().getFamily().getTag())) {
								holder.familyIcon.setImageResource(FamilyUtils.getLevelIcon(memberUser.getUser().getFamily().getLevel()));
								holder.familyTag.setBackgroundResource(FamilyUtils.getLevelBackgroundSmall(memberUser.getUser().getFamily().getLevel()));
								holder.familyTag.setText(memberUser.getUser().getFamily().getTag());
								holder.familyLayout.setVisibility(View.VISIBLE);
							} else {
								holder.familyLayout.setVisibility(View.GONE);
							}
						} else {
							holder.familyLayout.setVisibility(View.GONE);
						}

						// The name width cap shrinks with what sits beside it: level and role
						// gives 95dp, level only 139dp, role only 146dp, neither 194dp, converted
						// to pixels by dpToPx. requestLayout makes a recycled row use the new cap.
						boolean hasLevel = holder.levelText.getVisibility() == View.VISIBLE;
						boolean hasRole = holder.roleText.getVisibility() == View.VISIBLE;
						if (hasLevel && hasRole) {
							holder.nameText.setMaxWidth(ScreenUtils.dpToPx(holder.itemView.getContext(), 95.0F));
						} else if (hasLevel && !hasRole) {
							holder.nameText.setMaxWidth(ScreenUtils.dpToPx(holder.itemView.getContext(), 139.0F));
						} else if (!hasLevel && hasRole) {
							holder.nameText.setMaxWidth(ScreenUtils.dpToPx(holder.itemView.getContext(), 146.0F));
						} else {
							holder.nameText.setMaxWidth(ScreenUtils.dpToPx(holder.itemView.getContext(), 194.0F));
						}
						holder.itemView.requestLayout();
					}

					// Row tap sends a user info request tagged "chat_item", then closes the host.
					holder.itemView.setOnClickListener(view -> onItemChatClick(memberUser, view));
				}
			} else if (viewHolder instanceof HiddenMemberViewHolder) {
				// Hidden rows show only avatar, name and buttons; the name style here does not
				// check the svip level.
				NtVoiceRoomUser memberUser = members.get(position);
				if (memberUser != null) {
					HiddenMemberViewHolder holder = (HiddenMemberViewHolder) viewHolder;
					Context context = holder.itemView.getContext();
					ImageLoader.loadPlaceholderUrl(context, memberUser.getUser().getAvatar(), DrawableIds.defaultAvatar, holder.avatar);
					holder.nameText.setText(memberUser.getUser().getName());

					if (memberUser.getUser().getSuperLimits().getColorNameType() == 2) {
						holder.nameText.setNeedDrawable(true);
					} else {
						holder.nameText.setNeedDrawable(false);
						if (memberUser.getUser().getSuperLimits().getColorNameType() == 1) {
							holder.nameText.setDrawGoldText();
						} else {
							holder.nameText.setNormalText();
						}
					}

					// The owner gets no buttons; other members follow the same connected or
					// speaking rules as full rows, with the hidden-row handlers.
					if (memberUser.getRole() == NtVoiceRoomUser.Role.Owner) {
						holder.profileButton.setVisibility(View.GONE);
						holder.adminButton.setVisibility(View.GONE);
					} else if (LiveRoomState.getInstance().isConnected()) {
						holder.profileButton.setVisibility(View.VISIBLE);
						holder.adminButton.setVisibility(View.VISIBLE);

						if (memberUser.getIsAdmin()) {
							holder.adminButton.setImageResource(DrawableIds.icAdminOn);
						} else {
							holder.adminButton.setImageResource(DrawableIds.icAdminOff);
						}

						holder.profileButton.setOnClickListener(view -> openHiddenMemberInfo(holder, memberUser, view));

						holder.adminButton.setOnClickListener(view -> toggleHiddenAdmin(memberUser, view));
					} else if (LiveRoomState.getInstance().isSpeaking()) {
						if (!memberUser.getIsAdmin()) {
							holder.profileButton.setVisibility(View.VISIBLE);
							holder.profileButton.setOnClickListener(view -> openHiddenMemberInfoFromAdmin(holder, memberUser, view));
						} else {
							holder.profileButton.setVisibility(View.GONE);
						}
						holder.adminButton.setVisibility(View.GONE);
					} else {
						holder.profileButton.setVisibility(View.GONE);
						holder.adminButton.setVisibility(View.GONE);
					}

					// A tap on a hidden row opens the status dialog instead of the chat request.
					holder.itemView.setOnClickListener(view -> showChargeDialog(context, view));
				}
			}
		}
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int type) {
		if (inflater == null) {
			inflater = LayoutInflater.from(viewGroup.getContext());
		}

		RecyclerView.ViewHolder viewHolder;
		if (type == 0) {
			// Inflated with a null parent, so layout attributes on the item root are not applied.
			View view = inflater.inflate(LayoutIds.itemOnlineMember, null);
			viewHolder = new MemberViewHolder(view);
		} else if (type == 2) {
			View view = inflater.inflate(LayoutIds.itemOnlineMemberHidden, null);
			viewHolder = new HiddenMemberViewHolder(view);
		} else {
			View view = inflater.inflate(LayoutIds.itemLoadMore, null);
			viewHolder = new LoadingViewHolder(view);
		}
		return viewHolder;
	}

	@Override
	public void onLoadMore() {
		if (!hasMore) {
			return;
		}
		// Only sends the request for page + 1; the list changes only when appendMembers is called.
		GameMessageUtils.requestRoomUserList(this.page + 1);
	}

	/**
	 * Removes the first listed user with the given uid by editing a copy and then replacing the
	 * contents; an unknown uid leaves the list unchanged but still triggers a full refresh.
	 */
	public synchronized void removeMember(String uid) {
		List<NtVoiceRoomUser> users = new ArrayList<>();
		users.addAll(members);
		for (NtVoiceRoomUser member : users) {
			if (member == null)
				continue;

			if (member.getUser().getUid().equals(uid)) {
				users.remove(member);
				// The break is required because the copy was changed inside its own for-each loop;
				// another step would throw ConcurrentModificationException.
				break;
			}
		}
		members.clear();
		members.addAll(users);
		notifyDataSetChanged();
	}

	/**
	 * Replaces the first entry with a matching uid with a copy rebuilt through its builder,
	 * carrying the new admin flag, and refreshes only that row; an unknown uid changes nothing.
	 */
	public synchronized void updateMemberAdmin(String uid, boolean isAdmin) {
		for (int i = 0; i < members.size(); i++) {
			NtVoiceRoomUser member = members.get(i);
			if (member == null)
				continue;

			if (member.getUser().getUid().equals(uid)) {
				NtVoiceRoomUser user = NtVoiceRoomUser.newBuilder().mergeFrom(member).setIsAdmin(isAdmin).build();
				LogUtils2.logVerbose("OnLineMember update admin");
				members.set(i, user);
				notifyItemChanged(i);
				break;
			}
		}
	}

	/**
	 * Views of a full member row, looked up once per holder so binding needs no tree searches.
	 */
	public class MemberViewHolder extends RecyclerView.ViewHolder {
		private NenoRobotoRegularTextView nameText;
		private ImageView avatar;
		private TextView levelText;
		private LevelItemView charmLevel;
		private ImageView extraIcon;
		private TextView roleText;
		private ImageView profileButton;
		private ImageView adminButton;
		private ImageView vipMedal;
		private RecyclerView badgeRecycler;
		private BadgeIconAdapter badgeAdapter;
		private TextView newTag;

		private View familyLayout;
		private ImageView familyIcon;
		private TextView familyTag;

		private ImageView levelTag;

		private ImageView diamondIcon;

		public MemberViewHolder(View view) {
			super(view);
			avatar = view.findViewById(ResourceIds.avatar);
			nameText = view.findViewById(ResourceIds.name);
			roleText = view.findViewById(ResourceIds.role);
			levelText = view.findViewById(ResourceIds.level);
			charmLevel = view.findViewById(ResourceIds.charmLevel);
			adminButton = view.findViewById(ResourceIds.adminButton);
			profileButton = view.findViewById(ResourceIds.profileButton);
			vipMedal = view.findViewById(ResourceIds.vipMedal);
			badgeRecycler = view.findViewById(ResourceIds.badgeList);
			// Each holder gets its own horizontal badge strip and adapter, filled during binding.
			badgeRecycler.setLayoutManager(new LinearLayoutManager(view.getContext(), LinearLayoutManager.HORIZONTAL, false));
			badgeAdapter = new BadgeIconAdapter();
			badgeRecycler.setAdapter(badgeAdapter);
			extraIcon = view.findViewById(ResourceIds.extraIcon);
			newTag = view.findViewById(ResourceIds.newTag);

			familyLayout = view.findViewById(ResourceIds.familyLayout);
			familyIcon = view.findViewById(ResourceIds.familyIcon);
			familyTag = view.findViewById(ResourceIds.familyTag);

			levelTag = view.findViewById(ResourceIds.levelTag);

			diamondIcon = view.findViewById(ResourceIds.diamondIcon);
		}
	}

	/**
	 * Views of a hidden-member row: avatar, name and the two buttons.
	 */
	public class HiddenMemberViewHolder extends RecyclerView.ViewHolder {
		private NenoRobotoBoldTextView nameText;
		private ImageView avatar;
		private ImageView profileButton;
		private ImageView adminButton;

		public HiddenMemberViewHolder(View view) {
			super(view);
			avatar = view.findViewById(ResourceIds.avatar);
			nameText = view.findViewById(ResourceIds.name);
			adminButton = view.findViewById(ResourceIds.adminButton);
			profileButton = view.findViewById(ResourceIds.profileButton);
		}
	}

	/**
	 * The footer row has no views to bind.
	 */
	public class LoadingViewHolder extends RecyclerView.ViewHolder {
		public LoadingViewHolder(View view) {
			super(view);
		}
	}

	/**
	 * Opens ActiveStatusDialog with a fixed argument, then closes the host. The context must be an
	 * Activity or the cast throws.
	 */
	private void showChargeDialog(Context context, View view) {
		new ActiveStatusDialog().show((Activity) context, String.valueOf(82));

		if (listener != null) {
			listener.dismiss();
		}
	}

	/**
	 * Each of the four dialog openers formats the member's name into the title resource; each
	 * needs an Activity context for its cast.
	 */
	private static void openHiddenMemberInfo(HiddenMemberViewHolder holder, NtVoiceRoomUser memberUser, View view) {
		DialogHelper.showRoomUserDialog((Activity) holder.itemView.getContext(), String.format(view.getContext().getString(StringRes.memberDialogTitle), memberUser.getUser().getName()), memberUser.getUser());
	}

	/**
	 * Sends UNSET for an admin and SET otherwise. The row does not change here; its icon changes
	 * only when updateMemberAdmin replaces the entry.
	 */
	private static void toggleHiddenAdmin(NtVoiceRoomUser memberUser, View view) {
		NtSetRoomAdminRequest.Action action = memberUser.getIsAdmin() ? NtSetRoomAdminRequest.Action.UNSET : NtSetRoomAdminRequest.Action.SET;
		GameMessageUtils.sendSetRoomAdmin(memberUser.getUser().getUid(), action);
	}

	private static void openHiddenMemberInfoFromAdmin(HiddenMemberViewHolder holder, NtVoiceRoomUser memberUser, View view) {
		DialogHelper.showRoomUserDialog((Activity) holder.itemView.getContext(), String.format(view.getContext().getString(StringRes.memberDialogTitle), memberUser.getUser().getName()), memberUser.getUser());
	}

	private static void openMemberInfo(MemberViewHolder holder, NtVoiceRoomUser memberUser, View view) {
		DialogHelper.showRoomUserDialog((Activity) holder.itemView.getContext(), String.format(view.getContext().getString(StringRes.memberDialogTitle), memberUser.getUser().getName()), memberUser.getUser());
	}

	/**
	 * Same request as toggleHiddenAdmin, wired to full rows.
	 */
	private static void toggleAdmin(NtVoiceRoomUser memberUser, View view) {
		NtSetRoomAdminRequest.Action action = memberUser.getIsAdmin() ? NtSetRoomAdminRequest.Action.UNSET : NtSetRoomAdminRequest.Action.SET;
		GameMessageUtils.sendSetRoomAdmin(memberUser.getUser().getUid(), action);
	}

	private static void openMemberInfoFromOwner(MemberViewHolder holder, NtVoiceRoomUser memberUser, View view) {
		DialogHelper.showRoomUserDialog((Activity) holder.itemView.getContext(), String.format(view.getContext().getString(StringRes.memberDialogTitle), memberUser.getUser().getName()), memberUser.getUser());
	}

	/**
	 * The uid goes out with the source tag "chat_item"; the host is then closed if present.
	 */
	private void onItemChatClick(NtVoiceRoomUser memberUser, View view) {
		GameMessageUtils.sendGetUserInfo(memberUser.getUser().getUid(), "chat_item");

		if (listener != null) {
			listener.dismiss();
		}
	}
}
