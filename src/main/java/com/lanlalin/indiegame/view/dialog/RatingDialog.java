/*
 * Builds a data-bound dialog asking for a rating, with rateCommand and laterCommand bound to rate
 * and later. rate opens the app's store page with an ACTION_VIEW intent, logs click_fivestar, then
 * calls later, so a rating click also logs score_click_nexttime before the cancel. Each show logs
 * score_times.
 */
package com.lanlalin.indiegame.view.dialog;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;

import com.lanlalin.common.command.ReplyCommand;
import com.lanlalin.indiegame.R;
import com.lanlalin.indiegame.databinding.DialogPraiseBinding;
import com.lanlalin.indiegame.view.dialog.base.HideNavigationDialog;
import com.tendcloud.tenddata.TCAgent;

public class RatingDialog extends HideNavigationDialog {
    public ReplyCommand laterCommand = new ReplyCommand(RatingLaterAction.create(this));
    public ReplyCommand rateCommand = new ReplyCommand(RatingRateAction.create(this));

    private void initView() {
        DialogPraiseBinding binding = DataBindingUtil.inflate(LayoutInflater.from(this.context), R.layout.dialog_praise, null, false);
        binding.setViewModel(this);
        setContentView(binding.getRoot());
    }

    final void rate() {
        // If no installed app can handle this intent, startActivity throws and the logging and
        // cancel after it do not run.
        this.context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.lanlalin.indiegame.skywar")));
        TCAgent.onEvent(this.context, "click_fivestar");
        later();
    }

    final void later() {
        TCAgent.onEvent(this.context, "score_click_nexttime");
        if (isShowing()) {
            cancel();
        }
    }

    @Override
    public void show() {
        super.show();
        TCAgent.onEvent(this.context, "score_times");
    }

    public RatingDialog(@NonNull Context context) {
        super(context);
        initView();
    }
}
