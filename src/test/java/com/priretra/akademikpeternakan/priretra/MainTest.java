/*
 * Exercises Main2Activity without a server. The tests cover where it sends the user depending on
 * whether a seller is stored, its buttons to the seller list and the goods screen, and logout
 * clearing all four local stores. State is seeded through the helper classes before setupActivity,
 * because the activity reads it when it is created. The first test relies on Robolectric giving
 * each test an empty application, so nothing written by another test is seen. Intents are popped
 * in order with getNextStartedActivity, so each assertion consumes the one before it.
 */
package com.priretra.akademikpeternakan.priretra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;

import com.priretra.akademikpeternakan.priretra.activity.ListTukangSayurActivity;
import com.priretra.akademikpeternakan.priretra.activity.LoginActivity2;
import com.priretra.akademikpeternakan.priretra.activity.TambahTukang;
import com.priretra.akademikpeternakan.priretra.activity.Tab2LihatDaganganActivity2;
import com.priretra.akademikpeternakan.priretra.helper.ListTukangSayurManager;
import com.priretra.akademikpeternakan.priretra.helper.SQLiteHandler;
import com.priretra.akademikpeternakan.priretra.helper.SessionManager;
import com.priretra.akademikpeternakan.priretra.helper.TukangSayurManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainTest {
    /**
     * This is the same application the activities run in, so what the helpers write here is what
     * the activity reads.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void aUserWithNoSellerIsSentToTambahTukang() {
        // Nothing is seeded, so the activity is expected to redirect at once to TambahTukang for
        // slot "1".
        Main2Activity activity = Robolectric.setupActivity(Main2Activity.class);

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(TambahTukang.class.getName(), next.getComponent().getClassName());
        assertEquals("1", next.getStringExtra("TSKode"));
    }

    @Test
    public void opensTheSellerListAndTheGoodsOfTheChosenSeller() {
        // Once a seller is stored, the main screen is expected to stay open, which the null next
        // intent confirms.
        new TukangSayurManager(context).createTukangSayurPref("TS001", "Pak Darto", "0813", "Jl. Mawar 1", null, null, null, null, null);
        Main2Activity activity = Robolectric.setupActivity(Main2Activity.class);
        assertNull(shadowOf(activity).getNextStartedActivity());

        activity.findViewById(R.id.btnListTukang).performClick();
        assertEquals(ListTukangSayurActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // The typed category and the stored seller id are both expected as extras on the goods
        // intent.
        ServerTestBase.type(activity, R.id.kategori, "buah");
        activity.findViewById(R.id.btnLihatDagangan2).performClick();
        // The list intent was already popped above, so this returns the goods intent.
        Intent goods = shadowOf(activity).getNextStartedActivity();
        assertEquals(Tab2LihatDaganganActivity2.class.getName(), goods.getComponent().getClassName());
        assertEquals("TS001", goods.getStringExtra("idtukangsayur"));
        assertEquals("buah", goods.getStringExtra("kategori"));
    }

    @Test
    public void logOutClearsTheStoresAndLandsOnTheLoginScreen() {
        // All four stores are filled so that the checks after logout show each one emptied.
        new SessionManager(context).setLogin(true);
        new SQLiteHandler(context).addUser("Budi", "0811", "Jl. Kenanga 5", "0812", "budi@example.com", "TS001", "U001", "2026-01-05");
        new ListTukangSayurManager(context).createListTukangSayurPref("TS001", "", "");
        new TukangSayurManager(context).createTukangSayurPref("TS001", "Pak Darto", "0813", "Jl. Mawar 1", null, null, null, null, null);
        Main2Activity activity = Robolectric.setupActivity(Main2Activity.class);

        activity.findViewById(R.id.btnLogout).performClick();

        assertEquals(LoginActivity2.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertFalse(new SessionManager(context).isLoggedIn());
        assertTrue(new SQLiteHandler(context).getUserDetails().isEmpty());
        // After logout the slot store is expected to hold no value at all (null), not an empty
        // string.
        assertNull(new ListTukangSayurManager(context).getTkgSyrAltDetails().get("TS1"));
        assertFalse(new TukangSayurManager(context).isSudahMemilih());
    }
}
