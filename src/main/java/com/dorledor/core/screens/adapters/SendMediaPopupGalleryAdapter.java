/*
 * Grid adapter for a media-send popup: each path is shown as a square thumbnail with a checkmark,
 * except the marker "ITEM_CAMERA", which hosts a live camera preview in a TextureView. Selected
 * paths go in a set capped at 10; the callback is told after each change, and
 * `getSelectedPhotosList` copies them out. One Camera is shared by the adapter: `SurfaceListener`
 * opens it and starts the preview when the texture appears, restarts it on resize and stops it on
 * destroy. `destroyCamera` releases it on a background thread and is started before a camera tap
 * is reported.
 */
package com.dorledor.core.screens.adapters;

import android.app.Activity;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.os.AsyncTask;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.dorledor.R;
import com.dorledor.core.helpers.SnackbarHelper;
import com.dorledor.core.screens.messaging.SendMediaPopupViewAdapterCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class SendMediaPopupGalleryAdapter extends RecyclerView.Adapter<SendMediaPopupGalleryAdapter.ImagesViewHolder> {

	private SendMediaPopupViewAdapterCallback callback;
	private List<String> data;
	/**
	 * A HashSet stops a path from being selected twice but keeps no order, so
	 * `getSelectedPhotosList` returns the paths in no fixed order.
	 */
	private Set<String> selectedItems;

	/**
	 * Read and written from the main thread, from plain background threads and from an AsyncTask.
	 */
	private Camera mCamera;
	private SurfaceListener surfaceListener;

	public SendMediaPopupGalleryAdapter(SendMediaPopupViewAdapterCallback callback, List<String> items) {
		this.callback = callback;
		this.data = items;

		this.selectedItems = new HashSet<>();
	}

	/**
	 * Returns a fresh list, so callers can change it without touching the selection.
	 */
	public ArrayList<String> getSelectedPhotosList() {
		ArrayList<String> selectedItemsList = new ArrayList<>();
		selectedItemsList.addAll(selectedItems);

		return selectedItemsList;
	}

	public static class ImagesViewHolder extends RecyclerView.ViewHolder {

		private ImageView image;
		private ImageView cameraIcon;
		private TextureView cameraView;
		private ImageView check;
		private int imageSize;

		public ImagesViewHolder(View itemView) {
			super(itemView);

			// The cast needs the item view's context to be an Activity; `onCreateViewHolder`
			// inflates with the parent's context.
			int w = width((Activity) itemView.getContext());
			// Four equal columns between two side margins, floored by integer division: on a 1080
			// px screen with a 15 px margin, (1080 - 30) / 4 = 262 px per side.
			imageSize = (w - itemView.getResources().getDimensionPixelSize(R.dimen.dimen_15px) * 2) / 4;

			ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(imageSize, imageSize);
			itemView.setLayoutParams(params);

			image = (ImageView) itemView.findViewById(R.id.image);
			cameraIcon = (ImageView) itemView.findViewById(R.id.camera_icon);
			cameraView = (TextureView) itemView.findViewById(R.id.camera_view);
			check = (ImageView) itemView.findViewById(R.id.check);
		}

		private int width(Activity context) {
			DisplayMetrics displayMetrics = new DisplayMetrics();
			context.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

			return displayMetrics.widthPixels;
		}

		public int getImageSize() {
			return imageSize;
		}
	}

	/**
	 * Any exception, including a NullPointerException when no camera is open, is caught and
	 * printed, so repeated calls do not crash.
	 */
	public void destroyCamera() {
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					mCamera.setPreviewTexture(null);
					mCamera.stopPreview();
					mCamera.release();
					mCamera = null;
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}).start();
	}

	@Override
	public ImagesViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// Inflated without a root, because the holder sets its own square layout params.
		return new ImagesViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.send_media_popup_item_image, null));
	}

	@Override
	public void onBindViewHolder(final ImagesViewHolder holder, int position) {

		final String path = data.get(position);

		// The marker path selects the camera cell.
		if (path.equals("ITEM_CAMERA")) {
			surfaceListener = new SurfaceListener();
			holder.cameraView.setSurfaceTextureListener(surfaceListener);

			// Not recyclable, so the TextureView and its preview listener stay with this holder
			// and are never rebound to an image path.
			holder.setIsRecyclable(false);

			holder.cameraIcon.setVisibility(View.VISIBLE);
			holder.check.setVisibility(View.GONE);
			holder.image.setVisibility(View.GONE);

			holder.cameraView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (callback != null) {
						// Release of the shared Camera is started before the tap is handed to the
						// callback.
						destroyCamera();
						callback.onCameraClick(v);
					}
				}
			});
		} else {
			holder.check.setVisibility(View.VISIBLE);
			holder.image.setVisibility(View.VISIBLE);

			setCheck(path, holder.check);

			holder.check.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Deselecting always works; adding stops at 10, so an 11th tap shows the limit
					// snackbar and leaves both the set and the checkmark unchanged.
					if (selectedItems.contains(path)) {
						selectedItems.remove(path);
					} else {
						if (selectedItems.size() >= 10) {
							SnackbarHelper.fire(holder.itemView, R.string.informer_file_limit, 0);
							return;
						}
						selectedItems.add(path);
					}

					// The checkmark is redrawn from the set, and the callback receives the live
					// set rather than a copy.
					setCheck(path, (ImageView) v);

					callback.onSelectedCountChanged(selectedItems);
				}
			});

			holder.image.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {

					// The bucket is the name of the image's parent folder, e.g. "Camera" for
					// /sdcard/DCIM/Camera/a.jpg.
					String bucket = new File(path).getParentFile().getName();
					if (callback != null) {
						callback.onImageItemClick(v, new ArrayList<>(selectedItems), bucket);
					}
				}
			});

			holder.cameraIcon.setVisibility(View.GONE);

			// Decodes at cell size rather than full resolution.
			Glide.with(holder.image.getContext())
					.load(new File(data.get(position)))
					.asBitmap()
					.override(holder.getImageSize(), holder.getImageSize())
					.placeholder(R.drawable.ic_image_placeholder)
					.into(holder.image);
		}
	}

	private class SurfaceListener implements TextureView.SurfaceTextureListener {

		public void refreshCamera(final SurfaceTexture surface) {
			new Thread(new Runnable() {
				@Override
				public void run() {
					// Each step has its own try, so a failed stop does not prevent restarting the
					// preview on the new surface.
					try {
						mCamera.stopPreview();
					} catch (Exception e) {}
					try {
						mCamera.setPreviewTexture(surface);
						mCamera.startPreview();
					} catch (Exception e) {}
				}
			}).start();
		}

		private void startCameraPreview(final SurfaceTexture surface) {
			new AsyncTask<SurfaceTexture, Void, SurfaceTexture>() {
				@Override
				protected SurfaceTexture doInBackground(SurfaceTexture... params) {
					// If a camera exists, the surface is attached in the background. Otherwise the
					// camera is only opened and rotated 90 degrees, and `onPostExecute` attaches
					// and starts the preview on the main thread. If opening fails, `mCamera` stays
					// null and the later errors are swallowed.
					if (mCamera != null) {
						try {
							mCamera.setPreviewTexture(surface);
							mCamera.startPreview();
						} catch (Exception e) {}
					} else {
						try {
							mCamera = Camera.open();
							mCamera.setDisplayOrientation(90);
						} catch (RuntimeException ex) {

						}
					}
					return params[0];
				}

				@Override
				protected void onPostExecute(SurfaceTexture surfaceTexture) {
					try {
						mCamera.setPreviewTexture(surfaceTexture);
						mCamera.startPreview();
					} catch (Exception e) {}
				}
			}.execute(surface);
		}

		@Override
		public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
			startCameraPreview(surface);
		}

		@Override
		public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
			refreshCamera(surface);
		}

		@Override
		public boolean onSurfaceTextureDestroyed(final SurfaceTexture surface) {
			new Thread(new Runnable() {
				@Override
				public void run() {
					try {
						mCamera.stopPreview();
					} catch (Exception e) {}
					surface.release();
				}
			}).start();

			// Returning false means the listener, not the TextureView, releases the
			// SurfaceTexture, which the thread does after stopping the preview.
			return false;
		}

		@Override
		public void onSurfaceTextureUpdated(SurfaceTexture surface) {
		}
	}

	/**
	 * Used at bind time and after each toggle, so reused holders show the current selection state.
	 */
	private void setCheck(String path, ImageView img) {
		if (!selectedItems.contains(path)) {
			img.setImageResource(R.drawable.circle_stroke_unchecked);
		} else {
			img.setImageResource(R.drawable.circle_stroke_checked);
		}
	}

	@Override
	public int getItemCount() {
		return data.size();
	}
}
