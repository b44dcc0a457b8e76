// Stand-in for the SVGA player SDK (not served): finds an animation file (asset, local file, cache
// or download into SVGACache) and reports on the main thread: onComplete with an entity when the
// file is there, onError when it is missing or cannot be read. It does not decode the file.
package com.prilelor.uikit.svgaplayer;

import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class SVGAParser {
    private static final SVGAParser SHARED = new SVGAParser();
    private static final ExecutorService IO = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "svga-parser");
        t.setDaemon(true);
        return t;
    });
    private final Handler main = new Handler(Looper.getMainLooper());
    private final FileDownloader fileDownloader = new FileDownloader();
    private boolean mute;

    public interface ParseCompletion {
        void onComplete(SVGAVideoEntity videoItem);

        void onError();
    }

    /** Downloads a URL; the complete callback gets the body, the failure callback the error. */
    public static class FileDownloader {
        public void resume(URL url, Function1<? super InputStream, Unit> complete, Function1<? super Exception, Unit> failure) {
            IO.execute(() -> {
                try (InputStream in = url.openStream()) {
                    complete.invoke(in);
                } catch (Exception e) {
                    failure.invoke(e);
                }
            });
        }
    }

    public static SVGAParser shareParser() { return SHARED; }

    public FileDownloader getFileDownloader() { return fileDownloader; }

    /** Animations carry no sound in the stand-in; the flag is only kept. */
    public void setMute(boolean mute) { this.mute = mute; }

    public byte[] readAsBytes(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    public void decodeFromAssets(String name, ParseCompletion callback) {
        IO.execute(() -> {
            try (InputStream in = com.opensource.svgaplayer.SvgaApplication.a().getAssets().open(name)) {
                File file = SVGACache.buildSvgaFile(SVGACache.buildCacheKey("file:///android_asset/" + name));
                if (!file.exists()) save(in, file);
                complete(callback, file);
            } catch (Exception e) {
                error(callback);
            }
        });
    }

    public void decodeFromURL(URL url, ParseCompletion callback) {
        File cached = SVGACache.buildSvgaFile(SVGACache.buildCacheKey(url.toString()));
        if ("file".equals(url.getProtocol())) {
            File file = new File(url.getPath());
            if (file.isFile()) complete(callback, file);
            else error(callback);
        } else if (cached.isFile()) {
            complete(callback, cached);
        } else {
            fileDownloader.resume(url, in -> {
                try {
                    save(in, cached);
                    complete(callback, cached);
                } catch (IOException e) {
                    error(callback);
                }
                return Unit.INSTANCE;
            }, e -> {
                error(callback);
                return Unit.INSTANCE;
            });
        }
    }

    private void save(InputStream in, File file) throws IOException {
        File part = new File(file.getPath() + ".part");
        try (FileOutputStream out = new FileOutputStream(part)) {
            out.write(readAsBytes(in));
        }
        if (!part.renameTo(file)) throw new IOException("cannot write " + file);
    }

    /**
     * The entity only wraps the file, and nothing here reads its contents, so a corrupt or
     * non-SVGA file that exists still reaches onComplete; the SDK's parser decodes the file first
     * and reports onError when decoding fails.
     */
    private void complete(ParseCompletion callback, File file) {
        main.post(() -> callback.onComplete(new SVGAVideoEntity(file)));
    }

    private void error(ParseCompletion callback) {
        main.post(callback::onError);
    }
}
