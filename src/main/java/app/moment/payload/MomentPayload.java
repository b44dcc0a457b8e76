/*
 * Builds code-tagged messages. ofImage, ofList and ofPhoneArea each fill one field under the fixed
 * codes 13, 12 and 14, while ofCode takes any code and leaves every payload field at its default.
 */
package app.moment.payload;

import com.norterix.amo.model.item.moment.Image;
import com.norterix.amo.model.retrofit.phonecodesearch.PhoneAreaData;

import java.util.List;

public class MomentPayload {
    public long code;
    public String text = "";
    public int kind;
    public Image image;
    public List list;
    public PhoneAreaData phoneArea;

    /**
     * Every instance, including those from each factory, starts with kind 2 and an empty text; no
     * factory here changes either.
     */
    public MomentPayload() {
        kind = 2;
    }

    public static MomentPayload ofCode(long keyValue) {
        MomentPayload msg = new MomentPayload();
        msg.code = keyValue;
        return msg;
    }

    public static MomentPayload ofImage(Image image) {
        MomentPayload msg = new MomentPayload();
        msg.image = image;
        msg.code = 13L;
        return msg;
    }

    public static MomentPayload ofList(List list) {
        MomentPayload msg = new MomentPayload();
        msg.list = list;
        msg.code = 12L;
        return msg;
    }

    public static MomentPayload ofPhoneArea(PhoneAreaData data) {
        MomentPayload msg = new MomentPayload();
        msg.phoneArea = data;
        msg.code = 14L;
        return msg;
    }
}
