/*
 * Shows toasts built from the toast_tip layout with a positive or negative icon, reusing one
 * static view and one Toast for all calls. Every public method passes to one of the two showToast
 * overloads. Each overload calls initToast, which builds the shared objects on first use and sets
 * the icon, then sets the text and duration and shows the toast. Because the view is shared, each
 * call rewrites the text of that one view.
 */
package com.lanlalin.indiegame.utils;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.lanlalin.common.utils.SizeUtil;
import com.lanlalin.indiegame.R;

/**
 * <p>Toast工具类</p>
 * <p>图文混排的Toast提示</p>
 */

public class ToastUtils2 {
    /**
     * Created once and never cleared for the rest of the process.
     */
    private static View tipView;
    private static ImageView tipIcon;
    private static TextView tipText;
    private static Toast toast;
    /**
     * The int overloads look the message up as a string resource.
     */
    public static void showSuccessToast(final Context context, final int resId) {
        showToast(context, resId, true, Toast.LENGTH_SHORT);
    }

    public static void showToast(final Context context, final int resId, final boolean isPositive, final int duration) {
        // Any failure, such as an unknown resource id, is printed and swallowed, so callers never
        // see an exception.
        try {
            initToast(context, isPositive);
            tipText.setText(context.getString(resId));
            toast.setDuration(duration);
            toast.show();
        } catch (Exception e ) {
            e.printStackTrace();
        }
    }

    public static void showSuccessToast(final Context context, final String resId) {
        showToast(context, resId, true, Toast.LENGTH_SHORT);
    }

    public static void showToast(final Context context, final String resId, final boolean isPositive, final int duration) {
        try {
            initToast(context, isPositive);
            // Despite its name, resId here is the message text itself.
            tipText.setText(resId);
            toast.setDuration(duration);
            toast.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The shared view and Toast are built on the application context of the first Context passed,
     * so no activity is held for the rest of the process.
     */
    private static void initToast(Context context, boolean isPositive) {

        if (tipView == null) {
            tipView = LayoutInflater.from(context.getApplicationContext()).inflate(R.layout.toast_tip, null);
        }
        // Each view lookup happens once, on the shared tipView.
        if (tipIcon == null) {
            tipIcon = tipView.findViewById(R.id.iv_tip_type);
        }
        if (tipText == null) {
            tipText = tipView.findViewById(R.id.tv_tip_content);
        }
        // Set on every call because the shared view would otherwise keep the previous call's icon.
        if(isPositive){
            tipIcon.setImageResource(R.mipmap.ic_tip_positive);
        } else {
            tipIcon.setImageResource(R.mipmap.ic_tip_negative);
        }
        if(toast == null) {
            toast = new Toast(context.getApplicationContext());
            toast.setView(tipView);
            // Bottom-centred, 58 dp up, converted to pixels with the first caller's context and
            // kept for later toasts.
            toast.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM, 0, (int) SizeUtil.dp2px(context, 58f));
        }

    }

    /**
     * The error variants pass false to get the negative icon.
     */
    public static void showErrorToast(final Context context, final int resId) {
        showToast(context, resId, false, Toast.LENGTH_SHORT);
    }

    public static void showErrorToast(final Context context, final String resId) {
        showToast(context, resId, false, Toast.LENGTH_SHORT);
    }

    /**
     * Same as showSuccessToast but with Toast.LENGTH_LONG.
     */
    public static void showLongSuccessToast(final Context context, final int resId) {
        showToast(context, resId, true, Toast.LENGTH_LONG);
    }


}
