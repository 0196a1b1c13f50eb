/*
 * Tracks a project's archive directories, each named by the timestamp it was made, and records in
 * an XML file beside them which one is current. The constructor lists the subdirectories, turns
 * each whose name parses as a timestamp into an Archive, then reads the XML file to pick the
 * current one from that list. makeNewArchive and setCurArchive change the current archive and
 * rewrite the file. Old raw data lives in a separate folder whose subdirectory names use the same
 * timestamp format.
 */
package com.belrelix.pix2net.database;

import java.io.File;
import java.io.FileFilter;
import java.io.FileWriter;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.commons.io.FileUtils;
import org.apache.log4j.Logger;
import org.dom4j.Document;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;
import org.dom4j.io.OutputFormat;
import org.dom4j.io.SAXReader;
import org.dom4j.io.XMLWriter;

/**
 * Manages the archives of a project.
 */
public class ArchiveMgr {
    private static final Logger           _log                  = Logger.getLogger(ArchiveMgr.class);
    /**
     * Underscores stand in for the usual date and time separators so a formatted date is a valid
     * directory name, and parse turns such a name back into the date.
     */
    private static final DateFormat       _archiveDateFormat    = new SimpleDateFormat(
            "yyyy_MM_dd HH_mm_ss_SSS");

    /** The root directory for the whole project. */
    private final File                    _projectDir;

    /** The file where the archive data is stored. */
    private final File                    _archiveFile;

    /** Where old raw data files are placed if they are replaced. */
    private final File                    _oldDataDir;

    /** The list of archives. */
    private final List<Archive>           _archives             = new ArrayList<Archive>();

    /** The base directory for all archives. */
    private final File                    _mainArchiveDir;

    /** The current archive being used. */
    private Archive                       _curArchive;

    public ArchiveMgr(File projectDir) {
        _projectDir = projectDir;
        _mainArchiveDir = new File(projectDir, "archive");
        _oldDataDir = new File(_projectDir, "old data");
        _archiveFile = new File(_mainArchiveDir, "Archive.xml");

        final File[] archiveDirs = _mainArchiveDir.listFiles(new FileFilter()
        {
            @Override
            public boolean accept(File file) {
                return file.isDirectory();
            }
        });
        // listFiles gives null when the archive folder is missing or unreadable; no archives are
        // loaded, the XML file is not read and the current archive stays null.
        if(archiveDirs == null) {
            return;
        }

        // Add all the archives to the list.
        for(File archiveFile: archiveDirs) {
            try {
                // A directory whose name does not parse is logged and skipped, so one stray folder
                // does not stop the others loading.
                _archives.add(new Archive(archiveFile, _archiveDateFormat.parse(archiveFile.getName())));
            } catch(Exception ex) {
                _log.error("", ex);
            }
        }

        // Set the current archive.
        try {
            // Must come after the loop, because the saved name is matched against the archives
            // just loaded. A missing file or a failure leaves the current archive null.
            _readArchiveFile();
        } catch(Exception ex) {
            _log.error("", ex);
        }
    }

    public void deleteArchives(List<Archive> archives) {
    	// Archive does not override equals, so only the same instances held in the list are
    	// removed. Directories are deleted quietly even if they were not listed.
    	_archives.removeAll(archives);
    	for(Archive archive: archives) {
    		FileUtils.deleteQuietly(archive.getFile());
    	}
    }
    
    public File getOldDataDirForDate(Date date) {
        // Only builds the path; the directory is not created here.
        return new File(_oldDataDir, _archiveDateFormat.format(date));
    }

    public File getOldDataDirOlderThanDate(Date date) {
        // Returns the first old data directory last modified before the date.
        if(!_oldDataDir.exists()) {
            return null;
        }
        for(File file: _oldDataDir.listFiles()) {
            // listFiles order is unspecified, so when several entries are older than the date, any
            // one of them may be returned.
            if(new Date(file.lastModified()).before(date)) {
                return file;
            }
        }
        return null;
    }

    public List<Archive> getArchives() {
        return _archives;
    }

    public Archive getCurArchive() {
        return _curArchive;
    }

    public File getProjectDir() {
        return _projectDir;
    }

    void makeNewArchive() throws Exception {
        // Create a new archive and make it the current one.
        final Date date = new Date();
        // The name carries the time to the millisecond, so the constructor can parse it back into
        // this same date.
        final File file = new File(_mainArchiveDir, _archiveDateFormat.format(date));
        file.mkdirs();
        final Archive archive = new Archive(file, date);
        _archives.add(archive);
        _curArchive = archive;
        // Written after the field is set, because the file records the current archive's name.
        _writeArchiveFile();
    }

    void setCurArchive(File absoluteArchiveDir) throws Exception {
        // A directory not in the list is refused and the current archive stays as it was.
        final Archive archive = _getArchiveForFile(absoluteArchiveDir);
        if(archive == null) {
            throw new IllegalArgumentException("Not an archive of this project: " + absoluteArchiveDir);
        }
        _curArchive = archive;
        _writeArchiveFile();
    }

    private void _writeArchiveFile() throws Exception {
        final Document document = DocumentHelper.createDocument();
        final Element root = document.addElement("root");
        final Element element = root.addElement("cur_archive");
        element.addAttribute("name", _curArchive.getFile().getName());
        final XMLWriter writer = new XMLWriter(new FileWriter(_archiveFile), OutputFormat.createPrettyPrint());
        try {
            writer.write(document);
        } finally {
            writer.close();
        }
    }

    private void _readArchiveFile() throws Exception {
        if(!_archiveFile.exists()) {
            return;
        }

        final SAXReader reader = new SAXReader();
        // Rejects any DOCTYPE, so the file cannot declare entities for the parser to expand.
        reader.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
        final Document document = reader.read(_archiveFile);
        final Element root = document.getRootElement();
        final Element element = root.element("cur_archive");
        final String name = element.attributeValue("name");
        // Only the bare name is stored, so it is resolved against the archive folder to match the
        // Files from listFiles. An unknown name leaves the current archive null.
        _curArchive = _getArchiveForFile(new File(_mainArchiveDir, name));
    }

    private Archive _getArchiveForFile(File file) {
        for(Archive archive: _archives) {
            // File.equals compares path strings, not the directories on disk, so a relative path
            // and an absolute path to the same folder do not match.
            if(archive.getFile().equals(file)) {
                return archive;
            }
        }
        return null;
    }
}
