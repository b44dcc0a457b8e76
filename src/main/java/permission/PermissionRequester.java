/*
 * request returns true at once when every permission is already granted. Otherwise it finds or
 * adds a viewless RequestFragment under TAG, gives it a new PublishSubject and asks the system.
 * The fragment's result callback folds grantResults into one boolean, emits it once and completes.
 * A PublishSubject does not replay, so the caller must subscribe to the returned Observable before
 * the result arrives, or the answer is missed.
 */
package permission;

import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

/**
 * Asks for runtime permissions and answers true when all of them are granted. The system dialog
 * is shown through a fragment without a view that it adds to the activity.
 */
public class PermissionRequester {

    private static final String TAG = "PermissionRequester";
    /**
     * Checked in the fragment, so results carrying any other request code are ignored.
     */
    private static final int REQUEST_CODE = 42;

    private final FragmentActivity activity;

    public PermissionRequester(FragmentActivity activity) {
        this.activity = activity;
    }

    public Observable<Boolean> request(String... permissions) {
        if (allGranted(permissions)) {
            return Observable.just(true);
        }
        FragmentManager manager = activity.getSupportFragmentManager();
        // Reuses a fragment added by an earlier call, so this path adds at most one per activity.
        RequestFragment fragment = (RequestFragment) manager.findFragmentByTag(TAG);
        if (fragment == null) {
            fragment = new RequestFragment();
            // commitNow attaches the fragment at once, so requestPermissions can be called on it a
            // few lines below.
            manager.beginTransaction().add(fragment, TAG).commitNow();
        }
        PublishSubject<Boolean> result = PublishSubject.create();
        // Replaces any pending subject; if requests overlap, only the latest one receives a
        // result.
        fragment.result = result;
        fragment.requestPermissions(permissions, REQUEST_CODE);
        return result;
    }

    private boolean allGranted(String... permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public static class RequestFragment extends Fragment {
        PublishSubject<Boolean> result;

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            if (requestCode != REQUEST_CODE || result == null) {
                return;
            }
            // An empty grantResults means the request was cancelled, so it counts as denied.
            boolean granted = grantResults.length > 0;
            for (int grant : grantResults) {
                granted &= grant == PackageManager.PERMISSION_GRANTED;
            }
            PublishSubject<Boolean> subject = result;
            // Cleared before emitting, so a repeated callback finds null and returns early.
            result = null;
            subject.onNext(granted);
            subject.onComplete();
        }
    }
}
