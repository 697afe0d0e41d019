package com.lanlalin.indiegame.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.lanlalin.indiegame.R;
import com.lanlalin.indiegame.entity.BannerInfo;
import com.lanlalin.indiegame.entity.ProductEntity;
import com.lanlalin.indiegame.entity.ShopDecorationInfo;
import com.lanlalin.indiegame.interfaces.OnDoneListener;
import com.lanlalin.indiegame.interfaces.OnViewClickListener;
import com.lanlalin.indiegame.view.dialog.AboutDialog;
import com.lanlalin.indiegame.view.dialog.BannerDialog;
import com.lanlalin.indiegame.view.dialog.ConfirmDialog;
import com.lanlalin.indiegame.view.dialog.LoadingDialog;
import com.lanlalin.indiegame.view.dialog.NoticeDialog;
import com.lanlalin.indiegame.view.dialog.RatingDialog;
import com.lanlalin.indiegame.view.dialog.SettingDialog;
import com.lanlalin.indiegame.view.dialog.SwitchAccountDialog;
import com.lanlalin.indiegame.view.dialog.account.AccountSafeDialog;
import com.lanlalin.indiegame.view.dialog.detail.RegisterDetailDialog;
import com.lanlalin.indiegame.view.dialog.forgetpassword.ForgetPasswordDialog;
import com.lanlalin.indiegame.view.dialog.login.LoginDialog;
import com.lanlalin.indiegame.view.dialog.password.SetPasswordDialog;
import com.lanlalin.indiegame.view.dialog.shopcart.ShopCartDialog;
import com.lanlalin.indiegame.view.dialog.topup.TopUpDialog;

import java.util.List;

/**
 * 对话框管理器
 */
public class DialogManager {
    private static DialogManager instance;
    private LoadingDialog loadingDialog;

    /**
     * Lazy singleton without synchronization, so it is meant for the main thread.
     */
    public static DialogManager getInstance() {
        if (instance == null) {
            instance = new DialogManager();
        }
        return instance;
    }

    /**
     * Only one loading dialog exists at a time; further calls do nothing until
     * dismissLoadingDialog clears it.
     */
    public void showLoadingDialog(Context context) {
        if (loadingDialog == null && context != null) {
            loadingDialog = new LoadingDialog(context);
            loadingDialog.show();
        }
    }

    /**
     * 显示购买框
     *
     * @param context 上下文
     *
     * @param productEntity 产品实体
     */

    public void showProductDialog(Context context, ProductEntity productEntity) {
        // Each call builds a new dialog, so repeated calls stack several dialogs.
        TopUpDialog dialog = new TopUpDialog(context, productEntity);
        dialog.show();
    }

    /**
     * 展示提示框
     *
     * @param context      上下文
     * @param noticeTitle   标题
     * @param noticeContent 内容
     */

    public void showTipDialog(Context context, String noticeTitle, String noticeContent) {
        showTipDialog(context, noticeTitle, noticeContent, null);
    }

    /**
     * 展示提示框
     *
     * @param context      上下文
     * @param noticeTitle   标题
     * @param noticeContent 内容
     * @param listener      点击监听事件
     */

    public void showTipDialog(Context context, String noticeTitle, String noticeContent, OnViewClickListener listener) {
        // A null confirm text is passed on to NoticeDialog to handle.
        showTipDialog(context, noticeTitle, noticeContent, null, listener);
    }

    /**
     * 显示提示框
     *
     * @param context          上下文
     * @param noticeTitle       标题
     * @param noticeContent     内容
     * @param confirmString     确认文本
     * @param onViewClickListener 点击事件监听器
     */

    public void showTipDialog(Context context, String noticeTitle, String noticeContent, String confirmString, OnViewClickListener onViewClickListener) {
        NoticeDialog noticeDialog = new NoticeDialog(context);
        noticeDialog.setTexts(noticeTitle, noticeContent, confirmString)
                .setConfirmListener(onViewClickListener)
                .show();
    }

    /**
     * 显示确认框
     *
     * @param context          上下文
     * @param noticeTitle       标题
     * @param noticeContent     内容
     * @param sureString        确定文本
     * @param cancelString      取消文本
     * @param onViewClickListener 点击事件监听器
     */

    public void showConfirmDialog(Context context, String noticeTitle, String noticeContent,
                                  String sureString, String cancelString,
                                  OnViewClickListener onViewClickListener) {
        ConfirmDialog dialog = new ConfirmDialog(context);
        dialog.setTexts(noticeTitle, noticeContent, sureString, cancelString)
                .setShowClose(false)
                .setSureListener(onViewClickListener)
                .show();
    }


    /**
     * 显示确认框
     *
     * @param context          上下文
     * @param noticeTitle       标题
     * @param noticeContent     内容
     * @param sureString        确定文本
     * @param cancelString      取消文本
     * @param onViewClickListener 点击事件监听器
     * @param onDoneListener      取消事件监听器
     */

    public void showConfirmDialogWithCallback(Context context, String noticeTitle, String noticeContent,
                                              String sureString, String cancelString,
                                              OnViewClickListener onViewClickListener,
                                              OnDoneListener onDoneListener) {
        // Same as the full overload with showClose set to false.
        showConfirmDialogWithCallback(context, noticeTitle, noticeContent, sureString, cancelString, false, onViewClickListener, onDoneListener);
    }

    /**
     * 显示确认框
     *
     * @param context          上下文
     * @param noticeTitle       标题
     * @param noticeContent     内容
     * @param sureString        确定文本
     * @param cancelString      取消文本
     * @param showClose         是否显示关闭按钮
     * @param onViewClickListener 点击事件监听器
     */

    public void showConfirmDialog(Context context, String noticeTitle, String noticeContent, String sureString, String cancelString, boolean showClose,
                                  OnViewClickListener onViewClickListener) {
        ConfirmDialog dialog = new ConfirmDialog(context);
        dialog.setTexts(noticeTitle, noticeContent, sureString, cancelString)
                .setShowClose(showClose)
                .setSureListener(onViewClickListener)
                .show();
    }


    /**
     * 显示确认框
     *
     * @param context          上下文
     * @param noticeTitle       标题
     * @param noticeContent     内容
     * @param sureString        确定文本
     * @param cancelString      取消文本
     * @param showClose         是否显示关闭按钮
     * @param onViewClickListener 点击事件监听器
     * @param onDoneListener      取消事件监听器
     */

    public void showConfirmDialogWithCallback(Context context, String noticeTitle, String noticeContent,
                                              String sureString, String cancelString, boolean showClose,
                                              OnViewClickListener onViewClickListener, OnDoneListener onDoneListener) {
        ConfirmDialog dialog = new ConfirmDialog(context);
        dialog.setTexts(noticeTitle, noticeContent, sureString, cancelString)
                .setShowClose(showClose)
                .setSureListener(onViewClickListener)
                .setCancelListener(onDoneListener)
                .show();
    }

    /**
     * 显示确认框
     *
     * @param context          上下文
     * @param noticeTitle       标题
     * @param noticeContent     内容
     * @param showClose         是否显示关闭按钮
     * @param onViewClickListener 点击事件监听器
     */

    public void showConfirmDialog(Context context, String noticeTitle, String noticeContent,
                                  boolean showClose,
                                  OnViewClickListener onViewClickListener) {
        // Null button texts are passed on to ConfirmDialog.
        showConfirmDialog(context, noticeTitle, noticeContent, null, null, showClose, onViewClickListener);
    }

    /**
     * 显示加载对话框
     *
     * @param isShow 是否显示
     */

    public void showLoadingDialog(Context context, boolean isShow) {
        // Like the single-argument form, but does nothing when isShow is false.
        if (loadingDialog == null && context != null && isShow) {
            loadingDialog = new LoadingDialog(context);
            loadingDialog.show();
        }
    }

    /**
     * 关闭加载对话框
     */

    public void dismissLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.cancel();
        }
        // Cleared even when the dialog is not showing, so the next show request creates a new one.
        loadingDialog = null;
    }


    /**
     * 弹出设置对话框
     *
     * @param context 上下文
     */

    public void showSettingDialog(Context context) {
        // Opens SettingDialog.
        new SettingDialog(context).show();
    }

    /**
     * 显示提示对话框，返回键可退出
     *
     * @param context          上下文
     * @param noticeTitle       标题
     * @param noticeContent     内容
     * @param confirmString     确认文本
     * @param onViewClickListener 点击事件监听器
     */

    public void showPersistentTipDialog(Context context, String noticeTitle, String noticeContent, String confirmString, OnViewClickListener onViewClickListener) {
        NoticeDialog noticeDialog = new NoticeDialog(context);
        noticeDialog.setTexts(noticeTitle, noticeContent, confirmString)
                .setExitOnBack(true)
                .setConfirmListener(onViewClickListener)
                .show();
    }


    /**
     * 显示设置密码对话框
     *
     * @param context     上下文
     * @param isHasPassword 用户是否已设置密码
     */

    public void showSetPasswordDialog(Context context, boolean isHasPassword) {
        // The flag is passed to the dialog so it can tell whether a password already exists.
        SetPasswordDialog setPasswordDialog = new SetPasswordDialog(context, isHasPassword);
        setPasswordDialog.show();
    }

    /**
     * 弹出账号登录框
     *
     * @param context 上下文
     */

    public void showLoginDialog(final Context context) {
        // Opens the login dialog.
        LoginDialog loginDialog = new LoginDialog(context);
        loginDialog.show();
    }

    /**
     * 弹出切换账号Dialog
     *
     * @param context 上下文
     */

    public void showSwitchAccountDialog(Context context) {
        // Opens the switch-account dialog.
        SwitchAccountDialog switchAccountDialog = new SwitchAccountDialog(context);
        switchAccountDialog.show();
    }

    /**
     * 弹出设置密码对话框
     *
     * @param context 上下文
     */

    public void showSetPasswordDialog(Context context) {
        // Uses the constructor without the has-password flag.
        SetPasswordDialog setPasswordDialog = new SetPasswordDialog(context);
        setPasswordDialog.show();
    }

    /**
     * 弹出关于对话框
     *
     * @param context 上下文
     */

    public void showAboutDialog(Context context) {
        // Opens the about dialog.
        new AboutDialog(context).show();
    }

    /**
     * 编辑用户详情对话框
     *
     * @param context 上下文
     */

    public void showInfoDialog(Context context) {
        // Opens the dialog for editing user details.
        new RegisterDetailDialog(context).show();
    }

    /**
     * 打开账户安全对话框
     *
     * @param context 上下文
     */

    public void openAccountSafe(Context context) {
        // AccountSafeDialog is started as an Activity, so context must be an Activity for the cast
        // below to work.
        Intent intent = new Intent(context, AccountSafeDialog.class);
        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(R.anim.anim_alpha_in, R.anim.anim_alpha_out);
    }

    /**
     * 弹出忘记密码对话框
     *
     * @param context 上下文
     */

    public void showForgetPasswordDialog(Context context) {
        // Opens the forgot-password dialog.
        new ForgetPasswordDialog(context).show();
    }

    /**
     * 展示五星评价
     *
     * @param context 上下文
     */

    public void showFiveStarDialog(Context context) {
        // tryRewardFiveStars also records the time of this prompt, so each call may advance the
        // prompt schedule.
        if (FiveStarUtils.tryRewardFiveStars(context)) {
            new RatingDialog(context).show();
        }
    }

    /**
     * 展示商店页面
     *
     * @param context      上下文
     * @param decorationInfoList    物品显示列表
     * @param goldPrice    the gold the listed items cost
     * @param diamondPrice the diamonds the listed items cost
     */

    public void showDecorationDialog(Context context, List<ShopDecorationInfo> decorationInfoList, long goldPrice, long diamondPrice) {
        // Receives the gold and diamond totals of the listed items.
        new ShopCartDialog(context, decorationInfoList, goldPrice, diamondPrice).show();
    }


    /**
     * 显示横幅对话框
     *
     * @param context      上下文
     * @param list         banner集合
     * @param closeListener 关闭监听器
     */
    public void showBannerDialog(Context context, List<BannerInfo> list, OnViewClickListener closeListener) {
        new BannerDialog(context)
                .setBanners(list)
                .setCloseListener(closeListener)
                .show();
    }


    /**
     * 展示推广页面
     *
     * @param context     上下文
     * @param bannerInfos 横幅信息集合
     * @param listener    关闭监听器
     * @param nextTime    下次提示监听器
     */
    public void showBannerDialog(Context context, List<BannerInfo> bannerInfos, OnViewClickListener listener, OnViewClickListener nextTime) {
        // Like the three-argument form, with an extra listener for the next-time action.
        new BannerDialog(context).setBanners(bannerInfos)
                .setCloseListener(listener)
                .setNextTimeListener(nextTime)
                .show();
    }
}
