/*
 * Small file and timing helpers: creating parent directories with retries, releasing a
 * memory-mapped buffer through reflection, and formatting an elapsed millisecond count as hours,
 * minutes and seconds.
 */
package com.belrelix.pix2net.file;

import com.google.common.io.Files;

import java.io.File;
import java.lang.reflect.Method;
import java.nio.MappedByteBuffer;
import java.util.concurrent.TimeUnit;

public class AsiFiles
{
	/**
	 * The path gets "file" appended and that name's parent directories are made, so "out/a/"
	 * creates out/a, but "out/a" only creates out. It makes five attempts one second apart.
	 */
	public static void createDirs(String filename) throws Exception
	{
		// try multiple times, waiting a second between attempts
		for (int i=0, numTries=5; i<numTries; i++)
		try
		{
			Files.createParentDirs(new File(filename + "file"));
			break;
		}
		catch (Exception ex)
		{
			// On the fifth failure the last exception is rethrown rather than sleeping again.
			if (i == numTries - 1) throw ex;
			Thread.sleep(1000);
		}
	}
	
	/**
	 * Releases the mapping of the buffer through its cleaner, looked up by reflection.
	 */
	public static void unmapBuffer(MappedByteBuffer buffer) throws Exception
	{
		Method getCleanerMethod = buffer.getClass().getMethod("cleaner");
		getCleanerMethod.setAccessible(true);
		Object cleaner = getCleanerMethod.invoke(buffer);
		if (cleaner != null)
		{
			cleaner.getClass().getMethod("clean").invoke(cleaner);
		}
	}

	/**
	 * Whole hours, then minutes, then seconds are peeled off; the rest is milliseconds: 3,723,456
	 * becomes "1:02:03:456". Hours are not padded and do not wrap at 24.
	 */
	public static String formatElapsedTime(long msElapsed)
	{
	    long hours = TimeUnit.MILLISECONDS.toHours(msElapsed);
	    msElapsed -= TimeUnit.HOURS.toMillis(hours);
	    long mins = TimeUnit.MILLISECONDS.toMinutes(msElapsed);
	    msElapsed -= TimeUnit.MINUTES.toMillis(mins);
	    long seconds = TimeUnit.MILLISECONDS.toSeconds(msElapsed);
	    msElapsed -= TimeUnit.SECONDS.toMillis(seconds);
	    return String.format("%d:%02d:%02d:%03d", hours, mins, seconds, msElapsed);
	}
	
	/**
	 * Same split, but leftover milliseconds are dropped, not rounded: 3,723,999 gives "1:02:03".
	 */
	public static String formatElapsedTimeSeconds(long msElapsed)
	{
	    long hours = TimeUnit.MILLISECONDS.toHours(msElapsed);
	    msElapsed -= TimeUnit.HOURS.toMillis(hours);
	    long mins = TimeUnit.MILLISECONDS.toMinutes(msElapsed);
	    msElapsed -= TimeUnit.MINUTES.toMillis(mins);
	    long seconds = TimeUnit.MILLISECONDS.toSeconds(msElapsed);
	    return String.format("%d:%02d:%02d", hours, mins, seconds);
	}
}
