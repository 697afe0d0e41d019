package com.lanlalin.indiegame;

import com.lanlalin.common.base.app.BaseApplication;
import com.lanlalin.common.utils.SharedUtils;
import com.lanlalin.indiegame.model.AccountViewModel;
import com.tendcloud.tenddata.TCAgent;

/**
 * The application: restores the saved account, starts the analytics and records the first start,
 * which FirstDayUtils reads.
 */
public class App extends BaseApplication {

    @Override
    public void onCreate() {
        // The base application is set up first, so the context is ready for the calls below.
        super.onCreate();
        TCAgent.init(this);
        // Written only while the key reads 0, so later starts keep the first start's time.
        if (SharedUtils.getLong(this, "is.first.day.user") == 0) {
            SharedUtils.putLong(this, "is.first.day.user", System.currentTimeMillis());
        }
        // The saved account is restored after the analytics are started.
        AccountViewModel.loadAccount();
    }
}
