/*
 * Prepares the application model in two steps: init_1 registers ModulePlayer, ModuleDiy and
 * ModuleDubs under the integer keys 5, 22 and 33 and hands the app to two libraries. init_2 then
 * starts the Facebook SDK and other third-party SDKs, the executor singleton and the storage
 * directories.
 */
package com.norterix.amo.model;

import com.facebook.FacebookSdk;
import com.norterix.amo.MamuApp;
import com.norterix.amo.model.dubs.ModuleDubs;
import com.prilelor.base.model.ModelBase;
import com.prilelor.photo.modules.ModuleDiy;
import com.prilelor.photo.modules.ModulePlayer;
import com.prilelor.elrorio.ui.ElroRioApplication;
import com.opensource.svgaplayer.SvgaApplication;

import app.executor.AppExecutors;

import app.storage.StoragePaths;

import app.thirdparty.ThirdPartyInit;

public class AppModel extends ModelBase {

    public AppModel(MamuApp app) {
        super(app);
    }

    @Override
    public void init_1() {
        addModule(5, new ModulePlayer(getApp()));
        addModule(22, new ModuleDiy(getApp()));
        addModule(33, new ModuleDubs(getApp()));

        ElroRioApplication.setApplication(getApp());

        SvgaApplication.init_1(getApp());

    }

    @Override
    public void init_2() {

        FacebookSdk.sdkInitialize(getApp());

        ThirdPartyInit.init(getApp());

        // The returned instance is discarded, so this call runs only for its side effect.
        AppExecutors.getInstance();
        StoragePaths.createDirs();
    }

}
