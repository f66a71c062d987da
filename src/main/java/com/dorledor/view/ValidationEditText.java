/*
 * A vertical LinearLayout wraps an AppCompatEditText and, below it, an AppCompatTextView that
 * shows an error message. When the layout has XML attributes, the constructors read them once and
 * use them to style both child views. setErrorEnabled shows or hides the error label and switches
 * the field between two background resources. The other public methods read and write the field's
 * text and the error text. The regex constants are shared checks for message, e-mail and name
 * text.
 */
package com.dorledor.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Build;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatTextView;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;

import com.dorledor.R;

import java.util.regex.Pattern;

public class ValidationEditText extends LinearLayout {

	/**
	 * With (?s) the dot also matches line breaks, so any text of five or more characters matches,
	 * even across several lines.
	 */
	public static final Pattern MESSAGE_PATTERN = Pattern.compile("(?s).{5,}");
	public static final Pattern EMAIL_PATTERN = Pattern.compile("^[_A-Za-z0-9-]+(\\.[_A-Za-z0-9-]+)*@" + "[A-Za-z0-9-]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$");
	/**
	 * The dot does not match line terminators, so a match is 3 to 40 characters on a single line.
	 */
	public static final Pattern NAME_PATTERN = Pattern.compile(".{3,40}");

	private ValidationType validationType = ValidationType.NON;

	private AppCompatEditText editText;
	private AppCompatTextView error;
	/**
	 * This drawable resource id is put on the field while no error is shown.
	 */
	private int mainBackground;

	/**
	 * This drawable resource id is put on the field while an error is shown. It is 0 when the
	 * attribute is absent, and setBackgroundResource(0) removes the background.
	 */
	private int errorBackground;

	public ValidationEditText(Context context) {
		super(context);
		initViews(context, null, 0, 0);
	}

	public ValidationEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews(context, attrs, 0, 0);
	}

	public ValidationEditText(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initViews(context, attrs, defStyleAttr, 0);
	}

	/**
	 * The child views are created only inside the attrs branch, so the constructor that takes only
	 * a Context builds neither of them.
	 */
	private void initViews(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		setOrientation(LinearLayout.VERTICAL);
		if (attrs != null) {
			TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ValidationEditText, defStyleAttr, defStyleRes);
			errorBackground = typedArray.getResourceId(R.styleable.ValidationEditText_errorBackground, 0);

			// The field must be built first: initErrorLabel calls setErrorEnabled, which reads
			// editText's padding. The add order also places the field above the label.
			initEditText(typedArray);
			initErrorLabel(typedArray);

			// The editable flag is applied only when it is set in XML. false makes the field both
			// unfocusable and disabled.
			if (typedArray.hasValue(R.styleable.ValidationEditText_android_editable)) {
				boolean editable = typedArray.getBoolean(R.styleable.ValidationEditText_android_editable, true);
				editText.setFocusable(editable);
				editText.setEnabled(editable);
			}

			// The TypedArray is recycled after both init methods have read from it.
			typedArray.recycle();
		}
	}

	private void initEditText(TypedArray typedArray) {
		editText = new AppCompatEditText(getContext());
		// getDimension returns pixels, so the size is set in px, with the dimen_46pt resource as
		// the default.
		editText.setTextSize(TypedValue.COMPLEX_UNIT_PX, typedArray.getDimension(R.styleable.ValidationEditText_android_textSize, getResources().getDimensionPixelSize(R.dimen.dimen_46pt)));
		editText.setBackgroundResource(mainBackground);
		editText.setInputType(typedArray.getInt(R.styleable.ValidationEditText_android_inputType, InputType.TYPE_TEXT_VARIATION_PERSON_NAME));

		int minLines = typedArray.getInt(R.styleable.ValidationEditText_android_minLines, 1);
		editText.setMinLines(minLines);
		// A field of several lines anchors its text at the top start. android:lines is applied
		// only when minLines is 1 or less.
		if (minLines > 1) {
			editText.setGravity(Gravity.TOP | Gravity.START);
		} else if (typedArray.hasValue(R.styleable.ValidationEditText_android_lines)) {
			editText.setLines(typedArray.getInt(R.styleable.ValidationEditText_android_lines, 1));
		}

		editText.setMaxLines(typedArray.getInt(R.styleable.ValidationEditText_android_maxLines, 1));
		editText.setImeOptions(typedArray.getInt(R.styleable.ValidationEditText_android_imeOptions, EditorInfo.IME_NULL));

		// setFilters replaces every existing filter with a single LengthFilter, which caps typed
		// input at maxLength characters (100 by default).
		int maxLength = typedArray.getInt(R.styleable.ValidationEditText_android_maxLength, 100);
		InputFilter[] filterArray = new InputFilter[1];
		filterArray[0] = new InputFilter.LengthFilter(maxLength);
		editText.setFilters(filterArray);

		editText.setHint(typedArray.getString(R.styleable.ValidationEditText_android_hint));
		editText.setHintTextColor(typedArray.getColor(R.styleable.ValidationEditText_android_textColorHint, Color.BLACK));
		editText.setText(typedArray.getString(R.styleable.ValidationEditText_android_text));
		editText.setTextColor(typedArray.getColor(R.styleable.ValidationEditText_android_textColor, Color.BLACK));

		addView(editText);
	}

	private void initErrorLabel(TypedArray typedArray) {
		error = new AppCompatTextView(getContext());

		error.setText(typedArray.getString(R.styleable.ValidationEditText_errorText));
		error.setTextColor(typedArray.getColor(R.styleable.ValidationEditText_errorTextColor, Color.RED));
		error.setTextSize(TypedValue.COMPLEX_UNIT_PX, typedArray.getDimension(R.styleable.ValidationEditText_errorTextSize, getResources().getDimension(R.dimen.dimen_36pt)));
		error.setAllCaps(typedArray.getBoolean(R.styleable.ValidationEditText_errorTextAllCaps, false));
		error.setContentDescription(typedArray.getString(R.styleable.ValidationEditText_errorContentDescription));

		// The attribute defaults to false, so the label starts GONE and the main background is
		// applied.
		setErrorEnabled(typedArray.getBoolean(R.styleable.ValidationEditText_errorEnabled, false));

		// A single errorPadding value overrides all four per-side values. A side that is not set
		// gets 0.
		if (typedArray.hasValue(R.styleable.ValidationEditText_errorPadding)) {
			int padding = typedArray.getDimensionPixelSize(R.styleable.ValidationEditText_errorPadding, 0);
			error.setPadding(padding, padding, padding, padding);
		} else {
			int paddingLeft = typedArray.getDimensionPixelSize(R.styleable.ValidationEditText_errorPaddingLeft, 0);
			int paddingTop = typedArray.getDimensionPixelSize(R.styleable.ValidationEditText_errorPaddingTop, 0);
			int paddingRight = typedArray.getDimensionPixelSize(R.styleable.ValidationEditText_errorPaddingRight, 0);
			int paddingBottom = typedArray.getDimensionPixelSize(R.styleable.ValidationEditText_errorPaddingBottom, 0);
			error.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
		}

		addView(error);
	}

	/**
	 * Padding is captured before the background changes so that it can be restored afterwards.
	 * Showing the error also moves focus to the field.
	 */
	public void setErrorEnabled(boolean enabled) {
		int[] padding = {editText.getPaddingLeft(), editText.getPaddingTop(), editText.getPaddingRight(), editText.getPaddingBottom()};
        if (enabled) {
            error.setVisibility(View.VISIBLE);
            editText.setBackgroundResource(errorBackground);
            editText.requestFocus();
        } else {
            error.setVisibility(View.GONE);
            editText.setBackgroundResource(mainBackground);
        }
        // Pre-Lollipop, setting a background resource resets the padding
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            editText.setPadding(padding[0], padding[1], padding[2], padding[3]);
        }
    }

    /**
     * Surrounding whitespace is trimmed, so "  Ann " becomes "Ann".
     */
    public String getString() {
        return getText().toString().trim();
    }

    public Editable getText() {
        return editText.getText();
    }

    public void setText(String text) {
        editText.setText(text);
    }

    public String getErrorText()
    {
        return error.getText().toString();
    }

    public void setErrorText(String errorMessage)
    {
        error.setText(errorMessage);
    }

	@Override
	public void setEnabled(boolean enabled) {
		editText.setEnabled(enabled);
	}

    public enum ValidationType {
		NON(0), MESSAGE(1), PERSON(2), EMAIL(3);

		private final int value;

		ValidationType(int value) {
			this.value = value;
		}
	}
}
