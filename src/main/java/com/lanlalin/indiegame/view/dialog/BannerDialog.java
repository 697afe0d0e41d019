/*
 * Builds a data-bound banner dialog. setBanners appends each banner's image URL to the observable
 * imageUrls list and its title to a parallel titles list, so index i in both lists refers to the
 * same banner. selectCommand passes the selected index to onSelect, which updates selectedIndex
 * and, when the index is in range, the displayed title. The close and next-time commands cancel
 * the dialog and notify their optional listeners, in opposite orders, and show and next-time also
 * log TCAgent events.
 */
package com.lanlalin.indiegame.view.dialog;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableArrayList;
import android.databinding.ObservableField;
import android.databinding.ObservableList;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;

import com.lanlalin.common.command.ReplyCommand;
import com.lanlalin.indiegame.R;
import com.lanlalin.indiegame.databinding.DialogMoreGameBinding;
import com.lanlalin.indiegame.entity.BannerInfo;
import com.lanlalin.indiegame.interfaces.OnViewClickListener;
import com.lanlalin.indiegame.view.dialog.base.HideNavigationDialog;
import com.tendcloud.tenddata.TCAgent;

import java.util.ArrayList;
import java.util.List;

public class BannerDialog extends HideNavigationDialog {
    private OnViewClickListener closeListener;
    public ReplyCommand closeCommand = new ReplyCommand(BannerCloseAction.create(this));
    public ObservableList<String> imageUrls = new ObservableArrayList();
    public ReplyCommand nextTimeCommand = new ReplyCommand(BannerNextTimeAction.create(this));
    private OnViewClickListener nextTimeListener;
    public ObservableField<Integer> selectedIndex = new ObservableField(Integer.valueOf(0));
    public ReplyCommand<Integer> selectCommand = new ReplyCommand(BannerSelectAction.create(this));
    private List<String> titles = new ArrayList();
    public ObservableField<String> title = new ObservableField("");

    private void initView() {
        DialogMoreGameBinding binding = DataBindingUtil.inflate(LayoutInflater.from(this.context), R.layout.dialog_more_game, null, false);
        binding.setViewModel(this);
        setContentView(binding.getRoot());
    }

    void onSelect(Integer index) {
        this.selectedIndex.set(index);
        // Only the upper bound is checked: with two banners, index 3 still updates selectedIndex
        // but leaves title unchanged.
        if (this.titles.size() > index.intValue()) {
            this.title.set(this.titles.get(index.intValue()));
        }
    }

    final void onNextTime() {
        // The listener runs before the cancel here, while onClose cancels first and notifies its
        // listener afterwards.
        if (this.nextTimeListener != null) {
            this.nextTimeListener.onClick();
        }
        if (isShowing()) {
            cancel();
        }
        TCAgent.onEvent(this.context, "click_nexttime");
    }

    final void onClose() {
        if (isShowing()) {
            cancel();
        }
        if (this.closeListener != null) {
            this.closeListener.onClick();
        }
    }

    public BannerDialog setCloseListener(OnViewClickListener closeListener) {
        this.closeListener = closeListener;
        return this;
    }

    public BannerDialog setBanners(List<BannerInfo> bannerInfos) {
        // Appends rather than replaces, so two calls hold both sets; title stays empty until
        // onSelect is first called.
        for (BannerInfo info : bannerInfos) {
            this.imageUrls.add(info.getImage());
            this.titles.add(info.getTitle());
        }
        return this;
    }

    public BannerDialog setNextTimeListener(OnViewClickListener nextTimeListener) {
        this.nextTimeListener = nextTimeListener;
        return this;
    }

    @Override
    public void show() {
        super.show();
        TCAgent.onEvent(this.context, "downloadwin_time");
    }

    public BannerDialog(@NonNull Context context) {
        super(context);
        initView();
    }
}
