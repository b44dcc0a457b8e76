package snap;

/**
 * Told the adapter position a snap helper settled on, once per new position.
 */
public interface SnapListener {
    void onSnap(int position);
}
