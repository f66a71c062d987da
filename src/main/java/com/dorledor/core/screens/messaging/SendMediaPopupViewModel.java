/*
 * Backs a popup for picking media to send in a chat. onResume builds a gallery adapter over
 * recyclerViewItems. Then, depending on which of camera and media access is granted, it fills that
 * list with a leading "ITEM_CAMERA" marker, recent image paths loaded from MediaStore, or both.
 * The adapter reports selection changes through onSelectedCountChanged, which drives the bound
 * selectedCount text and the actionSend flag read by onCloseSendClick. Camera and file picks start
 * other activities, and their results return through onActivityResult to the
 * SendMediaPopupViewCallback; onPause drops the adapter so the next onResume rebuilds and reloads
 * it.
 */
package com.dorledor.core.screens.messaging;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.databinding.BaseObservable;
import android.databinding.ObservableField;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.support.design.widget.Snackbar;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.util.Log;
import android.view.View;

import com.dorledor.R;
import com.dorledor.core.helpers.ActivityUtils;
import com.dorledor.core.helpers.FileUtils;
import com.dorledor.core.helpers.Intents;
import com.dorledor.core.helpers.PermissionHelper;
import com.dorledor.core.helpers.SnackbarHelper;
import com.dorledor.core.screens.adapters.SendMediaPopupGalleryAdapter;
import com.dorledor.core.screens.gallery.GalleryActivity;
import com.dorledor.view.RadiusSnackbar;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class SendMediaPopupViewModel extends BaseObservable implements SendMediaPopupViewAdapterCallback {
    private View view;
    /**
     * Null between onPause and the next onResume; onResume treats null as the signal to rebuild,
     * and onPause expects a non-null value here.
     */
    public ObservableField<SendMediaPopupGalleryAdapter> recyclerViewAdapter = new ObservableField<>(null);
    public ObservableField<String> selectedCount = new ObservableField<>("");
    public ObservableField<Boolean> actionSend = new ObservableField<>(false);
    private SendMediaPopupViewCallback callback;
    /**
     * Set just before the camera activity starts so the 2222 result can report where the photo was
     * written; it keeps the last built path until the next camera click.
     */
    private String mCurrentPhotoPath;

    /**
     * Created once and handed to every adapter built by setAdapter; setAdapterItems refills this
     * same list in place rather than assigning a new one.
     */
    private List<String> recyclerViewItems;

    public SendMediaPopupViewModel(SendMediaPopupViewCallback callback, View parent) {
        this.callback = callback;
        this.view = parent;
    }

    @Override
    public void onSelectedCountChanged(Set<String> selectedItems) {
        // onPause passes null to reset the counter. For example, three selected items give
        // selectedCount "3" and enable sending, while zero gives an empty string and disables it.
        if(selectedItems == null || selectedItems.size() == 0) {
            selectedCount.set("");
            actionSend.set(false);
        } else {
            selectedCount.set("" + selectedItems.size());
            actionSend.set(true);
        }
    }

    /**
     * 2222 is the request code onCameraClick starts the camera with; the other handled code
     * forwards the returned data URI to onFileChoose, and any other code is ignored.
     */
    public void onActivityResult(int requestCode, Intent data) {
        switch(requestCode) {
            case 50968:
                callback.onFileChoose(data.getData());
                break;
            case 2222:
                callback.onPhotoCaptured(mCurrentPhotoPath);
                break;
        }
    }

    @Override
    public void onCameraClick(final View v) {
        // The camera is launched only when both camera and media access are granted; the
        // partial-grant callbacks are empty, so a partial grant does nothing.
        PermissionHelper.checkCameraAndMedia(((Activity)v.getContext()), new PermissionHelper.GrantCameraAndMediaCallback() {
            @Override
            public void grantedAll()  {
                try {
                    mCurrentPhotoPath = FileUtils.buildPhotoPath();
                    Intent intent = Intents.getCameraIntent(v.getContext(), mCurrentPhotoPath);

                    // On Android N and later a MediaStore row pointing at the photo path is
                    // inserted, and its content URI is put as EXTRA_OUTPUT, replacing any value of
                    // that extra already on the intent. If the insert returns null, the intent is
                    // used as built.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        ContentValues values = new ContentValues();
                        values.put(MediaStore.Images.Media.DATA, mCurrentPhotoPath);
                        Uri photoURI = v.getContext().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                        if (photoURI != null) {
                            intent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                        }
                    }

                    ((Activity)v.getContext()).startActivityForResult(intent, 2222);

                } catch ( Exception e ) {
                    // Any failure building the path or intent is only printed, and no activity is
                    // started.
                    e.printStackTrace();
                }
            }

            @Override
            public void grantedCamera() {

            }

            @Override
            public void grantedMedia() {

            }

            @Override
            public void denied() {
                RadiusSnackbar.build(v.getContext())
                        .text(R.string.informer_permission_media_denied)
                        .buttonRightCancel()
                        .buttonCenter(v.getContext().getString(R.string.common_allow), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intents.showApplicationSettings((Activity) v.getContext());
                            }
                        })
                        .show();
            }
        });
    }

    /**
     * Installs an adapter over the current list first so the view is bound at once, then fills the
     * list after the permission check. Each permission outcome decides whether the camera marker
     * comes first and whether images are loaded, and the partial or denied outcomes also offer a
     * button that opens the app settings.
     */
    private void setAdapter() {
        if(recyclerViewItems == null) {
            recyclerViewItems = new ArrayList<>();
        }
        SendMediaPopupGalleryAdapter adapter = new SendMediaPopupGalleryAdapter(this, recyclerViewItems);
        recyclerViewAdapter.set(adapter);

        PermissionHelper.checkCameraAndMedia(((Activity) view.getContext()), new PermissionHelper.GrantCameraAndMediaCallback() {
            @Override
            public void grantedAll() {
                getImagesAndSetAdapter(true);
            }

            @Override
            public void grantedCamera() {
                // Media access is missing, so the list holds only the camera marker and no images
                // are queried.
                List<String> items = new ArrayList<>();
                items.add(0, "ITEM_CAMERA");
                setAdapterItems(items);

                SnackbarHelper.fire(view, R.string.informer_permission_media_denied, 0)
                        .setAction(R.string.common_grant_perm, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intents.showApplicationSettings((Activity)view.getContext());
                            }
                        });
            }

            @Override
            public void grantedMedia() {
                // Without camera access the image list is loaded with no leading camera marker.
                getImagesAndSetAdapter(false);

                SnackbarHelper.fire(view, R.string.informer_permission_camera_denied, 0)
                        .setAction(R.string.common_grant_perm, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intents.showApplicationSettings((Activity)view.getContext());
                            }
                        });
            }

            @Override
            public void denied() {
                // With neither permission nothing is loaded and the list stays as setAdapter left
                // it.
                SnackbarHelper.fire(view, R.string.informer_permission_camera_and_media_denied, 0)
                        .setAction(R.string.common_grant_perm, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intents.showApplicationSettings((Activity)view.getContext());
                            }
                        });
            }
        });
    }

    /**
     * Runs a one-shot CursorLoader over external images, newest first by DATE_ADDED. The result is
     * applied in the listener, so the adapter is filled after this method returns.
     */
    private void getImagesAndSetAdapter(final boolean gotCameraPermission) {
        Loader<Cursor> loader = new CursorLoader(view.getContext(),
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, null,
                null, MediaStore.Images.Media.DATE_ADDED + " DESC");

        loader.registerListener(0, new Loader.OnLoadCompleteListener<Cursor>() {
            @Override
            public void onLoadComplete(Loader<Cursor> loader, Cursor cursor) {
                List<String> items = new ArrayList<>();
                if(gotCameraPermission) {
                    items.add("ITEM_CAMERA");
                }

                // An empty cursor leaves items holding only the camera marker, or nothing when the
                // marker was not requested.
                if (cursor.moveToFirst()) {
                    int columnIndex = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                    do {
                        String path = cursor.getString(columnIndex);
                        // only pictures with a supported extension and smaller than 10 MB
                        if (FileUtils.isPictureFileExtNormal(FileUtils.getFileExtensionFromUrl(path)) && new File(path).length() < 10485760L) {
                            items.add(path);
                        }
                    } while (cursor.moveToNext());
                }

                setAdapterItems(items);

                // Unregistering and resetting after the first delivery keeps the loader from
                // delivering again.
                loader.unregisterListener(this);
                loader.reset();
            }
        });

        loader.startLoading();
    }

    /**
     * Replaces the contents of the shared list and notifies the current adapter. When no adapter
     * is bound the list is still updated.
     */
    private void setAdapterItems(List<String> items) {
        recyclerViewItems.clear();
        recyclerViewItems.addAll(items);
        if(recyclerViewAdapter.get() != null) {
            recyclerViewAdapter.get().notifyDataSetChanged();
        }
    }

    /**
     * Rebuilds and reloads only when no adapter is bound, which is the state after construction
     * and after onPause.
     */
    public void onResume() {
        if (recyclerViewAdapter.get() == null) {
            setAdapter();
        }
    }

    /**
     * Releases the adapter's camera, unbinds the adapter and empties the list, then resets the
     * counter and send flag through onSelectedCountChanged(null); it assumes onResume has bound an
     * adapter.
     */
    public void onPause() {
        recyclerViewAdapter.get().destroyCamera();
        recyclerViewAdapter.set(null);
        recyclerViewItems.clear();
        onSelectedCountChanged(null);
    }

    public void onDestroy() {
        Log.e("YEL", "recyclerViewAdapter.get():" + recyclerViewAdapter.get());
        // After onPause the adapter is already null, so only a still-bound adapter has its camera
        // released here.
        if(recyclerViewAdapter.get() != null) {
            recyclerViewAdapter.get().destroyCamera();
        }
    }

    @Override
    public void onImageItemClick(View view, ArrayList<String> selectedFiles, String sendId) {
        // Opens the gallery send picker with the current selection, using the activity found from
        // the clicked view's context.
        GalleryActivity.startImageSendPicker(ActivityUtils.scanForActivity(view.getContext()), selectedFiles, sendId);
    }

    public void onFileClick(final View view) {
        // Starts the file picker once media access is granted; when access is denied, an
        // indefinite snackbar offers a button that opens the app settings.
        PermissionHelper.checkMedia(((Activity) view.getContext()), new PermissionHelper.GrantPermissionCallback() {
            @Override
            public void granted() {
                Intents.startFilePicker(((Activity) view.getContext()));
            }

            @Override
            public void denied() {
                Snackbar.make(view, R.string.informer_permission_media_denied, Snackbar.LENGTH_INDEFINITE)
                        .setAction(R.string.common_grant_perm, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intents.showApplicationSettings((Activity) v.getContext());
                            }
                        }).show();
            }
        });
    }

    public void onLocationClick(View v) {
        callback.onLocationClick();
    }

    public void onCloseSendClick(View view) {
        // Selected photos are handed over only when the send action is active; the popup is closed
        // by a back press in either case.
        if(actionSend.get()) {
            callback.onMultipleFileChoose(recyclerViewAdapter.get().getSelectedPhotosList());
        }
        ((Activity)view.getContext()).onBackPressed();
    }
}
