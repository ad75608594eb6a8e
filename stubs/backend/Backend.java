// Stands in for the app's API server (which cannot be had), and for the store page that
// VersionCheckTask reads. A small HTTP server on 127.0.0.1 (JDK com.sun.net.httpserver + gson):
// every answer is computed from the catalogue beside this file (catalog.json) and the requests.
// Users and favourites live in memory. Card and voucher renewal are billing: they answer unpaid;
// only a test's own call (payNextRenewal, makePaid) makes time paid.
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.Normalizer;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

public class Backend {
    private static Backend current;
    private static String sharedBase;

    private final JsonObject catalog;
    private final List<JsonObject> films = new ArrayList<JsonObject>();
    private final List<User> users = new ArrayList<User>();
    private String root;
    private int paidRenewalDays;

    static class User {
        String id, name, email, phone, password, dateExp = "";
        final LinkedList<String> favourites = new LinkedList<String>();
    }

    private Backend(JsonObject catalog) {
        this.catalog = catalog;
        for (JsonElement e : catalog.getAsJsonArray("films")) films.add(e.getAsJsonObject());
    }

    /** Starts a server on 127.0.0.1 (port 0 = a free port) and returns its API base URL. */
    public static synchronized String start(int port) throws IOException {
        String file = System.getProperty("dangcaphd.catalog", "stubs/backend/catalog.json");
        String text = new String(Files.readAllBytes(Paths.get(file)), StandardCharsets.UTF_8);
        final Backend b = new Backend(new Gson().fromJson(text, JsonObject.class));
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", ex -> b.handle(ex));
        server.start();
        b.root = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        current = b;
        return b.root + "api/";
    }

    /**
     * Starts the server once for tests and the host, and points the app at it: "dangcaphd.api",
     * and the JVM's HTTP proxy (for the store page); localhost is not proxied.
     */
    public static synchronized String startShared() throws IOException {
        if (sharedBase == null) {
            sharedBase = start(0);
            System.setProperty("dangcaphd.api", sharedBase);
            System.setProperty("http.proxyHost", "127.0.0.1");
            System.setProperty("http.proxyPort", String.valueOf(Integer.parseInt(
                    sharedBase.replaceAll(".*:(\\d+)/.*", "$1"))));
            System.setProperty("http.nonProxyHosts", "localhost|127.*|[::1]");
        }
        return sharedBase;
    }

    public static void main(String[] args) throws IOException {
        System.out.println(start(args.length > 0 ? Integer.parseInt(args[0]) : 8080));
    }

    /** Test only: gives the user with this email paid time for the given number of days. */
    public static void makePaid(String email, int days) {
        synchronized (current) {
            User u = current.userByEmail(email);
            u.dateExp = LocalDate.now().plusDays(days).toString();
        }
    }

    /** Test only: the next card or voucher renewal pays the given number of days. */
    public static void payNextRenewal(int days) {
        synchronized (current) {
            current.paidRenewalDays = days;
        }
    }

    // ---- dispatch ----

    private synchronized void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            Map<String, String> p = params(ex);
            if (path.startsWith("/api/")) {
                send(ex, 200, "application/json; charset=utf-8",
                        new Gson().toJson(api(path.substring(5), p)).getBytes(StandardCharsets.UTF_8));
            } else if (path.matches("/(poster|banner)/\\w+\\.png")) {
                boolean poster = path.startsWith("/poster");
                send(ex, 200, "image/png", png(poster ? 160 : 480, poster ? 240 : 200,
                        0x204060 + (Math.abs(path.hashCode()) % 0x60) * 0x010203));
            } else if (path.startsWith("/sub/") && catalog.getAsJsonObject("subtitles").has(path.substring(5))) {
                send(ex, 200, "text/plain; charset=utf-8", catalog.getAsJsonObject("subtitles")
                        .get(path.substring(5)).getAsString().getBytes(StandardCharsets.UTF_8));
            } else if (path.equals("/store/apps/details")) {
                send(ex, 200, "text/html; charset=utf-8", storePage().getBytes(StandardCharsets.UTF_8));
            } else {
                send(ex, 404, "text/plain", "Not found".getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private JsonObject api(String name, Map<String, String> p) {
        switch (name) {
            case "menu": return menu();
            case "slide": return slides();
            case "movies": return page(filmList(p), p, false);
            case "search": return search(p);
            case "movie": return detail(p.get("id"), p.get("user_id"));
            case "favorites": return favourites(p);
            case "favorite": return favourite(p, true);
            case "unfavorite": return favourite(p, false);
            case "login": return login(p.get("user_name"), p.get("password"));
            case "register": return register(p);
            case "forgot": return forgot(p.get("email"));
            case "update": return update(p);
            case "renew_card": return renew(p.get("user_id"), "Thẻ cào không hợp lệ hoặc đã được sử dụng");
            case "renew_voucher": return renew(p.get("user_id"), "Mã voucher không hợp lệ hoặc đã được sử dụng");
            default: return envelope(0, "Yêu cầu không hợp lệ");
        }
    }

    // ---- catalogue ----

    private JsonObject menu() {
        JsonArray groups = new JsonArray();
        for (JsonElement g : catalog.getAsJsonArray("menu")) {
            JsonObject group = g.getAsJsonObject(), out = new JsonObject();
            out.addProperty("Id", group.get("Id").getAsString());
            out.addProperty("Name", group.get("Name").getAsString());
            JsonArray subs = new JsonArray();
            for (JsonElement s : group.getAsJsonArray("subs")) {
                JsonObject sub = s.getAsJsonObject().deepCopy();
                sub.addProperty("page_type", group.get("page_type").getAsString());
                subs.add(sub);
            }
            out.add("Subs", subs);
            groups.add(out);
        }
        JsonObject r = envelope(1, "");
        r.add("data", groups);
        return r;
    }

    private JsonObject slides() {
        JsonArray data = new JsonArray();
        for (JsonObject f : films) {
            if (f.get("slide").getAsInt() != 1) continue;
            JsonObject s = new JsonObject();
            s.addProperty("name", f.get("name").getAsString());
            s.addProperty("image", root + "banner/" + id(f) + ".png");
            s.addProperty("movie_id", id(f));
            data.add(s);
        }
        JsonObject r = envelope(1, "");
        r.add("data", data);
        return r;
    }

    private List<JsonObject> filmList(Map<String, String> p) {
        String kind = catalog.getAsJsonObject("types").has(str(p.get("type")))
                ? catalog.getAsJsonObject("types").get(p.get("type")).getAsString() : null;
        String pageType = str(p.get("page_type")), pageTypeId = str(p.get("page_type_id"));
        String order = str(p.get("order"));
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (JsonObject f : films) {
            if (kind != null && !kind.equals(f.get("type").getAsString())) continue;
            if (pageType.equals("category") && !f.getAsJsonArray("cat").contains(new Gson().toJsonTree(pageTypeId))) continue;
            if (pageType.equals("country") && !pageTypeId.equals(f.get("country").getAsString())) continue;
            if (order.equals("feature") && f.get("feature").getAsInt() != 1) continue;
            if (order.equals("cinema") && f.get("cinema").getAsInt() != 1) continue;
            out.add(f);
        }
        String key = order.equals("feature") ? "view" : order.equals("new") || order.equals("cinema") ? "created" : "last_update";
        out.sort(Comparator.comparing((JsonObject f) -> key.equals("view")
                ? String.format("%012d", f.get("view").getAsLong()) : f.get(key).getAsString()).reversed());
        return out;
    }

    private JsonObject search(Map<String, String> p) {
        String q = plain(str(p.get("keyword")));
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (JsonObject f : films) if (plain(f.get("name").getAsString()).contains(q)) out.add(f);
        return page(out, p, false);
    }

    /** One page of films (4 a page unless page_size says otherwise); Status 0 past the last page. */
    private JsonObject page(List<JsonObject> all, Map<String, String> p, boolean detail) {
        int page = Math.max(1, num(p.get("page"), 1)), size = Math.max(1, num(p.get("page_size"), 4));
        int from = (page - 1) * size;
        JsonObject r = from < all.size() ? envelope(1, "") : envelope(0, "Không còn phim nào");
        JsonArray data = new JsonArray();
        for (int i = from; i < Math.min(all.size(), from + size); i++) data.add(filmJson(all.get(i), detail, null));
        r.addProperty("total_movies", all.size());
        r.add("data", data);
        return r;
    }

    private JsonObject detail(String filmId, String userId) {
        JsonObject f = film(filmId);
        if (f == null) return envelope(0, "Không tìm thấy phim");
        JsonObject r = envelope(1, "");
        r.add("data", filmJson(f, true, user(userId)));
        return r;
    }

    private JsonObject filmJson(JsonObject f, boolean detail, User user) {
        JsonObject o = new JsonObject();
        for (String k : new String[]{"id", "name", "year", "length", "imdb", "desc", "created", "last_update"})
            o.addProperty(k, f.get(k).getAsString());
        for (String k : new String[]{"view", "feature", "cinema"}) o.addProperty(k, f.get(k).getAsString());
        for (Map.Entry<String, JsonElement> t : catalog.getAsJsonObject("types").entrySet())
            if (t.getValue().getAsString().equals(f.get("type").getAsString())) o.addProperty("type", t.getKey());
        o.addProperty("country_id", f.get("country").getAsString());
        o.add("country", named(f.get("country").getAsString(), menuGroup("country")));
        JsonArray cats = new JsonArray();
        for (JsonElement c : f.getAsJsonArray("cat")) cats.add(named(c.getAsString(), menuGroup("category")));
        o.add("cat", cats);
        o.add("director", people(f.getAsJsonArray("director")));
        o.add("actor", people(f.getAsJsonArray("actor")));
        o.addProperty("banner", root + "banner/" + id(f) + ".png");
        JsonObject image = new JsonObject();
        image.addProperty("url", root + "poster/" + id(f) + ".png");
        image.addProperty("url_thumb", root + "poster/" + id(f) + ".png");
        o.add("image", image);
        if (detail) {
            o.addProperty("is_favorited", user != null && user.favourites.contains(id(f)) ? 1 : 0);
            JsonArray eps = new JsonArray();
            for (JsonElement e : f.getAsJsonArray("eps")) eps.add(link(e.getAsJsonObject()));
            o.add("link_movie", eps);
            JsonArray demo = new JsonArray();
            demo.add(link(catalog.getAsJsonObject("demo")));
            o.add("link_movie_demo", demo);
        }
        return o;
    }

    private JsonObject link(JsonObject e) {
        JsonObject o = new JsonObject();
        if (e.has("eps")) o.addProperty("eps", e.get("eps").getAsString());
        o.addProperty("link", root + e.get("link").getAsString());
        o.addProperty("sub", root + e.get("sub").getAsString());
        return o;
    }

    private JsonArray people(JsonArray names) {
        JsonArray out = new JsonArray();
        for (int i = 0; i < names.size(); i++) {
            JsonObject o = new JsonObject();
            o.addProperty("id", String.valueOf(i + 1));
            o.addProperty("name", names.get(i).getAsString());
            out.add(o);
        }
        return out;
    }

    private JsonObject named(String id, JsonObject group) {
        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        for (JsonElement s : group.getAsJsonArray("subs"))
            if (s.getAsJsonObject().get("Id").getAsString().equals(id))
                o.addProperty("name", s.getAsJsonObject().get("Name").getAsString());
        return o;
    }

    private JsonObject menuGroup(String pageType) {
        for (JsonElement g : catalog.getAsJsonArray("menu"))
            if (g.getAsJsonObject().get("page_type").getAsString().equals(pageType)) return g.getAsJsonObject();
        throw new IllegalStateException("no menu group " + pageType);
    }

    private JsonObject film(String filmId) {
        for (JsonObject f : films) if (id(f).equals(filmId)) return f;
        return null;
    }

    // ---- users and favourites ----

    private JsonObject login(String login, String password) {
        for (User u : users)
            if ((login != null && (login.equalsIgnoreCase(u.email) || login.equals(u.phone) || login.equals(u.name)))
                    && u.password.equals(password)) return userAnswer(u, "Đăng nhập thành công");
        return envelope(0, "Sai tên đăng nhập hoặc mật khẩu");
    }

    private JsonObject register(Map<String, String> p) {
        String email = str(p.get("email")).trim(), password = str(p.get("password"));
        if (email.isEmpty() || password.isEmpty()) return envelope(0, "Vui lòng nhập email và mật khẩu");
        if (userByEmail(email) != null) return envelope(0, "Email đã được sử dụng");
        User u = new User();
        u.id = String.valueOf(users.size() + 1);
        u.name = str(p.get("user_name"));
        u.email = email;
        u.phone = str(p.get("phone"));
        u.password = password;
        users.add(u);
        return userAnswer(u, "Đăng ký thành công");
    }

    private JsonObject forgot(String email) {
        User u = userByEmail(str(email).trim());
        if (u == null) return envelope(0, "Email không tồn tại");
        return envelope(1, "Mật khẩu đã được gửi tới " + u.email);
    }

    private JsonObject update(Map<String, String> p) {
        User u = user(p.get("user_id"));
        if (u == null) return envelope(0, "Tài khoản không tồn tại");
        String email = str(p.get("email")).trim(), password = str(p.get("password"));
        User other = userByEmail(email);
        if (other != null && other != u) return envelope(0, "Email đã được sử dụng");
        if (p.get("user_name") != null) u.name = p.get("user_name");
        if (!email.isEmpty()) u.email = email;
        if (!password.isEmpty()) u.password = password;
        // The update answer carries the password the account now has, so the app keeps it current.
        JsonObject r = userAnswer(u, "Cập nhật thành công");
        r.getAsJsonObject("data").addProperty("password", u.password);
        return r;
    }

    private JsonObject favourites(Map<String, String> p) {
        User u = user(p.get("user_id"));
        if (u == null) return envelope(0, "Tài khoản không tồn tại");
        List<JsonObject> list = new ArrayList<JsonObject>();
        for (String id : u.favourites) list.add(film(id));
        return page(list, p, false);
    }

    private JsonObject favourite(Map<String, String> p, boolean add) {
        User u = user(p.get("user_id"));
        String filmId = p.get("movie_id");
        if (u == null || film(filmId) == null) return envelope(-1, "Không tìm thấy phim hoặc tài khoản");
        if (add == u.favourites.contains(filmId))
            return envelope(-1, add ? "Phim đã có trong danh sách yêu thích" : "Phim không có trong danh sách yêu thích");
        if (add) u.favourites.addFirst(filmId);
        else u.favourites.remove(filmId);
        return envelope(1, add ? "Đã thêm vào danh sách yêu thích" : "Đã xóa khỏi danh sách yêu thích");
    }

    /** Billing: unpaid unless a test armed one paid renewal. */
    private JsonObject renew(String userId, String refusal) {
        User u = user(userId);
        if (u == null) return envelope(0, "Tài khoản không tồn tại");
        if (paidRenewalDays <= 0) return envelope(0, refusal);
        LocalDate from = expired(u) ? LocalDate.now() : LocalDate.parse(u.dateExp);
        u.dateExp = from.plusDays(paidRenewalDays).toString();
        paidRenewalDays = 0;
        return userAnswer(u, "Gia hạn thành công");
    }

    private JsonObject userAnswer(User u, String message) {
        JsonObject d = new JsonObject();
        d.addProperty("user_id", u.id);
        d.addProperty("user_name", u.name);
        d.addProperty("user_email", u.email);
        d.addProperty("date_exp", u.dateExp);
        d.addProperty("is_expire", expired(u) ? "1" : "0");
        JsonObject r = envelope(1, message);
        r.add("data", d);
        return r;
    }

    private static boolean expired(User u) {
        return u.dateExp.isEmpty() || LocalDate.parse(u.dateExp).isBefore(LocalDate.now());
    }

    private User user(String userId) {
        for (User u : users) if (u.id.equals(userId)) return u;
        return null;
    }

    private User userByEmail(String email) {
        for (User u : users) if (u.email.equalsIgnoreCase(email)) return u;
        return null;
    }

    // ---- store page ----

    private String storePage() {
        JsonObject store = catalog.getAsJsonObject("store");
        StringBuilder b = new StringBuilder("<html><body><div itemprop=\"softwareVersion\"> ")
                .append(store.get("version").getAsString()).append(" </div>");
        for (JsonElement c : store.getAsJsonArray("changes"))
            b.append("<div class=\"recent-change\">").append(c.getAsString()).append("</div>");
        return b.append("</body></html>").toString();
    }

    // ---- helpers ----

    private static JsonObject envelope(int status, String message) {
        JsonObject r = new JsonObject();
        r.addProperty("Status", status);
        r.addProperty("Message", message);
        return r;
    }

    private static String id(JsonObject f) {
        return f.get("id").getAsString();
    }

    private static String str(String s) {
        return s == null ? "" : s;
    }

    private static int num(String s, int dflt) {
        try {
            return Integer.parseInt(s);
        } catch (NumberFormatException e) {
            return dflt;
        }
    }

    /** Lower case without Vietnamese marks, so "cơn bão" and "con bao" both match. */
    private static String plain(String s) {
        return Normalizer.normalize(s.toLowerCase(Locale.ROOT), Normalizer.Form.NFD)
                .replaceAll("\\p{M}", "").replace('đ', 'd');
    }

    private static Map<String, String> params(HttpExchange ex) throws IOException {
        Map<String, String> p = new HashMap<String, String>();
        parseForm(ex.getRequestURI().getRawQuery(), p);
        if ("POST".equals(ex.getRequestMethod())) {
            InputStream in = ex.getRequestBody();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            for (int n; (n = in.read(buf)) > 0; ) body.write(buf, 0, n);
            parseForm(new String(body.toByteArray(), StandardCharsets.UTF_8), p);
        }
        return p;
    }

    private static void parseForm(String form, Map<String, String> p) throws IOException {
        if (form == null || form.isEmpty()) return;
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) p.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length);
        OutputStream out = ex.getResponseBody();
        out.write(body);
        out.close();
    }

    /** A plain one-colour PNG (placeholder poster/banner). */
    private static byte[] png(int w, int h, int rgb) throws IOException {
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        for (int y = 0; y < h; y++) {
            raw.write(0);
            for (int x = 0; x < w; x++) {
                raw.write(rgb >> 16 & 255);
                raw.write(rgb >> 8 & 255);
                raw.write(rgb & 255);
            }
        }
        ByteArrayOutputStream idat = new ByteArrayOutputStream();
        DeflaterOutputStream z = new DeflaterOutputStream(idat);
        raw.writeTo(z);
        z.close();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[]{(byte) 137, 80, 78, 71, 13, 10, 26, 10});
        chunk(out, "IHDR", new byte[]{0, 0, (byte) (w >> 8), (byte) w, 0, 0, (byte) (h >> 8), (byte) h, 8, 2, 0, 0, 0});
        chunk(out, "IDAT", idat.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        int n = data.length;
        out.write(new byte[]{(byte) (n >>> 24), (byte) (n >>> 16), (byte) (n >>> 8), (byte) n});
        out.write(t);
        out.write(data);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        long c = crc.getValue();
        out.write(new byte[]{(byte) (c >>> 24), (byte) (c >>> 16), (byte) (c >>> 8), (byte) c});
    }
}
