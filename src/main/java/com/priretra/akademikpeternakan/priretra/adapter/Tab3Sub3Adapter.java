/*
 * Binds Tab1Tab4Model items to tab1sub3list rows that show date, name, address and a status label
 * derived from the item's status code. Each item's isEnabled flag decides whether its row can be
 * clicked, and getView sets that flag to true whenever it binds the row. So once a row has been
 * drawn, it stays enabled.
 */
package com.priretra.akademikpeternakan.priretra.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.priretra.akademikpeternakan.priretra.R;
import com.priretra.akademikpeternakan.priretra.app.AppController;
import com.priretra.akademikpeternakan.priretra.model.Tab1Tab4Model;

import java.util.Date;
import java.util.List;

public class Tab3Sub3Adapter extends BaseAdapter {
    private Activity activity;
    private LayoutInflater inflater;
    private List<Tab1Tab4Model> tab1Tab4ModelItems;
    ImageLoader imageLoader = AppController.getInstance().getImageLoader();

    String status;
    Date date;

    public Tab3Sub3Adapter(Activity activity, List<Tab1Tab4Model> tab1Tab4ModelItems) {
        this.activity = activity;
        this.tab1Tab4ModelItems = tab1Tab4ModelItems;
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
    public boolean isEnabled(int position) {
        // Returns the flag exactly as the item holds it. getView sets it to true on every bind.
        return tab1Tab4ModelItems.get(position).isEnabled;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressWarnings("deprecation")
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        if (inflater == null)
            inflater = (LayoutInflater) activity
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (convertView == null)
            convertView = inflater.inflate(R.layout.tab1sub3list, null);



        // The position indexes straight into the list, so the list must not change without a
        // notifyDataSetChanged call.
        Tab1Tab4Model m = tab1Tab4ModelItems.get(position);

        // As the tab1sub3list layout places them, the genre view shows the address and the title
        // view shows the name.
        TextView alamat = (TextView) convertView.findViewById(R.id.genre);
        TextView nama = (TextView)convertView.findViewById(R.id.title);
        TextView status = (TextView)convertView.findViewById(R.id.status);
        TextView jam = (TextView)convertView.findViewById(R.id.jam);
        jam.setText(m.getTanggal());
        nama.setText(m.getNama());
        // Map the status code to its label
        if(m.getStatus().equals("0")){
            status.setText("Masuk");
        }
        else if(m.getStatus().equals("1")){
            status.setText("Diterima");
        }
        else if(m.getStatus().equals("2")){
            status.setText("Selesai");
        }
        else if(m.getStatus().equals("3")){
            status.setText("Ditolak");
        }



        alamat.setText(m.getAlamat());




        // This write changes the model object itself, so it persists beyond this view.
        m.isEnabled = true;

        return convertView;
    }

}
