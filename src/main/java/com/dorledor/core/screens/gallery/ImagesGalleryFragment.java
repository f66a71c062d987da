/*
 * Lists device media grouped by folder in one RecyclerView that switches between a two-column
 * folder grid and a three-column file grid. Once the media permission is granted, it starts a
 * loader whose id is the type argument. The cursor returns through onLoadFinished to setData,
 * which groups paths by bucket, drops files that fail the extension and size check, and feeds the
 * folder adapter. Choosing a folder saves the grid's scroll state and swaps in an
 * ImagesListAdapter, while back, the home button and onResume swap the folder grid back and
 * restore that state. currentBucket comes from the arguments or the last opened folder, and it is
 * reopened after each load.
 */
package com.dorledor.core.screens.gallery;

import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.support.design.widget.Snackbar;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorledor.R;
import com.dorledor.core.BaseFragment;
import com.dorledor.core.helpers.FileUtils;
import com.dorledor.core.helpers.Intents;
import com.dorledor.core.helpers.PermissionHelper;
import com.dorledor.core.helpers.ResourceHelper;
import com.dorledor.core.helpers.SnackbarHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class ImagesGalleryFragment extends BaseFragment implements LoaderManager.LoaderCallbacks<Cursor>{

    private ImagesFoldersAdapter adapter;
    private ImagesListAdapter imagesAdapter;
    private RecyclerView list;
    private View noPhoto;
    /**
     * Maps bucket name to file paths. It is sorted by name because it is a TreeMap, and it is
     * rebuilt on every non-empty load.
     */
    private Map<String, List<String>> folders;
    private Uri imagesUri, videoUri, imagesUri2;
    private GridLayoutManager gridLayoutManager;
    /**
     * Scroll state of the folder grid, saved in openBucket and restored in setFoldersAdapter.
     */
    private Parcelable foldersState;
    private Cursor data;
    private String currentBucket;

    public static ImagesGalleryFragment newInstance(int single, int type, String bucket) {
        ImagesGalleryFragment fragment = new ImagesGalleryFragment();
        Bundle args = new Bundle(2);
        args.putInt("single", single);
        args.putInt("type", type);
        args.putString("EXTRA_BUCKET", bucket);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_gallery_fragment, container, false);
    }

    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The indicator stays visible until setData or the permission-denied branch hides it.
        showLoadingIndicator();

        list = (RecyclerView) view.findViewById(R.id.list);
        noPhoto = view.findViewById(R.id.empty_text);
        currentBucket = getArguments().getString("EXTRA_BUCKET");
        initList();
        // The folder adapter is attached before any data arrives, so the list stays empty until
        // the loader delivers.
        setFoldersAdapter();
        imagesUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        videoUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
        imagesUri2 = MediaStore.Images.Media.INTERNAL_CONTENT_URI;
        folders = new TreeMap<>();

        PermissionHelper.checkMedia(getActivity(), new PermissionHelper.GrantPermissionCallback() {
            @Override
            public void granted() {
                TextView.class.cast(noPhoto.findViewById(R.id.tv_empty_text)).setText(R.string.informer_no_pictures_find);
                // Uses the activity's loader manager keyed by type, so pages of different types
                // get separate loaders. A repeated call with the same id reconnects to the
                // existing loader.
                getActivity().getSupportLoaderManager().initLoader(getArguments().getInt("type"), null, ImagesGalleryFragment.this);
            }

            @Override
            public void denied() {
                hideLoadingIndicator();
                noPhoto.setVisibility(View.VISIBLE);
                TextView.class.cast(noPhoto.findViewById(R.id.tv_empty_text)).setText(ResourceHelper.String.getById(R.string.informer_permission_media_reason));
                list.setVisibility(View.GONE);
                // An indefinite snackbar whose action opens the app's settings screen, where the
                // permission can be granted.
                SnackbarHelper.fire(noPhoto, R.string.informer_permission_media_denied, Snackbar.LENGTH_INDEFINITE)
                        .setAction(R.string.common_grant_perm, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intents.showApplicationSettings(getActivity());
                            }
                        });
            }
        });

        // Focus is requested so this view receives the key events handled below.
        view.setFocusableInTouchMode(true);
        view.requestFocus();
        view.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Consumes back only while the file grid is shown, returning to the folders. In
                // folder view the key falls through to the activity.
                if ((list.getAdapter() instanceof ImagesFoldersAdapter) || keyCode != KeyEvent.KEYCODE_BACK) return false;
                setFoldersAdapter(); return true;
            }
        });
    }

    private void initList() {
        gridLayoutManager = new GridLayoutManager(getActivity(), 2);
        list.setLayoutManager(gridLayoutManager);
        list.setItemAnimator(new DefaultItemAnimator());
        list.setHasFixedSize(true);

        adapter = new ImagesFoldersAdapter(new OnFolderClickListener() {
            @Override
            public void onFolderClick(String bucket) {
                Log.e("folders:", "bucket:" + bucket);
                openBucket(bucket, getArguments().getInt("single"));
            }
        });
    }

    private void openBucket(String bucket, int pickerType) {
        // Saved before the adapter swap, so returning to the folders restores the scroll position.
        foldersState = list.getLayoutManager().onSaveInstanceState();
        // Kept so that the next load reopens this folder.
        currentBucket = bucket;
        getActivity().setTitle(bucket);
        setFilesAdapter(folders.get(bucket), pickerType);
    }

    private void setFilesAdapter(List<String> files, int pickerType) {
        imagesAdapter = new ImagesListAdapter(files, pickerType);
        list.setAdapter(imagesAdapter);
        // The file grid uses three columns and the larger dimen_45px padding; setFoldersAdapter
        // reverts both.
        gridLayoutManager.setSpanCount(3);
        int px = getResources().getDimensionPixelSize(R.dimen.dimen_45px);
        list.setPadding(px, px, px, px);
        imagesAdapter.notifyDataSetChanged();
    }

    private void setFoldersAdapter() {
        list.setAdapter(adapter);
        imagesAdapter = null;
        if (foldersState != null) {
            list.getLayoutManager().onRestoreInstanceState(foldersState);
        }
        getActivity().setTitle(R.string.common_label_gallery);
        gridLayoutManager.setSpanCount(2);
        int px = getResources().getDimensionPixelSize(R.dimen.dimen_30px);
        list.setPadding(px, px, px, px);
    }

    public void setData(Cursor data) {
        this.data = data;
        // A null or empty cursor shows the empty view and keeps the previous folders map.
        if (data == null || data.getCount() == 0) {
            hideLoadingIndicator();
            noPhoto.setVisibility(View.VISIBLE);
            list.setVisibility(View.GONE);
            return;
        }
        noPhoto.setVisibility(View.GONE);
        list.setVisibility(View.VISIBLE);
        folders = new TreeMap<>();
        if (data.moveToFirst()) {
            int pathColumn = data.getColumnIndex(MediaStore.MediaColumns.DATA);
            int foldersColumn = data.getColumnIndex(MediaStore.Images.Media.BUCKET_DISPLAY_NAME);
            do {
                String str = data.getString(pathColumn);
                String folder = data.getString(foldersColumn);
                // only pictures with a supported extension and smaller than 10 MB
                if ((!FileUtils.isPictureFileExtNormal(FileUtils.getFileExtensionFromUrl(str)) || (new File(str).length() >= 10485760))) continue;
                // A bucket's list is created only when its first path is added, so every list in
                // the map is non-empty, as the folder adapter requires.
                if (folders.get(folder) == null) {
                    folders.put(folder, new ArrayList<String>());
                }
                folders.get(folder).add(str);
            } while (data.moveToNext());
        }

        // Resets to folder view first, so the map below is shown before any bucket is reopened.
        setFoldersAdapter();
        adapter.setData(folders);
        if (currentBucket != null) {
            // Posted so the bucket opens after the list has taken the new folder data; it reuses
            // the picker type from the arguments.
            list.post(new Runnable() {
                @Override
                public void run() {
                    openBucket(currentBucket, getArguments().getInt("single"));
                }
            });
        }

        hideLoadingIndicator();
    }

    @Override
    public boolean needEventBus() {
        return false;
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        // Id 343 queries external images newest first; any other id queries external videos in
        // provider order.
        return id == 343 ?
                new CursorLoader(getActivity(), imagesUri, null, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC"):
                new CursorLoader(getActivity(), videoUri, null, null, null, null);
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        // CursorLoader delivers again when the media store changes, so the folder map is rebuilt
        // on each delivery.
        setData(data);
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) { }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The home button leaves the file grid for the folders. In folder view it acts like
            // the activity's back, which reports cancellation.
            if (list.getAdapter() instanceof ImagesListAdapter) setFoldersAdapter(); else getActivity().onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Returning to this fragment always shows the folder grid at its saved scroll position.
        if (list.getAdapter() instanceof ImagesListAdapter) setFoldersAdapter();
    }
}
