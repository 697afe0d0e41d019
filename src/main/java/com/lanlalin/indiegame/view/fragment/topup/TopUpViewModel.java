/*
 * Screen-level view model for top-up; it owns the product list model, created with
 * R.string.not_goods as its empty-text id.
 */
package com.lanlalin.indiegame.view.fragment.topup;

import android.content.Context;

import com.lanlalin.common.base.viewmodel.ViewModel;
import com.lanlalin.indiegame.R;

public class TopUpViewModel extends ViewModel {
    private Context context;
    public final TopUpListModel productListModel;
    public TopUpViewModel(Context context) {
        this.context = context;
        productListModel = new TopUpListModel(context, R.string.not_goods);
    }

}
