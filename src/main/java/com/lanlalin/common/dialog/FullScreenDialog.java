package com.lanlalin.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;
import android.view.Window;

/**
 * A dialog without title that fills the screen over a transparent background. context is the
 * context it was made with (the activity), not the dialog's own themed context.
 */
public class FullScreenDialog extends Dialog {

    protected Context context;

    public FullScreenDialog(Context context) {
        super(context);
        this.context = context;
        // This must come before any content is set; the window refuses features once its decor
        // exists.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (getWindow() != null) {
            // Transparent so that only the content shows, without the theme's dialog frame.
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // A floating window sets its size when it builds its decor, so the size is set after that.
        if (getWindow() != null) {
            // MATCH_PARENT on both sides; setting it before onStart would be overridden.
            getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }
}
