/*
 * Drives the main screen's fragment switching and startup work. The constructor adds the fragments
 * hidden, registers Messenger handlers, starts all DataLoader requests, and then shows the
 * propaganda page. Only one fragment in R.id.rlMain is visible at a time, tracked by
 * currentFragment. Messenger tokens reach showPage, reportDeviceIdType, logout and refreshUserInfo
 * through the small action classes in this package. MainFragment is created only the first time
 * page 3 is requested.
 */
package com.lanlalin.indiegame.view.activity.main;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.lanlalin.common.base.app.BaseFragment;
import com.lanlalin.common.base.viewmodel.ViewModel;
import com.lanlalin.common.messenger.Messenger;
import com.lanlalin.indiegame.R;
import com.lanlalin.indiegame.utils.DialogManager;
import com.lanlalin.indiegame.model.AccountViewModel;
import com.lanlalin.indiegame.view.dialog.login.LoginService;
import com.lanlalin.indiegame.view.fragment.checkupdate.CheckUpdateFragment;
import com.lanlalin.indiegame.view.fragment.main.MainFragment;
import com.lanlalin.indiegame.view.fragment.propaganda.PropagandaFragment;
import com.lanlalin.indiegame.view.fragment.start.StartGameFragment;
import com.tendcloud.tenddata.TCAgent;

public class MainViewModel extends ViewModel {

    private MainActivity activity;

    /**
     * This is the fragment shown last. It is null until the first switch, so that switch has
     * nothing to hide.
     */
    private BaseFragment currentFragment;

    private CheckUpdateFragment checkUpdateFragment;
    private StartGameFragment startGameFragment;
    private MainFragment mainFragment;
    private PropagandaFragment propagandaFragment;

    /**
     * A single loader is kept so its auth retry counter spans the retried request.
     */
    private DataLoader dataLoader;

    public MainViewModel(MainActivity activity) {
        this.activity = activity;
        dataLoader = new DataLoader();
        initFragments();
        registerMessages();
        fetchAllData();
        // This must come after initFragments, which is what assigns propagandaFragment.
        switchFragment(propagandaFragment);
    }

    /**
     * 调用网络请求来获取所有需要的数据
     */
    private void fetchAllData() {
        //获取用户AuthToken
        dataLoader.fetchAuthToken(activity);
        //获取App的配置信息
        dataLoader.loadAppConfig(activity);
        //更新本地的资源信息
        dataLoader.loadResCheck(activity);
        //加载App的最新版本信息
        dataLoader.loadLatestVersion(activity);
        //每日登录统计
        dataLoader.countDailyLogin(activity);
    }

    /**
     * Hiding the old fragment and showing the new one happen in one transaction.
     * commitAllowingStateLoss lets the switch go ahead even after the activity state has been
     * saved, in which case the change can be lost.
     */
    private void switchFragment(BaseFragment next) {
        FragmentTransaction trans = activity.getSupportFragmentManager().beginTransaction();
        trans.setTransition(FragmentTransaction.TRANSIT_NONE);
        if (currentFragment != null) {
            trans.hide(currentFragment);
        }
        trans.show(next);
        trans.commitAllowingStateLoss();
        currentFragment = next;
    }

    /**
     * 处理change.main.page
     *
     * @param index page index.
     */
    void showPage(Integer index) {
        // Index 0 shows the update check, 1 and 2 both show the start-game page, and 3 shows the
        // main page. Any other value is ignored. A null index throws NullPointerException when it
        // is unboxed.
        switch (index) {
            case 0:
                switchFragment(checkUpdateFragment);
                break;
            case 1:
                switchFragment(startGameFragment);
                break;
            case 2:
                switchFragment(startGameFragment);
                break;
            case 3:
                // The lazy add is committed in its own transaction before switchFragment's, so
                // mainFragment is added before it is shown.
                initMainFragment();
                switchFragment(mainFragment);
                break;
            default:
                break;
        }
    }

    /**
     * 处理android.device.id类型上报
     *
     * @param type 设备id对应的获取类型
     */
    void reportDeviceIdType(String type) {
        // The device id type is sent as the event label.
        TCAgent.onEvent(activity, "android.device.id.type", type);
    }

    //注册需要处理的消息事件（非UI相关）
    private void registerMessages() {
        //注册获取设备id对应上传消息
        Messenger.getDefault().register(this, "token.android.device.id.type", String.class,
                DeviceIdTypeAction.create(this));
        //刷新主页page消息
        Messenger.getDefault().register(this, "token.change.main.page", Integer.class,
                PageChangeAction.create(this));
        //注册重新登录
        Messenger.getDefault().register(this, "token.repeat.login",
                RepeatLoginAction.create(this));
        //注册刷新用户信息UI
        Messenger.getDefault().register(this, "token.refresh.user.info",
                RefreshUserInfoAction.create(this));
    }
    //初始化主界面
    private void initMainFragment(){
        // A fragment already tagged MainFragment (restored by the manager) is the one shown.
        if(mainFragment == null){
            FragmentManager manager = activity.getSupportFragmentManager();
            mainFragment = (MainFragment) manager.findFragmentByTag("MainFragment");
            FragmentTransaction trans = activity.getSupportFragmentManager().beginTransaction();
            trans.setTransition(FragmentTransaction.TRANSIT_NONE);
            if (mainFragment == null) {
                // A new MainFragment is added hidden, and the following switchFragment call shows
                // it.
                mainFragment = new MainFragment();
                trans.add(R.id.rlMain, mainFragment, "MainFragment");
                trans.hide(mainFragment);
            }
            // The commit runs even when a restored fragment was found and nothing was added.
            trans.commitAllowingStateLoss();
        }
    }

    //初始化fragment
    private void initFragments() {
        // All three fragments are added (or, restored, kept) hidden in one commit; switchFragment
        // then decides which is visible.
        FragmentManager manager = activity.getSupportFragmentManager();
        // One transaction adds or hides all three fragments. Called from the constructor, every
        // field is still null, so each branch runs.
        FragmentTransaction trans = manager.beginTransaction();
        if(checkUpdateFragment == null){
            checkUpdateFragment = (CheckUpdateFragment) manager.findFragmentByTag("CheckUpdateFragment");
            // A fragment the manager restored under its tag is reused rather than added twice.
            if (checkUpdateFragment == null) {
                checkUpdateFragment = new CheckUpdateFragment();
                trans.add(R.id.rlMain, checkUpdateFragment, "CheckUpdateFragment");
            }
            // Restored and new fragments are both hidden here, so after initFragments no fragment
            // is visible until switchFragment picks one.
            trans.hide(checkUpdateFragment);
        }

        if(startGameFragment == null){
            startGameFragment = (StartGameFragment) manager.findFragmentByTag("StartGameFragment");
            if (startGameFragment == null) {
                startGameFragment = new StartGameFragment();
                trans.add(R.id.rlMain, startGameFragment, "StartGameFragment");
            }
            trans.hide(startGameFragment);
        }

        if(propagandaFragment == null){
            propagandaFragment = (PropagandaFragment) manager.findFragmentByTag("PropagandaFragment");
            if (propagandaFragment == null) {
                propagandaFragment = new PropagandaFragment();
                trans.add(R.id.rlMain, propagandaFragment, "PropagandaFragment");
            }
            trans.hide(propagandaFragment);
        }

        // This is committed before the constructor's switchFragment to the propaganda page, which
        // queues its own transaction after this one.
        trans.commitAllowingStateLoss();
    }

    /**
     * Only requests fresh user info; no dialog is shown here.
     */
    final void refreshUserInfo() {
        //更新用户信息
        new LoginService().fetchUserInfo(activity, null);
    }

    /**
     * 重新登录
     */
    final void logout() {
        // Only loggedIn and the account token are cleared, and the userId is left as it is. The
        // cleared state is saved before the start page and login dialog appear.
        AccountViewModel.getInstance().loggedIn.set(false);
        AccountViewModel.getInstance().account.set("");
        AccountViewModel.saveAccount();
        switchFragment(startGameFragment);
        DialogManager.getInstance().showLoginDialog(activity);
    }

}
