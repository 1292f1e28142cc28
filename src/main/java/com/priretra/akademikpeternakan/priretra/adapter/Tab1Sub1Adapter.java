/*
 * Lists registration entries in tab1sub1list rows, showing name, "Pendaftaran " plus the address,
 * the date, and a status label decoded from a numeric code. getView marks each model enabled once
 * it has been bound and isEnabled reads that flag, so the list treats a row as clickable only
 * after its data has been drawn. The class also holds a Volley POST that sends an order id to
 * url2, plus a helper that dismisses the progress dialog kept in pDialog.
 */
package com.priretra.akademikpeternakan.priretra.adapter;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Typeface;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.android.volley.toolbox.StringRequest;
import com.priretra.akademikpeternakan.priretra.R;
import com.priretra.akademikpeternakan.priretra.app.AppController;
import com.priretra.akademikpeternakan.priretra.model.Tab1Tab4Model;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Tab1Sub1Adapter extends BaseAdapter {
    private Activity activity;
    private LayoutInflater inflater;
    private List<Tab1Tab4Model> tab1Tab4ModelItems;
    /**
     * Fetched when the adapter is built; getView fetches it again if it is still null.
     */
    ImageLoader imageLoader = AppController.getInstance().getImageLoader();
    TextView t;
    private ProgressDialog pDialog;
    private static final String url2 = "http://backend.example/lakuin/tukangsayur/tukangsayur_ambilnotasetproses.php";
    private Context context;
    /**
     * Holds the model most recently bound by getView and is overwritten on every call.
     */
    Tab1Tab4Model m;
    Date date;
    private static final String TAG = Tab1Sub1Adapter.class.getSimpleName();

    public Tab1Sub1Adapter(Activity activity, List<Tab1Tab4Model> tab1Tab4ModelItems, Context context) {
        this.activity = activity;
        this.tab1Tab4ModelItems = tab1Tab4ModelItems;
        this.context = context;
    }

    @Override
    public int getCount() {
        return tab1Tab4ModelItems.size();
    }

    @Override
    public Object getItem(int location) {
        return tab1Tab4ModelItems.get(location);
    }

    /**
     * The flag lives on the model rather than the adapter, so a model that has not been bound yet
     * keeps whatever value it was given.
     */
    public boolean isEnabled(int position){
        return tab1Tab4ModelItems.get(position).isEnabled;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {


        // The inflater is created on the first getView call and kept for later rows.
        if (inflater == null)
            inflater = (LayoutInflater) activity
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (convertView == null)
            convertView = inflater.inflate(R.layout.tab1sub1list, null);
        if (imageLoader == null)
            imageLoader = AppController.getInstance().getImageLoader();

        NetworkImageView thumbNail = (NetworkImageView) convertView
                .findViewById(R.id.thumbnail);
        // Both typefaces are loaded from assets on every getView call.
        Typeface font = Typeface.createFromAsset(context.getAssets(), "fonts/Exo-Medium.otf");
        Typeface font2 = Typeface.createFromAsset(context.getAssets(), "fonts/OpenSans-Regular.ttf");
        TextView title = (TextView) convertView.findViewById(R.id.title);
        TextView rating = (TextView) convertView.findViewById(R.id.rating);
        TextView genre = (TextView) convertView.findViewById(R.id.genre);
        TextView jam = (TextView) convertView.findViewById(R.id.jam);
        TextView status = (TextView) convertView.findViewById(R.id.status);


        title.setTypeface(font);
        genre.setTypeface(font2);


        // data untuk baris ini
        m = tab1Tab4ModelItems.get(position);


        // title
        title.setText(m.getNama());

        // genre
        String genreStr = "Pendaftaran " + m.getAlamat();

        genre.setText(genreStr);

        jam.setText(m.getTanggal());

        Log.d(TAG, "cekkkkk : " + m.getNama());

        // Codes "0" to "3" map to Masuk, Diterima, Selesai and Ditolak. Any other code sets no
        // text, and a null status throws NullPointerException.
        if( m.getStatus().equals("0")){
            status.setText("Masuk");
        } else if( m.getStatus().equals("1")) {
            status.setText("Diterima");
        } else if( m.getStatus().equals("2")) {
            status.setText("Selesai");
        } else if( m.getStatus().equals("3")) {
            status.setText("Ditolak");
        }


        m.isEnabled = true;

        return convertView;
    }

    /**
     * The server reads the order id from the form field "idnota". A response only dismisses the
     * dialog, and an error does nothing.
     */
    private void ambilData(final String nota) {
        StringRequest sr = new StringRequest(Request.Method.POST,url2, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                hidePDialog();

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                }

        }){
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("idnota", nota);
                return params;
            }
        };
        // menambah request diatas ke request queue
        AppController.getInstance().addToRequestQueue(sr);
    }

    /**
     * Clearing the field after dismissing means a second call does nothing.
     */
    private void hidePDialog() {
        if (pDialog != null) {
            pDialog.dismiss();
            pDialog = null;
        }
    }

}
