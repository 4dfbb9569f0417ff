/*
 * Application subclass that sets up app-wide state when the process starts. It publishes itself as
 * a static singleton and creates the single Google Analytics tracker. It then runs SugarApp's own
 * startup and loads the stored preferences.
 */
package br.com.alrorex.mybill;

import br.com.alrorex.mybill.core.utils.SharedPreferencesUtil;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;
import com.orm.SugarApp;

public class Application extends SugarApp {

    private static Application mApplicationInstance;
    private Tracker mTracker;

    public static Application getInstance() {
        return mApplicationInstance;
    }

    @Override
    public void onCreate() {
        mApplicationInstance = this;
        getTracker();
        super.onCreate();
        // Before any screen shows money, whichever screen the app opens on.
        SharedPreferencesUtil.start(this);
    }

    /**
     * Synchronized so that concurrent first calls build only one tracker. Later calls return the
     * cached instance, with advertising ID collection already switched on.
     */
    public synchronized Tracker getTracker() {
        if (mTracker == null) {
            mTracker = GoogleAnalytics.getInstance(this).newTracker(R.xml.global_tracker);
            mTracker.enableAdvertisingIdCollection(true);
        }
        return mTracker;
    }
}
