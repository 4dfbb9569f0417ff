/*
 * Builds one table row that shows an item's quantity, title, unit price and line total for the
 * close-bill summary. The constructor inflates the row, binds its text fields and fills them from
 * the item at once. getView therefore returns a ready row, and later changes to the item are not
 * reflected in it.
 */
package br.com.alrorex.mybill.view.customviews.view;

import android.content.Context;
import android.view.View;
import android.widget.TableRow;
import android.widget.TextView;

import br.com.alrorex.mybill.R;
import br.com.alrorex.mybill.model.AppTermsComposer;
import br.com.alrorex.mybill.model.entities.CheckPadItemEntity;

import butterknife.ButterKnife;
import butterknife.InjectView;

public class CloseBillSummaryItemView {
    private final Context mContext;
    private final CheckPadItemEntity mItem;
    @InjectView(R.id.close_bill_summary_item_qty)
    TextView mQty;
    @InjectView(R.id.close_bill_summary_item_desc)
    TextView mDesc;
    @InjectView(R.id.close_bill_summary_item_unit)
    TextView mUnit;
    @InjectView(R.id.close_bill_summary_item_total)
    TextView mTotal;

    private TableRow mItemView;

    public CloseBillSummaryItemView(Context context, CheckPadItemEntity item) {
        mContext = context;
        mItem = item;
        createView();
    }

    public TableRow getView() {
        return mItemView;
    }

    private void createView() {
        // The row is inflated with no parent, so the caller must add the returned row to a table
        // itself. The layout's root must be a TableRow for this cast to succeed.
        mItemView = (TableRow) View.inflate(mContext, R.layout.view_item_row_close_bill_summary, null);
        ButterKnife.inject(this, mItemView);

        mQty.setText(String.valueOf(mItem.getQuantity()));
        mDesc.setText(mItem.getItemTitle());
        mUnit.setText(AppTermsComposer.getCurrency(mItem.getItemValue()));
        mTotal.setText(AppTermsComposer.getCurrency(mItem.getTotalValue()));
    }

}
