package com.lanlalin.indiegame.view.dialog;

import com.lanlalin.indiegame.interfaces.OnViewClickListener;


/**
 * Adapts an OnViewClickListener onto SwitchAccountDialog, forwarding each click to onContinueClick
 * on the captured dialog instance.
 */
final class SwitchAccountDialog$$Lambda$3 implements OnViewClickListener {
    private final SwitchAccountDialog arg$1;

    private SwitchAccountDialog$$Lambda$3(SwitchAccountDialog switchAccountDialog) {
        this.arg$1 = switchAccountDialog;
    }

    public static OnViewClickListener lambdaFactory$(SwitchAccountDialog switchAccountDialog) {
        return new SwitchAccountDialog$$Lambda$3(switchAccountDialog);
    }

    @Override
    public void onClick() {
        this.arg$1.onContinueClick();
    }
}
