// Stand-in for the game's server (accounts, wealth, shop, decorations, mail, config, game dispatch): not the real server.
package gameserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.regex.Pattern;

import org.apache.commons.compress.archivers.tar.TarArchiveEntry;
import org.apache.commons.compress.archivers.tar.TarArchiveOutputStream;
import org.apache.commons.compress.compressors.gzip.GzipCompressorOutputStream;

/**
 * One HTTP server on 127.0.0.1 that serves every path of every host the app talks to (the hosts
 * share one path space). State lives in memory; the catalogue (products, decorations, mails of a
 * new account, banners, games, resources, configs) is read from catalogue.json beside this class.
 * Every answer is the envelope {code, message, data}; code 1 is success. A protected call whose
 * userId / Access-Token headers do not match gets HTTP 401. The routes are listed in routes(); the
 * resource update archives (built from the catalogue's resources) are served as files under /res/,
 * and the decorations' icons (one placeholder picture per part, icons/ beside this class) under
 * /icons/. A decoration's typeId is the part it dresses (8 hair, 9 hat, 10 glasses, 11 head, 12 legs,
 * 13 feet, 14 body, 15 and up the rest), one worn per part; its menuType is the category whose lists
 * hold it.
 */
public class GameServer {

    static final String HOST = "127.0.0.1";

    /** Envelope codes (those the client handles, see web/errorhandler and the callers). */
    static final int OK = 1;
    static final int BAD_REQUEST = 0;
    static final int NOT_READY = 2;
    static final int UNKNOWN_GAME = 3;
    static final int NOT_LOGGED_IN = 7;
    static final int ALREADY_RECEIVED = 10;
    static final int NO_ACCOUNT = 102;
    static final int VERIFY_CODE_WRONG = 107;
    static final int WRONG_PASSWORD = 108;
    static final int EMAIL_PATTERN = 111;
    static final int EMAIL_TAKEN = 113;
    static final int USER_HAS_EMAIL = 114;
    static final int NO_EMAIL_BOUND = 115;
    static final int EMAIL_NOT_BOUND = 116;
    static final int VISITOR = 1002;
    static final int NAME_TAKEN = 1003;
    static final int AUTH_FAILED = 1004;
    static final int GAME_VERSION_LOW = 2009;
    static final int NO_DRESS = 4005;
    static final int INVALID_ORDER = 5001;
    static final int INVALID_GOOD = 5002;
    static final int DIAMONDS_SHORT = 5006;
    static final int GOLDS_SHORT = 5007;
    static final int ALREADY_OWNED = 5008;
    static final int VIP_LEVEL_LOW = 6001;

    /** Shop and dress currencies (ShopDecorationInfo/DressItem.currency): 0 free, 1 diamonds, 2 golds. */
    static final int DIAMONDS = 1;
    static final int GOLDS = 2;

    /** Mail status: 1 unread, 2 attachment received (read); operation 3 deletes. */
    static final int MAIL_UNREAD = 1;
    static final int MAIL_RECEIVED = 2;
    static final int MAIL_DELETE = 3;

    /** Attachment type 1 is a currency amount (its "currency" key), type 2 a decoration ("decorationId"). */
    static final int ATTACH_CURRENCY = 1;
    static final int ATTACH_DECORATION = 2;

    static final String[] USER_KEYS = {"userId", "accessToken", "nickName", "sex", "picUrl", "details", "birthday",
            "telephone", "email", "diamonds", "golds", "expireDate", "vip", "hasPassword"};
    static final String[] DRESS_KEYS = {"currency", "expire", "iconUrl", "id", "name", "price", "resourceId", "sex",
            "tag", "typeId"};
    static final String[] SHOP_KEYS = {"currency", "details", "expire", "iconUrl", "id", "quantity", "name", "price",
            "isNew", "resourceId", "sex", "typeId", "tag", "menuType", "orderField"};
    static final String[] PRODUCT_KEYS = {"desc", "diamonds", "gift", "id", "isVip", "level", "month", "name", "price",
            "productId", "resourcePic", "type"};
    static final String[] ATTACHMENT_KEYS = {"icon", "qty", "type"};
    static final String[] GAME_KEYS = {"gameId", "gameMode", "name"};

    static final Pattern EMAIL = Pattern.compile("[^@\\s]+@[^@\\s]+\\.[^@\\s]+");

    static final class Account {
        long userId;
        String uid;
        String password;
        String accessToken;
        String nickName;
        int sex;
        String picUrl;
        String details;
        String birthday;
        String telephone;
        String email;
        long diamonds;
        long golds;
        int vip;
        long vipUntil;
        final List<Mail> mails = new ArrayList<>();
        final Set<Long> owned = new LinkedHashSet<>();
        /** part (typeId) -> decoration id in use */
        final Map<Long, Long> equipped = new LinkedHashMap<>();
        /** e-mail -> code sent to it */
        final Map<String, String> emailCodes = new HashMap<>();
    }

    static final class Mail {
        long id;
        JsonObject seed;
        int status = MAIL_UNREAD;
        boolean received;
        long sendDate;
    }

    static final class GameToken {
        String token;
        long userId;
        int region;
        long timestamp;
        String signature;
        JsonObject game;
        int dispatchCalls;
    }

    /** An envelope error (or, with http set, an HTTP status) thrown by a route. */
    static final class Fail extends RuntimeException {
        final int http;
        final int code;
        final JsonElement data;

        Fail(int http, int code, String message, JsonElement data) {
            super(message);
            this.http = http;
            this.code = code;
            this.data = data;
        }
    }

    interface Handler {
        Object handle(Request request);
    }

    static final class Route {
        final String method;
        final String[] segments;
        final Handler handler;

        Route(String method, String path, Handler handler) {
            this.method = method;
            this.segments = path.substring(1).split("/");
            this.handler = handler;
        }
    }

    static final class Request {
        final String method;
        final Map<String, String> path = new HashMap<>();
        final Map<String, List<String>> query = new HashMap<>();
        final HttpExchange exchange;
        final String body;

        Request(HttpExchange exchange, String body) {
            this.exchange = exchange;
            this.method = exchange.getRequestMethod();
            this.body = body;
            String raw = exchange.getRequestURI().getRawQuery();
            if (raw != null) {
                for (String pair : raw.split("&")) {
                    if (pair.isEmpty()) {
                        continue;
                    }
                    int eq = pair.indexOf('=');
                    String key = decode(eq < 0 ? pair : pair.substring(0, eq), false);
                    String value = eq < 0 ? "" : decode(pair.substring(eq + 1), false);
                    List<String> values = query.get(key);
                    if (values == null) {
                        values = new ArrayList<>();
                        query.put(key, values);
                    }
                    values.add(value);
                }
            }
        }

        String header(String name) {
            return exchange.getRequestHeaders().getFirst(name);
        }

        String q(String name) {
            List<String> values = query.get(name);
            return values == null || values.isEmpty() ? null : values.get(0);
        }

        long qLong(String name, long fallback) {
            return toLong(q(name), fallback);
        }

        List<Long> qLongs(String name) {
            List<Long> ids = new ArrayList<>();
            List<String> values = query.get(name);
            if (values != null) {
                for (String value : values) {
                    for (String part : value.split(",")) {
                        if (!part.trim().isEmpty()) {
                            ids.add(toLong(part.trim(), -1));
                        }
                    }
                }
            }
            return ids;
        }

        JsonObject json() {
            if (body == null || body.trim().isEmpty()) {
                return new JsonObject();
            }
            try {
                JsonElement element = new JsonParser().parse(body);
                return element.isJsonObject() ? element.getAsJsonObject() : new JsonObject();
            } catch (RuntimeException e) {
                throw fail(BAD_REQUEST, "body is not JSON");
            }
        }
    }

    private final Gson gson = new GsonBuilder().serializeNulls().create();
    private final Random random = new SecureRandom();
    private final List<Route> routes = new ArrayList<>();
    private final JsonObject catalogue;

    private final Map<Long, Account> accounts = new LinkedHashMap<>();
    /** device id -> the account last made for that device */
    private final Map<String, Long> deviceAccounts = new HashMap<>();
    private final Set<String> usedPurchases = new HashSet<>();
    private final Set<String> dailyDevices = new HashSet<>();
    /** userId/typeId/targetId -> game token not yet dispatched */
    private final Map<String, GameToken> pendingTokens = new HashMap<>();
    private final Map<String, GameToken> gameTokens = new HashMap<>();
    /** e-mail address -> last message "sent" to it (codes and reset passwords; there is no mail server) */
    private final Map<String, String> outbox = new HashMap<>();
    private long nextUserId = 10001;
    private long nextMailId = 1;

    /** path -> the file served there: a resource update archive per catalogue resource, an icon per part */
    private final Map<String, byte[]> archives = new HashMap<>();

    private HttpServer server;

    public GameServer() {
        catalogue = loadCatalogue();
        for (JsonElement element : catalogue.getAsJsonArray("resources")) {
            JsonObject resource = element.getAsJsonObject();
            byte[] archive = buildArchive(num(resource, "version"));
            archives.put("/" + str(resource, "path"), archive);
            resource.addProperty("md5", md5(archive));
        }
        for (JsonElement element : catalogue.getAsJsonArray("decorations")) {
            String icon = str(element.getAsJsonObject(), "iconUrl");
            try (InputStream in = GameServer.class.getResourceAsStream(icon)) {
                archives.put("/" + icon, readBytes(in));
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        routes();
    }

    public static void main(String[] args) throws IOException {
        GameServer gameServer = new GameServer();
        gameServer.start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println(gameServer.getBaseUrl());
    }

    /** Starts on 127.0.0.1 at the port (0 = a free port) and returns the port. */
    public synchronized int start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(HOST, port), 0);
        server.createContext("/", this::serve);
        server.createContext("/res/", this::serveArchive);
        server.createContext("/icons/", this::serveArchive);
        server.start();
        return getPort();
    }

    /** Stops outside the lock: stopping waits for the request thread, which may be waiting for the lock. */
    public void stop() {
        HttpServer running;
        synchronized (this) {
            running = server;
            server = null;
        }
        if (running != null) {
            running.stop(0);
        }
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    /** http://127.0.0.1:port/ (with the trailing slash Retrofit wants). */
    public String getBaseUrl() {
        return "http://" + HOST + ":" + getPort() + "/";
    }

    /** The last message the server "mailed" to the address (an e-mail code or a reset password), or null. */
    public synchronized String lastMail(String email) {
        return email == null ? null : outbox.get(email.toLowerCase(Locale.ROOT));
    }

    private void routes() {
        // accounts (https://mods.gamestudio.example)
        on("GET", "/user/api/v1/app/auth-token", this::authToken);
        on("POST", "/user/api/v1/user/mac/id", this::countDaily);
        on("POST", "/user/api/v1/register", this::register);
        on("POST", "/user/api/v1/visitor", this::visitor);
        on("POST", "/user/api/v1/app/login", this::login);
        on("POST", "/user/api/v1/app/renew", this::renew);
        on("POST", "/user/api/v1/app/set-password", this::setPassword);
        on("POST", "/user/api/v1/emails/{email}", this::sendEmailCode);
        on("POST", "/user/api/v1/users/bind/email", this::bindEmail);
        on("POST", "/user/api/v1/user/password/modify", this::modifyPassword);
        on("POST", "/user/api/v1/emails/password/reset", this::resetPassword);
        on("DELETE", "/user/api/v1/users/{userId}/emails", this::unbindEmail);
        on("POST", "/user/api/v1/user/register", this::userRegister);
        on("POST", "/user/api/v1/user/details/info", this::userInfo);
        // public host: config, banners, version
        on("GET", "/api/v1/config/indiegame-config", r -> catalogue.get("appConfig"));
        on("GET", "/api/v1/config/indiegame-moregame_introduction", r -> catalogue.get("banners"));
        on("GET", "/api/v1/config/indiegame-check-version", r -> catalogue.get("latestVersion"));
        // wealth (https://mods.game.example)
        on("GET", "/pay/api/v1/wealth/user", this::wealth);
        on("GET", "/pay/api/v1/pay/products", this::products);
        on("POST", "/pay/api/v1/pay/users/recharge", this::recharge);
        on("GET", "/pay/api/v2/pay/third/part", this::thirdPartPay);
        // shop
        on("GET", "/shop/api/v1/shop/decorations/pages/{typeId}", this::shopPage);
        on("PUT", "/shop/api/v1/shop/decorations/buy", this::buy);
        // decorations (IDecorationApi)
        on("GET", "/decoration/api/v1/decorations/types/{typeId}", this::dressList);
        on("GET", "/decoration/api/v1/decorations/vip/{typeId}", this::vipDress);
        on("GET", "/decoration/api/v1/decorations/using", this::usingList);
        on("PUT", "/decoration/api/v1/decorations/using", this::useDecorations);
        on("PUT", "/decoration/api/v1/decorations/{decorationId}/using", this::useDecoration);
        on("DELETE", "/decoration/api/v1/decorations/{decorationId}/using", this::removeDecoration);
        // mail (https://mods.example)
        on("GET", "/mailbox/api/v1/mail/new", this::hasNewMail);
        on("GET", "/mailbox/api/v1/mail", this::mailList);
        on("PUT", "/mailbox/api/v1/mail", this::mailOperation);
        on("PUT", "/mailbox/api/v1/mail/attachment", this::receiveAttachment);
        // game (IGameApi, IBlockyGameApi; the dispatch path is on the token's dispUrl, i.e. here)
        on("GET", "/game/api/v1/games/{gameId}", this::gameDetail);
        on("GET", "/game/api/v1/game/auth", this::gameToken);
        on("POST", "/v1/dispatch", this::dispatch);
        on("GET", "/game/api/v1/game/resources/check", this::resourceCheck);
    }

    private void on(String method, String path, Handler handler) {
        routes.add(new Route(method, path, handler));
    }

    // ---------------------------------------------------------------- HTTP plumbing

    private void serve(HttpExchange exchange) throws IOException {
        int status = 200;
        JsonObject envelope = new JsonObject();
        try {
            String body = readBody(exchange.getRequestBody());
            String[] segments = exchange.getRequestURI().getRawPath().substring(1).split("/", -1);
            Route route = null;
            Request request = new Request(exchange, body);
            for (Route candidate : routes) {
                if (candidate.method.equals(request.method) && matches(candidate, segments, request.path)) {
                    route = candidate;
                    break;
                }
            }
            if (route == null) {
                throw new Fail(404, 404, "no such route", null);
            }
            Object data;
            synchronized (this) {
                data = route.handler.handle(request);
            }
            envelope.addProperty("code", OK);
            envelope.addProperty("message", "success");
            envelope.add("data", data == null ? JsonNull.INSTANCE : gson.toJsonTree(data));
        } catch (Fail f) {
            status = f.http;
            envelope.addProperty("code", f.code);
            envelope.addProperty("message", f.getMessage());
            envelope.add("data", f.data == null ? JsonNull.INSTANCE : f.data);
        } catch (RuntimeException e) {
            status = 500;
            envelope.addProperty("code", 500);
            envelope.addProperty("message", String.valueOf(e));
        }
        byte[] bytes = gson.toJson(envelope).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        OutputStream out = exchange.getResponseBody();
        out.write(bytes);
        out.close();
    }

    private static boolean matches(Route route, String[] segments, Map<String, String> params) {
        if (route.segments.length != segments.length) {
            return false;
        }
        Map<String, String> found = new HashMap<>();
        for (int i = 0; i < segments.length; i++) {
            String pattern = route.segments[i];
            String value = decode(segments[i], true);
            if (pattern.startsWith("{") && pattern.endsWith("}")) {
                found.put(pattern.substring(1, pattern.length() - 1), value);
            } else if (!pattern.equals(value)) {
                return false;
            }
        }
        params.putAll(found);
        return true;
    }

    private static String decode(String text, boolean pathSegment) {
        try {
            return URLDecoder.decode(pathSegment ? text.replace("+", "%2B") : text, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            return text;
        }
    }

    private static String readBody(InputStream in) throws IOException {
        return new String(readBytes(in), StandardCharsets.UTF_8);
    }

    private static byte[] readBytes(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    /** A resource update (.tar.gz) that carries the engine version it brings. */
    private static byte[] buildArchive(long version) {
        byte[] content = ("{\"engineVersion\":" + version + "}").getBytes(StandardCharsets.UTF_8);
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (TarArchiveOutputStream tar = new TarArchiveOutputStream(new GzipCompressorOutputStream(bytes))) {
            TarArchiveEntry entry = new TarArchiveEntry("Media/engineVersion.json");
            entry.setSize(content.length);
            tar.putArchiveEntry(entry);
            tar.write(content);
            tar.closeArchiveEntry();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return bytes.toByteArray();
    }

    private static String md5(byte[] data) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(data)) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private void serveArchive(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        byte[] archive = archives.get(path);
        if (archive == null) {
            exchange.sendResponseHeaders(404, -1);
        } else {
            exchange.getResponseHeaders().set("Content-Type", path.endsWith(".png") ? "image/png" : "application/gzip");
            exchange.sendResponseHeaders(200, archive.length);
            exchange.getResponseBody().write(archive);
        }
        exchange.close();
    }

    private static JsonObject loadCatalogue() {
        InputStream in = GameServer.class.getResourceAsStream("catalogue.json");
        if (in == null) {
            throw new IllegalStateException("gameserver/catalogue.json is not on the classpath");
        }
        try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return new JsonParser().parse(reader).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    static Fail fail(int code, String message) {
        return new Fail(200, code, message, null);
    }

    static long toLong(String text, long fallback) {
        if (text == null) {
            return fallback;
        }
        try {
            return Long.parseLong(text.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    static String str(JsonObject object, String key) {
        JsonElement element = object.get(key);
        return element == null || element.isJsonNull() ? null : element.getAsString();
    }

    static long num(JsonObject object, String key) {
        JsonElement element = object.get(key);
        return element == null || element.isJsonNull() ? 0 : element.getAsLong();
    }

    static boolean flag(JsonObject object, String key) {
        JsonElement element = object.get(key);
        return element != null && !element.isJsonNull() && element.getAsBoolean();
    }

    static JsonObject pick(JsonObject source, String[] keys) {
        JsonObject copy = new JsonObject();
        for (String key : keys) {
            if (source.has(key)) {
                copy.add(key, source.get(key).deepCopy());
            }
        }
        return copy;
    }

    private String newToken() {
        return Long.toHexString(random.nextLong()) + Long.toHexString(random.nextLong());
    }

    // ---------------------------------------------------------------- accounts

    private Account newAccount(String deviceId) {
        JsonObject seed = catalogue.getAsJsonObject("newAccount");
        Account account = new Account();
        account.userId = nextUserId++;
        account.uid = String.valueOf(account.userId);
        account.accessToken = newToken();
        account.diamonds = num(seed, "diamonds");
        account.golds = num(seed, "golds");
        for (JsonElement element : catalogue.getAsJsonArray("decorations")) {
            JsonObject decoration = element.getAsJsonObject();
            if (flag(decoration, "starter")) {
                account.owned.add(num(decoration, "id"));
                if (flag(decoration, "equipped")) {
                    account.equipped.put(num(decoration, "typeId"), num(decoration, "id"));
                }
            }
        }
        for (JsonElement element : catalogue.getAsJsonArray("mails")) {
            Mail mail = new Mail();
            mail.id = nextMailId++;
            mail.seed = element.getAsJsonObject();
            mail.sendDate = System.currentTimeMillis();
            account.mails.add(mail);
        }
        accounts.put(account.userId, account);
        if (deviceId != null && !deviceId.isEmpty()) {
            deviceAccounts.put(deviceId, account.userId);
        }
        return account;
    }

    /** The account named by the userId and Access-Token headers, or HTTP 401. */
    private Account auth(Request request) {
        Account account = accounts.get(toLong(request.header("userId"), 0));
        String token = request.header("Access-Token");
        if (account == null || token == null || !token.equals(account.accessToken)) {
            throw new Fail(401, 401, "unauthorized", null);
        }
        return account;
    }

    private Account byLogin(String uid) {
        if (uid == null) {
            return null;
        }
        for (Account account : accounts.values()) {
            if (uid.equals(account.uid) || uid.equalsIgnoreCase(account.email)) {
                return account;
            }
        }
        return null;
    }

    private int vipLevel(Account account) {
        return account.vipUntil > System.currentTimeMillis() ? account.vip : 0;
    }

    private JsonObject user(Account account) {
        JsonObject user = new JsonObject();
        user.addProperty("userId", account.userId);
        user.addProperty("accessToken", account.accessToken);
        user.addProperty("nickName", account.nickName);
        user.addProperty("sex", account.sex);
        user.addProperty("picUrl", account.picUrl);
        user.addProperty("details", account.details);
        user.addProperty("birthday", account.birthday);
        user.addProperty("telephone", account.telephone);
        user.addProperty("email", account.email);
        user.addProperty("diamonds", account.diamonds);
        user.addProperty("golds", account.golds);
        user.addProperty("expireDate", account.vipUntil == 0 ? null
                : new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(new Date(account.vipUntil)));
        user.addProperty("vip", vipLevel(account));
        user.addProperty("hasPassword", account.password != null);
        return user;
    }

    private JsonObject authTokenResponse(Account account) {
        JsonObject response = new JsonObject();
        response.addProperty("userId", account.userId);
        response.addProperty("accessToken", account.accessToken);
        response.addProperty("hasBinding", account.email != null);
        return response;
    }

    /** bmg-user-id names the account (1004 if unknown); without one, the device's account (made on first use). Never 401. */
    private Object authToken(Request request) {
        long userId = toLong(request.header("bmg-user-id"), 0);
        String deviceId = request.header("bmg-device-id");
        if (userId != 0) {
            Account account = accounts.get(userId);
            if (account == null) {
                throw fail(AUTH_FAILED, "auth check failed");
            }
            return authTokenResponse(account);
        }
        Long known = deviceId == null ? null : deviceAccounts.get(deviceId);
        return authTokenResponse(known != null ? accounts.get(known) : newAccount(deviceId));
    }

    /** A fresh account for the device. */
    private Object renew(Request request) {
        return authTokenResponse(newAccount(request.header("bmg-device-id")));
    }

    private Object countDaily(Request request) {
        String day = new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(new Date());
        dailyDevices.add(request.q("appType") + "/" + request.q("uuid") + "/" + day);
        return null;
    }

    /** LoginRegisterAccountForm: a new account with its own uid and password. */
    private Object register(Request request) {
        JsonObject form = request.json();
        String uid = str(form, "uid");
        String password = str(form, "password");
        if (uid == null || uid.isEmpty() || password == null || password.length() < 6) {
            throw fail(BAD_REQUEST, "uid and a password of 6 or more are needed");
        }
        if (str(form, "confirmPassword") != null && !password.equals(str(form, "confirmPassword"))) {
            throw fail(BAD_REQUEST, "passwords differ");
        }
        if (byLogin(uid) != null) {
            throw fail(NAME_TAKEN, "account exists");
        }
        Account account = newAccount(str(form, "deviceId"));
        account.uid = uid;
        account.password = password;
        return user(account);
    }

    private Object visitor(Request request) {
        Account account = newAccount(str(request.json(), "deviceId"));
        JsonObject visitor = new JsonObject();
        visitor.addProperty("id", account.userId);
        visitor.addProperty("accessToken", account.accessToken);
        visitor.addProperty("nickName", account.nickName);
        return visitor;
    }

    /** uid is the account's uid (its user id unless registered under another) or its bound e-mail. */
    private Object login(Request request) {
        JsonObject form = request.json();
        Account account = byLogin(str(form, "uid"));
        if (account == null) {
            throw fail(NO_ACCOUNT, "no such account");
        }
        if (account.password == null || !account.password.equals(str(form, "password"))) {
            throw fail(WRONG_PASSWORD, "wrong password");
        }
        String deviceId = request.header("bmg-device-id");
        if (deviceId != null && !deviceId.isEmpty()) {
            deviceAccounts.put(deviceId, account.userId);
        }
        return user(account);
    }

    private Object setPassword(Request request) {
        Account account = auth(request);
        JsonObject form = request.json();
        String password = str(form, "password");
        if (password == null || password.length() < 6 || !password.equals(str(form, "confirmPassword"))) {
            throw fail(BAD_REQUEST, "password of 6 or more, confirmed, is needed");
        }
        account.password = password;
        return null;
    }

    /** Path /user/api/v1/emails/{email}: the address is the path value, or the query's when the path holds the literal "{email}". */
    private Object sendEmailCode(Request request) {
        Account account = auth(request);
        String email = request.path.get("email");
        if (email == null || email.equals("{email}")) {
            email = request.q("email");
        }
        email = checkEmail(email);
        Account holder = byEmail(email);
        if (holder != null && holder != account) {
            throw fail(EMAIL_TAKEN, "e-mail bound to another account");
        }
        if (account.email != null) {
            throw fail(USER_HAS_EMAIL, "account has an e-mail");
        }
        String code = String.format(Locale.ROOT, "%06d", random.nextInt(1000000));
        account.emailCodes.put(email, code);
        outbox.put(email, code);
        // No e-mail is sent from here. The code reaches the player only through this log line and
        // through lastMail, which reads it from the outbox.
        System.out.println("[gameserver] e-mail code for " + email + ": " + code);
        return null;
    }

    private static String checkEmail(String email) {
        if (email == null || !EMAIL.matcher(email).matches()) {
            throw fail(EMAIL_PATTERN, "not an e-mail address");
        }
        return email.toLowerCase(Locale.ROOT);
    }

    private Account byEmail(String email) {
        for (Account account : accounts.values()) {
            if (email.equalsIgnoreCase(account.email)) {
                return account;
            }
        }
        return null;
    }

    private Object bindEmail(Request request) {
        Account account = auth(request);
        JsonObject form = request.json();
        String email = checkEmail(str(form, "email"));
        String code = account.emailCodes.get(email);
        if (code == null || !code.equals(str(form, "verifyCode"))) {
            throw fail(VERIFY_CODE_WRONG, "wrong verify code");
        }
        Account holder = byEmail(email);
        if (holder != null && holder != account) {
            throw fail(EMAIL_TAKEN, "e-mail bound to another account");
        }
        if (account.email != null) {
            throw fail(USER_HAS_EMAIL, "account has an e-mail");
        }
        account.email = email;
        account.emailCodes.remove(email);
        return null;
    }

    private Object unbindEmail(Request request) {
        Account account = auth(request);
        if (toLong(request.path.get("userId"), -1) != account.userId) {
            throw new Fail(403, 403, "not your account", null);
        }
        if (account.email == null) {
            throw fail(NO_EMAIL_BOUND, "no e-mail bound");
        }
        account.email = null;
        return null;
    }

    private Object modifyPassword(Request request) {
        Account account = auth(request);
        JsonObject form = request.json();
        if (account.password == null || !account.password.equals(str(form, "oldPassword"))) {
            throw fail(WRONG_PASSWORD, "wrong old password");
        }
        String password = str(form, "newPassword");
        if (password == null || password.length() < 6 || !password.equals(str(form, "confirmPassword"))) {
            throw fail(BAD_REQUEST, "new password of 6 or more, confirmed, is needed");
        }
        account.password = password;
        return null;
    }

    /** The new password is "mailed" to the bound address (see lastMail). */
    private Object resetPassword(Request request) {
        String email = checkEmail(request.q("email"));
        Account account = byEmail(email);
        if (account == null) {
            throw fail(EMAIL_NOT_BOUND, "e-mail not bound");
        }
        account.password = String.format(Locale.ROOT, "%08d", random.nextInt(100000000));
        outbox.put(email, account.password);
        System.out.println("[gameserver] new password for " + email + ": " + account.password);
        return null;
    }

    /** Body User: nickname (unique, 1003 if taken), sex and the other profile fields. */
    private Object userRegister(Request request) {
        Account account = auth(request);
        JsonObject form = request.json();
        String nickName = str(form, "nickName");
        if (nickName == null || nickName.isEmpty()) {
            throw fail(BAD_REQUEST, "nickname needed");
        }
        for (Account other : accounts.values()) {
            if (other != account && nickName.equals(other.nickName)) {
                throw fail(NAME_TAKEN, "nickname exists");
            }
        }
        account.nickName = nickName;
        account.sex = (int) num(form, "sex");
        account.picUrl = str(form, "picUrl") != null ? str(form, "picUrl") : account.picUrl;
        account.details = str(form, "details") != null ? str(form, "details") : account.details;
        account.birthday = str(form, "birthday") != null ? str(form, "birthday") : account.birthday;
        account.telephone = str(form, "telephone") != null ? str(form, "telephone") : account.telephone;
        return user(account);
    }

    /** An account with no nickname yet is a visitor: code 1002 with the User as data. */
    private Object userInfo(Request request) {
        Account account = auth(request);
        if (account.nickName == null) {
            throw new Fail(200, VISITOR, "visitor", user(account));
        }
        return user(account);
    }

    // ---------------------------------------------------------------- wealth

    private JsonObject balance(Account account) {
        JsonObject balance = new JsonObject();
        balance.addProperty("diamonds", account.diamonds);
        balance.addProperty("golds", account.golds);
        balance.addProperty("userId", account.userId);
        return balance;
    }

    private Object wealth(Request request) {
        return balance(auth(request));
    }

    private JsonObject product(String productId) {
        for (JsonElement element : catalogue.getAsJsonArray("products")) {
            if (productId != null && productId.equals(str(element.getAsJsonObject(), "productId"))) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    private Object products(Request request) {
        auth(request);
        String type = request.q("type");
        JsonArray list = new JsonArray();
        for (JsonElement element : catalogue.getAsJsonArray("products")) {
            JsonObject product = element.getAsJsonObject();
            if (type == null || type.equals(str(product, "type"))) {
                list.add(pick(product, PRODUCT_KEYS));
            }
        }
        return list;
    }

    /**
     * BuyParam {purchaseData, signature, sku}. purchaseData is the store's purchase JSON
     * {orderId, productId, purchaseState, purchaseToken}: it is credited once, only when
     * purchaseState is 0 (paid), its productId (if given) is the sku and a signature is present;
     * otherwise 5001. The product the sku names (5002 if none) gives its diamonds, and a VIP
     * product its VIP level for its months. The signature itself is not checked.
     */
    private Object recharge(Request request) {
        Account account = auth(request);
        JsonObject form = request.json();
        String sku = str(form, "sku");
        JsonObject data;
        try {
            JsonElement parsed = new JsonParser().parse(String.valueOf(str(form, "purchaseData")));
            data = parsed.isJsonObject() ? parsed.getAsJsonObject() : null;
        } catch (RuntimeException e) {
            data = null;
        }
        String purchase = data == null ? null
                : str(data, "purchaseToken") != null ? str(data, "purchaseToken") : str(data, "orderId");
        if (purchase == null || !data.has("purchaseState") || num(data, "purchaseState") != 0
                || (str(data, "productId") != null && !str(data, "productId").equals(sku))
                || str(form, "signature") == null || str(form, "signature").isEmpty()
                || usedPurchases.contains(purchase)) {
            throw fail(INVALID_ORDER, "invalid order");
        }
        JsonObject product = product(sku);
        if (product == null) {
            throw fail(INVALID_GOOD, "no such product");
        }
        usedPurchases.add(purchase);
        account.diamonds += num(product, "diamonds");
        if (flag(product, "isVip")) {
            Calendar until = Calendar.getInstance();
            until.setTimeInMillis(Math.max(account.vipUntil, System.currentTimeMillis()));
            until.add(Calendar.MONTH, (int) num(product, "month"));
            account.vip = Math.max(vipLevel(account), (int) num(product, "level"));
            account.vipUntil = until.getTimeInMillis();
        }
        return balance(account);
    }

    private Object thirdPartPay(Request request) {
        auth(request);
        if (product(request.q("productId")) == null) {
            throw fail(INVALID_GOOD, "no such product");
        }
        JsonObject config = catalogue.getAsJsonObject("thirdPay");
        String country = request.header("CloudFront-Viewer-Country");
        JsonObject byCountry = config.getAsJsonObject("currencyByCountry");
        String currency = country != null && byCountry.has(country.toUpperCase(Locale.ROOT))
                ? byCountry.get(country.toUpperCase(Locale.ROOT)).getAsString() : str(config, "defaultCurrency");
        JsonArray channels = new JsonArray();
        for (JsonElement element : config.getAsJsonArray("channels")) {
            JsonObject channel = element.getAsJsonObject().deepCopy();
            channel.addProperty("currency", currency);
            channel.addProperty("isFirst", false);
            channels.add(channel);
        }
        JsonObject response = new JsonObject();
        response.addProperty("show", channels.size() > 0);
        response.addProperty("currency", currency);
        response.add("payChannel", channels);
        return response;
    }

    // ---------------------------------------------------------------- shop and decorations

    private JsonObject decoration(long id) {
        for (JsonElement element : catalogue.getAsJsonArray("decorations")) {
            if (num(element.getAsJsonObject(), "id") == id) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    /** The category's (path typeId = menuType) goods as PageData JSON: {totalPage, data}; pages count from 1 (pageNo), pageSize items each. */
    private Object shopPage(Request request) {
        Account account = auth(request);
        long typeId = toLong(request.path.get("typeId"), -1);
        long currency = request.qLong("currency", 0);
        int pageNo = (int) Math.max(1, request.qLong("pageNo", 1));
        int pageSize = (int) Math.max(1, request.qLong("pageSize", 10));
        List<JsonObject> items = new ArrayList<>();
        for (JsonElement element : catalogue.getAsJsonArray("decorations")) {
            JsonObject decoration = element.getAsJsonObject();
            if (flag(decoration, "shop") && num(decoration, "menuType") == typeId
                    && (currency == 0 || num(decoration, "currency") == currency)) {
                items.add(decoration);
            }
        }
        JsonArray data = new JsonArray();
        for (int i = (pageNo - 1) * pageSize; i < Math.min(items.size(), pageNo * pageSize); i++) {
            JsonObject item = pick(items.get(i), SHOP_KEYS);
            item.addProperty("iconUrl", getBaseUrl() + str(items.get(i), "iconUrl"));
            item.addProperty("hasPurchase", account.owned.contains(num(items.get(i), "id")) ? 1 : 0);
            data.add(item);
        }
        JsonObject page = new JsonObject();
        page.addProperty("totalPage", (items.size() + pageSize - 1) / pageSize);
        page.add("data", data);
        return page;
    }

    /** Buys every id or none: 5002 not on sale, 5008 owned, 5006/5007 short of diamonds/golds (data = BuyDressResponse). */
    private Object buy(Request request) {
        Account account = auth(request);
        List<Long> ids = request.qLongs("decorationId");
        long diamonds = 0;
        long golds = 0;
        for (long id : ids) {
            JsonObject decoration = decoration(id);
            if (decoration == null || !flag(decoration, "shop")) {
                throw fail(INVALID_GOOD, "no such goods: " + id);
            }
            if (account.owned.contains(id)) {
                throw fail(ALREADY_OWNED, "already owned: " + id);
            }
            if (num(decoration, "currency") == DIAMONDS) {
                diamonds += num(decoration, "price");
            } else if (num(decoration, "currency") == GOLDS) {
                golds += num(decoration, "price");
            }
        }
        boolean enough = account.diamonds >= diamonds && account.golds >= golds;
        JsonObject status = new JsonObject();
        for (long id : ids) {
            status.addProperty(String.valueOf(id), enough);
        }
        JsonObject response = new JsonObject();
        response.addProperty("diamondsNeed", diamonds);
        response.addProperty("goldsNeed", golds);
        response.add("decorationPurchaseStatus", status);
        response.addProperty("needShowAds", false);
        if (account.diamonds < diamonds) {
            throw new Fail(200, DIAMONDS_SHORT, "not enough diamonds", response);
        }
        if (account.golds < golds) {
            throw new Fail(200, GOLDS_SHORT, "not enough golds", response);
        }
        account.diamonds -= diamonds;
        account.golds -= golds;
        account.owned.addAll(ids);
        return response;
    }

    private JsonObject dressItem(Account account, JsonObject decoration) {
        JsonObject item = pick(decoration, DRESS_KEYS);
        item.addProperty("iconUrl", getBaseUrl() + str(decoration, "iconUrl"));
        Long inUse = account.equipped.get(num(decoration, "typeId"));
        item.addProperty("status", inUse != null && inUse == num(decoration, "id") ? 1 : 0);
        return item;
    }

    /** Owned (non-VIP) decorations of the category (path typeId = menuType), status 1 for the one in use. */
    private Object dressList(Request request) {
        Account account = auth(request);
        long typeId = toLong(request.path.get("typeId"), -1);
        JsonArray list = new JsonArray();
        for (JsonElement element : catalogue.getAsJsonArray("decorations")) {
            JsonObject decoration = element.getAsJsonObject();
            if (num(decoration, "menuType") == typeId && num(decoration, "vip") == 0
                    && account.owned.contains(num(decoration, "id"))) {
                list.add(dressItem(account, decoration));
            }
        }
        return list;
    }

    /** VIP decorations of the category that the account's VIP level allows. */
    private Object vipDress(Request request) {
        Account account = auth(request);
        long typeId = toLong(request.path.get("typeId"), -1);
        JsonArray list = new JsonArray();
        for (JsonElement element : catalogue.getAsJsonArray("decorations")) {
            JsonObject decoration = element.getAsJsonObject();
            long level = num(decoration, "vip");
            if (num(decoration, "menuType") == typeId && level > 0 && level <= vipLevel(account)) {
                list.add(dressItem(account, decoration));
            }
        }
        return list;
    }

    /** The decorations in use; currency 0 = all, else only that currency. */
    private Object usingList(Request request) {
        Account account = auth(request);
        long currency = request.qLong("currency", 0);
        JsonArray list = new JsonArray();
        for (long id : account.equipped.values()) {
            JsonObject decoration = decoration(id);
            if (decoration != null && (currency == 0 || num(decoration, "currency") == currency)) {
                list.add(dressItem(account, decoration));
            }
        }
        return list;
    }

    /** 4005 if neither owned nor a VIP decoration; 6001 if its VIP level is above the account's. */
    private JsonObject usable(Account account, long id) {
        JsonObject decoration = decoration(id);
        if (decoration == null) {
            throw fail(NO_DRESS, "no such decoration: " + id);
        }
        long level = num(decoration, "vip");
        if (level > 0 && level > vipLevel(account)) {
            throw fail(VIP_LEVEL_LOW, "VIP level too low");
        }
        if (level == 0 && !account.owned.contains(id)) {
            throw fail(NO_DRESS, "decoration not owned: " + id);
        }
        return decoration;
    }

    private Object useDecoration(Request request) {
        Account account = auth(request);
        JsonObject decoration = usable(account, toLong(request.path.get("decorationId"), -1));
        account.equipped.put(num(decoration, "typeId"), num(decoration, "id"));
        return dressItem(account, decoration);
    }

    private Object useDecorations(Request request) {
        Account account = auth(request);
        List<JsonObject> decorations = new ArrayList<>();
        for (long id : request.qLongs("decorationId")) {
            decorations.add(usable(account, id));
        }
        for (JsonObject decoration : decorations) {
            account.equipped.put(num(decoration, "typeId"), num(decoration, "id"));
        }
        return null;
    }

    /** Takes the decoration out of use (4005 if there is no such decoration). */
    private Object removeDecoration(Request request) {
        Account account = auth(request);
        JsonObject decoration = decoration(toLong(request.path.get("decorationId"), -1));
        if (decoration == null) {
            throw fail(NO_DRESS, "no such decoration");
        }
        Long typeId = num(decoration, "typeId");
        Long inUse = account.equipped.get(typeId);
        if (inUse != null && inUse == num(decoration, "id")) {
            account.equipped.remove(typeId);
        }
        return null;
    }

    // ---------------------------------------------------------------- mail

    private Object hasNewMail(Request request) {
        for (Mail mail : auth(request).mails) {
            if (mail.status == MAIL_UNREAD) {
                return true;
            }
        }
        return false;
    }

    private Object mailList(Request request) {
        Account account = auth(request);
        JsonArray list = new JsonArray();
        for (Mail mail : account.mails) {
            JsonObject info = new JsonObject();
            JsonArray attachments = new JsonArray();
            JsonArray seeded = mail.seed.getAsJsonArray("attachment");
            if (seeded != null) {
                for (JsonElement attachment : seeded) {
                    attachments.add(pick(attachment.getAsJsonObject(), ATTACHMENT_KEYS));
                }
            }
            info.add("attachment", attachments);
            info.addProperty("content", str(mail.seed, "content"));
            info.addProperty("id", mail.id);
            info.addProperty("index", list.size());
            info.addProperty("sendDate", mail.sendDate);
            info.addProperty("status", mail.status);
            info.addProperty("title", str(mail.seed, "title"));
            info.addProperty("type", num(mail.seed, "type"));
            list.add(info);
        }
        return list;
    }

    private Mail mail(Account account, long id) {
        for (Mail mail : account.mails) {
            if (mail.id == id) {
                return mail;
            }
        }
        throw fail(BAD_REQUEST, "no such mail: " + id);
    }

    /** status 3 deletes the mails; 1 or 2 sets their status. */
    private Object mailOperation(Request request) {
        Account account = auth(request);
        long status = request.qLong("status", -1);
        if (status != MAIL_DELETE && status != MAIL_UNREAD && status != MAIL_RECEIVED) {
            throw fail(BAD_REQUEST, "unknown status");
        }
        List<Mail> chosen = new ArrayList<>();
        for (long id : request.qLongs("ids")) {
            chosen.add(mail(account, id));
        }
        for (Mail mail : chosen) {
            if (status == MAIL_DELETE) {
                account.mails.remove(mail);
            } else {
                mail.status = (int) status;
            }
        }
        return null;
    }

    /** Adds the mail's attachments to the account; the second time answers 10. */
    private Object receiveAttachment(Request request) {
        Account account = auth(request);
        Mail mail = mail(account, request.qLong("mailId", -1));
        JsonArray attachments = mail.seed.getAsJsonArray("attachment");
        if (attachments == null || attachments.size() == 0) {
            throw fail(BAD_REQUEST, "mail has no attachment");
        }
        if (mail.received) {
            throw fail(ALREADY_RECEIVED, "already received");
        }
        for (JsonElement element : attachments) {
            JsonObject attachment = element.getAsJsonObject();
            if (num(attachment, "type") == ATTACH_CURRENCY) {
                if (num(attachment, "currency") == GOLDS) {
                    account.golds += num(attachment, "qty");
                } else {
                    account.diamonds += num(attachment, "qty");
                }
            } else if (num(attachment, "type") == ATTACH_DECORATION) {
                account.owned.add(num(attachment, "decorationId"));
            }
        }
        mail.received = true;
        mail.status = MAIL_RECEIVED;
        return null;
    }

    // ---------------------------------------------------------------- game

    private JsonObject game(String gameId) {
        for (JsonElement element : catalogue.getAsJsonArray("games")) {
            if (str(element.getAsJsonObject(), "gameId").equals(gameId)) {
                return element.getAsJsonObject();
            }
        }
        throw fail(UNKNOWN_GAME, "no such game: " + gameId);
    }

    private Object gameDetail(Request request) {
        auth(request);
        return pick(game(request.path.get("gameId")), GAME_KEYS);
    }

    /**
     * MiniGameToken {region, token, timestamp, dispUrl, signature}. 2009 when gameVersion is below
     * the game's minEngineVersion. The token stays the same for the same user, game and target
     * until a dispatch with it succeeds (the client asks for it again on every poll).
     */
    private Object gameToken(Request request) {
        Account account = auth(request);
        JsonObject game = game(request.q("typeId"));
        if (request.qLong("gameVersion", 0) < num(game, "minEngineVersion")) {
            throw fail(GAME_VERSION_LOW, "engine version too low");
        }
        String key = account.userId + "/" + str(game, "gameId") + "/" + request.qLong("targetId", 0);
        GameToken token = pendingTokens.get(key);
        if (token == null) {
            token = new GameToken();
            token.token = newToken();
            token.userId = account.userId;
            token.region = (int) num(game, "region");
            token.timestamp = System.currentTimeMillis();
            token.signature = Integer.toHexString((token.token + token.timestamp + account.userId).hashCode());
            token.game = game;
            pendingTokens.put(key, token);
            gameTokens.put(token.token, token);
        }
        JsonObject response = new JsonObject();
        response.addProperty("region", token.region);
        response.addProperty("token", token.token);
        response.addProperty("timestamp", token.timestamp);
        response.addProperty("dispUrl", getBaseUrl());
        response.addProperty("signature", token.signature);
        return response;
    }

    /** x-shahe-uid / x-shahe-token name a game token (7 if not). Its first dispatch answers 2 (not ready), the next one the Dispatch. */
    private Object dispatch(Request request) {
        GameToken token = gameTokens.get(String.valueOf(request.header("x-shahe-token")));
        if (token == null || token.userId != toLong(request.header("x-shahe-uid"), -1)) {
            throw fail(NOT_LOGGED_IN, "no such game token");
        }
        if (++token.dispatchCalls == 1) {
            throw fail(NOT_READY, "not ready");
        }
        gameTokens.remove(token.token);
        pendingTokens.values().remove(token);
        JsonObject body = request.json();
        JsonObject dispatch = new JsonObject();
        dispatch.addProperty("mname", str(token.game, "mapName"));
        dispatch.addProperty("mid", str(token.game, "mapId"));
        dispatch.addProperty("downurl", str(token.game, "mapUrl"));
        dispatch.addProperty("croomid", str(token.game, "gameId") + "-" + token.region + "-" + num(body, "targetId"));
        dispatch.addProperty("gaddr", HOST + ":" + num(token.game, "gamePort"));
        dispatch.addProperty("name", str(body, "name"));
        dispatch.addProperty("code", OK);
        dispatch.addProperty("timestamp", token.timestamp);
        dispatch.addProperty("region", String.valueOf(token.region));
        dispatch.addProperty("signature", token.signature);
        dispatch.addProperty("dispUrl", getBaseUrl());
        return dispatch;
    }

    /** type = the resource version the client holds; update when the catalogue's for the cpuAbi is newer. */
    private Object resourceCheck(Request request) {
        auth(request);
        long version = request.qLong("type", 0);
        String abi = request.q("cpuAbi");
        for (JsonElement element : catalogue.getAsJsonArray("resources")) {
            JsonObject resource = element.getAsJsonObject();
            if (str(resource, "cpuAbi").equals(abi)) {
                JsonObject check = new JsonObject();
                check.addProperty("md5", str(resource, "md5"));
                check.addProperty("url", getBaseUrl() + str(resource, "path"));
                check.addProperty("update", num(resource, "version") > version);
                return check;
            }
        }
        throw fail(BAD_REQUEST, "no resources for " + abi);
    }
}
