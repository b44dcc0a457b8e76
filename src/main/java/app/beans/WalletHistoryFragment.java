/*
 * Shows the wallet history of one asset, filtered by a message type chosen in a spinner, and pages
 * through it with a page number and a lastId cursor taken from each response. onCreateView builds
 * the list and spinner and calls loadMessageTypes, which fetches the type list and footer text
 * once and fills the spinner. A history request is only started by the spinner's selection
 * listener, which resets paging, or by loadMore after a response has reported more data. Page 1
 * replaces the list, updates the income and expense totals and scrolls to the top; later pages
 * append. A shared loading view is shown before the type request and before each first-page
 * request.
 */
package app.beans;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.res.LayoutIds;
import app.res.ResourceIds;
import app.res.StringRes;
import app.ui.adapter.WalletHistoryAdapter;
import app.ui.adapter.WalletHistorySpinnerAdapter;

import com.google.android.gms.common.util.CollectionUtils;
import com.prilelor.elrorio.model.bean.ItemWalletHistoryMessage;
import com.prilelor.elrorio.model.bean.ResultWalletHistory;
import com.prilelor.elrorio.model.bean.ResultWalletHistoryMessage;
import com.prilelor.elrorio.model.billing.BillingApiImpl;
import com.prilelor.elrorio.ui.base.BaseFragment;
import com.prilelor.elrorio.ui.base.view.LoadMoreRecyclerView;
import com.prilelor.elrorio.utils.retrofit.BasicResponse;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.List;

public class WalletHistoryFragment extends BaseFragment {
    private WalletHistorySpinnerAdapter typeAdapter;
    /**
     * Null until a non-empty type list arrives; once it is set, loadMessageTypes returns at once,
     * so the list is fetched only once per fragment instance.
     */
    private List types;
    private AppCompatSpinner typeSpinner;
    private View rootView;
    private WalletHistoryAdapter adapter;
    private int page = 1;
    private boolean more;
    /**
     * Cursor returned by the last history response and sent with the next page; it is reset to 0
     * together with page 1.
     */
    private long lastId;
    /**
     * Filter sent with each history request, taken from the selected spinner entry; it is 0 until
     * a selection is made.
     */
    private int type;
    private int assetId;

    public void loadMessageTypes() {
        if (types != null) {
            return;
        }
        showLoading();
        BillingApiImpl.getWalletHistoryMessage(assetId)
                .subscribe(new Observer<BasicResponse>() {
                    public void onSubscribe(Disposable d) {
                    }

                    void handleMessages(BasicResponse basicResponse) {
                        if (basicResponse != null && basicResponse.data != null && isAdded()) {
                            // The footer text is replaced only when the server sends a non-empty
                            // value.
                            if (!TextUtils.isEmpty(((ResultWalletHistoryMessage) basicResponse.data).bottom)) {
                                if (rootView != null) {
                                    TextView risk = rootView.findViewById(ResourceIds.tv_bottom);
                                    risk.setText(((ResultWalletHistoryMessage) basicResponse.data).bottom);
                                }
                            }

                            // Types are stored only from a non-empty list, and the spinner adapter
                            // is created just once, from the first such list.
                            if (!CollectionUtils.isEmpty(((ResultWalletHistoryMessage) basicResponse.data).typeList)) {
                                types = ((ResultWalletHistoryMessage) basicResponse.data).typeList;
                                if (typeAdapter == null) {
                                    typeAdapter = new WalletHistorySpinnerAdapter(types);
                                    typeSpinner.setAdapter(typeAdapter);
                                }
                            }
                        }
                    }

                    public void onNext(BasicResponse basicResponse) {
                        handleMessages(basicResponse);
                    }

                    public void onError(Throwable e) {
                    }

                    public void onComplete() {
                    }
                });
    }

    private void loadData() {
        // The loading view covers only first-page loads, so appending more rows keeps the list
        // visible.
        if (page == 1) {
            showLoading();
        }
        BillingApiImpl.getWalletHistory(page, lastId, assetId,type)
                .subscribe(new Observer<BasicResponse>() {
                    public void onSubscribe(Disposable d) {
                    }

                    void scrollToTop(){
                        if (rootView != null){
                            ((LoadMoreRecyclerView) rootView.findViewById(ResourceIds.recycler_view)).scrollToPosition(0);
                        }
                    }

                    public void handleHistory(BasicResponse basicResponse){
                        // Responses that arrive after detach, or that lack data, are skipped here;
                        // onComplete still hides the loading view.
                        if (basicResponse != null && basicResponse.data != null && isAdded()) {
                            hideLoading();
                            if (((ResultWalletHistory) basicResponse.data).list != null) {
                                if (page == 1) {
                                    if (rootView != null) {
                                        TextView income = rootView.findViewById(ResourceIds.tv_income);
                                        TextView expend = rootView.findViewById(ResourceIds.tv_expend);
                                        // Each total is shown as the localized label followed
                                        // directly by the server value.
                                        income.setText(getString(StringRes.income) + ((ResultWalletHistory) basicResponse.data).income);
                                        expend.setText(getString(StringRes.expend) + ((ResultWalletHistory) basicResponse.data).expend);
                                    }

                                    adapter.setData(((ResultWalletHistory) basicResponse.data).list);
                                    if (rootView != null) {
                                        // Posting defers the scroll until after the current work,
                                        // so the list has taken in the new data before it jumps to
                                        // row 0.
                                        rootView.post(() -> scrollToTop());
                                    }
                                } else {
                                    adapter.addHistory(((ResultWalletHistory) basicResponse.data).list);
                                }

                            }

                            // The cursor and the more flag are updated even when the response has
                            // no list.
                            lastId = ((ResultWalletHistory) basicResponse.data).lastId;
                            more = ((ResultWalletHistory) basicResponse.data).more;

                        }
                    }

                    public void onNext(BasicResponse basicResponse) {
                        handleHistory(basicResponse);
                    }

                    public void onError(Throwable e) {
                    }

                    public void onComplete() {
                        // Completion hides the loading view, which also covers responses that
                        // failed the checks in handleHistory.
                        hideLoading();
                    }
                });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires the arguments written by newInstance; a missing key reads as asset 0.
        assetId = getArguments().getInt("args_asset_id");
    }

    public static WalletHistoryFragment newInstance(int assetId) {
        Bundle args = new Bundle();
        args.putInt("args_asset_id",assetId);
        WalletHistoryFragment fragment = new WalletHistoryFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = LayoutInflater.from(getContext()).inflate(LayoutIds.fragment_wallet_history, null, false);
        rootView = view;
        LoadMoreRecyclerView recyclerView = view.findViewById(ResourceIds.recycler_view);
        recyclerView.setBeforeLoad(3);
        recyclerView.setLoadMoreListener(() -> loadMore());
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new WalletHistoryAdapter();
        recyclerView.setAdapter(adapter);
        typeSpinner = view.findViewById(ResourceIds.spinner_type);
        typeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Selections made before the types exist are ignored. Example: choosing position 2
                // sets the filter to types[2].type, restarts at page 1 with lastId 0 and loads.
                if (types != null) {
                    ItemWalletHistoryMessage currentMessage = (ItemWalletHistoryMessage) types.get(position);
                    type = currentMessage.type;
                    page = 1;
                    lastId = 0;
                    loadData();
                }
            }

            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        loadMessageTypes();
        return view;
    }

    private void loadMore() {
        // The flag is cleared before the request so that a second trigger while a page is loading
        // does nothing; the next response sets it again.
        if (more) {
            more = false;
            page++;
            loadData();
        }
    }

    private void showLoading() {
        // Both helpers do nothing before the view is created or after the fragment is detached.
        if (rootView != null && isAdded()) {
            rootView.findViewById(ResourceIds.loading_view).setVisibility(View.VISIBLE);
        }
    }

    private void hideLoading() {
        if (rootView != null && isAdded()) {
            rootView.findViewById(ResourceIds.loading_view).setVisibility(View.GONE);
        }
    }
}
