/*
 * Holds typed references to the views of the R.layout.P tree, a LinearLayout root with an icon,
 * containers, a RecyclerView, text views, a PagerSlidingTabStrip, an RtlViewPager and three
 * included sub-layouts. bind checks twelve IDs in a fixed order. For R.id.m9, R.id.n9 and R.id.o9
 * it finds the child as a plain View and wraps it with GameView.bind, SearchInputBinding.bind and
 * ComposeBarBinding.bind, so those nested bindings exist before the later IDs are checked. The
 * first absent ID stops the walk with a NullPointerException naming it, and inflate builds the
 * tree and then calls bind.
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
import com.prilelor.elrorio.ui.base.view.PagerSlidingTabStrip;
import com.prilelor.elrorio.ui.base.view.rtlviewpager.RtlViewPager;
import com.prilelor.uikit.textview.RobotoMediumTextView;
import com.prilelor.uikit.textview.RobotoRegularTextView;

/**
 * 标签分页和列表界面视图绑定类，汇集分页容器控件等视图引用。
 */
public final class TabPagerBinding {
    /**
     * The view given to bind, cast to LinearLayout and returned by getRoot.
     */
    private final LinearLayout rootView;

    /** 页面展示的首要图标资源。 */
    public final ImageView icon;
    /** 承载顶部信息或筛选入口的区域视图。 */
    public final RelativeLayout headerContainer;
    /** 承载标签导航项的容器视图。 */
    public final LinearLayout tabContainer;
    /**
     * Built by GameView.bind from the child with ID R.id.m9.
     */
    public final GameView headerBar;
    /**
     * Built by SearchInputBinding.bind from R.id.n9; RecyclerListBinding wraps that same ID with
     * InputRowBinding.bind.
     */
    public final SearchInputBinding toolbar;
    /**
     * Built by ComposeBarBinding.bind from the child with ID R.id.o9.
     */
    public final ComposeBarBinding bottomBar;
    /** 内容区域的列表或网格展示视图。 */
    public final RecyclerView recyclerView;
    /**
     * Bound from R.id.r9, checked right after the RecyclerView at R.id.q9.
     */
    public final LinearLayout listContainer;
    /**
     * Bound from R.id.w9, the ID RecyclerListBinding also uses for its emptyText.
     */
    public final RobotoRegularTextView emptyText;
    /** 驱动页面分页内容切换的分页控件。 */
    public final PagerSlidingTabStrip tabStrip;
    /** 展示标题或指标数值的文本控件。 */
    public final RobotoMediumTextView titleText;
    /** 承载标签内容分页的容器控件。 */
    public final RtlViewPager viewPager;

    /**
     * Private and called only from bind after all twelve lookups succeeded; parameter order
     * matches field order, so a new view must be added in both places at the same position.
     */
    private TabPagerBinding(LinearLayout rootView, ImageView icon, RelativeLayout headerContainer, LinearLayout tabContainer, GameView headerBar, SearchInputBinding toolbar, ComposeBarBinding bottomBar, RecyclerView recyclerView, LinearLayout listContainer, RobotoRegularTextView emptyText, PagerSlidingTabStrip tabStrip, RobotoMediumTextView titleText, RtlViewPager viewPager) {
        this.rootView = rootView;
        this.icon = icon;
        this.headerContainer = headerContainer;
        this.tabContainer = tabContainer;
        this.headerBar = headerBar;
        this.toolbar = toolbar;
        this.bottomBar = bottomBar;
        this.recyclerView = recyclerView;
        this.listContainer = listContainer;
        this.emptyText = emptyText;
        this.tabStrip = tabStrip;
        this.titleText = titleText;
        this.viewPager = viewPager;
    }

    /**
     * 按 ID 查找布局中的子视图并创建绑定；缺少必需视图时抛出 NullPointerException。
     */
    public static TabPagerBinding bind(View rootView) {
        // Holds the ID being looked up; after a null result it stays at the missing view's ID for
        // the message.
        int id;
        missingId:
        {
            id = R.id.G;
            ImageView icon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (icon != null) {
                // R.id.l4 and R.id.O5 follow the same order as in RecyclerListBinding, but R.id.O5
                // is stored here as tabContainer.
                id = R.id.l4;
                RelativeLayout headerContainer = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
                if (headerContainer != null) {
                    id = R.id.O5;
                    LinearLayout tabContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                    if (tabContainer != null) {
                        id = R.id.m9;
                        View headerBar = ViewBindings.findChildViewById(rootView, id);
                        if (headerBar != null) {
                            GameView headerBar2 = GameView.bind(headerBar);
                            id = R.id.n9;
                            // Found as a plain View because only the SearchInputBinding built from
                            // it is kept.
                            View toolbar = ViewBindings.findChildViewById(rootView, id);
                            if (toolbar != null) {
                                SearchInputBinding toolbar2 = SearchInputBinding.bind(toolbar);
                                id = R.id.o9;
                                View bottomBar = ViewBindings.findChildViewById(rootView, id);
                                if (bottomBar != null) {
                                    ComposeBarBinding bottomBar2 = ComposeBarBinding.bind(bottomBar);
                                    id = R.id.q9;
                                    RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
                                    if (recyclerView != null) {
                                        id = R.id.r9;
                                        LinearLayout listContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                                        if (listContainer != null) {
                                            id = R.id.w9;
                                            RobotoRegularTextView emptyText = (RobotoRegularTextView) ViewBindings.findChildViewById(rootView, id);
                                            if (emptyText != null) {
                                                id = R.id.Ea;
                                                // The PagerSlidingTabStrip and the RtlViewPager are
                                                // bound as separate fields; nothing in this class
                                                // connects the two.
                                                PagerSlidingTabStrip tabStrip = (PagerSlidingTabStrip) ViewBindings.findChildViewById(rootView, id);
                                                if (tabStrip != null) {
                                                    id = R.id.Xa;
                                                    RobotoMediumTextView titleText = (RobotoMediumTextView) ViewBindings.findChildViewById(rootView, id);
                                                    if (titleText != null) {
                                                        id = R.id.Sb;
                                                        RtlViewPager viewPager = (RtlViewPager) ViewBindings.findChildViewById(rootView, id);
                                                        if (viewPager != null) {
                                                            // Throws ClassCastException if the root is not a
                                                            // LinearLayout.
                                                            return new TabPagerBinding((LinearLayout) rootView, icon, headerContainer, tabContainer, headerBar2, toolbar2, bottomBar2, recyclerView, listContainer, emptyText, tabStrip, titleText, viewPager);
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Reached only when a lookup returned null. Example: if every ID through R.id.Ea
            // resolves but R.id.Xa does not, the three nested bindings have already been built and
            // the message names R.id.Xa.
            break missingId;
        }
        String missingId2 = rootView.getResources().getResourceName(id);
        // concat builds the message from the resource name of the ID left in id.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId2));
    }

    /**
     * Inflates with no parent, so the root is not attached and gets no container layout
     * parameters.
     */
    public static TabPagerBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static TabPagerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // false keeps the inflater from attaching; parent only supplies layout parameters and must
        // be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.P, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Returns the root cast in bind, the same view that inflate may have added to parent.
     */
    public LinearLayout getRoot() {
        return rootView;
    }
}
