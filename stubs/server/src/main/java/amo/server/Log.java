// Stands in for the app's servers: the replacement server's log (standard output).
package amo.server;

import java.time.Instant;

final class Log {
    private Log() {}

    static synchronized void info(String line) {
        System.out.println(Instant.now() + " " + line);
        System.out.flush();
    }
}
