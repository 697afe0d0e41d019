/*
 * Binds the more-games dialog layout to a BannerDialog view model. An image-URL list feeds the
 * Banner, while the selected index and the list size drive a row of indicator views, and three
 * commands cover close, page change and the second button. The list and the index field each own a
 * dirty bit set by their handler, while setViewModel and invalidateAll set the higher bits.
 * executeBindings snapshots and clears the bits, then updates only the views whose masks match.
 * The banner style is applied only on a full rebind.
 */
package com.lanlalin.indiegame.databinding;

import android.databinding.ObservableField;
import android.databinding.ObservableList;
import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatTextView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.lanlalin.common.binding.adapter.LinearLayoutBindingAdapters;
import com.lanlalin.common.binding.adapter.ViewBindingAdapters;
import com.lanlalin.common.command.ReplyCommand;
import com.lanlalin.indiegame.BR;
import com.lanlalin.indiegame.R;
import com.lanlalin.indiegame.binding.BannerBindAdapters;
import com.lanlalin.indiegame.view.dialog.BannerDialog;
import com.youth.banner.Banner;

public class DialogMoreGameBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Holds the id-only title view, which maps to slot 5.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final AppCompatButton btnClose;
    public final AppCompatTextView tvTitle;
    public final Banner bannerGames;
    public final LinearLayout indicatorLayout;
    private final ConstraintLayout rootLayout;
    private final AppCompatButton btnMore;
    private BannerDialog viewModel;
    /**
     * Bits: 1 for the image list, 2 for the selected index, 4 for a new view model and 8 for a
     * full rebind. The -1 start value is replaced by the constructor's invalidateAll.
     */
    private long dirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.appCompatTextView9, 5);
    }

    public DialogMoreGameBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // Two local observable slots: 0 for the image list and 1 for the selected index.
        super(bindingComponent, root, 2);
        // Maps six views; only slot 5 is id-only and keeps its tag.
        Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.btnClose = (AppCompatButton) bindings[3];
        this.btnClose.setTag(null);
        this.tvTitle = (AppCompatTextView) bindings[5];
        this.bannerGames = (Banner) bindings[1];
        this.bannerGames.setTag(null);
        this.indicatorLayout = (LinearLayout) bindings[2];
        this.indicatorLayout.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.btnMore = (AppCompatButton) bindings[4];
        this.btnMore.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public static DialogMoreGameBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // Any other root tag, null included, raises a RuntimeException.
        if ("layout/dialog_more_game_0".equals(view.getTag())) {
            return new DialogMoreGameBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    /**
     * Owns bit 2 for local id 1. It reacts only to BR._all, and returning true makes the base
     * class request a rebind.
     */
    private boolean onIndexChanged(ObservableField<Integer> observableField, int fieldId) {
        boolean handled;
        switch (fieldId) {
            case BR._all:
                synchronized (this) {
                    this.dirtyFlags |= 2;
                }
                handled = true;
                break;
            default:
                handled = false;
                break;
        }
        return handled;
    }

    /**
     * Owns bit 1 for local id 0 and follows the same BR._all rule.
     */
    private boolean onImagesChanged(ObservableList<String> observableList, int fieldId) {
        boolean handled;
        switch (fieldId) {
            case BR._all:
                synchronized (this) {
                    this.dirtyFlags |= 1;
                }
                handled = true;
                break;
            default:
                handled = false;
                break;
        }
        return handled;
    }

    /**
     * Bit 4 makes the next pass reread the commands and both observables from this model. A null
     * model leaves them all null.
     */
    public void setViewModel(BannerDialog viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 4;
        }
        notifyPropertyChanged(BR.bannerDialog);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        int imageSize;
        int currentIndex;
        synchronized (this) {
            // Snapshots and clears under the lock, so bits set during the pass survive for the
            // next one.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        BannerDialog viewModel = this.viewModel;
        ReplyCommand<Integer> selectCommand = null;
        ReplyCommand nextTimeCommand = null;
        ReplyCommand closeCommand = null;
        ObservableList<String> observableList = null;
        ObservableField<Integer> observableField = null;
        // 15 covers every bit, so any pending change rereads the list and the index. Both are
        // re-registered each time, so their listeners follow the objects the current model holds.
        if ((15 & dirtyFlags) != 0) {
            // 12 = 8|4, so commands are taken only for a new model or a full rebind.
            if ((12 & dirtyFlags) != 0 && viewModel != null) {
                selectCommand = viewModel.selectCommand;
                nextTimeCommand = viewModel.nextTimeCommand;
                closeCommand = viewModel.closeCommand;
            }
            if (viewModel != null) {
                observableList = viewModel.imageUrls;
                observableField = viewModel.selectedIndex;
            }
            updateRegistration(0, observableList);
            updateRegistration(1, observableField);
            // A null list counts as 0 images, and a null index unboxes to 0.
            imageSize = observableList != null ? observableList.size() : 0;
            currentIndex = android.databinding.DynamicUtil.safeUnbox(observableField != null ? observableField.get() : null);
        } else {
            currentIndex = 0;
            imageSize = 0;
        }
        // Click and page-change handlers are rebound only under 8|4, never for a list or index
        // change.
        if ((12 & dirtyFlags) != 0) {
            ViewBindingAdapters.clickCommand(this.btnClose, closeCommand);
            BannerBindAdapters.bindOnPageChange(this.bannerGames, selectCommand);
            ViewBindingAdapters.clickCommand(this.btnMore, nextTimeCommand);
        }
        // 13 = 8|4|1, so the images are reloaded when the list changes but not when only the index
        // moves.
        if ((13 & dirtyFlags) != 0) {
            BannerBindAdapters.bindImages(this.bannerGames, observableList);
        }
        // Only bit 8 reaches this, so the style is set once per invalidateAll and not on ordinary
        // changes.
        if ((8 & dirtyFlags) != 0) {
            BannerBindAdapters.bindBannerStyle(this.bannerGames, 0, 0);
        }
        if ((15 & dirtyFlags) != 0) {
            // Example: with 3 URLs and index 1, this passes size 3 and position 1 along with the
            // selected and unselected item layouts. An index change alone (snapshot 2) reaches
            // only this call.
            LinearLayoutBindingAdapters.onIndicator(this.indicatorLayout, R.layout.item_indicator_selector_view, R.layout.item_indicator_unselector_view, imageSize, currentIndex);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        boolean pending;
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                pending = true;
            } else {
                pending = false;
            }
        }
        return pending;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces all bits with 8, which appears in every mask here and forces a full
            // refresh.
            this.dirtyFlags = 8;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
        // Local id 0 is the list and 1 is the index, matching the updateRegistration slots in
        // executeBindings.
        switch (localFieldId) {
            case 0:
                return onImagesChanged((ObservableList) observable, fieldId);
            case 1:
                return onIndexChanged((ObservableField) observable, fieldId);
            default:
                return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only BR.bannerDialog is accepted; other ids return false.
        switch (variableId) {
            case BR.bannerDialog:
                setViewModel((BannerDialog) variable);
                return true;
            default:
                return false;
        }
    }
}
