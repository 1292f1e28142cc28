/*
 * Application subclass that holds shared networking state. onCreate saves the instance for
 * getInstance. getRequestQueue and getImageLoader each build their object on first call, and the
 * image loader reuses the queue. addToRequestQueue tags a request before adding it to that queue.
 */
package com.priretra.akademikpeternakan.priretra.app;

import android.app.Application;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.LruCache;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;

/**
 * The application: one Volley RequestQueue and ImageLoader for every screen and adapter. When the
 * JVM system property priretra.server is set (for example http://127.0.0.1:8080), every request
 * goes to that address in place of the scheme, host and port that the code wrote.
 */
public class AppController extends Application {
    public static final String TAG = AppController.class.getSimpleName();
    public static final String SERVER_SETTING = "priretra.server";

    private RequestQueue mRequestQueue;
    private ImageLoader mImageLoader;

    /**
     * This is set in onCreate, so getInstance returns null until the Application has been created.
     */
    private static AppController mInstance;

    @Override
    public void onCreate() {
        super.onCreate();
        mInstance = this;
    }

    public static synchronized AppController getInstance() {
        return mInstance;
    }

    public RequestQueue getRequestQueue() {
        // The queue is built lazily by the first caller and reused after that.
        if (mRequestQueue == null) {
            mRequestQueue = Volley.newRequestQueue(getApplicationContext(), new HurlStack(new HurlStack.UrlRewriter() {
                @Override
                public String rewriteUrl(String originalUrl) {
                    String server = System.getProperty(SERVER_SETTING);
                    return server == null ? originalUrl : originalUrl.replaceFirst("^[a-zA-Z]+://[^/]+", server);
                }
            }));
        }
        return mRequestQueue;
    }

    public ImageLoader getImageLoader() {
        if (mImageLoader == null) {
            // sizeOf is not overridden, so the limit counts entries: at most 20 bitmaps are kept,
            // and the least recently used one is evicted first.
            final LruCache<String, Bitmap> cache = new LruCache<String, Bitmap>(20);
            mImageLoader = new ImageLoader(getRequestQueue(), new ImageLoader.ImageCache() {
                @Override
                public Bitmap getBitmap(String url) {
                    return cache.get(url);
                }

                @Override
                public void putBitmap(String url, Bitmap bitmap) {
                    cache.put(url, bitmap);
                }
            });
        }
        return mImageLoader;
    }

    public <T> void addToRequestQueue(Request<T> req, String tag) {
        // A null or empty tag falls back to TAG.
        req.setTag(TextUtils.isEmpty(tag) ? TAG : tag);
        getRequestQueue().add(req);
    }

    public <T> void addToRequestQueue(Request<T> req) {
        addToRequestQueue(req, TAG);
    }
}
