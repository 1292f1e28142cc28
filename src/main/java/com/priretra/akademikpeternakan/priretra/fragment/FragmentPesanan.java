/*
 * Fragment that only shows the layout fragment_fragment_pesanan and adds no behaviour of its own.
 */
package com.priretra.akademikpeternakan.priretra.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.priretra.akademikpeternakan.priretra.R;

public class FragmentPesanan extends Fragment {
    /**
     * Passing false leaves the view unattached, because the fragment manager adds the returned
     * view to container itself.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_fragment_pesanan, container, false);
    }
}
