/*
 * Binds the shop screen's layout to a ShopViewModel and to the AccountViewModel singleton. The
 * constructor locates 31 views, and each observable the screen reads is registered in one of
 * eleven listener slots. A change in a slot sets one bit in mDirtyFlags, while setting the view
 * model or invalidating sets a wider bit. executeBindings takes a snapshot of the bits, recomputes
 * only the values whose masks match, and pushes texts, visibilities, enabled state, click
 * commands, image URLs and the surface view into the views. After construction, every read and
 * write of mDirtyFlags happens under the object's lock.
 */
package com.lanlalin.indiegame.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DynamicUtil;
import android.databinding.ObservableArrayList;
import android.databinding.ObservableField;
import android.databinding.ObservableMap;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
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
import com.lanlalin.indiegame.entity.ShopDecorationInfo;
import com.lanlalin.indiegame.model.AccountViewModel;
import com.lanlalin.indiegame.view.activity.shop.ShopViewModel;
import com.lanlalin.indiegame.view.widget.DressLoadingView;

public class ShopActivityBinding extends ViewDataBinding {
    /**
     * No included layouts, so mapBindings receives null for them.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the ids of views that carry no binding expression to their slots in the mapBindings
     * array (23 to 30), after the tagged views at 0 to 22.
     */
    private static final SparseIntArray sViewsWithIds;
    public final AppCompatButton confirmButton;
    public final AppCompatImageView decorBackground;
    public final AppCompatImageView itemIcon1;
    public final AppCompatImageView itemIcon2;
    public final AppCompatImageView itemIcon3;
    public final AppCompatImageView itemIcon4;
    public final AppCompatImageView itemIcon5;
    public final AppCompatImageView itemIcon6;
    public final AppCompatImageView itemIcon7;
    /**
     * One bit per source of change: 1 list, 2 diamonds, 4 checked index, 8 AccountViewModel, 16
     * price, 32 loading, 64 empty flag, 128 panel type, 256 gold, 512 image map, 1024 golds, 2048
     * view model replaced, 4096 full refresh. A nonzero value means a rebind is pending.
     */
    private long mDirtyFlags;
    /**
     * Null until setViewModel is called, and read once at the start of each executeBindings pass.
     */
    private ShopViewModel mViewModel;
    public final AppCompatImageView backButton;
    public final AppCompatTextView goldLabel;
    public final ConstraintLayout contentLayout;
    public final ConstraintLayout bottomPanel;
    public final DressLoadingView dressLoadingView;
    public final FrameLayout dressFrame;
    public final FrameLayout dressContainer;
    public final LinearLayout tipLayout;
    /**
     * Views that only executeBindings writes are kept private; callers reach only the public ones.
     */
    private final ConstraintLayout rootLayout;
    private final AppCompatTextView countText;
    private final AppCompatTextView goldText;
    private final AppCompatTextView priceText;
    private final AppCompatTextView coinText;
    private final ConstraintLayout emptyLayout;
    public final RadioGroup dressRadioGroup;
    public final RadioButton dressRadio1;
    public final RadioButton dressRadio2;
    public final RadioButton dressRadio3;
    public final RadioButton dressRadio4;
    public final RadioButton dressRadio5;
    public final AppCompatTextView totalText;
    public final View divider;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.constraintLayout3, 23);
        sViewsWithIds.put(R.id.rbDress1, 24);
        sViewsWithIds.put(R.id.rbDress2, 25);
        sViewsWithIds.put(R.id.rbDress3, 26);
        sViewsWithIds.put(R.id.rbDress4, 27);
        sViewsWithIds.put(R.id.rbDress5, 28);
        sViewsWithIds.put(R.id.flDress, 29);
        sViewsWithIds.put(R.id.appCompatImageView15, 30);
    }

    public ShopActivityBinding(DataBindingComponent bindingComponent, View view) {
        // The 11 is the number of observable listener slots, matching local ids 0 to 10 in
        // onFieldChange and the first arguments to updateRegistration.
        super(bindingComponent, view, 11);
        // -1 sets every bit; invalidateAll at the end of the constructor replaces it with 4096.
        this.mDirtyFlags = -1;
        // Returns 31 views indexed by binding tag or by sViewsWithIds; each cast below relies on
        // its index matching the layout.
        Object[] mapBindings = ViewDataBinding.mapBindings(bindingComponent, view, 31, sIncludes, sViewsWithIds);
        // Views at indexes 0 to 22 were found through binding tags, which setTag(null) clears
        // after lookup; views from sViewsWithIds (23 to 30), such as decorBackground and the five
        // radio buttons, are assigned without it.
        this.confirmButton = (AppCompatButton) mapBindings[18];
        this.confirmButton.setTag(null);
        this.decorBackground = (AppCompatImageView) mapBindings[30];
        this.itemIcon1 = (AppCompatImageView) mapBindings[10];
        this.itemIcon1.setTag(null);
        this.itemIcon2 = (AppCompatImageView) mapBindings[13];
        this.itemIcon2.setTag(null);
        this.itemIcon3 = (AppCompatImageView) mapBindings[11];
        this.itemIcon3.setTag(null);
        this.itemIcon4 = (AppCompatImageView) mapBindings[12];
        this.itemIcon4.setTag(null);
        this.itemIcon5 = (AppCompatImageView) mapBindings[15];
        this.itemIcon5.setTag(null);
        this.itemIcon6 = (AppCompatImageView) mapBindings[16];
        this.itemIcon6.setTag(null);
        this.itemIcon7 = (AppCompatImageView) mapBindings[17];
        this.itemIcon7.setTag(null);
        this.backButton = (AppCompatImageView) mapBindings[7];
        this.backButton.setTag(null);
        this.goldLabel = (AppCompatTextView) mapBindings[4];
        this.goldLabel.setTag(null);
        this.contentLayout = (ConstraintLayout) mapBindings[23];
        this.bottomPanel = (ConstraintLayout) mapBindings[14];
        this.bottomPanel.setTag(null);
        this.dressLoadingView = (DressLoadingView) mapBindings[3];
        this.dressLoadingView.setTag(null);
        this.dressFrame = (FrameLayout) mapBindings[29];
        this.dressContainer = (FrameLayout) mapBindings[1];
        this.dressContainer.setTag(null);
        this.tipLayout = (LinearLayout) mapBindings[20];
        this.tipLayout.setTag(null);
        this.rootLayout = (ConstraintLayout) mapBindings[0];
        this.rootLayout.setTag(null);
        this.countText = (AppCompatTextView) mapBindings[19];
        this.countText.setTag(null);
        this.goldText = (AppCompatTextView) mapBindings[21];
        this.goldText.setTag(null);
        this.priceText = (AppCompatTextView) mapBindings[22];
        this.priceText.setTag(null);
        this.coinText = (AppCompatTextView) mapBindings[8];
        this.coinText.setTag(null);
        this.emptyLayout = (ConstraintLayout) mapBindings[9];
        this.emptyLayout.setTag(null);
        this.dressRadioGroup = (RadioGroup) mapBindings[5];
        this.dressRadioGroup.setTag(null);
        this.dressRadio1 = (RadioButton) mapBindings[24];
        this.dressRadio2 = (RadioButton) mapBindings[25];
        this.dressRadio3 = (RadioButton) mapBindings[26];
        this.dressRadio4 = (RadioButton) mapBindings[27];
        this.dressRadio5 = (RadioButton) mapBindings[28];
        this.totalText = (AppCompatTextView) mapBindings[6];
        this.totalText.setTag(null);
        this.divider = (View) mapBindings[2];
        this.divider.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(view);
        // Schedules the first pass, in which bit 4096 matches every mask and fills every view.
        invalidateAll();
    }

    /**
     * Accepts only a view whose tag shows it came from the activity_shop layout; any other tag,
     * including null, throws with that tag in the message.
     */
    public static ShopActivityBinding bind(View view, DataBindingComponent bindingComponent) {
        if ("layout/activity_shop_0".equals(view.getTag())) {
            return new ShopActivityBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    /**
     * Slot 10, the singleton's golds. Like every onChange handler below, it reacts only to field
     * id BR._all by setting its own bit and returning true; any other id returns false and
     * requests no rebind. Bit 1024 feeds mask 0x1400, which refreshes coinText.
     */
    private boolean onChangeGolds(ObservableField<Long> observableField, int fieldId) {
        switch (fieldId) {
            case BR._all:
                synchronized (this) {
                    this.mDirtyFlags |= 1024;
                }
                return true;
            default:
                return false;
        }
    }

    /**
     * Slot 7, panelType; bit 128 feeds mask 0x1880, which sets bottomPanel and emptyLayout
     * visibility.
     */
    private boolean onChangePanelType(ObservableField<Integer> observableField, int fieldId) {
        switch (fieldId) {
            case BR._all:
                synchronized (this) {
                    this.mDirtyFlags |= 128;
                }
                return true;
            default:
                return false;
        }
    }

    /**
     * Slot 0, the decoration list; bit 1 feeds mask 0x1801, which recomputes the count text, tip
     * and count visibility, and the confirm button's enabled state.
     */
    private boolean onChangeDecorationList(ObservableArrayList<ShopDecorationInfo> observableArrayList, int fieldId) {
        switch (fieldId) {
            case BR._all:
                synchronized (this) {
                    this.mDirtyFlags |= 1;
                }
                return true;
            default:
                return false;
        }
    }

    /**
     * Slot 6, isEmpty; bit 64 feeds mask 0x1840, which sets the divider's visibility.
     */
    private boolean onChangeEmptyFlag(ObservableField<Boolean> observableField, int fieldId) {
        switch (fieldId) {
            case BR._all:
                synchronized (this) {
                    this.mDirtyFlags |= 64;
                }
                return true;
            default:
                return false;
        }
    }

    /**
     * Slot 8, the view model's gold; bit 256 feeds mask 0x1900 for goldText.
     */
    private boolean onChangeGoldField(ObservableField<Long> observableField, int fieldId) {
        switch (fieldId) {
            case BR._all:
                synchronized (this) {
                    this.mDirtyFlags |= 256;
                }
                return true;
            default:
                return false;
        }
    }

    /**
     * Slot 9, the image map; bit 512 feeds mask 0x1a00, which reloads all seven icon URLs
     * together, so a change to one key reloads every icon.
     */
    private boolean onChangeImageMap(ObservableMap<Long, String> observableMap, int fieldId) {
        switch (fieldId) {
            case BR._all:
                synchronized (this) {
                    this.mDirtyFlags |= 512;
                }
                return true;
            default:
                return false;
        }
    }

    /**
     * Slot 5, isLoading; bit 32 feeds mask 0x1820, which drives the dressLoadingView animation.
     */
    private boolean onChangeLoadingFlag(ObservableField<Boolean> observableField, int fieldId) {
        switch (fieldId) {
            case BR._all:
                synchronized (this) {
                    this.mDirtyFlags |= 32;
                }
                return true;
            default:
                return false;
        }
    }

    /**
     * Slot 4, price; bit 16 feeds mask 0x1810 for priceText.
     */
    private boolean onChangePriceField(ObservableField<Long> observableField, int fieldId) {
        switch (fieldId) {
            case BR._all:
                synchronized (this) {
                    this.mDirtyFlags |= 16;
                }
                return true;
            default:
                return false;
        }
    }

    /**
     * Slot 2, checkedIndex; bit 4 feeds mask 0x1804, which resets the radio group's command and
     * checked value.
     */
    private boolean onChangeCheckedIndex(ObservableField<Integer> observableField, int fieldId) {
        switch (fieldId) {
            case BR._all:
                synchronized (this) {
                    this.mDirtyFlags |= 4;
                }
                return true;
            default:
                return false;
        }
    }

    private boolean onChangeShopData(AccountViewModel accountViewModel, int fieldId) {
        switch (fieldId) {
            case BR._all:
                synchronized (this) {
                    this.mDirtyFlags |= 8;
                }
                return true;
            default:
                return false;
        }
    }

    /**
     * Slot 1, the singleton's diamonds; bit 2 feeds mask 0x1002 for totalText.
     */
    private boolean onChangeDiamonds(ObservableField<Long> observableField, int fieldId) {
        switch (fieldId) {
            case BR._all:
                synchronized (this) {
                    this.mDirtyFlags |= 2;
                }
                return true;
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Taking and clearing the bits in one locked step means a change that arrives during this
        // pass sets fresh bits and schedules another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        ShopViewModel viewModel = this.mViewModel;
        // When mViewModel is null, every branch reads null sources: commands, the surface view and
        // URLs stay null, safeUnbox turns null fields into 0 or false, and the list counts as
        // empty.
        ReplyCommand onBackClickCommand = null;
        ReplyCommand onConfirmClickCommand = null;
        ReplyCommand onGoldClickCommand = null;
        ReplyCommand onItemIcon1ClickCommand = null;
        ReplyCommand onItemIcon2ClickCommand = null;
        ReplyCommand onItemIcon3ClickCommand = null;
        ReplyCommand onItemIcon4ClickCommand = null;
        ReplyCommand onItemIcon5ClickCommand = null;
        ReplyCommand onItemIcon6ClickCommand = null;
        ReplyCommand onItemIcon7ClickCommand = null;
        ReplyCommand<RadioGroupBindingAdapters.CheckedDataWrapper> onCheckedChangeCommand = null;
        EchoesGLSurfaceView surfaceView = null;
        String diamondsString = null;
        String decorationCount = null;
        String priceString = null;
        String goldString = null;
        String itemIcon1Url = null;
        String itemIcon2Url = null;
        String itemIcon3Url = null;
        String itemIcon4Url = null;
        String itemIcon5Url = null;
        String itemIcon6Url = null;
        String itemIcon7Url = null;
        boolean hasDecorations = false;
        boolean loading = false;
        int checkedIndexValue = 0;
        // Visibility values: 0 = VISIBLE, 8 = GONE.
        int countVisibility = 0;
        int tipVisibility = 0;
        int priceVisibility = 0;
        int goldVisibility = 0;
        int dividerVisibility = 0;
        int bottomPanelVisibility = 0;
        int emptyLayoutVisibility = 0;

        // Diamonds come from the AccountViewModel singleton, not mViewModel, so this mask holds
        // only bit 2 and the full-refresh bit 4096; replacing the view model does not refresh
        // totalText. A null value unboxes to 0, giving "0".
        if ((dirtyFlags & 0x1002L) != 0L) {
            ObservableField<Long> diamonds = AccountViewModel.getInstance().diamonds;
            updateRegistration(1, diamonds);
            diamondsString = String.valueOf(DynamicUtil.safeUnbox(diamonds != null ? diamonds.get() : null));
        }

        // 0x1bf5 is the union of every view-model mask below; each of them includes 2048 and 4096,
        // so a new view model or a full refresh recomputes them all.
        if ((dirtyFlags & 0x1bf5L) != 0L) {
            if ((dirtyFlags & 0x1801L) != 0L) {
                // updateRegistration moves slot 0's listener to the current list, so after
                // setViewModel the old model's list no longer triggers rebinds.
                ObservableArrayList<ShopDecorationInfo> decorationList = viewModel != null ? viewModel.decorationList : null;
                updateRegistration(0, decorationList);
                // A null list counts as size 0. Example: 3 items give count text "3", the tip
                // and the count shown and confirm enabled. 0 items give the reverse.
                int size = decorationList != null ? decorationList.size() : 0;
                boolean listEmpty = size == 0;
                hasDecorations = size > 0;
                decorationCount = String.valueOf(size);
                if ((dirtyFlags & 0x1801L) != 0L) {
                    dirtyFlags |= listEmpty ? 0x4000L : 0x2000L;
                }
                if ((dirtyFlags & 0x1801L) != 0L) {
                    dirtyFlags |= hasDecorations ? 0x100000L : 0x80000L;
                }
                tipVisibility = listEmpty ? 8 : 0;
                countVisibility = hasDecorations ? 0 : 8;
            }
            // Commands and the surface view are not registered for changes, so they are read only
            // when the view model is replaced or on a full refresh; a later reassignment on the
            // same model is not picked up until then.
            if ((dirtyFlags & 0x1800L) != 0L && viewModel != null) {
                onBackClickCommand = viewModel.onBackClickCommand;
                onItemIcon1ClickCommand = viewModel.onItemIcon1ClickCommand;
                onItemIcon6ClickCommand = viewModel.onItemIcon6ClickCommand;
                onConfirmClickCommand = viewModel.onConfirmClickCommand;
                onItemIcon4ClickCommand = viewModel.onItemIcon4ClickCommand;
                onItemIcon7ClickCommand = viewModel.onItemIcon7ClickCommand;
                surfaceView = viewModel.surfaceView;
                onItemIcon3ClickCommand = viewModel.onItemIcon3ClickCommand;
                onItemIcon2ClickCommand = viewModel.onItemIcon2ClickCommand;
                onGoldClickCommand = viewModel.onGoldClickCommand;
                onItemIcon5ClickCommand = viewModel.onItemIcon5ClickCommand;
            }
            // The checked-change command is read under the same mask as the index because both go
            // to the radio group in one adapter call.
            if ((dirtyFlags & 0x1804L) != 0L) {
                ObservableField<Integer> checkedIndex = null;
                if (viewModel != null) {
                    checkedIndex = viewModel.checkedIndex;
                    onCheckedChangeCommand = viewModel.onCheckedChangeCommand;
                }
                updateRegistration(2, checkedIndex);
                checkedIndexValue = DynamicUtil.safeUnbox(checkedIndex != null ? checkedIndex.get() : null);
            }
            if ((dirtyFlags & 0x1810L) != 0L) {
                ObservableField<Long> price = viewModel != null ? viewModel.price : null;
                updateRegistration(4, price);
                // Example: a price of 150 gives the text "150" with priceText visible; a price of
                // 0, or a null field read as 0, gives "0" with priceText GONE.
                long priceValue = DynamicUtil.safeUnbox(price != null ? price.get() : null);
                priceString = String.valueOf(priceValue);
                boolean noPrice = priceValue == 0L;
                if ((dirtyFlags & 0x1810L) != 0L) {
                    dirtyFlags |= noPrice ? 0x4000000L : 0x2000000L;
                }
                priceVisibility = noPrice ? 8 : 0;
            }
            if ((dirtyFlags & 0x1820L) != 0L) {
                ObservableField<Boolean> isLoading = viewModel != null ? viewModel.isLoading : null;
                updateRegistration(5, isLoading);
                // A null isLoading reads as false, so the loading view is told not to animate.
                loading = DynamicUtil.safeUnbox(isLoading != null ? isLoading.get() : null);
            }
            if ((dirtyFlags & 0x1840L) != 0L) {
                ObservableField<Boolean> isEmpty = viewModel != null ? viewModel.isEmpty : null;
                updateRegistration(6, isEmpty);
                // Example: true hides the divider; false or a null field leaves it visible.
                boolean empty = DynamicUtil.safeUnbox(isEmpty != null ? isEmpty.get() : null);
                if ((dirtyFlags & 0x1840L) != 0L) {
                    dirtyFlags |= empty ? 0x400000L : 0x200000L;
                }
                dividerVisibility = empty ? 8 : 0;
            }
            if ((dirtyFlags & 0x1880L) != 0L) {
                ObservableField<Integer> panelType = viewModel != null ? viewModel.panelType : null;
                updateRegistration(7, panelType);
                // Example: type 1 shows bottomPanel and hides emptyLayout, type 2 does the
                // reverse, and any other value, including a null field read as 0, hides both.
                int type = DynamicUtil.safeUnbox(panelType != null ? panelType.get() : null);
                boolean isSecondType = type == 2;
                boolean isFirstType = type == 1;
                if ((dirtyFlags & 0x1880L) != 0L) {
                    dirtyFlags |= isSecondType ? 0x40000L : 0x20000L;
                }
                if ((dirtyFlags & 0x1880L) != 0L) {
                    dirtyFlags |= isFirstType ? 0x1000000L : 0x800000L;
                }
                emptyLayoutVisibility = isSecondType ? 0 : 8;
                bottomPanelVisibility = isFirstType ? 0 : 8;
            }
            if ((dirtyFlags & 0x1900L) != 0L) {
                ObservableField<Long> gold = viewModel != null ? viewModel.gold : null;
                updateRegistration(8, gold);
                // Example: gold 75 shows "75"; gold 0 or a null field hides goldText.
                long goldValue = DynamicUtil.safeUnbox(gold != null ? gold.get() : null);
                goldString = String.valueOf(goldValue);
                boolean noGold = goldValue == 0L;
                if ((dirtyFlags & 0x1900L) != 0L) {
                    dirtyFlags |= noGold ? 0x10000L : 0x8000L;
                }
                goldVisibility = noGold ? 8 : 0;
            }
            if ((dirtyFlags & 0x1a00L) != 0L) {
                ObservableMap<Long, String> imageMap = viewModel != null ? viewModel.imageMap : null;
                updateRegistration(9, imageMap);
                // Each icon takes the URL stored under a fixed Long key, for example itemIcon1
                // under 11 and itemIcon2 under 14. A missing key or a null map leaves that URL
                // null, and it is still passed to loadImage.
                if (imageMap != null) {
                    itemIcon5Url = imageMap.get(8L);
                    itemIcon3Url = imageMap.get(12L);
                    itemIcon7Url = imageMap.get(10L);
                    itemIcon4Url = imageMap.get(13L);
                    itemIcon6Url = imageMap.get(9L);
                    itemIcon1Url = imageMap.get(11L);
                    itemIcon2Url = imageMap.get(14L);
                }
            }
        }

        // Golds also come from the singleton, outside the view-model block, so only bits 1024 and
        // 4096 refresh coinText.
        String goldsString = null;
        if ((dirtyFlags & 0x1400L) != 0L) {
            ObservableField<Long> golds = AccountViewModel.getInstance().golds;
            updateRegistration(10, golds);
            goldsString = String.valueOf(DynamicUtil.safeUnbox(golds != null ? golds.get() : null));
        }

        // Each block below writes only under the same mask that computed its values, so a default
        // never reaches a view whose branch was skipped.
        if ((dirtyFlags & 0x1801L) != 0L) {
            this.confirmButton.setEnabled(hasDecorations);
            this.tipLayout.setVisibility(tipVisibility);
            TextViewBindingAdapter.setText(this.countText, decorationCount);
            this.countText.setVisibility(countVisibility);
        }
        if ((dirtyFlags & 0x1800L) != 0L) {
            // Runs only on a new view model or a full refresh; with a null view model every
            // clickCommand receives null, and addView receives a null surface view.
            ViewBindingAdapters.clickCommand(this.confirmButton, onConfirmClickCommand);
            ViewBindingAdapters.clickCommand(this.itemIcon1, onItemIcon1ClickCommand);
            ViewBindingAdapters.clickCommand(this.itemIcon2, onItemIcon2ClickCommand);
            ViewBindingAdapters.clickCommand(this.itemIcon3, onItemIcon3ClickCommand);
            ViewBindingAdapters.clickCommand(this.itemIcon4, onItemIcon4ClickCommand);
            ViewBindingAdapters.clickCommand(this.itemIcon5, onItemIcon5ClickCommand);
            ViewBindingAdapters.clickCommand(this.itemIcon6, onItemIcon6ClickCommand);
            ViewBindingAdapters.clickCommand(this.itemIcon7, onItemIcon7ClickCommand);
            ViewBindingAdapters.clickCommand(this.backButton, onBackClickCommand);
            ViewBindingAdapters.clickCommand(this.goldLabel, onGoldClickCommand);
            ViewGroupBindingAdapters.addView(this.dressContainer, surfaceView);
        }
        if ((dirtyFlags & 0x1a00L) != 0L) {
            ImageViewBindingAdapters.loadImage(this.itemIcon1, itemIcon1Url, 0, 0, (ReplyCommand) null);
            ImageViewBindingAdapters.loadImage(this.itemIcon2, itemIcon2Url, 0, 0, (ReplyCommand) null);
            ImageViewBindingAdapters.loadImage(this.itemIcon3, itemIcon3Url, 0, 0, (ReplyCommand) null);
            ImageViewBindingAdapters.loadImage(this.itemIcon4, itemIcon4Url, 0, 0, (ReplyCommand) null);
            ImageViewBindingAdapters.loadImage(this.itemIcon5, itemIcon5Url, 0, 0, (ReplyCommand) null);
            ImageViewBindingAdapters.loadImage(this.itemIcon6, itemIcon6Url, 0, 0, (ReplyCommand) null);
            ImageViewBindingAdapters.loadImage(this.itemIcon7, itemIcon7Url, 0, 0, (ReplyCommand) null);
        }
        if ((dirtyFlags & 0x1880L) != 0L) {
            this.bottomPanel.setVisibility(bottomPanelVisibility);
            this.emptyLayout.setVisibility(emptyLayoutVisibility);
        }
        if ((dirtyFlags & 0x1820L) != 0L) {
            // Receives false whenever isLoading or the view model is null.
            DressLoadingBindAdapters.setAnimating(this.dressLoadingView, loading);
        }
        if ((dirtyFlags & 0x1900L) != 0L) {
            // goldText receives the gold value and its visibility, as computed under the gold
            // mask above.
            TextViewBindingAdapter.setText(this.goldText, goldString);
            this.goldText.setVisibility(goldVisibility);
        }
        if ((dirtyFlags & 0x1810L) != 0L) {
            // priceText receives the price value and its visibility, as computed under the price
            // mask above.
            TextViewBindingAdapter.setText(this.priceText, priceString);
            this.priceText.setVisibility(priceVisibility);
        }
        if ((dirtyFlags & 0x1400L) != 0L) {
            TextViewBindingAdapter.setText(this.coinText, goldsString);
        }
        if ((dirtyFlags & 0x1804L) != 0L) {
            // The command and the index travel together, so a change to either the index or the
            // view model rewires the listener and the checked state in one call.
            RadioGroupBindingAdapters.onCheckedChangeListener(this.dressRadioGroup, onCheckedChangeCommand, checkedIndexValue);
        }
        if ((dirtyFlags & 0x1002L) != 0L) {
            TextViewBindingAdapter.setText(this.totalText, diamondsString);
        }
        if ((dirtyFlags & 0x1840L) != 0L) {
            this.divider.setVisibility(dividerVisibility);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        // True while any bit is set, that is, between a change and the executeBindings pass that
        // clears it.
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning 4096 is enough because that bit is in every mask, so the next pass
            // recomputes and rewrites every view.
            this.mDirtyFlags = 4096;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers match the first arguments to updateRegistration in executeBindings; a true
        // result makes the base class schedule a rebind.
        switch (localFieldId) {
            case 0:
                return onChangeDecorationList((ObservableArrayList) object, fieldId);
            case 1:
                return onChangeDiamonds((ObservableField) object, fieldId);
            case 2:
                return onChangeCheckedIndex((ObservableField) object, fieldId);
            case 3:
                return onChangeShopData((AccountViewModel) object, fieldId);
            case 4:
                return onChangePriceField((ObservableField) object, fieldId);
            case 5:
                return onChangeLoadingFlag((ObservableField) object, fieldId);
            case 6:
                return onChangeEmptyFlag((ObservableField) object, fieldId);
            case 7:
                return onChangePanelType((ObservableField) object, fieldId);
            case 8:
                return onChangeGoldField((ObservableField) object, fieldId);
            case 9:
                return onChangeImageMap((ObservableMap) object, fieldId);
            case 10:
                return onChangeGolds((ObservableField) object, fieldId);
            default:
                return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only the shopActivityViewModel variable belongs to this layout; false for any other id
        // tells the caller it was not set.
        switch (variableId) {
            case BR.shopActivityViewModel:
                setViewModel((ShopViewModel) variable);
                return true;
            default:
                return false;
        }
    }

    public void setViewModel(ShopViewModel shopViewModel) {
        // The reference is stored before the bit is set, so the pass requested below reads the new
        // model.
        this.mViewModel = shopViewModel;
        synchronized (this) {
            // 2048 is in every view-model mask but not in the diamonds or golds masks, so the
            // singleton-backed texts are left as they are.
            this.mDirtyFlags |= 2048;
        }
        // Notifies observers of this binding that its view model property changed, before the
        // rebind is requested.
        notifyPropertyChanged(BR.shopActivityViewModel);
        super.requestRebind();
    }
}
