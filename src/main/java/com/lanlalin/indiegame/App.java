package com.lanlalin.indiegame;

import com.lanlalin.common.base.app.BaseApplication;

/**
 * The application.
 */
public class App extends BaseApplication {
}
