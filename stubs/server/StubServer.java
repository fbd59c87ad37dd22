/*
 * Stand-in for the browser's own server and for the search engines' suggestion servers, which
 * can't be had here. It serves only what the app calls, computed from the request and the data
 * files in its data dir:
 *   POST support/?client=KEY   feedback: a JSON body with "title" and "content"; both are needed,
 *                              the feedback is appended with the client key as one JSON line to
 *                              <data>/feedback.txt (created at run time)
 *   GET  famous?size=N&client=KEY
 *                              the next N apps of <data>/apps.json (wrapping round), each call
 *                              the following ones; relative paths there are answered as addresses
 *                              on this server
 *   GET  su?domain=D&wd=W      the words of <data>/words.txt that start with W, at most ten, as
 *                              ["W",["w1","w2"]] for domain sm.cn, else as
 *                              window.baidu.sug({q:"W",p:false,s:["w1","w2"]});
 *   GET  files/NAME            the file <data>/files/NAME, 404 when absent
 * The server's answers have the app's HttpResult form {"resultCode":0,"message":"...","data":...}
 * (resultCode 0 = ok).
 *
 * Run it with the JDK's single-file launcher (JDK 11+), before the app:
 *   java stubs/server/StubServer.java [port] [data dir]
 * port defaults to 8765 (the app's server_url setting is http://127.0.0.1:8765/); the data dir
 * defaults to stubs/server/data relative to the working directory (the repository root), or to
 * data when started from stubs/server itself. It listens on 127.0.0.1 only; stop it with Ctrl-C.
 */

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardOpenOption;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class StubServer {

    private static final int MAX_WORDS = 10;

    private final Path dataDir;
    private final int port;
    // index in apps.json of the first app of the next famous answer
    private int nextApp;

    StubServer(int port, Path dataDir) {
        this.port = port;
        this.dataDir = dataDir;
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8765;
        Path dataDir;
        if (args.length > 1) {
            dataDir = Paths.get(args[1]);
        } else if (Files.isDirectory(Paths.get("stubs/server/data"))) {
            dataDir = Paths.get("stubs/server/data");
        } else {
            dataDir = Paths.get("data");
        }
        if (!Files.isDirectory(dataDir)) {
            System.err.println("no data dir: " + dataDir.toAbsolutePath());
            System.exit(1);
        }
        final StubServer stub = new StubServer(port, dataDir.toAbsolutePath().normalize());
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        // no executor: one request at a time, so the app cursor and the feedback file need no locks
        server.createContext("/", exchange -> {
            try {
                stub.handle(exchange);
            } catch (RuntimeException | IOException e) {
                e.printStackTrace();
                stub.send(exchange, 500, "text/plain; charset=utf-8", "server error");
            } finally {
                exchange.close();
            }
        });
        server.start();
        System.out.println("StubServer on http://127.0.0.1:" + port + "/ with data " + stub.dataDir);
    }

    void handle(HttpExchange ex) throws IOException {
        String method = ex.getRequestMethod();
        String path = ex.getRequestURI().getPath();
        Map<String, String> query = parseQuery(ex.getRequestURI().getRawQuery());
        System.out.println(method + " " + ex.getRequestURI());
        if (path.equals("/support") || path.equals("/support/")) {
            if (!method.equals("POST")) {
                send(ex, 405, "text/plain; charset=utf-8", "POST only");
                return;
            }
            feedback(ex, query.get("client"));
        } else if (path.equals("/famous")) {
            famous(ex, query.get("size"));
        } else if (path.equals("/su")) {
            suggestions(ex, query.get("domain"), query.get("wd"));
        } else if (path.startsWith("/files/")) {
            file(ex, path.substring("/files/".length()));
        } else {
            send(ex, 404, "text/plain; charset=utf-8", "not found");
        }
    }

    private void feedback(HttpExchange ex, String client) throws IOException {
        Object body;
        try {
            body = new Json(new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8)).parse();
        } catch (IllegalArgumentException e) {
            body = null;
        }
        Map<?, ?> fields = body instanceof Map ? (Map<?, ?>) body : new HashMap<>();
        String title = fields.get("title") instanceof String ? ((String) fields.get("title")).trim() : "";
        String content = fields.get("content") instanceof String ? ((String) fields.get("content")).trim() : "";
        if (title.isEmpty() || content.isEmpty()) {
            sendResult(ex, 1, "标题和内容不能为空", null);
            return;
        }
        Map<String, Object> line = new LinkedHashMap<>();
        line.put("time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        line.put("client", client == null ? "" : client);
        line.put("title", title);
        line.put("content", content);
        Files.write(dataDir.resolve("feedback.txt"), (Json.write(line) + "\n").getBytes(StandardCharsets.UTF_8),
                StandardOpenOption.CREATE, StandardOpenOption.APPEND);
        sendResult(ex, 0, "感谢您的反馈", null);
    }

    private void famous(HttpExchange ex, String size) throws IOException {
        int n;
        try {
            n = Integer.parseInt(size);
        } catch (NumberFormatException e) {
            n = 0;
        }
        if (n <= 0) {
            sendResult(ex, 1, "参数 size 无效", null);
            return;
        }
        List<?> apps = (List<?>) new Json(readText("apps.json")).parse();
        String base = "http://" + host(ex) + "/";
        List<Object> batch = new ArrayList<>();
        int count = Math.min(n, apps.size());
        for (int i = 0; i < count; i++) {
            Map<String, Object> app = new LinkedHashMap<>();
            for (Map.Entry<?, ?> e : ((Map<?, ?>) apps.get((nextApp + i) % apps.size())).entrySet()) {
                app.put((String) e.getKey(), e.getValue());
            }
            Object path = app.get("path");
            if (path instanceof String && !((String) path).contains("://")) {
                app.put("path", base + path);
            }
            batch.add(app);
        }
        if (!apps.isEmpty()) {
            nextApp = (nextApp + count) % apps.size();
        }
        sendResult(ex, 0, "ok", batch);
    }

    private void suggestions(HttpExchange ex, String domain, String wd) throws IOException {
        String word = wd == null ? "" : wd.trim();
        List<Object> found = new ArrayList<>();
        if (!word.isEmpty()) {
            String prefix = word.toLowerCase();
            for (String w : readText("words.txt").split("\n")) {
                w = w.trim();
                if (!w.isEmpty() && w.toLowerCase().startsWith(prefix)) {
                    found.add(w);
                    if (found.size() == MAX_WORDS) {
                        break;
                    }
                }
            }
        }
        if (domain != null && domain.endsWith("sm.cn")) {
            List<Object> answer = new ArrayList<>();
            answer.add(word);
            answer.add(found);
            send(ex, 200, "application/json; charset=utf-8", Json.write(answer));
        } else {
            send(ex, 200, "text/javascript; charset=utf-8",
                    "window.baidu.sug({q:" + Json.write(word) + ",p:false,s:" + Json.write(found) + "});");
        }
    }

    private void file(HttpExchange ex, String name) throws IOException {
        Path files = dataDir.resolve("files");
        Path file = files.resolve(name).normalize();
        if (!file.startsWith(files) || !Files.isRegularFile(file)) {
            send(ex, 404, "text/plain; charset=utf-8", "no such file: " + name);
            return;
        }
        String type = "application/octet-stream";
        if (name.endsWith(".html")) {
            type = "text/html; charset=utf-8";
        } else if (name.endsWith(".png")) {
            type = "image/png";
        } else if (name.endsWith(".apk")) {
            type = "application/vnd.android.package-archive";
        }
        send(ex, 200, type, Files.readAllBytes(file));
    }

    private String host(HttpExchange ex) {
        String host = ex.getRequestHeaders().getFirst("Host");
        return host != null ? host : "127.0.0.1:" + port;
    }

    private String readText(String name) throws IOException {
        return new String(Files.readAllBytes(dataDir.resolve(name)), StandardCharsets.UTF_8);
    }

    private void sendResult(HttpExchange ex, int resultCode, String message, Object data) throws IOException {
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("resultCode", resultCode);
        result.put("message", message);
        result.put("data", data);
        send(ex, 200, "application/json; charset=utf-8", Json.write(result));
    }

    void send(HttpExchange ex, int status, String type, String body) throws IOException {
        send(ex, status, type, body.getBytes(StandardCharsets.UTF_8));
    }

    private void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }

    private static Map<String, String> parseQuery(String raw) throws UnsupportedEncodingException {
        Map<String, String> query = new HashMap<>();
        if (raw == null) {
            return query;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            query.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
        }
        return query;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    /**
     * Just enough JSON for the data files and the answers (the JDK has none): parse gives Map,
     * List, String, Long/Double, Boolean or null; write turns those back into JSON text.
     */
    static class Json {
        private final String s;
        private int i;

        Json(String s) {
            this.s = s;
        }

        Object parse() {
            Object v = value();
            skipSpace();
            if (i != s.length()) {
                throw error();
            }
            return v;
        }

        private Object value() {
            skipSpace();
            if (i >= s.length()) {
                throw error();
            }
            char c = s.charAt(i);
            if (c == '{') {
                Map<String, Object> map = new LinkedHashMap<>();
                i++;
                skipSpace();
                if (peek('}')) {
                    return map;
                }
                do {
                    skipSpace();
                    String key = string();
                    skipSpace();
                    expect(':');
                    map.put(key, value());
                    skipSpace();
                } while (peek(','));
                expect('}');
                return map;
            } else if (c == '[') {
                List<Object> list = new ArrayList<>();
                i++;
                skipSpace();
                if (peek(']')) {
                    return list;
                }
                do {
                    list.add(value());
                    skipSpace();
                } while (peek(','));
                expect(']');
                return list;
            } else if (c == '"') {
                return string();
            } else if (s.startsWith("true", i)) {
                i += 4;
                return Boolean.TRUE;
            } else if (s.startsWith("false", i)) {
                i += 5;
                return Boolean.FALSE;
            } else if (s.startsWith("null", i)) {
                i += 4;
                return null;
            }
            int start = i;
            while (i < s.length() && "+-0123456789.eE".indexOf(s.charAt(i)) >= 0) {
                i++;
            }
            String num = s.substring(start, i);
            try {
                return num.matches("-?\\d+") ? (Object) Long.parseLong(num) : (Object) Double.parseDouble(num);
            } catch (NumberFormatException e) {
                throw error();
            }
        }

        private String string() {
            expect('"');
            StringBuilder b = new StringBuilder();
            while (i < s.length() && s.charAt(i) != '"') {
                char c = s.charAt(i++);
                if (c == '\\' && i < s.length()) {
                    char e = s.charAt(i++);
                    switch (e) {
                        case 'n': b.append('\n'); break;
                        case 't': b.append('\t'); break;
                        case 'r': b.append('\r'); break;
                        case 'b': b.append('\b'); break;
                        case 'f': b.append('\f'); break;
                        case 'u':
                            if (i + 4 > s.length()) {
                                throw error();
                            }
                            b.append((char) Integer.parseInt(s.substring(i, i + 4), 16));
                            i += 4;
                            break;
                        default: b.append(e);
                    }
                } else {
                    b.append(c);
                }
            }
            expect('"');
            return b.toString();
        }

        private boolean peek(char c) {
            if (i < s.length() && s.charAt(i) == c) {
                i++;
                return true;
            }
            return false;
        }

        private void expect(char c) {
            if (!peek(c)) {
                throw error();
            }
        }

        private void skipSpace() {
            while (i < s.length() && Character.isWhitespace(s.charAt(i))) {
                i++;
            }
        }

        private IllegalArgumentException error() {
            return new IllegalArgumentException("bad JSON at " + i);
        }

        static String write(Object v) {
            if (v == null) {
                return "null";
            } else if (v instanceof String) {
                StringBuilder b = new StringBuilder("\"");
                for (char c : ((String) v).toCharArray()) {
                    if (c == '"' || c == '\\') {
                        b.append('\\').append(c);
                    } else if (c == '\n') {
                        b.append("\\n");
                    } else if (c < 0x20) {
                        b.append(String.format("\\u%04x", (int) c));
                    } else {
                        b.append(c);
                    }
                }
                return b.append('"').toString();
            } else if (v instanceof Map) {
                StringBuilder b = new StringBuilder("{");
                for (Map.Entry<?, ?> e : ((Map<?, ?>) v).entrySet()) {
                    if (b.length() > 1) {
                        b.append(',');
                    }
                    b.append(write(String.valueOf(e.getKey()))).append(':').append(write(e.getValue()));
                }
                return b.append('}').toString();
            } else if (v instanceof List) {
                StringBuilder b = new StringBuilder("[");
                for (Object o : (List<?>) v) {
                    if (b.length() > 1) {
                        b.append(',');
                    }
                    b.append(write(o));
                }
                return b.append(']').toString();
            }
            return String.valueOf(v);
        }
    }
}
