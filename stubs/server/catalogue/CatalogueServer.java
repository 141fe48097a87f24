/*
 * Stand-in for the dialer app's catalogue server (dial-pad themes, ringing tones, the "whats hot"
 * lists), its file host and its thumbnail host, which can't be had here. It builds every answer
 * from the files in its data folder:
 *   data/thumbs/thmb_<name>.png  one theme each, served under /thumbs/
 *   data/json/*.mp3              one tone each; every file under data/json is served under /json/
 *   data/json/whatshot_*.txt     the two hot lists (JSON arrays of names), served as they are
 *   data/updated_at.properties   "updated_at" per file; a file not named there gives its mtime
 * Start: java stubs/server/catalogue/CatalogueServer.java PORT [DATA_FOLDER]   (listens on 127.0.0.1)
 */
package catalogue;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Properties;
import java.util.stream.Stream;

public class CatalogueServer {

    public static void main(String[] args) throws IOException {
        Path data = Paths.get(args.length > 1 ? args[1] : "stubs/server/data");
        start(Integer.parseInt(args[0]), data);
        System.out.println("Catalogue stand-in on http://127.0.0.1:" + args[0] + " serving " + data.toAbsolutePath());
    }

    public static HttpServer start(int port, Path data) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", exchange -> {
            try {
                handle(exchange, data);
            } finally {
                exchange.close();
            }
        });
        server.start();
        return server;
    }

    private static void handle(HttpExchange exchange, Path data) throws IOException {
        // The app asks for "//api/...", which java.net.URI would read as a host: take the raw text.
        String path = exchange.getRequestURI().toString().split("\\?")[0].replaceAll("/+", "/");
        if (path.equals("/api/PhotoPhoneDialer/DialPads/Thumbnails/")) {
            send(exchange, 200, catalogue(data, data.resolve("thumbs"), "thmb_", ".png", "/thumbs/"));
        } else if (path.equals("/api/PhotoPhoneDialer/RingingTones/")) {
            send(exchange, 200, catalogue(data, data.resolve("json"), "", ".mp3", "/json/"));
        } else if (path.startsWith("/json/") || path.startsWith("/thumbs/")) {
            Path file = data.resolve(path.substring(1)).normalize();
            if (file.startsWith(data.normalize()) && Files.isRegularFile(file)) {
                send(exchange, 200, Files.readAllBytes(file));
            } else {
                send(exchange, 404, new byte[0]);
            }
        } else {
            send(exchange, 404, new byte[0]);
        }
    }

    /** One entry per file of the folder that starts with prefix and ends with suffix, by name. */
    private static byte[] catalogue(Path data, Path folder, String prefix, String suffix, String link) throws IOException {
        Properties dates = new Properties();
        Path datesFile = data.resolve("updated_at.properties");
        if (Files.exists(datesFile)) {
            try (InputStream in = Files.newInputStream(datesFile)) {
                dates.load(in);
            }
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        List<String> files = new ArrayList<>();
        try (Stream<Path> list = Files.list(folder)) {
            list.map(p -> p.getFileName().toString())
                    .filter(n -> n.startsWith(prefix) && n.endsWith(suffix))
                    .sorted()
                    .forEach(files::add);
        }
        StringBuilder json = new StringBuilder("[");
        for (int i = 0; i < files.size(); i++) {
            String file = files.get(i);
            String updated = dates.getProperty(file,
                    format.format(new Date(Files.getLastModifiedTime(folder.resolve(file)).toMillis())));
            json.append(i == 0 ? "" : ",")
                    .append("{\"id\":\"").append(i + 1)
                    .append("\",\"name\":\"").append(file, 0, file.length() - suffix.length())
                    .append("\",\"template_json_link\":\"").append(link).append(file)
                    .append("\",\"updated_at\":\"").append(updated).append("\"}");
        }
        return json.append("]").toString().getBytes(StandardCharsets.UTF_8);
    }

    private static void send(HttpExchange exchange, int status, byte[] body) throws IOException {
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        }
    }
}
