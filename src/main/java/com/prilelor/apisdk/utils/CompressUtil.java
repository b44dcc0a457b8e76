/*
 * Extracts tar archives, optionally gzip-wrapped, into a directory and reports the result through
 * a callback. untar opens the file, chooses gzip by the name's suffix, and hands the stream to
 * extract. extract walks the 512-byte headers, creates directories and regular files under the
 * destination, and skips every other entry type. onFinished is called only after extraction and
 * the optional delete. Any IOException along the way goes to untarFailed instead, and files
 * already written stay in place.
 */
package com.prilelor.apisdk.utils;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.zip.GZIPInputStream;

/**
 * Unpacks the web packages: tar archives, gzipped when their name ends in .gz or .tgz.
 */
public abstract class CompressUtil {

    public interface CallBack {
        void onFinished();

        void untarFailed(String errorInfo);
    }

    /**
     * Unpacks archive into destDir; name (the archive's URL or path) tells whether it is gzipped.
     * deleteArchive: remove the archive afterwards. Runs on the calling thread.
     */
    public static void untar(File archive, String destDir, String name, boolean deleteArchive, CallBack callBack) {
        try {
            InputStream in = new BufferedInputStream(new FileInputStream(archive));
            // A null name falls back to the archive's file name: "pkg.tgz" or "web.tar.gz" is
            // gunzipped, while "web.tar" is read as it is.
            String lower = name == null ? archive.getName().toLowerCase() : name.toLowerCase();
            if (lower.endsWith(".gz") || lower.endsWith(".tgz")) {
                try {
                    in = new GZIPInputStream(in);
                } catch (IOException e) {
                    // The GZIP constructor reads the header at once, so a bad header throws here,
                    // and the file stream is closed before the exception is rethrown.
                    in.close();
                    throw e;
                }
            }
            try {
                extract(in, new File(destDir));
            } finally {
                in.close();
            }
            if (deleteArchive) {
                // The result of delete is not checked, so onFinished follows either way.
                archive.delete();
            }
            callBack.onFinished();
        } catch (IOException e) {
            callBack.untarFailed(e.toString());
        }
    }

    private static void extract(InputStream in, File dest) throws IOException {
        byte[] header = new byte[512];
        byte[] buffer = new byte[8192];
        String destPath = dest.getCanonicalPath();
        // Stops at the end of the stream, at a short final block, or at the first header whose
        // first byte is zero, which is what the all-zero end-of-archive block gives.
        while (readFully(in, header) && header[0] != 0) {
            // ustar splits long paths: the prefix at 345 (155 bytes) and the name at 0 (100 bytes)
            // are joined with "/".
            String prefix = field(header, 345, 155);
            String entry = prefix.isEmpty() ? field(header, 0, 100) : prefix + "/" + field(header, 0, 100);
            long size = sizeOf(header);
            byte type = header[156];
            File target = new File(dest, entry);
            String targetPath = target.getCanonicalPath();
            // Canonical paths resolve ".." and links, so an entry such as "../x" lands outside
            // destPath and aborts the whole extraction through untarFailed.
            if (!targetPath.equals(destPath) && !targetPath.startsWith(destPath + File.separator)) {
                throw new IOException("Entry outside destination: " + entry);
            }
            if (type == '5') {
                target.mkdirs();
            } else if (type == '0' || type == 0) {
                target.getParentFile().mkdirs();
                try (OutputStream out = new FileOutputStream(target)) {
                    copy(in, out, size, buffer);
                }
            } else {
                skip(in, size, buffer);
            }
            // Data is padded to a 512-byte boundary: a 700-byte file is followed by (512 - 188) %
            // 512 = 324 pad bytes, and a 1024-byte file by none.
            skip(in, (512 - size % 512) % 512, buffer);
        }
    }

    private static long sizeOf(byte[] header) {
        String size = field(header, 124, 12).trim();
        // The size is octal text, so "00000001274" parses to 700. A non-octal field throws
        // NumberFormatException, which untar does not catch.
        return size.isEmpty() ? 0 : Long.parseLong(size, 8);
    }

    /**
     * Reads up to length bytes, stopping at the first NUL, and decodes them as UTF-8.
     */
    private static String field(byte[] header, int offset, int length) {
        int end = offset;
        while (end < offset + length && header[end] != 0) {
            end++;
        }
        return new String(header, offset, end - offset, StandardCharsets.UTF_8);
    }

    private static boolean readFully(InputStream in, byte[] block) throws IOException {
        int read = 0;
        while (read < block.length) {
            int n = in.read(block, read, block.length - read);
            // An end of stream partway through a block counts as no block at all, which ends
            // extraction quietly.
            if (n < 0) {
                return false;
            }
            read += n;
        }
        return true;
    }

    private static void copy(InputStream in, OutputStream out, long size, byte[] buffer) throws IOException {
        while (size > 0) {
            int n = in.read(buffer, 0, (int) Math.min(buffer.length, size));
            if (n < 0) {
                // Unlike skip, running out of input inside a file's data is an error.
                throw new IOException("Truncated archive");
            }
            out.write(buffer, 0, n);
            size -= n;
        }
    }

    private static void skip(InputStream in, long count, byte[] buffer) throws IOException {
        while (count > 0) {
            int n = in.read(buffer, 0, (int) Math.min(buffer.length, count));
            if (n < 0) {
                // An early end is tolerated here; the next readFully then returns false.
                return;
            }
            count -= n;
        }
    }
}
