/*
 * Hosts either the open check pad or the start screen as the only fragment in the content area,
 * and swaps between them when the fragments report through the two listener interfaces. A pad
 * stays open until onCloseBill stamps an end date on it; closing then opens the summary screen for
 * that pad and puts the start screen back. On creation it also shows a changes dialog, once, and
 * records in preferences that it was shown. The history and settings menu items open their screens
 * and are reported to analytics.
 */
package br.com.alrorex.mybill.view.activities;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.view.Menu;
import android.view.MenuItem;

import br.com.alrorex.mybill.R;
import br.com.alrorex.mybill.core.factories.DialogFactory;
import br.com.alrorex.mybill.core.utils.SharedPreferencesUtil;
import br.com.alrorex.mybill.core.utils.TrackerUtil;
import br.com.alrorex.mybill.model.AppAnalyticsTags;
import br.com.alrorex.mybill.model.entities.CheckPadEntity;
import br.com.alrorex.mybill.view.bases.BaseActionBarActivity;
import br.com.alrorex.mybill.view.fragments.CurrentCheckPadFragment;
import br.com.alrorex.mybill.view.fragments.StartNewPadFragment;

/**
 * The launcher: shows the open check pad, or the start screen when there is none.
 */
public class MainActivity extends BaseActionBarActivity implements
        StartNewPadFragment.StartNewPadFragmentListener,
        CurrentCheckPadFragment.CurrentCheckPadFragmentListener {

    /**
     * @see android.app.Activity#onCreate(android.os.Bundle)
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The choice is read from storage each time the activity is created, so a pad left open
        // earlier comes back.
        if (CheckPadEntity.hasOpenedCheckPad()) {
            showCurrentCheckPad();
        } else {
            showStartNewPad();
        }

        // The flag is written right after the dialog is shown, so the dialog appears on the first
        // start only, whichever button is pressed.
        if (SharedPreferencesUtil.showChangesMessage()) {
            DialogFactory.showChangesMessage(this);
            SharedPreferencesUtil.setChangesMessagesShowed(true);
        }
    }

    private void showStartNewPad() {
        // the start screen has no pad to name
        ActionBar actionBar = getSupportActionBar();
        // Restores the app's own title and clears any pad subtitle left by the pad screen.
        actionBar.setTitle(getTitle());
        actionBar.setSubtitle(null);
        showFragment(new StartNewPadFragment().setListener(this));
    }

    private void showCurrentCheckPad() {
        showFragment(new CurrentCheckPadFragment().setListener(this));
    }

    private void showFragment(Fragment fragment) {
        // replace removes whichever fragment was there before, so only one of the two screens is
        // shown at a time.
        getFragmentManager().beginTransaction().replace(android.R.id.content, fragment).commit();
    }

    @Override
    public void onStartNewCheckingPad() {
        // Called from the start fragment once a new pad has been begun.
        showCurrentCheckPad();
    }

    @Override
    public void onCheckPadCanceled() {
        // A canceled pad leaves nothing to show, so the start screen returns with the default
        // title.
        showStartNewPad();
    }

    /**
     * Closes the open pad and shows its summary.
     */
    @Override
    public void onCloseBill() {
        CheckPadEntity checkPad = CheckPadEntity.getOpenedCheckPad();
        // The end date is what makes the pad closed, so after this save it no longer counts as the
        // open pad.
        checkPad.setEndDate(System.currentTimeMillis());
        checkPad.save();

        // The save has to come first: the summary screen reloads the pad by id and reads its end
        // date to compute the duration.
        Intent intent = new Intent(this, CloseBillSummaryActivity.class);
        intent.putExtra(CloseBillSummaryActivity.EXTRA_NAME_CHECK_PAD_ID, checkPad.getId());
        startActivity(intent);
        // The start screen is swapped in behind the summary, so going back from the summary shows
        // no pad.
        showStartNewPad();
    }

    /**
     * @see android.app.Activity#onCreateOptionsMenu(android.view.Menu)
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        // Returns whatever the superclass decides, after the main menu has been inflated.
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * @see android.app.Activity#onOptionsItemSelected(android.view.MenuItem)
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        final Class<?> screen;
        if (item.getItemId() == R.id.action_bills_history) {
            screen = BillsHistoryActivity.class;
        } else if (item.getItemId() == R.id.action_settings) {
            screen = SettingsActivity.class;
        } else {
            // the check pad's items are tracked by its fragment
            return super.onOptionsItemSelected(item);
        }
        // Only the two items that open a screen are reported here.
        TrackerUtil.hitEvent(AppAnalyticsTags.CATEGORY_USER_INTERACTION, AppAnalyticsTags.ACTION_CONTEXTUAL_MENU, item.getTitle().toString());
        startActivity(new Intent(this, screen));
        return true;
    }
}
