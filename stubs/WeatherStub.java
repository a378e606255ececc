/*
 * Stand-in for the outside weather API (forecast) and the sunrise-sunset API, for runs and tests
 * on this machine. Every value is computed from the request: the place (latitude, longitude), the
 * date and the hour - temperatures from latitude, season and time of day, the condition from a
 * hash of place and day, sunrise and sunset from the sun's declination. The place name is the
 * nearest entry of places.csv beside this file. Times are UTC (tz_id "UTC").
 * Start: java stubs/WeatherStub.java [port]  (0 or none = a free port); it listens on 127.0.0.1
 * and prints "port N". Point the app at it with the system properties
 * weatherapi.url and sunrise.url = http://127.0.0.1:N/
 *   GET /v1/forecast.json?key=K&q=LAT,LON&days=N  -> {location, current, forecast{forecastday[]}}
 *   GET /json?lat=LAT&lng=LON&formatted=1         -> {"results":{"sunrise":"7:27:02 AM",...},"status":"OK"}
 * A missing key gives 401, a q that is not "lat,lon" 400.
 */
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class WeatherStub {
    static final List<String[]> PLACES = new ArrayList<>();
    static final int[] CODES = {1000, 1003, 1006, 1009, 1030, 1063, 1183, 1195, 1087};
    static final String[] TEXTS = {"Sunny", "Partly cloudy", "Cloudy", "Overcast", "Mist", "Patchy rain possible", "Light rain", "Heavy rain", "Thundery outbreaks possible"};

    public static void main(String[] args) throws IOException {
        for (String line : Files.readAllLines(Path.of(System.getProperty("stubs.dir", "stubs"), "places.csv")))
            if (!line.isBlank() && !line.startsWith("#")) PLACES.add(line.split(","));
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 0;
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/v1/forecast.json", WeatherStub::forecast);
        server.createContext("/json", WeatherStub::sunrise);
        server.start();
        System.out.println("port " + server.getAddress().getPort());
    }

    static void forecast(HttpExchange ex) throws IOException {
        Map<String, String> q = query(ex);
        // Any non-empty key is accepted here, whereas WeatherAPI checks the key and refuses one it
        // does not know.
        if (q.getOrDefault("key", "").isEmpty()) { send(ex, 401, "{\"error\":{\"code\":2006,\"message\":\"API key is invalid.\"}}"); return; }
        double lat, lon;
        try {
            // Only a "lat,lon" pair is understood here, and every other form gets 400.
            // WeatherAPI's q also takes place names, postcodes and other forms.
            String[] ll = q.getOrDefault("q", "").split(",");
            lat = Double.parseDouble(ll[0].trim());
            lon = Double.parseDouble(ll[1].trim());
        } catch (RuntimeException e) { send(ex, 400, "{\"error\":{\"code\":1006,\"message\":\"No matching location found.\"}}"); return; }
        int days = Math.max(1, Math.min(14, Integer.parseInt(q.getOrDefault("days", "1"))));
        long now = Instant.now().getEpochSecond();
        String[] place = nearest(lat, lon);
        StringBuilder sb = new StringBuilder();
        // localtime and tz_id are always UTC here, whereas WeatherAPI gives the place's own time
        // zone.
        sb.append(String.format(Locale.US, "{\"location\":{\"name\":%s,\"region\":%s,\"country\":%s,\"lat\":%.2f,\"lon\":%.2f,\"tz_id\":\"UTC\",\"localtime_epoch\":%d,\"localtime\":\"%s\"},",
            str(place[0]), str(place[1]), str(place[2]), lat, lon, now, fmt(now, "yyyy-MM-dd H:mm")));
        long updated = now - now % 900;
        int code = code(lat, lon, updated / 86400);
        sb.append("\"current\":{").append(String.format(Locale.US, "\"last_updated_epoch\":%d,\"last_updated\":\"%s\",", updated, fmt(updated, "yyyy-MM-dd HH:mm")))
          .append(hourFields(lat, lon, updated, code)).append("},");
        sb.append("\"forecast\":{\"forecastday\":[");
        long day0 = now - now % 86400;
        for (int d = 0; d < days; d++) {
            long date = day0 + d * 86400L;
            int dayCode = code(lat, lon, date / 86400);
            double max = -99, min = 99, sum = 0, rain = 0;
            StringBuilder hours = new StringBuilder();
            for (int h = 0; h < 24; h++) {
                long t = date + h * 3600L;
                double c = temp(lat, lon, t);
                max = Math.max(max, c); min = Math.min(min, c); sum += c; rain += precip(dayCode, c);
                if (h > 0) hours.append(',');
                hours.append(String.format(Locale.US, "{\"time_epoch\":%d,\"time\":\"%s\",", t, fmt(t, "yyyy-MM-dd HH:mm")))
                     .append(hourFields(lat, lon, t, dayCode)).append('}');
            }
            double[] sun = sunTimes(lat, lon, LocalDate.ofEpochDay(date / 86400));
            boolean snow = rain > 0 && min < 0;
            sb.append(d > 0 ? "," : "").append(String.format(Locale.US,
                "{\"date\":\"%s\",\"date_epoch\":%d,\"day\":{\"maxtemp_c\":%.1f,\"maxtemp_f\":%.1f,\"mintemp_c\":%.1f,\"mintemp_f\":%.1f,\"avgtemp_c\":%.1f,\"avgtemp_f\":%.1f,"
                    + "\"totalprecip_mm\":%.1f,\"totalprecip_in\":%.2f,\"totalsnow_cm\":%.1f,\"daily_will_it_rain\":%d,\"daily_chance_of_rain\":%d,\"daily_will_it_snow\":%d,\"daily_chance_of_snow\":%d,"
                    + "\"condition\":{\"text\":%s,\"icon\":\"//cdn.weatherapi.com/weather/64x64/day/%d.png\",\"code\":%d}},"
                    + "\"astro\":{\"sunrise\":\"%s\",\"sunset\":\"%s\"},\"hour\":[%s]}",
                fmt(date, "yyyy-MM-dd"), date, max, f(max), min, f(min), sum / 24, f(sum / 24),
                rain, rain / 25.4, snow ? rain : 0, rain > 0 && !snow ? 1 : 0, rain > 0 && !snow ? 80 : 0, snow ? 1 : 0, snow ? 80 : 0,
                str(text(dayCode)), dayCode, dayCode, clock(sun[0], "hh:mm a"), clock(sun[1], "hh:mm a"), hours));
        }
        send(ex, 200, sb.append("]}}").toString());
    }

    static void sunrise(HttpExchange ex) throws IOException {
        Map<String, String> q = query(ex);
        double lat, lon;
        try {
            lat = Double.parseDouble(q.get("lat"));
            lon = Double.parseDouble(q.get("lng"));
        } catch (RuntimeException e) { send(ex, 400, "{\"results\":\"\",\"status\":\"INVALID_REQUEST\"}"); return; }
        LocalDate date = q.containsKey("date") && !q.get("date").equals("today") ? LocalDate.parse(q.get("date")) : LocalDate.now(ZoneOffset.UTC);
        double[] sun = sunTimes(lat, lon, date);
        double noon = (sun[0] + sun[1]) / 2, length = sun[1] - sun[0];
        // The formatted and tzid parameters are ignored here: sunrise, sunset and solar noon
        // always come as 12-hour UTC text, and no twilight fields are sent. The sunrise-sunset API
        // gives ISO 8601 times and day_length in seconds for formatted=0, shifts times to a given
        // tzid, and also returns twilight times.
        send(ex, 200, String.format(Locale.US,
            "{\"results\":{\"sunrise\":\"%s\",\"sunset\":\"%s\",\"solar_noon\":\"%s\",\"day_length\":\"%s\"},\"status\":\"OK\",\"tzid\":\"UTC\"}",
            clock(sun[0], "h:mm:ss a"), clock(sun[1], "h:mm:ss a"), clock(noon, "h:mm:ss a"), clock(length, "HH:mm:ss")));
    }

    /** Temperature (C) at a place and instant: colder towards the poles, a season, a daily swing. */
    static double temp(double lat, double lon, long epoch) {
        ZonedDateTime t = Instant.ofEpochSecond(epoch).atZone(ZoneOffset.UTC);
        double season = Math.cos(2 * Math.PI * (t.getDayOfYear() - 200) / 365.0) * Math.signum(lat) * Math.min(1, Math.abs(lat) / 45) * 10;
        double solarHour = t.getHour() + t.getMinute() / 60.0 + lon / 15;
        return Math.round((27 - 0.4 * Math.abs(lat) + season + 5 * Math.sin(2 * Math.PI * (solarHour - 9) / 24)) * 10) / 10.0;
    }

    static String hourFields(double lat, double lon, long epoch, int code) {
        double c = temp(lat, lon, epoch), p = precip(code, c);
        double[] sun = sunTimes(lat, lon, LocalDate.ofEpochDay(epoch / 86400));
        double hour = (epoch % 86400) / 3600.0;
        boolean day = sun[1] - sun[0] >= 24 || (sun[1] > sun[0] ? hour >= sun[0] && hour < sun[1] : hour >= sun[0] || hour < sun[1]);
        double feels = c - 0.1 * Math.abs(code % 7);
        boolean snow = p > 0 && c < 0;
        return String.format(Locale.US,
            "\"temp_c\":%.1f,\"temp_f\":%.1f,\"is_day\":%d,\"condition\":{\"text\":%s,\"icon\":\"//cdn.weatherapi.com/weather/64x64/%s/%d.png\",\"code\":%d},"
                + "\"precip_mm\":%.1f,\"precip_in\":%.2f,\"cloud\":%d,\"feelslike_c\":%.1f,\"feelslike_f\":%.1f,"
                + "\"will_it_rain\":%d,\"chance_of_rain\":%d,\"will_it_snow\":%d,\"chance_of_snow\":%d",
            c, f(c), day ? 1 : 0, str(text(code)), day ? "day" : "night", code, code,
            p, p / 25.4, code == 1000 ? 0 : code == 1003 ? 40 : 90, feels, f(feels),
            p > 0 && !snow ? 1 : 0, p > 0 && !snow ? 80 : 0, snow ? 1 : 0, snow ? 80 : 0);
    }

    static int code(double lat, double lon, long day) {
        long h = Math.round(lat * 10) * 31 + Math.round(lon * 10) * 17 + day * 7;
        return CODES[(int) Math.floorMod(h, CODES.length)];
    }

    static String text(int code) {
        for (int i = 0; i < CODES.length; i++) if (CODES[i] == code) return TEXTS[i];
        return "";
    }

    static double precip(int code, double c) {
        return code == 1195 ? 1.2 : code == 1183 || code == 1087 ? 0.4 : code == 1063 ? 0.1 : 0;
    }

    static double f(double c) { return Math.round((c * 9 / 5 + 32) * 10) / 10.0; }

    /** Sunrise and sunset as UTC hours of the date; a polar day gives 0 and 24, a polar night 12 and 12. */
    static double[] sunTimes(double lat, double lon, LocalDate date) {
        int n = date.getDayOfYear();
        double decl = Math.toRadians(23.44) * Math.sin(2 * Math.PI * (284 + n) / 365.0);
        double b = 2 * Math.PI * (n - 81) / 364.0;
        double eot = 9.87 * Math.sin(2 * b) - 7.53 * Math.cos(b) - 1.5 * Math.sin(b);
        double noon = 12 - lon / 15 - eot / 60;
        double cosH = (Math.sin(Math.toRadians(-0.833)) - Math.sin(Math.toRadians(lat)) * Math.sin(decl)) / (Math.cos(Math.toRadians(lat)) * Math.cos(decl));
        if (cosH <= -1) return new double[] {0, 24};
        if (cosH >= 1) return new double[] {12, 12};
        double h = Math.toDegrees(Math.acos(cosH)) / 15;
        return new double[] {Math.floorMod(Math.round((noon - h) * 3600), 86400) / 3600.0, Math.floorMod(Math.round((noon + h) * 3600), 86400) / 3600.0};
    }

    static String clock(double hours, String pattern) {
        long s = Math.round(hours * 3600);
        return s >= 86400 ? (pattern.startsWith("HH") ? "24:00:00" : "12:00:00 AM") : fmt(s, pattern);
    }

    static String fmt(long epoch, String pattern) {
        return DateTimeFormatter.ofPattern(pattern, Locale.US).format(Instant.ofEpochSecond(epoch).atZone(ZoneOffset.UTC));
    }

    static String[] nearest(double lat, double lon) {
        String[] best = null;
        double bestD = 0.5;
        for (String[] p : PLACES) {
            double d = Math.hypot(Double.parseDouble(p[3]) - lat, Double.parseDouble(p[4]) - lon);
            if (d < bestD) { bestD = d; best = p; }
        }
        return best != null ? best : new String[] {String.format(Locale.US, "%.2f,%.2f", lat, lon), "", ""};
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

    static String str(String s) { return "\"" + s.replace("\\", "\\\\").replace("\"", "\\\"") + "\""; }

    static void send(HttpExchange ex, int code, String body) throws IOException {
        byte[] b = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json");
        ex.sendResponseHeaders(code, b.length);
        ex.getResponseBody().write(b);
        ex.close();
    }
}
