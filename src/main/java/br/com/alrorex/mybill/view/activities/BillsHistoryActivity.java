/*
 * Shows the closed bills as a list, or an empty message when there are none, and lets the user
 * open one bill's summary or wipe the whole history. invalidateListData is the single refresh
 * path: it checks whether closed bills exist, toggles the list, the empty message and the
 * clear-history menu item, and rebuilds the adapter. onCreate, a deletion result from the summary
 * screen and a confirmed clear all call it. Because onCreate refreshes before the options menu
 * exists, a flag carries the menu item's visibility over to onCreateOptionsMenu.
 */
package br.com.alrorex.mybill.view.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.ActionBarActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import br.com.alrorex.mybill.R;
import br.com.alrorex.mybill.core.factories.DialogFactory;
import br.com.alrorex.mybill.core.utils.TrackerUtil;
import br.com.alrorex.mybill.model.AppAnalyticsTags;
import br.com.alrorex.mybill.model.adapters.BillsHistoryListAdapter;
import br.com.alrorex.mybill.model.entities.CheckPadEntity;

import butterknife.ButterKnife;
import butterknife.InjectView;

public class BillsHistoryActivity extends ActionBarActivity {

    /**
     * Request code matched in onActivityResult, so only a result from the summary screen started
     * here can trigger a refresh.
     */
    private static final int REQUEST_CODE_BILL_SUMMARY = 0x01;
    private BillsHistoryListAdapter mBillsHistoryListAdapter;
    private boolean mHasClosedBills;
    private MenuItem mMenuCleanHistory;
    /**
     * Set when a refresh ran while mMenuCleanHistory was still null; onCreateOptionsMenu then
     * applies mHasClosedBills and clears it.
     */
    private boolean mMenuCleanHistoryVisibilityChanged;

    @InjectView(R.id.bills_history_listview)
    ListView mBillsHistoryListView;

    @InjectView(R.id.bills_history_empty_message)
    TextView mEmptyMessage;

    /**
     * @see android.app.Activity#onCreate(android.os.Bundle)
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bills_history);
        // Binding must happen before setupList and invalidateListData, which both use the injected
        // list and empty-message views.
        ButterKnife.inject(this);

        setupList();
        invalidateListData();
    }

    /**
     * preps the list activity
     */
    private void setupList() {
        mBillsHistoryListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            /**
             * @see AdapterView.OnItemClickListener#onItemClick(AdapterView, View, int,
             * long)
             */
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(BillsHistoryActivity.this, CloseBillSummaryActivity.class);
                // Passes the row id the adapter reports for the clicked position as the check pad
                // id for the summary screen.
                intent.putExtra(CloseBillSummaryActivity.EXTRA_NAME_CHECK_PAD_ID, id);
                startActivityForResult(intent, REQUEST_CODE_BILL_SUMMARY);
            }
        });
    }

    /**
     * @see android.app.Activity#onActivityResult(int, int,
     * android.content.Intent)
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a deletion result needs a reload; any other result leaves the list as it was.
        if (requestCode == REQUEST_CODE_BILL_SUMMARY && resultCode == CloseBillSummaryActivity.RESULT_BILL_DELETED) {
            invalidateListData();
            Toast.makeText(this, getString(R.string.bill_deleted_success_message), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * refreshes the list data
     */
    private void invalidateListData() {
        // Closed bills are those whose end date is above zero, so a still open bill never shows
        // here.
        mHasClosedBills = CheckPadEntity.hasClosedBills();
        mEmptyMessage.setVisibility(mHasClosedBills ? View.GONE : View.VISIBLE);
        mBillsHistoryListView.setVisibility(mHasClosedBills ? View.VISIBLE : View.GONE);
        if (mMenuCleanHistory != null) {
            mMenuCleanHistory.setVisible(mHasClosedBills);
        } else {
            // the menu is still been constructed
            mMenuCleanHistoryVisibilityChanged = true;
            // it will be constructed after
        }

        if (mHasClosedBills) {
            mBillsHistoryListAdapter = new BillsHistoryListAdapter(this);
            mBillsHistoryListView.setAdapter(mBillsHistoryListAdapter);

            // Posting defers the selection until after the new adapter has been handled, scrolling
            // to the last row; with five bills it selects position 4.
            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    mBillsHistoryListView.setSelection(mBillsHistoryListAdapter.getCount() - 1);
                }
            });
        }

    }

    /**
     * @see android.app.Activity#onCreateOptionsMenu(android.view.Menu)
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_activity_bills_history, menu);
        mMenuCleanHistory = menu.findItem(R.id.action_clear_history);
        // Applies the visibility a refresh could not set earlier; resetting the flag first keeps
        // later menu rebuilds from reapplying it.
        if (mMenuCleanHistoryVisibilityChanged) {
            mMenuCleanHistoryVisibilityChanged = false;
            mMenuCleanHistory.setVisible(mHasClosedBills);
        }
        return true;
    }

    /**
     * @see android.app.Activity#onOptionsItemSelected(android.view.MenuItem)
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if (item.getTitle() != null)
            TrackerUtil.hitEvent(AppAnalyticsTags.CATEGORY_USER_INTERACTION, AppAnalyticsTags.ACTION_CONTEXTUAL_MENU, item.getTitle().toString());

        boolean handled;
        // A confirmation dialog guards the clear, and the item counts as handled at once even
        // though deletion happens later in onConfirm.
        if (item.getItemId() == R.id.action_clear_history) {

            // ask for the deletion
            DialogFactory.showConfirmDialog(
                    this,
                    R.string.attention,
                    R.string.clean_bill_history_confirm_message,
                    new DialogFactory.ConfirmDialogListener() {
                        /**
                         * after user confirm, it will clean the bd
                         * @see br.com.alrorex.mybill.core.factories.DialogFactory.ConfirmDialogListener#onConfirm()
                         */
                        @Override
                        public void onConfirm() {
                            // Deletes only closed bills along with their items, so an open bill
                            // survives; the refresh then hides the list and menu item.
                            CheckPadEntity.deleteAll();
                            invalidateListData();
                        }

                        // if user denies, do nothing
                        /**
                         * @see br.com.alrorex.mybill.core.factories.DialogFactory.ConfirmDialogListener#onDenied()
                         */
                        @Override
                        public void onDenied() {

                        }
                    }
            );

            handled = true;
        } else {
            handled = super.onOptionsItemSelected(item);
        }
        return handled;
    }
}
