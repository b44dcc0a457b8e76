package shareview;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import app.res.R;

/**
 * Body of the share-to-chat dialogs: a title and hint, the message input, a send button and a
 * close button. The room share (SpecialUsersFragment) and the send-to-users share
 * (DialogHelper.showModifyRoomDialog) each look up their own set of these views.
 */
public class ShareDialogView extends LinearLayout {

    public ShareDialogView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.share_dialog_view, this, true);
    }
}
