/*
 * Stand-in for the app's report collector (POST /report.php, ReportSender): it keeps each JSON
 * report it is sent and answers 200.
 */
package standin;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class ReportServer {
    /** The server it is registered on. */
    public final HttpServer server;
    private final List<String> reports = new ArrayList<>();

    private ReportServer(HttpServer server) {
        this.server = server;
    }

    /** Registers /report.php on the server. */
    public static ReportServer start(HttpServer server) {
        ReportServer collector = new ReportServer(server);
        server.createContext("/report.php", exchange -> {
            String body = StandInWorld.readBody(exchange);
            synchronized (collector) {
                collector.reports.add(body);
                collector.notifyAll();
            }
            StandInWorld.reply(exchange, 200, "{}");
        });
        return collector;
    }

    /** Opens its own server (StandInWorld.open()) and registers /report.php on it. */
    public static ReportServer start() throws IOException {
        return start(StandInWorld.open());
    }

    public synchronized List<String> reports() {
        return new ArrayList<>(reports);
    }

    /** Waits up to timeoutMs for at least count reports; returns those received. */
    public synchronized List<String> await(int count, long timeoutMs) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMs;
        while (reports.size() < count && System.currentTimeMillis() < end) {
            wait(Math.max(1, end - System.currentTimeMillis()));
        }
        return new ArrayList<>(reports);
    }
}
