/*
 * Copies seven views of a check pad item row into CheckPadListAdapter.ViewHolder fields, looked up
 * by id. Five are TextViews (index, title, unit price, total price, quantity) and two are Buttons
 * (minus, plus); reset nulls all seven. Each lookup fails, naming the field, if the layout lacks
 * that id.
 */
package br.com.alrorex.mybill.model.adapters;

import android.view.View;

import br.com.alrorex.mybill.R;

import butterknife.ButterKnife;

public class CheckPadListAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final CheckPadListAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.list_check_pad_item_index, "field 'mListIndex'");
    target.mListIndex = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.list_check_pad_item_title, "field 'mItemTitle'");
    target.mItemTitle = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.list_check_pad_item_unit_price, "field 'mItemUnitPrice'");
    target.mItemUnitPrice = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.list_check_pad_item_total_price, "field 'mItemTotalPrice'");
    target.mItemTotalPrice = (android.widget.TextView) view;
    // The two buttons are cast to Button, so a layout that uses another view type for these ids
    // fails here with a ClassCastException.
    view = finder.findRequiredView(source, R.id.list_check_pad_item_minus_button, "field 'mMinusButton'");
    target.mMinusButton = (android.widget.Button) view;
    view = finder.findRequiredView(source, R.id.list_check_pad_item_plus_button, "field 'mPlusButton'");
    target.mPlusButton = (android.widget.Button) view;
    view = finder.findRequiredView(source, R.id.list_check_pad_item_qty, "field 'mItemQtyField'");
    target.mItemQtyField = (android.widget.TextView) view;
  }

  /**
   * Clears only the references; touch listeners the holder set on the buttons stay on the views.
   */
  public static void reset(CheckPadListAdapter.ViewHolder target) {
    target.mListIndex = null;
    target.mItemTitle = null;
    target.mItemUnitPrice = null;
    target.mItemTotalPrice = null;
    target.mMinusButton = null;
    target.mPlusButton = null;
    target.mItemQtyField = null;
  }
}
