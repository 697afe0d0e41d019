/*
 * Builds an about dialog with data binding: the constructor inflates the dialog_about layout with
 * this object as its view model, then fills description, name and title through ObservableField
 * values the layout can observe. closeCommand runs AboutCloseAction, which calls close, and close
 * cancels only while the dialog is showing.
 */
package com.lanlalin.indiegame.view.dialog;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableField;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;

import com.lanlalin.common.command.ReplyCommand;
import com.lanlalin.common.utils.SharedUtils;
import com.lanlalin.indiegame.R;
import com.lanlalin.indiegame.databinding.DialogAboutBinding;
import com.lanlalin.indiegame.view.dialog.base.HideNavigationDialog;

public class AboutDialog extends HideNavigationDialog {
    public ObservableField<String> description = new ObservableField("");
    public ReplyCommand closeCommand = new ReplyCommand(AboutCloseAction.create(this));
    public ObservableField<String> title = new ObservableField("");
    public ObservableField<String> name = new ObservableField("");

    private void initView() {
        DialogAboutBinding binding = DataBindingUtil.inflate(LayoutInflater.from(this.context), R.layout.dialog_about, null, false);
        binding.setViewModel(this);
        setContentView(binding.getRoot());
    }

    final void close() {
        if (isShowing()) {
            cancel();
        }
    }

    private void initVersionInfo() {
        // The engine version number comes from SharedUtils under the key blockManEngineVersion and
        // is formatted into the about_game_code string.
        this.description.set(this.context.getString(R.string.about_game_code, Long.valueOf(SharedUtils.getLong(this.context, "blockManEngineVersion"))));
        this.name.set(this.context.getString(R.string.version_name, "1.1.2") + " build 33");
    }

    public AboutDialog(@NonNull Context context) {
        super(context);
        // Field initializers have run by this point, so the binding set up in initView already
        // holds the fields that the set calls below update.
        initView();
        initVersionInfo();
        this.title.set(context.getString(R.string.about_text, new Object[]{"Sky Wars"}));
    }
}
