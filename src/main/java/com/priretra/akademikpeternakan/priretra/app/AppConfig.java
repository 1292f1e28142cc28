/*
 * Holds the server endpoint URLs, a process-wide notification counter and a mapping from
 * order-status codes to labels.
 */
package com.priretra.akademikpeternakan.priretra.app;

public class AppConfig {
    // Server user login url
    public static String URL_LOGIN = "https://host.example/academic2/pengguna/login.php";

    // Server user register url
    public static String URL_REGISTER = "https://host.example/academic2/pengguna/register.php";

    // Server user register tukang url
    public static String URL_TUKANG = "https://host.example/academic2/pengguna/tambahtukang.php";

    /**
     * A mutable static starting at 0 that every class in the process shares.
     */
    public static int angkabuatnotifikasi = 0;

    /**
     * "0", "1" and "2" map to their own labels, and any other code falls through to "Selesai"; for
     * example "3" gives "Selesai". A null code throws NullPointerException.
     */
    public static String setStatus(String kode_status)
    {

        if (kode_status.equals("0")) return  "Pesanan Masuk";
        else if (kode_status.equals("1")) return  "Pesanan Diproses";
        else if (kode_status.equals("2")) return  "Pesanan Selesai";
        else return "Selesai";

    }
}
