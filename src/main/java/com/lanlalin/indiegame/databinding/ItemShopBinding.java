/*
 * Binds one shop grid cell to a ShopItemViewModel. It shows the item image from its icon URL, the
 * price text, and a currency icon whose drawable follows the currency and whose visibility follows
 * the purchase state. It also binds the cell's selected state and its click command. Two things
 * are observed: the ShopDecorationInfo item in slot 0, whose property notifications set separate
 * bits, and the view model's selected field in slot 1. setViewModel, invalidateAll and those
 * notifications add bits to dirtyFlags and request a rebind; executeBindings then takes and clears
 * the bits, computes only what they cover and writes only the affected views.
 */
package com.lanlalin.indiegame.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DynamicUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.adapters.ViewBindingAdapter;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.util.SparseIntArray;
import android.view.View;

import com.lanlalin.indiegame.BR;
import com.lanlalin.indiegame.utils.CurrencyFormatter;
import com.lanlalin.indiegame.view.fragment.shop.ShopItemViewModel;

public class ItemShopBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;

    private static final SparseIntArray viewsWithIds = null;

    // one bit per binding expression that still has to be evaluated
    private long dirtyFlags = -1L;


    public final AppCompatImageView image;
    public final AppCompatTextView price;
    private final ConstraintLayout root;
    private final ConstraintLayout selectLayout;
    private final AppCompatImageView currencyIcon;

    public ItemShopBinding(DataBindingComponent bindingComponent, View root) {
        // Two listener slots, 0 for the item and 1 for selected. With viewsWithIds null, all five
        // views are found through binding tags, and each tag is cleared once read.
        super(bindingComponent, root, 2);
        final Object[] bindings = mapBindings(bindingComponent, root, 5, includes, viewsWithIds);
        this.image = (AppCompatImageView) bindings[2];
        this.image.setTag(null);
        this.price = (AppCompatTextView) bindings[4];
        this.price.setTag(null);
        this.root = (ConstraintLayout) bindings[0];
        this.root.setTag(null);
        this.selectLayout = (ConstraintLayout) bindings[1];
        this.selectLayout.setTag(null);
        this.currencyIcon = (AppCompatImageView) bindings[3];
        this.currencyIcon.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public static ItemShopBinding bind(View view, DataBindingComponent bindingComponent) {
        // A view not tagged for this layout, including one with no tag, throws before a binding is
        // built.
        if (!"layout/item_shop_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemShopBinding(bindingComponent, view);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x40 is part of every mask in executeBindings, so it forces the whole cell to be
            // rebuilt.
            dirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            case BR.shopItemViewModel:
                setViewModel((com.lanlalin.indiegame.view.fragment.shop.ShopItemViewModel) variable);
                break;

            default:
                variableSet = false;
        }
        return variableSet;
    }

    /**
     * Bit 0x4 also appears in every mask, so a new view model, null included, refreshes every view
     * on the next pass.
     */
    public void setViewModel(com.lanlalin.indiegame.view.fragment.shop.ShopItemViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.shopItemViewModel);
        super.requestRebind();
    }

    private ShopItemViewModel viewModel;

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Copying and zeroing under the lock keeps a notification that arrives mid-pass for the
        // following pass.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String itemInfoStringPrice = null;
        android.databinding.ObservableField<java.lang.Boolean> selected = null;
        boolean selectedGet = false;
        java.lang.String itemInfoIconUrl = null;
        int itemInfoHasPurchaseVISIBLEGONE = 0;
        com.lanlalin.indiegame.entity.ShopDecorationInfo itemInfo = null;
        android.graphics.drawable.Drawable iconDrawableItemInfoCurrency = null;
        com.lanlalin.common.command.ReplyCommand clickCommand = null;
        int itemInfoCurrency = 0;
        com.lanlalin.indiegame.view.fragment.shop.ShopItemViewModel viewModel = this.viewModel;
        java.lang.Boolean selectedGetSelected1 = null;
        int itemInfoHasPurchase = 0;



        // Bit layout: 0x1 whole item, 0x2 selected, 0x4 view model, 0x8 icon URL, 0x10 currency,
        // 0x20 purchase state, 0x40 full refresh. 0x7d is every bit except 0x2, so a change to
        // selected alone skips re-reading the item.
        if ((dirtyFlags & 0x7fL) != 0) {

            if ((dirtyFlags & 0x7dL) != 0) {


                    if (viewModel != null) {
                        // read viewModel.getShopItem()
                        itemInfo = viewModel.getShopItem();
                    }
                // Registers the item object itself in slot 0, so its property notifications reach
                // onChangeItemInfo; a different item replaces the old registration and null
                // removes it.
                updateRegistration(0, itemInfo);


                // The price text uses 0x45, which has no property bit of its own, so only a
                // whole-item change, a new view model or a full refresh re-reads it.
                if((dirtyFlags & 0x45L) != 0 && itemInfo != null) {
                        // read viewModel.getShopItem().getStringPrice()
                        itemInfoStringPrice = itemInfo.getStringPrice();
                }
                if((dirtyFlags & 0x65L) != 0) {

                        if (itemInfo != null) {
                            // read viewModel.getShopItem().getHasPurchase()
                            itemInfoHasPurchase = itemInfo.getHasPurchase();
                        }
                        // Only the value 1 counts as bought: 1 gives GONE, while 0, any other
                        // number, or a null item (read as 0) leaves the currency icon VISIBLE.
                        boolean hasPurchased = itemInfoHasPurchase == 1;
                    if((dirtyFlags & 0x65L) != 0) {
                        if(hasPurchased) {
                                dirtyFlags |= 0x100L;
                        }
                        else {
                                dirtyFlags |= 0x80L;
                        }
                    }
                        // the currency icon is hidden once the item has been bought
                        itemInfoHasPurchaseVISIBLEGONE = ((hasPurchased) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                }
                if((dirtyFlags & 0x55L) != 0) {

                        if (itemInfo != null) {
                            // read viewModel.getShopItem().getCurrency()
                            itemInfoCurrency = itemInfo.getCurrency();
                        }
                        // With a null item the currency stays 0, and that 0 is what
                        // getIconDrawable receives.
                        iconDrawableItemInfoCurrency = CurrencyFormatter.getIconDrawable(itemInfoCurrency);
                }
                if((dirtyFlags & 0x4dL) != 0 && itemInfo != null) {
                        // read viewModel.getShopItem().getIconUrl()
                        itemInfoIconUrl = itemInfo.getIconUrl();
                }
            }

            // The click command is read only when the view model changed or on a full refresh;
            // replacing the field inside the same view model is not observed.
            if ((dirtyFlags & 0x44L) != 0 && viewModel != null) {
                    // read viewModel.clickCommand
                    clickCommand = viewModel.clickCommand;
            }

            if ((dirtyFlags & 0x46L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.selected
                        selected = viewModel.selected;
                    }
                updateRegistration(1, selected);


                    if (selected != null) {
                        // read viewModel.selected.get()
                        selectedGetSelected1 = selected.get();
                    }
                    // A null selected field or a null value unboxes to false, so the cell is bound
                    // as not selected.
                    selectedGet = DynamicUtil.safeUnbox(selectedGetSelected1);
            }
        }

        if ((dirtyFlags & 0x4dL) != 0) {
            // The image is loaded from the item's icon URL; the other arguments are the same on
            // every call.
            com.lanlalin.common.binding.adapter.ImageViewBindingAdapters.loadImage(this.image, itemInfoIconUrl, 0, 0, (com.lanlalin.common.command.ReplyCommand)null);
        }
        if ((dirtyFlags & 0x45L) != 0) {
            TextViewBindingAdapter.setText(this.price, itemInfoStringPrice);
        }
        if ((dirtyFlags & 0x46L) != 0) {
            // Selection state and the click command both go to selectLayout, not to the root.
            com.lanlalin.common.binding.adapter.ViewBindingAdapters.onSelect(this.selectLayout, selectedGet);
        }
        if ((dirtyFlags & 0x44L) != 0) {
            com.lanlalin.common.binding.adapter.ViewBindingAdapters.clickCommand(this.selectLayout, clickCommand);
        }
        // currencyIcon gets its drawable and its visibility under different masks: a currency
        // change (0x10) only swaps the drawable, and a purchase change (0x20) only toggles
        // visibility.
        if ((dirtyFlags & 0x55L) != 0) {
            ViewBindingAdapter.setBackground(this.currencyIcon, iconDrawableItemInfoCurrency);
        }
        if ((dirtyFlags & 0x65L) != 0) {
            this.currencyIcon.setVisibility(itemInfoHasPurchaseVISIBLEGONE);
        }
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots match the updateRegistration calls: 0 is the item, 1 is selected; any other slot
        // returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeItemInfo((com.lanlalin.indiegame.entity.ShopDecorationInfo) object, fieldId);
            case 1 :
                return onChangeIsSelected((android.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    /**
     * Each property id sets its own bit, so only the view it feeds is rewritten: currency the icon
     * drawable, hasPurchase its visibility, iconUrl the image. BR._all sets 0x1, which every
     * item-based mask contains. Any other id returns false and triggers no rebind.
     */
    private boolean onChangeItemInfo(com.lanlalin.indiegame.entity.ShopDecorationInfo ItemInfo, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        dirtyFlags |= 0x1L;
                }
                return true;
            }
            case BR.currency: {
                synchronized(this) {
                        dirtyFlags |= 0x10L;
                }
                return true;
            }
            case BR.hasPurchase: {
                synchronized(this) {
                        dirtyFlags |= 0x20L;
                }
                return true;
            }
            case BR.iconUrl: {
                synchronized(this) {
                        dirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Bit 0x2 feeds only the 0x46 mask, so a selection change rewrites selectLayout's selected
     * state and nothing else.
     */
    private boolean onChangeIsSelected(android.databinding.ObservableField<java.lang.Boolean> IsSelected, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        dirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

}
