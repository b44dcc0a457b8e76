/*
 * Tap and drag callbacks; only the drag-end hook has a default, empty body.
 */
package app.floatview;

public abstract class FloatViewListener {

    /**
     * 点击头像
     */
    public abstract void onTapPoster();

    /**
     * 点击关注直播间
     */
    public abstract void onTapOther();

    /**
     * 移动
     */
    public void onTapMove() {
    }
}
