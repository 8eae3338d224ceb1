// Stand-in for the app's remote servers (the stadium API tenant.51yundong.me, the lottery API
// f.apiplus.net, the pet API api.petshow.cc and the SMS gateway m.5c.com.cn), JDK only.
// It answers from the JSON files of a data folder, picked by path and id, and holds no record:
//   /v3/stadium/api/stadiums/stadiumItems/{id}  -> stadium/{id}.json
//   /{value}-20.json                             -> lottery/{value}.json
//   /v2/articledetail (param article_id)         -> articledetail/{article_id}.json
//   /v2/pickdetail    (param pick_id)            -> pickdetail/{pick_id}.json
//   /v2/topicdetail   (param topic_id)           -> topicdetail/{topic_id}.json
//   /api/send/index.php                          -> prints mobile and content, answers success
//   anything else, or a missing file             -> 404
// Params are read from the query and from a form body, for GET and POST alike.
// Start: main(port, dataFolder); point the app at it with -Dokgo.base.url=http://127.0.0.1:<port>.
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StandInServer {

    private static final Pattern STADIUM = Pattern.compile("/v3/stadium/api/stadiums/stadiumItems/([A-Za-z0-9_-]+)");
    private static final Pattern LOTTERY = Pattern.compile("/([A-Za-z0-9_]+)-20\\.json");
    private static final Pattern PET = Pattern.compile("/v2/(articledetail|pickdetail|topicdetail)");
    private static final Pattern SAFE_ID = Pattern.compile("[A-Za-z0-9_-]+");

    private final File dataDir;
    private final PrintStream out = new PrintStream(System.out, true, StandardCharsets.UTF_8);
    private HttpServer server;
    private volatile Map<String, String> lastSms;

    public StandInServer(File dataDir) {
        this.dataDir = dataDir;
    }

    /** Starts on 127.0.0.1:port (0 = any free port) and returns the port it listens on. */
    public int start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
        return server.getAddress().getPort();
    }

    public void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    /** The params of the last SMS received (mobile, content, ...), or null if none came. */
    public Map<String, String> lastSms() {
        return lastSms;
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            Map<String, String> params = new LinkedHashMap<>();
            parseForm(ex.getRequestURI().getRawQuery(), params);
            parseForm(new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8), params);
            out.println(ex.getRequestMethod() + " " + ex.getRequestURI() + " " + params.keySet());

            if ("/api/send/index.php".equals(path)) {
                out.println("SMS to " + params.get("mobile") + ": " + params.get("content"));
                send(ex, 200, "text/plain; charset=utf-8", "success:sent to " + params.get("mobile"));
                lastSms = params;
                return;
            }
            File file = null;
            Matcher m;
            if ((m = STADIUM.matcher(path)).matches()) {
                file = record("stadium", m.group(1));
            } else if ((m = LOTTERY.matcher(path)).matches()) {
                file = record("lottery", m.group(1));
            } else if ((m = PET.matcher(path)).matches()) {
                String name = m.group(1);
                file = record(name, params.get(name.replace("detail", "") + "_id"));
            }
            if (file != null && file.isFile()) {
                send(ex, 200, "application/json; charset=utf-8", new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
            } else {
                send(ex, 404, "text/plain; charset=utf-8", "404 not found: " + path);
            }
        } finally {
            ex.close();
        }
    }

    private File record(String folder, String id) {
        return id != null && SAFE_ID.matcher(id).matches() ? new File(new File(dataDir, folder), id + ".json") : null;
    }

    private static void parseForm(String form, Map<String, String> into) throws UnsupportedEncodingException {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
        }
    }

    private static void send(HttpExchange ex, int code, String type, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        byte[] b = new byte[8192];
        for (int n; (n = in.read(b)) > 0; ) {
            buf.write(b, 0, n);
        }
        return buf.toByteArray();
    }

    public static void main(String[] args) throws IOException {
        if (args.length != 2) {
            System.err.println("usage: StandInServer <port> <dataFolder>");
            System.exit(2);
        }
        File dir = new File(args[1]).getAbsoluteFile();
        if (!dir.isDirectory()) {
            System.err.println("no such data folder: " + dir);
            System.exit(2);
        }
        int port = new StandInServer(dir).start(Integer.parseInt(args[0]));
        System.out.println("StandInServer listening on http://127.0.0.1:" + port + " with data from " + dir);
        System.out.println("Point the app at it with -Dokgo.base.url=http://127.0.0.1:" + port);
    }
}
