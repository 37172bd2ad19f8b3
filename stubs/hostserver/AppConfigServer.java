/*
 * Stand-in for the remote app-config host of the card app (the config host msl.cardservice.example
 * and the image host msl.cardapp.example of MLANetworkRequestHandler / MLADataManager): a static
 * file server over HTTPS with a self-signed certificate.
 *
 *   java stubs/hostserver/AppConfigServer.java [--port 443] [--bind ADDRESS] [--root stubs/hostserver/appconfig]
 *        [--tls-dir stubs/hostserver/tls] [--http]
 *
 * Files under --root are served at their relative path, e.g.
 * root/cardapp/android/nac/cardapp/mla_version.json answers
 * GET https://msl.cardservice.example/cardapp/android/nac/cardapp/mla_version.json.
 * On first start the certificate (valid for both host names and localhost) is made with the JDK's
 * keytool into --tls-dir: keystore.p12 (server key) and truststore.p12 (the certificate only, for
 * the client JVM: -Djavax.net.ssl.trustStore=<tls-dir>/truststore.p12
 * -Djavax.net.ssl.trustStorePassword=changeit). The host names reach this machine through the
 * client JVM's -Djdk.net.hosts.file=stubs/hostserver/hosts. --http serves plain HTTP instead.
 */

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import java.io.File;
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
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Executors;

public class AppConfigServer {

    static final String PASSWORD = "changeit";
    static final String HOST_NAMES = "dns:msl.cardservice.example,dns:msl.cardapp.example,dns:localhost";

    public static void main(String[] args) throws Exception {
        int port = 443;
        String bind = null;
        Path root = Paths.get("stubs/hostserver/appconfig");
        Path tlsDir = Paths.get("stubs/hostserver/tls");
        boolean https = true;
        for (int i = 0; i < args.length; i++) {
            switch (args[i]) {
                case "--port": port = Integer.parseInt(args[++i]); break;
                case "--bind": bind = args[++i]; break;
                case "--root": root = Paths.get(args[++i]); break;
                case "--tls-dir": tlsDir = Paths.get(args[++i]); break;
                case "--http": https = false; break;
                default: throw new IllegalArgumentException("Unknown argument: " + args[i]);
            }
        }
        final Path base = root.toRealPath();
        InetSocketAddress address = bind == null ? new InetSocketAddress(port) : new InetSocketAddress(bind, port);

        HttpServer server;
        if (https) {
            HttpsServer httpsServer = HttpsServer.create(address, 0);
            httpsServer.setHttpsConfigurator(new HttpsConfigurator(sslContext(tlsDir)));
            server = httpsServer;
        } else {
            server = HttpServer.create(address, 0);
        }
        server.createContext("/", exchange -> serve(exchange, base));
        server.setExecutor(Executors.newFixedThreadPool(4));
        server.start();
        System.out.println("App-config host serving " + base + " on " + (https ? "https" : "http") + " port " + port);
        if (https) {
            System.out.println("Client trust store: " + tlsDir.resolve("truststore.p12").toAbsolutePath() + " (password " + PASSWORD + ")");
        }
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

    /** Loads the server key from tlsDir, making the key, certificate and trust store first if absent. */
    static SSLContext sslContext(Path tlsDir) throws Exception {
        Files.createDirectories(tlsDir);
        Path keyStore = tlsDir.resolve("keystore.p12");
        Path trustStore = tlsDir.resolve("truststore.p12");
        if (!Files.exists(keyStore) || !Files.exists(trustStore)) {
            Files.deleteIfExists(keyStore);
            Files.deleteIfExists(trustStore);
            Path cert = tlsDir.resolve("server.cer");
            keytool("-genkeypair", "-alias", "server", "-keyalg", "RSA", "-keysize", "2048", "-validity", "3650",
                    "-dname", "CN=msl.cardservice.example", "-ext", "SAN=" + HOST_NAMES,
                    "-storetype", "PKCS12", "-keystore", keyStore.toString(), "-storepass", PASSWORD, "-keypass", PASSWORD);
            keytool("-exportcert", "-alias", "server", "-keystore", keyStore.toString(), "-storepass", PASSWORD,
                    "-file", cert.toString());
            keytool("-importcert", "-noprompt", "-alias", "server", "-file", cert.toString(),
                    "-storetype", "PKCS12", "-keystore", trustStore.toString(), "-storepass", PASSWORD);
        }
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

    static void keytool(String... args) throws IOException, InterruptedException {
        List<String> command = new ArrayList<>();
        command.add(Paths.get(System.getProperty("java.home"), "bin", "keytool").toString());
        command.addAll(Arrays.asList(args));
        Process process = new ProcessBuilder(command).inheritIO().start();
        if (process.waitFor() != 0) {
            throw new IOException("keytool failed: " + command);
        }
    }
}
