// Stands in for the app's servers: one HTTP request as the replacement server reads it (query,
// url-encoded form, JSON body, multipart parts).
package amo.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

final class Req {
    static final class Part {
        final String name, fileName, contentType;
        final byte[] bytes;

        Part(String name, String fileName, String contentType, byte[] bytes) {
            this.name = name;
            this.fileName = fileName;
            this.contentType = contentType;
            this.bytes = bytes;
        }
    }

    final HttpExchange ex;
    final String method;
    /** The path without its leading "/" (and with any "api/" or "live/" prefix kept). */
    final String path;
    final byte[] body;
    final Map<String, String> params = new HashMap<>();
    final Map<String, Part> parts = new HashMap<>();
    JsonObject json;

    Req(HttpExchange ex) throws IOException {
        this.ex = ex;
        method = ex.getRequestMethod();
        path = ex.getRequestURI().getRawPath().replaceFirst("^/+", "");
        body = ex.getRequestBody().readAllBytes();
        parseForm(ex.getRequestURI().getRawQuery());
        String type = header("Content-Type");
        if (type == null) type = "";
        if (type.startsWith("application/x-www-form-urlencoded")) {
            parseForm(new String(body, StandardCharsets.UTF_8));
        } else if (type.startsWith("multipart/")) {
            parseMultipart(type);
        } else if (body.length > 0 && (type.contains("json") || type.startsWith("text/"))) {
            try {
                JsonElement e = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
                if (e.isJsonObject()) {
                    json = e.getAsJsonObject();
                    for (Map.Entry<String, JsonElement> en : json.entrySet()) {
                        JsonElement v = en.getValue();
                        params.putIfAbsent(en.getKey(), v.isJsonPrimitive() ? v.getAsString() : v.toString());
                    }
                }
            } catch (RuntimeException notJson) {
                // a plain body: handlers read it as text
            }
        }
    }

    String header(String name) {
        return ex.getRequestHeaders().getFirst(name);
    }

    String param(String name) {
        return params.get(name);
    }

    String param(String name, String def) {
        String v = params.get(name);
        return v == null || v.isEmpty() ? def : v;
    }

    long num(String name, long def) {
        try {
            return Long.parseLong(params.get(name).trim());
        } catch (RuntimeException e) {
            return def;
        }
    }

    String text() {
        return new String(body, StandardCharsets.UTF_8);
    }

    private void parseForm(String raw) {
        if (raw == null || raw.isEmpty()) return;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            params.putIfAbsent(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    private void parseMultipart(String type) {
        int b = type.indexOf("boundary=");
        if (b < 0) return;
        String boundary = type.substring(b + 9).replace("\"", "").split(";")[0].trim();
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            start += 2; // CRLF after the delimiter
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headEnd < 0) break;
            int next = indexOf(body, delim, headEnd + 4);
            if (next < 0) break;
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            byte[] content = java.util.Arrays.copyOfRange(body, headEnd + 4, Math.max(headEnd + 4, next - 2));
            String name = headValue(head, "name"), fileName = headValue(head, "filename"), ctype = null;
            for (String line : head.split("\r\n")) {
                if (line.toLowerCase().startsWith("content-type:")) ctype = line.substring(13).trim();
            }
            if (name != null) {
                parts.put(name, new Part(name, fileName, ctype, content));
                if (fileName == null) params.putIfAbsent(name, new String(content, StandardCharsets.UTF_8));
            }
            pos = next;
        }
    }

    private static String headValue(String head, String key) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("[; ]" + key + "=\"([^\"]*)\"").matcher(head);
        return m.find() ? m.group(1) : null;
    }

    private static int indexOf(byte[] a, byte[] x, int from) {
        outer:
        for (int i = Math.max(0, from); i <= a.length - x.length; i++) {
            for (int j = 0; j < x.length; j++) if (a[i + j] != x[j]) continue outer;
            return i;
        }
        return -1;
    }
}
