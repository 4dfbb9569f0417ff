/*
 * Adapts the list returned by CheckPadEntity.listAllClosedBills for a ListView. The list is
 * fetched once in the constructor, so later changes show only in a new adapter. getView reuses row
 * views through a ViewHolder kept in the view tag. The holder rebinds only when its position
 * changes, reads the entity through the adapter's getItem, and formats place, people count, start
 * date and total through AppTermsComposer.
 */
package br.com.alrorex.mybill.model.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import br.com.alrorex.mybill.R;
import br.com.alrorex.mybill.model.AppTermsComposer;
import br.com.alrorex.mybill.model.entities.CheckPadEntity;

import butterknife.ButterKnife;
import butterknife.InjectView;

import java.util.List;

public class BillsHistoryListAdapter extends BaseAdapter {
    private final List<CheckPadEntity> mBillsList;
    private final Context mContext;

    public BillsHistoryListAdapter(Context context) {
        mContext = context;
        // This is the only load; no method here refreshes the list.
        mBillsList = CheckPadEntity.listAllClosedBills();
    }

    @Override
    public int getCount() {
        return mBillsList.size();
    }

    @Override
    public CheckPadEntity getItem(int position) {
        return mBillsList.get(position);
    }

    @Override
    public long getItemId(int i) {
        // The row id is the entity id, not the position.
        return mBillsList.get(i).getId();
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        if (view == null) {
            view = View.inflate(mContext, R.layout.list_bills_history_list_item, null);
            // Keeping the holder in the tag lets a recycled view skip both inflation and view
            // lookup.
            view.setTag(new ViewHolder(view));
        }
        final ViewHolder viewHolder = (ViewHolder) view.getTag();
        viewHolder.setItem(i);
        return view;
    }

    // ----------------------- VIEWHOLDER ------------------------

    class ViewHolder {
        private CheckPadEntity mCheckPadEntity;
        @InjectView(R.id.bills_history_item_place)
        TextView mItemPlace;
        @InjectView(R.id.bills_history_item_people_qty)
        TextView mPeopleQty;
        @InjectView(R.id.bills_history_item_date)
        TextView mDate;
        @InjectView(R.id.bills_history_item_amount)
        TextView mAmount;

        private final View mView;
        /**
         * MIN_VALUE is never a valid position, so the first setItem always binds.
         */
        private int mItemPosition = Integer.MIN_VALUE;

        public ViewHolder(View view) {
            this.mView = view;
            ButterKnife.inject(this, mView);
        }

        public void setItem(int i) {
            // A recycled view that already shows this position is left as is; this is correct
            // because the list never changes after construction.
            if (mItemPosition != i) {
                mItemPosition = i;
                invalidateViewHolder();
            }
        }

        private void invalidateViewHolder() {
            mCheckPadEntity = getItem(mItemPosition);

            final long peopleQty = mCheckPadEntity.getPeopleQty();

            mItemPlace.setText(AppTermsComposer.getCheckPadTitle(mCheckPadEntity));
            // The number and suffix are joined as is. Only counts above 1 take the plural
            // resource, so 2 is plural while 1 and 0 are singular.
            mPeopleQty.setText(peopleQty+(peopleQty > 1 ? mContext.getString(R.string._people) : mContext.getString(R.string._person)));
            mDate.setText(AppTermsComposer.getDate(mCheckPadEntity.getStartDate()));
            mAmount.setText(AppTermsComposer.getCurrency(mCheckPadEntity.getTotal()));

        }
    }
}
