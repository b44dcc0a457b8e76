/*
 * Searches users by keyword through UserApi.getSearchUser and lists them in a UserListAdapter,
 * with a progress bar while the request runs and an empty view when nothing comes back. An
 * optional invite row, enabled by the displayInvite argument, shows the typed keyword; when tapped
 * it reads the text from the host ActivityRoomSearch and runs the search. onCreate must read the
 * arguments before onCreateView, since initView depends on displayInvite and the from-type
 * argument.
 */
package com.norterix.amo.ui.fragment;

import app.util.AppUtils;
import app.util.StringUtils;
import app.util.ToastUtils;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.norterix.amo.R;
import com.norterix.amo.model.gson.Gson_Result;
import com.norterix.amo.model.retrofit.UserApi;
import com.norterix.amo.ui.activity.ActivityRoomSearch;
import com.norterix.amo.ui.adatper.UserListAdapter;
import com.prilelor.elrorio.ui.base.BaseFragment;

import java.util.List;

public class SearchUserFragment extends BaseFragment {

    private Activity activity;
    private UserListAdapter adapter;
    private ProgressBar progressBar;
    private View inviteView;
    private TextView searchHintText;
    private View emptyView;

    /**
     * Defaults to true and is replaced in onCreate from the arguments.
     */
    private boolean displayInvite = true;

    private void initView(View view) {
        ListView listView = (ListView) view.findViewById(R.id.list_view);
        // Arguments are assumed present; newInstance always sets them.
        adapter = new UserListAdapter(getArguments().getString("args_from_type"), activity);
        listView.setAdapter(adapter);

        progressBar = (ProgressBar) view.findViewById(R.id.loading_view);

        emptyView = view.findViewById(R.id.empty_view);
        searchHintText = (TextView) view.findViewById(R.id.tv_search_keyword);
        inviteView = view.findViewById(R.id.layout_invite);
        if (displayInvite) {
            // When hidden, the invite row is never given a click listener.
            inviteView.setOnClickListener(this::onInviteClicked);
        } else {
            inviteView.setVisibility(View.GONE);
        }
    }

    private void onInviteClicked(View view) {
        //提交搜索
        String keyword = ((ActivityRoomSearch) getActivity()).getSearchText();
        if (StringUtils.isBlank(keyword)) {
            ToastUtils.showShort(getActivity(), getString(R.string.search_keyword_empty));
        } else {
            searchUser(keyword);
            AppUtils.hideKeyboard(getActivity());
        }
    }

    private void onSearchSuccess(Gson_Result result) {
        progressBar.setVisibility(View.GONE);
        // Treats data as a list; a non-ok result, missing data or an empty list all clear the
        // adapter and show the empty view.
        if (result != null && result.data != null && ((List) result.data).size() > 0 && result.isOk()) {
            adapter.setItems((List) result.data);
            emptyView.setVisibility(View.GONE);
        } else {
            adapter.clearItems();
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    private void onSearchError(Throwable throwable) {
        progressBar.setVisibility(View.GONE);
        // Errors only hide the progress bar, leaving the previous results and the empty view
        // unchanged.
        throwable.printStackTrace();
    }

    public static SearchUserFragment newInstance(String fromTypeData, boolean displayInvite) {
        Bundle args = new Bundle();

        SearchUserFragment fragment = new SearchUserFragment();
        args.putString("args_from_type", fromTypeData);
        args.putBoolean("displayInvite", displayInvite);
        fragment.setArguments(args);
        return fragment;
    }


    public void showSearchHint(String keyword) {
        // With the invite row disabled, the hint is not shown at all.
        if (!displayInvite) return;
        searchHintText.setText(" \"" + keyword + "\" ");
        inviteView.setVisibility(View.VISIBLE);

        // A blank keyword hides the empty view so only the hint row shows.
        if (StringUtils.isBlank(keyword)) {
            emptyView.setVisibility(View.GONE);
        }
    }


    // ----------------------------------------------------- override
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = getActivity();
        displayInvite = getArguments().getBoolean("displayInvite", true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.fragment_search_user, null, false);
        initView(view);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public void searchUser(String keyword) {
        progressBar.setVisibility(View.VISIBLE);
        UserApi.getSearchUser(keyword).subscribe(result -> {
            onSearchSuccess(result);
        }, throwable -> {
            onSearchError(throwable);
        });
        // The invite row is hidden right away, before the request returns.
        inviteView.setVisibility(View.GONE);
    }

}
