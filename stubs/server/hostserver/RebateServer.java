/*
 * Stand-in for the rebate price service that MLARebateCalculatorFragment calls:
 *
 *   GET http://rebates.example/marathoncalculator/gas_prices/?year=YYYY&month=MM
 *   -> {"price": <average of the held prices of that month>, "meta": {"minDate": "<first held date>",
 *       "year": "YYYY", "month": "MM", "count": <prices averaged>}}
 *
 * A month with no prices answers 404, a missing or malformed year/month 400 (each with an "error"
 * message). Prices come from a seed file of "yyyy-MM-dd,price" lines ('#' starts a comment).
 *
 *   java -cp <test classes> hostserver.RebateServer [--address 127.0.0.2] [--port 80]
 *        [--prices stubs/server/hostserver/rebate/prices.csv]
 *
 * The host name reaches this machine through the client JVM's -Djdk.net.hosts.file=stubs/hosts.
 */
package hostserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.time.YearMonth;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.Executors;

public class RebateServer {

    /** Held prices by month. */
    private final TreeMap<YearMonth, List<BigDecimal>> mPrices = new TreeMap<>();
    private LocalDate mMinDate;

    RebateServer(Path seed) throws IOException {
        int lineNumber = 0;
        for (String line : Files.readAllLines(seed, StandardCharsets.UTF_8)) {
            lineNumber++;
            line = line.trim();
            if (line.isEmpty() || line.startsWith("#")) {
                continue;
            }
            String[] parts = line.split(",");
            if (parts.length != 2) {
                throw new IOException(seed + ":" + lineNumber + ": expected date,price");
            }
            LocalDate date = LocalDate.parse(parts[0].trim());
            BigDecimal price = new BigDecimal(parts[1].trim());
            mPrices.computeIfAbsent(YearMonth.from(date), k -> new ArrayList<>()).add(price);
            if (mMinDate == null || date.isBefore(mMinDate)) {
                mMinDate = date;
            }
        }
    }

    public static void main(String[] args) throws Exception {
        int port = 80;
        String bind = "127.0.0.2";
        Path seed = Paths.get("stubs/server/hostserver/rebate/prices.csv");
        for (int i = 0; i < args.length; i++) {
            switch (args[i]) {
                case "--port": port = Integer.parseInt(args[++i]); break;
                case "--address": bind = args[++i]; break;
                case "--prices": seed = Paths.get(args[++i]); break;
                default: throw new IllegalArgumentException("Unknown argument: " + args[i]);
            }
        }
        RebateServer service = new RebateServer(seed);
        InetSocketAddress address = new InetSocketAddress(bind, port);
        HttpServer server = HttpServer.create(address, 0);
        server.createContext("/marathoncalculator/gas_prices", service::handle);
        server.setExecutor(Executors.newFixedThreadPool(4));
        server.start();
        System.out.println("Rebate price service on http://" + bind + ":" + port + ", " + service.mPrices.size() + " months from " + seed);
    }

    void handle(HttpExchange exchange) throws IOException {
        try {
            if (!"GET".equals(exchange.getRequestMethod())) {
                send(exchange, 405, error("Only GET is supported"));
                return;
            }
            String path = exchange.getRequestURI().getPath();
            if (!path.equals("/marathoncalculator/gas_prices") && !path.equals("/marathoncalculator/gas_prices/")) {
                send(exchange, 404, error("Unknown path"));
                return;
            }
            Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
            YearMonth month;
            try {
                month = YearMonth.of(Integer.parseInt(query.get("year")), Integer.parseInt(query.get("month")));
            } catch (RuntimeException e) {
                send(exchange, 400, error("year and month must be numbers, e.g. year=2024&month=03"));
                return;
            }
            List<BigDecimal> prices = mPrices.get(month);
            if (prices == null || prices.isEmpty()) {
                send(exchange, 404, error("No prices for " + month));
                return;
            }
            BigDecimal sum = BigDecimal.ZERO;
            for (BigDecimal price : prices) {
                sum = sum.add(price);
            }
            BigDecimal average = sum.divide(BigDecimal.valueOf(prices.size()), 3, RoundingMode.HALF_UP);
            send(exchange, 200, "{\"price\": " + average.toPlainString() + ", \"meta\": {\"minDate\": \"" + mMinDate
                    + "\", \"year\": \"" + month.getYear() + "\", \"month\": \"" + String.format("%02d", month.getMonthValue())
                    + "\", \"count\": " + prices.size() + "}}");
        } finally {
            System.out.println(exchange.getRequestMethod() + " " + exchange.getRequestURI() + " -> " + exchange.getResponseCode());
            exchange.close();
        }
    }

    static Map<String, String> query(String rawQuery) throws IOException {
        Map<String, String> values = new HashMap<>();
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    values.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"),
                            URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                }
            }
        }
        return values;
    }

    static String error(String message) {
        return "{\"error\": \"" + message.replace("\\", "\\\\").replace("\"", "\\\"") + "\"}";
    }

    static void send(HttpExchange exchange, int status, String json) throws IOException {
        byte[] body = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
