/*
 * Builds the protobuf file descriptor for the message schema once, when the class loads, and
 * exposes it through getDescriptor. A second static block takes each message type from that
 * descriptor by its position and pairs it with a field accessor table built from a list of field
 * names. Both are stored in package-private static final fields. The two static blocks must run in
 * the order written, because every lookup in the second block reads the descriptor that the first
 * block's assigner stores.
 */
package app.message;

import com.google.protobuf.h0_2;

public abstract class EventProto {
    /**
     * Not assigned directly: it stays null until internalBuildGeneratedFileFrom calls the assigner
     * below, which stores the built root descriptor here.
     */
    private static com.google.protobuf.Descriptors.FileDescriptor
            fileDescriptor;

    static {
        String[] descriptorData = {
                "",
                "",
                "",
                "",
                "",
                "",
                "",
                "",
                "",
                "",
                "",
        };
        // The callback is how the built descriptor gets out of the library call, since
        // internalBuildGeneratedFileFrom returns nothing that this block keeps.
        com.google.protobuf.Descriptors.FileDescriptor.InternalDescriptorAssigner
                assigner =
                new com.google.protobuf.Descriptors.FileDescriptor.InternalDescriptorAssigner() {
                    @Override
                    public com.google.protobuf.ExtensionRegistry assignDescriptors(
                            com.google.protobuf.Descriptors.FileDescriptor root) {
                        fileDescriptor = root;
                        // Returning null gives the builder no extension registry.
                        return null;
                    }
                };
        // The empty array names no dependency file descriptors, so the schema is built from
        // descriptorData alone.
        com.google.protobuf.Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(descriptorData,
                new com.google.protobuf.Descriptors.FileDescriptor[]{
                }, assigner);
    }

    /**
     * Returns the root descriptor stored by the assigner, and every call gives the same object.
     * The second static block calls it once per top-level message type.
     */
    public static com.google.protobuf.Descriptors.FileDescriptor
    getDescriptor() {
        return fileDescriptor;
    }

    /**
     * Each message type gets a Descriptor and a h0_2.FieldAccessorTable field. Because every one
     * is static final, the static block below must assign each exactly once, and a missed
     * assignment would stop the class from compiling.
     */
    static final com.google.protobuf.Descriptors.Descriptor
            errorDescriptor;
    static final h0_2.FieldAccessorTable
            errorFieldTable;
    static final com.google.protobuf.Descriptors.Descriptor
            clientInfoDescriptor;
    static final h0_2.FieldAccessorTable
            clientInfoFieldTable;
    static final com.google.protobuf.Descriptors.Descriptor
            packetDescriptor;
    static final h0_2.FieldAccessorTable
            packetFieldTable;
    static final com.google.protobuf.Descriptors.Descriptor
            tokenDescriptor;
    static final h0_2.FieldAccessorTable
            tokenFieldTable;
    static final com.google.protobuf.Descriptors.Descriptor
            imUserTokenDescriptor;
    static final h0_2.FieldAccessorTable
            imUserTokenFieldTable;
    static final com.google.protobuf.Descriptors.Descriptor
            emptyRequestDescriptor;
    static final h0_2.FieldAccessorTable
            emptyRequestFieldTable;
    static final com.google.protobuf.Descriptors.Descriptor
            userBasicInfoDescriptor;
    static final h0_2.FieldAccessorTable
            userBasicInfoFieldTable;
    static final com.google.protobuf.Descriptors.Descriptor
            userProfileDescriptor;
    static final h0_2.FieldAccessorTable
            userProfileFieldTable;
    /**
     * Unlike its neighbours, this descriptor belongs to a message nested inside the user profile
     * message rather than a top-level one. It is therefore read from userProfileDescriptor, not
     * from the file descriptor's list.
     */
    static final com.google.protobuf.Descriptors.Descriptor
            customInfoEntryDescriptor;
    static final h0_2.FieldAccessorTable
            customInfoEntryFieldTable;
    static final com.google.protobuf.Descriptors.Descriptor
            usersInfoRequestDescriptor;
    static final h0_2.FieldAccessorTable
            usersInfoRequestFieldTable;
    static final com.google.protobuf.Descriptors.Descriptor
            usersInfoResponseDescriptor;
    static final h0_2.FieldAccessorTable
            usersInfoResponseFieldTable;
    static final com.google.protobuf.Descriptors.Descriptor
            userStatusDescriptor;
    static final h0_2.FieldAccessorTable
            userStatusFieldTable;
    static final com.google.protobuf.Descriptors.Descriptor
            usersStatusRequestDescriptor;
    static final h0_2.FieldAccessorTable
            usersStatusRequestFieldTable;
    static final com.google.protobuf.Descriptors.Descriptor
            usersStatusResponseDescriptor;
    static final h0_2.FieldAccessorTable
            usersStatusResponseFieldTable;
    /**
     * The conversation pairs cover one conversation record and its list and delete requests. Their
     * descriptors come from top-level positions 13 through 16.
     */
    static final com.google.protobuf.Descriptors.Descriptor
            conversationDescriptor;
    static final h0_2.FieldAccessorTable
            conversationFieldTable;
    static final com.google.protobuf.Descriptors.Descriptor
            conversationListRequestDescriptor;
    static final h0_2.FieldAccessorTable
            conversationListRequestFieldTable;
    static final com.google.protobuf.Descriptors.Descriptor
            conversationListResponseDescriptor;
    static final h0_2.FieldAccessorTable
            conversationListResponseFieldTable;
    static final com.google.protobuf.Descriptors.Descriptor
            conversationDeleteRequestDescriptor;
    static final h0_2.FieldAccessorTable
            conversationDeleteRequestFieldTable;
    static final com.google.protobuf.Descriptors.Descriptor
            sendErrorDescriptor;
    static final h0_2.FieldAccessorTable
            sendErrorFieldTable;
    static final com.google.protobuf.Descriptors.Descriptor
            imagePathDescriptor;
    static final h0_2.FieldAccessorTable
            imagePathFieldTable;
    static final com.google.protobuf.Descriptors.Descriptor
            soundDescriptor;
    static final h0_2.FieldAccessorTable
            soundFieldTable;
    /**
     * The chat message pairs run to the end of the field list and match positions 20 through 27 in
     * the file's top-level message types.
     */
    static final com.google.protobuf.Descriptors.Descriptor
            chatMessageDescriptor;
    static final h0_2.FieldAccessorTable
            chatMessageFieldTable;
    static final com.google.protobuf.Descriptors.Descriptor
            chatMessageListRequestDescriptor;
    static final h0_2.FieldAccessorTable
            chatMessageListRequestFieldTable;
    static final com.google.protobuf.Descriptors.Descriptor
            chatMessageListResponseDescriptor;
    static final h0_2.FieldAccessorTable
            chatMessageListResponseFieldTable;
    static final com.google.protobuf.Descriptors.Descriptor
            chatMessageReceiveDescriptor;
    static final h0_2.FieldAccessorTable
            chatMessageReceiveFieldTable;
    static final com.google.protobuf.Descriptors.Descriptor
            chatMessageSendRequestDescriptor;
    static final h0_2.FieldAccessorTable
            chatMessageSendRequestFieldTable;
    static final com.google.protobuf.Descriptors.Descriptor
            chatMessageDeleteDescriptor;
    static final h0_2.FieldAccessorTable
            chatMessageDeleteFieldTable;
    static final com.google.protobuf.Descriptors.Descriptor
            chatMessageAsReadDescriptor;
    static final h0_2.FieldAccessorTable
            chatMessageAsReadFieldTable;
    static final com.google.protobuf.Descriptors.Descriptor
            chatMessageModifyDescriptor;
    /**
     * Together there are 29 descriptor and table pairs: 28 top-level message types at indices 0 to
     * 27, plus the one nested entry.
     */
    static final h0_2.FieldAccessorTable
            chatMessageModifyFieldTable;

    static {
        // Every lookup here is by position in getMessageTypes, not by name. Inserting or
        // reordering messages in the schema would therefore hand each field a different message's
        // descriptor without any error.
        errorDescriptor =
                getDescriptor().getMessageTypes().get(0);
        // Pairs the descriptor with two field names. The table is only as correct as the match
        // between these names and the message's actual fields.
        errorFieldTable = new
                h0_2.FieldAccessorTable(
                errorDescriptor,
                new String[]{"Code", "Message",});
        clientInfoDescriptor =
                getDescriptor().getMessageTypes().get(1);
        clientInfoFieldTable = new
                h0_2.FieldAccessorTable(
                clientInfoDescriptor,
                new String[]{"AppVersion", "DeviceId", "ImUserToken", "Platform", "Lang", "Package", "AppChannel", "SdkAppId",});
        packetDescriptor =
                getDescriptor().getMessageTypes().get(2);
        packetFieldTable = new
                h0_2.FieldAccessorTable(
                packetDescriptor,
                new String[]{"Type", "Data", "CreateTime", "SeqId", "Error", "ClientInfo",});
        tokenDescriptor =
                getDescriptor().getMessageTypes().get(3);
        tokenFieldTable = new
                h0_2.FieldAccessorTable(
                tokenDescriptor,
                new String[]{"Token",});
        imUserTokenDescriptor =
                getDescriptor().getMessageTypes().get(4);
        imUserTokenFieldTable = new
                h0_2.FieldAccessorTable(
                imUserTokenDescriptor,
                new String[]{"ImUserToken",});
        // The empty array gives this table no field names at all.
        emptyRequestDescriptor =
                getDescriptor().getMessageTypes().get(5);
        emptyRequestFieldTable = new
                h0_2.FieldAccessorTable(
                emptyRequestDescriptor,
                new String[]{});
        userBasicInfoDescriptor =
                getDescriptor().getMessageTypes().get(6);
        userBasicInfoFieldTable = new
                h0_2.FieldAccessorTable(
                userBasicInfoDescriptor,
                new String[]{"UserID", "NickName", "FaceURL",});
        userProfileDescriptor =
                getDescriptor().getMessageTypes().get(7);
        userProfileFieldTable = new
                h0_2.FieldAccessorTable(
                userProfileDescriptor,
                new String[]{"UserInfo", "CustomInfo", "Gender", "Birthday", "SelfSignature",});
        // Reads from userProfileDescriptor, so it has to stay after the user profile assignment.
        // Otherwise it would dereference a still-null final field. get(0) takes the first message
        // declared inside the user profile.
        customInfoEntryDescriptor =
                userProfileDescriptor.getNestedTypes().get(0);
        customInfoEntryFieldTable = new
                h0_2.FieldAccessorTable(
                customInfoEntryDescriptor,
                new String[]{"Key", "Value",});
        // Top-level numbering resumes at 8, not 9, because the nested entry has no top-level
        // position. For example, userProfile is 7, its nested entry is outside the list, and
        // usersInfoRequest is 8.
        usersInfoRequestDescriptor =
                getDescriptor().getMessageTypes().get(8);
        usersInfoRequestFieldTable = new
                h0_2.FieldAccessorTable(
                usersInfoRequestDescriptor,
                new String[]{"",});
        usersInfoResponseDescriptor =
                getDescriptor().getMessageTypes().get(9);
        usersInfoResponseFieldTable = new
                h0_2.FieldAccessorTable(
                usersInfoResponseDescriptor,
                new String[]{"UserFullInfos",});
        // Index 10 is followed by the status request and response at 11 and 12, mirroring the
        // users info request and response at 8 and 9.
        userStatusDescriptor =
                getDescriptor().getMessageTypes().get(10);
        userStatusFieldTable = new
                h0_2.FieldAccessorTable(
                userStatusDescriptor,
                new String[]{"UserID", "Status", "CustomStatus",});
        usersStatusRequestDescriptor =
                getDescriptor().getMessageTypes().get(11);
        usersStatusRequestFieldTable = new
                h0_2.FieldAccessorTable(
                usersStatusRequestDescriptor,
                new String[]{"",});
        usersStatusResponseDescriptor =
                getDescriptor().getMessageTypes().get(12);
        usersStatusResponseFieldTable = new
                h0_2.FieldAccessorTable(
                usersStatusResponseDescriptor,
                new String[]{"UsersStatus",});
        // The conversation table lists seven names, from the conversation ID through the order
        // key, so its descriptor is expected to expose that many fields.
        conversationDescriptor =
                getDescriptor().getMessageTypes().get(13);
        conversationFieldTable = new
                h0_2.FieldAccessorTable(
                conversationDescriptor,
                new String[]{"ConversationID", "UserID", "ShowName", "FaceURL", "UnreadCount", "LastMessage", "OrderKey",});
        conversationListRequestDescriptor =
                getDescriptor().getMessageTypes().get(14);
        conversationListRequestFieldTable = new
                h0_2.FieldAccessorTable(
                conversationListRequestDescriptor,
                new String[]{"NextSeq", "Count",});
        // The list response at 15 pairs with the list request at 14. Both carry a NextSeq name,
        // which ties the request's paging position to the response's.
        conversationListResponseDescriptor =
                getDescriptor().getMessageTypes().get(15);
        conversationListResponseFieldTable = new
                h0_2.FieldAccessorTable(
                conversationListResponseDescriptor,
                new String[]{"ListType", "NextSeq", "More", "ConversationList",});
        conversationDeleteRequestDescriptor =
                getDescriptor().getMessageTypes().get(16);
        conversationDeleteRequestFieldTable = new
                h0_2.FieldAccessorTable(
                conversationDeleteRequestDescriptor,
                new String[]{"ConversationID",});
        sendErrorDescriptor =
                getDescriptor().getMessageTypes().get(17);
        sendErrorFieldTable = new
                h0_2.FieldAccessorTable(
                sendErrorDescriptor,
                new String[]{"Data", "Desc",});
        imagePathDescriptor =
                getDescriptor().getMessageTypes().get(18);
        imagePathFieldTable = new
                h0_2.FieldAccessorTable(
                imagePathDescriptor,
                new String[]{"Path",});
        soundDescriptor =
                getDescriptor().getMessageTypes().get(19);
        soundFieldTable = new
                h0_2.FieldAccessorTable(
                soundDescriptor,
                new String[]{"Path", "Uuid", "DataSize", "Duration",});
        // The chat message table has fifteen names, the largest here, and it lists the custom,
        // image and sound element names next to ElemType.
        chatMessageDescriptor =
                getDescriptor().getMessageTypes().get(20);
        chatMessageFieldTable = new
                h0_2.FieldAccessorTable(
                chatMessageDescriptor,
                new String[]{"MsgID", "Timestamp", "Sender", "NickName", "FaceURL", "UserID", "Seq", "Random", "IsSelf", "Status", "ElemType", "CustomElem", "ImageElem", "SoundElem", "LocalCustomInt",});
        chatMessageListRequestDescriptor =
                getDescriptor().getMessageTypes().get(21);
        chatMessageListRequestFieldTable = new
                h0_2.FieldAccessorTable(
                chatMessageListRequestDescriptor,
                new String[]{"UserID", "Count", "LastMsgID",});
        chatMessageListResponseDescriptor =
                getDescriptor().getMessageTypes().get(22);
        chatMessageListResponseFieldTable = new
                h0_2.FieldAccessorTable(
                chatMessageListResponseDescriptor,
                new String[]{"LastMsgID", "ChatMessageList",});
        // The receive table repeats the element names used by the chat message table and adds
        // LastMsgID at the end.
        chatMessageReceiveDescriptor =
                getDescriptor().getMessageTypes().get(23);
        chatMessageReceiveFieldTable = new
                h0_2.FieldAccessorTable(
                chatMessageReceiveDescriptor,
                new String[]{"MsgID", "Timestamp", "", "ElemType", "CustomElem", "ImageElem", "SoundElem", "LastMsgID",});
        chatMessageSendRequestDescriptor =
                getDescriptor().getMessageTypes().get(24);
        chatMessageSendRequestFieldTable = new
                h0_2.FieldAccessorTable(
                chatMessageSendRequestDescriptor,
                new String[]{"Message",});
        chatMessageDeleteDescriptor =
                getDescriptor().getMessageTypes().get(25);
        chatMessageDeleteFieldTable = new
                h0_2.FieldAccessorTable(
                chatMessageDeleteDescriptor,
                new String[]{"MsgID", "ElemType", "CustomElem", "ImageElem", "SoundElem",});
        chatMessageAsReadDescriptor =
                getDescriptor().getMessageTypes().get(26);
        chatMessageAsReadFieldTable = new
                h0_2.FieldAccessorTable(
                chatMessageAsReadDescriptor,
                new String[]{"", "",});
        // Index 27 is the highest position read. A descriptor with fewer top-level types would
        // make get throw IndexOutOfBoundsException during static initialization, and the class
        // would then fail to load.
        chatMessageModifyDescriptor =
                getDescriptor().getMessageTypes().get(27);
        chatMessageModifyFieldTable = new
                h0_2.FieldAccessorTable(
                chatMessageModifyDescriptor,
                new String[]{"",});
    }
}
