// Stand-in for the outside weather service (not reachable here): a small local HTTP server that
// answers GET /weather?lat=<degrees>&lon=<degrees> with a JSON reading worked out from the
// coordinates. Start: java -cp target/classes weather.WeatherServer [port] (default 8642).
package weather;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public final class WeatherServer {
    /**
     * The port the app's weather_url setting points at.
     */
    public static final int DEFAULT_PORT = 8642;

    public static HttpServer start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/weather", WeatherServer::answer);
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        start(port);
        System.out.println("Weather stand-in listening on http://127.0.0.1:" + port + "/weather");
    }

    static void answer(HttpExchange exchange) throws IOException {
        Map<String, String> query = new HashMap<>();
        String rawQuery = exchange.getRequestURI().getRawQuery();
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    query.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
                }
            }
        }
        int status;
        String body;
        try {
            body = reading(Double.parseDouble(query.get("lat")), Double.parseDouble(query.get("lon")));
            status = 200;
        } catch (RuntimeException e) {
            body = "{\"error\":\"lat and lon must be numbers\"}";
            status = 400;
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /**
     * Warm and hazy near the equator, cold and clear toward the poles; longitude moves the
     * visibility by up to a kilometre either way.
     */
    static String reading(double lat, double lon) {
        double temperature = Math.round((30 - 0.6 * Math.abs(lat)) * 10) / 10.0;
        long visibility = Math.round(2000 + 14000 * Math.abs(lat) / 90 + 1000 * Math.cos(Math.toRadians(lon)));
        String description = temperature <= 0 ? "Snow" : visibility < 5000 ? "Haze" : "Clear";
        return String.format(Locale.US, "{\"visibility\":%d,\"description\":\"%s\",\"temperature\":%.1f}",
                visibility, description, temperature);
    }
}
