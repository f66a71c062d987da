/*
 * Binds an about-screen layout whose only expression sets the version label, formatting one string
 * resource with another as its argument. It has no variables and observes no fields. Its single
 * dirty bit, 0x1, is set only by invalidateAll, so the label is written once per invalidation.
 */
package com.dorledor.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.v7.widget.AppCompatTextView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import im.hassmessenger.android.R;

public class FragmentAboutAppMvvmBinding extends ViewDataBinding {
    
    
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Views with ids are located by id and stored at indices 2 to 4; indices 0 and 1, the root
        // and the version label, are found by binding tag, giving five slots in all.
        sViewsWithIds.put(R.id.content, 2);
        sViewsWithIds.put(com.dorledor.R.id.icon_welcome, 3);
        sViewsWithIds.put(com.dorledor.R.id.app_info_copyright, 4);
    }
    // views
    public final AppCompatTextView appInfoCopyright;
    public final AppCompatTextView appVersion;
    public final LinearLayout content;
    public final ImageView iconWelcome;
    private final ScrollView rootLayout;
    
    // dirty flag
    private  long mDirtyFlags = -1L;

    public FragmentAboutAppMvvmBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.appInfoCopyright = (AppCompatTextView) bindings[4];
        this.appVersion = (AppCompatTextView) bindings[1];
        // Only the two views with bound expressions carried binding tags, so only they are
        // cleared.
        this.appVersion.setTag(null);
        this.content = (LinearLayout) bindings[2];
        this.iconWelcome = (ImageView) bindings[3];
        this.rootLayout = (ScrollView) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
    
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    
    public boolean setVariable(int variableId, Object variable) {
            // This layout declares no variables, so every id is rejected.
            return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {

            // Both strings are read from the label's resources on each pass; the first is the
            // pattern and the second fills its placeholder, so a pattern containing %s yields that
            // text with the version name substituted.
            TextViewBindingAdapter.setText(this.appVersion, java.lang.String.format(this.appVersion.getResources().getString(com.dorledor.R.string.app_info_common_version_name), this.appVersion.getResources().getString(com.dorledor.R.string.messenger_version_name)));
        }
    }
    public static FragmentAboutAppMvvmBinding bind(View view, DataBindingComponent bindingComponent) {
        // Throws if the tag does not match this layout's root tag, so a wrong view is never cast
        // into these fields.
        if (!"layout/fragment_about_app_mvvm_0".equals(view.getTag())) { throw new RuntimeException("view tag isn't correct on view:" + view.getTag()); }
        return new FragmentAboutAppMvvmBinding(bindingComponent, view);
    }
}
