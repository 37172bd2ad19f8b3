/*
 * Runs a server main class in its own JVM on the test class path, bound to the address its host
 * name resolves to, and returns only once a TCP connection to that address and port succeeds. The
 * process's output and errors are appended to a log under target named by the class's simple name
 * and port, e.g. accountserver.AccountServer on 443 writes AccountServer-443.log. stop ends the
 * process and waits for it.
 */
package com.ads.comenity;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.TimeZone;

/**
 * A stand-in server of stubs/server run as its own process (as the real servers are), on the address
 * that the hosts file gives one of the code's host names. Its output goes to target/NAME.log.
 */
final class StubServer {
    private final Process process;

    private StubServer(Process process) {
        this.process = process;
    }

    static StubServer start(String mainClass, String hostName, int port, String... args) throws Exception {
        String address = InetAddress.getByName(hostName).getHostAddress();
        String classPath = System.getProperty("surefire.test.class.path", System.getProperty("java.class.path"));
        // Seven fixed slots, then one more for the port and the extra arguments after it: with no
        // extra arguments the command has eight entries.
        String[] command = new String[7 + args.length];
        command[0] = new File(System.getProperty("java.home"), "bin/java").getPath();
        command[1] = "-cp";
        command[2] = classPath;
        command[3] = mainClass;
        command[4] = "--address";
        command[5] = address;
        command[6] = "--port";
        String[] full = new String[command.length + 1];
        System.arraycopy(command, 0, full, 0, 7);
        full[7] = String.valueOf(port);
        System.arraycopy(args, 0, full, 8, args.length);
        File log = new File("target", mainClass.substring(mainClass.lastIndexOf('.') + 1) + "-" + port + ".log");
        ProcessBuilder builder = new ProcessBuilder(full);
        builder.environment().put("TZ", TimeZone.getDefault().getID());   // the seed's days are the device's
        // Appending, not truncating, means a restart on the same port keeps earlier output in one
        // log.
        Process process = builder.redirectErrorStream(true)
                .redirectOutput(ProcessBuilder.Redirect.appendTo(log)).start();
        StubServer server = new StubServer(process);
        // Retries every 100 ms, each attempt waiting up to 500 ms, for at most 20 seconds; a
        // process that has exited fails at once.
        long end = System.currentTimeMillis() + 20000;
        while (true) {
            try (Socket socket = new Socket()) {
                socket.connect(new InetSocketAddress(address, port), 500);
                return server;
            } catch (IOException notYet) {
                if (!process.isAlive() || System.currentTimeMillis() > end) {
                    server.stop();
                    throw new IllegalStateException(mainClass + " did not start; see " + log);
                }
                Thread.sleep(100);
            }
        }
    }

    void stop() {
        process.destroy();
        try {
            // Waiting for the exit lets a following start on the same address and port begin after
            // the old process is gone.
            process.waitFor();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
