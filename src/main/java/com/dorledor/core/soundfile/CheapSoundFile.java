package com.dorledor.core.soundfile;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * Reads the AAC frames of a voice message recorded into an MP4 (M4A) file, without decoding
 * them. The sample table of the sound track (stsz, stsc, stco/co64) locates each frame, and the
 * global_gain of the frame's first channel stands for its loudness, as SoundFileUtils needs.
 */
public class CheapSoundFile {

    /**
     * Told the share of frames read so far; returning false stops reading there.
     */
    public interface ProgressListener {
        boolean reportProgress(double fractionComplete);
    }

    private int numFrames;
    private int[] frameGains;

    /**
     * Throws IOException when the file is missing or holds no AAC sound track.
     */
    public static CheapSoundFile create(String path, ProgressListener progressListener) throws IOException {
        File file = new File(path);
        if (!file.isFile()) {
            throw new IOException("No such file: " + path);
        }
        CheapSoundFile soundFile = new CheapSoundFile();
        RandomAccessFile in = new RandomAccessFile(file, "r");
        try {
            soundFile.read(in, progressListener);
        } finally {
            in.close();
        }
        return soundFile;
    }

    public int getNumFrames() {
        return numFrames;
    }

    public int[] getFrameGains() {
        return frameGains;
    }

    // The sample table of the sound track found so far.
    private int[] sampleSizes;
    private long[] chunkOffsets;
    private int[] stscFirstChunk, stscSamplesPerChunk;
    private boolean soundTrack;

    private void read(RandomAccessFile in, ProgressListener progressListener) throws IOException {
        readBoxes(in, 0, in.length());
        if (sampleSizes == null || chunkOffsets == null || stscFirstChunk == null) {
            throw new IOException("No AAC sound track found");
        }

        frameGains = new int[sampleSizes.length];
        byte[] head = new byte[32];
        int sample = 0;
        int entry = 0;
        for (int chunk = 0; chunk < chunkOffsets.length && sample < sampleSizes.length; chunk++) {
            // stsc lists runs of chunks by their 1-based first chunk.
            while (entry + 1 < stscFirstChunk.length && stscFirstChunk[entry + 1] <= chunk + 1) {
                entry++;
            }
            long offset = chunkOffsets[chunk];
            for (int i = 0; i < stscSamplesPerChunk[entry] && sample < sampleSizes.length; i++) {
                int length = Math.min(sampleSizes[sample], head.length);
                in.seek(offset);
                in.readFully(head, 0, length);
                frameGains[sample] = globalGain(head, length);
                offset += sampleSizes[sample];
                sample++;
                if (progressListener != null
                        && !progressListener.reportProgress((double) sample / sampleSizes.length)) {
                    numFrames = sample;
                    return;
                }
            }
        }
        numFrames = sample;
    }

    /**
     * Walks the boxes between start and end, going down the containers that lead to the sample
     * table.
     */
    private void readBoxes(RandomAccessFile in, long start, long end) throws IOException {
        long position = start;
        while (position + 8 <= end) {
            in.seek(position);
            long size = in.readInt() & 0xffffffffL;
            String type = readType(in);
            int header = 8;
            if (size == 1) {
                size = in.readLong();
                header = 16;
            } else if (size == 0) {
                size = end - position;
            }
            if (size < header || position + size > end) {
                throw new IOException("Broken MP4 box " + type);
            }
            long body = position + header;
            long bodyEnd = position + size;
            if (type.equals("moov") || type.equals("mdia") || type.equals("minf") || type.equals("stbl")) {
                readBoxes(in, body, bodyEnd);
            } else if (type.equals("trak")) {
                // Only the first sound track is read.
                if (sampleSizes == null) {
                    soundTrack = false;
                    readBoxes(in, body, bodyEnd);
                    if (!soundTrack) {
                        sampleSizes = null;
                        chunkOffsets = null;
                        stscFirstChunk = null;
                        stscSamplesPerChunk = null;
                    }
                }
            } else if (type.equals("hdlr")) {
                // The media handler names the track kind; a data handler (in minf) names none.
                in.seek(body + 8);
                soundTrack |= readType(in).equals("soun");
            } else if (type.equals("stsz")) {
                in.seek(body + 4);
                int sampleSize = in.readInt();
                int count = in.readInt();
                sampleSizes = new int[count];
                for (int i = 0; i < count; i++) {
                    sampleSizes[i] = sampleSize != 0 ? sampleSize : in.readInt();
                }
            } else if (type.equals("stco") || type.equals("co64")) {
                in.seek(body + 4);
                int count = in.readInt();
                chunkOffsets = new long[count];
                for (int i = 0; i < count; i++) {
                    chunkOffsets[i] = type.equals("co64") ? in.readLong() : in.readInt() & 0xffffffffL;
                }
            } else if (type.equals("stsc")) {
                in.seek(body + 4);
                int count = in.readInt();
                stscFirstChunk = new int[count];
                stscSamplesPerChunk = new int[count];
                for (int i = 0; i < count; i++) {
                    stscFirstChunk[i] = in.readInt();
                    stscSamplesPerChunk[i] = in.readInt();
                    in.readInt();
                }
            }
            position = bodyEnd;
        }
    }

    private static String readType(RandomAccessFile in) throws IOException {
        byte[] type = new byte[4];
        in.readFully(type);
        return new String(type, "ISO-8859-1");
    }

    /**
     * The global_gain (0..255) of the first channel stream of an AAC raw data block, or 0 when the
     * block starts with no channel element.
     */
    static int globalGain(byte[] frame, int length) {
        BitReader bits = new BitReader(frame, length);
        int element = bits.read(3);
        bits.read(4); // element_instance_tag
        if (element == 1) {
            // A channel pair: with a common window, ics_info and the M/S mask come first.
            if (bits.read(1) == 1) {
                bits.read(1); // ics_reserved_bit
                int windowSequence = bits.read(2);
                bits.read(1); // window_shape
                int maxSfb;
                int windowGroups = 1;
                if (windowSequence == 2) {
                    maxSfb = bits.read(4);
                    for (int i = 0; i < 7; i++) {
                        if (bits.read(1) == 0) {
                            windowGroups++;
                        }
                    }
                } else {
                    maxSfb = bits.read(6);
                    if (bits.read(1) == 1) {
                        // Prediction data belongs to profiles the recorder does not write.
                        return 0;
                    }
                }
                if (bits.read(2) == 1) {
                    bits.skip(windowGroups * maxSfb);
                }
            }
        } else if (element != 0 && element != 3) {
            return 0;
        }
        return bits.read(8);
    }

    private static class BitReader {
        private final byte[] data;
        private final int length;
        private int bit;

        BitReader(byte[] data, int length) {
            this.data = data;
            this.length = length;
        }

        void skip(int count) {
            bit += count;
        }

        int read(int count) {
            int value = 0;
            for (int i = 0; i < count; i++, bit++) {
                int b = bit / 8 < length ? data[bit / 8] >> (7 - bit % 8) & 1 : 0;
                value = value << 1 | b;
            }
            return value;
        }
    }
}
