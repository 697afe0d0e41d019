/*
 * Fragment for the top-up screen: it names the layout, builds a TopUpViewModel from the fragment's
 * context and sets it into the generated layout binding.
 */
package com.lanlalin.indiegame.view.fragment.topup;

import com.lanlalin.common.base.app.TemplateFragment;
import com.lanlalin.indiegame.R;
import com.lanlalin.indiegame.databinding.FragmentTopUpBinding;

public class TopUpFragment extends TemplateFragment<FragmentTopUpBinding, TopUpViewModel> {

    @Override
    protected void bindViewModel(FragmentTopUpBinding binding, TopUpViewModel viewModel) {
        binding.setViewModel(viewModel);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_top_up;
    }

    @Override
    protected TopUpViewModel getViewModel() {
        return createViewModel();
    }

    /**
     * Protected, so a subclass can override it to supply another view model; getViewModel builds a
     * new one on each call.
     */
    protected TopUpViewModel createViewModel() {
        return new TopUpViewModel(context);
    }
}
