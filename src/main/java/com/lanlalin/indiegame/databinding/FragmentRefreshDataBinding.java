/*
 * Binds a CheckUpdateViewModel's five observable fields onto a progress bar and three text views.
 * A new view model or a field change ORs one bit into dirtyFlags while holding the object's lock.
 * executeBindings then takes and clears the whole mask in one step, re-reads and writes only the
 * values whose own bit, the view-model bit or the full-rebind bit is set. The constructor calls
 * invalidateAll last, so the first pass sees 0x40 and fills every view. bind accepts only a root
 * view tagged for this layout.
 */
package com.lanlalin.indiegame.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DynamicUtil;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lanlalin.indiegame.BR;
import com.lanlalin.indiegame.view.fragment.checkupdate.CheckUpdateViewModel;

public class FragmentRefreshDataBinding extends ViewDataBinding {
    
    /**
     * Both tables are null, so mapBindings gets neither an included-layout table nor an
     * id-to-index table.
     */
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    private static final SparseIntArray viewsWithIds = null;
    public final ProgressBar progressBar;
    public final TextView statusText;
    private final ConstraintLayout constraintLayout;
    private final TextView titleText;
    private final TextView versionText;
    // bits 0x1-0x10: observable fields, 0x20: view model, 0x40: full rebind
    private long dirtyFlags = -1L;
    /**
     * May be null, in which case executeBindings reads every field through null checks and writes
     * null text and 0 for progress and max.
     */
    private CheckUpdateViewModel viewModel;
    
    public FragmentRefreshDataBinding(DataBindingComponent bindingComponent, View root) {
        // The 5 here is the number of observable slots, matching localFieldId 0 to 4 in
        // onFieldChange and the updateRegistration calls in executeBindings.
        super(bindingComponent, root, 5);
        // Returns the layout's tagged views in an array of 5, indexed 0 to 4 as cast below.
        Object[] bindings = mapBindings(bindingComponent, root, 5, includedLayouts, viewsWithIds);
        constraintLayout = (ConstraintLayout) bindings[0];
        // Clears the tag mapBindings used to locate this view; the same is done for each view
        // below.
        constraintLayout.setTag(null);
        titleText = (TextView) bindings[3];
        titleText.setTag(null);
        versionText = (TextView) bindings[4];
        versionText.setTag(null);
        progressBar = (ProgressBar) bindings[1];
        progressBar.setTag(null);
        statusText = (TextView) bindings[2];
        statusText.setTag(null);
        setRootTag(root);
        // Must come after every view field is assigned, because the rebind it requests writes to
        // all of them.
        invalidateAll();
    }
    
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 64 is 0x40, the full-rebind bit; it is assigned rather than ORed because 0x40 alone
            // already selects every branch of executeBindings.
            this.dirtyFlags = 64;
        }
        requestRebind();
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True while any bit is set, including the initial -1.
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }
    
    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            // Only this variable id is accepted; any other id returns false so the caller knows it
            // is not part of this layout.
            case BR.checkUpdateViewModel:
                setViewModel((CheckUpdateViewModel) variable);
                return true;
            default:
                return false;
        }
    }
    
    public void setViewModel(CheckUpdateViewModel viewModel) {
        // The reference is stored outside the lock; only the dirty bit is set under it.
        this.viewModel = viewModel;
        synchronized (this) {
            // 0x20 is in all five read masks, so each field of the new view model is read and
            // registered in place of the old one's.
            dirtyFlags |= 32;
        }
        notifyPropertyChanged(BR.checkUpdateViewModel);
        super.requestRebind();
    }
    
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers match the updateRegistration calls: 0 titleText, 1 progress, 2 maxProgress,
        // 3 progressText, 4 statusText.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelTitle((ObservableField<String>) object, fieldId);
            case 1 :
                return onChangeViewModelProgress((ObservableField<Integer>) object, fieldId);
            case 2 :
                return onChangeViewModelMax((ObservableField<Integer>) object, fieldId);
            case 3 :
                return onChangeViewModelVersion((ObservableField<String>) object, fieldId);
            case 4 :
                return onChangeViewModelStatus((ObservableField<String>) object, fieldId);
        }
        // An unknown slot reports no change, so no rebind follows.
        return false;
    }
    
    private boolean onChangeViewModelTitle(ObservableField<String> ObservableField, int fieldId) {
        // Only the whole-object change id BR._all marks bit 0x1; any other field id returns false
        // and leaves the flags alone.
        switch (fieldId) {
            case BR._all:
            {
                synchronized (this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    
    private boolean onChangeViewModelProgress(ObservableField<Integer> ObservableField, int fieldId) {
        // Same pattern as the title handler, marking bit 0x2 for the progress field.
        switch (fieldId) {
            case BR._all:
            {
                synchronized (this) {
                    dirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    
    private boolean onChangeViewModelMax(ObservableField<Integer> ObservableField, int fieldId) {
        // Marks bit 0x4 for the maxProgress field.
        switch (fieldId) {
            case BR._all:
            {
                synchronized (this) {
                    dirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    
    private boolean onChangeViewModelVersion(ObservableField<String> ObservableField, int fieldId) {
        // Marks bit 0x8 for the progressText field.
        switch (fieldId) {
            case BR._all:
            {
                synchronized (this) {
                    dirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }
    
    private boolean onChangeViewModelStatus(ObservableField<String> ObservableField, int fieldId) {
        // Marks bit 0x10 for the statusText field.
        switch (fieldId) {
            case BR._all:
            {
                synchronized (this) {
                    dirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }
    
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The mask is copied and zeroed under the lock, so a change that arrives during this
            // pass sets a fresh bit and gets its own later pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String viewModelTitleGet = null;
        String viewModelVersionGet = null;
        int viewModelProgress = 0;
        ObservableField<String> viewModelVersionObservableField = null;
        String viewModelStatusGet = null;
        ObservableField<Integer> viewModelMax = null;
        ObservableField<Integer> viewModelProgressObservableField = null;
        CheckUpdateViewModel viewModel = this.viewModel;
        int viewModelMaxGet = 0;
        ObservableField<String> viewModelTitleObservableField = null;
        ObservableField<String> viewModelStatusObservableField = null;
        
        // 0x7f covers all seven bits, so the reads are skipped only when nothing is pending.
        if ((dirtyFlags & 0x7fL) != 0) {
            // 0x61 is the title bit 0x1 plus view-model 0x20 plus full-rebind 0x40; a lone
            // progress change (0x2) skips this block.
            if ((dirtyFlags & 0x61L) != 0) {
                // read viewModel.titleText
                viewModelTitleObservableField = viewModel != null ? viewModel.titleText : null;
                // Re-registering slot 0 with the current field ties the change listener to it, so
                // a swapped view model's field is the one watched.
                updateRegistration(0, viewModelTitleObservableField);
                
                if (viewModelTitleObservableField != null) {
                    viewModelTitleGet = viewModelTitleObservableField.get();
                }
            }
            if ((dirtyFlags & 0x62L) != 0) {
                // read viewModel.progress
                viewModelProgressObservableField = viewModel != null ? viewModel.progress : null;
                updateRegistration(1, viewModelProgressObservableField);
                
                // safeUnbox turns a null Integer into 0, so a missing view model or an unset field
                // gives progress 0.
                viewModelProgress = DynamicUtil.safeUnbox(viewModelProgressObservableField != null ? viewModelProgressObservableField.get() : null);
            }
            if ((dirtyFlags & 0x64L) != 0) {
                // read viewModel.maxProgress
                viewModelMax = viewModel != null ? viewModel.maxProgress : null;
                updateRegistration(2, viewModelMax);
                
                // Same unboxing for the maximum: null becomes 0.
                viewModelMaxGet = DynamicUtil.safeUnbox(viewModelMax != null ? viewModelMax.get() : null);
            }
            if ((dirtyFlags & 0x68L) != 0) {
                // read viewModel.progressText
                viewModelVersionObservableField = viewModel != null ? viewModel.progressText : null;
                updateRegistration(3, viewModelVersionObservableField);
                
                if (viewModelVersionObservableField != null) {
                    viewModelVersionGet = viewModelVersionObservableField.get();
                }
            }
            if ((dirtyFlags & 0x70L) != 0) {
                // read viewModel.statusText
                viewModelStatusObservableField = viewModel != null ? viewModel.statusText : null;
                updateRegistration(4, viewModelStatusObservableField);
                
                if (viewModelStatusObservableField != null) {
                    viewModelStatusGet = viewModelStatusObservableField.get();
                }
            }
        }
        // Each write uses the same mask as its read, so a view is written only when its value was
        // just read.
        if ((dirtyFlags & 0x68L) != 0) {
            TextViewBindingAdapter.setText(this.titleText, viewModelVersionGet);
        }
        if ((dirtyFlags & 0x61L) != 0) {
            TextViewBindingAdapter.setText(this.versionText, viewModelTitleGet);
        }
        if ((dirtyFlags & 0x64L) != 0) {
            // Max is set before progress because ProgressBar clamps progress to the current max;
            // with the default max of 100, a full rebind to max 200 and progress 150 would
            // otherwise store 100.
            this.progressBar.setMax(viewModelMaxGet);
        }
        if ((dirtyFlags & 0x62L) != 0) {
            this.progressBar.setProgress(viewModelProgress);
        }
        if ((dirtyFlags & 0x70L) != 0) {
            TextViewBindingAdapter.setText(this.statusText, viewModelStatusGet);
        }
    }
    
    public static FragmentRefreshDataBinding bind(View view, DataBindingComponent bindingComponent) {
        // The tag must name this layout, otherwise the view hierarchy would not match the indexes
        // cast in the constructor.
        if (!"layout/fragment_refresh_data_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentRefreshDataBinding(bindingComponent, view);
    }
}
