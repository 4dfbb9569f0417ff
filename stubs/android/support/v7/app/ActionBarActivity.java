/*
 * Stand-in for appcompat-v7's ActionBarActivity, which no registry here serves: a plain Activity
 * whose support action bar hands on to the platform action bar of its theme.
 */
package android.support.v7.app;

import android.app.Activity;

public class ActionBarActivity extends Activity {

    public ActionBar getSupportActionBar() {
        // Never null, unlike appcompat's, which is null without an action bar.
        return new ActionBar(getActionBar());
    }
}
