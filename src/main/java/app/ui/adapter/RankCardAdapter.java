/*
 * Fetches one rank list from RankApiImpl when constructed and shows it as up to two cards.
 * listIndex chooses the list, the request is retried on error, and each response's message goes to
 * RankCallback.onMessage before its data continues down the stream. The first three ranks go to a
 * top card and the rest to a second card; both are created on the first result, refilled on later
 * ones, and the adapter is notified each time. Failures reach RankCallback.onLoadFailed.
 */
package app.ui.adapter;

import com.prilelor.elrorio.model.rank.Rank;
import com.prilelor.elrorio.model.rank.RankApiImpl;
import com.prilelor.elrorio.utils.retrofit.BasicResponse;
import com.prilelor.uikit.view.cardbase.BaseCard;
import com.prilelor.uikit.view.cardbase.BaseCardAdapter;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

import app.rank.cards.RankGiftCard;
import app.rank.holder.RankCard;
import app.rank.holder.RankListCard;

public class RankCardAdapter extends BaseCardAdapter {
    /**
     * Card for the first three ranks; created once, then refilled through setCardData.
     */
    private BaseCard topCard;

    /**
     * Card for the fourth rank onward; stays null until a result has more than three entries.
     */
    private BaseCard rankCard;
    /**
     * Gets count, message and failure updates. The result and error handlers call it without a
     * null check, so it must be non-null by the time a load finishes.
     */
    private RankCallback callback;

    public interface RankCallback {
        void onCountLoaded(int count);

        void onMessage(String message);

        void onLoadFailed();
    }

    /**
     * Loading starts inside the constructor, so the callback is stored before loadRanks runs.
     */
    public RankCardAdapter(String type, int listIndex, RankCallback rankCallback) {
        this.callback = rankCallback;
        loadRanks(type, listIndex);
    }

    /**
     * listIndex selects the room (0), send (1) or receive (2) list; any other value loads nothing.
     * retry(3) resubscribes up to three times, so at most four requests are made before the error
     * handler runs.
     */
    private void loadRanks(String type, int listIndex) {
        if (listIndex == 0) {
            // flatMap turns each response into a one-item stream holding its data list.
            RankApiImpl.get().getRankRoomList(type).retry(3L).flatMap(new Function() {
                @Override
                public final Object apply(Object obj) {
                    return extractRoomRanks((BasicResponse) obj);
                }
            }).subscribe(new Consumer() {
                @Override
                public final void accept(Object obj) {
                    showRoomRanks((List) obj);
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable th) {
                    onRoomError(th);
                }
            });
        } else if (listIndex == 1) {
            RankApiImpl.get().getRankSendList(type).retry(3L).flatMap(new Function<BasicResponse<List<Rank>>, ObservableSource<List<Rank>>>() {
                public ObservableSource<List<Rank>> apply(BasicResponse<List<Rank>> basicResponse) {
                    return extractSendRanks(basicResponse);
                }
            }).subscribe(new Consumer<List<Rank>>() {
                public void accept(List<Rank> list) {
                    showSendRanks(list);
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable th) {
                    onSendError(th);
                }
            });
        } else if (listIndex == 2) {
            RankApiImpl.get().getRankReceiveList(type).retry(3L).flatMap(new Function<BasicResponse<List<Rank>>, ObservableSource<List<Rank>>>() {
                public ObservableSource<List<Rank>> apply(BasicResponse<List<Rank>> basicResponse) {
                    return extractReceiveRanks(basicResponse);
                }
            }).subscribe(new Consumer<List<Rank>>() {
                public void accept(List<Rank> list) {
                    showReceiveRanks(list);
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable th) {
                    onReceiveError(th);
                }
            });
        }
    }

    /**
     * Passes response.message to the callback if one is set, then emits response.data as a list.
     */
    private ObservableSource extractRoomRanks(BasicResponse response) {
        try {
            if (callback != null) {
                callback.onMessage(response.message);
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return Observable.just((List) response.data);
    }

    /**
     * Five ranks give a top card of 3 and a second card of 2. With two ranks, only the top card is
     * filled, and an existing second card keeps the entries it already has.
     */
    private void showRoomRanks(List<Rank> list) {
        callback.onCountLoaded(list.size());
        List otherRanks = new ArrayList();
        List topRanks = new ArrayList();
        for (int i = 0; i < list.size(); i++) {
            Rank rank = list.get(i);
            if (i < 3) {
                topRanks.add(rank);
            } else {
                otherRanks.add(rank);
            }
        }
        // The room list builds its cards from the app.rank.holder classes, RankListCard for the
        // top ranks and RankCard for the rest, both tagged received.
        if (topCard == null) {
            topCard = new RankListCard(topRanks, 0, "received");
            addCard(topCard);
        } else {
            topCard.setCardData(topRanks);
        }
        if (otherRanks.size() > 0) {
            if (rankCard == null) {
                rankCard = new RankCard(otherRanks, 1, "received");
                addCard(rankCard);
            } else {
                rankCard.setCardData(otherRanks);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Reports failure before printing the stack trace; by then retry has already resubscribed
     * three times.
     */
    private void onRoomError(Throwable th) {
        callback.onLoadFailed();
        th.printStackTrace();
    }

    private ObservableSource extractSendRanks(BasicResponse response) {
        try {
            if (callback != null) {
                callback.onMessage(response.message);
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return Observable.just((List) response.data);
    }

    /**
     * Same split as showRoomRanks, but the top card is a RankGiftCard and the rest go to an
     * app.rank.cards.RankListCard, both tagged send.
     */
    private void showSendRanks(List<Rank> list) {
        callback.onCountLoaded(list.size());
        List otherRanks = new ArrayList();
        List topRanks = new ArrayList();
        for (int i = 0; i < list.size(); i++) {
            Rank rank = list.get(i);
            if (i < 3) {
                topRanks.add(rank);
            } else {
                otherRanks.add(rank);
            }
        }
        if (topCard == null) {
            topCard = new RankGiftCard(topRanks, 0, "send");
            addCard(topCard);
        } else {
            topCard.setCardData(topRanks);
        }
        if (otherRanks.size() > 0) {
            if (rankCard == null) {
                rankCard = new app.rank.cards.RankListCard(otherRanks, 1, "send");
                addCard(rankCard);
            } else {
                rankCard.setCardData(otherRanks);
            }
        }
        notifyDataSetChanged();
    }

    private void onSendError(Throwable th) {
        callback.onLoadFailed();
        th.printStackTrace();
    }

    private ObservableSource extractReceiveRanks(BasicResponse response) {
        try {
            if (callback != null) {
                callback.onMessage(response.message);
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return Observable.just((List) response.data);
    }

    /**
     * Matches showSendRanks except that both cards are tagged received.
     */
    private void showReceiveRanks(List<Rank> list) {
        callback.onCountLoaded(list.size());
        List otherRanks = new ArrayList();
        List topRanks = new ArrayList();
        for (int i = 0; i < list.size(); i++) {
            Rank rank = list.get(i);
            if (i < 3) {
                topRanks.add(rank);
            } else {
                otherRanks.add(rank);
            }
        }
        if (topCard == null) {
            topCard = new RankGiftCard(topRanks, 0, "received");
            addCard(topCard);
        } else {
            topCard.setCardData(topRanks);
        }
        if (otherRanks.size() > 0) {
            if (rankCard == null) {
                rankCard = new app.rank.cards.RankListCard(otherRanks, 1, "received");
                addCard(rankCard);
            } else {
                rankCard.setCardData(otherRanks);
            }
        }
        notifyDataSetChanged();
    }

    private void onReceiveError(Throwable th) {
        callback.onLoadFailed();
        th.printStackTrace();
    }

}
