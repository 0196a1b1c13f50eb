/*
 * Each test gets a fresh temporary folder as the child JVM's working directory, so relative
 * archive and file names resolve inside it. Commands take the form zip <archive folder> <source
 * file> <name> and unzip <archive folder> <name> <target>. The tests check for exit codes of 0 or
 * 1 and for the files left behind.
 */
package com.belrelix.pix2net.postgres;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Runs the built jar from the run folder as PostgreSQL does, as archive_command and
 * restore_command.
 */
class MainIT {
    @TempDir
    Path dir;

    /**
     * Builds java -jar <jar> followed by the args, using the running JVM's own java binary, and
     * passes the child's output through to this process. waitFor returns the child's exit code.
     */
    private int run(String... args) throws Exception {
        String[] command = new String[args.length + 3];
        command[0] = new File(System.getProperty("java.home"), "bin/java").getPath();
        command[1] = "-jar";
        // The jar path is made absolute against this process's folder because the child runs
        // inside the temporary one.
        command[2] = new File("com.belrelix.pix2net.postgres.jar").getAbsolutePath();
        System.arraycopy(args, 0, command, 3, args.length);
        return new ProcessBuilder(command).directory(dir.toFile()).inheritIO().start().waitFor();
    }

    @Test
    void zipThenUnzipGivesTheSameBytes() throws Exception {
        byte[] wal = new byte[70000];
        for (int i = 0; i < wal.length; i++)
            wal[i] = (byte)(i * 31);
        Files.write(dir.resolve("segment"), wal);
        Files.createDirectory(dir.resolve("archive"));

        assertEquals(0, run("zip", "archive", "segment", "000000010000000000000001"));
        assertEquals(0, run("unzip", "archive", "000000010000000000000001", "restored"));

        assertArrayEquals(wal, Files.readAllBytes(dir.resolve("restored")));
    }

    @Test
    void zipLeavesAnExistingArchiveAsItIs() throws Exception {
        Files.write(dir.resolve("first"), new byte[] { 1 });
        Files.write(dir.resolve("second"), new byte[] { 2 });
        assertEquals(0, run("zip", ".", "first", "NAME"));
        // The archive file gets the .zip suffix added to the given name.
        byte[] archive = Files.readAllBytes(dir.resolve("NAME.zip"));

        assertEquals(0, run("zip", ".", "second", "NAME"));

        assertArrayEquals(archive, Files.readAllBytes(dir.resolve("NAME.zip")));
    }

    @Test
    void aFailedZipLeavesNoArchiveSoTheNextOneWritesIt() throws Exception {
        // No segment file exists yet, so zip fails and must not leave a partial NAME.zip, which
        // the next run would otherwise keep as it is.
        assertEquals(1, run("zip", ".", "segment", "NAME"));
        assertFalse(Files.exists(dir.resolve("NAME.zip")));

        Files.write(dir.resolve("segment"), new byte[] { 7 });
        assertEquals(0, run("zip", ".", "segment", "NAME"));
        assertEquals(0, run("unzip", ".", "NAME", "restored"));

        assertArrayEquals(new byte[] { 7 }, Files.readAllBytes(dir.resolve("restored")));
    }

    @Test
    void unzipOfAMissingArchiveExitsWithOne() throws Exception {
        assertEquals(1, run("unzip", ".", "MISSING", "out"));
        assertEquals(false, Files.exists(dir.resolve("out")));
    }

    @Test
    void aMissingOrUnknownCommandExitsWithOne() throws Exception {
        assertEquals(1, run());
        assertEquals(1, run("copy", ".", "a", "b"));
    }
}
