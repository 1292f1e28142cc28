/*
 * Stores a logged-in flag in its own private preference file: setLogin writes it and isLoggedIn
 * reads it. Building one also builds a TukangSayurManager on the same context, which opens that
 * class's separate preference file. checkLogin has an empty body.
 */
package com.priretra.akademikpeternakan.priretra.helper;

import android.content.Context;
import android.content.SharedPreferences;

public class SessionManager {
    private static String TAG = SessionManager.class.getSimpleName();
    SharedPreferences pref;
    SharedPreferences.Editor editor;
    Context _context;

    int PRIVATE_MODE = Context.MODE_PRIVATE;
    private static final String PREF_NAME = "AndroidHiveLogin";

    private static final String KEY_IS_LOGGEDIN = "isLoggedIn";

    TukangSayurManager tukangSayurPref;

    public SessionManager(Context context) {
        this._context = context;
        pref = _context.getSharedPreferences(PREF_NAME, PRIVATE_MODE);
        editor = pref.edit();
        tukangSayurPref = new TukangSayurManager(_context);
    }
    public void setLogin(boolean isLoggedIn) {
        editor.putBoolean(KEY_IS_LOGGEDIN, isLoggedIn);
        editor.commit();
    }
    public boolean isLoggedIn() {
        // Returns false when the flag was never stored, for example on first run.
        return pref.getBoolean(KEY_IS_LOGGEDIN, false);


    }

    public void checkLogin() {
    }
}
