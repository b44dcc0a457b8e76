/*
 * Wraps one ItemPost with a caller-chosen code; ofItem stores both as given, so item may be null.
 */
package app.moment.payload;

import com.norterix.amo.model.item.ItemPost;

public class ItemPayload {
    public long code;
    public ItemPost item;

    public static ItemPayload ofItem(long keyValue, ItemPost value) {
        ItemPayload msg = new ItemPayload();
        msg.code = keyValue;
        msg.item = value;
        return msg;
    }
}
