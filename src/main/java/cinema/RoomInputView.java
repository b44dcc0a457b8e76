package cinema;

import android.content.Context;
import android.widget.LinearLayout;

import res.LayoutIds;

/**
 * The cinema's video link input: the link field with cancel and ok buttons.
 */
public class RoomInputView extends LinearLayout {

    public RoomInputView(Context context) {
        super(context);
        inflate(context, LayoutIds.room_input_view, this);
    }
}
