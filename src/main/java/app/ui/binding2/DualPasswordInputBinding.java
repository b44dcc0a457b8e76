/*
 * Holds typed references to the views of the R.layout.K tree, a LinearLayout root with two
 * CustomizePasEditText inputs, styled text views and an action area. A caller gets an instance
 * from inflate, which builds the tree and may attach it to a parent, or from bind on a tree that
 * already exists; inflate always ends by calling bind. bind checks eight child IDs in a fixed
 * order and throws a NullPointerException naming the first absent one, so a returned binding has
 * no null fields.
 */
package app.ui.binding2;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norterix.amo.R;
import com.norterix.amo.ui.view.CustomizePasEditText;
import com.prilelor.uikit.textview.RobotoMediumTextView;
import com.prilelor.uikit.textview.RobotoRegularTextView;

/**
 * 双密码输入界面视图绑定类，包含两个密码输入框。
 */
public final class DualPasswordInputBinding {
    /**
     * The same view passed to bind, cast to LinearLayout and handed back by getRoot.
     */
    private final LinearLayout rootView;

    public final ImageView icon;
    /**
     * Bound from R.id.k2, the same ID PasswordInputBinding uses for its single input.
     */
    public final CustomizePasEditText passwordInput;
    /** 密码输入与确认输入使用的重复输入框。 */
    public final CustomizePasEditText confirmInput;
    /** 页面展示的主体文本内容。 */
    public final RobotoMediumTextView titleText;
    public final RobotoRegularTextView hintText;
    public final RobotoRegularTextView helperText;
    /** 展示在按钮或入口上的动作标题。 */
    public final TextView actionText;
    /** 承载操作按钮或工具栏项目的容器视图。 */
    public final RelativeLayout actionContainer;

    /**
     * Only bind calls this, after checking each view for null, so every field of a built binding
     * refers to a found view.
     */
    private DualPasswordInputBinding(LinearLayout rootView, ImageView icon, CustomizePasEditText passwordInput, CustomizePasEditText confirmInput, RobotoMediumTextView titleText, RobotoRegularTextView hintText, RobotoRegularTextView helperText, TextView actionText, RelativeLayout actionContainer) {
        this.rootView = rootView;
        this.icon = icon;
        this.passwordInput = passwordInput;
        this.confirmInput = confirmInput;
        this.titleText = titleText;
        this.hintText = hintText;
        this.helperText = helperText;
        this.actionText = actionText;
        this.actionContainer = actionContainer;
    }

    /**
     * 按 ID 查找布局中的子视图并创建绑定；缺少必需视图时抛出 NullPointerException。
     */
    public static DualPasswordInputBinding bind(View rootView) {
        // Set to each ID just before its lookup, so after a null result it still names the view
        // that was not found.
        int id;
        missingId:
        {
            id = R.id.G;
            ImageView icon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (icon != null) {
                id = R.id.k2;
                CustomizePasEditText passwordInput = (CustomizePasEditText) ViewBindings.findChildViewById(rootView, id);
                if (passwordInput != null) {
                    id = R.id.l2;
                    CustomizePasEditText confirmInput = (CustomizePasEditText) ViewBindings.findChildViewById(rootView, id);
                    if (confirmInput != null) {
                        id = R.id.y6;
                        RobotoMediumTextView titleText = (RobotoMediumTextView) ViewBindings.findChildViewById(rootView, id);
                        if (titleText != null) {
                            id = R.id.fa;
                            RobotoRegularTextView hintText = (RobotoRegularTextView) ViewBindings.findChildViewById(rootView, id);
                            if (hintText != null) {
                                id = R.id.Va;
                                RobotoRegularTextView helperText = (RobotoRegularTextView) ViewBindings.findChildViewById(rootView, id);
                                if (helperText != null) {
                                    id = R.id.Xa;
                                    TextView actionText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                    if (actionText != null) {
                                        id = R.id.bb;
                                        RelativeLayout actionContainer = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
                                        if (actionContainer != null) {
                                            // Throws ClassCastException if the root passed to bind
                                            // is not a LinearLayout.
                                            return new DualPasswordInputBinding((LinearLayout) rootView, icon, passwordInput, confirmInput, titleText, hintText, helperText, actionText, actionContainer);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Reached only when some lookup returned null, because success returns from inside the
            // nested checks. Example: if R.id.G and R.id.k2 resolve but R.id.l2 does not, id is
            // R.id.l2 here and the message ends with that ID's resource name.
            break missingId;
        }
        String missingId2 = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId2));
    }

    /**
     * Passes no parent, so the root's layout parameters are not resolved against any container and
     * the root is not attached.
     */
    public static DualPasswordInputBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater always gets false so that parent only supplies layout parameters; attaching is
     * done by addView below. parent must be non-null when attachToParent is true, or addView
     * throws.
     */
    public static DualPasswordInputBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.K, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after addView, so a missing child throws only after the root has already been
        // added to parent.
        return bind(root);
    }

    public LinearLayout getRoot() {
        return rootView;
    }
}
