/*
 * Stand-in for the remote app-config host of the card app (the config host msl.cardservice.example
 * and the image host msl.cardapp.example of MLANetworkRequestHandler / MLADataManager): a static
 * file server over HTTPS with the shared stand-in certificate (stubs/certs/stubs-server.p12).
 *
 *   java -cp <test classes> hostserver.AppConfigServer [--address 127.0.0.2] [--port 443]
 *        [--root stubs/server/hostserver/appconfig] [--keystore stubs/certs/stubs-server.p12] [--http]
 *
 * Files under --root are served at their relative path, e.g.
 * root/cardapp/android/nac/cardapp/mla_version.json answers
 * GET https://msl.cardservice.example/cardapp/android/nac/cardapp/mla_version.json.
 * The host names reach this machine through the client JVM's -Djdk.net.hosts.file=stubs/hosts, and
 * the client trusts the certificate through stubs/certs/stubs-trust.p12 (password changeit).
 * --http serves plain HTTP instead.
 */
package hostserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.util.Locale;
import java.util.concurrent.Executors;

public class AppConfigServer {

    static final String PASSWORD = "changeit";

    public static void main(String[] args) throws Exception {
        int port = 443;
        String bind = "127.0.0.2";
        Path root = Paths.get("stubs/server/hostserver/appconfig");
        Path keyStore = Paths.get("stubs/certs/stubs-server.p12");
        boolean https = true;
        for (int i = 0; i < args.length; i++) {
            switch (args[i]) {
                case "--port": port = Integer.parseInt(args[++i]); break;
                case "--address": bind = args[++i]; break;
                case "--root": root = Paths.get(args[++i]); break;
                case "--keystore": keyStore = Paths.get(args[++i]); break;
                case "--http": https = false; break;
                default: throw new IllegalArgumentException("Unknown argument: " + args[i]);
            }
        }
        final Path base = root.toRealPath();
        InetSocketAddress address = new InetSocketAddress(bind, port);

        HttpServer server;
        if (https) {
            HttpsServer httpsServer = HttpsServer.create(address, 0);
            httpsServer.setHttpsConfigurator(new HttpsConfigurator(sslContext(keyStore)));
            server = httpsServer;
        } else {
            server = HttpServer.create(address, 0);
        }
        server.createContext("/", exchange -> serve(exchange, base));
        server.setExecutor(Executors.newFixedThreadPool(4));
        server.start();
        System.out.println("App-config host serving " + base + " on " + (https ? "https" : "http") + "://" + bind + ":" + port);
    }

    /** Answers GET and HEAD with the file at the request path under base; anything else fails. */
    static void serve(HttpExchange exchange, Path base) throws IOException {
        try {
            String method = exchange.getRequestMethod();
            if (!"GET".equals(method) && !"HEAD".equals(method)) {
                send(exchange, 405, "text/plain", "Method not allowed\n".getBytes("UTF-8"), method);
                return;
            }
            String path = new URI(exchange.getRequestURI().getRawPath()).getPath();
            Path file = base.resolve(path.replaceFirst("^/+", "")).normalize();
            if (!file.startsWith(base) || !Files.isRegularFile(file)) {
                send(exchange, 404, "text/plain", "Not found\n".getBytes("UTF-8"), method);
                return;
            }
            send(exchange, 200, contentType(file), Files.readAllBytes(file), method);
        } catch (Exception e) {
            send(exchange, 400, "text/plain", "Bad request\n".getBytes("UTF-8"), exchange.getRequestMethod());
        } finally {
            System.out.println(exchange.getRequestMethod() + " " + exchange.getRequestURI() + " -> " + exchange.getResponseCode());
            exchange.close();
        }
    }

    static void send(HttpExchange exchange, int status, String type, byte[] body, String method) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        boolean head = "HEAD".equals(method);
        exchange.sendResponseHeaders(status, head ? -1 : body.length);
        if (!head) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        }
    }

    static String contentType(Path file) {
        String name = file.getFileName().toString().toLowerCase(Locale.ROOT);
        if (name.endsWith(".json")) return "application/json; charset=utf-8";
        if (name.endsWith(".png")) return "image/png";
        if (name.endsWith(".jpg") || name.endsWith(".jpeg")) return "image/jpeg";
        if (name.endsWith(".html")) return "text/html; charset=utf-8";
        if (name.endsWith(".pdf")) return "application/pdf";
        return "application/octet-stream";
    }

    /** Loads the server key from the key store. */
    static SSLContext sslContext(Path keyStore) throws Exception {
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(keyStore.toFile())) {
            ks.load(in, PASSWORD.toCharArray());
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, PASSWORD.toCharArray());
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(kmf.getKeyManagers(), null, null);
        return context;
    }
}
