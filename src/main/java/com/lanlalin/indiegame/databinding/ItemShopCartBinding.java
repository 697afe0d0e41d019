/*
 * Binds one shopping-cart row to a ShopCartItemViewModel, showing the item's image, name and
 * price, with a currency icon drawn to the left of the price text. The ShopDecorationInfo returned
 * by the view model is the only observed object (slot 0). Its BR._all notification refreshes all
 * four values, while currency, icon URL, name and price notifications each set one bit that
 * rewrites only the view they feed. setViewModel and invalidateAll also set bits, and
 * executeBindings takes and clears them before reading and writing only what they cover.
 */
package com.lanlalin.indiegame.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.util.SparseIntArray;
import android.view.View;

import com.lanlalin.indiegame.BR;
import com.lanlalin.indiegame.R;
import com.lanlalin.indiegame.utils.CurrencyFormatter;
import com.lanlalin.indiegame.view.dialog.shopcart.ShopCartItemViewModel;

public class ItemShopCartBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;

    private static final SparseIntArray viewsWithIds;

    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.appCompatImageView24,4);
    }

    // one bit per binding expression that still has to be evaluated
    private long dirtyFlags = -1L;


    public final AppCompatImageView icon;
    private final ConstraintLayout root;
    private final AppCompatImageView image;
    private final AppCompatTextView name;
    private final AppCompatTextView price;

    public ItemShopCartBinding(DataBindingComponent bindingComponent, View root) {
        // One listener slot for the item and five mapped views. icon comes from the id table and
        // keeps its tag, and no expression here writes it; the other four are found through
        // binding tags, which are then cleared.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 5, includes, viewsWithIds);
        this.icon = (AppCompatImageView) bindings[4];
        this.root = (ConstraintLayout) bindings[0];
        this.root.setTag(null);
        this.image = (AppCompatImageView) bindings[1];
        this.image.setTag(null);
        this.name = (AppCompatTextView) bindings[2];
        this.name.setTag(null);
        this.price = (AppCompatTextView) bindings[3];
        this.price.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public static ItemShopCartBinding bind(View view, DataBindingComponent bindingComponent) {
        // Any other tag, including none, throws a RuntimeException instead of binding the wrong
        // layout.
        if (!"layout/item_shop_cart_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemShopCartBinding(bindingComponent, view);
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
            // 0x40 is part of every mask below, so all four values are recomputed and written.
            dirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            case BR.shopCartItemViewModel:
                setViewModel((com.lanlalin.indiegame.view.dialog.shopcart.ShopCartItemViewModel) variable);
                break;

            default:
                variableSet = false;
        }
        return variableSet;
    }

    /**
     * Bit 0x2 appears in every mask, so a new view model, null included, rewrites every bound
     * view.
     */
    public void setViewModel(com.lanlalin.indiegame.view.dialog.shopcart.ShopCartItemViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.shopCartItemViewModel);
        super.requestRebind();
    }

    private ShopCartItemViewModel viewModel;

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Taking and zeroing the flags under the lock keeps a notification that arrives during
            // the pass for the next one.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String valueOfShopDecorationInfoPrice = null;
        android.graphics.drawable.Drawable iconDrawableShopDecorationInfoCurrency = null;
        com.lanlalin.indiegame.view.dialog.shopcart.ShopCartItemViewModel viewModel = this.viewModel;
        com.lanlalin.indiegame.entity.ShopDecorationInfo shopDecorationInfo = null;
        long shopDecorationInfoPrice = 0;
        int shopDecorationInfoCurrency = 0;
        java.lang.String shopDecorationInfoIconUrl = null;
        java.lang.String shopDecorationInfoName = null;



        // Bit layout: 0x1 whole item, 0x2 view model, 0x4 icon URL, 0x8 name, 0x10 currency, 0x20
        // price, 0x40 full refresh. Since 0x7f covers them all, the item is re-read and
        // re-registered whenever anything is dirty.
        if ((dirtyFlags & 0x7fL) != 0) {

                if (viewModel != null) {
                    // read viewModel.getShopDecorationInfo()
                    shopDecorationInfo = viewModel.getShopDecorationInfo();
                }
            // Slot 0 now follows the current item, or nothing when it is null, so its
            // notifications reach onChangeItemInfo.
            updateRegistration(0, shopDecorationInfo);


            if((dirtyFlags & 0x47L) != 0 && shopDecorationInfo != null) {
                    // read shopDecorationInfo.iconUrl
                    shopDecorationInfoIconUrl = shopDecorationInfo.getIconUrl();
            }
            if((dirtyFlags & 0x63L) != 0) {

                    if (shopDecorationInfo != null) {
                        // read shopDecorationInfo.price
                        shopDecorationInfoPrice = shopDecorationInfo.getPrice();
                    }
                    // The long price becomes plain decimal text with no currency formatting: 250
                    // gives "250", and a null item gives "0" rather than an empty text.
                    valueOfShopDecorationInfoPrice = String.valueOf(shopDecorationInfoPrice);
            }
            if((dirtyFlags & 0x53L) != 0) {

                    if (shopDecorationInfo != null) {
                        // read shopDecorationInfo.currency
                        shopDecorationInfoCurrency = shopDecorationInfo.getCurrency();
                    }
                    // A null item leaves the currency at 0, which is what getIconDrawable then
                    // receives.
                    iconDrawableShopDecorationInfoCurrency = CurrencyFormatter.getIconDrawable(shopDecorationInfoCurrency);
            }
            if((dirtyFlags & 0x4bL) != 0 && shopDecorationInfo != null) {
                    // read shopDecorationInfo.name
                    shopDecorationInfoName = shopDecorationInfo.getName();
            }
        }

        // Each view is written only when its mask matches. For example, a price notification
        // (0x20) passes only the 0x63 test, so the price text changes but its drawable does not.
        if ((dirtyFlags & 0x63L) != 0) {
            TextViewBindingAdapter.setText(this.price, valueOfShopDecorationInfoPrice);
        }
        if ((dirtyFlags & 0x47L) != 0) {
            com.lanlalin.common.binding.adapter.ImageViewBindingAdapters.loadImage(this.image, shopDecorationInfoIconUrl, 0, 0, (com.lanlalin.common.command.ReplyCommand)null);
        }
        if ((dirtyFlags & 0x4bL) != 0) {
            TextViewBindingAdapter.setText(this.name, shopDecorationInfoName);
        }
        if ((dirtyFlags & 0x53L) != 0) {
            // The currency icon is not a separate view but the left compound drawable of the price
            // text, so a currency change (0x10) updates only that drawable.
            TextViewBindingAdapter.setDrawableLeft(this.price, iconDrawableShopDecorationInfoCurrency);
        }
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeItemInfo((com.lanlalin.indiegame.entity.ShopDecorationInfo) object, fieldId);
        }
        return false;
    }
    /**
     * Property ids other than the four listed, plus BR._all, return false and cause no rebind.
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
            case BR.iconUrl: {
                synchronized(this) {
                        dirtyFlags |= 0x4L;
                }
                return true;
            }
            case BR.name: {
                synchronized(this) {
                        dirtyFlags |= 0x8L;
                }
                return true;
            }
            case BR.price: {
                synchronized(this) {
                        dirtyFlags |= 0x20L;
                }
                return true;
            }
        }
        return false;
    }

}
