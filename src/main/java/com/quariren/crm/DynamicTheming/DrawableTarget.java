/*
 * Acts as a Picasso Target that puts a loaded bitmap into a view chosen at construction. An
 * ImageView receives it as its image, and a LinearLayout receives it as its background.
 */
package com.quariren.crm.DynamicTheming;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

public class DrawableTarget implements Target {
    private ImageView imageView;
    private LinearLayout linearLayout;
    private static int typeOfView = -1;
    private Context context;

    public DrawableTarget(Context context, View view) {
        if (view instanceof ImageView)
            imageView = (ImageView) view;
        else if (view instanceof ViewGroup) {
            // Any ViewGroup that is not an ImageView is cast to LinearLayout, so callers must pass
            // a LinearLayout here. A plain View sets neither field, and later bitmaps are dropped.
            linearLayout = (LinearLayout) view;
        }
        this.context = context;
    }

    /**
     * Callback when an image has been successfully loaded.
     */
    @Override
    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
        // The ImageView is checked first; at most one of the two fields is ever set.
        if (imageView != null) {
            imageView.setImageBitmap(bitmap);
        } else if (linearLayout != null) {
            // setBackground exists only from API 16, so older devices use setBackgroundDrawable.
            if (Build.VERSION.SDK_INT < 16) {
                linearLayout.setBackgroundDrawable(new BitmapDrawable(context.getResources(), bitmap));
            } else {
                linearLayout.setBackground(new BitmapDrawable(context.getResources(), bitmap));
            }
        }
    }

    /**
     * Callback indicating the image could not be successfully loaded.
     */
    @Override
    public void onBitmapFailed(Drawable errorDrawable) {

    }

    /**
     * Callback invoked right before your request is submitted.
     */
    @Override
    public void onPrepareLoad(Drawable placeHolderDrawable) {

    }
}
