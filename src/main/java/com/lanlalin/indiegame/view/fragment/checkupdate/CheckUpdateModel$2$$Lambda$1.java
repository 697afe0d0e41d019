package com.lanlalin.indiegame.view.fragment.checkupdate;

import android.content.Context;
import android.databinding.ObservableField;

import com.lanlalin.indiegame.interfaces.OnDoneListener;
import com.lanlalin.indiegame.interfaces.OnViewClickListener;

/**
 * Click listener that reruns retryCheckUpdate on its model with the arguments it captured, so the
 * same status field and callbacks are reused.
 */
final class CheckUpdateModel$2$$Lambda$1 implements OnViewClickListener {
  private final CheckUpdateModel$1 model;
  private final Context context;
  private final ObservableField statusText;
  private final OnViewClickListener confirmListener;
  private final OnDoneListener doneListener;
  private final OnViewClickListener cancelListener;

  private CheckUpdateModel$2$$Lambda$1(CheckUpdateModel$1 model, Context context, ObservableField statusText, OnViewClickListener confirmListener, OnDoneListener doneListener, OnViewClickListener cancelListener) {
    this.model = model;
    this.context = context;
    this.statusText = statusText;
    this.confirmListener = confirmListener;
    this.doneListener = doneListener;
    this.cancelListener = cancelListener;
  }

  public static OnViewClickListener create(CheckUpdateModel$1 model, Context context, ObservableField statusText, OnViewClickListener confirmListener, OnDoneListener doneListener, OnViewClickListener cancelListener) {
    return new CheckUpdateModel$2$$Lambda$1(model, context, statusText, confirmListener, doneListener, cancelListener);
  }

  /**
   * Each click starts a new retry; nothing here stops repeated clicks from overlapping.
   */
  @Override
  public void onClick() {
    model.retryCheckUpdate(context, statusText, confirmListener, doneListener, cancelListener);
  }
}
