/*
 * Shows the items of one check pad, each with minus and plus buttons that change its quantity by a
 * tap or by holding. The adapter keeps the caller's list reference and never edits the list
 * itself; the listener hears quantity changes and remove requests. Each row's ViewHolder keeps the
 * bound entity and a working quantity, clamps that quantity to 0..CHECK_PAD_ITEM_MAX, writes it to
 * the entity and notifies. When a step takes a positive stored quantity to zero, the hold repeat
 * stops and a dialog asks whether to remove the item or keep it at zero.
 */
package br.com.alrorex.mybill.model.adapters;

import android.content.Context;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import br.com.alrorex.mybill.R;
import br.com.alrorex.mybill.core.factories.DialogFactory;
import br.com.alrorex.mybill.model.AppStaticSettings;
import br.com.alrorex.mybill.model.AppTermsComposer;
import br.com.alrorex.mybill.model.entities.CheckPadItemEntity;

import butterknife.ButterKnife;
import butterknife.InjectView;

import java.util.List;

public class CheckPadListAdapter extends BaseAdapter {
    private final List<CheckPadItemEntity> mItemsList;
    private Context mContext;
    private final OnCheckPadListItemListener mListener;

    /**
     * onCheckPadItemQtyUpdated follows every quantity the holder writes to an entity.
     * onRemoveCheckPadItem follows the remove choice in the zero-quantity dialog, and the listener
     * must do the removal and refresh itself.
     */
    public static interface OnCheckPadListItemListener {
        void onCheckPadItemQtyUpdated(CheckPadItemEntity checkPadItemEntity);

        void onRemoveCheckPadItem(CheckPadItemEntity checkPadItemEntity);
    }

    public CheckPadListAdapter(Context context, List<CheckPadItemEntity> itemsList, OnCheckPadListItemListener listener) {
        mItemsList = itemsList;
        mContext = context;
        mListener = listener;
    }

    @Override
    public int getCount() {
        return mItemsList.size();
    }

    @Override
    public CheckPadItemEntity getItem(int i) {
        return mItemsList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The row id is the entity id, not the position.
        return mItemsList.get(i).getId();
    }

    /**
     * this ListAdapter uses the ViewHolder Pattern in order to inject resources into inflated views
     *
     * @param i: position of current view that is being inflated
     * @param view
     * @param viewGroup
     * @return a View corresponding to current position
     */
    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        if (view == null) {
            view = View.inflate(mContext, R.layout.list_check_pad_item, null);
            view.setTag(new ViewHolder(mContext, view));
        }

        final ViewHolder viewHolder = (ViewHolder) view.getTag();
        // Rebinds on every call, so a recycled holder always drops the previous row's entity and
        // quantity.
        viewHolder.setItem(i, getItem(i));
        return view;
    }

    // ----------------------- VIEWHOLDER ------------------------

    class ViewHolder {

        private QtyButtonOnTouchListenerImpl mMinusButtonOnTouchListener;
        private QtyButtonOnTouchListenerImpl mPlusButtonOnTouchListener;

        private CheckPadItemEntity mCheckPadItemEntity;

        @InjectView(R.id.list_check_pad_item_index)
        TextView mListIndex;

        @InjectView(R.id.list_check_pad_item_title)
        TextView mItemTitle;

        @InjectView(R.id.list_check_pad_item_unit_price)
        TextView mItemUnitPrice;

        @InjectView(R.id.list_check_pad_item_total_price)
        TextView mItemTotalPrice;

        @InjectView(R.id.list_check_pad_item_minus_button)
        Button mMinusButton;

        @InjectView(R.id.list_check_pad_item_plus_button)
        Button mPlusButton;

        @InjectView(R.id.list_check_pad_item_qty)
        TextView mItemQtyField;

        /**
         * Shared by both button listeners of a row. It is non-null only while a press is active,
         * and the repeat loop checks it before each reschedule.
         */
        private Handler mHandler;

        /**
         * Working quantity. A step may push it one past either end before
         * invalidateItemQtyAndTotal clamps it.
         */
        private long mItemQty;

        private final View mConvertView;

        public ViewHolder(Context context, View convertView) {
            mConvertView = convertView;
            ButterKnife.inject(this, mConvertView);
            setupViewBehavior();
        }

        private void setupViewBehavior() {

            // false steps down and true steps up; each listener owns its own repeat runnable.
            mMinusButtonOnTouchListener = new QtyButtonOnTouchListenerImpl(false);
            mPlusButtonOnTouchListener = new QtyButtonOnTouchListenerImpl(true);

            mMinusButton.setOnTouchListener(mMinusButtonOnTouchListener);
            mPlusButton.setOnTouchListener(mPlusButtonOnTouchListener);
        }


        /**
         * At the maximum the clamp cancels the step, so holding plus at 999 keeps 999 and still
         * writes and notifies each time.
         */
        private void increaseQty() {
            mItemQty++;
            invalidateItemQtyAndTotal(true);
        }

        private void decreaseQty() {
            mItemQty--;
            invalidateItemQtyAndTotal(true);
        }

        /**
         * Binding takes the quantity from the entity and redraws without writing back or
         * notifying. A positive stored quantity stays positive after clamping, so binding never
         * opens the zero-quantity dialog.
         */
        public void setItem(int position, CheckPadItemEntity item) {
            mCheckPadItemEntity = item;

            // The index is 1-based: position 0 shows the prefix followed by 1.
            mListIndex.setText(mContext.getString(R.string.index_sharp) + (position + 1));
            mItemTitle.setText(item.getItemTitle());
            mItemUnitPrice.setText(mContext.getString(R.string.unit_prefix) + AppTermsComposer.getCurrency(item.getItemValue()));
            mItemQty = item.getQuantity();
            invalidateItemQtyAndTotal(false);
        }

        private void invalidateItemQtyAndTotal(boolean updateEntity) {
            // Clamps to [0, CHECK_PAD_ITEM_MAX], so 1000 becomes 999 and -1 becomes 0.
            // CHECK_PAD_ITEM_MIN plays no part, and 0 is allowed.
            mItemQty = Math.min(mItemQty, AppStaticSettings.CHECK_PAD_ITEM_MAX);
            mItemQty = Math.max(mItemQty, 0);

            // Compares with the stored quantity, which is not updated yet. Stepping from 1 to 0
            // asks, but a quantity already stored as 0 does not ask again.
            final boolean possibleToDeleteCheckPadItem = mCheckPadItemEntity.getQuantity() > 0 && mItemQty <= 0;

            if(possibleToDeleteCheckPadItem){
                // Stopping first nulls mHandler, so a held button cannot step again while the
                // dialog is open.
                stopChangeQtyButtonHoldAction();
                DialogFactory.showZeroQtyCheckPadItem(mContext, new DialogFactory.ZeroQtyCheckPadItemListener() {
                    @Override
                    public void onRemoveZeroedQtyItem() {
                        // The entity keeps its earlier positive quantity on this path.
                        mListener.onRemoveCheckPadItem(mCheckPadItemEntity);
                    }

                    @Override
                    public void onKeepItemQtyZeroed() {
                        // Only on this path does the zero reach the entity and, for user steps,
                        // the listener.
                        updateItemQtyAndTotal(updateEntity);
                    }
                });
            }else{
                updateItemQtyAndTotal(updateEntity);
            }
        }

        private void stopChangeQtyButtonHoldAction() {
            if(mMinusButtonOnTouchListener != null){
                mMinusButtonOnTouchListener.stopChangeQtyButtonHoldAction();
            }
            if(mPlusButtonOnTouchListener != null){
                mPlusButtonOnTouchListener.stopChangeQtyButtonHoldAction();
            }
        }

        private void updateItemQtyAndTotal(boolean updateEntity) {
            if(updateEntity){
                // Writing back before calling getTotalValue lets the shown total reflect the new
                // quantity.
                mCheckPadItemEntity.setQuantity(mItemQty);
            }
            mItemQtyField.setText(String.valueOf(mItemQty));
            mItemTotalPrice.setText(mContext.getString(R.string.total_prefix) + AppTermsComposer.getCurrency(mCheckPadItemEntity.getTotalValue()));
            // Each button is disabled at its end of the range: plus at 999, minus at 0.
            mPlusButton.setEnabled(mItemQty < AppStaticSettings.CHECK_PAD_ITEM_MAX);
            mMinusButton.setEnabled(mItemQty > 0);
            // Notifies only for user steps, after the entity and the views are up to date.
            if(updateEntity && mListener != null){
                mListener.onCheckPadItemQtyUpdated(mCheckPadItemEntity);
            }
        }

        /**
         * Handles one button. A press steps once at once, then after 500 ms repeats every 100 ms
         * until release or until the zero-quantity dialog stops it.
         */
        private class QtyButtonOnTouchListenerImpl implements View.OnTouchListener {

            private final boolean mIncrease;

            public QtyButtonOnTouchListenerImpl(boolean increase) {
                mIncrease = increase;
            }

            /**
             * Reschedules itself only while mHandler is non-null, so nulling the field ends the
             * loop even during a run.
             */
            private Runnable mAction = new Runnable() {
                @Override
                public void run() {
                    if (mIncrease) {
                        increaseQty();
                    } else {
                        decreaseQty();
                    }

                    if (mHandler != null)
                        mHandler.postDelayed(this, 100);
                }
            };

            @Override
            public boolean onTouch(View view, MotionEvent event) {

                switch (event.getAction() & MotionEvent.ACTION_MASK) {
                    case MotionEvent.ACTION_DOWN:
                        // A second down while a press is active is ignored; this includes the
                        // row's other button, because mHandler is shared.
                        if (mHandler == null) {
                            view.setPressed(true);
                            // Set before the first step, so that a step opening the zero-quantity
                            // dialog clears it and no repeat is scheduled.
                            mHandler = new Handler();
                            if (mIncrease) {
                                increaseQty();
                            } else {
                                decreaseQty();
                            }
                            if (mHandler != null)
                                mHandler.postDelayed(mAction, 500);
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                    case MotionEvent.ACTION_OUTSIDE:
                        // Released even when the zero-quantity dialog has already stopped the hold.
                        view.setPressed(false);
                        if (mHandler != null) {
                            stopChangeQtyButtonHoldAction();
                        }
                        break;
                }
                // Consuming every event keeps the button's own touch handling from running, which
                // is why the pressed state is set by hand.
                return true;
            }

            public void stopChangeQtyButtonHoldAction() {
                if (mHandler != null) {
                    // Removes only this listener's runnable; the shared field is nulled either
                    // way.
                    mHandler.removeCallbacks(mAction);
                }
                mHandler = null;
            }
        }
    }
}
