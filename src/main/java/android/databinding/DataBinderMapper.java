package android.databinding;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * What the data binding compiler generates for the app: the binding class of each layout, found by
 * layout id or by the root view's tag "layout/<name>_0"; and the names of the BR ids.
 * DataBindingUtil makes one and calls it; ViewDataBinding reads TARGET_MIN_SDK.
 * The binding classes are reached by name, so this compiles whichever of them are in the build; a
 * layout whose binding class is not there binds to null.
 */
class DataBinderMapper {
    static final int TARGET_MIN_SDK = 15;

    public DataBinderMapper() {
    }

    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, android.view.View view, int layoutId) {
        String bindingClass = getBindingClass(layoutId);
        if (bindingClass == null) {
            return null;
        }
        Method bind;
        try {
            bind = Class.forName(bindingClass).getMethod("bind", android.view.View.class, DataBindingComponent.class);
        } catch (ClassNotFoundException | NoSuchMethodException e) {
            return null;
        }
        try {
            return (ViewDataBinding) bind.invoke(null, view, bindingComponent);
        } catch (InvocationTargetException e) {
            // e.g. "view tag isn't correct on view"
            if (e.getCause() instanceof RuntimeException) {
                throw (RuntimeException) e.getCause();
            }
            throw new RuntimeException(e.getCause());
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    private static String getBindingClass(int layoutId) {
        switch (layoutId) {
            case com.lanlalin.indiegame.R.layout.activity_dress:
                return "com.lanlalin.indiegame.databinding.ActivityDressBinding";
            case com.lanlalin.indiegame.R.layout.activity_main:
                return "com.lanlalin.indiegame.databinding.ActivityMainBinding";
            case com.lanlalin.indiegame.R.layout.activity_shop:
                return "com.lanlalin.indiegame.databinding.ShopActivityBinding";
            case com.lanlalin.indiegame.R.layout.activity_start_mc:
                return "com.lanlalin.game.databinding.ActivityStartMcBinding";
            case com.lanlalin.indiegame.R.layout.activity_template_land:
                return "com.lanlalin.indiegame.databinding.TemplateLandActivityBinding";
            case com.lanlalin.indiegame.R.layout.dialog_about:
                return "com.lanlalin.indiegame.databinding.DialogAboutBinding";
            case com.lanlalin.indiegame.R.layout.dialog_account_safe:
                return "com.lanlalin.indiegame.databinding.DialogAccountSafeBinding";
            case com.lanlalin.indiegame.R.layout.dialog_forget_password:
                return "com.lanlalin.indiegame.databinding.DialogForgetPasswordBinding";
            case com.lanlalin.indiegame.R.layout.dialog_login:
                return "com.lanlalin.indiegame.databinding.DialogLoginBinding";
            case com.lanlalin.indiegame.R.layout.dialog_more_game:
                return "com.lanlalin.indiegame.databinding.DialogMoreGameBinding";
            case com.lanlalin.indiegame.R.layout.dialog_one_button:
                return "com.lanlalin.indiegame.databinding.DialogOneButtonBinding";
            case com.lanlalin.indiegame.R.layout.dialog_praise:
                return "com.lanlalin.indiegame.databinding.DialogPraiseBinding";
            case com.lanlalin.indiegame.R.layout.dialog_register:
                return "com.lanlalin.indiegame.databinding.DialogRegisterBinding";
            case com.lanlalin.indiegame.R.layout.dialog_register_detail:
                return "com.lanlalin.indiegame.databinding.DialogRegisterDetailBinding";
            case com.lanlalin.indiegame.R.layout.dialog_setting:
                return "com.lanlalin.indiegame.databinding.DialogSettingBinding";
            case com.lanlalin.indiegame.R.layout.dialog_shop_cart:
                return "com.lanlalin.indiegame.databinding.DialogShopCartBinding";
            case com.lanlalin.indiegame.R.layout.dialog_switch_account:
                return "com.lanlalin.indiegame.databinding.DialogSwitchAccountBinding";
            case com.lanlalin.indiegame.R.layout.dialog_top_up:
                return "com.lanlalin.indiegame.databinding.DialogTopUpBinding";
            case com.lanlalin.indiegame.R.layout.dialog_two_button:
                return "com.lanlalin.indiegame.databinding.DialogTwoButtonBinding";
            case com.lanlalin.indiegame.R.layout.fragment_bind_email:
                return "com.lanlalin.indiegame.databinding.FragmentBindEmailBinding";
            case com.lanlalin.indiegame.R.layout.fragment_bind_third_part:
                return "com.lanlalin.indiegame.databinding.FragmentBindThirdPartBinding";
            case com.lanlalin.indiegame.R.layout.fragment_dress:
                return "com.lanlalin.indiegame.databinding.FragmentDressBinding";
            case com.lanlalin.indiegame.R.layout.fragment_inbox:
                return "com.lanlalin.indiegame.databinding.FragmentInboxBinding";
            case com.lanlalin.indiegame.R.layout.fragment_main:
                return "com.lanlalin.indiegame.databinding.FragmentMainBinding";
            case com.lanlalin.indiegame.R.layout.fragment_propaganda:
                return "com.lanlalin.indiegame.databinding.FragmentPropagandaBinding";
            case com.lanlalin.indiegame.R.layout.fragment_refresh_data:
                return "com.lanlalin.indiegame.databinding.FragmentRefreshDataBinding";
            case com.lanlalin.indiegame.R.layout.fragment_set_password:
                return "com.lanlalin.indiegame.databinding.FragmentSetPasswordBinding";
            case com.lanlalin.indiegame.R.layout.fragment_shop:
                return "com.lanlalin.indiegame.databinding.FragmentShopBinding";
            case com.lanlalin.indiegame.R.layout.fragment_start_game:
                return "com.lanlalin.indiegame.databinding.FragmentStartGameBinding";
            case com.lanlalin.indiegame.R.layout.fragment_top_up:
                return "com.lanlalin.indiegame.databinding.FragmentTopUpBinding";
            case com.lanlalin.indiegame.R.layout.inbox_list_view:
                return "com.lanlalin.indiegame.databinding.InboxListViewBinding";
            case com.lanlalin.indiegame.R.layout.item_dress:
                return "com.lanlalin.indiegame.databinding.ItemDressBinding";
            case com.lanlalin.indiegame.R.layout.item_inbox_hrzitem_view:
                return "com.lanlalin.indiegame.databinding.ItemInboxHrzitemViewBinding";
            case com.lanlalin.indiegame.R.layout.item_inbox_vertical_view:
                return "com.lanlalin.indiegame.databinding.InboxVerticalViewBinding";
            case com.lanlalin.indiegame.R.layout.item_shop:
                return "com.lanlalin.indiegame.databinding.ItemShopBinding";
            case com.lanlalin.indiegame.R.layout.item_shop_cart:
                return "com.lanlalin.indiegame.databinding.ItemShopCartBinding";
            case com.lanlalin.indiegame.R.layout.item_top_up:
                return "com.lanlalin.indiegame.databinding.ItemTopUpBinding";
            case com.lanlalin.indiegame.R.layout.item_top_up_more:
                return "com.lanlalin.indiegame.databinding.ItemTopUpMoreBinding";
            case com.lanlalin.indiegame.R.layout.item_top_up_more_google:
                return "com.lanlalin.indiegame.databinding.ItemTopUpMoreGoogleBinding";
            case com.lanlalin.indiegame.R.layout.shop_cart_list_view:
                return "com.lanlalin.indiegame.databinding.ShopCartListViewBinding";
        }
        return null;
    }

    /**
     * No layout has a merge root, so none is bound from several views.
     */
    ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, android.view.View[] views, int layoutId) {
        return null;
    }

    int getLayoutId(String tag) {
        if (tag == null) {
            return 0;
        }
        switch (tag) {
            case "layout/activity_dress_0":
                return com.lanlalin.indiegame.R.layout.activity_dress;
            case "layout/activity_main_0":
                return com.lanlalin.indiegame.R.layout.activity_main;
            case "layout/activity_shop_0":
                return com.lanlalin.indiegame.R.layout.activity_shop;
            case "layout/activity_start_mc_0":
                return com.lanlalin.indiegame.R.layout.activity_start_mc;
            case "layout/activity_template_land_0":
                return com.lanlalin.indiegame.R.layout.activity_template_land;
            case "layout/dialog_about_0":
                return com.lanlalin.indiegame.R.layout.dialog_about;
            case "layout/dialog_account_safe_0":
                return com.lanlalin.indiegame.R.layout.dialog_account_safe;
            case "layout/dialog_forget_password_0":
                return com.lanlalin.indiegame.R.layout.dialog_forget_password;
            case "layout/dialog_login_0":
                return com.lanlalin.indiegame.R.layout.dialog_login;
            case "layout/dialog_more_game_0":
                return com.lanlalin.indiegame.R.layout.dialog_more_game;
            case "layout/dialog_one_button_0":
                return com.lanlalin.indiegame.R.layout.dialog_one_button;
            case "layout/dialog_praise_0":
                return com.lanlalin.indiegame.R.layout.dialog_praise;
            case "layout/dialog_register_0":
                return com.lanlalin.indiegame.R.layout.dialog_register;
            case "layout/dialog_register_detail_0":
                return com.lanlalin.indiegame.R.layout.dialog_register_detail;
            case "layout/dialog_setting_0":
                return com.lanlalin.indiegame.R.layout.dialog_setting;
            case "layout/dialog_shop_cart_0":
                return com.lanlalin.indiegame.R.layout.dialog_shop_cart;
            case "layout/dialog_switch_account_0":
                return com.lanlalin.indiegame.R.layout.dialog_switch_account;
            case "layout/dialog_top_up_0":
                return com.lanlalin.indiegame.R.layout.dialog_top_up;
            case "layout/dialog_two_button_0":
                return com.lanlalin.indiegame.R.layout.dialog_two_button;
            case "layout/fragment_bind_email_0":
                return com.lanlalin.indiegame.R.layout.fragment_bind_email;
            case "layout/fragment_bind_third_part_0":
                return com.lanlalin.indiegame.R.layout.fragment_bind_third_part;
            case "layout/fragment_dress_0":
                return com.lanlalin.indiegame.R.layout.fragment_dress;
            case "layout/fragment_inbox_0":
                return com.lanlalin.indiegame.R.layout.fragment_inbox;
            case "layout/fragment_main_0":
                return com.lanlalin.indiegame.R.layout.fragment_main;
            case "layout/fragment_propaganda_0":
                return com.lanlalin.indiegame.R.layout.fragment_propaganda;
            case "layout/fragment_refresh_data_0":
                return com.lanlalin.indiegame.R.layout.fragment_refresh_data;
            case "layout/fragment_set_password_0":
                return com.lanlalin.indiegame.R.layout.fragment_set_password;
            case "layout/fragment_shop_0":
                return com.lanlalin.indiegame.R.layout.fragment_shop;
            case "layout/fragment_start_game_0":
                return com.lanlalin.indiegame.R.layout.fragment_start_game;
            case "layout/fragment_top_up_0":
                return com.lanlalin.indiegame.R.layout.fragment_top_up;
            case "layout/inbox_list_view_0":
                return com.lanlalin.indiegame.R.layout.inbox_list_view;
            case "layout/item_dress_0":
                return com.lanlalin.indiegame.R.layout.item_dress;
            case "layout/item_inbox_hrzitem_view_0":
                return com.lanlalin.indiegame.R.layout.item_inbox_hrzitem_view;
            case "layout/item_inbox_vertical_view_0":
                return com.lanlalin.indiegame.R.layout.item_inbox_vertical_view;
            case "layout/item_shop_0":
                return com.lanlalin.indiegame.R.layout.item_shop;
            case "layout/item_shop_cart_0":
                return com.lanlalin.indiegame.R.layout.item_shop_cart;
            case "layout/item_top_up_0":
                return com.lanlalin.indiegame.R.layout.item_top_up;
            case "layout/item_top_up_more_0":
                return com.lanlalin.indiegame.R.layout.item_top_up_more;
            case "layout/item_top_up_more_google_0":
                return com.lanlalin.indiegame.R.layout.item_top_up_more_google;
            case "layout/shop_cart_list_view_0":
                return com.lanlalin.indiegame.R.layout.shop_cart_list_view;
        }
        return 0;
    }

    String convertBrIdToString(int id) {
        if (id < 0 || id >= InnerBrLookup.sKeys.length) {
            return null;
        }
        return InnerBrLookup.sKeys[id];
    }

    private static class InnerBrLookup {
        static final String[] sKeys = new String[] {
                "_all", "aboutDialog", "accountSafeViewModel", "bindEmailViewModel", "bindThirdPartViewModel",
                "checkUpdateViewModel", "dressItemViewModel", "dressViewModel", "dressActivityViewModel",
                "forgetPasswordDialog", "attachmentItemViewModel", "mailItemViewModel", "inboxViewModel",
                "loginDialog", "mainActivityViewModel", "mainPresenter", "bannerDialog", "noticeDialog",
                "ratingDialog", "propagandaPresenter", "registerDetailDialog", "setPasswordDialog",
                "setPasswordViewModel", "settingDialog", "shopCartDialog", "shopCartItemViewModel",
                "shopItemViewModel", "shopViewModel", "shopActivityViewModel", "startViewModel",
                "switchAccountDialog", "handler", "itemViewModel", "topUpViewModel", "confirmDialog",
                "dataListViewModel", null, null, null, null, "currency", null, null, "emptyText", null, null, null,
                null, null, null, null, null, null, "hasPurchase", "iconUrl", null, null, null, null, null, null,
                null, null, "name", null, null, null, null, null, null, "price", null, "refreshing", null, null,
                null, null, null, null, null, null, null, "url"
        };
    }
}
