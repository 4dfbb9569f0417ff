/*
 * Builds and shows the app's modal AlertDialogs and reports each user step to analytics through
 * TrackerUtil. Every method first logs a dialog-opened event. The button handlers then log a
 * confirmed or dismissed event and pass the outcome to a caller-supplied listener from the
 * interfaces declared at the bottom, checking that listener for null before each callback. The two
 * input dialogs validate what was typed and, on bad input, keep the dialog open and show a toast.
 * Every dialog is non-cancelable, is shown at once, and nothing is returned to the caller.
 */
package br.com.alrorex.mybill.core.factories;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Toast;

import br.com.alrorex.mybill.R;
import br.com.alrorex.mybill.core.utils.TrackerUtil;
import br.com.alrorex.mybill.model.AppAnalyticsTags;
import br.com.alrorex.mybill.view.customviews.dialogs.AddCheckPadItemDialogCustomView;

/**
 * Holds only static methods and nested listener types and keeps no state between calls, so each
 * dialog is independent.
 */
public class DialogFactory {

    /**
     * Create a AddPlace Alert Dialog
     *
     * @param context
     * @param listener Usually used to update views
     */
    public static void showAddPlace(Context context, final AddPlaceListener listener) {
        // Logged before the dialog is built, so an opened event is recorded even if the user later
        // cancels.
        TrackerUtil.hitEvent(AppAnalyticsTags.CATEGORY_USER_INTERACTION, AppAnalyticsTags.ACTION_DIALOG_OPENED, AppAnalyticsTags.LABEL_ADD_PLACE_DIALOG);
        // Set an EditText view to get user input
        final EditText placeField = new EditText(context);
        placeField.setHint(context.getString(R.string.place_field_hint));
        // Single-line mode keeps Enter from putting line breaks into the place name.
        placeField.setSingleLine(true);
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        // Non-cancelable, so in normal use only the two buttons close this dialog.
        builder.setTitle(context.getString(R.string.where_are_you))
                .setMessage(context.getString(R.string.add_place_message))
                .setView(placeField)
                .setCancelable(false)
                .setPositiveButton(android.R.string.ok, null)
                .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The negative button closes the dialog by itself after this handler
                        // returns, so only the analytics event and the callback are needed here.
                        TrackerUtil.hitEvent(AppAnalyticsTags.CATEGORY_USER_INTERACTION, AppAnalyticsTags.ACTION_DIALOG_DISMISSED, AppAnalyticsTags.LABEL_ADD_PLACE_DIALOG);
                        if (listener != null) {
                            listener.onAddPlaceCanceled();
                        }
                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        // Reports the same dismissed event and callback as the Cancel button, so
                        // the caller sees one outcome however the dialog is cancelled.
                        TrackerUtil.hitEvent(AppAnalyticsTags.CATEGORY_USER_INTERACTION, AppAnalyticsTags.ACTION_DIALOG_DISMISSED, AppAnalyticsTags.LABEL_ADD_PLACE_DIALOG);
                        if (listener != null) {
                            listener.onAddPlaceCanceled();
                        }
                    }
                });
        final AlertDialog dialog = builder.create();
        // show() has to come first, because getButton returns null until the dialog has been
        // shown.
        dialog.show();
        // The builder was given a null listener for OK. Attaching a View listener to the button
        // here replaces the builder's click-then-dismiss behavior, so empty input leaves the
        // dialog open and only the explicit dismiss below closes it.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Get user place input
                String placeName = placeField.getText().toString();
                // Only a completely empty field is rejected. A single space has length 1 and is
                // accepted as a place name.
                if (placeName != null && placeName.length() > 0) {
                    TrackerUtil.hitEvent(AppAnalyticsTags.CATEGORY_USER_INTERACTION, AppAnalyticsTags.ACTION_DIALOG_CONFIRMED, AppAnalyticsTags.LABEL_ADD_PLACE_DIALOG);
                    // The typed place name itself becomes the event label, so the analytics data
                    // carries the user's own text.
                    TrackerUtil.hitEvent(AppAnalyticsTags.CATEGORY_DATA_INSERTION, AppAnalyticsTags.ACTION_NEW_PLACE, placeName);
                    if (listener != null) {
                        // The listener is called while the dialog is still showing, and the
                        // dismiss follows it.
                        listener.onPlaceSelected(placeName);
                        dialog.dismiss();
                    }
                } else {
                    Toast.makeText(context, context.getString(R.string.place_short_error_message), Toast.LENGTH_LONG).show();
                }
            }
        });
        // Done after show(), once the field has been attached. If it still has no layout params,
        // match-parent width and wrap-content height params are created so the margins can be
        // applied.
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) placeField.getLayoutParams();
        // getDimension returns pixels as a float and the cast truncates, for example 24.75 becomes
        // 24. Only the left and right sides get this margin; top and bottom stay 0.
        int margin = (int) context.getResources().getDimension(R.dimen.custom_view_margin);
        if (lp == null) {
            lp = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        lp.setMargins(margin, 0, margin, 0);
        placeField.setLayoutParams(lp);
    }

    /**
     * Create a AddItem Alert Dialog
     *
     * @param context
     * @param listener Usually used to update views
     */
    public static void showAddItem(Context context, final AddItemListener listener) {
        // Follows the same order as showAddPlace: log the opened event, build a non-cancelable
        // dialog, then attach the OK handler after show().
        TrackerUtil.hitEvent(AppAnalyticsTags.CATEGORY_USER_INTERACTION, AppAnalyticsTags.ACTION_DIALOG_OPENED, AppAnalyticsTags.LABEL_ADD_ITEM_DIALOG);
        // Set a custom view to get user input
        final AddCheckPadItemDialogCustomView addCheckPadItemDialogCustomView = new AddCheckPadItemDialogCustomView(context);
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(context.getString(R.string.what_you_asked))
                .setMessage(context.getString(R.string.add_item_message_dialog))
                .setView(addCheckPadItemDialogCustomView)
                .setCancelable(false)
                .setPositiveButton(android.R.string.ok, null)
                .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        TrackerUtil.hitEvent(AppAnalyticsTags.CATEGORY_USER_INTERACTION, AppAnalyticsTags.ACTION_DIALOG_DISMISSED, AppAnalyticsTags.LABEL_ADD_ITEM_DIALOG);
                        if (listener != null) {
                            listener.onAddItemCanceled();
                        }
                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        TrackerUtil.hitEvent(AppAnalyticsTags.CATEGORY_USER_INTERACTION, AppAnalyticsTags.ACTION_DIALOG_DISMISSED, AppAnalyticsTags.LABEL_ADD_ITEM_DIALOG);
                        if (listener != null) {
                            listener.onAddItemCanceled();
                        }
                    }
                });
        final AlertDialog dialog = builder.create();
        dialog.show();
        // OK is overridden after show() for the same reason as in showAddPlace, so invalid input
        // cannot close the dialog.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Get user item quantity and value input
                long itemQuantity = addCheckPadItemDialogCustomView.getQuantity();
                double itemPrice = addCheckPadItemDialogCustomView.getItemPrice();
                String itemTitle = addCheckPadItemDialogCustomView.getItemTitle();

                // Quantity is passed on unchecked. Only the title and the price decide whether the
                // item is accepted.
                boolean titleCheck = itemTitle != null && itemTitle.length() > 0;
                // The price must be strictly positive: 0.0 and negative values fail, while 0.01
                // passes.
                boolean valueCheck = itemPrice > 0;

                if (titleCheck && valueCheck) {
                    TrackerUtil.hitEvent(AppAnalyticsTags.CATEGORY_USER_INTERACTION, AppAnalyticsTags.ACTION_DIALOG_CONFIRMED, AppAnalyticsTags.LABEL_ADD_ITEM_DIALOG);
                    TrackerUtil.hitEvent(AppAnalyticsTags.CATEGORY_DATA_INSERTION, AppAnalyticsTags.ACTION_NEW_ITEM, itemTitle);
                    if (listener != null) {
                        listener.onItemSelected(itemTitle, itemQuantity, itemPrice);
                        dialog.dismiss();
                    }
                } else {
                    // Only one toast is shown per click, and the title is checked first. With an
                    // empty title and a price of 0, the user sees only the empty-title message;
                    // the price message appears only after a title is entered.
                    if (!titleCheck) {
                        Toast.makeText(context, context.getString(R.string.new_item_empty_message), Toast.LENGTH_LONG).show();
                    } else if (!valueCheck) {
                        Toast.makeText(context, context.getString(R.string.insert_item_value), Toast.LENGTH_LONG).show();
                    }
                }
            }
        });
    }

    /**
     * Show a dialog that contains a YES and NO button asking if the item where its qty = 0 should be deleted
     *
     * @param context
     * @param listener
     */
    public static void showZeroQtyCheckPadItem(Context context, final ZeroQtyCheckPadItemListener listener) {
        // A plain yes/no decision with no input field. Both buttons close the dialog by themselves
        // after their handler runs, and the listener learns which one was chosen.
        TrackerUtil.hitEvent(AppAnalyticsTags.CATEGORY_USER_INTERACTION, AppAnalyticsTags.ACTION_DIALOG_OPENED, AppAnalyticsTags.LABEL_ITEM_ZERO_QTY_DIALOG);
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(context.getString(R.string.attention));
        builder.setMessage(context.getString(R.string.zero_qty_delete_message));
        builder.setCancelable(false);
        builder.setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Yes is logged as a confirmation before the caller is asked to remove the
                // zero-quantity item.
                TrackerUtil.hitEvent(AppAnalyticsTags.CATEGORY_USER_INTERACTION, AppAnalyticsTags.ACTION_DIALOG_CONFIRMED, AppAnalyticsTags.LABEL_ITEM_ZERO_QTY_DIALOG);

                if (listener != null) {
                    listener.onRemoveZeroedQtyItem();
                }
            }
        });
        builder.setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                // No is logged as a dismissal, and the caller keeps the item at quantity zero.
                TrackerUtil.hitEvent(AppAnalyticsTags.CATEGORY_USER_INTERACTION, AppAnalyticsTags.ACTION_DIALOG_DISMISSED, AppAnalyticsTags.LABEL_ITEM_ZERO_QTY_DIALOG);

                if (listener != null) {
                    listener.onKeepItemQtyZeroed();
                }
            }
        });

        AlertDialog decisionDialog = builder.create();
        decisionDialog.show();
    }

    /**
     * Show a generic yes or no dialog based on string resources
     *
     * @param context
     * @param stringTitleRes
     * @param stringMessageRes
     * @param listener
     */
    public static void showConfirmDialog(Context context, int stringTitleRes, int stringMessageRes, final DialogFactory.ConfirmDialogListener listener) {
        // Every confirmation shares one analytics label, so events from different callers of this
        // dialog cannot be told apart by label.
        TrackerUtil.hitEvent(AppAnalyticsTags.CATEGORY_USER_INTERACTION, AppAnalyticsTags.ACTION_DIALOG_OPENED, AppAnalyticsTags.LABEL_GENERIC_CONFIRM_DIALOG);
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        // Title and message are passed to the builder as string resource IDs, so callers supply
        // R.string values rather than text.
        builder.setTitle(stringTitleRes);
        builder.setMessage(stringMessageRes);
        builder.setCancelable(false);
        builder.setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                TrackerUtil.hitEvent(AppAnalyticsTags.CATEGORY_USER_INTERACTION, AppAnalyticsTags.ACTION_DIALOG_CONFIRMED, AppAnalyticsTags.LABEL_GENERIC_CONFIRM_DIALOG);

                if (listener != null) {
                    listener.onConfirm();
                }
            }
        });
        builder.setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                TrackerUtil.hitEvent(AppAnalyticsTags.CATEGORY_USER_INTERACTION, AppAnalyticsTags.ACTION_DIALOG_DISMISSED, AppAnalyticsTags.LABEL_GENERIC_CONFIRM_DIALOG);
                if (listener != null) {
                    // Choosing No reaches the caller as onDenied. The dialog cannot be cancelled
                    // any other way because it is non-cancelable.
                    listener.onDenied();
                }
            }
        });

        AlertDialog decisionDialog = builder.create();
        decisionDialog.show();
    }

    /**
     * Show a dialog when there are any change between the
     * old and the actual version
     *
     * @param context
     */
    public static void showChangesMessage(final Context context) {
        // This only shows a fixed message. It does not write the flag that
        // SharedPreferencesUtil.showChangesMessage reads.
        TrackerUtil.hitEvent(AppAnalyticsTags.CATEGORY_USER_INTERACTION, AppAnalyticsTags.ACTION_DIALOG_OPENED, AppAnalyticsTags.LABEL_CHANGES_MESSAGE);
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(R.string.attention);
        builder.setMessage(context.getString(R.string.version_1_2_message));
        builder.setCancelable(false);
        // A neutral button is the single way out, since the dialog is non-cancelable. It logs the
        // confirmation and then closes the dialog.
        builder.setNeutralButton(android.R.string.ok, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                TrackerUtil.hitEvent(AppAnalyticsTags.CATEGORY_USER_INTERACTION, AppAnalyticsTags.ACTION_DIALOG_CONFIRMED, AppAnalyticsTags.LABEL_CHANGES_MESSAGE);
                dialog.dismiss();
            }
        });

        AlertDialog decisionDialog = builder.create();
        decisionDialog.show();
    }

    /**
     * Implemented by callers of showAddPlace. onPlaceSelected receives the non-empty typed text;
     * Cancel or a cancel leads to onAddPlaceCanceled.
     */
    public interface AddPlaceListener {
        void onPlaceSelected(String place);

        void onAddPlaceCanceled();
    }

    public interface AddItemListener {
        /**
         * Receives the title, the quantity exactly as read from the custom view, and a price above
         * zero.
         */
        void onItemSelected(String itemTitle, long qty, double value);

        void onAddItemCanceled();
    }

    public interface ZeroQtyCheckPadItemListener {
        /**
         * When the listener is non-null, exactly one of these two methods is called each time the
         * zero-quantity dialog closes, matching Yes or No.
         */
        void onRemoveZeroedQtyItem();

        void onKeepItemQtyZeroed();
    }

    public interface ConfirmDialogListener {
        /**
         * The generic outcome for showConfirmDialog: Yes maps to onConfirm and No maps to
         * onDenied.
         */
        void onConfirm();

        void onDenied();
    }
}
