package br.com.alrorex.mybill.core.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import br.com.alrorex.mybill.R;
import br.com.alrorex.mybill.model.AppStaticSettings;

import java.text.DecimalFormat;

/**
 * Class that help to manipulate the Shared preference file
 *
 */
public class SharedPreferencesUtil {

    private static final String VERSION_1_2_MESSAGE = "VERSION_1_2_MESSAGE";

    private static Context mContext;
    private static SharedPreferences mSharedPreferences;
    private static boolean mStarted;

    /**
     * Only the first call has any effect; later calls keep the first context. Every other method
     * assumes this has already run, or mSharedPreferences is null.
     */
    public static void start(Context context) {
        if (!mStarted) {
            mStarted = true;
            mContext = context;
            // Passing false writes the defaults from R.xml.prefs only if they were never applied,
            // so values the user has changed are kept.
            PreferenceManager.setDefaultValues(mContext, R.xml.prefs, false);
            mSharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
            updateStaticSettings();
        }
    }

    /**
     * Updates the staticSettings class with the changes made by the user.
     */
    public static void updateStaticSettings() {
        // ------ LOADING SHARED PREFERENCES ---------//
        // CURRENCY
        AppStaticSettings.CURRENCY = mSharedPreferences.getString("currency_symbol", mContext.getString(R.string.default_currency));
        // SERVICE FEE
        AppStaticSettings.SERVICE_FEE = (Double.valueOf(mSharedPreferences.getString("service_fee_value", "0"))) / 100.0; // percentage value
        // DECIMAL FORMAT
        AppStaticSettings.DECIMAL_FORMAT = new DecimalFormat(AppStaticSettings.CURRENCY + " #" + AppStaticSettings.DECIMAL_SEPARATOR + "00");
        // SERVICE FEE ENABLED
        AppStaticSettings.SERVICE_FEE_ENABLED = mSharedPreferences.getBoolean("service_fee_enabled", true);
    }

    /**
     * @return True to show the changes Message. It'll return true if the user never saw the message
     */
    public static boolean showChangesMessage() {
        // Defaults to true, so the message shows until it is marked as shown.
        return mSharedPreferences.getBoolean(VERSION_1_2_MESSAGE, true);
    }

    /**
     * Set a boolean in Shared Preference to say if the changes messages where showed.
     *
     * @param state true if it was showed or false otherwise.
     */
    public static void setChangesMessagesShowed(boolean state) {
        // The value is stored inverted: passing true stores false, so showChangesMessage() then
        // returns false.
        mSharedPreferences.edit().putBoolean(VERSION_1_2_MESSAGE, !state).commit();
    }
}
