/*
 * Empty PreferenceActivity subclass that adds no behavior of its own.
 */
package br.com.alrorex.mybill.view.bases;

import android.preference.PreferenceActivity;

public class BasePreferenceActivity extends PreferenceActivity {

}
