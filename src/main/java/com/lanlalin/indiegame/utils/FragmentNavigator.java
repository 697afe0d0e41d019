/*
 * Opens TemplateLandActivity with the fragment's class name, its arguments and the title as
 * extras. Only the name of the class travels, not an instance, so the fragment is built on the
 * receiving side.
 */
package com.lanlalin.indiegame.utils;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.lanlalin.indiegame.view.activity.template.TemplateLandActivity;

/**
 * Opens a fragment on its own screen, under a title bar.
 */
public class FragmentNavigator {

    public static void openFragment(Activity activity, Class<? extends Fragment> fragmentClass, Bundle args, String title) {
        Intent intent = new Intent(activity, TemplateLandActivity.class);
        intent.putExtra(TemplateLandActivity.EXTRA_FRAGMENT, fragmentClass.getName());
        // Passing null args stores a null extra.
        intent.putExtra(TemplateLandActivity.EXTRA_ARGS, args);
        intent.putExtra(TemplateLandActivity.EXTRA_TITLE, title);
        activity.startActivity(intent);
    }
}
