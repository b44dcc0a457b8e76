/*
 * Shows a paged list of one user's moments fetched from ReportApi.getPostListUserPage. It reloads
 * page 1 when the fragment resumes with no cached posts, or when a moment upload reported through
 * the item observer finishes. onCreate reads the user id from the arguments, and onCreateView
 * builds the list and decides whether the page belongs to the signed-in user. loadData then fills
 * the adapter, the empty layout and the header. On the owner's page a publish entry opens
 * ActivityMomentEditor; on other pages the first post's session is reported and exposure is
 * logged.
 */
package com.norterix.amo.ui.fragment;

import app.util.StringUtils;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.android.gms.common.util.CollectionUtils;
import com.norterix.amo.R;
import com.norterix.amo.model.UserManager;
import com.norterix.amo.model.gson.Gson_Result;
import com.norterix.amo.model.item.ModuleItem_PostMoment;
import com.norterix.amo.model.item.ResultUserPagePost;
import com.norterix.amo.model.retrofit.ReportApi;
import com.norterix.amo.model.retrofit.useage.UsageApiImplFun;
import com.norterix.amo.ui.activity.ActivityMomentEditor;
import com.norterix.amo.ui.activity.ActivityUserPage;
import com.norterix.amo.ui.activity.ActivityUserPostMore;
import com.prilelor.base.model.IModuleItem;

public class FragmentMomentUserPage extends MomentListFragment implements IModuleItem.ItemObserver {

    /**
     * User whose moments are loaded; read from the arguments in onCreate and replaceable through
     * setUid. A null value skips the ownership check on returned posts.
     */
    private String mUid;

    /**
     * True when mUid equals the signed-in user's id or the id from getFunId. It is only computed
     * in initViewBase when a non-blank background color argument was given, so it stays false
     * otherwise, including for newInstance(uid).
     */
    private boolean isSelf;

    public static final int TYPE_NONE = 0;
    private static final String ARGS_USER_ID = "args_user_id";
    private static final String ARGS_BG_COLOR = "args_bg_color";

    @Override
    public void onItemStarted(IModuleItem iModuleItem, IModuleItem.IWhichOperate iWhichOperate) {

    }

    @Override
    public void onItemProgress(IModuleItem iModuleItem, IModuleItem.IWhichOperate iWhichOperate, float v) {

    }

    @Override
    public void onItemOperated(IModuleItem iModuleItem, IModuleItem.IWhichOperate iWhichOperate) {
        // Skips the reload once the fragment is detached, since loadData touches views.
        if (!isAdded()) return;
        // Only a finished post-moment operation triggers a reload of page 1, so the new moment
        // appears in the list.
        if (iWhichOperate instanceof ModuleItem_PostMoment.WhichOperate_PostMomentOSS) {
            if (iWhichOperate.operate().equals("OperatePostMoment")) {
                loadData(1, "0");
            }
        }
    }

    @Override
    public void onItemError(IModuleItem iModuleItem, IModuleItem.IWhichOperate iWhichOperate, int i, String s) {
        // Any item error still ends the pending load through loadComplete.
        loadComplete();
    }


    private void initViewBase(View view) {
        initView(view);
        // The color argument only gates this block: the list always gets the same fixed
        // background, and isSelf is evaluated only here.
        if (getArguments() != null && !StringUtils.isBlank(getArguments().getString(ARGS_BG_COLOR))) {
            mRecyclerView.setBackgroundColor(Color.parseColor("#F5F7FA"));
            isSelf = mUid != null && (mUid.equals(UserManager.getInstance(getContext()).getUserId())
                    || mUid.equals(UserManager.getInstance(getContext()).getFunId()));
        }
    }

    public static FragmentMomentUserPage newInstance(String uid, String bgColor) {
        Bundle fragmentArgs = new Bundle();
        fragmentArgs.putString(ARGS_USER_ID, uid);
        fragmentArgs.putString(ARGS_BG_COLOR, bgColor);
        FragmentMomentUserPage fragment = new FragmentMomentUserPage();
        fragment.setArguments(fragmentArgs);
        return fragment;
    }

    public static FragmentMomentUserPage newInstance(String uid) {
        // Passes a null color, so initViewBase leaves isSelf false.
        return newInstance(uid, null);
    }


    @Override
    public void loadData(int pageId, String sessionId) {
        if (!isAdded()) return;

        // Page 1 restarts paging and shows the refresh spinner; other pages keep the current
        // mPageId.
        if (pageId == 1) {
            mPageId = 1;
            mSwipeRefreshLayout.setRefreshing(true);
        }

        // With no network the spinner is stopped and nothing is requested.
        if (!checkNetwork(mAdapterMomentList, "user_page_moment")) {
            mSwipeRefreshLayout.setRefreshing(false);
            return;
        }
        ReportApi.getPostListUserPage(4, mPageId, mUid).subscribe(result -> {
            loadComplete();
            if (result != null && result.data != null) {
                // 返回的动态不属于当前用户时忽略
                if (!CollectionUtils.isEmpty(result.data.apiPostList) && mUid != null && !mUid.equals(result.data.apiPostList.get(0).apiPostUser.uid)) {
                    return;
                }
                // A non-empty page hides the empty layout and leaves loading more enabled.
                if (result.data.apiPostList.size() > 0) {
                    mLayout.findViewById(R.id.layout_empty).setVisibility(View.GONE);
                    // Viewers of someone else's page report the first post's session with source
                    // 5, the same value stored in mFromTypeData.
                    if (!isSelf) {
                        // 上报数据智能匹配（画像）
                        if (StringUtils.isBlank(mUid)) {
                            FollowFragment.reportAIDataPullPost(result.data.apiPostList.get(0).sessionId, 5, UserManager.getInstance(getContext()).getUserId());
                        } else {
                            FollowFragment.reportAIDataPullPost(result.data.apiPostList.get(0).sessionId, 5, null);
                        }
                    }
                    // 是否有加载更多
                    hasMore = true;
                    if (mPageId == 1) {
                        mPostList.clear();
                        // 自己的主页，显示发动态入口
                        if (mHeadView.getChildCount() == 0) {
                            if (isSelf) {
                                View moment = View.inflate(getContext(), R.layout.layout_moment_publish_head, null);
                                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                                mHeadView.addView(moment, layoutParams);
                                moment.setOnClickListener(v -> {
                                    UsageApiImplFun.get().report(getContext(), "event_moment_publish_enter", "user_page_head");
                                    Intent intent = new Intent(getActivity(), ActivityMomentEditor.class);
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    startActivity(intent);
                                });
                            }
                        }
                        // Page 1 replaces the adapter contents; later pages append instead.
                        mAdapterMomentList.setDatas(result.data.apiPostList);
                        if (!isSelf) {
                            firstReportExposure();
                        }
                    } else {
                        mAdapterMomentList.addData(result.data.apiPostList);
                    }
                    // mPostList is only filled for other users' pages, so on the owner's page it
                    // stays empty and onResume reloads page 1 each time.
                    if (!isSelf) {
                        mPostList.addAll(result.data.apiPostList);
                    }
                } else {
                    // An empty first page clears the list and shows the empty layout, with the
                    // create button only for the owner; an empty later page just stops paging.
                    if (mPageId == 1) {
                        mPostList.clear();
                        mAdapterMomentList.clearData();

                        mLayout.findViewById(R.id.layout_empty).setVisibility(View.VISIBLE);
                        TextView createMoment = mLayout.findViewById(R.id.tv_create_moment);
                        if (isSelf) {
                            createMoment.setVisibility(View.VISIBLE);
                            createMoment.setOnClickListener(v -> {
                                UsageApiImplFun.get().report(getContext(), "event_moment_publish_enter", "user_page_empty");
                                Intent intent = new Intent(getActivity(), ActivityMomentEditor.class);
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(intent);
                            });
                        } else {
                            createMoment.setVisibility(View.GONE);
                        }
                    }

                    hasMore = false;
                }
                // Counts are pushed only to ActivityUserPostMore; under ActivityUserPage nothing
                // more is done.
                if (getActivity() instanceof ActivityUserPage) {
                    return;
                } else if (getActivity() instanceof ActivityUserPostMore) {
                    ActivityUserPostMore activity = (ActivityUserPostMore) getActivity();
                    activity.updateCounts(result.data.postCount, result.data.likeCount, result.data.momentCount);
                }
            } else {
                // A null result or null data ends paging without touching the list.
                hasMore = false;
            }
        }, e -> {
            // Errors leave the current list as it is and only end the load.
            e.printStackTrace();
            loadComplete();
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 6 triggers the no-argument loadData().
        if (resultCode == 6) {
            loadData();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mUid = getArguments().getString(ARGS_USER_ID);
        }
        // Source value 5, matching the value passed when reporting pulled posts.
        mFromTypeData = 5;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so layout params from the container are not applied to the
        // root.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.fragment_moment_user_page, null, false);
        initViewBase(view);

        return view;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The first resume, or any resume with no cached posts, loads page 1.
        if (mPostList.size() == 0) {
            loadData(1, "0");
        }
    }

    public void setUid(String uid) {
        // Changes only the id; nothing reloads until loadData is called.
        this.mUid = uid;
    }

}
