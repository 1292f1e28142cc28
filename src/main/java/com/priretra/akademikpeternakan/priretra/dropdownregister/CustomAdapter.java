/*
 * Feeds a dropdown with one text row per CustomModel. It can be built from a ready list of models,
 * or from flags and names, in which case one model is made per name. getCount follows the list's
 * size. getView fills the text view textnya in layout_spinner_provinsi with the name of the model
 * at that position.
 */
package com.priretra.akademikpeternakan.priretra.dropdownregister;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.priretra.akademikpeternakan.priretra.R;

import java.util.ArrayList;
import java.util.List;

public class CustomAdapter extends BaseAdapter

{
    Context context;
    String[] countryNames;
    LayoutInflater inflter;
    int[] flags;
    private List<CustomModel> custommodelitem;

    public CustomAdapter(Context applicationContext, List<CustomModel> custommodelitem) {
        this.context = applicationContext;
        this.custommodelitem = custommodelitem;
    }


    public CustomAdapter(Context applicationContext, int[] flags, String[] countryNames) {
        this.context = applicationContext;
        this.flags = flags;
        this.countryNames = countryNames;
        // One row per name; the layout has no image, so the flags are kept but not shown.
        this.custommodelitem = new ArrayList<CustomModel>();
        for (String name : countryNames) custommodelitem.add(new CustomModel(name));
        inflter = (LayoutInflater.from(applicationContext));
    }


    public int getCount() {

        return custommodelitem .size();
    }

    public Object getItem(int i) {
        return null;
    }

    public long getItemId(int i) {
        return 0;
    }

    public View getView(int i, View view, ViewGroup viewGroup) {

        // A recycled view is reused as it is, and only a new row is inflated. The inflater is
        // fetched from the context here, so the list-based constructor, which never sets inflter,
        // still works.
        if(view == null) {
            inflter = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflter.inflate(R.layout.layout_spinner_provinsi, null);
        }

        // i must lie in 0..getCount()-1, or List.get throws IndexOutOfBoundsException.
        CustomModel cm = custommodelitem.get(i);
        TextView names = (TextView) view.findViewById(R.id.textnya);
        names.setText(cm.getName());

        return view;
    }
}
