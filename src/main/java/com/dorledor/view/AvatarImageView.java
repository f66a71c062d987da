package com.dorledor.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatImageView;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.bumptech.glide.Glide;
import com.dorledor.R;
import com.dorledor.core.helpers.ImageUtils;

/**
 * Round avatar. The bundled picture for "system.avatar", otherwise the image at the url drawn as a
 * circle over a letter placeholder coloured by the id; with no url only the placeholder shows.
 */
public class AvatarImageView extends AppCompatImageView {

    public AvatarImageView(Context context) {
        super(context);
    }

    public AvatarImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AvatarImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setAvatarUrl(AvatarImageWrapper avatar) {
        if (avatar == null) {
            return;
        }
        if ("system.avatar".equals(avatar.url)) {
            Glide.clear(this);
            setImageResource(R.drawable.system_avatar);
            return;
        }
        Drawable placeholder = ImageUtils.getTextDrawable("", avatar.userId);
        if (TextUtils.isEmpty(avatar.url)) {
            Glide.clear(this);
            setImageDrawable(placeholder);
            return;
        }
        int size = getLayoutParams() != null && getLayoutParams().height > 0 ? getLayoutParams().height : getHeight();
        ImageUtils.loadAvatarImage(this, avatar.url, size, placeholder);
    }
}
