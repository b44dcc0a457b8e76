/*
 * Holds typed references to the views of the R.layout.J tree, a LinearLayout root with an icon, a
 * title, an avatar image, a LoadMoreRecyclerView and three included sub-layouts. bind walks eight
 * IDs in a fixed order; for the included ones it finds the child as a plain View and wraps it with
 * that sub-layout's own bind, GameView.bind for two and LoadingFooterBinding.bind for one, so the
 * nested bindings are built during this one. inflate builds the tree and then calls bind, and any
 * absent view ends the walk with a NullPointerException naming its ID.
 */
package app.ui.binding2;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.ui.binding.LoadingFooterBinding;

import com.norterix.amo.R;
import com.prilelor.elrorio.ui.base.view.LoadMoreRecyclerView;

/**
 * 分页加载列表界面视图绑定类，封装列表视图等界面组件的引用。
 */
public final class LoadMoreListBinding {
    /**
     * The view given to bind, cast to LinearLayout; getRoot returns it.
     */
    private final LinearLayout rootView;

    /** 页面展示的首要图标资源。 */
    public final ImageView icon;
    /**
     * Built by GameView.bind from the child with ID R.id.w2; footerBar wraps R.id.H6 the same way.
     */
    public final GameView headerBar;
    /** 页面展示的主体文本内容。 */
    public final TextView titleText;
    /** 页面中用于展示图片或头像的视觉视图。 */
    public final ImageView avatar;
    /**
     * Built by LoadingFooterBinding.bind from the child with ID R.id.D5.
     */
    public final LoadingFooterBinding emptyState;
    /** 支持分页加载更多内容的列表容器。 */
    public final LoadMoreRecyclerView loadMoreList;
    public final GameView footerBar;
    /**
     * Looked up by R.id.Ya, the last ID checked in bind.
     */
    public final LinearLayout contentContainer;

    /**
     * Called only from bind once all eight lookups succeeded, so no field is null.
     */
    private LoadMoreListBinding(LinearLayout rootView, ImageView icon, GameView headerBar, TextView titleText, ImageView avatar, LoadingFooterBinding emptyState, LoadMoreRecyclerView loadMoreList, GameView footerBar, LinearLayout contentContainer) {
        this.rootView = rootView;
        this.icon = icon;
        this.headerBar = headerBar;
        this.titleText = titleText;
        this.avatar = avatar;
        this.emptyState = emptyState;
        this.loadMoreList = loadMoreList;
        this.footerBar = footerBar;
        this.contentContainer = contentContainer;
    }

    /**
     * 按 ID 查找布局中的子视图并创建绑定；缺少必需视图时抛出 NullPointerException。
     */
    public static LoadMoreListBinding bind(View rootView) {
        // Tracks the ID being looked up, so the exception can report the first view that was not
        // found.
        int id;
        missingId:
        {
            id = R.id.G;
            ImageView icon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (icon != null) {
                id = R.id.w2;
                // Found as a plain View because only the GameView wrapper built from it is stored
                // in the binding.
                View headerBar = ViewBindings.findChildViewById(rootView, id);
                if (headerBar != null) {
                    GameView headerBar2 = GameView.bind(headerBar);
                    id = R.id.u4;
                    TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
                    if (titleText != null) {
                        id = R.id.N4;
                        ImageView avatar = (ImageView) ViewBindings.findChildViewById(rootView, id);
                        if (avatar != null) {
                            id = R.id.D5;
                            View emptyState = ViewBindings.findChildViewById(rootView, id);
                            if (emptyState != null) {
                                LoadingFooterBinding emptyState2 = LoadingFooterBinding.bind(emptyState);
                                id = R.id.W5;
                                // MessageListBinding casts the same ID R.id.W5 to
                                // MessageRecyclerView; this cast relies on this layout holding a
                                // LoadMoreRecyclerView under it.
                                LoadMoreRecyclerView loadMoreList = (LoadMoreRecyclerView) ViewBindings.findChildViewById(rootView, id);
                                if (loadMoreList != null) {
                                    id = R.id.H6;
                                    View footerBar = ViewBindings.findChildViewById(rootView, id);
                                    if (footerBar != null) {
                                        GameView footerBar2 = GameView.bind(footerBar);
                                        id = R.id.Ya;
                                        LinearLayout contentContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                                        if (contentContainer != null) {
                                            return new LoadMoreListBinding((LinearLayout) rootView, icon, headerBar2, titleText, avatar, emptyState2, loadMoreList, footerBar2, contentContainer);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Reached only after a null lookup. Example: if R.id.D5 is absent, id still holds
            // R.id.D5, the wrapped lookups after it never run, and the message ends with its
            // resource name.
            break missingId;
        }
        String missingId2 = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId2));
    }

    /**
     * No parent is given, so the root is neither attached nor given layout parameters from a
     * container.
     */
    public static LoadMoreListBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent is passed with false so it only supplies layout parameters; when attachToParent is
     * true, parent must be non-null and the root is added before bind checks its children.
     */
    public static LoadMoreListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.J, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public LinearLayout getRoot() {
        return rootView;
    }
}
