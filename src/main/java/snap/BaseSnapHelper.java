package snap;

import android.view.View;

import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A page-by-page snap helper whose scroller subclasses may supply (createSmoothScroller), and
 * which tells its ItemInterpolator the position each fling or drag is heading to.
 */
public abstract class BaseSnapHelper extends PagerSnapHelper {
    /** How many items may show at once. */
    protected final int maxCanVisibleCount;
    /** Whether items past maxCanVisibleCount are dropped from view. */
    protected final boolean removeOverComeItems;
    protected final ItemInterpolator changeItemInterpolation;

    public BaseSnapHelper(int maxCanVisibleCount, boolean removeOverComeItems, ItemInterpolator changeItemInterpolation) {
        this.maxCanVisibleCount = maxCanVisibleCount;
        this.removeOverComeItems = removeOverComeItems;
        this.changeItemInterpolation = changeItemInterpolation;
    }

    /** The scroller of a snap; null keeps the default one. */
    protected LinearSmoothScroller createSmoothScroller(RecyclerView.LayoutManager layoutManager) {
        return null;
    }

    @Override
    protected RecyclerView.SmoothScroller createScroller(RecyclerView.LayoutManager layoutManager) {
        LinearSmoothScroller scroller = createSmoothScroller(layoutManager);
        return scroller != null ? scroller : super.createScroller(layoutManager);
    }

    /** x and y distance that brings targetView to its snap place. */
    public int[] calculateDistanceToTarget(RecyclerView.LayoutManager layoutManager, View targetView) {
        return calculateDistanceToFinalSnap(layoutManager, targetView);
    }

    @Override
    public int findTargetSnapPosition(RecyclerView.LayoutManager layoutManager, int velocityX, int velocityY) {
        int position = super.findTargetSnapPosition(layoutManager, velocityX, velocityY);
        if (position != RecyclerView.NO_POSITION && changeItemInterpolation != null) {
            changeItemInterpolation.onItemChange(position);
        }
        return position;
    }

    @Override
    public View findSnapView(RecyclerView.LayoutManager layoutManager) {
        View snapView = super.findSnapView(layoutManager);
        if (snapView != null && changeItemInterpolation != null) {
            int position = layoutManager.getPosition(snapView);
            if (position != RecyclerView.NO_POSITION) {
                changeItemInterpolation.onItemChange(position);
            }
        }
        return snapView;
    }
}
