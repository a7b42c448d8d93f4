package adserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;

/**
 * Stand-in for the sponsor banner's ad server, which is not rebuilt here: a small HTTP server on
 * loopback that answers each GET with a small HTML ad naming the slot asked for (query parameter
 * ref) and how many ads this client has been served, counted through the storage header the
 * client sends back. Its refresh header asks for a new ad every 10 seconds.
 * Run: java -cp target/classes adserver.StandInAdServer [port], port 8765 by default.
 */
public class StandInAdServer {

    static final String AD_PARAMS_HEADER = "X-Ad-Params";
    static final String STORAGE_HEADER = "X-Server-Storage";
    static final int REFRESH_SECONDS = 10;

    public static HttpServer start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", StandInAdServer::serve);
        server.start();
        return server;
    }

    public static void serve(HttpExchange exchange) throws IOException {
        String slot = "";
        String query = exchange.getRequestURI().getRawQuery();
        if (query != null) {
            for (String pair : query.split("&")) {
                if (pair.startsWith("ref=")) {
                    slot = URLDecoder.decode(pair.substring(4), StandardCharsets.UTF_8);
                }
            }
        }
        String storage = exchange.getRequestHeaders().getFirst(STORAGE_HEADER);
        int served = storage == null || storage.isEmpty() ? 1 : Integer.parseInt(storage.trim()) + 1;
        byte[] body = ("<html><body><p>Ad for slot " + slot + ", number " + served + "</p></body></html>")
                .getBytes(StandardCharsets.UTF_8);
        // The refresh header's first character is 100 plus the refresh in steps of 5 seconds.
        exchange.getResponseHeaders().set(AD_PARAMS_HEADER, (char) (100 + REFRESH_SECONDS / 5) + "0");
        exchange.getResponseHeaders().set(STORAGE_HEADER, String.valueOf(served));
        exchange.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8765;
        start(port);
        System.out.println("Stand-in ad server on http://127.0.0.1:" + port + "/");
    }
}
