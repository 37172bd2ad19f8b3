/*
 * Stand-in for the plug-in's remote account backend (the configuration host, the account-center
 * REST base .../axes103/rest, ping access, ping federate and the OAuth base .../api), used by tests
 * and the start command. One HTTPS server answers every host name of the plug-in by path; the
 * hosts file stubs/hosts points those names at 127.0.0.4.
 *
 *   java -cp <gson jar>:<classes> accountserver.AccountServer [--address 127.0.0.4] [--port 443]
 *        [--dir stubs/server/accountserver] [--keystore stubs/certs/stubs-server.p12]
 *
 * In a test: AccountServer s = AccountServer.start(InetAddress.getByName("127.0.0.4"), 443); ... s.stop();
 * The folder (seed.json, config.json) and key store default to the paths above, relative to the
 * working directory, or come from -Daccountserver.dir / -Daccountserver.keystore. One-time codes
 * the server "sends" are logged, kept in its outbox (GET /outbox) and given by lastCode(username);
 * what it records (agreements, paperless, feature states, usage) is at GET /records. A test may
 * change the configuration it serves with POST /configure {"Section": {"key": value}}.
 */
package accountserver;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import javax.imageio.ImageIO;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class AccountServer {

    static final String PASSWORD = "changeit";

    /** A finished answer. */
    static final class Reply {
        final int status; final String type; final byte[] body; String cookie;
        Reply(int status, String type, byte[] body) { this.status = status; this.type = type; this.body = body; }
        static Reply json(int status, Object json) {
            return new Reply(status, "application/json;charset=UTF-8", json.toString().getBytes(StandardCharsets.UTF_8));
        }
    }

    private final HttpsServer server;
    private final ExecutorService executor = Executors.newCachedThreadPool();
    final Store store;
    private final Services services;
    private byte[] configBody;

    private AccountServer(InetAddress address, int port, File dir, File keyStore) throws Exception {
        configBody = Files.readAllBytes(new File(dir, "config.json").toPath());
        JsonObject config = JsonParser.parseString(new String(configBody, StandardCharsets.UTF_8)).getAsJsonObject();
        JsonObject seed = JsonParser.parseString(new String(Files.readAllBytes(new File(dir, "seed.json").toPath()),
                StandardCharsets.UTF_8)).getAsJsonObject();
        store = new Store(seed, config);
        services = new Services(store);
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(keyStore)) {
            ks.load(in, PASSWORD.toCharArray());
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, PASSWORD.toCharArray());
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(kmf.getKeyManagers(), null, null);
        server = HttpsServer.create(new InetSocketAddress(address, port), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(tls));
        server.createContext("/", this::handle);
        server.setExecutor(executor);
        server.start();
    }

    /** Starts the server on address:port with the folder and key store named by the system properties or defaults. */
    public static AccountServer start(InetAddress address, int port) throws Exception {
        return new AccountServer(address, port, new File(System.getProperty("accountserver.dir", "stubs/server/accountserver")),
                new File(System.getProperty("accountserver.keystore", "stubs/certs/stubs-server.p12")));
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    /** The last one-time code sent to a user, or null. */
    public String lastCode(String username) {
        synchronized (store) {
            Store.Code c = store.codes.get(username.toLowerCase());
            return c == null ? null : c.value;
        }
    }

    /** Messages the server has "sent" (codes, notices, agreements), as JSON. */
    public String outbox() {
        synchronized (store) {
            return store.outbox.toString();
        }
    }

    /** While on, every call on the account-center base answers 401, which the app takes as its kill switch. */
    public void setKillSwitch(boolean on) {
        synchronized (store) {
            store.killSwitch = on;
        }
    }

    public static void main(String[] args) throws Exception {
        String address = "127.0.0.4";
        int port = 443;
        for (int i = 0; i + 1 < args.length; i += 2) {
            switch (args[i]) {
                case "--address": address = args[i + 1]; break;
                case "--port": port = Integer.parseInt(args[i + 1]); break;
                case "--dir": System.setProperty("accountserver.dir", args[i + 1]); break;
                case "--keystore": System.setProperty("accountserver.keystore", args[i + 1]); break;
                default: throw new IllegalArgumentException("Unknown argument: " + args[i]);
            }
        }
        start(InetAddress.getByName(address), port);
        System.out.println("[accountserver] listening on https://" + address + ":" + port);
    }

    private void handle(HttpExchange x) throws IOException {
        Reply r;
        String path = x.getRequestURI().getPath().replaceAll("/{2,}", "/");
        try {
            ByteArrayOutputStream in = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = x.getRequestBody().read(buf)) > 0; ) in.write(buf, 0, n);
            boolean oauth = path.startsWith("/api/"), ac = path.startsWith("/axes103/rest/");
            String op = oauth ? path.substring(4) : ac ? path.substring(13) : path;
            synchronized (store) {
                if (ac && store.killSwitch) {
                    r = Reply.json(401, "{}");
                } else if ("/configure".equals(path)) {
                    r = changeConfig(new String(in.toByteArray(), StandardCharsets.UTF_8));
                } else if ("GET".equals(x.getRequestMethod())) {
                    r = get(op);
                } else {
                    r = services.post(op, oauth, x.getRequestHeaders(), new String(in.toByteArray(), StandardCharsets.UTF_8));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            r = Reply.json(500, Services.error("DATA_VALIDATION_ERROR"));
        }
        System.out.println("[accountserver] " + x.getRequestMethod() + " " + x.getRequestHeaders().getFirst("Host") + path + " -> " + r.status);
        if (r.cookie != null) x.getResponseHeaders().add("Set-Cookie", r.cookie);
        x.getResponseHeaders().set("Content-Type", r.type);
        x.getResponseHeaders().set("Cache-Control", "no-store");
        x.sendResponseHeaders(r.status, r.body.length == 0 ? -1 : r.body.length);
        try (OutputStream out = x.getResponseBody()) {
            out.write(r.body);
        }
    }

    /** Test control: POST /configure {"Functional": {"key": "value"}, ...} sets those keys of the configuration served from now on. */
    private Reply changeConfig(String body) {
        JsonObject changes = JsonParser.parseString(body).getAsJsonObject();
        for (String section : changes.keySet()) {
            JsonObject target = J.obj(store.config, section);
            for (java.util.Map.Entry<String, com.google.gson.JsonElement> e : changes.getAsJsonObject(section).entrySet()) {
                target.add(e.getKey(), e.getValue());
            }
        }
        configBody = store.config.toString().getBytes(StandardCharsets.UTF_8);
        return Reply.json(200, changes);
    }

    /** The configuration, the outbox, placeholder images and plain pages for the web links the configuration names. */
    private Reply get(String path) throws IOException {
        if (path.matches("(/[^/]+)?/config/combined/[^/]+/android/[^/]+/?")) return new Reply(200, "application/json;charset=UTF-8", configBody);
        if (path.equals("/outbox")) return Reply.json(200, store.outbox);
        if (path.equals("/records")) return Reply.json(200, store.records);
        if (path.matches(".*\\.(png|jpg|jpeg|gif)")) {
            BufferedImage img = new BufferedImage(320, 200, BufferedImage.TYPE_INT_RGB);
            Graphics2D g = img.createGraphics();
            g.setColor(new Color(0x3F6E9E));
            g.fillRect(0, 0, 320, 200);
            g.dispose();
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            ImageIO.write(img, "png", png);
            return new Reply(200, "image/png", png.toByteArray());
        }
        if (path.startsWith("/pages/")) {
            String name = path.substring(7).replaceAll("[^A-Za-z0-9_-]", "");
            String text = J.str(store.config.getAsJsonObject("Content"), name + "PageText");
            String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + name + "</title></head><body><h1>"
                    + name + "</h1><p>" + (text == null ? "" : text) + "</p></body></html>";
            return new Reply(200, "text/html;charset=UTF-8", html.getBytes(StandardCharsets.UTF_8));
        }
        return Reply.json(404, Services.error("DATA_VALIDATION_ERROR"));
    }
}
