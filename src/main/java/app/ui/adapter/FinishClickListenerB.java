/*
 * Dialog button handler that finishes the activity held weakly by RoomListAdapter. RoomListAdapter
 * attaches it to the alert it shows after a paged-load response.
 */
package app.ui.adapter;

import android.app.Activity;
import android.content.DialogInterface;

class FinishClickListenerB implements DialogInterface.OnClickListener {
    final RoomListAdapter adapter;

    FinishClickListenerB(RoomListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        ((Activity) RoomListAdapter.getActivityRef(adapter).get()).finish();
    }
}
