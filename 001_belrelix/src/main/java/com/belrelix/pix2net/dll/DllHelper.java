/*
 * Builds paths to bundled native libraries from the platform and the JVM bit width. It also picks
 * working folders that differ between a run from the development tree and an installed run. The
 * application name and version come from a properties resource that is read once when the class is
 * initialized. The base folder comes from the pix2net.path system property and defaults to the
 * current directory.
 */
package com.belrelix.pix2net.dll;

import java.io.File;
import java.util.Properties;

import org.apache.log4j.Logger;

public class DllHelper {

    private static final Logger _log = Logger.getLogger(DllHelper.class);
    private static final Properties _properties = new Properties();

    static {
        try {
            _properties.load(DllHelper.class.getResourceAsStream(
                    "/com/belrelix/pix2net/dll/App.properties"));
        }
        catch (Exception ex) {
            _log.error("", ex);
        }
    }

    /**
     * System.load throws UnsatisfiedLinkError if the file at the built path cannot be loaded; the
     * returned string is always empty.
     */
    public static String loadLibrary(String libName, String nativeLib) {
        System.load(getPath(libName, nativeLib));
        return "";
    }

    public static String getPath(String libName, String nativeLib) {
        return getPath(libName, nativeLib + ".dll",
                "lib" + nativeLib + ".so");
    }

    public static String getPath(String libName, String winLib, String linuxLib) {
        try {
            // With pix2net.path unset on 64-bit Linux, libName epiphan and nativeLib frmgrab give
            // <current dir>/native/epiphan/linux/64/libfrmgrab.so.
            return new File(System.getProperty("pix2net.path", ".")).getCanonicalPath() +
                    File.separator + "native" + File.separator + libName +
                    File.separator + (isWindows() ? "windows" : "linux") +
                    File.separator + System.getProperty("sun.arch.data.model") +
                    File.separator + (isWindows() ? winLib : linuxLib);
        }
        catch (Exception ex) {
            _log.error("", ex);
            return null;
        }
    }

    public static boolean isWindows() {
        return (System.getProperty("os.name").toLowerCase().indexOf("win") != -1);
    }

    /**
     * Any pix2net.path value other than the default marks a run from the development tree, in
     * which case the getters below point at sibling project folders instead of the current one.
     */
    public static boolean isRunningInIde() {
        return !System.getProperty("pix2net.path", ".").equals(".");
    }

    public static File getUpgradeDir() {
        try {
            return new File(isRunningInIde() ?
                    "../com.belrelix.pix2net.upgrade/dist" : ".").getCanonicalFile();
        }
        catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }

    public static File getThirdPartyDir() {
        try {
            return new File(isRunningInIde() ? "../Third Party" : ".").getCanonicalFile();
        }
        catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }

    public static File getGlobalDbDir() {
        try {
            return new File(isRunningInIde() ?
                    "../com.belrelix.pix2net/globaldb" : "globaldb").getCanonicalFile();
        }
        catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }

    public static File getZipJarDir() {
        try {
            return new File(isRunningInIde() ?
                    "../com.belrelix.pix2net.postgres/dist" : ".").getCanonicalFile();
        }
        catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }

    public static String getAppTitle() {
        return _properties.getProperty("pix2net.name");
    }

    public static String getVersion() {
        return _properties.getProperty("pix2net.version");
    }
}
