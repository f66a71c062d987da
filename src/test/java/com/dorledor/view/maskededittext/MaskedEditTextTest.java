/*
 * Checks how MaskedEditText fits digits into a mask of '#' placeholders and separators. The three
 * cases are text set after a mask, typing at the end, a separator after the last digit, and digits
 * beyond the mask. Changing the mask of text that is already set is also covered. The tests run on
 * a plain Application rather than the app's own.
 */
package com.dorledor.view.maskededittext;

import static org.junit.Assert.assertEquals;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class MaskedEditTextTest {

    private MaskedEditText editText;

    @Before
    public void setUp() {
        editText = new MaskedEditText(RuntimeEnvironment.getApplication());
    }

    @Test
    public void typedDigitsAreLaidOutInTheMask() {
        editText.setMask("### ### ####");
        editText.setText("050123456");
        // Nine digits fill the first nine placeholders of "### ### ####", and the output stops
        // after the last digit.
        assertEquals("050 123 456", editText.getText().toString());
        editText.setSelection(editText.length());
        // Appending at the end goes through the same formatting as setText.
        editText.getText().append("7");
        assertEquals("050 123 4567", editText.getText().toString());
        // 12 is the length of "050 123 4567", so the cursor stays at the end after formatting.
        assertEquals(12, editText.getSelectionEnd());
    }

    @Test
    public void noSeparatorTrailsTheLastDigitAndExtraDigitsAreDropped() {
        editText.setMask("(##) ###");
        editText.setText("12");
        // With two digits the text ends after the second one, with no ") " added.
        assertEquals("(12", editText.getText().toString());
        editText.setText("1-2 3456789");
        // The separators typed are dropped, which leaves 123456789; the mask has five
        // placeholders, so only 12345 is kept.
        assertEquals("(12) 345", editText.getText().toString());
    }

    @Test
    public void newMaskReformatsTheTextAlreadyTyped() {
        editText.setText("0501234567");
        // Without a mask, the text is kept as typed.
        assertEquals("0501234567", editText.getText().toString());
        editText.setMask("## ## ## ####");
        // Setting a mask formats the ten digits already present.
        assertEquals("05 01 23 4567", editText.getText().toString());
    }
}
