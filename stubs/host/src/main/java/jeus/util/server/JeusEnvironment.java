/* Stand-in of the application server: tells whether the code runs inside a started server. */
package jeus.util.server;

public class JeusEnvironment {
    private static volatile boolean runningInServer;

    public static boolean isRunningInServer() {
        return runningInServer;
    }

    public static void setRunningInServer(boolean running) {
        runningInServer = running;
    }
}
