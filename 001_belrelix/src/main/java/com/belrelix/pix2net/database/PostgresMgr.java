package com.belrelix.pix2net.database;

import com.belrelix.pix2net.dll.DllHelper;
import com.google.common.base.Joiner;
import com.sun.management.OperatingSystemMXBean;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.management.ManagementFactory;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.attribute.PosixFilePermissions;
import java.sql.Connection;
import java.sql.DriverManager;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Properties;
import java.util.regex.Pattern;

import org.apache.commons.io.FileUtils;
import org.apache.log4j.Logger;
import org.bridj.Platform;

/**
 *
 * This class handles server-side PostgreSQL communication including
 * creating, starting, and stopping an embedded PostgreSQL server as well as maintaining
 * a list of restore points.
 *
 */
public class PostgresMgr {
   private static final Logger _log = Logger.getLogger(PostgresMgr.class);

   private final DatabaseType _databaseType;
   private final ArchiveMgr _archiveMgr;
   private final File _projectDir;
   private final File _dataDir;
   private final File _binDir;
   private final int _port;

   public PostgresMgr(File projectDir, DatabaseType databaseType) throws Exception {
      this(new ArchiveMgr(projectDir), databaseType);
   }

   /**
    * Project databases reuse the port of a running server, read from its postgresql.conf, or else
    * take the first free port from 53641 to 53650. Every other type always uses 53640. The bin
    * directory is set first because checking the server runs pg_ctl from it.
    */
   public PostgresMgr(ArchiveMgr archiveMgr, DatabaseType databaseType) throws Exception {
      _databaseType = databaseType;
      _archiveMgr = archiveMgr;
      _projectDir = _archiveMgr.getProjectDir();
      _dataDir = new File(_projectDir, "data");
      if (Platform.isWindows()) {
         // The bin folder follows the JVM's bitness, e.g. a 64-bit JVM gives pgsql_win64/bin.
         _binDir = new File(
            new File(
               DllHelper.getThirdPartyDir(), "pgsql_win" + System.getProperty("sun.arch.data.model")
            ),
            "bin"
         );
      } else {
         _binDir = new File("/usr/lib/postgresql/15/bin");
      }
      if (_databaseType == DatabaseType.Project) {
         if (_isServerRunning()) {
            // If the server is running get the existing port.
            Properties properties = new Properties();
            _readConfFile(properties);
            // Throws if the conf file has no port line, because getProperty then returns null and
            // parseInt rejects it.
            _port = Integer.parseInt(properties.getProperty("port"));
         } else {
            // If the server isn't running get the next available port.
            _port = _getAvailablePort(53641);
         }
      } else {
         _port = 53640;
      }
   }

   public void shutdownIfRunning() throws Exception {
      if (_isServerRunning()) {
         stopServer();
      }
   }

   /**
    * postmaster.pid is removed on a clean stop but also exists while the server runs, so this is
    * only meaningful when the server is stopped.
    */
   public boolean wasShutdownUncleanly() throws Exception {
      return new File(_dataDir, "postmaster.pid").exists();
   }

   /**
    * initdb needs the data directory to exist. The first start is without archive mode.
    */
   public void createAndStartServer() throws Exception {
      _dataDir.mkdirs();
      _createDatabaseCluster();
      _startServer(false);
   }

   public void startServer() throws Exception {
      _startServer(true);
   }

   /**
    * Failures are logged rather than thrown, so this can run in finally blocks without hiding the
    * original exception.
    */
   public void stopServer() {
      try {
         _runCommand(new String[] {
            new File(_binDir, "pg_ctl").toString(),
            "-D", _formatPath(_dataDir), "-U", "postgres", "-w", "stop"
         });
      } catch (Exception ex) {
         _log.error("", ex);
      }
   }

   /**
    * Quotes inside the name are doubled so it stays one quoted identifier. Extensions belong to a
    * single database, so they are created over a second connection to the new one.
    */
   public void createDatabase(String name) throws Exception {
      Connection conn = createConnection("postgres");
      try {
         conn.prepareStatement("create database \"" + name.replace("\"", "\"\"") + "\"").execute();
      } finally {
         conn.close();
      }
      conn = createConnection(name);
      try {
         conn.prepareStatement("create extension postgis").execute();
         conn.prepareStatement("create extension postgis_topology").execute();
         conn.prepareStatement("create extension btree_gist").execute();
      } finally {
         conn.close();
      }
   }

   /**
    * -w never prompts for a password. -F p writes a plain SQL script, which restoreDump replays
    * through psql.
    */
   public void dump(String database, File dest) throws Exception {
      _runCommand(new String[] {
         new File(_binDir, "pg_dump").toString(),
         "-p", "" + _port, "-U", "postgres", "-w", "-F", "p", "-f", _formatPath(dest), database
      });
   }

   public void restoreDump(String database, File source) throws Exception {
      _runCommand(new String[] {
         new File(_binDir, "psql").toString(),
         "-p", "" + _port, "-U", "postgres", "-w", "-q", "-d", database, "-f", _formatPath(source)
      });
   }

   /**
    * Order matters: the new archive must be current before any archive path is built, and the
    * existing data directory is moved aside before the base backup is unzipped into its place.
    */
   public void restoreToPoint(PrintWriter log, RestorePoint point, File newArchiveDir) throws Exception {
      _archiveMgr.setCurArchive(newArchiveDir);
      File oldDataDir = _archiveMgr.getOldDataDirForDate(new Date());
      oldDataDir.getParentFile().mkdirs();
      log.println("Moving existing data directory to 'old data'...");
      FileUtils.moveDirectory(_dataDir, oldDataDir);
      log.println("Unzipping basebackup.zip to new data directory...");
      ZipUtility.unzip(new File(_getArchiveDir(), "basebackup.zip"), _dataDir);
      FileUtils.copyFile(new File(_getArchiveDir(), "backup_label"), new File(_dataDir, "backup_label"));
      // The server refuses to start on a data directory that others can read.
      if (!Platform.isWindows()) {
         Files.setPosixFilePermissions(_dataDir.toPath(), PosixFilePermissions.fromString("rwx------"));
      }
      // Recovery fetches WAL files through the bundled jar, which _createDatabaseCluster copied
      // into the data directory. The archive path is relative to that directory, where the server
      // runs these commands. The settings go into postgresql.auto.conf, since _writeConfFile
      // rewrites postgresql.conf, and recovery.signal starts the recovery.
      new File(_dataDir, "recovery.signal").createNewFile();
      try (PrintWriter out = new PrintWriter(new FileOutputStream(new File(_dataDir, "postgresql.auto.conf")))) {
         out.println(
            "restore_command = 'java -jar com.belrelix.pix2net.postgres.jar unzip \"" +
            _formatPath(_getRelativeArchiveDir()) + "\" \"%f\" \"%p\"'"
         );
         out.println("recovery_target_timeline = '" + point.getTimeline() + "'");
         // Custom points recover to a timestamp. Others recover to a named point whose name is the
         // formatted date.
         if (point.isCustom()) {
            out.println(
               "recovery_target_time  = '" +
               new SimpleDateFormat("yyyy-MM-dd HH:mm:ss Z").format(point.getDate()) + "'"
            );
         } else {
            out.println("recovery_target_name = '" + point.getTargetName() + "'");
         }
         // Opens the database at the target instead of pausing there.
         out.println("recovery_target_action = 'promote'");
      }
      // The server is stopped once recovery has been started, even if startup fails.
      try {
         _startServerWithLogging(log);
      } finally {
         stopServer();
      }
   }

   public void createArchive() throws Exception {
      createArchive(new PrintWriter(System.out, true));
   }

   public void createArchive(PrintWriter out) throws Exception {
      _archiveMgr.makeNewArchive();
      try {
         _startServerWithLogging(out);
         DatabaseConnection conn = new DatabaseConnection(this, "postgres");
         try {
            out.println("Starting backup process...");
            // The second argument requests an immediate checkpoint. The zip must be taken between
            // start and stop backup, on the same connection.
            conn.createQuery("select pg_backup_start('label', true)").getSingleResult();
            out.println("Copying files to basebackup.zip...");
            ZipUtility.zip(_dataDir, new File(_getArchiveDir(), "basebackup.zip"));
            out.println("Stopping backup process...");
            // The server hands back the backup label instead of writing it into the data
            // directory. It is kept beside basebackup.zip, and restoreToPoint puts it back.
            String label = (String)conn.createQuery("select labelfile from pg_backup_stop()").getSingleResult();
            FileUtils.writeStringToFile(new File(_getArchiveDir(), "backup_label"), label, StandardCharsets.UTF_8);
            addRestorePoint(conn, "Archive created.");
         } catch (Exception ex) {
            // Closing the connection below ends a backup that was started and not stopped.
            _log.error("", ex);
            throw ex;
         } finally {
            conn.close();
         }
      } finally {
         stopServer();
      }
   }

   public void addRestorePoint(DatabaseConnection conn, String notes) throws Exception {
      RestorePointMgr restorePointMgr = _archiveMgr.getCurArchive().getRestorePointMgr();
      RestorePoint point = new RestorePoint(getCurrentTimeline(conn), notes);
      restorePointMgr.addRestorePoint(conn, point);
   }

   /**
    * A WAL file name is 24 hex digits and the first 8 give the timeline, e.g.
    * 00000002000000000000000A yields "2".
    */
   public String getCurrentTimeline(DatabaseConnection conn) {
      Query query = conn.createQuery("select pg_walfile_name(pg_current_wal_lsn())");
      String logfileName = (String)query.getSingleResult();
      return "" + Integer.parseInt(logfileName.substring(0, 8), 16);
   }

   /**
    * Connects as postgres with an empty password on this manager's port.
    */
   public Connection createConnection(String database) throws Exception {
      String url = "jdbc:postgresql://localhost:" + _port + "/" + database;
      Properties props = new Properties();
      props.setProperty("user", "postgres");
      props.setProperty("password", "");
      return DriverManager.getConnection(url, props);
   }

   public File getDirectoryFile() {
      return _projectDir;
   }

   public ArchiveMgr getArchiveMgr() {
      return _archiveMgr;
   }

   /**
    * Starts the server via the command line utility pg_ctl.  It won't actually
    * return until the server is actually started.
    */
   private void _startServer(boolean enableArchiveMode) throws Exception {
      // Write the conf file.
      _writeConfFile(enableArchiveMode);
      /*
       * Use ProcessBuilder and start() instead of _runCommand(), which waits for the
       * process to exit.  The start() command will return immediately.
       */
      ProcessBuilder pb = new ProcessBuilder(
         new File(_binDir, "pg_ctl").toString(),
         "-D", _formatPath(_dataDir), "-U", "postgres", "-w",
         "-l", _formatPath(new File(_dataDir, "log.txt")), "start"
      );
      // The process output is not read here. Server output goes to log.txt in the data directory.
      pb.start();
      /*
       * Poll for a connection until the server is ready or the timeout expires.
       */
      Date date = new Date();
      long timeoutSeconds = 60;
      while (new Date().getTime() - date.getTime() < timeoutSeconds * 1000) {
         try {
            // If we can connect to the server then we know it's ready.
            DatabaseConnection conn = new DatabaseConnection(this, "postgres");
            conn.close();
            return;
         } catch (Exception ex) {
            // We can't connect yet.  Wait and try again.
            Thread.sleep(100);
         }
      }
      throw new Exception("Server still not running after " + timeoutSeconds + " seconds.");
   }

   /**
    * Always starts in archive mode. The server program runs as the child process, with its log on
    * the merged process output, which the monitor echoes to out and uses to detect readiness.
    * stopServer stops it with pg_ctl.
    */
   private void _startServerWithLogging(PrintWriter out) throws Exception {
      _writeConfFile(true);
      ProcessBuilder pb = new ProcessBuilder(
         new File(_binDir, "postgres").toString(), "-D", _formatPath(_dataDir)
      );
      pb.redirectErrorStream(true);
      Process process = pb.start();
      PostgresStartupMonitor startupMonitor = new PostgresStartupMonitor(
         this, process, out
      );
      DatabaseConnection conn = startupMonitor.waitForServerToStart();
      conn.close();
   }

   /**
    * The jar and its lib folder go into the data directory because archive_command and
    * restore_command run the jar by relative name from there.
    */
   private void _createDatabaseCluster() throws Exception {
      // Create the database cluster (initialize the database).
      _runCommand(new String[] {
         new File(_binDir, "pg_ctl").toString(),
         "-D", _formatPath(_dataDir), "-o", "-U postgres", "initdb"
      });
      FileUtils.copyFile(
         new File(DllHelper.getZipJarDir(), "com.belrelix.pix2net.postgres.jar"),
         new File(_dataDir, "com.belrelix.pix2net.postgres.jar")
      );
      FileUtils.copyDirectory(
         new File(DllHelper.getZipJarDir(), "lib"),
         new File(_dataDir, "lib")
      );
   }

   /**
    * Reads the conf file under the data directory and adds all the properties
    * to properties and stores the file contents in a string which is returned.
    */
   private String _readConfFile(Properties properties) throws Exception {
      File confFile = new File(_dataDir, "postgresql.conf");
      if (!confFile.exists()) {
         // An absent file yields empty text, which never equals the generated text, so the first
         // start always writes the file.
         return "";
      }
      StringWriter writer = new StringWriter();
      PrintWriter out = new PrintWriter(writer);
      BufferedReader reader = new BufferedReader(new FileReader(confFile));
      String line;
      while ((line = reader.readLine()) != null) {
         int equalIndex = line.indexOf("=");
         // Skips lines with no name before '=' or nothing after it, and commented-out settings.
         // Only kept lines are echoed into the returned text, so that text can match what
         // _writeConfFile generates.
         if (equalIndex < 1 || line.length() <= equalIndex + 1) {
            continue;
         }
         String name = line.substring(0, equalIndex).trim();
         if (name.startsWith("#")) {
            continue;
         }
         String value = line.substring(equalIndex + 1).trim();
         // Surrounding single quotes are stripped, e.g. archive_command = 'x' gives x.
         if (value.length() > 1 && value.startsWith("'") && value.endsWith("'")) {
            value = value.substring(1, value.length() - 1);
         }
         properties.setProperty(name, value);
         out.println(line);
      }
      reader.close();
      out.close();
      return writer.toString();
   }

   /**
    * Writes the postgres config file for the server.  The file is only written if the properties
    * configured for the server are different than those specified in enableArchiveMode which
    * indicates whether to start the server in archive mode.
    */
   private void _writeConfFile(boolean enableArchiveMode) throws Exception {
      OperatingSystemMXBean os =
         (OperatingSystemMXBean)ManagementFactory.getOperatingSystemMXBean();
      long physicalMemorySize = os.getTotalPhysicalMemorySize();
      // Integer division gives whole megabytes. Example: 8 GiB is 8192, and a Project then gets
      // shared_buffers 2048MB, effective_cache_size 6144MB, work_mem 82MB and maintenance_work_mem
      // 819MB.
      double sizeMb = physicalMemorySize / 1048576;
      Properties properties = new Properties();
      String existingText = _readConfFile(properties);
      StringWriter writer = new StringWriter();
      PrintWriter out = new PrintWriter(writer);
      // These lines replace the whole file, so any other setting in postgresql.conf is dropped on
      // rewrite. Line order must stay fixed for the comparison below to match.
      out.println("port = " + _port);
      out.println("wal_level = " + (enableArchiveMode ? "archive" : "minimal"));
      out.println("archive_mode = " + (enableArchiveMode ? "on" : "off"));
      // archive_command is only written in archive mode.
      if (enableArchiveMode) {
         out.println(
            "archive_command = 'java -jar com.belrelix.pix2net.postgres.jar zip \"" +
            _formatPath(_getRelativeArchiveDir()) + "\" \"%p\" \"%f\"'"
         );
      }
      out.println("max_wal_senders = " + (enableArchiveMode ? "1" : "0"));
      // 100 WAL segments of 16 MB.
      out.println("max_wal_size = 1600MB");
      // Capped at 2000MB.
      out.println(String.format("maintenance_work_mem = %dMB", Math.min(2000, (int)Math.round(.1 * sizeMb))));
      out.println(String.format("work_mem = %dMB", (int)Math.round(.01 * sizeMb)));
      double sbFraction = _databaseType == DatabaseType.Project ? .25 : .05;
      out.println(String.format("shared_buffers = %dMB", (int)Math.round(sbFraction * sizeMb)));
      double ecsFraction = _databaseType == DatabaseType.Project ? .75 : .1;
      out.println(String.format("effective_cache_size = %dMB", (int)Math.round(ecsFraction * sizeMb)));
      out.println("cursor_tuple_fraction = 1.0");
      out.close();
      // Only write the file if the properties are different.
      if (writer.toString().equals(existingText)) {
         return;
      }
      out = new PrintWriter(new FileOutputStream(new File(_dataDir, "postgresql.conf")));
      out.print(writer.toString());
      out.close();
   }

   /**
    * Example: C:\pg\data becomes C:/pg/data. The result is embedded in command arguments and conf
    * strings.
    */
   private String _formatPath(File dir) {
      // Always use forward slashes.
      return dir.toString().replaceAll(Pattern.quote("\\"), "/");
   }

   /**
    * pg_ctl status exits with 0 only when a server runs in the data directory: 3 when none runs,
    * 4 when the data directory does not exist yet.
    */
   private boolean _isServerRunning() throws Exception {
      ProcessBuilder pb = new ProcessBuilder(
         new File(_binDir, "pg_ctl").toString(), "status", "-D", _formatPath(_dataDir), "-U", "postgres", "-w"
      );
      Process process = pb.start();
      int exitValue = process.waitFor();
      return exitValue == 0;
   }

   /**
    * Gets the next available port.  This will check the ports from startPort up to,
    * but not including, startPort + 10.  It will throw an exception if no available port
    * was found.
    */
   private int _getAvailablePort(int startPort) throws Exception {
      int endPort = startPort + 10;
      for (int port = startPort; port < endPort; port++) {
         if (_portIsAvailable(port)) {
            return port;
         }
      }
      throw new Exception("Unable to find an available port for the server.");
   }

   /**
    * Any connection failure, not only a refused connection, counts as available.
    */
   private boolean _portIsAvailable(int port) throws Exception {
      // If we can connect to the port, it isn't available.
      String url = "jdbc:postgresql://localhost:" + port + "/postgres";
      Properties props = new Properties();
      props.setProperty("user", "postgres");
      props.setProperty("password", "");
      try {
         Connection conn = DriverManager.getConnection(url, props);
         conn.close();
         return false;
      } catch (Exception ex) {
         return true;
      }
   }

   /**
    * Child output goes to this JVM's console. Any nonzero exit throws, with the command line
    * joined by spaces.
    */
   private int _runCommand(String[] commands) throws Exception {
      ProcessBuilder pb = new ProcessBuilder(commands);
      Process process = pb.inheritIO().start();
      int status = process.waitFor();
      if (status != 0) {
         throw new Exception("Failed to execute: " + Joiner.on(" ").join(commands));
      }
      return status;
   }

   private File _getArchiveDir() {
      return _archiveMgr.getCurArchive().getFile();
   }

   private File _getRelativeArchiveDir() {
      // Example: an archive folder named a1 gives ../archive/a1/, resolved from the data
      // directory.
      return new File(".." + File.separator + "archive" + File.separator + _getArchiveDir().getName() + File.separator);
   }
}
