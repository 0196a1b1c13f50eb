/*
 * Command-line entry point: args[0] picks zip or unzip, and args[1] to args[3] pass unchanged to
 * ZipUtility.
 */
package com.belrelix.pix2net.postgres;

public class Main {

    public static void main(String[] args) {
        try {
            ZipUtility util = new ZipUtility();
            final String command = args[0];
            if (command.equals("zip"))
                util.zip(args[1], args[2], args[3]);
            else if (command.equals("unzip"))
                util.unzip(args[1], args[2], args[3]);
            else
                throw new Exception("Invalid command");
        }
        catch (Exception ex) {
            // Any failure, including missing arguments, exits with status 1.
            ex.printStackTrace();
            System.exit(1);
        }

        System.exit(0);
    }
}
