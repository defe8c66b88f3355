/*
 * Pins the two formatters of FileDataHelper: sizes take the largest unit with at most one decimal,
 * and durations drop the hours field below one hour.
 */
package com.quameto.VideoPlayer2;

import static org.junit.Assert.assertEquals;

import com.quameto.VideoPlayer2.helperClasses.FileDataHelper;

import org.junit.Test;

public class FileDataHelperTest {

    @Test
    public void fileSizeTakesTheLargestUnitWithOneDecimal() {
        assertEquals("0", FileDataHelper.getFileSize(0));
        // A negative size shows as "0", the same as zero.
        assertEquals("0", FileDataHelper.getFileSize(-5));
        assertEquals("1.5 KB", FileDataHelper.getFileSize(1536));
        assertEquals("1 MB", FileDataHelper.getFileSize(1048576));
    }

    @Test
    public void durationDropsTheHoursBelowOneHour() {
        assertEquals("02:05", FileDataHelper.getFileDurationFormated(125000));
        // 3725000 ms is 3725 s, that is 1 h 2 min 5 s.
        assertEquals("01:02:05", FileDataHelper.getFileDurationFormated(3725000));
    }
}
