/*
 * Formats millisecond durations as text for audio recording and playback displays.
 */
package com.dorledor.core.helpers;

public class TimeUtils {


    public static String getAudioRecordingDurationString(long millies) {

        long minutes = (millies / 1000) / 60;
        long seconds = (millies / 1000) - (minutes * 60);
        // Hundredths of a second: 65432 ms gives minutes 1, seconds 5, hundredths 43, printed as
        // 1:05:43.
        long millis = millies % 1000 / 10;

        return minutes + ":" + String.format("%02d", seconds) + ":" + String.format("%02d", millis);
    }

    public static String getAudioPlayingDurationString(long millies) {

        long minutes = (millies / 1000) / 60;
        long seconds = (millies / 1000);

        // Only seconds wrap; minutes are not capped, so 3725000 ms prints 62:05.
        seconds = seconds>=60?seconds % 60:seconds;

        return String.format("%02d", minutes) + ":" + String.format("%02d", seconds);
    }


}
