/*
 * The constructor builds one regex from the two limits, and filter matches every prospective text
 * against it. Both counts start at 0, so an empty field, a lone "." and "12." all pass.
 */
package com.quariren.crm.fragments;

import android.text.InputFilter;
import android.text.Spanned;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Input filter for amount fields: at most digitsBeforeDecimal digits before the point and at
 * most digitsAfterDecimal after it. With (5, 2), "12345.67" is accepted, while a sixth whole
 * digit or a third decimal is refused.
 */
public class DecimalDigitsInputFilter implements InputFilter {

    private final Pattern pattern;

    public DecimalDigitsInputFilter(int digitsBeforeDecimal, int digitsAfterDecimal) {
        // Only ASCII digits and a single point can match; a minus sign or a comma never does.
        pattern = Pattern.compile("[0-9]{0," + digitsBeforeDecimal + "}(\\.[0-9]{0," + digitsAfterDecimal + "})?");
    }

    /**
     * The text the field would hold after this edit is checked as a whole, so pasting and
     * editing in the middle are limited the same way as typing at the end. Returning "" drops
     * the edit, null keeps it.
     */
    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // For example, with the field holding "12.3" and the cursor at the end, typing "45" gives
        // "12.345", which breaks the two-decimal limit, so nothing is inserted.
        String result = dest.subSequence(0, dstart).toString()
                + source.subSequence(start, end).toString()
                + dest.subSequence(dend, dest.length()).toString();
        Matcher matcher = pattern.matcher(result);
        if (!matcher.matches()) {
            return "";
        }
        return null;
    }
}
