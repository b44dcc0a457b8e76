/*
 * Binds the section layout: inflate inflates LayoutIds.section and passes the root to bind. bind
 * finds a header, a content area, an included loading footer and a description text. The footer is
 * wrapped in its own LoadingFooterBinding so callers reach its views through includedItem. If any
 * required view is missing, bind throws and names the first missing id in lookup order.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.prilelor.uikit.textview.RobotoRegularTextView;

import app.res.LayoutIds;
import app.res.ResourceIds;
import androidx.viewbinding.ViewBindings;

public final class SectionBinding {

    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout headerLayout;

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final LoadingFooterBinding includedItem;

    @NonNull
    public final RobotoRegularTextView descriptionText;

    private SectionBinding(
            @NonNull LinearLayout rootView,
            @NonNull LinearLayout headerLayout,
            @NonNull LinearLayout contentLayout,
            @NonNull LoadingFooterBinding includedItem,
            @NonNull RobotoRegularTextView descriptionText) {
        this.rootView = rootView;
        this.headerLayout = headerLayout;
        this.contentLayout = contentLayout;
        this.includedItem = includedItem;
        this.descriptionText = descriptionText;
    }

    @NonNull
    public LinearLayout getRootView() {
        return rootView;
    }

    @NonNull
    public static SectionBinding inflate(@NonNull LayoutInflater inflater) {
        // The one-argument form inflates with no parent and no attachment, so the root gets no
        // layout params from a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SectionBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent, when present, supplies layout params only. Attachment is done by the addView
        // below, which needs a non-null parent whenever attachToParent is true.
        View root = inflater.inflate(LayoutIds.section, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SectionBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Here section_header is bound directly as a LinearLayout. ListItemBinding2 uses the
            // same id for an included layout that it wraps in BadgeItemBinding.
            id = ResourceIds.section_header;
            LinearLayout headerLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (headerLayout == null) {
                break missingId;
            }

            id = ResourceIds.section_content;
            LinearLayout contentLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = ResourceIds.loading_footer;
            // The included footer is first checked as a plain View. Only a found view is passed to
            // LoadingFooterBinding.bind, which then checks the footer's own required children.
            View includedItem_ = ViewBindings.findChildViewById(rootView, id);
            if (includedItem_ == null) {
                break missingId;
            }
            LoadingFooterBinding includedItem = LoadingFooterBinding.bind(includedItem_);

            id = ResourceIds.description_text;
            RobotoRegularTextView descriptionText = (RobotoRegularTextView) ViewBindings.findChildViewById(rootView, id);
            if (descriptionText == null) {
                break missingId;
            }

            // The root is cast to LinearLayout last, after every child lookup has succeeded.
            return new SectionBinding((LinearLayout) rootView, headerLayout, contentLayout,
                    includedItem, descriptionText);
        }

        // Missing ID handling
        String resourceName = rootView.getResources().getResourceName(id);
        // For example, if description_text is missing, the three earlier lookups and the footer's
        // nested bind succeed, and this message names description_text.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
