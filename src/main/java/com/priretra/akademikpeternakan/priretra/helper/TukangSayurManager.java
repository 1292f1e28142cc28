/*
 * Stores the chosen tukang sayur's details, together with a "chosen" flag, in a private preference
 * file. createTukangSayurPref writes every field and sets the flag, isSudahMemilih reads the flag,
 * and getTkgSyrDetails returns the fields in a map. cekApakahSudahMemilihTukangSayur opens
 * TambahTukang while the flag is unset. logoutUser clears the file and opens LoginActivity2, so
 * after it the next check opens the picker again.
 */
package com.priretra.akademikpeternakan.priretra.helper;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.priretra.akademikpeternakan.priretra.activity.LoginActivity2;
import com.priretra.akademikpeternakan.priretra.activity.TambahTukang;

import java.util.HashMap;

public class TukangSayurManager {
    Context _context;
    int PRIVATE_MODE = Context.MODE_PRIVATE;
    SharedPreferences.Editor editor;
    SharedPreferences pref;

    //set nama pref
    private static final String PREF_NAME = "lakuinTukangSayurPref";

    //sudah memilih tukang sayur
    private static final String IS_SUDAHMEMILIHTUKANGSAYUR = "IsSudahMemilihTukangSayur";

    //Gets ke tukang sayur
    public static final String KEY_TKGSYR_ID = "id_tukang";
    public static final String KEY_TKGSYR_NAME = "name_tukang";
    public static final String KEY_NOPE = "no_hp";
    public static final String KEY_ALAMAT = "alamat";
    public static final String KEY_PESAN_BLAST = "blast_message";
    public static final String KEY_TGL_BLAST = "blast_date";
    public static final String KEY_UPDATE_TGL = "update_date";
    public static final String KEY_BLAST_STATUS = "blast_status";
    public static final String KEY_CHAT_STATUS = "chat_status";


    public TukangSayurManager(Context context) {
        this._context = context;
        pref = _context.getSharedPreferences(PREF_NAME, PRIVATE_MODE);
        editor = pref.edit();
    }
    public void createTukangSayurPref(String tukangsayurid, String name, String nohp, String alamat, String tglupdate ,String isi_blast, String tgl_blast, String blast_status, String chat_status) {
        // The flag is set in the same commit as the details, so isSudahMemilih turns true only
        // once this method has saved a full record.
        editor.putBoolean(IS_SUDAHMEMILIHTUKANGSAYUR, true);
        editor.putString(KEY_TKGSYR_NAME, name);
        editor.putString(KEY_NOPE, nohp);
        editor.putString(KEY_ALAMAT, alamat);
        editor.putString(KEY_TKGSYR_ID, tukangsayurid);
        editor.putString(KEY_UPDATE_TGL, tglupdate);
        editor.putString(KEY_PESAN_BLAST, isi_blast);
        editor.putString(KEY_TGL_BLAST, tgl_blast);
        editor.putString(KEY_BLAST_STATUS, blast_status);
        editor.putString(KEY_CHAT_STATUS, chat_status);

        // commit is synchronous and returns a success boolean, which is ignored here.
        editor.commit();
    }
    public void cekApakahSudahMemilihTukangSayur() {
        // Open the picker when no tukang sayur has been chosen yet
        if (!this.isSudahMemilih()) {
            //siap dibuka
            Intent i = new Intent(_context, TambahTukang.class);
            i.putExtra("TSKode", "1");
            // NEW_TASK lets startActivity run from a context that is not an activity. Combined
            // with CLEAR_TASK, the existing task is cleared, so the picker becomes the root and
            // Back does not return to the earlier screen.
            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            // Starting Activity
            _context.startActivity(i);
        }
    }
    public HashMap<String, String> getTkgSyrDetails() {
        // All nine keys are always present in the map, and any value never stored maps to null.
        HashMap<String, String> user = new HashMap<String, String>();
        user.put(KEY_TKGSYR_NAME, pref.getString(KEY_TKGSYR_NAME, null));
        user.put(KEY_TKGSYR_ID, pref.getString(KEY_TKGSYR_ID, null));
        user.put(KEY_PESAN_BLAST, pref.getString(KEY_PESAN_BLAST, null));
        user.put(KEY_TGL_BLAST, pref.getString(KEY_TGL_BLAST, null));
        user.put(KEY_ALAMAT, pref.getString(KEY_ALAMAT, null));
        user.put(KEY_UPDATE_TGL, pref.getString(KEY_UPDATE_TGL, null));
        user.put(KEY_NOPE, pref.getString(KEY_NOPE, null));
        user.put(KEY_BLAST_STATUS, pref.getString(KEY_BLAST_STATUS, null));
        user.put(KEY_CHAT_STATUS, pref.getString(KEY_CHAT_STATUS, null));
        // return user
        return user;
    }
    public void logoutUser() {
        // Clearing all user data from Shared Preferences
        editor.clear();
        // clear also removes the chosen flag, so after logout isSudahMemilih returns false.
        editor.commit();

        // After logout redirect user to Loing Activity
        Intent i = new Intent(_context, LoginActivity2.class);
        // Closing all the Activities
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // These are the same three flags the picker uses, so the login screen starts as the root
        // of a fresh task.
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Staring Login Activity
        _context.startActivity(i);
    }
    public boolean isSudahMemilih() {
        // Defaults to false when no record was ever saved, or after logoutUser has cleared the
        // file.
        return pref.getBoolean(IS_SUDAHMEMILIHTUKANGSAYUR, false);
    }


}
