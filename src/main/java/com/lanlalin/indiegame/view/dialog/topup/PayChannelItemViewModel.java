/*
 * View model for one payment channel row in the top-up dialog, built from the channel and the id
 * of the product being bought. Its two bound commands lead to two routes. recharge starts the
 * in-app purchase flow for the product. openPayWebPage sends the user to a web payment page whose
 * address is built from the account, the product, and this channel's currency and id.
 */
package com.lanlalin.indiegame.view.dialog.topup;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.lanlalin.common.base.viewmodel.ListItemViewModel;
import com.lanlalin.common.command.ReplyCommand;
import com.lanlalin.common.utils.SharedUtils;
import com.lanlalin.indiegame.R;
import com.lanlalin.indiegame.model.AccountViewModel;
import com.lanlalin.indiegame.utils.ActivityLauncher;
import com.lanlalin.indiegame.utils.AppUtils;
import com.lanlalin.indiegame.utils.ToastUtils2;
import com.lanlalin.indiegame.entity.PmInfo;

public class PayChannelItemViewModel extends ListItemViewModel {

    public ReplyCommand openWebCommand =  new ReplyCommand(OpenPayWebAction.create(this));
    public ReplyCommand rechargeCommand = new ReplyCommand(RechargeAction.create(this));

    private String productId;
    public PayChannelItemViewModel(Context context, PmInfo item, String productId) {
        super(context, item);
        this.productId = productId;
    }

    public PmInfo getPmInfo() {
        return (PmInfo) super.getItem();
    }

    @Override
    public Object getItem() {
        return this.getPmInfo();
    }

    /**
     * After the pay flow is started, the product id is also written to shared preferences under a
     * fixed key.
     */
    final void recharge() {
        AppUtils.startPay(context,this.productId, "token.recharge.pay", String.valueOf(AccountViewModel.getInstance().userId.get()));
        SharedUtils.putString(context, "product.id.for.shared", this.productId);
    }

    final void openPayWebPage() {
        //打开网页充值
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(buildPayUrl()));
        // Without an available browser only an error toast is shown; if startActivity still
        // throws, the exception is printed and nothing else happens.
        if (ActivityLauncher.isBrowserAvailable(context)) {
            try {
                context.startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            ToastUtils2.showErrorToast(context, R.string.no_browser);
        }
    }

    /**
     * Joins the user id, product id, channel currency, channel pmId and account value into query
     * parameters. Currency is set only on channels that came from the server response in
     * PayChannelListModel.
     */
    private String buildPayUrl() {
        return "https://pay.example/web/public/pay/api/v2/public/pay/signature?userId=" +
                String.valueOf(AccountViewModel.getInstance().userId.get()) +
                "&productId=" +
                this.productId +
                "&currency=" +
                ((PmInfo) item).getCurrency() +
                "&pmId=" +
                ((PmInfo) item).getPmId() +
                "&Access-Token=" +
                AccountViewModel.getInstance().account.get();
    }
}
