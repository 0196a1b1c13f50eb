package com.belrelix.pix2net.database;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.belrelix.pix2net.dll.DllHelper;
import com.belrelix.pix2net.math.Rectangle2d;
import com.vividsolutions.jts.io.WKTReader;

import java.io.File;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.nio.file.Files;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Runs a real PostgreSQL server per project folder, so it runs as a user other than root.
 */
class PostgresMgrTest {
    @TempDir
    File dir;

    private final List<PostgresMgr> _managers = new ArrayList<>();

    @AfterEach
    void stopServers() throws Exception {
        for (PostgresMgr mgr : _managers)
            mgr.shutdownIfRunning();
    }

    private PostgresMgr manager(String project, DatabaseType type) throws Exception {
        PostgresMgr mgr = new PostgresMgr(new File(dir, project), type);
        _managers.add(mgr);
        return mgr;
    }

    private PostgresMgr startedProject(String database) throws Exception {
        PostgresMgr mgr = manager("project", DatabaseType.Project);
        mgr.createAndStartServer();
        mgr.createDatabase(database);
        return mgr;
    }

    private static String conf(PostgresMgr mgr, String name) throws Exception {
        for (String line : Files.readAllLines(new File(mgr.getDirectoryFile(), "data/postgresql.conf").toPath()))
            if (line.startsWith(name + " = "))
                return line.substring(name.length() + 3);
        return null;
    }

    private static List<?> names(DatabaseConnection conn) {
        return conn.createQuery("select name from item order by id").getResultList();
    }

    @Test
    void theServerStartsStopsAndKeepsItsPort() throws Exception {
        PostgresMgr mgr = manager("project", DatabaseType.Project);
        mgr.createAndStartServer();
        assertEquals("53641", conf(mgr, "port"));
        assertEquals("minimal", conf(mgr, "wal_level"));
        assertEquals("1600MB", conf(mgr, "max_wal_size"));

        // A second manager of the running server takes its port; another project the next free one.
        new DatabaseConnection(manager("project", DatabaseType.Project), "postgres").close();
        PostgresMgr other = manager("other", DatabaseType.Project);
        other.createAndStartServer();
        assertEquals("53642", conf(other, "port"));
        other.stopServer();

        mgr.stopServer();
        assertFalse(mgr.wasShutdownUncleanly());
        // Later starts are in archive mode, which archives into the current archive.
        mgr.createArchive(new PrintWriter(new StringWriter()));
        mgr.startServer();
        assertEquals("53641", conf(mgr, "port"));
        assertEquals("archive", conf(mgr, "wal_level"));
        assertTrue(conf(mgr, "archive_command").contains("com.belrelix.pix2net.postgres.jar zip \"../archive/"));
        long projectBuffers = Long.parseLong(conf(mgr, "shared_buffers").replace("MB", ""));

        // The pid file that tells of an unclean shutdown stands while the server runs.
        assertTrue(mgr.wasShutdownUncleanly());
        mgr.shutdownIfRunning();
        assertFalse(mgr.wasShutdownUncleanly());

        PostgresMgr reference = manager("reference", DatabaseType.Reference);
        reference.createAndStartServer();
        assertEquals("53640", conf(reference, "port"));
        assertEquals(projectBuffers / 5, Long.parseLong(conf(reference, "shared_buffers").replace("MB", "")), 1);
    }

    @Test
    void databaseConnectionAndQueryRunSqlOnAProjectDatabase() throws Exception {
        PostgresMgr mgr = startedProject("db");
        DatabaseConnection conn = new DatabaseConnection(mgr, "db", new Class[] { BaseDao.class });
        try {
            assertEquals(Arrays.asList("btree_gist", "postgis", "postgis_topology"),
                    conn.createQuery("select extname from pg_extension where extname <> 'plpgsql' order by 1").getResultList());

            conn.createQuery("create table item (id bigserial primary key, name text, taken timestamp, tags bigint[])").execute();
            Query insert = conn.createInsertQuery("item", 3);
            insert.setParameter(1, "one");
            insert.setDate(2, new Date(1_000_000_000_000L));
            insert.setArrayLong(3, Arrays.asList(5L, 6L));
            assertEquals(1L, insert.executeSingleInsert());
            Query batch = conn.createInsertQuery("insert into item (name) values (?)");
            batch.setParameter(1, "two");
            batch.addNext();
            batch.setParameter(1, "three");
            batch.addNext();
            assertEquals(Arrays.asList(2L, 3L), batch.executeBatchInsert());
            assertEquals(4L, conn.getNextId("Item"));
            assertEquals(Arrays.asList("id", "name", "taken", "tags"), conn.getColumns("ITEM"));

            Query select = conn.createQuery("select name, taken, tags from item where id = 1");
            Object[] row = (Object[])select.getSingleResult();
            assertEquals("one", row[0]);
            assertEquals(new Timestamp(1_000_000_000_000L), row[1]);
            assertEquals(Arrays.asList(5L, 6L), select.getArrayLong(row[2]));
            assertNull(conn.createQuery("select name from item where id = 99").getSingleResult());
            assertEquals(Arrays.asList("one", "two", "three"), names(conn));
            assertArrayEquals(new Object[] { 2L, "two" }, (Object[])conn.createQuery("select id, name from item").getResultList().get(1));
            Query arrays = conn.createQuery("select ?::int[] = '{1,2}', ?::float4[] = '{0.5}'");
            arrays.setArrayInt(1, Arrays.asList(1, 2));
            arrays.setArrayFloat(2, Collections.singletonList(0.5f));
            assertArrayEquals(new Object[] { true, true }, (Object[])arrays.getSingleResult());
            Query update = conn.createQuery("update item set name = upper(name) where id > ?");
            update.setParameter(1, 1L);
            assertEquals(2, update.execute());

            conn.startTransaction();
            try {
                conn.createQuery("delete from item").execute();
                conn.rollback();
            } finally {
                conn.endTransaction();
            }
            assertEquals(3, names(conn).size());

            conn.executeFile("/sql/", "create_notes");
            assertEquals("from a file", conn.createQuery("select body from note").getSingleResult());

            BaseDao dao = new BaseDao();
            conn.addCachedObject(BaseDao.class, 1L, dao);
            assertSame(dao, conn.getCachedObject(BaseDao.class, 1L));
            conn.removeCachedObject(BaseDao.class, 1L);
            assertNull(conn.getCachedObject(BaseDao.class, 1L));
        } finally {
            conn.close();
        }
    }

    @Test
    void copyTakesEscapedStringsBytesAndPolygons() throws Exception {
        PostgresMgr mgr = startedProject("db");
        DatabaseConnection conn = new DatabaseConnection(mgr, "db");
        try {
            conn.createQuery("create table shape (name text, data bytea, ints bytea, outline geometry)").execute();
            String name = "tab\tline\nback\\slash|pipe\rform\fv\u000Bb\b";
            byte[] data = { 0, 1, (byte)0xFE, (byte)0x80 };
            com.vividsolutions.jts.geom.Polygon polygon = (com.vividsolutions.jts.geom.Polygon)new WKTReader()
                    .read("POLYGON((0 0, 10 0, 10 10, 0 10, 0 0), (2 2, 4 2, 4 4, 2 2))");

            // A locale that writes decimal commas leaves the polygon's coordinates as they are.
            Locale locale = Locale.getDefault();
            Locale.setDefault(Locale.GERMANY);
            String rectangle = conn.escapePolygon(new Rectangle2d(1, 2, 3, 4).getJtsPolygon());
            Locale.setDefault(locale);
            conn.executeCopy("shape", "|", conn.escapeString(name) + "|" + conn.escapeBytes(data) + "|"
                    + conn.escapeBytes(new int[] { 1, -2 }) + "|" + conn.escapePolygon(polygon) + "\n"
                    + "plain|\\\\x|\\\\x|" + rectangle + "\n");

            Object[] row = (Object[])conn.createQuery("select name, data, ints, ST_Area(outline) from shape order by name desc").getSingleResult();
            assertEquals(name, row[0]);
            assertArrayEquals(data, (byte[])row[1]);
            assertArrayEquals(new byte[] { 0, 0, 0, 1, -1, -1, -1, -2 }, (byte[])row[2]);
            assertEquals(98.0, row[3]);
            assertEquals(12.0, conn.createQuery("select ST_Area(outline) from shape where name = 'plain'").getSingleResult());
        } finally {
            conn.close();
        }
    }

    @Test
    void aDumpIsRestoredIntoAnotherDatabase() throws Exception {
        PostgresMgr mgr = startedProject("db");
        DatabaseConnection conn = new DatabaseConnection(mgr, "db");
        conn.createQuery("create table item (id serial primary key, name text, shape geometry)").execute();
        conn.createQuery("insert into item (name, shape) values ('kept', 'POINT(1 2)')").execute();
        conn.close();
        File dump = new File(dir, "db.sql");

        mgr.dump("db", dump);
        mgr.createDatabase("copy");
        mgr.restoreDump("copy", dump);

        conn = new DatabaseConnection(mgr, "copy");
        assertArrayEquals(new Object[] { "kept", "POINT(1 2)" },
                (Object[])conn.createQuery("select name, ST_AsText(shape) from item").getSingleResult());
        conn.close();
    }

    @Test
    void archivesKeepTheirBackupAndRestorePoints() throws Exception {
        PostgresMgr mgr = startedProject("db");
        mgr.stopServer();
        StringWriter log = new StringWriter();

        mgr.createArchive(new PrintWriter(log, true));

        assertTrue(log.toString().contains("database system is ready to accept connections"), log.toString());
        Archive archive = mgr.getArchiveMgr().getCurArchive();
        File archiveDir = archive.getFile();
        assertEquals(new File(dir, "project/archive"), archiveDir.getParentFile());
        assertTrue(archiveDir.getName().matches("\\d{4}_\\d\\d_\\d\\d \\d\\d_\\d\\d_\\d\\d_\\d{3}"), archiveDir.getName());
        assertTrue(new File(archiveDir, "basebackup.zip").length() > 0);
        assertTrue(new String(Files.readAllBytes(new File(archiveDir, "backup_label").toPath())).contains("LABEL: label"));
        assertTrue(new File(archiveDir.getParentFile(), "Archive.xml").exists());
        List<RestorePoint> points = archive.getRestorePointMgr().getRestorePoints();
        assertEquals(1, points.size());
        assertEquals("Archive created.", points.get(0).getNotes());
        assertEquals("1", points.get(0).getTimeline());
        assertEquals(DllHelper.getVersion(), points.get(0).getPix2netVersion());

        mgr.startServer();
        DatabaseConnection conn = new DatabaseConnection(mgr, "db");
        mgr.addRestorePoint(conn, "Second.");
        conn.close();
        RestorePointMgr pointMgr = archive.getRestorePointMgr();
        assertEquals(Arrays.asList("Archive created.", "Second."),
                Arrays.asList(pointMgr.getRestorePoints().get(0).getNotes(), pointMgr.getRestorePoints().get(1).getNotes()));
        pointMgr.deleteRestorePoints(Collections.singletonList(pointMgr.getRestorePoints().get(0)));
        assertEquals("Second.", archive.getRestorePointMgr().getRestorePoints().get(0).getNotes());
        assertEquals(1, archive.getRestorePointMgr().getRestorePoints().size());
        mgr.stopServer();

        ArchiveMgr reread = new ArchiveMgr(new File(dir, "project"));
        Archive current = reread.getCurArchive();
        assertEquals(archiveDir, current.getFile());
        assertEquals(new File(archiveDir, "basebackup.zip").length(), current.getBaseSize());
        assertTrue(current.getDeltaSize() > 0);
        assertEquals(current.getDeltaSize() / 1048576.0, current.getDeltaSizeMb(), 1e-9);

        reread.deleteArchives(Collections.singletonList(current));
        assertFalse(archiveDir.exists());
        assertTrue(reread.getArchives().isEmpty());
    }

    /** A project whose table item holds one row from before its archive, running in archive mode. */
    private PostgresMgr archivedProject() throws Exception {
        PostgresMgr mgr = startedProject("db");
        DatabaseConnection conn = new DatabaseConnection(mgr, "db");
        conn.createQuery("create table item (id serial primary key, name text)").execute();
        conn.createQuery("insert into item (name) values ('archived')").execute();
        conn.close();
        mgr.stopServer();
        mgr.createArchive(new PrintWriter(new StringWriter()));
        mgr.startServer();
        return mgr;
    }

    /** Restores to the point, starts the server again and returns the names in item. */
    private static List<?> restoredNames(PostgresMgr mgr, RestorePoint point) throws Exception {
        mgr.restoreToPoint(new PrintWriter(new StringWriter()), point, mgr.getArchiveMgr().getCurArchive().getFile());
        mgr.startServer();
        DatabaseConnection conn = new DatabaseConnection(mgr, "db");
        try {
            assertEquals("2", mgr.getCurrentTimeline(conn));
            return names(conn);
        } finally {
            conn.close();
        }
    }

    @Test
    void restoreToANamedPointBringsBackTheRowsBeforeIt() throws Exception {
        PostgresMgr mgr = archivedProject();
        DatabaseConnection conn = new DatabaseConnection(mgr, "db");
        conn.createQuery("insert into item (name) values ('before')").execute();
        mgr.addRestorePoint(conn, "Point.");
        conn.createQuery("insert into item (name) values ('after')").execute();
        conn.close();
        mgr.stopServer();
        RestorePoint point = mgr.getArchiveMgr().getCurArchive().getRestorePointMgr().getRestorePoints().get(1);

        assertEquals(Arrays.asList("archived", "before"), restoredNames(mgr, point));
        File oldData = mgr.getArchiveMgr().getOldDataDirOlderThanDate(new Date(System.currentTimeMillis() + 1000));
        assertEquals(new File(dir, "project/old data"), oldData.getParentFile());
        assertTrue(new File(oldData, "PG_VERSION").exists());
    }

    @Test
    void restoreToACustomTimeStopsAtThatTime() throws Exception {
        PostgresMgr mgr = archivedProject();
        DatabaseConnection conn = new DatabaseConnection(mgr, "db");
        conn.createQuery("insert into item (name) values ('before')").execute();
        Thread.sleep(1100);
        Date time = new Date();
        Thread.sleep(1100);
        conn.createQuery("insert into item (name) values ('after')").execute();
        String timeline = mgr.getCurrentTimeline(conn);
        conn.close();
        mgr.stopServer();

        // The time is written with its offset, which a zone name such as India's "IST" would not give.
        TimeZone zone = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Kolkata"));
        try {
            assertEquals(Arrays.asList("archived", "before"), restoredNames(mgr, new RestorePoint(time, timeline, "Custom.", true)));
        } finally {
            TimeZone.setDefault(zone);
        }
    }
}
