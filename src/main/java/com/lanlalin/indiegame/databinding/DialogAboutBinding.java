/*
 * Binds the about dialog layout to an AboutDialog object, using a long bit mask to record which
 * parts need rewriting. The constructor resolves the views and calls invalidateAll, which requests
 * the first rebind. After that, setViewModel and the three onChange handlers each set one bit.
 * executeBindings takes and clears the mask, rereads only the fields whose bits are set, and
 * re-registers the observable fields through updateRegistration so their changes return through
 * onFieldChange. It then writes the values into the text views and the close button.
 */
package com.lanlalin.indiegame.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.util.SparseIntArray;
import android.view.View;

import com.lanlalin.common.binding.adapter.ViewBindingAdapters;
import com.lanlalin.common.command.ReplyCommand;
import com.lanlalin.indiegame.BR;
import com.lanlalin.indiegame.R;
import com.lanlalin.indiegame.view.dialog.AboutDialog;

public class DialogAboutBinding extends ViewDataBinding {

    /**
     * There are no included layouts, so mapBindings has nothing to expand for includes.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Holds views that have ids but no binding expression; mapBindings places them at indexes 6
     * and 7, after the root at 0 and the five bound views.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.dialog, 6);
        sViewsWithIds.put(R.id.appCompatImageView7, 7);
    }

    /**
     * Bit meanings: 1 description, 2 title, 4 name, 8 view model, 16 full refresh. The -1 start
     * value is replaced by invalidateAll in the constructor.
     */
    private long dirtyFlags = -1;

    private final ConstraintLayout rootLayout;

    private final AppCompatTextView descriptionText;

    private final AppCompatTextView titleText;

    private final AppCompatButton closeButton;

    private AboutDialog viewModel;

    public final ConstraintLayout dialogLayout;

    public final AppCompatTextView gameText;

    public final AppCompatImageView imageView;

    public final AppCompatTextView nameText;

    public DialogAboutBinding(DataBindingComponent bindingComponent, View view) {
        // The 3 is the number of observable slots, which are local field ids 0 to 2 in
        // updateRegistration and onFieldChange.
        super(bindingComponent, view, 3);
        // The layout has 8 views, indexes 0 to 7; the casts below rely on each index holding the
        // view type the layout put there.
        Object[] views = mapBindings(
                bindingComponent, view, 8, sIncludes, sViewsWithIds);

        this.imageView = (AppCompatImageView) views[7];
        this.nameText = (AppCompatTextView) views[2];
        // Clears the binding tag on each bound view once it has been resolved.
        this.nameText.setTag(null);
        this.gameText = (AppCompatTextView) views[1];
        this.gameText.setTag(null);

        this.dialogLayout = (ConstraintLayout) views[6];
        rootLayout = (ConstraintLayout) views[0];
        rootLayout.setTag(null);
        descriptionText = (AppCompatTextView) views[3];
        descriptionText.setTag(null);
        titleText = (AppCompatTextView) views[4];
        titleText.setTag(null);
        closeButton = (AppCompatButton) views[5];
        closeButton.setTag(null);
        setRootTag(view);
        // Sets bit 16 so the first executeBindings writes every view, including the constant game
        // text.
        invalidateAll();
    }

    public static DialogAboutBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root's tag must name this layout, so a view inflated from another layout is rejected
        // before any cast runs.
        if (!"layout/dialog_about_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DialogAboutBinding(bindingComponent, view);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, because bit 16 alone already satisfies every mask in
            // executeBindings.
            dirtyFlags = 16;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any other variable id returns false and changes nothing.
        boolean variableSet = true;
        switch (variableId) {
            case BR.aboutDialog:
                setViewModel((AboutDialog) variable);
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(AboutDialog viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 8 is in every mask except the one for the game text. A new view model, or null,
            // therefore refreshes the three texts and the close command.
            dirtyFlags |= 8;
        }
        notifyPropertyChanged(BR.aboutDialog);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots 0, 1 and 2 are the ids passed to updateRegistration for description, title and
        // name; any other slot returns false.
        switch (localFieldId) {
            case 0:
                return onChangeDescription((ObservableField<String>) object, fieldId);
            case 1:
                return onChangeTitle((ObservableField<String>) object, fieldId);
            case 2:
                return onChangeName((ObservableField<String>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeDescription(ObservableField<String> description, int fieldId) {
        switch (fieldId) {
            // Only the fieldId in this case marks the mask; any other fieldId returns false and
            // leaves the mask unchanged.
            case BR._all: {
                synchronized (this) {
                    dirtyFlags |= 1;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeTitle(ObservableField<String> title, int fieldId) {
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

    private boolean onChangeName(ObservableField<String> name, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized (this) {
                    dirtyFlags |= 4;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copies and clears the mask under the lock, so a change that arrives while views are
            // being written sets fresh bits for another pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        AboutDialog viewModel = this.viewModel;
        String descriptionGet = null;
        String titleGet = null;
        String nameGet = null;
        ReplyCommand closeCommand = null;
        ObservableField<String> description = null;
        ObservableField<String> title = null;
        ObservableField<String> name = null;

        // 31 covers all five bits; when the mask is zero nothing is read or registered.
        if ((dirtyFlags & 31) != 0) {

            // 25 is 16|8|1, so the description is reread on a full refresh, a new view model or
            // its own change. Example: a title change sets 2, 2&25 is 0, so this block is skipped.
            if ((dirtyFlags & 25) != 0) {
                if (viewModel != null) {
                    // read viewModel.description
                    description = viewModel.description;
                }
                // Runs even when description is null, which happens with no view model, so slot 0
                // follows whatever field the current view model holds.
                updateRegistration(0, description);

                if (description != null) {
                    descriptionGet = description.get();
                }
            }
            if ((dirtyFlags & 26) != 0) {
                if (viewModel != null) {
                    // read viewModel.title
                    title = viewModel.title;
                }
                updateRegistration(1, title);

                if (title != null) {
                    titleGet = title.get();
                }
            }
            if ((dirtyFlags & 28) != 0) {
                if (viewModel != null) {
                    // read viewModel.name
                    name = viewModel.name;
                }
                updateRegistration(2, name);

                if (name != null) {
                    nameGet = name.get();
                }
            }
            // 24 is 16|8: the close command is not observable, so only a full refresh or a new
            // view model rereads it.
            if ((dirtyFlags & 24) != 0 && viewModel != null) {
                // read viewModel.closeCommand
                closeCommand = viewModel.closeCommand;
            }
        }
        // Each write uses the same mask as its read above, so a view is written only when its
        // value was recomputed, even if that value is null.
        if ((dirtyFlags & 28) != 0) {
            TextViewBindingAdapter.setText(this.nameText, nameGet);
        }
        if ((dirtyFlags & 16) != 0) {
            // This text is constant, so it is written only on a full refresh (bit 16).
            TextViewBindingAdapter.setText(this.gameText, "Sky Wars");
        }
        if ((dirtyFlags & 25) != 0) {
            TextViewBindingAdapter.setText(this.descriptionText, descriptionGet);
        }
        if ((dirtyFlags & 26) != 0) {
            TextViewBindingAdapter.setText(this.titleText, titleGet);
        }
        if ((dirtyFlags & 24) != 0) {
            // Passes closeCommand even when it is null, for example after setViewModel(null).
            ViewBindingAdapters.clickCommand(this.closeButton, closeCommand);
        }
    }
}
