/*
 * Formats byte counts and millisecond durations as short display strings, and builds two pieces of
 * file UI: a popup menu of file actions anchored to a view, and a rename dialog around an EditText
 * the caller supplies. The two formatters are static and keep no state. The two builders return
 * their popup or dialog without showing it.
 */
package com.quameto.VideoPlayer2.helperClasses;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.ListPopupWindow;
import android.widget.SimpleAdapter;

import com.quameto.VideoPlayer2.R;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FileDataHelper {

    /**
     * @param size Size in bytes
     * @return Formated string describing file Size
     */
    public static String getFileSize(long size) {
        // Zero and negative sizes return "0" with no unit, which also keeps log10 away from
        // non-positive input.
        if (size <= 0) return "0";
        final String[] units = new String[]{"B", "KB", "MB", "GB", "TB"};
        // digitGroups is the power of 1024 at or below size. For 1,500,000 bytes, log10 gives
        // about 6.18, divided by about 3.01 gives 2.05, and truncation gives 2, so the value is
        // 1,500,000 / 1,048,576 ≈ 1.43.
        int digitGroups = (int) (Math.log10(size) / Math.log10(1024));
        // The pattern keeps at most one decimal and groups thousands, so the example above prints
        // "1.4 MB" and 1023 bytes prints "1,023 B".
        return new DecimalFormat("#,##0.#").format(size / Math.pow(1024, digitGroups)) + " " + units[digitGroups];
    }

    /**
     * @param millis Duration in millis
     * @return formated string describing duration
     */
    public static String getFileDurationFormated(int millis) {
        String finalTimerString;

        // Convert total duration into time
        int hours = millis / (1000 * 60 * 60);
        // For 3,725,000 ms, hours is 1, the remainder 125,000 gives 2 minutes, and the last 5,000
        // gives 5 seconds, which formats as "01:02:05".
        int minutes = millis % (1000 * 60 * 60) / (1000 * 60);
        int seconds = (millis % (1000 * 60 * 60)) % (1000 * 60) / 1000;

        finalTimerString = String.format("%02d:%02d:%02d", hours, minutes, seconds);
        // Under an hour, the lazy match up to the first colon strips the leading "00:", so 125,000
        // ms becomes "02:05".
        if (hours <= 0) {
            //Remove hours from string
            finalTimerString = finalTimerString.replaceFirst(".*?:", "");
        }
        // return timer string
        return finalTimerString;
    }

    /**
     * Three rows (Properties, Rename, Delete), each a map whose "item_title" value SimpleAdapter
     * binds to R.id.item_text in media_menu_item.
     */
    public ListPopupWindow createFileSelectionOptions(Context context, View anchor) {
        ListPopupWindow menu = new ListPopupWindow(context);
        List<Map<String, String>> itemList = new ArrayList<>();
        if (itemList.isEmpty()) {
            itemList.clear();
            Map<String, String> item = new HashMap<>();
            item.put("item_title", "Properties");
            itemList.add(item);

            Map<String, String> item2 = new HashMap<>();
            item2.put("item_title", "Rename");
            itemList.add(item2);

            Map<String, String> item3 = new HashMap<>();
            item3.put("item_title", "Delete");
            itemList.add(item3);
        }

        SimpleAdapter adapter = new SimpleAdapter(context, itemList, R.layout.media_menu_item, new String[]{"item_title"}, new int[]{R.id.item_text});

        menu.setAnchorView(anchor);
        menu.setAdapter(adapter);
        // 130dp converted to pixels, aligned to the right edge of the anchor
        int width = (int) (130 * context.getApplicationContext().getResources().getDisplayMetrics().density + 0.5f);
        // At a density of 3.0 the width is 390 px, and on a 400 px anchor the offset below is 10
        // px.
        menu.setWidth(width);
        menu.setHorizontalOffset(anchor.getWidth() - menu.getWidth());
        return menu;
    }


    /**
     * The passed EditText gets the current name and becomes the dialog's view, so the caller's
     * reference is the way to read the edited text. Both buttons have null listeners, so with
     * AlertDialog either press just dismisses it.
     */
    public AlertDialog createRenameDialog(Context context, String FileName,EditText input) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("Rename file");
        input.setText(FileName);
        builder.setView(input);

        // Set up the buttons

        builder.setPositiveButton("Ok", null);
        builder.setNegativeButton("Cancel", null);

        return builder.create();
    }


}
