/*
 * Draws a coloured line under each RecyclerView row and keeps at most one such line per view
 * across rebinds. The map remembers the decoration added last so setItemDecoration can swap it
 * out, and LineDecoration reserves the space and paints into it.
 */
package com.lanlalin.common.binding.adapter;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * Binding adapters for RecyclerView.
 */
public class RecyclerViewBindingAdapters {

    /**
     * Weak keys let a discarded RecyclerView be collected while still mapped.
     */
    private static final Map<RecyclerView, RecyclerView.ItemDecoration> decorations = new WeakHashMap<>();

    /**
     * A line of the colour, size pixels thick, under each row, inset by left and right pixels. It
     * replaces the line set before.
     */
    public static void setItemDecoration(RecyclerView recyclerView, int colorRes, int size, int left, int right) {
        RecyclerView.ItemDecoration old = decorations.remove(recyclerView);
        if (old != null) {
            recyclerView.removeItemDecoration(old);
        }
        // colorRes is a colour resource id, resolved to a colour once here.
        RecyclerView.ItemDecoration decoration = new LineDecoration(
                ContextCompat.getColor(recyclerView.getContext(), colorRes), size, left, right);
        decorations.put(recyclerView, decoration);
        recyclerView.addItemDecoration(decoration);
    }

    private static class LineDecoration extends RecyclerView.ItemDecoration {
        private final Paint paint = new Paint();
        private final int size;
        private final int left;
        private final int right;

        LineDecoration(int color, int size, int left, int right) {
            paint.setColor(color);
            this.size = size;
            this.left = left;
            this.right = right;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // Reserving size pixels at each row's bottom keeps the line from covering the next
            // row.
            outRect.set(0, 0, 0, size);
        }

        @Override
        public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
            for (int i = 0; i < parent.getChildCount(); i++) {
                View child = parent.getChildAt(i);
                // Adding translationY makes the line follow a row while it animates.
                float top = child.getBottom() + child.getTranslationY();
                // For example, width 1080, no padding, left 32, right 16, size 2 and a row bottom
                // at 200 paint x 32 to 1064, y 200 to 202.
                c.drawRect(parent.getPaddingLeft() + left, top, parent.getWidth() - parent.getPaddingRight() - right,
                        top + size, paint);
            }
        }
    }
}
