package com.b.a;

import android.content.Context;
import android.widget.ImageView;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

/**
 * Stand-in for the image loader library, handed on to com.squareup.picasso:picasso.
 */
public class t {

    private final Picasso picasso;

    private t(Picasso picasso) {
        this.picasso = picasso;
    }

    /**
     * The loader of the context's application.
     */
    public static t a(Context context) {
        return new t(Picasso.with(context));
    }

    /**
     * A request for the image at url.
     */
    public ImageRequest a(String url) {
        return new ImageRequest(picasso.load(url));
    }

    /**
     * One image to load.
     */
    public static class ImageRequest {

        private final RequestCreator creator;

        ImageRequest(RequestCreator creator) {
            this.creator = creator;
        }

        /**
         * Loads the image into view off the main thread; callback may be null.
         */
        public void a(ImageView view, Callback callback) {
            creator.into(view, callback);
        }
    }
}
