/*
 * End-to-end tests of the main screen, started from the launcher: the one-time changes dialog,
 * naming a new pad, adding items, the quantity buttons, totals with people and service fee,
 * clearing, canceling and closing a pad, and settings reaching the next pad. The helpers at the
 * bottom wrap the user's steps: start dismisses the changes dialog, openPad names a pad Bar,
 * addItem fills the item dialog opened from the menu, and tap and touch send raw touch events to
 * the quantity buttons. Each helper that acts idles the main looper, so the screen is updated
 * before the next assertion.
 */
package br.com.alrorex.mybill.view.activities;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.SystemClock;
import android.preference.CheckBoxPreference;
import android.preference.EditTextPreference;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ToggleButton;

import br.com.alrorex.mybill.AppTestCase;
import br.com.alrorex.mybill.R;
import br.com.alrorex.mybill.model.AppTermsComposer;
import br.com.alrorex.mybill.model.entities.CheckPadEntity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import static android.content.DialogInterface.BUTTON_NEGATIVE;
import static android.content.DialogInterface.BUTTON_NEUTRAL;
import static android.content.DialogInterface.BUTTON_POSITIVE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MainActivityTest extends AppTestCase {

    @Test
    public void changesMessageShowsOnTheFirstStartOnly() throws Exception {
        // The first start shows the start screen with the changes dialog over it.
        MainActivity main = (MainActivity) launch();
        assertEquals(View.VISIBLE, main.findViewById(R.id.new_pad_button).getVisibility());
        assertEquals(main.getString(R.string.version_1_2_message), shadowOf(latestDialog()).getMessage());
        clickLatestDialog(BUTTON_NEUTRAL);

        // A second start within the same test sees the flag the first start saved.
        launch();

        // No second dialog appears: the only one shown is from the first start.
        assertEquals(1, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void newPadAsksForThePlace() throws Exception {
        MainActivity main = start();
        main.findViewById(R.id.new_pad_button).performClick();
        ShadowLooper.idleMainLooper();
        // Negative cancels naming, so no pad is created and the start screen stays.
        clickLatestDialog(BUTTON_NEGATIVE);
        assertEquals(View.VISIBLE, main.findViewById(R.id.new_pad_button).getVisibility());
        assertNull(CheckPadEntity.getOpenedCheckPad());

        main.findViewById(R.id.new_pad_button).performClick();
        ShadowLooper.idleMainLooper();
        AlertDialog placeDialog = latestDialog();
        // Positive with an empty place is refused: a toast shows and the dialog stays open.
        placeDialog.getButton(BUTTON_POSITIVE).performClick();
        assertTrue(placeDialog.isShowing());
        assertEquals(main.getString(R.string.place_short_error_message), ShadowToast.getTextOfLatestToast());
        ((EditText) shadowOf(placeDialog).getView()).setText("Bar");
        // A valid place creates the open pad and swaps in the pad screen.
        clickLatestDialog(BUTTON_POSITIVE);

        CheckPadEntity pad = CheckPadEntity.getOpenedCheckPad();
        assertEquals("#" + pad.getId() + " Bar", main.getActionBar().getTitle());
        assertEquals("Started at " + AppTermsComposer.getDate(pad.getStartDate()), main.getActionBar().getSubtitle());
        // A new pad has no items, so the first-item prompt shows.
        assertEquals(View.VISIBLE, main.findViewById(R.id.first_item_container).getVisibility());
    }

    @Test
    public void itemsAreAddedToThePad() throws Exception {
        MainActivity main = openPad(start());
        main.findViewById(R.id.btn_add_first_item).performClick();
        AlertDialog itemDialog = latestDialog();
        type(itemDialog, R.id.check_pad_add_item_qty, "3");
        // a price begun with its separator
        type(itemDialog, R.id.item_price, ".");
        // 3 units at 2.5 give a line total of 7.50.
        type(itemDialog, R.id.item_price, "2.5");
        assertEquals("$ 7.50", text(itemDialog.getWindow().getDecorView(), R.id.item_price_total));
        // A quantity of 3 takes the plural unit label.
        assertEquals("units", text(itemDialog.getWindow().getDecorView(), R.id.unit_label));

        // No item name has been typed yet, so the entry is refused with a toast.
        itemDialog.getButton(BUTTON_POSITIVE).performClick();
        assertEquals(main.getString(R.string.new_item_empty_message), ShadowToast.getTextOfLatestToast());
        type(itemDialog, R.id.item_auto_complete_field, "Beer");
        type(itemDialog, R.id.item_price, "0");
        // A price of 0 is refused with its own toast, and the dialog stays open.
        itemDialog.getButton(BUTTON_POSITIVE).performClick();
        assertEquals(main.getString(R.string.insert_item_value), ShadowToast.getTextOfLatestToast());
        assertTrue(itemDialog.isShowing());
        type(itemDialog, R.id.item_price, "2.5");
        // Now accepted: 3 x 2.5 = 7.5.
        clickLatestDialog(BUTTON_POSITIVE);
        addItem(main, "Water", "1", "4");

        assertEquals(2, list(main).getAdapter().getCount());
        assertEquals("Water", text(row(main, 1), R.id.list_check_pad_item_title));
        // 7.5 + 1 x 4.0 = 11.5.
        assertEquals(11.5, CheckPadEntity.getOpenedCheckPad().getTotal(), 1e-9);
    }

    @Test
    public void minusAndPlusChangeTheQuantities() throws Exception {
        MainActivity main = openPad(start());
        addItem(main, "Beer", "998", "1");
        addItem(main, "Water", "1", "4");
        // The pad total is 998 + 4 + 2 = 1004.
        addItem(main, "Nuts", "1", "2");

        // One plus on Beer raises 998 to 999.
        tap(row(main, 0).findViewById(R.id.list_check_pad_item_plus_button));
        assertEquals("999", text(row(main, 0), R.id.list_check_pad_item_qty));
        assertEquals("Total $ 999.00", text(row(main, 0), R.id.list_check_pad_item_total_price));
        // the most an item can have
        assertFalse(row(main, 0).findViewById(R.id.list_check_pad_item_plus_button).isEnabled());
        // 999 + 4 + 2 = 1005.
        assertEquals(1005.0, CheckPadEntity.getOpenedCheckPad().getTotal(), 1e-9);

        // held past the repeat's delay: one dialog, and the button lets go
        View minus = row(main, 1).findViewById(R.id.list_check_pad_item_minus_button);
        // Counts the dialogs so far, so the check below sees only the new one.
        int dialogs = ShadowDialog.getShownDialogs().size();
        touch(minus, MotionEvent.ACTION_DOWN);
        // Advances the looper clock by one second while the button is still down.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        touch(minus, MotionEvent.ACTION_UP);
        // Water drops from 1 to 0, which asks whether to delete it; holding the button adds no
        // second dialog.
        assertEquals(dialogs + 1, ShadowDialog.getShownDialogs().size());
        assertFalse(minus.isPressed());
        assertEquals(main.getString(R.string.zero_qty_delete_message), shadowOf(latestDialog()).getMessage());
        // Negative keeps the item at quantity 0.
        clickLatestDialog(BUTTON_NEGATIVE);
        assertEquals("0", text(row(main, 1), R.id.list_check_pad_item_qty));
        // At zero, the minus button is disabled.
        assertFalse(row(main, 1).findViewById(R.id.list_check_pad_item_minus_button).isEnabled());
        // 999 + 0 + 2 = 1001.
        assertEquals(1001.0, CheckPadEntity.getOpenedCheckPad().getTotal(), 1e-9);

        // Nuts drops from 1 to 0, and the confirmation deletes it.
        tap(row(main, 2).findViewById(R.id.list_check_pad_item_minus_button));
        clickLatestDialog(BUTTON_POSITIVE);

        assertEquals(2, list(main).getAdapter().getCount());
        // 999 + 0 = 999, with two rows left.
        assertEquals(999.0, CheckPadEntity.getOpenedCheckPad().getTotal(), 1e-9);
        // with the 10% service fee of the default settings
        assertEquals("$ 1098.90", text(main.findViewById(android.R.id.content), R.id.check_pad_total_field));
    }

    @Test
    public void totalAndShareFollowPeopleAndServiceFee() throws Exception {
        MainActivity main = openPad(start());
        addItem(main, "Beer", "3", "10");
        View screen = main.findViewById(android.R.id.content);
        ToggleButton fee = main.findViewById(R.id.toggle_button_service_fee);
        // One person by default: singular label and per-person share hidden.
        assertEquals("person", text(screen, R.id.people_qty_label));
        assertEquals(View.INVISIBLE, main.findViewById(R.id.per_person_field).getVisibility());

        ((EditText) main.findViewById(R.id.people_qty)).setText("3");
        // an emptied field keeps the count
        ((EditText) main.findViewById(R.id.people_qty)).setText("");
        assertEquals("people", text(screen, R.id.people_qty_label));
        assertEquals("+ 10%", fee.getText().toString());
        // 30 x 1.1 = 33.00, and 33.00 / 3 = 11.00.
        assertEquals("$ 33.00", text(screen, R.id.check_pad_total_field));
        assertEquals("Each $ 11.00", text(screen, R.id.per_person_field));

        fee.performClick();
        // With the fee off: 30.00, and 30.00 / 3 = 10.00.
        assertEquals("$ 30.00", text(screen, R.id.check_pad_total_field));
        assertEquals("Each $ 10.00", text(screen, R.id.per_person_field));
        assertFalse(CheckPadEntity.getOpenedCheckPad().isServiceFeeEnabled());
        // Both the fee switch and the people count are stored on the pad.
        assertEquals(3, CheckPadEntity.getOpenedCheckPad().getPeopleQty());
    }

    @Test
    public void clearingTheItemsThenCancelingThePad() throws Exception {
        MainActivity main = openPad(start());
        addItem(main, "Beer", "1", "5");
        // With an item on the pad, closing is enabled.
        assertTrue(optionsMenu(main).findItem(R.id.menu_close_and_calculate).isEnabled());

        select(main, R.id.menu_clear);
        clickLatestDialog(BUTTON_POSITIVE);
        assertEquals(View.VISIBLE, main.findViewById(R.id.first_item_container).getVisibility());
        // With no items, closing is disabled; the pad stays open but empty.
        assertFalse(optionsMenu(main).findItem(R.id.menu_close_and_calculate).isEnabled());
        assertTrue(CheckPadEntity.getOpenedCheckPad().isEmpty());

        select(main, R.id.menu_cancel);
        clickLatestDialog(BUTTON_POSITIVE);
        assertEquals(View.VISIBLE, main.findViewById(R.id.new_pad_button).getVisibility());
        // The title goes back to the app's name.
        assertEquals(main.getString(R.string.app_name), main.getActionBar().getTitle());
        assertFalse(CheckPadEntity.hasOpenedCheckPad());
        // Canceling deletes the pad, so none remain.
        assertEquals(0, CheckPadEntity.count(CheckPadEntity.class, null, null));
    }

    @Test
    public void closingTheBillShowsItsSummaryAndKeepsIt() throws Exception {
        MainActivity main = openPad(start());
        addItem(main, "Beer", "2", "5");
        // The id is taken while the pad is still the open one.
        long padId = CheckPadEntity.getOpenedCheckPad().getId();

        // Closing stamps the end date and queues the summary intent.
        select(main, R.id.menu_close_and_calculate);

        Intent summary = shadowOf(main).getNextStartedActivity();
        assertEquals(padId, summary.getLongExtra(CloseBillSummaryActivity.EXTRA_NAME_CHECK_PAD_ID, 0));
        CloseBillSummaryActivity summaryScreen
                = Robolectric.buildActivity(CloseBillSummaryActivity.class, summary).setup().get();
        // 2 x 5 = 10, plus 10% = 11.00.
        assertEquals("Total $ 11.00", text(summaryScreen.findViewById(android.R.id.content), R.id.close_bill_summary_total));
        assertFalse(CheckPadEntity.hasOpenedCheckPad());
        // The main screen is back on the start screen.
        assertEquals(View.VISIBLE, main.findViewById(R.id.new_pad_button).getVisibility());

        // The history opens from the menu; it is built by hand from the queued intent.
        select(main, R.id.action_bills_history);
        BillsHistoryActivity history = Robolectric.buildActivity(BillsHistoryActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        // The closed pad is listed.
        assertEquals(1, ((ListView) history.findViewById(R.id.bills_history_listview)).getAdapter().getCount());
    }

    @Test
    public void settingsReachTheNextPad() throws Exception {
        MainActivity main = start();
        select(main, R.id.action_settings);
        ActivityController<SettingsActivity> settings = Robolectric.buildActivity(SettingsActivity.class,
                shadowOf(main).getNextStartedActivity()).setup();
        ((EditTextPreference) settings.get().findPreference("currency_symbol")).setText("R$");
        ((EditTextPreference) settings.get().findPreference("service_fee_value")).setText("12");
        ((CheckBoxPreference) settings.get().findPreference("service_fee_enabled")).setChecked(false);
        // Pausing runs the settings screen's onPause, which applies the new values.
        settings.pause();

        openPad(main);
        addItem(main, "Beer", "1", "10");
        View screen = main.findViewById(android.R.id.content);
        ToggleButton fee = main.findViewById(R.id.toggle_button_service_fee);
        // The new pad shows the 12% fee, unchecked because the setting is off.
        assertEquals("+ 12%", fee.getText().toString());
        assertFalse(fee.isChecked());
        // 1 x 10 with no fee, shown with the R$ symbol.
        assertEquals("R$ 10.00", text(screen, R.id.check_pad_total_field));

        fee.performClick();
        // 10 x 1.12 = 11.20.
        assertEquals("R$ 11.20", text(screen, R.id.check_pad_total_field));
    }

    private static MainActivity start() throws Exception {
        MainActivity main = (MainActivity) launch();
        // The first launch in a test shows the changes dialog, so the neutral button dismisses it
        // before the test goes on.
        clickLatestDialog(BUTTON_NEUTRAL);
        return main;
    }

    private static MainActivity openPad(MainActivity main) {
        main.findViewById(R.id.new_pad_button).performClick();
        // Idling lets the place dialog appear before its field is filled.
        ShadowLooper.idleMainLooper();
        ((EditText) shadowOf(latestDialog()).getView()).setText("Bar");
        clickLatestDialog(BUTTON_POSITIVE);
        return main;
    }

    private static void addItem(MainActivity main, String title, String qty, String price) {
        select(main, R.id.menu_add);
        AlertDialog itemDialog = latestDialog();
        type(itemDialog, R.id.item_auto_complete_field, title);
        type(itemDialog, R.id.check_pad_add_item_qty, qty);
        type(itemDialog, R.id.item_price, price);
        // The item is added to the open pad, and the list refreshes once the looper idles.
        clickLatestDialog(BUTTON_POSITIVE);
    }

    private static void type(AlertDialog dialog, int fieldId, String text) {
        ((EditText) dialog.findViewById(fieldId)).setText(text);
    }

    private static ListView list(MainActivity main) {
        return main.findViewById(R.id.check_pad_list);
    }

    private static View row(MainActivity main, int position) {
        // Idling first lets the list lay out its rows; position indexes the list's current child
        // views.
        ShadowLooper.idleMainLooper();
        return list(main).getChildAt(position);
    }

    private static void tap(View button) {
        touch(button, MotionEvent.ACTION_DOWN);
        touch(button, MotionEvent.ACTION_UP);
        // Down then up counts as a tap; idling runs the click and any dialog it opens.
        ShadowLooper.idleMainLooper();
    }

    private static void touch(View button, int action) {
        long now = SystemClock.uptimeMillis();
        // Down time and event time are the same, at point (0, 0) with no meta state; each call
        // sends one event.
        button.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 0, 0, 0));
    }
}
