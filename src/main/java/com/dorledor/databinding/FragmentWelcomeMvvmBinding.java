/*
 * Binds a welcome screen to a WelcomeViewModel. It drives the root LinearLayout's visibility, the
 * start button's text and click, and the ViewPager's adapter, page listener and current page. It
 * also applies a dots selector to the TabLayout. Setting the view model, or changing a field it
 * exposes, sets bits in mDirtyFlags and requests a rebind. executeBindings later takes and clears
 * those bits and refreshes only the views whose bits are set. Observed objects sit in three
 * registration slots: 0 for viewVisibility, 1 for buttonText and 2 for the view model itself.
 */
package com.dorledor.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableBoolean;
import android.databinding.ViewDataBinding;
import android.databinding.generated.callback.OnClickListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorledor.R;
import com.dorledor.core.binds.BindAdapters;
import com.dorledor.core.binds.ObservableString;
import com.dorledor.core.screens.welcome.WelcomeScreenBindingAdapters;
import com.dorledor.core.screens.welcome.WelcomeViewModel;

public class FragmentWelcomeMvvmBinding extends ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    /**
     * There are no included layouts, so mapBindings gets null for them.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // policy_text has an id but no binding expression, so it is found by id and stored at
        // index 4 of the bindings array. Its tag is therefore left untouched in the constructor.
        sViewsWithIds.put(R.id.policy_text, 4);
    }
    // views
    @NonNull
    public final Button btnStart;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final ViewPager pagerInfo;
    @NonNull
    public final TextView policyText;
    @NonNull
    public final TabLayout tabLayout;
    // variables
    private WelcomeViewModel mWelcome;
    // listeners
    private OnClickListener mCallback91;

    /**
     * Pending-update bits: 0x1 means viewVisibility changed and 0x2 means buttonText changed. 0x4
     * means the view model was replaced or fully changed, 0x8 means its property id 35 changed,
     * and 0x10 means a full refresh. The -1 start value is overwritten by invalidateAll in the
     * constructor.
     */
    private long mDirtyFlags = -1L;

    public FragmentWelcomeMvvmBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 3 is the number of observed-object slots, matching the ids 0 to 2 passed to
        // updateRegistration.
        super(bindingComponent, root, 3);
        // Collects the five layout views into an array indexed 0 to 4. Bound views are found by
        // their tags and policy_text through sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        // executeBindings calls mBindingComponent.getWelcomeScreenBindingAdapters(), so a binding
        // component must exist before any binding runs.
        ensureBindingComponentIsNotNull(WelcomeScreenBindingAdapters.class);
        this.btnStart = (Button) bindings[3];
        // Clears the lookup tag that mapBindings used to find this view.
        this.btnStart.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.pagerInfo = (ViewPager) bindings[2];
        this.pagerInfo.setTag(null);
        this.policyText = (TextView) bindings[4];
        this.tabLayout = (TabLayout) bindings[1];
        this.tabLayout.setTag(null);
        setRootTag(root);
        // listeners
        mCallback91 = new android.databinding.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs. Because 0x10 is inside every mask in
                // executeBindings, this one bit makes every section run, including the one-time
                // listener and tab setup.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true while any bit, including the full-refresh bit, is still waiting for
            // executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        switch (variableId) {
            // 120 is the variable id this layout declares for welcome. Any other id is reported
            // back as not set.
            case 120:
                setWelcome((WelcomeViewModel) variable);
                break;
            default:
                variableSet = false;
        }

        return variableSet;
    }

    public void setWelcome(@Nullable WelcomeViewModel Welcome) {
        // Moves slot 2 from the old view model to the new one, so later property changes on it
        // reach onChangeWelcome. A null view model just drops the old registration.
        updateRegistration(2, Welcome);
        this.mWelcome = Welcome;
        synchronized(this) {
            // 0x4 is in every data mask, so a new view model rereads all its values. It does not
            // repeat the listener and tab setup, which sits under 0x10 alone.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(120);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration. Each handler returns true only for
        // the property ids it handles, which tells the base class a rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onChangeWelcomeViewVisibility((ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeWelcomeButtonText((ObservableString) object, fieldId);
            case 2 :
                return onChangeWelcome((WelcomeViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeWelcomeViewVisibility(ObservableBoolean WelcomeViewVisibility, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
        }
        return false;
    }
    private boolean onChangeWelcomeButtonText(ObservableString WelcomeButtonText, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
        }
        return false;
    }
    private boolean onChangeWelcome(WelcomeViewModel Welcome, int fieldId) {
        switch (fieldId) {
            // Property id 0 stands for all properties and is treated like a new view model.
            case 0:
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            // Property 35 sets 0x8, which appears only in the 0x1c mask, so just currentPage is
            // reread and only the pager position is updated.
            case 35:
                synchronized(this) {
                        mDirtyFlags |= 0x8L;
                }
                return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The bits are taken and cleared under the lock. Changes arriving during this pass set
            // fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean welcomeViewVisibilityGet = false;
        int welcomeCurrentPage = 0;
        int welcomeDotsSelector = 0;
        ObservableBoolean welcomeViewVisibility = null;
        PagerAdapter welcomeAdapter = null;
        java.lang.String welcomeButtonTextGet = null;
        ObservableString welcomeButtonText = null;
        WelcomeViewModel welcome = mWelcome;

        if ((dirtyFlags & 0x1fL) != 0) {


                // 0x15 = viewVisibility (0x1) | view model (0x4) | full refresh (0x10).
                if ((dirtyFlags & 0x15L) != 0) {
                        if(welcome != null) {
                            // read welcome.viewVisibility
                            welcomeViewVisibility = welcome.viewVisibility;
                        }
                        // Re-registers slot 0 with the current ObservableBoolean, or with null
                        // when there is none, so a swapped field object is watched instead of the
                        // old one.
                        updateRegistration(0, welcomeViewVisibility);



                        // A missing view model or field leaves the boolean false.
                        if(welcomeViewVisibility != null) {
                            // read welcome.viewVisibility.get()
                            welcomeViewVisibilityGet = welcomeViewVisibility.get();
                        }
                }
                // 0x1c = 0x4 | 0x8 | 0x10. A missing view model leaves the page at 0.
                if ((dirtyFlags & 0x1cL) != 0) {


                    if(welcome != null) {
                        // read welcome.currentPage
                        welcomeCurrentPage = welcome.getCurrentPage();
                    }
                }
                // The adapter and dots selector depend only on the view model bit or a full
                // refresh (0x14).
                if ((dirtyFlags & 0x14L) != 0) {


                    if(welcome != null) {
                        // read welcome.dotsSelector
                        welcomeDotsSelector = welcome.getDotsSelector();
                        // read welcome.adapter
                        welcomeAdapter = welcome.getAdapter();
                    }
                }
                // 0x16 = buttonText (0x2) | 0x4 | 0x10. With no view model or field, the text
                // stays null.
                if ((dirtyFlags & 0x16L) != 0) {

                        if(welcome != null) {
                            // read welcome.buttonText
                            welcomeButtonText = welcome.buttonText;
                        }
                        updateRegistration(1, welcomeButtonText);


                        if(welcomeButtonText != null) {
                            // read welcome.buttonText.get()
                            welcomeButtonTextGet = welcomeButtonText.get();
                        }
                }
        }
        // batch finished
        if ((dirtyFlags & 0x10L) != 0) {


                // api target 1

                this.btnStart.setOnClickListener(mCallback91);
                // The tab gravity and mode are constants, so they are applied only on a full
                // refresh.
                this.tabLayout.setTabGravity(android.support.design.widget.TabLayout.GRAVITY_CENTER);
                this.tabLayout.setTabMode(android.support.design.widget.TabLayout.MODE_FIXED);
        }
        if ((dirtyFlags & 0x16L) != 0) {
            // api target 1

            android.databinding.adapters.TextViewBindingAdapter.setText(this.btnStart, welcomeButtonTextGet);
        }
        // For example, after viewVisibility.set(true) only 0x1 is set. Since 0x1 & 0x15 is
        // nonzero, this block runs, while the 0x14, 0x16 and 0x1c blocks are skipped.
        if ((dirtyFlags & 0x15L) != 0) {
            // api target 1

            this.mboundView0.setVisibility(BindAdapters.convertBooleanToVisibility(welcomeViewVisibilityGet));
        }
        if ((dirtyFlags & 0x14L) != 0) {
            // The page-change listener receives the whole view model, which may be null here.
            this.mBindingComponent.getWelcomeScreenBindingAdapters().setWelcomePagerAdapter(this.pagerInfo, welcomeAdapter);
            this.mBindingComponent.getWelcomeScreenBindingAdapters().setOnPageChangeListener(this.pagerInfo, welcome);
            this.mBindingComponent.getWelcomeScreenBindingAdapters().setDotsSelector(this.tabLayout, welcomeDotsSelector);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            // api target 1

            this.pagerInfo.setCurrentItem(welcomeCurrentPage);
        }
    }

    // Listener Stub Implementations
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // welcome
        WelcomeViewModel welcome = mWelcome;
        // welcome != null
        boolean welcomeJavaLangObjectNull = false;


        welcomeJavaLangObjectNull = (welcome) != (null);
        // Clicks made before a view model is set do nothing.
        if (welcomeJavaLangObjectNull) {

            welcome.onStartClick(callbackArg_0);
        }
    }


    @NonNull
    public static FragmentWelcomeMvvmBinding bind(@NonNull View view, DataBindingComponent bindingComponent) {
        Object tag = view.getTag();
         // The root must carry this layout's tag. Any other tag means the view came from a
         // different layout, and binding fails with a RuntimeException.
         if (!"layout/fragment_welcome_mvvm_0".equals(tag)) {
            throw new RuntimeException("view tag isn't correct on view:" + tag);
        }
        return new FragmentWelcomeMvvmBinding(bindingComponent, view);
    }
   }
