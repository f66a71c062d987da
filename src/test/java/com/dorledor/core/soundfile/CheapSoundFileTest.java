package com.dorledor.core.soundfile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class CheapSoundFileTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * voice_sine.m4a: 1 s of 440 Hz, 8 kHz mono AAC-LC made with
     * ffmpeg -f lavfi -i "sine=frequency=440:sample_rate=8000:duration=1.0"
     *   -af "volume='if(lt(t,0.5),0.01,1)':eval=frame" -ac 1 -c:a aac -b:a 12k
     *   -map_metadata -1 -fflags +bitexact -flags:a +bitexact voice_sine.m4a
     * ffprobe counts 9 packets; the first half is 40 dB quieter than the second.
     */
    @Test
    public void readsFramesAndLouderGainsOfAnM4a() throws IOException {
        File file = folder.newFile("voice_sine.m4a");
        try (InputStream in = getClass().getResourceAsStream("voice_sine.m4a");
             FileOutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        }

        CheapSoundFile soundFile = CheapSoundFile.create(file.getAbsolutePath(), null);

        assertEquals(9, soundFile.getNumFrames());
        int[] gains = soundFile.getFrameGains();
        assertEquals(9, gains.length);
        for (int quiet = 1; quiet <= 3; quiet++) {
            for (int loud = 6; loud <= 8; loud++) {
                assertTrue("frame " + loud + " louder than " + quiet, gains[loud] > gains[quiet]);
            }
        }
    }

    @Test(expected = IOException.class)
    public void fileWithoutSoundTrackThrows() throws IOException {
        File file = folder.newFile("not_audio.m4a");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write("this is no mp4 file".getBytes("UTF-8"));
        }
        CheapSoundFile.create(file.getAbsolutePath(), null);
    }
}
