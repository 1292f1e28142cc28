/*
 * Fills a grid of product cells from tab2itemgrid, showing each model's image, name, price, amount
 * and unit. The icon field picks the image source: names starting "add_" are fetched from the
 * product image folder on the server, full http addresses are loaded as given, and any other name
 * is looked up as a drawable of this app. Remote images go through the util ImageLoader, created
 * once in the constructor from the application context.
 */
package com.priretra.akademikpeternakan.priretra.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.priretra.akademikpeternakan.priretra.R;
import com.priretra.akademikpeternakan.priretra.model.Tab2LihatDaganganModel;
import com.priretra.akademikpeternakan.priretra.util.ImageLoader;

import java.util.List;

public class Tab2LihatDaganganAdapter extends BaseAdapter {
    private Activity activity;
    private LayoutInflater inflater;
    private Context context;
    private List<Tab2LihatDaganganModel> tab2lihatdaganganitems;
    ImageLoader imageLoader;
    TextView tv_txt;
    private Integer[] mThumbIds;

    private String[] nama;
    public Tab2LihatDaganganAdapter(Activity activity, List<Tab2LihatDaganganModel> tab2lihatdaganganitems) {
        this.activity = activity;
        this.tab2lihatdaganganitems = tab2lihatdaganganitems;
        imageLoader = new ImageLoader(activity.getApplicationContext());
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        View grid;

        // The inflater is fetched only when a new cell has to be built; recycled cells reuse their
        // existing layout.
        if (convertView == null) {
            inflater = (LayoutInflater) activity
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            grid = inflater.inflate(R.layout.tab2itemgrid, null);

        } else {
            grid = convertView;
        }


        ImageView imageView = (ImageView)grid.findViewById(R.id.grid_item_image);
        TextView textView = (TextView)grid.findViewById(R.id.textView);
        // textView and tv_txt refer to the same view. A TextView must be selected to run a marquee
        // when its ellipsize mode is marquee.
        tv_txt = (TextView) grid.findViewById(R.id.textView);
        tv_txt.setSelected(true);
        TextView textView23 = (TextView)grid.findViewById(R.id.textView23);
        TextView satuan = (TextView)grid.findViewById(R.id.satuan);
        TextView deskripsi = (TextView)grid.findViewById(R.id.deskripsi);


        Tab2LihatDaganganModel m = tab2lihatdaganganitems.get(position);
        try {
            Context context = imageView.getContext();
            String namagambar = m.getIcon();
            Log.d("namagambar", namagambar);
            // "add_" = gambar di server, "http" = url lengkap, selain itu nama drawable
            if (namagambar.startsWith("add_")) {
                // For example, icon "add_12" gives ".../gambar/produk/add_12.png", which is
                // requested at size 200.
                String url_gambar = "http://backend.example/lakuin/gambar/produk/"+namagambar+".png";
                imageLoader.DisplayImage(url_gambar, imageView, 200);
            } else if (namagambar.startsWith("http")) {
                imageLoader.DisplayImage(namagambar, imageView, 200);
            } else {
                // getIdentifier returns 0 when no drawable has that name.
                int id = context.getResources().getIdentifier(namagambar, "drawable", context.getPackageName());
                imageView.setImageResource(id);
            }
        }catch (Error error){
            error.printStackTrace();
        }

        textView.setText(m.getNamaBarang());

        // The literal text "null" marks a missing price and is shown as "Kosong". An actual null
        // value here throws NullPointerException.
        if(m.getHarga().equals("null")){
            textView23.setText("Kosong");
        }else {
            textView23.setText(m.getHarga());
        }

        // On "null", amount and unit are both cleared, so a recycled cell shows neither of the
        // previous item's.
        if(m.getJumlah().equals("null")){
            satuan.setText("");
            deskripsi.setText("");
        }else {
            satuan.setText(m.getJumlah());
            deskripsi.setText(m.getSatuan());
        }

        return grid;
    }

    /**
     * Returns the name of the item at this position, taken from the same list the grid draws.
     */
    public String getNama(int position){
        return tab2lihatdaganganitems.get(position).getNamaBarang();
    }

    @Override
    public int getCount() {
        return tab2lihatdaganganitems.size();
    }

    @Override
    public Object getItem(int position) {
        return tab2lihatdaganganitems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Keeps a position and a RecyclerView holder; doInBackground returns null without doing any
     * work.
     */
    private static class ThumbnailTask extends AsyncTask<Object, Void, Object> {
        private RecyclerView.ViewHolder mHolder;
        private int mPosition;

        public ThumbnailTask(int position, RecyclerView.ViewHolder holder) {
            mPosition = position;
            mHolder = holder;
        }

        @Override
        protected Object doInBackground(Object[] o) {
            return null;
        }
    }
}
