/*
 * Shows one vendor's products for one category. Two POST requests send the category and vendor id
 * taken from the launching intent: one fills a spinner of products, the other fills a grid of
 * already chosen products. Picking a spinner entry or tapping a grid cell opens
 * PopUbahJumlahActivity with that product's price, unit, quantity, name, id and icon, using
 * request code 1. When that screen returns, the lists are emptied, the layout is inflated again
 * and both requests run again. Both requests share one progress dialog, which the first callback
 * to call hidePDialog dismisses.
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
import com.priretra.akademikpeternakan.priretra.adapter.Tab2LihatDaganganAdapter;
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

public class Tab2LihatDaganganActivity extends AppCompatActivity{

	private static final String url = "http://server.example/lakuin/tukangsayur/tukangsayur_lihat_produk.php?kategori=";
	private static final String url2 = "http://server.example/lakuin/tukangsayur/tukangsayur_lihat_produk.php";
	private static final String url3 = "http://server.example/lakuin/tukangsayur/lihat_produk_yang_sudah_terpilih.php";
	private static final String TAG = Tab2LihatDaganganActivity.class.getSimpleName();

	/**
	 * Products from the spinner request, in response order. Spinner position p maps to index p-1
	 * here, because daftar_produk_list starts with a placeholder entry.
	 */
	private List<Tab2LihatDaganganModel> daganganlist = new ArrayList<Tab2LihatDaganganModel>();
	/**
	 * Already chosen products from the second request. The grid adapter is built over this same
	 * list object, so filling it and calling notifyDataSetChanged updates the grid.
	 */
	private List<Tab2LihatDaganganModel> new_daganganlist = new ArrayList<Tab2LihatDaganganModel>();
	GridView gridView;
	Tab2LihatDaganganAdapter adapter;
	public String kategori, jumlah;
	public String tukang;
	public String namabarang;
	ImageLoader imageLoader;
	ArrayAdapter<String> adapter_produk;
	/**
	 * Spinner labels. Index 0 is the placeholder, followed by product names appended in the same
	 * order as daganganlist.
	 */
	ArrayList<String> daftar_produk_list = new ArrayList<String>();
	private Toolbar toolbar;
	Spinner spinner_produk;

	// Progress dialog
	private ProgressDialog pDialog;

	TextView textViewkategori;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tab2lihatsayuran);

		Intent myIntent = getIntent();

		this.tukang = myIntent.getStringExtra("idtukangsayur");
        this.kategori = myIntent.getStringExtra("kategori");

		// Added before any request runs, so the placeholder keeps index 0 and names from ambilData
		// follow it.
		daftar_produk_list.add("-pilih produk-");

		textViewkategori = (TextView) findViewById(R.id.kategori);
		Typeface font = Typeface.createFromAsset(getAssets(), "fonts/Exo-Medium.otf");
		textViewkategori.setTypeface(font);
		textViewkategori.setText(kategori);

		imageLoader = new ImageLoader(getApplicationContext());
		gridView = (GridView) findViewById(R.id.grid_view);

		gridView.setFastScrollEnabled(true);

		// toolbar fancy stuff
		toolbar = (Toolbar) findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setHomeButtonEnabled(true);
		toolbar.setNavigationIcon(R.drawable.ic_back);
		toolbar.setNavigationOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				onBackPressed();
			}
		});
		getSupportActionBar().setDisplayShowTitleEnabled(false);

		// Stays visible until a callback reaches hidePDialog.
		pDialog = new ProgressDialog(this);
		pDialog.setMessage("Loading...");
		pDialog.show();

		spinner_produk = (Spinner) findViewById(R.id.spinner_produk);
        // Bound while the list is still empty; ambilDataYangSudahTerpilih fills it later.
        adapter = new Tab2LihatDaganganAdapter(this, new_daganganlist);
        gridView.setAdapter(adapter);
		// Both requests are queued at once and may answer in either order. Each one fills its own
		// list, so the order does not matter.
		ambilData();
		ambilDataYangSudahTerpilih();
	}

	/**
	 * Posts category and vendor to url2 and parses the JSON array into daganganlist and the
	 * spinner labels. It also installs the spinner selection listener.
	 */
	private void ambilData(){
		StringRequest sr = new StringRequest(Request.Method.POST, url2, new Response.Listener<String>() {
			@Override
			public void onResponse(String response) {

				// Whichever response comes first dismisses the shared dialog; a later call finds
				// pDialog null and does nothing.
				hidePDialog();

				try {
					JSONArray jsonarray = new JSONArray(response);

					// A missing key throws JSONException and ends the loop. Items parsed before
					// that point stay in both lists.
					for(int i = 0; i < jsonarray.length(); i++){

						JSONObject obj = jsonarray.getJSONObject(i);

						Tab2LihatDaganganModel smp = new Tab2LihatDaganganModel();

						String nama_temp = obj.getString("namaitem");
						smp.setNama(nama_temp);
						smp.setHarga(obj.getString("harga"));
						smp.setIdbarang(obj.getString("kodeitem"));
						smp.setIcon(obj.getString("icon"));
						smp.setJumlah(obj.getString("jumlah"));
						smp.setSatuan(obj.getString("satuan"));

						// Appended together with the matching model so that label index and model
						// index stay one apart.
						daftar_produk_list.add(nama_temp);

						daganganlist.add(smp);

					}
				} catch (JSONException e) {
					e.printStackTrace();
				}

				//set spinner
				adapter_produk = new ArrayAdapter<>(Tab2LihatDaganganActivity.this, R.layout.layout_spinner_provinsi, daftar_produk_list);
				spinner_produk.setAdapter(adapter_produk);
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				// This callback only shows a toast; it does not touch the progress dialog.
				Toast.makeText(getApplicationContext(), "Gagal memuat produk, periksa koneksi internet", Toast.LENGTH_LONG).show();
			}
		})
		{
			@Override
			protected Map<String, String> getParams() {
				Map<String, String> params = new HashMap<String, String>();

				// Sent as the POST form body; the same two values are used by the second request.
				params.put("kategori", kategori);
				params.put("tukangsayur", tukang);
				return params;

			}
		};

		// Attached to whichever spinner spinner_produk refers to now, which is why
		// onActivityResult binds the new spinner before calling ambilData.
		spinner_produk.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View v, int position, long id) {
				//check apakah yang diklik general select?
				if(position != 0){
					// Skips the placeholder offset: spinner position 3 reads daganganlist index 2.
					int i = position-1;
					String harga = daganganlist.get(i).getHarga();
				String satuan = daganganlist.get(i).getSatuan();
					String jumlah = daganganlist.get(i).getJumlah();

				Log.i(TAG, "Posisi : " + i);
				Log.i(TAG, "id : " + tukang);
				Log.i(TAG, "icn : " + daganganlist.get(i).getIcon());

				Intent myIntent = new Intent(v.getContext(), PopUbahJumlahActivity.class);
				myIntent.putExtra("hargabarang", harga);
					myIntent.putExtra("satuan", satuan);
					myIntent.putExtra("jumlah", jumlah);
				myIntent.putExtra("idtukangsayur", tukang);
				myIntent.putExtra("namabarang", daganganlist.get(i).getNamaBarang());
				myIntent.putExtra("idbarang", daganganlist.get(i).getIdbarang());
				myIntent.putExtra("icon", daganganlist.get(i).getIcon());
				// Request code 1 is the only case onActivityResult handles.
				startActivityForResult(myIntent, 1);
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {

			}
		});


		AppController.getInstance().addToRequestQueue(sr);
		
	}

    	/**
    	 * Posts the same parameters to url3, fills new_daganganlist for the grid, and sets a click
    	 * listener on the grid that is currently bound.
    	 */
    	private void ambilDataYangSudahTerpilih(){

			StringRequest sr = new StringRequest(Request.Method.POST, url3, new Response.Listener<String>() {
				@Override
				public void onResponse(String response) {
					Log.d(TAG, "Sari Response: " + response);

					hidePDialog();

					try {
						JSONArray jsonarray = new JSONArray(response);

						for(int i = 0; i < jsonarray.length(); i++){

							JSONObject obj = jsonarray.getJSONObject(i);

							Tab2LihatDaganganModel smp = new Tab2LihatDaganganModel();

							String nama_temp = obj.getString("namaitem");
							smp.setNama(nama_temp);
							smp.setHarga(obj.getString("harga"));
							smp.setIdbarang(obj.getString("kodeitem"));
							smp.setIcon(obj.getString("icon"));
							smp.setJumlah(obj.getString("jumlah"));
							smp.setSatuan(obj.getString("satuan"));
							new_daganganlist.add(smp);

						}
					} catch (JSONException e) {
						e.printStackTrace();
						hidePDialog();
					}
					// Runs after the loop even when parsing failed, so the grid shows every item
					// parsed before the error.
					adapter.notifyDataSetChanged();
				}
			}, new Response.ErrorListener() {
				@Override
				public void onErrorResponse(VolleyError error) {
					hidePDialog();

				}
			})
			{
				@Override
				protected Map<String, String> getParams() {
					Map<String, String> params = new HashMap<String, String>();

					params.put("kategori", kategori);
					params.put("tukangsayur", tukang);
					return params;

				}
			};
			AppController.getInstance().addToRequestQueue(sr);

			// Grid positions index new_daganganlist directly, because the grid has no placeholder.
			gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

					String harga = new_daganganlist.get(i).getHarga();
					String satuan = new_daganganlist.get(i).getSatuan();
					String jumlah = new_daganganlist.get(i).getJumlah();

					Log.i(TAG, "Posisi : " + i);
					Log.i(TAG, "id : " + tukang);
					Log.i(TAG, "icn : " + new_daganganlist.get(i).getIcon());

					Intent myIntent = new Intent(view.getContext(), PopUbahJumlahActivity.class);
					myIntent.putExtra("hargabarang", harga);
					myIntent.putExtra("idtukangsayur", tukang);
						myIntent.putExtra("satuan", satuan);
						myIntent.putExtra("jumlah", jumlah);
					myIntent.putExtra("namabarang", new_daganganlist.get(i).getNamaBarang());
					myIntent.putExtra("idbarang", new_daganganlist.get(i).getIdbarang());
					myIntent.putExtra("icon", new_daganganlist.get(i).getIcon());
					startActivityForResult(myIntent, 1);
				}
			});
	}

	/**
	 * When PopUbahJumlahActivity returns, whether saved or cancelled, rebuilds the whole screen
	 * and fetches both lists again from scratch.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		Log.i(TAG, "result : " + requestCode);
		// setelah kembali dari ubah jumlah (disimpan atau dibatalkan), muat ulang spinner dan grid
		switch(requestCode) {
			case (1) :
				if (resultCode == Activity.RESULT_OK) {
					data.getStringExtra("result");
				}
				if (resultCode == Activity.RESULT_OK || resultCode == Activity.RESULT_CANCELED) {
					Log.i(TAG, "sudah masuk : " + resultCode);
					// The lists are emptied only here, where they are refilled below.
					new_daganganlist.clear();
					daganganlist.clear();
					daftar_produk_list.clear();
					// Restores the placeholder at index 0 so that the position-1 mapping still
					// holds after the refill.
					daftar_produk_list.add("-pilih produk-");
					// Inflating again replaces every view, so each view reference below is looked
					// up afresh before the listeners are reattached.
					setContentView(R.layout.tab2lihatsayuran);

					Intent myIntent = getIntent();

					this.tukang = myIntent.getStringExtra("idtukangsayur");
					this.kategori = myIntent.getStringExtra("kategori");

					textViewkategori = (TextView) findViewById(R.id.kategori);

					textViewkategori.setText(kategori);

			        gridView = (GridView) findViewById(R.id.grid_view);
			        // A new adapter over the same cleared list, bound to the newly inflated grid.
			        adapter = new Tab2LihatDaganganAdapter(this, new_daganganlist);
					gridView.setAdapter(adapter);

					spinner_produk = (Spinner) findViewById(R.id.spinner_produk);

					adapter_produk = new ArrayAdapter<String>(this, R.layout.layout_spinner_provinsi, daftar_produk_list);
					spinner_produk.setAdapter(adapter_produk);

					// A new dialog is needed because hidePDialog set pDialog to null after the
					// first load.
					pDialog = new ProgressDialog(this);
					pDialog.setMessage("Loading...");
					pDialog.show();

					ambilData();
					ambilDataYangSudahTerpilih();
				}
				break;
		}

	}

	/**
	 * Safe to call more than once: the first call dismisses the dialog and clears the reference,
	 * and later calls do nothing.
	 */
	private void hidePDialog() {
		if (pDialog != null) {
			pDialog.dismiss();
			pDialog = null;
		}
	}

	/**
	 * Android calls onResume after onActivityResult when returning, so the toolbar here is looked
	 * up in the layout inflated there, and the back navigation is wired to it.
	 */
	@Override
	public void onResume(){
		super.onResume();

		toolbar = (Toolbar) findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setHomeButtonEnabled(true);
		toolbar.setNavigationIcon(R.drawable.ic_back);
		toolbar.setNavigationOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				onBackPressed();
			}
		});
		getSupportActionBar().setDisplayShowTitleEnabled(false);
	}
}
