/*
 * Binds a list of Tab1Tab4Model requests to tab3kontakapprov rows that show name, address and
 * phone, with a call area and accept and deny buttons. Tapping the call area opens the dialer with
 * that row's number. Accept or deny removes the row from the adapter's list at once. It then posts
 * the row's id and phone, plus the constructor's third argument, to the approve or decline URL. If
 * the request fails, the row is put back near its old index. The constructor keeps the caller's
 * list object, not a copy, so these removals and reinsertions change the caller's list too.
 */
package com.priretra.akademikpeternakan.priretra.adapter;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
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
import com.priretra.akademikpeternakan.priretra.helper.SQLiteHandler;
import com.priretra.akademikpeternakan.priretra.model.Tab1Tab4Model;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;

public class Tab3ApprovalAdapter extends BaseAdapter {
    private static final String TAG = Tab3ApprovalAdapter.class.getSimpleName();
    private Activity activity;
    private LayoutInflater inflater;
    private List<Tab1Tab4Model> tab1Tab4ModelItems;
    Context context;
    /**
     * Taken from the AppController singleton when the adapter is built; getView fetches it again
     * if it is ever null.
     */
    ImageLoader imageLoader = AppController.getInstance().getImageLoader();
    Tab1Tab4Model m;
    private static final String urldecline = "https://host.example/lakuin/tukangsayur/tukangsayur_decline.php";
    private static final String urlaccept = "https://host.example/lakuin/tukangsayur/tukangsayur_approve.php";
    /**
     * These are overwritten on every bind and every tap, so between calls they hold only the last
     * value written.
     */
    String no_hp_user,idpembeli,name,idtukang,PINTukang;
    private ProgressDialog pDialog;
    private SQLiteHandler db;

    /**
     * The third argument is stored as PINTukang, not idtukang, and is later sent as the uid
     * parameter.
     */
    public Tab3ApprovalAdapter(Activity activity, List<Tab1Tab4Model> tab1Tab4ModelItems,String idtukang) {
        this.activity = activity;
        this.tab1Tab4ModelItems = tab1Tab4ModelItems;
        this.PINTukang = idtukang;
    }

    @Override
    public int getCount() {
        return tab1Tab4ModelItems.size();
    }

    @Override
    public Object getItem(int location) {
        return tab1Tab4ModelItems.get(location);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        // The inflater is created lazily from the activity on the first bind and reused after
        // that.
        if (inflater == null)
            inflater = (LayoutInflater) activity
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A recycled row keeps its old listeners until the setOnClickListener calls below replace
        // them with ones tied to this position's row.
        if (convertView == null)
            convertView = inflater.inflate(R.layout.tab3kontakapprov, null);

        if (imageLoader == null)
            imageLoader = AppController.getInstance().getImageLoader();

        // SetUp Variable For All View Layout
        NetworkImageView thumbnail = (NetworkImageView) convertView
                .findViewById(R.id.thumbnail);
        Button accept = (Button) convertView
                .findViewById(R.id.accept);
        Button deny = (Button) convertView
                .findViewById(R.id.deny);
        LinearLayout call = (LinearLayout) convertView
                .findViewById(R.id.telepon);

        // m holds the most recently bound row, not necessarily the clicked one, so the click
        // handlers keep their own row and look up where it stands when tapped: an earlier tap
        // may have removed it, or shifted it before the list redrew.
        m = tab1Tab4ModelItems.get(position);
        final Tab1Tab4Model row = m;
        no_hp_user = m.getNohp();

        //run with call telpon
        call.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View view) {
                        no_hp_user = row.getNohp();
                        dialContactPhone(no_hp_user);
                    }
                });



        accept.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View view) {
                        // The index is -1 once the row has already been removed, for example by a
                        // second tap before the redraw. In that case the tap does nothing, so the
                        // same request is not posted twice.
                        final int current = tab1Tab4ModelItems.indexOf(row);
                        if (current < 0) return;
                        idpembeli = row.getId();
                        // The request runs asynchronously, and the row disappears at once; it comes
                        // back if the post fails.
                        ambilData(urlaccept, idpembeli,row.getNohp(), current, row);
                        // Removing an item shifts every later item down one index.
                        tab1Tab4ModelItems.remove(current);
                        // notifyDataSetChanged makes the list view re-query getCount and getView,
                        // so the removed row disappears.
                        notifyDataSetChanged();
                    }
                });

        deny.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View view) {
                        final int current = tab1Tab4ModelItems.indexOf(row);
                        if (current < 0) return;
                        idpembeli = row.getId();
                        ambilData(urldecline, idpembeli,row.getNohp(), current, row);
                        tab1Tab4ModelItems.remove(current);
                        notifyDataSetChanged();
                    }
                });


        TextView title = (TextView) convertView.findViewById(R.id.title);
        TextView rating = (TextView) convertView.findViewById(R.id.rating);
        TextView genre = (TextView) convertView.findViewById(R.id.genre);
        TextView year = (TextView) convertView.findViewById(R.id.releaseYear);


        TextView nomer = (TextView) convertView
                .findViewById(R.id.nomer);

        title.setText(m.getNama());
        genre.setText(m.getAlamat());
        // Both the releaseYear view and the nomer view show the phone number.
        year.setText(m.getNohp());
        nomer.setText(m.getNohp());

        no_hp_user = m.getNohp();
        // The value stored here comes from the bound row, while the request sends PINTukang from
        // the constructor.
        idtukang = m.getIdtukang();




        return convertView;
    }

    public void approval(int nilai){

    }

    /**
     * Posts idpembeli, no_hp and uid to the given URL through the app's shared Volley queue. A
     * reply that is not a JSON array only prints a stack trace; an error puts the request back at
     * its place in the list and tells the user.
     */
    private void ambilData(final String url,final String idPembeli,final String nomer, final int position, final Tab1Tab4Model request) {

        // Volley delivers both listeners on the main thread, so they can touch the list and the UI
        // directly.
        StringRequest sr = new StringRequest(Request.Method.POST,url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // When no dialog is set, hidePDialog returns without doing anything.
                hidePDialog();

                try {


                    JSONArray jsonArray = new JSONArray(response);



                } catch (JSONException e) {
                    e.printStackTrace();
                }


            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // The list may have shrunk since the tap, so the old index is clamped to the list
                // size to avoid IndexOutOfBoundsException. For example, a row taken from index 4
                // while the list now holds 3 items is added at index 3, the end.
                tab1Tab4ModelItems.add(Math.min(position, tab1Tab4ModelItems.size()), request);
                notifyDataSetChanged();
                Toast.makeText(activity, "Permintaan gagal dikirim, periksa koneksi internet", Toast.LENGTH_LONG).show();
            }
        }){
            @Override
            protected Map<String,String> getParams() {
                // Volley calls getParams when it builds the body and sends these entries
                // form-encoded.
                Map<String,String> params = new HashMap<String, String>();
                params.put("idpembeli", idPembeli);
                params.put("no_hp", nomer);
                params.put("uid", PINTukang);
                return params;
            }
        };


        // Enqueueing only schedules the POST; this method returns before any reply arrives.
        AppController.getInstance().addToRequestQueue(sr);
    }

    /**
     * Dismissing the progress dialog
     */
    private void hidePDialog() {
        // Setting the field to null afterwards means a second call is a no-op.
        if (pDialog != null) {
            pDialog.dismiss();
            pDialog = null;
        }
    }




    private void dialContactPhone(final String phoneNumber) {
        // ACTION_DIAL opens the dialer with the number filled in but does not place the call.
        // Uri.fromParts encodes the number as the scheme-specific part.
        activity.startActivity(new Intent(Intent.ACTION_DIAL,
                Uri.fromParts("tel", phoneNumber, null)));
    }

}
