/*
 * Binds the edit-avatar panel to a ProfileViewModel: the background, the avatar image, the delete
 * button's visibility and four click handlers. The model's removeAvatarVisibility (slot 0) and
 * avatarPath (slot 1) fields and the model itself (slot 2) report changes through onFieldChange,
 * which sets bits in mDirtyFlags. executeBindings clears those bits under the lock and refreshes
 * only the affected views. Clicks go through OnClickListener instances created with source ids 1
 * to 4, which call back into _internalCallbackOnClick; that method reads mViewModel at click time,
 * so the listeners are attached once and still reach a model set later.
 */
package com.dorledor.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.ViewBindingAdapter;
import android.databinding.generated.callback.OnClickListener;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.AppCompatTextView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.dorledor.R;
import com.dorledor.core.binds.BindAdapters;
import com.dorledor.core.realm.objects.ProfileRealm;
import com.dorledor.core.screens.editprofile.ProfileViewModel;

public class LayoutEditAvatarMvvmBinding extends ViewDataBinding implements OnClickListener.Listener {
    @NonNull
    public final FloatingActionButton avatarCamera;
    @NonNull
    public final FloatingActionButton avatarPicker;
    @NonNull
    public final FrameLayout blurBackground;
    @NonNull
    public final ImageView deleteAvatar;
    @NonNull
    public final ImageView ivAvatar;
    @NonNull
    public final AppCompatTextView textViewVenueCategory;
    @NonNull
    public final AppCompatTextView titleGroup;
    @NonNull
    public final View toolbarShadow;
    /**
     * The listeners carry source ids: mCallback69 is 1 (avatarPicker), mCallback70 is 2
     * (ivAvatar), mCallback71 is 3 (avatarCamera), mCallback72 is 4 (deleteAvatar).
     */
    private final View.OnClickListener mCallback69;
    private final View.OnClickListener mCallback70;
    private final View.OnClickListener mCallback71;
    private final View.OnClickListener mCallback72;
    /**
     * Bit layout: 1 removeAvatarVisibility, 2 avatarPath, 4 model replaced or whole-model change,
     * 8 model change with id 79, 16 full refresh. It starts at -1 until invalidateAll sets 16.
     */
    private long mDirtyFlags = -1L;
    @Nullable
    private ProfileViewModel mViewModel;
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views with no binding expression are found by id into slots 5 to 7, and they keep their
     * tags.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.toolbar_shadow, 5);
        sViewsWithIds.put(R.id.title_group, 6);
        sViewsWithIds.put(R.id.text_view_venue_category, 7);
    }

    public LayoutEditAvatarMvvmBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Three observable slots, 0 to 2, matching the cases in onFieldChange.
        super(bindingComponent, root, 3);
        // Returns 8 views indexed by slot, 0 to 7.
        Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.avatarCamera = (FloatingActionButton) bindings[3];
        this.avatarCamera.setTag((Object) null);
        this.avatarPicker = (FloatingActionButton) bindings[1];
        this.avatarPicker.setTag((Object) null);
        this.blurBackground = (FrameLayout) bindings[0];
        this.blurBackground.setTag((Object) null);
        this.deleteAvatar = (ImageView) bindings[4];
        this.deleteAvatar.setTag((Object) null);
        this.ivAvatar = (ImageView) bindings[2];
        this.ivAvatar.setTag((Object) null);
        this.textViewVenueCategory = (AppCompatTextView) bindings[7];
        this.titleGroup = (AppCompatTextView) bindings[6];
        this.toolbarShadow = (View) bindings[5];
        setRootTag(root);
        // The listeners exist before the first pass, but executeBindings attaches them only on a
        // full refresh (bit 16).
        this.mCallback70 = new OnClickListener(this, 2);
        this.mCallback71 = new OnClickListener(this, 3);
        this.mCallback69 = new OnClickListener(this, 1);
        this.mCallback72 = new OnClickListener(this, 4);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // 16 on its own is enough, because every mask in executeBindings (31, 30, 21, 20, 16)
            // contains 16.
            this.mDirtyFlags = 16L;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            boolean pending = false;
            if (this.mDirtyFlags != 0) {
                pending = true;
            }
            return pending;
        }
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            case 116:
                setViewModel((ProfileViewModel) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable ProfileViewModel viewModel) {
        // Moves the slot 2 listener to the new model so its notifications reach onChangeViewModel.
        updateRegistration(2, viewModel);
        this.mViewModel = viewModel;
        synchronized (this) {
            // Bit 4 lies in masks 30, 21 and 20, so a new model refreshes the avatar, the delete
            // visibility and the background, but does not reattach the click listeners, which need
            // bit 16.
            this.mDirtyFlags |= 4;
        }
        notifyPropertyChanged(116);
        super.requestRebind();
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModelRemoveAvatarVisibility((ObservableInt) object, fieldId);
            case 1:
                return onChangeViewModelAvatarPath((ObservableField) object, fieldId);
            case 2:
                return onChangeViewModel((ProfileViewModel) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeViewModelRemoveAvatarVisibility(ObservableInt viewModelRemoveAvatarVisibility, int fieldId) {
        // Only a whole-value change (fieldId 0) marks the field dirty.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    private boolean onChangeViewModelAvatarPath(ObservableField<String> viewModelAvatarPath, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        return true;
    }

    private boolean onChangeViewModel(ProfileViewModel viewModel, int fieldId) {
        // Id 79 sets bit 8, which appears only in mask 30, so it re-reads the profile and avatar
        // path and rebinds just the avatar image.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 4;
            }
            return true;
        } else if (fieldId != 79) {
            return false;
        } else {
            synchronized (this) {
                this.mDirtyFlags |= 8;
            }
            return true;
        }
    }

    protected void executeBindings() {
        Drawable viewModelMainBackground;
        ObservableInt viewModelRemoveAvatarVisibility;
        ObservableField<String> viewModelAvatarPath;
        ProfileRealm viewModelProfile;
        String viewModelAvatarPathGet;
        int viewModelRemoveAvatarVisibilityGet;
        long dirtyFlags;
        // Snapshot and clear under the lock, so changes arriving during this pass set fresh bits
        // and are not lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        viewModelAvatarPath = null;
        viewModelMainBackground = null;
        viewModelRemoveAvatarVisibilityGet = 0;
        viewModelAvatarPathGet = null;
        viewModelProfile = null;
        viewModelRemoveAvatarVisibility = null;
        ProfileViewModel viewModel = this.mViewModel;
        // 31 covers all five bits, so every nonzero snapshot enters this block.
        if ((31 & dirtyFlags) != 0) {
            // 30 is 2, 4, 8 or 16; a change to avatarPath alone (bit 2) also re-reads the profile,
            // because both are read in this branch.
            if ((30 & dirtyFlags) != 0) {
                if (viewModel != null) {
                    viewModelProfile = viewModel.getProfile();
                    viewModelAvatarPath = viewModel.avatarPath;
                }
                // Registers slot 1 again on every such pass, so a replaced avatarPath instance is
                // followed.
                updateRegistration(1, viewModelAvatarPath);
                if (viewModelAvatarPath != null) {
                    viewModelAvatarPathGet = viewModelAvatarPath.get();
                }
            }
            // 21 is 1, 4 or 16: the visibility value changed, the model was replaced, or a full
            // refresh.
            if ((21 & dirtyFlags) != 0) {
                if (viewModel != null) {
                    viewModelRemoveAvatarVisibility = viewModel.removeAvatarVisibility;
                }
                updateRegistration(0, viewModelRemoveAvatarVisibility);
                if (viewModelRemoveAvatarVisibility != null) {
                    viewModelRemoveAvatarVisibilityGet = viewModelRemoveAvatarVisibility.get();
                }
            }
            // 20 is 4 or 16, so the background is read only on a model replacement or a full
            // refresh.
            if ((20 & dirtyFlags) != 0 && viewModel != null) {
                viewModelMainBackground = viewModel.getMainBackground();
            }
        }
        if ((16 & dirtyFlags) != 0) {
            this.avatarCamera.setOnClickListener(this.mCallback71);
            this.avatarPicker.setOnClickListener(this.mCallback69);
            this.deleteAvatar.setOnClickListener(this.mCallback72);
            this.ivAvatar.setOnClickListener(this.mCallback70);
        }
        if ((20 & dirtyFlags) != 0) {
            ViewBindingAdapter.setBackground(this.blurBackground, viewModelMainBackground);
        }
        if ((21 & dirtyFlags) != 0) {
            // The int from the model is passed straight to setVisibility as a View visibility
            // constant.
            this.deleteAvatar.setVisibility(viewModelRemoveAvatarVisibilityGet);
        }
        if ((dirtyFlags & 30) != 0) {
            // The avatar adapter gets both the profile and the path; with a null model both are
            // null.
            BindAdapters.bindAvatarUrl(this.ivAvatar, viewModelProfile, viewModelAvatarPathGet);
        }
    }

    /**
     * Dispatches on the source id given to each OnClickListener; when no model is set, a click
     * does nothing.
     */
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        ProfileViewModel viewModel;
        switch (sourceId) {
            case 1:
                viewModel = this.mViewModel;
                if (viewModel != null) {
                    viewModel.pickImage();
                }
                break;
            case 2:
                viewModel = this.mViewModel;
                if (viewModel != null) {
                    // The full-screen value is read from the model at click time and passed back
                    // into onAvatarClick.
                    String viewModelAvatarFullScreen = viewModel.getAvatarFullScreen();
                    viewModel.onAvatarClick(viewModelAvatarFullScreen);
                }
                break;
            case 3:
                viewModel = this.mViewModel;
                if (viewModel != null) {
                    viewModel.dispatchTakePictureIntent();
                }
                break;
            case 4:
                viewModel = this.mViewModel;
                if (viewModel != null) {
                    viewModel.onAvatarDeleteClick();
                }
                break;
        }
    }

    @NonNull
    public static LayoutEditAvatarMvvmBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag, otherwise a RuntimeException naming the tag found
        // is thrown.
        if ("layout/layout_edit_avatar_mvvm_0".equals(view.getTag())) {
            return new LayoutEditAvatarMvvmBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
