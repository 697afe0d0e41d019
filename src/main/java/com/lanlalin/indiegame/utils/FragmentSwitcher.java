package com.lanlalin.indiegame.utils;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.lanlalin.common.base.app.BaseActivity;
import com.lanlalin.common.base.app.TemplateFragment;

/**
 * @function 碎片切换器
 */

public class FragmentSwitcher {

    /**
     * 切换碎片
     *
     * @param activity    父级活动
     * @param container   容器视图id
     * @param oldFragment 原有碎片
     * @param newFragment 新碎片
     * @param args        参数
     * @param remove      是否移除源碎片
     */
    public static void switchFragment(
            BaseActivity activity,
            int container,
            TemplateFragment oldFragment,
            TemplateFragment newFragment,
            Bundle args,
            boolean remove) {
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        // A new fragment is added only once; after that it is just shown again.
        if (fragmentManager != null) {
            FragmentTransaction transaction = fragmentManager.beginTransaction();

            if (newFragment != null) {

                //添加新的碎片
                if (!newFragment.isAdded()) {
                    transaction.add(container, newFragment);
                }
                transaction.show(newFragment);


                //将参数添加到新碎片中
                if (args != null && !newFragment.isAdded()) {
                    // Arguments go only to a fragment not yet added: an active one refuses them.
                    newFragment.setArguments(args);
                }

                //移除原有碎片
                if (oldFragment != null) {
                    if (remove) {
                        transaction.remove(oldFragment);
                    } else {
                        // Hiding keeps the old fragment's state; removing it destroys its view.
                        transaction.hide(oldFragment);
                    }
                }

                //碎片切换
                transaction.commitAllowingStateLoss();
            }
        }
    }
}
