/*
 * Drives the account-security tabs. Three fragments, for setting a password, binding an email and
 * binding a third-party account, share one container, and only the fragment for the checked radio
 * button is shown. The constructor adds or reuses the fragments, hides all three, then selects the
 * set-password tab. After that the radio group's checkedChangeCommand calls onCheckedChanged,
 * which goes through selectTab and showFragment. currentFragment holds the visible fragment so the
 * next switch can hide it, checkedId mirrors the chosen tab for the layout, and closeCommand
 * finishes the hosting activity.
 */
package com.lanlalin.indiegame.view.dialog.account;

import android.databinding.ObservableField;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.lanlalin.common.base.app.TemplateFragment;
import com.lanlalin.common.base.viewmodel.ViewModel;
import com.lanlalin.common.binding.adapter.RadioGroupBindingAdapters;
import com.lanlalin.common.command.ReplyCommand;
import com.lanlalin.indiegame.R;
import com.lanlalin.indiegame.view.fragment.bindemail.BindEmailFragment;
import com.lanlalin.indiegame.view.fragment.bindthirdpart.BindThirdPartFragment;
import com.lanlalin.indiegame.view.fragment.setpassword.SetPasswordFragment;

/**
 * script function describe: Account security settings
 */
public class AccountSafeViewModel extends ViewModel {
    /**
     * Each fragment field is filled once by initFragments, from the FragmentManager when a tagged
     * instance exists, and is not replaced afterwards.
     */
    private BindEmailFragment emailFragment;
    private BindThirdPartFragment thirdPartFragment;
    private SetPasswordFragment setPasswordFragment;
    /**
     * Null until the first selectTab, so the first showFragment hides nothing and only shows.
     */
    private TemplateFragment currentFragment;
    /**
     * Starts at the set-password id to match the tab that initFragments selects.
     */
    public ObservableField<Integer> checkedId = new ObservableField<>(R.id.rbSetPassword);

    public ReplyCommand closeCommand = new ReplyCommand(CloseAction.create(this));

    public ReplyCommand<RadioGroupBindingAdapters.CheckedDataWrapper> checkedChangeCommand =
            new ReplyCommand<>(CheckedChangeAction.create(this));

    /**
     * The hosting activity, used for its support FragmentManager and for finish.
     */
    private AccountSafeDialog activity;

    public AccountSafeViewModel(AccountSafeDialog dialog) {
        this.activity = dialog;
        // Runs during construction, so the activity's FragmentManager must be usable when this
        // view model is created.
        initFragments();
    }

    private void initFragments() {
        FragmentManager fm = activity.getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fm.beginTransaction();

        if (setPasswordFragment == null) {
            setPasswordFragment = (SetPasswordFragment) fm.findFragmentByTag("setPasswordFragment");
            // Fragments restored after recreation are reused, not added twice, and hidden like
            // new ones.
            if (setPasswordFragment == null) {
                setPasswordFragment = new SetPasswordFragment();
                fragmentTransaction.add(R.id.flAccountSafe, setPasswordFragment, "setPasswordFragment");
            }
            fragmentTransaction.hide(setPasswordFragment);
        }
        // Same lookup, add-if-missing, then hide steps as for the set-password fragment, under the
        // tag bindEmailFragment.
        if (emailFragment == null) {
            emailFragment = (BindEmailFragment) fm.findFragmentByTag("bindEmailFragment");
            if (emailFragment == null) {
                emailFragment = new BindEmailFragment();
                fragmentTransaction.add(R.id.flAccountSafe, emailFragment, "bindEmailFragment");
            }
            fragmentTransaction.hide(emailFragment);
        }
        // Same steps again under the tag bindThirdPartFragment.
        if (thirdPartFragment == null) {
            thirdPartFragment = (BindThirdPartFragment) fm.findFragmentByTag("bindThirdPartFragment");
            if (thirdPartFragment == null) {
                thirdPartFragment = new BindThirdPartFragment();
                fragmentTransaction.add(R.id.flAccountSafe, thirdPartFragment, "bindThirdPartFragment");
            }
            fragmentTransaction.hide(thirdPartFragment);
        }
        // The commit runs later, but transactions run in commit order, so these adds and hides
        // complete before the show queued by selectTab.
        fragmentTransaction.commitAllowingStateLoss();
        selectTab(R.id.rbSetPassword);
    }


    private void selectTab(int selectedId) {
        // Set before the switch, so an id outside the three tabs still updates checkedId but
        // leaves the shown fragment unchanged.
        checkedId.set(selectedId);
        switch (selectedId) {
            case R.id.rbSetPassword:
                showFragment(setPasswordFragment);
                break;
            case R.id.rbBindEmail:
                showFragment(emailFragment);
                break;
            case R.id.rbThirdPart:
                showFragment(thirdPartFragment);
                break;
            default:
                break;

        }
    }

    private void showFragment(TemplateFragment fragment) {
        FragmentTransaction fragmentTransaction = activity.getSupportFragmentManager().beginTransaction();
        // TRANSIT_NONE switches tabs without any fragment animation.
        fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_NONE);
        // Hiding the old tab in the same transaction as showing the new one makes them change
        // together; reselecting the current tab hides and re-shows that same fragment.
        if (currentFragment != null) {
            fragmentTransaction.hide(currentFragment);
        }
        fragmentTransaction.show(fragment);
        fragmentTransaction.commitAllowingStateLoss();
        // Recorded right after commit, while the transaction itself runs later; the next switch
        // hides this fragment.
        currentFragment = fragment;
    }

    void onCheckedChanged(RadioGroupBindingAdapters.CheckedDataWrapper checkedData) {
        // Called through CheckedChangeAction with the radio group's wrapper; its checked id picks
        // the tab, as in 3 ids mapping to 3 fragments.
        selectTab(checkedData.getCheckedId());
    }

    final void close() {
        // Finishing the activity also plays the alpha fade set in AccountSafeDialog.finish.
        activity.finish();
    }
}
