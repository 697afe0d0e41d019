/*
 * Supplies the product list for the top-up screen: onLoad fetches products from the pay web API,
 * gives each one a drawable name and passes the result or error on to the list's listener. Each
 * product is wrapped in a TopUpItemViewModel and bound to the item_top_up layout.
 */
package com.lanlalin.indiegame.view.fragment.topup;

import android.content.Context;

import com.lanlalin.common.base.viewmodel.ListItemViewModel;
import com.lanlalin.common.base.web.OnResponseListener;
import com.lanlalin.common.utils.HttpUtils;
import com.lanlalin.common.widget.rv.datarv.DataListModel;
import com.lanlalin.indiegame.BR;
import com.lanlalin.indiegame.R;
import com.lanlalin.indiegame.utils.ToastUtils2;
import com.lanlalin.indiegame.entity.ProductEntity;
import com.lanlalin.indiegame.web.PayWebApi;
import com.lanlalin.indiegame.web.errorhandler.RechargeErrorHandler;

import java.util.List;

public class TopUpListModel extends DataListModel<ProductEntity>{

    public TopUpListModel(Context context, int emptyTextId) {
        super(context, emptyTextId);
    }

    /**
     * Every product gets a TopUpItemViewModel, so each row's click leads to that product's
     * purchase.
     */
    public ListItemViewModel<ProductEntity> createItemViewModel(ProductEntity item) {
        return new TopUpItemViewModel(context, item);
    }

    @Override
    public ListItemViewModel getItemViewModel(ProductEntity item) {
        return createItemViewModel(item);
    }

    @Override
    public int getViewTypeCount() {
        return R.layout.item_top_up;
    }

    @Override
    public void onBind(me.tatarka.bindingcollectionadapter.ItemView itemView, int position, ListItemViewModel listItemViewModel) {
        // 32 is the data-binding variable id of the item
        itemView.set(BR.itemViewModel, R.layout.item_top_up);
    }

    @Override
    public void onLoad(OnResponseListener listener) {

        // Errors are shown as a recharge error or an HTTP error toast, and the list is told the
        // load ended.
        PayWebApi.getProducts(context, new OnResponseListener<List<ProductEntity>>() {
            @Override
            public void onSuccess(List<ProductEntity> result) {
                handleProducts(result);
            }

            @Override
            public void onError(int code, String message) {
                // The recharge error handler acts on the code first, then the list's listener gets
                // the same code and message.
                RechargeErrorHandler.handleRechargeError(context, code);
                listener.onError(code, message);
            }

            @Override
            public void onServerError(int code) {
                // The toast text is built from the HTTP code before the listener hears of the
                // failure.
                ToastUtils2.showErrorToast(context,
                        HttpUtils.getHttpErrorMsg(context, code));
                listener.onServerError(code);
            }

            // Sets each product's picture name from its id, e.g. id 3 gives "ic_diamond_3", then
            // hands the same list to the listener; an empty list passes through unchanged.
            public void handleProducts(List<ProductEntity> list){
                for(ProductEntity product : list){
                    product.setResourcePic("ic_diamond_"+product.getId());
                }

                listener.onSuccess(list);
            }
        });
    }
}
