// Stand-in for the app's backend server (the real one can't be had): the HTTP plumbing that every endpoint
// area shares. One Call wraps one request: query, JSON or multipart body, the caller behind the token, and the
// {code, message, data} envelope (success = 200) or a raw body as the answer.
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class Call {
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    /** Returned by a handler that has written its answer itself. */
    static final Object SENT = new Object();

    /** A business or HTTP error: HTTP status http, envelope code and message. */
    static final class ApiError extends RuntimeException {
        final int code;
        final int http;

        ApiError(int code, String message) {
            this(200, code, message);
        }

        ApiError(int http, int code, String message) {
            super(message);
            this.http = http;
            this.code = code;
        }
    }

    /** An answer sent as it is instead of the JSON envelope (protobuf, stored files). */
    static final class Raw {
        final String type;
        final byte[] bytes;

        Raw(String type, byte[] bytes) {
            this.type = type;
            this.bytes = bytes;
        }
    }

    /** One part of a multipart/form-data body. */
    static final class Part {
        String name;
        String fileName;
        String type;
        byte[] bytes;

        String text() {
            return new String(bytes, StandardCharsets.UTF_8);
        }
    }

    final HttpExchange ex;
    final String method;
    final String path;
    final Map<String, String> query = new HashMap<>();
    /** The user id behind the token, 0 when none was sent or it is unknown. */
    long caller;
    private byte[] body;

    Call(HttpExchange ex) {
        this.ex = ex;
        this.method = ex.getRequestMethod().toUpperCase();
        this.path = ex.getRequestURI().getPath();
        String raw = ex.getRequestURI().getRawQuery();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                String k = eq < 0 ? pair : pair.substring(0, eq);
                String v = eq < 0 ? "" : pair.substring(eq + 1);
                query.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
            }
        }
    }

    /** The token sent as "Authorization: Bearer <t>" (or a bare Authorization value) or as a "token" header. */
    String token() {
        String auth = ex.getRequestHeaders().getFirst("Authorization");
        if (auth != null && !auth.isBlank()) {
            auth = auth.trim();
            return auth.regionMatches(true, 0, "Bearer ", 0, 7) ? auth.substring(7).trim() : auth;
        }
        String token = ex.getRequestHeaders().getFirst("token");
        return token == null || token.isBlank() ? null : token.trim();
    }

    /** A query parameter; an empty value counts as absent. */
    String q(String name) {
        String v = query.get(name);
        return v == null || v.isEmpty() ? null : v;
    }

    Long qLong(String name) {
        return toLong(q(name), name);
    }

    /** "http://host:port" as the client addressed this server, for URLs the app loads directly. */
    String origin() {
        String host = ex.getRequestHeaders().getFirst("Host");
        return "http://" + (host != null ? host : ex.getLocalAddress().getAddress().getHostAddress() + ":" + ex.getLocalAddress().getPort());
    }

    byte[] body() throws IOException {
        if (body == null) {
            body = ex.getRequestBody().readAllBytes();
        }
        return body;
    }

    /** The body as a JSON object; an empty body is an empty object. */
    JsonObject json() throws IOException {
        String s = new String(body(), StandardCharsets.UTF_8).trim();
        if (s.isEmpty()) {
            return new JsonObject();
        }
        try {
            JsonElement e = JsonParser.parseString(s);
            if (e.isJsonObject()) {
                return e.getAsJsonObject();
            }
        } catch (JsonParseException ignored) {
            // answered below
        }
        throw new ApiError(400, "请求格式错误");
    }

    /** The parts of a multipart/form-data body. */
    List<Part> parts() throws IOException {
        String ct = ex.getRequestHeaders().getFirst("Content-Type");
        int at = ct == null ? -1 : ct.indexOf("boundary=");
        if (at < 0) {
            throw new ApiError(400, "需要 multipart/form-data");
        }
        String boundary = ct.substring(at + 9).split(";")[0].trim().replace("\"", "");
        // ISO-8859-1 maps every byte to one char, so the parts can be cut as text and turned back into bytes.
        String all = new String(body(), StandardCharsets.ISO_8859_1);
        List<Part> parts = new ArrayList<>();
        for (String chunk : all.split("--" + java.util.regex.Pattern.quote(boundary))) {
            int headEnd = chunk.indexOf("\r\n\r\n");
            if (headEnd < 0) {
                continue;
            }
            Part p = new Part();
            for (String line : chunk.substring(0, headEnd).split("\r\n")) {
                String lower = line.toLowerCase();
                if (lower.startsWith("content-disposition:")) {
                    p.name = param(line, "name");
                    p.fileName = param(line, "filename");
                } else if (lower.startsWith("content-type:")) {
                    p.type = line.substring(13).trim();
                }
            }
            String data = chunk.substring(headEnd + 4);
            if (data.endsWith("\r\n")) {
                data = data.substring(0, data.length() - 2);
            }
            p.bytes = data.getBytes(StandardCharsets.ISO_8859_1);
            parts.add(p);
        }
        return parts;
    }

    private static String param(String header, String key) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("[;\\s]" + key + "=\"([^\"]*)\"").matcher(header);
        return m.find() ? new String(m.group(1).getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8) : null;
    }

    void send(int http, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        if ("HEAD".equals(method)) {
            ex.getResponseHeaders().set("Content-Length", String.valueOf(bytes.length));
            ex.sendResponseHeaders(http, -1);
            return;
        }
        ex.sendResponseHeaders(http, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** Sends {code, message, data}; a null data is left out (reads as null). */
    void envelope(int http, int code, String message, Object data) throws IOException {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("message", message);
        if (data != null) {
            o.add("data", GSON.toJsonTree(data));
        }
        send(http, "application/json; charset=UTF-8", GSON.toJson(o).getBytes(StandardCharsets.UTF_8));
    }

    // ---- JSON field readers: an absent key and an explicit null both read as null ----

    static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    static Long lng(JsonObject o, String key) {
        return toLong(str(o, key), key);
    }

    static Integer integer(JsonObject o, String key) {
        Long v = lng(o, key);
        return v == null ? null : v.intValue();
    }

    static Boolean bool(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsBoolean();
    }

    static List<String> strings(JsonObject o, String key) {
        JsonElement e = o.get(key);
        if (e == null || !e.isJsonArray()) {
            return null;
        }
        List<String> list = new ArrayList<>();
        for (JsonElement item : (JsonArray) e) {
            if (!item.isJsonNull()) {
                list.add(item.getAsString());
            }
        }
        return list;
    }

    private static Long toLong(String v, String name) {
        if (v == null || v.isBlank()) {
            return null;
        }
        try {
            return Long.valueOf(v.trim());
        } catch (NumberFormatException e) {
            throw new ApiError(400, "参数错误：" + name);
        }
    }

    // ---- times: the app sends and reads "yyyy-MM-dd HH:mm:ss" in its local time ----

    static String now() {
        return LocalDateTime.now().format(TIME);
    }

    static String format(LocalDateTime t) {
        return t.format(TIME);
    }

    /** Reads "yyyy-MM-dd HH:mm:ss", ISO local or UTC ("...Z") times and plain dates; null when unreadable. */
    static LocalDateTime parseTime(String s, boolean endOfDay) {
        if (s == null || s.isBlank()) {
            return null;
        }
        s = s.trim();
        try {
            if (s.length() == 10) {
                LocalDate d = LocalDate.parse(s);
                return endOfDay ? d.atTime(23, 59, 59) : d.atStartOfDay();
            }
            if (s.endsWith("Z")) {
                return LocalDateTime.ofInstant(Instant.parse(s), ZoneId.systemDefault());
            }
            return LocalDateTime.parse(s.replace(' ', 'T'));
        } catch (DateTimeParseException e) {
            return null;
        }
    }
}
