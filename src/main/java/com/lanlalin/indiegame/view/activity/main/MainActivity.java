/*
 * Hosts the main screen: it creates a MainViewModel, binds it to the layout, and ties
 * GooglePayManager registration to the activity's lifecycle. It turns game-result intents into
 * Messenger broadcasts, handles permission results, exits on a quick double back press, and logs
 * an analytics event on resume when a given package is installed. Destroying this activity ends
 * the whole process.
 */
package com.lanlalin.indiegame.view.activity.main;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.databinding.ViewDataBinding;
import android.os.SystemClock;
import android.support.annotation.NonNull;

import com.lanlalin.blocky.router.StartMc;
import com.lanlalin.common.base.viewmodel.ViewModel;
import com.lanlalin.common.messenger.Messenger;
import com.lanlalin.common.utils.CommonHelper;
import com.lanlalin.indiegame.GooglePayManager;
import com.lanlalin.indiegame.R;
import com.lanlalin.indiegame.utils.DailyFlagUtils;
import com.lanlalin.indiegame.utils.ToastUtils2;
import com.lanlalin.indiegame.databinding.ActivityMainBinding;
import com.lanlalin.indiegame.entity.ResCheckEntity;
import com.lanlalin.indiegame.view.activity.base.HideNavigationActivity;
import com.lanlalin.indiegame.view.fragment.main.MainModel;
import com.tendcloud.tenddata.TCAgent;

public class MainActivity extends HideNavigationActivity {

    private long[] backPressTimes = new long[2]; //函数中采用栈存储双击退出时判定双击事件内最后一次点击时间以及第一次点击时间

    /**
     * Returns true only when every result is PERMISSION_GRANTED; an empty array
     * also returns true.
     */
    private boolean isAllGranted(int[] permissions) {
        for (int permission : permissions) {
            if (permission != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    protected MainViewModel createViewModel() {
        // Each call builds a new MainViewModel. Its constructor adds fragments, registers messages
        // and fires all startup requests, so every call repeats that work.
        return  new MainViewModel(this);
    }

    @Override
    protected void bindViewModel(ViewDataBinding viewDataBinding, ViewModel viewModel) {
        // Both casts assume the base class passes this layout's ActivityMainBinding and the model
        // from getViewModel. Any other type throws ClassCastException.
        bindAndRegister((ActivityMainBinding)viewDataBinding,(MainViewModel) viewModel);
    }


    protected void bindAndRegister(ActivityMainBinding binding, MainViewModel viewModel) {
        binding.setViewModel(viewModel);
        // This registration is paired with the unregister call in onDestroy.
        GooglePayManager.getInstance().register(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected ViewModel getViewModel() {
        return createViewModel();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results from the game request are handled. A null Intent, for example a canceled
        // result, or a missing viewModel skips all of it.
        if (requestCode == StartMc.REQUEST_CODE_GAME && data != null && viewModel != null) {
            if (data.getBooleanExtra("isNextGame", false)){
                //从当前直接跳到下一个模块
                Messenger.getDefault().sendNoMsg("token.game.back.app");
            } else if(data.getBooleanExtra("isGoPrepaid", false)){
                //点击预充值的时，啥事都不做
            }else{
                // Results with neither flag are treated as a normal return from the game. The
                // money display is refreshed, and banners are reloaded only when checkAndMarkToday
                // returns true for the "today.enter.game" key.
                Messenger.getDefault().sendNoMsg("token.refresh.money");
                if(DailyFlagUtils.checkAndMarkToday(this, "today.enter.game")){
                    new MainModel().loadBanners(this);
                }
            }
        }
    }

    /**
     * 在1000ms内快速点击两次返回键视为退出
     */
    @Override
    public void onBackPressed() {
        // The slots are shifted left and the newest time goes last, so slot 0 holds the previous
        // press. For example, [0,0] and a press at 5000 give [0,5000]; 5000 - 0 >= 1000, so the
        // toast shows. A press at 5600 gives [5000,5600]; 600 < 1000, so the activity finishes.
        System.arraycopy(backPressTimes, 1, backPressTimes, 0, backPressTimes.length - 1);
        backPressTimes[backPressTimes.length - 1] = SystemClock.uptimeMillis();
        if (SystemClock.uptimeMillis() - backPressTimes[0] < 1000) {
            finish();
        } else {
            ToastUtils2.showSuccessToast(this, R.string.exit);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        GooglePayManager.getInstance().unregister(this);
        // The process is killed after the base cleanup and the pay-manager unregister have run, so
        // everything in the app process stops with this activity.
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String permissions[], @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 1001: {
                // Here isAllGranted is true when all permissions were granted, so the error toast
                // shows when any one was refused.
                if (!isAllGranted(grantResults)) {
                    ToastUtils2.showErrorToast(this, R.string.permission_no_granted);
                }
                break;
            }
            case 1002:
                // Request 1002 always broadcasts an empty ResCheckEntity, whatever the grant
                // results are.
                Messenger.getDefault().send(new ResCheckEntity(), "token.download.so.resource");
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        GooglePayManager.getInstance().resume(this);
        // Only an analytics event is sent when this package is present, and nothing else changes.
        if (CommonHelper.checkPackInfo(this, "com.lanlalin.blockymods")) {
            TCAgent.onEvent(this, "has_blockman_go");
        }
    }

}
