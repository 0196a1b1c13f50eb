/*
 * Runs one project database through its life in a fixed order, each phase relying on the server
 * state the one before left: create and start, store rows, stop; archive while stopped, start in
 * archive mode and mark a restore point between two inserts; stop, restore to that point and print
 * what survived; then dump the database into a fresh copy. Each connection closes before its
 * server stops.
 */
package com.belrelix.pix2net.example;

import com.belrelix.pix2net.database.DatabaseConnection;
import com.belrelix.pix2net.database.DatabaseType;
import com.belrelix.pix2net.database.PostgresMgr;
import com.belrelix.pix2net.database.Query;
import com.belrelix.pix2net.database.RestorePoint;
import com.belrelix.pix2net.math.Rectangle2d;

import java.io.File;
import java.io.PrintWriter;
import java.util.List;

/**
 * Example: one project's database through its whole life. Run it from the run folder, where the
 * archive tool lies, with a project folder as its argument:
 * creates and starts the server, stores rows, archives, adds a restore point, restores to it,
 * then dumps the database and restores the dump into a new one.
 */
public class ProjectDatabaseExample {
   public static void main(String[] args) throws Exception {
      File projectDir = new File(args[0]).getAbsoluteFile();
      PrintWriter log = new PrintWriter(System.out, true);
      PostgresMgr mgr = new PostgresMgr(projectDir, DatabaseType.Project);
      mgr.createAndStartServer();
      mgr.createDatabase("example");
      DatabaseConnection conn = new DatabaseConnection(mgr, "example");
      conn.createQuery("create table region (id bigserial primary key, name text, shape geometry(Polygon))").execute();
      Query insert = conn.createInsertQuery("insert into region (name, shape) values (?, ST_GeomFromText(?))");
      insert.setParameter(1, "first");
      insert.setParameter(2, "POLYGON((0 0,4 0,4 4,0 0))");
      System.out.println("Stored row " + insert.executeSingleInsert());
      // One row in COPY text form: fields are joined by the delimiter "|" passed as the second
      // argument and the row ends in a newline, with each field escaped so that a delimiter or
      // newline inside it cannot split it.
      conn.executeCopy("region (name, shape)", "|", conn.escapeString("copied") + "|"
            + conn.escapePolygon(new Rectangle2d(1, 1, 2, 3).getJtsPolygon()) + "\n");
      conn.close();
      mgr.stopServer();

      mgr.createArchive(log);
      mgr.startServer();
      conn = new DatabaseConnection(mgr, "example");
      conn.createQuery("insert into region (name) values ('before the point')").execute();
      // The point falls between the two inserts, so restoring to it keeps 'before the point' and
      // drops 'after the point'.
      mgr.addRestorePoint(conn, "Example point.");
      conn.createQuery("insert into region (name) values ('after the point')").execute();
      conn.close();
      mgr.stopServer();

      List<RestorePoint> points = mgr.getArchiveMgr().getCurArchive().getRestorePointMgr().getRestorePoints();
      // The last point is the one just added; the point made by createArchive comes earlier in the
      // list.
      RestorePoint point = points.get(points.size() - 1);
      mgr.restoreToPoint(log, point, mgr.getArchiveMgr().getCurArchive().getFile());
      mgr.startServer();
      conn = new DatabaseConnection(mgr, "example");
      System.out.println("Rows after restoring to " + point.getTargetName() + ":");
      // Each row comes back as an Object[] in select order; rows inserted without a shape print
      // null in the third column.
      for (Object row : conn.createQuery("select id, name, ST_AsText(shape) from region order by id").getResultList()) {
         Object[] values = (Object[])row;
         System.out.println("  " + values[0] + " " + values[1] + " " + values[2]);
      }
      conn.close();

      File dump = new File(projectDir, "example.sql");
      mgr.dump("example", dump);
      // restoreDump loads into a database that must already exist, so the copy is created first.
      mgr.createDatabase("example_copy");
      mgr.restoreDump("example_copy", dump);
      conn = new DatabaseConnection(mgr, "example_copy");
      System.out.println("Rows in the restored dump: " + conn.createQuery("select count(*) from region").getSingleResult());
      conn.close();
      mgr.stopServer();
   }
}
