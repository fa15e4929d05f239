/*
 * Stands in for the app's REST API (RestConstants.BASE_API), which can't be had here. It answers the
 * endpoints of data/remote/RemoteApi.kt from the records in stubs/api/data/records.json, and serves
 * the photos and KML files in stubs/api/data/files/. It listens on the loopback address only.
 */
package com.alsavo.tourism.stub;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.OffsetDateTime;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * start binds an HttpServer to the loopback address and routes every exchange through one context
 * to handle, which always closes it afterwards; handle picks list, feedback or file by method and
 * path. list filters the records of LISTS by updated_at, sorts them, slices pages of pageSize, and
 * builds links.next with updated_at_from kept and page plus one. It also replaces each "{base}" in
 * the reply with baseUrl. Accepted feedback goes into a copy-on-write list that feedbacks() copies
 * out, so tests can read it while requests arrive.
 */
public class ApiServer {

    /** Endpoint path (relative to the base URL) to its key in records.json. */
    private static final Map<String, String> LISTS = new HashMap<>();

    static {
        LISTS.put("api/place-categories", "place_categories");
        LISTS.put("api/places", "places");
        LISTS.put("api/path-categories", "path_categories");
        LISTS.put("api/paths", "paths");
        LISTS.put("api/path-place", "path_places");
        LISTS.put("api/files", "files");
    }

    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    private final HttpServer server;
    private final File filesDir;
    private final JsonObject records;
    private final String baseUrl;
    private final List<Map<String, String>> feedbacks = new CopyOnWriteArrayList<>();
    private volatile int pageSize = 20;

    private ApiServer(HttpServer server, File dataDir) throws IOException {
        this.server = server;
        this.filesDir = new File(dataDir, "files").getCanonicalFile();
        byte[] json = Files.readAllBytes(new File(dataDir, "records.json").toPath());
        this.records = GSON.fromJson(new String(json, StandardCharsets.UTF_8), JsonObject.class);
        InetAddress address = server.getAddress().getAddress();
        String host = address.getHostAddress();
        this.baseUrl = "http://" + (address instanceof Inet6Address ? "[" + host + "]" : host) + ":"
                + server.getAddress().getPort() + "/";
    }

    /** Starts the server on the loopback address; port 0 takes any free port. */
    public static ApiServer start(int port) throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        final ApiServer api = new ApiServer(http, dataDir());
        http.createContext("/", exchange -> {
            try {
                api.handle(exchange);
            } finally {
                exchange.close();
            }
        });
        http.start();
        return api;
    }

    /** The data folder: -Dtourism.api.data, else stubs/api/data under the working folder or one of its parents. */
    private static File dataDir() {
        String property = System.getProperty("tourism.api.data");
        if (property != null) return new File(property);
        for (File dir = new File("").getAbsoluteFile(); dir != null; dir = dir.getParentFile()) {
            File data = new File(dir, "stubs/api/data");
            if (new File(data, "records.json").isFile()) return data;
        }
        throw new IllegalStateException("stubs/api/data not found; set -Dtourism.api.data");
    }

    public String baseUrl() {
        return baseUrl;
    }

    public void stop() {
        server.stop(0);
    }

    public void setPageSize(int n) {
        pageSize = n;
    }

    /** The fields of every feedback that POST api/feedbacks accepted, oldest first. */
    public List<Map<String, String>> feedbacks() {
        return new ArrayList<>(feedbacks);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().replaceFirst("^/+", "");
        String method = exchange.getRequestMethod();
        if (method.equals("GET") && LISTS.containsKey(path)) {
            list(exchange, path);
        } else if (method.equals("POST") && path.equals("api/feedbacks")) {
            feedback(exchange);
        } else if (method.equals("GET") && path.startsWith("files/")) {
            file(exchange, path.substring("files/".length()));
        } else {
            sendJson(exchange, 404, "{\"message\":\"Not Found\"}");
        }
    }

    /** One page of the records changed strictly after updated_at_from, oldest change first. */
    private void list(HttpExchange exchange, String path) throws IOException {
        Map<String, String> query = parseForm(exchange.getRequestURI().getRawQuery());
        String from = query.get("updated_at_from");
        if (from != null && from.trim().isEmpty()) from = null;
        OffsetDateTime since;
        int page;
        try {
            // A '+' of the offset sent unencoded arrives as a space after form decoding.
            since = from == null ? null : OffsetDateTime.parse(from.trim().replace(' ', '+'));
            page = query.containsKey("page") ? Math.max(1, Integer.parseInt(query.get("page"))) : 1;
        } catch (DateTimeParseException | NumberFormatException e) {
            sendJson(exchange, 422, "{\"message\":\"updated_at_from must be ISO-8601 with an offset, page a number.\"}");
            return;
        }
        List<JsonObject> matching = new ArrayList<>();
        for (JsonElement record : records.getAsJsonArray(LISTS.get(path))) {
            JsonObject object = record.getAsJsonObject();
            if (since == null || updatedAt(object).isAfter(since)) matching.add(object);
        }
        // List.sort is stable, so records with equal updated_at keep their order in the data file.
        matching.sort(Comparator.comparing(o -> updatedAt(o).toInstant()));
        int size = pageSize;
        int start = Math.min((page - 1) * size, matching.size());
        int end = Math.min(start + size, matching.size());
        JsonArray data = new JsonArray();
        for (JsonObject object : matching.subList(start, end)) data.add(object);
        String next = end < matching.size()
                ? baseUrl + path + "?" + (from == null ? "" : "updated_at_from=" + encode(from) + "&") + "page=" + (page + 1)
                : null;
        JsonObject links = new JsonObject();
        links.addProperty("next", next);
        JsonObject body = new JsonObject();
        body.add("data", data);
        body.add("links", links);
        sendJson(exchange, 200, GSON.toJson(body).replace("{base}", baseUrl));
    }

    private static OffsetDateTime updatedAt(JsonObject record) {
        return OffsetDateTime.parse(record.get("updated_at").getAsString());
    }

    private void feedback(HttpExchange exchange) throws IOException {
        Map<String, String> form = parseForm(new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8));
        String message = form.get("message");
        if (message == null || message.trim().isEmpty()) {
            sendJson(exchange, 422, "{\"message\":\"The given data was invalid.\","
                    + "\"errors\":{\"message\":[\"The message field is required.\"]}}");
            return;
        }
        Map<String, String> fields = new LinkedHashMap<>();
        for (String key : new String[]{"type", "reply_to", "message"}) fields.put(key, form.get(key));
        feedbacks.add(Collections.unmodifiableMap(fields));
        exchange.sendResponseHeaders(201, -1);
    }

    /** Serves a file that lies directly in the files folder; any other name is not found. */
    private void file(HttpExchange exchange, String name) throws IOException {
        File file = new File(filesDir, name).getCanonicalFile();
        if (!filesDir.equals(file.getParentFile()) || !file.isFile()) {
            sendJson(exchange, 404, "{\"message\":\"Not Found\"}");
            return;
        }
        String lower = name.toLowerCase();
        String type = lower.endsWith(".png") ? "image/png"
                : lower.endsWith(".jpg") || lower.endsWith(".jpeg") ? "image/jpeg"
                : lower.endsWith(".kml") ? "application/vnd.google-earth.kml+xml"
                : "application/octet-stream";
        send(exchange, 200, type, Files.readAllBytes(file.toPath()));
    }

    private static void sendJson(HttpExchange exchange, int status, String json) throws IOException {
        send(exchange, status, "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }

    private static Map<String, String> parseForm(String raw) throws UnsupportedEncodingException {
        Map<String, String> result = new HashMap<>();
        if (raw == null || raw.isEmpty()) return result;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            result.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
        return result;
    }

    private static String encode(String value) throws UnsupportedEncodingException {
        return URLEncoder.encode(value, "UTF-8");
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) != -1; ) out.write(buffer, 0, n);
        return out.toByteArray();
    }

    /** Runs the server standalone: args[0] is the port (default 8080), args[1] an optional page size. */
    public static void main(String[] args) throws IOException {
        ApiServer api = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        if (args.length > 1) api.setPageSize(Integer.parseInt(args[1]));
        System.out.println(api.baseUrl());
    }
}
