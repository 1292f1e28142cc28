/*
 * Edit form for one product. onCreate reads the seller id, item code and current values from the
 * intent extras and pre-fills the price, amount and unit fields through isiAwal. The save button
 * requires a price and then calls simpan. simpan posts the seller, item code and the three trimmed
 * field values through AppController's shared queue. A reply whose "error" is false finishes the
 * form; a server message shows as a toast and keeps the form open. PopUbahJumlahActivity2 inherits
 * all of this unchanged.
 */
package com.priretra.akademikpeternakan.priretra.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.priretra.akademikpeternakan.priretra.R;
import com.priretra.akademikpeternakan.priretra.app.AppController;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Changes one product's price, amount and unit for the seller. It finishes without a result, so
 * the goods screen reloads (RESULT_CANCELED) and shows the change.
 */
public class PopUbahJumlahActivity extends AppCompatActivity {
    /**
     * If the priretra.server property is set, AppController's queue swaps this URL's scheme, host
     * and port for that property's value.
     */
    private static final String url = "http://server.example/lakuin/tukangsayur/tukangsayur_ubah_produk.php";
    EditText inputHarga, inputJumlah, inputSatuan;
    /**
     * Both values are read once in onCreate and read again by getParams when the request is sent.
     */
    String tukang, idbarang;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pop_ubah_jumlah);

        Intent intent = getIntent();
        tukang = intent.getStringExtra("idtukangsayur");
        idbarang = intent.getStringExtra("idbarang");

        ((TextView) findViewById(R.id.namabarang)).setText(intent.getStringExtra("namabarang"));
        inputHarga = (EditText) findViewById(R.id.harga);
        inputJumlah = (EditText) findViewById(R.id.jumlah);
        inputSatuan = (EditText) findViewById(R.id.satuan);
        // A missing extra or the text "null" leaves the field empty instead of showing "null".
        inputHarga.setText(isiAwal(intent.getStringExtra("hargabarang")));
        inputJumlah.setText(isiAwal(intent.getStringExtra("jumlah")));
        inputSatuan.setText(isiAwal(intent.getStringExtra("satuan")));

        findViewById(R.id.btnSimpan).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the price is required. An empty amount or unit is still sent, as "".
                if (inputHarga.getText().toString().trim().isEmpty()) {
                    Toast.makeText(getApplicationContext(), "Harga harus diisi", Toast.LENGTH_LONG).show();
                } else {
                    simpan();
                }
            }
        });
    }

    // The server sends "null" for a value the seller has not set yet.
    private static String isiAwal(String nilai) {
        // For example, null gives "", "null" gives "", and "5000" stays "5000".
        return nilai == null || nilai.equals("null") ? "" : nilai;
    }

    private void simpan() {
        StringRequest sr = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jObj = new JSONObject(response);
                    if (!jObj.getBoolean("error")) {
                        // The form finishes only on success. On an error the typed values stay in
                        // place so the user can save again.
                        finish();
                    } else {
                        Toast.makeText(getApplicationContext(), jObj.getString("error_msg"), Toast.LENGTH_LONG).show();
                    }
                } catch (JSONException e) {
                    // A malformed reply is only printed: no toast appears and the form stays open.
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(getApplicationContext(), "Gagal menyimpan, periksa koneksi internet", Toast.LENGTH_LONG).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("tukangsayur", tukang);
                params.put("kodeitem", idbarang);
                params.put("harga", inputHarga.getText().toString().trim());
                params.put("jumlah", inputJumlah.getText().toString().trim());
                params.put("satuan", inputSatuan.getText().toString().trim());
                return params;
            }
        };
        // No tag is given, so the request carries AppController.TAG.
        AppController.getInstance().addToRequestQueue(sr);
    }
}
