package com.norterix.amo;

import com.norterix.amo.model.AppModel;
import com.norterix.amo.model.UserManager;
import com.norterix.amo.model.item.UserInfo;
import com.prilelor.base.AppBase;
import com.prilelor.base.model.ModelBase;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * The application. Besides building the model it keeps, in memory, the uids the signed-in user
 * follows (pendingItems), filled from the following list and changed on follow/unfollow.
 */
public class MamuApp extends AppBase {

    public final Set<String> pendingItems = Collections.synchronizedSet(new HashSet<String>());

    @Override
    public ModelBase createModel() {
        return new AppModel(this);
    }

    /** The signed-in user, or null. */
    public UserInfo getUserInfo() {
        return UserManager.getInstance(this).getCurrentUserInfo();
    }
}
