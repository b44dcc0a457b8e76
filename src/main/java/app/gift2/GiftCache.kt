/*
 * Resolves gift video files to files in the cache's mp4 folder and reports the result to
 * LoadListener callbacks. load chooses between a cached or prepared name and a remote URL. For
 * URLs, a shared map keyed by URL holds every waiting listener. The first caller hashes the URL to
 * a file name and either returns the cached file or starts one download, while later callers only
 * join the list. NetworkDownloadCallback takes the list out of the map and notifies every listener
 * on success or failure.
 */
package app.gift2

import android.content.Context
import android.text.TextUtils
import com.prilelor.apisdk.cachewebviewlib.utils.MD5Utils
import com.prilelor.apisdk.preload.DownloadApiImpl
import com.prilelor.apisdk.preload.DownloadUtils
import com.prilelor.elrorio.utils.LogUtils2
import okhttp3.ResponseBody
import retrofit2.Response
import java.io.File

abstract class GiftCache {

    public interface LoadListener {
        public fun loadFailed(error: String)
        public fun loadSuccess(f : File)
    }
    companion object Loader {

        /**
         * An entry exists only while a URL load is pending. Every completion path removes it
         * before notifying, so a later load of that URL starts again.
         */
        private val callbacks = HashMap<String, ArrayList<LoadListener>>()
        fun getCallbacks() : HashMap<String, ArrayList<LoadListener>> {
            return callbacks
        }

        /**
         * Creates the mp4 folder with a single mkdir if it is missing, then returns the path
         * without creating the file.
         */
        private fun getCacheFile(context : Context, fileName: String) : String {
            val dir = File(context.getCacheDir().toString(), "mp4")
            if (!dir.exists()) {
                dir.mkdir()
            }
            var filePath = dir.absolutePath + "/" + fileName
            return filePath
        }

        /**
         * isAssets true treats fileName as a name in the mp4 folder; false treats it as a URL.
         */
        public fun load(context : Context, fileName: String, isAssets: Boolean , listener: LoadListener) {
            if (isAssets) {
                loadFromCacheName(context, fileName, listener)
            } else {
                loadFromUrl(context, fileName, listener)
            }

        }

        public fun loadFromUrl(context : Context, giftUrl : String, listener: LoadListener) {

            if (!TextUtils.isEmpty(giftUrl)) {
                // A URL already pending only gains a listener and returns, so only the first
                // caller checks the cache or downloads.
                if (getCallbacks().containsKey(giftUrl)) {
                    var listnerList = getCallbacks().get(giftUrl)
                    if (listnerList != null) {
                        listnerList.add(listener)
                        return
                    }
                } else {
                    var listnerList = ArrayList<LoadListener>()
                    listnerList.add(listener)
                    getCallbacks().put(giftUrl, listnerList)
                }

                // The URL's MD5 is the file name, so one URL always maps to the same cache file.
                var fileName = MD5Utils.getMD5(giftUrl)
                LogUtils2.logDebug("DownloadDebug", "FileName : " + fileName)
                LogUtils2.logDebug("DownloadDebug", "Url : " + giftUrl)
                val file = File(context.getCacheDir().getAbsolutePath() + "/mp4/" + fileName)
                if (file.exists()) {
                    var listnerList = getCallbacks().get(giftUrl)
                    getCallbacks().remove(giftUrl)
                    if (listnerList != null) {
                        for (listnr in listnerList) {
                            listnr.loadSuccess(file)
                        }
                    } else {
                        listener.loadSuccess(file)
                    }
                } else {
                    // The listener given here is used only if the URL's list is gone when the
                    // download ends.
                    DownloadUtils
                        .getInstance()
                        .downloadMp4(
                            context,
                            fileName,
                            giftUrl,
                            NetworkDownloadCallback(giftUrl, listener)
                        )
                }
            } else {
                listener.loadFailed("Url is empty")
            }

        }

        public fun loadFromCacheName(context : Context, fileName: String, listener: LoadListener) {
            var file = File(getCacheFile(context, fileName))
            if (file.exists()) {
                listener.loadSuccess(file)
            } else {
                // FileLoadCallback reports to this one listener. Name loads don't use the
                // waiting-list map, so two calls for one name both trigger preparation.
                LogUtils2.prepareCacheFile(context, fileName, "mp4", FileLoadCallback(listener))
            }

        }

        class NetworkDownloadCallback(private val url: String, private val listener: LoadListener?) : DownloadApiImpl.DownloadCallBack {
            override fun downloadStart() {}
            override fun downloading(progress: Float) {}
            override fun downloadFailed(result: String) {
                var listnerList = getCallbacks().get(url)
                getCallbacks().remove(url)
                if (listnerList != null) {
                    for (listnr in listnerList) {
                        listnr.loadFailed(result)
                    }
                } else {
                    listener?.loadFailed(result)
                }


            }

            /**
             * A reported finish still fails every listener with "file not exists" when nothing is
             * at filePath.
             */
            override fun downloadFinish(filePath: String, response: Response<ResponseBody>) {
                val file = File(filePath)
                var listnerList = getCallbacks().get(url)
                getCallbacks().remove(url)
                if (file.exists()) {
                    if (listnerList != null) {
                        for (listnr in listnerList) {
                            listnr.loadSuccess(file)
                        }
                    } else {
                        listener?.loadSuccess(file)
                    }
                } else {
                    if (listnerList != null) {
                        for (listnr in listnerList) {
                            listnr.loadFailed("file not exists")
                        }
                    } else {
                        listener?.loadFailed("file not exists")
                    }
                }
                getCallbacks().remove(url)

            }
        }

        public class FileLoadCallback(private val listener: LoadListener) : LogUtils2.FileCallback {
            override fun onSuccess(filePath: String) {
                val file = File(filePath)
                if (file.exists()) {
                    listener.loadSuccess(file)
                } else {
                    listener.loadFailed("file not exists" )
                }
            }

            override fun onError(e: String?) {
                LogUtils2.logDebug("LoadVapDebug", "Error : " + e)
                // A null error message is reported as "file not exists".
                listener.loadFailed(if(e == null) "file not exists" else e)
            }

        }

    }

}
