/*
 * Empty ActionBarActivity subclass that adds no behavior of its own.
 */
package br.com.alrorex.mybill.view.bases;

import android.support.v7.app.ActionBarActivity;

public class BaseActionBarActivity extends ActionBarActivity {

}
