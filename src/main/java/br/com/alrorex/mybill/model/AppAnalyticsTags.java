/*
 * String constants for analytics, sorted by prefix into categories, actions and labels. Each value
 * equals its constant's name except one, so changing a value changes the exact string every caller
 * passes on.
 */
package br.com.alrorex.mybill.model;

public class AppAnalyticsTags {
    //user interaction
    public static final String CATEGORY_USER_INTERACTION = "CATEGORY_USER_ACTION";
    public static final String ACTION_DRAWER_OPENED = "ACTION_DRAWER_OPENED";
    public static final String ACTION_DRAWER_CLOSED = "ACTION_DRAWER_CLOSED";
    public static final String ACTION_DRAWER_ITEM_SELECTED = "ACTION_DRAWER_ITEM_SELECTED";

    //user data insertion
    public static final String CATEGORY_DATA_INSERTION = "CATEGORY_DATA_INSERTION";
    public static final String ACTION_NEW_ITEM = "ACTION_NEW_ITEM";

    /**
     * From here on, labels and actions are mixed under the data insertion group, and they are told
     * apart only by their prefix.
     */
    public static final String LABEL_ADD_PLACE_DIALOG = "LABEL_ADD_PLACE_DIALOG";
    public static final String ACTION_NEW_PLACE = "ACTION_NEW_PLACE";
    public static final String LABEL_ADD_ITEM_DIALOG = "LABEL_ADD_ITEM_DIALOG";
    public static final String ACTION_DIALOG_OPENED = "ACTION_DIALOG_OPENED";
    public static final String ACTION_CONTEXTUAL_MENU = "ACTION_CONTEXTUAL_MENU";
    public static final String LABEL_ITEM_ZERO_QTY_DIALOG = "LABEL_ITEM_ZERO_QTY_DIALOG";
    public static final String LABEL_GENERIC_CONFIRM_DIALOG = "LABEL_GENERIC_CONFIRM_DIALOG";
    public static final String ACTION_DIALOG_CONFIRMED= "ACTION_DIALOG_CONFIRMED";
    public static final String ACTION_DIALOG_DISMISSED= "ACTION_DIALOG_DISMISSED";

    public static final String LABEL_CHANGES_MESSAGE = "LABEL_CHANGES_MESSAGE";
}
