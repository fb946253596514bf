// Stand-in for Glide (Glide 4's own dependencies are not served here): hands each image load on
// to Picasso.
package com.bumptech.glide;

import android.content.Context;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

public class Glide {
    private final Context context;
    private String url;

    private Glide(Context context) {
        this.context = context;
    }

    public static Glide with(Context context) {
        return new Glide(context);
    }

    public Glide asBitmap() {
        // Has no effect in this stub, while Glide's decodes the image as a Bitmap.
        return this;
    }

    public Glide load(String url) {
        this.url = url;
        return this;
    }

    public void into(ImageView view) {
        Picasso.with(context).load(url).into(view);
    }
}
