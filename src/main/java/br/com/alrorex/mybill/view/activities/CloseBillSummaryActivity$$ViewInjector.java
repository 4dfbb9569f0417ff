/*
 * Binds the five views of the bill summary layout to the package-visible fields of
 * CloseBillSummaryActivity, looking each one up by id in the given source, and reset clears them
 * again. inject has to run after the layout is set, because every lookup is a required one and the
 * finder fails on an id it cannot find; the quoted field name goes into that failure's message.
 */
package br.com.alrorex.mybill.view.activities;

import android.view.View;
import android.widget.TableLayout;
import android.widget.TextView;

import br.com.alrorex.mybill.R;

import butterknife.ButterKnife;

/**
 * injector class for {@link CloseBillSummaryActivity}
 *
 */
public class CloseBillSummaryActivity$$ViewInjector {

    /**
     * injects views via butterknife
     */
    public static void inject(ButterKnife.Finder finder, CloseBillSummaryActivity target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.close_bill_summary_duration, "field 'mDuration'");
        target.mDuration = (TextView) view;
        view = finder.findRequiredView(source, R.id.close_bill_summary_items, "field 'mItemsTable'");
        target.mItemsTable = (TableLayout) view;
        view = finder.findRequiredView(source, R.id.close_bill_summary_total, "field 'mTotal'");
        target.mTotal = (TextView) view;
        view = finder.findRequiredView(source, R.id.close_bill_summary_people, "field 'mPeopleQty'");
        target.mPeopleQty = (TextView) view;
        view = finder.findRequiredView(source, R.id.close_bill_summary_per_person, "field 'mPerPerson'");
        target.mPerPerson = (TextView) view;
    }

    /**
     * reset the views
     */
    public static void reset(CloseBillSummaryActivity target) {
        // Nulls the same five fields, so after reset the activity keeps no reference to its views;
        // any field added to inject needs a matching line here.
        target.mDuration = null;
        target.mItemsTable = null;
        target.mTotal = null;
        target.mPeopleQty = null;
        target.mPerPerson = null;
    }
}
