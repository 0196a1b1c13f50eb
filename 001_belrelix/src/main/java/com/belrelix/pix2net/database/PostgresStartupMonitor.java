package com.belrelix.pix2net.database;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import org.apache.log4j.Logger;

/**
 * Echoes a starting server's stdout and stderr to a writer and reports readiness when stdout shows
 * the ready message. Both streams are drained on their own threads so the server never stalls on a
 * full output pipe.
 */
class PostgresStartupMonitor {
   private static final Logger _log = Logger.getLogger(PostgresStartupMonitor.class);

   private final PostgresMgr _postgresMgr;
   private final Process _process;
   /**
    * With capacity 1 and a put only when empty, the stdout reader never blocks. A token means at
    * least one new line arrived.
    */
   private final BlockingQueue _serverHeartBeat = new ArrayBlockingQueue(1);
   private boolean _serverReady;

   PostgresStartupMonitor(final PostgresMgr postgresMgr, final Process process, final PrintWriter out) throws Exception {
      _postgresMgr = postgresMgr;
      _process = process;
      // Start the thread to monitor stdout of the server process.
      Thread thread = new Thread(new Runnable() {
         @Override public void run() {
            try {
               BufferedReader input = new BufferedReader(new InputStreamReader(_process.getInputStream()));
               try {
                  String line;
                  while ((line = input.readLine()) != null) {
                     // Monitor for the standard message indicating the server is ready.
                     if (line.contains("database system is ready to accept connections")) {
                        _serverReady = true;
                     }
                     // If there are no items waiting in the heartbeat queue then add one.
                     if (_serverHeartBeat.isEmpty()) {
                        _serverHeartBeat.put(new Object());
                     }
                     // Write the line to the print writer provided in the constructor.
                     out.println(line);
                  }
               } finally {
                  input.close();
               }
            } catch (Exception ex) {
               _log.error("", ex);
            }
         }
      });
      thread.start();
      // Start a thread to monitor stderr of the server process.
      thread = new Thread(new Runnable() {
         @Override public void run() {
            try {
               BufferedReader input = new BufferedReader(new InputStreamReader(_process.getErrorStream()));
               try {
                  String line;
                  while ((line = input.readLine()) != null) {
                     // Write the line to the print writer provided in the constructor.
                     out.println(line);
                  }
               } finally {
                  input.close();
               }
            } catch (Exception ex) {
               _log.error("", ex);
            }
         }
      });
      thread.start();
   }

   /**
    * Only stdout lines renew the heartbeat, so the wait has no overall limit as long as a line
    * arrives within each 300 seconds. The caller must close the returned connection.
    */
   DatabaseConnection waitForServerToStart() throws Exception {
      // Wait up to 5 minutes for each new line of server output before giving up.
      while (!_serverReady) {
         if (_serverHeartBeat.poll(300, TimeUnit.SECONDS) == null) {
            throw new Exception("The server is not ready.");
         }
      }
      // The server is now ready.
      return new DatabaseConnection(_postgresMgr, "postgres");
   }   
}
