package com.lanlalin.indiegame.view.avatar;

import android.app.Activity;
import android.content.Context;
import android.databinding.ObservableArrayMap;
import android.databinding.ObservableMap;
import android.util.Log;
import android.view.View;

import com.lanlalin.clothes.EchoesGLSurfaceView;
import com.lanlalin.common.base.web.OnResponseListener;
import com.lanlalin.indiegame.entity.DressItem;
import com.lanlalin.indiegame.web.DecorationWebApi;

import java.util.List;

/**
 * The player's avatar on a screen: builds the dress-up preview for an activity, starts it once the
 * view has its size, and dresses it in what the player wears.
 */
public class AvatarView {

    private static final String TAG = "AvatarView";

    /**
     * Set by getGLView and used by fetchDressItems, so getGLView must run first.
     */
    private Activity activity;
    private EchoesGLSurfaceView glView;

    public EchoesGLSurfaceView getGLView(final Activity activity) {
        this.activity = activity;
        glView = new EchoesGLSurfaceView(activity);
        glView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom,
                                       int oldLeft, int oldTop, int oldRight, int oldBottom) {
                // Layout passes with zero width or height are ignored, because initGame needs the
                // real size in pixels.
                if (right > left && bottom > top) {
                    // Removed before initGame so the game starts once, not on every later layout
                    // change. Both directory paths are passed with a trailing "/".
                    v.removeOnLayoutChangeListener(this);
                    ((EchoesGLSurfaceView) v).initGame(activity.getDir("resources", Context.MODE_PRIVATE).getPath() + "/",
                            activity.getFilesDir().getPath() + "/", right - left, bottom - top,
                            activity.getResources().getDisplayMetrics().densityDpi);
                }
            }
        });
        return glView;
    }

    /**
     * Loads what the player wears into dressItems (part type id to resource id) and onto the
     * preview.
     */
    public void fetchDressItems(final ObservableMap<Long, String> dressItems) {
        // The icon urls go into a throwaway map when the caller only needs resource ids.
        fetchDressItems(dressItems, new ObservableArrayMap<>());
    }

    /**
     * As fetchDressItems(dressItems), and the worn parts' icon urls into iconUrls (by part type id).
     */
    public void fetchDressItems(final ObservableMap<Long, String> dressItems, final ObservableMap<Long, String> iconUrls) {
        DecorationWebApi.getUsingList(activity, new OnResponseListener<List<DressItem>>() {
            @Override
            public void onSuccess(List<DressItem> items) {
                // Both maps are cleared only on success, so parts no longer worn drop out. A
                // failed request leaves the previous contents.
                dressItems.clear();
                iconUrls.clear();
                for (DressItem item : items) {
                    dressItems.put(item.getTypeId(), item.getResourceId());
                    iconUrls.put(item.getTypeId(), item.getIconUrl());
                    // Null only if getGLView was never called.
                    if (glView != null) {
                        glView.changeParts(String.valueOf(item.getTypeId()), item.getResourceId());
                    }
                }
            }

            @Override
            public void onError(int code, String message) {
                // Errors are only logged. The maps keep their old contents.
                Log.e(TAG, "using list error " + code + " " + message);
            }

            @Override
            public void onServerError(int code) {
                Log.e(TAG, "using list server error " + code);
            }
        });
    }
}
