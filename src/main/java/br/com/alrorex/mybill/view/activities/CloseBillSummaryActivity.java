/*
 * Shows one closed bill, read from the database by the id passed in the intent: its title, start
 * date, duration, one table row per item, the total with the optional service fee, the people
 * count and the share per person. The options menu offers deletion, and every menu selection is
 * reported to analytics before it is handled. Once the user confirms, the pad is deleted,
 * RESULT_BILL_DELETED is set and the screen finishes, so an activity that started it for a result
 * can tell the bill is gone.
 */
package br.com.alrorex.mybill.view.activities;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TableLayout;
import android.widget.TextView;

import br.com.alrorex.mybill.R;
import br.com.alrorex.mybill.core.factories.DialogFactory;
import br.com.alrorex.mybill.core.utils.TrackerUtil;
import br.com.alrorex.mybill.model.AppAnalyticsTags;
import br.com.alrorex.mybill.model.AppTermsComposer;
import br.com.alrorex.mybill.model.entities.CheckPadEntity;
import br.com.alrorex.mybill.model.entities.CheckPadItemEntity;
import br.com.alrorex.mybill.view.bases.BaseActionBarActivity;
import br.com.alrorex.mybill.view.customviews.view.CloseBillSummaryItemView;

import butterknife.ButterKnife;
import butterknife.InjectView;

/**
 * Summary of one bill: its items, total, people and share per person. The bill can be deleted
 * from here.
 */
public class CloseBillSummaryActivity extends BaseActionBarActivity {

    /**
     * Long extra with the id of the check pad to show.
     */
    public static final String EXTRA_NAME_CHECK_PAD_ID = "EXTRA_NAME_CHECK_PAD_ID";

    /**
     * Result code: the bill was deleted in this screen.
     */
    public static final int RESULT_BILL_DELETED = 2;

    /**
     * Loaded once in onCreate and used again by the delete confirmation, so both act on the same
     * pad for the life of the screen.
     */
    private CheckPadEntity mCheckPad;

    @InjectView(R.id.close_bill_summary_duration)
    TextView mDuration;

    @InjectView(R.id.close_bill_summary_items)
    TableLayout mItemsTable;

    @InjectView(R.id.close_bill_summary_total)
    TextView mTotal;

    @InjectView(R.id.close_bill_summary_people)
    TextView mPeopleQty;

    @InjectView(R.id.close_bill_summary_per_person)
    TextView mPerPerson;

    /**
     * @see android.app.Activity#onCreate(android.os.Bundle)
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_close_bill_summary);
        // Injection must follow setContentView so the ids resolve, and must come before any use of
        // the view fields below.
        ButterKnife.inject(this);

        // The pad is read fresh from storage, so it carries the end date saved by whoever closed
        // it before starting this screen; a missing extra gives id 0.
        mCheckPad = CheckPadEntity.findById(CheckPadEntity.class,
                getIntent().getLongExtra(EXTRA_NAME_CHECK_PAD_ID, 0));

        ActionBar actionBar = getSupportActionBar();
        actionBar.setTitle(AppTermsComposer.getCheckPadTitle(mCheckPad));
        actionBar.setSubtitle(getString(R.string.start_at) + AppTermsComposer.getDate(mCheckPad.getStartDate()));
        // The duration is end minus start in milliseconds; for example, 61999 ms is formatted by
        // AppTermsComposer.getTime as 01:01.
        mDuration.setText(getString(R.string.lasted)
                + AppTermsComposer.getTime(mCheckPad.getEndDate() - mCheckPad.getStartDate()));

        // One row per stored item, in the order getItemsByCheckPadId returns them; only each
        // CloseBillSummaryItemView's view is added to the table.
        for (CheckPadItemEntity item : CheckPadItemEntity.getItemsByCheckPadId(mCheckPad.getId())) {
            mItemsTable.addView(new CloseBillSummaryItemView(this, item).getView());
        }

        // Same values as the bottom of the check pad screen.
        final long peopleQty = mCheckPad.getPeopleQty();
        double checkPadTotal = mCheckPad.getTotal();
        if (mCheckPad.isServiceFeeEnabled()) {
            // The fee is a fraction added on top: a total of 10.0 with a fee of 0.1 becomes 10.0 *
            // 1.1 = 11.0. With the fee off, the raw total is used.
            checkPadTotal *= (1 + mCheckPad.getServiceFee());
        }
        mTotal.setText(getString(R.string.total_prefix) + AppTermsComposer.getCurrency(checkPadTotal));
        // Any count above one takes the plural suffix, and every other count takes the singular.
        mPeopleQty.setText(peopleQty + (peopleQty > 1 ? getString(R.string._people) : getString(R.string._person)));
        // The share uses the total that includes the fee, and the long count promotes to double
        // division; for example, 11.0 / 2 = 5.5, shown as 5.50.
        mPerPerson.setText(getString(R.string.people_per_person_separator)
                + AppTermsComposer.getCurrency(checkPadTotal / peopleQty));
    }

    /**
     * @see android.app.Activity#onCreateOptionsMenu(android.view.Menu)
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_close_bill_summary, menu);
        // Returning true makes the inflated delete item show.
        return true;
    }

    /**
     * @see android.app.Activity#onOptionsItemSelected(android.view.MenuItem)
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Sent for every selection, delete included, with the item's title as the label.
        TrackerUtil.hitEvent(AppAnalyticsTags.CATEGORY_USER_INTERACTION, AppAnalyticsTags.ACTION_CONTEXTUAL_MENU, item.getTitle().toString());
        if (item.getItemId() != R.id.action_delete_bill) {
            return super.onOptionsItemSelected(item);
        }
        // Nothing is deleted until the user confirms; denying leaves both the bill and this screen
        // as they are.
        DialogFactory.showConfirmDialog(this, R.string.attention, R.string.delete_bill_confirm_message,
                new DialogFactory.ConfirmDialogListener() {
                    @Override
                    public void onConfirm() {
                        // The pad's items go with it.
                        mCheckPad.delete();
                        // The result is set before finish so that it reaches the activity waiting
                        // for it.
                        setResult(RESULT_BILL_DELETED);
                        finish();
                    }

                    @Override
                    public void onDenied() {
                    }
                });
        // The selection counts as handled as soon as the dialog opens, whatever the user answers.
        return true;
    }
}
