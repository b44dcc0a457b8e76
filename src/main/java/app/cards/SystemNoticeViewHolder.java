/*
 * Shows a system announcement row by parsing the message payload as RmAnnouncement and displaying
 * its text. Admins, as reported by AccountHelper, see the icon and can tap the action view to open
 * a dialog repeating the shown text; other users get neither. A null item leaves the row
 * untouched.
 */
package app.cards;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import app.res.ResourceIds;

import com.google.protobuf.InvalidProtocolBufferException;
import com.prilelor.elrorio.net.message.RmAnnouncement;
import com.prilelor.elrorio.net.message.RmMessage;
import com.prilelor.elrorio.ui.base.view.DialogHelper;
import com.prilelor.elrorio.utils.AccountHelper;
import com.prilelor.elrorio.utils.LogUtils2;
import com.prilelor.uikit.view.cardbase.BaseCardAdapter;
import com.prilelor.uikit.view.cardbase.BaseCardItemViewHolder;

public class SystemNoticeViewHolder extends BaseCardItemViewHolder {

    private TextView messageView;
    private View actionView;
    private View iconView;
    private View headerView;

    public SystemNoticeViewHolder(View itemView) {
        super(itemView);
        headerView = itemView.findViewById(ResourceIds.noticeHeader);
        iconView = itemView.findViewById(ResourceIds.noticeIcon);
        messageView = (TextView) itemView.findViewById(ResourceIds.messageText);
        actionView = itemView.findViewById(ResourceIds.noticeAction);
    }

    @Override
    public void bindItem(BaseCardAdapter adapter, Object item, int itemType, int itemPosition, String[] extras) {
        bindNotice(adapter, (RmMessage) item, itemType, itemPosition, extras);
    }

    public void bindNotice(BaseCardAdapter adapter, RmMessage item, int itemType, int itemPosition, String... extras) {
        LogUtils2.log("Bind system item");
        if (item != null) {
            try {
                // If the payload fails to parse, the exception is printed and the row is
                // cleared of whatever it showed from its previous bind.
                RmAnnouncement announcement = RmAnnouncement.parseFrom(item.getData());
                messageView.setText(announcement.getMessage());

                // Both branches set the listener and icon visibility explicitly, since a reused
                // row could otherwise keep the admin state from an earlier bind.
                if (AccountHelper.getInstance().isAdmin()) {
                    actionView.setOnClickListener((View view)-> onActionClick(view));
                    iconView.setVisibility(View.VISIBLE);
                } else {
                    actionView.setOnClickListener(null);
                    iconView.setVisibility(View.GONE);
                }
            } catch (InvalidProtocolBufferException e) {
                e.printStackTrace();
                messageView.setText("");
                actionView.setOnClickListener(null);
                iconView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Reads the text currently in messageView, so the dialog shows whatever the latest bind set;
     * the view's context is cast to Activity.
     */
    private void onActionClick(View view) {
        DialogHelper.showMessageWithAction((Activity) view.getContext(), messageView.getText().toString(), null);
    }
}
