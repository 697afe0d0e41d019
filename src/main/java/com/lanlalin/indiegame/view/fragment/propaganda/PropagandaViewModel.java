/*
 * Shows the splash page for a fixed time. Building the view model starts a single delayed
 * emission. Its subscriber, PropagandaCloseAction, calls sendTokenChange, which posts the
 * main-page token through the default Messenger.
 */
package com.lanlalin.indiegame.view.fragment.propaganda;

import android.content.Context;

import com.lanlalin.common.base.viewmodel.ViewModel;
import com.lanlalin.common.messenger.Messenger;
import com.trello.rxlifecycle.ActivityEvent;
import com.trello.rxlifecycle.ActivityLifecycleProvider;

import java.util.concurrent.TimeUnit;

import rx.Observable;

public class PropagandaViewModel extends ViewModel {
    private Context context;

    public PropagandaViewModel(Context context) {
        this.context = context;
        scheduleAutoDismiss();
    }

    // After four seconds, unless the activity is destroyed first, switch to the main page.
    private void scheduleAutoDismiss() {
        // The context must also be an ActivityLifecycleProvider, or this cast throws
        // ClassCastException while the constructor runs.
        Observable.just(true)
                .delay(4, TimeUnit.SECONDS)
                .compose(((ActivityLifecycleProvider) context).bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(PropagandaCloseAction.getInstance());
    }

    static void sendTokenChange(Boolean visible) {
        // The visible argument is not used; each call sends the value 0 under this token string.
        Messenger.getDefault().send(0, "token.change.main.page");
    }
}
