/*
 * Hosts the media picker. Static helpers start it for a result, and onCreate reads the picker
 * type, the preselected files and the start folder from the intent and passes them to a
 * GalleryAdapter inside a ViewPager. Checked image paths live in one static, insertion-ordered set
 * that every instance shares with the package's other classes through the static helpers. The add,
 * remove and clear helpers also refresh the counter views through setCounter. The selection leaves
 * as an intent result, either from the done button or by forwarding a child activity's OK result,
 * and is cleared after each finish.
 */
package com.dorledor.core.screens.gallery;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dorledor.R;
import com.dorledor.core.BaseActivity;

import java.util.ArrayList;
import java.util.LinkedHashSet;

public class GalleryActivity extends BaseActivity {

    private TextView checkedCount;
    /**
     * Static, so the selection outlives any one activity instance. It stays null until the first
     * add or a non-null preselection, and the helpers below treat null as empty.
     */
    private static LinkedHashSet<String> result;
    private GalleryAdapter adapter;
    private ViewPager viewPager;
    private TabLayout tabs;
    private FloatingActionButton floatingActionButton;
    /**
     * Set to false in onResume and to true in onPause.
     */
    boolean isClosed;

    @Override
    public boolean needEventBus() {
        return true;
    }

    public static void startAvatarPicker(Activity activity) {
        Intent intent = new Intent(activity, GalleryActivity.class);
        // 989 serves both as the picker type read in onCreate and as the request code, so the
        // caller's onActivityResult sees 989.
        intent.putExtra("gallery.picker.type", 989);
        activity.startActivityForResult(intent, 989);
    }

    public static void startImageSendPicker(Activity activity, ArrayList<String> initFiles, String curFolder) {
        Intent intent = new Intent(activity, GalleryActivity.class);
        intent.putExtra("gallery.picker.type", 878);
        // Without initFiles the extra is absent, and onCreate keeps whatever the static set
        // already holds.
        if (initFiles != null) intent.putExtra("EXTRA_SELECTED_FILES", initFiles);
        intent.putExtra("EXTRA_BUCKET", curFolder);
        activity.startActivityForResult(intent, 878);
    }

    public static void startAvatarPicker(Fragment fragment) {
        Intent intent = new Intent(fragment.getContext(), GalleryActivity.class);
        intent.putExtra("gallery.picker.type", 989);
        fragment.startActivityForResult(intent, 989);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gallery_activity);
        setupToolbar();
        buildActionBar();
        checkedCount = ((TextView) findViewById(R.id.checked_count));
        checkedCount.setVisibility(View.VISIBLE);

        // Precondition: the intent must carry extras, which all three starters supply through the
        // picker type.
        int pickerType = getIntent().getExtras().getInt("gallery.picker.type");

        ArrayList<String> f = getIntent().getExtras().getStringArrayList("EXTRA_SELECTED_FILES");
        if (f != null) {
            // Replaces the shared set with a copy of the preselection; LinkedHashSet drops
            // duplicates and keeps the given order.
            result = new LinkedHashSet<>(f);
        }
        String bucket = getIntent().getExtras().getString("EXTRA_BUCKET");

        floatingActionButton = ((FloatingActionButton) findViewById(R.id.fab_done));
        viewPager = ((ViewPager) findViewById(R.id.gallery_pager));
        tabs = ((TabLayout) findViewById(R.id.tabs));
        tabs.setVisibility(View.GONE);

        adapter = new GalleryAdapter(this, pickerType, bucket);
        viewPager.setAdapter(adapter);

        tabs.setupWithViewPager(viewPager);
        tabs.setTabGravity(TabLayout.GRAVITY_FILL);
        tabs.setTabMode(TabLayout.MODE_FIXED);

        // Only picker type 878 gets a working done button. For other types the button is hidden,
        // and a result can only come back through onActivityResult.
        if (pickerType == 878) {
            floatingActionButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap with nothing checked does nothing; setCounter also disables the button
                    // in that state.
                    if (result != null && result.size() > 0) {
                        Intent file = new Intent();
                        // The set is copied into a new list because uncheckAllSelection clears it
                        // right after. The caller reads the list under the key "set".
                        file.putStringArrayListExtra("set", new ArrayList<>(result));
                        setResult(RESULT_OK, file);
                        finish();
                        uncheckAllSelection(GalleryActivity.this);
                    }
                }
            });
        } else {
            floatingActionButton.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resyncs the counter with the static set, which other screens may have changed while this
        // one was paused.
        setCounter(this);
        isClosed = false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // An OK result from any activity started here is passed unchanged to this activity's
        // caller, and the selection is cleared. Canceled results leave the picker open.
        if (resultCode == RESULT_OK) {
            setResult(RESULT_OK, data);
            finish();
            uncheckAllSelection(this);
        }
    }

    static void addCheckedImage(Context ctx, String image) {
        if (result == null) result = new LinkedHashSet<>();
        result.add(image);
        setCounter(ctx);
    }

    static LinkedHashSet<String> getResults() {
        return result;
    }

    /**
     * Returns the index in insertion order: after adding a and then b, b gives 1, and a path not
     * in the set gives -1. The set must already exist, because the copy is made from it directly.
     */
    static int getPosition(String uri) {
        ArrayList<String> ar = new ArrayList<>(result);
        return ar.indexOf(uri);
    }

    static int getCount() {
        return result == null ? 0 : result.size();
    }

    /**
     * A null context skips the clear as well as the counter update.
     */
    static void uncheckAllSelection(Context ctx) {
        if (ctx == null) return;
        if (result != null) result.clear();
        setCounter(ctx);
    }

    public static void removeCheckedImage(Context ctx, String image) {
        if (result != null) result.remove(image);
        setCounter(ctx);
    }

    static boolean containsImage(String uri) {
        return result != null && result.contains(uri);
    }

    /**
     * For a context that is not a GalleryActivity, it only prints the ClassCastException. With a
     * null or empty set it shows "0", hides the counter and disables the done button; otherwise it
     * shows the size and enables the button.
     */
    private static void setCounter(Context ctx) {
        if (ctx == null)
            return;
        try {
            ((GalleryActivity) GalleryActivity.class.cast(ctx)).checkedCount.setText(result != null ? String.valueOf(result.size()) : "0");
            ((GalleryActivity) GalleryActivity.class.cast(ctx)).checkedCount.setVisibility(result != null && result.size() != 0 ? View.VISIBLE : View.GONE);
            ((GalleryActivity) GalleryActivity.class.cast(ctx)).findViewById(R.id.fab_done).setEnabled(result != null && result.size() != 0);
        }
        catch (ClassCastException e) {e.printStackTrace();}
    }

    @Override
    public void onBackPressed() {
        // Reports cancellation to the caller. The static selection is not cleared here, so it
        // carries into the next launch unless that launch passes a new preselection.
        setResult(RESULT_CANCELED);
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Frees Glide's memory cache and bitmap pool each time the picker leaves the foreground,
        // so thumbnails are decoded again on return.
        Glide.get(this).clearMemory();
        Glide.get(this).getBitmapPool().clearMemory();
        isClosed = true;
    }
}
