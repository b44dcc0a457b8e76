package luckynumber;

import android.app.Activity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.res.ResourceIds;
import app.res.StringRes;

import com.prilelor.elrorio.model.liveroom.common.entrance.luckynumber.LuckyNumExt;

/**
 * The lucky number settings card: the room's current diamond stake and the button that saves it.
 * LuckyNumExt carries no list of stakes or ranges, so the current stake is the one saved, with no
 * range.
 */
public class CustomCardViewHolder extends LinearLayout {
    private final LuckyNumExt ext;

    public CustomCardViewHolder(Activity activity, LuckyNumExt ext) {
        super(activity);
        this.ext = ext;
        setOrientation(VERTICAL);
        TextView diamond = new TextView(activity);
        diamond.setText(String.valueOf(ext.currentDiamond));
        addView(diamond);
        Button positive = new Button(activity);
        positive.setId(ResourceIds.positiveButton);
        positive.setText(StringRes.confirm);
        addView(positive);
    }

    public String getDiamondId() {
        return String.valueOf(ext.currentDiamond);
    }

    public String getRangeId() {
        return "";
    }
}
