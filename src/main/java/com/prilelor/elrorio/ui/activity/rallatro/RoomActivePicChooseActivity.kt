/*
 * Shows a two-column grid of cover templates loaded from the API, led by one entry that lets the
 * user supply their own picture. Tapping a template sends a RoomEvent with its cover and name,
 * then closes the screen. Tapping the first entry opens an image picker, and onActivityResult
 * hands the chosen image to UCrop. UCrop writes the crop to user/profile.jpg under the cache path,
 * and setProfile then compresses it and sends a RoomEvent with that file path and an empty name
 * before finishing. onCreate builds the adapter before calling loadImages, so the API callback has
 * an adapter to fill.
 */
package com.prilelor.elrorio.ui.activity.rallatro

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.res.ColorRes
import app.res.DrawableIds
import res.LayoutIds
import app.res.ResourceIds
import app.res.StringRes

import app.ui.binding.ListHeaderBinding

import app.event.RoomEvent

import com.prilelor.apisdk.rxbus.EventBus
import com.prilelor.elrorio.model.rallatro.RoomActiveIcons
import com.prilelor.elrorio.model.rallatro.RallaTroApiImpl
import com.prilelor.elrorio.model.rallatro.Templates
import com.prilelor.elrorio.ui.base.BaseActivity
import com.prilelor.elrorio.utils.AppEnvUtils
import com.prilelor.elrorio.utils.ImageLoader
import com.prilelor.elrorio.utils.ImageCompressor
import com.yalantis.ucrop.UCrop

import java.io.File

class RoomActivePicChooseActivity : BaseActivity() {
    private lateinit var binding : ListHeaderBinding
    private var mChooseAdapter: ChooseAdapter? = null
    /**
     * Tries the primary pick intent and falls back to the alternative one when no activity handles
     * it. If neither is handled, the tap does nothing. Request code 1 routes the picked image to
     * the crop step.
     */
    private fun activeIconClick() {
        try {
            val chooseIntent = AppEnvUtils.getPickImageIntent()
            startActivityForResult(chooseIntent, 1)
        } catch (e: ActivityNotFoundException) {
            try {
                val pickIntent = AppEnvUtils.getPickImageIntentNew()
                startActivityForResult(pickIntent, 1)
            } catch (e: ActivityNotFoundException) {
            }
        }
    }

    /**
     * Joins the cache path, str and a trailing slash. For example, "user" gives the directory
     * "<cache>user/".
     */
    private fun getAppDirPrivate(str: String): String {
        return AppEnvUtils.getCachePath() + str + "/"
    }

    private fun loadImages() {
        // A null result is ignored and errors are only printed, so in both cases the grid keeps
        // only the add entry.
        addDisposable(RallaTroApiImpl.get().getImages()
            .subscribe({ icons: RoomActiveIcons? ->
                if (icons != null) {
                    mChooseAdapter?.setImages(icons.templates)
                }
            }, {throwable ->
                throwable.printStackTrace()
            }))
    }

    /**
     * Runs after a crop completes. If no cropped file exists, nothing is sent and the screen stays
     * open. The file is compressed onto itself before its absolute path is sent.
     */
    private fun setProfile() {
        val file = File(getAppDirPrivate("user/profile.jpg"))
        if (!file.exists()) {
            return
        }
        ImageCompressor.compressOnExecutor(file, file, 100, 2);
        EventBus.getEventBus().sendEvent(RoomEvent.ofSenderName(file.absolutePath, ""))
        finish()
    }

    private fun startUCrop(uri: Uri?) {
        if (uri == null) {
            return
        }
        // Creates the user directory so UCrop can write into it, or, if the directory already
        // exists, deletes the output left by an earlier crop.
        val destFile = File(getAppDirPrivate("user/profile.jpg"))
        val directory = File(getAppDirPrivate("user"))
        if (!directory.exists()) {
            directory.mkdirs()
        } else if (destFile.exists()) {
            destFile.delete()
        }
        val options = UCrop.Options().apply {
            setToolbarColor(ContextCompat.getColor(applicationContext, ColorRes.cropToolbar))
            setStatusBarColor(ContextCompat.getColor(applicationContext, ColorRes.cropToolbar))
            setFreeStyleCropEnabled(false)
        }
        // The 1 : 0.427 ratio matches the 656x280 size limit, since 656 × 0.427 ≈ 280. With
        // free-style cropping off, the user cannot change that ratio. The result returns here with
        // UCrop.REQUEST_CROP.
        UCrop.of(uri, Uri.fromFile(File(getAppDirPrivate("user/profile.jpg"))))
            .withAspectRatio(1.0f, 0.427f)
            .withMaxResultSize(656, 280)
            .withOptions(options)
            .start(this)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        // A cancelled picker or cropper returns without touching the saved picture, and a crop
        // error also returns before anything is saved.
        if (resultCode == Activity.RESULT_CANCELED) {
            return
        } else if (resultCode == UCrop.RESULT_ERROR) {
            UCrop.getError(intent!!)
            return
        }
        // 1: image picked from the gallery, cropped next; 3 and UCrop.REQUEST_CROP: cropped image is ready
        when (requestCode) {
            1 -> {
                if (intent != null && intent.data != null) {
                    if (intent.data.toString().startsWith("file://")){
                        val uri = uriFromFile(applicationContext, File(intent.data!!.path))
                        startUCrop(uri)
                    }else {
                        startUCrop(intent.data)
                    }
                }

            }
            UCrop.REQUEST_CROP ->{
                setProfile()
            }
            3 -> {
                setProfile()
            }
            else -> {
            }
        }
        super.onActivityResult(requestCode, resultCode, intent)
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        binding = ListHeaderBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.topIcon.setOnClickListener{onBackPressed()}
        mChooseAdapter =  ChooseAdapter()
        binding.listView.layoutManager=androidx.recyclerview.widget.GridLayoutManager(this, 2)
        binding.listView.swapAdapter(mChooseAdapter, false)
        loadImages()
    }


    override fun onDestroy() {
        super.onDestroy()
    }

    inner class ChooseAdapter :
        androidx.recyclerview.widget.RecyclerView.Adapter<ChooseAdapter.ViewHolder>() {
        private var mInflater: LayoutInflater? = null
        private val mImages: ArrayList<Templates> = ArrayList()
        override fun getItemCount(): Int {
            // Both branches amount to templates + 1. For example, 5 templates give 6 cells, and an
            // empty list leaves only the add entry.
            return if (mImages.size != 0) 1 + mImages.size else 1
        }

        fun setImages(datas: List<Templates>) {
            // Appends rather than replaces, so a second call would repeat entries. loadImages
            // calls this once per onCreate.
            mImages.addAll(datas)
            notifyDataSetChanged()
        }

        // Position 0 is the "add picture" entry, the templates follow it
        override fun onBindViewHolder(holder: ViewHolder, i: Int) {
            if (i == 0) {
                holder.icon?.setImageResource(DrawableIds.addActiveIcon)
                holder.itemView?.setOnClickListener {
                    activeIconClick()
                }
                holder.icPluse?.visibility = View.VISIBLE
                holder.title?.text= getString(StringRes.addActiveIconTitle)
            } else if (mImages.size > i - 1) {
                holder.icPluse?.visibility = View.GONE
                val image = mImages[i - 1]

                ImageLoader.loadRoundedCornerImage(
                    holder.itemView?.context,
                    image?.cover,
                    holder.icon,
                    8
                )
                holder.title?.text= image?.name

                // Sends the template's cover and name instead of a local file path, then closes
                // the picker screen.
                holder.itemView?.setOnClickListener {
                    EventBus.getEventBus()
                        .sendEvent(RoomEvent.ofSenderName(image.cover,image.name))
                    finish()
                }
            }
        }

        /**
         * The inflater is created on the first call and reused. Inflating without a parent means
         * the item root's layout params are not resolved against the grid.
         */
        override fun onCreateViewHolder(parent: ViewGroup, i: Int): ViewHolder {
            if (mInflater == null) {
                mInflater = LayoutInflater.from(parent.context)
            }
            val view = mInflater?.inflate(
                LayoutIds.roomActivePicItem,
                null
            )
            return ViewHolder(view!!)
        }

        inner class ViewHolder(view: View) :
            androidx.recyclerview.widget.RecyclerView.ViewHolder(view) {
            var icon: ImageView = view.findViewById(ResourceIds.icon)
            var title: TextView = view.findViewById(ResourceIds.title)
            var icPluse: ImageView = view.findViewById(ResourceIds.icPluse)
        }
    }

    /**
     * On API 24+, builds a content URI through the FileProvider whose authority is the package
     * name plus ".provider". getUriForFile throws IllegalArgumentException for a file outside that
     * provider's configured paths, and null is then returned. Older versions get a plain file URI.
     */
    fun uriFromFile(context: Context, file: File): Uri? {
        return if (AppEnvUtils.isAndroidVersionAtLeast(24)) {
            try {
                FileProvider.getUriForFile(
                    context,
                    context.applicationContext.getPackageName() + ".provider",
                    file
                )
            } catch (e: IllegalArgumentException) {
                null
            }
        } else Uri.fromFile(file)
    }
}
