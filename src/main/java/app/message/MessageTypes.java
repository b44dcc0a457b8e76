package app.message;

/**
 * Row types (NewsTable.itemType) that each news card holds: the row itself and the trailing
 * loading row after it.
 */
public final class MessageTypes {

    public static final int[] NOTIFICATION_ITEM_TYPES = {7, 8};
    public static final int[] PROMO_ITEM_TYPES = {10, 11};

    private MessageTypes() {
    }
}
