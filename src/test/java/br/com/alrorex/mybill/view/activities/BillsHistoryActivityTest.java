/*
 * Drives the bills history screen: its empty state, the rows of closed bills, opening one bill's
 * summary, deleting the bill there, and clearing the history. Each test seeds pads with
 * closedBill, starts the history and reads its views or options menu. The summary is built by hand
 * from the intent the history queued, because the test runner records started activities without
 * creating them.
 */
package br.com.alrorex.mybill.view.activities;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TableLayout;

import br.com.alrorex.mybill.AppTestCase;
import br.com.alrorex.mybill.R;
import br.com.alrorex.mybill.model.AppTermsComposer;
import br.com.alrorex.mybill.model.entities.CheckPadEntity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class BillsHistoryActivityTest extends AppTestCase {

    @Test
    public void emptyHistoryShowsItsMessageAndHidesClearItem() {
        BillsHistoryActivity history = Robolectric.setupActivity(BillsHistoryActivity.class);

        // With no closed bills, the message shows in place of the list.
        assertEquals(View.VISIBLE, history.findViewById(R.id.bills_history_empty_message).getVisibility());
        assertEquals(View.GONE, history.findViewById(R.id.bills_history_listview).getVisibility());
        // The clear item is hidden while there is nothing to clear.
        assertFalse(optionsMenu(history).findItem(R.id.action_clear_history).isVisible());
    }

    @Test
    public void listsClosedBillsAndOpensTheSummaryOfOne() {
        // 2 beers at 5.0 make a raw total of 10.0, with 2 people; this pad is expected in row 0.
        CheckPadEntity bar = closedBill("Bar", "Beer", 2, 5.0);
        bar.updatePeopleQty(2);
        closedBill("Pub", "Wine", 1, 30.0);
        // An open pad is not listed, so the adapter holds two rows.
        new CheckPadEntity("Open").save();

        BillsHistoryActivity history = Robolectric.setupActivity(BillsHistoryActivity.class);
        ListView list = history.findViewById(R.id.bills_history_listview);
        assertEquals(2, list.getAdapter().getCount());
        assertTrue(optionsMenu(history).findItem(R.id.action_clear_history).isVisible());
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("#" + bar.getId() + " Bar", text(row, R.id.bills_history_item_place));
        assertEquals("2 people", text(row, R.id.bills_history_item_people_qty));
        assertEquals(AppTermsComposer.getDate(bar.getStartDate()), text(row, R.id.bills_history_item_date));
        // The history row shows the raw total without the service fee, unlike the summary below.
        assertEquals("$ 10.00", text(row, R.id.bills_history_item_amount));

        CloseBillSummaryActivity summary = openSummary(history, 0).setup().get();

        assertEquals("#" + bar.getId() + " Bar", summary.getActionBar().getTitle());
        // 61999 ms is 61 whole seconds, shown as 01:01.
        assertEquals("Lasted 01:01", text(summary.getWindow().getDecorView(), R.id.close_bill_summary_duration));
        TableLayout items = summary.findViewById(R.id.close_bill_summary_items);
        assertEquals(1, items.getChildCount());
        assertEquals("Beer", text(items.getChildAt(0), R.id.close_bill_summary_item_desc));
        assertEquals("$ 10.00", text(items.getChildAt(0), R.id.close_bill_summary_item_total));
        // the 10% service fee of the default settings is on
        assertEquals("Total $ 11.00", text(summary.getWindow().getDecorView(), R.id.close_bill_summary_total));
        // The 11.00 total split between the 2 people set by updatePeopleQty gives 5.50.
        assertEquals("Each $ 5.50", text(summary.getWindow().getDecorView(), R.id.close_bill_summary_per_person));
    }

    @Test
    public void billDeletedInItsSummaryLeavesTheHistory() {
        CheckPadEntity bar = closedBill("Bar", "Beer", 2, 5.0);
        closedBill("Pub", "Wine", 1, 30.0);
        BillsHistoryActivity history = Robolectric.setupActivity(BillsHistoryActivity.class);
        // The summary is created from the intent that the click on row 0 queued.
        ActivityController<CloseBillSummaryActivity> summary = openSummary(history, 0).setup();

        select(summary.get(), R.id.action_delete_bill);
        // Confirming runs the delete, sets the result and finishes the summary.
        clickLatestDialog(DialogInterface.BUTTON_POSITIVE);

        assertTrue(summary.get().isFinishing());
        assertEquals(CloseBillSummaryActivity.RESULT_BILL_DELETED, shadowOf(summary.get()).getResultCode());
        // Hands the summary's result code back to the history as the answer to its request;
        // getNext takes the intent that openSummary only peeked at.
        shadowOf(history).receiveResult(shadowOf(history).getNextStartedActivityForResult().intent,
                shadowOf(summary.get()).getResultCode(), null);
        // The history answers RESULT_BILL_DELETED with a toast and a reloaded list that holds only
        // Pub.
        assertEquals(history.getString(R.string.bill_deleted_success_message), ShadowToast.getTextOfLatestToast());
        assertEquals(1, ((ListView) history.findViewById(R.id.bills_history_listview)).getAdapter().getCount());
        // The deleted pad can no longer be found by id.
        assertEquals(0, CheckPadEntity.find(CheckPadEntity.class, "id = ?", String.valueOf(bar.getId())).size());
    }

    @Test
    public void clearingTheHistoryKeepsTheOpenPad() {
        closedBill("Bar", "Beer", 2, 5.0);
        // The open pad checks that clearing removes closed bills only.
        new CheckPadEntity("Open").save();
        BillsHistoryActivity history = Robolectric.setupActivity(BillsHistoryActivity.class);

        select(history, R.id.action_clear_history);
        clickLatestDialog(DialogInterface.BUTTON_POSITIVE);

        assertFalse(CheckPadEntity.hasClosedBills());
        assertEquals("Open", CheckPadEntity.getOpenedCheckPad().getPlaceName());
        assertEquals(View.VISIBLE, history.findViewById(R.id.bills_history_empty_message).getVisibility());
        // The clear item is hidden again once no closed bills remain.
        assertFalse(optionsMenu(history).findItem(R.id.action_clear_history).isVisible());
    }

    private static ActivityController<CloseBillSummaryActivity> openSummary(BillsHistoryActivity history, int position) {
        ListView list = history.findViewById(R.id.bills_history_listview);
        // The row click starts the summary for a result; peek leaves the intent queued, so a later
        // step can still take it with getNext.
        shadowOf(list).performItemClick(position);
        Intent intent = shadowOf(history).peekNextStartedActivityForResult().intent;
        return Robolectric.buildActivity(CloseBillSummaryActivity.class, intent);
    }
}
