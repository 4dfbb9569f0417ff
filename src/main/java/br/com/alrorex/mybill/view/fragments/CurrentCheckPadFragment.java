/*
 * Shows the bill currently being filled in, with its item list, total, service-fee toggle, number
 * of people and share per person, and runs the options menu for it. When the activity is created,
 * it either loads the open CheckPadEntity or asks for a place name and saves a new pad.
 * checkPadSelected then sets the action-bar title and calls invalidateCheckPadList, which switches
 * between the empty prompt and the list and refreshes the totals. Each item change saves or
 * deletes entities, calls invalidateTotal on the pad, then redraws. The menu may be created before
 * or after a pad is loaded, so its enabled state is carried over through
 * mUpdateMenuItemsEnableState.
 */
package br.com.alrorex.mybill.view.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.ActionBar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import br.com.alrorex.mybill.R;
import br.com.alrorex.mybill.core.factories.DialogFactory;
import br.com.alrorex.mybill.core.utils.TrackerUtil;
import br.com.alrorex.mybill.model.AppAnalyticsTags;
import br.com.alrorex.mybill.model.AppStaticSettings;
import br.com.alrorex.mybill.model.AppTermsComposer;
import br.com.alrorex.mybill.model.adapters.CheckPadListAdapter;
import br.com.alrorex.mybill.model.entities.CheckPadEntity;
import br.com.alrorex.mybill.model.entities.CheckPadItemEntity;
import br.com.alrorex.mybill.view.bases.BaseFragment;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import java.util.List;

public class CurrentCheckPadFragment extends BaseFragment {

    @InjectView(R.id.first_item_container)
    LinearLayout mFirstItemContainer;
    @InjectView(R.id.botton_info_container)
    LinearLayout mBottonInfoContainer;
    @InjectView(R.id.check_pad_list_container)
    LinearLayout mCheckPadListContainer;
    @InjectView(R.id.people_qty)
    EditText mPeopleQty;
    @InjectView(R.id.people_qty_label)
    TextView mPeopleQtyLabel;
    @InjectView(R.id.check_pad_list)
    ListView mCheckPadList;
    @InjectView(R.id.check_pad_total_field)
    TextView mCheckPadTotalField;
    @InjectView(R.id.per_person_field)
    TextView mPerPersonField;
    @InjectView(R.id.toggle_button_service_fee)
    ToggleButton mServiceFeeToggleButton;

    private View mRootView;
    /**
     * Null until a pad is loaded or created; on the add-place path it stays null until a name is
     * chosen.
     */
    private CheckPadEntity mCheckPad;
    /**
     * Set through setListener. onAddPlaceCanceled checks it for null, while the close and cancel
     * menu actions call it directly.
     */
    private CurrentCheckPadFragmentListener mListener;
    private MenuItem mMenuItemCloseBill;
    private MenuItem mMenuItemClear;
    /**
     * Set when invalidateCheckPadList runs before the menu exists, so that onCreateOptionsMenu
     * applies the pending state once the items are found.
     */
    private boolean mUpdateMenuItemsEnableState;

    /**
     * True while there is no pad or the pad has no items; it disables the close and clear menu
     * items.
     */
    private boolean mMenuItemsDisable;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        mRootView = inflater.inflate(R.layout.fragment_current_checking_pad, container, false);
        ButterKnife.inject(this, mRootView);
        setupView();
        return mRootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinds views with the view itself, so the fields don't hold it while the fragment stays.
        ButterKnife.reset(this);
        mRootView = null;
    }

    private void setupView() {
        mPeopleQty.setSelectAllOnFocus(true);
        mPeopleQty.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Empty text reads as 0, which the check below ignores, so clearing the field
                // leaves the stored count unchanged until a positive number is typed.
                long peopleQty = (s != null && s.length() > 0)
                        ? Long.valueOf(String.valueOf(s)) : 0;
                // updateBottomValues writes the stored count back into this field, which fires
                // this watcher again. The equality test keeps that write from causing a second
                // update.
                if(peopleQty > 0 && peopleQty != mCheckPad.getPeopleQty()) {
                    mCheckPad.updatePeopleQty(peopleQty);
                    updateBottomValues();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        mPeopleQty.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
            }
        });
        mServiceFeeToggleButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // updateBottomValues calls setChecked with the stored state, which fires this
                // listener again. The comparison turns that call into a no-op.
                if(isChecked != mCheckPad.isServiceFeeEnabled()) {
                    mCheckPad.updateServiceCheckEnable(isChecked);
                    updateBottomValues();
                }
            }
        });
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // invalidateCheckPadList, called below, handles a null mCheckPad, so it works whether or
        // not a pad has been chosen by then. Choosing a place later redraws through
        // checkPadSelected.
        if (!CheckPadEntity.hasOpenedCheckPad()) {
            DialogFactory.showAddPlace(getActivity(), new DialogFactory.AddPlaceListener() {
                @Override
                public void onAddPlaceCanceled() {
                    if (mListener != null) {
                        mListener.onCheckPadCanceled();
                    }
                }

                @Override
                public void onPlaceSelected(String placeName) {
                    placeSelected(placeName);
                }
            });
        } else {
            checkPadSelected(CheckPadEntity.getOpenedCheckPad());
        }
        invalidateCheckPadList();
    }

    private void invalidateCheckPadList() {
        // A null pad and an empty pad take the same branch: show the add-first-item prompt and
        // hide the list with its bottom values.
        if (mCheckPad == null || mCheckPad.isEmpty()) {
            mMenuItemsDisable = true;
            mFirstItemContainer.setVisibility(View.VISIBLE);
            mCheckPadListContainer.setVisibility(View.GONE);
        } else {
            mMenuItemsDisable = false;
            mFirstItemContainer.setVisibility(View.GONE);
            mCheckPadListContainer.setVisibility(View.VISIBLE);
            mRootView.requestFocus();
            updateCheckPadList();
            updateBottomValues();
        }
        // The menu items are null until onCreateOptionsMenu runs. In that case the state is only
        // flagged here and applied there.
        if(mMenuItemCloseBill == null || mMenuItemClear == null) {
            mUpdateMenuItemsEnableState = true;
        } else {
            updateMenuItemsEnableState();
        }
    }

    private void updateMenuItemsEnableState() {
        mMenuItemCloseBill.setEnabled(!mMenuItemsDisable);
        mMenuItemClear.setEnabled(!mMenuItemsDisable);
    }

    private void updateBottomValues() {
        // The same label is set for the text, on and off states, so the toggle's text never
        // changes; only its checked state shows whether the fee applies.
        String toogleLabel = "+ " + AppTermsComposer.getPercentLabel(AppStaticSettings.SERVICE_FEE);
        mServiceFeeToggleButton.setText(toogleLabel);
        mServiceFeeToggleButton.setTextOn(toogleLabel);
        mServiceFeeToggleButton.setTextOff(toogleLabel);
        mServiceFeeToggleButton.setChecked(mCheckPad.isServiceFeeEnabled());

        long peopleQty = mCheckPad.getPeopleQty();
        mPeopleQty.setText(String.valueOf(peopleQty));
        // Keeps the cursor after the last digit while the user is editing this field.
        if(mPeopleQty.isFocused()) {
            mPeopleQty.setSelection(mPeopleQty.getText().toString().length());
        }
        // With a single person, the per-person line is INVISIBLE, which keeps its space in the
        // layout.
        if (mCheckPad.getPeopleQty() > 1) {
            mPeopleQtyLabel.setText(R.string.people);
            mPerPersonField.setVisibility(View.VISIBLE);
        } else {
            mPeopleQtyLabel.setText(R.string.person);
            mPerPersonField.setVisibility(View.INVISIBLE);
        }

        double checkPadTotal = mCheckPad.getTotal();
        if(mCheckPad.isServiceFeeEnabled()) {
            // The service fee is a fraction added on top. Example: a total of 100 with
            // getServiceFee returning 0.1 gives 110.
            checkPadTotal *= (1 + mCheckPad.getServiceFee());
        }

        // Example: 110 shared by 2 people gives 55 per person.
        double perPerson = (checkPadTotal / peopleQty);

        mPerPersonField.setText(getString(R.string.people_per_person_separator) + AppTermsComposer.getCurrency(perPerson));
        mCheckPadTotalField.setText(AppTermsComposer.getCurrency(checkPadTotal));
    }

    private void updateCheckPadList() {
        // Reloads the items from storage and builds a new adapter on each call, so the list shows
        // the saved rows for this pad.
        final List<CheckPadItemEntity> itemsList
                = CheckPadItemEntity.getItemsByCheckPadId(mCheckPad.getId());
        mCheckPadList.setAdapter(new CheckPadListAdapter(getActivity(), itemsList, new CheckPadListAdapter.OnCheckPadListItemListener() {
            @Override
            public void onCheckPadItemQtyUpdated(CheckPadItemEntity checkPadItemEntity) {
                // A quantity change keeps the same rows, so only the totals are redrawn. A removal
                // goes through invalidateCheckPadList instead, because the list may become empty
                // and switch back to the prompt.
                mCheckPad.invalidateTotal();
                updateBottomValues();
            }

            @Override
            public void onRemoveCheckPadItem(CheckPadItemEntity checkPadItemEntity) {
                checkPadItemEntity.delete();
                mCheckPad.invalidateTotal();
                invalidateCheckPadList();
            }
        }));
    }

    private void placeSelected(String placeName) {
        // The new pad is saved first, then shown the same way as an already-open pad.
        CheckPadEntity newCheckPad = new CheckPadEntity(placeName);
        newCheckPad.save();

        checkPadSelected(newCheckPad);
    }

    private void checkPadSelected(CheckPadEntity checkPad) {
        mCheckPad = checkPad;
        // The title comes from AppTermsComposer.getCheckPadTitle, and the subtitle joins the
        // start-at label with the formatted start date.
        ActionBar actionBar = getActionBar();
        actionBar.setTitle(AppTermsComposer.getCheckPadTitle(mCheckPad));
        actionBar.setSubtitle(getString(R.string.start_at) + AppTermsComposer.getDate(mCheckPad.getStartDate()));

        invalidateCheckPadList();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_fragment_current_checking_pad, menu);
        // The items are kept so that later list changes can enable or disable them directly.
        mMenuItemCloseBill = menu.findItem(R.id.menu_close_and_calculate);
        mMenuItemClear = menu.findItem(R.id.menu_clear);
        // Applies a state that invalidateCheckPadList left pending when it ran before the menu
        // existed. The flag is cleared first, so the state is applied only once.
        if(mUpdateMenuItemsEnableState) {
            mUpdateMenuItemsEnableState = false;
            updateMenuItemsEnableState();
        }
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every selection is tracked by its visible title before dispatch, including ids that the
        // switch does not handle.
        TrackerUtil.hitEvent(AppAnalyticsTags.CATEGORY_USER_INTERACTION, AppAnalyticsTags.ACTION_CONTEXTUAL_MENU, item.getTitle().toString());
        switch (item.getItemId()) {
            case R.id.menu_add: {
                onAddFirstItemButtonClick();
                break;
            }
            case R.id.menu_close_and_calculate: {
                mListener.onCloseBill();
                break;
            }
            case R.id.menu_clear: {
                // Clearing deletes the items only after confirmation. The pad itself stays, and
                // the screen returns to the empty prompt.
                DialogFactory.showConfirmDialog(getActivity(), R.string.attention, R.string.remove_all_items_message_confirm, new DialogFactory.ConfirmDialogListener() {
                    @Override
                    public void onConfirm() {
                        CheckPadItemEntity.deleteAllFromCheckPad(mCheckPad.getId());
                        mCheckPad.invalidateTotal();
                        invalidateCheckPadList();
                        Toast.makeText(getActivity(), R.string.all_items_removed, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onDenied() {
                    }
                });
                break;
            }
            case R.id.menu_cancel: {
                DialogFactory.showConfirmDialog(getActivity(), R.string.attention, R.string.cancel_check_pad_message, new DialogFactory.ConfirmDialogListener() {
                    @Override
                    public void onConfirm() {
                        // Cancelling deletes the pad itself, then hands control to the listener.
                        mCheckPad.delete();
                        mListener.onCheckPadCanceled();
                    }

                    @Override
                    public void onDenied() {
                    }
                });
                break;
            }
            default: {
                break;
            }
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this call the fragment's onCreateOptionsMenu is never invoked, so the menu items
        // would never be found or have the pending state applied.
        setHasOptionsMenu(true);
    }

    /**
     * Bound to the empty-state button through ButterKnife's click binding; the add menu item also
     * calls it.
     */
    @OnClick(R.id.btn_add_first_item)
    void onAddFirstItemButtonClick() {
        DialogFactory.showAddItem(getActivity(), new DialogFactory.AddItemListener() {
            @Override
            public void onAddItemCanceled() {
            }

            @Override
            public void onItemSelected(String itemTitle, long itemQuantity, double itemPrice) {
                addNewItemAtList(itemTitle, itemQuantity, itemPrice);
                Toast.makeText(getActivity(), getString(R.string.new_item_saved), Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void addNewItemAtList(String itemTitle, long itemQuantity, double itemPrice) {
        // The entry is saved before invalidateTotal and the redraw, so the reloaded list and
        // totals can include it.
        CheckPadItemEntity newEntry
                = new CheckPadItemEntity(mCheckPad.getId(), itemTitle, itemQuantity, itemPrice);
        newEntry.save();
        mCheckPad.invalidateTotal();
        invalidateCheckPadList();
    }

    /**
     * Returns this so that creating the fragment and setting the listener can be chained.
     */
    public CurrentCheckPadFragment setListener(CurrentCheckPadFragmentListener listener) {
        mListener = listener;
        return this;
    }

    /**
     * Callbacks to the host. onCheckPadCanceled is called when the place dialog is cancelled or
     * the pad is deleted, and onCloseBill comes from the close menu item.
     */
    public interface CurrentCheckPadFragmentListener {
        void onCheckPadCanceled();

        void onCloseBill();
    }

}
