package com.lanlalin.indiegame.view.activity.dress;

import android.databinding.ObservableArrayMap;
import android.databinding.ObservableField;
import android.databinding.ObservableMap;
import android.os.Bundle;

import com.lanlalin.clothes.EchoesGLSurfaceView;
import com.lanlalin.common.base.app.TemplateFragment;
import com.lanlalin.common.base.viewmodel.ViewModel;
import com.lanlalin.common.binding.adapter.RadioGroupBindingAdapters;
import com.lanlalin.common.command.ReplyCommand;
import com.lanlalin.common.messenger.Messenger;
import com.lanlalin.common.widget.rv.msg.RefreshMsg;
import com.lanlalin.indiegame.R;
import com.lanlalin.indiegame.entity.DressItem;
import com.lanlalin.indiegame.model.AccountViewModel;
import com.lanlalin.indiegame.utils.FragmentSwitcher;
import com.lanlalin.indiegame.view.avatar.AvatarView;
import com.lanlalin.indiegame.view.fragment.dress.DressFragment;

/**
 * The dress-up screen: shows one DressFragment per tab, the preview of the avatar, the icons of
 * the worn parts, and the loading view while a dress change is on its way. Tapping a part icon
 * takes that part off.
 */
public class DressViewModel extends ViewModel {

    /**
     * Parallel to TAB_TYPES: index i is both the radio button and the list type of tab i, so the
     * two arrays must keep the same length and order. The tabs array is sized from this one.
     */
    private static final int[] TAB_IDS = {R.id.rbDress0, R.id.rbDress1, R.id.rbDress2, R.id.rbDress3,
            R.id.rbDress4, R.id.rbDress5};
    /**
     * The list type (DressFragment's "dress.type") of each tab: Mine, then the categories head
     * (hair, hat, glasses, head), clothes (body, legs, feet), bags, wings and capes.
     */
    private static final int[] TAB_TYPES = {0, 3, 1, 2, 6, 5};

    /** The part ids, as the part icons read them. */
    private static final long HAIR = 8, HAT = 9, GLASSES = 10, HEAD = 11, LEGS = 12, FEET = 13, BODY = 14;

    public ReplyCommand headCommand = new ReplyCommand(DressEquipScarfAction.create(this));
    public ReplyCommand bodyCommand = new ReplyCommand(DressEquipTopsAction.create(this));
    public ReplyCommand legsCommand = new ReplyCommand(DressEquipPantsAction.create(this));
    public ReplyCommand feetCommand = new ReplyCommand(DressEquipShoesAction.create(this));
    public ReplyCommand hatCommand = new ReplyCommand(DressEquipHatAction.create(this));
    public ReplyCommand glassesCommand = new ReplyCommand(DressEquipGlassAction.create(this));
    /**
     * The same command object as feetCommand, so the shoes icon and the feet icon behave alike.
     */
    public ReplyCommand shoesCommand = feetCommand;
    /**
     * Hair has no equip method, so its icon calls takeOff directly.
     */
    public ReplyCommand hairCommand = new ReplyCommand(() -> takeOff(HAIR));
    public ReplyCommand bagCommand;
    public ReplyCommand titleCommand = new ReplyCommand(this::close);
    public ReplyCommand<RadioGroupBindingAdapters.CheckedDataWrapper> tabCheckCommand = new ReplyCommand<>(this::showTab);
    public EchoesGLSurfaceView glView;
    /** Icon urls of the worn parts, by part id. */
    public ObservableMap<Long, String> selectedItems = new ObservableArrayMap<>();
    public ObservableField<Integer> checkedTab = new ObservableField<>(0);
    /** The part icons shown: 1 hair, hat and glasses, 2 head, body, legs and feet. */
    public ObservableField<Integer> selectedType = new ObservableField<>(2);
    public ObservableField<Boolean> initFinished = new ObservableField<>(false);
    public ObservableField<Boolean> loadingVisible = new ObservableField<>(false);

    private final DressActivity activity;
    private final AvatarView avatarView = new AvatarView();
    /** Resource ids of the worn parts, by part id. */
    private final ObservableMap<Long, String> wornItems = new ObservableArrayMap<>();
    private final TemplateFragment[] tabs = new TemplateFragment[TAB_IDS.length];
    private TemplateFragment currentTab;

    public DressViewModel(DressActivity activity) {
        this.activity = activity;
        glView = avatarView.getGLView(activity);
        registerMessages();
        // the part icons reach only the rows of lists 1 and 3: those lists load as the screen opens
        for (int i = 1; i < TAB_TYPES.length; i++) {
            if (TAB_TYPES[i] == 1 || TAB_TYPES[i] == 3) {
                showTab(i);
            }
        }
        // Shown last so that tab 0 ends up checked and current and sets selectedType. The loop
        // starts at 1 because tab 0 is shown here anyway.
        showTab(0);
    }

    private void registerMessages() {
        Messenger.getDefault().register(this, "token.decoration.init.finish", this::onPreviewReady);
        // Any type other than 1 hides the loading view.
        Messenger.getDefault().register(this, "token.decoration.loading.finish.type", Integer.class,
                type -> loadingVisible.set(type == 1));
        Messenger.getDefault().register(this, "token.decoration.detail.change", DressItem.class, this::onDressChanged);
    }

    /**
     * The preview is up: give it the player's sex and dress it in what the player wears.
     */
    private void onPreviewReady() {
        initFinished.set(true);
        glView.changeSex(AccountViewModel.getInstance().sex.get());
        // On success, clears wornItems and selectedItems and refills them from the server. On
        // failure both keep their old contents.
        avatarView.fetchDressItems(wornItems, selectedItems);
    }

    private void onDressChanged(DressItem dress) {
        // Both maps are keyed by part id, so putting on an item replaces whatever that part wore.
        // Removing a part that isn't worn changes nothing.
        if (dress.isAdd()) {
            selectedItems.put(dress.getTypeId(), dress.getIconUrl());
            wornItems.put(dress.getTypeId(), dress.getResourceId());
        } else {
            selectedItems.remove(dress.getTypeId());
            wornItems.remove(dress.getTypeId());
        }
        // Sent after both maps have changed, so the lists refresh against the new state.
        Messenger.getDefault().send(RefreshMsg.create(), "token.refresh.decoration.list");
    }

    private void showTab(RadioGroupBindingAdapters.CheckedDataWrapper checked) {
        for (int i = 0; i < TAB_IDS.length; i++) {
            // A checked id that matches no tab leaves everything as it is.
            if (TAB_IDS[i] == checked.getCheckedId()) {
                showTab(i);
            }
        }
    }

    private void showTab(int index) {
        checkedTab.set(index);
        // List type 3 shows the hair, hat and glasses icons (1). Every other list shows head,
        // body, legs and feet (2).
        selectedType.set(TAB_TYPES[index] == 3 ? 1 : 2);
        // Arguments are built only when the fragment is created. Later visits pass null, and the
        // fragment keeps its first arguments.
        Bundle args = null;
        if (tabs[index] == null) {
            tabs[index] = new DressFragment();
            args = new Bundle();
            args.putInt("dress.type", TAB_TYPES[index]);
        }
        // Skips the switch when the tab is already current, so reselecting it doesn't reattach the
        // fragment. currentTab is null only before the first switch.
        if (tabs[index] != currentTab) {
            FragmentSwitcher.switchFragment(activity, R.id.flDress, currentTab, tabs[index], args, false);
            currentTab = tabs[index];
        }
    }

    /**
     * Takes off the part of the given type: the list rows wearing it unequip it.
     */
    private void takeOff(long type) {
        // A part that isn't worn has no resource id, and nothing is sent.
        String resourceId = wornItems.get(type);
        if (resourceId != null) {
            // Carries the worn item's resource id, not the part id.
            Messenger.getDefault().send(resourceId, "token.decoration.total.item.delete");
        }
    }

    /**
     * Each equip method takes off one part: glasses, hat, legs, head (equipScarf), feet
     * (equipShoes) and body (equipTops).
     */
    void equipGlass() {
        takeOff(GLASSES);
    }

    void equipHat() {
        takeOff(HAT);
    }

    void equipPants() {
        takeOff(LEGS);
    }

    void equipScarf() {
        takeOff(HEAD);
    }

    void equipShoes() {
        takeOff(FEET);
    }

    void equipTops() {
        takeOff(BODY);
    }

    private void close() {
        activity.finish();
    }

    @Override
    public void onResume() {
        glView.onResume();
    }

    @Override
    public void onPause() {
        glView.onPause();
    }

    @Override
    public void onDestroy() {
        // Unregisters before destroying the preview, so no handler registered here can reach it
        // afterwards.
        Messenger.getDefault().unregister(this);
        glView.onDestroy();
    }
}
