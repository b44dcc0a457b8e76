/*
 * Shows the collection-card detail for the "activeId" intent extra. A loading view stays up until
 * page data arrives, and then the screen shows a header image, reward title, point icon, point
 * count and a two-column card grid. A one-line ticker of exchange info appears only when that list
 * is non-empty. The activity also observes the EventBus: TypedCode events with code 1 subtract
 * their type from the cached point count and refresh both the text and the adapter. onCreate sets
 * the layout, registers for events, builds views in init and only then starts the two loads.
 */
package com.prilelor.elrorio.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.event.TypedCode;
import app.ui.adapter.CollectionCardAdapter;

import actionrouter.ActionRouter;

import com.prilelor.apisdk.rxbus.EventBus;
import com.prilelor.apisdk.rxbus.EventHandler;
import com.prilelor.elrorio.model.collectioncard.CollectionCardApiImpl;
import com.prilelor.elrorio.model.collectioncard.CollectionCardPage;
import com.prilelor.elrorio.model.useage.UsageApiImpl;
import com.prilelor.elrorio.ui.base.BaseActivity;
import com.prilelor.elrorio.ui.view.common.VerticalScrollTextView;
import com.prilelor.elrorio.utils.ImageLoader;

import java.util.List;

public class CollectionCardDetailActivity extends BaseActivity implements EventHandler {
    /**
     * Holds the user's point count, seeded from the loaded page and lowered by events. For
     * example, 10 points followed by an event with type 3 leaves 7, shown as "x7".
     */
    private int mCardCount;

    private View mLoadingView;
    private View mMainView;
    private TextView mTitleText;
    private TextView mCardTitleText;
    private ImageView mHeaderImage;
    private ImageView mCardIcon;
    private TextView mCardCountText;
    private VerticalScrollTextView mScrollTextView;
    private View mScrollTextContainer;


    private RecyclerView mCollectionChangeList;

    private CollectionCardAdapter mAdapter;


    /**
     * init must run after setContentView, because it looks up views. It hides the main view so
     * only the loading view shows until initPageData succeeds.
     */
    private void init() {
        mLoadingView = findViewById(res.id.loading_view);
        mLoadingView.setVisibility(View.VISIBLE);
        mMainView = findViewById(res.id.main_view);
        mMainView.setVisibility(View.GONE);

        View btnBack = findViewById(res.id.back_icon);
        btnBack.setOnClickListener(v -> {
            finish();
        });

        mTitleText = findViewById(res.id.title_text);

        if (getIntent() != null) {
            String title = getIntent().getStringExtra("title");
            String from = getIntent().getStringExtra("from");
            if (!TextUtils.isEmpty(title)) {
                mTitleText.setText(title);
            }
            if (!TextUtils.isEmpty(from)) {
                // A usage report is sent only when the "from" extra is non-empty.
                UsageApiImpl.get().report(this, "event_collection_card_detail_display", from);
            }
        }

        mCardTitleText = findViewById(res.id.card_title);
        mHeaderImage = findViewById(res.id.header_image);
        mCardIcon = findViewById(res.id.card_icon);
        mCardCountText = findViewById(res.id.card_count);

        mScrollTextContainer = findViewById(res.id.scroll_text_container);
        // The ticker container stays hidden unless initExchangeData receives at least one entry.
        mScrollTextContainer.setVisibility(View.GONE);
        mScrollTextView = findViewById(res.id.scroll_text_view);
        mScrollTextView.setTextStyle(12, 0, 0xFF616366);
        mScrollTextView.setAnimTime(200);
        mScrollTextView.setMaxLines(1);
        mScrollTextView.setTextStillTime(5000);


        mCollectionChangeList = findViewById(res.id.collection_change_list);

        // The grid has two columns.
        final GridLayoutManager gridManager = new GridLayoutManager(this, 2);
        mCollectionChangeList.setLayoutManager(gridManager);

        // A zero change duration makes item updates, such as a new asset count, appear at once
        // without the change animation.
        mCollectionChangeList.getItemAnimator().setChangeDuration(0L);
        mAdapter = new CollectionCardAdapter();

        // No adapter was set before, so swapping with false simply installs mAdapter.
        mCollectionChangeList.swapAdapter(mAdapter, false);
    }

    /**
     * Makes the ticker visible and starts scrolling only for a non-null, non-empty list when both
     * ticker views exist. On error, the stack trace is printed and the ticker stays hidden.
     */
    private void initExchangeData(String activeId) {
        CollectionCardApiImpl.get().getExchangeInfoList(activeId)
                .subscribe(exchangeInfos -> {
                    if (exchangeInfos != null
                            && exchangeInfos.size() > 0
                            && mScrollTextView != null) {
                        if (mScrollTextContainer != null) {
                            mScrollTextContainer.setVisibility(View.VISIBLE);
                            mScrollTextView.setTextList(exchangeInfos);
                            mScrollTextView.startScrolling();
                        }
                    }
                }, throwable -> {
                    throwable.printStackTrace();
                });
    }

    /**
     * When the page is null or the request fails, nothing is updated and the loading view remains.
     */
    private void initPageData(String activeId) {
        CollectionCardApiImpl.get().getCollectionCardPage(activeId)
                .subscribe(page -> {
                    if (page != null) {
                        ImageLoader.loadActivityImage(this, page.getImgUrl(), mHeaderImage);
                        // A tap on the header routes to the page target, and ActionRouter is given
                        // the default target as a fallback.
                        mHeaderImage.setOnClickListener(v -> ActionRouter.startActivityWithFallback(this, page.getTarget(), page.getDefaultTarget()));
                        mCardTitleText.setText(page.getRewardTitle());
                        if (mAdapter != null) {
                            mAdapter.setAssetCount(page.getUserInfo().getPoints());
                            mAdapter.setCards(page.getItemList());
                        }

                        ImageLoader.loadActivityImage(this, page.getUserInfo().getPointIcon(), mCardIcon);

                        // Seeds the count that handleEvent later decrements, so events are applied
                        // to the loaded points.
                        mCardCount = page.getUserInfo().getPoints();
                        mCardCountText.setText("x" + page.getUserInfo().getPoints());


                        mLoadingView.setVisibility(View.GONE);
                        mMainView.setVisibility(View.VISIBLE);
                    }

                }, error -> {
                    error.printStackTrace();

                });
    }

    @Override
    public boolean asyncObserver() {
        return false;
    }

    @Override
    public boolean getSupportedEventTypes(Object event) {
        // Only TypedCode events with code 1 are accepted, which matches the check repeated in
        // handleEvent.
        return (event instanceof TypedCode) && (((TypedCode) event).code == 1);
    }

    @Override
    public void handleEvent(Object event) {
        if ((event instanceof TypedCode)) {
            TypedCode typedCode = (TypedCode) event;
            if (typedCode.code == 1) {
                // The event's type is treated as the number of points used. The count is not
                // clamped, so it can go below zero.
                mCardCount -= typedCode.type;
                if (mCardCountText != null) {
                    mCardCountText.setText("x" + mCardCount);
                    mAdapter.setAssetCount(mCardCount);
                }
            }
        }

    }

    @Override
    public void handleError(Throwable t) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(res.layout.activity_collection_card_detail);
        // Registration happens before the loads start and is undone in onDestroy.
        EventBus.getEventBus().registerObserver(this);
        init();

        if (getIntent() != null) {
            String activeId = getIntent().getStringExtra("activeId");

            // Without an activeId, neither load runs and the loading view stays visible.
            if (!TextUtils.isEmpty(activeId)) {
                initExchangeData(activeId);
                initPageData(activeId);
            }
        }

    }

    @Override
    protected void onDestroy() {
        EventBus.getEventBus().unregisterObserver(this);
        super.onDestroy();
    }

}
