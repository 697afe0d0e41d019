/*
 * Top-up dialog for one product. It binds its layout to itself, sets whether more payment options
 * are shown, listens on the messenger for updates to that choice, and builds the payment channel
 * list for the product. showMorePay is set at construction and again whenever a Boolean arrives
 * under the third-party pay token.
 */
package com.lanlalin.indiegame.view.dialog.topup;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableField;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;

import com.lanlalin.common.command.ReplyCommand;
import com.lanlalin.common.messenger.Messenger;
import com.lanlalin.indiegame.R;
import com.lanlalin.indiegame.databinding.DialogTopUpBinding;
import com.lanlalin.indiegame.utils.FirstDayUtils;
import com.lanlalin.indiegame.entity.AppInfoCenter;
import com.lanlalin.indiegame.entity.ProductEntity;
import com.lanlalin.indiegame.view.dialog.base.HideNavigationDialog;

/**
 * 充值dialog，展示充值列表
 */
public class TopUpDialog extends HideNavigationDialog {
    public ObservableField<Boolean> showMorePay = new ObservableField<>(false);
    public PayChannelListModel payChannelList;
    public ProductEntity product;
    public ReplyCommand closeCommand = new ReplyCommand(DismissTopUpAction.create(this));

    public TopUpDialog(@NonNull Context context, ProductEntity product) {
        super(context);
        this.product = product;

        initView();
        initShowMorePay();
        registerMessages();

        this.payChannelList = new PayChannelListModel(context, R.string.no_data, product.getProductId());
    }

    private void registerMessages() {
        // The messenger registration uses this dialog as the receiver, and ThirdPayShowAction
        // forwards each Boolean payload to onThirdPayShowChanged.
        Messenger.getDefault().register(this, "token.is.show.third.part.pay", Boolean.class, ThirdPayShowAction.create(this));
    }

    final void onThirdPayShowChanged(Boolean value) {
        this.showMorePay.set(value);
        this.showMorePay.set(Boolean.valueOf(!FirstDayUtils.isFirstDayUser(context)));
    }

    private void initShowMorePay() {
        this.showMorePay.set(AppInfoCenter.getInstance().getAppConfig().isOpenMorePay());
        this.showMorePay.set(Boolean.valueOf(!FirstDayUtils.isFirstDayUser(context)));
    }

    private void initView() {
        DialogTopUpBinding topUpMoreBinding = DataBindingUtil.inflate(LayoutInflater.from(this.context), R.layout.dialog_top_up, null, false);
        // The layout gets this dialog as its handler variable, so its expressions can read the
        // public fields and commands.
        topUpMoreBinding.setHandler(this);
        this.setContentView(topUpMoreBinding.getRoot());
    }

    final void dismissIfShowing() {
        // cancel runs only while the dialog is showing, so closing a dialog that is already closed
        // does nothing.
        if (!this.isShowing()) {
            ;
        } else {
            this.cancel();
        }
    }

}
