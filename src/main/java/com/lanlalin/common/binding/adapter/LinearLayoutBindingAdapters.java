package com.lanlalin.common.binding.adapter;

import android.view.LayoutInflater;
import android.widget.LinearLayout;

/**
 * Binding adapters for LinearLayout.
 */
public class LinearLayoutBindingAdapters {

    /**
     * Page indicator: count dots, the one at current from selectedLayout, the others from
     * unselectedLayout.
     */
    public static void onIndicator(LinearLayout layout, int selectedLayout, int unselectedLayout, int count, int current) {
        // Rebuilt from scratch on each bind. A current outside 0..count-1 leaves every dot
        // unselected, and count 0 or less leaves none.
        layout.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(layout.getContext());
        for (int i = 0; i < count; i++) {
            layout.addView(inflater.inflate(i == current ? selectedLayout : unselectedLayout, layout, false));
        }
    }
}
