package adapter;

import app.rallatro.ui.ActiveDetailCard;
import app.rallatro.ui.RoomUserCard;

import com.prilelor.elrorio.model.rallatro.ActiveDetail;
import com.prilelor.elrorio.model.rallatro.RoomUser;
import com.prilelor.uikit.view.cardbase.BaseCardAdapter;

import java.util.List;

/**
 * A party's detail page: the detail card first, then the card of its subscribers.
 */
public class ActiveDetailAdapter extends BaseCardAdapter {

    private ActiveDetailCard detailCard;
    private final RoomUserCard userCard = new RoomUserCard(1);

    public void setActiveDetail(ActiveDetail detail) {
        if (detailCard != null) {
            removeCard(detailCard);
        }
        detailCard = new ActiveDetailCard(detail, 0);
        addCard(0, detailCard);
        notifyDataSetChanged();
    }

    /**
     * Appends a page of subscribers; userCount is the total the header shows.
     */
    public void setSubscribers(List<RoomUser> users, int userCount) {
        userCard.appendUsers(users, userCount);
        addCard(userCard);
        notifyDataSetChanged();
    }

    public void addSubscriber(RoomUser user) {
        userCard.addUser(user);
        addCard(userCard);
        notifyDataSetChanged();
    }

    public void removeSubscriber(RoomUser user) {
        userCard.removeUser(user);
        notifyDataSetChanged();
    }
}
