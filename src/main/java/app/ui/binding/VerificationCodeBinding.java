/*
 * Binds the verification code layout, a LinearLayout root holding a VerificationCodeEditText,
 * three TextViews and an inner LinearLayout. inflate delegates to inflateWithParent, which expands
 * the layout and calls bind. bind checks the five children in sequence and creates the holder only
 * when none is missing.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jkb.vcedittext.VerificationCodeEditText;

public final class VerificationCodeBinding {
    @NonNull private final LinearLayout root;
    @NonNull public final LinearLayout container;
    @NonNull public final VerificationCodeEditText codeInput;
    @NonNull public final TextView firstText;
    @NonNull public final TextView secondText;
    @NonNull public final TextView thirdText;

    private VerificationCodeBinding(@NonNull LinearLayout root,
                                    @NonNull VerificationCodeEditText codeInput,
                                    @NonNull TextView firstText,
                                    @NonNull TextView secondText,
                                    @NonNull TextView thirdText,
                                    @NonNull LinearLayout container) {
        this.root = root;
        this.codeInput = codeInput;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.container = container;
    }

    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    /**
     * Uses no parent, so the root returns detached and without parent-derived layout parameters.
     */
    @NonNull
    public static VerificationCodeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateWithParent(inflater, null, false);
    }

    @NonNull
    public static VerificationCodeBinding inflateWithParent(@NonNull LayoutInflater inflater,
                                                             @Nullable ViewGroup parent,
                                                             boolean attachToParent) {
        // Attaching is done by hand after inflating with false, which requires a non-null parent
        // when attachToParent is true.
        View root = inflater.inflate(app.res.ResourceIds2.resIdVerificationCode, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static VerificationCodeBinding bind(@NonNull View rootView) {
        // Holds the id of the current lookup; whichever lookup returns null leaves its id here for
        // the exception.
        int id;

        id = app.res.ResourceIds.resIdCodeInput;
        VerificationCodeEditText codeInput = (VerificationCodeEditText) ViewBindings.findChildViewById(rootView, id);
        // Each null check nests the next, so control reaches the return only when all five were
        // found and otherwise drops to the throw.
        if (codeInput != null) {
            id = app.res.ResourceIds.resIdFirstText;
            TextView firstText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (firstText != null) {
                id = app.res.ResourceIds.resIdSecondText;
                TextView secondText = (TextView) ViewBindings.findChildViewById(rootView, id);
                if (secondText != null) {
                    id = app.res.ResourceIds.resIdThirdText;
                    TextView thirdText = (TextView) ViewBindings.findChildViewById(rootView, id);
                    if (thirdText != null) {
                        id = app.res.ResourceIds.resIdCodeContainer;
                        LinearLayout container = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                        if (container != null) {
                            // The root cast requires bind to have been given a LinearLayout.
                            return new VerificationCodeBinding((LinearLayout) rootView, codeInput, firstText, secondText, thirdText, container);
                        }
                    }
                }
            }
        }
        // If, say, the third TextView is missing, id equals resIdThirdText and getResourceName
        // supplies its name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
