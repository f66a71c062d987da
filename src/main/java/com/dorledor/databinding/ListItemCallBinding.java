/*
 * Binds one call-list row to a CallItemViewModel: the constructor collects the row's views from
 * the inflated layout and creates seven click and long-click wrappers, and setting the view model
 * or changing its contextMenuVisibility sets bits in mDirtyFlags and schedules a rebind.
 * executeBindings then takes those bits and refreshes only the matching views: bit 1 for the
 * observed boolean, bit 2 for a new view model, bit 4 for a full invalidation that also attaches
 * the listeners. Each click reaches one of the two internal callback methods with a source id,
 * which forwards it to the current view model if one is set.
 */
package com.dorledor.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableBoolean;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorledor.R;
import com.dorledor.core.screens.callslist.CallItemViewModel;
import com.dorledor.view.AvatarImageView;

/**
 * Implementing both Listener interfaces lets every callback wrapper created in the constructor
 * route its event back here, tagged with the integer source id it was built with.
 */
public class ListItemCallBinding extends ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener, android.databinding.generated.callback.OnLongClickListener.Listener  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Holds views that are found by their id rather than by a binding tag, mapped to their slot in
     * the bindings array.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slot 9 is the last of the ten slots that mapBindings fills, so it sits after the tagged
        // views in slots 0 to 8.
        sViewsWithIds.put(R.id.linear_layout, 9);
    }
    // views
    public final AvatarImageView chatAvatar;
    public final ImageButton deleteChatButton;
    public final LinearLayout itemContentView;
    public final LinearLayout linearLayout;
    private final ImageView mboundView4;
    private final TextView mboundView5;
    private final ImageView mboundView6;
    private final LinearLayout mboundView7;
    public final FrameLayout rootView;
    public final TextView textViewChatName;
    // variables
    private CallItemViewModel mViewModel;
    // listeners
    private final View.OnClickListener mCallback136;
    private final View.OnLongClickListener mCallback140;
    private final View.OnClickListener mCallback137;
    private final View.OnClickListener mCallback134;
    private final View.OnLongClickListener mCallback135;
    private final View.OnClickListener mCallback138;
    private final View.OnClickListener mCallback139;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ListItemCallBinding(DataBindingComponent bindingComponent, View root) {
        // The final argument is the number of observable fields this binding can watch; only
        // contextMenuVisibility is watched, under local id 0.
        super(bindingComponent, root, 1);
        // Walks the view tree once and returns an array of ten views, indexed by each view's tag
        // number or by its sViewsWithIds slot.
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.chatAvatar = (AvatarImageView) bindings[2];
        // Clears the tag the layout used to locate this view, which leaves the view's tag free for
        // other code.
        this.chatAvatar.setTag(null);
        this.deleteChatButton = (ImageButton) bindings[8];
        this.deleteChatButton.setTag(null);
        this.itemContentView = (LinearLayout) bindings[1];
        this.itemContentView.setTag(null);
        // Found by id rather than by tag, so there is no binding tag to clear.
        this.linearLayout = (LinearLayout) bindings[9];
        this.mboundView4 = (ImageView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (ImageView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (LinearLayout) bindings[7];
        this.mboundView7.setTag(null);
        this.rootView = (FrameLayout) bindings[0];
        this.rootView.setTag(null);
        this.textViewChatName = (TextView) bindings[3];
        this.textViewChatName.setTag(null);
        setRootTag(root);
        // listeners
        mCallback136 = new android.databinding.generated.callback.OnClickListener(this, 3);
        // Each wrapper's second argument is the source id that the switch in
        // _internalCallbackOnClick or _internalCallbackOnLongClick uses to pick the view model
        // method.
        mCallback140 = new android.databinding.generated.callback.OnLongClickListener(this, 7);
        mCallback137 = new android.databinding.generated.callback.OnClickListener(this, 4);
        mCallback134 = new android.databinding.generated.callback.OnClickListener(this, 1);
        mCallback135 = new android.databinding.generated.callback.OnLongClickListener(this, 2);
        mCallback138 = new android.databinding.generated.callback.OnClickListener(this, 5);
        mCallback139 = new android.databinding.generated.callback.OnClickListener(this, 6);
        // Marks everything dirty so that the first executeBindings pass fills every view and
        // attaches every listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, yet bit 4 alone still passes the 0x7, 0x6 and 0x4 tests
                // in executeBindings, since 4 & 7, 4 & 6 and 4 & 4 are all non-zero, so every view
                // is refreshed.
                mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit left over from a setter, a field change or an invalidation means
            // executeBindings has not yet consumed it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Returns false for an id this layout does not declare, so a caller can tell that the
        // variable was not accepted.
        boolean variableSet = true;
        switch(variableId) {
            // viewModel
            case 116 :
                setViewModel((CallItemViewModel) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setViewModel(CallItemViewModel ViewModel) {
        // Only stores the reference; the views change on the next scheduled executeBindings pass,
        // which picks up bit 2.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(116);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local id 0 is the slot passed to updateRegistration for contextMenuVisibility,
                // so any other id is not watched here.
                return onChangeViewModelContextMenuVisibility((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelContextMenuVisibility(ObservableBoolean ViewModelContextMenuVisibility, int fieldId) {
        switch (fieldId) {
            // A field id of 0 is how an ObservableBoolean reports a change to its whole value;
            // returning true asks the base class to schedule a rebind.
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 1L;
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
            // The bits are read and cleared under the same lock, so a change that arrives while
            // views are being updated sets fresh bits and leads to another pass instead of being
            // lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        int viewModelCallStateDrawableId = 0;
        java.lang.String viewModelUserId = null;
        boolean viewModelContextMenuVisibilityInverse = false;
        int viewModelSecondaryTextColor = 0;
        java.lang.String viewModelChatNameText = null;
        android.databinding.ObservableBoolean viewModelContextMenuVisibility = null;
        boolean viewModelContextMenuVisibilityGet = false;
        java.lang.String viewModelDateText = null;
        com.dorledor.view.AvatarImageWrapper viewModelAvatarUrl = null;
        com.dorledor.core.screens.callslist.CallItemViewModel viewModel = mViewModel;

        // 0x7 is the union of all three bits, so any pending change needs at least the visibility
        // values computed below.
        if ((dirtyFlags & 0x7L) != 0) {



                // The plain getters are read only for a new view model or a full invalidation,
                // since a contextMenuVisibility toggle (bit 1 alone) leaves them unchanged.
                if ((dirtyFlags & 0x6L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.callStateDrawableId
                            viewModelCallStateDrawableId = viewModel.getCallStateDrawableId();
                            // read viewModel.userId
                            viewModelUserId = viewModel.getUserId();
                            // read viewModel.secondaryTextColor
                            viewModelSecondaryTextColor = viewModel.getSecondaryTextColor();
                            // read viewModel.chatNameText
                            viewModelChatNameText = viewModel.getChatNameText();
                            // read viewModel.dateText
                            viewModelDateText = viewModel.getDateText();
                            // read viewModel.avatarUrl
                            viewModelAvatarUrl = viewModel.getAvatarUrl();
                        }
                }
                // The observable is fetched for every pass, because even a bit-1 toggle needs its
                // current value.
                if (viewModel != null) {
                    // read viewModel.contextMenuVisibility
                    viewModelContextMenuVisibility = viewModel.contextMenuVisibility;
                }
                // Moves the watch to the current observable, so a change on it calls onFieldChange
                // with id 0; a null value drops the previous registration.
                updateRegistration(0, viewModelContextMenuVisibility);

                // With no view model or no observable, the value stays false, so the inverse is
                // true and the row content is treated as shown.
                if (viewModelContextMenuVisibility != null) {
                    // read viewModel.contextMenuVisibility.get()
                    viewModelContextMenuVisibilityGet = viewModelContextMenuVisibility.get();
                }


                // read !viewModel.contextMenuVisibility.get()
                viewModelContextMenuVisibilityInverse = !viewModelContextMenuVisibilityGet;
        }
        // batch finished

        if ((dirtyFlags & 0x4L) != 0) {

            // Listeners are attached only on the invalidation bit; they read mViewModel at click
            // time, so replacing the view model needs no rebinding of them.
            this.chatAvatar.setOnClickListener(mCallback136);
            this.deleteChatButton.setOnClickListener(mCallback139);
            this.deleteChatButton.setOnLongClickListener(mCallback140);
            this.itemContentView.setOnClickListener(mCallback134);
            this.itemContentView.setOnLongClickListener(mCallback135);
            this.mboundView6.setOnClickListener(mCallback137);
            this.mboundView7.setOnClickListener(mCallback138);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // setTransitionName and setImageTintList exist only from API level 21, so on older
            // devices the avatar has no transition name and the state icon keeps its own tint.
            if(getBuildSdkInt() >= 21) {
                this.chatAvatar.setTransitionName(viewModelUserId);
                this.mboundView4.setImageTintList(android.databinding.adapters.Converters.convertColorToColorStateList(viewModelSecondaryTextColor));
            }
            // When the view model is null, these setters get null text, a null avatar and a
            // drawable id of 0.
            this.chatAvatar.setAvatarUrl(viewModelAvatarUrl);
            this.mboundView4.setImageResource(viewModelCallStateDrawableId);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, viewModelDateText);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.textViewChatName, viewModelChatNameText);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // The two views get opposite booleans: with contextMenuVisibility true,
            // itemContentView receives false and mboundView7 receives true, and the other way
            // round when it is false.
            this.itemContentView.setVisibility(com.dorledor.core.binds.BindAdapters.convertBooleanToVisibility(viewModelContextMenuVisibilityInverse));
            this.mboundView7.setVisibility(com.dorledor.core.binds.BindAdapters.convertBooleanToVisibility(viewModelContextMenuVisibilityGet));
        }
    }
    // Listener Stub Implementations
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            // Ids 1 and 4 both call onCallClick, from itemContentView and from mboundView6; id 3
            // comes from the avatar.
            case 1: {
                // viewModel
                com.dorledor.core.screens.callslist.CallItemViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);




                // A click that arrives before a view model is set, or after it is cleared, is
                // ignored.
                if (viewModelJavaLangObjectNull) {


                    viewModel.onCallClick(callbackArg_0);
                }
                break;
            }
            case 3: {
                // viewModel
                com.dorledor.core.screens.callslist.CallItemViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);




                if (viewModelJavaLangObjectNull) {


                    viewModel.onClick(callbackArg_0);
                }
                break;
            }
            case 4: {
                // viewModel
                com.dorledor.core.screens.callslist.CallItemViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);




                if (viewModelJavaLangObjectNull) {


                    viewModel.onCallClick(callbackArg_0);
                }
                break;
            }
            // Id 5 comes from mboundView7, the view shown while the context menu is visible, and
            // is the only click that passes no view.
            case 5: {
                // viewModel
                com.dorledor.core.screens.callslist.CallItemViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);




                if (viewModelJavaLangObjectNull) {


                    viewModel.onContextMenuClick();
                }
                break;
            }
            // Id 6 comes from the delete button, whose long press is handled under id 7.
            case 6: {
                // viewModel
                com.dorledor.core.screens.callslist.CallItemViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);




                if (viewModelJavaLangObjectNull) {


                    viewModel.onDeleteClicked(callbackArg_0);
                }
                break;
            }
        }
    }
    /**
     * Its result is returned to the long-click listener, so true consumes the press and false lets
     * it continue as an ordinary press.
     */
    public final boolean _internalCallbackOnLongClick(int sourceId , android.view.View callbackArg_0) {
        // viewModel
        com.dorledor.core.screens.callslist.CallItemViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel.onLongClick()
        boolean viewModelOnLongClick = false;


        switch(sourceId) {
            // Id 2 is a long press on itemContentView.
            case 2: {

                viewModelJavaLangObjectNull = (viewModel) != (null);




                if (viewModelJavaLangObjectNull) {


                    viewModelOnLongClick = viewModel.onLongClick();
                }
                // With no view model the result stays false, so the long press is not consumed.
                return viewModelOnLongClick;
            }
            case 7: {

                viewModelJavaLangObjectNull = (viewModel) != (null);




                if (viewModelJavaLangObjectNull) {


                    viewModelOnLongClick = viewModel.onDeleteLongClick(callbackArg_0);
                }
                return viewModelOnLongClick;
            }
        }
        // An id with no case here is never consumed.
        return false;
    }

    public static ListItemCallBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide default DataBindingComponent set on DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ListItemCallBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ListItemCallBinding)DataBindingUtil.<ListItemCallBinding>inflate(inflater, im.hassmessenger.android.R.layout.list_item_call, root, attachToRoot, bindingComponent);
    }

    public static ListItemCallBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root must carry the tag the layout gives it; a view from any other layout fails here
        // before any casts in the constructor.
        if (!"layout/list_item_call_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
            return new ListItemCallBinding(bindingComponent, view);
    }
}
