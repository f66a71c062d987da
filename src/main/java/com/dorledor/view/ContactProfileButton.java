/*
 * Inflates its own layout into itself and fills the icon and caption from the XML attributes. The
 * binding is attached to this FrameLayout and given the button as its view model. After
 * construction, setText writes straight into the bound text view.
 */
package com.dorledor.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.dorledor.R;
import com.dorledor.databinding.ContactProfileButtonLayoutBinding;

/**
 * Action button of the contact profile: an icon over a caption, taken from android:src and
 * android:text; the caption can be changed with setText.
 */
public class ContactProfileButton extends FrameLayout {

    private ContactProfileButtonLayoutBinding binding;

    public ContactProfileButton(Context context) {
        this(context, null);
    }

    public ContactProfileButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ContactProfileButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        binding = ContactProfileButtonLayoutBinding.inflate(LayoutInflater.from(context), this, true);
        binding.setViewModel(this);
        // The one-argument constructor passes null attrs, so both views keep what the layout gives
        // them. Attributes are resolved against defStyleAttr, which is 0 when the view is created
        // through the two-argument constructor. recycle returns the TypedArray once both values
        // are read.
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ContactProfileButton, defStyleAttr, 0);
            binding.icon.setImageDrawable(typedArray.getDrawable(R.styleable.ContactProfileButton_android_src));
            binding.text.setText(typedArray.getText(R.styleable.ContactProfileButton_android_text));
            typedArray.recycle();
        }
    }

    public void setText(CharSequence text) {
        binding.text.setText(text);
    }
}
