/*
 * Connects the internal-browser layout to a BrowseerViewModel. The view model's progressVisibility
 * boolean shows or hides progressView, and its url string is passed to
 * InternalBrowser.setWebViewUrl along with the web view. It uses the same dirty-bit scheme: setVm
 * and observable callbacks set bits in mDirtyFlags and request a rebind, and executeBindings
 * rereads and applies only the values behind the bits it takes. The toolbar, title and host views
 * are exposed by id but never written here.
 */
package com.dorledor.databinding;

import android.view.View;

import im.hassmessenger.android.R;

public class ActivityInternalBrowserBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // These three views have ids but no expressions. They take slots 3 to 5, after the tagged
        // views in slots 0 to 2.
        sViewsWithIds.put(R.id.webview_toolbar, 3);
        sViewsWithIds.put(R.id.toolbar_title, 4);
        sViewsWithIds.put(R.id.toolbar_host, 5);
    }
    // views
    public final com.rey.material.widget.ProgressView progressView;
    public final android.widget.TextView toolbarHost;
    public final android.widget.TextView toolbarTitle;
    public final com.dorledor.core.screens.browser.NestedWebView webview;
    public final android.support.v7.widget.Toolbar webviewToolbar;
    private final android.support.design.widget.CoordinatorLayout mboundView0;
    // variables
    private com.dorledor.core.screens.browser.BrowseerViewModel mVm;
    // dirty flags
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivityInternalBrowserBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // Two observable slots: 0 for progressVisibility and 1 for url.
        super(bindingComponent, root, 2);
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.support.design.widget.CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.progressView = (com.rey.material.widget.ProgressView) bindings[1];
        this.progressView.setTag(null);
        // Views found by id keep their tags; only tagged views have theirs cleared.
        this.toolbarHost = (android.widget.TextView) bindings[5];
        this.toolbarTitle = (android.widget.TextView) bindings[4];
        this.webview = (com.dorledor.core.screens.browser.NestedWebView) bindings[2];
        this.webview.setTag(null);
        this.webviewToolbar = (android.support.v7.widget.Toolbar) bindings[3];
        setRootTag(root);
        // Bit 0x8 alone makes the first pass apply every binding, because both masks include it.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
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
        boolean variableSet = true;
        switch(variableId) {
            case 118 :
                setVm((com.dorledor.core.screens.browser.BrowseerViewModel) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    /**
     * Bit 0x4 makes the next pass reread both progressVisibility and url from the new view model.
     */
    public void setVm(com.dorledor.core.screens.browser.BrowseerViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(118);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration. A true result asks for a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeVmProgressVisibility((android.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeVmUrl((com.dorledor.core.binds.ObservableString) object, fieldId);
        }
        return false;
    }
    /**
     * Only field id 0 sets bit 0x1; other ids return false and cause no rebind.
     */
    private boolean onChangeVmProgressVisibility(android.databinding.ObservableBoolean VmProgressVisibility, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Only field id 0 sets bit 0x2 for the URL.
     */
    private boolean onChangeVmUrl(com.dorledor.core.binds.ObservableString VmUrl, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean vmProgressVisibilityGet = false;
        android.databinding.ObservableBoolean vmProgressVisibility = null;
        com.dorledor.core.screens.browser.BrowseerViewModel vm = mVm;
        java.lang.String vmUrlGet = null;
        com.dorledor.core.binds.ObservableString vmUrl = null;

        // Example: with only the URL changed, the flags are 0x2. Then 0x2 & 0xd is 0, so the
        // progress read is skipped, and 0x2 & 0xe is nonzero, so the URL is reread.
        if ((dirtyFlags & 0xfL) != 0) {


            if ((dirtyFlags & 0xdL) != 0) {

                    if (vm != null) {
                        // read vm.progressVisibility
                        vmProgressVisibility = vm.progressVisibility;
                    }
                    // Replaces any earlier registration in slot 0, so an old view model's
                    // observable stops triggering rebinds. A null value clears the slot.
                    updateRegistration(0, vmProgressVisibility);


                    // With a null view model or a null observable, vmProgressVisibilityGet stays
                    // false.
                    if (vmProgressVisibility != null) {
                        // read vm.progressVisibility.get()
                        vmProgressVisibilityGet = vmProgressVisibility.get();
                    }
            }
            if ((dirtyFlags & 0xeL) != 0) {

                    if (vm != null) {
                        // read vm.url
                        vmUrl = vm.url;
                    }
                    updateRegistration(1, vmUrl);


                    if (vmUrl != null) {
                        // read vm.url.get()
                        vmUrlGet = vmUrl.get();
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0xdL) != 0) {

                this.progressView.setVisibility(com.dorledor.core.binds.BindAdapters.convertBooleanToVisibility(vmProgressVisibilityGet));
        }
        if ((dirtyFlags & 0xeL) != 0) {

                // Passes the URL, which is null when the view model or its url is null. The call
                // repeats on every pass that carries bit 0x2, 0x4 or 0x8, even if the string is
                // unchanged.
                com.dorledor.core.screens.browser.InternalBrowser.setWebViewUrl(this.webview, vmUrlGet);
        }
    }

    /**
     * Fails with RuntimeException unless the root carries this layout's tag; no views are mapped
     * in that case.
     */
    public static ActivityInternalBrowserBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/activity_internal_browser_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityInternalBrowserBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): vm.progressVisibility
        flag 1 (0x2L): vm.url
        flag 2 (0x4L): vm
        flag 3 (0x8L): null
    flag mapping end*/
}
