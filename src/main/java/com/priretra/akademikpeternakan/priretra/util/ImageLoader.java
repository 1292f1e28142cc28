package com.priretra.akademikpeternakan.priretra.util;

import android.content.Context;
import android.widget.ImageView;

import com.priretra.akademikpeternakan.priretra.app.AppController;

/**
 * Loads a picture from a URL into an ImageView through AppController's Volley queue and its
 * memory cache, scaled to at most size pixels wide and high.
 */
public class ImageLoader {
    Context context;

    public ImageLoader(Context context) {
        this.context = context;
    }

    public void DisplayImage(String url, ImageView imageView, int size) {
        AppController.getInstance().getImageLoader().get(url,
                com.android.volley.toolbox.ImageLoader.getImageListener(imageView, 0, 0), size, size);
    }
}
