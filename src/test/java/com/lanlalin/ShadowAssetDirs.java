package com.lanlalin;

import android.content.res.AssetManager;

import java.io.IOException;
import java.util.LinkedHashSet;
import java.util.Set;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowArscAssetManager14;

/**
 * Robolectric lists every file below an asset folder with its nested path ("Media/x.json"), where a
 * device lists only the folder's own entries ("Media"). This gives the device's answer, so code that
 * walks asset folders sees them as it does on a device.
 */
@Implements(value = AssetManager.class, minSdk = 34)
public class ShadowAssetDirs extends ShadowArscAssetManager14 {

    @Implementation
    protected static String[] nativeList(long ptr, String path) throws IOException {
        String[] names = ShadowArscAssetManager14.nativeList(ptr, path);
        // A null listing is passed through as null rather than turned into an empty array.
        if (names == null) {
            return null;
        }
        // The LinkedHashSet keeps one entry per folder. For example, "Media/a.json" and
        // "Media/b.json" give "Media" once, and the first-seen order is kept.
        Set<String> entries = new LinkedHashSet<>();
        for (String name : names) {
            int slash = name.indexOf('/');
            entries.add(slash < 0 ? name : name.substring(0, slash));
        }
        return entries.toArray(new String[0]);
    }
}
