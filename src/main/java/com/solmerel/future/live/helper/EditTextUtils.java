/*
 * One shared filter is appended to whatever filters the field already has, such as a length limit,
 * instead of replacing them. setup looks for it first, so repeated calls, as from reset, never add
 * a second copy.
 */
package com.solmerel.future.live.helper;

import android.text.InputFilter;
import android.widget.EditText;

import java.util.Arrays;

/**
 * Phone, code and password fields take no spaces.
 */
public class EditTextUtils {
    /**
     * Returning null keeps the input as typed; otherwise the stripped text goes in, e.g. pasting
     * "138 0000" inserts "1380000". \s also drops tabs and newlines.
     */
    private static final InputFilter NO_SPACE_FILTER = (source, start, end, dest, dstart, dend) -> {
        String text = source.subSequence(start, end).toString();
        String kept = text.replaceAll("\\s", "");
        return kept.equals(text) ? null : kept;
    };

    /**
     * Makes the field drop any space typed or pasted into it.
     */
    public static void setup(EditText editText) {
        InputFilter[] filters = editText.getFilters();
        if (Arrays.asList(filters).contains(NO_SPACE_FILTER)) {
            return;
        }
        InputFilter[] newFilters = Arrays.copyOf(filters, filters.length + 1);
        newFilters[filters.length] = NO_SPACE_FILTER;
        editText.setFilters(newFilters);
    }

    /**
     * Brings the field back to its set-up state for a new kind of input: no error mark, no spaces,
     * the cursor after its text.
     */
    public static void reset(EditText editText) {
        editText.setError(null);
        setup(editText);
        // length() puts the cursor after the last character.
        editText.setSelection(editText.length());
    }
}
