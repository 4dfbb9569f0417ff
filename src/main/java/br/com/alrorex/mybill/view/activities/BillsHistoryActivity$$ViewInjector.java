/*
 * Binds BillsHistoryActivity's list and empty-message views by id into its fields, going through
 * findRequiredView for each, and reset nulls both fields again so the activity stops referencing
 * those views.
 */
package br.com.alrorex.mybill.view.activities;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import br.com.alrorex.mybill.R;

import butterknife.ButterKnife;

/**
 * injector class for {@link BillsHistoryActivity}
 *
 */
public class BillsHistoryActivity$$ViewInjector {

    /**
     * injects views via butterknife
     */
    public static void inject(ButterKnife.Finder finder, BillsHistoryActivity target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.bills_history_listview,
                "field 'mBillsHistoryListView'");
        target.mBillsHistoryListView = (ListView) view;
        view = finder.findRequiredView(source, R.id.bills_history_empty_message,
                "field 'mEmptyMessage'");
        target.mEmptyMessage = (TextView) view;

    }

    /**
     * reset the views
     */
    public static void reset(BillsHistoryActivity target) {
        // Nulling both fields drops the activity's references to the previously bound views.
        target.mBillsHistoryListView = null;
        target.mEmptyMessage = null;

    }
}
