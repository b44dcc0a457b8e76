/*
 * Unpacks zip archives and gzip-compressed tar archives into a directory and reports the outcome
 * through an ExtractListener. extract picks the format from the file name. unzip and untarGzip
 * both create the output directory and stream each entry into a file built by resolveEntryFile.
 * They then finish the same way: on an IOException untarFailed is called and the source archive is
 * kept, otherwise the source may be deleted, and onFinished is called last in every case. All work
 * runs on the caller's thread.
 */
package com.prilelor.elrorio.utils;

import android.os.Build;

import dalvik.system.ZipPathValidator;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import org.apache.commons.compress.compressors.gzip.GzipCompressorInputStream;
import org.apache.commons.compress.archivers.tar.TarArchiveInputStream;
import org.apache.commons.compress.archivers.tar.TarArchiveEntry;

public abstract class ArchiveUtils {
    /**
     * Callback pair for one extraction. onFinished is called after every attempt, so on failure
     * untarFailed is followed by onFinished. The zip path also reports its failures through
     * untarFailed.
     */
    public interface ExtractListener {
        void onFinished();
        void untarFailed(String errMsg);
    }

    /**
     * Only a name ending in "zip" selects unzip. Any other name, such as "data.tar.gz" or
     * "data.bin", goes to untarGzip. The match is case-sensitive and uses fileName, not the name
     * of sourceFile.
     */
    public static void extract(File sourceFile, String outputDir, String fileName, boolean deleteSourceFile, ExtractListener extractListener) {
        String archiveType = fileName.endsWith("zip") ? "zip" : "tar.gz";
        switch (archiveType) {
            case "zip":
                unzip(sourceFile, outputDir, deleteSourceFile, extractListener);
                break;
            case "tar.gz":
                untarGzip(sourceFile, outputDir, deleteSourceFile, extractListener);
                break;

        }
    }

    /**
     * Reads the archive through three stacked streams (file, then gzip, then tar) and writes every
     * entry under outputDir. An IOException, including one from resolveEntryFile for an entry that
     * points outside outputDir, stops extraction at that entry and leaves the files already
     * written in place.
     */
    public static void untarGzip(File sourceFile, String outputDir, boolean deleteSourceFile, ExtractListener extractListener){
        File outputFolder = new File(outputDir);
        LogUtils2.logDebug("GZDebug", "untarGzip");
        if (!outputFolder.exists() || !outputFolder.isDirectory()) {
            outputFolder.mkdirs();
        }

        LogUtils2.logDebug("GZDebug", "mkdirs");
        // 解压时出现 IO 异常则保留源文件
        boolean isSuccess = true;
        FileInputStream fileInputStream = null;
        GzipCompressorInputStream gzipInputStream = null;
        TarArchiveInputStream tarInputStream = null;
        try {
            fileInputStream = new FileInputStream(sourceFile);
            gzipInputStream = new GzipCompressorInputStream(fileInputStream);
            tarInputStream = new TarArchiveInputStream(gzipInputStream);

            byte[] buffer = new byte[1024];
            TarArchiveEntry tarEntry;
            // getNextEntry returns null after the last entry. For a file entry, the read loop
            // below gets -1 at the end of that entry's data, not at the end of the archive, so one
            // buffer serves every entry.
            while ((tarEntry = tarInputStream.getNextEntry()) != null) {

                File outputFile = resolveEntryFile(outputDir, tarEntry.getName());

                if (tarEntry.isDirectory()) {
                    outputFile.mkdirs();
                } else {
                    File parentFile = outputFile.getParentFile();
                    // Parents are created here because an archive can list a file before its
                    // directory entry, or without one.
                    if (!parentFile.exists()) {
                        parentFile.mkdirs();
                    }

                    FileOutputStream fileOutputStream = new FileOutputStream(outputFile);
                    // The inner finally closes each output file even when a read or write throws,
                    // before the exception reaches the outer catch.
                    try {
                        int len;
                        while ((len = tarInputStream.read(buffer)) != -1) {
                            fileOutputStream.write(buffer, 0, len);
                        }
                        fileOutputStream.flush();
                    } finally {
                        fileOutputStream.close();
                    }
                }

            }
        } catch (FileNotFoundException ffe) {
            // A FileNotFoundException, from a missing source or an output file that cannot be
            // opened, is logged separately but otherwise follows the same failure path as any
            // other IOException.
            LogUtils2.logDebug("GZDebug", "Error : " + ffe.getMessage());
            isSuccess = false;
            ffe.printStackTrace();
            if (extractListener != null) {
                extractListener.untarFailed(ffe.getMessage());
            }
        } catch (IOException ioe) {
            isSuccess = false;
            ioe.printStackTrace();
            if (extractListener != null) {
                extractListener.untarFailed(ioe.getMessage());
            }
        } finally {
            try {
                if(fileInputStream != null){
                    fileInputStream.close();
                }
                if(tarInputStream != null){
                    tarInputStream.close();
                }
                if(gzipInputStream != null){
                    gzipInputStream.close();
                }
            } catch (IOException ioe){
                ioe.printStackTrace();
            }

            // The source is deleted only when no exception was caught, deletion was requested and
            // the file still exists. The result of delete is not checked.
            if (isSuccess && deleteSourceFile && sourceFile != null && sourceFile.exists()) {
                sourceFile.delete();
            }

            // Runs after untarFailed as well, so a listener that treats both callbacks as final
            // sees two calls on failure.
            if (extractListener != null) {
                extractListener.onFinished();
            }
        }

    }

    /**
     * Walks the ZipFile's entries in enumeration order and writes each one under outputDir.
     * Failure handling, source deletion and callbacks follow the same sequence as untarGzip.
     */
    public static void unzip(File sourceFile, String outputDir, boolean deleteSourceFile, ExtractListener extractListener) {
        File outputFolder = new File(outputDir);
        if (!outputFolder.exists() || !outputFolder.isDirectory()) {
            outputFolder.mkdirs();
        }

        // 解压或关闭时出现 IO 异常则保留源文件
        boolean isSuccess = true;
        ZipFile zipFile = null;
        InputStream inputStream = null;
        FileOutputStream fileOutputStream = null;
        try {
            // On Android 14 and later, the process-wide zip path validation callback is reset
            // before the ZipFile is opened. Every entry is still kept under outputDir by
            // resolveEntryFile.
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                ZipPathValidator.clearCallback();
            }
            zipFile = new ZipFile(sourceFile);
            Enumeration enumEntries = zipFile.entries();
            byte[] buffer = new byte[1024];
            while (enumEntries.hasMoreElements()) {
                ZipEntry zipEntry = (ZipEntry) enumEntries.nextElement();
                File entryFile = resolveEntryFile(outputDir, zipEntry.getName());

                // Parents are created for every entry, directory or not, so a file listed before
                // its folder still has a place to go.
                File parentFile = entryFile.getParentFile();
                if (!parentFile.exists()) {
                    parentFile.mkdirs();
                }

                if (!zipEntry.isDirectory()) {
                    // The stream variables are reassigned for each entry, so if a read or write
                    // throws, the finally block still closes the last pair that was opened.
                    fileOutputStream = new FileOutputStream(entryFile);
                    inputStream = zipFile.getInputStream(zipEntry);
                    int len;
                    while ((len = inputStream.read(buffer)) != -1) {
                        fileOutputStream.write(buffer, 0, len);
                    }

                    inputStream.close();
                    fileOutputStream.flush();
                    fileOutputStream.close();
                } else if (!entryFile.exists()) {
                    entryFile.mkdirs();
                }
            }
        } catch (IOException ioe) {
            isSuccess = false;
            ioe.printStackTrace();
            if (extractListener != null) {
                extractListener.untarFailed(ioe.getMessage());
            }
        } finally {
            try {
                if (zipFile != null) {
                    zipFile.close();
                }

                if (inputStream != null) {
                    inputStream.close();
                }

                if (fileOutputStream != null) {
                    fileOutputStream.close();
                }
            } catch (IOException ioe) {
                // A close failure also counts as a failure: the source is kept and untarFailed is
                // called, possibly after an earlier call from the catch above.
                isSuccess = false;
                ioe.printStackTrace();
                if (extractListener != null) {
                    extractListener.untarFailed(ioe.getMessage());
                }
            }

            if (isSuccess && deleteSourceFile && sourceFile != null && sourceFile.exists()) {
                sourceFile.delete();
            }

            if (extractListener != null) {
                extractListener.onFinished();
            }

        }
    }

    /**
     * Builds the output file for an archive entry and rejects names that resolve outside
     * outputDir. Both paths are made canonical, which resolves ".." and symbolic links. A trailing
     * separator is added to the base path so a sibling such as /data/out2 does not pass as inside
     * /data/out. Example: outputDir /data/out with entry ../x resolves to /data/x, which does not
     * start with /data/out/, so an IOException is thrown; entry a/b gives /data/out/a/b and
     * passes. The non-canonical entryFile is returned.
     */
    private static File resolveEntryFile(String outputDir, String entryName) throws IOException {
        File baseDir = new File(outputDir + File.separator).getCanonicalFile();
        File entryFile = new File(outputDir + File.separator + entryName);
        File canonicalEntry = entryFile.getCanonicalFile();
        String basePath = baseDir.getPath();
        if (!basePath.endsWith(File.separator)) {
            basePath += File.separator;
        }
        // An entry that resolves to the base directory itself, such as "." or an empty name, is
        // accepted.
        if (!canonicalEntry.equals(baseDir) && !canonicalEntry.getPath().startsWith(basePath)) {
            throw new IOException("Entry is outside of the target dir: " + entryName);
        }
        return entryFile;
    }

    private static final byte[] ZIP_LOCAL_HEADER = {0x1f, (byte) 0x8b, 0x03, 0x04};
    private static final byte[] ZIP_END_HEADER = {0x1f, (byte) 0x8b, 0x05, 0x06};
}
