/*
 * Covers the three seller slots, TS1 to TS3, kept by ListTukangSayurManager. They are driven
 * through TambahTukang and ListTukangSayurActivity against StubServer. Before each test, user U001
 * is stored locally with no seller chosen. Tests then write slots and open the list, which asks
 * the server for each filled slot's name and phone, so until waits for those answers. The checks
 * cover which slot layouts show, the default marker, removal, setting the default (on the server
 * and in both local stores) and the dialer intent. The last test counts in-flight Volley requests,
 * so it can tell when a reload has fully settled.
 */
package com.priretra.akademikpeternakan.priretra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.android.volley.RequestQueue;
import com.priretra.akademikpeternakan.priretra.activity.ListTukangSayurActivity;
import com.priretra.akademikpeternakan.priretra.activity.TambahTukang;
import com.priretra.akademikpeternakan.priretra.app.AppController;
import com.priretra.akademikpeternakan.priretra.helper.ListTukangSayurManager;
import com.priretra.akademikpeternakan.priretra.helper.SQLiteHandler;
import com.priretra.akademikpeternakan.priretra.helper.TukangSayurManager;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;

public class TukangSayurTest extends ServerTestBase {
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void loggedIn() {
        // These values match StubServer's first user (phone, uid, empty seller), so the server
        // accepts requests sent with them.
        new SQLiteHandler(context).addUser("Budi Santoso", "081111111111", "Jl. Kenanga 5", "081111111112",
                "budi@example.com", "", "U001", "2026-01-05 08:00:00");
    }

    /**
     * Slots are written before the activity is built, because the list reads them when it starts.
     */
    private ListTukangSayurActivity list(String ts1, String ts2, String ts3) throws Exception {
        new ListTukangSayurManager(context).createListTukangSayurPref(ts1, ts2, ts3);
        return Robolectric.setupActivity(ListTukangSayurActivity.class);
    }

    private static int visibility(ListTukangSayurActivity activity, int id) {
        return activity.findViewById(id).getVisibility();
    }

    @Test
    public void tambahTukangWritesOnlyItsSlotAndShowsTheListAgain() {
        // Slot three is given null here, and the test later expects it to read back as an empty
        // string.
        new ListTukangSayurManager(context).createListTukangSayurPref("TS001", "TS002", null);
        // TSKode "2" chooses the slot the entered PIN is saved into.
        TambahTukang activity = Robolectric.buildActivity(TambahTukang.class,
                new Intent(context, TambahTukang.class).putExtra("TSKode", "2")).setup().get();

        // With the PIN empty, the click only toasts and writes nothing.
        activity.findViewById(R.id.btnSimpan).performClick();
        assertEquals("PIN tukang sayur harus diisi", ShadowToast.getTextOfLatestToast());

        // The PIN is a seller id. Only slot two is expected to change, with slot one kept as it
        // was.
        type(activity, R.id.pin, "TS003");
        activity.findViewById(R.id.btnSimpan).performClick();

        HashMap<String, String> slots = new ListTukangSayurManager(context).getTkgSyrAltDetails();
        assertEquals("TS001", slots.get("TS1"));
        assertEquals("TS003", slots.get("TS2"));
        assertEquals("", slots.get("TS3"));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ListTukangSayurActivity.class.getName(), next.getComponent().getClassName());
        // The activity is expected to return to the list with FLAG_ACTIVITY_CLEAR_TOP and close
        // itself.
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void showsFilledSlotsWithNameAndPhoneAndMarksTheDefault() throws Exception {
        // Storing TS003 as the chosen seller marks slot three as the default: its note layout
        // shows and its button layout hides, while slot one keeps its buttons.
        new TukangSayurManager(context).createTukangSayurPref("TS003", "Pak Joko", "081300000003", "", null, null, null, null, null);
        final ListTukangSayurActivity activity = list("TS001", "", "TS003");
        // Each slot's name comes from a separate server request, so both are waited for. Slot
        // one's name comes only from the server.
        until(() -> text(activity, R.id.namatukang3).equals("Pak Joko") && text(activity, R.id.namatukang).equals("Pak Darto"));

        assertEquals("081300000001", text(activity, R.id.nomerhape));
        assertEquals("081300000003", text(activity, R.id.nomerhape3));
        assertEquals(View.VISIBLE, visibility(activity, R.id.LytSudahTerpilihTS1));
        // The empty slot two shows its not-chosen layout instead of the filled one.
        assertEquals(View.VISIBLE, visibility(activity, R.id.LytBelumTerpilhTS2));
        assertEquals(View.GONE, visibility(activity, R.id.LytSudahTerpilihTS2));
        assertEquals(View.VISIBLE, visibility(activity, R.id.KeterangantukangsayurLyt3));
        assertEquals(View.GONE, visibility(activity, R.id.TomboltukangsayurLyt3));
        assertEquals(View.VISIBLE, visibility(activity, R.id.TomboltukangsayurLyt1));
    }

    @Test
    public void tampilkanDefaultMarksTheFirstMatchAndLeavesAllAsTheyAreWithoutOne() throws Exception {
        // No server answer is awaited here: TampilkanDefault is called directly with the slot ids.
        ListTukangSayurActivity activity = list("TS001", "TS002", "TS002");
        // "TS999" matches no slot, so every note layout stays hidden.
        activity.TampilkanDefault("TS999", new String[]{"TS001", "TS002", "TS002"});
        assertEquals(View.GONE, visibility(activity, R.id.KeterangantukangsayurLyt1));
        assertEquals(View.GONE, visibility(activity, R.id.KeterangantukangsayurLyt2));

        // TS002 fills slots two and three. Only the first match, slot two, is marked, and slot
        // three keeps its buttons.
        activity.TampilkanDefault("TS002", new String[]{"TS001", "TS002", "TS002"});
        assertEquals(View.VISIBLE, visibility(activity, R.id.KeterangantukangsayurLyt2));
        assertEquals(View.GONE, visibility(activity, R.id.KeterangantukangsayurLyt3));
        assertEquals(View.VISIBLE, visibility(activity, R.id.TomboltukangsayurLyt3));
    }

    @Test
    public void removesTheSellerInItsSlot() throws Exception {
        ListTukangSayurActivity activity = list("TS001", "TS002", "TS003");
        // Removal takes effect without a server round trip: only slot two becomes "", and its
        // not-chosen layout shows at once.
        activity.findViewById(R.id.BtnHpsTS2).performClick();

        HashMap<String, String> slots = new ListTukangSayurManager(context).getTkgSyrAltDetails();
        assertEquals("TS001", slots.get("TS1"));
        assertEquals("", slots.get("TS2"));
        assertEquals("TS003", slots.get("TS3"));
        assertEquals(View.VISIBLE, visibility(activity, R.id.LytBelumTerpilhTS2));
    }

    @Test
    public void setDefaultStoresUserAndSellerAndOpensTheMainScreen() throws Exception {
        final ListTukangSayurActivity activity = list("", "TS002", "");
        // The click asks the server to set this slot's seller for the user. The main screen is
        // started only after the answer arrives.
        activity.findViewById(R.id.SetDefaultTS2).performClick();
        until(() -> shadowOf(activity).peekNextStartedActivity() != null);

        assertEquals(Main2Activity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // Index 6 of the server's user record is the seller. The seller's name stored locally
        // comes from the server's answer.
        assertEquals("TS002", server.users.get("081111111111")[6]);
        assertEquals("TS002", new SQLiteHandler(context).getUserDetails().get("tukangsayur"));
        HashMap<String, String> tukang = new TukangSayurManager(context).getTkgSyrDetails();
        assertEquals("TS002", tukang.get(TukangSayurManager.KEY_TKGSYR_ID));
        assertEquals("Bu Sri", tukang.get(TukangSayurManager.KEY_TKGSYR_NAME));
    }

    @Test
    public void anUnknownSellerShowsTheServersMessage() throws Exception {
        // TS999 is unknown to the server, so it answers with an error, and the user's seller on
        // the server stays empty.
        ListTukangSayurActivity activity = list("TS999", "", "");
        activity.findViewById(R.id.SetDefaultTS1).performClick();
        until(() -> ShadowToast.getTextOfLatestToast() != null);

        assertEquals("Tukang sayur tidak ditemukan", ShadowToast.getTextOfLatestToast());
        assertEquals("", server.users.get("081111111111")[6]);
    }

    @Test
    public void callOpensTheDialerWithTheSellersNumber() throws Exception {
        final ListTukangSayurActivity activity = list("", "", "TS003");
        // The number must have loaded before the click, because the dial intent is built from what
        // the slot holds.
        until(() -> text(activity, R.id.nomerhape3).equals("081300000003"));
        activity.findViewById(R.id.call3).performClick();

        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:081300000003", dial.getData().toString());
    }

    @Test
    public void callAfterTheSlotChangedElsewhereKeepsTheNewSeller() throws Exception {
        // The count is queued minus finished requests. A one-element array lets the lambda change
        // it, and a count of zero means every request has been answered.
        final int[] open = {0};
        // The listener is registered before the activity is built, so the activity's first
        // requests are counted too.
        AppController.getInstance().getRequestQueue().addRequestEventListener((request, event) -> {
            if (event == RequestQueue.RequestEvent.REQUEST_QUEUED) open[0]++;
            if (event == RequestQueue.RequestEvent.REQUEST_FINISHED) open[0]--;
        });
        new ListTukangSayurManager(context).createListTukangSayurPref("", "", "TS003");
        ActivityController<ListTukangSayurActivity> controller = Robolectric.buildActivity(ListTukangSayurActivity.class).setup();
        final ListTukangSayurActivity activity = controller.get();
        until(() -> open[0] == 0);
        // The slot changes in the store behind the activity's back. The pause and resume that
        // follow are expected to reload it with the new seller.
        new ListTukangSayurManager(context).createListTukangSayurPref("", "", "TS001");
        controller.pause().resume();
        until(() -> open[0] == 0);
        assertEquals("Pak Darto", text(activity, R.id.namatukang3));

        // Waits for any request the click starts, then expects the dial number and the shown texts
        // to still be the new seller's, not the one loaded first.
        activity.findViewById(R.id.call3).performClick();
        until(() -> open[0] == 0);

        assertEquals("tel:081300000001", shadowOf(activity).getNextStartedActivity().getData().toString());
        assertEquals("Pak Darto", text(activity, R.id.namatukang3));
        assertEquals("081300000001", text(activity, R.id.nomerhape3));
    }
}
