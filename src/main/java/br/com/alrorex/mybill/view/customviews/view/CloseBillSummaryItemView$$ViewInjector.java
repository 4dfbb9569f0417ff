/*
 * Binds the four text fields of a close-bill summary row to views found by id, and clears them in
 * reset. ButterKnife.inject(this, row) in CloseBillSummaryItemView reaches inject here with the
 * inflated TableRow as the source. Each lookup is required, so a row layout missing any of these
 * ids fails at bind time.
 */
package br.com.alrorex.mybill.view.customviews.view;

import android.view.View;
import android.widget.TextView;

import br.com.alrorex.mybill.R;

import butterknife.ButterKnife;

public class CloseBillSummaryItemView$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final CloseBillSummaryItemView target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.close_bill_summary_item_qty, "field 'mQty'");
    target.mQty = (TextView) view;
    view = finder.findRequiredView(source, R.id.close_bill_summary_item_desc, "field 'mDesc'");
    target.mDesc = (TextView) view;
    view = finder.findRequiredView(source, R.id.close_bill_summary_item_unit, "field 'mUnit'");
    target.mUnit = (TextView) view;
    view = finder.findRequiredView(source, R.id.close_bill_summary_item_total, "field 'mTotal'");
    target.mTotal = (TextView) view;
  }

  public static void reset(CloseBillSummaryItemView target) {
    target.mQty = null;
    target.mDesc = null;
    target.mUnit = null;
    target.mTotal = null;
  }
}
