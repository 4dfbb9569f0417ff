/*
 * Checks CheckPadEntity's storage rules: pads are told apart as open or closed by their dates, the
 * total is rebuilt from the stored items, and deleting a pad removes only its own items.
 */
package br.com.alrorex.mybill.model.entities;

import br.com.alrorex.mybill.AppTestCase;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class CheckPadEntityTest extends AppTestCase {

    @Test
    public void openAndClosedPadsAreToldApartByTheirDates() {
        closedBill("Bar", "Beer", 1, 5.0);
        assertFalse(CheckPadEntity.hasOpenedCheckPad());
        assertTrue(CheckPadEntity.hasClosedBills());

        // A pad with a place counts as open until it gets an end date.
        new CheckPadEntity("Pub").save();
        // never started: neither open nor closed
        new CheckPadEntity().save();

        // Only Pub counts as open: the pad without a place is ignored, and Bar is closed.
        assertEquals("Pub", CheckPadEntity.getOpenedCheckPad().getPlaceName());
        assertEquals(1, CheckPadEntity.listAllClosedBills().size());
        assertEquals("Bar", CheckPadEntity.listAllClosedBills().get(0).getPlaceName());
    }

    @Test
    public void totalIsRebuiltFromTheStoredItems() {
        CheckPadEntity pad = new CheckPadEntity("Bar");
        pad.save();
        new CheckPadItemEntity(pad.getId(), "Beer", 3, 3.5).save();
        CheckPadItemEntity water = new CheckPadItemEntity(pad.getId(), "Water", 2, 2.0);
        water.save();
        pad.invalidateTotal();
        // 3 x 3.5 + 2 x 2.0 = 10.5 + 4.0 = 14.5.
        assertEquals(14.5, pad.getTotal(), 1e-9);

        water.setQuantity(0);
        pad.invalidateTotal();

        // Once water is at quantity 0, the pad reloaded from storage totals 3 x 3.5 = 10.5, so
        // invalidateTotal stores the new total.
        assertEquals(10.5, CheckPadEntity.findById(CheckPadEntity.class, pad.getId()).getTotal(), 1e-9);
        // A pad whose items include one at quantity 0 still counts as not empty.
        assertFalse(pad.isEmpty());
    }

    @Test
    public void deletingAPadTakesItsItemsAlone() {
        CheckPadEntity bar = closedBill("Bar", "Beer", 1, 5.0);
        CheckPadEntity pub = closedBill("Pub", "Wine", 1, 9.0);

        bar.delete();

        // Bar's items are gone along with it.
        assertTrue(CheckPadItemEntity.getItemsByCheckPadId(bar.getId()).isEmpty());
        // Pub keeps its one item.
        assertEquals(1, CheckPadItemEntity.getItemsByCheckPadId(pub.getId()).size());
        assertEquals(1, CheckPadEntity.listAllClosedBills().size());
    }
}
