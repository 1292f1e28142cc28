/*
 * Main screen that wires four buttons. The seller-list button opens ListTukangSayurActivity. The
 * two goods buttons go through lihatDagangan, which sends the chosen seller's id and the typed
 * category to either goods screen. Log out clears the stores in turn. tukangSayurPref is built
 * once in onCreate and shared by the goods buttons and log out; it exists before any click can
 * fire.
 */
package com.priretra.akademikpeternakan.priretra;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;

import com.priretra.akademikpeternakan.priretra.activity.ListTukangSayurActivity;
import com.priretra.akademikpeternakan.priretra.activity.Tab2LihatDaganganActivity;
import com.priretra.akademikpeternakan.priretra.activity.Tab2LihatDaganganActivity2;
import com.priretra.akademikpeternakan.priretra.helper.ListTukangSayurManager;
import com.priretra.akademikpeternakan.priretra.helper.SQLiteHandler;
import com.priretra.akademikpeternakan.priretra.helper.SessionManager;
import com.priretra.akademikpeternakan.priretra.helper.TukangSayurManager;

/**
 * Main screen: the seller list, the chosen seller's goods by category (in both forms) and log out.
 * A user with no seller chosen yet is sent to TambahTukang first.
 */
public class Main2Activity extends AppCompatActivity {
    private TukangSayurManager tukangSayurPref;
    private EditText inputKategori;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main2);

        tukangSayurPref = new TukangSayurManager(this);
        // This runs on every creation of the screen, before any button is wired.
        tukangSayurPref.cekApakahSudahMemilihTukangSayur();

        inputKategori = (EditText) findViewById(R.id.kategori);

        findViewById(R.id.btnListTukang).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(Main2Activity.this, ListTukangSayurActivity.class));
            }
        });
        findViewById(R.id.btnLihatDagangan).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lihatDagangan(Tab2LihatDaganganActivity.class);
            }
        });
        findViewById(R.id.btnLihatDagangan2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lihatDagangan(Tab2LihatDaganganActivity2.class);
            }
        });
        findViewById(R.id.btnLogout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Log out clears, in order: the session's login flag, every row of the SQLite user
                // table, the alternative sellers, and finally the chosen seller through
                // logoutUser.
                new SessionManager(getApplicationContext()).setLogin(false);
                new SQLiteHandler(getApplicationContext()).deleteUsers();
                new ListTukangSayurManager(getApplicationContext()).HapusSemuaTSAlternatif();
                tukangSayurPref.logoutUser();
            }
        });
    }

    /**
     * Both goods screens take the same two extras, so either class can be passed here. The seller
     * id is read from the preference map at click time, not in onCreate. The category is trimmed,
     * so "  sayur " is sent as "sayur", and an empty field is sent as "".
     */
    private void lihatDagangan(Class<?> layar) {
        Intent intent = new Intent(Main2Activity.this, layar);
        intent.putExtra("idtukangsayur", tukangSayurPref.getTkgSyrDetails().get(TukangSayurManager.KEY_TKGSYR_ID));
        intent.putExtra("kategori", inputKategori.getText().toString().trim());
        startActivity(intent);
    }
}
