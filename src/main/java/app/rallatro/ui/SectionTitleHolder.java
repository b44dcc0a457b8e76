/*
 * Binds a section title row from the first extra. A non-empty string is shown as the title;
 * otherwise an empty-state view replaces the title block. The constructor looks up the four views
 * once, and every bind reuses them.
 */
package app.rallatro.ui;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import app.res.ResourceIds;

import com.prilelor.uikit.view.cardbase.BaseCardAdapter;
import com.prilelor.uikit.view.cardbase.BaseCardItemViewHolder;

public class SectionTitleHolder extends BaseCardItemViewHolder {
    private View contentView;
    private TextView titleView;
    private View emptyView;
    private TextView hintView;

    public SectionTitleHolder(View itemView) {
        super(itemView);

        contentView = (View) itemView.findViewById(ResourceIds.sectionTitleLayout);
        titleView = (TextView) itemView.findViewById(ResourceIds.sectionTitleText);
        emptyView = (View) itemView.findViewById(ResourceIds.sectionEmptyView);
        hintView = (TextView) itemView.findViewById(ResourceIds.sectionHintText);
    }

    @Override
    public void bindItem(BaseCardAdapter adapter, Object data, int position, int type, String... extras) {
        if (!TextUtils.isEmpty(extras[0])) {
            contentView.setVisibility(View.VISIBLE);
            titleView.setText(extras[0]);
            titleView.requestLayout();
            emptyView.setVisibility(View.GONE);
            hintView.setVisibility(View.GONE);
        } else {
            contentView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        }
        itemView.requestLayout();
    }
}
