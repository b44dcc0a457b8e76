// Stand-in for the badge view library imported as badge.* (not served): makes a BadgeView.
package badge;

import android.content.Context;
import android.view.View;

public class BadgeViewBuilder {
    public BadgeViewBuilder(Context context) {}

    public BadgeView bindTarget(View target) {
        return new BadgeView(target);
    }
}
