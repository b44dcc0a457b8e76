/*
 * Lets the user pick an image, crops it with UCrop into a tall fixed frame and, if the result
 * passes the size checks, opens ActivityCustomThemePreview. Control runs from the pick click to
 * the chooser, then to onActivityResult, then to startUCrop, which writes user/custom_theme.jpg.
 * The crop result comes back to onActivityResult, which calls saveCustomTheme. A failed check
 * shows a toast and reports a step 3 usage event.
 */
package com.norterix.amo.ui.activity

import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.core.content.ContextCompat
import com.norterix.amo.R
import com.prilelor.elrorio.model.useage.UsageApiImpl
import com.prilelor.elrorio.ui.base.BaseActivity
import com.prilelor.elrorio.utils.AppEnvUtils
import com.prilelor.elrorio.utils.LiveRoomUiHelper
import com.yalantis.ucrop.UCrop
import app.floatview.FloatViewManager
import app.res.StringRes
import app.storage.FileSizeUtils
import app.storage.StoragePaths
import app.util.LogUtils2
import app.util.ToastUtils
import java.io.File
import java.util.Locale

class ActivityCustomTheme : BaseActivity() {
    private val pickImageRequestCode = 1
    /**
     * Resolved by both startUCrop and saveCustomTheme, so the crop output and the checked file are
     * the same.
     */
    private val themeFilePath = "user/custom_theme.jpg"
    private val logTag = "ActivityCustomTheme"
    /**
     * Falls back to the plain picker when no activity handles the chooser; if neither exists,
     * nothing happens.
     */
    private fun showPhotoChooserDialog() {
        try {
            startActivityForResult(AppEnvUtils.createImageChooserIntent(), pickImageRequestCode)
        } catch (e: ActivityNotFoundException) {
            try {
                startActivityForResult(AppEnvUtils.createImagePickerIntent(), pickImageRequestCode)
            } catch (ex: ActivityNotFoundException) {

            }
        }
    }
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (resultCode != RESULT_CANCELED) {
            when (requestCode) {
                pickImageRequestCode -> if (null != data && null != data.data) {
                    val uriString = data.data.toString()
                    if (uriString.startsWith("file://")) {
                        val file = File(Uri.decode(uriString.replace("file://", "", ignoreCase = false)));
                        val imageUri = AppEnvUtils.getFileUri(applicationContext, file);
                        startUCrop(imageUri);
                    } else {
                        startUCrop(data.data);
                    }
                }
                // Any result code other than RESULT_ERROR is treated as a finished crop.
                UCrop.REQUEST_CROP -> {
                    if (resultCode == UCrop.RESULT_ERROR) {
                        LogUtils2.log("==UCrop Result Error = " + UCrop.getError(data!!))
                    } else {
                        saveCustomTheme()
                    }
                }
                UCrop.RESULT_ERROR -> {
                    LogUtils2.log("==UCrop Result Error = " + UCrop.getError(data!!))
                }
            }
        }
    }
    private fun onPickImageClick(view: View) {
        showPhotoChooserDialog()
    }
    private fun onBackClick(view: View) {
        onBackPressed()
    }
    private fun saveCustomTheme() {
        val path = StoragePaths.getFullPath(themeFilePath)
        val options = BitmapFactory.Options()
        // Fills only outWidth and outHeight; no pixels are decoded.
        options.inJustDecodeBounds = true
        val inputSize = 1
        options.inSampleSize = inputSize
        BitmapFactory.decodeFile(path, options)
        val file = if( null != path) File(path) else null
        if (null != file && file.exists()) {
            // Bounds were read before this in-place recompression, so the dimension check below
            // uses the uncompressed size.
            LiveRoomUiHelper.compressIfLarger(file, file, 100, 2)
        }
        val maxHeight = 1560
        val maxWidth = 720
        // The theme image must fit in 720x1560 and be at most 2 MB
        if (options.outHeight <= maxHeight && options.outWidth <= maxWidth) {
            val privilegeID = intent.getLongExtra("privilege_id", 0)
            // 2 * 1024 * 1024 = 2,097,152 bytes; anything larger stops here.
            if(FileSizeUtils.getFileSize(file) > 1024 * 1024 * 2){
                ToastUtils.showToast(applicationContext, String.format(Locale.US, getString(StringRes.a9), 2), Toast.LENGTH_LONG)
                val extra = HashMap<String, Any>()
                extra["step"] = 3
                UsageApiImpl.get().reportVn("event_custom_theme_save", extra, true)
                return
            }
            // This local shadows the activity's intent, which is why privilegeID is read before
            // it.
            val intent = Intent(this, ActivityCustomThemePreview::class.java)
            intent.putExtra("theme_path", path)
            intent.putExtra("privilege_id", privilegeID)
            startActivity(intent)
            return
        } else {
            com.prilelor.elrorio.utils.ToastUtils.show(applicationContext, getString(StringRes.b9), Toast.LENGTH_LONG);
            val extra = HashMap<String, Any>()
            extra["step"] = 3
            UsageApiImpl.get().reportVn("event_custom_theme_save", extra, true)
        }
    }
    /**
     * A null uri does nothing.
     */
    private fun startUCrop(uri: Uri?) {
        uri ?: return
        val path = File(StoragePaths.getFullPath(themeFilePath))
        val folder = File(StoragePaths.getFullPath("user"))
        // Creates the folder if it is missing; otherwise it deletes any earlier theme file so the
        // crop output replaces it.
        if (!folder.exists())
            folder.mkdirs()
        else if (path.exists())
            path.delete()

        val options = UCrop.Options()
        options.setToolbarColor(ContextCompat.getColor(applicationContext, R.color.d))
        options.setStatusBarColor(ContextCompat.getColor(applicationContext, R.color.d))
        options.setFreeStyleCropEnabled(false)
        val destUri = Uri.fromFile(File(StoragePaths.getFullPath(themeFilePath)))
        // 1560 / 720 ≈ 2.166, so the ratio and max size match the 720x1560 limit that
        // saveCustomTheme enforces.
        UCrop.of(uri, destUri)
                .withAspectRatio(1.0F, 2.166F)
                .withMaxResultSize(720, 1560)
                .withOptions(options)
                .start(this)

    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.j)
        findViewById<View>(R.id.ob).setOnClickListener(this::onPickImageClick)
        findViewById<View>(R.id.G).setOnClickListener(this::onBackClick)
    }
    override fun onResume() {
        super.onResume()
        // Runs on every resume, not only on first display.
        FloatViewManager.getInstance().detach()
    }
}
