/*
 * Checks the local stores and small helpers directly, with no server and no screen flow. It covers
 * the SQLite user row, the seller slot list, the chosen-seller preferences and the session flag,
 * then the status labels, the adapter's number formats, and a fragment attached to a bare
 * FragmentActivity. New helper instances are created to read values back, which shows that values
 * persist rather than living in one object.
 */
package com.priretra.akademikpeternakan.priretra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.support.v4.app.FragmentActivity;

import com.priretra.akademikpeternakan.priretra.adapter.ActivityAdapterPesanan;
import com.priretra.akademikpeternakan.priretra.app.AppConfig;
import com.priretra.akademikpeternakan.priretra.fragment.FragmentPesanan;
import com.priretra.akademikpeternakan.priretra.helper.ListTukangSayurManager;
import com.priretra.akademikpeternakan.priretra.helper.SQLiteHandler;
import com.priretra.akademikpeternakan.priretra.helper.SessionManager;
import com.priretra.akademikpeternakan.priretra.helper.TukangSayurManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
public class StoresTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void storesKeepWhatIsWrittenUntilCleared() {
        SQLiteHandler db = new SQLiteHandler(context);
        // The fourth argument reads back as no_hp2 and the sixth as tukangsayur.
        db.addUser("Budi", "0811", "Jl. Kenanga 5", "0812", "budi@example.com", "TS001", "U001", "2026-01-05");
        HashMap<String, String> user = db.getUserDetails();
        assertEquals("0812", user.get("no_hp2"));
        assertEquals("TS001", user.get("tukangsayur"));
        db.deleteUsers();
        assertTrue(db.getUserDetails().isEmpty());

        ListTukangSayurManager slots = new ListTukangSayurManager(context);
        // Before any write, a slot key is missing, so it gives null rather than "".
        assertNull(slots.getTkgSyrAltDetails().get("TS2"));
        slots.createListTukangSayurPref("TS001", "", "TS003");
        assertEquals("TS003", new ListTukangSayurManager(context).getTkgSyrAltDetails().get("TS3"));

        TukangSayurManager tukang = new TukangSayurManager(context);
        // With the last two arguments null, KEY_BLAST_STATUS is expected to read back as null.
        tukang.createTukangSayurPref("TS001", "Pak Darto", "0813", "Jl. Mawar 1", "2026-12-01", "pesan", "tgl", null, null);
        assertTrue(tukang.isSudahMemilih());
        assertNull(tukang.getTkgSyrDetails().get(TukangSayurManager.KEY_BLAST_STATUS));

        SessionManager session = new SessionManager(context);
        // A session that was never set counts as logged out.
        assertFalse(session.isLoggedIn());
        session.setLogin(true);
        assertTrue(new SessionManager(context).isLoggedIn());
    }

    @Test
    public void statusLabelsAndNumberFormats() {
        assertEquals("Pesanan Masuk", AppConfig.setStatus("0"));
        assertEquals("Pesanan Diproses", AppConfig.setStatus("1"));
        assertEquals("Pesanan Selesai", AppConfig.setStatus("2"));
        // A code outside 0 to 2, here "7", is expected to give the generic finished label.
        assertEquals("Selesai", AppConfig.setStatus("7"));

        // "1234567.6" is rounded to 1234568 and grouped with commas. The second format drops the
        // ".0" from "3.0", giving "3".
        assertEquals("1,234,568", ActivityAdapterPesanan.formatDecimal("1234567.6"));
        assertEquals("3", ActivityAdapterPesanan.formatDecimal2("3.0"));
    }

    @Test
    public void fragmentPesananShowsItsLayout() {
        FragmentActivity activity = Robolectric.setupActivity(FragmentActivity.class);
        FragmentPesanan fragment = new FragmentPesanan();
        // commitNow attaches the fragment synchronously, so its view exists right after, without
        // idling the looper.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();

        assertNotNull(fragment.getView());
        // The fragment's view is expected to sit directly in the content container it was added
        // to.
        assertEquals(activity.findViewById(android.R.id.content), fragment.getView().getParent());
    }
}
