package app.message;

/**
 * Row types (NewsTable.itemType) that each news card holds: the row itself and the trailing
 * loading row after it.
 */
public final class MessageTypes {

    public static final int[] NOTIFICATION_ITEM_TYPES = {7, 8};
    public static final int[] PROMO_ITEM_TYPES = {10, 11};
    /** Chat message types (ChatInfo.messageType) that have a card of their own. */
    public static final int[] KNOWN_TYPES = {6, 1000, 5, 4, -1, 0, 1, 10, 7, 12, 11};

    private MessageTypes() {
    }
}
