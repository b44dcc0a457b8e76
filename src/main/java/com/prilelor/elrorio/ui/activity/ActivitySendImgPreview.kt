/*
 * Previews an image whose path or URI string arrives in the "IMAGES" extra, and closes when the
 * image is tapped. For the IM source it loads the string as a path and shows a send button that
 * saves the image to the gallery. That save needs WRITE_EXTERNAL_STORAGE except under scoped
 * storage. When the permission has to be requested, the path waits in pendingSavePath until
 * onRequestPermissionsResult, which saves only if the permission was granted. Any other source
 * parses the string as a URI and shows no send button.
 */
package com.prilelor.elrorio.ui.activity

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import app.res.ResourceIds
import app.res.ResourceIds2
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.bumptech.glide.Glide
import com.prilelor.elrorio.ui.base.BaseActivity
import com.prilelor.elrorio.utils.AppEnvUtils
import com.prilelor.elrorio.utils.ImageCompressor
import com.prilelor.elrorio.utils.ImageLoader
import com.prilelor.elrorio.utils.ToastUtils
import com.prilelor.elrorio.utils.WindowHelper

/**
 * 照片预览页面
 *
 * 功能说明：
 * - 显示照片预览
 * - 支持照片的保存操作
 * - 根据来源显示不同的操作按钮
 *
 */
class ActivitySendImgPreview : BaseActivity() {

    /**
     * Holds the path only while a permission request with code 0 is pending, and is cleared when
     * the result arrives.
     */
    private var pendingSavePath: String? = null

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Code 0 matches the request made in checkPermissionPhoneNumber.
        if (requestCode == 0) {
            val path = pendingSavePath
            pendingSavePath = null
            // A denial, or an empty grantResults array when the dialog was dismissed, drops the
            // pending save.
            if (path != null && grantResults.isNotEmpty() &&
                grantResults[0] == PackageManager.PERMISSION_GRANTED
            ) {
                saveImage(this, path)
            }
        }
    }

    /**
     * 检查图片保存权限
     * 根据运行环境和权限状态，决定是否需要请求权限
     *
     * @param activity 当前Activity
     * @param path 图片路径
     */
    private fun checkPermissionPhoneNumber(activity: Activity, path: String) {
        // Under scoped storage the gallery write needs no runtime permission, so the image is
        // saved immediately.
        if (AppEnvUtils.isScopedStorage()) {
            saveImage(activity, path)
        } else {
            val externalCamera = arrayOf(android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
            val hasAccessNetwordStatePermission =
                ContextCompat.checkSelfPermission(
                    activity,
                    android.Manifest.permission.WRITE_EXTERNAL_STORAGE
                )
            // The path is stored before requesting, because the result arrives later in a separate
            // callback.
            if (hasAccessNetwordStatePermission != PackageManager.PERMISSION_GRANTED) {
                pendingSavePath = path
                ActivityCompat.requestPermissions(
                    activity, externalCamera, 0
                )
            } else {
                saveImage(activity, path)
            }
        }
    }

    /**
     * 保存图片到相册
     * 使用Glide加载图片并保存到系统相册
     *
     * @param activity Context上下文
     * @param path 图片路径
     */
    private fun saveImage(activity: Context, path: String) {
        // The file name is the current time in milliseconds followed by .jpg.
        val name = System.currentTimeMillis().toString() + ".jpg"
        // Glide loads the bitmap asynchronously, and the gallery write happens in onResourceReady.
        // The toast below is therefore shown as soon as the load is queued, before the image is
        // written.
        Glide.with(activity).asBitmap().load(path).into(object : SimpleTarget<Bitmap>() {
            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                ImageCompressor.saveImageToGallery(activity, resource, name)
            }
        })
        ToastUtils.showShort(activity, "Save image to your gallery")
    }

    /**
     * 活动创建时的初始化
     * 设置布局、处理传入参数、设置点击事件和权限请求
     *
     * @param savedInstanceState 保存的实例状态
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(ResourceIds2.layoutSendImgPreview)
        WindowHelper.setupWindow(window)

        var imagePath: String? = null
        var from: String? = null
        if (intent != null) {
            imagePath = intent.getStringExtra("IMAGES")
            from = intent.getStringExtra("from")
        }

        // A missing or empty path leaves the image view unloaded and without its close-on-tap
        // handler.
        if (!TextUtils.isEmpty(imagePath)) {
            val imageView = findViewById<ImageView>(ResourceIds.resIdPreviewImage)
                // The send button is made visible only for the IM source.
                if (ActivitySendImage.FROM_IM_SEND_IMAGE == from) {
                val sendButton = findViewById<TextView>(ResourceIds.resIdSendButton)
                sendButton.visibility = View.VISIBLE
                sendButton.setOnClickListener {
                    // imagePath is a captured var, so it is null-checked again inside the listener
                    // before use.
                    if (imagePath != null) {
                        checkPermissionPhoneNumber(this, imagePath)
                    }
                }
                ImageLoader.loadActivityImage(this, imagePath, imageView)
            } else {
                    // For other sources the extra is treated as a URI string rather than as a file
                    // path.
                    val imgUri = Uri.parse(imagePath)
                ImageLoader.loadUriImageNoCache(this, imgUri, imageView)
            }

            imageView.setOnClickListener {
                finish()
            }
        }
    }
}
