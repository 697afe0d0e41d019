package com.lanlalin.indiegame.view.fragment.checkupdate;

import android.content.Context;
import android.databinding.ObservableField;

import com.lanlalin.indiegame.interfaces.OnViewClickListener;

/**
 * Click listener that runs checkAppConfig with the captured context and status field.
 */
final class CheckUpdateModel$4$$Lambda$2 implements OnViewClickListener {
  private final CheckUpdateModel$3 model;
  private final Context context;
  private final ObservableField statusText;

  private CheckUpdateModel$4$$Lambda$2(CheckUpdateModel$3 model, Context context, ObservableField statusText) {
    this.model = model;
    this.context = context;
    this.statusText = statusText;
  }

  public static OnViewClickListener create(CheckUpdateModel$3 model, Context context, ObservableField statusText) {
    return new CheckUpdateModel$4$$Lambda$2(model, context, statusText);
  }

  @Override
  public void onClick() {
    model.checkAppConfig(context, statusText);
  }
}
