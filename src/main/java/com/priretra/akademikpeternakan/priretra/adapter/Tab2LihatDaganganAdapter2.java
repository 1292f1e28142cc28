/*
 * Draws the same product grid as Tab2LihatDaganganAdapter, but with tab2itemgrid2 cells that show
 * only image, name and price. Icon names starting with "add" are loaded from the server's product
 * image folder through the util ImageLoader. Every other name, including a full http address, is
 * looked up as a drawable of this app.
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

public class Tab2LihatDaganganAdapter2 extends BaseAdapter {
    private Activity activity;
    private LayoutInflater inflater;
    private Context context;
    private List<Tab2LihatDaganganModel> tab2lihatdaganganitems;
    ImageLoader imageLoader;
    TextView tv_txt;
    private Integer[] mThumbIds;

    private String[] nama;
    public Tab2LihatDaganganAdapter2(Activity activity, List<Tab2LihatDaganganModel> tab2lihatdaganganitems) {
        this.activity = activity;
        this.tab2lihatdaganganitems = tab2lihatdaganganitems;
        imageLoader = new ImageLoader(activity.getApplicationContext());
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        View grid;

        // The inflater is fetched only for new cells; recycled cells keep their layout.
        if (convertView == null) {
            inflater = (LayoutInflater) activity
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            grid = inflater.inflate(R.layout.tab2itemgrid2, null);

        } else {
            grid = convertView;
        }


        ImageView imageView = (ImageView)grid.findViewById(R.id.grid_item_image);
        TextView textView = (TextView)grid.findViewById(R.id.textView);
        tv_txt = (TextView) grid.findViewById(R.id.textView);
        // Selecting the view lets the name scroll as a marquee when the layout sets that ellipsize
        // mode.
        tv_txt.setSelected(true);
        TextView textView23 = (TextView)grid.findViewById(R.id.textView23);


        Tab2LihatDaganganModel m = tab2lihatdaganganitems.get(position);
        try {
            Context context = imageView.getContext();
            String namagambar = m.getIcon();
            Log.d("namagambar", namagambar);
            // "add" = gambar di server, selain itu nama drawable
            if (namagambar.startsWith("add")) {
                String url_gambar = "http://backend.example/lakuin/gambar/produk/"+namagambar+".png";
                imageLoader.DisplayImage(url_gambar, imageView, 200);
            } else {
                // A name with no matching drawable yields id 0.
                int id = context.getResources().getIdentifier(namagambar, "drawable", context.getPackageName());
                imageView.setImageResource(id);
            }
        }catch (Error error){
            error.printStackTrace();
        }

        textView.setText(m.getNamaBarang());

        // The text "null" means no price and is shown as "Kosong".
        if(m.getHarga().equals("null")){
            textView23.setText("Kosong");
        }else {
            textView23.setText(m.getHarga());
        }

        return grid;
    }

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
     * Keeps a position and a holder; doInBackground returns null and does nothing else.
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
