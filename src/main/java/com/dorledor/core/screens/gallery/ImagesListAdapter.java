/*
 * Backs a grid of local image files in which each cell shows a thumbnail and a selection mark,
 * keeping a per-position flag list in step with the shared selection held by GalleryActivity's
 * static methods. In mode 989, tapping a cell clears every selection and starts cropping. In other
 * modes the mark toggles selection, and tapping the cell selects it if needed and opens a preview
 * of all selected paths. Each add passes checkExtension and a ten-image cap before the shared
 * selection is updated.
 */
package com.dorledor.core.screens.gallery;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.dorledor.R;
import com.dorledor.core.helpers.FileUtils;
import com.dorledor.core.helpers.Intents;
import com.dorledor.core.helpers.SnackbarHelper;
import com.dorledor.core.screens.sendimagespreview.GalleryPreviewActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ImagesListAdapter extends RecyclerView.Adapter<ImagesListAdapter.ImagesViewHolder>
{

	/**
	 * Picks the click behaviour and the type rules used in checkExtension; it is fixed for the
	 * adapter's life.
	 */
	private final int pickType;
	/**
	 * One File per input path, in input order.
	 */
	private List<File> data = new ArrayList<>();
	/**
	 * Holds View.VISIBLE or View.GONE at the same index as data to mark whether that file is
	 * selected, so the two lists always have the same length.
	 */
	private List<Integer> visibility;

	public ImagesListAdapter(List<String> set, int pickType)
	{
		this.pickType = pickType;
		visibility = new ArrayList<>();
		for (String path : set)
		{
			data.add(new File(path));
			// Paths already in the shared selection start checked, so a reopened grid keeps
			// earlier choices.
			if (GalleryActivity.containsImage(path))
			{
				visibility.add(View.VISIBLE);
			}
			else
			{
				visibility.add(View.GONE);
			}
		}
	}

	@Override
	public ImagesListAdapter.ImagesViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
	{
		// With a null parent the layout's own params are not applied; the holder constructor sets
		// square params itself.
		return new ImagesViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_image, null));
	}

	@Override
	public int getItemCount()
	{
		return data.size();
	}

	@Override
	public void onBindViewHolder(final ImagesViewHolder holder, final int position)
	{
		final File imageFile = data.get(position);

		// Decodes at the cell's pixel size rather than full resolution and shows the placeholder
		// until the bitmap is ready.
		Glide.with(holder.image.getContext())
				.load(imageFile)
				.asBitmap()
				.override(holder.imageSize, holder.imageSize)
				.placeholder(R.drawable.ic_image_placeholder)
				.into(holder.image);

		setCheckUncheck(visibility.get(position) == View.VISIBLE, holder.checkbox);

		// 989: single image picked for the profile picture, goes straight to cropping
		if (pickType == 989)
		{
			// Listeners are set again on every bind because holders are recycled across positions;
			// each one reads data and visibility at the position it was bound to.
			holder.itemView.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					if (checkExtension(data.get(position), holder.itemView))
					{
						// Clears all earlier selections first, so only the cropped image remains
						// picked.
						setUncheck(v.getContext());
						startCropActivity(v.getContext(), data.get(position).getPath());
					}
				}
			});
			// The mark is hidden because this mode never adds to the selection.
			holder.checkbox.setVisibility(View.GONE);
		}
		else
		{
			holder.checkbox.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					// A selected cell is removed from both the local flag and the shared
					// selection; an unselected one goes through addPhoto's checks.
					if (visibility.get(position) == View.VISIBLE)
					{
						visibility.set(position, View.GONE);
						setCheckUncheck(false, holder.checkbox);
						GalleryActivity.removeCheckedImage(v.getContext(), data.get(position).getPath());
					}
					else
					{
						addPhoto(position, holder);
					}
				}
			});
			holder.itemView.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					// Tapping a cell also selects it. The preview opens when the image was
					// already selected or the add succeeded, meaning the type and size were
					// allowed and the limit was not reached.
					final boolean isAdded = visibility.get(position) == View.VISIBLE || addPhoto(position, holder);
					if (isAdded)
					{
						// Index of this file in the shared selection; when it is -1 no start
						// position is passed.
						int pos = GalleryActivity.getPosition(imageFile.getAbsolutePath());
						Intent intent = new Intent(v.getContext(), GalleryPreviewActivity.class);
						// Copied into an ArrayList because the extra requires that type.
						intent.putStringArrayListExtra("set", new ArrayList<>(GalleryActivity.getResults()));
						if (pos != -1)
						{
							intent.putExtra("EXTRA_POSITION", pos);
						}
						((Activity) v.getContext()).startActivityForResult(intent, 199);
					}
				}
			});
		}
	}

	/**
	 * Selects the cell at position and returns true. It returns false when checkExtension rejects
	 * the file, or after a snackbar reports that ten images are already selected. On success the
	 * local flag, the mark and the shared selection change together, and then every cell is
	 * rebound.
	 */
	private boolean addPhoto(final int position, ImagesViewHolder holder)
	{
		if (checkExtension(data.get(position), holder.itemView))
		{
			// at most 10 images can be selected
			if (GalleryActivity.getCount() < 10)
			{
				visibility.set(position, View.VISIBLE);
				setCheckUncheck(true, holder.checkbox);

				GalleryActivity.addCheckedImage(holder.itemView.getContext(), data.get(position).getPath());
				notifyDataSetChanged();
				return true;
			}
			else
			{
				SnackbarHelper.fire(holder.itemView, R.string.informer_file_limit, Snackbar.LENGTH_LONG);
			}
		}
		return false;
	}

	/**
	 * Returns whether file may be picked, firing a snackbar for the first rule that fails. Checks
	 * run in order, so a GIF in mode 989 is refused for its type before its size is read. GIF is
	 * refused only in mode 989, and BMP in modes 989 and 878 with different messages. Every other
	 * file passes if it is at most 10485760 bytes, so a file of exactly that size is allowed.
	 */
	private boolean checkExtension(File file, View view)
	{
		boolean isValid = false;
		final String extension = FileUtils.getFileExtensionFromUrl(file.getAbsolutePath());

		if (extension.equalsIgnoreCase("gif") && pickType == 989)
		{
			SnackbarHelper.fire(view, R.string.informer_gif_restricted, Snackbar.LENGTH_LONG);
		}
		else if (extension.equalsIgnoreCase("bmp") && pickType == 989)
		{
			SnackbarHelper.fire(view, R.string.informer_profile_bmp_restricted, Snackbar.LENGTH_LONG);
		}
		else if (extension.equalsIgnoreCase("bmp") && pickType == 878)
		{
			SnackbarHelper.fire(view, R.string.informer_profile_bmp_restricted_send, Snackbar.LENGTH_LONG);
		}
		// files larger than 10 MB are rejected
		else if (file.length() > 10485760L)
		{
			SnackbarHelper.fire(view, R.string.informer_cannot_choose_file, Snackbar.LENGTH_LONG);
		}
		else
		{
			isValid = true;
		}
		return isValid;
	}

	/**
	 * The context must be an Activity, which receives the crop result under request code 299.
	 */
	private void startCropActivity(Context context, String uri)
	{
		Intent cropScreenIntent = Intents.getCropScreenIntent(context, uri);
		((Activity) context).startActivityForResult(cropScreenIntent, 299);
	}


	private void setCheckUncheck(boolean isChecked, ImageView checkbox)
	{
		if (isChecked)
		{
			checkbox.setImageResource(R.drawable.circle_stroke_checked);
		}
		else
		{
			checkbox.setImageResource(R.drawable.circle_stroke_unchecked);
		}
	}

	/**
	 * Marks every cell unselected locally and empties the shared selection, without rebinding any
	 * cell.
	 */
	private void setUncheck(Context ctx)
	{
		Collections.fill(visibility, View.GONE);
		GalleryActivity.uncheckAllSelection(ctx);
	}

	public static class ImagesViewHolder extends RecyclerView.ViewHolder
	{

		/**
		 * Side length in pixels of the square cell, also used as Glide's decode size.
		 */
		public int imageSize;
		private ImageView image;
		private ImageView checkbox;

		public ImagesViewHolder(View itemView)
		{
			super(itemView);
			// Fits three cells per row: the screen width less twice the margin dimension, split
			// three ways. With a 1080-pixel screen and a 40-pixel margin, (1080 - 80) / 3 = 333
			// after integer division. The item view's context must be an Activity.
			imageSize = width((Activity) itemView.getContext());
			imageSize -= itemView.getResources().getDimensionPixelSize(R.dimen.dimen_45px) * 2;
			imageSize /= 3;
			ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(imageSize, imageSize);
			itemView.setLayoutParams(lp);
			image = (ImageView) itemView.findViewById(R.id.image);
			checkbox = (ImageView) itemView.findViewById(R.id.gallery_image_cehcked_icon);
		}

		private int width(Activity context)
		{
			DisplayMetrics outMetrics = new DisplayMetrics();
			context.getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
			return outMetrics.widthPixels;
		}
	}
}
