/*
 * Connects the main fragment's layout views to account data and to a MainViewModel presenter
 * through Android data binding. Account values (id, diamonds, nickname, coins, VIP level, sex,
 * avatar URL) are read from the shared AccountViewModel instance. Click commands, the GL surface
 * view and the loggedIn and hasNewEmail flags come from the presenter. Each watched
 * ObservableField holds a numbered listener slot; a change sets one bit in mDirtyFlags and asks
 * for a rebind. executeBindings later takes and clears those bits, recomputes only the affected
 * values, then writes them to views, and bit 0x800, present in every mask, makes invalidateAll
 * refresh everything.
 */
package com.lanlalin.indiegame.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DynamicUtil;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.ImageViewBindingAdapter;
import android.databinding.adapters.TextViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import com.lanlalin.clothes.EchoesGLSurfaceView;
import com.lanlalin.common.binding.adapter.ImageViewBindingAdapters;
import com.lanlalin.common.binding.adapter.ViewBindingAdapters;
import com.lanlalin.common.binding.adapter.ViewGroupBindingAdapters;
import com.lanlalin.common.command.ReplyCommand;
import com.lanlalin.indiegame.BR;
import com.lanlalin.indiegame.R;
import com.lanlalin.indiegame.model.AccountViewModel;
import com.lanlalin.indiegame.utils.CurrencyFormatter;
import com.lanlalin.indiegame.view.fragment.main.MainViewModel;

public class FragmentMainBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views that have layout ids but no binding expressions, placed at binding array indices 19 to
     * 22; they are looked up without having their tags cleared.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Starts with every bit set, and the constructor's invalidateAll replaces that with the single
     * full-refresh bit 0x800. Bits 0x1 to 0x200 follow listener slots 0 to 9 in order, and 0x400
     * marks a newly set presenter.
     */
    private long mDirtyFlags = -1L;
    public final AppCompatButton startButton;
    public final AppCompatImageView avatarImage;
    public final AppCompatImageView femaleImage;
    public final AppCompatImageView decorImage;
    public final AppCompatImageView decorImageTwo;
    public final AppCompatImageView maleImage;
    public final AppCompatImageView moreButton;
    public final AppCompatImageView setupImage;
    public final AppCompatImageView mailImage;
    public final AppCompatImageView shopImage;
    public final AppCompatTextView nameText;
    public final AppCompatTextView titleText;
    public final AppCompatTextView diamondsText;
    public final ConstraintLayout moreLayout;
    public final AppCompatTextView newMailText;
    private final ConstraintLayout rootLayout;
    private final FrameLayout contentFrame;
    private final AppCompatTextView coinText;
    private final AppCompatTextView dressUpText;
    private final AppCompatTextView rechargeText;
    private final AppCompatImageView vipIcon;
    public final AppCompatTextView idText;
    public final View dividerView;
    /**
     * Written only by setPresenter, which also flags bit 0x400; executeBindings copies it into a
     * local once per pass.
     */
    private MainViewModel mainPresenter;

    static {
        sViewsWithIds.put(R.id.appCompatImageView2, 19);
        sViewsWithIds.put(R.id.appCompatImageView26, 20);
        sViewsWithIds.put(R.id.appCompatTextView10, 21);
        sViewsWithIds.put(R.id.clMore, 22);
    }

    public FragmentMainBinding(DataBindingComponent bindingComponent, View root) {
        // The 10 reserves listener slots 0 to 9, the same ids passed to updateRegistration and
        // dispatched in onFieldChange.
        super(bindingComponent, root, 10);
        // 23 is the number of views mapped from the layout; each cast below takes the view from
        // the index mapBindings put it at.
        Object[] bindings = mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds);
        startButton = (AppCompatButton) bindings[17];
        // Views with binding expressions are found through a binding tag, which is cleared once
        // the view is looked up.
        startButton.setTag(null);
        avatarImage = (AppCompatImageView) bindings[3];
        avatarImage.setTag(null);
        femaleImage = (AppCompatImageView) bindings[5];
        femaleImage.setTag(null);
        // decorImage, decorImageTwo, titleText and moreLayout come from sViewsWithIds, so their
        // tags are left as they are.
        decorImage = (AppCompatImageView) bindings[19];
        decorImageTwo = (AppCompatImageView) bindings[20];
        maleImage = (AppCompatImageView) bindings[4];
        maleImage.setTag(null);
        moreButton = (AppCompatImageView) bindings[12];
        moreButton.setTag(null);
        setupImage = (AppCompatImageView) bindings[9];
        setupImage.setTag(null);
        mailImage = (AppCompatImageView) bindings[10];
        mailImage.setTag(null);
        shopImage = (AppCompatImageView) bindings[14];
        shopImage.setTag(null);
        nameText = (AppCompatTextView) bindings[6];
        nameText.setTag(null);
        titleText = (AppCompatTextView) bindings[21];
        diamondsText = (AppCompatTextView) bindings[7];
        diamondsText.setTag(null);
        moreLayout = (ConstraintLayout) bindings[22];
        newMailText = (AppCompatTextView) bindings[11];
        newMailText.setTag(null);
        rootLayout = (ConstraintLayout) bindings[0];
        rootLayout.setTag(null);
        contentFrame = (FrameLayout) bindings[1];
        contentFrame.setTag(null);
        coinText = (AppCompatTextView) bindings[15];
        coinText.setTag(null);
        dressUpText = (AppCompatTextView) bindings[16];
        dressUpText.setTag(null);
        rechargeText = (AppCompatTextView) bindings[18];
        rechargeText.setTag(null);
        vipIcon = (AppCompatImageView) bindings[8];
        vipIcon.setTag(null);
        idText = (AppCompatTextView) bindings[13];
        idText.setTag(null);
        dividerView = (View) bindings[2];
        dividerView.setTag(null);
        setRootTag(root);
        // Schedules the first pass, which fills every bound view because it sets the full-refresh
        // bit.
        invalidateAll();
    }

    public static FragmentMainBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root's tag must name this layout; a view from another layout, or with no tag at all,
        // makes this throw a RuntimeException.
        if (!"layout/fragment_main_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentMainBinding(bindingComponent, view);
    }

    @Override
    public boolean hasPendingBindings() {
        // Read under the same monitor that guards every write to mDirtyFlags.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only BR.mainPresenter belongs to this layout; any other id returns false so the caller
        // knows the variable was not taken.
        switch (variableId) {
            case BR.mainPresenter:
                // A value that is not a MainViewModel fails here with a ClassCastException.
                setPresenter((MainViewModel) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setPresenter(MainViewModel presenter) {
        this.mainPresenter = presenter;
        synchronized (this) {
            // Bit 0x400 is in the presenter masks (0xc00, 0xc02, 0xc80), so the next pass reloads
            // the commands, GL view, loggedIn and hasNewEmail, but not the account fields, whose
            // masks lack 0x400.
            mDirtyFlags |= 0x400L;
        }
        // Notifies listeners of this binding object; requestRebind then schedules executeBindings.
        notifyPropertyChanged(BR.mainPresenter);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration; returning true tells the base
        // class the binding is dirty so it schedules a rebind, while false, also returned for
        // unknown slots, ignores the change.
        switch (localFieldId) {
            case 0:
                return onMainDataChange((AccountViewModel) object, fieldId);
            case 1:
                return onLoggedInChange((ObservableField<Boolean>) object, fieldId);
            case 2:
                return onUserIdChange((ObservableField<Long>) object, fieldId);
            case 3:
                return onDiamondsChange((ObservableField<Long>) object, fieldId);
            case 4:
                return onNameChange((ObservableField<String>) object, fieldId);
            case 5:
                return onCoinChange((ObservableField<Long>) object, fieldId);
            case 6:
                return onVipLevelChange((ObservableField<Integer>) object, fieldId);
            case 7:
                return onHasNewEmailChange((ObservableField<Boolean>) object, fieldId);
            case 8:
                return onSexChange((ObservableField<Integer>) object, fieldId);
            case 9:
                return onAvatarUrlChange((ObservableField<String>) object, fieldId);
        }
        return false;
    }

    private boolean onMainDataChange(AccountViewModel holder, int fieldId) {
        switch (fieldId) {
            // Each handler reacts only to BR._all, the id an ObservableField sends when its value
            // is set; any other field id leaves the flags alone and returns false.
            case BR._all:
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
        }
        return false;
    }

    private boolean onLoggedInChange(ObservableField<Boolean> loggedIn, int fieldId) {
        switch (fieldId) {
            case BR._all:
                synchronized (this) {
                    // Example: presenter.loggedIn.set(true) arrives here and sets 0x2, and the
                    // next pass redoes only the divider, since 0x2 appears only in masks 0xc82 and
                    // 0xc02.
                    mDirtyFlags |= 0x2L;
                }
                return true;
        }
        return false;
    }

    private boolean onUserIdChange(ObservableField<Long> userId, int fieldId) {
        switch (fieldId) {
            case BR._all:
                synchronized (this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
        }
        return false;
    }

    private boolean onDiamondsChange(ObservableField<Long> diamonds, int fieldId) {
        switch (fieldId) {
            case BR._all:
                synchronized (this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
        }
        return false;
    }

    private boolean onNameChange(ObservableField<String> name, int fieldId) {
        switch (fieldId) {
            case BR._all:
                synchronized (this) {
                    mDirtyFlags |= 0x10L;
                }
                return true;
        }
        return false;
    }

    private boolean onCoinChange(ObservableField<Long> coin, int fieldId) {
        switch (fieldId) {
            case BR._all:
                synchronized (this) {
                    mDirtyFlags |= 0x20L;
                }
                return true;
        }
        return false;
    }

    private boolean onVipLevelChange(ObservableField<Integer> vipLevel, int fieldId) {
        switch (fieldId) {
            case BR._all:
                synchronized (this) {
                    mDirtyFlags |= 0x40L;
                }
                return true;
        }
        return false;
    }

    private boolean onHasNewEmailChange(ObservableField<Boolean> hasNewEmail, int fieldId) {
        switch (fieldId) {
            case BR._all:
                synchronized (this) {
                    mDirtyFlags |= 0x80L;
                }
                return true;
        }
        return false;
    }

    /**
     * Slot 8 carries the sex field, which decides whether femaleImage or maleImage is shown.
     */
    private boolean onSexChange(ObservableField<Integer> sex, int fieldId) {
        switch (fieldId) {
            case BR._all:
                synchronized (this) {
                    mDirtyFlags |= 0x100L;
                }
                return true;
        }
        return false;
    }

    private boolean onAvatarUrlChange(ObservableField<String> headPicUrl, int fieldId) {
        switch (fieldId) {
            case BR._all:
                synchronized (this) {
                    // Bit 0x200 makes the next pass reread picUrl and call loadImage under mask
                    // 0xa00.
                    mDirtyFlags |= 0x200L;
                }
                return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking the flags and zeroing them under the lock means a change arriving during this
        // pass sets fresh bits for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults matter because View.VISIBLE is 0: each view is written only under the
        // mask that computed its value, so an uncomputed default never reaches a view.
        String coinString = null;
        int dividerVisibility = 0;
        ReplyCommand rechargeCommand = null;
        ReplyCommand startGameCommand = null;
        String nameString = null;
        String idString = null;
        ReplyCommand setupCommand = null;
        ReplyCommand mailCommand = null;
        String diamondsString = null;
        EchoesGLSurfaceView glSurfaceView = null;
        ReplyCommand dressUpCommand = null;
        ReplyCommand shopCommand = null;
        // Read once so the whole pass works with a single presenter reference.
        MainViewModel presenter = this.mainPresenter;
        int newMailTextVisibility = 0;
        ReplyCommand moreCommand = null;

        // Here and in the other account blocks the mask is one field bit plus 0x800, so the block
        // runs when that field changed or after invalidateAll; these values come from
        // AccountViewModel.getInstance(), so a new presenter does not reload them.
        if ((dirtyFlags & 0x804L) != 0) {
            ObservableField<Long> userId = AccountViewModel.getInstance().userId;
            // Registering on every run ties slot 2's listener to whichever field object the
            // instance holds now.
            updateRegistration(2, userId);
            // safeUnbox turns a null Long into 0, so an unset id shows as "0".
            idString = String.valueOf(DynamicUtil.safeUnbox(userId != null ? userId.get() : null));
        }

        if ((dirtyFlags & 0x808L) != 0) {
            ObservableField<Long> diamonds = AccountViewModel.getInstance().diamonds;
            updateRegistration(3, diamonds);
            // A null diamonds value is passed to CurrencyFormatter as 0.
            diamondsString = CurrencyFormatter.format(DynamicUtil.safeUnbox(diamonds != null ? diamonds.get() : null));
        }

        // When the field object is null, nameString stays null and that null is what setText
        // receives.
        if ((dirtyFlags & 0x810L) != 0) {
            ObservableField<String> nickName = AccountViewModel.getInstance().nickName;
            updateRegistration(4, nickName);
            if (nickName != null) {
                nameString = nickName.get();
            }
        }

        // 0xc82 joins the presenter bits with those of the loggedIn and hasNewEmail fields, so
        // one check covers the three sub-blocks.
        if ((dirtyFlags & 0xc82L) != 0) {
            // With no presenter, every command and the GL view stay null, and those nulls are
            // still handed to the adapters under mask 0xc00.
            if ((dirtyFlags & 0xc00L) != 0 && presenter != null) {
                rechargeCommand = presenter.topUpCommand;
                startGameCommand = presenter.playCommand;
                setupCommand = presenter.setupCommand;
                mailCommand = presenter.mailCommand;
                glSurfaceView = presenter.glView;
                dressUpCommand = presenter.avatarCommand;
                shopCommand = presenter.stopCommand;
                moreCommand = presenter.moreGameCommand;
            }

            if ((dirtyFlags & 0xc02L) != 0) {
                // Without a presenter the slot is registered with null and the value unboxes to
                // false.
                ObservableField<Boolean> loggedIn = presenter != null ? presenter.loggedIn : null;
                updateRegistration(1, loggedIn);
                boolean loggedInValue = DynamicUtil.safeUnbox(loggedIn != null ? loggedIn.get() : null);
                // Worked case: loggedIn true gives GONE; false or null gives VISIBLE.
                dividerVisibility = loggedInValue ? View.GONE : View.VISIBLE;
            }

            if ((dirtyFlags & 0xc80L) != 0) {
                ObservableField<Boolean> hasNewEmail = presenter != null ? presenter.hasNewEmail : null;
                updateRegistration(7, hasNewEmail);
                boolean hasNewEmailValue = DynamicUtil.safeUnbox(hasNewEmail != null ? hasNewEmail.get() : null);
                // newMailText follows hasNewEmail directly; a null value hides it.
                newMailTextVisibility = hasNewEmailValue ? View.VISIBLE : View.GONE;
            }
        }

        if ((dirtyFlags & 0x820L) != 0) {
            // Coins come from the golds field and are shown as a plain decimal string, unlike
            // diamonds, which go through CurrencyFormatter.
            ObservableField<Long> golds = AccountViewModel.getInstance().golds;
            updateRegistration(5, golds);
            coinString = String.valueOf(DynamicUtil.safeUnbox(golds != null ? golds.get() : null));
        }

        int vipIconVisibility = 0;
        Drawable vipDrawable = null;
        if ((dirtyFlags & 0x840L) != 0) {
            ObservableField<Integer> vip = AccountViewModel.getInstance().vip;
            updateRegistration(6, vip);
            int vipLevel = DynamicUtil.safeUnbox(vip != null ? vip.get() : null);
            // Level 0, including a null field, hides the icon; a drawable is still chosen (the MVP
            // one, since 0 is neither 1 nor 2). Example: level 2 gives VISIBLE with ic_vip_vip_up.
            vipIconVisibility = vipLevel != 0 ? View.VISIBLE : View.GONE;
            // level 1 shows the VIP badge, level 2 the VIP+ badge, any other level the MVP badge
            if (vipLevel == 1) {
                vipDrawable = ContextCompat.getDrawable(getRoot().getContext(), R.mipmap.ic_vip_vip);
            } else {
                vipDrawable = vipLevel == 2
                        ? ContextCompat.getDrawable(getRoot().getContext(), R.mipmap.ic_vip_vip_up)
                        : ContextCompat.getDrawable(getRoot().getContext(), R.mipmap.ic_vip_mvp);
            }
        }

        int maleImageVisibility = 0;
        int femaleImageVisibility = 0;
        // Mask 0x900 is bit 0x100 from slot 8 plus the full-refresh bit.
        if ((dirtyFlags & 0x900L) != 0) {
            ObservableField<Integer> sex = AccountViewModel.getInstance().sex;
            updateRegistration(8, sex);
            // Only the value 1 shows maleImage and hides femaleImage; null unboxes to 0 and shows
            // femaleImage.
            boolean sexIsOne = DynamicUtil.safeUnbox(sex != null ? sex.get() : null) == 1;
            maleImageVisibility = sexIsOne ? View.VISIBLE : View.GONE;
            femaleImageVisibility = sexIsOne ? View.GONE : View.VISIBLE;
        }

        String avatarUrl = null;
        // Mask 0xa00 is bit 0x200 from slot 9 plus the full-refresh bit.
        if ((dirtyFlags & 0xa00L) != 0) {
            ObservableField<String> picUrl = AccountViewModel.getInstance().picUrl;
            updateRegistration(9, picUrl);
            if (picUrl != null) {
                avatarUrl = picUrl.get();
            }
        }

        // Views are written only after every value is computed, and each write reuses the mask of
        // the block that computed its value.
        if ((dirtyFlags & 0xc00L) != 0) {
            ViewBindingAdapters.clickCommand(this.startButton, startGameCommand);
            ViewBindingAdapters.clickCommand(this.moreButton, moreCommand);
            ViewBindingAdapters.clickCommand(this.setupImage, setupCommand);
            ViewBindingAdapters.clickCommand(this.mailImage, mailCommand);
            ViewBindingAdapters.clickCommand(this.shopImage, shopCommand);
            // The presenter's GL view is handed to the content frame whenever a presenter is set
            // or on a full refresh.
            ViewGroupBindingAdapters.addView(this.contentFrame, glSurfaceView);
            ViewBindingAdapters.clickCommand(this.dressUpText, dressUpCommand);
            ViewBindingAdapters.clickCommand(this.rechargeText, rechargeCommand);
        }
        if ((dirtyFlags & 0xa00L) != 0) {
            // The default head image is passed for both fallback drawables, and no click command
            // is attached to the avatar.
            ImageViewBindingAdapters.loadImage(this.avatarImage, avatarUrl, R.mipmap.ic_head_default,
                    R.mipmap.ic_head_default, (ReplyCommand) null);
        }
        if ((dirtyFlags & 0x900L) != 0) {
            // The two visibilities are always opposite, so after a sex update exactly one of
            // femaleImage and maleImage is visible.
            this.femaleImage.setVisibility(femaleImageVisibility);
            this.maleImage.setVisibility(maleImageVisibility);
        }
        if ((dirtyFlags & 0x810L) != 0) {
            TextViewBindingAdapter.setText(this.nameText, nameString);
        }
        if ((dirtyFlags & 0x808L) != 0) {
            TextViewBindingAdapter.setText(this.diamondsText, diamondsString);
        }
        // Same mask as the hasNewEmail computation: bit 0x80 plus the presenter and full-refresh
        // bits.
        if ((dirtyFlags & 0xc80L) != 0) {
            this.newMailText.setVisibility(newMailTextVisibility);
        }
        if ((dirtyFlags & 0x820L) != 0) {
            TextViewBindingAdapter.setText(this.coinText, coinString);
        }
        if ((dirtyFlags & 0x840L) != 0) {
            // Drawable and visibility change together, both under mask 0x840.
            ImageViewBindingAdapter.setImageDrawable(this.vipIcon, vipDrawable);
            this.vipIcon.setVisibility(vipIconVisibility);
        }
        if ((dirtyFlags & 0x804L) != 0) {
            TextViewBindingAdapter.setText(this.idText, idString);
        }
        if ((dirtyFlags & 0xc02L) != 0) {
            // Uses mask 0xc02, the one that computed dividerVisibility from loggedIn.
            this.dividerView.setVisibility(dividerVisibility);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assignment instead of OR drops any pending field bits; nothing is lost, because
            // 0x800 is in every mask and recomputes everything.
            mDirtyFlags = 0x800L;
        }
        requestRebind();
    }
}
