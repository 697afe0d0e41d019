/*
 * Drives the start page: version text, a notice dialog, account switching and the enter-game flow,
 * with each click also recording a TCAgent event. Entering needs a nonzero user id and a login.
 * With both, the button is disabled, and after 1500 ms a message asks the main page to switch to
 * page 3; StartGameFragment re-enables the button when the page is shown again. A login success
 * message reruns the enter flow, and a request for main page 2 shows the login dialog.
 */
package com.lanlalin.indiegame.view.fragment.start;

import android.app.Activity;
import android.databinding.ObservableField;

import com.lanlalin.common.base.viewmodel.ViewModel;
import com.lanlalin.common.command.ReplyCommand;
import com.lanlalin.common.messenger.Messenger;
import com.lanlalin.indiegame.R;
import com.lanlalin.indiegame.utils.DialogManager;
import com.lanlalin.indiegame.model.AccountViewModel;
import com.lanlalin.indiegame.view.dialog.password.PasswordSetRequester;
import com.tendcloud.tenddata.TCAgent;
import com.trello.rxlifecycle.ActivityEvent;
import com.trello.rxlifecycle.ActivityLifecycleProvider;

import java.util.concurrent.TimeUnit;

import rx.Observable;

public class StartViewModel extends ViewModel {

    public ObservableField<String> versionName = new ObservableField<>();
    /**
     * True from a successful enter until the start fragment is shown again; enterEnabled is false
     * during that same window.
     */
    public ObservableField<Boolean> enteringGame = new ObservableField<>(false);
    public ObservableField<Boolean> enterEnabled = new ObservableField<>(true);

    public ReplyCommand noticeCommand = new ReplyCommand(this::showNotice);
    public ReplyCommand loginCommand = new ReplyCommand(this::onLoginClick);
    public ReplyCommand enterCommand = new ReplyCommand(this::onEnterGameClick);

    private Activity activity;

    public StartViewModel(Activity activity) {
        this.activity = activity;
        showVersionName();
        registerMessages();
    }

    private void registerMessages() {
        // After a login success message, entering continues without a second click.
        Messenger.getDefault().register(this, "token.login.success", ()-> onEnterGameClick());
        Messenger.getDefault().register(this, "token.change.main.page", Integer.class, this::onMainPageChanged);
    }

    final void onMainPageChanged(Integer index){
        if(index == 2)
            DialogManager.getInstance().showLoginDialog(activity);
    }

    /**
     * Sends the main page a request to switch to page 3.
     * */
    static void switchToMainPage(Boolean enter) {
        Messenger.getDefault().send(3, "token.change.main.page");
    }

    private void showVersionName() {
        versionName.set(activity.getString(R.string.version_name, "1.1.2"));
    }

    final void showNotice(){
        DialogManager.getInstance()
                .showTipDialog(activity, activity.getString(R.string.notice_update), "What's new in 1.1.0\n1.New account system (Account can be used in Blockman Go)\n2.Get gold coins in game\n3.More avatars for sale in store\n4.Bug fixed");
        TCAgent.onEvent(activity, "enter_click_notice");
    }

    final void onLoginClick() {
        DialogManager.getInstance().showSwitchAccountDialog(activity);
        TCAgent.onEvent(activity, "enter_click_login");
    }

    final void onEnterGameClick(){
        // With a user id of 0 an account is created through PasswordSetRequester instead; a
        // nonzero id that is not logged in gets the login dialog.
        if(AccountViewModel.getInstance().userId.get() != 0) {
            if (AccountViewModel.getInstance().loggedIn.get()) {
                enteringGame.set(true);
                enterEnabled.set(false);
                // The delay is bound to the activity's DESTROY event, so the page switch is
                // dropped if the activity is destroyed first; the activity must implement
                // ActivityLifecycleProvider for the cast to succeed.
                Observable.just(true)
                        .delay(1500, TimeUnit.MILLISECONDS)
                        .compose(((ActivityLifecycleProvider) activity).bindUntilEvent(ActivityEvent.DESTROY))
                        .subscribe(StartViewModel::switchToMainPage);

            } else {
                DialogManager.getInstance().showLoginDialog(activity);
            }
        }else{
            new PasswordSetRequester().createAccount(activity,null,null);
        }
        TCAgent.onEvent(activity, "click_entergame");
    }

}
