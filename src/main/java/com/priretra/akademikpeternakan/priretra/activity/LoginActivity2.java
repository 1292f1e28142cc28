/*
 * Logs a user in with a phone number and password. If SessionManager already reports a login,
 * onCreate skips the form. Otherwise the button checks that both trimmed fields are filled, then
 * calls checkLogin. checkLogin posts them through AppController's shared Volley queue behind a
 * progress dialog. If the reply's "error" is false, it stores the user through SQLiteHandler, sets
 * the session flag and moves on through bukaMain. Server messages, malformed JSON and network
 * failures each dismiss the dialog and show a toast.
 */
package com.priretra.akademikpeternakan.priretra.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.priretra.akademikpeternakan.priretra.Main2Activity;
import com.priretra.akademikpeternakan.priretra.R;
import com.priretra.akademikpeternakan.priretra.app.AppConfig;
import com.priretra.akademikpeternakan.priretra.app.AppController;
import com.priretra.akademikpeternakan.priretra.helper.SQLiteHandler;
import com.priretra.akademikpeternakan.priretra.helper.SessionManager;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Log in with phone number and password. A user already logged in goes straight on to
 * Main2Activity.
 */
public class LoginActivity2 extends AppCompatActivity {
    /**
     * TAG is used only to label the network-error log line.
     */
    private static final String TAG = LoginActivity2.class.getSimpleName();
    private EditText inputNohp, inputPassword;
    private ProgressDialog pDialog;
    private SessionManager session;
    private SQLiteHandler db;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login2);

        inputNohp = (EditText) findViewById(R.id.no_hp);
        inputPassword = (EditText) findViewById(R.id.password);
        Button btnLogin = (Button) findViewById(R.id.btnLogin);

        pDialog = new ProgressDialog(this);
        // The dialog cannot be cancelled by the user. Both Volley listeners dismiss it, so it
        // stays up only while a request is in flight.
        pDialog.setCancelable(false);

        db = new SQLiteHandler(getApplicationContext());
        session = new SessionManager(getApplicationContext());

        // This returns before the click listener is set, so on this path the login button never
        // gets a handler. The screen is finished by bukaMain anyway.
        if (session.isLoggedIn()) {
            bukaMain();
            return;
        }

        btnLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String nohp = inputNohp.getText().toString().trim();
                String password = inputPassword.getText().toString().trim();

                // Both values must be non-empty after trimming. For example, a password of "   "
                // gives the toast and sends no request.
                if (!nohp.isEmpty() && !password.isEmpty()) {
                    checkLogin(nohp, password);
                } else {
                    Toast.makeText(getApplicationContext(), "Nomor HP dan password harus diisi", Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    private void checkLogin(final String nohp, final String password) {
        // addToRequestQueue attaches this tag to the request.
        String tag_string_req = "req_login";

        pDialog.setMessage("Logging in ...");
        pDialog.show();

        StringRequest strReq = new StringRequest(Request.Method.POST,
                AppConfig.URL_LOGIN, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                // The dialog is dismissed before parsing, so the success, server-error and
                // JSON-error branches all leave it closed.
                pDialog.dismiss();
                try {
                    JSONObject jObj = new JSONObject(response);
                    // A reply without an "error" key makes getBoolean throw, and control goes to
                    // the catch that toasts the parse message.
                    if (!jObj.getBoolean("error")) {
                        String uid = jObj.getString("uid");
                        JSONObject user = jObj.getJSONObject("user");
                        // All eight getString calls are evaluated before addUser runs, so one
                        // missing field throws before anything is stored and the session stays
                        // logged out. The argument order must match addUser's parameters.
                        db.addUser(user.getString("name"), user.getString("no_hp"), user.getString("alamat"),
                                user.getString("no_hp2"), user.getString("email"), user.getString("tukangsayur"),
                                uid, user.getString("created_at"));
                        // The login flag is set only after the user row has been inserted, so a
                        // logged-in session always follows a stored user from this path.
                        session.setLogin(true);
                        bukaMain();
                    } else {
                        Toast.makeText(getApplicationContext(), jObj.getString("error_msg"), Toast.LENGTH_LONG).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(getApplicationContext(), "Json error: " + e.getMessage(), Toast.LENGTH_LONG).show();
                }
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e(TAG, "Login Error: " + error.getMessage());
                pDialog.dismiss();
                Toast.makeText(getApplicationContext(), "Login gagal, periksa koneksi internet", Toast.LENGTH_LONG).show();
            }
        }) {

            // Volley calls getParams to form-encode the POST body. It reads the final nohp and
            // password captured when checkLogin was called.
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("no_hp", nohp);
                params.put("password", password);
                return params;
            }
        };

        AppController.getInstance().addToRequestQueue(strReq, tag_string_req);
    }

    /**
     * finish removes the login screen from the back stack, so Back from Main2Activity does not
     * return here.
     */
    private void bukaMain() {
        startActivity(new Intent(LoginActivity2.this, Main2Activity.class));
        finish();
    }
}
