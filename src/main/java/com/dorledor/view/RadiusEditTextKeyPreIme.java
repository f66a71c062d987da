/*
 * An AppCompatEditText that offers the back key to a registered helper before the input method
 * handles it. When the helper returns true, the event counts as consumed and the superclass never
 * sees it.
 */
package com.dorledor.view;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;
import android.view.KeyEvent;

public class RadiusEditTextKeyPreIme extends AppCompatEditText {

    public interface EditTextKeyPreImeHelper{
        boolean onBackPressed();
    }

    private EditTextKeyPreImeHelper helper;

    public RadiusEditTextKeyPreIme(Context context) {
        super(context);
    }

    public RadiusEditTextKeyPreIme(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RadiusEditTextKeyPreIme(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        // && binds tighter than ||, so super runs only when the key is not back, no helper is set,
        // or the helper returns false. The helper is asked for every back event that reaches here.
        return keyCode == KeyEvent.KEYCODE_BACK
                && helper != null && helper.onBackPressed()
                || super.onKeyPreIme(keyCode, event);
    }

    public void setHelper(EditTextKeyPreImeHelper helper) {
        this.helper = helper;
    }
}
