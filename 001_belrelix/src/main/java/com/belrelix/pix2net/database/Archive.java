/*
 * Describes one archive directory and its date, splitting its size at construction into the base
 * backup zip and everything else. Both sizes are measured once, so files added or removed later
 * are not reflected.
 */
package com.belrelix.pix2net.database;

import java.io.File;
import java.util.Date;

import org.apache.commons.io.FileUtils;

public class Archive {
    private final File        _file;
    private final Date        _date;
    private final long        _baseSize;
    private final long        _deltaSize;

    public Archive(File file, Date date) {
        _file = file;
        _date = date;

        // Compute the size of the base archive.
        final File baseBackupFile = new File(file, "basebackup.zip");
        // A missing base zip counts as 0, so the whole directory then counts as delta.
        _baseSize = baseBackupFile.exists() ? FileUtils.sizeOf(baseBackupFile) : 0;

        // Compute the size of the delta archives.
        _deltaSize = FileUtils.sizeOfDirectory(file) - _baseSize;
    }

    public File getFile() {
        return _file;
    }

    public Date getDate() {
        return _date;
    }

    public long getBaseSize() {
        return _baseSize;
    }

    public long getDeltaSize() {
        return _deltaSize;
    }

    public double getDeltaSizeMb() {
        // Divides by 1024 twice, so 3145728 bytes gives 3.0.
        return (double)_deltaSize / 1024 / 1024;
    }

    public RestorePointMgr getRestorePointMgr() throws Exception {
        return new RestorePointMgr(_file);
    }
}
