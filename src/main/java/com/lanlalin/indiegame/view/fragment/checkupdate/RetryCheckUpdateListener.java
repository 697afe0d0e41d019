/*
 * Captures everything a retry of the update check needs when it is created: the model, the
 * context, the status text field and three callbacks. On each click it passes them to
 * CheckUpdateModel.retryCheckUpdate. Because the fields are final, every retry from this listener
 * reuses the same callbacks and status field.
 */
package com.lanlalin.indiegame.view.fragment.checkupdate;

import android.content.Context;
import android.databinding.ObservableField;

import com.lanlalin.indiegame.interfaces.OnDoneListener;
import com.lanlalin.indiegame.interfaces.OnViewClickListener;

final class RetryCheckUpdateListener implements OnViewClickListener {
  private final CheckUpdateModel model;
  private final Context context;
  private final ObservableField statusText;
  private final OnViewClickListener confirmListener;
  private final OnDoneListener doneListener;
  private final OnViewClickListener cancelListener;

  private RetryCheckUpdateListener(CheckUpdateModel model, Context context, ObservableField statusText, OnViewClickListener confirmListener, OnDoneListener doneListener, OnViewClickListener cancelListener) {
    this.model = model;
    this.context = context;
    this.statusText = statusText;
    this.confirmListener = confirmListener;
    this.doneListener = doneListener;
    this.cancelListener = cancelListener;
  }

  public static OnViewClickListener create(CheckUpdateModel model, Context context, ObservableField statusText, OnViewClickListener confirmListener, OnDoneListener doneListener, OnViewClickListener cancelListener) {
    return new RetryCheckUpdateListener(model, context, statusText, confirmListener, doneListener, cancelListener);
  }

  @Override
  public void onClick() {
    // Arguments go in the same order the constructor took them. The raw ObservableField means its
    // element type is not checked at this point.
    model.retryCheckUpdate(context, statusText, confirmListener, doneListener, cancelListener);
  }
}
