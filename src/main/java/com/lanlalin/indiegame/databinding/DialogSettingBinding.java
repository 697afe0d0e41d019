/*
 * Wires the settings dialog's six buttons to click commands taken from a SettingDialog view model.
 * Nothing here is observed, so only setViewModel and invalidateAll set dirty bits; executeBindings
 * takes and clears them under the lock, reads all six commands whenever any bit is set and
 * attaches them in one pass. bind checks the root's layout tag before constructing.
 */
package com.lanlalin.indiegame.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatButton;
import android.util.SparseIntArray;
import android.view.View;

import com.lanlalin.common.binding.adapter.ViewBindingAdapters;
import com.lanlalin.common.command.ReplyCommand;
import com.lanlalin.indiegame.BR;
import com.lanlalin.indiegame.R;
import com.lanlalin.indiegame.view.dialog.SettingDialog;

public class DialogSettingBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Only the panel layout is untagged; it gets slot 7.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.constraintLayout2, 7);
    }

    public final AppCompatButton btnLanguage;
    public final AppCompatButton btnMusic;
    public final AppCompatButton btnSound;
    public final AppCompatButton btnNotification;
    public final ConstraintLayout layoutPanel;
    private final ConstraintLayout layoutRoot;
    private final AppCompatButton btnExit;
    private final AppCompatButton btnFeedback;
    private SettingDialog viewModel;

    /**
     * Bit 0x1 is the view model and 0x2 full invalidation; the constructor replaces the initial
     * all-ones value with 0x2.
     */
    private long mDirtyFlags = -1L;

    public DialogSettingBinding(DataBindingComponent bindingComponent, View root) {
        // Zero listener slots: no observable is registered, which is why onFieldChange always
        // returns false.
        super(bindingComponent, root, 0);
        // Eight slots: the root at 0, the six buttons at 1 to 6 and the panel at 7.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.btnLanguage = (AppCompatButton) bindings[1];
        this.btnLanguage.setTag(null);
        this.btnMusic = (AppCompatButton) bindings[2];
        this.btnMusic.setTag(null);
        this.btnSound = (AppCompatButton) bindings[3];
        this.btnSound.setTag(null);
        this.btnNotification = (AppCompatButton) bindings[4];
        this.btnNotification.setTag(null);
        this.layoutPanel = (ConstraintLayout) bindings[7];
        this.layoutRoot = (ConstraintLayout) bindings[0];
        this.layoutRoot.setTag(null);
        this.btnExit = (AppCompatButton) bindings[5];
        this.btnExit.setTag(null);
        this.btnFeedback = (AppCompatButton) bindings[6];
        this.btnFeedback.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Read under the lock because setViewModel and invalidateAll write the flags.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    /**
     * Only BR.settingDialog is accepted; other ids return false.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            case BR.settingDialog:
                setViewModel((SettingDialog) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    /**
     * Sets bit 0x1; as the only mask used is 0x3, a new view model rebinds all six buttons
     * together.
     */
    public void setViewModel(SettingDialog viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.settingDialog);
        super.requestRebind();
    }

    /**
     * Bit 0x2 also falls in the 0x3 mask, so a full invalidation rebinds every button.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Bits are copied and zeroed in one locked step so a change during binding schedules another
     * pass.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ReplyCommand closeCommand = null;
        ReplyCommand clearCacheCommand = null;
        ReplyCommand notificationCommand = null;
        ReplyCommand logoutCommand = null;
        ReplyCommand feedbackCommand = null;
        ReplyCommand languageCommand = null;
        SettingDialog viewModel = this.viewModel;

        // 0x3 is every bit this binding uses, so any pending flag reloads all commands; a null
        // view model passes null for each button.
        if ((dirtyFlags & 0x3L) != 0) {
                if (viewModel != null) {
                    closeCommand = viewModel.closeCommand;
                    clearCacheCommand = viewModel.clearCacheCommand;
                    notificationCommand = viewModel.safetyCommand;
                    logoutCommand = viewModel.logoutCommand;
                    feedbackCommand = viewModel.exitCommand;
                    languageCommand = viewModel.switchAccountCommand;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Pairings as bound: language gets switchAccountCommand, music safetyCommand, sound
            // clearCacheCommand, notification closeCommand, exit logoutCommand and feedback
            // exitCommand.
            ViewBindingAdapters.clickCommand(this.btnLanguage, languageCommand);
            ViewBindingAdapters.clickCommand(this.btnMusic, notificationCommand);
            ViewBindingAdapters.clickCommand(this.btnSound, clearCacheCommand);
            ViewBindingAdapters.clickCommand(this.btnNotification, closeCommand);
            ViewBindingAdapters.clickCommand(this.btnExit, logoutCommand);
            ViewBindingAdapters.clickCommand(this.btnFeedback, feedbackCommand);
        }
    }
    /**
     * Throws a RuntimeException unless the root carries the dialog_setting layout tag.
     */
    public static DialogSettingBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/dialog_setting_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DialogSettingBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
