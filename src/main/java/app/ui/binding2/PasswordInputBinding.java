/*
 * Holds typed references to the views of the R.layout.u tree, a LinearLayout root with one
 * CustomizePasEditText, several text views and an action area. Its chain shares R.id.G, R.id.k2,
 * R.id.y6, R.id.Va, R.id.Xa and R.id.bb with DualPasswordInputBinding, and checks R.id.u3 and
 * R.id.j7 where that class has a second input and another text view. bind resolves the eight IDs
 * in a fixed order and throws a NullPointerException naming the first absent one; inflate builds
 * the tree and then hands it to bind.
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
 * 密码输入界面视图绑定类，描述单次密码输入结构中的输入框与操作区域。
 */
public final class PasswordInputBinding {
    /**
     * The view given to bind, cast to LinearLayout; getRoot returns it.
     */
    private final LinearLayout rootView;

    public final ImageView icon;
    /**
     * Bound from R.id.k2, the ID DualPasswordInputBinding uses for its first input.
     */
    public final CustomizePasEditText passwordInput;
    /**
     * Bound from R.id.u3, checked right after the input and before the title.
     */
    public final RobotoRegularTextView hintText;
    /**
     * Bound from R.id.y6, which DualPasswordInputBinding also casts to RobotoMediumTextView.
     */
    public final RobotoMediumTextView titleText;
    /** 页面展示的异常信息或错误结果。 */
    public final TextView errorText;
    /**
     * Bound from R.id.Va, the sixth ID in the lookup order.
     */
    public final RobotoRegularTextView helperText;
    /** 展示在按钮或入口上的动作标题。 */
    public final TextView actionText;
    /** 承载操作按钮或工具栏项目的容器视图。 */
    public final RelativeLayout actionContainer;

    /**
     * Private and called only from bind after each view was found, so every field is non-null.
     */
    private PasswordInputBinding(LinearLayout rootView, ImageView icon, CustomizePasEditText passwordInput, RobotoRegularTextView hintText, RobotoMediumTextView titleText, TextView errorText, RobotoRegularTextView helperText, TextView actionText, RelativeLayout actionContainer) {
        this.rootView = rootView;
        this.icon = icon;
        this.passwordInput = passwordInput;
        this.hintText = hintText;
        this.titleText = titleText;
        this.errorText = errorText;
        this.helperText = helperText;
        this.actionText = actionText;
        this.actionContainer = actionContainer;
    }

    /**
     * 按 ID 查找布局中的子视图并创建绑定；缺少必需视图时抛出 NullPointerException。
     */
    public static PasswordInputBinding bind(View rootView) {
        // Updated before each lookup so that, once one fails, it names the missing view for the
        // exception message.
        int id;
        missingId:
        {
            id = R.id.G;
            ImageView icon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (icon != null) {
                id = R.id.k2;
                CustomizePasEditText passwordInput = (CustomizePasEditText) ViewBindings.findChildViewById(rootView, id);
                if (passwordInput != null) {
                    id = R.id.u3;
                    RobotoRegularTextView hintText = (RobotoRegularTextView) ViewBindings.findChildViewById(rootView, id);
                    if (hintText != null) {
                        id = R.id.y6;
                        RobotoMediumTextView titleText = (RobotoMediumTextView) ViewBindings.findChildViewById(rootView, id);
                        if (titleText != null) {
                            id = R.id.j7;
                            // Bound as a plain TextView; only the cast type is checked here, not
                            // any styling.
                            TextView errorText = (TextView) ViewBindings.findChildViewById(rootView, id);
                            if (errorText != null) {
                                id = R.id.Va;
                                RobotoRegularTextView helperText = (RobotoRegularTextView) ViewBindings.findChildViewById(rootView, id);
                                if (helperText != null) {
                                    id = R.id.Xa;
                                    TextView actionText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                    if (actionText != null) {
                                        id = R.id.bb;
                                        RelativeLayout actionContainer = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
                                        if (actionContainer != null) {
                                            // Throws ClassCastException if the root view is not a
                                            // LinearLayout.
                                            return new PasswordInputBinding((LinearLayout) rootView, icon, passwordInput, hintText, titleText, errorText, helperText, actionText, actionContainer);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Reached only after a null lookup. Example: if R.id.j7 is missing, the lookups for
            // R.id.Va, R.id.Xa and R.id.bb are skipped and the message names R.id.j7.
            break missingId;
        }
        // getResourceName turns the numeric ID into its resource name for a readable message.
        String missingId2 = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId2));
    }

    /**
     * Uses no parent, so the root stays detached and gets no container layout parameters.
     */
    public static PasswordInputBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static PasswordInputBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches; parent, when present, only supplies layout parameters, and
        // addView below needs it non-null whenever attachToParent is true.
        View root = inflater.inflate(R.layout.u, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Returns the root cast in bind, the same view that inflate may have attached to a parent.
     */
    public LinearLayout getRoot() {
        return rootView;
    }
}
