/*
 * Base for screens that host one fragment, supplied by the subclass, inside a shared toolbar
 * layout. The fragment is created and added only on first creation. After recreation the fragment
 * manager restores it, so baseFragment then stays null.
 */
package com.dorledor.core.screens.activities;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.dorledor.R;
import com.dorledor.core.BaseActivity;

public abstract class SimpleFragmentActivity extends BaseActivity {

    protected Fragment baseFragment;

    @Override
    public boolean needEventBus() {
        return false;
    }

    /**
     * Subclasses may return another layout, but it must still contain R.id.container for the
     * fragment transaction below.
     */
    public int getLayoutId() {
        return R.layout.activity_simple_with_fragment;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());

        setupToolbar();

        // A non-null state means the fragment manager is restoring the earlier fragment; adding
        // again would stack a duplicate.
        if(savedInstanceState == null) {
            baseFragment = getFragment();

            getSupportFragmentManager()
                    .beginTransaction()
                    .add(R.id.container, baseFragment)
                    .commit();
        }

        // Runs after setupToolbar so the action bar is configured on the toolbar just installed.
        buildActionBar();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {

            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void hideSoftKeyboard(View view) {
        if (view != null && view.getContext() != null) {
            final InputMethodManager inputMethodManager = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
            view.clearFocus();
        }
    }

    /**
     * Called only on first creation, so it should return a new fragment instance each time.
     */
    public abstract Fragment getFragment();
}
