/*
 * Empty Activity subclass; adds nothing to the platform Activity.
 */
package br.com.alrorex.mybill.view.bases;

import android.app.Activity;

public class BaseActivity extends Activity {
}
