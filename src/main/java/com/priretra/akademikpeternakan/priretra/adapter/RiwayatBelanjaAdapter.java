/*
 * Shows a shopping history list in which each row of list_item_riwayat_belanja gets a record's
 * transaction id, item name, amount, price and status. The adapter works on the caller's own list,
 * so changes to that list appear once the list view is told the data changed.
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
import com.priretra.akademikpeternakan.priretra.model.RiwayatBelanja;

import java.util.ArrayList;

public class RiwayatBelanjaAdapter extends BaseAdapter {
	
    private Activity activity;
    /**
     * The inflater of this adapter's own activity.
     */
    private LayoutInflater inflater=null;
    
    /**
     * This empty list is replaced by the constructor's argument, and getCount throws
     * NullPointerException if that argument is null.
     */
    private ArrayList<RiwayatBelanja> data_riwayat_belanja = new ArrayList<RiwayatBelanja>();
    
    public RiwayatBelanjaAdapter(Activity a, ArrayList<RiwayatBelanja> d) {
        activity = a;
        data_riwayat_belanja = d;
        
        // The inflater is taken once here, which requires the activity passed in to be non-null.
        inflater = (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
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
		return position;
	}
        
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		// A recycled row already has the layout, so only a null convertView is inflated, but its
		// five text views are looked up again on every call.
		View vi = convertView;
        if(convertView==null)
            vi = inflater.inflate(R.layout.list_item_riwayat_belanja, null);

        TextView id_transaksi = (TextView)vi.findViewById(R.id.id_transaksi);
        TextView nama_item = (TextView)vi.findViewById(R.id.nama_item);
        TextView jumlah_item = (TextView)vi.findViewById(R.id.jumlah_item);
        TextView harga_item = (TextView)vi.findViewById(R.id.harga_item);
        TextView status_item = (TextView)vi.findViewById(R.id.status_item);
        
        RiwayatBelanja daftar_belanja = data_riwayat_belanja.get(position);
        
        id_transaksi.setText(daftar_belanja.getIdTransaksi());
        nama_item.setText(daftar_belanja.getItemName());
        jumlah_item.setText(daftar_belanja.getJumlahItem());
        harga_item.setText(daftar_belanja.getHargaItem());
        status_item.setText(daftar_belanja.getStatusItem());

        return vi;
	}
}
