/*
 * Binds the nine widget fields of the current-bill fragment by id, and wires the add-first-item
 * button to the fragment's click handler. ButterKnife.inject in onCreateView reaches inject here
 * with the fragment's root view as the source. reset, called from onDestroyView, nulls the nine
 * fields so the fragment drops its references to the destroyed views. Each lookup is required, so
 * a missing id fails during onCreateView.
 */
package br.com.alrorex.mybill.view.fragments;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ToggleButton;

import br.com.alrorex.mybill.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class CurrentCheckPadFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final CurrentCheckPadFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.first_item_container, "field 'mFirstItemContainer'");
    target.mFirstItemContainer = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.botton_info_container, "field 'mBottonInfoContainer'");
    target.mBottonInfoContainer = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.check_pad_list_container, "field 'mCheckPadListContainer'");
    target.mCheckPadListContainer = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.people_qty, "field 'mPeopleQty'");
    target.mPeopleQty = (EditText) view;
    view = finder.findRequiredView(source, R.id.people_qty_label, "field 'mPeopleQtyLabel'");
    target.mPeopleQtyLabel = (TextView) view;
    view = finder.findRequiredView(source, R.id.check_pad_list, "field 'mCheckPadList'");
    target.mCheckPadList = (ListView) view;
    view = finder.findRequiredView(source, R.id.check_pad_total_field, "field 'mCheckPadTotalField'");
    target.mCheckPadTotalField = (TextView) view;
    view = finder.findRequiredView(source, R.id.per_person_field, "field 'mPerPersonField'");
    target.mPerPersonField = (TextView) view;
    view = finder.findRequiredView(source, R.id.toggle_button_service_fee, "field 'mServiceFeeToggleButton'");
    target.mServiceFeeToggleButton = (ToggleButton) view;
    view = finder.findRequiredView(source, R.id.btn_add_first_item, "method 'onAddFirstItemButtonClick'");
    // reset does not remove this listener; it lives on the button and goes away with the view
    // hierarchy.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          // The call goes through the target captured at bind time. The handler is
          // package-private, so this same-package class can reach it.
          target.onAddFirstItemButtonClick();
        }
      });
  }

  public static void reset(CurrentCheckPadFragment target) {
    target.mFirstItemContainer = null;
    target.mBottonInfoContainer = null;
    target.mCheckPadListContainer = null;
    target.mPeopleQty = null;
    target.mPeopleQtyLabel = null;
    target.mCheckPadList = null;
    target.mCheckPadTotalField = null;
    target.mPerPersonField = null;
    target.mServiceFeeToggleButton = null;
  }
}
