/*
 * Writes a few plain-text bytes into a file named .m4a and expects CheapSoundFile.create to reject
 * it with an IOException, as the file holds no sound track. TemporaryFolder deletes the file after
 * the test.
 */
package com.dorledor.core.soundfile;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class CheapSoundFileTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test(expected = IOException.class)
    public void fileWithoutSoundTrackThrows() throws IOException {
        File file = folder.newFile("not_audio.m4a");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write("this is no mp4 file".getBytes("UTF-8"));
        }
        CheapSoundFile.create(file.getAbsolutePath(), null);
    }
}
