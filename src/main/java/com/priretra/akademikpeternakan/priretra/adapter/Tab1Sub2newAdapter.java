/*
 * Lists incoming orders in tab1sub1listnew rows showing name, address and date, each with a tambah
 * button that sends the order onward. A tap removes the row from the shared list at once and posts
 * its nota to url2. On an error the order is put back and the list redrawn; on success the user
 * gets a toast. The list handed to the constructor is the one that is edited, so the caller sees
 * both the removals and the re-insertions.
 */
package com.priretra.akademikpeternakan.priretra.adapter;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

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

public class Tab1Sub2newAdapter extends BaseAdapter {
    private Activity activity;
    private LayoutInflater inflater;
    private List<Tab1Tab4Model> tab1Tab4ModelItems;
    /**
     * Fetched when the adapter is built; getView fetches it again if it is null.
     */
    ImageLoader imageLoader = AppController.getInstance().getImageLoader();
    TextView t;
    private ProgressDialog pDialog;
    private static final String url2 = "http://backend.example/lakuin/tukangsayur/tukangsayur_ambilnotasetkirim.php";
    private Context context;
    Date date;
    private static final String TAG = Tab1Sub2newAdapter.class.getSimpleName();

    public Tab1Sub2newAdapter(Activity activity, List<Tab1Tab4Model> tab1Tab4ModelItems, Context context) {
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
     * The flag comes from the model, and getView sets it to true when the row is bound, so a
     * position reports enabled only after it has been drawn.
     */
    public boolean isEnabled(int position){
        return tab1Tab4ModelItems.get(position).isEnabled;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {


        // The inflater is created on first use and kept for later rows.
        if (inflater == null)
            inflater = (LayoutInflater) activity
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (convertView == null)
            convertView = inflater.inflate(R.layout.tab1sub1listnew, null);
        if (imageLoader == null)
            imageLoader = AppController.getInstance().getImageLoader();

        NetworkImageView thumbNail = (NetworkImageView) convertView
                .findViewById(R.id.thumbnail);
        ImageView tambah = (ImageView) convertView.findViewById(R.id.tambah);
        // Both typefaces are loaded from assets on every getView call.
        Typeface font = Typeface.createFromAsset(context.getAssets(), "fonts/Exo-Medium.otf");
        Typeface font2 = Typeface.createFromAsset(context.getAssets(), "fonts/OpenSans-Regular.ttf");
        TextView title = (TextView) convertView.findViewById(R.id.title);
        TextView rating = (TextView) convertView.findViewById(R.id.rating);
        TextView genre = (TextView) convertView.findViewById(R.id.genre);
        TextView jam = (TextView) convertView.findViewById(R.id.jam);

        title.setTypeface(font);
        genre.setTypeface(font2);


        // data untuk baris ini
        final Tab1Tab4Model m = tab1Tab4ModelItems.get(position);


        // title
        title.setText(m.getNama());

        // genre
        genre.setText(m.getAlamat());

        jam.setText(m.getTanggal());
        m.isEnabled = true;

        // The listener is set again on every getView, so a recycled view's button acts on the
        // order it currently shows.
        tambah.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Where the order stands now: an earlier tap may have removed it, or shifted it
                // before the list redrew.
                final int current = tab1Tab4ModelItems.indexOf(m);
                if (current < 0) return;
                final String nota = m.getNota();
                // The index passed here is where the order is reinserted if the post fails.
                ambilData(nota, current, m);
                // The row is removed at once; it comes back if the post fails.
                tab1Tab4ModelItems.remove(current);
                notifyDataSetChanged();
            }
        });

        return convertView;
    }

    /**
     * Posts nota as "idnota" to url2. A response dismisses the dialog and tells the user; an error
     * puts the order back at its place in the list and says so.
     */
    private void ambilData(final String nota, final int position, final Tab1Tab4Model order) {
        StringRequest sr = new StringRequest(Request.Method.POST,url2, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                hidePDialog();
                Toast.makeText(context, "Proses Orderan Selesai, Orderan Masuk ke Riwayat Belanja", Toast.LENGTH_LONG).show();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // The saved index is clamped to the current size. For example, if the order sat at
                // index 4 but the list has since shrunk to 3 items, it goes back at index 3 (the
                // end) instead of throwing IndexOutOfBoundsException.
                tab1Tab4ModelItems.add(Math.min(position, tab1Tab4ModelItems.size()), order);
                notifyDataSetChanged();
                Toast.makeText(context, "Orderan gagal diproses, periksa koneksi internet", Toast.LENGTH_LONG).show();
            }

        }){
            // The nota is sent as a form field, and the parameter map is built anew for each
            // request.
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
     * Nulling the field after dismissing makes repeated calls do nothing.
     */
    private void hidePDialog() {
        if (pDialog != null) {
            pDialog.dismiss();
            pDialog = null;
        }
    }

}
