/*
 * Robolectric tests for both goods screens and their edit forms, run against ServerTestBase's
 * server. goods() opens a screen for seller TS001 and a category, then waits for the load.
 * changeFirstPrice drives a full edit: it clicks cell 0, builds the form from the started intent,
 * saves a price, waits for the form to finish, passes its result code back and waits for the grid
 * to reload. The tests check the spinner and grid contents, the spinner placeholder, saving
 * through each form, a reload after RESULT_OK, and "Kosong" for an unset price.
 */
package com.priretra.akademikpeternakan.priretra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.priretra.akademikpeternakan.priretra.activity.PopUbahJumlahActivity;
import com.priretra.akademikpeternakan.priretra.activity.PopUbahJumlahActivity2;
import com.priretra.akademikpeternakan.priretra.activity.Tab2LihatDaganganActivity;
import com.priretra.akademikpeternakan.priretra.activity.Tab2LihatDaganganActivity2;
import com.priretra.akademikpeternakan.priretra.adapter.Tab2LihatDaganganAdapter2;
import com.priretra.akademikpeternakan.priretra.model.Tab2LihatDaganganModel;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Collections;

public class DaganganTest extends ServerTestBase {

    /**
     * These are the same two extras that Main2Activity sends to either goods screen.
     */
    private <T extends Activity> T goods(Class<T> screen, String kategori) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen)
                .putExtra("idtukangsayur", "TS001").putExtra("kategori", kategori);
        final T activity = Robolectric.buildActivity(screen, intent).setup().get();
        // The spinner's position 0 is the placeholder, so a count above 1 means products have
        // arrived.
        until(() -> spinner(activity).getCount() > 1 && grid(activity).getCount() > 0);
        return activity;
    }

    private static Spinner spinner(Activity activity) {
        return (Spinner) activity.findViewById(R.id.spinner_produk);
    }

    private static GridView grid(Activity activity) {
        return (GridView) activity.findViewById(R.id.grid_view);
    }

    private static View cell(Activity activity, int position) {
        GridView grid = grid(activity);
        // A fresh view is built from the grid's adapter with the grid as parent, so no layout pass
        // is needed.
        return grid.getAdapter().getView(position, null, grid);
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** Picks grid cell 0, saves the new price in the form it opens, and comes back to the goods. */
    private <T extends Activity> T changeFirstPrice(final Activity goods, Class<T> form, String harga) throws Exception {
        grid(goods).performItemClick(cell(goods, 0), 0, 0);
        // The form must be started for a result, or the reload after it would not be triggered.
        // The assert checks which form class was opened.
        Intent intent = shadowOf(goods).getNextStartedActivityForResult().intent;
        assertEquals(form.getName(), intent.getComponent().getClassName());
        final T activity = Robolectric.buildActivity(form, intent).setup().get();
        type(activity, R.id.harga, harga);
        activity.findViewById(R.id.btnSimpan).performClick();
        // The form finishes only after a successful reply, so this also waits for the save.
        until(activity::isFinishing);
        // The form never sets a result, so the code passed back is RESULT_CANCELED. The goods
        // screen is expected to reload on it.
        shadowOf(goods).receiveResult(intent, shadowOf(activity).getResultCode(), null);
        until(() -> grid(goods).getCount() > 0);
        return activity;
    }

    @Test
    public void listsEveryProductOfTheCategoryAndGridsThePricedOnesWithImages() throws Exception {
        Tab2LihatDaganganActivity activity = goods(Tab2LihatDaganganActivity.class, "sayur");

        // Four spinner entries are the placeholder plus three "sayur" products. The grid holds
        // only one, Bayam, the product with a price.
        assertEquals(4, spinner(activity).getCount());
        assertEquals("-pilih produk-", spinner(activity).getItemAtPosition(0));
        assertEquals("Kangkung", spinner(activity).getItemAtPosition(2));
        assertEquals(1, grid(activity).getCount());
        final View cell = cell(activity, 0);
        assertEquals("Bayam", text(cell, R.id.textView));
        // The ids do not match their contents: textView23 holds the price, satuan the amount and
        // deskripsi the unit.
        assertEquals("5000", text(cell, R.id.textView23));
        assertEquals("10", text(cell, R.id.satuan));
        assertEquals("ikat", text(cell, R.id.deskripsi));
        // The image loads asynchronously through Volley, so the test polls for a drawable.
        until(() -> ((ImageView) cell.findViewById(R.id.grid_item_image)).getDrawable() != null);
    }

    @Test
    public void aSpinnerPickOpensTheFormForThatProductPastThePlaceholder() throws Exception {
        Tab2LihatDaganganActivity activity = goods(Tab2LihatDaganganActivity.class, "sayur");
        Spinner spinner = spinner(activity);
        // Picking position 0, the placeholder, opens nothing.
        spinner.getOnItemSelectedListener().onItemSelected(spinner, spinner, 0, 0);
        assertNull(shadowOf(activity).getNextStartedActivity());

        // Position 2 is Kangkung, so the form gets its name and item code K02.
        spinner.getOnItemSelectedListener().onItemSelected(spinner, spinner, 2, 2);
        Intent form = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals("Kangkung", form.getStringExtra("namabarang"));
        assertEquals("K02", form.getStringExtra("idbarang"));

        PopUbahJumlahActivity pop = Robolectric.buildActivity(PopUbahJumlahActivity.class, form).setup().get();
        assertEquals("Kangkung", text(pop, R.id.namabarang));
        // Kangkung has no price, so the price field starts empty and saving stops with the toast.
        assertEquals("", text(pop, R.id.harga));
        pop.findViewById(R.id.btnSimpan).performClick();
        assertEquals("Harga harus diisi", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void savingAPriceStoresItAndTheReloadedGridShowsIt() throws Exception {
        Tab2LihatDaganganActivity activity = goods(Tab2LihatDaganganActivity.class, "sayur");
        PopUbahJumlahActivity pop = changeFirstPrice(activity, PopUbahJumlahActivity.class, "6500");

        // The first form is pre-filled with the amount "10". The server stores price arrays keyed
        // as seller/item, and index 0 holds the price.
        assertEquals("10", text(pop, R.id.jumlah));
        assertEquals(Activity.RESULT_CANCELED, shadowOf(pop).getResultCode());
        assertEquals("6500", server.prices.get("TS001/K01")[0]);
        assertEquals("6500", text(cell(activity, 0), R.id.textView23));
    }

    @Test
    public void theSecondFormChangesThePriceToo() throws Exception {
        Tab2LihatDaganganActivity2 activity = goods(Tab2LihatDaganganActivity2.class, "buah");
        assertEquals("Apel", text(cell(activity, 0), R.id.textView));
        PopUbahJumlahActivity2 pop = changeFirstPrice(activity, PopUbahJumlahActivity2.class, "32000");

        // The second form gets no amount, so the field starts empty while the price still saves
        // under K04.
        assertEquals("", text(pop, R.id.jumlah));
        assertEquals("32000", server.prices.get("TS001/K04")[0]);
        assertEquals("32000", text(cell(activity, 0), R.id.textView23));
    }

    @Test
    public void anOkResultFromTheFormReloadsBothGoodsScreens() throws Exception {
        for (Class<? extends Activity> screen : Arrays.asList(Tab2LihatDaganganActivity.class, Tab2LihatDaganganActivity2.class)) {
            final Activity activity = goods(screen, "sayur");
            grid(activity).performItemClick(cell(activity, 0), 0, 0);
            Intent form = shadowOf(activity).getNextStartedActivityForResult().intent;
            // An OK result with an extra should also reload, so the test waits for the spinner and
            // grid again.
            shadowOf(activity).receiveResult(form, Activity.RESULT_OK, new Intent().putExtra("result", "ok"));
            until(() -> spinner(activity).getCount() > 1 && grid(activity).getCount() > 0);

            assertEquals(4, spinner(activity).getCount());
            assertEquals("Bayam", text(cell(activity, 0), R.id.textView));
        }
    }

    @Test
    public void anUnsetPriceShowsKosong() {
        Tab2LihatDaganganModel produk = new Tab2LihatDaganganModel();
        produk.setNama("Wortel");
        produk.setHarga("null");
        produk.setIcon("wortel");
        Activity activity = Robolectric.setupActivity(Activity.class);
        // The text "null" as a price is shown as "Kosong".
        View cell = new Tab2LihatDaganganAdapter2(activity, Collections.singletonList(produk)).getView(0, null, null);

        assertEquals("Kosong", text(cell, R.id.textView23));
    }
}
