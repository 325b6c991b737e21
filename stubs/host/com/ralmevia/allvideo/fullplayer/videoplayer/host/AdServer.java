// Stand-in for the ads hosts the app posts to (adservice.example, ads.example): a loopback HTTP
// server, reached through the JVM's http proxy setting, that answers each request, GET or POST,
// with the file at the request's path under a data folder (404 when there is none).
package com.ralmevia.allvideo.fullplayer.videoplayer.host;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class AdServer {

    private final HttpServer server;
    /** The path of every request, in the order they came. */
    public final List<String> paths;

    private AdServer(HttpServer server, List<String> paths) {
        this.server = server;
        this.paths = paths;
    }

    /** Starts the server on a free loopback port and points http.proxyHost/http.proxyPort at it. */
    public static AdServer start(File dataFolder) throws IOException {
        final File folder = dataFolder.getCanonicalFile();
        final List<String> paths = new CopyOnWriteArrayList<>();
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                try {
                    exchange.getRequestBody().readAllBytes();
                    paths.add(exchange.getRequestURI().getPath());
                    // a proxied request names an absolute URI, http://ads.example/...: its path is the file
                    File file = new File(folder, exchange.getRequestURI().getPath()).getCanonicalFile();
                    if (!file.isFile() || !file.getPath().startsWith(folder.getPath() + File.separator)) {
                        exchange.sendResponseHeaders(404, -1);
                        return;
                    }
                    byte[] body = Files.readAllBytes(file.toPath());
                    exchange.getResponseHeaders().set("Content-Type", type(file.getName()));
                    exchange.sendResponseHeaders(200, body.length);
                    exchange.getResponseBody().write(body);
                } finally {
                    exchange.close();
                }
            }
        });
        server.start();
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
        return new AdServer(server, paths);
    }

    private static String type(String name) {
        if (name.endsWith(".png")) {
            return "image/png";
        }
        return name.endsWith(".html") ? "text/html; charset=utf-8" : "application/json";
    }

    /** Stops the server and clears the proxy setting. */
    public void stop() {
        server.stop(0);
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
    }
}
