/*
 * Lists cache file names in a RecyclerView, shows for each whether a cached copy exists on disk,
 * lets the user delete that copy, and opens a full-screen preview dialog when the name is tapped.
 * setData replaces the list and redraws every row. bindItem checks the cache per row: SVGA entries
 * through SVGACache keys, MP4 entries by an MD5-named file under cacheDir/mp4. The delete handler
 * uses the same path rules and then rebinds the row so its status label refreshes.
 * showPreviewDialog passes supported media to MediaTypeHelper, which reports back through one SVGA
 * listener and one MP4 listener; other paths fall back to a plain image load.
 */
package app.ui.adapter

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.gift2.GiftCache
import app.res.ColorRes
import app.res.DrawableIds
import app.res.ResourceIds
import app.res.ResourceIds2
import com.prilelor.apisdk.cachewebviewlib.utils.MD5Utils
import com.prilelor.elrorio.utils.AppEnvUtils
import com.prilelor.elrorio.utils.ImageLoader
import com.prilelor.elrorio.utils.MediaTypeHelper
import com.prilelor.elrorio.utils.ScreenUtils
import com.prilelor.elrorio.utils.SvgaCache
import com.prilelor.uikit.animplayer.AnimView
import com.prilelor.uikit.svgaplayer.SVGACache
import com.prilelor.uikit.svgaplayer.SVGADrawable
import com.prilelor.uikit.svgaplayer.SVGAImageView
import com.prilelor.uikit.svgaplayer.SVGAVideoEntity
import java.io.File

class CacheListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Backing list of names; only setData changes it, and each name is also the key used to find
     * its cache entry.
     */
    private val fileNames = ArrayList<String>()

    fun setData(list: List<String>) {
        fileNames.clear()
        fileNames.addAll(list)
        // The whole list is swapped at once, so every row is rebound rather than computing
        // item-level changes.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CacheViewHolder {
        // Inflated without a parent, so the row root's XML layout params are not resolved against
        // the RecyclerView.
        val view = LayoutInflater.from(parent.context).inflate(ResourceIds2.itemCacheFile, null)
        return CacheViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only creates CacheViewHolder instances.
        bindItem(holder as CacheViewHolder, position)
    }

    override fun getItemCount(): Int {
        return fileNames.size
    }

    fun bindItem(holder: CacheViewHolder, position: Int) {
        val fileName = fileNames[position]
        val context: Context = holder.itemView.context
        holder.nameTv.text = fileName

        var isCached = false
        // Both checks match the text anywhere in the name, and the SVGA branch wins when both
        // appear; a name with neither is always shown as not cached.
        if (fileName.contains(".svga")) {
            isCached = SVGACache.isCached(SVGACache.buildCacheKey(fileName))
        } else if (fileName.contains(".mp4")) {
            // This path must match the one the delete handler builds: cacheDir/mp4/ followed by
            // the MD5 of the whole name string.
            val mp4Cache = context.cacheDir.absolutePath + "/mp4/" + MD5Utils.getMD5(fileName)
            val mp4File = File(mp4Cache)
            isCached = mp4File.exists()
        }
        holder.statusTv.text = if (isCached) "cached" else "no cache"
        holder.statusTv.background = context.getDrawable(
            if (isCached) DrawableIds.cachedBackground
            else DrawableIds.uncachedBackground
        )

        // The listener captures this row's name, so rebinding a recycled holder replaces it with
        // the new row's name.
        holder.nameTv.setOnClickListener {
            showPreviewDialog(context, fileName)
        }

        holder.deleteTv.setOnClickListener {
            if (fileName.contains(".svga")) {
                val file = SVGACache.buildSvgaFile(SVGACache.buildCacheKey(fileName))
                file.delete()
            } else if (fileName.contains(".mp4")) {
                val md5 = MD5Utils.getMD5(fileName)
                val mp4File = File(holder.itemView.context.cacheDir.absolutePath + "/mp4/" + md5)
                mp4File.delete()
            }
            // Rebinding reruns the existence check, so the label switches to no cache once the
            // file is gone.
            notifyItemChanged(position)
        }
    }

    /**
     * Builds the dialog, starts loading the media into it, sizes and styles its window, shows it,
     * and only then wires the close button.
     */
    private fun showPreviewDialog(context: Context, path: String) {
        // Nothing is shown for a finishing activity, whose window may no longer accept a dialog.
        if (context == null || (context is Activity && context.isFinishing())) {
            return
        }
        val dialog = Dialog(context)
        val inflater = LayoutInflater.from(context)
        val view = inflater.inflate(ResourceIds2.dialogAnimPreview, null)

        val svgaView = view.findViewById<SVGAImageView>(ResourceIds.svgaView)
        val aniView = view.findViewById<AnimView>(ResourceIds.animView)
        val errorView = view.findViewById<TextView>(ResourceIds.errorText)

        // Loading is callback-based: the SVGA callback fills svgaView and the MP4 callback plays
        // in aniView, while both failure callbacks do nothing and leave the dialog blank.
        if (MediaTypeHelper.isSupportedSuffix(path)) {
            MediaTypeHelper.loadByType(context, path, object :
                SvgaCache.LoadListener {
                override fun loadFinished(svgaVideoEntity: SVGAVideoEntity, svgaDrawable: SVGADrawable) {
                    svgaView.setImageDrawable(svgaDrawable)
                    svgaView.startAnimation()
                }

                override fun loadFailed() {}
            }, object :
                GiftCache.LoadListener {
                override fun loadFailed(result: String) {}

                override fun loadSuccess(mp4File: File) {
                    aniView.startPlay(mp4File)
                }
            })
        } else {
            // Unsupported paths get the error text plus an attempt to load the path as a still
            // image into the SVGA view.
            errorView.text = "Error: no animation"
            ImageLoader.loadImage(context, path, svgaView)
        }

        // The title feature has to be requested before setContentView, so this call must stay
        // first.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(view)
        dialog.setCanceledOnTouchOutside(true)
        val window = dialog.window
        // Window attributes are read, resized to the cached screen dimensions, and written back;
        // the write-back is what applies the new size.
        var layoutParams: WindowManager.LayoutParams? = null
        if (window != null) {
            layoutParams = window.attributes
        }
        if (layoutParams != null) {
            layoutParams.width = ScreenUtils.getCachedScreenWidth(context)
        }
        if (layoutParams != null) {
            layoutParams.height = ScreenUtils.getCachedScreenHeight(context)
        }
        if (window != null) {
            window.attributes = layoutParams
        }
        if (window != null) {
            window.setBackgroundDrawableResource(ColorRes.transparent)
        }
        if (window != null) {
            // The fullscreen flag and the system UI flags hide the status and navigation bars
            // while the dialog is up, and the 0.9 dim amount darkens the screen behind it.
            window.setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
            )
        }
        if (window != null) {
            window.decorView?.systemUiVisibility = (
                    View.SYSTEM_UI_FLAG_FULLSCREEN or
                            View.SYSTEM_UI_FLAG_IMMERSIVE or
                            View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    )
        }
        if (window != null) {
            window.setDimAmount(0.9f)
        }
        // Activity contexts go through AppEnvUtils.showDialogSafely; any other context calls show
        // directly.
        if (context is Activity) {
            AppEnvUtils.showDialogSafely(dialog, context)
        } else {
            dialog.show()
        }
        // The close button is found in the same view given to setContentView, so its listener acts
        // on the shown dialog.
        view.findViewById<View>(ResourceIds.closeButton).setOnClickListener {
            dismissDialog(dialog, it)
        }
    }

    private fun dismissDialog(dialog: Dialog, view: View) {
        dialog.dismiss()
    }

    /**
     * Looks up the three row views once per holder, so bindItem does no repeated lookups.
     */
    class CacheViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val nameTv: TextView = itemView.findViewById(ResourceIds.cacheName)
        val statusTv: TextView = itemView.findViewById(ResourceIds.cacheStatus)
        val deleteTv: TextView = itemView.findViewById(ResourceIds.cacheDelete)
    }
}
