/*
 * Process-wide settings: final limits, plus mutable statics that stay 0, false or null until some
 * code assigns them.
 */
package br.com.alrorex.mybill.model;

import java.text.DecimalFormat;

public class AppStaticSettings {
    public static final String DECIMAL_SEPARATOR = ".";
    public static double SERVICE_FEE;
    public static boolean SERVICE_FEE_ENABLED;
    public static String CURRENCY;
    public static final int CHECK_PAD_ITEM_MIN = 1;
    public static final int CHECK_PAD_ITEM_MAX = 999;

    /**
     * getCurrency in AppTermsComposer formats through this field, so it must be set first.
     */
    public static DecimalFormat DECIMAL_FORMAT;
}
