/*
 * Exercises AsiFiles in a fresh temporary folder per test: creating folders from a path string,
 * releasing a memory-mapped buffer, and printing millisecond durations as colon-separated fields.
 */
package com.belrelix.pix2net.file;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.RandomAccessFile;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class AsiFilesTest {
    @TempDir
    File dir;

    @Test
    void createDirsMakesTheFolderNamedWithATrailingSeparator() throws Exception {
        AsiFiles.createDirs(dir + "/out/tiles/");
        assertTrue(new File(dir, "out/tiles").isDirectory());

        // Without a trailing separator the last segment counts as a file name, so only its parent
        // folder is made.
        AsiFiles.createDirs(dir + "/other/leaf");
        assertTrue(new File(dir, "other").isDirectory());
        assertFalse(new File(dir, "other/leaf").exists());
    }

    @Test
    void unmapBufferReleasesAMappedFile() throws Exception {
        File file = new File(dir, "mapped");
        try (RandomAccessFile raf = new RandomAccessFile(file, "rw")) {
            MappedByteBuffer buffer = raf.getChannel().map(FileChannel.MapMode.READ_WRITE, 0, 16);
            buffer.put(0, (byte)42);
            AsiFiles.unmapBuffer(buffer);
        }
        // The byte written through the mapping is still in the file after unmapping.
        assertEquals(42, java.nio.file.Files.readAllBytes(file.toPath())[0]);
    }

    @Test
    void elapsedTimesAreFormattedWithoutRounding() {
        // 3723456 ms is 1 h, 2 min, 3 s and 456 ms, and the hours carry no padding.
        assertEquals("1:02:03:456", AsiFiles.formatElapsedTime(3723456));
        // Hours do not wrap at a day: 26 hours print as 26.
        assertEquals("26:00:00:000", AsiFiles.formatElapsedTime(26 * 3600 * 1000L));
        // The 999 ms are dropped rather than rounded up to 1:02:04.
        assertEquals("1:02:03", AsiFiles.formatElapsedTimeSeconds(3723999));
    }
}
