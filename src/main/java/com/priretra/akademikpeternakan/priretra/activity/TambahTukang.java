/*
 * Saves a seller PIN into one of three alternative slots. A save reads the current slots TS1 to
 * TS3 from ListTukangSayurManager, rewrites all three together, then returns to
 * ListTukangSayurActivity.
 */
package com.priretra.akademikpeternakan.priretra.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.priretra.akademikpeternakan.priretra.R;
import com.priretra.akademikpeternakan.priretra.helper.ListTukangSayurManager;

import java.util.HashMap;

/**
 * Puts the PIN the user types into slot TSKode ("1" to "3") of the alternative sellers; the other
 * slots keep their values and a never-written slot becomes "". Then the seller list shows again.
 */
public class TambahTukang extends AppCompatActivity {
    private EditText inputPin;
    /**
     * TSKode comes from the launching intent. If it is null or not "1", "2" or "3", no slot
     * matches and the three stored values are written back unchanged.
     */
    private String TSKode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tambah_tukang);

        TSKode = getIntent().getStringExtra("TSKode");
        inputPin = (EditText) findViewById(R.id.pin);

        findViewById(R.id.btnSimpan).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String pin = inputPin.getText().toString().trim();
                // An empty trimmed PIN stops here, before anything is stored.
                if (pin.isEmpty()) {
                    Toast.makeText(getApplicationContext(), "PIN tukang sayur harus diisi", Toast.LENGTH_LONG).show();
                    return;
                }
                ListTukangSayurManager listTSalternatif = new ListTukangSayurManager(TambahTukang.this);
                HashMap<String, String> tukangsayurAlt = listTSalternatif.getTkgSyrAltDetails();
                String[] daftarTukangAlt = new String[3];
                // Worked example: TSKode is "2", TS1 is "A" and TS3 was never stored. The result
                // is {"A", pin, ""}.
                for (int i = 0; i < 3; i++) {
                    String lama = tukangsayurAlt.get("TS" + (i + 1));
                    daftarTukangAlt[i] = String.valueOf(i + 1).equals(TSKode) ? pin : (lama == null ? "" : lama);
                }
                listTSalternatif.createListTukangSayurPref(daftarTukangAlt[0], daftarTukangAlt[1], daftarTukangAlt[2]);

                Intent intent = new Intent(TambahTukang.this, ListTukangSayurActivity.class);
                // With CLEAR_TOP, an existing ListTukangSayurActivity in the task comes to the top
                // and every screen above it is closed.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
            }
        });
    }
}
