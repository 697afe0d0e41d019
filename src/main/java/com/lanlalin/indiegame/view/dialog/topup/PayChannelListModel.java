/*
 * Builds the list of payment channels for one product in the top-up dialog. onLoad first reports a
 * list holding only a locally made channel flagged as first. It then asks the server for
 * third-party channels and, if the response says to show them, reports the full list again with
 * that same first entry at the top. onBind gives the first entry its own row layout and every
 * other channel the plain one, and each row is wrapped in a PayChannelItemViewModel that carries
 * the product id.
 */
package com.lanlalin.indiegame.view.dialog.topup;

import android.content.Context;
import android.util.Log;

import com.lanlalin.common.base.viewmodel.ListItemViewModel;
import com.lanlalin.common.base.web.OnResponseListener;
import com.lanlalin.common.widget.rv.datarv.DataListModel;
import com.lanlalin.indiegame.BR;
import com.lanlalin.indiegame.R;
import com.lanlalin.indiegame.entity.PmInfo;
import com.lanlalin.indiegame.entity.ThirdPayResponse;
import com.lanlalin.indiegame.web.PayWebApi;

import java.util.ArrayList;
import java.util.List;

import me.tatarka.bindingcollectionadapter.ItemView;

public class PayChannelListModel extends DataListModel {
    private String productId;
    public PayChannelListModel(Context context, int noneStringResId, String productId) {
        super(context, noneStringResId);
        this.productId = productId;
    }

    public ListItemViewModel<PmInfo> createItemViewModel(PmInfo item) {
        return new PayChannelItemViewModel(context, item, this.productId);
    }

    @Override
    public ListItemViewModel getItemViewModel(Object item) {
        return createItemViewModel((PmInfo) item);
    }

    @Override
    public int getViewTypeCount() {
        // Two view types, one for each layout that onBind can pick.
        return 2;
    }

    @Override
    public void onBind(ItemView itemBinding, int position, ListItemViewModel item) {
        // 32 is the generated id of the item layouts' binding variable
        if (((PmInfo )item.getItem()).isFirst()) {
            itemBinding.set(BR.itemViewModel, R.layout.item_top_up_more_google);
        } else {
            itemBinding.set(BR.itemViewModel, R.layout.item_top_up_more);
        }
    }

    @Override
    public void onLoad(OnResponseListener listener) {
        List<Object> items = new ArrayList<>();
        final PmInfo firstChannel = new PmInfo();
        firstChannel.setFirst(true);
        items.add(firstChannel);

        listener.onSuccess(items);

        PayWebApi.getThirdPartPayList(context, productId, new OnResponseListener<ThirdPayResponse>() {
            @Override
            public void onSuccess(ThirdPayResponse thirdPayResponse) {
                // Currency is copied onto the fetched channels before the local first entry is
                // inserted, so that entry never gets one. For example, a reply with channels A and
                // B becomes [first, A, B], and only A and B hold the currency.
                for (PmInfo pmInfo : thirdPayResponse.getPayChannel()) {
                    pmInfo.setCurrency(thirdPayResponse.getCurrency());
                }
                thirdPayResponse.getPayChannel().add(0, firstChannel);
                // When isShow is false, or on either error below, the list stays at the single
                // first entry reported earlier; errors are only logged.
                if (thirdPayResponse.isShow()) {
                    listener.onSuccess(thirdPayResponse.getPayChannel());
                }
            }

            @Override
            public void onError(int code, String message) {
                Log.e("onError", code + ":" + message);
            }

            @Override
            public void onServerError(int code) {
                Log.e("onError", code + ":");
            }
        });
    }
}
