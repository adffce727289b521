// Stand-in for the app's backend, which can't be had here (see the class comment).
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

/**
 * Stand-in for the app's backend, which can't be had here: a small HTTP server on loopback that
 * answers POST /config from config.json and GET /servers from servers.json in its data folder.
 * Run: java -cp target/classes backend.BackendServer PORT [DATA_FOLDER, default stubs/backend]
 */
public class BackendServer {

    public static HttpServer start(int port, Path data) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/config", exchange -> answer(exchange, "POST", data.resolve("config.json")));
        server.createContext("/servers", exchange -> answer(exchange, "GET", data.resolve("servers.json")));
        server.start();
        return server;
    }

    private static void answer(HttpExchange exchange, String method, Path file) throws IOException {
        exchange.getRequestBody().readAllBytes();
        int code = 200;
        byte[] body;
        if (exchange.getRequestMethod().equals(method)) {
            body = Files.readAllBytes(file);
        } else {
            code = 405;
            body = "{\"message\":\"method not allowed\"}".getBytes(StandardCharsets.UTF_8);
        }
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(code, body.length);
        exchange.getResponseBody().write(body);
        exchange.close();
    }

    public static void main(String[] args) throws IOException {
        start(Integer.parseInt(args[0]), Paths.get(args.length > 1 ? args[1] : "stubs/backend"));
    }
}
