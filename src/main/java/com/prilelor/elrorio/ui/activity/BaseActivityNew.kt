/*
 * Open FragmentActivity base class that registers a StartActivityForResult launcher when the
 * object is constructed. The persistable-bundle onCreate overload launches it with an empty
 * Intent. The result callback reads the result code and discards it.
 */
package com.prilelor.elrorio.ui.activity

import android.content.Intent
import android.os.Bundle
import android.os.PersistableBundle

import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.FragmentActivity

open class BaseActivityNew : FragmentActivity() {
    /**
     * Registration happens as a property initializer, before the activity is created, as the
     * Activity Result API requires.
     */
    private val someActivityResultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result: ActivityResult ->
        result.getResultCode()
    }

    override fun onCreate(savedInstanceState: Bundle?, persistentState: PersistableBundle?) {
        super.onCreate(savedInstanceState, persistentState)

        val intent = Intent()
        someActivityResultLauncher.launch(intent)
    }
}
