/*
 * Binds the start-game screen to a StartViewModel, turning three observable fields of the view
 * model into click commands, enter and back animations, and a version text. Changes arrive through
 * setViewModel, invalidateAll or onFieldChange. Each of these ORs or sets a bit in mDirtyFlags and
 * requests a rebind. executeBindings then takes and clears the flags under the lock and touches
 * only the views whose masks match. Bit 1 is enterEnabled, 2 is enteringGame, 4 is versionName, 8
 * is a newly set view model and 0x10 is a full invalidation.
 */
package com.lanlalin.indiegame.databinding;

import android.databinding.DynamicUtil;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.util.SparseIntArray;
import android.view.View;

import com.lanlalin.common.binding.adapter.ViewBindingAdapters;
import com.lanlalin.common.command.ReplyCommand;
import com.lanlalin.indiegame.BR;
import com.lanlalin.indiegame.R;
import com.lanlalin.indiegame.view.fragment.start.StartViewModel;

public class FragmentStartGameBinding extends ViewDataBinding {
    /**
     * With no included layouts and no id-only views, mapBindings finds every child through its
     * binding tag.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    private final ConstraintLayout root;
    private final AppCompatImageView logoImage;
    private final AppCompatImageView cloudLeftImage;
    private final AppCompatImageView cloudRightImage;
    private final AppCompatTextView startText;
    public final AppCompatTextView noticeButton;
    private final AppCompatTextView noticeLeftText;
    private final AppCompatTextView noticeText;

    private StartViewModel viewModel;
    /**
     * Starts as all ones, so hasPendingBindings is true before the constructor's invalidateAll
     * narrows it to 0x10; any non-zero value means a pass of executeBindings is still owed.
     */
    private long mDirtyFlags = -1;

    public FragmentStartGameBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The 3 is the number of observable slots used by updateRegistration: 0 for enterEnabled,
        // 1 for enteringGame and 2 for versionName.
        super(bindingComponent, root, 3);
        // Eight entries: index 0 is the root and 1 to 7 are the tagged children; each view's tag
        // is cleared once it is cached, so the binding tags are not left on the views.
        Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.root = (ConstraintLayout) bindings[0];
        this.root.setTag(null);
        this.logoImage = (AppCompatImageView) bindings[1];
        this.logoImage.setTag(null);
        this.cloudLeftImage = (AppCompatImageView) bindings[2];
        this.cloudLeftImage.setTag(null);
        this.cloudRightImage = (AppCompatImageView) bindings[3];
        this.cloudRightImage.setTag(null);
        this.startText = (AppCompatTextView) bindings[4];
        this.startText.setTag(null);
        this.noticeLeftText = (AppCompatTextView) bindings[6];
        this.noticeLeftText.setTag(null);
        this.noticeText = (AppCompatTextView) bindings[7];
        this.noticeText.setTag(null);
        this.noticeButton = (AppCompatTextView) bindings[5];
        this.noticeButton.setTag(null);
        setRootTag(root);
        // Schedules the first pass; with no view model yet, the commands are null, both animation
        // flags are false and the notice text is null.
        invalidateAll();
    }

    public static FragmentStartGameBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // Only a root tagged for fragment_start_game is accepted; any other tag, including null,
        // throws instead of binding views at the wrong indices.
        if (!"layout/fragment_start_game_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentStartGameBinding(bindingComponent, view);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only startViewModel is recognised; other ids return false so the caller knows the
        // variable is not for this layout, and a value of the wrong type throws ClassCastException
        // on the cast.
        boolean variableSet = true;
        switch (variableId) {
            case BR.startViewModel:
                setViewModel((StartViewModel) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers match the updateRegistration calls in executeBindings, so a change on a
        // slot dirties the bit of the field registered there.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelShowLogo((ObservableField<Boolean>) object, fieldId);
            case 1:
                return onChangeViewModelBackAnim((ObservableField<Boolean>) object, fieldId);
            case 2:
                return onChangeViewModelNotice((ObservableField<String>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelShowLogo(ObservableField<Boolean> viewModelShowLogo, int fieldId) {
        switch (fieldId) {
            // Only a whole-value change (BR._all) dirties bit 1 and asks for a rebind; any other
            // field id returns false.
            case BR._all: {
                synchronized (this) {
                    mDirtyFlags |= 1;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeViewModelBackAnim(ObservableField<Boolean> viewModelBackAnim, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized (this) {
                    mDirtyFlags |= 2L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeViewModelNotice(ObservableField<String> viewModelNotice, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized (this) {
                    mDirtyFlags |= 4L;
                }
                return true;
            }
        }
        return false;
    }

    public void setViewModel(StartViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 8 lies in each of the masks 0x19, 0x18, 0x1a and 0x1c, so every branch re-reads
            // from the new view model.
            mDirtyFlags |= 8;
        }
        notifyPropertyChanged(BR.startViewModel);
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns instead of ORing; 0x10 alone is enough because it lies in every mask below,
            // so every view is rebound.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshots and clears the flags in one locked step, so a change that arrives during the
        // pass sets a fresh bit and causes another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String viewModelNoticeGet = null;
        ObservableField<Boolean> viewModelShowLogo1 = null;
        ReplyCommand viewModelNoticeCommand = null;
        boolean viewModelShowLogoGet = false;
        ReplyCommand viewModelLoginCommand = null;
        ObservableField<Boolean> viewModelBackAnim1 = null;
        ReplyCommand viewModelEnterCommand = null;
        ObservableField<String> viewModelNotice1 = null;
        boolean viewModelBackAnimGet = false;
        StartViewModel viewModel = this.viewModel;

        if ((dirtyFlags & 0x1f) != 0) {
            // Example: an enterEnabled change alone gives dirtyFlags 1, which passes 0x19 but
            // fails 0x18, 0x1a and 0x1c, so only the six enter animations run again.
            if ((dirtyFlags & 0x19) != 0) {

                if (viewModel != null) {
                    // read viewModel.enterEnabled
                    viewModelShowLogo1 = viewModel.enterEnabled;
                }
                // Moves slot 0's listener to the current view model's enterEnabled field; a null
                // field just leaves the slot unregistered.
                updateRegistration(0, viewModelShowLogo1);

                // safeUnbox turns a null Boolean into false, so an unset field passes false to the
                // animations.
                if (viewModelShowLogo1 != null) {
                    // read viewModel.enterEnabled.get()
                    viewModelShowLogoGet = DynamicUtil.safeUnbox(viewModelShowLogo1.get());
                }
            }
            if ((dirtyFlags & 0x18) != 0) {

                // The three commands are plain fields, not observables, so they are re-read only
                // when bit 8 or 0x10 is set.
                if (viewModel != null) {
                    // read viewModel.noticeCommand
                    viewModelNoticeCommand = viewModel.noticeCommand;
                    // read viewModel.loginCommand
                    viewModelLoginCommand = viewModel.loginCommand;
                    // read viewModel.enterCommand
                    viewModelEnterCommand = viewModel.enterCommand;
                }
            }
            if ((dirtyFlags & 0x1a) != 0) {

                if (viewModel != null) {
                    // read viewModel.enteringGame
                    viewModelBackAnim1 = viewModel.enteringGame;
                }
                // Slot 1 follows enteringGame the same way; a null field or value yields false.
                updateRegistration(1, viewModelBackAnim1);

                if (viewModelBackAnim1 != null) {
                    // read viewModel.enteringGame.get()
                    viewModelBackAnimGet = DynamicUtil.safeUnbox(viewModelBackAnim1.get());
                }
            }
            if ((dirtyFlags & 0x1c) != 0) {

                if (viewModel != null) {
                    // read viewModel.versionName
                    viewModelNotice1 = viewModel.versionName;
                }
                // Slot 2 follows versionName; with no view model or no value the text stays null.
                updateRegistration(2, viewModelNotice1);

                if (viewModelNotice1 != null) {
                    // read viewModel.versionName.get()
                    viewModelNoticeGet = viewModelNotice1.get();
                }
            }
        }
        if ((dirtyFlags & 0x18) != 0) {
            // The root and the start text share enterCommand, so tapping either runs the same
            // command.
            ViewBindingAdapters.clickCommand(this.root, viewModelEnterCommand);
            ViewBindingAdapters.clickCommand(this.startText, viewModelEnterCommand);
            ViewBindingAdapters.clickCommand(this.noticeLeftText, viewModelLoginCommand);
            ViewBindingAdapters.clickCommand(this.noticeButton, viewModelNoticeCommand);
        }
        if ((dirtyFlags & 0x19) != 0) {
            // All six views take the same enterEnabled flag; the third argument is 1000 for the
            // start text, 200 for the left notice and 0 for the rest.
            ViewBindingAdapters.onAnimate(this.logoImage, R.anim.start_game_logo_down, 0, viewModelShowLogoGet);
            ViewBindingAdapters.onAnimate(this.cloudLeftImage, R.anim.start_game_cloud_left, 0, viewModelShowLogoGet);
            ViewBindingAdapters.onAnimate(this.cloudRightImage, R.anim.start_game_cloud_right, 0, viewModelShowLogoGet);
            ViewBindingAdapters.onAnimate(this.startText, R.anim.start_game_start_alpha, 1000, viewModelShowLogoGet);
            ViewBindingAdapters.onAnimate(this.noticeLeftText, R.anim.start_game_notice_left, 200, viewModelShowLogoGet);
            // The notice button reuses the left notice's animation resource, with 0 as its third
            // argument.
            ViewBindingAdapters.onAnimate(this.noticeButton, R.anim.start_game_notice_left, 0, viewModelShowLogoGet);
        }
        if ((dirtyFlags & 0x1a) != 0) {
            // enteringGame drives the back animations on the same views except the start text,
            // which has none here.
            ViewBindingAdapters.onIsAnimate(this.logoImage, R.anim.start_game_logo_down_back, viewModelBackAnimGet);
            ViewBindingAdapters.onIsAnimate(this.cloudLeftImage, R.anim.start_game_cloud_left_back, viewModelBackAnimGet);
            ViewBindingAdapters.onIsAnimate(this.cloudRightImage, R.anim.start_game_cloud_right_back, viewModelBackAnimGet);
            ViewBindingAdapters.onIsAnimate(this.noticeLeftText, R.anim.start_game_notice_left_back, viewModelBackAnimGet);
            ViewBindingAdapters.onIsAnimate(this.noticeButton, R.anim.start_game_notice_left_back, viewModelBackAnimGet);
        }
        if ((dirtyFlags & 0x1c) != 0) {
            // Runs only for bits 4, 8 or 0x10, so the notice text is not reset by the animation
            // flags.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.noticeText, viewModelNoticeGet);
        }
    }
}
