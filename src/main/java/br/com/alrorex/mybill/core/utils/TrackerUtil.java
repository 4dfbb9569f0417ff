package br.com.alrorex.mybill.core.utils;

import br.com.alrorex.mybill.Application;

import com.google.android.gms.analytics.HitBuilders;

/**
 * Sends analytics events through the application's one tracker.
 */
public class TrackerUtil {

    /**
     * Sends one event hit.
     *
     * @param category event category
     * @param action   event action
     * @param label    event label
     */
    public static void hitEvent(String category, String action, String label) {
        // Each call builds and sends one event through the tracker that Application holds. Callers
        // pass shown text, such as a menu title, as the label.
        Application.getInstance().getTracker().send(new HitBuilders.EventBuilder()
                .setCategory(category)
                .setAction(action)
                .setLabel(label)
                .build());
    }
}
