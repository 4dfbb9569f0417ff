package br.com.alrorex.mybill.model.entities;

import br.com.alrorex.mybill.model.AppStaticSettings;

import com.orm.SugarRecord;

import java.util.List;

public class CheckPadEntity extends SugarRecord<CheckPadEntity> {

    // #attributes {{{
    String mPlaceName;
    /**
     * Defaults to one person so a new pad never starts with zero people.
     */
    long mPeopleQty = 1;
    double mServiceFee = AppStaticSettings.SERVICE_FEE;
    boolean mServiceFeeEnabled = AppStaticSettings.SERVICE_FEE_ENABLED;

    /**
     * Zero in mStartDate or mEndDate means unset; the open and closed queries rely on that.
     */
    long mStartDate;
    double mTotal;
    long mEndDate;
    // #attributes }}}

    public CheckPadEntity() {
    }

    /**
     * constructor
     *
     * @param placeName bar name
     */
    public CheckPadEntity(String placeName) {
        mPlaceName = placeName;
        // Setting the start date is what makes a new pad count as open once it is saved.
        mStartDate = System.currentTimeMillis();
    }

    // #static methods {{{
    /**
     * check if has an opened bill
     *
     * @return true if there's one
     */
    public static boolean hasOpenedCheckPad() {
        return getOpenedCheckPad() != null;
    }

    /**
     * gets the opened check pad
     *
     * @return null if hasn't
     */
    public static CheckPadEntity getOpenedCheckPad() {
        // An open pad is one that has a start date but whose end date is still zero; if several
        // match, only the first returned row is used.
        List<CheckPadEntity> checkPadList = CheckPadEntity.find(CheckPadEntity.class, String.format("m_start_date > %1$d and m_end_date = %2$d", 0, 0));
        CheckPadEntity rtn = null;
        if (checkPadList != null && checkPadList.size() > 0) {
            rtn = checkPadList.get(0);
        }
        return rtn;
    }

    /**
     * get the closed bills
     *
     * @return list of closed bills
     */
    public static List<CheckPadEntity> listAllClosedBills() {
        // Any pad with a nonzero end date counts as closed, whatever its start date.
        return CheckPadEntity.find(CheckPadEntity.class, String.format("m_end_date > %d", 0));
    }

    /**
     * deletes all closed bills
     */
    public static void deleteAll() {
        // Only closed bills are removed; an open pad is left in place.
        List<CheckPadEntity> closedBills = listAllClosedBills();
        if (closedBills != null) {
            for (CheckPadEntity bill :
                    closedBills) {
                bill.delete();
            }
        }
    }

    /**
     * confirm if has some closed bill
     *
     * @return true if it has
     */
    public static boolean hasClosedBills() {
        List<CheckPadEntity> closedBills = listAllClosedBills();
        return closedBills != null && closedBills.size() > 0;
    }
    // #static methods }}}

    /**
     * get the bill start day as timeStamp
     *
     * @return start date timestamp
     */
    public long getStartDate() {
        return mStartDate;
    }

    /**
     * check if bill is empty
     *
     * @return true if it is
     */
    public boolean isEmpty() {
        // Asks the database rather than mTotal, so an item worth zero still makes the pad
        // non-empty.
        List<CheckPadItemEntity> itemList = CheckPadItemEntity.getItemsByCheckPadId(this.getId());
        return !(itemList != null && itemList.size() > 0);
    }

    /**
     * get the people quantity
     *
     * @return people qty
     */
    public long getPeopleQty() {
        return mPeopleQty;
    }

    /**
     * in case the user edits the people quantity
     *
     * @param peopleQty new people quantity
     */
    public void updatePeopleQty(long peopleQty) {
        mPeopleQty = peopleQty;
        this.save();
    }

    /**
     * Items are removed first so no item row is left pointing at a deleted pad id.
     */
    @Override
    public void delete() {
        CheckPadItemEntity.deleteAllFromCheckPad(this.getId());
        super.delete();
    }

    /**
     * get the bill total
     *
     * @return bill total
     */
    public double getTotal() {
        return mTotal;
    }

    /**
     * recalculate all the items and update the check pad total
     */
    public void invalidateTotal() {
        // The total is rebuilt from the stored items and saved; two items with totals 10.5 and 4.0
        // give 14.5.
        mTotal = 0d;
        List<CheckPadItemEntity> itemsList = CheckPadItemEntity.getItemsByCheckPadId(getId());
        if (itemsList != null && itemsList.size() > 0)
            for (CheckPadItemEntity item : itemsList) {
                mTotal += item.getTotalValue();
            }

        this.save();
    }

    /**
     * get if service amount is enabled
     *
     * @return true if it's enabled
     */
    public boolean isServiceFeeEnabled() {
        return mServiceFeeEnabled;
    }

    /**
     * get the service fee
     *
     * @return service fee
     */
    public double getServiceFee() {
        return mServiceFee;
    }

    /**
     * user changed the service fee checkbox status
     *
     * @param serviceCheck new service check status
     */
    public void updateServiceCheckEnable(boolean serviceCheck) {
        this.mServiceFeeEnabled = serviceCheck;
        this.save();
    }

    /**
     * get the bar name
     *
     * @return bar's name
     */
    public String getPlaceName() {
        return mPlaceName;
    }

    /**
     * get the bill end day as timeStamp
     *
     * @return end date timestamp, zero while the pad is open
     */
    public long getEndDate() {
        return mEndDate;
    }

    /**
     * sets the end check pad date
     *
     * @param endDate timestamp for end date
     */
    public void setEndDate(long endDate) {
        // Only sets the field without saving; the pad stays open in the database until save() is
        // called.
        mEndDate = endDate;
    }
}
