/*
 * Builds a snackbar-style bar entirely in code: a dark vertical LinearLayout with a two-line
 * message above a right-aligned row of three text buttons, all hidden at first. A Builder creates
 * the bar, and each button method sets text, a click action and visibility. show looks up
 * R.id.container in the activity and, if that view is a FrameLayout, adds the bar at its bottom.
 * Clicking a button, or an optional timer, removes the bar from that same container.
 */
package com.dorledor.view;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.dorledor.R;

public class RadiusSnackbar extends LinearLayout {

    private AppCompatTextView rightButton;
    private AppCompatTextView leftButton;
    private AppCompatTextView centerButton;
    private AppCompatTextView text;

    public static Builder build(Context context) {
        return new Builder(context);
    }

    public RadiusSnackbar(Context context) {
        super(context);
        init(context, null, 0, 0);
    }

    public RadiusSnackbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0, 0);
    }

    public RadiusSnackbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr, 0);
    }

    private void init(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        setOrientation(LinearLayout.VERTICAL);
        // setPadding and the later margins are raw pixels, not dp.
        setBackgroundColor(Color.parseColor("#323232"));
        setPadding(20, 20, 20, 20);

        ViewGroup.LayoutParams params = new LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        setLayoutParams(params);

        // A clickable view consumes the touches it receives, so taps on the bar do not fall
        // through to views beneath it.
        setClickable(true);

        text = new AppCompatTextView(context);
        text.setTextColor(Color.WHITE);
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        // Longer messages are cut to two lines and end in an ellipsis.
        text.setMaxLines(2);
        text.setEllipsize(TextUtils.TruncateAt.END);
        addView(text);
        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(HORIZONTAL);
        buttons.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
        buttons.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        buttons.setPadding(10, 10, 10, 10);

        rightButton = new AppCompatTextView(context);
        rightButton.setPadding(10, 10, 10, 10);
        rightButton.setBackgroundResource(android.R.drawable.list_selector_background);
        rightButton.setTextColor(Color.WHITE);

        centerButton = new AppCompatTextView(context);
        centerButton.setPadding(10, 10, 10, 10);
        centerButton.setBackgroundResource(android.R.drawable.list_selector_background);
        centerButton.setTextColor(Color.parseColor("#1b8f82"));

        leftButton = new AppCompatTextView(context);
        leftButton.setPadding(10, 10, 10, 10);
        leftButton.setBackgroundResource(android.R.drawable.list_selector_background);
        leftButton.setTextColor(Color.parseColor("#1b8f82"));

        // On API 18 and below, the three buttons share one params object with 10 px margins. Newer
        // versions get the default params from addView.
        if (Build.VERSION.SDK_INT <= 18) {
            LinearLayout.LayoutParams sdk16params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
            sdk16params.setMargins(10, 10, 10, 10);
            leftButton.setLayoutParams(sdk16params);
            centerButton.setLayoutParams(sdk16params);
            rightButton.setLayoutParams(sdk16params);
        }
        // GONE buttons take no space, so the row holds only the buttons a Builder method made
        // visible.
        setGone(rightButton);
        setGone(centerButton);
        setGone(leftButton);

        // Child order fixes the on-screen order: left, center, right.
        buttons.addView(leftButton);
        buttons.addView(centerButton);
        buttons.addView(rightButton);

        addView(buttons);
    }

    private void setGone(View v) {
        v.setVisibility(View.GONE);
    }

    private void setVisible(View v) {
        v.setVisibility(View.VISIBLE);
    }

    /**
     * Does nothing when container is null, for example before show has run, or when it is not a
     * FrameLayout.
     */
    public void removeMe(View container) {

        if (container != null && container instanceof FrameLayout) {
            ((FrameLayout) container).removeView(this);
        }
    }

    /**
     * The context must be a FragmentActivity, because show casts it. container stays null until
     * show finds it.
     */
    public static class Builder {

        private final Context context;

        private final RadiusSnackbar snackbar;
        private View container;

        public Builder(Context context) {
            this.context = context;
            this.snackbar = new RadiusSnackbar(this.context);
        }

        /**
         * Shows the common_hide string on the right button, which only removes the bar.
         */
        public Builder buttonRightCancel() {
            snackbar.rightButton.setText(R.string.common_hide);
            snackbar.rightButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    snackbar.removeMe(container);
                }
            });
            snackbar.rightButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            snackbar.setVisible(snackbar.rightButton);
            return this;
        }

        /**
         * listener must be non-null; addButton calls it without a check.
         */
        public Builder buttonCenter(String text, final OnClickListener listener) {
            addButton(snackbar.centerButton, text, listener);
            return this;
        }

        public Builder text(int resourceId) {
            snackbar.text.setText(resourceId);
            return this;
        }

        private void addButton(AppCompatTextView button, String text, final OnClickListener listener) {
            button.setText(text);
            button.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener runs first; the bar is removed after it returns.
                    listener.onClick(v);
                    snackbar.removeMe(container);
                }
            });
            button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            snackbar.setVisible(button);
        }

        public void show() {
            // 0 means no auto-hide; the returned view is discarded.
            show(0);
        }

        /**
         * autoHideDelay is in milliseconds, and 0 keeps the bar until a button removes it. Returns
         * null, showing nothing, when no FrameLayout has the id container. Each builder holds one
         * bar, so call this once: adding a view that already has a parent makes addView throw.
         */
        public RadiusSnackbar show(int autoHideDelay) {
            FragmentActivity activity = (FragmentActivity) context;
            container = activity.findViewById(R.id.container);
            if (container != null && container instanceof FrameLayout) {
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);

                params.gravity = Gravity.BOTTOM;
                ((FrameLayout) container).addView(snackbar, params);

                if (autoHideDelay != 0) {

                    // Posted on the bar itself, and it removes the bar from the same container it
                    // was added to.
                    snackbar.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            snackbar.removeMe(container);
                        }
                    }, autoHideDelay);
                }

                return snackbar;
            }
            return null;
        }
    }
}
