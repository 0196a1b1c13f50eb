/*
 * Packs one file into a single-entry zip archive in a directory, and extracts such an archive back
 * to a named file. Both methods look for the archive as <name>.zip in that directory and may end
 * the JVM themselves: zip exits with 0 if the archive already exists, and unzip exits with 1 if it
 * is missing.
 */
package com.belrelix.pix2net.postgres;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.util.Collections;

import org.apache.commons.compress.archivers.ArchiveEntry;
import org.apache.commons.compress.archivers.ArchiveOutputStream;
import org.apache.commons.compress.archivers.zip.ZipArchiveEntry;
import org.apache.commons.compress.archivers.zip.ZipArchiveOutputStream;
import org.apache.commons.compress.archivers.zip.ZipFile;
import org.apache.commons.io.FileUtils;
import org.apache.commons.io.IOUtils;

public class ZipUtility {
    public void zip(String walDir, String inFilename, String outName) throws Exception {
        final File inFile = new File(inFilename);
        // For example, walDir "/wal" and outName "000001" give "/wal/000001.zip", whose one entry
        // is also named "000001".
        final File zipFile = new File(new File(walDir), outName + ".zip");
        if (zipFile.exists())
            System.exit(0); // archive already present, nothing to do

        // The archive is written under another name and renamed when complete, so a failed attempt
        // leaves no archive behind and the next attempt writes it again.
        final File partFile = new File(new File(walDir), outName + ".zip.part");
        final OutputStream os = new FileOutputStream(partFile);
        final ArchiveOutputStream zipOut = new ZipArchiveOutputStream(os);
        try {
            final ArchiveEntry zipArchiveEntry = new ZipArchiveEntry(outName);
            zipOut.putArchiveEntry(zipArchiveEntry);
            final FileInputStream stream = new FileInputStream(inFile);
            try {
                IOUtils.copy(stream, zipOut);
            } finally {
                IOUtils.closeQuietly(stream);
            }
            zipOut.closeArchiveEntry();
            // finish writes the archive's closing records, such as the central directory, so the
            // file is a readable zip before it is renamed.
            zipOut.finish();
        } finally {
            zipOut.close();
            os.close();
        }
        // Runs only after both streams are closed; with no copy options the move fails if the
        // target already exists.
        Files.move(partFile.toPath(), zipFile.toPath());
    }



    public void unzip(String walDir, String inName, String outFilename) throws Exception {
        final File zipFile = new File(new File(walDir), inName + ".zip");
        if (!zipFile.exists())
            System.exit(1); // file we are fetching is absent

        final ZipFile zip = new ZipFile(zipFile);
        try {
            // Every entry is written to the same outFile, so a later entry replaces an earlier
            // one; archives made by zip hold exactly one entry.
            for (final ZipArchiveEntry entry : Collections.list(zip.getEntries())) {
                InputStream input = zip.getInputStream(entry);
                final File outFile = new File(outFilename);
                try {
                    FileUtils.copyInputStreamToFile(input, outFile);
                } finally {
                    IOUtils.closeQuietly(input);
                }
            }
        }
        finally {
            zip.close();
        }
    }
}
