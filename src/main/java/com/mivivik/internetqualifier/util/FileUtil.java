/*
 * File-system helpers: one copies a stream into a file, the other deletes a file or a directory
 * tree depth-first.
 */
package com.mivivik.internetqualifier.util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class FileUtil {
    /**
     * Copies is into file in 2048-byte chunks until read returns -1. Only the output stream is
     * closed here, so the caller still owns is.
     */
    public static void writeBytesToFile(InputStream is, File file) throws IOException {

        FileOutputStream fos = null;
        try {
            byte[] data = new byte[2048];
            int nbread = 0;
            fos = new FileOutputStream(file);
            while ((nbread = is.read(data)) > -1) {
                fos.write(data, 0, nbread);
            }
        } finally {
            if (fos != null) {
                fos.close();
            }
        }
    }

    /**
     * Deletes the children before the directory itself and stops at the first failure, so a partly
     * cleared tree returns false. A null or missing path also returns false.
     */
    public static boolean clearDir(File dir) {
        if (dir != null && dir.isDirectory()) {
            String[] children = dir.list();
            for (int i = 0; i < children.length; i++) {
                boolean success = clearDir(new File(dir, children[i]));
                if (!success) {
                    return false;
                }
            }
            return dir.delete();
        } else if(dir != null && dir.isFile()) {
            return dir.delete();
        } else {
            return false;
        }
    }
}
