/*
 * Shows one full-screen image page whose state lives in an ImageMediaViewModel built from the
 * fragment's arguments. The view model is created in setArguments, bound in onCreateView, started
 * and stopped with the fragment, and handed this fragment as the view whose showImage loads the
 * picture. A property callback copies the view model's menu flag into menuVisibility, which the
 * hosting activity reads for its download item.
 */
package com.dorledor.core.screens.imagemedia;

import android.databinding.DataBindingUtil;
import android.databinding.Observable;
import android.databinding.ObservableBoolean;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.dorledor.R;
import com.dorledor.core.BaseActivity;
import com.dorledor.core.BaseFragment;
import com.dorledor.core.helpers.ImageUtils;
import com.dorledor.databinding.FragmentImageMediaMvvmBinding;

import uk.co.senab.photoview.PhotoViewAttacher;

public class ImageMediaFragment extends BaseFragment implements ImageMediaView
{

	private FragmentImageMediaMvvmBinding binding;
	private ImageMediaViewModel viewModel;
	/**
	 * Copy of the view model's observable flag, updated by the callback in setArguments and read
	 * directly by the activity.
	 */
	public boolean menuVisibility;

	@Override
	public boolean needEventBus()
	{
		return false;
	}

	public static ImageMediaFragment newInstance(Bundle b)
	{
		ImageMediaFragment f = new ImageMediaFragment();
		f.setArguments(b);
		return f;
	}


	/**
	 * Building the view model here rather than in onCreate means getLink works as soon as
	 * newInstance returns, before the fragment is attached; the activity relies on this when it
	 * scans its pages for the starting URL.
	 */
	@Override
	public void setArguments(Bundle args)
	{
		super.setArguments(args);
		viewModel = new ImageMediaViewModel(getArguments(), this, new Observable.OnPropertyChangedCallback()
		{
			@Override
			public void onPropertyChanged(Observable sender, int propertyId)
			{
				menuVisibility = ((ObservableBoolean) sender).get();
			}
		});
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setHasOptionsMenu(true);
		getAnalyticsManager().sentImageFullscreenVisited();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		binding = DataBindingUtil.inflate(inflater, R.layout.fragment_image_media_mvvm, container, false);
		viewModel.init(getActivity());
		binding.setViewModel(viewModel);
		// Tapping the photo toggles the host's action bar; the host must be a BaseActivity.
		binding.imageMedia.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener()
		{
			@Override
			public void onPhotoTap(View view, float x, float y)
			{
				ActionBar supportActionBar = ((BaseActivity) getActivity()).getSupportActionBar();
				if (supportActionBar != null)
				{
					if (supportActionBar.isShowing())
					{
						supportActionBar.hide();
					}
					else
					{
						supportActionBar.show();
					}
				}
			}
		});
		return binding.getRoot();
	}

	public String getLink()
	{
		return viewModel.getUrl();
	}

	@Override
	public void onStart()
	{
		super.onStart();
		viewModel.start(getActivity());
	}

	@Override
	public void onStop()
	{
		// Stops the view model before the fragment's own stop handling runs.
		viewModel.stop();
		super.onStop();
	}

	public void onDownloadClick()
	{
		viewModel.checkPermission(getActivity(), false);
	}

	@Override
	public void showImage(String url, String img)
	{
		ImageUtils.OnImageLoadedCallback callback = new ImageUtils.OnImageLoadedCallback()
		{
			@Override
			public void onFinished()
			{
				viewModel.loaderVisibility.set(false);
			}
		};

		RequestManager glide = Glide.with(getActivity());
		DrawableTypeRequest<String> load = glide.load(img);
		load.placeholder(R.drawable.ic_image_placeholder);
		load.diskCacheStrategy(DiskCacheStrategy.ALL);
		load.fitCenter();
		load.thumbnail(Glide.with(getActivity()).load(url));
		load.listener(new RequestListener<String, GlideDrawable>()
		{
			// Both outcomes hide the loader; returning false lets Glide go on to set the image or
			// apply its usual failure handling.
			@Override
			public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource)
			{
				viewModel.loaderVisibility.set(false);
				return false;
			}

			@Override
			public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource)
			{
				viewModel.loaderVisibility.set(false);
				return false;
			}
		}).
				into(binding.imageMedia);
	}
}
