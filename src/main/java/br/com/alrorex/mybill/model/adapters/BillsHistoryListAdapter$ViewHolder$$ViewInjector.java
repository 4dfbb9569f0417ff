/*
 * Copies the four TextViews of a bills history row into the holder's fields, looked up by view id,
 * and nulls them again in reset. The quoted field name only labels the failure raised when a
 * required view is not found.
 */
package br.com.alrorex.mybill.model.adapters;

import android.view.View;

import br.com.alrorex.mybill.R;

import butterknife.ButterKnife;

public class BillsHistoryListAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final BillsHistoryListAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.bills_history_item_place, "field 'mItemPlace'");
    target.mItemPlace = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.bills_history_item_people_qty, "field 'mPeopleQty'");
    target.mPeopleQty = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.bills_history_item_date, "field 'mDate'");
    target.mDate = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.bills_history_item_amount, "field 'mAmount'");
    target.mAmount = (android.widget.TextView) view;
  }

  /**
   * Drops the row view references without touching the views themselves.
   */
  public static void reset(BillsHistoryListAdapter.ViewHolder target) {
    target.mItemPlace = null;
    target.mPeopleQty = null;
    target.mDate = null;
    target.mAmount = null;
  }
}
