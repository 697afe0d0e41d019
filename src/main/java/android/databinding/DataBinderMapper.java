/*
 * Maps the app's data-bound layouts to their binding classes in both directions, and turns binding
 * ids back into names. A caller that holds only a root view reads its tag and passes it to
 * getLayoutId to get a layout id. It then passes that id, with the view, to getDataBinder, which
 * calls the matching binding class's static bind method. Both lookups cover the same forty layouts
 * and answer input they do not know with 0 or null rather than throwing. Name lookup indexes a
 * fixed table kept in a nested holder class, and the mapper itself holds no state.
 */
package android.databinding;

/**
 * What the data binding compiler generates for the app: the binding class of each layout, found by
 * layout id or by the root view's tag "layout/<name>_0"; and the names of the BR ids.
 * DataBindingUtil makes one and calls it; ViewDataBinding reads TARGET_MIN_SDK.
 */
class DataBinderMapper {
    /**
     * A compile-time constant, so any reader in another class gets the value 15 copied in when it
     * is compiled; changing it means rebuilding those readers as well.
     */
    static final int TARGET_MIN_SDK = 15;

    /**
     * There are no fields, so every instance answers the same way and a new one can be made
     * freely.
     */
    public DataBinderMapper() {
    }

    /**
     * Expects a layout id that has already been resolved, for example by getLayoutId. The view and
     * the component are passed unchanged to that layout's bind method, and whatever it returns is
     * returned here.
     */
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, android.view.View view, int layoutId) {
        // Every case returns, so none falls through. For example, R.layout.dialog_login yields
        // DialogLoginBinding.bind(view, bindingComponent).
        switch (layoutId) {
            case com.lanlalin.indiegame.R.layout.activity_dress:
                return com.lanlalin.indiegame.databinding.ActivityDressBinding.bind(view, bindingComponent);
            case com.lanlalin.indiegame.R.layout.activity_main:
                return com.lanlalin.indiegame.databinding.ActivityMainBinding.bind(view, bindingComponent);
            // Binding class names do not always follow the layout name. activity_shop binds with
            // ShopActivityBinding and activity_template_land binds with
            // TemplateLandActivityBinding, so a new case must use the class the binding actually
            // declares rather than one built from the layout name.
            case com.lanlalin.indiegame.R.layout.activity_shop:
                return com.lanlalin.indiegame.databinding.ShopActivityBinding.bind(view, bindingComponent);
            // This layout's binding class lives in com.lanlalin.game.databinding, while every
            // other case uses com.lanlalin.indiegame.databinding.
            case com.lanlalin.indiegame.R.layout.activity_start_mc:
                return com.lanlalin.game.databinding.ActivityStartMcBinding.bind(view, bindingComponent);
            case com.lanlalin.indiegame.R.layout.activity_template_land:
                return com.lanlalin.indiegame.databinding.TemplateLandActivityBinding.bind(view, bindingComponent);
            case com.lanlalin.indiegame.R.layout.dialog_about:
                return com.lanlalin.indiegame.databinding.DialogAboutBinding.bind(view, bindingComponent);
            case com.lanlalin.indiegame.R.layout.dialog_account_safe:
                return com.lanlalin.indiegame.databinding.DialogAccountSafeBinding.bind(view, bindingComponent);
            case com.lanlalin.indiegame.R.layout.dialog_forget_password:
                return com.lanlalin.indiegame.databinding.DialogForgetPasswordBinding.bind(view, bindingComponent);
            case com.lanlalin.indiegame.R.layout.dialog_login:
                return com.lanlalin.indiegame.databinding.DialogLoginBinding.bind(view, bindingComponent);
            case com.lanlalin.indiegame.R.layout.dialog_more_game:
                return com.lanlalin.indiegame.databinding.DialogMoreGameBinding.bind(view, bindingComponent);
            case com.lanlalin.indiegame.R.layout.dialog_one_button:
                return com.lanlalin.indiegame.databinding.DialogOneButtonBinding.bind(view, bindingComponent);
            case com.lanlalin.indiegame.R.layout.dialog_praise:
                return com.lanlalin.indiegame.databinding.DialogPraiseBinding.bind(view, bindingComponent);
            case com.lanlalin.indiegame.R.layout.dialog_register:
                return com.lanlalin.indiegame.databinding.DialogRegisterBinding.bind(view, bindingComponent);
            case com.lanlalin.indiegame.R.layout.dialog_register_detail:
                return com.lanlalin.indiegame.databinding.DialogRegisterDetailBinding.bind(view, bindingComponent);
            case com.lanlalin.indiegame.R.layout.dialog_setting:
                return com.lanlalin.indiegame.databinding.DialogSettingBinding.bind(view, bindingComponent);
            case com.lanlalin.indiegame.R.layout.dialog_shop_cart:
                return com.lanlalin.indiegame.databinding.DialogShopCartBinding.bind(view, bindingComponent);
            case com.lanlalin.indiegame.R.layout.dialog_switch_account:
                return com.lanlalin.indiegame.databinding.DialogSwitchAccountBinding.bind(view, bindingComponent);
            case com.lanlalin.indiegame.R.layout.dialog_top_up:
                return com.lanlalin.indiegame.databinding.DialogTopUpBinding.bind(view, bindingComponent);
            case com.lanlalin.indiegame.R.layout.dialog_two_button:
                return com.lanlalin.indiegame.databinding.DialogTwoButtonBinding.bind(view, bindingComponent);
            case com.lanlalin.indiegame.R.layout.fragment_bind_email:
                return com.lanlalin.indiegame.databinding.FragmentBindEmailBinding.bind(view, bindingComponent);
            case com.lanlalin.indiegame.R.layout.fragment_bind_third_part:
                return com.lanlalin.indiegame.databinding.FragmentBindThirdPartBinding.bind(view, bindingComponent);
            case com.lanlalin.indiegame.R.layout.fragment_dress:
                return com.lanlalin.indiegame.databinding.FragmentDressBinding.bind(view, bindingComponent);
            case com.lanlalin.indiegame.R.layout.fragment_inbox:
                return com.lanlalin.indiegame.databinding.FragmentInboxBinding.bind(view, bindingComponent);
            case com.lanlalin.indiegame.R.layout.fragment_main:
                return com.lanlalin.indiegame.databinding.FragmentMainBinding.bind(view, bindingComponent);
            case com.lanlalin.indiegame.R.layout.fragment_propaganda:
                return com.lanlalin.indiegame.databinding.FragmentPropagandaBinding.bind(view, bindingComponent);
            case com.lanlalin.indiegame.R.layout.fragment_refresh_data:
                return com.lanlalin.indiegame.databinding.FragmentRefreshDataBinding.bind(view, bindingComponent);
            case com.lanlalin.indiegame.R.layout.fragment_set_password:
                return com.lanlalin.indiegame.databinding.FragmentSetPasswordBinding.bind(view, bindingComponent);
            case com.lanlalin.indiegame.R.layout.fragment_shop:
                return com.lanlalin.indiegame.databinding.FragmentShopBinding.bind(view, bindingComponent);
            case com.lanlalin.indiegame.R.layout.fragment_start_game:
                return com.lanlalin.indiegame.databinding.FragmentStartGameBinding.bind(view, bindingComponent);
            case com.lanlalin.indiegame.R.layout.fragment_top_up:
                return com.lanlalin.indiegame.databinding.FragmentTopUpBinding.bind(view, bindingComponent);
            case com.lanlalin.indiegame.R.layout.inbox_list_view:
                return com.lanlalin.indiegame.databinding.InboxListViewBinding.bind(view, bindingComponent);
            case com.lanlalin.indiegame.R.layout.item_dress:
                return com.lanlalin.indiegame.databinding.ItemDressBinding.bind(view, bindingComponent);
            case com.lanlalin.indiegame.R.layout.item_inbox_hrzitem_view:
                return com.lanlalin.indiegame.databinding.ItemInboxHrzitemViewBinding.bind(view, bindingComponent);
            // Another case where the name differs: item_inbox_vertical_view binds with
            // InboxVerticalViewBinding, not a class named after the item_ prefix.
            case com.lanlalin.indiegame.R.layout.item_inbox_vertical_view:
                return com.lanlalin.indiegame.databinding.InboxVerticalViewBinding.bind(view, bindingComponent);
            case com.lanlalin.indiegame.R.layout.item_shop:
                return com.lanlalin.indiegame.databinding.ItemShopBinding.bind(view, bindingComponent);
            case com.lanlalin.indiegame.R.layout.item_shop_cart:
                return com.lanlalin.indiegame.databinding.ItemShopCartBinding.bind(view, bindingComponent);
            case com.lanlalin.indiegame.R.layout.item_top_up:
                return com.lanlalin.indiegame.databinding.ItemTopUpBinding.bind(view, bindingComponent);
            case com.lanlalin.indiegame.R.layout.item_top_up_more:
                return com.lanlalin.indiegame.databinding.ItemTopUpMoreBinding.bind(view, bindingComponent);
            case com.lanlalin.indiegame.R.layout.item_top_up_more_google:
                return com.lanlalin.indiegame.databinding.ItemTopUpMoreGoogleBinding.bind(view, bindingComponent);
            // Each case here has a matching tag case in getLayoutId. A layout added to only one
            // switch cannot be bound through its tag, because getLayoutId then returns 0 and this
            // method returns null for 0.
            case com.lanlalin.indiegame.R.layout.shop_cart_list_view:
                return com.lanlalin.indiegame.databinding.ShopCartListViewBinding.bind(view, bindingComponent);
        }
        // Reached for 0, for the id of any layout without a case above, and for any other int, so
        // the caller gets null rather than an exception.
        return null;
    }

    /**
     * No layout has a merge root, so none is bound from several views.
     */
    ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, android.view.View[] views, int layoutId) {
        // Returns null for every array and id, whatever their contents.
        return null;
    }

    /**
     * Turns a root view's tag into the layout id that getDataBinder takes; the two calls are meant
     * to be made in that order.
     */
    int getLayoutId(String tag) {
        // This check must come before the switch, because a switch on a null String throws
        // NullPointerException.
        if (tag == null) {
            return 0;
        }
        // Matching is exact and case-sensitive, since a String switch compares with equals after
        // hashCode. "layout/dialog_login_0" gives R.layout.dialog_login, while
        // "layout/dialog_login" or "Layout/dialog_login_0" falls through to 0.
        switch (tag) {
            // The cases list the same layouts in the same order as getDataBinder, which makes a
            // missing pair easy to spot when adding a layout.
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
        // 0 means no match. Android does not give 0 to any resource, so 0 cannot be mistaken for a
        // real layout, and getDataBinder turns it into null.
        return 0;
    }

    /**
     * Returns the name stored at index id of the table below, with no search, so each lookup takes
     * constant time.
     */
    String convertBrIdToString(int id) {
        // Guards both ends of the table: a negative id, or one at or past the table's length,
        // returns null instead of throwing ArrayIndexOutOfBoundsException.
        if (id < 0 || id >= InnerBrLookup.sKeys.length) {
            return null;
        }
        // Can still return null, because slots with no name hold null. For example, id 13 gives
        // "loginDialog" but id 36 gives null, so a null result does not show whether the id was
        // out of range or just unnamed.
        return InnerBrLookup.sKeys[id];
    }

    /**
     * A holder class: the JVM builds sKeys when this class is first initialised, which happens on
     * the first convertBrIdToString call, since the range check already reads sKeys.length.
     */
    private static class InnerBrLookup {
        /**
         * An entry's position is its id: index 0 is "_all" and index 1 is "aboutDialog". Inserting
         * or removing an entry shifts the name of every later id, so the table must stay in step
         * with the BR id numbering.
         */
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
