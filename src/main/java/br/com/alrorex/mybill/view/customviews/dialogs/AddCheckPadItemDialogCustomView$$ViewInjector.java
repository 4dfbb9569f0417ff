/*
 * Binds the five widget fields of the add-item dialog view to views found by id, and clears them
 * again. ButterKnife.inject on an AddCheckPadItemDialogCustomView reaches inject here, with the
 * inflated root as the source. reset nulls the same five fields. Each lookup is required, so a
 * layout missing one of these ids fails at bind time, and the quoted string names the field in
 * that error.
 */
package br.com.alrorex.mybill.view.customviews.dialogs;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import br.com.alrorex.mybill.R;

import butterknife.ButterKnife;

public class AddCheckPadItemDialogCustomView$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final AddCheckPadItemDialogCustomView target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_auto_complete_field, "field 'mItemTitleField'");
    target.mItemTitleField = (EditText) view;
    view = finder.findRequiredView(source, R.id.check_pad_add_item_qty, "field 'mCheckPadAddItemQty'");
    target.mCheckPadAddItemQty = (EditText) view;
    view = finder.findRequiredView(source, R.id.item_price, "field 'mItemPrice'");
    target.mItemPrice = (EditText) view;
    view = finder.findRequiredView(source, R.id.item_price_total, "field 'mItemPriceTotal'");
    target.mItemPriceTotal = (TextView) view;
    view = finder.findRequiredView(source, R.id.unit_label, "field 'mUnitLabel'");
    target.mUnitLabel = (TextView) view;
  }

  public static void reset(AddCheckPadItemDialogCustomView target) {
    target.mItemTitleField = null;
    target.mCheckPadAddItemQty = null;
    target.mItemPrice = null;
    target.mItemPriceTotal = null;
    target.mUnitLabel = null;
  }
}
