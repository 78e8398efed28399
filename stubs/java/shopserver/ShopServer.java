/*
 * Stands in for the shop's server, which cannot be had: a plain HTTP server on loopback that speaks the
 * app's transport (RSA-encrypted BaseVo in the form field "data", answers in the form BaseJson reads) and
 * answers each endpoint code from its JSON file in stubs/server/data. JDK only.
 * Start it from a test with ShopServer.start(port) / stop(), or alone with main (port from the system
 * property kkshop.server.port, default 18080; data folder from kkshop.server.data).
 */
package shopserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.security.GeneralSecurityException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Cipher;
import javax.imageio.ImageIO;

public final class ShopServer {

    private static final Charset UTF8 = Charset.forName("UTF-8");
    private static final Charset LATIN1 = Charset.forName("ISO-8859-1");
    /** Written in the data files where the stand-in's own address goes. */
    private static final String ADDRESS_TOKEN = "127.0.0.1:PORT";

    private static HttpServer server;
    private static KeyPair keyPair;
    private static String keyStr;
    private static File uploadDir;
    private static final AtomicInteger uploads = new AtomicInteger();
    /** The parameters of the last request to each endpoint, by its data file's name, for tests to read what the app sent. */
    private static final Map<String, Map<String, Object>> lastParams = new ConcurrentHashMap<String, Map<String, Object>>();

    private ShopServer() {
    }

    public static void main(String[] args) throws IOException {
        start(Integer.getInteger("kkshop.server.port", 18080));
        System.out.println("shop server stand-in on " + baseUrl());
    }

    /** Starts on 127.0.0.1:port. The key pair is made once and kept for the life of the JVM. */
    public static synchronized void start(int port) throws IOException {
        if (server != null) {
            throw new IllegalStateException("already running on " + baseUrl());
        }
        if (keyPair == null) {
            try {
                KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
                generator.initialize(2048);
                keyPair = generator.generateKeyPair();
                byte[] hash = MessageDigest.getInstance("SHA-256").digest(keyPair.getPublic().getEncoded());
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < 8; i++) {
                    sb.append(String.format("%02x", hash[i]));
                }
                keyStr = sb.toString();
            } catch (GeneralSecurityException e) {
                throw new IllegalStateException(e);
            }
            uploadDir = Files.createTempDirectory("kkshop-upload").toFile();
        }
        HttpServer s = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        s.createContext("/", ShopServer::handle);
        s.start();
        server = s;
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    private static synchronized String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    private static void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            if (path.equals("/client/updatePublicKey")) {
                readBody(exchange);
                Map<String, Object> answer = new LinkedHashMap<String, Object>();
                answer.put("status", BigDecimal.ONE);
                answer.put("encrypt", keyStr);
                answer.put("key", pem());
                send(exchange, 200, "application/json; charset=utf-8", Json.write(answer).getBytes(UTF8));
            } else if (path.equals("/client/app/picUpload")) {
                Map<String, byte[]> form = readForm(exchange);
                send(exchange, 200, "application/json; charset=utf-8", envelope(upload(form)));
            } else if (path.startsWith("/client/app")) { // also "/client/app&resetTime" and any query
                Map<String, byte[]> form = readForm(exchange);
                send(exchange, 200, "application/json; charset=utf-8", envelope(answer(form)));
            } else if (path.equals("/p.png") || path.startsWith("/img/")) {
                readBody(exchange);
                send(exchange, 200, "image/png", placeholder(path));
            } else if (path.startsWith("/download/")) { // the app update's package
                readBody(exchange);
                send(exchange, 200, "application/vnd.android.package-archive", placeholder(path));
            } else if (path.startsWith("/upload/") && uploaded(path).isFile()) {
                readBody(exchange);
                File file = uploaded(path);
                String type = URLConnection.guessContentTypeFromName(file.getName());
                send(exchange, 200, type != null ? type : "application/octet-stream", Files.readAllBytes(file.toPath()));
            } else {
                readBody(exchange);
                send(exchange, 404, "text/plain", "not found".getBytes(UTF8));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(exchange, 500, "text/plain", String.valueOf(e).getBytes(UTF8));
        }
    }

    // ------------------------------------------------------------------ the app's transport

    /** The key in PEM, as KeyVo(JSONObject) reads "key" (RsaCrypto.readPemBody keeps the body). */
    private static String pem() {
        String body = Base64.getMimeEncoder(64, "\n".getBytes(LATIN1)).encodeToString(keyPair.getPublic().getEncoded());
        return "-----BEGIN PUBLIC KEY-----\n" + body + "\n-----END PUBLIC KEY-----\n";
    }

    /**
     * Undoes RsaCrypto.encrypt: "|"-joined Base64 blocks, each PKCS#1 v1.5 under our public key, the
     * last one zero-filled. Null when it can't be decrypted, e.g. when it was made under another key.
     */
    static String decrypt(String data) {
        if (data == null) {
            return null;
        }
        try {
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.DECRYPT_MODE, keyPair.getPrivate());
            ByteArrayOutputStream plain = new ByteArrayOutputStream();
            for (String block : data.split("\\|")) {
                plain.write(cipher.doFinal(Base64.getMimeDecoder().decode(block)));
            }
            byte[] bytes = plain.toByteArray();
            int end = bytes.length;
            while (end > 0 && bytes[end - 1] == 0) {
                end--;
            }
            return new String(bytes, 0, end, UTF8);
        } catch (GeneralSecurityException | IllegalArgumentException | IOException e) {
            return null;
        }
    }

    /**
     * What BaseJson reads: "encrypt" is our key string (a stranger's when we could not read the request, so
     * that the app fetches /client/updatePublicKey and sends again); "response" is the answer's JSON text,
     * not encrypted (is_encode false).
     */
    private static byte[] envelope(Map<String, Object> response) {
        Map<String, Object> envelope = new LinkedHashMap<String, Object>();
        envelope.put("encrypt", response == UNREADABLE ? "stale" : keyStr);
        envelope.put("is_encode", Boolean.FALSE);
        envelope.put("response", Json.write(response));
        return Json.write(envelope).getBytes(UTF8);
    }

    /**
     * The answer to a request we cannot read (sent under another key): it carries a key string that is never
     * ours, so BaseJson fetches our key and sends the request again, whatever key the app holds by then.
     */
    private static final Map<String, Object> UNREADABLE = failure("密钥已更新，请重试");

    /** Status 0 is the plain failure: the callbacks report the message, and BaseJson does nothing more. */
    private static Map<String, Object> failure(String message) {
        Map<String, Object> answer = new LinkedHashMap<String, Object>();
        answer.put("status", BigDecimal.ZERO);
        answer.put("message", message);
        answer.put("data", new LinkedHashMap<String, Object>());
        return answer;
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> answer(Map<String, byte[]> form) throws IOException {
        String plain = decrypt(text(form.get("data")));
        Object request = null;
        try {
            request = plain == null ? null : Json.parse(plain);
        } catch (IllegalArgumentException e) {
            // answered below as a request that could not be read
        }
        if (!(request instanceof Map)) {
            System.out.println("shop server: request not readable under our key");
            return UNREADABLE;
        }
        Map<String, Object> baseVo = (Map<String, Object>) request;
        Object code = baseVo.get("code");
        Map<String, Object> params = paramsOf(baseVo.get("params"));
        String name = String.valueOf(code).replace('\\', '.').replace('/', '.');
        lastParams.put(name, params);
        File file = new File(dataDir(), name + ".json");
        if (code == null || !file.isFile()) {
            System.out.println("shop server: " + code + " -> no data");
            return failure("暂无数据");
        }
        String json = new String(Files.readAllBytes(file.toPath()), UTF8).replace(ADDRESS_TOKEN, baseUrl().substring(7));
        Object chosen = choose(Json.parse(json), params);
        System.out.println("shop server: " + code + " -> " + (chosen instanceof Map ? file.getName() : "no case"));
        return chosen instanceof Map ? (Map<String, Object>) chosen : failure("暂无数据");
    }

    /** What the app last sent to an endpoint, e.g. "ShoppingCart.ShoppingCart_add"; null if nothing yet. */
    public static Map<String, Object> lastParams(String endpoint) {
        return lastParams.get(endpoint);
    }

    /** BaseVo's params: JSON text of an object (or the object itself); anything else reads as empty. */
    @SuppressWarnings("unchecked")
    private static Map<String, Object> paramsOf(Object params) {
        try {
            Object value = params instanceof String ? Json.parse((String) params) : params;
            if (value instanceof Map) {
                return (Map<String, Object>) value;
            }
        } catch (IllegalArgumentException e) {
            // not JSON: no parameters to choose by
        }
        return new HashMap<String, Object>();
    }

    /**
     * A data file may choose its answer by a request parameter: {"by":"goods_id","cases":{"12":{...},
     * "*":{...}}} takes the case named by the parameter's text, else "*" (cases may choose again).
     */
    @SuppressWarnings("unchecked")
    private static Object choose(Object value, Map<String, Object> params) {
        while (value instanceof Map && ((Map<String, Object>) value).size() == 2
                && ((Map<String, Object>) value).containsKey("by") && ((Map<String, Object>) value).get("cases") instanceof Map) {
            Map<String, Object> cases = (Map<String, Object>) ((Map<String, Object>) value).get("cases");
            Object param = params.get(String.valueOf(((Map<String, Object>) value).get("by")));
            String key = param instanceof BigDecimal ? ((BigDecimal) param).stripTrailingZeros().toPlainString()
                    : param == null ? null : String.valueOf(param);
            value = key != null && cases.containsKey(key) ? cases.get(key) : cases.get("*");
        }
        return value;
    }

    private static File dataDir() {
        return new File(System.getProperty("kkshop.server.data", "stubs/server/data"));
    }

    /**
     * /client/app/picUpload: "data" holds the encrypted params ({"filetype":...}), "Filedata" the file.
     * Stores the file and answers what PicUploadCallback reads: data.id and data.image, a URL here.
     */
    private static Map<String, Object> upload(Map<String, byte[]> form) throws IOException {
        String plain = decrypt(text(form.get("data")));
        if (plain == null) {
            return UNREADABLE;
        }
        byte[] content = form.get("Filedata");
        if (content == null) {
            return failure("没有文件");
        }
        Object type = paramsOf(plain).get("filetype");
        String fileName = text(form.get("Filedata.filename"));
        int dot = fileName == null ? -1 : fileName.lastIndexOf('.');
        int id = uploads.incrementAndGet();
        String name = (type == null ? "file" : type) + "_" + id + (dot >= 0 ? fileName.substring(dot) : ".jpg");
        Files.write(new File(uploadDir, new File(name).getName()).toPath(), content);
        Map<String, Object> data = new LinkedHashMap<String, Object>();
        data.put("id", BigDecimal.valueOf(id));
        data.put("image", baseUrl() + "/upload/" + name);
        Map<String, Object> answer = new LinkedHashMap<String, Object>();
        answer.put("status", BigDecimal.ONE);
        answer.put("message", "上传成功");
        answer.put("data", data);
        return answer;
    }

    private static File uploaded(String path) {
        return new File(uploadDir, new File(path.substring("/upload/".length())).getName());
    }

    /** A solid square whose colour follows the image's name, so that different pictures tell apart. */
    private static byte[] placeholder(String path) throws IOException {
        float hue = (path.hashCode() & 0xffff) / 65536f;
        BufferedImage image = new BufferedImage(96, 96, BufferedImage.TYPE_INT_RGB);
        int rgb = path.equals("/p.png") ? 0xcccccc : Color.HSBtoRGB(hue, 0.35f, 0.9f);
        for (int y = 0; y < 96; y++) {
            for (int x = 0; x < 96; x++) {
                image.setRGB(x, y, rgb);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    // ------------------------------------------------------------------ HTTP plumbing

    /**
     * The fields of the query and of the body (urlencoded, or multipart as async-http sends files);
     * a file part also gives "<name>.filename".
     */
    private static Map<String, byte[]> readForm(HttpExchange exchange) throws IOException {
        Map<String, byte[]> form = new HashMap<String, byte[]>();
        String query = exchange.getRequestURI().getRawQuery();
        if (query != null) {
            parseUrlEncoded(query, form);
        }
        byte[] body = readBody(exchange);
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        Matcher boundary = Pattern.compile("boundary=\"?([^\";]+)").matcher(type == null ? "" : type);
        if (type != null && type.toLowerCase().startsWith("multipart/") && boundary.find()) {
            parseMultipart(body, boundary.group(1), form);
        } else {
            parseUrlEncoded(new String(body, LATIN1), form);
        }
        return form;
    }

    private static void parseUrlEncoded(String text, Map<String, byte[]> form) throws IOException {
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"),
                        URLDecoder.decode(pair.substring(eq + 1), "UTF-8").getBytes(UTF8));
            }
        }
    }

    private static void parseMultipart(byte[] body, String boundary, Map<String, byte[]> form) {
        byte[] delimiter = ("--" + boundary).getBytes(LATIN1);
        byte[] blankLine = "\r\n\r\n".getBytes(LATIN1);
        Pattern name = Pattern.compile("(?i)[; ]name=\"([^\"]*)\"");
        Pattern fileName = Pattern.compile("(?i)filename=\"([^\"]*)\"");
        int at = indexOf(body, delimiter, 0);
        while (at >= 0) {
            int start = at + delimiter.length + 2; // past the delimiter and its CRLF ("--" ends)
            int next = indexOf(body, delimiter, start);
            int headersEnd = indexOf(body, blankLine, start);
            if (next < 0 || headersEnd < 0 || headersEnd > next) {
                break;
            }
            String headers = new String(body, start, headersEnd - start, UTF8);
            Matcher n = name.matcher(headers);
            if (n.find()) {
                form.put(n.group(1), Arrays.copyOfRange(body, headersEnd + 4, next - 2));
                Matcher f = fileName.matcher(headers);
                if (f.find()) {
                    form.put(n.group(1) + ".filename", f.group(1).getBytes(UTF8));
                }
            }
            at = next;
        }
    }

    private static int indexOf(byte[] data, byte[] part, int from) {
        outer:
        for (int i = from; i <= data.length - part.length; i++) {
            for (int j = 0; j < part.length; j++) {
                if (data[i + j] != part[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    private static String text(byte[] value) {
        return value == null ? null : new String(value, UTF8);
    }

    private static byte[] readBody(HttpExchange exchange) throws IOException {
        InputStream in = exchange.getRequestBody();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }
}
