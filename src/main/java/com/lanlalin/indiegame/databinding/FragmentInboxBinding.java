/*
 * Binds the inbox screen to an InboxViewModel: a mail list, an attachment list in a horizontal
 * row, title and content text, and delete, receive and close commands. Five ObservableFields are
 * watched in slots 0 to 4, each setting its own bit through onFieldChange: 0x1 contentText, 0x2
 * deleteVisible, 0x4 attachmentsVisible, 0x8 titleText, 0x10 receiveVisible. setViewModel adds
 * 0x20 and invalidateAll sets 0x40. executeBindings snapshots and clears the bits, re-reads only
 * fields whose masks overlap them, and applies texts, visibilities, commands and list models.
 * Visibility flags map true to VISIBLE and false, null or a missing view-model to GONE.
 */
package com.lanlalin.indiegame.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DynamicUtil;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatImageView;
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
import com.lanlalin.indiegame.view.activity.inbox.InboxDetailListModel;
import com.lanlalin.indiegame.view.activity.inbox.InboxListLayout;
import com.lanlalin.indiegame.view.activity.inbox.InboxMailListModel;
import com.lanlalin.indiegame.view.activity.inbox.InboxViewModel;

import me.tatarka.bindingcollectionadapter.LayoutManagers;

public class FragmentInboxBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Ids give backImage slot 10 and dividerView slot 11; neither is bound, and their tags are not
     * cleared.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final AppCompatImageView backImage;
    public final AppCompatButton deleteReadButton;
    public final AppCompatTextView titleText;
    public final AppCompatTextView contentText;
    public final AppCompatButton actionButton;
    /**
     * closeLayout runs closeCommand and detailLayout is shown by deleteVisible; itemList holds the
     * attachment list model and itemListBottom the mail list model.
     */
    public final ConstraintLayout closeLayout;
    public final ConstraintLayout detailLayout;
    public final DataRecyclerView itemList;
    public final DataRecyclerView itemListBottom;
    // views
    private final ConstraintLayout rootLayout;
    /**
     * contentLayout's visibility follows attachmentsVisible.
     */
    private final ConstraintLayout contentLayout;
    public final View dividerView;
    // variables
    private InboxViewModel mViewModel;
    // bit flags of the bindings that still have to be evaluated
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.appCompatButton8, 10);
        sViewsWithIds.put(R.id.view1, 11);
    }

    public FragmentInboxBinding(DataBindingComponent bindingComponent, View root) {
        // 5 observer slots, matching the five ObservableFields registered in executeBindings.
        super(bindingComponent, root, 5);
        // 12 view slots: 0 to 9 from binding tags, 10 and 11 from sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
        this.backImage = (AppCompatImageView) bindings[10];
        this.deleteReadButton = (AppCompatButton) bindings[2];
        this.deleteReadButton.setTag(null);
        this.titleText = (AppCompatTextView) bindings[5];
        this.titleText.setTag(null);
        this.contentText = (AppCompatTextView) bindings[6];
        this.contentText.setTag(null);
        this.actionButton = (AppCompatButton) bindings[8];
        this.actionButton.setTag(null);
        this.closeLayout = (ConstraintLayout) bindings[1];
        this.closeLayout.setTag(null);
        this.detailLayout = (ConstraintLayout) bindings[4];
        this.detailLayout.setTag(null);
        this.itemList = (DataRecyclerView) bindings[9];
        this.itemList.setTag(null);
        this.itemListBottom = (DataRecyclerView) bindings[3];
        this.itemListBottom.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.contentLayout = (ConstraintLayout) bindings[7];
        this.contentLayout.setTag(null);
        this.dividerView = (View) bindings[11];
        setRootTag(root);
        invalidateAll();
    }

    public static FragmentInboxBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/fragment_inbox_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentInboxBinding(bindingComponent, view);
    }
    /**
     * Each handler here accepts only fieldId 0, the whole-value change ObservableField sends from
     * set, and records one bit; other ids return false, so no rebind is scheduled.
     */
    private boolean onChangeViewModelContentText(ObservableField<String> ViewModelContentText, int fieldId) {
        switch (fieldId) {
            case 0 :
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
        }
        return false;
    }
    private boolean onChangeViewModelDeleteVisible(ObservableField<Boolean> ViewModelDeleteVisible, int fieldId) {
        switch (fieldId) {
            case 0 :
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
        }
        return false;
    }
    private boolean onChangeViewModelAttachmentsVisible(ObservableField<Boolean> ViewModelAttachmentsVisible, int fieldId) {
        switch (fieldId) {
            case 0 :
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
        }
        return false;
    }
    private boolean onChangeViewModelTitleText(ObservableField<String> ViewModelTitleText, int fieldId) {
        switch (fieldId) {
            case 0 :
                synchronized(this) {
                        mDirtyFlags |= 0x8L;
                }
                return true;
        }
        return false;
    }
    private boolean onChangeViewModelReceiveVisible(ObservableField<Boolean> ViewModelReceiveVisible, int fieldId) {
        switch (fieldId) {
            case 0 :
                synchronized(this) {
                        mDirtyFlags |= 0x10L;
                }
                return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers match the updateRegistration calls: 0 contentText, 1 deleteVisible, 2
        // attachmentsVisible, 3 titleText, 4 receiveVisible.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelContentText((ObservableField<String>) object, fieldId);
            case 1 :
                return onChangeViewModelDeleteVisible((ObservableField<Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelAttachmentsVisible((ObservableField<Boolean>) object, fieldId);
            case 3 :
                return onChangeViewModelTitleText((ObservableField<String>) object, fieldId);
            case 4 :
                return onChangeViewModelReceiveVisible((ObservableField<Boolean>) object, fieldId);
        }
        return false;
    }

    /**
     * 0x20 is in every mask that needs the view-model (0x60, 0x61, 0x62, 0x64, 0x68, 0x70), so
     * replacing it refreshes every binding and moves all five registrations to the new fields.
     */
    public void setViewModel(InboxViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
                mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.inboxViewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taken and cleared under the lock; bits set by changes during this pass stay for the
            // next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // contentText starts null and is assigned only when there is a view-model, so the
        // registration below then leaves slot 0 without a field.
        ObservableField<String> viewModelContentText = null;
        ReplyCommand viewModelReceiveCommand = null;
        InboxListLayout viewModelListLayout = null;
        InboxMailListModel viewModelMailListModel = null;
        String viewModelContentTextGet = null;
        InboxDetailListModel viewModelAttachmentListModel = null;
        ReplyCommand viewModelDeleteCommand = null;
        InboxViewModel viewModel = mViewModel;
        ReplyCommand viewModelCloseCommand = null;
        String viewModelTitleTextGet;
        int viewModelAttachmentsVisibleViewVISIBLEViewGONE;
        int viewModelDeleteVisibleViewVISIBLEViewGONE;
        int viewModelReceiveVisibleViewVISIBLEViewGONE;

        // 0x7f is the union of all seven bits, so this block is skipped only when nothing is
        // pending.
        if ((dirtyFlags & 0x7fL) != 0) {
            // 0x61 means a contentText change, a new view-model or full invalidation.
            if ((dirtyFlags & 0x61L) != 0) {
                if (viewModel != null) {
                    // read mViewModel.contentText
                    viewModelContentText = viewModel.contentText;
                }
                updateRegistration(0, viewModelContentText);
                if (viewModelContentText != null) {
                    // read mViewModel.contentText.get()
                    viewModelContentTextGet = viewModelContentText.get();
                }
            }
            // Commands, the list layout and both list models are plain fields read only on 0x20 or
            // 0x40; swapping one inside the same view-model is not seen until setViewModel or
            // invalidateAll.
            if ((dirtyFlags & 0x60L) != 0 && viewModel != null) {
                // read mViewModel.receiveCommand
                viewModelReceiveCommand = viewModel.receiveCommand;
                // read mViewModel.listLayout
                viewModelListLayout = viewModel.listLayout;
                // read mViewModel.mailListModel
                viewModelMailListModel = viewModel.mailListModel;
                // read mViewModel.attachmentListModel
                viewModelAttachmentListModel = viewModel.attachmentListModel;
                // read mViewModel.deleteCommand
                viewModelDeleteCommand = viewModel.deleteCommand;
                // read mViewModel.closeCommand
                viewModelCloseCommand = viewModel.closeCommand;
            }
            if ((dirtyFlags & 0x62L) != 0) {
                ObservableField<Boolean> viewModelDeleteVisible;
                if (viewModel != null) {
                    // read mViewModel.deleteVisible
                    viewModelDeleteVisible = viewModel.deleteVisible;
                } else {
                    viewModelDeleteVisible = null;
                }
                // Registering a null field releases slot 1 from any earlier view-model's field.
                updateRegistration(1, viewModelDeleteVisible);
                // read mViewModel.deleteVisible.get()
                boolean viewModelDeleteVisibleGet = DynamicUtil.safeUnbox(viewModelDeleteVisible != null ? viewModelDeleteVisible.get() : null);
                if ((dirtyFlags & 0x62L) != 0) {
                    if (viewModelDeleteVisibleGet) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }
                // read mViewModel.deleteVisible.get() ? View.VISIBLE : View.GONE
                viewModelDeleteVisibleViewVISIBLEViewGONE = ((viewModelDeleteVisibleGet) ? (View.VISIBLE) : (View.GONE));
            } else {
                // 0 equals View.VISIBLE, but this default is never applied: detailLayout's
                // visibility is set only under 0x62, the same test that computes the real value.
                viewModelDeleteVisibleViewVISIBLEViewGONE = 0;
            }
            if ((dirtyFlags & 0x64L) != 0) {
                ObservableField<Boolean> viewModelAttachmentsVisible;
                if (viewModel != null) {
                    // read mViewModel.attachmentsVisible
                    viewModelAttachmentsVisible = viewModel.attachmentsVisible;
                } else {
                    viewModelAttachmentsVisible = null;
                }
                updateRegistration(2, viewModelAttachmentsVisible);
                // read mViewModel.attachmentsVisible.get()
                boolean viewModelAttachmentsVisibleGet = DynamicUtil.safeUnbox(viewModelAttachmentsVisible != null ? viewModelAttachmentsVisible.get() : null);
                if ((dirtyFlags & 0x64L) != 0) {
                    if (viewModelAttachmentsVisibleGet) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }
                // read mViewModel.attachmentsVisible.get() ? View.VISIBLE : View.GONE
                viewModelAttachmentsVisibleViewVISIBLEViewGONE = ((viewModelAttachmentsVisibleGet) ? (View.VISIBLE) : (View.GONE));
            } else {
                viewModelAttachmentsVisibleViewVISIBLEViewGONE = 0;
            }
            // titleText sits in slot 3; a missing field or null value sets the title text to null.
            if ((dirtyFlags & 0x68L) != 0) {
                ObservableField<String> viewModelTitleText;
                if (viewModel != null) {
                    // read mViewModel.titleText
                    viewModelTitleText = viewModel.titleText;
                } else {
                    viewModelTitleText = null;
                }
                updateRegistration(3, viewModelTitleText);
                if (viewModelTitleText != null) {
                    // read mViewModel.titleText.get()
                    viewModelTitleTextGet = viewModelTitleText.get();
                } else {
                    viewModelTitleTextGet = null;
                }
            } else {
                viewModelTitleTextGet = null;
            }
            // receiveVisible drives actionButton, the same button that runs receiveCommand.
            if ((dirtyFlags & 0x70L) != 0) {
                ObservableField<Boolean> viewModelReceiveVisible;
                if (viewModel != null) {
                    // read mViewModel.receiveVisible
                    viewModelReceiveVisible = viewModel.receiveVisible;
                } else {
                    viewModelReceiveVisible = null;
                }
                updateRegistration(4, viewModelReceiveVisible);
                // read mViewModel.receiveVisible.get()
                boolean viewModelReceiveVisibleGet = DynamicUtil.safeUnbox(viewModelReceiveVisible != null ? viewModelReceiveVisible.get() : null);
                // read mViewModel.receiveVisible.get() ? View.VISIBLE : View.GONE
                viewModelReceiveVisibleViewVISIBLEViewGONE = ((viewModelReceiveVisibleGet) ? (View.VISIBLE) : (View.GONE));
                if ((dirtyFlags & 0x70L) != 0) {
                    if (viewModelReceiveVisibleGet) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }
            } else {
                viewModelReceiveVisibleViewVISIBLEViewGONE = 0;
            }
        } else {
            viewModelTitleTextGet = null;
            viewModelDeleteVisibleViewVISIBLEViewGONE = 0;
            viewModelAttachmentsVisibleViewVISIBLEViewGONE = 0;
            viewModelReceiveVisibleViewVISIBLEViewGONE = 0;
        }
        // Runs only on 0x20 or 0x40. itemList gets the view-model's listLayout and a non-reversed
        // linear manager with orientation 0, RecyclerView's horizontal; itemListBottom gets null
        // for both.
        if ((dirtyFlags & 0x60L) != 0) {
                ViewBindingAdapters.clickCommand(this.deleteReadButton, viewModelDeleteCommand);
                ViewBindingAdapters.clickCommand(this.actionButton, viewModelReceiveCommand);
                ViewBindingAdapters.clickCommand(this.closeLayout, viewModelCloseCommand);
                DataRecyclerViewBindingAdapters.setDataRecyclerView(this.itemList, viewModelListLayout, viewModelAttachmentListModel, LayoutManagers.linear(0, false));
                DataRecyclerViewBindingAdapters.setDataRecyclerView(this.itemListBottom, (IListLayout) null, viewModelMailListModel, (LayoutManagers.LayoutManagerFactory) null);
        }
        // Example: a new titleText value sets only 0x8, so this test matches and the title is set
        // while the content, visibility and command blocks are skipped.
        if ((dirtyFlags & 0x68L) != 0) {
                TextViewBindingAdapter.setText(this.titleText, viewModelTitleTextGet);
        }
        if ((dirtyFlags & 0x61L) != 0) {
                TextViewBindingAdapter.setText(this.contentText, viewModelContentTextGet);
        }
        // actionButton stays GONE unless receiveVisible holds true.
        if ((dirtyFlags & 0x70L) != 0) {
                this.actionButton.setVisibility(viewModelReceiveVisibleViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x62L) != 0) {
                // deleteVisible controls detailLayout's visibility, not deleteReadButton's, though
                // deleteReadButton runs deleteCommand.
                this.detailLayout.setVisibility(viewModelDeleteVisibleViewVISIBLEViewGONE);
        }
        // Example: attachmentsVisible set to false gives flag 0x4; among these tests only 0x64
        // matches, so contentLayout becomes GONE while the attachment list model is not re-read.
        if ((dirtyFlags & 0x64L) != 0) {
                this.contentLayout.setVisibility(viewModelAttachmentsVisibleViewVISIBLEViewGONE);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit awaits executeBindings.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Plain assignment is enough: 0x40 is in every mask tested, so it forces a full
            // re-read.
            mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            // Variable id 12 routes to setViewModel; other ids return false and change nothing.
            case 12 :
                setViewModel((InboxViewModel) variable);
                return true;
        }
        return false;
    }
}
