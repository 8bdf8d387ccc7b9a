/*
 * Exports a list of HistoryModel test results to a one-sheet Excel workbook using the jxl library.
 * createExcelFromModels builds the sheet in a fixed order: the header row at row 22, then one row
 * per leaf test, then column autosizing, then the launcher icon drawn over the rows above the
 * headers. Each data row index is taken from the sheet's current row count, so rows are appended
 * below the headers. Composite test types are flattened recursively, and only their sub-tests
 * produce rows.
 */
package com.mivivik.internetqualifier.util;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import com.mivivik.internetqualifier.App;
import com.mivivik.internetqualifier.FragmentType;
import com.mivivik.internetqualifier.R;
import com.mivivik.internetqualifier.model.CellNetInfo;
import com.mivivik.internetqualifier.model.FirebaseHelper;
import com.mivivik.internetqualifier.model.HistoryModel;
import com.mivivik.internetqualifier.model.SpeedTestPoint;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Locale;

import jxl.CellView;
import jxl.Workbook;
import jxl.WorkbookSettings;
import jxl.format.Alignment;
import jxl.write.Label;
import jxl.write.WritableCellFormat;
import jxl.write.WritableImage;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;
import jxl.write.WriteException;

public class ExcelUtil {
    /**
     * Column 1 is shared by the logo image and the date column; the image sits in rows above the
     * headers and data, so the two do not overlap.
     */
    private static final int COLUMN_NAME = 0;
    private static final int COLUMN_LOGO = 1;

    private static final int COLUMN_DATE_TIME = 1;
    private static final int COLUMN_TEST_TIME = 2;
    private static final int COLUMN_DOWNLOAD = 3;
    private static final int COLUMN_UPLOAD = 4;

    private static final int COLUMN_NETWORK_TYPE = 5;
    private static final int COLUMN_NETWORK_NAME = 6;
    private static final int COLUMN_LATITUDE = 7;
    private static final int COLUMN_LONGITUDE = 8;
    private static final int COLUMN_INTERNAL_IP = 9;
    private static final int COLUMN_EXTERNAL_IP = 10;
    private static final int COLUMN_STATUS = 11;

    /**
     * Headers go on row 22 because the logo starts at ROW_LOGO and spans 20 rows, filling rows 1
     * to 20.
     */
    private static final int ROW_HEADERS = 22;
    private static final int ROW_LOGO = 1;

    /**
     * addTitle must run before addModels: addModel places each row at sheet.getRows(), which is 23
     * once the header row exists, so the first test lands directly below the headers. Without the
     * headers the first test would land at row 0, under the logo.
     */
    public static void createExcelFromModels(ArrayList<HistoryModel> historyModelArrayList, String filePath) throws IOException, WriteException {
        File file = new File(filePath);

        WorkbookSettings wbSettings = new WorkbookSettings();
        wbSettings.setLocale(new Locale("en", "EN"));

        WritableWorkbook workbook = Workbook.createWorkbook(file, wbSettings);
        workbook.createSheet("Internet Qualifier", 0);

        addTitle(workbook.getSheet(0));
        addModels(workbook.getSheet(0), historyModelArrayList);
        format(workbook.getSheet(0));
        addLogo(workbook.getSheet(0));

        // write() produces the file content and close() finishes the workbook; both are needed for
        // a complete file.
        workbook.write();
        workbook.close();
    }

    private static void format(WritableSheet sheet) {
        for (int column = 0; column < 6; column++) {
            CellView cellView = sheet.getColumnView(column);
            cellView.setAutosize(true);
            sheet.setColumnView(column, cellView);
        }
    }

    private static void addLogo(WritableSheet sheet) {

        // The launcher icon is scaled to 300x300 pixels and PNG-encoded at quality 100, because
        // WritableImage takes the image as bytes.
        BitmapDrawable drawable = (BitmapDrawable) App.getContext().getResources().getDrawable(R.mipmap.ic_launcher);
        Bitmap bitmap = drawable.getBitmap();
        Bitmap scaled = Bitmap.createScaledBitmap(bitmap, 300, 300, false);

        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        scaled.compress(Bitmap.CompressFormat.PNG, 100, stream);
        byte[] bitmapData = stream.toByteArray();

        // The image is anchored at column 1, row 1 and stretched over 5 columns and 20 rows,
        // whatever the bitmap's pixel size.
        sheet.addImage(new WritableImage(COLUMN_LOGO, ROW_LOGO, 5, 20, bitmapData));
    }

    private static void addTitle(WritableSheet sheet) throws WriteException {

        WritableCellFormat cf = new WritableCellFormat();
        cf.setAlignment(Alignment.CENTRE);

        sheet.addCell(new Label(COLUMN_NAME, ROW_HEADERS, "Name", cf));
        sheet.addCell(new Label(COLUMN_DATE_TIME, ROW_HEADERS, "Date & Time", cf));
        sheet.addCell(new Label(COLUMN_TEST_TIME, ROW_HEADERS, "Test duration", cf));

        sheet.addCell(new Label(COLUMN_DOWNLOAD, ROW_HEADERS, "Download speed", cf));
        sheet.addCell(new Label(COLUMN_UPLOAD, ROW_HEADERS, "Upload speed", cf));

        sheet.addCell(new Label(COLUMN_NETWORK_TYPE, ROW_HEADERS, "Network type", cf));
        sheet.addCell(new Label(COLUMN_NETWORK_NAME, ROW_HEADERS, "Network name", cf));
        sheet.addCell(new Label(COLUMN_LATITUDE, ROW_HEADERS, "Latitude", cf));

        sheet.addCell(new Label(COLUMN_LONGITUDE, ROW_HEADERS, "Longitude", cf));
        sheet.addCell(new Label(COLUMN_INTERNAL_IP, ROW_HEADERS, "Internal IP", cf));
        sheet.addCell(new Label(COLUMN_EXTERNAL_IP, ROW_HEADERS, "External IP", cf));

        sheet.addCell(new Label(COLUMN_STATUS, ROW_HEADERS, "Status", cf));
    }

    private static void addModels(WritableSheet sheet, ArrayList<HistoryModel> historyModelArrayList) throws WriteException {
        // A null or empty list leaves only the headers and the logo in the sheet.
        if (historyModelArrayList == null || historyModelArrayList.isEmpty()) {
            return;
        }

        for (HistoryModel model : historyModelArrayList) {
            addModel(sheet, model);
        }
    }

    private static void addModel(WritableSheet sheet, HistoryModel model) throws WriteException {
        if (model == null) {
            return;
        }

        // Composite tests are expanded into their sub-tests
        if ("full_test".equals(model.getType()) || "youtube".equals(model.getType()) || "web_browsing".equals(model.getType())) {
            // A composite with no sub-tests adds no row. Nested composites are flattened by the
            // same recursion.
            if (model.getTests() != null && !model.getTests().isEmpty()) {
                for (HistoryModel m : model.getTests()) {
                    addModel(sheet, m);
                }
            }

            return;
        }

        // getRows() is one past the last row that holds a cell, so each call starts a new row. The
        // status cell below is always written, so the next model gets a fresh row even when every
        // other field is missing.
        int row = sheet.getRows();

        if (model.getType() != null && !model.getType().isEmpty()) {
            // The type string is mapped to a code and then to a display title. A null or empty
            // type leaves the Name cell blank.
            String name = FragmentType.getTestTitle(FirebaseHelper.getTestTypeCode(model.getType()));
            sheet.addCell(new Label(COLUMN_NAME, row, name));
        }

        // Timestamp and duration are written only when positive, and the duration is written as
        // its raw number with no unit.
        if (model.getTimestamp() > 0) {
            String formattedDate = DateUtil.timestampToDate(model.getTimestamp());
            sheet.addCell(new Label(COLUMN_DATE_TIME, row, formattedDate));
        }

        if (model.getTestTime() > 0) {
            String testDuration = String.valueOf(model.getTestTime());
            sheet.addCell(new Label(COLUMN_TEST_TIME, row, testDuration));
        }

        // Network type 2 is labelled Mobile and 1 WiFi, each with its own name source. Any other
        // value leaves both network columns empty.
        if (model.getNetworkType() == 2) {
            sheet.addCell(new Label(COLUMN_NETWORK_TYPE, row, "Mobile"));
            String mobileNetName = model.getMobileNetName();
            sheet.addCell(new Label(COLUMN_NETWORK_NAME, row, mobileNetName));
        }

        if (model.getNetworkType() == 1) {
            sheet.addCell(new Label(COLUMN_NETWORK_TYPE, row, "WiFi"));
            String wifiSSID = model.getWifiSSID();
            sheet.addCell(new Label(COLUMN_NETWORK_NAME, row, wifiSSID));
        }

        CellNetInfo cellNetInfo = model.getCellNetInfo();
        // Location and IP columns come only from cellNetInfo, and each cell is skipped when its
        // value is null.
        if (cellNetInfo != null) {

            String latitude = cellNetInfo.getLatitude();
            String longitude = cellNetInfo.getLongitude();

            if (latitude != null) {
                sheet.addCell(new Label(COLUMN_LATITUDE, row, String.valueOf(latitude)));
            }

            if (longitude != null) {
                sheet.addCell(new Label(COLUMN_LONGITUDE, row, String.valueOf(longitude)));
            }

            String internalIP = cellNetInfo.getInternalIP();
            String externalIP = cellNetInfo.getExternalIP();

            if (internalIP != null) {
                sheet.addCell(new Label(COLUMN_INTERNAL_IP, row, internalIP));
            }

            if (externalIP != null) {
                sheet.addCell(new Label(COLUMN_EXTERNAL_IP, row, externalIP));
            }
        }

        String success;
        if (!model.isSuccess()) {
            success = "Failed";
        } else {
            success = "Success";
        }

        sheet.addCell(new Label(COLUMN_STATUS, row, success));

        // The download cell holds the mean of the points' Y values: Y values 10, 20 and 30 give
        // 20.0. The cell stays empty when there are no points.
        if (model.getDownloadTestPoints() != null && !model.getDownloadTestPoints().isEmpty()) {
            ArrayList<SpeedTestPoint> downloadTestPoints = new ArrayList<SpeedTestPoint>(model.getDownloadTestPoints().values());
            Collections.sort(downloadTestPoints, (o1, o2) -> {
                if (o1.getPointX() > o2.getPointX()) {
                    return 1;
                } else if (o1.getPointX() < o2.getPointX()) {
                    return -1;
                } else {
                    return 0;
                }
            });

            double sumDownload = 0;
            for (SpeedTestPoint point : downloadTestPoints) {
                sumDownload += point.getPointY();
            }

            sheet.addCell(new Label(COLUMN_DOWNLOAD, row, String.valueOf(sumDownload / (downloadTestPoints.isEmpty() ? 1 : downloadTestPoints.size()))));
        }

        // Upload is averaged the same way as download, over the upload points.
        if (model.getUploadTestPoints() != null && !model.getUploadTestPoints().isEmpty()) {
            ArrayList<SpeedTestPoint> uploadTestPoints = new ArrayList<SpeedTestPoint>(model.getUploadTestPoints().values());
            Collections.sort(uploadTestPoints, (o1, o2) -> {
                if (o1.getPointX() > o2.getPointX()) {
                    return 1;
                } else if (o1.getPointX() < o2.getPointX()) {
                    return -1;
                } else {
                    return 0;
                }
            });

            double sumUpload = 0;
            for (SpeedTestPoint point : uploadTestPoints) {
                sumUpload += point.getPointY();
            }

            sheet.addCell(new Label(COLUMN_UPLOAD, row, String.valueOf(sumUpload / (uploadTestPoints.isEmpty() ? 1 : uploadTestPoints.size()))));
        }
    }
}
