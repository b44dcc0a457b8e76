/*
 * Shows a ranked list of family members and lets the viewer manage them through a popup menu.
 * setMembers supplies the rows together with a mode number and a refresh callback. bindMember
 * fills each row, sends avatar taps to the user page and sends row taps to showPopup. The popup's
 * entries depend on mode and the member's role, and lead to confirmDelete, toggleVice or
 * toggleAdmin. Each of these asks for confirmation in a two-button dialog and then calls the
 * family API. The adapter never edits its own list after a server action; on success it runs the
 * shared refreshCallback so the caller can reload.
 */
package app.ui.adapter;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.res.ResourceIds;
import app.res.ResourceIds2;
import app.res.StringRes;

import actionrouter.AppNavigator;

import com.prilelor.elrorio.model.bean.ItemFamilyMember;
import com.prilelor.elrorio.model.family.FamilyLiveApiImpl;
import com.prilelor.elrorio.model.family.FamilyUtils;
import de.hdodenhof.circleimageview.CircleImageView;
import com.prilelor.elrorio.ui.base.view.DialogHelper;
import com.prilelor.elrorio.ui.view.common.LevelItemView;
import com.prilelor.elrorio.utils.LogUtils2;
import com.prilelor.elrorio.utils.TimeFormatter;
import com.prilelor.elrorio.utils.GeneralPreference;
import com.prilelor.elrorio.utils.ImageLoader;
import com.prilelor.elrorio.utils.ScreenUtils;
import com.prilelor.elrorio.utils.retrofit.ConsumerBase;

import java.util.ArrayList;
import java.util.List;

public class FamilyMemberAdapter extends RecyclerView.Adapter {

    /**
     * Holds ItemFamilyMember rows in display order. The list position plus one is printed as the
     * rank number, so the order here is the ranking.
     */
    private ArrayList members = new ArrayList();
    /**
     * Given by setMembers and run after a delete, vice or admin request succeeds. It may be null,
     * in which case a successful request leaves the shown list unchanged.
     */
    private Runnable refreshCallback;
    /**
     * Sets the popup's shape in showPopup. 0 and 4 show no menu; 1 offers the vice and admin
     * entries plus delete; 2 and 3 offer delete only. Any other value shows all three entries with
     * their default labels.
     */
    private int mode;

    /**
     * Replaces every row and resets mode and callback together, so a later addMembers keeps using
     * the mode given here.
     */
    public void setMembers(List list, int mode, Runnable refreshCallback) {
        this.refreshCallback = refreshCallback;
        this.mode = mode;
        this.members.clear();
        this.members.addAll(list);
        this.notifyDataSetChanged();
    }

    /**
     * Appends a further page after the existing rows, and ranks carry on: with 20 rows already
     * present, the first new row shows 21.
     */
    public void addMembers(List list) {
        this.members.addAll(list);
        this.notifyDataSetChanged();
    }

    @Override
    public MemberViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates against the parent without attaching, so the row gets layout params from the
        // RecyclerView and the RecyclerView attaches it.
        View view = LayoutInflater.from(parent.getContext()).inflate(ResourceIds2.itemFamilyMember, parent, false);
        return new MemberViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return this.members.size();
    }

    /**
     * Fills one row from the member at this position and wires both tap targets. Rows are
     * recycled, so each branch below sets visibility both ways and leaves nothing over from the
     * member shown before.
     */
    public void bindMember(MemberViewHolder holder, int position) {
        final ItemFamilyMember member = (ItemFamilyMember)this.members.get(position);
        MemberViewHolder.getNameView(holder).setText(member.name);
        int widthPixels = holder.itemView.getContext().getResources().getDisplayMetrics().widthPixels;
        // Caps the name at 105/360 of the screen width. The integer division runs before the cast:
        // a 1080-px screen gives 1080*105/360 = 315, and 315.5 truncates back to 315.
        MemberViewHolder.getNameView(holder).setMaxWidth((int)((float)(widthPixels * 105 / 360) + 0.5F));
        ImageLoader.loadImage(holder.itemView.getContext(), member.avatar, MemberViewHolder.getAvatarView(holder));
        // The rank is the one-based list position, not a field of the member.
        MemberViewHolder.getIndexView(holder).setText(String.valueOf(position + 1));
        MemberViewHolder.getCreditView(holder).setText(TimeFormatter.formatCompactNumber(member.monthCredit));
        // A tap on the avatar goes to the user page, while a tap anywhere else in the row opens
        // the management popup.
        MemberViewHolder.getAvatarView(holder).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FamilyMemberAdapter.openProfile(holder, member, view);
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FamilyMemberAdapter.this.onMemberClick(member, view);
            }
        });
        //如果vipMedalUrl为空，隐藏vipMedalView，否则显示vipMedalView
        if(TextUtils.isEmpty(member.vipMedalUrl)){
            MemberViewHolder.getVipMedalView(holder).setVisibility(View.GONE);
        }else {
            MemberViewHolder.getVipMedalView(holder).setVisibility(View.VISIBLE);
            ImageLoader.loadImage(holder.itemView.getContext(), member.vipMedalUrl, MemberViewHolder.getVipMedalView(holder));
        }
        // The wealth badge is always shown, with text such as Lv.12 and a nameplate background
        // chosen from the same level.
        MemberViewHolder.getLevelView(holder).setVisibility(View.VISIBLE);
        MemberViewHolder.getLevelView(holder).setText("Lv." + member.wealthLevel);
        MemberViewHolder.getLevelView(holder).setBackground(LogUtils2.getNameplateDrawable(holder.itemView.getContext(), member.wealthLevel));
        // Only roles below 4 get a role chip. Its text, background and start icon all come from
        // the same role value.
        if (member.role < 4) {
            MemberViewHolder.getRoleView(holder).setText(FamilyUtils.getMineRoleName(member.role));
            MemberViewHolder.getRoleView(holder).setBackgroundResource(FamilyUtils.getRoleBackground(member.role));
            MemberViewHolder.getRoleView(holder).setCompoundDrawablesRelativeWithIntrinsicBounds(FamilyUtils.getRoleIcon(member.role), 0, 0, 0);
            MemberViewHolder.getRoleView(holder).setVisibility(View.VISIBLE);
        } else {
            MemberViewHolder.getRoleView(holder).setVisibility(View.GONE);
        }
        MemberViewHolder.getCharmView(holder).setLevel(member.charmLevel);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        this.bindMember((MemberViewHolder) holder, position);
    }

    static class MemberViewHolder extends RecyclerView.ViewHolder {
        private CircleImageView avatarView;
        private TextView nameView;
        private TextView roleView;
        private TextView creditView;
        private ImageView vipMedalView;
        private TextView levelView;
        private TextView indexView;
        private LevelItemView charmView;

        public MemberViewHolder(View itemView) {
            super(itemView);
            this.avatarView = (CircleImageView)itemView.findViewById(ResourceIds.memberAvatar);
            this.nameView = (TextView) itemView.findViewById(ResourceIds.memberName);
            this.vipMedalView = (ImageView) itemView.findViewById(ResourceIds.memberVipMedal);
            this.levelView = (TextView) itemView.findViewById(ResourceIds.memberWealthLevel);
            this.creditView = (TextView) itemView.findViewById(ResourceIds.memberCredit);
            this.indexView = (TextView) itemView.findViewById(ResourceIds.memberIndex);
            this.roleView = (TextView) itemView.findViewById(ResourceIds.memberRole);
            this.charmView = (LevelItemView)itemView.findViewById(ResourceIds.memberCharmLevel);

        }

        static TextView getCreditView(MemberViewHolder holder) {
            return holder.creditView;
        }

        static TextView getRoleView(MemberViewHolder holder) {
            return holder.roleView;
        }

        static ImageView getVipMedalView(MemberViewHolder holder) {
            return holder.vipMedalView;
        }

        static TextView getLevelView(MemberViewHolder holder) {
            return holder.levelView;
        }

        static LevelItemView getCharmView(MemberViewHolder holder) {
            return holder.charmView;
        }

        static TextView getNameView(MemberViewHolder holder) {
            return holder.nameView;
        }

        static TextView getIndexView(MemberViewHolder holder) {
            return holder.indexView;
        }

        static CircleImageView getAvatarView(MemberViewHolder holder) {
            return holder.avatarView;
        }
    }

    /**
     * Opens the member's user page, passing the avatar and a fixed source tag.
     */
    private static void openProfile(MemberViewHolder holder, ItemFamilyMember member, View view) {
        AppNavigator.openUserPage(holder.itemView.getContext(), member.uid, "family_member", member.avatar);
    }

    private void onMemberClick(ItemFamilyMember member, View view) {
        this.showPopup(view, member);
    }

    /**
     * Closes the popup before showing the confirm dialog. The anchor's context is cast to
     * Activity, so the list must live in an Activity context or this throws ClassCastException.
     */
    private void onDeleteClick(PopupWindow popupWindow, View anchor, ItemFamilyMember member, View clickedView) {
        popupWindow.dismiss();
        this.confirmDelete((Activity)anchor.getContext(), member);
    }

    private void onViceClick(PopupWindow popupWindow, View anchor, ItemFamilyMember member, View clickedView) {
        popupWindow.dismiss();
        this.toggleVice((Activity)anchor.getContext(), member);
    }

    private void onAdminClick(PopupWindow popupWindow, View anchor, ItemFamilyMember member, View clickedView) {
        popupWindow.dismiss();
        this.toggleAdmin((Activity)anchor.getContext(), member);
    }

    //删除家族成员
    private void confirmDelete(final Activity activity, final ItemFamilyMember member) {
        // Puts the member's name under the removal question. which == -1 is
        // DialogInterface.BUTTON_POSITIVE, so only the confirm button sends the delete; the dialog
        // is dismissed first for either button.
        DialogHelper.showTwoButtonDialog(activity, activity.getString(StringRes.confirmRemoveFamilyMember) + "\n" + member.name, activity.getString(StringRes.confirm), activity.getString(StringRes.cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                if (which == -1) {
                    // The family id goes to the API as a string. The row is not removed here; it
                    // goes away only when refreshCallback reloads the list after handleResult.
                    FamilyLiveApiImpl.deleteFamilyMember(String.valueOf(member.fid), member.uid).subscribe(new ConsumerBase() {
                        @Override
                        public void handleResult(Object result) {
                            if (FamilyMemberAdapter.this.refreshCallback != null) {
                                FamilyMemberAdapter.this.refreshCallback.run();
                            }

                        }
                    });
                }

            }
        });
    }

    //设置管理员/取消管理员
    private void toggleAdmin(final Activity activity, final ItemFamilyMember member) {
        // Chooses the message and the request from the current role. Role 3 gets the discharge
        // request and every other role gets the set-admin request, so one dialog call at the end
        // serves both.
        final DialogInterface.OnClickListener listener;
        String message;
        if (member.role == 3) {
            message = activity.getString(StringRes.confirmDischargeAdmin) + "\n" + member.name;
            listener = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    // As in confirmDelete, only the positive button sends the request, and success
                    // hands off to refreshCallback.
                    if (which == -1) {
                        FamilyLiveApiImpl.postFamilyDisChargeAdmin(String.valueOf(member.fid), member.uid).subscribe(new ConsumerBase() {
                            @Override
                            public void handleResult(Object result) {
                                if (FamilyMemberAdapter.this.refreshCallback != null) {
                                    FamilyMemberAdapter.this.refreshCallback.run();
                                }

                            }
                        });
                    }

                }
            };
        } else {
            message = activity.getString(StringRes.confirmSetAdmin) + "\n" + member.name;
            listener = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    if (which == -1) {
                        FamilyLiveApiImpl.postFamilySetAdmin(String.valueOf(member.fid), member.uid).subscribe(new ConsumerBase() {
                            @Override
                            public void handleResult(Object result) {
                                if (FamilyMemberAdapter.this.refreshCallback != null) {
                                    FamilyMemberAdapter.this.refreshCallback.run();
                                }

                            }
                        });
                    }

                }
            };
        }

        DialogHelper.showTwoButtonDialog(activity, message, activity.getString(StringRes.confirm), activity.getString(StringRes.cancel), listener);
    }

    /**
     * Same shape as toggleAdmin but keyed on role 2: a role 2 member is discharged as vice, and
     * any other role is set as vice.
     */
    private void toggleVice(final Activity activity, final ItemFamilyMember member) {
        final DialogInterface.OnClickListener listener;
        String message;
        if (member.role == 2) {
            message = activity.getString(StringRes.confirmDischargeVice) + "\n" + member.name;
            listener = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    if (which == -1) {
                        FamilyLiveApiImpl.postFamilyDisChargeVice(String.valueOf(member.fid), member.uid).subscribe(new ConsumerBase() {
                            @Override
                            public void handleResult(Object result) {
                                if (FamilyMemberAdapter.this.refreshCallback != null) {
                                    FamilyMemberAdapter.this.refreshCallback.run();
                                }

                            }
                        });
                    }

                }
            };
        } else {
            message = activity.getString(StringRes.confirmSetVice) + "\n" + member.name;
            listener = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    if (which == -1) {
                        FamilyLiveApiImpl.postFamilySetVice(String.valueOf(member.fid), member.uid).subscribe(new ConsumerBase() {
                            @Override
                            public void handleResult(Object result) {
                                if (FamilyMemberAdapter.this.refreshCallback != null) {
                                    FamilyMemberAdapter.this.refreshCallback.run();
                                }

                            }
                        });
                    }

                }
            };
        }

        DialogHelper.showTwoButtonDialog(activity, message, activity.getString(StringRes.confirm), activity.getString(StringRes.cancel), listener);
    }

    /**
     * Shows nothing for role 1 members, for modes 0 and 4, and for the viewer's own row. A member
     * whose uid is null still gets the menu.
     */
    private void showPopup(View anchor, ItemFamilyMember member) {
        if (member.role != 1) {
            int currentMode = this.mode;
            if (currentMode != 0 && currentMode != 4) {
                //当前用户自己的条目不弹出菜单
                if (member.uid == null || !member.uid.equals(GeneralPreference.getUserId(anchor.getContext()))) {
                    //得到anchor在窗口中的位置
                    int[] location = new int[2];
                    // The popup is placed in window coordinates, so the row's position is read
                    // relative to the window, not to the list.
                    anchor.getLocationInWindow(location);

                    View popupView = LayoutInflater.from(anchor.getContext()).inflate(ResourceIds2.popupFamilyMemberManage, (ViewGroup)null, false);
                    // -2 is WRAP_CONTENT for both sides. Being focusable and outside-touchable
                    // lets a tap outside the popup close it.
                    final PopupWindow popupWindow = new PopupWindow(popupView, -2, -2);
                    popupWindow.setOutsideTouchable(true);
                    popupWindow.setFocusable(true);
                    //设置背景为透明色
                    popupWindow.setBackgroundDrawable(new ColorDrawable(0));
                    // Gravity is top and horizontally centred, so x shifts the popup from the
                    // window's centre by the row's left edge plus 15 dp. y puts the popup's top at
                    // the row's vertical middle.
                    popupWindow.showAtLocation(popupView, Gravity.TOP | Gravity.CENTER_HORIZONTAL, location[0] + ScreenUtils.dpToPx(anchor.getContext(), 15.0F), location[1] + anchor.getMeasuredHeight() / 2);
                    TextView deleteView = (TextView)popupView.findViewById(ResourceIds.popupDelete);
                    TextView viceView = (TextView)popupView.findViewById(ResourceIds.popupVice);
                    TextView adminView = (TextView)popupView.findViewById(ResourceIds.popupAdmin);
                    // In mode 1, a role 2 member keeps only the vice entry, relabelled to
                    // discharge, and a role 3 member keeps only the admin entry, relabelled. Other
                    // roles see both set entries. Delete stays visible in every mode that reaches
                    // this point.
                    if (this.mode == 1) {
                        if (member.role == 2) {
                            viceView.setText(anchor.getContext().getString(StringRes.dischargeVice));
                            adminView.setVisibility(View.GONE);
                        } else if (member.role == 3) {
                            adminView.setText(anchor.getContext().getString(StringRes.dischargeAdmin));
                            viceView.setVisibility(View.GONE);
                        }
                    } else if (this.mode == 2 || this.mode == 3) {
                        //显示删除
                        viceView.setVisibility(View.GONE);
                        adminView.setVisibility(View.GONE);
                    }

                    // Each entry handler closes the popup and then opens its own confirmation
                    // dialog.
                    deleteView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            FamilyMemberAdapter.this.onDeleteClick(popupWindow, anchor, member, view);
                        }
                    });
                    viceView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            FamilyMemberAdapter.this.onViceClick(popupWindow, anchor, member, view);
                        }
                    });
                    adminView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            FamilyMemberAdapter.this.onAdminClick(popupWindow, anchor, member, view);
                        }
                    });
                }
            }
        }
    }
}
