/*
 * Binds an audio message row to an AudioViewItem and keeps the row in step as the item's
 * observable fields change. Setting the item, or an observable field change reported through
 * onFieldChange, sets a bit in mDirtyFlags and requests a rebind. executeBindings then takes and
 * clears those bits, re-reads only the matching item fields, and pushes them into the views and
 * the two included child bindings. The row's click and long-click listeners call back into this
 * binding with a source id, which forwards to whichever item is current at click time. The static
 * inflate and bind methods build the binding around the layout's root view.
 */
package com.dorledor.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ObservableFloat;
import android.databinding.ObservableInt;
import android.databinding.ViewDataBinding;
import android.databinding.generated.callback.OnClickListener;
import android.databinding.generated.callback.OnLongClickListener;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;

import com.dorledor.R;
import com.dorledor.core.binds.ObservableString;
import com.dorledor.core.screens.messaging.multiadapter.BaseMessageItemEventHandler;
import com.dorledor.core.screens.messaging.multiadapter.models.AudioViewItem;

import java.util.ArrayList;

public class MultiListAudioMessageBinding extends ViewDataBinding implements
    OnClickListener.Listener,
    OnLongClickListener.Listener {
  /**
   * Declares 12 binding slots; two included layouts sit under the root view, at slots 10 and 11.
   */
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  /**
   * Null, so only tagged views and the includes are collected into the bindings array, with no
   * extra id-only lookups.
   */
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes =
        new ViewDataBinding.IncludedLayouts(12);
    // The includes sit under view 0, the root MessageLayout, and land in bindings[10] and
    // bindings[11] as child bindings.
    sIncludes.setIncludes(0, new String[] {
          "multi_list_item_common_info", "multi_list_item_status_info"},
        new int[] {10,11},
        new int[] {R.layout.multi_list_item_common_info,
          R.layout.multi_list_item_status_info});
    sViewsWithIds = null;

  }

  // views
  private final com.dorledor.core.screens.messaging.MessageLayout messageLayout;
  private final android.widget.LinearLayout itemContainer;
  private final android.widget.ImageView playPauseButton;
  private final com.rey.material.widget.ProgressView progressView;
  private final android.widget.LinearLayout actionsContainer;
  private final android.widget.FrameLayout audioContainer;
  private final com.dorledor.view.WaveformView waveformView;
  private final android.widget.ImageView backgroundView;
  private final android.widget.ImageView progressIndicator;
  private final android.widget.TextView durationText;
  private final MultiListItemCommonInfoBinding commonInfo;
  private final MultiListItemStatusInfoBinding statusInfo;
  // variables
  private AudioViewItem mItem;
  /**
   * Bits 0x1 to 0x200 mark the ten observable item fields, in the same order as onFieldChange's
   * local ids 0 to 9. 0x400 marks a new item and 0x800 a full invalidate. Starting at -1L keeps
   * every bit set until the constructor's invalidateAll replaces the value with 0x800.
   */
  private long mDirtyFlags = -1L;
  // listeners
  private final android.view.View.OnClickListener mActionsClickListener;
  private final android.view.View.OnLongClickListener mFrameLayoutLongClickListener;
  private final android.view.View.OnLongClickListener mMessageLayoutLongClickListener;
  private final android.view.View.OnClickListener mPlayPauseClickListener;

  public MultiListAudioMessageBinding(DataBindingComponent bindingComponent, View root) {
    // 10 is the number of observable fields this binding may watch, matching the registration
    // slots 0 to 9 used in executeBindings.
    super(bindingComponent, root, 10);
    // Index 0 is the root, indices 1 to 9 are the tagged views, and 10 and 11 are the included
    // bindings.
    final Object[] bindings = mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
    this.commonInfo = (MultiListItemCommonInfoBinding) bindings[10];
    // Registering each include as a contained binding makes it follow this binding's lifecycle.
    setContainedBinding(this.commonInfo);
    this.messageLayout = (com.dorledor.core.screens.messaging.MessageLayout) bindings[0];
    // mapBindings has already found each view by its tag, so the tag is cleared and the view is
    // held by a field from then on.
    this.messageLayout.setTag(null);
    this.statusInfo = (MultiListItemStatusInfoBinding) bindings[11];
    setContainedBinding(this.statusInfo);
    this.itemContainer = (android.widget.LinearLayout) bindings[1];
    this.itemContainer.setTag(null);
    this.playPauseButton = (android.widget.ImageView) bindings[2];
    this.playPauseButton.setTag(null);
    this.progressView = (com.rey.material.widget.ProgressView) bindings[3];
    this.progressView.setTag(null);
    this.actionsContainer = (android.widget.LinearLayout) bindings[4];
    this.actionsContainer.setTag(null);
    this.audioContainer = (android.widget.FrameLayout) bindings[5];
    this.audioContainer.setTag(null);
    this.waveformView = (com.dorledor.view.WaveformView) bindings[6];
    this.waveformView.setTag(null);
    this.backgroundView = (android.widget.ImageView) bindings[7];
    this.backgroundView.setTag(null);
    this.progressIndicator = (android.widget.ImageView) bindings[8];
    this.progressIndicator.setTag(null);
    this.durationText = (android.widget.TextView) bindings[9];
    this.durationText.setTag(null);
    // Links the root view back to this binding, so the binding can be found again from the view.
    setRootTag(root);
    // listeners
    mActionsClickListener = new android.databinding.generated.callback.OnClickListener(this, 3);
    mFrameLayoutLongClickListener = new android.databinding.generated.callback.OnLongClickListener(this, 4);
    mMessageLayoutLongClickListener = new android.databinding.generated.callback.OnLongClickListener(this, 1);
    mPlayPauseClickListener = new android.databinding.generated.callback.OnClickListener(this, 2);
    // Schedules the first full bind; nothing is shown until executeBindings runs.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Replaces, rather than ORs in, the bits. 0x800 alone passes every 0xc0N test in
        // executeBindings, so each field is read and the listeners are attached.
        mDirtyFlags = 0x800L;
    }
    // The includes are invalidated too, so they also refresh on the next pass.
    commonInfo.invalidateAll();
    statusInfo.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    if (commonInfo.hasPendingBindings()) {
        return true;
    }
    if (statusInfo.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = false;
    // Only variable id 53 is accepted; any other id returns false and leaves the binding
    // unchanged.
    switch(variableId) {
      case 53 :
        setItem((AudioViewItem) variable);
        return true;
    }
    return variableSet;
  }

  public void setItem(AudioViewItem Item) {
    this.mItem = Item;
    synchronized(this) {
        // ORs in 0x400, which passes every 0xc0N mask, so a new item rebinds all fields and
        // re-registers against the new item's observables.
        mDirtyFlags |= 0x400L;
    }
    // Listeners on this binding are told that variable 53 has changed before the rebind is
    // scheduled.
    notifyPropertyChanged(53);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldId is the registration slot passed to updateRegistration. Each case sets the dirty
    // bit 1 << id, so slot 6 (duration) sets 0x40. Returning true tells the base class that a
    // rebind is needed.
    switch (localFieldId) {
      case 0 :
        return onChangeItemActionsVisibility((ObservableBoolean) object, fieldId);
      case 1 :
        return onChangeItemProgressDrawable((ObservableField<Drawable>) object, fieldId);
      case 2 :
        return onChangeItemPlayPauseResource((ObservableInt) object, fieldId);
      case 3 :
        return onChangeItemSetImageLevel((ObservableFloat) object, fieldId);
      case 4 :
        return onChangeItemState((ObservableInt) object, fieldId);
      case 5 :
        return onChangeItemBackgroundDrawable((ObservableField<Drawable>) object, fieldId);
      case 6 :
        return onChangeItemDuration((ObservableString) object, fieldId);
      case 7 :
        return onChangeItemTopMargin((ObservableInt) object, fieldId);
      case 8 :
        return onChangeItemWaveformData((ObservableField<ArrayList<Float>>) object, fieldId);
      case 9 :
        return onChangeItemProgressVisibility((ObservableBoolean) object, fieldId);
    }
    return false;
  }
  private boolean onChangeItemActionsVisibility(ObservableBoolean ItemActionsVisibility, int fieldId) {
    // Only fieldId 0, the whole-value change an observable reports when set, marks the field
    // dirty; any other id returns false and causes no rebind.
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
  private boolean onChangeItemProgressDrawable(ObservableField<Drawable> ItemProgressDrawable, int fieldId) {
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
  private boolean onChangeItemPlayPauseResource(ObservableInt ItemPlayPauseResource, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        return true;
      }
    }
    return false;
  }
  private boolean onChangeItemSetImageLevel(ObservableFloat ItemSetImageLevel, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        return true;
      }
    }
    return false;
  }
  private boolean onChangeItemState(ObservableInt ItemState, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        return true;
      }
    }
    return false;
  }
  private boolean onChangeItemBackgroundDrawable(ObservableField<Drawable> ItemBackgroundDrawable, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        return true;
      }
    }
    return false;
  }
  private boolean onChangeItemDuration(ObservableString ItemDuration, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        return true;
      }
    }
    return false;
  }
  private boolean onChangeItemTopMargin(ObservableInt ItemTopMargin, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        return true;
      }
    }
    return false;
  }
  private boolean onChangeItemWaveformData(ObservableField<ArrayList<Float>> ItemWaveformData, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        return true;
      }
    }
    return false;
  }
  private boolean onChangeItemProgressVisibility(ObservableBoolean ItemProgressVisibility, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        return true;
      }
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // The flags are copied and cleared under the lock. A change that arrives during the bind sets
    // fresh bits, which cause another pass instead of being lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    boolean itemIsError = false;
    java.lang.String itemDurationGet = null;
    android.graphics.drawable.Drawable itemProgressDrawableGet = null;
    BaseMessageItemEventHandler itemEventHandler = null;
    java.lang.String itemStatusText = null;
    int itemPlayPauseResourceGet = 0;
    float itemSetImageLevelGet = 0f;
    int itemStateGet = 0;
    boolean itemIsSending = false;
    android.databinding.ObservableField<android.graphics.drawable.Drawable> itemProgressDrawable = null;
    android.databinding.ObservableField<android.graphics.drawable.Drawable> itemBackgroundDrawable = null;
    android.graphics.drawable.Drawable itemBackgroundDrawableGet = null;
    boolean itemStatusTextVisibility = false;
    android.databinding.ObservableField<java.util.ArrayList<java.lang.Float>> itemWaveformData = null;
    java.util.ArrayList<java.lang.Float> itemWaveformDataGet = null;
    com.dorledor.core.binds.ObservableString itemDuration = null;
    android.databinding.ObservableFloat itemSetImageLevel = null;
    android.databinding.ObservableInt itemState = null;
    boolean itemActionsVisibilityGet = false;
    com.dorledor.core.screens.messaging.multiadapter.models.AudioViewItem item = mItem;
    int itemTopMarginGet = 0;
    android.databinding.ObservableInt itemTopMargin = null;
    android.databinding.ObservableBoolean itemProgressVisibility = null;
    boolean itemProgressVisibilityGet = false;
    android.databinding.ObservableInt itemPlayPauseResource = null;
    android.databinding.ObservableBoolean itemActionsVisibility = null;

    // 0xfff covers all twelve bits, so the read phase is skipped only when nothing is dirty.
    if ((dirtyFlags & 0xfffL) != 0) {


        // Each field block runs when its own bit or either item-level bit (0xc00) is set. A
        // duration change alone (0x40), for example, passes only the 0xc40 blocks.
        if ((dirtyFlags & 0xc01L) != 0) {

                if (item != null) {
                    // read item.actionsVisibility
                    itemActionsVisibility = item.actionsVisibility;
                }
                // Called even when the observable is null. Registering null in slot 0 drops any
                // observer left on a previous item's field, so that field can no longer trigger
                // rebinds here.
                updateRegistration(0, itemActionsVisibility);


                if (itemActionsVisibility != null) {
                    // read item.actionsVisibility.get()
                    itemActionsVisibilityGet = itemActionsVisibility.get();
                }
        }
        if ((dirtyFlags & 0xc02L) != 0) {

                if (item != null) {
                    // read item.progressDrawable
                    itemProgressDrawable = item.progressDrawable;
                }
                updateRegistration(1, itemProgressDrawable);


                if (itemProgressDrawable != null) {
                    // read item.progressDrawable.get()
                    itemProgressDrawableGet = itemProgressDrawable.get();
                }
        }
        if ((dirtyFlags & 0xc04L) != 0) {

                if (item != null) {
                    // read item.playPauseResource
                    itemPlayPauseResource = item.playPauseResource;
                }
                updateRegistration(2, itemPlayPauseResource);


                if (itemPlayPauseResource != null) {
                    // read item.playPauseResource.get()
                    itemPlayPauseResourceGet = itemPlayPauseResource.get();
                }
        }
        // These four values are plain item reads with no registration. They refresh only when the
        // item is set or the binding is invalidated, not when they change on their own.
        if ((dirtyFlags & 0xc00L) != 0) {

                if (item != null) {
                    // read item.eventHandler
                    itemEventHandler = item.eventHandler;
                    // read item.error
                    itemIsError = item.isError();
                    // read item.statusText
                    itemStatusText = item.getStatusText();
                    // read item.statusTextVisibility
                    itemStatusTextVisibility = item.isStatusTextVisibility();
                }
        }
        if ((dirtyFlags & 0xc08L) != 0) {

                if (item != null) {
                    // read item.setImageLevel
                    itemSetImageLevel = item.setImageLevel;
                }
                updateRegistration(3, itemSetImageLevel);


                if (itemSetImageLevel != null) {
                    // read item.setImageLevel.get()
                    itemSetImageLevelGet = itemSetImageLevel.get();
                }
        }
        if ((dirtyFlags & 0xc10L) != 0) {

                if (item != null) {
                    // read item.state
                    itemState = item.state;
                }
                updateRegistration(4, itemState);


                if (itemState != null) {
                    // read item.state.get()
                    itemStateGet = itemState.get();
                }
            // a state of -1 means the message is still being sent
            itemIsSending = itemStateGet == -1;
        }
        if ((dirtyFlags & 0xc20L) != 0) {

                if (item != null) {
                    // read item.backgroundDrawable
                    itemBackgroundDrawable = item.backgroundDrawable;
                }
                updateRegistration(5, itemBackgroundDrawable);


                if (itemBackgroundDrawable != null) {
                    // read item.backgroundDrawable.get()
                    itemBackgroundDrawableGet = itemBackgroundDrawable.get();
                }
        }
        if ((dirtyFlags & 0xc40L) != 0) {

                if (item != null) {
                    // read item.duration
                    itemDuration = item.duration;
                }
                updateRegistration(6, itemDuration);


                if (itemDuration != null) {
                    // read item.duration.get()
                    itemDurationGet = itemDuration.get();
                }
        }
        if ((dirtyFlags & 0xc80L) != 0) {

                if (item != null) {
                    // read item.topMargin
                    itemTopMargin = item.topMargin;
                }
                updateRegistration(7, itemTopMargin);


                if (itemTopMargin != null) {
                    // read item.topMargin.get()
                    itemTopMarginGet = itemTopMargin.get();
                }
        }
        // 0xd00 is 0xc00 plus the waveform bit 0x100. Likewise, 0xe00 below adds the
        // progress-visibility bit 0x200.
        if ((dirtyFlags & 0xd00L) != 0) {

                if (item != null) {
                    // read item.waveformData
                    itemWaveformData = item.waveformData;
                }
                updateRegistration(8, itemWaveformData);


                if (itemWaveformData != null) {
                    // read item.waveformData.get()
                    itemWaveformDataGet = itemWaveformData.get();
                }
        }
        if ((dirtyFlags & 0xe00L) != 0) {

                if (item != null) {
                    // read item.progressVisibility
                    itemProgressVisibility = item.progressVisibility;
                }
                updateRegistration(9, itemProgressVisibility);


                if (itemProgressVisibility != null) {
                    // read item.progressVisibility.get()
                    itemProgressVisibilityGet = itemProgressVisibility.get();
                }
        }
    }
    // Pushes the unobserved item values into the message layout and the two included bindings,
    // using nulls and false when the item is null.
    if ((dirtyFlags & 0xc00L) != 0) {

        this.commonInfo.setItem(item);
        this.messageLayout.setError(itemIsError);
        this.statusInfo.setActions(itemEventHandler);
        this.statusInfo.setErrorVisibility(itemIsError);
        this.statusInfo.setStatusText(itemStatusText);
        this.statusInfo.setVisibility(itemStatusTextVisibility);
    }
    // Listeners attach only on a full invalidate, since the listener objects are final and call
    // back to this binding.
    if ((dirtyFlags & 0x800L) != 0) {

        this.messageLayout.setOnLongClickListener(mMessageLayoutLongClickListener);
        this.playPauseButton.setOnClickListener(mPlayPauseClickListener);
        this.actionsContainer.setOnClickListener(mActionsClickListener);
        this.audioContainer.setOnLongClickListener(mFrameLayoutLongClickListener);
    }
    if ((dirtyFlags & 0xc01L) != 0) {

        // Selection state follows actionsVisibility, which the long-click path toggles through the
        // item.
        this.messageLayout.setSelected(itemActionsVisibilityGet);
    }
    if ((dirtyFlags & 0xc10L) != 0) {

        this.messageLayout.setSending(itemIsSending);
    }
    if ((dirtyFlags & 0xc80L) != 0) {

        // A null item or field leaves itemTopMarginGet at 0.
        com.dorledor.core.binds.BindAdapters.setTopMargin(this.itemContainer, itemTopMarginGet);
    }
    if ((dirtyFlags & 0xc04L) != 0) {

        com.dorledor.core.binds.BindAdapters.bindSrcDrawable(this.playPauseButton, itemPlayPauseResourceGet);
    }
    if ((dirtyFlags & 0xe00L) != 0) {

        // The boolean is converted to a View visibility constant before it is applied.
        this.progressView.setVisibility(com.dorledor.core.binds.BindAdapters.convertBooleanToVisibility(itemProgressVisibilityGet));
    }
    if ((dirtyFlags & 0xd00L) != 0) {

        com.dorledor.core.screens.messaging.multiadapter.models.AudioViewItem.setWaveformData(this.waveformView, itemWaveformDataGet);
    }
    if ((dirtyFlags & 0xc20L) != 0) {

        android.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.backgroundView, itemBackgroundDrawableGet);
    }
    if ((dirtyFlags & 0xc02L) != 0) {

        // This block and the image-level block below both target progressIndicator. When both
        // fields are dirty, the drawable is set first and the level second.
        com.dorledor.core.screens.messaging.multiadapter.models.AudioViewItem.setAudioProgressDrawable(this.progressIndicator, itemProgressDrawableGet);
    }
    if ((dirtyFlags & 0xc08L) != 0) {

        com.dorledor.core.screens.messaging.multiadapter.models.AudioViewItem.setImageLevel(this.progressIndicator, itemSetImageLevelGet);
    }
    if ((dirtyFlags & 0xc40L) != 0) {

        android.databinding.adapters.TextViewBindingAdapter.setText(this.durationText, itemDurationGet);
    }
    // The children run after this binding's own setters, so they bind using the item and values
    // just passed to them.
    executeBindingsOn(commonInfo);
    executeBindingsOn(statusInfo);
  }
  // Listener Stub Implementations
  @Override
  public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
    // Runs on each click. mItem is read at that moment, so the click goes to the current item
    // rather than the one bound earlier.
    switch(sourceId) {
      case 2: {
        com.dorledor.core.screens.messaging.multiadapter.models.AudioViewItem item = mItem;
        // item != null
        boolean itemJavaLangObjectNull = false;



        // With no item bound, the click is ignored.
        itemJavaLangObjectNull = (item) != (null);
        if (itemJavaLangObjectNull) {




            item.onPlayPauseClick(callbackArg_0);
        }
        break;
      }
      case 3: {
        com.dorledor.core.screens.messaging.multiadapter.models.AudioViewItem item = mItem;
        // item != null
        boolean itemJavaLangObjectNull = false;



        itemJavaLangObjectNull = (item) != (null);
        if (itemJavaLangObjectNull) {




            item.messageActions(callbackArg_0);
        }
        break;
      }
    }
  }
  @Override
  public final boolean _internalCallbackOnLongClick(int sourceId , android.view.View callbackArg_0) {
    // Both long-click sources, 1 and 4, call the same toggle. The item's return value decides
    // whether the long click is consumed. A null item or an unknown id returns false.
    com.dorledor.core.screens.messaging.multiadapter.models.AudioViewItem item = mItem;
    boolean result = false;
    // item != null
    boolean itemJavaLangObjectNull = false;



    itemJavaLangObjectNull = (item) != (null);
    if (itemJavaLangObjectNull) {




        switch(sourceId) {
          case 1: {
            result = item.longToggleActionsVisibility(callbackArg_0);
            break;
          }
          case 4: {
            result = item.longToggleActionsVisibility(callbackArg_0);
            break;
          }
        }
    }
    return result;
  }
  public static MultiListAudioMessageBinding inflate(LayoutInflater inflater) {
      // Uses the app-wide default DataBindingComponent.
      return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  public static MultiListAudioMessageBinding inflate(LayoutInflater inflater,
      DataBindingComponent bindingComponent) {
      // The layout is inflated without a parent and is not attached, so the caller adds the root
      // view where it is needed.
      return bind(inflater.inflate(im.hassmessenger.android.R.layout.multi_list_audio_message, null, false), bindingComponent);
  }
  public static MultiListAudioMessageBinding bind(View view, DataBindingComponent bindingComponent) {
    // Only a view whose tag matches this layout's root tag is accepted; any other view, including
    // one with no tag, throws.
    if (!"layout/multi_list_audio_message_0".equals(view.getTag())) {
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new MultiListAudioMessageBinding(bindingComponent, view);
  }
}
