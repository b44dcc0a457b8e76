package web

import android.content.Context
import com.prilelor.elrorio.ui.activity.ActivityWebViewNormal
import com.prilelor.elrorio.utils.AppConfig

/**
 * Opens one of the live server's numbered H5 pages in the app's web screen.
 */
class WebPageLauncher {
    fun open(context: Context, pageId: String) {
        ActivityWebViewNormal.start(context, AppConfig.getLiveUrl() + "page/" + pageId, "")
    }
}
