/*
 * Shows a room menu whose items all report clicks to one listener from the caller, with small red
 * dot badges that callers switch on and off. Most items forward straight to that listener; the two
 * special items first hide their own dot and then forward, so the dot clears on the first tap. The
 * effect item's dot is set once in init from a stored flag. The public methods change visibility
 * after construction and look each view up again by id instead of keeping references.
 */
package app.quadelio;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import app.res.ResourceIds;
import app.res.ResourceIds2;

import com.prilelor.elrorio.utils.GeneralPreference;

public class RedPointMenuView extends LinearLayout {

    private View rootView;
    /**
     * May be null; only the special items check for that, and a null listener leaves the other
     * items with no click action.
     */
    private View.OnClickListener clickListener;

    public RedPointMenuView(Context context, View.OnClickListener listener) {
        super(context);
        this.clickListener = listener;
        init(context);
    }

    private void init(Context context) {
        rootView = inflate(context, ResourceIds2.redPointMenu, this);
        View gameItem = (View) rootView.findViewById(ResourceIds.menuGame);
        View homeItem = (View) rootView.findViewById(ResourceIds.menuHome);
        View messageItem = (View) rootView.findViewById(ResourceIds.menuMessage);
        View announceItem = (View) rootView.findViewById(ResourceIds.menuAnnounce);
        View seatItem = (View) rootView.findViewById(ResourceIds.menuSeat);
        View liftingItem = (View) rootView.findViewById(ResourceIds.menuLifting);
        View specialItem = (View) rootView.findViewById(ResourceIds.menuSpecial);
        View secondSpecialItem = (View) rootView.findViewById(ResourceIds.menuSpecialV2);
        View effectItem = (View) rootView.findViewById(ResourceIds.menuEffect);

        gameItem.setOnClickListener(clickListener);
        homeItem.setOnClickListener(clickListener);
        messageItem.setOnClickListener(clickListener);
        announceItem.setOnClickListener(clickListener);
        seatItem.setOnClickListener(clickListener);
        liftingItem.setOnClickListener(clickListener);
        effectItem.setOnClickListener(clickListener);
        // The special items go through local methods so their dots can be cleared before the click
        // is forwarded.
        specialItem.setOnClickListener(this::onSpecialClick);
        secondSpecialItem.setOnClickListener(this::onSpecialV2Click);

        View redPointMoreOption = (View) rootView.findViewById(ResourceIds.menuMoreOption);
        redPointMoreOption.setOnClickListener(clickListener);

        // The effect dot is hidden when the flag is set and shown otherwise.
        setEffectRedPointHide(GeneralPreference.hasAbTestFlag(1048576));
    }

    private void onSpecialClick(View view) {
        // Clears the dot and then forwards the same view, so the shared listener can still tell
        // the item apart by its id.
        setSpecialRedPoint(false);

        if (clickListener != null) {
            clickListener.onClick(view);
        }
    }

    private void onSpecialV2Click(View view) {
        setSpecialV2RedPoint(false);

        if (clickListener != null) {
            clickListener.onClick(view);
        }
    }

    private void setEffectRedPointHide(boolean hasEffect) {
        rootView.findViewById(ResourceIds.menuEffectRedPoint).setVisibility(hasEffect ? GONE : VISIBLE);
    }

    /**
     * Removes the more-option entry and the home item from the layout entirely.
     */
    public void hideOptionPoints() {
        rootView.findViewById(ResourceIds.menuMoreOption).setVisibility(GONE);
        rootView.findViewById(ResourceIds.menuHome).setVisibility(GONE);
    }

    /**
     * Each call shows the lifting item and the option group and hides the more-option entry; only
     * the two special items follow their flags.
     */
    public void showOptions(boolean showLiftingItem, boolean showSecondLevelOwnerItem, boolean showSecondSpecialItem) {
        rootView.findViewById(ResourceIds.menuLifting).setVisibility(VISIBLE);
        rootView.findViewById(ResourceIds.menuSpecial).setVisibility(showSecondLevelOwnerItem ? VISIBLE : GONE);
        rootView.findViewById(ResourceIds.menuSpecialV2).setVisibility(showSecondSpecialItem ? VISIBLE : GONE);
        rootView.findViewById(ResourceIds.menuMoreOption).setVisibility(GONE);
        rootView.findViewById(ResourceIds.menuOptionGroup).setVisibility(VISIBLE);
    }

    public void setRedPoint(boolean show) {
        // GONE rather than INVISIBLE, so a hidden dot takes no space.
        rootView.findViewById(ResourceIds.menuRedPoint).setVisibility(show ? VISIBLE : GONE);
    }

    public void setSpecialRedPoint(boolean show) {
        rootView.findViewById(ResourceIds.menuSpecialRedPoint).setVisibility(show ? VISIBLE : GONE);
    }

    public void setSpecialV2RedPoint(boolean show) {
        rootView.findViewById(ResourceIds.menuSpecialV2RedPoint).setVisibility(show ? VISIBLE : GONE);
    }

}
