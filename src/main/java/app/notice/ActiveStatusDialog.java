/*
 * Fetches the notices for one entry point from the live-notice API with the saved access token,
 * and queues each into a NoticeDialogManager made for that call. The public show variants differ
 * only in which listeners they pass. showWithId, showStatus and showGeneralDialog all send their
 * third argument as args. request holds the reply logic: a reply for a finishing or destroyed
 * activity is dropped, an empty reply runs the fallback runnable, and otherwise every notice is
 * queued.
 */
package app.notice;

import android.app.Activity;

import com.norterix.amo.model.gson.Gson_Result;
import com.prilelor.elrorio.model.bean.ItemLiveNotice;
import com.prilelor.elrorio.model.bean.ResultLiveNotice;
import com.prilelor.elrorio.model.common.CommonLiveApiImpl;
import com.prilelor.elrorio.utils.GeneralPreference;

import java.util.List;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Asks the server for the notices of one entry point ("from", with optional args) and shows them
 * through a NoticeDialogManager, one after the other.
 */
public class ActiveStatusDialog {

    public void show(Activity activity, String from) {
        show(activity, from, null);
    }

    public void show(Activity activity, String from, String args) {
        show(activity, from, args, null, null, null);
    }

    /**
     * onQueueEmpty runs when the last dialog closes, or at once when the server has no notice.
     */
    public void show(Activity activity, String from, String args,
            NoticeDialogManager.NoticeDisplayListener displayListener,
            NoticeDialogManager.NoticeButtonListener buttonListener, Runnable onQueueEmpty) {
        // The same onQueueEmpty goes to the manager, for when the dialogs close, and to request,
        // for when there is no notice or the request fails.
        request(activity, from, args,
                new NoticeDialogManager(activity, displayListener, buttonListener, onQueueEmpty), onQueueEmpty);
    }

    public void showWithId(Activity activity, String from, String id) {
        show(activity, from, id);
    }

    public void showStatus(Activity activity, String from, String status) {
        show(activity, from, status);
    }

    public void showGeneralDialog(Activity activity, String from, String args) {
        show(activity, from, args);
    }

    /**
     * Buttons of type 2 go to buttonListener; onNoNotice runs only when the server has no notice.
     */
    public void showNoticeDialog(Activity activity, String from,
            NoticeDialogManager.NoticeButtonListener buttonListener, Runnable onNoNotice) {
        // This manager gets no display listener and no queue-empty callback, so onNoNotice does
        // not run after the dialogs close.
        request(activity, from, null, new NoticeDialogManager(activity, buttonListener), onNoNotice);
    }

    private void request(final Activity activity, String from, String args,
            final NoticeDialogManager manager, final Runnable onNoNotice) {
        // A null activity sends no request and runs no callback.
        if (activity == null) {
            return;
        }
        CommonLiveApiImpl.getLiveNotice(GeneralPreference.getAccessToken(activity), from, args)
                .subscribe(new Observer<Gson_Result<ResultLiveNotice>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(Gson_Result<ResultLiveNotice> result) {
                        // A null result, null data or null list all count as no notice.
                        List<ItemLiveNotice> notices = result == null || result.data == null ? null : result.data.list;
                        // Checked before the fallback, so onNoNotice is skipped too once the
                        // activity is going away.
                        if (activity.isFinishing() || activity.isDestroyed()) {
                            return;
                        }
                        if (notices == null || notices.isEmpty()) {
                            if (onNoNotice != null) {
                                onNoNotice.run();
                            }
                            return;
                        }
                        // Notices are queued in server order, and the manager shows them one after
                        // another.
                        for (ItemLiveNotice notice : notices) {
                            manager.enqueueNotice(notice);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // On error only isFinishing is checked, not isDestroyed as in onNext.
                        if (onNoNotice != null && !activity.isFinishing()) {
                            onNoNotice.run();
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}
