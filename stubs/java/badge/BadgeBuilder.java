// Stand-in for the badge view library imported as badge.* (not served): makes a Badge over a view.
package badge;

import android.content.Context;
import android.view.View;

public class BadgeBuilder {
    public BadgeBuilder(Context context) {}

    public Badge bindTarget(View target) {
        BadgeView view = new BadgeView(target);
        return new Badge() {
            @Override public Badge setBadgeBackgroundColor(int color) { view.setBackgroundColor(color); return this; }

            @Override public Badge setBadgeGravity(int gravity) { view.setGravity(gravity); return this; }

            @Override public Badge setBadgeMargin(float x, float y, boolean isDpValue) { view.setGravityOffset(x, y, isDpValue); return this; }

            @Override public Badge setShowBadgeShadow(boolean showShadow) { view.setShowShadow(showShadow); return this; }

            @Override public Badge setBadgeNumber(int number) { view.setBadgeNumber(number); return this; }

            @Override public Badge setBadgeText(String text) { view.setBadgeText(text); return this; }
        };
    }
}
