/*
 * A ListViewForScrollView that, in both constructors, inflates a footer layout and attaches it as
 * a list footer with the inner view found by id set INVISIBLE. It also registers itself as its own
 * scroll listener. The scroll callbacks and the setAdapter override keep default behavior, so
 * nothing in this class makes the footer view visible again.
 */
package com.norterix.amo.ui.view.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

import com.norterix.amo.R;
import com.norterix.amo.ui.view.ListViewForScrollView;

public class LoadMoreListview extends ListViewForScrollView implements AbsListView.OnScrollListener {
    private LinearLayout footerView;

    public LoadMoreListview(Context context, AttributeSet attrs) {
        super(context, attrs);
        initFooter(context);
    }

    public LoadMoreListview(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initFooter(context);
    }

    private void initFooter(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The inflated root must be a LinearLayout or this cast throws. Passing false keeps it
        // unattached so addFooterView can add it.
        View contentView = (LinearLayout) inflater.inflate(R.layout.x1, this, false);
        footerView = contentView.findViewById(R.id.F5);
        footerView.setVisibility(INVISIBLE);
        // Added from the constructor, so the footer is in place before any setAdapter call.
        addFooterView(contentView);
        // Registered through super so the list reports its scroll events to this object.
        super.setOnScrollListener(this);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        super.setAdapter(adapter);
    }




}
