/*
 * Holds typed references to the views of the R.layout.k tree, a RelativeLayout root with text
 * views, an image, a CommonProcessView, an untyped container view and two included sub-layouts.
 * bind checks eight IDs in a fixed order, wrapping the child at R.id.v5 with
 * RoomPreviewTopBinding.bind and the one at R.id.w5 with RoomPreviewMicBinding.bind. It throws a
 * NullPointerException naming the first absent ID, and inflate builds the tree and then calls
 * bind.
 */
package app.ui.binding2;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;


import com.norterix.amo.R;
import com.prilelor.elrorio.ui.view.common.CommonProcessView;
import com.prilelor.uikit.textview.RobotoMediumTextView;

/**
 * 进度视图界面视图绑定类，封装布局中的界面组件引用。
 */
public final class ProgressViewBinding {
    /**
     * The root given to bind, cast to RelativeLayout instead of the LinearLayout used by the
     * sibling bindings.
     */
    private final RelativeLayout rootView;

    /** 页面展示的主体文本内容。 */
    public final RobotoMediumTextView titleText;
    /** 页面展示的首要图标资源。 */
    public final ImageView icon;
    /**
     * Bound from R.id.V3 as a plain View with no cast, so any widget type is accepted there.
     */
    public final View container;
    public final CommonProcessView progressView;
    public final RobotoMediumTextView subtitle;
    public final RelativeLayout contentLayout;
    /**
     * Built by RoomPreviewTopBinding.bind from the child with ID R.id.v5.
     */
    public final RoomPreviewTopBinding headerBinding;
    /**
     * Built by RoomPreviewMicBinding.bind from the child with ID R.id.w5.
     */
    public final RoomPreviewMicBinding footerBinding;

    /**
     * Parameter order differs from field order: headerBinding and footerBinding come before
     * subtitle, and progressView is last. The call in bind must follow this parameter order, not
     * the order of the fields.
     */
    private ProgressViewBinding(RelativeLayout rootView, RobotoMediumTextView titleText, ImageView icon, View container, RoomPreviewTopBinding headerBinding, RoomPreviewMicBinding footerBinding, RobotoMediumTextView subtitle, RelativeLayout contentLayout, CommonProcessView progressView) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.icon = icon;
        this.container = container;
        this.progressView = progressView;
        this.subtitle = subtitle;
        this.contentLayout = contentLayout;
        this.headerBinding = headerBinding;
        this.footerBinding = footerBinding;
    }

    /**
     * 按 ID 查找布局中的子视图并创建绑定；缺少必需视图时抛出 NullPointerException。
     */
    public static ProgressViewBinding bind(View rootView) {
        // Holds the ID of the lookup in progress; after a null result it names the view that was
        // not found.
        int id;
        missingId:
        {
            id = R.id.G;
            // Here R.id.G is cast to RobotoMediumTextView, while the sibling bindings cast the
            // same ID to ImageView; the cast depends on this layout's contents.
            RobotoMediumTextView titleText = (RobotoMediumTextView) ViewBindings.findChildViewById(rootView, id);
            if (titleText != null) {
                id = R.id.H;
                ImageView icon = (ImageView) ViewBindings.findChildViewById(rootView, id);
                if (icon != null) {
                    id = R.id.V3;
                    View container = ViewBindings.findChildViewById(rootView, id);
                    if (container != null) {
                        id = R.id.v5;
                        View headerBinding = ViewBindings.findChildViewById(rootView, id);
                        if (headerBinding != null) {
                            RoomPreviewTopBinding headerBinding2 = RoomPreviewTopBinding.bind(headerBinding);
                            id = R.id.w5;
                            View footerBinding = ViewBindings.findChildViewById(rootView, id);
                            if (footerBinding != null) {
                                RoomPreviewMicBinding footerBinding2 = RoomPreviewMicBinding.bind(footerBinding);
                                id = R.id.ra;
                                RobotoMediumTextView subtitle = (RobotoMediumTextView) ViewBindings.findChildViewById(rootView, id);
                                if (subtitle != null) {
                                    id = R.id.pb;
                                    RelativeLayout contentLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
                                    if (contentLayout != null) {
                                        id = R.id.qb;
                                        CommonProcessView progressView = (CommonProcessView) ViewBindings.findChildViewById(rootView, id);
                                        if (progressView != null) {
                                            // Throws ClassCastException if the root is not a
                                            // RelativeLayout.
                                            return new ProgressViewBinding((RelativeLayout) rootView, titleText, icon, container, headerBinding2, footerBinding2, subtitle, contentLayout, progressView);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Reached only when a lookup returned null. Example: if R.id.w5 is absent, the top
            // sub-layout has already been bound and the message names R.id.w5.
            break missingId;
        }
        String missingId2 = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId2));
    }

    /**
     * No parent is used, so the root is not attached and gets no container layout parameters.
     */
    public static ProgressViewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ProgressViewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches; parent only supplies layout parameters and must be non-null
        // when attachToParent is true.
        View root = inflater.inflate(R.layout.k, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public RelativeLayout getRoot() {
        return rootView;
    }
}
