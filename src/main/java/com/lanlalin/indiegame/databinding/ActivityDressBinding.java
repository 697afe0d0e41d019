/*
 * Keeps the dress screen's views in step with a DressViewModel and with the shared
 * AccountViewModel instance, through the Android data binding ViewDataBinding base class. Changes
 * arrive either through setViewModel, or through an observable registered in one of eight slots:
 * onFieldChange routes each slot to an onChange method that sets a bit in mDirtyFlags. A later
 * executeBindings pass takes those bits and reads only the values whose bits are set. It then
 * pushes those values into the views through the common binding adapters. Every access to
 * mDirtyFlags is guarded by the binding's own monitor, so changes may be flagged from any thread.
 */
package com.lanlalin.indiegame.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DynamicUtil;
import android.databinding.ObservableField;
import android.databinding.ObservableMap;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.lanlalin.clothes.EchoesGLSurfaceView;
import com.lanlalin.common.binding.adapter.ImageViewBindingAdapters;
import com.lanlalin.common.binding.adapter.RadioGroupBindingAdapters;
import com.lanlalin.common.binding.adapter.ViewBindingAdapters;
import com.lanlalin.common.binding.adapter.ViewGroupBindingAdapters;
import com.lanlalin.common.command.ReplyCommand;
import com.lanlalin.indiegame.BR;
import com.lanlalin.indiegame.R;
import com.lanlalin.indiegame.binding.DressLoadingBindAdapters;
import com.lanlalin.indiegame.model.AccountViewModel;
import com.lanlalin.indiegame.view.activity.dress.DressViewModel;
import com.lanlalin.indiegame.view.widget.DressLoadingView;

public class ActivityDressBinding extends ViewDataBinding {
    /**
     * Null because the layout pulls in no included layouts for mapBindings to resolve.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots 19 to 26 of the array mapBindings returns, which lets the constructor
     * find views that carry no binding expressions.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.constraintLayout3, 19);
        sViewsWithIds.put(R.id.rbDress0, 20);
        sViewsWithIds.put(R.id.rbDress1, 21);
        sViewsWithIds.put(R.id.rbDress2, 22);
        sViewsWithIds.put(R.id.rbDress3, 23);
        sViewsWithIds.put(R.id.rbDress4, 24);
        sViewsWithIds.put(R.id.rbDress5, 25);
        sViewsWithIds.put(R.id.flDress, 26);
    }

    public final FrameLayout flDress;
    public final FrameLayout flPreview;
    private final ConstraintLayout layoutContent;
    public final ConstraintLayout layoutDressTabs;
    private final ConstraintLayout layoutEmpty;
    private final ConstraintLayout layoutSelected;
    /**
     * May be null until setViewModel is called, and every read in executeBindings checks for null
     * before dereferencing.
     */
    private DressViewModel viewModel;
    public final AppCompatImageView ivBag;
    public final AppCompatImageView ivBody;
    public final AppCompatImageView ivFeet;
    public final AppCompatImageView ivGlasses;
    public final AppCompatImageView ivHair;
    public final AppCompatImageView ivHat;
    public final AppCompatImageView ivHead;
    public final AppCompatImageView ivLegs;
    public final AppCompatImageView ivShoes;
    private final DressLoadingView loadingView;
    public final RadioButton rbDress0;
    public final RadioButton rbDress1;
    public final RadioButton rbDress2;
    public final RadioButton rbDress3;
    public final RadioButton rbDress4;
    public final RadioButton rbDress5;
    public final RadioGroup rgDress;
    /**
     * Pending-change bits: 1 dress info, 2 selected items, 4 diamonds, 8 checked tab, 16 selected
     * type, 32 golds, 64 init finished, 128 loading, 256 view model replaced, 512 full rebind. The
     * starting value of -1 is overwritten with 512 by the invalidateAll call at the end of the
     * constructor.
     */
    private long mDirtyFlags = -1;
    private final AppCompatTextView tvGolds;

    public final AppCompatTextView tvDiamonds;
    public final AppCompatTextView tvTitle;
    public final View viewOverlay;

    public ActivityDressBinding(DataBindingComponent component, View view) {
        // The 8 is the number of observable slots, and it matches cases 0 to 7 in onFieldChange.
        super(component, view, 8);
        // The array has 27 entries: slots 0 to 18 are views tagged in the layout, and slots 19 to
        // 26 come from sViewsWithIds.
        Object[] bindings = mapBindings(component, view, 27, sIncludes, sViewsWithIds);
        this.ivHead = (AppCompatImageView) bindings[11];
        // Clearing the tag removes the marker mapBindings used to locate the view. The id-only
        // views in slots 19 to 26 are not touched.
        this.ivHead.setTag(null);
        this.ivBody = (AppCompatImageView) bindings[14];
        this.ivBody.setTag(null);
        this.ivLegs = (AppCompatImageView) bindings[12];
        this.ivLegs.setTag(null);
        this.ivFeet = (AppCompatImageView) bindings[13];
        this.ivFeet.setTag(null);
        this.ivHair = (AppCompatImageView) bindings[16];
        this.ivHair.setTag(null);
        this.ivHat = (AppCompatImageView) bindings[17];
        this.ivHat.setTag(null);
        this.ivGlasses = (AppCompatImageView) bindings[18];
        this.ivGlasses.setTag(null);
        this.ivBag = (AppCompatImageView) bindings[6];
        this.ivBag.setTag(null);
        this.ivShoes = (AppCompatImageView) bindings[8];
        this.ivShoes.setTag(null);
        this.tvTitle = (AppCompatTextView) bindings[4];
        this.tvTitle.setTag(null);
        // Taken from slot 19, which sViewsWithIds fills from the constraintLayout3 id, so no tag
        // is cleared here or for flDress.
        this.layoutDressTabs = (ConstraintLayout) bindings[19];
        this.flDress = (FrameLayout) bindings[26];
        this.flPreview = (FrameLayout) bindings[1];
        this.flPreview.setTag(null);
        this.layoutContent = (ConstraintLayout) bindings[0];
        this.layoutContent.setTag(null);
        this.layoutSelected = (ConstraintLayout) bindings[10];
        this.layoutSelected.setTag(null);
        this.layoutEmpty = (ConstraintLayout) bindings[15];
        this.layoutEmpty.setTag(null);
        this.loadingView = (DressLoadingView) bindings[3];
        this.loadingView.setTag(null);
        this.tvGolds = (AppCompatTextView) bindings[9];
        this.tvGolds.setTag(null);
        this.rgDress = (RadioGroup) bindings[5];
        this.rgDress.setTag(null);
        this.rbDress0 = (RadioButton) bindings[20];
        this.rbDress1 = (RadioButton) bindings[21];
        this.rbDress2 = (RadioButton) bindings[22];
        this.rbDress3 = (RadioButton) bindings[23];
        this.rbDress4 = (RadioButton) bindings[24];
        this.rbDress5 = (RadioButton) bindings[25];
        this.tvDiamonds = (AppCompatTextView) bindings[7];
        this.tvDiamonds.setTag(null);
        this.viewOverlay = (View) bindings[2];
        this.viewOverlay.setTag(null);
        // setRootTag ties the root view to this binding, and invalidateAll then schedules the
        // first full pass.
        setRootTag(view);
        invalidateAll();
    }

    public static ActivityDressBinding bind(View view, DataBindingComponent component) {
        // The root must carry exactly this layout tag. Any other tag, including null, throws
        // before a binding is built.
        if (!"layout/activity_dress_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityDressBinding(component, view);
    }

    /**
     * Handles slot 2, the diamonds field. Only BR._all sets bit 4 and returns true, and any other
     * property id leaves the flags unchanged and returns false.
     */
    private boolean onChangeBalance(ObservableField<Long> observableField, int propId) {
        boolean dirty = true;
        switch (propId) {
            case BR._all:
                synchronized (this) {
                    this.mDirtyFlags |= 4;
                    break;
                }
            default:
                dirty = false;
                break;
        }
        return dirty;
    }

    /**
     * Handles slot 1, the selected-items map, by setting bit 2 on BR._all.
     */
    private boolean onChangeSelectedItems(ObservableMap<Long, String> observableMap, int propId) {
        boolean dirty = true;
        switch (propId) {
            case BR._all:
                synchronized (this) {
                    this.mDirtyFlags |= 2;
                    break;
                }
            default:
                dirty = false;
                break;
        }
        return dirty;
    }

    /**
     * Handles slot 0 by setting bit 1. No mask tested in executeBindings includes bit 1.
     */
    private boolean onChangeDressInfo(AccountViewModel accountViewModel, int propId) {
        boolean dirty = true;
        switch (propId) {
            case BR._all:
                synchronized (this) {
                    this.mDirtyFlags |= 1;
                    break;
                }
            default:
                dirty = false;
                break;
        }
        return dirty;
    }

    /**
     * Handles slot 3, the checked tab index, by setting bit 8 on BR._all.
     */
    private boolean onChangeCheckedIndex(ObservableField<Integer> observableField, int propId) {
        boolean dirty = true;
        switch (propId) {
            case BR._all:
                synchronized (this) {
                    this.mDirtyFlags |= 8;
                    break;
                }
            default:
                dirty = false;
                break;
        }
        return dirty;
    }
    /**
     * Handles slot 4, the selected type, by setting bit 16 on BR._all.
     */
    private boolean onChangeSelectedType(ObservableField<Integer> observableField, int propId) {
        boolean dirty = true;
        switch (propId) {
            case BR._all:
                synchronized (this) {
                    this.mDirtyFlags |= 16;
                    break;
                }
            default:
                dirty = false;
                break;
        }
        return dirty;
    }

    /**
     * Handles slot 5, the golds field, by setting bit 32 on BR._all.
     */
    private boolean onChangeCoinCount(ObservableField<Long> observableField, int propId) {
        boolean dirty = true;
        switch (propId) {
            case BR._all:
                synchronized (this) {
                    this.mDirtyFlags |= 32;
                    break;
                }
            default:
                dirty = false;
                break;
        }
        return dirty;
    }

    /**
     * Handles slot 6, the init-finished flag, by setting bit 64 on BR._all.
     */
    private boolean onChangeInitFinished(ObservableField<Boolean> observableField, int propId) {
        boolean dirty = true;
        switch (propId) {
            case BR._all:
                synchronized (this) {
                    this.mDirtyFlags |= 64;
                    break;
                }
            default:
                dirty = false;
                break;
        }
        return dirty;
    }

    /**
     * Handles slot 7, the loading flag, by setting bit 128 on BR._all.
     */
    private boolean onChangeLoadingFlag(ObservableField<Boolean> observableField, int propId) {
        boolean dirty = true;
        switch (propId) {
            case BR._all:
                synchronized (this) {
                    this.mDirtyFlags |= 128;
                    break;
                }
            default:
                dirty = false;
                break;
        }
        return dirty;
    }

    /**
     * Sets bit 256, which every view-model-dependent mask includes, and then requests a rebind.
     * Passing null is allowed: the next pass binds null commands and default values.
     */
    public void setViewModel(DressViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 256;
        }
        notifyPropertyChanged(BR.dressActivityViewModel);
        super.requestRebind();
    }

    /**
     * Runs in two phases. First it computes values for each dirty group, then it applies them to
     * the views, guarded by the same masks.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // The flags are copied and zeroed under the lock. A change that arrives while binding is
        // running sets fresh bits for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        ReplyCommand<RadioGroupBindingAdapters.CheckedDataWrapper> tabCheckCommand = null;
        // Reading the field once keeps the whole pass on one view model, even if setViewModel runs
        // meanwhile.
        DressViewModel viewModel = this.viewModel;
        String balanceText = null;
        // 0x204 is 512 or 4, so the diamonds text refreshes on a full rebind or on a change to the
        // diamonds field, but not when the view model is replaced.
        if ((0x204L & dirtyFlags) != 0) {
            ObservableField<Long> balance = AccountViewModel.getInstance().diamonds;
            // Registering in slot 2 makes later changes to this field call onChangeBalance.
            updateRegistration(2, balance);
            // safeUnbox turns a null value into 0, so a missing balance shows as "0".
            balanceText = String.valueOf(DynamicUtil.safeUnbox(balance != null ? balance.get() : null));
        }
        String ivHairUrl = null;
        String ivFeetUrl = null;
        String ivBodyUrl = null;
        String ivHatUrl = null;
        String ivGlassesUrl = null;
        String ivLegsUrl = null;
        String ivHeadUrl = null;
        ReplyCommand headCommand = null;
        ReplyCommand bodyCommand = null;
        ReplyCommand legsCommand = null;
        ReplyCommand feetCommand = null;
        ReplyCommand hairCommand = null;
        ReplyCommand hatCommand = null;
        ReplyCommand glassesCommand = null;
        ReplyCommand bagCommand = null;
        ReplyCommand shoesCommand = null;
        ReplyCommand titleCommand = null;
        ObservableMap<Long, String> observableItems = null;
        ObservableField<Integer> observableIndex = null;
        EchoesGLSurfaceView glView = null;
        int checkedIndex = 0;
        int visibilitySelected = 0;
        int visibilityEmpty = 0;
        int overlayVisibility = 0;
        boolean loading = false;
        // 0x3da combines bits 512, 256, 128, 64, 16, 8 and 2, which are the groups that read from
        // the view model.
        if ((0x3daL & dirtyFlags) != 0) {

            // 0x300 is 512 or 256, so commands and glView are refetched only on a full rebind or
            // when the view model is replaced.
            if ((0x300L & dirtyFlags) != 0 && viewModel != null) {
                bagCommand = viewModel.bagCommand;
                glassesCommand = viewModel.glassesCommand;
                hatCommand = viewModel.hatCommand;
                bodyCommand = viewModel.bodyCommand;
                legsCommand = viewModel.legsCommand;
                headCommand = viewModel.headCommand;
                titleCommand = viewModel.titleCommand;
                shoesCommand = viewModel.shoesCommand;
                glView = viewModel.glView;
                feetCommand = viewModel.feetCommand;
                hairCommand = viewModel.hairCommand;
            }
            if ((0x302L & dirtyFlags) != 0) {
                if (viewModel != null) {
                    observableItems = viewModel.selectedItems;
                }
                // Slot 1 is pointed at the current map, or at null when there is no view model, so
                // changes to it set bit 2.
                updateRegistration(1, observableItems);

                // image urls of the selected parts, keyed by part type
                if (observableItems != null) {
                    // A key absent from the map yields a null URL for that image view.
                    ivFeetUrl = observableItems.get(13L);
                    ivLegsUrl = observableItems.get(12L);
                    ivGlassesUrl = observableItems.get(10L);
                    ivBodyUrl = observableItems.get(14L);
                    ivHatUrl = observableItems.get(9L);
                    ivHairUrl = observableItems.get(8L);
                    ivHeadUrl = observableItems.get(11L);
                }
            }
            if ((0x308L & dirtyFlags) != 0) {
                if (viewModel != null) {
                    tabCheckCommand = viewModel.tabCheckCommand;
                    observableIndex = viewModel.checkedTab;
                }
                // Slot 3 tracks checkedTab, so a tab change sets bit 8 and reruns this block.
                updateRegistration(3, observableIndex);
                // A null field or a null value unboxes to 0.
                checkedIndex = DynamicUtil.safeUnbox(observableIndex != null ? observableIndex.get() : null);
            }
            if ((0x310L & dirtyFlags) != 0) {
                ObservableField<Integer> selectedType = viewModel != null ? viewModel.selectedType : null;
                updateRegistration(4, selectedType);
                // A missing field or a null value gives 0.
                int type = DynamicUtil.safeUnbox(selectedType != null ? selectedType.get() : null);

                boolean topsCondition = type == 2;
                boolean itemCondition = type == 1;

                if ((0x310L & dirtyFlags) != 0) {
                    if (topsCondition) {
                        dirtyFlags |= 2048;
                    } else {
                        dirtyFlags |= 1024;
                    }
                }
                if ((0x310L & dirtyFlags) != 0) {
                    if (itemCondition) {
                        dirtyFlags |= 32768;
                    } else {
                        dirtyFlags |= 16384;
                    }
                }

                // Example: type 2 shows layoutSelected and hides layoutEmpty, and type 1 does the
                // reverse. Any other value, including 0 from null, hides both.
                visibilitySelected = topsCondition ? View.VISIBLE : View.GONE;
                visibilityEmpty = itemCondition ? View.VISIBLE : View.GONE;
            }
            if ((0x340L & dirtyFlags) != 0) {
                ObservableField<Boolean> initFinished = viewModel != null ? viewModel.initFinished : null;
                updateRegistration(6, initFinished);

                boolean finished = DynamicUtil.safeUnbox(initFinished != null ? initFinished.get() : null);
                if ((0x340L & dirtyFlags) != 0) {
                    if (finished) {
                        dirtyFlags |= 8192;
                    } else {
                        dirtyFlags |= 4096;
                    }
                }
                // The overlay is visible until initFinished is true. A null value counts as false,
                // so the overlay stays shown.
                overlayVisibility = finished ? View.GONE : View.VISIBLE;
            }
            if ((0x380L & dirtyFlags) != 0) {
                ObservableField<Boolean> loadingVisible = viewModel != null ? viewModel.loadingVisible : null;
                updateRegistration(7, loadingVisible);

                // A null field or a null value gives false, which is passed to setAnimating.
                loading = DynamicUtil.safeUnbox(loadingVisible != null ? loadingVisible.get() : null);
            }
        }
        String dressCoinCount = null;
        // 0x220 is 512 or 32. Golds come from the shared AccountViewModel, so this block does not
        // depend on the view model.
        if ((0x220L & dirtyFlags) != 0) {
            ObservableField<Long> observableField = AccountViewModel.getInstance().golds;
            updateRegistration(5, observableField);
            dressCoinCount = String.valueOf(DynamicUtil.safeUnbox(observableField != null ? observableField.get() : null));
        }
        // The apply phase starts here. Each guard repeats the mask of the group that computed its
        // values, so locals left at their defaults are never pushed.
        if ((0x300L & dirtyFlags) != 0) {
            ViewBindingAdapters.clickCommand(this.ivHead, headCommand);
            ViewBindingAdapters.clickCommand(this.ivBody, bodyCommand);
            ViewBindingAdapters.clickCommand(this.ivLegs, legsCommand);
            ViewBindingAdapters.clickCommand(this.ivFeet, feetCommand);
            ViewBindingAdapters.clickCommand(this.ivHair, hairCommand);
            ViewBindingAdapters.clickCommand(this.ivHat, hatCommand);
            ViewBindingAdapters.clickCommand(this.ivGlasses, glassesCommand);
            ViewBindingAdapters.clickCommand(this.ivBag, bagCommand);
            ViewBindingAdapters.clickCommand(this.ivShoes, shoesCommand);
            ViewBindingAdapters.clickCommand(this.tvTitle, titleCommand);
            ViewGroupBindingAdapters.addView(this.flPreview, glView);
        }
        if ((0x302L & dirtyFlags) != 0) {
            // Zeros and a null command are passed for the other loadImage arguments.
            ImageViewBindingAdapters.loadImage(this.ivHead, ivHeadUrl, 0, 0, (ReplyCommand) null);
            ImageViewBindingAdapters.loadImage(this.ivBody, ivBodyUrl, 0, 0, (ReplyCommand) null);
            ImageViewBindingAdapters.loadImage(this.ivLegs, ivLegsUrl, 0, 0, (ReplyCommand) null);
            ImageViewBindingAdapters.loadImage(this.ivFeet, ivFeetUrl, 0, 0, (ReplyCommand) null);
            ImageViewBindingAdapters.loadImage(this.ivHair, ivHairUrl, 0, 0, (ReplyCommand) null);
            ImageViewBindingAdapters.loadImage(this.ivHat, ivHatUrl, 0, 0, (ReplyCommand) null);
            ImageViewBindingAdapters.loadImage(this.ivGlasses, ivGlassesUrl, 0, 0, (ReplyCommand) null);
        }
        // Both layouts are set together because they come from the same selected-type value.
        if ((0x310L & dirtyFlags) != 0) {
            this.layoutSelected.setVisibility(visibilitySelected);
            this.layoutEmpty.setVisibility(visibilityEmpty);
        }
        if ((0x380L & dirtyFlags) != 0) {
            DressLoadingBindAdapters.setAnimating(this.loadingView, loading);
        }
        if ((0x220L & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.tvGolds, dressCoinCount);
        }
        if ((0x308L & dirtyFlags) != 0) {
            // The command and the index are passed in one call, so both change together whenever
            // bit 8 or a view model change fires.
            RadioGroupBindingAdapters.onCheckedChangeListener(this.rgDress, tabCheckCommand, checkedIndex);
        }
        if ((0x204L & dirtyFlags) != 0) {
            // tvDiamonds is given the balance text.
            TextViewBindingAdapter.setText(this.tvDiamonds, balanceText);
        }
        if ((0x340L & dirtyFlags) != 0) {
            this.viewOverlay.setVisibility(overlayVisibility);
        }
    }

    /**
     * True while any bit is set, including bits set after the last executeBindings copied and
     * cleared the flags.
     */
    @Override
    public boolean hasPendingBindings() {
        boolean pending = true;
        synchronized (this) {
            if (this.mDirtyFlags == 0) {
                pending = false;
            }
        }
        return pending;
    }

    /**
     * Replaces the flags with 512 rather than adding to them. Every mask in executeBindings
     * includes 0x200, so the next pass recomputes everything.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 512;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeDressInfo((AccountViewModel) object, fieldId);
            case 1:
                return onChangeSelectedItems((ObservableMap) object, fieldId);
            case 2:
                return onChangeBalance((ObservableField) object, fieldId);
            case 3:
                return onChangeCheckedIndex((ObservableField) object, fieldId);
            case 4:
                return onChangeSelectedType((ObservableField) object, fieldId);
            case 5:
                return onChangeCoinCount((ObservableField) object, fieldId);
            case 6:
                return onChangeInitFinished((ObservableField) object, fieldId);
            case 7:
                return onChangeLoadingFlag((ObservableField) object, fieldId);
            default:
                return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        if (BR.dressActivityViewModel != variableId) {
            return false;
        }
        setViewModel((DressViewModel) value);
        return true;
    }


}
