/*
 * Binds the subscriber list header, showing the first extra its card passes as the count text; the
 * data argument is not used.
 */
package app.rallatro.ui;

import android.view.View;
import android.widget.TextView;

import app.res.ResourceIds;

import com.prilelor.uikit.view.cardbase.BaseCardAdapter;
import com.prilelor.uikit.view.cardbase.BaseCardItemViewHolder;

/**
 * Header of the subscriber list: shows the count its card passes as extras[0].
 */
public class UserListHeaderHolder extends BaseCardItemViewHolder {
    private final TextView countView;

    public UserListHeaderHolder(View itemView) {
        super(itemView);
        countView = itemView.findViewById(ResourceIds.countText);
    }

    @Override
    public void bindItem(BaseCardAdapter adapter, Object data, int position, int location, String... extras) {
        // At least one extra is needed; with none, extras[0] throws
        // ArrayIndexOutOfBoundsException.
        countView.setText(extras[0]);
    }
}
