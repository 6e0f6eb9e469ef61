package trusteye;

import com.belnonex.mobile_phone.trusteyelib.web.WebConstants;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Stand-in for the TrustEye server (a sign-in service) that HttpPostTask posts to: HTTPS on
 * loopback with the self-signed certificate of trusteye.p12 beside this file. Under /TrustEye/,
 * a login (WebConstants.URL_LOGIN) that carries RestUserId and RestSecretCd gets a fresh restToken
 * with sysId, usrId and clCd; any other path answers only the restToken it issued last; all else
 * gets 401. By hand, after a build: see the README.
 */
public class TrustEyeServer {
    private static final String KEYSTORE = "stubs/trusteye/trusteye.p12";
    private static final char[] PASSWORD = "trusteye".toCharArray();
    private static final String CLIENT_CODE = "0001";
    private static final Pattern PART_NAME = Pattern.compile("name=\"([^\"]*)\"");

    private final HttpsServer server;
    private volatile String token;

    public TrustEyeServer(int port) throws Exception {
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(KEYSTORE)) {
            keyStore.load(in, PASSWORD);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keyStore, PASSWORD);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), null, null);
        server = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(ssl));
        server.createContext("/TrustEye/", this::handle);
        server.start();
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        Map<String, String> fields = readFields(exchange);
        String path = exchange.getRequestURI().getPath().substring("/TrustEye/".length());
        int code = 401;
        String body = "{\"error\":\"unauthorized\"}";
        if (path.equals(WebConstants.URL_LOGIN)) {
            if (!isEmpty(fields.get("RestUserId")) && !isEmpty(fields.get("RestSecretCd"))) {
                token = UUID.randomUUID().toString();
                code = 200;
                body = "{\"restToken\":\"" + token + "\",\"sysId\":\"" + fields.get("SysId")
                        + "\",\"usrId\":\"" + fields.get("RestUserId") + "\",\"clCd\":\"" + CLIENT_CODE + "\"}";
            }
        } else if (token != null && token.equals(fields.get("restToken"))) {
            code = 200;
            body = "{\"restToken\":\"" + token + "\",\"path\":\"" + path + "\",\"result\":\"OK\"}";
        }
        byte[] out = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(code, out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    private static boolean isEmpty(String value) {
        return value == null || value.isEmpty();
    }

    /** The multipart/form-data fields of the request, each part's name to its value. */
    private static Map<String, String> readFields(HttpExchange exchange) throws IOException {
        Map<String, String> fields = new HashMap<>();
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.ISO_8859_1);
        if (type == null || !type.contains("boundary=")) {
            return fields;
        }
        String boundary = "--" + type.substring(type.indexOf("boundary=") + "boundary=".length());
        for (String part : body.split(Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            Matcher name = PART_NAME.matcher(part);
            if (split < 0 || !name.find() || name.start() > split) {
                continue;
            }
            String value = part.substring(split + 4);
            fields.put(name.group(1), value.endsWith("\r\n") ? value.substring(0, value.length() - 2) : value);
        }
        return fields;
    }

    public static void main(String[] args) throws Exception {
        TrustEyeServer server = new TrustEyeServer(args.length > 0 ? Integer.parseInt(args[0]) : 8443);
        System.out.println("TrustEye stand-in on https://localhost:" + server.getPort() + "/TrustEye/");
    }
}
