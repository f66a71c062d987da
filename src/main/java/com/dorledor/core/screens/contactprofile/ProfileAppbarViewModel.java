/*
 * Backs a collapsing profile app bar through data binding. As the bar scrolls, onOffsetChanged
 * turns the offset into a collapse fraction and scales the avatar size, top padding and left
 * margin. Depending on makeAdditionalDisappear, it either fades and shrinks the secondary text or
 * cuts both texts to one line. setBackgroundAndAvatar loads the avatar with Glide and builds the
 * header background by darkening the image and blurring it in a background task. setAvatarParams
 * and setUserInfoParams must be called before the first offset change, because onOffsetChanged
 * edits those stored layout params in place.
 */
package com.dorledor.core.screens.contactprofile;

import android.content.Context;
import android.databinding.BaseObservable;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ObservableFloat;
import android.databinding.ObservableInt;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.LightingColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.dorledor.BR;
import com.dorledor.R;
import com.dorledor.core.binds.ObservableString;
import com.dorledor.core.helpers.ImageUtils;
import com.dorledor.core.helpers.ResourceHelper;
import com.dorledor.view.AvatarImageWrapper;

import jp.wasabeef.blurry.internal.BlurFactor;
import jp.wasabeef.blurry.internal.BlurTask;

public class ProfileAppbarViewModel extends BaseObservable implements AppBarLayout.OnOffsetChangedListener {

	public ProfileAppbarHelper helper;
	public String entityId = "";
	public ObservableString name = new ObservableString("");

	public ObservableString additionalInfo = new ObservableString("Last seen yesterday");

	public ObservableField<Drawable> avatarDrawable = new ObservableField<>();

	public ObservableField<Bitmap> background = new ObservableField<Bitmap>(null);
	public ObservableField<AvatarImageWrapper> avatarUrl = new ObservableField<>();

	public ObservableInt additionalMaxLines = new ObservableInt(2);
	public ObservableInt mainTextMaxLines = new ObservableInt(2);
	public ObservableInt additionalHeightObs = new ObservableInt();
	public ObservableFloat additionalAlphaObs = new ObservableFloat();

	public ObservableBoolean additionalVisibility = new ObservableBoolean(true);

	public ObservableField<LinearLayout.LayoutParams> avatarLayoutParams =
			new ObservableField<LinearLayout.LayoutParams>(null);
	public ObservableField<CollapsingToolbarLayout.LayoutParams> userInfoParams =
			new ObservableField<CollapsingToolbarLayout.LayoutParams>(null);
	public ObservableField<int[]> userInfoPaddings =
			new ObservableField<int[]>(null);

	private int navIcoId;

	/**
	 * Starts at -1, which a real fraction (0 or more) never equals, so the first offset change is
	 * always applied; repeated offsets are skipped.
	 */
	private float previousPercentage = -1;

	/**
	 * Chooses the collapse behaviour: true fades and shrinks the secondary text, false only
	 * changes the line limits.
	 */
	private boolean makeAdditionalDisappear = false;
	/**
	 * The full pixel height of the secondary text; 0 means unknown, and then its height is not
	 * animated.
	 */
	private int additionalHeight;

	public ProfileAppbarViewModel(ProfileAppbarHelper helper, String entityId) {
		this.helper = helper;
		this.entityId = entityId;
	}

	public void setNavigationIcon(int id) {
		navIcoId = id;
	}

	public Drawable getNavigationIcon() {
		return ResourceHelper.Drawable.getById(navIcoId);
	}


	public String getTitle() {
		return "";
	}

	public void makeAdditionalDisappear(boolean val) {
		makeAdditionalDisappear = val;
	}

	public void setupActivity(AppCompatActivity activity, Toolbar toolbar) {
		// The translucent status bar flag is applied only on API 19 (KitKat) and above. The
		// toolbar then becomes the action bar with an up arrow.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			setStatusBarTranslucent(true, activity);
		}

		activity.setSupportActionBar(toolbar);
		activity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);

	}

	private void setStatusBarTranslucent(boolean makeTranslucent, AppCompatActivity activity) {
		if (makeTranslucent) {
			activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		} else {
			activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		}
	}

	public void setAdditionalHeight(int height) {
		additionalHeight = height;
	}

	@Override
	public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
		Context context = appBarLayout.getContext();

		if (additionalHeight != 0) {
			additionalTextHeightSet = true;
		}

		int finalSize = context.getResources().getDimensionPixelSize(R.dimen.image_final_width);
		int initialSize = context.getResources().getDimensionPixelSize(R.dimen.image_width);
		int staringPadding = context.getResources().getDimensionPixelSize(R.dimen.contact_profile_avatar_left_margin);


		int maxScroll = appBarLayout.getTotalScrollRange();
		// percentage goes from 0 when fully expanded to 1 when fully collapsed, and
		// finalPercentage is its complement. For example, an offset of -50 in a 100 px range gives
		// percentage 0.5 and finalPercentage 0.5.
		float percentage = (float) Math.abs(verticalOffset) / (float) maxScroll;
		float finalPercentage = 1f - percentage;

		if (percentage != previousPercentage) {
			previousPercentage = percentage;

			if (makeAdditionalDisappear) {
				additionalAlphaObs.set(finalPercentage);
				if (additionalHeight != 0) {
					additionalHeightObs.set((int) (additionalHeight * finalPercentage));
				}
				// The text is hidden once the bar is more than 70% collapsed.
				if (finalPercentage < 0.3) {
					additionalVisibility.set(false);
				} else {
					additionalVisibility.set(true);
				}
			} else {
				// In the same range, both texts are cut from two lines to one.
				if (finalPercentage < 0.3) {
					additionalMaxLines.set(1);
					mainTextMaxLines.set(1);
				} else {
					additionalMaxLines.set(2);
					mainTextMaxLines.set(2);
				}
			}

			LinearLayout.LayoutParams avatarParams = avatarLayoutParams.get();
			// Interpolates from initialSize when expanded to finalSize when collapsed. With sizes
			// of 100 and 40 px and finalPercentage 0.5, this gives 60 * 0.5 + 40 = 70 px.
			avatarParams.width = (int) (((initialSize - finalSize) * finalPercentage) + finalSize);
			avatarParams.height = (int) (((initialSize - finalSize) * finalPercentage) + finalSize);
			avatarLayoutParams.set(avatarParams);

			// Half the size the avatar has lost relative to its collapsed size. With the same
			// example, 60 * 0.5 / 2 = 15 px.
			int topPadding = (int) (((initialSize - finalSize) * finalPercentage) / 2f);
			userInfoPaddings.set(new int[]{0, topPadding, 0, 0});

			CollapsingToolbarLayout.LayoutParams toolbarParams = userInfoParams.get();
			// The margin grows from a third of staringPadding when expanded to the full value when
			// collapsed. With staringPadding 30: expanded gives 30 - 30/1.5 = 10, halfway gives 30
			// - 15/1.5 = 20, collapsed gives 30.
			toolbarParams.leftMargin = (int) (staringPadding - ((staringPadding * finalPercentage) / 1.5));
			userInfoParams.set(toolbarParams);

		}

	}

	public void setAvatarParams(LinearLayout.LayoutParams params) {
		avatarLayoutParams.set(params);
	}

	public void setUserInfoParams(CollapsingToolbarLayout.LayoutParams params) {
		userInfoParams.set(params);
	}

	public void onAvatarClick(View v) {
		if (helper != null) {
			helper.onAvatarClick(v);
		}
	}


	public void setBackgroundAndAvatar(final Context context, final String avatateUrl) {

		// An empty URL jumps to the catch block, which sets a wrapper with a null URL and leaves
		// the background unchanged. Otherwise Glide loads a square bitmap of image_width pixels
		// without using its memory cache. When the bitmap is ready, it sets the URL wrapper,
		// notifies the avatarUrl binding, passes a circular copy to setAvatarBitmap and builds the
		// background from the bitmap.
		final int imageSize = context.getResources().getDimensionPixelSize(R.dimen.image_width);

		try {
			if (TextUtils.isEmpty(avatateUrl)) {
				throw new Exception("ASD");
			}

			Glide.with(context)
					.load(avatateUrl)
					.asBitmap()
					.override(imageSize, imageSize)
					.skipMemoryCache(true)
					.into(new SimpleTarget<Bitmap>(imageSize, imageSize) {
						@Override
						public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
							avatarUrl.set(new AvatarImageWrapper(avatateUrl, entityId));
							notifyPropertyChanged(BR.avatarUrl);
							setAvatarBitmap(ImageUtils.transformBitmapToCircle(resource));
							setBackgroundBitmap(context, resource);
						}
					});


		} catch (Exception e) {
			e.printStackTrace();
			avatarUrl.set(new AvatarImageWrapper(null, entityId));
		}

	}

	public void setAvatarBitmap(Bitmap bitmap) {

	}

	public void setDefaultAvatar() {
		avatarUrl.set(new AvatarImageWrapper(null, entityId));
		setBackgroundBitmap(null, null);
	}

	public void setAvatarDrawable(Drawable avatarDrawable) {
		setDefaultAvatar();
	}

	public void setBackgroundBitmap(Context context, Bitmap avatarBitmap) {
		// A null bitmap clears the background. Otherwise the bitmap is darkened and blurred at its
		// own size, and the result is set when the asynchronous BlurTask calls back.
		if (avatarBitmap == null) {
			background.set(null);
		} else {
			// blur the bitmap
			BlurFactor factor = new BlurFactor();
			factor.width = avatarBitmap.getWidth();
			factor.height = avatarBitmap.getHeight();

			new BlurTask(context, darkenBitMap(avatarBitmap), factor, new BlurTask.Callback() {
				@Override
				public void done(BitmapDrawable drawable) {
					background.set(drawable.getBitmap());
				}
			}).execute();
		}
	}

	/**
	 * Draws the bitmap onto itself, so the bitmap passed in is changed in place and returned. The
	 * lighting filter multiplies each colour channel by 0x7F/0xFF, about half: a channel of 200
	 * becomes about 100. Alpha is not changed.
	 */
	private Bitmap darkenBitMap(Bitmap bm) {

		Canvas canvas = new Canvas(bm);
		Paint p = new Paint();
		p.setColor(Color.WHITE);
		ColorFilter filter = new LightingColorFilter(0x807F7F7F, 0);
		p.setColorFilter(filter);
		canvas.drawBitmap(bm, new Matrix(), p);

		return bm;
	}

	private boolean additionalTextHeightSet;

	/**
	 * Lets the hosting screen handle avatar taps; onAvatarClick ignores them while no helper is
	 * set.
	 */
	public interface ProfileAppbarHelper {
		void onAvatarClick(View v);
	}
}
