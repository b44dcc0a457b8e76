/*
 * Holds typed references to the views of the R.layout.F tree, a LinearLayout root with an icon, a
 * RecyclerView, two containers, two text views and two included sub-layouts. bind checks eight IDs
 * in a fixed order, wrapping R.id.m9 with GameView.bind and R.id.n9 with InputRowBinding.bind, and
 * throws a NullPointerException naming the first absent ID. inflate builds the tree and then calls
 * bind. Most of the IDs are also checked by TabPagerBinding, though some map to different roles
 * there.
 */
package app.ui.binding2;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.norterix.amo.R;
import com.prilelor.uikit.textview.RobotoMediumTextView;
import com.prilelor.uikit.textview.RobotoRegularTextView;

/**
 * 列表界面视图绑定类，封装列表控件等界面组件的引用。
 */
public final class RecyclerListBinding {
    /**
     * The view passed to bind, cast to LinearLayout; getRoot returns it.
     */
    private final LinearLayout rootView;

    /** 页面展示的首要图标资源。 */
    public final ImageView icon;
    /** 内容区域的列表或网格展示视图。 */
    public final RecyclerView recyclerView;
    /** 承载顶部信息或筛选入口的区域视图。 */
    public final RelativeLayout headerContainer;
    /**
     * Bound from R.id.O5, which TabPagerBinding stores as its tabContainer.
     */
    public final LinearLayout listContainer;
    /**
     * Built by GameView.bind from the child with ID R.id.m9.
     */
    public final GameView headerBar;
    /**
     * Built by InputRowBinding.bind from the child with ID R.id.n9; TabPagerBinding wraps that
     * same ID with SearchInputBinding.bind.
     */
    public final InputRowBinding footerBar;
    /**
     * Bound from R.id.w9, as in TabPagerBinding.
     */
    public final RobotoRegularTextView emptyText;
    /** 展示标题或指标数值的文本控件。 */
    public final RobotoMediumTextView titleText;

    /**
     * Only bind calls this, once all eight lookups returned views, so no field is null.
     */
    private RecyclerListBinding(LinearLayout rootView, ImageView icon, RecyclerView recyclerView, RelativeLayout headerContainer, LinearLayout listContainer, GameView headerBar, InputRowBinding footerBar, RobotoRegularTextView emptyText, RobotoMediumTextView titleText) {
        this.rootView = rootView;
        this.icon = icon;
        this.recyclerView = recyclerView;
        this.headerContainer = headerContainer;
        this.listContainer = listContainer;
        this.headerBar = headerBar;
        this.footerBar = footerBar;
        this.emptyText = emptyText;
        this.titleText = titleText;
    }

    /**
     * 按 ID 查找布局中的子视图并创建绑定；缺少必需视图时抛出 NullPointerException。
     */
    public static RecyclerListBinding bind(View rootView) {
        // Set before each lookup, so a failed lookup leaves it holding the missing ID.
        int id;
        missingId:
        {
            id = R.id.G;
            ImageView icon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (icon != null) {
                // Looked up right after the icon; if it is absent, none of the later IDs are
                // checked.
                id = R.id.p1;
                RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
                if (recyclerView != null) {
                    id = R.id.l4;
                    RelativeLayout headerContainer = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
                    if (headerContainer != null) {
                        id = R.id.O5;
                        LinearLayout listContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                        if (listContainer != null) {
                            id = R.id.m9;
                            View headerBar = ViewBindings.findChildViewById(rootView, id);
                            if (headerBar != null) {
                                GameView headerBar2 = GameView.bind(headerBar);
                                id = R.id.n9;
                                View footerBar = ViewBindings.findChildViewById(rootView, id);
                                if (footerBar != null) {
                                    // The wrapper is built before R.id.w9 is checked, so any
                                    // failure in InputRowBinding.bind comes before the remaining
                                    // lookups.
                                    InputRowBinding footerBinding = InputRowBinding.bind(footerBar);
                                    id = R.id.w9;
                                    RobotoRegularTextView emptyText = (RobotoRegularTextView) ViewBindings.findChildViewById(rootView, id);
                                    if (emptyText != null) {
                                        id = R.id.Xa;
                                        // R.id.Xa is cast to RobotoMediumTextView here, while the
                                        // password bindings cast the same ID to TextView.
                                        RobotoMediumTextView titleText = (RobotoMediumTextView) ViewBindings.findChildViewById(rootView, id);
                                        if (titleText != null) {
                                            // Throws ClassCastException if the root is not a
                                            // LinearLayout.
                                            return new RecyclerListBinding((LinearLayout) rootView, icon, recyclerView, headerContainer, listContainer, headerBar2, footerBinding, emptyText, titleText);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Reached only after a null lookup. Example: a tree lacking R.id.l4 arrives here with
            // id equal to R.id.l4, and the remaining five IDs are never checked.
            break missingId;
        }
        String missingId2 = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId2));
    }

    /**
     * Passes no parent, so the root is neither attached nor given layout parameters from a
     * container.
     */
    public static RecyclerListBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater always gets false; parent only supplies layout parameters, and it must be
     * non-null when attachToParent is true because addView is called on it.
     */
    public static RecyclerListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.F, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public LinearLayout getRoot() {
        return rootView;
    }
}
