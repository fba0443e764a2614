/*
 * Small working replacement for the game's log/login server behind logUrl, on the JDK's HTTP
 * server at 127.0.0.1. It checks each request's sign with the same keys as the shipped SDK params,
 * keeps its users and the reports it took, and answers from what it got.
 * Run by itself: java stubs/server/java/com/dorrivan/server/LogServer.java 18080
 */
package com.dorrivan.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class LogServer {
    /** The server's settings: the keys it shares with the SDK params, and what reports answer. */
    public static String appId = "100012";
    public static String logKey = "3f6b1c9d2e8a4f70";
    public static String logSecret = "a81d5c0e9b7f4263";
    public static boolean confine = false;
    public static boolean isReport = true;

    /** Each report taken: its fields, with its path under "path". */
    public static final List<Map<String, String>> reports = new CopyOnWriteArrayList<>();
    /** The channel's uid of each user, to the user id given here. */
    private static final Map<String, String> users = new ConcurrentHashMap<>();
    private static final Pattern UID = Pattern.compile("\"uid\"\\s*:\\s*\"([^\"]+)\"");
    private static HttpServer server;

    public static void main(String[] args) throws IOException {
        start(Integer.parseInt(args[0]));
        System.out.println("log server on http://127.0.0.1:" + args[0] + "/");
    }

    /** Starts the server once; later calls find it running. */
    public static synchronized void start(int port) throws IOException {
        if (server == null) {
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
            server.createContext("/", LogServer::handle);
            server.start();
        }
    }

    private static void handle(HttpExchange exchange) throws IOException {
        Map<String, String> form = parse(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
        if (exchange.getRequestURI().getRawQuery() != null) {
            form.putAll(parse(exchange.getRequestURI().getRawQuery()));
        }
        String answer = answer(exchange.getRequestURI().getPath().substring(1), form);
        byte[] body = answer == null ? new byte[0] : answer.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(answer == null ? 404 : 200, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static String answer(String path, Map<String, String> form) {
        switch (path) {
            case "api/login":
                return login(form);
            case "api/payway":
                return payWay(form);
            case "api/submitInit":
            case "api/submitLogin":
            case "api/submitEntergame":
            case "api/submitGameUserInfo":
            case "client/log/payment":
            case "api/payment":
                return report(path, form);
            default:
                return null;
        }
    }

    /** The token is the channel's {"uid","token"}; the first login of a uid registers it. */
    private static String login(Map<String, String> form) {
        String token = form.get("token");
        if (!md5(token + form.get("advChannel") + logKey).equals(form.get("sign"))) {
            return error(401, "bad sign");
        }
        Matcher uid = UID.matcher(token);
        if (!uid.find()) {
            return error(400, "no channel uid");
        }
        String userId = users.get(uid.group(1));
        boolean isRegister = userId == null;
        if (isRegister) {
            userId = String.valueOf(200001 + users.size());
            users.put(uid.group(1), userId);
        }
        return "{\"code\":200,\"data\":{\"userId\":\"" + userId + "\",\"token\":\"" + UUID.randomUUID()
                + "\",\"thirdId\":\"" + uid.group(1) + "\",\"isRegister\":" + isRegister
                + ",\"extension\":\"" + escape(token) + "\"}}";
    }

    private static String payWay(Map<String, String> form) {
        String userId = form.get("userId");
        if (!md5(userId + logKey + logSecret).equals(form.get("sign"))) {
            return error(401, "bad sign");
        }
        if (!users.containsValue(userId)) {
            return error(404, "unknown user");
        }
        return "{\"code\":200,\"data\":{\"orderId\":\"" + escape(form.get("transactionId"))
                + "\",\"payWays\":[\"alipay\",\"wechat\"]}}";
    }

    /** sign = MD5(appId + source + advChannel + exInfo where sent + logKey). */
    private static String report(String path, Map<String, String> form) {
        String exInfo = form.containsKey("exInfo") ? form.get("exInfo") : "";
        if (!md5(appId + form.get("source") + form.get("advChannel") + exInfo + logKey).equals(form.get("sign"))) {
            return error(401, "bad sign");
        }
        form.put("path", path);
        reports.add(form);
        return "{\"code\":200,\"data\":{\"confine\":" + confine + ",\"isReport\":" + isReport + "}}";
    }

    private static String error(int code, String msg) {
        return "{\"code\":" + code + ",\"msg\":\"" + msg + "\"}";
    }

    private static String escape(String value) {
        return String.valueOf(value).replace("\\", "\\\\").replace("\"", "\\\"");
    }

    private static Map<String, String> parse(String encoded) {
        Map<String, String> fields = new HashMap<>();
        for (String pair : encoded.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                fields.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return fields;
    }

    private static String md5(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
