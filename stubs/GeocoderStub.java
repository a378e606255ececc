/*
 * Stand-in for the two outside geocoders the location search asks (PositionStack and LocationIQ),
 * for runs and tests on this machine. It answers their forward-search requests in the shape the
 * app's DTOs read, by searching the place list places.csv beside this file (name contains the
 * query, any case). Start: java stubs/GeocoderStub.java [port]  (0 or none = a free port); it
 * listens on 127.0.0.1 and prints "port N". Point the app at it with the system properties
 * positionstack.url and locationiq.url = http://127.0.0.1:N
 *   GET /v1/forward?access_key=K&query=Q  -> {"data":[{latitude,longitude,name,region,country,label}]}
 *   GET /v1/search?key=K&q=Q&format=json  -> [{place_id,lat,lon,display_name,address{...}}],
 *                                            404 {"error":"Unable to geocode"} when nothing matches
 * A missing key gives 401, an empty query 422 (PositionStack) or 400 (LocationIQ).
 */
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class GeocoderStub {
    record Place(int index, String name, String region, String country, double lat, double lon) {}

    static final List<Place> PLACES = new ArrayList<>();

    public static void main(String[] args) throws IOException {
        Path csv = Path.of(System.getProperty("stubs.dir", "stubs"), "places.csv");
        for (String line : Files.readAllLines(csv)) {
            if (line.isBlank() || line.startsWith("#")) continue;
            String[] f = line.split(",");
            PLACES.add(new Place(PLACES.size() + 1, f[0], f[1], f[2], Double.parseDouble(f[3]), Double.parseDouble(f[4])));
        }
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 0;
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/v1/forward", ex -> positionStack(ex));
        server.createContext("/v1/search", ex -> locationIq(ex));
        server.start();
        System.out.println("port " + server.getAddress().getPort());
    }

    static void positionStack(HttpExchange ex) throws IOException {
        Map<String, String> q = query(ex);
        // Any non-empty access_key is accepted here, whereas PositionStack checks the key and
        // refuses one it does not know.
        if (q.getOrDefault("access_key", "").isEmpty()) { send(ex, 401, "{\"error\":{\"code\":\"missing_access_key\"}}"); return; }
        String text = q.getOrDefault("query", "").trim();
        if (text.isEmpty()) { send(ex, 422, "{\"error\":{\"code\":\"validation_error\"}}"); return; }
        StringBuilder sb = new StringBuilder("{\"data\":[");
        for (Place p : matches(text)) {
            if (sb.charAt(sb.length() - 1) == '}') sb.append(',');
            sb.append(String.format(Locale.US,
                "{\"latitude\":%.4f,\"longitude\":%.4f,\"type\":\"locality\",\"name\":%s,\"region\":%s,\"country\":%s,\"label\":%s}",
                p.lat, p.lon, str(p.name), str(p.region), str(p.country), str(p.name + ", " + p.region + ", " + p.country)));
        }
        send(ex, 200, sb.append("]}").toString());
    }

    static void locationIq(HttpExchange ex) throws IOException {
        Map<String, String> q = query(ex);
        // Likewise any non-empty key passes here, whereas LocationIQ rejects keys it does not
        // know.
        if (q.getOrDefault("key", "").isEmpty()) { send(ex, 401, "{\"error\":\"Invalid key\"}"); return; }
        String text = q.getOrDefault("q", "").trim();
        if (text.isEmpty()) { send(ex, 400, "{\"error\":\"Missing q\"}"); return; }
        List<Place> found = matches(text);
        if (found.isEmpty()) { send(ex, 404, "{\"error\":\"Unable to geocode\"}"); return; }
        StringBuilder sb = new StringBuilder("[");
        for (Place p : found) {
            if (sb.length() > 1) sb.append(',');
            sb.append(String.format(Locale.US,
                "{\"place_id\":\"%d\",\"lat\":\"%.4f\",\"lon\":\"%.4f\",\"display_name\":%s,\"address\":{\"name\":%s,\"state\":%s,\"country\":%s}}",
                1000 + p.index, p.lat, p.lon, str(p.name + ", " + p.region + ", " + p.country), str(p.name), str(p.region), str(p.country)));
        }
        send(ex, 200, sb.append("]").toString());
    }

    /**
     * A place matches only when its name column in places.csv contains the query, ignoring case,
     * and results come in file order. The real geocoders search addresses and places worldwide and
     * rank what they find.
     */
    static List<Place> matches(String text) {
        String needle = text.toLowerCase(Locale.ROOT);
        List<Place> out = new ArrayList<>();
        for (Place p : PLACES) if (p.name.toLowerCase(Locale.ROOT).contains(needle)) out.add(p);
        return out;
    }

    static Map<String, String> query(HttpExchange ex) {
        Map<String, String> m = new HashMap<>();
        String raw = ex.getRequestURI().getRawQuery();
        if (raw == null) return m;
        for (String kv : raw.split("&")) {
            int i = kv.indexOf('=');
            if (i > 0) m.put(kv.substring(0, i), URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8));
        }
        return m;
    }

    static String str(String s) {
        return "\"" + s.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }

    static void send(HttpExchange ex, int code, String body) throws IOException {
        byte[] b = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json");
        ex.sendResponseHeaders(code, b.length);
        ex.getResponseBody().write(b);
        ex.close();
    }
}
