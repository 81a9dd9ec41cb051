package com.dalvilin.store.host;

import com.dalvilin.store.application.WYApplication;

/**
 * The manifest's application class as the host runs it: AppHost readies what a device would have
 * (ARouter's route tables, the app's host setting pointing at the server stand-in), then the app's
 * own onCreate runs unchanged.
 */
public class HostApplication extends WYApplication {
    @Override
    public void onCreate() {
        AppHost.prepare(this);
        super.onCreate();
    }
}
