/*
 * Binds the shop-cart dialog's views to a ShopCartDialog view model: two observable Long fields,
 * priceCoin and priceDiamond, drive the tvCount and tvTotal texts, while the cart list, its layout
 * and two button commands are read directly from the view model. Field changes, setViewModel and
 * invalidateAll only set dirty bits; executeBindings copies and clears them under the lock and, by
 * bit mask, re-reads and re-registers just the affected field, so a priceCoin change never touches
 * tvTotal or the list. bind guards construction with a layout tag check.
 */
package com.lanlalin.indiegame.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DynamicUtil;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatTextView;
import android.util.SparseIntArray;
import android.view.View;

import com.lanlalin.common.binding.adapter.DataRecyclerViewBindingAdapters;
import com.lanlalin.common.binding.adapter.ViewBindingAdapters;
import com.lanlalin.common.command.ReplyCommand;
import com.lanlalin.common.widget.rv.datarv.DataRecyclerView;
import com.lanlalin.indiegame.BR;
import com.lanlalin.indiegame.R;
import com.lanlalin.indiegame.view.dialog.shopcart.ShopCartDialog;
import com.lanlalin.indiegame.view.dialog.shopcart.ShopCartLayout;
import com.lanlalin.indiegame.view.dialog.shopcart.ShopCartListModel;

public class DialogShopCartBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Untagged views get slots 6, 7 and 8, read as layoutEmpty, layoutCartList and tvTitle.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.constraintLayout7, 6);
        sViewsWithIds.put(R.id.constraintLayout8, 7);
        sViewsWithIds.put(R.id.appCompatTextView18, 8);
    }

    public final AppCompatTextView tvTitle;
    public final AppCompatTextView tvTotal;
    public final ConstraintLayout layoutEmpty;
    public final ConstraintLayout layoutCartList;
    private final ConstraintLayout layoutRoot;
    private final AppCompatTextView tvCount;
    private final AppCompatButton btnCheckout;
    private final DataRecyclerView rvCartItems;
    private final AppCompatButton btnClear;
    private ShopCartDialog viewModel;

    /**
     * Bit 0x1 is priceCoin, 0x2 priceDiamond, 0x4 the view model, 0x8 full invalidation; the
     * constructor replaces the initial all-ones value with 0x8.
     */
    private long mDirtyFlags = -1L;

    public DialogShopCartBinding(DataBindingComponent bindingComponent, View root) {
        // Two listener slots: 0 for priceCoin and 1 for priceDiamond.
        super(bindingComponent, root, 2);
        // Nine slots: the root at 0, tagged views at 1 to 5, untagged ones at 6 to 8.
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.tvTitle = (AppCompatTextView) bindings[8];
        this.tvTotal = (AppCompatTextView) bindings[1];
        this.tvTotal.setTag(null);
        this.layoutEmpty = (ConstraintLayout) bindings[6];
        this.layoutCartList = (ConstraintLayout) bindings[7];
        this.layoutRoot = (ConstraintLayout) bindings[0];
        this.layoutRoot.setTag(null);
        this.tvCount = (AppCompatTextView) bindings[2];
        this.tvCount.setTag(null);
        this.btnCheckout = (AppCompatButton) bindings[3];
        this.btnCheckout.setTag(null);
        this.rvCartItems = (DataRecyclerView) bindings[4];
        this.rvCartItems.setTag(null);
        this.btnClear = (AppCompatButton) bindings[5];
        this.btnClear.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    /**
     * Only BR.shopCartDialog is accepted; other ids return false.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            case BR.shopCartDialog:
                setViewModel((ShopCartDialog) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    /**
     * Bit 0x4 lies in the 0xd, 0xc and 0xe masks, so a new view model re-reads both prices and
     * rebinds the list and buttons.
     */
    public void setViewModel(ShopCartDialog viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.shopCartDialog);
        super.requestRebind();
    }

    /**
     * 0x8 lies in every mask, forcing all values to be recomputed.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    /**
     * Slot 0 goes to the count handler and slot 1 to the total handler; any other slot returns
     * false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean flag;
        switch (localFieldId) {
            case 0:
                flag = onCountChanged((ObservableField) object, fieldId);
                break;
            case 1:
                flag = onTotalChanged((ObservableField) object, fieldId);
                break;
        default:
            flag = false;
        }
        return flag;
    }
    /**
     * A new value, reported as field id 0, sets bit 0x1 for the tvCount text.
     */
    private boolean onCountChanged(ObservableField<Long> count, int fieldId) {
        switch (fieldId) {
            case 0 :
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
        }
        return false;
    }
    /**
     * A new value, reported as field id 0, sets bit 0x2 for the tvTotal text.
     */
    private boolean onTotalChanged(ObservableField<Long> total, int fieldId) {
        switch (fieldId) {
            case 0 :
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
        }
        return false;
    }

    /**
     * Bits are copied and zeroed under the lock, so changes arriving mid-pass are kept for the
     * next one.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ObservableField<Long> count = null;
        String countGetValueOf = null;
        Long countGet = null;
        ShopCartDialog viewModel = this.viewModel;
        String totalValueOfString = null;
        ObservableField<Long> total = null;
        ReplyCommand finishCommand = null;
        ShopCartLayout managerLayout = null;
        Long totalGet = null;
        ReplyCommand closeCommand = null;
        ShopCartListModel items = null;

        // 0xf is any bit; the inner masks then pick which values to recompute.
        if ((dirtyFlags & 0xfL) != 0) {
                // 0xd means count, view model or full invalidation; a pass carrying only 0x2 from
                // a priceDiamond change gives 0x2 & 0xd = 0 and skips this.
                if ((dirtyFlags & 0xdL) != 0) {
                        count = viewModel != null ? viewModel.priceCoin : null;
                        // Moves slot 0 onto the current view model's priceCoin; with a null view
                        // model the field is null and the slot is dropped.
                        updateRegistration(0, count);

                        countGet = count != null ? count.get() : null;

                        // safeUnbox maps null to 0, so a null field or value shows "0"; a stored
                        // 12 shows "12".
                        countGetValueOf = String.valueOf(DynamicUtil.safeUnbox(countGet));
                }
                // Only a new view model or full invalidation reloads the list and commands; with a
                // null view model all four stay null.
                if ((dirtyFlags & 0xcL) != 0) {
                        if (viewModel != null) {
                            managerLayout = viewModel.listLayout;
                            closeCommand = viewModel.dismissCommand;
                            items = viewModel.cartList;
                            finishCommand = viewModel.submitCommand;
                        }
                }
                if ((dirtyFlags & 0xeL) != 0) {
                        if (viewModel != null) {
                            total = viewModel.priceDiamond;
                        }
                        // Moves slot 1 onto the current priceDiamond so its changes reach
                        // onTotalChanged.
                        updateRegistration(1, total);

                        totalGet = total != null ? total.get() : null;

                        // A null total is shown as "0", the same as the count.
                        totalValueOfString = String.valueOf(DynamicUtil.safeUnbox(totalGet));
                }
        }
        // Views are updated only after all values are read, each under the same mask used to
        // compute it.
        if ((dirtyFlags & 0xeL) != 0) {
            TextViewBindingAdapter.setText(this.tvTotal, totalValueOfString);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            TextViewBindingAdapter.setText(this.tvCount, countGetValueOf);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            ViewBindingAdapters.clickCommand(this.btnCheckout, finishCommand);
            // Hands the view model's list layout and cart items to the DataRecyclerView adapter,
            // with a null layout-manager factory.
            DataRecyclerViewBindingAdapters.setDataRecyclerView(this.rvCartItems, managerLayout, items, (me.tatarka.bindingcollectionadapter.LayoutManagers.LayoutManagerFactory) null);
            ViewBindingAdapters.clickCommand(this.btnClear, closeCommand);
        }
    }
    /**
     * Throws a RuntimeException unless the root carries the dialog_shop_cart layout tag.
     */
    public static DialogShopCartBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/dialog_shop_cart_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DialogShopCartBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): count
        flag 1 (0x2L): total
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
