package com.lanlalin.common.base.viewmodel;

/**
 * Base of every view model. The hosting activity or fragment passes its lifecycle on through
 * these hooks; they do nothing by default.
 */
public class ViewModel {

    /**
     * Each hook defaults to nothing, so a host may call every hook without checking.
     */
    public ViewModel() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }
}
