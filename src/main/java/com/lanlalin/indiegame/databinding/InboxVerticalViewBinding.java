/*
 * Binds one inbox row to a MailItemViewModel. It fills the title and content text, the status
 * icon, the attachment marker's visibility, the row background that marks the selected mail, and
 * the row's click command. A new view model, or a change in one of the three observed fields
 * (selectedId, hasAttachment, status), sets bits in dirtyFlags and asks for a rebind.
 * executeBindings then takes and clears those bits, reads only the values they cover, re-registers
 * the observed fields and writes only the views they affect. onFieldChange is the path back from
 * the observed fields: it maps each listener slot to that field's bit.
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
import android.widget.LinearLayout;

import com.lanlalin.indiegame.BR;
import com.lanlalin.indiegame.R;
import com.lanlalin.indiegame.utils.CurrencyFormatter;
import com.lanlalin.indiegame.view.activity.inbox.MailItemViewModel;

public class InboxVerticalViewBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;

    /**
     * Gives R.id.linearLayout1 index 5 in the array mapBindings fills, so that view is found by
     * its id rather than by a binding tag.
     */
    private static final SparseIntArray viewsWithIds;

    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.linearLayout1,5);
    }

    // one bit per binding expression that still has to be evaluated
    private long dirtyFlags = -1L;


    public final AppCompatImageView icon;
    public final AppCompatTextView title;
    public final AppCompatTextView content;
    public final LinearLayout linearLayout;
    private final ConstraintLayout root;
    private final AppCompatImageView statusImage;

    /**
     * The 3 passed to super is the number of listener slots (0 to 2) used by updateRegistration
     * and onFieldChange, and 6 is the size of the view array. Each view found through a binding
     * tag has that tag cleared once read, while linearLayout, found by id, keeps its tag.
     * invalidateAll at the end replaces the starting -1 in dirtyFlags with the single full-refresh
     * bit, so the first pass rebuilds every bound view.
     */
    public InboxVerticalViewBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 3);
        final Object[] bindings = mapBindings(bindingComponent, root, 6, includes, viewsWithIds);
        this.icon = (android.support.v7.widget.AppCompatImageView) bindings[1];
        this.icon.setTag(null);
        this.title = (android.support.v7.widget.AppCompatTextView) bindings[2];
        this.title.setTag(null);
        this.content = (android.support.v7.widget.AppCompatTextView) bindings[3];
        this.content.setTag(null);
        this.linearLayout = (LinearLayout) bindings[5];
        this.root = (android.support.constraint.ConstraintLayout) bindings[0];
        this.root.setTag(null);
        this.statusImage = (android.support.v7.widget.AppCompatImageView) bindings[4];
        this.statusImage.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Only a view tagged for this layout is accepted; any other tag, or none at all, throws a
     * RuntimeException before a binding is made.
     */
    public static InboxVerticalViewBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/item_inbox_vertical_view_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new InboxVerticalViewBinding(bindingComponent, view);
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
            dirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            case BR.mailItemViewModel:
                setViewModel((com.lanlalin.indiegame.view.activity.inbox.MailItemViewModel) variable);
                break;

            default:
                variableSet = false;
        }
        return variableSet;
    }

    /**
     * Bit 0x8 is in every mask except the one that only covers status, so all views but the status
     * icon are refreshed. A null view model is accepted: the next pass binds null texts and a null
     * click command, hides the attachment marker and unregisters all three observed fields.
     */
    public void setViewModel(com.lanlalin.indiegame.view.activity.inbox.MailItemViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.mailItemViewModel);
        super.requestRebind();
    }

    private MailItemViewModel viewModel;

    @Override
    protected void executeBindings() {
        // The field is copied and zeroed under the lock, so a change that arrives while views are
        // being written sets new bits for the next pass instead of being lost.
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        com.lanlalin.indiegame.entity.MailInfo mailInfo = null;
        long mailInfoId = 0;
        android.databinding.ObservableField<java.lang.Integer> status = null;
        android.graphics.drawable.Drawable selectDrawable = null;
        java.lang.String mailInfoTitle = null;
        int hasAttachmentViewVISIBLEGONE = 0;
        android.graphics.drawable.Drawable iconDrawable = null;
        java.lang.String mailInfoDataText = null;
        com.lanlalin.common.command.ReplyCommand clickCommand = null;
        android.databinding.ObservableField<java.lang.Long> viewModelSelectedId = null;
        boolean hasAttachmentViewModelGet = false;
        long selectedIdMailInfoId = 0;
        java.lang.Long selectedIdGet = null;
        com.lanlalin.indiegame.view.activity.inbox.MailItemViewModel viewModel = this.viewModel;
        java.lang.Integer statusGet = null;
        android.databinding.ObservableField<java.lang.Boolean> viewModelHasAttachment = null;
        java.lang.Boolean hasAttachmentGet = null;



        // Masks used below: 0x19 covers selectedId, the view model and a full refresh; 0x18 only
        // the view model and a full refresh; 0x1a adds hasAttachment and 0x1c adds status to those
        // two.
        if ((dirtyFlags & 0x1fL) != 0) {
            if((dirtyFlags & 0x19L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getMailInfo()
                        mailInfo = viewModel.getMailInfo();
                        // read viewModel.selectedId
                        viewModelSelectedId = viewModel.selectedId;
                    }
                    // Slot 0 now listens to the current selectedId field, or to nothing when that
                    // is null, so a later set on it reaches onChangeSelectedId.
                    updateRegistration(0, viewModelSelectedId);


                    // Title and data text are re-read only when the view model changed or
                    // everything was invalidated; a bare selectedId change leaves both texts as
                    // they are.
                    if ((dirtyFlags & 0x18L) != 0 && mailInfo != null) {
                        // read viewModel.getMailInfo().getDataText()
                        mailInfoDataText = mailInfo.getDataText();
                        // read viewModel.getMailInfo().getTitle()
                        mailInfoTitle = mailInfo.getTitle();
                    }


                    if (mailInfo != null) {
                        // read viewModel.getMailInfo().getId()
                        mailInfoId = mailInfo.getId();
                    }


                    if (viewModelSelectedId != null) {
                        // read viewModel.selectedId.get()
                        selectedIdGet = viewModelSelectedId.get();
                    }


                    // safeUnbox turns a null selected id into 0, so with no selection only a mail
                    // whose id is 0 matches. For example, selectedId 42 and mail id 42 give the
                    // selected background; 42 and 7 give the other.
                    selectedIdMailInfoId = DynamicUtil.safeUnbox(selectedIdGet);

                    // background shows whether this mail is the selected one
                    selectDrawable = CurrencyFormatter.getSelectedBackground(selectedIdMailInfoId == mailInfoId);
            }
        }

        if ((dirtyFlags & 0x1aL) != 0) {



                if (viewModel != null) {
                    // read viewModel.hasAttachment
                    viewModelHasAttachment = viewModel.hasAttachment;
                }
            // Slot 1 follows the view model's hasAttachment field, whose value is unboxed below
            // with null read as false.
            updateRegistration(1, viewModelHasAttachment);


                if (viewModelHasAttachment != null) {
                    // read viewModel.hasAttachment.get()
                    hasAttachmentGet = viewModelHasAttachment.get();
                }


                hasAttachmentViewModelGet = DynamicUtil.safeUnbox(hasAttachmentGet);
            if((dirtyFlags & 0x1aL) != 0) {
                if(hasAttachmentViewModelGet) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
                // For example, hasAttachment true shows statusImage, while false or a null field
                // hides it with GONE, so it takes no space in the row.
                hasAttachmentViewVISIBLEGONE = ((hasAttachmentViewModelGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }

        if ((dirtyFlags & 0x18L) != 0) {

                if (viewModel != null) {
                    // read viewModel.clickCommand
                    clickCommand = viewModel.clickCommand;
                }
        }

        // Only this block reads status (slot 2). Its value, which may be null, goes to
        // CurrencyFormatter.getIconDrawable, and the result becomes the icon's background.
        if ((dirtyFlags & 0x1cL) != 0) {



                if (viewModel != null) {
                    // read viewModel.status
                    status = viewModel.status;
                }
            updateRegistration(2, status);


                if (status != null) {
                    // read viewModel.status.get()
                    statusGet = status.get();
                }


                iconDrawable = CurrencyFormatter.getIconDrawable(statusGet);
        }

        // A view is written only when a bit behind its value is set. For example, a status change
        // alone (0x4) passes just the 0x1c test and touches only icon.
        if ((dirtyFlags & 0x1cL) != 0) {
            ViewBindingAdapter.setBackground(this.icon, iconDrawable);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            TextViewBindingAdapter.setText(this.title, mailInfoTitle);
            TextViewBindingAdapter.setText(this.content, mailInfoDataText);
            // The click command is bound on root, the same view that gets the selection
            // background.
            com.lanlalin.common.binding.adapter.ViewBindingAdapters.clickCommand(this.root, clickCommand);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            ViewBindingAdapter.setBackground(this.root, selectDrawable);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            this.statusImage.setVisibility(hasAttachmentViewVISIBLEGONE);
        }
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers match the updateRegistration calls in executeBindings: 0 selectedId, 1
        // hasAttachment, 2 status; any other slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeSelectedId((android.databinding.ObservableField<java.lang.Long>) object, fieldId);
            case 1 :
                // Slot 1 holds hasAttachment; its change sets bit 0x2.
                return onChangeHasAttachment((android.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeStatus((android.databinding.ObservableField<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    /**
     * Only BR._all, the id an ObservableField reports when it is set, marks bit 0x1; returning
     * true makes the base class schedule a rebind, and other ids are ignored.
     */
    private boolean onChangeSelectedId(android.databinding.ObservableField<java.lang.Long> SelectedId, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeHasAttachment(android.databinding.ObservableField<java.lang.Boolean> HasAttachment, int fieldId) {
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
    /**
     * Bit 0x4 feeds only the 0x1c mask, so a status change rewrites just the icon background.
     */
    private boolean onChangeStatus(android.databinding.ObservableField<java.lang.Integer> Status, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        dirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

}
