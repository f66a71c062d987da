/*
 * Runs an image-cropping screen. The activity reads a source path and a delete-original flag from
 * the intent and passes them to a CroppingViewModel. It sends the CropImageView's load and crop
 * results to that view model, and the view model drives the screen back through CroppingView. The
 * caller gets RESULT_CANCELED on back, or RESULT_OK with the saved file path.
 */
package com.dorledor.core.screens.crop;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.databinding.Observable;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import com.dorledor.R;
import com.dorledor.core.BaseActivity;
import com.dorledor.databinding.ActivityCroppingMvvmBinding;
import com.theartofdev.edmodo.cropper.CropImageView;

import java.util.ArrayList;

public class CroppingActivity extends BaseActivity implements CroppingView, CropImageView.OnCropImageCompleteListener,
        CropImageView.OnSetImageUriCompleteListener {

    private ActivityCroppingMvvmBinding binding;
    private CroppingViewModel viewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The view model must exist before setViewModel runs. A missing "path" extra leaves
        // imagePath null, and a missing flag reads as false.
        viewModel = new CroppingViewModel(this, getIntent().getStringExtra("path"),
                getIntent().getBooleanExtra("delete_original", false));

        binding = DataBindingUtil.setContentView(this, R.layout.activity_cropping_mvvm);
        binding.setViewModel(viewModel);
        // Both listeners are this activity, so load and crop outcomes reach the view model through
        // onSetImageUriComplete and onCropImageComplete.
        binding.cropView.setOnSetImageUriCompleteListener(this);
        binding.cropView.setOnCropImageCompleteListener(this);

        setupToolbar();
        buildActionBar();

        // Each change of the flag calls invalidateOptionsMenu, which reruns onPrepareOptionsMenu.
        // The same callback instance is removed in onDestroy.
        viewModel.cropButtonVisibility.addOnPropertyChangedCallback(cropAvailabilityChangedCallback);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_crop_screen, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // The done item starts hidden because the flag begins false, and it shows only after
        // onImageLoaded sets it.
        menu.findItem(R.id.action_done).setVisible(viewModel != null && viewModel.cropButtonVisibility.get());
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result;
        if (item.getItemId() == R.id.action_done) {
            if (viewModel != null) {
                // The view model picks an output size from this rectangle and calls back into
                // tryGetCroppedImage.
                viewModel.onRegionSelected(binding.cropView.getCropRect());
            }
            result = true;
        } else {
            if (item.getItemId() == android.R.id.home) {
                onBackPressed();
            }
            result = super.onOptionsItemSelected(item);
        }
        return result;
    }

    @Override
    public void onBackPressed() {
        setResult(RESULT_CANCELED);
        super.onBackPressed();
    }

    @Override
    protected void onStop() {
        if (viewModel != null) {
            viewModel.stop();
        }
        super.onStop();
    }

    @Override
    public void onDestroy() {
        if (viewModel != null) {
            viewModel.cropButtonVisibility.removeOnPropertyChangedCallback(cropAvailabilityChangedCallback);
        }
        super.onDestroy();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The activity is passed in so the view model can keep an application context for getTitle
        // and refresh its bound properties.
        viewModel.start(this);
    }

    @Override
    public void onCropImageComplete(CropImageView view, CropImageView.CropResult result) {
        if (result.isSuccessful()) {
            viewModel.onImageCropped(result.getBitmap());
        } else {
            viewModel.onImageFailedToCrop();
        }
    }

    @Override
    public void onSetImageUriComplete(CropImageView view, Uri uri, Exception error) {
        if (viewModel != null) {
            if (error == null) {
                viewModel.onImageLoaded();
            } else {
                viewModel.onImageFailedToLoad();
            }
        }
    }

    @Override
    public void tryGetCroppedImage(int desiredWidth, int desiredHeight) {
        // RESIZE_EXACT scales the crop to exactly the size chosen by invokeCropping. The bitmap
        // arrives later in onCropImageComplete.
        binding.cropView.getCroppedImageAsync(desiredWidth, desiredHeight, CropImageView.RequestSizeOptions.RESIZE_EXACT);
    }

    @Override
    public void closeWithSuccess(String croppedPath) {
        Intent res = new Intent();
        ArrayList<String> set = new ArrayList<>();

        set.add(croppedPath);

        // The caller reads the single cropped path from a one-element list extra named "set".
        res.putStringArrayListExtra("set", set);

        setResult(RESULT_OK, res);

        finish();
    }

    @Override
    public void showCroppingError() {
        // This is posted to the UI thread because the view model calls it from its background save
        // thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(CroppingActivity.this, R.string.error_image_not_saved, Toast.LENGTH_LONG).show();
            }
        });
    }

    private Observable.OnPropertyChangedCallback cropAvailabilityChangedCallback = new Observable.OnPropertyChangedCallback() {
        @Override
        public void onPropertyChanged(Observable observable, int i) {
            invalidateOptionsMenu();
        }
    };

    @Override
    public boolean needEventBus() {
        return false;
    }
}
