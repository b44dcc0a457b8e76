package snap;

/**
 * Told by BaseSnapHelper which position a fling or drag is heading to.
 */
public interface ItemInterpolator {
    void onItemChange(int position);
}
