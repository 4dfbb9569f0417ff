package br.com.alrorex.mybill.model.entities;

import com.orm.SugarRecord;

import java.util.List;

/**
 * One line of a check pad, linked to its pad by mCheckPadId.
 */
public class CheckPadItemEntity extends SugarRecord<CheckPadItemEntity> {

    // #attributes {{{
    long mCheckPadId;
    String mItemTitle;
    double mValue;
    long mQuantity;
    /**
     * Cached product of mQuantity and mValue, refreshed only through updateQuantity.
     */
    double mTotalValue;
    // #attributes }}}

    public CheckPadItemEntity() {
    }

    /**
     * full constructor
     */
    public CheckPadItemEntity(long checkPadId, String itemTitle, long itemQuantity, double itemPrice) {
        mCheckPadId = checkPadId;
        mItemTitle = itemTitle;
        mValue = itemPrice;
        // Goes through updateQuantity so mTotalValue is set, but does not save; the caller must.
        updateQuantity(itemQuantity, false);
    }

    /**
     * gets all items from requested check pad
     *
     * @param checkPadId check pad id
     * @return list of this pad items
     */
    public static List<CheckPadItemEntity> getItemsByCheckPadId(long checkPadId) {
        // Items of an unsaved pad are looked up by whatever id getId() gave.
        return CheckPadItemEntity.find(CheckPadItemEntity.class, "m_check_pad_id = " + checkPadId);
    }

    /**
     * get the item title
     */
    public String getItemTitle() {
        return mItemTitle;
    }

    /**
     * get the item value
     */
    public double getItemValue() {
        return mValue;
    }

    /**
     * get the total quantity of this item
     *
     * @return total quantity
     */
    public long getQuantity() {
        return mQuantity;
    }

    /**
     * gets the total value of this item, its quantity * item value
     *
     * @return item amount
     */
    public double getTotalValue() {
        return mTotalValue;
    }

    /**
     * update the item count
     *
     * @param itemQuantity new item quantity
     * @param autoSave     if true, it will save the change
     */
    public void updateQuantity(long itemQuantity, boolean autoSave) {
        mQuantity = itemQuantity;
        // Recomputed on each change; quantity 3 at value 2.5 gives 7.5.
        mTotalValue = mQuantity * mValue;
        if (autoSave)
            this.save();
    }

    /**
     * update the item count and save it
     *
     * @param itemQuantity new item quantity
     */
    public void setQuantity(long itemQuantity) {
        updateQuantity(itemQuantity, true);
    }

    /**
     * delete all items from a requested checkPad
     *
     * @param id id of the checkPad
     */
    public static void deleteAllFromCheckPad(long id) {
        // Each item is deleted separately; an empty or null result removes nothing.
        List<CheckPadItemEntity> itemsList = CheckPadItemEntity.getItemsByCheckPadId(id);
        if (itemsList != null && itemsList.size() > 0)
            for (CheckPadItemEntity item : itemsList) {
                item.delete();
            }
    }
}
