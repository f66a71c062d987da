/*
 * Turns a CheapSoundFile's per-frame gains into a shorter list of bar heights between 0 and 1. The
 * constructor does all the work. calculateConsts sets a scale and gain bounds, getScaledHeight
 * maps each smoothed gain into 0..1, and resize averages frames into columns when there are 50 or
 * more. The kept values are then stretched to span 0..1.
 */
package com.dorledor.core.soundfile;

import android.util.Log;

import java.util.ArrayList;

public class SoundFileUtils {
    private CheapSoundFile soundFile;
    private float scaleFactor, minGain, range;
    private ArrayList<Float> scaledHeights;

    /**
     * Smallest and largest kept height. They start at 1 and 0, the ends of the height range, so
     * the first values in 0..1 move them.
     */
    float min = 1;
    float max = 0;

    private ArrayList<Float> resizedArray;

    private int realSize;

    public ArrayList<Float> getResizedArray() {
        return resizedArray;
    }

    public int getArrayRealSize() {
        return realSize;
    }

    public SoundFileUtils(CheapSoundFile soundFile) {
        this.soundFile = soundFile;
        setSoundFile(soundFile);
    }

    /**
     * calculateConsts must run first, because getScaledHeight reads the constants it sets. With
     * fewer than 50 frames, the heights are kept one-to-one.
     */
    private void setSoundFile(CheapSoundFile soundFile) {
        this.soundFile = soundFile;

        calculateConsts();

        Log.e("YEL", "frames:" + this.soundFile.getNumFrames());
        scaledHeights = new ArrayList<>();
        for (int j = 0; j < this.soundFile.getNumFrames(); j++) {
            float result = getScaledHeight(j);
            scaledHeights.add(result);
        }

        if (scaledHeights.size() >= 50) {
            resize();
        } else {
            resizedArray = new ArrayList<>();
            for (int i = 0; i < scaledHeights.size(); i++) {
                float result = scaledHeights.get(i);
                if (result < min) min = result;
                if (result > max) max = result;
                resizedArray.add(result);
            }
        }

        // When they differ, stretches the kept heights so the smallest becomes 0 and the largest becomes 1.
        for (int i = 0; max > min && i < resizedArray.size(); i++) {
            resizedArray.set(i, (resizedArray.get(i) - min) / (max - min));
        }
        realSize = resizedArray.size();
    }

    private void resize() {
        resizedArray = new ArrayList<>();
        int newFrameArraySize = 50;
        // Frames per column, rounded: 130 frames give round(2.6) = 3 and 43 columns, while 70
        // frames give round(1.4) = 1 and 70 columns.
        int numOfElementsPerColumn = Math.round(soundFile.getNumFrames() / (float) newFrameArraySize);

        float totalValue, columnAverage;

        int actualArraySize = soundFile.getNumFrames() / numOfElementsPerColumn;

        for (int j = 0; j < actualArraySize; j++) {
            totalValue = 0;
            int position = j * numOfElementsPerColumn;
            for (int i = 0; i < numOfElementsPerColumn; i++) {
                if ((position + i) >= scaledHeights.size()) {
                    return;
                }
                totalValue = totalValue + scaledHeights.get(position + i);
            }
            columnAverage = totalValue / numOfElementsPerColumn;
            // Heights are never negative, so this drops only columns averaging exactly 0, which
            // leaves them out of min, max and the result.
            if (!(columnAverage <= 0)) {
                if (columnAverage < min) min = columnAverage;
                if (columnAverage > max) max = columnAverage;
                resizedArray.add(columnAverage);
            }
        }
    }

    /**
     * Smooths a frame's gain with its neighbours. A middle frame averages three gains, the first
     * and last frames average two, and a one-frame file uses its own gain.
     */
    private float getGain(int index, int numFrames, int[] frameGains) {
        int j = Math.min(index, numFrames - 1);
        float gain;
        if (numFrames < 2) {
            gain = (float) frameGains[j];
        } else {
            if (j == 0) {
                gain = frameGains[0] / 2.0f + frameGains[1] / 2.0f;
            } else if (j == numFrames - 1) {
                gain = frameGains[numFrames - 2] / 2.0f + frameGains[numFrames - 1] / 2.0f;
            } else {
                gain = frameGains[j - 1] / 3.0f + frameGains[j] / 3.0f + frameGains[j + 1] / 3.0f;
            }
        }
        return gain;
    }

    /**
     * Example: gain 100, scale 1, minGain 10 and range 180 give (100 - 10) / 180 = 0.5. Results
     * outside 0..1 are clamped.
     */
    private float getHeight(int i, int numFrames, int[] frameGains, float scaleFactor, float minGain, float range) {
        float r = getGain(i, numFrames, frameGains) * scaleFactor;
        float value = (r - minGain) / range;
        if (!(value >= 0.0)) value = 0; // also NaN, when range is 0 (a short silent file)
        if (value > 1.0) value = 1;
        return value;
    }

    private void calculateConsts() {
        int numFrames = soundFile.getNumFrames();

        // First, scale so that the highest smoothed gain fits into 0..255.
        float maxGain = 1.0f;
        float averageGain = 0;
        for (int i = 0; i < numFrames; i++) {
            float gain = getGain(i, numFrames, soundFile.getFrameGains());
            if (gain > maxGain) {
                maxGain = gain;
            }
            averageGain += gain;
        }
        scaleFactor = 1.0f;
        // Only loud files are scaled down: a peak of 510 gives a scaleFactor of 0.5.
        if (maxGain > 255.0) {
            scaleFactor = 255 / maxGain;
        }

        // Count the histogram distribution
        maxGain = 0;
        int[] gainHist = new int[256];
        for (int i = 0; i < numFrames; i++) {
            int smoothedGain = (int) (getGain(i, numFrames, soundFile.getFrameGains()) * scaleFactor);
            if (smoothedGain < 0) smoothedGain = 0;
            if (smoothedGain > 255) smoothedGain = 255;

            if (smoothedGain > maxGain) maxGain = smoothedGain;

            gainHist[smoothedGain]++;
        }

        // Re-calibrate the min to be 5%
        minGain = 0;
        int sum = 0;
        int val = numFrames / 20;
        // Walks up the bins until numFrames / 20 frames are counted. With 200 frames, where bins 0
        // and 1 hold 4 and 7, minGain ends at 2. Under 20 frames, minGain stays 0.
        while (minGain < 255 && sum < val) {
            sum += gainHist[(int) minGain];
            minGain++;
        }

        averageGain /= numFrames;

        Log.e("YEL", "maxGain:" + maxGain + ", minGain:" + minGain + ", averageGain:" + averageGain);

        // Re-calibrate the max to be 99%
        sum = 0;
        val = numFrames / 100;
        // Walks down from the loudest bin until numFrames / 100 frames are counted, stopping at 2.
        while (maxGain > 2 && sum < val) {
            sum += gainHist[(int) maxGain];
            maxGain--;
        }

        // If the bounds meet, range is 0, and getHeight's clamping turns the NaN or infinity into
        // 0 or 1.
        range = maxGain - minGain;
    }

    private float getScaledHeight(int i) {
        return getHeight(i, soundFile.getNumFrames(), soundFile.getFrameGains(), scaleFactor, minGain, range);
    }
}
