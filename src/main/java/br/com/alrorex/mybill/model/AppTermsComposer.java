/*
 * Static helpers that turn check pad entities, epoch milliseconds, durations and fractions into
 * display strings.
 */
package br.com.alrorex.mybill.model;

import android.text.format.DateUtils;

import br.com.alrorex.mybill.model.entities.CheckPadEntity;

import java.text.DateFormat;
import java.util.Date;

public class AppTermsComposer {
    public static String getCheckPadTitle(CheckPadEntity checkPadEntity) {
        return "#" + checkPadEntity.getId() + " " + checkPadEntity.getPlaceName();
    }

    public static String getDate(long date) {
        final DateFormat dateInstance = DateFormat.getDateTimeInstance();
        return dateInstance.format(new Date(date));
    }

    public static String getTime(long timeDiff) {
        // Integer division drops the sub-second part, so 61999 ms becomes 61 seconds.
        final long differenceInSeconds = timeDiff / 1000;
        return DateUtils.formatElapsedTime(differenceInSeconds);
    }

    public static String getCurrency(double value) {
        return AppStaticSettings.DECIMAL_FORMAT.format(value);
    }

    public static String getPercentLabel(double diff) {
        // Expects a fraction, not a percent: 0.125 becomes 12.5 and rounds to 13%.
        return Math.round(100 * diff) + "%";
    }
}
