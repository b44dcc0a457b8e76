/*
 * Deletes single files or whole directory trees through java.io.File, reporting success as a
 * boolean instead of throwing. Directories are emptied depth-first before they are removed,
 * because File.delete only removes empty directories.
 */
package com.norterix.amo.util;

import java.io.File;

/**
 * description: 删除文件和文件夹的Utils
*/
public abstract class FileDeleteUtils {


    /**
     * A missing path or a plain file returns false. Deletion stops at the first child that fails,
     * so a false result can leave the tree partly deleted. The directory itself is removed only
     * after all its children are gone.
     */
    public static boolean deleteDirectory(String sPath) {
        if (!sPath.endsWith(File.separator)) {
            sPath = sPath + File.separator;
        }
        File dirFile = new File(sPath);
        //如果dir对应的文件不存在，或者不是一个目录，则退出
        if (!dirFile.exists() || !dirFile.isDirectory()) {
            return false;
        }
        boolean flag = true;
        //删除文件夹下的所有文件(包括子目录)
        File[] files = dirFile.listFiles();
        for (int i = 0; i < files.length; i++) {
            //删除子文件
            if (files[i].isFile()) {
                flag = deleteFile(files[i].getAbsolutePath());
                if (!flag) break;
            } //删除子目录
            else if (files[i].isDirectory()) {
                flag = deleteDirectory(files[i].getAbsolutePath());
                if (!flag) break;
            }
        }
        if (!flag) return false;
        //删除当前目录
        if (dirFile.delete()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Returns false for a path that does not exist, for a directory, and when the delete call
     * fails.
     */
    public static boolean deleteFile(String filePath) {
        File file = new File(filePath);
        if (file.exists() && file.isFile()) {
            if (file.delete()) {
                return true;
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

}
