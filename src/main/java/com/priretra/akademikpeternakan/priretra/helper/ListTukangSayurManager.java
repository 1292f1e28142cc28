/*
 * Keeps three alternative tukang sayur values in a private SharedPreferences file under the keys
 * TS1, TS2 and TS3. createListTukangSayurPref writes all three together, getTkgSyrAltDetails reads
 * them back into a map keyed by the same constants, and HapusSemuaTSAlternatif wipes the file.
 * Each instance reuses the one editor it opened in its constructor.
 */
package com.priretra.akademikpeternakan.priretra.helper;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;

public class ListTukangSayurManager {
    Context _context;
    int PRIVATE_MODE = Context.MODE_PRIVATE;
    SharedPreferences.Editor editor;
    SharedPreferences pref;

    //set nama pref
    private static final String PREF_NAME = "ListTukangSayurAlternatifPref";

    //Gets ke tukang sayur
    public static final String KEY_TKGSYR1 = "TS1";
    public static final String KEY_TKGSYR2 = "TS2";
    public static final String KEY_TKGSYR3 = "TS3";


    public ListTukangSayurManager(Context context) {
        this._context = context;
        pref = _context.getSharedPreferences(PREF_NAME, PRIVATE_MODE);
        editor = pref.edit();
    }
    public void createListTukangSayurPref(String TS1, String TS2, String TS3) {
        editor.putString(KEY_TKGSYR1, TS1);
        editor.putString(KEY_TKGSYR2, TS2);
        editor.putString(KEY_TKGSYR3, TS3);
        // commit writes synchronously, so a read made right after this call sees the new values.
        editor.commit();
    }
    public HashMap<String, String> getTkgSyrAltDetails() {
        HashMap<String, String> user = new HashMap<String, String>();
        // A key that was never written maps to null rather than being left out, so the returned
        // map always holds three entries.
        user.put(KEY_TKGSYR1, pref.getString(KEY_TKGSYR1, null));
        user.put(KEY_TKGSYR2, pref.getString(KEY_TKGSYR2, null));
        user.put(KEY_TKGSYR3, pref.getString(KEY_TKGSYR3, null));
        // return user
        return user;
    }
    public void HapusSemuaTSAlternatif() {
        // clear drops every key stored in this preference file, not just the three written here.
        editor.clear();
        editor.commit();
    }
}
