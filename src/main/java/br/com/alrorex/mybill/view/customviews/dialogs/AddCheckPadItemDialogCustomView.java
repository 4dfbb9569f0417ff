/*
 * Dialog content view for entering a bill item's title, quantity and unit price, with a live
 * total. The constructor inflates the layout into this FrameLayout, binds the fields through
 * ButterKnife and attaches two text watchers. Each edit in the quantity or price field reparses
 * that field into itemQuantity or itemPrice, then redraws the total from both. Callers read the
 * result through the getters, and the two numeric getters return the last parsed values rather
 * than rereading the fields.
 */
package br.com.alrorex.mybill.view.customviews.dialogs;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import br.com.alrorex.mybill.R;
import br.com.alrorex.mybill.model.AppTermsComposer;

import butterknife.ButterKnife;
import butterknife.InjectView;

public class AddCheckPadItemDialogCustomView extends FrameLayout {

    @InjectView(R.id.item_auto_complete_field)
    EditText mItemTitleField;
    @InjectView(R.id.check_pad_add_item_qty)
    EditText mCheckPadAddItemQty;
    @InjectView(R.id.item_price)
    EditText mItemPrice;
    @InjectView(R.id.item_price_total)
    TextView mItemPriceTotal;
    @InjectView(R.id.unit_label)
    TextView mUnitLabel;

    private View mRootView;
    private final Context mContext;
    /**
     * These start at 1 and 0, so the values reported before any edit are one unit at zero cost.
     */
    private long itemQuantity = 1;
    private double itemPrice = 0;

    public AddCheckPadItemDialogCustomView(Context context) {
        super(context);
        mContext = context;
        initView();
    }


    private void initView() {
        // Passing this as the root attaches the layout to this view, so mRootView is this view
        // itself. The injection must follow the inflate, or the fields stay null.
        mRootView = View.inflate(mContext, R.layout.dialog_add_check_pad_item, this);
        ButterKnife.inject(this, mRootView);
        setupVisualElementsBehavior();
    }

    private void setupVisualElementsBehavior() {
        mCheckPadAddItemQty.setSelectAllOnFocus(true);
        mCheckPadAddItemQty.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // An empty field gives quantity 0, which makes the total 0 and selects the
                // singular label.
                itemQuantity = (s != null && s.length() > 0)
                        ? Long.valueOf(String.valueOf(s)) : 0;
                updateItemPriceTotal();
                // The plural label is used only above one, so both 0 and 1 show the singular
                // string.
                if(itemQuantity > 1) {
                    mUnitLabel.setText(R.string.units);
                } else {
                    mUnitLabel.setText(R.string.unit);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        mItemPrice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String strValue = String.valueOf(s);
                // An empty field, or a partial entry such as a lone separator, gives price 0;
                // String.valueOf never returns null, so only the length test matters here.
                try {
                    itemPrice = (strValue != null && strValue.length() > 0) ? Double.valueOf(strValue) : 0;
                } catch (NumberFormatException e) {
                    itemPrice = 0;
                }
                updateItemPriceTotal();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    private void updateItemPriceTotal() {
        // Example: quantity 3 and price 2.5 give 7.5, which AppTermsComposer formats as currency.
        mItemPriceTotal.setText(AppTermsComposer.getCurrency(itemQuantity * itemPrice));
    }

    public long getQuantity() {
        return itemQuantity;
    }

    public double getItemPrice() {
        return itemPrice;
    }

    public String getItemTitle() {
        return mItemTitleField.getText().toString();
    }

}
