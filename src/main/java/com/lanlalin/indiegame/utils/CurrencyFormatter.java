/*
 * Static helpers called from layouts. Each reads resources through App.getContext(), so none needs
 * a Context argument. Each maps an amount, a boolean or a currency code to a string, colour or
 * drawable.
 */
package com.lanlalin.indiegame.utils;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;

import com.lanlalin.indiegame.App;
import com.lanlalin.indiegame.R;

import java.text.NumberFormat;
import java.util.Locale;

/**
 * Texts, icons and colours the layouts show for amounts, currencies, selection and bind state.
 */
public class CurrencyFormatter {

    /**
     * An amount with grouping, e.g. 12345 gives "12,345".
     */
    public static String format(long amount) {
        // With Locale.US the separator is a comma whatever the device locale. Negatives keep their
        // sign: -1500 gives "-1,500".
        return NumberFormat.getIntegerInstance(Locale.US).format(amount);
    }

    public static Drawable getSelectedBackground(boolean selected) {
        // Each call returns a new ColorDrawable, so no two views share one drawable's state.
        return new ColorDrawable(ContextCompat.getColor(App.getContext(),
                selected ? R.color.item_selected : R.color.item_normal));
    }

    /**
     * The icon of a currency: 1 diamonds, 2 gold; none for 0 (free) or null.
     */
    public static Drawable getIconDrawable(Integer currency) {
        // Comparing the Integer with 1 and 2 unboxes it, so the null test has to come first or a
        // null would throw.
        if (currency == null || (currency != 1 && currency != 2)) {
            return null;
        }
        return ContextCompat.getDrawable(App.getContext(),
                currency == 1 ? R.drawable.ic_currency_diamond : R.drawable.ic_currency_gold);
    }

    public static String getBindStateText(boolean bound) {
        return App.getContext().getString(bound ? R.string.bind_phone_bind_success : R.string.bind_phone_unbind_success);
    }

    public static String getBindButtonText(boolean bound) {
        return App.getContext().getString(bound ? R.string.label_unbind : R.string.label_bind);
    }

    public static int getBindStateColor(boolean bound) {
        return ContextCompat.getColor(App.getContext(), bound ? R.color.bind_state_bound : R.color.bind_state_unbound);
    }
}
