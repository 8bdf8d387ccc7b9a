/*
 * Shares test results through Android's send chooser by writing them to files under the app cache
 * and exposing them with FileProvider. shareTest renders one result to a JPEG, and shareTests
 * writes several to an .xls workbook. Both hand the content URI to the private share helper, while
 * a separate overload shares plain text.
 */
package com.mivivik.internetqualifier.util;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.ViewGroup;

import androidx.core.content.FileProvider;

import com.mivivik.internetqualifier.R;
import com.mivivik.internetqualifier.model.HistoryModel;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import jxl.write.WriteException;

public class ShareUtil {

    /**
     * Cache subfolders and file-name suffixes; each file name is prefixed with the current time in
     * milliseconds, so each share gets a new name.
     */
    public final static String SHARE_IMAGE_TEST_FOLDER = "images";
    public final static String SHARE_IMAGE_TEST_FILE_NAME = "sharetest.jpg";

    public final static String SHARE_EXCEL_TEST_FOLDER = "excel";
    public final static String SHARE_EXCEL_TEST_FILE_NAME = "sharetest.xls";

    /**
     * Returns false when the bitmap cannot be built or the file cannot be written. Otherwise it
     * returns true once the chooser has been started or the URI came back null.
     */
    public static boolean shareTest(ViewGroup container, HistoryModel historyModel) {
        try {
            Bitmap testBitmap;
            // If drawing with the flag set runs out of memory, drawing is retried once with it
            // cleared before giving up.
            try {
                testBitmap = BitmapUtil.createTestBitmapWithLogo(container, historyModel, true);
            } catch (OutOfMemoryError e1) {
                try {
                    testBitmap = BitmapUtil.createTestBitmapWithLogo(container, historyModel, false);
                } catch (OutOfMemoryError e2) {
                    return false;
                }
            }
            Context context = container.getContext();

            File mainDirectory = new File(context.getCacheDir(), SHARE_IMAGE_TEST_FOLDER);
            mainDirectory.mkdirs();
            String fileName = System.currentTimeMillis() + SHARE_IMAGE_TEST_FILE_NAME;
            FileOutputStream stream = new FileOutputStream(mainDirectory + "/" + fileName);
            testBitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
            stream.close();

            File imagePath = new File(context.getCacheDir(), SHARE_IMAGE_TEST_FOLDER);
            // The authority string and the images folder must match the app's FileProvider
            // configuration, or getUriForFile throws for this path.
            Uri contentUri = FileProvider.getUriForFile(context, "com.mivivik.internetqualifier", new File(imagePath, fileName));
            if (contentUri != null) {
                share(context, contentUri);
            }
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Writes the models to an .xls file through ExcelUtil and shares it. The callback, if given,
     * gets onDone after the chooser is started, or onError with the IO or write failure.
     */
    public static void shareTests(Context context, ArrayList<HistoryModel> historyModels, ShareCallback callback) {
        File mainDirectory = new File(context.getCacheDir(), SHARE_EXCEL_TEST_FOLDER);
        mainDirectory.mkdirs();
        try {
            String fileName = System.currentTimeMillis() + SHARE_EXCEL_TEST_FILE_NAME;
            ExcelUtil.createExcelFromModels(historyModels, mainDirectory.getAbsolutePath() + "/" + fileName);

            File excelPath = new File(context.getCacheDir(), SHARE_EXCEL_TEST_FOLDER);
            Uri contentUri = FileProvider.getUriForFile(context, "com.mivivik.internetqualifier", new File(excelPath, fileName));
            if (contentUri != null) {
                share(context, contentUri);
            }
            if (callback != null)
                callback.onDone();
        } catch (IOException | WriteException e) {
            if (callback != null)
                callback.onError(e);
        }
    }

    public static void share(Context context, String text) {
        Intent shareIntent = new Intent();
        shareIntent.setAction(android.content.Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        shareIntent.putExtra(android.content.Intent.EXTRA_TEXT, text);
        context.startActivity(Intent.createChooser(shareIntent, context.getString(R.string.choose_share_app)));
    }

    private static void share(Context context, Uri uri) {
        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        // Lets the app picked in the chooser read the content URI, which it could not open
        // otherwise; the MIME type comes from the content resolver.
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        shareIntent.setDataAndType(uri, context.getContentResolver().getType(uri));
        shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
        context.startActivity(Intent.createChooser(shareIntent, context.getString(R.string.choose_share_app)));
    }

    public interface ShareCallback {
        void onDone();
        void onError(Exception e);
    }

}
