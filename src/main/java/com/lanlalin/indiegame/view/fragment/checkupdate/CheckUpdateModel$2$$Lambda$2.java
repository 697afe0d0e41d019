package com.lanlalin.indiegame.view.fragment.checkupdate;

import android.content.Context;
import android.databinding.ObservableField;

import com.lanlalin.indiegame.interfaces.OnDoneListener;
import com.lanlalin.indiegame.interfaces.OnViewClickListener;

/**
 * Click listener that restarts checkUpdate from the beginning with the captured context, status
 * field and listener set. This differs from the retry listener beside it.
 */
final class CheckUpdateModel$2$$Lambda$2 implements OnViewClickListener {
  private final CheckUpdateModel$1 model;
  private final Context context;
  private final ObservableField statusText;
  private final OnViewClickListener confirmListener;
  private final OnDoneListener doneListener;
  private final OnViewClickListener cancelListener;

  private CheckUpdateModel$2$$Lambda$2(CheckUpdateModel$1 model, Context context, ObservableField statusText, OnViewClickListener confirmListener, OnDoneListener doneListener, OnViewClickListener cancelListener) {
    this.model = model;
    this.context = context;
    this.statusText = statusText;
    this.confirmListener = confirmListener;
    this.doneListener = doneListener;
    this.cancelListener = cancelListener;
  }

  public static OnViewClickListener create(CheckUpdateModel$1 model, Context context, ObservableField statusText, OnViewClickListener confirmListener, OnDoneListener doneListener, OnViewClickListener cancelListener) {
    return new CheckUpdateModel$2$$Lambda$2(model, context, statusText, confirmListener, doneListener, cancelListener);
  }

  /**
   * The same captured listeners receive the results of the restarted check.
   */
  @Override
  public void onClick() {
    model.checkUpdate(context, statusText, confirmListener, doneListener, cancelListener);
  }
}
