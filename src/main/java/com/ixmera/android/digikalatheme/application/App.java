/*
 * Holds one app-wide flag; MainActivity's onResume clears it and refetches its products whenever
 * it is set.
 */
package com.ixmera.android.digikalatheme.application;

import android.app.Application;

public class App extends Application {
    public boolean shouldReload;

    public boolean isShouldReload() {
        return shouldReload;
    }

    public void setShouldReload(boolean shouldReload) {
        this.shouldReload = shouldReload;
    }
}
