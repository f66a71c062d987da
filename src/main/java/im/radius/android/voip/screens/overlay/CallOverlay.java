/*
 * Shows the contact's avatar and a status line in a draggable window above other apps during a
 * call. The constructor builds the window parameters and inflates the view once. show() adds the
 * view to the window manager and attaches a fresh touch listener, and hide() removes both. The
 * shared params object holds the window position: a drag rewrites its x and y, while a tap opens
 * CallActivity. destroy() hides the overlay only once Linphone reports no calls.
 */
package im.radius.android.voip.screens.overlay;

import android.content.Context;
import android.graphics.PixelFormat;
import android.support.v4.content.ContextCompat;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import im.radius.android.voip.R;
import im.radius.android.voip.helpers.ImageUtils;
import im.radius.android.voip.objects.UserEntity;
import im.radius.android.voip.screens.call.CallActivity;

import org.linphone.LinphoneManager;

public class CallOverlay {

    private TextView status;
    private ImageView contactPicture;

    private WindowManager windowManager;
    private ViewGroup layout;
    /**
     * Threshold in pixels, scaled to screen density in the constructor.
     */
    private int touchSlop = 10;

    private DisplayMetrics metrics;
    private WindowManager.LayoutParams params;

    private boolean isVisible = false;

    public CallOverlay(Context context) {
        ViewConfiguration vc = ViewConfiguration.get(context);
        touchSlop = vc.getScaledTouchSlop();

        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);

        // TYPE_PHONE puts the view in a system window above other apps, and FLAG_NOT_FOCUSABLE
        // leaves key input and focus with the window behind it.
        params = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.TYPE_PHONE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                PixelFormat.TRANSLUCENT);
        // With TOP|START gravity, x and y are offsets from the screen's top-left corner, which is
        // what the drag arithmetic in the touch listener adds to.
        params.gravity = Gravity.TOP | Gravity.START;
        params.x = 0;
        params.y = 0;

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent, so the window's size and placement come only from params, not
        // from the layout root's own layout attributes.
        layout = (ViewGroup) inflater.inflate(R.layout.layout_overlay, null);

        status = (TextView) layout.findViewById(R.id.contact_status);
        contactPicture = (ImageView) layout.findViewById(R.id.contact_avatar);

        metrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(metrics);
    }

    public void updateAvatar(UserEntity userEntity) {
        ImageUtils.loadAvatarImage(contactPicture, userEntity.getPhoto(), 200,
                ContextCompat.getDrawable(LinphoneManager.getContext(), R.drawable.avatar));
    }

    public void updateStatus(String statusStr) {
        status.setText(statusStr);
    }

    public void show() {
        try {
            // Errors from the window manager, such as adding a view that is already attached, are
            // caught and logged instead of propagating.
            windowManager.addView(layout, params);
            layout.setOnTouchListener(newSimpleOnTouchListener());
        } catch (Exception e) {
            Log.e("CallOverlay", e.toString());
        }
        isVisible = true;
    }

    public void hide() {
        try {
            // removeView throws if the view is not attached, for example when hide() runs twice;
            // that is logged as in show().
            windowManager.removeView(layout);
            layout.setOnTouchListener(null);
        } catch (Exception e) {
            Log.e("CallOverlay", e.toString());
        }
        isVisible = false;
    }

    public void destroy() {
        // Hiding is skipped while Linphone's core still lists any call, so the overlay stays up
        // for the remaining calls.
        if (LinphoneManager.getLc().getCalls().length == 0) {
            hide();
        }
    }

    private View.OnTouchListener newSimpleOnTouchListener() {
        return new View.OnTouchListener() {
            // The window origin and the raw screen touch point are captured on ACTION_DOWN, and
            // every later move is measured from them. Raw coordinates are used because the view
            // itself moves during a drag, which would shift view-relative coordinates under the
            // finger.
            private int initialX;
            private int initialY;
            private float initialTouchX;
            private float initialTouchY;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        initialX = params.x;
                        initialY = params.y;
                        initialTouchX = event.getRawX();
                        initialTouchY = event.getRawY();
                        // Returning true for DOWN is what makes the view receive the MOVE and UP
                        // events that follow.
                        return true;
                    case MotionEvent.ACTION_UP:
                        // Both axes are checked. A release within touchSlop pixels of the press,
                        // horizontally and vertically, opens the call screen. For example, with a
                        // slop of 10, press at (100, 500) and release at (104, 508) counts, but
                        // (120, 508) does not.
                        if (Math.abs(initialTouchX - event.getRawX()) <= touchSlop
                                && Math.abs(initialTouchY - event.getRawY()) <= touchSlop) {
                            Context context = LinphoneManager.getContext();
                            CallActivity.start(context);
                            // After a tap the listener is removed, so further touches neither drag
                            // nor open the screen until show() attaches a new one.
                            layout.setOnTouchListener(null);
                        }
                        return true;
                    case MotionEvent.ACTION_MOVE:
                        // The new position is the start position plus the finger's travel.
                        // Example: window at (0, 0), press at (100, 500), move to (160, 530) gives
                        // x = 60, y = 30.
                        params.x = initialX + (int) (event.getRawX() - initialTouchX);
                        params.y = initialY + (int) (event.getRawY() - initialTouchY);
                        windowManager.updateViewLayout(layout, params);
                        return true;
                    case MotionEvent.ACTION_CANCEL:
                        return true;
                    default:
                        return false;
                }
            }
        };
    }
}
