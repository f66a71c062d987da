/*
 * Drives the included welcome layout from this screen. The constructor maps the include into
 * welcomeView, links it with setContainedBinding and invalidates both bindings. setWelcome marks
 * bit 0x1 and schedules a pass. executeBindings hands the model down on 0x1 or 0x2, then runs the
 * child's pending bindings at once, so parent and child refresh in the same pass. invalidateAll
 * and hasPendingBindings also reach into the child.
 */
package com.dorledor.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

/**
 * Binds the splash screen, whose only bound part is the included welcome pager; the welcome
 * variable is passed on to it. Dirty bits: 0x1 welcome, 0x2 full rebind.
 */
public class SplashScreenBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Two views are mapped. The root at index 0 holds one include, placed at index 1 and
        // inflated from fragment_welcome_mvvm.
        sIncludes = new ViewDataBinding.IncludedLayouts(2);
        sIncludes.setIncludes(0,
            new String[] {"fragment_welcome_mvvm"},
            new int[] {1},
            new int[] {com.dorledor.R.layout.fragment_welcome_mvvm});
        sViewsWithIds = null;
    }
    // views
    public final com.dorledor.databinding.FragmentWelcomeMvvmBinding welcomeView;
    // variables
    private com.dorledor.core.screens.welcome.WelcomeViewModel mWelcome;
    // dirty flag
    private long mDirtyFlags = -1L;

    public SplashScreenBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.welcomeView = (com.dorledor.databinding.FragmentWelcomeMvvmBinding) bindings[1];
        // Makes welcomeView a child of this binding, so the child's rebind requests go through
        // this binding instead of being run on their own.
        setContainedBinding(this.welcomeView);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        welcomeView.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the include counts as pending here, even when this binding's own flag is
        // clear.
        if (welcomeView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch(variableId) {
            // Only id 120 is handled, the id setWelcome announces. Other ids return false.
            case 120 :
                setWelcome((com.dorledor.core.screens.welcome.WelcomeViewModel) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setWelcome(com.dorledor.core.screens.welcome.WelcomeViewModel welcome) {
        this.mWelcome = welcome;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(120);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The constructor requested 0 observable slots, so there is nothing to track.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.dorledor.core.screens.welcome.WelcomeViewModel welcome = mWelcome;

        // The include gets the model before its own pass below, so it binds it in this pass.
        if ((dirtyFlags & 0x3L) != 0) {

            this.welcomeView.setWelcome(welcome);
        }
        executeBindingsOn(welcomeView);
    }

    public static SplashScreenBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/splash_screen_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new SplashScreenBinding(bindingComponent, view);
    }
}
