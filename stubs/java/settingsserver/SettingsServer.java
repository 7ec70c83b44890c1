// Stand-in for the app's remote-settings server (not available here): serves settings from a local file.
package settingsserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Answers a POST (any path) whose urlencoded form has PName with {"result":[{...}]}: every
 * "PName.Key=value" line of the settings file, as "Key":"value". An unknown package gets
 * {"result":[]}. The file is read on every request. Listens on the loopback address only.
 * Run alone: java stubs/java/settingsserver/SettingsServer.java [port] [settingsFile]
 */
public final class SettingsServer {
    private final HttpServer server;
    private final Path settingsFile;

    private SettingsServer(HttpServer server, Path settingsFile) {
        this.server = server;
        this.settingsFile = settingsFile;
    }

    public static void main(String[] args) throws IOException {
        int port = Integer.parseInt(args.length > 0 ? args[0] : System.getProperty("settings.port", "8089"));
        Path file = Paths.get(args.length > 1 ? args[1] : "stubs/settings.properties");
        SettingsServer s = start(port, file);
        System.out.println("Settings server on http://localhost:" + s.getPort() + "/ serving " + file);
    }

    /** Starts serving settingsFile on port (0: any free port, see getPort). */
    public static SettingsServer start(int port, Path settingsFile) throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        SettingsServer s = new SettingsServer(http, settingsFile);
        http.createContext("/", s::handle);
        http.start();
        return s;
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            if (!"POST".equalsIgnoreCase(exchange.getRequestMethod())) {
                send(exchange, 405, "{\"error\":\"POST only\"}");
                return;
            }
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            String pname = formField(body, "PName");
            send(exchange, 200, resultJson(pname == null ? null : settingsFor(pname)));
        } catch (RuntimeException e) {
            send(exchange, 500, "{\"error\":" + quote(String.valueOf(e)) + "}");
        }
    }

    private static void send(HttpExchange exchange, int status, String json) throws IOException {
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static String formField(String body, String name) {
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            if (key.equals(name)) {
                return eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            }
        }
        return null;
    }

    /** The file's "pkg.Key=value" entries for pkg, in file order; empty for an unknown package. */
    private Map<String, String> settingsFor(String pkg) throws IOException {
        Map<String, String> settings = new LinkedHashMap<>();
        for (String line : Files.readAllLines(settingsFile, StandardCharsets.UTF_8)) {
            String t = line.trim();
            int eq = t.indexOf('=');
            if (t.isEmpty() || t.startsWith("#") || eq < 0) {
                continue;
            }
            String fullKey = t.substring(0, eq).trim();
            String key = fullKey.startsWith(pkg + ".") ? fullKey.substring(pkg.length() + 1) : "";
            if (!key.isEmpty() && key.indexOf('.') < 0) {
                settings.put(key, t.substring(eq + 1).trim());
            }
        }
        return settings;
    }

    private static String resultJson(Map<String, String> settings) {
        if (settings == null || settings.isEmpty()) {
            return "{\"result\":[]}";
        }
        StringBuilder sb = new StringBuilder("{\"result\":[{");
        String sep = "";
        for (Map.Entry<String, String> e : settings.entrySet()) {
            sb.append(sep).append(quote(e.getKey())).append(':').append(quote(e.getValue()));
            sep = ",";
        }
        return sb.append("}]}").toString();
    }

    /** A JSON string literal. */
    static String quote(String s) {
        StringBuilder sb = new StringBuilder("\"");
        for (char c : s.toCharArray()) {
            switch (c) {
                case '"': sb.append("\\\""); break;
                case '\\': sb.append("\\\\"); break;
                case '\n': sb.append("\\n"); break;
                case '\r': sb.append("\\r"); break;
                case '\t': sb.append("\\t"); break;
                case '\b': sb.append("\\b"); break;
                case '\f': sb.append("\\f"); break;
                default:
                    if (c < 0x20 || c == '\u2028' || c == '\u2029') {
                        sb.append(String.format("\\u%04x", (int) c));
                    } else {
                        sb.append(c);
                    }
            }
        }
        return sb.append('"').toString();
    }
}
