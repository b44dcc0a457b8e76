/*
 * Maps the numeric command codes 0 through 12 to enum constants under the protobuf lite enum
 * contract: getNumber reads a constant's code and forNumber turns a code back into a constant.
 * UNRECOGNIZED sits outside that numbering, because the lookup never returns it and asking for its
 * number throws.
 */
package app.message;

import com.google.protobuf.Internal;

public enum CommandType
        implements Internal.EnumLite {
    /**
     * Login = 0;
     */
    Login(0),
    /**
     * Logout = 1;
     */
    Logout(1),
    /**
     * ConversationList = 2;
     */
    ConversationList(2),
    /**
     * ConversationDelete = 3;
     */
    ConversationDelete(3),
    /**
     * ChatMessageList = 4;
     */
    ChatMessageList(4),
    /**
     * ChatMessageReceive = 5;
     */
    ChatMessageReceive(5),
    /**
     * ChatMessageModify = 6;
     */
    ChatMessageModify(6),
    /**
     * ChatMessageSend = 7;
     */
    ChatMessageSend(7),
    /**
     * ChatMessageAsRead = 8;
     */
    ChatMessageAsRead(8),
    /**
     * UsersInfo = 9;
     */
    UsersInfo(9),
    /**
     * UsersStatus = 10;
     */
    UsersStatus(10),
    /**
     * UsersStatusChangedNotice = 11;
     */
    UsersStatusChangedNotice(11),
    /**
     * ChatMessageDelete = 12;
     */
    ChatMessageDelete(12),
    /**
     * Carries -1 only as a placeholder: getNumber rejects it and the lookup skips it, so
     * forNumber(-1) does not return this constant.
     */
    UNRECOGNIZED(-1),
    ;

    private static final Internal.EnumLiteMap<CommandType>
            internalValueMap =
            new Internal.EnumLiteMap<CommandType>() {
                @Override
                public CommandType findValueByNumber(int number) {
                    // Looks the number up among the known values
                    for (CommandType type : VALUES) {
                        // For example, 5 returns ChatMessageReceive, while 13 or -1 matches
                        // nothing and falls through.
                        if (type != UNRECOGNIZED && type.value == number) {
                            return type;
                        }
                    }
                    // Unknown codes give null, not UNRECOGNIZED, so callers must check the result.
                    return null;
                }
            };

    public static CommandType forNumber(int value) {
        return internalValueMap.findValueByNumber(value);
    }

    /**
     * Declared after the lookup map, which works because findValueByNumber reads it at call time,
     * once class initialization has assigned it.
     */
    private static final CommandType[] VALUES = values();
    private final int value;

    private CommandType(int value) {
        this.value = value;
    }

    @Override
    public final int getNumber() {
        if (this == UNRECOGNIZED) {
            throw new IllegalArgumentException(
                    "Can't get the number of an unknown enum value.");
        }
        return value;
    }
}
