// Part of the backend stand-in: the system's ping program (/system/bin/ping on a device), which the
// JVM host that runs the app under Robolectric lacks. BackendServer points the app's ping setting at
// this program and at the stand-in's own host; it answers as ping does, by its exit code.
package backend;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.URISyntaxException;

public final class Ping {

    private Ping() {
    }

    /** {@code ping -c COUNT HOST}: exits 0 when HOST answers within a second, 1 otherwise. */
    public static void main(String[] args) {
        if (args.length == 0) {
            System.exit(2);
        }
        boolean reachable;
        try {
            reachable = InetAddress.getByName(args[args.length - 1]).isReachable(1000);
        } catch (IOException e) {
            reachable = false;
        }
        System.exit(reachable ? 0 : 1);
    }

    /** The command line that runs {@link #main} in a JVM like this one. */
    public static String command() {
        String program = new File(System.getProperty("java.home"), "bin/java").getPath();
        // the folder this class was loaded from (Robolectric's class loader names no code source)
        String self = Ping.class.getSimpleName() + ".class";
        try {
            File file = new File(Ping.class.getResource(self).toURI());
            File classes = file.getParentFile().getParentFile();
            return program + " -cp " + classes.getPath() + " " + Ping.class.getName();
        } catch (URISyntaxException e) {
            throw new IllegalStateException(e);
        }
    }
}
