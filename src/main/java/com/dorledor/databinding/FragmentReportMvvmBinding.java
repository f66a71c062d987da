/*
 * Connects the report form's views to a ReportViewModel. The constructor maps the layout's views
 * and the included progress bar. setViewModel stores the model, and executeBindings pushes the
 * model's observable fields into the views. Each observable gets a slot number (0 topic, 1
 * loaderVisibility, 2 to 4 the three validation fields, 5 the model itself) and a matching bit in
 * mDirtyFlags, so a change refreshes only the views that read it. Spinner selections flow back
 * through spinnerSelectedValueAttrChanged into viewModel.topic, and a tap on sendButton reaches
 * viewModel.onSendClick through mCallback28.
 */
package com.dorledor.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.InverseBindingListener;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatButton;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import com.dorledor.core.screens.info.report.ReportBindAdapters;
import com.dorledor.core.screens.info.report.ReportViewModel;

/**
 * Implements the click callback interface so mCallback28 can route taps back to
 * _internalCallbackOnClick along with its source id.
 */
public class FragmentReportMvvmBinding extends ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    /**
     * Describes the single included layout: the progress bar layout placed in binding slot 6,
     * nested under the view at index 0.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    /**
     * Null because no view is looked up by id; every mapped view here is found through its binding
     * tag, which the constructor clears afterwards.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    @NonNull
    private final RelativeLayout rootLayout;

    /**
     * Nested binding for the included progress bar; its pending work counts in hasPendingBindings
     * and is run at the end of executeBindings.
     */
    @NonNull
    private final com.dorledor.databinding.ProgressBarMvvmBinding progressBar;

    @NonNull
    private final com.dorledor.view.RadiusEditText usernameEdit;

    @NonNull
    private final com.dorledor.view.RadiusEditText emailEdit;

    @NonNull
    private final com.dorledor.view.RadiusEditText descriptionEdit;

    @NonNull
    public final AppCompatButton sendButton;

    @NonNull
    public final Spinner spinner;

    /**
     * Only click listener here, created with source id 1 and installed on sendButton just when the
     * full-refresh bit 0x40 is set.
     */
    private final View.OnClickListener mCallback28;

    /**
     * Null until setViewModel is called; every read below checks for null, so with no model the
     * views get defaults and clicks and spinner changes are ignored.
     */
    @Nullable
    private ReportViewModel mViewModel;

    /**
     * Two-way half of the spinner binding: bindSpinnerData receives this listener, and on a change
     * it reads the spinner's value and writes it into viewModel.topic, skipping the write when the
     * model or its topic field is null.
     */
    private InverseBindingListener spinnerSelectedValueAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            java.lang.String topicGet = ReportBindAdapters.captureSelectedValue(spinner);
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            ReportViewModel viewModel = mViewModel;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                // viewModel.topic != null
                boolean viewModelTopicJavaLangObjectNull = false;
                // viewModel.topic
                android.databinding.ObservableField<java.lang.String> viewModelTopic = viewModel.topic;

                viewModelTopicJavaLangObjectNull = (viewModelTopic) != (null);
                if (viewModelTopicJavaLangObjectNull) {




                    viewModelTopic.set(((java.lang.String) (topicGet)));
                }
            }
        }
    };
    /**
     * Bit set of pending updates: 0x1 topic, 0x2 loaderVisibility, 0x4 usernameValidation, 0x8
     * emailValidation, 0x10 descriptionValidation, 0x20 the model itself, 0x40 full refresh.
     * Starts at -1 (all bits) and becomes 0x40 when the constructor calls invalidateAll. Guarded
     * by this binding's lock.
     */
    private long mDirtyFlags = -1L;

    static {
        // Seven binding slots: 0 to 5 for the layout's own views, 6 for the included progress bar.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0,
                new String[]{"progress_bar_mvvm"},
                new int[]{6},
                new int[]{com.dorledor.R.layout.progress_bar_mvvm});
        sViewsWithIds = null;
    }

    public FragmentReportMvvmBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Six observable slots, one for each localFieldId that onFieldChange handles (0 to 5).
        super(bindingComponent, root, 6);
        // The returned array is indexed by binding slot, so the casts below must match the layout:
        // root 0, username 1, email 2, spinner 3, description 4, button 5, progress bar 6.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.rootLayout = ((RelativeLayout) bindings[0]);
        this.rootLayout.setTag(null);
        this.progressBar = ((com.dorledor.databinding.ProgressBarMvvmBinding) bindings[6]);
        // Registers the included binding as a child of this one.
        setContainedBinding(this.progressBar);
        this.usernameEdit = ((com.dorledor.view.RadiusEditText) bindings[1]);
        this.usernameEdit.setTag(null);
        this.emailEdit = ((com.dorledor.view.RadiusEditText) bindings[2]);
        this.emailEdit.setTag(null);
        this.descriptionEdit = ((com.dorledor.view.RadiusEditText) bindings[4]);
        this.descriptionEdit.setTag(null);
        this.sendButton = ((AppCompatButton) bindings[5]);
        this.sendButton.setTag(null);
        this.spinner = ((Spinner) bindings[3]);
        this.spinner.setTag(null);
        setRootTag(root);
        // listeners
        mCallback28 = new android.databinding.generated.callback.OnClickListener(this, 1);
        // Schedules a first full bind, so every view is set once even before any model is
        // attached.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning 0x40 alone is enough, because every mask tested in executeBindings
            // includes 0x40, so this wakes every branch.
            mDirtyFlags = 0x40L;
        }
        // The included progress bar is invalidated as well, so a full refresh also reaches its
        // views.
        progressBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included progress bar counts as pending here too.
        if (progressBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 116 is accepted and routed to setViewModel; any other id returns false,
        // so the caller can tell nothing was set.
        switch (variableId) {
            case 116:
                setViewModel((com.dorledor.core.screens.info.report.ReportViewModel) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable com.dorledor.core.screens.info.report.ReportViewModel viewModel) {
        // Slot 5 observes the model object itself; calling again with another model moves that
        // registration to the new instance.
        updateRegistration(5, viewModel);
        this.mViewModel = viewModel;
        synchronized (this) {
            // Bit 0x20 is in every mask that reads a model field, so a new model refreshes all
            // model-driven views but not the click listener.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(116);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration; each case casts the sender back
        // to the type registered in that slot and sets its dirty bit.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelTopic((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1:
                return onChangeViewModelLoaderVisibility((android.databinding.ObservableBoolean) object, fieldId);
            case 2:
                return onChangeViewModelUsernameValidation((android.databinding.ObservableField<com.dorledor.view.RadiusEditTextValidationHelper>) object, fieldId);
            case 3:
                return onChangeViewModelEmailValidation((android.databinding.ObservableField<com.dorledor.view.RadiusEditTextValidationHelper>) object, fieldId);
            case 4:
                return onChangeViewModelDescriptionValidation((android.databinding.ObservableField<com.dorledor.view.RadiusEditTextValidationHelper>) object, fieldId);
            case 5:
                return onChangeViewModel((com.dorledor.core.screens.info.report.ReportViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelTopic(android.databinding.ObservableField<java.lang.String> ViewModelTopic, int fieldId) {
        switch (fieldId) {
            // fieldId 0 means the whole observable changed, which is what ObservableField.set
            // reports; any other id is ignored and returns false.
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeViewModelLoaderVisibility(android.databinding.ObservableBoolean ViewModelLoaderVisibility, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeViewModelUsernameValidation(android.databinding.ObservableField<com.dorledor.view.RadiusEditTextValidationHelper> ViewModelUsernameValidation, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeViewModelEmailValidation(android.databinding.ObservableField<com.dorledor.view.RadiusEditTextValidationHelper> ViewModelEmailValidation, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeViewModelDescriptionValidation(android.databinding.ObservableField<com.dorledor.view.RadiusEditTextValidationHelper> ViewModelDescriptionValidation, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeViewModel(com.dorledor.core.screens.info.report.ReportViewModel ViewModel, int fieldId) {
        switch (fieldId) {
            // Only a whole-model change (fieldId 0) is handled, so getReportAdapter is re-read
            // only when the model is replaced or on a full refresh.
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x20L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Flags are copied and cleared under the lock, so changes that arrive while views are
        // being updated set fresh bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelTopicGet = null;
        ArrayAdapter viewModelReportAdapter = null;
        com.dorledor.view.RadiusEditTextValidationHelper viewModelUsernameValidationGet = null;
        boolean viewModelLoaderVisibilityGet = false;
        com.dorledor.view.RadiusEditTextValidationHelper viewModelEmailValidationGet = null;
        com.dorledor.view.RadiusEditTextValidationHelper viewModelDescriptionValidationGet = null;
        android.databinding.ObservableField<java.lang.String> viewModelTopic = null;
        com.dorledor.core.screens.info.report.ReportViewModel viewModel = mViewModel;
        android.databinding.ObservableBoolean viewModelLoaderVisibility = null;
        android.databinding.ObservableField<com.dorledor.view.RadiusEditTextValidationHelper> viewModelUsernameValidation = null;
        android.databinding.ObservableField<com.dorledor.view.RadiusEditTextValidationHelper> viewModelEmailValidation = null;
        android.databinding.ObservableField<com.dorledor.view.RadiusEditTextValidationHelper> viewModelDescriptionValidation = null;

        // 0x7f covers all seven bits; when none is set, the model is not read at all.
        if ((dirtyFlags & 0x7fL) != 0) {


            // Example: a topic change sets only 0x1, so dirtyFlags & 0x61 is nonzero and this
            // block re-reads topic, while 0x1 & 0x62 and the other masks are zero, so those views
            // are left alone.
            if ((dirtyFlags & 0x61L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.topic
                        viewModelTopic = viewModel.topic;
                    }
                    // Re-registers slot 0 on the current topic field; with no model, null is
                    // passed, which drops the earlier registration.
                    updateRegistration(0, viewModelTopic);


                if (viewModelTopic != null) {
                    // read viewModel.topic.get()
                    viewModelTopicGet = viewModelTopic.get();
                }
            }
            if ((dirtyFlags & 0x62L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.loaderVisibility
                        viewModelLoaderVisibility = viewModel.loaderVisibility;
                    }
                    updateRegistration(1, viewModelLoaderVisibility);


                if (viewModelLoaderVisibility != null) {
                    // read viewModel.loaderVisibility.get()
                    viewModelLoaderVisibilityGet = viewModelLoaderVisibility.get();
                }
            }
            if ((dirtyFlags & 0x64L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.usernameValidation
                        viewModelUsernameValidation = viewModel.usernameValidation;
                    }
                    updateRegistration(2, viewModelUsernameValidation);


                if (viewModelUsernameValidation != null) {
                    // read viewModel.usernameValidation.get()
                    viewModelUsernameValidationGet = viewModelUsernameValidation.get();
                }
            }
            // The adapter is read without registering an observer, so it is refreshed only when
            // bit 0x20 or 0x40 is set.
            if ((dirtyFlags & 0x60L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getReportAdapter()
                        viewModelReportAdapter = viewModel.getReportAdapter();
                    }
            }
            if ((dirtyFlags & 0x68L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.emailValidation
                        viewModelEmailValidation = viewModel.emailValidation;
                    }
                    updateRegistration(3, viewModelEmailValidation);


                if (viewModelEmailValidation != null) {
                    // read viewModel.emailValidation.get()
                    viewModelEmailValidationGet = viewModelEmailValidation.get();
                }
            }
            if ((dirtyFlags & 0x70L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.descriptionValidation
                        viewModelDescriptionValidation = viewModel.descriptionValidation;
                    }
                    updateRegistration(4, viewModelDescriptionValidation);


                if (viewModelDescriptionValidation != null) {
                    // read viewModel.descriptionValidation.get()
                    viewModelDescriptionValidationGet = viewModelDescriptionValidation.get();
                }
            }
        }
        // With no model, viewModelLoaderVisibilityGet stays false and is still passed on, so the
        // loader receives false.
        if ((dirtyFlags & 0x62L) != 0) {

            this.progressBar.setLoaderVisibility(viewModelLoaderVisibilityGet);
        }
        if ((dirtyFlags & 0x64L) != 0) {

            this.usernameEdit.setValidationHelper(viewModelUsernameValidationGet);
        }
        if ((dirtyFlags & 0x68L) != 0) {

            this.emailEdit.setValidationHelper(viewModelEmailValidationGet);
        }
        if ((dirtyFlags & 0x70L) != 0) {

            this.descriptionEdit.setValidationHelper(viewModelDescriptionValidationGet);
        }
        // The click listener does not depend on the model and is set only on a full refresh.
        if ((dirtyFlags & 0x40L) != 0) {

            this.sendButton.setOnClickListener(mCallback28);
        }
        // In the same pass, bindSpinnerAdapter runs before bindSpinnerData, so after a model
        // change the new adapter is already in place when the topic is applied.
        if ((dirtyFlags & 0x60L) != 0) {

            ReportBindAdapters.bindSpinnerAdapter(this.spinner, viewModelReportAdapter);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            // Passes the inverse listener so the spinner can report user selections back into
            // viewModel.topic.
            ReportBindAdapters.bindSpinnerData(this.spinner, viewModelTopicGet, spinnerSelectedValueAttrChanged);
        }
        // Runs the included progress bar's own pending bindings after this pass has set its loader
        // visibility.
        executeBindingsOn(progressBar);
    }

    /**
     * mCallback28 is the only listener created here, so sourceId is not checked; a tap calls
     * onSendClick only when a model is set.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        com.dorledor.core.screens.info.report.ReportViewModel viewModel = mViewModel;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {



            viewModel.onSendClick();
        }
    }
    /**
     * Throws a RuntimeException naming the actual tag when the view's tag is not the report
     * layout's tag string; bindingComponent may be null.
     */
    public static FragmentReportMvvmBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if (!"layout/fragment_report_mvvm_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentReportMvvmBinding(bindingComponent, view);
    }
}
