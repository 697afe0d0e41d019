package com.lanlalin.indiegame.view.fragment.checkupdate;

import android.content.Context;
import android.databinding.ObservableField;

import com.lanlalin.indiegame.interfaces.OnViewClickListener;

/**
 * Click listener that runs checkResource with the captured context and status field.
 */
final class CheckUpdateModel$3$$Lambda$1 implements OnViewClickListener {
  private final CheckUpdateModel$2 model;
  private final Context context;
  private final ObservableField statusText;

  private CheckUpdateModel$3$$Lambda$1(CheckUpdateModel$2 model, Context context, ObservableField statusText) {
    this.model = model;
    this.context = context;
    this.statusText = statusText;
  }

  public static OnViewClickListener create(CheckUpdateModel$2 model, Context context, ObservableField statusText) {
    return new CheckUpdateModel$3$$Lambda$1(model, context, statusText);
  }

  @Override
  public void onClick() {
    model.checkResource(context, statusText);
  }
}
