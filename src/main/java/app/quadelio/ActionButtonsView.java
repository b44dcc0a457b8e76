/*
 * Inflates a layout with three action buttons into this LinearLayout and sends clicks on all three
 * to the one listener passed in, so the caller tells the buttons apart by the clicked view.
 */
package app.quadelio;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import app.res.ResourceIds;
import app.res.ResourceIds2;

public class ActionButtonsView extends LinearLayout {

    private OnClickListener clickListener;
    private View root;

    public ActionButtonsView(final Context context, final OnClickListener clickListener) {
        super(context);
        this.clickListener = clickListener;
        // The listener has to be assigned before this call, because inflateButtons attaches it to
        // each button as soon as the layout is inflated.
        inflateButtons(context);
    }

    private void inflateButtons(Context context) {
        root = inflate(context, ResourceIds2.viewActionButtons, this);

        root.findViewById(ResourceIds.firstActionButton).setOnClickListener(clickListener);

        root.findViewById(ResourceIds.secondActionButton).setOnClickListener(clickListener);
        root.findViewById(ResourceIds.thirdActionButton).setOnClickListener(clickListener);
    }
}
