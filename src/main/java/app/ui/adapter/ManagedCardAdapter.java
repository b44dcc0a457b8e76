/*
 * Card adapter built on BaseCardAdapter that keeps the DialogUtil passed to its constructor in a
 * private field.
 */
package app.ui.adapter;

import com.prilelor.elrorio.utils.DialogUtil;
import com.prilelor.uikit.view.cardbase.BaseCardAdapter;

public final class ManagedCardAdapter extends BaseCardAdapter
{
    private DialogUtil dataSource;

    public ManagedCardAdapter(DialogUtil dataSource)
    {
        this.dataSource = dataSource;
    }
}
