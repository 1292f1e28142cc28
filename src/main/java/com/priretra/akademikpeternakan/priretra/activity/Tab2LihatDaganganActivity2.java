/*
 * Shows one seller's products for one category. A spinner lists every product, fetched from url2,
 * and a grid shows the already-selected products, fetched from url3. Both fetches are Volley POSTs
 * that send the kategori and tukangsayur values taken from the launching intent. Choosing a
 * spinner entry past the placeholder, or tapping a grid cell, opens PopUbahJumlahActivity2 with
 * request code 1. When that returns OK or canceled, the lists are emptied, the layout is rebuilt
 * and both fetches run again. One progress dialog covers both requests.
 */
package com.priretra.akademikpeternakan.priretra.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.priretra.akademikpeternakan.priretra.R;
import com.priretra.akademikpeternakan.priretra.adapter.Tab2LihatDaganganAdapter2;
import com.priretra.akademikpeternakan.priretra.app.AppController;
import com.priretra.akademikpeternakan.priretra.model.Tab2LihatDaganganModel;
import com.priretra.akademikpeternakan.priretra.util.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Tab2LihatDaganganActivity2 extends AppCompatActivity{
    private static final String TAG = Tab2LihatDaganganActivity.class
            .getSimpleName();
    public String kategori;
    public String tukang;
    public String namabarang;
    Tab2LihatDaganganAdapter2 adapter;
    ArrayAdapter<String> adapter_produk;
    Spinner spinner_produk;
    TextView textViewkategori;
    GridView gridView;
    ImageLoader imageLoader;
    private ProgressDialog pDialog;
    private static final String url = "http://apps.sample-server.example/lakuin/tukangsayur/tukangsayur_lihat_produk.php?kategori=";
    private static final String url2 ="http://apps.sample-server.example/lakuin/tukangsayur/tukangsayur_lihat_produk.php";
    private static final String url3 ="http://apps.sample-server.example/lakuin/tukangsayur/lihat_produk_yang_sudah_terpilih.php";
    /**
     * Full product list from url2. Entry i matches spinner position i + 1, because
     * daftar_produk_list holds a placeholder at index 0.
     */
    private List<Tab2LihatDaganganModel> daganganlist = new ArrayList<>();
    /**
     * Selected products from url3. The grid adapter holds this exact list instance, so it is only
     * ever cleared or appended to in place, and the adapter is then notified.
     */
    private List<Tab2LihatDaganganModel> new_daganganlist = new ArrayList<>();
    /**
     * Spinner labels. Index 0 is the placeholder and the product names follow in the same order as
     * daganganlist.
     */
    ArrayList<String> daftar_produk_list = new ArrayList<String>(), daftar_produk_list_belum_terpilih = new ArrayList<String>();

    private Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tab2lihatsayuran);
        Intent i = getIntent();
        this.tukang = i.getStringExtra("idtukangsayur");
        this.kategori  = i.getStringExtra("kategori");
        // The placeholder goes first so that spinner position 0 means nothing chosen.
        // onItemSelected depends on this one-slot offset.
        daftar_produk_list = new ArrayList<String>();
        daftar_produk_list.add("-pilih produk-");

        //kategori
        textViewkategori = (TextView) findViewById(R.id.kategori);
        Typeface font = Typeface.createFromAsset(getAssets(), "fonts/Exo-Medium.otf");
        textViewkategori.setTypeface(font);
        textViewkategori.setText(kategori);
        // menampilkan icon buah/sayur
        imageLoader = new ImageLoader(getApplicationContext());
        gridView = (GridView) findViewById(R.id.grid_view);
        gridView.setFastScrollEnabled(true);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        //menampilkan toolbar
        setSupportActionBar(toolbar);
        //tombol back
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        toolbar.setNavigationIcon(R.drawable.ic_back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        //judul toolbar
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        //proses dialog
        pDialog = new ProgressDialog (this);
        pDialog.setMessage("Loading...");
        // The dialog is shown before both requests start. The first of their callbacks to call
        // hidePDialog dismisses it, and that also clears the field, so later calls do nothing.
        pDialog.show();
        spinner_produk = (Spinner)this.findViewById(R.id.spinner_produk);
        // The grid is bound to the still-empty new_daganganlist. The url3 response fills it later
        // and notifies this adapter.
        adapter = new Tab2LihatDaganganAdapter2(this, new_daganganlist);
        gridView.setAdapter(adapter);
        // Both requests are asynchronous. Their responses are delivered on the main thread only
        // after onCreate returns, so the logs below see just the placeholder (size 1) and an empty
        // daganganlist.
        ambilData();
        ambilDataYangSudahTerpilih();
        Log.d("devcobaa", daftar_produk_list.toString());
        Log.d("devcobaa", daftar_produk_list.size()+"");

        Log.d("devcobaa2", daganganlist.toString());

    }

    /**
     * Sets up the url2 request, registers the spinner listener and then queues the request. Each
     * parsed item is appended to both daganganlist and daftar_produk_list. The spinner adapter is
     * built only once parsing ends.
     */
    private void ambilData(){
        StringRequest sr = new StringRequest(Request.Method.POST,url2, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                hidePDialog();
                try {
                    //membuat array json
                    JSONArray jsonarray = new JSONArray(response);

                    //mencari panjang array
                    int panjangArray = jsonarray.length();

                    // Equivalent to i < panjangArray. An empty array adds nothing, so the spinner
                    // shows only the placeholder.
                    for (int i = 0; i <= panjangArray - 1; i++) {
                        //membuat object untuk mengambil data
                        JSONObject obj = jsonarray.getJSONObject(i);
                        Tab2LihatDaganganModel smp = new Tab2LihatDaganganModel();

                        //mengeset object ke variabel yang sesuai
                        String nama_temp = obj.getString("namaitem");
                        smp.setNama(nama_temp);
                        smp.setHarga(obj.getString("harga"));
                        smp.setIdbarang(obj.getString("kodeitem"));
                        smp.setIcon(obj.getString("icon"));

                        //menambah var daftar_produk_list dgn nama_temp
                        daftar_produk_list.add(nama_temp);
                        daganganlist.add(smp);
                    }
                } catch (JSONException e) {
                    // A JSONException ends the loop early. Items parsed before it stay in both
                    // lists, and the spinner is still given an adapter below.
                    e.printStackTrace(); // If any error occur, it goes here
                }
                // A fresh adapter is created on every response, wrapping the shared
                // daftar_produk_list.
                adapter_produk = new ArrayAdapter<String>(Tab2LihatDaganganActivity2.this, R.layout.layout_spinner_provinsi, daftar_produk_list);
                spinner_produk.setAdapter(adapter_produk);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On failure only a toast is shown. The spinner keeps whatever adapter it had, and
                // dismissing the dialog is left to the url3 callbacks.
                Toast.makeText(getApplicationContext(), "Gagal memuat produk, periksa koneksi internet", Toast.LENGTH_LONG).show();
            }
        }) {

            /**
             * Parameter POST untuk request
             * */
            @Override
            protected Map<String, String> getParams() {
                // Sent as form fields in the POST body. Both values come from the intent extras
                // read in onCreate or onActivityResult.
                Map<String, String> params = new HashMap<>();
                params.put("kategori", kategori);
                params.put("tukangsayur", tukang);

                return params;
            }
        };
        /*
        ==spinner dipilih==
       */
        spinner_produk.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView arg0, View v, int position, long arg3) {
                // Position 0 is the placeholder, which is also the entry selected when the adapter
                // is first set, so nothing opens then. For example, position 3 gives posisi 2, the
                // third product in daganganlist.
                if (position != 0) {
                    int posisi = position-1;
                    String harga = daganganlist.get(posisi).getHarga();
                    Log.i(TAG, "Posisi : " + posisi);
                    Log.i(TAG, "id : " + tukang);
                    Log.i(TAG, "icn : " + daganganlist.get(posisi).getIcon());
                    Intent i = new Intent(v.getContext(), PopUbahJumlahActivity2.class);
                    i.putExtra("hargabarang", harga);
                    i.putExtra("idtukangsayur", tukang);
                    i.putExtra("namabarang", daganganlist.get(posisi).getNamaBarang());
                    i.putExtra("idbarang", daganganlist.get(posisi).getIdbarang());
                    i.putExtra("icon", daganganlist.get(posisi).getIcon());
                    // Request code 1 is the only code onActivityResult acts on.
                    startActivityForResult(i, 1);

                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });
        AppController.getInstance().addToRequestQueue(sr);
    }


    /*
    * refresh produk yang sudah terpilih pada grid view
     */
    private void ambilDataYangSudahTerpilih(){
        // Same POST parameters as ambilData, but the results go to new_daganganlist. It only
        // appends and never clears, so calling it again without an earlier clear would duplicate
        // grid items. onActivityResult clears first for that reason.
        StringRequest sr = new StringRequest(Request.Method.POST,url3, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                Log.d(TAG, "Dev Response: " + response);
                hidePDialog();
                try {
                    //membuat array json
                    JSONArray jsonarray = new JSONArray(response);

                    //mencari panjang array
                    int panjangArray = jsonarray.length();

                    for (int i = 0; i <= panjangArray - 1; i++) {
                        //membuat object untuk mengambil data
                        JSONObject obj = jsonarray.getJSONObject(i);
                        Tab2LihatDaganganModel smp = new Tab2LihatDaganganModel();

                        //mengeset object ke variabel yang sesuai
                        String nama_temp = obj.getString("namaitem");
                        smp.setNama(nama_temp);
                        smp.setHarga(obj.getString("harga"));
                        smp.setIdbarang(obj.getString("kodeitem"));
                        smp.setIcon(obj.getString("icon"));

                        // Appends to the list instance the grid adapter already holds, so no new
                        // adapter is needed.
                        new_daganganlist.add(smp);
                    }
                } catch (JSONException e) {
                    e.printStackTrace(); // If any error occur, it goes here
                    hidePDialog();
                }
                Log.d("devcobaa", daftar_produk_list.toString());
                Log.d("devcobaa", daftar_produk_list.size()+"");

                Log.d("devcobaa2", daganganlist.toString());

                // Runs even after a JSONException, so the grid shows whatever items were parsed
                // before the error.
                adapter.notifyDataSetChanged();


            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Dismisses the dialog so a failed url3 request does not leave it showing. The
                // grid stays as it was.
                hidePDialog();

            }
        }) {

            /**
             * Parameter POST untuk request
             * */
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("kategori", kategori);
                params.put("tukangsayur", tukang);

                return params;
            }
        };
        AppController.getInstance().addToRequestQueue(sr);
        // Grid position i indexes new_daganganlist directly. There is no placeholder offset here,
        // unlike the spinner.
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

                String harga = new_daganganlist.get(i).getHarga();
                Log.i(TAG, "Posisi : " + i);
                Log.i(TAG, "id : " + tukang);
                Log.i(TAG, "icn : " + new_daganganlist.get(i).getIcon());
                Intent k = new Intent(view.getContext(), PopUbahJumlahActivity2.class);
                k.putExtra("hargabarang", harga);
                k.putExtra("idtukangsayur", tukang);
                k.putExtra("namabarang", new_daganganlist.get(i).getNamaBarang());
                k.putExtra("idbarang", new_daganganlist.get(i).getIdbarang());
                k.putExtra("icon", new_daganganlist.get(i).getIcon());
                startActivityForResult(k, 1);
            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.i(TAG, "result : " + requestCode);
        // Only request code 1, used by both the spinner and the grid, triggers a reload.
        if (requestCode == 1) {
            if (resultCode == Activity.RESULT_OK) {
                data.getStringExtra("result");
            }
            // Both a confirmed and a canceled popup reload everything, because the selection on
            // the server may have changed.
            if (resultCode == Activity.RESULT_OK || resultCode == Activity.RESULT_CANCELED) {
                Log.i(TAG, "sudah masuk : " + resultCode);
                // Clearing is required because both fetch methods only append. Without it every
                // reload would duplicate entries. The placeholder is added back to restore the
                // one-slot spinner offset.
                new_daganganlist.clear();
                daganganlist.clear();
                daftar_produk_list.clear();
                daftar_produk_list.add("-pilih produk-");
                // Inflating the layout again replaces every view. That is why each view field is
                // looked up again and the adapters are rebound. The toolbar is rebound in
                // onResume, which runs after onActivityResult.
                setContentView(R.layout.tab2lihatsayuran);
                Intent i = getIntent();
                tukang = i.getStringExtra("idtukangsayur");
                kategori  = i.getStringExtra("kategori");
                textViewkategori = (TextView) findViewById(R.id.kategori);
                textViewkategori.setText(kategori);
                gridView = (GridView) findViewById(R.id.grid_view);
                // The new adapter wraps the same cleared new_daganganlist, which the url3 response
                // will refill.
                adapter = new Tab2LihatDaganganAdapter2(this, new_daganganlist);
                gridView.setAdapter(adapter);
                spinner_produk = (Spinner)this.findViewById(R.id.spinner_produk);
                // Until the url2 response replaces this adapter, the spinner shows only the
                // placeholder.
                adapter_produk = new ArrayAdapter<String>(this, R.layout.layout_spinner_provinsi, daftar_produk_list);
                spinner_produk.setAdapter(adapter_produk);
                // A new dialog is needed because hidePDialog set the field to null after the first
                // load.
                pDialog = new ProgressDialog (this);
                pDialog.setMessage("Loading...");
                pDialog.show();
                // ambilData also registers the spinner listener on the newly inflated spinner, and
                // ambilDataYangSudahTerpilih registers the grid click listener on the new grid.
                ambilData();
                ambilDataYangSudahTerpilih();

            }
        }
    }

    /*
       method ini digunakan untuk menghilangkan progress dialog
    */
    private void hidePDialog() {
        // The null check and the reset to null make repeated calls harmless. Both responses and an
        // error can each call this method.
        if (pDialog != null) {
            pDialog.dismiss();
            pDialog = null;
        }
    }

    @Override
    public void onResume(){
        super.onResume();
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        //menampilkan toolbar
        setSupportActionBar(toolbar);
        //tombol back
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        toolbar.setNavigationIcon(R.drawable.ic_back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        //judul toolbar
        getSupportActionBar().setDisplayShowTitleEnabled(false);
    }
}
