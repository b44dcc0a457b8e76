/*
 * Builds one card from a ranking request and reports the outcome through RankCallback. The
 * constructor stores the rank type and callback before calling loadRank, so both are set when a
 * result arrives. A non-null result becomes a RalneLioCard2 holding the reward list, which is
 * added before onCardsReady fires, while an error fires onLoadFailed.
 */
package app.ui.adapter;

import android.app.Activity;

import app.ralnelio.RalneLioCard2;

import com.prilelor.elrorio.model.ralnelio.RalneLioApiImpl;
import com.prilelor.elrorio.model.ralnelio.RalneLioTopResult;
import com.prilelor.uikit.view.cardbase.BaseCardAdapter;

public class RalneLioAdapter2 extends BaseCardAdapter {

    private RankCallback callback;

    private String rankType;

    public RalneLioAdapter2(Activity context, String rankType, RankCallback callback) {
        this.callback = callback;
        this.rankType = rankType;
        loadRank();
    }

    private void onRankLoaded(RalneLioTopResult data) {

        // A null result adds no card and calls neither callback method.
        if (data != null) {
            RalneLioCard2 UserCardStack = new RalneLioCard2(null, null, 0);
            UserCardStack.setCardData(data.getRewardList());
            addCard(UserCardStack);
            notifyDataSetChanged();
            callback.onCardsReady();
        }
    }

    private void onRankError(Throwable e) {
        callback.onLoadFailed();
        e.printStackTrace();
    }

    public void loadRank() {
        RalneLioApiImpl.get().getActiveTopRank(rankType).subscribe(
                data -> onRankLoaded(data),
                e -> onRankError(e));
    }

    public interface RankCallback {
        void onCardsReady();

        void onLoadFailed();
    }
}
