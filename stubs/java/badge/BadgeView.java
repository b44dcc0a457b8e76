// Stand-in for the badge view library the code imports as badge.* (a QBadgeView-style widget; not
// served). A badge is drawn over its target view (in the target's overlay): a number above 0 shows
// that number, a negative number a plain dot, 0 hides it. Gravity places it in the target, the
// offset moves it in from that edge (in dp when told so).
package badge;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;

public class BadgeView extends Drawable {
    private final View target;
    private final Paint background = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint text = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density = Resources.getSystem().getDisplayMetrics().density;
    private int gravity = Gravity.END | Gravity.TOP;
    private float offsetX, offsetY;
    private int number;
    private String badgeText;

    BadgeView(View target) {
        this.target = target;
        background.setColor(0xffe84e40);
        text.setColor(0xffffffff);
        text.setTextAlign(Paint.Align.CENTER);
        text.setTextSize(11 * density);
        target.getOverlay().add(this);
        target.addOnLayoutChangeListener((v, l, t, r, b, ol, ot, or, ob) -> place());
    }

    public BadgeView setBackgroundColor(int color) {
        background.setColor(color);
        invalidateSelf();
        return this;
    }

    public BadgeView setGravity(int gravity) {
        this.gravity = gravity;
        place();
        return this;
    }

    public BadgeView setGravityOffset(float x, float y, boolean isDpValue) {
        offsetX = isDpValue ? x * density : x;
        offsetY = isDpValue ? y * density : y;
        place();
        return this;
    }

    /** The stand-in draws no shadow either way. */
    public BadgeView setShowShadow(boolean showShadow) {
        return this;
    }

    public BadgeView setBadgeNumber(int number) {
        this.number = number;
        this.badgeText = null;
        place();
        return this;
    }

    /** Shows text in place of a number; setBadgeNumber replaces it again. */
    public BadgeView setBadgeText(String badgeText) {
        this.badgeText = badgeText;
        place();
        return this;
    }

    private void place() {
        String label = label();
        int h = Math.round(label.isEmpty() ? 8 * density : 16 * density);
        int w = Math.max(h, Math.round(text.measureText(label) + 8 * density));
        int x = (Gravity.getAbsoluteGravity(gravity, target.getLayoutDirection()) & Gravity.HORIZONTAL_GRAVITY_MASK) == Gravity.LEFT
                ? Math.round(offsetX) : target.getWidth() - w - Math.round(offsetX);
        int y = (gravity & Gravity.VERTICAL_GRAVITY_MASK) == Gravity.BOTTOM
                ? target.getHeight() - h - Math.round(offsetY) : Math.round(offsetY);
        setBounds(x, y, x + w, y + h);
        invalidateSelf();
        target.invalidate();
    }

    private String label() {
        if (badgeText != null) return badgeText;
        return number > 99 ? "99+" : number > 0 ? String.valueOf(number) : "";
    }

    @Override
    public void draw(Canvas canvas) {
        if (number == 0 && badgeText == null) return;
        float r = getBounds().height() / 2f;
        canvas.drawRoundRect(getBounds().left, getBounds().top, getBounds().right, getBounds().bottom, r, r, background);
        String label = label();
        if (!label.isEmpty()) {
            canvas.drawText(label, getBounds().exactCenterX(), getBounds().exactCenterY() - (text.ascent() + text.descent()) / 2, text);
        }
    }

    @Override public void setAlpha(int alpha) { background.setAlpha(alpha); }

    @Override public void setColorFilter(ColorFilter colorFilter) { background.setColorFilter(colorFilter); }

    @Override public int getOpacity() { return PixelFormat.TRANSLUCENT; }
}
