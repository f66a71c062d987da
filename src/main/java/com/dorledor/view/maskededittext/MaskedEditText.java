package com.dorledor.view.maskededittext;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;

/**
 * Phone field that lays the typed digits out in a mask, where '#' takes one digit and any other
 * character is copied as is: with "### ### ####", typing 0501234567 shows "050 123 4567". Digits
 * beyond the mask are dropped; without a mask the text is left as typed.
 */
public class MaskedEditText extends AppCompatEditText {

    private String mask;
    private boolean formatting;

    public MaskedEditText(Context context) {
        super(context);
        init();
    }

    public MaskedEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MaskedEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                applyMask(s);
            }
        });
    }

    public void setMask(String mask) {
        this.mask = mask;
        applyMask(getText());
    }

    private void applyMask(Editable s) {
        if (formatting || s == null || TextUtils.isEmpty(mask)) {
            return;
        }
        String formatted = format(mask, s);
        if (formatted.equals(s.toString())) {
            return;
        }
        // the cursor stays behind the same number of digits it was behind before
        int cursor = getSelectionEnd() < 0 ? s.length() : getSelectionEnd();
        int digitsBefore = countDigits(s.subSequence(0, Math.min(cursor, s.length())));
        formatting = true;
        s.replace(0, s.length(), formatted);
        formatting = false;
        int position = 0;
        for (int seen = 0; position < formatted.length() && seen < digitsBefore; position++) {
            if (Character.isDigit(formatted.charAt(position))) {
                seen++;
            }
        }
        setSelection(position);
    }

    /**
     * Lays the digits of the input out in the mask; stops at the first mask character for which no
     * digit is left, so no separator trails the last digit.
     */
    private static String format(String mask, CharSequence input) {
        StringBuilder digits = new StringBuilder();
        for (int i = 0; i < input.length(); i++) {
            if (Character.isDigit(input.charAt(i))) {
                digits.append(input.charAt(i));
            }
        }
        StringBuilder result = new StringBuilder();
        int next = 0;
        for (int i = 0; i < mask.length() && next < digits.length(); i++) {
            char m = mask.charAt(i);
            result.append(m == '#' ? digits.charAt(next++) : m);
        }
        return result.toString();
    }

    private static int countDigits(CharSequence s) {
        int count = 0;
        for (int i = 0; i < s.length(); i++) {
            if (Character.isDigit(s.charAt(i))) {
                count++;
            }
        }
        return count;
    }
}
