/*
 * Wraps an inflated header layout in an object that holds typed references to fourteen child views
 * plus a nested footer binding, so callers reach them without repeated lookups. Both inflate
 * overloads end in bind, which searches beneath the root for each required id in a fixed order and
 * stops at the first one it cannot find. A missing view aborts the whole bind with a
 * NullPointerException naming that id, so every view reference in a returned binding is non-null.
 * The footer is found as a plain view and handed to LoadingFooterBinding.bind, which turns it into
 * its own binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.prilelor.uikit.textview.RobotoBoldTextView;
import com.prilelor.uikit.textview.RobotoRegularTextView;

import res.LayoutIds;
import app.res.ResourceIds;

public final class AnimatedHeaderBinding {
    /**
     * The same view that was passed to bind, cast to RelativeLayout; it is exposed only through
     * getRoot.
     */
    private final RelativeLayout root;

    public final ImageView imageOne;

    public final ImageView imageTwo;

    public final RobotoRegularTextView textOne;

    public final LottieAnimationView animationView;

    public final ImageView imageThree;

    /**
     * Looked up by ResourceIds.animationContainer, not by an id matching the field name.
     */
    public final RelativeLayout containerLayout;

    public final LinearLayout layoutOne;

    public final LinearLayout layoutTwo;

    public final RobotoRegularTextView textTwo;

    public final LinearLayout layoutThree;

    public final RobotoBoldTextView boldTextOne;

    public final ImageView imageFour;

    public final RobotoRegularTextView textThree;

    /**
     * Bound from ResourceIds.titleText; the field name and the id differ, so search by the id when
     * tracing this view in the layout.
     */
    public final RobotoBoldTextView boldTextTwo;

    /**
     * A nested binding over the child with id bottomFooter, giving access to that included
     * layout's own children.
     */
    public final LoadingFooterBinding includedFooter;

    private AnimatedHeaderBinding(RelativeLayout root, ImageView imageOne, ImageView imageTwo,
            RobotoRegularTextView textOne, LottieAnimationView animationView, ImageView imageThree,
            RelativeLayout containerLayout, LinearLayout layoutOne, LinearLayout layoutTwo,
            RobotoRegularTextView textTwo, LinearLayout layoutThree, RobotoBoldTextView boldTextOne,
            ImageView imageFour, RobotoRegularTextView textThree, RobotoBoldTextView boldTextTwo,
            LoadingFooterBinding includedFooter) {
        this.root = root;
        this.imageOne = imageOne;
        this.imageTwo = imageTwo;
        this.textOne = textOne;
        this.animationView = animationView;
        this.imageThree = imageThree;
        this.containerLayout = containerLayout;
        this.layoutOne = layoutOne;
        this.layoutTwo = layoutTwo;
        this.textTwo = textTwo;
        this.layoutThree = layoutThree;
        this.boldTextOne = boldTextOne;
        this.imageFour = imageFour;
        this.textThree = textThree;
        this.boldTextTwo = boldTextTwo;
        this.includedFooter = includedFooter;
    }

    public RelativeLayout getRoot() {
        return root;
    }

    /**
     * With no parent, the inflater ignores the root's layout_ attributes and the root is left
     * detached; the caller must add it to a container before it can be shown.
     */
    public static AnimatedHeaderBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static AnimatedHeaderBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater build the root's layout params
        // from the parent while deferring the attach; if attachToParent is true, parent must be
        // non-null or addView throws a NullPointerException.
        View root = inflater.inflate(LayoutIds.animatedHeader, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Works on any root whose subtree holds these ids, such as one inflated elsewhere; rootView
     * must be a RelativeLayout, or the final cast throws a ClassCastException.
     */
    public static AnimatedHeaderBinding bind(View rootView) {
        int id;
        // Each failed lookup breaks out of this block to the throw below and skips the
        // constructor; reaching the return means every lookup succeeded.
        missingId: {
            // id is set before each lookup so that, on a break, it still holds the id that was not
            // found; for example, a missing textOne leaves id at ResourceIds.textOne for the error
            // message.
            id = ResourceIds.imageOne;
            ImageView imageOne = ViewBindings.findChildViewById(rootView, id);
            if (imageOne == null) {
                break missingId;
            }

            id = ResourceIds.imageTwo;
            ImageView imageTwo = ViewBindings.findChildViewById(rootView, id);
            if (imageTwo == null) {
                break missingId;
            }

            id = ResourceIds.textOne;
            RobotoRegularTextView textOne = ViewBindings.findChildViewById(rootView, id);
            if (textOne == null) {
                break missingId;
            }

            id = ResourceIds.animationView;
            LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
            if (animationView == null) {
                break missingId;
            }

            id = ResourceIds.imageThree;
            ImageView imageThree = ViewBindings.findChildViewById(rootView, id);
            if (imageThree == null) {
                break missingId;
            }

            id = ResourceIds.animationContainer;
            RelativeLayout containerLayout = ViewBindings.findChildViewById(rootView, id);
            if (containerLayout == null) {
                break missingId;
            }

            id = ResourceIds.layoutOne;
            LinearLayout layoutOne = ViewBindings.findChildViewById(rootView, id);
            if (layoutOne == null) {
                break missingId;
            }

            id = ResourceIds.layoutTwo;
            LinearLayout layoutTwo = ViewBindings.findChildViewById(rootView, id);
            if (layoutTwo == null) {
                break missingId;
            }

            id = ResourceIds.textTwo;
            RobotoRegularTextView textTwo = ViewBindings.findChildViewById(rootView, id);
            if (textTwo == null) {
                break missingId;
            }

            id = ResourceIds.layoutThree;
            LinearLayout layoutThree = ViewBindings.findChildViewById(rootView, id);
            if (layoutThree == null) {
                break missingId;
            }

            id = ResourceIds.boldTextOne;
            RobotoBoldTextView boldTextOne = ViewBindings.findChildViewById(rootView, id);
            if (boldTextOne == null) {
                break missingId;
            }

            id = ResourceIds.imageFour;
            ImageView imageFour = ViewBindings.findChildViewById(rootView, id);
            if (imageFour == null) {
                break missingId;
            }

            id = ResourceIds.textThree;
            RobotoRegularTextView textThree = ViewBindings.findChildViewById(rootView, id);
            if (textThree == null) {
                break missingId;
            }

            id = ResourceIds.titleText;
            RobotoBoldTextView boldTextTwo = ViewBindings.findChildViewById(rootView, id);
            if (boldTextTwo == null) {
                break missingId;
            }

            id = ResourceIds.bottomFooter;
            View includedFooter = ViewBindings.findChildViewById(rootView, id);
            if (includedFooter == null) {
                break missingId;
            }
            // Reached only once the footer view exists; its inner views are resolved by
            // LoadingFooterBinding.bind rather than here.
            LoadingFooterBinding binding_includedFooter = LoadingFooterBinding.bind(includedFooter);

            return new AnimatedHeaderBinding((RelativeLayout) rootView, imageOne, imageTwo, textOne,
                    animationView, imageThree, containerLayout, layoutOne, layoutTwo, textTwo,
                    layoutThree, boldTextOne, imageFour, textThree, boldTextTwo,
                    binding_includedFooter);
        }
        // Converts the failed id into its resource name, so the exception shows a readable name
        // instead of a raw integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
