/*
 * Maps each MediaItem's id to a file in the cache folder and sets the item's path when that file
 * exists. cacheDub runs the download on the background handler into a side file, renames it to the
 * cache name on success, and posts the result to the UI handler. checkCached finds a file left by
 * an earlier cacheDub, and isCached only tests the item's current path.
 */
package com.norterix.amo.model.dubs;

import android.content.Context;

import com.prilelor.base.model.ModuleBase;
import com.prilelor.elrorio.utils.AppEnvUtils;
import com.prilelor.photo.modules.MediaItem;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

/** Module 33: keeps dubs (music) downloaded in the cache folder "dubs", one file per dub id. */
public class ModuleDubs extends ModuleBase {

    public interface OnDubCachedListener {
        void onDubProgress(int progress, MediaItem media);

        void onDubCached(boolean success, MediaItem media);
    }

    public ModuleDubs(Context context) {
        super(context);
    }

    /**
     * The file name is the id as text, so two items with the same id share one cache file.
     */
    private File cacheFile(MediaItem media) {
        return new File(AppEnvUtils.getDirPath("dubs"), String.valueOf(media.id));
    }

    /** Points the item at its cached file when there is one. */
    public void checkCached(MediaItem media) {
        // With no cached file the path is left as it was, not cleared.
        if (cacheFile(media).isFile()) {
            media.path = cacheFile(media).getAbsolutePath();
        }
    }

    public boolean isCached(MediaItem media) {
        // True for any existing file at path, not only one in the cache folder; a null path is
        // false.
        return media.path != null && new File(media.path).isFile();
    }

    /** Downloads the dub's url on the model's thread; the listener hears on the main thread. */
    public void cacheDub(final MediaItem media, final OnDubCachedListener listener) {
        mBgHandler.post(new Runnable() {
            @Override
            public void run() {
                File file = cacheFile(media);
                // Writing to a ".part" file first means the name checkCached looks for exists only
                // after a finished download.
                File part = new File(file.getPath() + ".part");
                boolean ok = false;
                try (InputStream in = new URL(media.url).openStream(); OutputStream out = new FileOutputStream(part)) {
                    byte[] buffer = new byte[8192];
                    // The loop stops once read returns 0 or less, with -1 meaning end of stream.
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        out.write(buffer, 0, n);
                    }
                    ok = true;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The rename is tried only after a full copy; on any failure the path stays
                // unchanged and a ".part" file may be left behind.
                ok = ok && part.renameTo(file);
                if (ok) {
                    media.path = file.getAbsolutePath();
                }
                // A final copy of ok is needed so the anonymous Runnable can capture it.
                final boolean success = ok;
                mUiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onDubCached(success, media);
                    }
                });
            }
        });
    }
}
