/*
 * Hosts the splash page on top of TemplateFragment. It supplies the fragment_propaganda layout and
 * a new PropagandaViewModel, then hands that view model to the generated binding as its presenter.
 */
package com.lanlalin.indiegame.view.fragment.propaganda;

import android.databinding.ViewDataBinding;

import com.lanlalin.common.base.app.TemplateFragment;
import com.lanlalin.common.base.viewmodel.ViewModel;
import com.lanlalin.indiegame.R;
import com.lanlalin.indiegame.databinding.FragmentPropagandaBinding;

public class PropagandaFragment extends TemplateFragment {

    protected PropagandaViewModel createViewModel() {
        return new PropagandaViewModel(context);
    }

    protected void bindPropaganda(FragmentPropagandaBinding binding, PropagandaViewModel propagandaViewModel) {
        binding.setPresenter(propagandaViewModel);
    }

    @Override
    protected void bindViewModel(ViewDataBinding binding, ViewModel viewModel) {
        // Both casts assume the binding was inflated from the layout that getLayoutId returns and
        // that the view model came from getViewModel; any other pairing throws ClassCastException.
        bindPropaganda((FragmentPropagandaBinding) binding, (PropagandaViewModel) viewModel);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_propaganda;
    }

    @Override
    protected ViewModel getViewModel() {
        // Each call builds a fresh view model, and its constructor starts the four-second timer,
        // so every call starts another timer.
        return createViewModel();
    }
}
