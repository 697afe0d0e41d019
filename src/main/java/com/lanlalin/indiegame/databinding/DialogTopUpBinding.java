/*
 * Binds the top-up dialog layout to a `TopUpDialog` handler and to the shared `AccountViewModel`
 * singleton. The handler supplies the product's price and diamond count, the pay-channel list for
 * the recycler view and the buy button's command. One text view is fed from an observable field of
 * the singleton. `setHandler` and the observable callback set bits in `dirtyFlags` and request a
 * rebind. `executeBindings` consumes those bits under the same lock and updates only the views
 * whose inputs changed.
 */
package com.lanlalin.indiegame.databinding;

import android.databinding.DataBindingComponent;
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
import com.lanlalin.common.widget.rv.IListLayout;
import com.lanlalin.common.widget.rv.datarv.DataRecyclerView;
import com.lanlalin.indiegame.BR;
import com.lanlalin.indiegame.R;
import com.lanlalin.indiegame.entity.ProductEntity;
import com.lanlalin.indiegame.model.AccountViewModel;
import com.lanlalin.indiegame.view.dialog.topup.PayChannelListModel;
import com.lanlalin.indiegame.view.dialog.topup.TopUpDialog;

public class DialogTopUpBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Holds the untagged views, which take binding slots 6 to 11, after the tagged views in slots
     * 0 to 5.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    public final AppCompatTextView tvPriceLabel;

    public final AppCompatTextView tvDiamondsLabel;

    private final ConstraintLayout rootLayout;

    public final AppCompatTextView tvBalance;

    public final AppCompatTextView tvDiamonds;

    public final AppCompatTextView tvDiamondsTitle;

    private final DataRecyclerView rvProducts;

    private final AppCompatTextView tvPrice;

    public final ConstraintLayout layoutItemLeft;

    public final ConstraintLayout layoutItemRight;

    public final ConstraintLayout layoutFooter;

    private final AppCompatButton btnBuy;

    private TopUpDialog handler;

    /**
     * Pending update bits: 1 account model, 2 observable text field, 4 handler, 8 full rebind;
     * starts at -1 until `invalidateAll` sets 8.
     */
    private long dirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.constraintLayout7, 6);
        sViewsWithIds.put(R.id.constraintLayout8, 7);
        sViewsWithIds.put(R.id.appCompatTextView21, 8);
        sViewsWithIds.put(R.id.appCompatTextView22, 9);
        sViewsWithIds.put(R.id.appCompatTextView25, 10);
        sViewsWithIds.put(R.id.constraintLayout9, 11);
    }

    public DialogTopUpBinding(DataBindingComponent bindingComponent, View root) {
        // 2 observable slots, matching `localFieldId` 0 and 1.
        super(bindingComponent, root, 2);
        Object[] bindings =
                mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
        // Views at slots 6 to 11 are found by id only and keep their tags; the tagged views below
        // have theirs cleared.
        tvPriceLabel = (AppCompatTextView) bindings[8];
        tvDiamondsLabel = (AppCompatTextView) bindings[9];
        tvBalance = (AppCompatTextView) bindings[1];
        this.tvBalance.setTag(null);
        tvDiamonds = (AppCompatTextView) bindings[2];
        this.tvDiamonds.setTag(null);
        tvDiamondsTitle = (AppCompatTextView) bindings[10];
        layoutItemLeft = (ConstraintLayout) bindings[6];
        layoutItemRight = (ConstraintLayout) bindings[7];
        layoutFooter = (ConstraintLayout) bindings[11];
        rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        tvPrice = (AppCompatTextView) bindings[3];
        this.tvPrice.setTag(null);
        rvProducts = (DataRecyclerView) bindings[4];
        this.rvProducts.setTag(null);
        btnBuy = (AppCompatButton) bindings[5];
        this.btnBuy.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public static DialogTopUpBinding bind(View view,
                                          DataBindingComponent bindingComponent) {
        // Any view without this layout's binding tag, including one with a null tag, throws rather
        // than being bound.
        if (!"layout/dialog_top_up_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DialogTopUpBinding(bindingComponent, view);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 8 is in both masks used by `executeBindings` (12 and 10), so setting it alone
            // refreshes every bound view.
            dirtyFlags = 8;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning true schedules a rebind; slot 1 is the only one registered in
        // `executeBindings`, and unknown ids return false.
        switch (localFieldId) {
            case 0:
                return onChangeAccountModel((AccountViewModel) object, fieldId);
            case 1:
                return onChangeBalanceField((ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeAccountModel(AccountViewModel AccountModel, int fieldId) {
        switch (fieldId) {
            // Only `BR._all` marks the binding dirty; other property ids are ignored.
            case BR._all: {
                synchronized (this) {
                    dirtyFlags |= 1;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeBalanceField(ObservableField<java.lang.String> balanceField, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized (this) {
                    dirtyFlags |= 2;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only `BR.handler` is accepted; any other id returns false.
        switch (variableId) {
            case BR.handler:
                setHandler((TopUpDialog) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setHandler(TopUpDialog handler) {
        this.handler = handler;
        synchronized (this) {
            // Bit 4 feeds the handler group (mask 12), which covers the diamond and price texts,
            // the list and the buy button.
            dirtyFlags |= 4;
        }
        notifyPropertyChanged(BR.handler);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Snapshot and clear under the lock, so changes made during this pass set new bits for the
        // next one.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String tvBalanceGet = null;
        ReplyCommand handlerCloseCommand = null;
        java.lang.String handlerProductGetStringPriceTvPrice = null;
        PayChannelListModel handlerPayChannelList = null;
        ProductEntity handlerProduct = null;
        int handlerProductGetDiamondsTvDiamondsLongToStringJInteger = 0;
        TopUpDialog handler = this.handler;
        java.lang.String tvDiamondsGetLongToStringJInteger = null;
        ObservableField<java.lang.String> balanceField = null;
        // 12 = 4 | 8. The product is taken from the handler first, then its price and diamonds are
        // read from it. A null handler or null product therefore leaves the price null and the
        // diamond count 0.
        if ((dirtyFlags & 12) != 0) {


                if (handler != null) {
                    // read handler.payChannelList
                    handlerPayChannelList = handler.payChannelList;
                    // read handler.product
                    handlerProduct = handler.product;
                    // read handler.closeCommand
                    handlerCloseCommand = handler.closeCommand;
                }


                if (handlerProduct != null) {
                    // read handler.product.stringPrice
                    handlerProductGetStringPriceTvPrice = handlerProduct.getStringPrice();
                    // read handler.product.diamonds
                    handlerProductGetDiamondsTvDiamondsLongToStringJInteger = handlerProduct.getDiamonds();
                }


                // The diamond count is always converted to text, so with no product the view shows
                // "0" rather than staying empty.
                tvDiamondsGetLongToStringJInteger = java.lang.String.valueOf(handlerProductGetDiamondsTvDiamondsLongToStringJInteger);
        }
        // 10 = 2 | 8: this runs when the watched field fires or on a full rebind, and slot 1 is
        // re-registered on the singleton's current field each time.
        if ((dirtyFlags & 10) != 0) {


                // read AccountViewModel.getInstance().nickName
                balanceField = AccountViewModel.getInstance().nickName;
            updateRegistration(1, balanceField);


                // A null field yields null text for `tvBalance`.
                tvBalanceGet = (balanceField != null) ? balanceField.get() : null;
        }
        // batch finished
        if ((dirtyFlags & 10) != 0) {
            TextViewBindingAdapter.setText(this.tvBalance, tvBalanceGet);
        }
        if ((dirtyFlags & 12) != 0) {
            TextViewBindingAdapter.setText(this.tvDiamonds, tvDiamondsGetLongToStringJInteger);
            TextViewBindingAdapter.setText(this.tvPrice, handlerProductGetStringPriceTvPrice);
            // The pay-channel list goes to the recycler view adapter with no item layout and no
            // layout-manager factory.
            DataRecyclerViewBindingAdapters.setDataRecyclerView(this.rvProducts, (IListLayout) null, handlerPayChannelList,
                    (me.tatarka.bindingcollectionadapter.LayoutManagers.LayoutManagerFactory) null);
            // A null handler passes a null command to the buy button.
            ViewBindingAdapters.clickCommand(this.btnBuy, handlerCloseCommand);
        }
    }

}
