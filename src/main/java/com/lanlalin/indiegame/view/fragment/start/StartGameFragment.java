/*
 * Hosts the start page and keeps the StartViewModel it creates so it can reset the enter button
 * later. The template base asks for the layout, the view model and a binding step. Each time the
 * fragment resumes, onResume records a page event through TCAgent.
 */
package com.lanlalin.indiegame.view.fragment.start;

import android.databinding.ViewDataBinding;

import com.lanlalin.common.base.app.TemplateFragment;
import com.lanlalin.common.base.viewmodel.ViewModel;
import com.lanlalin.indiegame.R;
import com.lanlalin.indiegame.databinding.FragmentStartGameBinding;
import com.tendcloud.tenddata.TCAgent;

public class StartGameFragment extends TemplateFragment{

    /**
     * Stays null until the base class requests the view model, which is why onHiddenChanged checks
     * for null.
     */
    private StartViewModel viewModel;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_start_game;
    }

    @Override
    protected ViewModel getViewModel() {
        return createViewModel();
    }

    @Override
    protected void bindViewModel(ViewDataBinding binding, ViewModel viewModel) {
        bindStartGame((FragmentStartGameBinding)binding, (StartViewModel) viewModel);
    }

    protected StartViewModel createViewModel() {
        viewModel = new StartViewModel(getActivity());
        return viewModel;
    }

    protected void bindStartGame(FragmentStartGameBinding binding, StartViewModel viewModel) {
        binding.setViewModel(viewModel);
    }

    /**
     * Re-enables entering the game when the fragment is shown again after entering.
     * @param hidden whether StartGameFragment is now hidden
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if(viewModel==null)return;
        // After entering, the enter button stays disabled until this fragment is shown again; the
        // flags are then restored so the user can enter once more.
        if (!hidden && viewModel.enteringGame.get()){
            viewModel.enterEnabled.set(true);
            viewModel.enteringGame.set(false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        TCAgent.onEvent(context,"enter_blockmango_page");
    }
}
