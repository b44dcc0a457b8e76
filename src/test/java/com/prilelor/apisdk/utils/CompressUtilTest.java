/*
 * Packs a gzipped tar in memory, writes it to a temporary file and runs CompressUtil.untar on it,
 * catching whichever callback fires in a one-slot array; the test then expects the finished
 * callback, the page unpacked byte-for-byte and the archive file removed.
 */
package com.prilelor.apisdk.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.zip.GZIPOutputStream;

/** A downloaded web package (tar.gz) unpacks into the project's folder and the archive goes away. */
public class CompressUtilTest {
    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    /**
     * Writes a 512-byte header with the name at offset 0, the size in 11 octal digits at 124 and
     * the type flag at 156, then the data zero-padded to a 512-byte boundary; the 15-byte page
     * gets size 00000000017 and 497 pad bytes, while empty data gets none.
     */
    private static void entry(ByteArrayOutputStream tar, String name, byte type, byte[] data) {
        byte[] header = new byte[512];
        System.arraycopy(name.getBytes(StandardCharsets.UTF_8), 0, header, 0, name.length());
        byte[] size = String.format("%011o", data.length).getBytes(StandardCharsets.US_ASCII);
        System.arraycopy(size, 0, header, 124, size.length);
        header[156] = type;
        tar.write(header, 0, 512);
        tar.write(data, 0, data.length);
        tar.write(new byte[(512 - data.length % 512) % 512], 0, (512 - data.length % 512) % 512);
    }

    @Test
    public void gzippedTarUnpacksAndIsDeleted() throws Exception {
        ByteArrayOutputStream tar = new ByteArrayOutputStream();
        // Type '5' is a directory entry and '0' a regular file.
        entry(tar, "game/", (byte) '5', new byte[0]);
        byte[] page = "<html>ok</html>".getBytes(StandardCharsets.UTF_8);
        entry(tar, "game/index.html", (byte) '0', page);
        // Two zero blocks end the archive.
        tar.write(new byte[1024], 0, 1024);
        File archive = temp.newFile("pkg.tar.gz");
        try (GZIPOutputStream gz = new GZIPOutputStream(new FileOutputStream(archive))) {
            gz.write(tar.toByteArray());
        }
        File dest = temp.newFolder("h5");
        final String[] result = new String[1];

        CompressUtil.untar(archive, dest.getAbsolutePath(), "https://cdn.example/h5/pkg.tar.gz", true, new CompressUtil.CallBack() {
            @Override
            public void onFinished() {
                result[0] = "finished";
            }

            @Override
            public void untarFailed(String errorInfo) {
                result[0] = errorInfo;
            }
        });

        // Checked right after the call, so the callback must run before untar returns.
        assertEquals("finished", result[0]);
        assertEquals("<html>ok</html>", new String(Files.readAllBytes(new File(dest, "game/index.html").toPath()), StandardCharsets.UTF_8));
        assertFalse(archive.exists());
    }
}
