// Stand-in for the badge view library imported as badge.* (not served): a badge as its interface
// names it; BadgeBuilder backs it with a BadgeView.
package badge;

public interface Badge {
    Badge setBadgeBackgroundColor(int color);

    Badge setBadgeGravity(int gravity);

    Badge setBadgeMargin(float x, float y, boolean isDpValue);

    Badge setShowBadgeShadow(boolean showShadow);

    Badge setBadgeNumber(int number);

    Badge setBadgeText(String text);
}
