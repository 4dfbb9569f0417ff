/*
 * Base for Robolectric tests that drive the app the way a user would: it launches the manifest's
 * launcher activity, seeds closed bills in the database, reads texts, works the action bar's
 * options menu and presses dialog buttons. The helpers that act idle the main looper afterwards,
 * so posted work such as menu rebuilds and dialog callbacks has run before the test asserts
 * anything. After each test it resets SharedPreferencesUtil's started flag, so the next app start
 * loads its preferences again.
 */
package br.com.alrorex.mybill;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.view.Menu;
import android.view.View;
import android.widget.Toolbar;
import android.widget.TextView;

import br.com.alrorex.mybill.core.utils.SharedPreferencesUtil;
import br.com.alrorex.mybill.model.entities.CheckPadEntity;
import br.com.alrorex.mybill.model.entities.CheckPadItemEntity;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;

/**
 * Each test is a new start of the app, which starts SharedPreferencesUtil once per process.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {

    @After
    public void letTheNextAppStartItsPreferences() throws Exception {
        // Reflection reaches the private static flag; if mStarted is renamed, getDeclaredField
        // throws NoSuchFieldException after every test.
        Field started = SharedPreferencesUtil.class.getDeclaredField("mStarted");
        started.setAccessible(true);
        // The target is null because the field is static.
        started.setBoolean(null, false);
    }

    /**
     * Starts the activity that the manifest's MAIN/LAUNCHER intent names, as the launcher does.
     */
    protected static Activity launch() throws ClassNotFoundException {
        Context app = RuntimeEnvironment.getApplication();
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The class is resolved by name from the launch intent, so tests start whichever activity
        // the manifest marks as launcher.
        Class<? extends Activity> activity = Class.forName(launcher.getComponent().getClassName())
                .asSubclass(Activity.class);
        // setup runs the create, start, resume and visible steps, as a real launch does.
        Activity started = Robolectric.buildActivity(activity, launcher).setup().get();
        ShadowLooper.idleMainLooper();
        return started;
    }

    /**
     * A pad with one item, closed 61999 ms after it started.
     */
    protected static CheckPadEntity closedBill(String place, String item, long qty, double price) {
        CheckPadEntity pad = new CheckPadEntity(place);
        // Saved first so the pad has an id that its item can refer to.
        pad.save();
        new CheckPadItemEntity(pad.getId(), item, qty, price).save();
        // Recomputes the total from the item just stored; for example, quantity 2 at 5.0 gives
        // 10.0.
        pad.invalidateTotal();
        // 61999 ms is 61 whole seconds, which the summary shows as a duration of 01:01.
        pad.setEndDate(pad.getStartDate() + 61999);
        // The second save stores the total and the end date; the end date is what makes the pad
        // closed.
        pad.save();
        return pad;
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * The options menu that the action bar shows.
     */
    protected static Menu optionsMenu(Activity activity) {
        // Idling first lets any pending menu rebuild finish, so item visibility and enabled state
        // are up to date.
        ShadowLooper.idleMainLooper();
        // The framework's action_bar view id is looked up in system resources, and the view is
        // cast to Toolbar to read its menu.
        int actionBarId = Resources.getSystem().getIdentifier("action_bar", "id", "android");
        return ((Toolbar) activity.getWindow().getDecorView().findViewById(actionBarId)).getMenu();
    }

    protected static void select(Activity activity, int itemId) {
        // Flag 0 runs the item as an ordinary selection, reaching onOptionsItemSelected.
        optionsMenu(activity).performIdentifierAction(itemId, 0);
        ShadowLooper.idleMainLooper();
    }

    protected static AlertDialog latestDialog() {
        // The cast expects the newest dialog to be an AlertDialog.
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    protected static void clickLatestDialog(int button) {
        // button is a DialogInterface BUTTON_ constant, applied to the newest dialog.
        latestDialog().getButton(button).performClick();
        ShadowLooper.idleMainLooper();
    }
}
