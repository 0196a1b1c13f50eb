/*
 * Round-trips files through ZipUtility inside a per-test temporary folder, checking where each
 * entry lands: a zipped folder's entries are relative to it, zipFiles keeps only file names,
 * unzipOverrideDirectory drops the top folder, and entries that climb out of the target are
 * refused.
 */
package com.belrelix.pix2net.database;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

import org.apache.commons.compress.archivers.zip.ZipArchiveEntry;
import org.apache.commons.compress.archivers.zip.ZipArchiveOutputStream;
import org.apache.commons.io.FileUtils;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ZipUtilityTest {
    @TempDir
    File dir;

    /**
     * FileUtils creates any missing parent folders, so nested paths need no mkdirs.
     */
    private File write(String path, String text) throws IOException {
        File file = new File(dir, path);
        FileUtils.writeStringToFile(file, text, StandardCharsets.UTF_8);
        return file;
    }

    /**
     * The parameter hides the field, so reads can come from any folder.
     */
    private String read(File dir, String path) throws IOException {
        return FileUtils.readFileToString(new File(dir, path), StandardCharsets.UTF_8);
    }

    @Test
    void aFolderIsZippedAndUnzippedBack() throws Exception {
        write("src/a.txt", "alpha");
        write("src/sub/b.txt", "beta");
        File zip = new File(dir, "src.zip");

        ZipUtility.zip(new File(dir, "src"), zip);
        File out = new File(dir, "out");
        ZipUtility.unzip(zip, out);

        // The folder's own name is not in the entries: a.txt lands directly in out.
        assertEquals("alpha", read(out, "a.txt"));
        assertEquals("beta", read(out, "sub/b.txt"));
    }

    @Test
    void zipFilesStoresEachFileUnderItsName() throws Exception {
        File zip = new File(dir, "files.zip");

        ZipUtility.zipFiles(new File[] { write("x/one.txt", "1"), write("y/z/two.txt", "2") }, zip);
        File out = new File(dir, "out");
        ZipUtility.unzip(zip, out);

        // Folders x and y/z are lost; both files land at the top of the output.
        assertEquals("1", read(out, "one.txt"));
        assertEquals("2", read(out, "two.txt"));
    }

    @Test
    void unzipOverrideDirectoryDropsTheTopFolder() throws Exception {
        write("parent/pkg/bin/x.dll", "library");
        File zip = new File(dir, "pkg.zip");
        ZipUtility.zip(new File(dir, "parent"), zip);

        File target = new File(dir, "target");
        ZipUtility.unzipOverrideDirectory(zip, target);

        // The zip holds pkg/bin/x.dll; with pkg dropped it lands at target/bin/x.dll.
        assertEquals("library", read(target, "bin/x.dll"));
        assertFalse(new File(target, "pkg").exists());
    }

    @Test
    void anEntryThatClimbsOutOfTheTargetIsRefused() throws Exception {
        File zip = new File(dir, "evil.zip");
        try (ZipArchiveOutputStream out = new ZipArchiveOutputStream(new FileOutputStream(zip))) {
            // Resolved against target, top/../../evil.txt climbs two levels to dir/evil.txt,
            // outside the target.
            out.putArchiveEntry(new ZipArchiveEntry("top/../../evil.txt"));
            out.write("x".getBytes(StandardCharsets.UTF_8));
            out.closeArchiveEntry();
        }

        assertThrows(IOException.class, () -> ZipUtility.unzip(zip, new File(dir, "target")));
        assertThrows(IOException.class, () -> ZipUtility.unzipOverrideDirectory(zip, new File(dir, "target")));
        // Neither call may have written the file before refusing.
        assertFalse(new File(dir, "evil.txt").exists());
    }
}
