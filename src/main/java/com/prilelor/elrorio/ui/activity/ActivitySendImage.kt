/*
 * Previews an image passed as the intent's data URI, then sends it or hands it back to the caller
 * when the confirm view is tapped. On confirm it decodes only the image header to get the MIME
 * type, and closes without sending if the type contains webp or gif. For the IM source it copies
 * the content into the upload cache and returns the file path as the result. Any other source gets
 * a random UUID that keys the URI in UserManager2, the posted RoomEvent and the upload started
 * through UploadUtils.
 */
package com.prilelor.elrorio.ui.activity

import android.content.Intent
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import app.event.RoomEvent
import org.apache.commons.io.IOUtils
import app.res.StringRes
import app.ui.binding.TextImageItemBinding
import com.prilelor.apisdk.rxbus.EventBus
import com.prilelor.elrorio.model.voicerecord.UploadUtils
import com.prilelor.elrorio.ui.base.BaseActivity
import com.prilelor.elrorio.utils.LogUtils2
import com.prilelor.elrorio.utils.ImageCompressor
import com.prilelor.elrorio.utils.ImageLoader
import com.prilelor.elrorio.utils.ToastUtils
import com.prilelor.elrorio.utils.UserManager2
import com.prilelor.elrorio.utils.WindowHelper
import java.io.File
import java.io.FileOutputStream
import java.util.UUID

/**
 * 发送图片页面
 *
 * 功能说明：
 * - 接收Intent传递的图片数据
 * - 提供图片预览功能
 * - 支持图片的上传和发送操作
 *
 * 技术特点：
 * - 处理Intent传递的图片URI
 * - 支持图片格式验证和过滤
 * - 支持IM发送和直接上传两种场景
 */
open class ActivitySendImage : BaseActivity() {
    companion object {
        /** IM发送图片的来源标识 */
        const val FROM_IM_SEND_IMAGE = "im_send_image"
    }

    /** 主布局绑定对象 */
    private lateinit var binding: TextImageItemBinding

    /**
     * URI转换为文件路径
     * 将图片URI转换为本地文件路径，用于后续处理
     *
     * @param uri 图片URI
     * @return 文件路径，失败时返回空字符串
     */
    private fun uriToPath(uri: Uri): String {
        // Stays empty if the copy throws, and the caller passes that empty string on as the "path"
        // result.
        var realPath = ""
        val cacheDir = ImageCompressor.getUploadCacheDir(this.applicationContext)
        // A random name gives each copy its own cache file, so repeated sends do not overwrite
        // each other.
        val fileName = UUID.randomUUID().toString()
        try {
            val file = File(cacheDir, fileName)
            FileOutputStream(file).use { outputStream ->
                contentResolver.openInputStream(uri).use { IOUtils.copy(it, outputStream) }
                outputStream.flush()
            }
            realPath = file.absolutePath
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return realPath
    }

    /**
     * 活动创建时的初始化
     * 处理传入的图片数据并显示相关信息
     *
     * @param savedInstanceState 保存的实例状态
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = TextImageItemBinding.inflate(layoutInflater)
        setContentView(binding.root)
        WindowHelper.setupWindow(window)

        val uri = intent.data
        // Without a data URI there is nothing to preview, so the screen closes at once.
        if (uri == null) {
            finish()
            return
        }
        // The same "from" extra is read here as a String and later, in the upload branch, as an
        // Int. Whichever type the caller stored decides which read returns a real value, and the
        // other read gets its default (null or 0).
        var from = intent.getStringExtra("from")
        ImageLoader.loadUriImageNoCache(this, uri, binding.icon)
        binding.subtitle?.setOnClickListener {

            if(LogUtils2.isClickThrottled()) return@setOnClickListener
            // 检查图片格式是否支持
            val options = BitmapFactory.Options()
            // With inJustDecodeBounds set, no bitmap is allocated, but outMimeType is still filled
            // in. Because inSampleSize is 2, the out dimensions are reported at half size, and
            // these options are passed on to uploadSendImg.
            options.inJustDecodeBounds = true
            options.inSampleSize = 2
            contentResolver.openInputStream(uri).use { BitmapFactory.decodeStream(it, null, options) }

            // 检查图片格式，不支持WebP和GIF
            val type = options.outMimeType
            // A null MIME type means the header could not be read, and such an image is still
            // sent.
            if (type != null) {
                if (type.contains("webp")) {
                    ToastUtils.showShort(this, getString(StringRes.strUnsupportedFormat))
                    finish()
                    return@setOnClickListener
                }
                if (type.contains("gif")) {
                    ToastUtils.showShort(this, getString(StringRes.strUnsupportedFormat))
                    finish()
                    return@setOnClickListener
                }
            }

            // IM callers receive result code 3 with the cached file path under "path".
            if (FROM_IM_SEND_IMAGE == from) {
                var result = Intent()
                result.putExtra("path", uriToPath(uri))
                setResult(3, result)
                finish()
            } else {
                // 创建文件名并缓存图片URI
                val fileName = UUID.randomUUID()
                // One UUID string ties together the cached URI, the RoomEvent and the upload.
                UserManager2.getInstance().putUri(fileName.toString(),uri)
                val from = intent.getIntExtra("from", 0)
                EventBus.getEventBus()
                    .sendEvent(RoomEvent.ofTitleUri(fileName.toString(), null, uri,from))
                UploadUtils.uploadSendImg(uri, fileName.toString(), options,from)
                finish()
            }
        }
        binding.title?.setOnClickListener {
            finish()
        }
    }
}
