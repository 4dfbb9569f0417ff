package br.com.alrorex.mybill.view.activities;

import android.os.Bundle;

import br.com.alrorex.mybill.R;
import br.com.alrorex.mybill.core.utils.SharedPreferencesUtil;
import br.com.alrorex.mybill.view.bases.BasePreferenceActivity;

/**
 * Currency symbol and service fee.
 */
public class SettingsActivity extends BasePreferenceActivity {

    /**
     * @see android.app.Activity#onCreate(android.os.Bundle)
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.prefs);
    }

    /**
     * What the user changed here is used from the next money shown on.
     */
    @Override
    protected void onPause() {
        super.onPause();
        // Runs on every way of leaving this screen, so the values are refreshed even when the user
        // goes back.
        SharedPreferencesUtil.updateStaticSettings();
    }
}
