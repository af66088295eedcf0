/*
 * Stand-in for the lynews platform server behind Constants.SERVER_IP, which can't be had here.
 * It runs on this machine, and the app reaches it as the JVM's HTTP proxy
 * (-Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=18082), never at the fixed address: the app's own
 * URLs then come in proxy form, served here by path. It answers:
 *  - the version-info request (appShengjiAction!queryPhone.action?appSign=...) from the app
 *    entries of stubs/server/apps.txt, an entry's appPath being this server's own address;
 *  - the user-to-phone record (userToImeiAction!update.action), kept in
 *    target/stub-server/userToImei.txt;
 *  - file uploads (a multipart POST), kept under target/stub-server/files by the name given;
 *  - downloads of those files (GET .../files/NAME) and the login page of stubs/server/www.
 */
package com.elreria.lynews.stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

public class PlatformServer {
    public static final int PORT = Integer.getInteger("http.proxyPort", 18082);
    public static final String ADDRESS = "http://127.0.0.1:" + PORT;
    public static final File DATA_DIR = new File("target/stub-server");
    public static final File FILES_DIR = new File(DATA_DIR, "files");
    public static final File RECORDS = new File(DATA_DIR, "userToImei.txt");
    private static final File HOME = new File("stubs/server");
    /** The app entries; a test may point it at another file. */
    public static File apps = new File(HOME, "apps.txt");
    private static HttpServer server;
    private static int lastId;

    /** Starts the server once per JVM; later calls find it running. */
    public static synchronized void start() throws IOException {
        if (server != null) {
            return;
        }
        FILES_DIR.mkdirs();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", PORT), 0);
        server.createContext("/", PlatformServer::handle);
        server.start();
    }

    private static void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        byte[] body = exchange.getRequestBody().readAllBytes();
        Map<String, String> params = parse(exchange.getRequestURI().getRawQuery());
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
            params.putAll(parse(new String(body, StandardCharsets.UTF_8)));
        }
        if (path.endsWith("/appShengjiAction!queryPhone.action")) {
            reply(exchange, 200, versionInfo(params.get("appSign")).getBytes(StandardCharsets.UTF_8));
        } else if (path.endsWith("/userToImeiAction!update.action")) {
            synchronized (PlatformServer.class) {
                try (FileWriter out = new FileWriter(RECORDS, StandardCharsets.UTF_8, true)) {
                    out.write(params.get("appName") + "\t" + params.get("userName") + "\t"
                            + params.get("imei") + "\n");
                }
            }
            reply(exchange, 200, "{\"success\":\"1\"}".getBytes(StandardCharsets.UTF_8));
        } else if ("POST".equals(exchange.getRequestMethod()) && type != null
                && type.startsWith("multipart/form-data")) {
            reply(exchange, 200, upload(type, body).getBytes(StandardCharsets.UTF_8));
        } else {
            File file = path.contains("/files/")
                    ? new File(FILES_DIR, path.substring(path.lastIndexOf('/') + 1))
                    : new File(HOME, "www" + path);
            if (file.isFile()) {
                reply(exchange, 200, Files.readAllBytes(file.toPath()));
            } else {
                reply(exchange, 404, new byte[0]);
            }
        }
    }

    /** The entry for the sign as JSON, or {} for a sign that apps.txt does not hold. */
    private static String versionInfo(String sign) throws IOException {
        for (String line : Files.readAllLines(apps.toPath(), StandardCharsets.UTF_8)) {
            String[] entry = line.split("\t");
            if (!line.startsWith("#") && entry.length == 3 && entry[0].equals(sign)) {
                return "{\"appSign\":\"" + entry[0] + "\",\"appPath\":\"" + ADDRESS + entry[1]
                        + "\",\"appLogin\":\"" + entry[2] + "\"}";
            }
        }
        return "{}";
    }

    /** Keeps the part that carries a file under its file name and answers its new id. */
    private static String upload(String type, byte[] body) throws IOException {
        String boundary = "--" + type.substring(type.indexOf("boundary=") + 9);
        String text = new String(body, StandardCharsets.ISO_8859_1);
        int name = text.indexOf("filename=\"");
        int start = text.indexOf("\r\n\r\n", name);
        // An empty file name is a form's file field with no file in it.
        if (name < 0 || start < 0 || text.startsWith("\"", name + 10)) {
            return "{\"success\":\"0\",\"id\":\"\"}";
        }
        String fileName = text.substring(name + 10, text.indexOf('"', name + 10));
        int end = text.indexOf("\r\n" + boundary, start + 4);
        byte[] content = text.substring(start + 4, end < 0 ? text.length() : end)
                .getBytes(StandardCharsets.ISO_8859_1);
        Files.write(new File(FILES_DIR, new File(fileName).getName()).toPath(), content);
        int id;
        synchronized (PlatformServer.class) {
            id = ++lastId;
        }
        return "{\"success\":\"1\",\"id\":\"" + id + "\"}";
    }

    private static Map<String, String> parse(String query) {
        Map<String, String> params = new HashMap<>();
        if (query != null) {
            for (String pair : query.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    params.put(pair.substring(0, eq),
                            URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
                }
            }
        }
        return params;
    }

    private static void reply(HttpExchange exchange, int status, byte[] content) throws IOException {
        exchange.sendResponseHeaders(status, content.length == 0 ? -1 : content.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(content);
        }
    }
}
