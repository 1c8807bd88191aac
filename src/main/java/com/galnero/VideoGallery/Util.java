/*
 * Static, stateless helpers shared across the app. They give an activity's screen orientation and
 * size class, date and age values from millisecond timestamps, a clock-style label from a
 * millisecond duration, a readable file size, and string-based splitting of file paths.
 * genUniqueFilePath chains the path helpers getFilePathDir, getFileShortName, getFileName and
 * getFileExtension, then checks the file system for a name that is not taken yet.
 */
package com.galnero.VideoGallery;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Point;
import android.net.Uri;
import android.os.Build;
import android.provider.OpenableColumns;
import android.view.Display;

import java.io.File;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.concurrent.TimeUnit;

public class Util {

    /**
     * Derives orientation from the display size in pixels rather than from the configuration:
     * width below height is portrait, above it landscape, and equal is square. Below HONEYCOMB_MR2
     * it falls back to getWidth and getHeight.
     */
    @SuppressWarnings("deprecation")
    public static int getScreenOrientation(Activity activity) {
        Display display = activity.getWindowManager().getDefaultDisplay();
        Point OutSize = new Point();
        int orientantion;
        if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB_MR2) {
            display.getSize(OutSize);
        } else {
            OutSize.x = display.getWidth();
            OutSize.y = display.getHeight();
        }
        if (OutSize.x == OutSize.y) {
            orientantion = Configuration.ORIENTATION_SQUARE;
        } else {
            if (OutSize.x < OutSize.y) {
                orientantion = Configuration.ORIENTATION_PORTRAIT;
            } else orientantion = Configuration.ORIENTATION_LANDSCAPE;
        }
        return orientantion;
    }

    /**
     * Every branch, the default included, returns the masked size bits unchanged, so the result is
     * always screenLayout & SCREENLAYOUT_SIZE_MASK, e.g. SCREENLAYOUT_SIZE_UNDEFINED when no size
     * is set.
     */
    public static int getScreenType(Activity activity) {
        int type;
        switch (activity.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) {
            case Configuration.SCREENLAYOUT_SIZE_SMALL:
                type = Configuration.SCREENLAYOUT_SIZE_SMALL;
                break;
            case Configuration.SCREENLAYOUT_SIZE_NORMAL:
                type = Configuration.SCREENLAYOUT_SIZE_NORMAL;
                break;
            case Configuration.SCREENLAYOUT_SIZE_LARGE:
                type = Configuration.SCREENLAYOUT_SIZE_LARGE;
                break;
            case Configuration.SCREENLAYOUT_SIZE_XLARGE:
                type = Configuration.SCREENLAYOUT_SIZE_XLARGE;
                break;
            default:
                type = (activity.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK);
                break;
        }
        return type;
    }

    /**
     * Formats in the default time zone, so one timestamp can fall on different days on devices set
     * to different zones; a timestamp of 0 gives the epoch day in that zone.
     */
    public static String getCreatedDateOnly(long time) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        Calendar mycalendar = Calendar.getInstance();
        mycalendar.setTimeInMillis(time);
        return formatter.format(mycalendar.getTime());

    }

    /**
     * Whole days between the timestamp and now, truncated: 36 hours ago gives 1, 23 hours ago
     * gives 0, and a future timestamp gives 0 or a negative count.
     */
    public static long getCreatedDays(long time) {
        long currentTime = System.currentTimeMillis();
        long diff = currentTime - time;
        long diffDays = TimeUnit.MILLISECONDS.toDays(diff);
        return diffDays;

    }

    /**
     * Goes back day times 24 hours from now and formats the result as abbreviated weekday,
     * two-digit day, abbreviated month and four-digit year in the default locale.
     */
    public static String getCreatedDateByday(int day) {
        long currentTime = System.currentTimeMillis();
        long time = currentTime - TimeUnit.DAYS.toMillis(day);
        SimpleDateFormat formatter = new SimpleDateFormat("EEE, dd MMM yyyy");
        Calendar mycalendar = Calendar.getInstance();
        mycalendar.setTimeInMillis(time);
        return formatter.format(mycalendar.getTime());
    }
    /**
     * Takes a duration in milliseconds as text and drops the sub-second part. Trace: "3725000"
     * gives 3725 seconds, hour 1, min 2, sec 5, so "1:02:05"; "65000" has no hour part and gives
     * "01:05". Minutes and seconds are padded to two digits, hours are not. If parseLong throws on
     * null or non-numeric input, the exception is caught and the result stays "0.0".
     */
    public static String getDurationMark(String duration) {
        String res = "0.0";

        try {
            long d = Long.parseLong(duration);

            d /= 1000;

            long hour = d / 3600;

            long min = (d - 3600 * hour) / 60;

            long sec = d - (3600 * hour + 60 * min);

            StringBuilder sb = new StringBuilder();

            if (hour > 0) {
                sb.append(hour).append(":");
            }

            if (min < 10) {
                sb.append("0").append(min);
            } else {
                sb.append(min);
            }

            sb.append(":");

            if (sec < 10) {
                sb.append("0").append(sec);
            } else {
                sb.append(sec);
            }

            res = sb.toString();
        } catch (Exception e) {
        }

        return res;
    }
    /**
     * Uses the length of the file at that path; a missing file reports length 0, which prints
     * "0KB". Values are floored to at most two decimals and the unit follows with no space: 1536
     * bytes gives "1.5KB" and 500 bytes gives "0.48KB". The decimal separator follows the default
     * locale.
     */
    public static String getSize(String file)
    {
        File f = new File(file);
        String fileDisplaySize;
        String fileUnit;
        long totalfileSize = f.length();

        DecimalFormat df = new DecimalFormat("#.##");
        df.setRoundingMode(RoundingMode.FLOOR);

        if(totalfileSize >= 1073741824)
        {
            fileUnit = "GB";
            // The first two divisions are long division, so only whole megabytes reach the last
            // division by 1024.0.
            fileDisplaySize = (df.format(totalfileSize /1024/1024/1024.0)+fileUnit);
        }
        else if(totalfileSize >= 1048576)
        {
            fileUnit = "MB";
            fileDisplaySize = (df.format(totalfileSize /1024/1024.0)+fileUnit);
        }
        else
        {
            fileUnit = "KB";
            fileDisplaySize = (df.format(totalfileSize /1024.0)+fileUnit);
        }
      return fileDisplaySize;
    }

    /**
     * For content URIs it reads OpenableColumns.DISPLAY_NAME from the first row, closing the
     * cursor in finally even if reading fails. If that gives nothing, or the scheme is not
     * content, it uses the last segment of the URI path, e.g. /x/y/clip.mp4 gives clip.mp4.
     */
    public static String getFileName(Context activity,Uri uri) {
        String result = null;
        if (uri.getScheme().equals("content")) {
            Cursor cursor = activity.getContentResolver().query(uri, null, null, null, null);
            try {
                if (cursor != null && cursor.moveToFirst()) {
                    result = cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME));
                }
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
        if (result == null) {
            result = uri.getPath();
            int cut = result.lastIndexOf('/');
            if (cut != -1) {
                result = result.substring(cut + 1);
            }
        }
        return result;
    }

    /**
     * Keeps the directory, base name and extension of path. While a file with the candidate name
     * exists, it tries base_1, base_2 and so on: if /d/a.mp4 and /d/a_1.mp4 exist, it returns
     * /d/a_2.mp4. It only checks names and creates no file.
     */
    public static String genUniqueFilePath(String path) {
        String strReturnPath = null;
        String strFrontPath;
        String dirPath = getFilePathDir(path);
        String prefix = getFileShortName(path);
        String surfix = getFileName(path).contains(".") ? "." + getFileExtension(path) : "";
        File newFile = null;
        // For a file directly under the root, getFilePathDir returns an empty string, so the
        // separator is added here: /a.mp4 gives the front path /a.
        if (dirPath.endsWith(File.separator)) {
            strFrontPath = dirPath + prefix;
        } else {
            strFrontPath = dirPath + File.separator + prefix;
        }
        strReturnPath = strFrontPath + surfix;
        newFile = new File(strReturnPath);
        int count = 0;
        while (newFile.exists()) {
            count++;
            strReturnPath = strFrontPath + "_" + count + surfix;
            newFile = new File(strReturnPath);

        }
        return strReturnPath;

    }



    /**
     * Splits only absolute paths: /x/y/c.d gives /x/y and /c.d gives an empty string. A relative
     * path or null gives File.separator.
     */
    public static String getFilePathDir(String path) {
        int ipos = path != null && path.startsWith(File.separator) ? path.lastIndexOf(
                File.separatorChar) : -1;
        return ipos == -1 ? File.separator
                : (path != null) ? path.substring(0, ipos) : null;
    }

    /**
     * Provides the name portion of a file name.
     * ie. x/a/b/c.d --> c.d
     *
     * @return the name portion of the file's path.
     */

    public static String getFileName(String path) {
        if (path == null || path.length() == 0) {
            return "";
        }
        // Drops a query part after the last '?', e.g. x/a.mp4?v=1 gives a.mp4; a '?' at index 0 is
        // left in place.
        int query = path.lastIndexOf('?');
        if (query > 0) {
            path = path.substring(0, query);
        }
        int filenamePos = path.lastIndexOf(File.separatorChar);
        return (filenamePos >= 0) ? path.substring(filenamePos + 1) : path;
    }
    /**
     * Provides the name portion of a file, without its extension.
     * ie. x/b/image.jpg --> image
     */
    public static String getFileShortName(String path) {
        String filename = getFileName(path);
        // Cuts at the last dot, so a.tar.gz gives a.tar, and a name that starts with its only dot,
        // such as .nomedia, gives an empty string.
        int iPos = filename.lastIndexOf('.');
        return (iPos == -1) ? filename : filename.substring(0, iPos);
    }

    /**
     * Provides the extension portion of a file.
     * ie. x/b/image.jpg --> jpg
     *
     * @return the extension portion of a path, without the dot
     */
    public static String getFileExtension(String path) {
        String extension = "";
        String filename = getFileName(path);
        if (filename.length() > 0) {
            // Uses the last dot, so a.tar.gz gives gz; a name without a dot, or one ending in a
            // dot, gives an empty string.
            int nExtPos = filename.lastIndexOf('.');
            if (nExtPos >= 0) {
                extension = filename.substring(nExtPos + 1);
            }
        }
        return extension;
    }

}
