package com.lanlalin.indiegame.view.activity.shop;

import android.databinding.ObservableArrayList;
import android.databinding.ObservableArrayMap;
import android.databinding.ObservableField;
import android.databinding.ObservableMap;
import android.os.Bundle;

import com.lanlalin.clothes.EchoesGLSurfaceView;
import com.lanlalin.common.base.app.TemplateFragment;
import com.lanlalin.common.base.viewmodel.ViewModel;
import com.lanlalin.common.binding.adapter.RadioGroupBindingAdapters;
import com.lanlalin.common.command.ReplyCommand;
import com.lanlalin.common.messenger.Messenger;
import com.lanlalin.common.widget.rv.msg.RefreshMsg;
import com.lanlalin.indiegame.R;
import com.lanlalin.indiegame.entity.ShopDecorationInfo;
import com.lanlalin.indiegame.model.AccountViewModel;
import com.lanlalin.indiegame.utils.DialogManager;
import com.lanlalin.indiegame.utils.FragmentNavigator;
import com.lanlalin.indiegame.utils.FragmentSwitcher;
import com.lanlalin.indiegame.view.avatar.AvatarView;
import com.lanlalin.indiegame.view.fragment.shop.ShopFragment;
import com.lanlalin.indiegame.view.fragment.topup.TopUpFragment;

import java.util.ArrayList;

/**
 * The shop screen: one ShopFragment per tab, the preview wearing what is tried on, and the cart of
 * the tried-on items not bought yet (one per part) with its diamond and gold totals. Confirm
 * opens the cart dialog; a purchase empties the cart.
 */
public class ShopViewModel extends ViewModel {

    /**
     * Parallel to TAB_TYPES, with the same length and order. The shop has no Mine tab, so index 0
     * is the head list (type 3).
     */
    private static final int[] TAB_IDS = {R.id.rbDress1, R.id.rbDress2, R.id.rbDress3, R.id.rbDress4, R.id.rbDress5};
    /** The category of each tab: head (hair, hat, glasses, head), clothes (body, legs, feet), bags, wings, capes. */
    private static final int[] TAB_TYPES = {3, 1, 2, 5, 6};

    /** The cart. */
    public ObservableArrayList<ShopDecorationInfo> decorationList = new ObservableArrayList<>();
    public ReplyCommand onBackClickCommand = new ReplyCommand(this::close);
    /** The part icons, by the part id each pictures: head, body, legs, feet, hair, hat, glasses. */
    public ReplyCommand onItemIcon1ClickCommand = new ReplyCommand(() -> takeOff(11));
    public ReplyCommand onItemIcon2ClickCommand = new ReplyCommand(() -> takeOff(14));
    public ReplyCommand onItemIcon3ClickCommand = new ReplyCommand(() -> takeOff(12));
    public ReplyCommand onItemIcon4ClickCommand = new ReplyCommand(() -> takeOff(13));
    public ReplyCommand onItemIcon5ClickCommand = new ReplyCommand(() -> takeOff(8));
    public ReplyCommand onItemIcon6ClickCommand = new ReplyCommand(() -> takeOff(9));
    public ReplyCommand onItemIcon7ClickCommand = new ReplyCommand(() -> takeOff(10));
    public ReplyCommand onConfirmClickCommand = new ReplyCommand(this::confirm);
    public ReplyCommand onGoldClickCommand = new ReplyCommand(this::topUp);
    public ReplyCommand<RadioGroupBindingAdapters.CheckedDataWrapper> onCheckedChangeCommand = new ReplyCommand<>(this::showTab);
    public EchoesGLSurfaceView surfaceView;
    public ObservableField<Integer> checkedIndex = new ObservableField<>(0);
    /** The part icons shown: 1 hair, hat and glasses, 2 head, body, legs and feet. */
    public ObservableField<Integer> panelType = new ObservableField<>(1);
    /** Diamonds the cart costs. */
    public ObservableField<Long> price = new ObservableField<>(0L);
    /** Gold the cart costs. */
    public ObservableField<Long> gold = new ObservableField<>(0L);
    public ObservableField<Boolean> isLoading = new ObservableField<>(false);
    public ObservableField<Boolean> isEmpty = new ObservableField<>(true);
    /** Icon urls of the worn and tried-on parts, by part id. */
    public ObservableMap<Long, String> imageMap = new ObservableArrayMap<>();

    private final ShopActivity activity;
    private final AvatarView avatarView = new AvatarView();
    /** Resource ids of the worn and tried-on parts, by part id. */
    private final ObservableMap<Long, String> outfit = new ObservableArrayMap<>();
    private final TemplateFragment[] tabs = new TemplateFragment[TAB_IDS.length];
    private TemplateFragment currentTab;

    public ShopViewModel(ShopActivity activity) {
        this.activity = activity;
        surfaceView = avatarView.getGLView(activity);
        registerMessages();
        // the part icons reach only the rows of lists 1 and 3: those lists load as the screen opens
        for (int i = 1; i < TAB_TYPES.length; i++) {
            if (TAB_TYPES[i] == 1 || TAB_TYPES[i] == 3) {
                showTab(i);
            }
        }
        // Shown last so that tab 0 ends up checked and current. Tab 0 is list type 3, so panelType
        // stays 1, matching its start value.
        showTab(0);
    }

    private void registerMessages() {
        Messenger.getDefault().register(this, "token.decoration.init.finish", this::onPreviewReady);
        Messenger.getDefault().register(this, "token.decoration.loading.finish.type", Integer.class,
                type -> isLoading.set(type == 1));
        Messenger.getDefault().register(this, "token.decoration.detail.change", ShopDecorationInfo.class, this::onTryOn);
        // Sent once a purchase is done; it only empties the cart.
        Messenger.getDefault().register(this, "token.clear.shop.cart", this::onBought);
    }

    /**
     * The preview is up: give it the player's sex and dress it in what the player wears.
     */
    private void onPreviewReady() {
        surfaceView.changeSex(AccountViewModel.getInstance().sex.get());
        // Replaces outfit and imageMap with what the player wears. decorationList is left as it
        // is.
        avatarView.fetchDressItems(outfit, imageMap);
    }

    /**
     * An item put on or taken off: it replaces the cart item of its part, or leaves the cart.
     */
    private void onTryOn(ShopDecorationInfo decoration) {
        // Walks backward so that removing an entry doesn't shift the entries still to be checked.
        // Every cart item of the same part is removed, which keeps at most one per part.
        for (int i = decorationList.size() - 1; i >= 0; i--) {
            if (decorationList.get(i).getTypeId() == decoration.getTypeId()) {
                decorationList.remove(i);
            }
        }
        // Runs after the removal, so taking a part off also drops it from the cart.
        if (decoration.isAdd()) {
            imageMap.put(decoration.getTypeId(), decoration.getIconUrl());
            outfit.put(decoration.getTypeId(), decoration.getResourceId());
            // Items already bought are worn on the preview but never enter the cart.
            if (decoration.getHasPurchase() == 0) {
                decorationList.add(decoration);
            }
        } else {
            imageMap.remove(decoration.getTypeId());
            outfit.remove(decoration.getTypeId());
        }
        updateTotals();
    }

    private void updateTotals() {
        // The totals are rebuilt from the whole cart on every change. Example: 30 diamonds, 50
        // gold and 20 diamonds give price 50 and gold 50.
        long diamonds = 0;
        long golds = 0;
        for (ShopDecorationInfo decoration : decorationList) {
            // Only currency 1 (diamonds) and currency 2 (gold) count. An item in any other
            // currency adds to neither total.
            if (decoration.getCurrency() == 1) {
                diamonds += decoration.getPrice();
            } else if (decoration.getCurrency() == 2) {
                golds += decoration.getPrice();
            }
        }
        price.set(diamonds);
        gold.set(golds);
        isEmpty.set(decorationList.isEmpty());
    }

    /**
     * The cart was bought: it empties, and the lists show the items as owned.
     */
    private void onBought() {
        // Only the cart empties. outfit and imageMap keep the bought items on the preview.
        decorationList.clear();
        updateTotals();
        Messenger.getDefault().send(RefreshMsg.create(), "token.refresh.shop.list");
    }

    private void showTab(RadioGroupBindingAdapters.CheckedDataWrapper checked) {
        for (int i = 0; i < TAB_IDS.length; i++) {
            if (TAB_IDS[i] == checked.getCheckedId()) {
                showTab(i);
            }
        }
    }

    private void showTab(int index) {
        checkedIndex.set(index);
        // List type 3 shows the hair, hat and glasses icons (1). Every other list shows head,
        // body, legs and feet (2).
        panelType.set(TAB_TYPES[index] == 3 ? 1 : 2);
        Bundle args = null;
        if (tabs[index] == null) {
            tabs[index] = new ShopFragment();
            args = new Bundle();
            args.putInt("dress.type", TAB_TYPES[index]);
            // A copy of the resource ids in outfit at the moment the tab is first created. Later
            // changes don't reach this fragment through its arguments.
            args.putStringArrayList("shop.dress.list", new ArrayList<>(outfit.values()));
        }
        // Skips the switch when the tab is already current. Later visits pass null arguments, so
        // the fragment keeps its first ones.
        if (tabs[index] != currentTab) {
            FragmentSwitcher.switchFragment(activity, R.id.flDress, currentTab, tabs[index], args, false);
            currentTab = tabs[index];
        }
    }

    /**
     * Takes off the worn or tried-on part: the list rows wearing it let it go.
     */
    private void takeOff(long type) {
        // A part that is neither worn nor tried on has no resource id, and nothing is sent.
        String resourceId = outfit.get(type);
        if (resourceId != null) {
            Messenger.getDefault().send(resourceId, "token.decoration.total.item.delete");
        }
    }

    private void confirm() {
        // The dialog gets a copy of the cart, so later try-ons don't change the list it shows.
        // Note that gold comes before diamonds.
        DialogManager.getInstance().showDecorationDialog(activity, new ArrayList<>(decorationList), gold.get(), price.get());
    }

    private void topUp() {
        FragmentNavigator.openFragment(activity, TopUpFragment.class, null, activity.getString(R.string.top_up_bcube));
    }

    private void close() {
        activity.finish();
    }

    @Override
    public void onResume() {
        surfaceView.onResume();
    }

    @Override
    public void onPause() {
        surfaceView.onPause();
    }

    @Override
    public void onDestroy() {
        // Unregisters before destroying the preview, so no handler registered here can reach it
        // afterwards.
        Messenger.getDefault().unregister(this);
        surfaceView.onDestroy();
    }
}
