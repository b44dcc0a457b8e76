/*
 * bindItem reads a ChatInfo and wraps its message type and data in a temporary ConversationInfo,
 * so ChatUtils.getConversationText yields the label. It then parses the same data as a relation
 * message and lists the privileges in a vertical list. A message without data returns before
 * either view is touched.
 */
package com.norterix.amo.ui.view.card.chatcard;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norterix.amo.R;
import com.norterix.amo.model.chat.ChatUtils;
import com.norterix.amo.ui.adatper.RelationPrivilegeAdapter;
import com.prilelor.im.model.base.ChatInfo;
import com.prilelor.im.model.base.ConversationInfo;
import com.prilelor.im.model.base.CustomIMBuilder;
import com.prilelor.im.model.base.CustomRelation;
import com.prilelor.uikit.view.cardbase.BaseCardAdapter;
import com.prilelor.uikit.view.cardbase.BaseCardItemViewHolder;

/**
 * Chat card of a relation (CP) message: the same label the conversation list shows for it, then
 * the privileges the relation brings.
 */
public class ChatCardCpItem extends BaseCardItemViewHolder {
    private final TextView cpText;
    private final RecyclerView privilegeList;

    public ChatCardCpItem(View itemView) {
        super(itemView);
        cpText = itemView.findViewById(R.id.cp_text);
        privilegeList = itemView.findViewById(R.id.cp_privileges);
        // The layout manager is set once here, and each bind only swaps the adapter.
        privilegeList.setLayoutManager(new LinearLayoutManager(itemView.getContext()));
    }

    @Override
    public void bindItem(BaseCardAdapter adapter, Object item, int position, int cardsLocation, String... extras) {
        ChatInfo info = (ChatInfo) item;
        // With no data the views keep whatever they showed before.
        if (info.getMessageData() == null) {
            return;
        }
        // Only the type and the data are set on the temporary ConversationInfo, so those are all
        // the label helper is given.
        ConversationInfo preview = new ConversationInfo();
        preview.setMessageType(info.getMessageType());
        preview.setMessageData(info.getMessageData());
        cpText.setText(ChatUtils.getConversationText(itemView.getContext(), preview));
        CustomRelation relation = CustomIMBuilder.Companion.parseRelationMessage(info.getMessageData());
        if (relation != null && relation.getPrivileges() != null) {
            privilegeList.setAdapter(new RelationPrivilegeAdapter(relation.getPrivileges()));
        } else {
            // The adapter is cleared when there is no relation or no privileges, so a recycled
            // card shows no privileges.
            privilegeList.setAdapter(null);
        }
    }
}
