package com.lanlalin.common.binding.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;
import com.lanlalin.common.command.ReplyCommand;

/**
 * Binding adapters for ImageView.
 */
public class ImageViewBindingAdapters {

    /**
     * Loads the picture at url into the view, showing placeholderRes meanwhile and errorRes if it
     * fails (0 for none). Without a url the placeholder is shown.
     *
     * @param onLoaded not used: no binding passes one
     */
    public static void loadImage(ImageView imageView, String url, int placeholderRes, int errorRes, ReplyCommand onLoaded) {
        if (TextUtils.isEmpty(url)) {
            // Cancels any load still pending, so a late result cannot replace the placeholder in a
            // recycled view.
            Glide.clear(imageView);
            if (placeholderRes != 0) {
                imageView.setImageResource(placeholderRes);
            } else {
                // With no placeholder, the old picture is removed rather than left showing.
                imageView.setImageDrawable(null);
            }
            return;
        }
        // into() replaces any earlier request made on the same view.
        DrawableRequestBuilder<String> request = Glide.with(imageView.getContext()).load(url);
        if (placeholderRes != 0) {
            request.placeholder(placeholderRes);
        }
        if (errorRes != 0) {
            request.error(errorRes);
        }
        request.into(imageView);
    }
}
