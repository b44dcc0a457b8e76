/*
 * Inflates a four-button bar into this layout, hides some buttons according to an integer
 * selector, and sends clicks from every button to one shared listener.
 */
package com.prilelor.elrorio.ui.view.common;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import app.res.ResourceIds;
import app.res.ResourceIds2;

public class ButtonBarView extends LinearLayout {

    public ButtonBarView(Context context, int currentId, OnClickListener l) {
        super(context);
        setupButtons(context, currentId, l);
    }

    public void setupButtons(Context context, int currentId, OnClickListener l) {
        // With this view passed as root, inflate attaches the bar's children here and returns this
        // view, so the lookups below search the bar.
        final View layout = View.inflate(context, ResourceIds2.buttonBar, this);
        // Selector 1 hides only the extra button, 2 hides the third, and 3 hides the second and
        // third; any other value, such as 0, leaves only the extra button visible.
        if (currentId == 1) {
            layout.findViewById(ResourceIds.extraButton).setVisibility(View.GONE);
        }
        else if (currentId == 2) {
            layout.findViewById(ResourceIds.thirdButton).setVisibility(View.GONE);
        }
        else if (currentId == 3) {
            layout.findViewById(ResourceIds.secondButton).setVisibility(View.GONE);
            layout.findViewById(ResourceIds.thirdButton).setVisibility(View.GONE);
        }
        else {
            layout.findViewById(ResourceIds.firstButton).setVisibility(View.GONE);
            layout.findViewById(ResourceIds.secondButton).setVisibility(View.GONE);
            layout.findViewById(ResourceIds.thirdButton).setVisibility(View.GONE);
        }

        // Listeners go on all four buttons whatever their visibility; a GONE button simply gets no
        // taps.
        layout.findViewById(ResourceIds.firstButton).setOnClickListener(l);
        layout.findViewById(ResourceIds.secondButton).setOnClickListener(l);
        layout.findViewById(ResourceIds.thirdButton).setOnClickListener(l);
        layout.findViewById(ResourceIds.extraButton).setOnClickListener(l);
    }
}
