/*
 * Hosts a user moment page as a child fragment inside its own layout. The factory stores a room
 * id. onCreateView creates the page by reflection, writes that id into its mUid field, sets mInit
 * to true, and puts the page into the container with commitNow, so the swap completes before the
 * view is returned. Any exception along this path is logged, and the host's layout is returned
 * without a child page.
 */
package app.beans;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import res.LayoutRes;
import app.res.ResourceIds;

import com.norterix.amo.ui.fragment.FragmentMomentUserPage;
import com.prilelor.elrorio.ui.base.BaseFragment;
import com.prilelor.elrorio.utils.LogUtils2;

import java.lang.reflect.Field;

public class UserPageHostFragment extends BaseFragment {
    private static final String KArgsRoomId = "args_room_id";
    private String roomId;

    public static UserPageHostFragment newInstance(String roomId) {
        Bundle bundle = new Bundle();
        bundle.putString(KArgsRoomId, roomId);
        UserPageHostFragment fragment = new UserPageHostFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = LayoutInflater.from(getContext()).inflate(LayoutRes.fragmentUserPageHost, null, false);

        roomId = getArguments().getString(KArgsRoomId);

        try {
            int pageType = FragmentMomentUserPage.TYPE_NONE;
            // Class.newInstance needs an accessible no-argument constructor; any failure is caught
            // below.
            Fragment target = FragmentMomentUserPage.class.newInstance();
            // the user page exposes no setters, so its state is injected via reflection
            Field v = FragmentMomentUserPage.class.getDeclaredField("mUid");
            v.setAccessible(true);
            // The roomId string goes into mUid as is. If the field's type does not accept a
            // String, set throws IllegalArgumentException, which the catch below handles.
            v.set(target, roomId);
            Field from = FragmentMomentUserPage.class.getDeclaredField("mInit");
            from.setAccessible(true);
            from.set(target, true);
            // commitNow applies the replacement synchronously, and replace removes any fragment
            // already in the container.
            getChildFragmentManager().beginTransaction().replace(ResourceIds.userPageContainer, target).commitNow();
        } catch (Exception e) {
            LogUtils2.logError("FragmentMomentUserPage met an error:" + e.getMessage());
            e.printStackTrace();
        }

        return root;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
