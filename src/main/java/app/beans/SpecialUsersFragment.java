/*
 * Shows a paged list of special users for the current room, in one of two kinds chosen by the
 * args_pro flag (request type 2 for pro, 1 otherwise). initView wires the list and
 * pull-to-refresh, then loads the first page. onLoadMore and refresh move page and call loadData.
 * Its response updates the adapter, the announcement on the parent DialogFragmentSpecial and, for
 * pro, the invite-all button. That button leads through showShareDialog, an optional
 * showShareConfirm and shareToChat, which pass the room's ShareDialogInfo through
 * InviteStateStore.
 */
package app.beans;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.res.R;
import app.ui.adapter.SpecialUserAdapter;

import com.google.android.gms.common.util.CollectionUtils;
import com.google.gson.Gson;
import com.norterix.amo.model.gson.Gson_Result;
import com.prilelor.elrorio.model.bean.ResultSpecialUser;
import com.prilelor.elrorio.model.common.CommonLiveApiImpl;
import com.prilelor.elrorio.model.common.SpecialLiveApiImpl;
import com.prilelor.elrorio.model.share.ShareDialogInfo;
import com.prilelor.elrorio.net.message.NtVoiceRoom;
import com.prilelor.elrorio.ui.activity.DialogFragmentSpecial;
import com.prilelor.elrorio.ui.base.BaseFragment;
import com.prilelor.elrorio.ui.base.view.DialogHelper;
import com.prilelor.elrorio.ui.base.view.LoadMoreRecyclerView;
import com.prilelor.elrorio.utils.GeneralPreference;
import com.prilelor.elrorio.utils.UserManager2;
import com.prilelor.elrorio.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

import invite.InviteStateStore;
import shareview.ShareDialogView;

public class SpecialUsersFragment extends BaseFragment implements LoadMoreRecyclerView.OnLoadMoreListener {
    private SpecialUserAdapter adapter;
    /**
     * 1-based page that the next loadData requests, and that its response uses to choose between
     * setData and appendData.
     */
    private int page = 1;
    /**
     * Set from each response. onLoadMore clears it before requesting, so it also guards against
     * overlapping page loads.
     */
    private boolean hasMore;
    private FamilyListFragment.RefreshCallback refreshCallback;
    private String announce;
    private boolean isPro;
    private View add;
    private TextView shareText;

    /**
     * Does nothing unless the last response allowed invite-all. With an empty list it shows a
     * short toast instead of the dialog.
     */
    private View.OnClickListener shareClickListener =  new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if(canInviteAll) {
                if(adapter.getItemCount() > 0) {
                    showShareDialog();
                } else {
                    ToastUtils.showShort(getContext(), "no user be invited");
                }
            }
        }
    };

    /**
     * Sends content, with the title and object fields of the share info stored by showShareDialog,
     * as one JSON object to the share-to-all-chats call. On success, while still attached, the
     * invite button is disabled the same way as when a response denies invite-all; errors are only
     * printed.
     */
    private void shareToChat(String content) {
        Map<String, String> map = new HashMap<>();
        ShareDialogInfo info = InviteStateStore.getShareInfo();
        if(info != null) {
            map.put("title", info.getTitle());
            map.put("objectId", info.getObjectId());
            map.put("objectType", info.getObjectType());
        }
        map.put("content", content);
        CommonLiveApiImpl.shareToChatAll(new Gson().toJson(map))
                .subscribe(result -> {
                    if (result.isOk() && isAdded()) {
                        add.setOnClickListener(null);
                        shareText.setText(getString(R.string.invite_all_disabled));
                        add.setBackgroundResource(R.drawable.family_invite_bg);
                        ToastUtils.showShort(getActivity(), getActivity().getString(R.string.share_success));
                    }
                }, throwable -> throwable.printStackTrace());
    }

    private boolean canInviteAll;

    /**
     * Asks for confirmation before sharing. Confirming stores the checkbox under switch 8, the
     * number showShareDialog checks with hasAbTestFlag, then shares.
     */
    private void showShareConfirm(String content) {
        if(!isAdded()) {
            return;
        }
        View view = mActivity.getLayoutInflater().inflate(R.layout.dialog_share_confirm, null);
        final Dialog dialog = DialogHelper.createDialog(mActivity, view, 274, 0);
        AppCompatCheckBox checkBox = view.findViewById(R.id.remember_check);
        View checkContainer = view.findViewById(R.id.remember_layout);
        checkContainer.setOnClickListener((v) -> checkBox.setChecked(!checkBox.isChecked()));
        TextView btnConfirm = view.findViewById(R.id.confirm_button);
        TextView btnCancel = view.findViewById(R.id.cancel_button);
        view.findViewById(R.id.close_button).setOnClickListener((v) -> dialog.dismiss());
        btnCancel.setOnClickListener((v) -> dialog.dismiss());
        btnConfirm.setOnClickListener((v) -> {
            dialog.dismiss();
            GeneralPreference.setAbTestSwitch(8, checkBox.isChecked());
            shareToChat(content);
        });
        dialog.getWindow().setBackgroundDrawableResource(R.drawable.dialog_bg);
        dialog.show();
    }

    /**
     * Without a current room nothing is shown. Otherwise the share info is reset, rebuilt from the
     * room and stored for shareToChat: title and description are formatted with the room's name
     * and id, and the poster is the image. The confirm button then shares the typed text directly
     * or via showShareConfirm, depending on flag 8.
     */
    private void showShareDialog() {
        if(!isAdded()) {
            return;
        }
        NtVoiceRoom currentRoom = UserManager2.getInstance().getCurrentRoom();
        if(currentRoom == null) {
            return;
        }

        InviteStateStore.reset();

        ShareDialogInfo shareDialogInfo = new ShareDialogInfo();
        shareDialogInfo.setTitle(String.format(getString(R.string.share_room_title), currentRoom.getName()));
        shareDialogInfo.setDesc(String.format(getString(R.string.share_room_desc), currentRoom.getId()));
        shareDialogInfo.setImgUrl(currentRoom.getPosterUrl());
        shareDialogInfo.setObjectId(currentRoom.getId());
        shareDialogInfo.setObjectType("1");
        InviteStateStore.setShareInfo(shareDialogInfo);

        View view  = new ShareDialogView(getActivity());
        final Dialog dialog = DialogHelper.createDialog(getActivity(), view, 274, 0);

        TextView title = view.findViewById(R.id.title_text);
        title.setText(getString(R.string.share_dialog_title));

        view.findViewById(R.id.close_button).setOnClickListener((v) -> dialog.dismiss());
        EditText et = view.findViewById(R.id.content_edit);
        view.findViewById(R.id.confirm_button).setOnClickListener((v) -> {
            if(GeneralPreference.hasAbTestFlag(8)) {
                shareToChat(et.getText().toString());
            } else {
                showShareConfirm(et.getText().toString());
            }
            dialog.dismiss();
        });

        // Not cancelable, so it closes only through its close or confirm button.
        dialog.setCancelable(false);
        dialog.getWindow().setBackgroundDrawableResource(R.drawable.dialog_bg);
        dialog.show();
    }

    /**
     * hasMore is cleared before the request and set again only by a response with data. A failed
     * page therefore stops further paging until a refresh.
     */
    @Override
    public void onLoadMore() {
        if(hasMore) {
            hasMore = false;
            page++;
            loadData();
        }
    }

    public String getAnnounce() {
        return announce;
    }

    /**
     * Restarts from page 1. The callback is kept and called by later successful responses and
     * errors too, including load-more ones.
     */
    public void refresh(FamilyListFragment.RefreshCallback refreshCallback) {
        this.refreshCallback = refreshCallback;
        page = 1;
        loadData();
    }

    public static SpecialUsersFragment newInstance(boolean isPro) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("args_pro", isPro);
        SpecialUsersFragment fragment = new SpecialUsersFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Requires the arguments set by newInstance. add and shareText must be assigned before any
     * response arrives, since the response handler writes to them.
     */
    private void initView(View rootView) {
        isPro = getArguments().getBoolean("args_pro");
        LoadMoreRecyclerView list = rootView.findViewById(R.id.recycler_view);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        list.setLoadMoreListener(this);
        list.setBeforeLoad(5);
        adapter = new SpecialUserAdapter(isPro);
        list.setAdapter(adapter);
        final SwipeRefreshLayout layout = rootView.findViewById(R.id.sliding_tabs_sr);
        layout.setColorSchemeColors(
                getResources().getColor(android.R.color.holo_orange_light),
                getResources().getColor(android.R.color.holo_blue_bright),
                getResources().getColor(android.R.color.holo_purple),
                getResources().getColor(android.R.color.holo_green_light)
        );
        // Pull-to-refresh reloads page 1 and stops the spinner from the callback.
        layout.setOnRefreshListener(() -> {
            refresh(() -> {
                layout.setRefreshing(false);
            });
        });

        add = rootView.findViewById(R.id.invite_all_layout);
        shareText = rootView.findViewById(R.id.invite_all_text);
        loadData();
    }

    /**
     * Requires a current room in UserManager2 and a parent fragment that is a
     * DialogFragmentSpecial.
     */
    private void loadData() {
        // page is read again when the response arrives, so page == 1 there means the current page,
        // not necessarily the one requested.
        String _id = UserManager2.getInstance().getCurrentRoom().getId();
        SpecialLiveApiImpl.getSpecialUserList(_id, page,
                isPro ? 2 : 1).subscribe(
                (result) -> {
                    if(!isAdded()) {
                        return;
                    }
                    if (result != null && result.data != null) {
                        if(refreshCallback != null) {
                            refreshCallback.freshFinish();
                        }
                        // The announcement is stored before the parent's setAnnounce is called;
                        // getAnnounce returns it.
                        announce = result.data.announce;
                        ((DialogFragmentSpecial)getParentFragment()).setAnnounce();
                        hasMore = result.data.more;
                        canInviteAll  = result.data.canInviteAll;
                        // Only the pro list shows the invite-all button. Its listener, text and
                        // background all follow canInviteAll, so a later response can switch it on
                        // or off.
                        if(isPro) {
                            add.setVisibility(View.VISIBLE);
                            add.setOnClickListener(canInviteAll ? shareClickListener : null);
                            shareText.setText(getString(canInviteAll
                                    ? R.string.invite_all : R.string.invite_all_disabled));
                            add.setBackgroundResource(canInviteAll
                                    ? R.drawable.family_invite_pro_bg : R.drawable.family_invite_bg);
                        } else {
                            add.setVisibility(View.GONE);
                        }
                        // An empty user list returns before touching the adapter, so rows already
                        // shown stay, even on page 1.
                        if(CollectionUtils.isEmpty(result.data.apiSpecialAttentionUsers)) {
                            return;
                        }
                        if(page == 1) {
                            adapter.setData(result.data.apiSpecialAttentionUsers);
                        } else {
                            adapter.appendData(result.data.apiSpecialAttentionUsers);
                        }
                    }
                },
                (throwable -> {
                    throwable.printStackTrace();
                    if(refreshCallback != null) {
                        refreshCallback.freshFinish();
                    }
                }));
    }

    /**
     * Inflates a fresh view each time and runs initView, which builds a new adapter and loads from
     * the current page.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.fragment_special_users, null,
                false);
        initView(rootView);
        return  rootView;
    }
}
