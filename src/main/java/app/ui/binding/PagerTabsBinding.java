/*
 * Binds six child views of a tabbed pager layout, rooted at a RelativeLayout, to public final
 * fields: three RelativeLayout sections, a LinearLayout, a PagerSlidingTabStrip and an
 * RtlViewPager. The two inflate overloads build the layout and hand the root to bind, which checks
 * the children in a fixed order and throws on the first one that is absent. getRoot returns the
 * root so the caller can place it in a view hierarchy.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.prilelor.elrorio.ui.base.view.PagerSlidingTabStrip;
import com.prilelor.elrorio.ui.base.view.rtlviewpager.RtlViewPager;
import app.res.ResourceIds;
import app.res.ResourceIds2;

public final class PagerTabsBinding {
  private final RelativeLayout rootView;

  public final RelativeLayout header;

  public final LinearLayout contentLayout;

  public final RelativeLayout bottomBar;

  public final PagerSlidingTabStrip tabStrip;

  public final RelativeLayout overlay;

  public final RtlViewPager viewPager;

  private PagerTabsBinding(RelativeLayout rootView, RelativeLayout header,
      LinearLayout contentLayout, RelativeLayout bottomBar, PagerSlidingTabStrip tabStrip,
      RelativeLayout overlay, RtlViewPager viewPager) {
    this.rootView = rootView;
    this.header = header;
    this.contentLayout = contentLayout;
    this.bottomBar = bottomBar;
    this.tabStrip = tabStrip;
    this.overlay = overlay;
    this.viewPager = viewPager;
  }

  /**
   * Returns the view bind received, so the caller gets the inflated root itself.
   */
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root gets no parent-derived layout params and is left detached.
   */
  public static PagerTabsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static PagerTabsBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToParent false here means the parent only supplies layout params; the addView below
    // does the attaching, and it throws when parent is null.
    View root = inflater.inflate(ResourceIds2.pagerTabs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PagerTabsBinding bind(View rootView) {
    // Looks up each child view in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // Each lookup searches only under rootView, so the same id constant can refer to a view of
      // another class in a different layout without clashing here.
      id = ResourceIds.header;
      RelativeLayout header = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = ResourceIds.contentLayout;
      LinearLayout contentLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = ResourceIds.bottomBar;
      RelativeLayout bottomBar = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (bottomBar == null) {
        break missingId;
      }

      id = ResourceIds.tabStrip;
      // The tab strip and the pager are found separately, and nothing in this class links them to
      // each other.
      PagerSlidingTabStrip tabStrip = (PagerSlidingTabStrip) ViewBindings.findChildViewById(rootView, id);
      if (tabStrip == null) {
        break missingId;
      }

      id = ResourceIds.overlay;
      RelativeLayout overlay = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (overlay == null) {
        break missingId;
      }

      id = ResourceIds.viewPager;
      RtlViewPager viewPager = (RtlViewPager) ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root is cast only after every child is found, so a root that is not a RelativeLayout
      // throws ClassCastException rather than the missing-view exception.
      return new PagerTabsBinding((RelativeLayout) rootView, header, contentLayout, bottomBar, tabStrip, overlay, viewPager);
    }
    // id is the last identifier tried, which is the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
