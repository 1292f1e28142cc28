/*
 * Binds a list of order lines to rows of the tab1detailpesanan layout, each showing item name,
 * category, price and, if enabled, quantity. The views found when a row is first inflated are kept
 * in a ViewItem tag and reused when the list recycles that row. Prices and quantities reach the
 * static formatters as strings, which parse them with Double.valueOf, so a non-numeric value
 * throws NumberFormatException and a null one throws NullPointerException.
 */
package com.priretra.akademikpeternakan.priretra.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.priretra.akademikpeternakan.priretra.R;
import com.priretra.akademikpeternakan.priretra.model.ActivityLihatPesanan;

import java.text.DecimalFormat;
import java.util.List;

public class ActivityAdapterPesanan extends BaseAdapter {
	private static final String TAG = ActivityAdapterPesanan.class.getSimpleName();
	View header;
	private Activity activity;
	private LayoutInflater mInflater;
	private List<ActivityLihatPesanan> transaksiItems;
	private boolean mShowQuantity;
	private boolean mShowTotal;

	
	public ActivityAdapterPesanan(List<ActivityLihatPesanan> transaksiItems, LayoutInflater mInflater, boolean showQuantity, boolean showTotal) {
		this.transaksiItems = transaksiItems;
		this.mInflater = mInflater;
		this.mShowQuantity = showQuantity;
		this.mShowTotal = showTotal;
	}
	/**
	 * Groups thousands and drops the decimals. For example, "15000" becomes "15,000" where the
	 * default locale groups with commas, and getView then turns the commas into dots, giving
	 * "15.000".
	 */
	public static String formatDecimal(String number) {
		DecimalFormat df = new DecimalFormat("#,###,##0");
		
		return df.format(Double.valueOf(number));
	}
	
	/**
	 * Rounds to a whole number with no grouping, using DecimalFormat's default half-even rounding:
	 * "2.5" gives "2" and "3.5" gives "4".
	 */
	public static String formatDecimal2(String number) {
		DecimalFormat df = new DecimalFormat("##0");
		
		return df.format(Double.valueOf(number));
	}

	@Override
	public int getCount() {
		return transaksiItems.size();
	}

	@Override
	public Object getItem(int location) {
		return transaksiItems.get(location);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewItem viewItem;
		

		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.tab1detailpesanan, null);

			viewItem = new ViewItem();

			viewItem.namabarang = (TextView) convertView.findViewById(R.id.title);
			viewItem.productQuantity = (TextView) convertView.findViewById(R.id.rating);
			viewItem.kategori = (TextView) convertView.findViewById(R.id.kategori);
			viewItem.productTotal = (TextView) convertView.findViewById(R.id.releaseYear);
			viewItem.hargabarang = (TextView) convertView.findViewById(R.id.harga);
			

			convertView.setTag(viewItem);
		} else {
			viewItem = (ViewItem) convertView.getTag();
		}

		// mengisi item yang ditampilkan didalam listview
		ActivityLihatPesanan m = transaksiItems.get(position);
		viewItem.namabarang.setText(m.getNamabarang());
		viewItem.hargabarang.setText(formatDecimal(m.getHargabarang().toString()).replaceAll(",", "."));
		viewItem.kategori.setText(m.getKategori());
		// mShowQuantity is set only in the constructor, so every row of one adapter takes the same
		// branch and a recycled row never needs its visibility restored.
		if (mShowQuantity) {
			viewItem.productQuantity.setText(" " + formatDecimal2(String.valueOf(m.getJumlahbarang())).replaceAll(",", "."));
		} else {
			viewItem.productQuantity.setVisibility(View.GONE);
		}

		return convertView;
	}

	/**
	 * Holds a row's views so that findViewById runs once per inflated row rather than on every
	 * bind.
	 */
	private class ViewItem {
		TextView namabarang;
		TextView hargabarang;
		TextView productQuantity;
		TextView kategori;
		TextView productTotal;
	}
}
