/*
 * Packs files into ZIP archives and unpacks them using Apache Commons Compress, with Commons IO
 * copying the bytes. zip keeps paths relative to the given file or folder, and zipFiles stores
 * each file under its bare name. Both unzip methods write each entry below a target folder after
 * _resolveEntry checks its canonical path. A single file that fails while packing is logged and
 * skipped, so the archive is still finished and closed.
 */
package com.belrelix.pix2net.database;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Enumeration;

import org.apache.commons.compress.archivers.zip.ZipArchiveEntry;
import org.apache.commons.compress.archivers.zip.ZipArchiveOutputStream;
import org.apache.commons.compress.archivers.zip.ZipFile;
import org.apache.commons.io.FileUtils;
import org.apache.commons.io.IOUtils;
import org.apache.commons.io.filefilter.TrueFileFilter;
import org.apache.log4j.Logger;

public class ZipUtility {
    private static final Logger _log = Logger.getLogger(ZipUtility.class);

    /**
     * Entry names are the absolute path with its first pathLen characters cut off, so the archive
     * holds paths relative to the given folder, or just the file name when a single file is given.
     */
    public static void zip(File file, File target)
            throws Exception {
        target.createNewFile();
        final OutputStream out = new FileOutputStream(target);
        final ZipArchiveOutputStream zipOut =
                new ZipArchiveOutputStream(out);

        int pathLen;
        Collection<File> files;
        if (file.isDirectory()) {
            // For /data/arc, pathLen is 10, so /data/arc/wal/0001 becomes wal/0001; the listed
            // folder itself is not longer than pathLen and gets no entry.
            pathLen = file.getAbsolutePath().length() + 1;
            files = FileUtils.listFilesAndDirs(
                    file, TrueFileFilter.INSTANCE, TrueFileFilter.INSTANCE);
        } else {
            pathLen = file.getParentFile().getAbsolutePath().length() + 1;
            files = new ArrayList<File>();
            files.add(file);
        }
        for (File f : files) {
            try {
                if (f.exists() && f.getAbsolutePath().length() > pathLen) {
                    final String path = f.getAbsolutePath().
                            substring(pathLen);
                    final ZipArchiveEntry entry = new ZipArchiveEntry(f, path);
                    try {
                        // Directories get an empty entry; the continue still runs the finally
                        // block, so each opened entry is closed.
                        zipOut.putArchiveEntry(entry);
                        if (f.isDirectory()) {
                            continue;
                        }
                        final FileInputStream fis = new FileInputStream(f);
                        try {
                            IOUtils.copy(fis, zipOut);
                        }
                        finally {
                            IOUtils.closeQuietly(fis);
                        }
                    }
                    finally {
                        zipOut.closeArchiveEntry();
                    }
                }
            }
            catch (Exception ex) {
                // A file that fails is logged and left out, and the loop goes on with the next
                // file.
                _log.error("", ex);
            }
        }
        // finish writes the archive's central directory, without which the file cannot be read as
        // a ZIP.
        zipOut.finish();
        zipOut.close();
        out.close();
    }

    public static void zipFiles(File[] files, File target)
            throws Exception {
        target.createNewFile();
        final OutputStream out = new FileOutputStream(target);
        final ZipArchiveOutputStream zipOut =
                new ZipArchiveOutputStream(out);

        for (File f : files) {
            try {
                if (f.exists()) {
                    // Only the file name is kept, so the folder structure of the inputs is not
                    // stored.
                    final ZipArchiveEntry entry = new ZipArchiveEntry(f, f.getName());
                    try {
                        zipOut.putArchiveEntry(entry);
                        if (f.isDirectory()) {
                            continue;
                        }
                        final FileInputStream fis = new FileInputStream(f);
                        try {
                            IOUtils.copy(fis, zipOut);
                        }
                        finally {
                            IOUtils.closeQuietly(fis);
                        }
                    }
                    finally {
                        zipOut.closeArchiveEntry();
                    }
                }
            }
            catch (Exception ex) {
                _log.error("", ex);
            }
        }
        zipOut.finish();
        zipOut.close();
        out.close();
    }

    public static void unzip(File file, File target)
            throws Exception {

        final ZipFile source = new ZipFile(file);
        target.mkdirs();

        try {
            final Enumeration<ZipArchiveEntry> entries = source.getEntries();
            for (@SuppressWarnings("unchecked")
                 ZipArchiveEntry z : Collections.list(entries)) {
                final InputStream in = source.getInputStream(z);
                final String name = z.getName();
                // _resolveEntry throws for a name that resolves outside target, which stops the
                // whole extraction; files already written stay on disk.
                final File f = _resolveEntry(target, name);
                if (z.isDirectory()) {
                    f.mkdirs();
                } else {
                    try {
                        // copyInputStreamToFile creates missing parent folders, so a file entry
                        // may come before its folder entry.
                        FileUtils.copyInputStreamToFile(in, f);
                    }
                    finally {
                        IOUtils.closeQuietly(in);
                    }
                }
            }
        }
        finally {
            source.close();
        }
    }

    public static void unzipOverrideDirectory(File file, File target)
            throws Exception {

        // target is not created first here; directory entries and copyInputStreamToFile create
        // folders as they are needed.
        final ZipFile source = new ZipFile(file);

        try {
            final Enumeration<ZipArchiveEntry> entries = source.getEntries();
            for (@SuppressWarnings("unchecked")
                         ZipArchiveEntry z : Collections.list(entries)) {
                final InputStream in = source.getInputStream(z);
                // For an entry pkg/bin/run.sh the name passed on is /bin/run.sh, which
                // File(target, ...) places at target/bin/run.sh, so target takes the place of the
                // archive's top folder.
                final String name = z.getName();
                // drop the top-level directory of the entry path
                final File f = _resolveEntry(target, name.substring(name.indexOf("/")));
                if (z.isDirectory()) {
                    f.mkdirs();
                } else {
                    try {
                        FileUtils.copyInputStreamToFile(in, f);
                    }
                    finally {
                        IOUtils.closeQuietly(in);
                    }
                }
            }
        }
        finally {
            source.close();
        }
    }

    /**
     * Compares canonical paths, so .. segments and symbolic links are resolved first; for target
     * /out, the entry ../etc/x gives /etc/x, which does not start with /out/ and is rejected,
     * while target itself is accepted.
     */
    private static File _resolveEntry(File target, String name) throws IOException {
        final File f = new File(target, name);
        final String base = target.getCanonicalPath();
        final String path = f.getCanonicalPath();
        // The separator is appended so that /out2/x does not count as inside /out.
        final String prefix = base.endsWith(File.separator) ? base : base + File.separator;
        if (!path.equals(base) && !path.startsWith(prefix)) {
            throw new IOException("Zip entry is outside of the target directory: " + name);
        }
        return f;
    }
}
