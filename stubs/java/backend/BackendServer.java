// Stand-in for the app's backend HTTP API and for the Kakao Local address API (dapi.kakao.com), which can't be reached
// from here: a JDK HTTP server on the loopback address. It keeps devices, accounts, their login state and the shops in
// memory, seeded from backend/seed.json, and answers each endpoint from the request and that state.
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class BackendServer {
    /** One endpoint: reads the request and the server's state, returns the reply. IllegalArgumentException answers 400. */
    public interface Endpoint {
        JSONObject handle(Request request) throws Exception;
    }

    /** One request: its query parameters, the device that sent it (DeviceId header) and the host it was sent to. */
    public static final class Request {
        public final Map<String, String> params = new LinkedHashMap<>();
        public final String deviceId;
        public final String host;

        Request(HttpExchange exchange) {
            String query = exchange.getRequestURI().getRawQuery();
            for (String pair : query == null ? new String[0] : query.split("&")) {
                String[] keyValue = pair.split("=", 2);
                params.put(decode(keyValue[0]), keyValue.length > 1 ? decode(keyValue[1]) : "");
            }
            deviceId = String.valueOf(exchange.getRequestHeaders().getFirst("DeviceId"));
            host = exchange.getRequestHeaders().getFirst("Host");
        }

        public String get(String key) {
            return params.getOrDefault(key, "");
        }

        private static String decode(String text) {
            return URLDecoder.decode(text, StandardCharsets.UTF_8);
        }
    }

    public final JSONObject seed;
    /** Accounts by UserSeq. */
    public final Map<String, JSONObject> accounts = new LinkedHashMap<>();
    /** Devices by DeviceId: what the device sent and set, and the UserSeq signed in on it. */
    public final Map<String, JSONObject> devices = new HashMap<>();
    /** The last code or password "sent" by SMS or e-mail, by phone number or address. */
    public final Map<String, String> outbox = new HashMap<>();
    private final Map<String, Endpoint> endpoints = new HashMap<>();
    private final HttpServer server;

    /** A server on the loopback address at this port (0: a free one); start() starts it. */
    public BackendServer(int port) throws Exception {
        seed = new JSONObject(new String(BackendServer.class.getResourceAsStream("/backend/seed.json").readAllBytes(),
                StandardCharsets.UTF_8));
        JSONArray seeded = seed.getJSONArray("Accounts");
        for (int i = 0; i < seeded.length(); i++) {
            accounts.put(seeded.getJSONObject(i).getString("UserSeq"), seeded.getJSONObject(i));
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::serve);
        AppEndpoints.register(this);
        KakaoEndpoints.register(this);
        AccountEndpoints.register(this);
        FortuneEndpoints.register(this);
        ShopEndpoints.register(this);
        ReviewEndpoints.register(this);
        WalletEndpoints.register(this);
        ContentEndpoints.register(this);
        ReservationEndpoints.register(this);
    }

    /** Answers requests whose path ends with /name. */
    public void on(String name, Endpoint endpoint) {
        endpoints.put(name, endpoint);
    }

    /** Serves requests whose path is /name with a handler of its own (pages rather than JSON replies). */
    public void page(String name, HttpHandler handler) {
        server.createContext("/" + name, handler);
    }

    public BackendServer start() {
        server.start();
        return this;
    }

    public void stop() {
        server.stop(0);
    }

    /** The value for the app's hitai.backend setting. */
    public String getBaseUrl() {
        return "http://" + server.getAddress().getAddress().getHostAddress() + ":" + server.getAddress().getPort();
    }

    /** The request's device, recorded on its first request. */
    public JSONObject device(Request request) {
        return devices.computeIfAbsent(request.deviceId, id -> new JSONObject());
    }

    /** The account signed in on the request's device, or null. */
    public JSONObject account(Request request) {
        return accounts.get(device(request).optString("UserSeq"));
    }

    public static JSONObject ok() {
        return new JSONObject(Map.of("resultCode", "success", "message", ""));
    }

    public static JSONObject fail(String message) {
        return new JSONObject(Map.of("resultCode", "fail", "message", String.valueOf(message)));
    }

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Endpoint endpoint = endpoints.get(path.substring(path.lastIndexOf('/') + 1));
        int status = 200;
        JSONObject reply;
        try {
            if (endpoint == null) {
                status = 404;
                reply = fail("No such endpoint: " + path);
            } else {
                reply = endpoint.handle(new Request(exchange));
            }
        } catch (IllegalArgumentException e) {
            status = 400;
            reply = fail(e.getMessage());
        } catch (Exception e) {
            status = 500;
            reply = fail(e.toString());
        }
        byte[] body = reply.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** Starts a server at the port given (default: a free one) and prints the setting that points the app at it. */
    public static void main(String[] args) throws Exception {
        BackendServer backend = new BackendServer(args.length > 0 ? Integer.parseInt(args[0]) : 0).start();
        System.out.println("-Dhitai.backend=" + backend.getBaseUrl());
    }
}
