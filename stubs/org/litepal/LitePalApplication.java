// Stand-in for LitePal's org.litepal.LitePalApplication (LitePal is not served by any registry):
// the application class named in the manifest; it hands the app's Context to LitePal.
package org.litepal;

import android.app.Application;

public class LitePalApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        LitePal.initialize(this);
    }
}
