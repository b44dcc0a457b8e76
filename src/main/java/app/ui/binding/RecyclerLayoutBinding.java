/*
 * Binds the views of the recycler layout to typed final fields, including a RecyclerView and an
 * included header that gets its own nested binding. inflate builds ResourceLayouts.recyclerLayout,
 * attaches it to a parent only on request, and passes the root to bind. bind looks up six children
 * in a fixed order, and wraps the header view in IncludedItemBinding before it continues. It
 * constructs the instance only when all lookups succeed; a missing view raises a
 * NullPointerException naming its id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.prilelor.uikit.textview.RobotoMediumTextView;

import app.res.ResourceIds;
import res.ResourceLayouts;

public final class RecyclerLayoutBinding {
    @NonNull
    public final ImageView icon;

    /**
     * Wraps the included header layout. Its inner views are reached through this nested binding,
     * not through fields here.
     */
    @NonNull
    public final IncludedItemBinding header;

    @NonNull
    public final RobotoMediumTextView subtitle;

    /**
     * bind looks this field up under the titleText id, and subtitle uses subtitleText.
     */
    @NonNull
    public final RobotoMediumTextView title;

    @NonNull
    public final LinearLayout container;

    @NonNull
    public final RecyclerView list;

    /**
     * bind enforces by cast that the root is a RelativeLayout.
     */
    private final RelativeLayout rootView;

    private RecyclerLayoutBinding(@NonNull RelativeLayout rootView, @NonNull ImageView icon, @NonNull RecyclerView list, @NonNull RobotoMediumTextView title, @NonNull IncludedItemBinding header, @NonNull RobotoMediumTextView subtitle, @NonNull LinearLayout container) {
        this.rootView = rootView;
        this.icon = icon;
        this.list = list;
        this.title = title;
        this.header = header;
        this.subtitle = subtitle;
        this.container = container;
    }

    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RecyclerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Overload with no parent: the view is inflated without parent layout params and is not
        // attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RecyclerLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches by itself, so when attachToParent is true, parent must be
        // non-null for addView to succeed.
        View root = inflater.inflate(ResourceLayouts.recyclerLayout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RecyclerLayoutBinding bind(@NonNull View rootView) {
        int id;
        // Any missing view breaks out to the error below.
        missingId:
        {
            id = ResourceIds.icon;
            ImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            id = ResourceIds.recyclerView;
            RecyclerView list = ViewBindings.findChildViewById(rootView, id);
            if (list == null) {
                break missingId;
            }

            id = ResourceIds.titleText;
            RobotoMediumTextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = ResourceIds.headerLayout;
            // The header is first found as a plain View, so a missing include reports this id
            // through the usual error. Only after that check is it passed to the nested bind.
            View header = ViewBindings.findChildViewById(rootView, id);
            if (header == null) {
                break missingId;
            }
            // The nested bind runs inside this block but outside its null checks. Any exception it
            // throws goes straight to the caller instead of producing the missing-id message
            // below, and the subtitle and container lookups never run.
            IncludedItemBinding binding_header = IncludedItemBinding.bind(header);

            id = ResourceIds.subtitleText;
            RobotoMediumTextView subtitle = ViewBindings.findChildViewById(rootView, id);
            if (subtitle == null) {
                break missingId;
            }

            id = ResourceIds.container;
            LinearLayout container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }

            // Reached only after all six lookups. The cast throws ClassCastException if the root
            // is not a RelativeLayout.
            return new RecyclerLayoutBinding((RelativeLayout) rootView, icon, list, title, binding_header, subtitle, container);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
