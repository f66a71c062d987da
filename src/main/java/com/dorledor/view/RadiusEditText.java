/*
 * Wraps an inflated TextInputLayout and its inner edit field in a FrameLayout, configures both
 * from the view's own XML attributes, and checks the current text against one of four rules. The
 * text lives in the observable textValue, and every validation reads it from there. The watcher
 * that addTextChangedListener installs copies each edit into textValue before it calls any
 * listener. validate(boolean) reports errors on the TextInputLayout, and a task posted on that
 * layout clears them three seconds later. RadiusEditTextGroupValidationHelper runs several
 * per-field helpers and reduces their results to one verdict.
 */
package com.dorledor.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.databinding.InverseBindingListener;
import android.databinding.ObservableBoolean;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.dorledor.R;
import com.dorledor.core.binds.ObservableString;
import com.dorledor.databinding.RadiusEditTextLayoutBinding;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Pattern;

public class RadiusEditText extends FrameLayout {


    /**
     * Any 3 to 40 characters except line terminators, matched against the trimmed text as a whole,
     * so "Al" fails and "Ann" passes.
     */
    public static final Pattern NAME_PATTERN = Pattern.compile(".{3,40}");

    public static final Pattern EMAIL_PATTERN = Pattern.compile(
            "^[_A-Za-z0-9-]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9-]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$"
    );

    /**
     * (?s) lets the dot match newlines, so a multi-line message passes once its trimmed text has
     * at least five characters.
     */
    public static final Pattern MESSAGE_PATTERN = Pattern.compile("(?s).{5,}");

    /**
     * The ids are the integers that the validationType XML attribute holds; initViews turns them
     * back into constants with fromId.
     */
    public enum ValidationType {

        NON(0),
        MESSAGE(1),
        PERSON(2),
        EMAIL(3);

        private final int value;

        private ValidationType(int value) {
            this.value = value;
        }

        public int id() {
            return value;
        }


        /**
         * Searches the constants one by one. An id with no constant, such as 7, throws
         * IllegalArgumentException, and in initViews that aborts construction of the view.
         */
        static ValidationType fromId(int id) {
            for (ValidationType type : ValidationType.values()) {
                if (type.id() == id) {
                    return type;
                }
            }
            throw new IllegalArgumentException();
        }

        @Override
        public String toString() {
            return "ValidationType{" +
                    "value=" + value +
                    '}';
        }
    }

    /**
     * setValidationHelper assigns this field and also links the helper back to this view.
     */
    public RadiusEditTextValidationHelper validationHelper;

    private RadiusEditTextLayoutBinding binding;

    /**
     * Source of the text for getText, every validation and the static getText. It starts as "", so
     * a fresh view counts as empty.
     */
    public ObservableString textValue = new ObservableString("");
    /**
     * Exposed to the layout through setViewModel. Only showError sets it to true, and only when
     * both errorEnabled and errorIconEnabled hold.
     */
    public ObservableBoolean errorIconVisibility = new ObservableBoolean(false);

    private boolean counterEnabled = false;
    /**
     * Stays 0 unless the counter max length attribute is present.
     */
    private int counterMaxLength;
    private boolean errorEnabled;
    private String errorText;
    private boolean errorIconEnabled = false;
    /**
     * Whenever attrs is non-null, initViews replaces this with the disabled attribute, which
     * defaults to false.
     */
    private boolean disabled = true;
    private ValidationType validationType = ValidationType.NON;

    public RadiusEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Falls back to R.style.RadiusEditTextHint as the default style resource; only the
        // four-argument constructor lets the caller choose it.
        initViews(context, attrs, 0, R.style.RadiusEditTextHint);
    }

    public RadiusEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context, attrs, defStyleAttr, R.style.RadiusEditTextHint);
    }

    public RadiusEditText(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initViews(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Returns string value of EditText.
     *
     * @return string value.
     */
    public String getText() {
        return textValue.get();
    }

    /**
     * Sets string value of EditText.
     *
     * @param text EditText value to set.
     */
    public void setText(String text) {
        textValue.set(text);
    }

    /**
     * Returns EditText object.
     *
     * @return EditText object.
     */
    public EditText getEditText() {
        return binding.editText;
    }

    /**
     * Sets hint for EditText via setting hint of TextInputLayout.
     *
     * @param hint String to set to hint.
     */
    public void setHint(String hint) {
        binding.textInputLayout.setHint(hint);
    }

    public void setSelection(int selection) {
        // If setSelection throws, for example because the index is beyond the current text length,
        // the exception is dropped and the selection stays as it was.
        try {
            binding.editText.setSelection(selection);
        } catch (Exception e) {

        }
    }

    public void setValidationHelper(RadiusEditTextValidationHelper helper) {
        this.validationHelper = helper;
        // The helper must be non-null. The back-link is what lets the helper's getText, validate
        // and showError reach this view.
        validationHelper.setRadiusEditText(this);
    }

    public void setDisabled() {
        // Changes the TextInputLayout's look and enabled state. When initViews calls this, it
        // skips setTextInputLayoutAttributes, so the counter, the hint flags and errorIconEnabled
        // keep their defaults.
        binding.editText.setBackgroundColor(Color.TRANSPARENT);
        binding.textInputLayout.setEnabled(false);
        binding.textInputLayout.setBackgroundResource(R.drawable.dotted_underline);
    }

    public void setEditTextEnabled(boolean value) {
        binding.editText.setEnabled(value);
    }

    public void setEditTextMaxHeight(final int height) {
        // Posted to the field's message queue, so the limit is applied later on the UI thread
        // instead of at once.
        binding.editText.post(new Runnable() {
            @Override
            public void run() {
                binding.editText.setMaxHeight(height);
            }
        });
    }

    public void setImeOptions(int imeActionDone) {
        // The value goes to the field unchanged, so any IME options value works here.
        binding.editText.setImeOptions(imeActionDone);
    }

    public void setKeyPreImeHelper(RadiusEditTextKeyPreIme.EditTextKeyPreImeHelper helper) {
        // The inner field asks this helper in onKeyPreIme whether it consumes the back key.
        binding.editText.setHelper(helper);
    }

    public void disableHintAnimation() {
        // Turns off both the floating animation and the hint itself.
        binding.textInputLayout.setHintAnimationEnabled(false);
        binding.textInputLayout.setHintEnabled(false);
        binding.editText.setBackgroundColor(ContextCompat.getColor(getContext(), android.R.color.transparent));
    }

    /**
     * Returns true only when no error is shown, so a true mustShowError yields false even for
     * valid text. Example: counter on, max 10, 12 characters, errorEnabled with a non-empty
     * errorText: the error is forced and the result is false even if the rule passes.
     */
    public boolean validate(boolean mustShowError) {

        // Over-long text counts as an error only when the error feature is on and has a non-empty
        // message; otherwise length is ignored here.
        if (counterEnabled && textValue.get().length() > counterMaxLength) {
            if (errorEnabled && errorText != null && errorText.length() > 0) {
                mustShowError = true;
            }
        }
        if (!validate()) {
            mustShowError = true;
        }


        if (mustShowError) {
           showError();
        } else {
            return true;
        }

        return false;
    }

    private void showError() {
        // errorText may be null when neither the attribute nor showError(String) has supplied one.
        binding.textInputLayout.setErrorEnabled(true);
        binding.textInputLayout.setError(errorText);

        if (errorEnabled && errorIconEnabled) {
            errorIconVisibility.set(true);
        }

        // Hides both the error and the icon after 3000 ms, whatever brought them up.
        binding.textInputLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                binding.textInputLayout.setErrorEnabled(false);
                errorIconVisibility.set(false);
            }
        },3000);
    }

    public void showError(String message) {
        // The message stays in errorText, so later failed validations show it as well.
        this.errorText = message;
        showError();
    }

    private void initViews(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        // The third argument true attaches the inflated layout as a child of this FrameLayout.
        binding = RadiusEditTextLayoutBinding.inflate(
                (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE),
                RadiusEditText.this, true
        );
        // Makes this view the binding's view model, which is how layout expressions can reach
        // textValue and errorIconVisibility.
        binding.setViewModel(RadiusEditText.this);

        // When attrs is null, the field defaults stay in place and no attributes reach the inner
        // views.
        if (attrs != null) {
            // Get styles from attributes set via layout xml.
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RadiusEditText, defStyleAttr, defStyleRes);
            counterEnabled = a.getBoolean(R.styleable.RadiusEditText_radiusEditTextCounterEnabled, false);
            // -1 marks the attribute as absent, so an explicit value of -1 is treated as unset
            // too.
            if (a.getInteger(R.styleable.RadiusEditText_radiusEditTextCounterMaxLength, -1) != -1) {
                counterMaxLength = a.getInteger(R.styleable.RadiusEditText_radiusEditTextCounterMaxLength, 0);
            }
            errorEnabled = a.getBoolean(R.styleable.RadiusEditText_radiusEditTextErrorEnabled, false);
            errorText = a.getString(R.styleable.RadiusEditText_radiusEditTextErrorText);
            // An unknown attribute value throws here (see fromId).
            validationType = ValidationType.fromId(a.getInt(R.styleable.RadiusEditText_validationType, ValidationType.NON.id()));

            // Set disabled mode.
            disabled = a.getBoolean(R.styleable.RadiusEditText_disabled, false);
            // The edit field attributes below are applied in both branches; only the
            // TextInputLayout settings depend on disabled.
            if (disabled) {
                setDisabled();
            } else {
                setTextInputLayoutAttributes(a);
            }

            setEditTextAttributes(a);
            // Every read from a comes before this line; a must not be used after it is recycled.
            a.recycle();
        }
    }

    private void setTextInputLayoutAttributes(TypedArray a) {
        binding.textInputLayout.setCounterEnabled(counterEnabled);
        // A max length is set only while the counter is on, so counterMaxLength has no effect
        // otherwise.
        if (counterEnabled) {
            binding.textInputLayout.setCounterMaxLength(counterMaxLength);
        }
        binding.textInputLayout.setHintEnabled(
                a.getBoolean(R.styleable.RadiusEditText_radiusEditTextHintEnabled, true)
        );
        binding.textInputLayout.setHintAnimationEnabled(
                a.getBoolean(R.styleable.RadiusEditText_radiusEditTextFloatingHintEnabled, true)
        );
        // The icon is enabled only if a message exists to go with it.
        if (a.getBoolean(R.styleable.RadiusEditText_radiusEditTextErrorIcon, false)
                && errorText != null
                && errorText.length() > 0) {
            errorIconEnabled = true;
        }
    }

    private void setEditTextAttributes(TypedArray a) {

        // inputType
        binding.editText.setInputType(
                a.getInt(R.styleable.RadiusEditText_android_inputType,
                        InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PERSON_NAME)
        );

        // imeOptions
        binding.editText.setImeOptions(
                a.getInt(R.styleable.RadiusEditText_android_imeOptions, 0)
        );


        // maxLength
        int maxLength = a.getInt(R.styleable.RadiusEditText_android_maxLength, 0);
        // 0 means the attribute is absent. setFilters replaces every existing filter with this
        // single LengthFilter.
        if (maxLength != 0) {
            InputFilter[] filterArray = new InputFilter[1];
            filterArray[0] = new InputFilter.LengthFilter(maxLength);
            binding.editText.setFilters(filterArray);
        }

        // maxLines
        if (a.hasValue(R.styleable.RadiusEditText_android_maxLines)) {
            binding.editText.setMaxLines(
                    a.getInt(R.styleable.RadiusEditText_android_maxLines, 1)
            );
        }

        int minLines = a.getInt(R.styleable.RadiusEditText_android_minLines, 1);
        binding.editText.setMinLines(minLines);

        if (minLines > 1) {
            binding.editText.setGravity(Gravity.TOP | Gravity.START);
        } else {
            if (a.hasValue(R.styleable.RadiusEditText_android_lines)) {
                binding.editText.setLines(a.getInt(R.styleable.RadiusEditText_android_lines, 1));
            }
        }

        if (a.hasValue(R.styleable.RadiusEditText_android_maxHeight)) {
            // The fallback 100 is never used, because the value is read only when present.
            binding.editText.setMaxHeight(a.getDimensionPixelSize(R.styleable.RadiusEditText_android_maxHeight, 100));
        }

        // hint
        binding.textInputLayout.setHint(a.getString(R.styleable.RadiusEditText_android_hint));

        // textSize
        binding.editText.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                a.getDimension(
                        R.styleable.RadiusEditText_android_textSize,
                        getResources().getDimensionPixelSize(R.dimen.dimen_46pt)
                )
        );

        // hintTextColor
        binding.editText.setHintTextColor(
                a.getColor(R.styleable.RadiusEditText_android_textColorHint, Color.BLACK)
        );

        // textColor
        binding.editText.setTextColor(
                a.getColor(R.styleable.RadiusEditText_android_textColor, Color.BLACK)
        );
    }

    /**
     * Has no effect on the UI. NON only tests for non-empty, untrimmed text, so "   " passes NON
     * but fails the other three rules, which trim first.
     */
    public boolean validate() {
        boolean valid = false;

        switch (validationType) {
            case NON:
                valid = !isEmpty();
                break;
            case MESSAGE:
                valid = isMessageValid();
                break;
            case PERSON:
                valid = isPersonNameValid();
                break;
            case EMAIL:
                valid = isEmailValid();
                break;
        }
        return valid;
    }

    public boolean isMessageValid() {
        String text = getText().trim();
        return MESSAGE_PATTERN.matcher(text).matches();
    }

    public boolean isPersonNameValid() {
        String text = getText().trim();
        return NAME_PATTERN.matcher(text).matches();
    }

    public boolean isEmailValid() {
        String text = getText().trim();
        return EMAIL_PATTERN.matcher(text).matches();
    }

    /**
     * The text is not trimmed, so whitespace alone counts as non-empty.
     */
    public boolean isEmpty(){
        return getText().isEmpty();
    }

    public static String getText(RadiusEditText radiusEditText){
        return radiusEditText.getText();
    }

    /**
     * Each call adds another watcher and never removes earlier ones. The listener may be null; the
     * text is then only copied into textValue.
     */
    public void addTextChangedListener(final OnTextChangeListener listener) {
        binding.editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged (CharSequence s,int start,int count,int after){

            }

            @Override
            public void onTextChanged (CharSequence s,int start,int before,int count){
                // Updated before the listener runs, so the listener and any later validate already
                // see the new text.
                setText(s.toString());
                if (s != null && listener != null) {
                    listener.onTextChange(RadiusEditText.this, s.toString());
                }
            }

            @Override
            public void afterTextChanged (Editable s){

            }
        });
    }

    /**
     * Without an InverseBindingListener, the listener is attached as it is. With one, a wrapper
     * calls the listener first and then textChange.onChange(), which lets two-way binding read the
     * new value. Each call adds a new watcher.
     */
    public static void bindEditTextData(RadiusEditText editText, final OnTextChangeListener listener, String newValue, final InverseBindingListener textChange) {
        if (textChange == null) {
            editText.addTextChangedListener(listener);
        } else {
            editText.addTextChangedListener(new OnTextChangeListener() {
                @Override
                public void onTextChange(RadiusEditText view, String s) {
                    if (listener != null) {
                        listener.onTextChange(view, s);
                    }
                    textChange.onChange();
                }
            });
        }
        // A null newValue, or one equal to the current text, leaves textValue untouched.
        if (newValue != null && !newValue.equals(editText.getText())) {
            editText.setText(newValue);
        }
    }

    public interface OnTextChangeListener {
        void onTextChange(RadiusEditText radiusEditText, String s);
    }

    /**
     * The constructor validates every helper at once, with changeView false, so no error is shown.
     * Each helper must already be attached to a view. groupValidated runs during construction,
     * before a subclass constructor body has run, and it never runs when no helpers are given.
     */
    public static abstract class RadiusEditTextGroupValidationHelper {

        /**
         * This list is never cleared, and it collects one result per helper during the single pass
         * the constructor makes.
         */
        private List<Boolean> validationResults = Collections.synchronizedList(new ArrayList<Boolean>());
        private ArrayList<RadiusEditTextValidationHelper> validations = new ArrayList<>();

        public RadiusEditTextGroupValidationHelper(RadiusEditTextValidationHelper... validation) {
            for (RadiusEditTextValidationHelper helper : validation) {
                validations.add(helper);
            }

            validate();
        }

        private void validate() {
            for (RadiusEditTextValidationHelper radiusEditTextValidationHelper : validations) {
                radiusEditTextValidationHelper.validate(false, new RadiusEditTextValidationHelper.RadiusEditTextValidationListener() {
                    @Override
                    public void validated(boolean valid) {
                        validationResults.add(valid);

                        // Fires once every helper has reported; any false result gives false, for
                        // example [true, false, true] gives false.
                        if (validationResults.size() == validations.size()) {
                            for (Boolean value : validationResults) {

                                if (!value) {
                                    groupValidated(false);
                                    return;
                                }
                            }
                            groupValidated(true);
                        }
                    }
                });
            }
        }

        abstract public void groupValidated(boolean valid);
    }
}
