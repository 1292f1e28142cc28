/*
 * Shows each TanggalBelanja's date in a list_item_tanggal_riwayat row, one row per list entry in
 * list order.
 */
package com.priretra.akademikpeternakan.priretra.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.priretra.akademikpeternakan.priretra.R;
import com.priretra.akademikpeternakan.priretra.model.TanggalBelanja;

import java.util.ArrayList;

public class TanggalBelanjaAdapter extends BaseAdapter {

    private Activity activity;
    /**
     * The inflater of this adapter's own activity.
     */
    private LayoutInflater inflater=null;

    private Context context;
    private int fragment;

    /**
     * The empty list assigned here is replaced by whatever list the constructor receives.
     */
    private ArrayList<TanggalBelanja> data_riwayat_belanja= new ArrayList<>();

    public TanggalBelanjaAdapter(Activity activity, ArrayList<TanggalBelanja> data_riwayat_belanja){
        this.activity = activity;
        this.data_riwayat_belanja = data_riwayat_belanja;

        // The inflater is fetched once here, so getView can inflate without a null check.
        inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    }

    @Override
    public int getCount() {
        return data_riwayat_belanja.size();
    }

    @Override
    public Object getItem(int position) {
        return data_riwayat_belanja.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is used as the id, so ids are not stable across list changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View vi = convertView;
        // A recycled view is reused as is; only the date text is overwritten.
        if (convertView == null) {
            vi = inflater.inflate(R.layout.list_item_tanggal_riwayat, null);

        }

        TextView tanggal = (TextView) vi.findViewById(R.id.txt_tanggal);

        TanggalBelanja daftar_belanja = data_riwayat_belanja.get(position);

        tanggal.setText(daftar_belanja.getTanggal());


        return vi;

    }
}
