/*
 * Shows up to three stored alternative ids in slots, fetches each one's name and phone from a
 * server, and lets the user clear a slot, open another screen to fill it, dial its number or make
 * it the default. onCreate reads the user row from SQLiteHandler, the default id from
 * TukangSayurManager and the slot ids from ListTukangSayurManager, then wires the buttons;
 * onResume rereads the slots so changes made elsewhere appear. The pintukang views hold each
 * slot's current id and are the shared state the call and set-default buttons read. Setting a
 * default posts to the server, rewrites both local stores from the reply and restarts at
 * Main2Activity.
 */
package com.priretra.akademikpeternakan.priretra.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.priretra.akademikpeternakan.priretra.Main2Activity;
import com.priretra.akademikpeternakan.priretra.R;
import com.priretra.akademikpeternakan.priretra.app.AppConfig;
import com.priretra.akademikpeternakan.priretra.app.AppController;
import com.priretra.akademikpeternakan.priretra.helper.ListTukangSayurManager;
import com.priretra.akademikpeternakan.priretra.helper.SQLiteHandler;
import com.priretra.akademikpeternakan.priretra.helper.SessionManager;
import com.priretra.akademikpeternakan.priretra.helper.TukangSayurManager;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ListTukangSayurActivity extends AppCompatActivity{
    private static final String TAG = ListTukangSayurActivity.class.getSimpleName();
    private Toolbar toolbar;
    /**
     * Three views per slot: name and phone, filled by ambilDataTukang, and the pintukang views,
     * which carry the slot's id for the button handlers.
     */
    TextView namatukang1, namatukang2, namatukang3, nopetukang1, nopetukang2, nopetukang3,pintukang1, pintukang2, pintukang3;
    LinearLayout telp1, telp2, telp3;
    /**
     * iduser is sent with every set-default request; tukangPIN is the default id the slots are
     * compared against when marking which one is current.
     */
    String iduser, tukangPIN, namatukang, nope, alamat;
    /**
     * Not cancelable, so the user cannot dismiss it while a set-default request runs; hideDialog
     * closes it on both the success and the error path.
     */
    ProgressDialog pDialog;
    private SessionManager session;
    private SQLiteHandler db;
    /**
     * Reassigned in each delete handler, in the set-default reply and in onResume before the slots
     * are read.
     */
    ListTukangSayurManager listTSalternatif;
    TukangSayurManager tukangSayurPref;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_tukang_sayur);

        pDialog = new ProgressDialog(this);
        pDialog.setCancelable(false);

        // SqLite database handler
        db = new SQLiteHandler(getApplicationContext());
        HashMap<String, String> user = db.getUserDetails();
        // Final so the set-default click handlers below can capture it; it is the phone number
        // posted to the server as no_hp.
        final String no_hp = user.get("no_hp");
        iduser = user.get("uid");


        tukangSayurPref = new TukangSayurManager(this);
        HashMap<String, String> tukangsayur = tukangSayurPref.getTkgSyrDetails();
        // The current default id; TampilkanDefault hides the set-default button of the slot whose
        // id equals it.
        tukangPIN = tukangsayur.get("id_tukang");
        namatukang = tukangsayur.get("name_tukang");
        nope = tukangsayur.get("no_hp");
        alamat = tukangsayur.get("alamat");

        namatukang1 = (TextView) findViewById(R.id.namatukang);
        namatukang2 = (TextView) findViewById(R.id.namatukang2);
        namatukang3 = (TextView) findViewById(R.id.namatukang3);

        nopetukang1 = (TextView) findViewById(R.id.nomerhape);
        nopetukang2 = (TextView) findViewById(R.id.nomerhape2);
        nopetukang3 = (TextView) findViewById(R.id.nomerhape3);

        telp1 = (LinearLayout) findViewById(R.id.call1);
        telp2 = (LinearLayout) findViewById(R.id.call2);
        telp3 = (LinearLayout) findViewById(R.id.call3);

        listTSalternatif = new ListTukangSayurManager(this);
        HashMap<String, String> tukangsayurAlt = listTSalternatif.getTkgSyrAltDetails();
        // Each slot is an id string, and an empty string means the slot is free, as
        // TampilkanTSAlternatif and the delete handlers treat it.
        String tukangTS1 =  tukangsayurAlt.get("TS1");
        String tukangTS2 =  tukangsayurAlt.get("TS2");
        String tukangTS3 =  tukangsayurAlt.get("TS3");

        // The ids as read at creation. The call and default buttons read each slot's id from the
        // pintukang views instead, which onResume keeps in step with storage.
        final String[] daftarTukangAlt = {tukangTS1, tukangTS2, tukangTS3};

        //sebagai toolbar
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        toolbar.setNavigationIcon(R.drawable.ic_back2);
        // The back arrow is routed to onBackPressed, so it behaves like the system back key.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        // One font loaded from assets is applied to the labels, names, phones and ids so they
        // render alike.
        Typeface font = Typeface.createFromAsset(getAssets(),  "fonts/Exo-Medium.otf");
        TextView text1 =(TextView)findViewById(R.id.text1);
        TextView text2 =(TextView)findViewById(R.id.text2);
        TextView text3 =(TextView)findViewById(R.id.text3);
        TextView text4 =(TextView)findViewById(R.id.text4);

        text1.setTypeface(font);
        text2.setTypeface(font);
        text3.setTypeface(font);
        text4.setTypeface(font);

        namatukang1.setTypeface(font);
        namatukang2.setTypeface(font);
        namatukang3.setTypeface(font);

        nopetukang1.setTypeface(font);
        nopetukang2.setTypeface(font);
        nopetukang3.setTypeface(font);

        // Slot visibility is set first, then the default marker is placed using the ids read at
        // creation; onResume refreshes the first but never redraws the marker.
        TampilkanTSAlternatif(daftarTukangAlt);
        TampilkanDefault(tukangPIN, daftarTukangAlt);

        Button BtnHpsTS1=(Button)findViewById(R.id.BtnHpsTS1);
        Button SetDefaultTS1=(Button)findViewById(R.id.SetDefaultTS1);

        Button BtnHpsTS2=(Button)findViewById(R.id.BtnHpsTS2);
        Button SetDefaultTS2=(Button)findViewById(R.id.SetDefaultTS2);

        Button BtnHpsTS3=(Button)findViewById(R.id.BtnHpsTS3);
        Button SetDefaultTS3=(Button)findViewById(R.id.SetDefaultTS3);

        // Each delete handler rereads all three slots, blanks only its own and writes the three
        // back together. Example: slots A, B, C and delete on slot 1 saves "", B, C and switches
        // slot 1 to its empty layout. The id views, names and default marker are left as they
        // were.
        BtnHpsTS1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listTSalternatif = new ListTukangSayurManager(ListTukangSayurActivity.this);
                HashMap<String, String> tukangsayurAlt = listTSalternatif.getTkgSyrAltDetails();
                String tukangTS1 =  "";
                String tukangTS2 =  tukangsayurAlt.get("TS2");
                String tukangTS3 =  tukangsayurAlt.get("TS3");

                String[] daftarTukangAlt = {tukangTS1, tukangTS2, tukangTS3};
                listTSalternatif.createListTukangSayurPref(tukangTS1, tukangTS2, tukangTS3);
                TampilkanTSAlternatif(daftarTukangAlt);
            }
        });

        BtnHpsTS2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listTSalternatif = new ListTukangSayurManager(ListTukangSayurActivity.this);
                HashMap<String, String> tukangsayurAlt = listTSalternatif.getTkgSyrAltDetails();
                String tukangTS1 =  tukangsayurAlt.get("TS1");
                String tukangTS2 =  "";
                String tukangTS3 =  tukangsayurAlt.get("TS3");

                String[] daftarTukangAlt = {tukangTS1, tukangTS2, tukangTS3};
                listTSalternatif.createListTukangSayurPref(tukangTS1, tukangTS2, tukangTS3);
                TampilkanTSAlternatif(daftarTukangAlt);
            }
        });

        BtnHpsTS3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listTSalternatif = new ListTukangSayurManager(ListTukangSayurActivity.this);
                HashMap<String, String> tukangsayurAlt = listTSalternatif.getTkgSyrAltDetails();
                String tukangTS1 =  tukangsayurAlt.get("TS1");
                String tukangTS2 =  tukangsayurAlt.get("TS2");
                String tukangTS3 =  "";

                String[] daftarTukangAlt = {tukangTS1, tukangTS2, tukangTS3};
                listTSalternatif.createListTukangSayurPref(tukangTS1, tukangTS2, tukangTS3);
                TampilkanTSAlternatif(daftarTukangAlt);
            }
        });

        pintukang1 = (TextView) findViewById(R.id.pintukang);
        pintukang2 = (TextView) findViewById(R.id.pintukang2);
        pintukang3 = (TextView) findViewById(R.id.pintukang3);

        pintukang1.setTypeface(font);
        pintukang2.setTypeface(font);
        pintukang3.setTypeface(font);

        // The fetches are asynchronous, so names and phones arrive after onCreate returns;
        // onResume issues the same three requests again right after this.
        ambilDataTukang(daftarTukangAlt[0], 1);
        ambilDataTukang(daftarTukangAlt[1], 2);
        ambilDataTukang(daftarTukangAlt[2], 3);

        // The ids go into the pintukang views, which the call and set-default handlers read at
        // click time instead of this local array.
        pintukang1.setText(daftarTukangAlt[0]);
        pintukang2.setText(daftarTukangAlt[1]);
        pintukang3.setText(daftarTukangAlt[2]);

        SetDefaultTS1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the slot's id at click time, so an id rewritten by onResume is the one
                // sent.
                String newDefault = pintukang1.getText().toString();
                updateDefaulttukang(no_hp, newDefault);
            }
        });

        SetDefaultTS2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String newDefault = pintukang2.getText().toString();
                updateDefaulttukang(no_hp, newDefault);
            }
        });

        SetDefaultTS3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String newDefault = pintukang3.getText().toString();
                updateDefaulttukang(no_hp, newDefault);
            }
        });

        // One add button per slot; the three handlers differ only in the slot number they pass.
        Button TambahTSAlternatifBtn = (Button) findViewById(R.id.TambahTSAlternatifBtn);
        Button TambahTSAlternatifBtn2 = (Button) findViewById(R.id.TambahTSAlternatifBtn2);
        Button TambahTSAlternatifBtn3 = (Button) findViewById(R.id.TambahTSAlternatifBtn3);


        TambahTSAlternatifBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The TSKode extra, "1" to "3", tells the started screen which slot it was opened
                // for.
                Intent intent = new Intent(ListTukangSayurActivity.this, TambahTukang.class);
                intent.putExtra("TSKode", "1");
                startActivity(intent);
            }
        });

        TambahTSAlternatifBtn2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ListTukangSayurActivity.this, TambahTukang.class);
                intent.putExtra("TSKode", "2");
                startActivity(intent);
            }
        });

        TambahTSAlternatifBtn3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ListTukangSayurActivity.this, TambahTukang.class);
                intent.putExtra("TSKode", "3");
                startActivity(intent);
            }
        });

        telp1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The refetch is asynchronous, so the number dialed is the one already shown in
                // the view; the fetched one lands later and is used on the next tap.
                ambilDataTukang(pintukang1.getText().toString(), 1);
                String no_hp_user1 = nopetukang1.getText().toString();
                dialContactPhone(no_hp_user1);
            }
        });
        telp2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                ambilDataTukang(pintukang2.getText().toString(), 2);
                String no_hp_user1 = nopetukang2.getText().toString();
                dialContactPhone(no_hp_user1);
            }
        });
        telp3.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                ambilDataTukang(pintukang3.getText().toString(), 3);
                String no_hp_user1 = nopetukang3.getText().toString();
                dialContactPhone(no_hp_user1);
            }
        });

    }

    /**
     * Shows, per slot, either the filled layout or the empty one: a non-empty id shows the first
     * and hides the second, and "" does the reverse. Each of the three elements must be non-null,
     * since equals is called on it. Example: {"A", "", "C"} shows details for slots 1 and 3 and
     * the empty layout for slot 2.
     */
    public void TampilkanTSAlternatif(String[] daftarTukangAlt){

        View LytSudahTerpilihTS1 = findViewById(R.id.LytSudahTerpilihTS1);
        View LytBelumTerpilhTS1 = findViewById(R.id.LytBelumTerpilhTS1);

        View LytSudahTerpilihTS2 = findViewById(R.id.LytSudahTerpilihTS2);
        View LytBelumTerpilhTS2 = findViewById(R.id.LytBelumTerpilhTS2);

        View LytSudahTerpilihTS3 = findViewById(R.id.LytSudahTerpilihTS3);
        View LytBelumTerpilhTS3 = findViewById(R.id.LytBelumTerpilhTS3);

        if(!daftarTukangAlt[0].equals("")){
            LytSudahTerpilihTS1.setVisibility(View.VISIBLE);
            LytBelumTerpilhTS1.setVisibility(View.GONE);
        }else{
            LytSudahTerpilihTS1.setVisibility(View.GONE);
            LytBelumTerpilhTS1.setVisibility(View.VISIBLE);
        }

        if(!daftarTukangAlt[1].equals("")){
            LytSudahTerpilihTS2.setVisibility(View.VISIBLE);
            LytBelumTerpilhTS2.setVisibility(View.GONE);
        }else{
            LytSudahTerpilihTS2.setVisibility(View.GONE);
            LytBelumTerpilhTS2.setVisibility(View.VISIBLE);
        }

        if(!daftarTukangAlt[2].equals("")){
            LytSudahTerpilihTS3.setVisibility(View.VISIBLE);
            LytBelumTerpilhTS3.setVisibility(View.GONE);
        }else{
            LytSudahTerpilihTS3.setVisibility(View.GONE);
            LytBelumTerpilhTS3.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Marks the slot whose id equals tukangPIN: its info layout shows and its button layout hides,
     * while the other two show their buttons. Checks run slot 1, 2, 3 and stop at the first match,
     * so with {"A", "A", "B"} and default "A" only slot 1 is marked. When no slot matches, no
     * visibility is changed and the previous marking stays. Each slot id must be non-null.
     */
    public void TampilkanDefault(String tukangPIN, String[] daftarTukangAlt){
        View TomboltukangsayurLyt1 = findViewById(R.id.TomboltukangsayurLyt1);
        View KeterangantukangsayurLyt1 = findViewById(R.id.KeterangantukangsayurLyt1);

        View TomboltukangsayurLyt2 = findViewById(R.id.TomboltukangsayurLyt2);
        View KeterangantukangsayurLyt2 = findViewById(R.id.KeterangantukangsayurLyt2);

        View TomboltukangsayurLyt3 = findViewById(R.id.TomboltukangsayurLyt3);
        View KeterangantukangsayurLyt3 = findViewById(R.id.KeterangantukangsayurLyt3);

        if(daftarTukangAlt[0].equals(tukangPIN)){
            KeterangantukangsayurLyt1.setVisibility(View.VISIBLE);
            TomboltukangsayurLyt1.setVisibility(View.GONE);
            KeterangantukangsayurLyt2.setVisibility(View.GONE);
            TomboltukangsayurLyt2.setVisibility(View.VISIBLE);
            KeterangantukangsayurLyt3.setVisibility(View.GONE);
            TomboltukangsayurLyt3.setVisibility(View.VISIBLE);
        }else
        if(daftarTukangAlt[1].equals(tukangPIN)){
            KeterangantukangsayurLyt2.setVisibility(View.VISIBLE);
            TomboltukangsayurLyt2.setVisibility(View.GONE);
            KeterangantukangsayurLyt1.setVisibility(View.GONE);
            TomboltukangsayurLyt1.setVisibility(View.VISIBLE);
            KeterangantukangsayurLyt3.setVisibility(View.GONE);
            TomboltukangsayurLyt3.setVisibility(View.VISIBLE);
        }else
        if(daftarTukangAlt[2].equals(tukangPIN)){
            KeterangantukangsayurLyt3.setVisibility(View.VISIBLE);
            TomboltukangsayurLyt3.setVisibility(View.GONE);
            KeterangantukangsayurLyt1.setVisibility(View.GONE);
            TomboltukangsayurLyt1.setVisibility(View.VISIBLE);
            KeterangantukangsayurLyt2.setVisibility(View.GONE);
            TomboltukangsayurLyt2.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Posts the user's phone, the chosen id and iduser to AppConfig.URL_TUKANG. On success it
     * rewrites the local user row and default store from the reply, re-marks the default among the
     * stored slots and restarts at Main2Activity; on a server error flag or an unparsable reply it
     * shows a toast and stays on this screen.
     */
    private void updateDefaulttukang(final String nohp, final String idtukang) {
        // Tag used to cancel the request
        String tag_string_req = "req_login";

        showDialog();

        StringRequest strReq = new StringRequest(Request.Method.POST,
                AppConfig.URL_TUKANG, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                // The dialog is closed before parsing, so a parse failure still leaves it closed.
                hideDialog();
                pDialog.setMessage(response);

                try {
                    JSONObject jObj = new JSONObject(response);
                    // getBoolean throws JSONException when the key is missing or not a boolean,
                    // which lands in the catch below and shows the parse message.
                    boolean error = jObj.getBoolean("error");

                    // Check for error node in json
                    if (!error) {

                        // Now store the user in SQLite
                        String uid = jObj.getString("uid");

                        JSONObject user = jObj.getJSONObject("user");
                        String name = user.getString("name");
                        String nohp = user.getString("no_hp");
                        String alamat = user.getString("alamat");
                        String nohp2 = user.getString("no_hp2");
                        String email = user.getString("email");
                        String tukangsayur= user.getString("tukangsayur");
                        String created_at = user.getString("created_at");
                        String namatukang= user.getString("namatukang");
                        String nohptukang= user.getString("nohptukang");
                        String alamattukang= user.getString("alamattukang");
                        String tglupdate= user.getString("updated_at");
                        // The blast fields are reset to placeholder texts because the reply
                        // carries none; the last two store arguments are passed as null.
                        String isiblast = "Belum ada pesan blast";
                        String tanggalblast = "tanggal : -";
                        // Inserting row in users table
                        db.deleteUsers();
                        db.addUser(name, nohp, alamat, nohp2, email, tukangsayur, uid, created_at);
                        tukangSayurPref.createTukangSayurPref(tukangsayur,namatukang,nohptukang,alamattukang, tglupdate,
                                isiblast, tanggalblast, null, null);

                        listTSalternatif = new ListTukangSayurManager(ListTukangSayurActivity.this);
                        HashMap<String, String> tukangsayurAlt = listTSalternatif.getTkgSyrAltDetails();
                        String tukangTS1 =  tukangsayurAlt.get("TS1");
                        String tukangTS2 =  tukangsayurAlt.get("TS2");
                        String tukangTS3 =  tukangsayurAlt.get("TS3");

                        String[] daftarTukangAlt = new String[3];
                        daftarTukangAlt[0] = tukangTS1;
                        daftarTukangAlt[1] = tukangTS2;
                        daftarTukangAlt[2] = tukangTS3;
                        // Marks the server's tukangsayur value as the new default, not the id that
                        // was sent, so the marker follows what the server stored.
                        TampilkanDefault(tukangsayur, daftarTukangAlt);

                        // Launch main activity
                        Intent intent = new Intent(ListTukangSayurActivity.this, Main2Activity.class);
                        intent.putExtra("tukangsayur", tukangsayur);
                        intent.putExtra("pembeli", uid);
                        // These flags clear the task, so going back from Main2Activity does not
                        // return here.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);

                    } else {
                        // Get the error message
                        String errorMsg = jObj.getString("error_msg");
                        Toast.makeText(getApplicationContext(),
                                errorMsg, Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    // JSON error
                    e.printStackTrace();
                    Toast.makeText(getApplicationContext(), "Json error: " + e.getMessage(), Toast.LENGTH_SHORT).show();
                }

            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // Network-level failures log, show Volley's message and close the dialog; both
                // local stores stay untouched.
                Log.e(TAG, "Login Error: " + error.getMessage());
                Toast.makeText(getApplicationContext(),
                        error.getMessage(), Toast.LENGTH_SHORT).show();
                hideDialog();
            }
        }) {

            // Volley calls this when it builds the POST body, so iduser is read then rather than
            // when the request object is created.
            @Override
            protected Map<String, String> getParams() {
                // Posting parameters
                Map<String, String> params = new HashMap<String, String>();
                params.put("no_hp", nohp);
                params.put("idtukang", idtukang);
                params.put("iduser", iduser);

                return params;
            }

        };

        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(strReq, tag_string_req);
    }

    /**
     * The isShowing checks keep a second show or dismiss from acting on a dialog already in that
     * state.
     */
    private void showDialog() {
        if (!pDialog.isShowing())
            pDialog.show();
    }

    private void hideDialog() {
        if (pDialog.isShowing())
            pDialog.dismiss();
    }

    /**
     * Fetches the name and phone for one id and writes them into slot tukangsayurKe, 1 to 3; any
     * other number writes nothing. The reply is a JSON array and each element overwrites the slot,
     * so the last one wins and an empty array leaves the old text. Network and parse errors are
     * dropped, so the slot keeps what it showed.
     */
    private void ambilDataTukang(final String pintukangsayur, final int tukangsayurKe) {

        //request
        String url = "http://apps.example/lakuin/pengguna/pengguna_ambilprofiltukangsayur.php";
        StringRequest sr = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONArray jsonarray = new JSONArray(response);
                    for (int i = 0; i < jsonarray.length(); i++) {
                        JSONObject obj = jsonarray.getJSONObject(i);
                        String namatukang = obj.getString("nama");
                        String nohptukang = obj.getString("nohp");

                        if(tukangsayurKe == 1){
                            namatukang1.setText(namatukang);
                            nopetukang1.setText(nohptukang);
                        }else if(tukangsayurKe == 2){
                            namatukang2.setText(namatukang);
                            nopetukang2.setText(nohptukang);
                        }else if(tukangsayurKe == 3){
                            namatukang3.setText(namatukang);
                            nopetukang3.setText(nohptukang);
                        }


                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                // The id is posted as tukangsayur; an empty slot sends "".
                params.put("tukangsayur",pintukangsayur);
                return params;
            }

        };
        AppController.getInstance().addToRequestQueue(sr);

    }

    /**
     * ACTION_DIAL opens the dialer with the number filled in and leaves placing the call to the
     * user.
     */
    private void dialContactPhone(String phoneNumber) {
        startActivity(new Intent(Intent.ACTION_DIAL,
                Uri.fromParts("tel", phoneNumber, null)));
    }

    /**
     * Runs after onCreate and on every return, such as from the screen the add buttons open, so
     * slot layouts, names and ids reflect storage; the default marker is not redrawn here.
     */
    @Override
    public void onResume() {
        super.onResume();

        listTSalternatif = new ListTukangSayurManager(ListTukangSayurActivity.this);
        HashMap<String, String> tukangsayurAlt = listTSalternatif.getTkgSyrAltDetails();
        String tukangTS1 =  tukangsayurAlt.get("TS1");
        String tukangTS2 =  tukangsayurAlt.get("TS2");
        String tukangTS3 =  tukangsayurAlt.get("TS3");

        String[] daftarTukangAlt = {tukangTS1, tukangTS2, tukangTS3};
        TampilkanTSAlternatif(daftarTukangAlt);

        ambilDataTukang(daftarTukangAlt[0], 1);
        ambilDataTukang(daftarTukangAlt[1], 2);
        ambilDataTukang(daftarTukangAlt[2], 3);

        // Keeping the id views in step lets the call and set-default buttons act on the current
        // slot ids rather than those read at creation.
        pintukang1.setText(daftarTukangAlt[0]);
        pintukang2.setText(daftarTukangAlt[1]);
        pintukang3.setText(daftarTukangAlt[2]);
    }
}
