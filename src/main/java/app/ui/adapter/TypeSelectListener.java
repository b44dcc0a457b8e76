/*
 * Picker selection handler. It records the chosen position and the value at that position in the
 * response it was built with, calls onTypeChanged on the room list listener if one is still
 * reachable, then reloads page 1 with a new list card. RoomListAdapter's static accessors give it
 * the adapter's private state.
 */
package app.ui.adapter;

import com.prilelor.elrorio.model.bean.ItemRoomType;
import com.prilelor.elrorio.utils.retrofit.BasicResponse;

import java.util.List;

import alvibex.PickerViewHolder;

class TypeSelectListener implements PickerViewHolder.OnSelectListener {
    final RoomListAdapter adapter;
    final BasicResponse response;

    TypeSelectListener(RoomListAdapter adapter, BasicResponse basicResponse) {
        this.adapter = adapter;
        this.response = basicResponse;
    }

    @Override
    public void onSelect(int position) {
        RoomListAdapter.setSelectedType(adapter, position);
        // get(position) throws if the position is outside the captured response's list.
        RoomListAdapter.setTypeValue(adapter, ((List<ItemRoomType>) response.data).get(position).getValue());
        if (RoomListAdapter.getListenerRef(adapter) != null && RoomListAdapter.getListenerRef(adapter).get() != null) {
            RoomListAdapter.getListenerRef(adapter).get().onTypeChanged();
        }
        RoomListAdapter.loadFromCallback(adapter, 1, true);
    }
}
