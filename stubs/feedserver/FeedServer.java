// Stand-in for the content server behind api.example, service.example and cookingapp.example.
// It listens on 127.0.0.1 only (http on 80, https on 443 with the key store named by the
// feed.keystore property), answers the app's feed paths with JSON that it builds from feed.tsv
// beside this file, and serves the pictures those items name as plain solid-colour PNGs.
package feedserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.util.List;
import java.util.Random;

import javax.imageio.ImageIO;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class FeedServer {

    static final String DATA = "stubs/feedserver/feed.tsv";

    private static HttpServer http;
    private static HttpsServer https;
    private static SSLContext sslContext;

    public static synchronized void start() throws Exception {
        if (http != null) {
            return;
        }
        if (sslContext == null) {
            char[] password = "changeit".toCharArray();
            KeyStore keys = KeyStore.getInstance("JKS");
            try (InputStream in = new FileInputStream(System.getProperty("feed.keystore"))) {
                keys.load(in, password);
            }
            KeyManagerFactory factory = KeyManagerFactory.getInstance("SunX509");
            factory.init(keys, password);
            sslContext = SSLContext.getInstance("TLS", "SunJSSE");
            sslContext.init(factory.getKeyManagers(), null, null);
        }
        InetAddress loopback = InetAddress.getByName("127.0.0.1");
        http = HttpServer.create(new InetSocketAddress(loopback, 80), 0);
        https = HttpsServer.create(new InetSocketAddress(loopback, 443), 0);
        https.setHttpsConfigurator(new HttpsConfigurator(sslContext));
        for (HttpServer server : new HttpServer[] {http, https}) {
            server.createContext("/", FeedServer::handle);
            server.start();
        }
    }

    public static synchronized void stop() {
        if (http != null) {
            http.stop(0);
            https.stop(0);
            http = null;
            https = null;
        }
    }

    private static void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        byte[] body = null;
        String type = "application/json";
        if (path.equals("/CookingAppMobile/themagictrickservice.php")
                || path.equals("/MagicTricksMobile/themagictrickservice.php")) {
            body = feed("countries");
        } else if (path.equals("/CookingAppMobile/offlinetricks.php")) {
            body = feed("Feeds");
        } else if (path.matches("/img/[\\w-]+\\.png")) {
            body = picture(path);
            type = "image/png";
        }
        if (body == null) {
            exchange.sendResponseHeaders(404, -1);
        } else {
            exchange.getResponseHeaders().set("Content-Type", type);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
        }
        exchange.close();
    }

    /**
     * {"array":[{...},...]} from the data lines that start with the array's name; the line that
     * starts with "@" and that name gives the keys, in the order of the values.
     */
    static byte[] feed(String array) throws IOException {
        List<String> lines = Files.readAllLines(Paths.get(DATA), StandardCharsets.UTF_8);
        String[] keys = null;
        StringBuilder json = new StringBuilder("{\"").append(array).append("\":[");
        boolean first = true;
        for (String line : lines) {
            String[] fields = line.split("\t", -1);
            if (fields[0].equals("@" + array)) {
                keys = fields;
            } else if (fields[0].equals(array)) {
                json.append(first ? "{" : ",{");
                first = false;
                for (int i = 1; i < keys.length; i++) {
                    String value = i < fields.length ? fields[i] : "";
                    json.append(i > 1 ? "," : "").append(quote(keys[i])).append(':').append(quote(value));
                }
                json.append('}');
            }
        }
        return json.append("]}").toString().getBytes(StandardCharsets.UTF_8);
    }

    private static String quote(String text) {
        StringBuilder quoted = new StringBuilder("\"");
        for (char c : text.toCharArray()) {
            if (c == '"' || c == '\\') {
                quoted.append('\\').append(c);
            } else {
                quoted.append(c);
            }
        }
        return quoted.append('"').toString();
    }

    /**
     * A 160x90 picture of one colour, chosen by its name.
     */
    private static byte[] picture(String path) throws IOException {
        BufferedImage image = new BufferedImage(160, 90, BufferedImage.TYPE_INT_RGB);
        Color colour = Color.getHSBColor(new Random(path.hashCode()).nextFloat(), 0.6f, 0.8f);
        for (int x = 0; x < image.getWidth(); x++) {
            for (int y = 0; y < image.getHeight(); y++) {
                image.setRGB(x, y, colour.getRGB());
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }
}
