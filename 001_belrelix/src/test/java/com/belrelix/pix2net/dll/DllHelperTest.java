/*
 * Checks that DllHelper reads the title and a version from application properties, and that
 * outside an IDE on a non-Windows system it places native libraries, the zip/jar folder and the
 * global database folder under the canonical working directory.
 */
package com.belrelix.pix2net.dll;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;

import org.junit.jupiter.api.Test;

class DllHelperTest {
    @Test
    void titleAndVersionComeFromAppProperties() {
        assertEquals("pix2net", DllHelper.getAppTitle());
        assertTrue(DllHelper.getVersion().matches("\\d+\\.\\d+\\.\\d+.*"), DllHelper.getVersion());
    }

    @Test
    void nativeLibrariesAndFoldersLieUnderTheWorkingDirectory() throws Exception {
        File runDir = new File(".").getCanonicalFile();
        assertFalse(DllHelper.isRunningInIde());
        assertFalse(DllHelper.isWindows());
        // The expected path follows native/<vendor>/linux/64/lib<name>.so, so the name frmgrab
        // gains the lib prefix and the .so suffix.
        assertEquals(new File(runDir, "native/epiphan/linux/64/libfrmgrab.so").getPath(),
                DllHelper.getPath("epiphan", "frmgrab"));
        assertTrue(new File(DllHelper.getPath("OpenCV", "opencv_java2413")).isFile());
        assertEquals(runDir, DllHelper.getZipJarDir());
        assertEquals(new File(runDir, "globaldb"), DllHelper.getGlobalDbDir());
    }
}
