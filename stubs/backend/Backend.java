// Stands in for the app's backend server (the advertisement-app API, image uploads and the NOS video store),
// so that tests and local runs have a server on this machine. Plain Java + Gson + com.sun.net.httpserver.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.math.BigDecimal;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.HexFormat;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

/**
 * Handler API for the domain classes (AccountApi, ProfileApi, HomeApi, ...):
 * <ul>
 * <li>Each domain class has {@code static void register(Backend b)}, called from the constructor below
 *     (add one line there per class), and calls {@code b.on(key, handler)} for each request it answers.</li>
 * <li>key = the funcode for the reqJson paths (app/appbase, index/appindex, agent/agentbase, account/accountbase,
 *     sales/salesbase; the sign is already checked), else the path after /advertisement-app/
 *     (e.g. "app/user/broworder/list").</li>
 * <li>{@link Handler#handle(Req)} gets a {@link Req}: {@code req.get(name)} (the reqJson keys, or the plain request
 *     parameters), {@code req.des(name)} (that parameter DES-decrypted with the request's mobkey),
 *     {@code req.files} (multipart files), {@code req.store} (the {@link Store}: tables of JsonObject rows from
 *     seed.json) and {@code req.server} (this server's URL). It returns the reply object:
 *     {@code Backend.ok()} plus the keys the reply bean reads, or {@code Backend.fail(code, msg)}.</li>
 * </ul>
 * All requests run on the server's one dispatcher thread.
 */
public class Backend {
    private static final String API = "/advertisement-app/";
    private static final List<String> JSON_ROUTES = Arrays.asList(
            "app/appbase", "index/appindex", "agent/agentbase", "account/accountbase", "sales/salesbase");

    public interface Handler {
        JsonObject handle(Req req) throws Exception;
    }

    public static class Upload {
        public final String filename;
        public final byte[] bytes;

        Upload(String filename, byte[] bytes) {
            this.filename = filename;
            this.bytes = bytes;
        }
    }

    public static class Req {
        public final String path;
        public final Map<String, String> params;
        public final Map<String, Upload> files;
        public final Store store;
        public final String server;

        Req(String path, Map<String, String> params, Map<String, Upload> files, Store store, String server) {
            this.path = path;
            this.params = params;
            this.files = files;
            this.store = store;
            this.server = server;
        }

        public String get(String name) {
            return params.get(name);
        }

        public String des(String name) throws GeneralSecurityException {
            String value = params.get(name);
            return value == null ? null : decrypt(value, params.get("mobkey"));
        }
    }

    private final Store store;
    private final Map<String, Handler> handlers = new HashMap<>();
    private final Map<String, String> nosTokens = new HashMap<>();
    private HttpServer server;

    private Backend(Store store) {
        this.store = store;
        on("fileupload/uploadImg", this::upload);
        AccountApi.register(this);
        ProfileApi.register(this);
        HomeApi.register(this);
        DailyApi.register(this);
        CarAdApi.register(this);
        AgentApi.register(this);
    }

    public static Backend start(int port) {
        try {
            Backend b = new Backend(new Store(seed()));
            media(b.store);
            b.server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
            b.server.createContext("/", b::serve);
            b.server.start();
            return b;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public static void main(String[] args) {
        System.out.println(start(args.length > 0 ? Integer.parseInt(args[0]) : 8080).url());
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public String url() {
        return "http://127.0.0.1:" + port();
    }

    public void stop() {
        server.stop(0);
    }

    public Store store() {
        return store;
    }

    /** The last verify code issued for this mobile (0003, 0004, 0017), or null. */
    public String lastCode(String mobile) {
        String[] code = store.codes.get(mobile);
        return code == null ? null : code[1];
    }

    public void on(String funcodeOrPath, Handler h) {
        handlers.put(funcodeOrPath, h);
    }

    public static JsonObject ok() {
        return fail("0000", "成功");
    }

    public static JsonObject fail(String code, String msg) {
        JsonObject reply = new JsonObject();
        reply.addProperty("retCode", code);
        reply.addProperty("retMsg", msg);
        return reply;
    }

    /** ok() with datalist = copies of one page (1-based) of the rows, all of them when pagenumber is null;
     *  the urlKey of each (if not null) made a full URL where it is a path of this server. */
    static JsonObject page(Req r, List<JsonObject> rows, String pagenumber, String pagesize, String urlKey) {
        int size = pagenumber == null ? Math.max(rows.size(), 1) : Integer.parseInt(pagesize);
        int from = pagenumber == null ? 0 : (Integer.parseInt(pagenumber) - 1) * size;
        JsonArray datalist = new JsonArray();
        for (JsonObject row : rows.subList(Math.min(from, rows.size()), Math.min(from + size, rows.size()))) {
            datalist.add(urlKey == null ? row.deepCopy() : withUrl(r, row, urlKey));
        }
        JsonObject reply = ok();
        reply.add("datalist", datalist);
        return reply;
    }

    /** A copy of the row whose key, when it is a path of this server, becomes its full URL. */
    static JsonObject withUrl(Req r, JsonObject row, String key) {
        JsonObject copy = row.deepCopy();
        String url = Store.get(row, key);
        if (url != null && url.startsWith("/")) {
            copy.addProperty(key, r.server + url);
        }
        return copy;
    }

    /** A row of string values from key, value, key, value, ... */
    static JsonObject row(String... keyValues) {
        JsonObject row = new JsonObject();
        for (int i = 0; i < keyValues.length; i += 2) {
            row.addProperty(keyValues[i], keyValues[i + 1]);
        }
        return row;
    }

    /** ok() with an order to pay: for Alipay its order string in state, else WeChat's pay request in respData. */
    static JsonObject payReply(String orderid, String fen, String subject, boolean alipay) {
        // The Alipay string carries no sign or sign_type, and the WeChat request has a prepay_id
        // made from the order id and the fixed sign "unsigned". Real Alipay and WeChat Pay orders
        // carry signatures made with the merchant's keys, and WeChat's prepay_id comes from
        // WeChat's own order call. So a real Alipay or WeChat Pay client cannot complete a payment
        // with these replies.
        JsonObject reply = ok();
        if (alipay) {
            reply.addProperty("state", "app_id=gad&method=alipay.trade.app.pay&out_trade_no=" + orderid
                    + "&total_amount=" + new BigDecimal(fen).movePointLeft(2).toPlainString() + "&subject=" + subject);
        } else {
            reply.add("respData", row("appid", "gad", "mch_id", "gad", "prepay_id", "wx" + orderid,
                    "packageValue", "Sign=WXPay", "nonce_str", UUID.randomUUID().toString().replace("-", ""),
                    "timestamp", String.valueOf(System.currentTimeMillis() / 1000), "sign", "unsigned"));
        }
        return reply;
    }

    public static String decrypt(String base64Data, String base64Key) throws GeneralSecurityException {
        Cipher cipher = Cipher.getInstance("DESede/ECB/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(Base64.getDecoder().decode(base64Key), "DESede"));
        return new String(cipher.doFinal(Base64.getDecoder().decode(base64Data)), StandardCharsets.UTF_8);
    }

    private static JsonObject seed() throws IOException {
        InputStream in = Backend.class.getClassLoader().getResourceAsStream("backend/seed.json");
        try (Reader reader = in != null ? new InputStreamReader(in, StandardCharsets.UTF_8)
                : Files.newBufferedReader(Paths.get("stubs/backend/seed.json"), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(reader).getAsJsonObject();
        }
    }

    /** The seed's pictures and videos: each file under stubs/backend/media, served at its path below that folder. */
    private static void media(Store store) throws IOException {
        Path root = Paths.get("stubs/backend/media");
        try (Stream<Path> files = Files.walk(root)) {
            for (Path file : files.filter(Files::isRegularFile).toList()) {
                store.blobs.put("/" + root.relativize(file).toString().replace(File.separatorChar, '/'), Files.readAllBytes(file));
            }
        }
    }

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            byte[] body = ex.getRequestBody().readAllBytes();
            Map<String, String> params = new HashMap<>();
            form(ex.getRequestURI().getRawQuery(), params);
            int api = path.indexOf(API);
            if (api >= 0) {
                Map<String, Upload> files = new HashMap<>();
                String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type")).toLowerCase();
                if (type.startsWith("multipart/form-data")) {
                    multipart(body, ex.getRequestHeaders().getFirst("Content-Type"), params, files);
                } else if (type.startsWith("application/x-www-form-urlencoded")) {
                    form(new String(body, StandardCharsets.UTF_8), params);
                }
                send(ex, 200, "application/json;charset=UTF-8", api(path.substring(api + API.length()), params, files).toString());
            } else if (path.equals("/nos/init")) {
                String object = UUID.randomUUID() + "-" + safe(params.get("name"));
                String token = UUID.randomUUID().toString();
                nosTokens.put(token, "/gad/" + object);
                JsonObject reply = new JsonObject();
                reply.addProperty("token", token);
                reply.addProperty("bucket", "gad");
                reply.addProperty("object", object);
                send(ex, 200, "application/json", reply.toString());
            } else if (path.startsWith("/nos/") && ex.getRequestMethod().equals("POST")) {
                String target = path.substring("/nos".length());
                if (!target.equals(nosTokens.get(params.get("token")))) {
                    send(ex, 403, "application/json", "{\"error\":\"invalid token\"}");
                    return;
                }
                store.blobs.put(target, body);
                send(ex, 200, "application/json", "{\"requestId\":\"" + UUID.randomUUID() + "\"}");
            } else if (store.blobs.containsKey(path)) {
                String type = URLConnection.guessContentTypeFromName(path);
                send(ex, 200, type != null ? type : "application/octet-stream", store.blobs.get(path));
            } else {
                send(ex, 404, "text/plain", "not found");
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e));
        }
    }

    private JsonObject api(String route, Map<String, String> params, Map<String, Upload> files) throws Exception {
        String key = route;
        if (JSON_ROUTES.contains(route)) {
            String reqJson = params.get("reqJson");
            params = new HashMap<>();
            for (Map.Entry<String, JsonElement> e : JsonParser.parseString(reqJson == null ? "{}" : reqJson).getAsJsonObject().entrySet()) {
                if (!e.getValue().isJsonNull()) {
                    params.put(e.getKey(), e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : e.getValue().toString());
                }
            }
            if (!sign(params).equals(params.get("sign"))) {
                return fail("9999", "签名错误");
            }
            key = params.get("funcode");
        }
        Handler h = key == null ? null : handlers.get(key);
        if (h == null) {
            return fail("9998", "未知的请求");
        }
        return h.handle(new Req(route, params, files, store, url()));
    }

    /** MD5 (lowercase hex) of the values of every key but "sign", in key order (String.compareTo). */
    private static String sign(Map<String, String> params) throws GeneralSecurityException {
        StringBuilder buf = new StringBuilder();
        for (Map.Entry<String, String> e : new TreeMap<>(params).entrySet()) {
            if (!e.getKey().equals("sign")) {
                buf.append(e.getValue());
            }
        }
        return HexFormat.of().formatHex(MessageDigest.getInstance("MD5").digest(buf.toString().getBytes(StandardCharsets.UTF_8)));
    }

    private JsonObject upload(Req req) {
        Upload file = req.files.get("file");
        if (file == null) {
            return fail("9997", "没有上传文件");
        }
        String path = "/files/" + store.nextId("file") + "-" + safe(file.filename);
        store.blobs.put(path, file.bytes);
        JsonObject reply = fail("0000", "上传成功");
        reply.addProperty("fileUrl", req.server + path);
        return reply;
    }

    private static String safe(String name) {
        return String.valueOf(name).replaceAll("[^A-Za-z0-9._-]", "_");
    }

    private static void form(String data, Map<String, String> params) {
        if (data == null || data.isEmpty()) {
            return;
        }
        for (String pair : data.split("&")) {
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(URLDecoder.decode(name, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    private static final Pattern NAME = Pattern.compile("[;\\s]name=\"([^\"]*)\"");
    private static final Pattern FILENAME = Pattern.compile("[;\\s]filename=\"([^\"]*)\"");

    private static void multipart(byte[] body, String contentType, Map<String, String> params, Map<String, Upload> files) {
        String boundary = contentType.substring(contentType.indexOf("boundary=") + "boundary=".length()).split(";")[0].replace("\"", "").trim();
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] blank = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delimiter, 0);
        while (pos >= 0) {
            int start = pos + delimiter.length + 2;
            int next = indexOf(body, delimiter, start);
            if (next < 0) {
                break;
            }
            int headEnd = indexOf(body, blank, start);
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            byte[] data = Arrays.copyOfRange(body, headEnd + blank.length, next - 2);
            Matcher name = NAME.matcher(head);
            Matcher filename = FILENAME.matcher(head);
            if (name.find()) {
                if (filename.find()) {
                    files.put(name.group(1), new Upload(filename.group(1), data));
                } else {
                    params.put(name.group(1), new String(data, StandardCharsets.UTF_8));
                }
            }
            pos = next;
        }
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    private static void send(HttpExchange ex, int status, String type, String body) throws IOException {
        send(ex, status, type, body.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            ex.getResponseBody().write(body);
        }
        ex.close();
    }
}
