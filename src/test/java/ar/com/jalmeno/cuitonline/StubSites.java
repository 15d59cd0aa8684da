package ar.com.jalmeno.cuitonline;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

/**
 * Serves the stand-ins of the quote sites (stubs/sites/HOST/PATH, "index" for a path ending in /)
 * on 127.0.0.1, and sends every https URL that the app fetches there. It counts the requests of
 * each HOST/PATH, and a test may replace one page's body.
 */
public final class StubSites {

    private static final Path ROOT = Paths.get("stubs", "sites");
    private static final Map<String, AtomicInteger> hits = new ConcurrentHashMap<>();
    private static final Map<String, String> replaced = new ConcurrentHashMap<>();
    private static int port;

    private StubSites() {
    }

    /** Starts the server and the redirection once per JVM, and forgets earlier requests. */
    public static synchronized void start() throws IOException {
        hits.clear();
        replaced.clear();
        if (port != 0) {
            return;
        }
        HttpServer server = HttpServer.create(
                new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", StubSites::serve);
        server.start();
        port = server.getAddress().getPort();
        URL.setURLStreamHandlerFactory(protocol -> !"https".equals(protocol) ? null
                : new URLStreamHandler() {
                    @Override
                    protected URLConnection openConnection(URL url) throws IOException {
                        return new URL("http", "127.0.0.1", port, "/" + url.getHost() + url.getFile())
                                .openConnection();
                    }
                });
    }

    private static void serve(HttpExchange exchange) throws IOException {
        String page = exchange.getRequestURI().getPath().substring(1);
        hits.computeIfAbsent(page, p -> new AtomicInteger()).incrementAndGet();
        Path file = ROOT.resolve(page.endsWith("/") ? page + "index" : page);
        byte[] body = replaced.containsKey(page) ? replaced.get(page).getBytes("UTF-8")
                : Files.exists(file) ? Files.readAllBytes(file) : null;
        exchange.getResponseHeaders().set("Content-Type", "text/html; charset=UTF-8");
        exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            if (body != null) {
                out.write(body);
            }
        }
    }

    /** Requests of HOST/PATH since start. */
    public static int hits(String page) {
        AtomicInteger count = hits.get(page);
        return count == null ? 0 : count.get();
    }

    /** Serves this body for HOST/PATH until the next start. */
    public static void replace(String page, String body) {
        replaced.put(page, body);
    }

    /**
     * Waits for the app's worker threads (the unnamed ones that its screens start) and runs what
     * they posted, so that no post of one test reaches the main looper of the next.
     */
    public static void settle() throws InterruptedException {
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (thread.getName().startsWith("Thread-")) {
                thread.join(5000);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds, for up to 15 s; says whether it held. */
    public static boolean await(BooleanSupplier condition) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 15000; System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            Thread.sleep(20);
        }
        return false;
    }
}
