/*
 * Robolectric tests for the list adapters. They build each adapter on a bare Activity, call
 * getView directly and read TextViews by id. For adapters that post, they click a button and then
 * poll with until() for a toast or for the values ServerTestBase's server records. Covered here:
 * price and quantity display, mapping of status codes including view reuse, rows removed at once
 * and put back when the post fails, dialing, and both CustomAdapter constructors.
 */
package com.priretra.akademikpeternakan.priretra;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.priretra.akademikpeternakan.priretra.adapter.ActivityAdapterPesanan;
import com.priretra.akademikpeternakan.priretra.adapter.RiwayatBelanjaAdapter;
import com.priretra.akademikpeternakan.priretra.adapter.Tab1Sub1Adapter;
import com.priretra.akademikpeternakan.priretra.adapter.Tab1Sub2newAdapter;
import com.priretra.akademikpeternakan.priretra.adapter.Tab3ApprovalAdapter;
import com.priretra.akademikpeternakan.priretra.adapter.Tab3Sub3Adapter;
import com.priretra.akademikpeternakan.priretra.adapter.TanggalBelanjaAdapter;
import com.priretra.akademikpeternakan.priretra.dropdownregister.CustomAdapter;
import com.priretra.akademikpeternakan.priretra.dropdownregister.CustomModel;
import com.priretra.akademikpeternakan.priretra.model.ActivityLihatPesanan;
import com.priretra.akademikpeternakan.priretra.model.RiwayatBelanja;
import com.priretra.akademikpeternakan.priretra.model.Tab1Tab4Model;
import com.priretra.akademikpeternakan.priretra.model.TanggalBelanja;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class AdapterTest extends ServerTestBase {
    /**
     * JUnit makes a new test instance per method, so each test gets its own activity for context
     * and layout inflation.
     */
    private final Activity activity = Robolectric.setupActivity(Activity.class);

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * Each status gives one order: the i-th gets user "U00"+(i+1), note "N00"+(i+1), buyer
     * "Pembeli "+i and address "Jl. "+i. For example, orders("1","1") gives notes N001 and N002.
     */
    private static List<Tab1Tab4Model> orders(String... statuses) {
        List<Tab1Tab4Model> list = new ArrayList<Tab1Tab4Model>();
        for (int i = 0; i < statuses.length; i++) {
            list.add(new Tab1Tab4Model("U00" + (i + 1), "Pembeli " + i, "2026-12-0" + (i + 1), "Jl. " + i, statuses[i], "N00" + (i + 1)));
        }
        return list;
    }

    @Test
    public void orderLinesShowThePriceWithDotsAndTheQuantityOnlyWhenAsked() {
        ActivityLihatPesanan line = new ActivityLihatPesanan();
        line.setNamabarang("Bayam");
        line.setKategori("sayur");
        line.setHargabarang(15000.0);
        line.setJumlahbarang(3.0);
        List<ActivityLihatPesanan> lines = Collections.singletonList(line);

        // With the third constructor argument true, the quantity is shown. The price 15000.0
        // appears as "15.000" and the quantity 3.0 as " 3".
        View row = new ActivityAdapterPesanan(lines, activity.getLayoutInflater(), true, false).getView(0, null, null);
        assertEquals("Bayam", text(row, R.id.title));
        assertEquals("15.000", text(row, R.id.harga));
        assertEquals(" 3", text(row, R.id.rating));

        // With the third argument false, the quantity view is GONE.
        row = new ActivityAdapterPesanan(lines, activity.getLayoutInflater(), false, false).getView(0, null, null);
        assertEquals(View.GONE, row.findViewById(R.id.rating).getVisibility());
    }

    @Test
    public void historyRowsAndDatesShowTheirFields() {
        RiwayatBelanja riwayat = new RiwayatBelanja();
        riwayat.setIdTransaksi("T01");
        riwayat.setItemName("Apel");
        riwayat.setJumlahItem("2");
        riwayat.setHargaItem("30000");
        riwayat.setStatusItem("Selesai");
        // These fields show exactly as stored: "30000" stays undotted, unlike order lines.
        View row = new RiwayatBelanjaAdapter(activity, new ArrayList<>(Collections.singletonList(riwayat))).getView(0, null, null);
        assertEquals("T01", text(row, R.id.id_transaksi));
        assertEquals("Apel", text(row, R.id.nama_item));
        assertEquals("30000", text(row, R.id.harga_item));
        assertEquals("Selesai", text(row, R.id.status_item));

        TanggalBelanja tanggal = new TanggalBelanja();
        tanggal.setTanggal("2026-12-01");
        row = new TanggalBelanjaAdapter(activity, new ArrayList<>(Collections.singletonList(tanggal))).getView(0, null, null);
        assertEquals("2026-12-01", text(row, R.id.txt_tanggal));
    }

    @Test
    public void statusCodesMapToTheirLabelsAndAnUnknownOneLeavesTheText() {
        // Status "0" to "3" should map to the four labels in order. The fifth order's "9" has no
        // label.
        BaseAdapter sub1 = new Tab1Sub1Adapter(activity, orders("0", "1", "2", "3", "9"), activity);
        BaseAdapter sub3 = new Tab3Sub3Adapter(activity, orders("0", "1", "2", "3", "9"));
        String[] labels = {"Masuk", "Diterima", "Selesai", "Ditolak"};
        for (int i = 0; i < labels.length; i++) {
            assertEquals(labels[i], text(sub1.getView(i, null, null), R.id.status));
            assertEquals(labels[i], text(sub3.getView(i, null, null), R.id.status));
        }
        // Row 3 is passed as the recycled view, so the unknown code keeps the "Ditolak" text
        // already there. The genre view adds the "Pendaftaran " prefix to the address.
        View row = sub1.getView(4, sub1.getView(3, null, null), null);
        assertEquals("Ditolak", text(row, R.id.status));
        assertEquals("Pendaftaran Jl. 4", text(row, R.id.genre));

        // Tab3Sub3Adapter shows the buyer, the address, and the constructor's third value in the
        // jam view.
        row = sub3.getView(1, null, null);
        assertEquals("Pembeli 1", text(row, R.id.title));
        assertEquals("Jl. 1", text(row, R.id.genre));
        assertEquals("2026-12-02", text(row, R.id.jam));
    }

    @Test
    public void tambahMarksTheOrderSentAndRemovesTheRow() throws Exception {
        List<Tab1Tab4Model> list = orders("1", "1");
        Tab1Sub2newAdapter adapter = new Tab1Sub2newAdapter(activity, list, activity);
        adapter.getView(0, null, null).findViewById(R.id.tambah).performClick();

        // The clicked row disappears before any reply, leaving only N002.
        assertEquals(1, adapter.getCount());
        assertEquals("N002", list.get(0).getNota());
        // The reply arrives on Volley's thread, so the test polls until a toast exists before
        // checking its text.
        until(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Proses Orderan Selesai, Orderan Masuk ke Riwayat Belanja", ShadowToast.getTextOfLatestToast());
        // Only the clicked order changes on the server: N001 goes from "1" to "2", and N002 stays
        // "1".
        assertEquals("2", server.orders.get("N001"));
        assertEquals("1", server.orders.get("N002"));
    }

    @Test
    public void approvalDialsAcceptsAndDeclines() throws Exception {
        List<Tab1Tab4Model> list = new ArrayList<>(Arrays.asList(
                new Tab1Tab4Model("U001", "Budi Santoso", "Jl. Kenanga 5", "081111111111", "budi@example.com"),
                new Tab1Tab4Model("U002", "Siti Aminah", "Jl. Anggrek 9", "082222222222", "siti@example.com")));
        Tab3ApprovalAdapter adapter = new Tab3ApprovalAdapter(activity, list, "TS001");

        View row = adapter.getView(1, null, null);
        assertEquals("082222222222", text(row, R.id.nomer));
        // The phone button starts an ACTION_DIAL intent with a tel: URI for that row's number.
        row.findViewById(R.id.telepon).performClick();
        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:082222222222", dial.getData().toString());

        // Accepting removes row 0, so the second request moves to index 0 and is then declined.
        adapter.getView(0, null, null).findViewById(R.id.accept).performClick();
        assertEquals("Siti Aminah", ((Tab1Tab4Model) adapter.getItem(0)).getNama());
        adapter.getView(0, null, null).findViewById(R.id.deny).performClick();
        assertEquals(0, adapter.getCount());
        // The server keys each request as user/seller. Here "1" records an accept and "3" a
        // decline.
        until(() -> "1".equals(server.requests.get("U001/TS001")) && "3".equals(server.requests.get("U002/TS001")));
    }

    @Test
    public void aFailedPostPutsTheRowBackAndSaysSo() throws Exception {
        // With the server stopped, every post fails through the error listener.
        server.stop();
        final List<Tab1Tab4Model> orders = orders("1", "1");
        Tab1Sub2newAdapter sub2 = new Tab1Sub2newAdapter(activity, orders, activity);
        sub2.getView(0, null, null).findViewById(R.id.tambah).performClick();
        // The row is removed at once. After the failure it comes back at index 0, so the list
        // returns to two orders with N001 first.
        assertEquals(1, sub2.getCount());
        until(() -> orders.size() == 2);
        assertEquals("N001", orders.get(0).getNota());
        assertEquals("Orderan gagal diproses, periksa koneksi internet", ShadowToast.getTextOfLatestToast());

        final List<Tab1Tab4Model> requests = new ArrayList<>(Collections.singletonList(
                new Tab1Tab4Model("U001", "Budi Santoso", "Jl. Kenanga 5", "081111111111", "budi@example.com")));
        Tab3ApprovalAdapter approval = new Tab3ApprovalAdapter(activity, requests, "TS001");
        // A failed decline likewise puts the request back and shows its own toast.
        approval.getView(0, null, null).findViewById(R.id.deny).performClick();
        assertEquals(0, approval.getCount());
        until(() -> requests.size() == 1);
        assertEquals("Permintaan gagal dikirim, periksa koneksi internet", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void customAdapterShowsOneNameARowFromEitherConstructor() {
        CustomAdapter adapter = new CustomAdapter(activity, Arrays.asList(new CustomModel("Jawa Barat"), new CustomModel("Bali")));

        assertEquals(2, adapter.getCount());
        assertEquals("Bali", text(adapter.getView(1, null, null), R.id.textnya));

        // This constructor takes an int array and a String array of the same length, two here; the
        // rows show the strings.
        adapter = new CustomAdapter(activity, new int[2], new String[]{"Aceh", "Papua"});
        assertEquals(2, adapter.getCount());
        assertEquals("Papua", text(adapter.getView(1, null, null), R.id.textnya));
    }
}
