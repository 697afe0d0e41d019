/*
 * Binds one top-up offer to a TopUpItemViewModel: an icon chosen from the product's resource
 * picture, the price and diamond count as plain text, and the click command on the button view.
 * Nothing is observed (zero listener slots, and onFieldChange always returns false), so views
 * change only when setViewModel or invalidateAll sets a bit. executeBindings then reads the
 * product again and rewrites all four views together, since both bits fall under the single 0x3
 * mask.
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
import com.lanlalin.indiegame.utils.ActivityLauncher;
import com.lanlalin.indiegame.view.fragment.topup.TopUpItemViewModel;

public class ItemTopUpBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;

    private static final SparseIntArray viewsWithIds = null;

    // one bit per binding expression that still has to be evaluated
    private long dirtyFlags = -1L;


    public final AppCompatImageView icon;
    public final AppCompatTextView price;
    private final ConstraintLayout root;
    private final AppCompatTextView diamonds;
    public final View button;

    public ItemTopUpBinding(DataBindingComponent bindingComponent, View root) {
        // No listener slots; five views are found through binding tags, and each tag is cleared
        // after mapping.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 5, includes, viewsWithIds);
        this.icon = (AppCompatImageView) bindings[2];
        this.icon.setTag(null);
        this.price = (AppCompatTextView) bindings[4];
        this.price.setTag(null);
        this.root = (ConstraintLayout) bindings[0];
        this.root.setTag(null);
        this.diamonds = (AppCompatTextView) bindings[3];
        this.diamonds.setTag(null);
        this.button = (View) bindings[1];
        this.button.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public static ItemTopUpBinding bind(View view, DataBindingComponent bindingComponent) {
        // A view with any other tag, or none, makes this throw instead of returning a binding.
        if (!"layout/item_top_up_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemTopUpBinding(bindingComponent, view);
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
            // 0x2 and the view-model bit 0x1 are tested by the same 0x3 mask, so both lead to the
            // same full rewrite.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No field is registered through updateRegistration, so no change inside the product or
        // view model arrives here, and returning false never schedules a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            case BR.itemViewModel:
                setViewModel((com.lanlalin.indiegame.view.fragment.topup.TopUpItemViewModel) variable);
                break;

            default:
                variableSet = false;
        }
        return variableSet;
    }

    /**
     * Changing fields of the same view model object shows nothing until this or invalidateAll is
     * called again.
     */
    public void setViewModel(com.lanlalin.indiegame.view.fragment.topup.TopUpItemViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.itemViewModel);
        super.requestRebind();
    }

    private TopUpItemViewModel viewModel;

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String valueOfProductPrice = null;
        java.lang.String valueOfProductDiamonds = null;
        com.lanlalin.common.command.ReplyCommand clickCommand = null;
        double productPrice = 0.0;
        int productDiamonds = 0;
        int iconResId = 0;
        com.lanlalin.indiegame.view.fragment.topup.TopUpItemViewModel viewModel = this.viewModel;
        com.lanlalin.indiegame.entity.ProductEntity product = null;
        java.lang.String productResourcePic = null;



        if ((dirtyFlags & 0x3L) != 0) {

                if (viewModel != null) {
                    // read viewModel.clickCommand
                    clickCommand = viewModel.clickCommand;
                    // read viewModel.getProduct()
                    product = viewModel.getProduct();
                }


                // With a null view model or product the defaults stay: price 0.0 becomes "0.0",
                // diamonds 0 becomes "0", and a null resource picture goes to getResourceId.
                // String.valueOf on the double always prints a decimal part, so 4.99 gives "4.99"
                // and 5 gives "5.0", while 1200 diamonds give "1200".
                if (product != null) {
                    // read viewModel.getProduct().getResourcePic()
                    productResourcePic = product.getResourcePic();
                    // read viewModel.getProduct().getPrice()
                    productPrice = product.getPrice();
                    // read viewModel.getProduct().getDiamonds()
                    productDiamonds = product.getDiamonds();
                }


                // read String.valueOf(viewModel.getProduct().getPrice())
                valueOfProductPrice = String.valueOf(productPrice);
                // read String.valueOf(viewModel.getProduct().getDiamonds())
                valueOfProductDiamonds = String.valueOf(productDiamonds);


                // ActivityLauncher.getResourceId turns the resource picture value into the id that
                // loadImage uses for the icon.
                iconResId = ActivityLauncher.getResourceId(productResourcePic);
        }

        if ((dirtyFlags & 0x3L) != 0) {
            // The icon is loaded from that resource id with a null URL, and the click command goes
            // to the button view rather than the root.
            com.lanlalin.common.binding.adapter.ImageViewBindingAdapters.loadImage(this.icon, (java.lang.String)null, iconResId, 0, (com.lanlalin.common.command.ReplyCommand)null);
            TextViewBindingAdapter.setText(this.price, valueOfProductPrice);
            TextViewBindingAdapter.setText(this.diamonds, valueOfProductDiamonds);
            com.lanlalin.common.binding.adapter.ViewBindingAdapters.clickCommand(this.button, clickCommand);
        }
    }

}
