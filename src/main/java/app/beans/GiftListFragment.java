/*
 * Shows a four-column grid of gifts for one account, either the received list or the sent list
 * depending on the type argument. newInstance packs the type, token and funid into the fragment
 * arguments, and loadData later reads them back, so the fragment must be built through
 * newInstance. onCreateView inflates the layout and initView wires the empty view, loading view
 * and adapter before starting the request. Both request branches pass their results to
 * handleResult, which either fills the adapter or shows the empty view, and completion hides the
 * loading view.
 */
package app.beans;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.res.ResourceIds;
import app.res.ResourceIds2;
import app.res.StringRes;

import com.norterix.amo.model.gson.Gson_Result;
import com.prilelor.elrorio.model.billing.BillingApiImpl;
import com.prilelor.elrorio.ui.base.BaseFragment;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.List;

import app.ui.adapter.GiftReceivedAdapter;

public class GiftListFragment extends BaseFragment {

    /**
     * These bundle keys are shared by newInstance and loadData; if one side is renamed alone, the
     * read falls back to 0 or null.
     */
    private static final String ARGS_GIFT_TYPE = "args_gift_type";
    private static final String ARGS_GIFT_TOKEN = "args_gift_token";
    private static final String ARGS_GIFT_FUNID = "args_gift_funid";

    private GiftReceivedAdapter adapter;
    private View emptyView;
    private View loadingView;

    public static GiftListFragment newInstance(int type, String token, String funid) {

        Bundle args = new Bundle();
        args.putInt(ARGS_GIFT_TYPE, type);
        args.putString(ARGS_GIFT_TOKEN, token);
        args.putString(ARGS_GIFT_FUNID, funid);

        GiftListFragment fragment = new GiftListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflating with a null parent means the root's layout attributes are not resolved against
        // the container.
        View view = LayoutInflater.from(getContext()).inflate(ResourceIds2.fragmentGiftList, null, false);
        initView(view);
        return view;
    }

    private void initView(View view) {
        emptyView = view.findViewById(ResourceIds.emptyLayout);
        ((TextView) emptyView.findViewById(ResourceIds.emptyText)).setText(getString(StringRes.giftListEmptyText));
        loadingView = view.findViewById(ResourceIds.loadingLayout);
        RecyclerView recyclerView = view.findViewById(ResourceIds.recyclerView);
        // Span count 4 places four gifts in each row.
        recyclerView.setLayoutManager(new GridLayoutManager(this.getContext(), 4));
        adapter = new GiftReceivedAdapter();
        recyclerView.setAdapter(adapter);

        // The request starts only after emptyView, loadingView and adapter are assigned, because
        // the callbacks use all three; each new view creation sends a fresh request.
        loadData();
    }

    // 类型 0=收到的，其他=我送的
    private void loadData() {
        // getInt returns 0 when the key is absent, which selects the received branch.
        int type = getArguments().getInt(ARGS_GIFT_TYPE);
        final String funid = getArguments().getString(ARGS_GIFT_FUNID);
        final String token = getArguments().getString(ARGS_GIFT_TOKEN);
        if (type == 0) {
            BillingApiImpl.getGiftReceived(token, funid).subscribe(new Observer<Gson_Result>() {
                @Override
                public void onSubscribe(Disposable d) {

                }

                @Override
                public void onNext(Gson_Result listGson_result) {
                    handleResult(listGson_result);
                }

                @Override
                public void onError(Throwable e) {
                    emptyView.setVisibility(View.VISIBLE);
                }

                @Override
                public void onComplete() {
                    // The isAdded guard keeps a completion that arrives after the fragment has
                    // detached from touching its views.
                    if (!isAdded()) return;
                    loadingView.setVisibility(View.GONE);
                }
            });
        } else {
            BillingApiImpl.getGiftSend(token, funid).subscribe(new Observer<Gson_Result>() {
                @Override
                public void onSubscribe(Disposable d) {

                }

                @Override
                public void onNext(Gson_Result listGson_result) {
                    handleResult(listGson_result);
                }

                @Override
                public void onError(Throwable e) {
                    emptyView.setVisibility(View.VISIBLE);
                }

                @Override
                public void onComplete() {
                    if (!isAdded()) return;
                    loadingView.setVisibility(View.GONE);
                }
            });
        }

    }

    /**
     * A null result, null data or an empty list all show the empty view, and data is cast to a raw
     * List. For example, three gifts hide the empty view and go to the adapter through setDatas.
     */
    private void handleResult(Gson_Result t) {
        if (!isAdded()) return;
        if (t == null || t.data == null || ((List) t.data).size() <= 0) {
            emptyView.setVisibility(View.VISIBLE);
            return;
        }
        emptyView.setVisibility(View.GONE);
        adapter.setDatas((List) t.data);
    }
}
