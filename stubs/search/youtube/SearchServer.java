/*
 * Stand-in for the YouTube Data API v3 search service, which can't be reached here: an HTTP
 * server on localhost, on a free port, for the tests and the launcher. It searches videos.tsv
 * beside this file (id, publishedAt, title) and serves thumb.png as every thumbnail.
 */
package youtube;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import static java.nio.charset.StandardCharsets.UTF_8;

public class SearchServer {

    private static final Path FOLDER = Paths.get("stubs/search/youtube");

    private final HttpServer server;
    private final List<String[]> videos = new ArrayList<>();
    /** Search requests answered so far. */
    public final AtomicInteger searches = new AtomicInteger();

    public SearchServer() throws IOException {
        for (String line : Files.readAllLines(FOLDER.resolve("videos.tsv"), UTF_8)) {
            videos.add(line.split("\t"));
        }
        // Results come newest first whatever order the request names; the real search service
        // honours its order parameter, which defaults to relevance.
        videos.sort((a, b) -> b[1].compareTo(a[1]));
        byte[] thumb = Files.readAllBytes(FOLDER.resolve("thumb.png"));
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/youtube/v3/search", this::search);
        server.createContext("/thumb/", exchange -> send(exchange, 200, "image/png", thumb));
        server.start();
    }

    /** The search endpoint, for GlobalApp.SEARCH_URL. */
    public String searchUrl() {
        return base() + "/youtube/v3/search";
    }

    public void stop() {
        server.stop(0);
    }

    private String base() {
        return "http://localhost:" + server.getAddress().getPort();
    }

    private void search(HttpExchange exchange) throws IOException {
        searches.incrementAndGet();
        Map<String, String> query = new HashMap<>();
        for (String pair : exchange.getRequestURI().getRawQuery().split("&")) {
            String[] nameValue = pair.split("=", 2);
            query.put(nameValue[0], URLDecoder.decode(nameValue.length > 1 ? nameValue[1] : "", UTF_8));
        }
        Gson gson = new Gson();
        if (query.getOrDefault("key", "").isEmpty()) {
            Map<String, Object> error = Map.of("code", 400, "message", "The request is missing a valid API key.");
            send(exchange, 400, "application/json", gson.toJson(Map.of("error", error)).getBytes(UTF_8));
            return;
        }

        List<String[]> matches = new ArrayList<>();
        for (String[] video : videos) {
            if (holdsEveryWord(video[2], query.getOrDefault("q", ""))) {
                matches.add(video);
            }
        }
        // A missing maxResults throws here, while the real service defaults it to 5.
        int size = Integer.parseInt(query.get("maxResults"));
        String token = query.getOrDefault("pageToken", "");
        // Page tokens are plain page numbers here, whereas the real service hands out opaque token
        // strings.
        int page = token.isEmpty() ? 1 : Integer.parseInt(token);
        int from = Math.min((page - 1) * size, matches.size());
        int to = Math.min(page * size, matches.size());

        List<Object> items = new ArrayList<>();
        for (String[] video : matches.subList(from, to)) {
            String thumbs = base() + "/thumb/" + video[0];
            Map<String, Object> thumbnails = Map.of(
                    "medium", Map.of("url", thumbs + "/mqdefault.png"),
                    "high", Map.of("url", thumbs + "/hqdefault.png"));
            items.add(Map.of("id", Map.of("kind", "youtube#video", "videoId", video[0]),
                    "snippet", Map.of("publishedAt", video[1], "title", video[2], "thumbnails", thumbnails)));
        }
        Map<String, Object> body = new LinkedHashMap<>();
        if (to < matches.size()) {
            body.put("nextPageToken", String.valueOf(page + 1));
        }
        if (page > 1) {
            body.put("prevPageToken", String.valueOf(page - 1));
        }
        body.put("pageInfo", Map.of("totalResults", matches.size(), "resultsPerPage", size));
        body.put("items", items);
        send(exchange, 200, "application/json", gson.toJson(body).getBytes(UTF_8));
    }

    private static boolean holdsEveryWord(String title, String q) {
        String lower = title.toLowerCase(Locale.ROOT);
        for (String word : q.toLowerCase(Locale.ROOT).trim().split("\\s+")) {
            if (!lower.contains(word)) {
                return false;
            }
        }
        return true;
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
