/*
 * Each request is handled under one lock, since handle is synchronized, and is routed by the last
 * segment of its path: under /lakuin/gambar/produk/ that segment minus ".png" names a product icon
 * and gets a 32x32 one-colour PNG, while any other segment names a page answered with JSON built
 * from the in-memory maps after the urlencoded request body is read into fields. Pages that change
 * state write straight into those maps (a seller's price, amount and unit, a user's seller and
 * update time, an order's status, a request's status), so later reads such as the product lists
 * show the change. An unknown page or icon name gives a 404 with an empty body, and a
 * JSONException is rethrown as an IOException. A form pair with no name before an '=' is dropped,
 * and a repeated name keeps its last value.
 */
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Scanner;

import javax.imageio.ImageIO;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the app's PHP server, which cannot be reached here: a small HTTP server on a free
 * loopback port that serves the paths the app posts to (only the path matters), on its own data
 * in memory: users, three sellers, products in two categories with each seller's price, amount
 * and unit, orders by nota and buyers' requests to sellers. Requests change that data and later
 * answers show it. Tests and the start run it in their own JVM and point the app at address().
 */
public class StubServer implements HttpHandler {
    /** no_hp -> password, uid, name, alamat, no_hp2, email, tukangsayur, created_at, updated_at */
    public final Map<String, String[]> users = new LinkedHashMap<>();
    /** seller id -> nama, nohp, alamat */
    public final Map<String, String[]> sellers = new LinkedHashMap<>();
    /** kodeitem -> namaitem, kategori, icon */
    public final Map<String, String[]> products = new LinkedHashMap<>();
    /** seller id + "/" + kodeitem -> harga, jumlah, satuan */
    public final Map<String, String[]> prices = new HashMap<>();
    /** nota -> status: "0" in, "1" in process, "2" sent */
    public final Map<String, String> orders = new HashMap<>();
    /** buyer id + "/" + seller id -> status: "0" asked, "1" accepted, "3" declined */
    public final Map<String, String> requests = new HashMap<>();

    private final HttpServer http;

    public StubServer() throws IOException {
        users.put("081111111111", new String[]{"rahasia", "U001", "Budi Santoso", "Jl. Kenanga 5", "081111111112",
                "budi@example.com", "", "2026-01-05 08:00:00", ""});
        users.put("082222222222", new String[]{"sayur123", "U002", "Siti Aminah", "Jl. Anggrek 9", "082222222223",
                "siti@example.com", "", "2026-02-10 09:30:00", ""});
        sellers.put("TS001", new String[]{"Pak Darto", "081300000001", "Jl. Mawar 1"});
        sellers.put("TS002", new String[]{"Bu Sri", "081300000002", "Jl. Melati 2"});
        sellers.put("TS003", new String[]{"Pak Joko", "081300000003", "Jl. Dahlia 3"});
        products.put("K01", new String[]{"Bayam", "sayur", "add_bayam"});
        products.put("K02", new String[]{"Kangkung", "sayur", "add_kangkung"});
        products.put("K03", new String[]{"Wortel", "sayur", "add_wortel"});
        products.put("K04", new String[]{"Apel", "buah", "add_apel"});
        products.put("K05", new String[]{"Jeruk", "buah", "add_jeruk"});
        prices.put("TS001/K01", new String[]{"5000", "10", "ikat"});
        prices.put("TS001/K04", new String[]{"30000", "5", "kg"});
        prices.put("TS002/K02", new String[]{"4000", "20", "ikat"});
        orders.put("N001", "1");
        orders.put("N002", "1");
        requests.put("U001/TS001", "0");
        requests.put("U002/TS001", "0");

        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.createContext("/", this);
        http.start();
    }

    /** The value for the app's server setting. */
    public String address() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    @Override
    public synchronized void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        byte[] body;
        String type = "application/json";
        try {
            if (path.startsWith("/lakuin/gambar/produk/")) {
                body = gambar(path.substring(path.lastIndexOf('/') + 1).replace(".png", ""));
                type = "image/png";
            } else {
                Object answer = answer(path.substring(path.lastIndexOf('/') + 1), form(exchange.getRequestBody()));
                body = answer == null ? null : answer.toString().getBytes("UTF-8");
            }
        } catch (JSONException e) {
            throw new IOException(e);
        }
        int code = body == null ? 404 : 200;
        if (body == null) body = new byte[0];
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private Object answer(String page, Map<String, String> in) throws JSONException {
        switch (page) {
            case "login.php": {
                String[] u = users.get(in.get("no_hp"));
                if (u == null || !u[0].equals(in.get("password"))) return error("Nomor HP atau password salah");
                return new JSONObject().put("error", false).put("uid", u[1]).put("user", user(in.get("no_hp"), u));
            }
            case "tambahtukang.php": {
                String[] u = users.get(in.get("no_hp"));
                String[] s = sellers.get(in.get("idtukang"));
                if (u == null || !u[1].equals(in.get("iduser"))) return error("Pengguna tidak dikenal");
                if (s == null) return error("Tukang sayur tidak ditemukan");
                u[6] = in.get("idtukang");
                u[8] = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
                return new JSONObject().put("error", false).put("uid", u[1]).put("user", user(in.get("no_hp"), u)
                        .put("namatukang", s[0]).put("nohptukang", s[1]).put("alamattukang", s[2]).put("updated_at", u[8]));
            }
            case "pengguna_ambilprofiltukangsayur.php": {
                JSONArray list = new JSONArray();
                String[] s = sellers.get(in.get("tukangsayur"));
                if (s != null) list.put(new JSONObject().put("nama", s[0]).put("nohp", s[1]));
                return list;
            }
            case "tukangsayur_lihat_produk.php":
                return produk(in.get("kategori"), in.get("tukangsayur"), false);
            case "lihat_produk_yang_sudah_terpilih.php":
                return produk(in.get("kategori"), in.get("tukangsayur"), true);
            case "tukangsayur_ubah_produk.php": {
                if (!sellers.containsKey(in.get("tukangsayur")) || !products.containsKey(in.get("kodeitem"))) {
                    return error("Produk atau tukang sayur tidak dikenal");
                }
                prices.put(in.get("tukangsayur") + "/" + in.get("kodeitem"),
                        new String[]{in.get("harga"), in.get("jumlah"), in.get("satuan")});
                return new JSONObject().put("error", false);
            }
            case "tukangsayur_ambilnotasetkirim.php":
                if (!orders.containsKey(in.get("idnota"))) return error("Nota tidak ditemukan");
                orders.put(in.get("idnota"), "2");
                return new JSONObject().put("error", false);
            case "tukangsayur_approve.php":
                return permintaan(in, "1");
            case "tukangsayur_decline.php":
                return permintaan(in, "3");
            default:
                return null;
        }
    }

    private static JSONObject error(String message) throws JSONException {
        return new JSONObject().put("error", true).put("error_msg", message);
    }

    private static JSONObject user(String nohp, String[] u) throws JSONException {
        return new JSONObject().put("name", u[2]).put("no_hp", nohp).put("alamat", u[3]).put("no_hp2", u[4])
                .put("email", u[5]).put("tukangsayur", u[6]).put("created_at", u[7]);
    }

    private JSONArray produk(String kategori, String tukang, boolean hanyaTerpilih) throws JSONException {
        JSONArray list = new JSONArray();
        for (Map.Entry<String, String[]> p : products.entrySet()) {
            String[] harga = prices.get(tukang + "/" + p.getKey());
            if (!p.getValue()[1].equals(kategori) || (hanyaTerpilih && harga == null)) continue;
            list.put(new JSONObject().put("namaitem", p.getValue()[0]).put("kodeitem", p.getKey()).put("icon", p.getValue()[2])
                    .put("harga", harga == null ? JSONObject.NULL : harga[0])
                    .put("jumlah", harga == null ? JSONObject.NULL : harga[1])
                    .put("satuan", harga == null ? JSONObject.NULL : harga[2]));
        }
        return list;
    }

    private JSONArray permintaan(Map<String, String> in, String status) throws JSONException {
        String key = in.get("idpembeli") + "/" + in.get("uid");
        JSONArray list = new JSONArray();
        if (requests.containsKey(key)) {
            requests.put(key, status);
            list.put(new JSONObject().put("idpembeli", in.get("idpembeli")).put("status", status));
        }
        return list;
    }

    /** A plain square PNG in a colour of its own for each product icon; null for other names. */
    private byte[] gambar(String icon) throws IOException {
        for (String[] p : products.values()) {
            if (!p[2].equals(icon)) continue;
            BufferedImage image = new BufferedImage(32, 32, BufferedImage.TYPE_INT_RGB);
            int rgb = Color.HSBtoRGB((icon.hashCode() & 0xff) / 255f, 0.7f, 0.8f);
            for (int y = 0; y < 32; y++) for (int x = 0; x < 32; x++) image.setRGB(x, y, rgb);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(image, "png", out);
            return out.toByteArray();
        }
        return null;
    }

    private static Map<String, String> form(InputStream in) throws IOException {
        Map<String, String> fields = new HashMap<>();
        Scanner scanner = new Scanner(in, "UTF-8").useDelimiter("\\A");
        String body = scanner.hasNext() ? scanner.next() : "";
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) fields.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
        return fields;
    }
}
