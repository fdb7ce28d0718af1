/*
 * Stand-in, not the real service: a plain stand-in for the SDK's ad server (config API, auction
 * API, event tracker, and the URLs an ad names: burl, reward callback, VAST trackers and media).
 * It listens on 127.0.0.1 at a free port, answers the config API with the config it is given, the
 * auction API with the bids it is given for a placement (an empty seat list when none), every
 * tracker event with 204, and any other request with 200 and the file it is given for that path,
 * if any; a status it is given for a path answers that path instead. It records every request it
 * receives, so that a test can read what the SDK sent, and may hold the auction API's answers back
 * until a test releases them. Each request is handled on a thread of its own.
 * pointSdkAtIt() sets the system properties that mobi.renreria.sdk.BuildConfig reads its URLs from.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.Closeable;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.stream.Collectors;

public final class AdServer implements Closeable {
    public static final String CONFIG_PATH = "/api/waterfall";
    public static final String AUCTION_PATH = "/api/auctions";
    public static final String TRACKER_PATH = "/t";

    /** One request as the server received it. */
    public static final class Request {
        public final String method;
        public final String path;
        public final String query;
        public final String body;

        Request(String method, String path, String query, String body) {
            this.method = method;
            this.path = path;
            this.query = query;
            this.body = body;
        }

        @Override
        public String toString() {
            return method + " " + path + (query == null ? "" : "?" + query) + " " + body;
        }
    }

    private final HttpServer server;
    private final List<Request> requests = new ArrayList<>();
    private final Map<String, String> bids = new ConcurrentHashMap<>();
    private final Map<String, byte[]> files = new ConcurrentHashMap<>();
    private final Map<String, Integer> statuses = new ConcurrentHashMap<>();
    private volatile String config;
    private volatile CountDownLatch auctionHold;

    private AdServer(HttpServer server) {
        this.server = server;
        server.createContext("/", this::handle);
        server.setExecutor(Executors.newCachedThreadPool(task -> {
            Thread thread = new Thread(task, "ad-server");
            thread.setDaemon(true);
            return thread;
        }));
        server.start();
    }

    /** Starts a server on a free port of 127.0.0.1. */
    public static AdServer start() throws IOException {
        return new AdServer(HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0));
    }

    /** The absolute URL of a path on this server. */
    public String url(String path) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + path;
    }

    /** Points the SDK's config, auction and tracker URLs at this server. */
    public AdServer pointSdkAtIt() {
        System.setProperty("renreria.configApiUrl", url(CONFIG_PATH));
        System.setProperty("renreria.auctionApiUrl", url(AUCTION_PATH));
        System.setProperty("renreria.dcrApiUrl", url(TRACKER_PATH));
        return this;
    }

    /** The config the config API answers with; without one it answers 500. */
    public AdServer setConfig(String json) {
        config = json;
        return this;
    }

    /** The bid response the auction API answers with for the placement named in imp[0].tagid. */
    public AdServer setBids(String placementName, String bidResponseJson) {
        bids.put(placementName, bidResponseJson);
        return this;
    }

    /** The file any other request for this path is answered with. */
    public AdServer setFile(String path, byte[] body) {
        files.put(path, body);
        return this;
    }

    /** The status, with no body, that every later request for this path is answered with. */
    public AdServer setStatus(String path, int status) {
        statuses.put(path, status);
        return this;
    }

    /** Holds every auction answer back, its request recorded on arrival, until releaseAuctions(). */
    public AdServer holdAuctions() {
        auctionHold = new CountDownLatch(1);
        return this;
    }

    /** Sends the auction answers held back, and answers later auctions at once. */
    public AdServer releaseAuctions() {
        CountDownLatch hold = auctionHold;
        auctionHold = null;
        if (hold != null) {
            hold.countDown();
        }
        return this;
    }

    /** Every request received so far, oldest first. */
    public synchronized List<Request> requests() {
        return new ArrayList<>(requests);
    }

    /** The requests received so far whose path starts with the prefix. */
    public List<Request> requests(String pathPrefix) {
        return requests().stream().filter(r -> r.path.startsWith(pathPrefix)).collect(Collectors.toList());
    }

    private void handle(HttpExchange exchange) throws IOException {
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        String path = exchange.getRequestURI().getPath();
        synchronized (this) {
            requests.add(new Request(exchange.getRequestMethod(), path, exchange.getRequestURI().getRawQuery(), body));
        }
        Integer status = statuses.get(path);
        if (status != null) {
            respond(exchange, status, null);
        } else if (path.equals(CONFIG_PATH)) {
            String answer = config;
            if (answer == null) {
                respond(exchange, 500, new byte[0]);
            } else {
                respond(exchange, 200, answer.getBytes(StandardCharsets.UTF_8));
            }
        } else if (path.equals(AUCTION_PATH)) {
            CountDownLatch hold = auctionHold;
            if (hold != null) {
                try {
                    hold.await();
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
            }
            respond(exchange, 200, auction(body).getBytes(StandardCharsets.UTF_8));
        } else if (path.startsWith(TRACKER_PATH + "/")) {
            respond(exchange, 204, null);
        } else {
            byte[] file = files.get(path);
            respond(exchange, 200, file == null ? new byte[0] : file);
        }
    }

    private String auction(String body) {
        JsonObject request = JsonParser.parseString(body).getAsJsonObject();
        JsonArray imps = request.getAsJsonArray("imp");
        String placement = imps == null || imps.isEmpty() ? null
                : imps.get(0).getAsJsonObject().get("tagid").getAsString();
        String answer = placement == null ? null : bids.get(placement);
        if (answer != null) {
            return answer;
        }
        JsonObject noBid = new JsonObject();
        noBid.add("id", request.get("id"));
        noBid.add("seatbid", new JsonArray());
        return noBid.toString();
    }

    private static void respond(HttpExchange exchange, int status, byte[] body) throws IOException {
        exchange.getResponseHeaders().add("Content-Type",
                exchange.getRequestURI().getPath().startsWith("/api/") ? "application/json" : "application/octet-stream");
        exchange.sendResponseHeaders(status, body == null ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            if (body != null) {
                out.write(body);
            }
        }
    }

    @Override
    public void close() {
        server.stop(0);
    }
}
