/*
 * Shows the items a player has put in the cart, with their coin and diamond totals, and buys them
 * all in one request. The constructor stores the list, sets the totals and the canAfford flag
 * against the account balance, binds the layout to itself and builds the list model from the same
 * list. The submit and dismiss commands reach submitOrder and dismissIfShowing through small
 * Action0 classes. submitOrder gathers the item ids and posts the purchase; on success it closes
 * the dialog and tells the rest of the app to clear the cart and refresh money.
 */
package com.lanlalin.indiegame.view.dialog.shopcart;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableField;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;

import com.lanlalin.common.base.web.OnResponseDataListener;
import com.lanlalin.common.command.ReplyCommand;
import com.lanlalin.common.messenger.Messenger;
import com.lanlalin.common.utils.HttpUtils;
import com.lanlalin.indiegame.R;
import com.lanlalin.indiegame.databinding.DialogShopCartBinding;
import com.lanlalin.indiegame.utils.ToastUtils2;
import com.lanlalin.indiegame.model.AccountViewModel;
import com.lanlalin.indiegame.entity.BuyDressResponse;
import com.lanlalin.indiegame.entity.ShopDecorationInfo;
import com.lanlalin.indiegame.view.dialog.base.HideNavigationDialog;
import com.lanlalin.indiegame.view.fragment.main.MainModel;
import com.lanlalin.indiegame.web.ShopWebApi;
import com.lanlalin.indiegame.web.errorhandler.GoodErrorHandler;
import com.tendcloud.tenddata.TCAgent;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

/**
 * Shop cart dialog, display add to cart list and buy button
 */
public class ShopCartDialog extends HideNavigationDialog {
    /**
     * Totals come from the caller and are not recomputed from cartItems.
     */
    public ObservableField<Long> priceDiamond = new ObservableField<>();
    public ObservableField<Long> priceCoin = new ObservableField<>();
    public ObservableField<Boolean> canAfford = new ObservableField<>(false);
    public ShopCartListModel cartList;
    public ReplyCommand submitCommand = new ReplyCommand(SubmitOrderAction.create(this));
    public ReplyCommand dismissCommand = new ReplyCommand(DismissShopCartAction.create(this));
    private List<ShopDecorationInfo> cartItems;
    public ShopCartLayout listLayout = new ShopCartLayout();

    public ShopCartDialog(@NonNull Context context, List<ShopDecorationInfo> shopCartList,
                          long price, long diamondPrice) {
        super(context);
        this.cartItems = shopCartList;
        priceDiamond.set(diamondPrice);
        priceCoin.set(price);
        // canAfford is decided once, here: golds must cover the coin total and diamonds the
        // diamond total. For example, 500 golds against a price of 600 leaves it false even when
        // diamonds suffice, and a later balance change does not update it.
        if (AccountViewModel.getInstance().golds.get() >= price
                && AccountViewModel.getInstance().diamonds.get() >= diamondPrice) {
            canAfford.set(true);
        }

        initView();

        TCAgent.onEvent(context, "buy_click_shopcar");
    }

    private void initView() {
        //inflate view
        DialogShopCartBinding orderBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.dialog_shop_cart, null, false);
        // The binding gets this dialog as its view model, so layout expressions read the public
        // fields and commands declared above.
        orderBinding.setViewModel(this);
        setContentView(orderBinding.getRoot());

        // setup list model
        cartList = new ShopCartListModel(context, R.string.not_goods, cartItems);

    }

    final void submitOrder() {
        // Ids are collected synchronously: Observable.from emits every cart item on subscribe, and
        // ShopCartIdCollector appends each id through addIdToList, so the list is complete before
        // the request below.
        ArrayList<Long> decorationIds = new ArrayList<>();
        rx.Observable.from(this.cartItems).subscribe(ShopCartIdCollector.create(decorationIds));

        TCAgent.onEvent(context, "buy_click_pay");
        // Results arrive on this listener; none of the error branches closes the dialog.
        ShopWebApi.buyDecorations(context, decorationIds, new OnResponseDataListener<BuyDressResponse>() {
            @Override
            public void onSuccess(BuyDressResponse data) {
                // On success the dialog closes, the cart is told to empty itself through the
                // messenger token, a money broadcast is sent and the balance is refreshed. One
                // analytics event per bought item is then logged with its resource id.
                dismissIfShowing();
                Messenger.getDefault().sendNoMsg("token.clear.shop.cart");
                context.sendBroadcast(new Intent("receiver.money"));
                new MainModel().refreshBalance(context);

                for (ShopDecorationInfo decoration : cartItems) {
                    TCAgent.onEvent(context, "buy_success", decoration.getResourceId());
                }
            }

            @Override
            public void onErrorWithData(int code, String message, BuyDressResponse info) {
                // Business errors, with or without a response body, are both mapped by code
                // through GoodErrorHandler.
                GoodErrorHandler.handleGoodError(context, code);
            }

            @Override
            public void onError(int code, String message) {
                GoodErrorHandler.handleGoodError(context, code);
            }

            @Override
            public void onServerError(int code) {
                // HTTP-level failures only get a toast with the message for that status code.
                ToastUtils2.showErrorToast(context, HttpUtils.getHttpErrorMsg(context, code));
            }
        });
    }

    /**
     * Takes a raw List so the untyped ShopCartIdCollector can call it; ids are appended in
     * emission order.
     */
    static void addIdToList(List decorationIds, ShopDecorationInfo decorationInfo) {
        decorationIds.add(decorationInfo.getId());
    }

    /**
     * cancel is called only while the dialog is on screen, so calling this on a closed dialog does
     * nothing.
     */
    final void dismissIfShowing() {
        if (isShowing()) {
            cancel();
        }
    }
}
