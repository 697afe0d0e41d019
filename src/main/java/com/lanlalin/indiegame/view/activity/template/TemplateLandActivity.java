/*
 * Shows one fragment chosen by the launching intent. The intent supplies the fragment's class
 * name, its argument bundle and the title text. The title is filled from the intent, and tapping
 * it finishes the screen. The fragment is added only while the container is still empty.
 */
package com.lanlalin.indiegame.view.activity.template;

import android.databinding.ViewDataBinding;
import android.support.v4.app.Fragment;

import com.lanlalin.common.base.viewmodel.ViewModel;
import com.lanlalin.indiegame.R;
import com.lanlalin.indiegame.databinding.TemplateLandActivityBinding;
import com.lanlalin.indiegame.view.activity.base.HideNavigationActivity;

/**
 * The screen FragmentNavigator opens: a title that goes back when tapped, and the fragment named
 * in the intent (with its arguments) below it.
 */
public class TemplateLandActivity extends HideNavigationActivity {

    /**
     * These are the intent extra keys. A launcher must use exactly these keys, or the title and
     * the fragment come through as null.
     */
    public static final String EXTRA_FRAGMENT = "template.fragment";
    public static final String EXTRA_ARGS = "template.args";
    public static final String EXTRA_TITLE = "template.title";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_template_land;
    }

    @Override
    protected ViewModel getViewModel() {
        // A bare ViewModel is enough, since the hosted fragment holds all of the screen's state.
        return new ViewModel();
    }

    @Override
    protected void bindViewModel(ViewDataBinding binding, ViewModel viewModel) {
        TemplateLandActivityBinding templateBinding = (TemplateLandActivityBinding) binding;
        templateBinding.titleText.setText(getIntent().getStringExtra(EXTRA_TITLE));
        templateBinding.titleText.setOnClickListener(view -> finish());
        // After a configuration change the fragment manager restores the fragment it already held.
        // Adding only when the container is empty keeps a second copy from stacking on top.
        if (getSupportFragmentManager().findFragmentById(R.id.flTemplateLandContainer) == null) {
            // The fragment is built by reflection from its class name. The extra must name a
            // Fragment subclass with a public no-argument constructor, and the bundle becomes its
            // arguments.
            Fragment fragment = Fragment.instantiate(this, getIntent().getStringExtra(EXTRA_FRAGMENT),
                    getIntent().getBundleExtra(EXTRA_ARGS));
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.flTemplateLandContainer, fragment)
                    .commit();
        }
    }
}
