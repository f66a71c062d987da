/*
 * Binds a chat list row that shows a message with a link preview (title, URL, description,
 * favicon, preview image) to a WebPreviewViewItem and routes clicks on the row back to that item.
 * setItem and the change callbacks for the item's observable fields only set bits in mDirtyFlags
 * and ask for a rebind. executeBindings later takes those bits, reads just the affected values and
 * pushes them into the views and the two included bindings. Each observable of the item has its
 * own registration slot 0 to 10, and onFieldChange maps each slot to one dirty bit. Clicks and
 * long clicks arrive through the listener objects made in the constructor and go to the item that
 * is current at click time.
 */
package com.dorledor.databinding;

import android.databinding.ViewDataBinding;
import android.databinding.generated.callback.OnClickListener;
import android.databinding.generated.callback.OnLongClickListener;
import android.util.SparseIntArray;
import android.view.View;

/**
 * Also acts as the target of the click and long click listener objects, which pass back the source
 * id they were built with so one method can serve several views.
 */
public class MultiListWebPreviewMessageBinding extends ViewDataBinding implements
    OnClickListener.Listener, OnLongClickListener.Listener {
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  private static final SparseIntArray sViewsWithIds;
  static {
    // The bindings array has 15 slots: the root at 0, plain views at 1 to 12, and the two included
    // layouts at 13 and 14.
    sIncludes = new ViewDataBinding.IncludedLayouts(15);
    // Both includes hang under the root at index 0; the names, binding slots and layout resources
    // line up by position in the three arrays.
    sIncludes.setIncludes(0, 
        new String[] {"multi_list_item_common_info", "multi_list_item_status_info"},
        new int[] {13, 14},
        new int[] {com.dorledor.R.layout.multi_list_item_common_info, com.dorledor.R.layout.multi_list_item_status_info});
    sViewsWithIds = null;
  }
  // views
  public final com.dorledor.databinding.MultiListItemCommonInfoBinding commonInfo;
  public final android.widget.TextView description;
  private final com.dorledor.core.screens.messaging.MessageLayout messageLayout;
  private final com.dorledor.databinding.MultiListItemStatusInfoBinding statusInfo;
  private final android.support.v7.widget.AppCompatImageView imageView;
  private final android.widget.ImageView imagePlaceholder;
  private final android.widget.LinearLayout previewLayout;
  private final android.view.View divider;
  private final android.widget.FrameLayout imageContainer;
  private final android.support.v7.widget.AppCompatImageView ogImageView;
  private final android.widget.LinearLayout titleLayout;
  private final android.widget.LinearLayout ogImageLayout;
  private final android.widget.ImageView faviconView;
  public final android.widget.TextView title;
  public final android.widget.TextView url;
  // variables
  private com.dorledor.core.screens.messaging.multiadapter.models.WebPreviewViewItem mItem;
  // listeners
  private final android.view.View.OnClickListener mWebPreviewClickListener;
  private final android.view.View.OnClickListener mImageClickListener;
  private final android.view.View.OnLongClickListener mLongClickListener;
  // dirty flags
  private long mDirtyFlags = 0xffffffffffffffffL;

  /**
   * Passes 11 as the count of local observable slots, which matches the field ids 0 to 10 handled
   * in onFieldChange. The view casts depend on the slot numbers fixed in sIncludes and in the
   * layout. Each setTag(null) clears the lookup tag once the view has been found. The three
   * listeners are built once with source ids 1, 2 and 3. The closing invalidateAll schedules the
   * first full bind.
   */
  public MultiListWebPreviewMessageBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root, 11);
    final Object[] bindings = mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds);
    this.commonInfo = (com.dorledor.databinding.MultiListItemCommonInfoBinding) bindings[13];
    // Links the included binding to this one so its changes reach onFieldChange as slot 9.
    setContainedBinding(this.commonInfo);
    this.description = (android.widget.TextView) bindings[12];
    this.description.setTag(null);
    this.messageLayout = (com.dorledor.core.screens.messaging.MessageLayout) bindings[0];
    this.messageLayout.setTag(null);
    this.statusInfo = (com.dorledor.databinding.MultiListItemStatusInfoBinding) bindings[14];
    setContainedBinding(this.statusInfo);
    this.imageView = (android.support.v7.widget.AppCompatImageView) bindings[1];
    this.imageView.setTag(null);
    this.imagePlaceholder = (android.widget.ImageView) bindings[10];
    this.imagePlaceholder.setTag(null);
    this.previewLayout = (android.widget.LinearLayout) bindings[2];
    this.previewLayout.setTag(null);
    this.divider = (android.view.View) bindings[3];
    this.divider.setTag(null);
    this.imageContainer = (android.widget.FrameLayout) bindings[4];
    this.imageContainer.setTag(null);
    this.ogImageView = (android.support.v7.widget.AppCompatImageView) bindings[5];
    this.ogImageView.setTag(null);
    this.titleLayout = (android.widget.LinearLayout) bindings[6];
    this.titleLayout.setTag(null);
    this.ogImageLayout = (android.widget.LinearLayout) bindings[7];
    this.ogImageLayout.setTag(null);
    this.faviconView = (android.widget.ImageView) bindings[8];
    this.faviconView.setTag(null);
    this.title = (android.widget.TextView) bindings[11];
    this.title.setTag(null);
    this.url = (android.widget.TextView) bindings[9];
    this.url.setTag(null);
    setRootTag(root);
    // listeners
    mWebPreviewClickListener = new OnClickListener(this, 3);
    mImageClickListener = new OnClickListener(this, 2);
    mLongClickListener = new OnLongClickListener(this, 1);
    invalidateAll();
  }

  /**
   * Replaces any pending bits with the single bit 0x1000, which every mask in executeBindings
   * includes, so the next pass rereads and rewrites everything. The includes are invalidated too,
   * because they keep their own flags.
   */
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1000L;
    }
    commonInfo.invalidateAll();
    statusInfo.invalidateAll();
    requestRebind();
  }

  /**
   * Reports pending work when this binding has any dirty bit or when either include still has
   * unapplied changes.
   */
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

  /**
   * Only variable id 53, the item, is accepted. Any other id returns false and leaves the binding
   * unchanged, so callers can tell whether the layout uses that variable.
   */
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    switch(variableId) {
        case 53 :
            setItem((com.dorledor.core.screens.messaging.multiadapter.models.WebPreviewViewItem) variable);
            break;
        default:
            variableSet = false;
            break;
    }
    return variableSet;
  }

  /**
   * Bit 0x800 marks a new item. Every read block in executeBindings tests it, so a new item makes
   * every value be read again and every registration move to the new item's observables. The value
   * is stored outside the lock, and the flag is set inside it.
   */
  public void setItem(com.dorledor.core.screens.messaging.multiadapter.models.WebPreviewViewItem Item) {
    this.mItem = Item;
    synchronized(this) {
        mDirtyFlags |= 0x800L;
    }
    notifyPropertyChanged(53);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
        case 0 :
            return onChangeItemActionsVisibility((android.databinding.ObservableBoolean) object, fieldId);
        case 1 :
            return onChangeItemOgFavicon((com.dorledor.core.binds.ObservableString) object, fieldId);
        case 2 :
            return onChangeItemOgTitle((com.dorledor.core.binds.ObservableString) object, fieldId);
        case 3 :
            return onChangeItemOgUrl((com.dorledor.core.binds.ObservableString) object, fieldId);
        case 4 :
            return onChangeItemImageViewVisibility((android.databinding.ObservableBoolean) object, fieldId);
        case 5 :
            return onChangeItemTryToSetImageHelper((android.databinding.ObservableField<com.dorledor.core.screens.messaging.multiadapter.models.WebPreviewViewItem.TryToSetImageObject>) object, fieldId);
        case 6 :
            return onChangeItemWebPreviewImageVisibility((android.databinding.ObservableBoolean) object, fieldId);
        case 7 :
            return onChangeItemOgDescription((com.dorledor.core.binds.ObservableString) object, fieldId);
        case 8 :
            return onChangeItemWebPreviewVisibility((android.databinding.ObservableBoolean) object, fieldId);
        case 9 :
            return onChangeCommonInfo((com.dorledor.databinding.MultiListItemCommonInfoBinding) object, fieldId);
        case 10 :
            return onChangeItemOgImage((com.dorledor.core.binds.ObservableString) object, fieldId);
    }
    return false;
  }
  /**
   * A fieldId of 0 means the whole observable changed. Only that case sets bit 0x1 and returns
   * true so a rebind follows. Other field ids are ignored.
   */
  private boolean onChangeItemActionsVisibility(android.databinding.ObservableBoolean ItemActionsVisibility, int fieldId) {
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
  private boolean onChangeItemOgFavicon(com.dorledor.core.binds.ObservableString ItemOgFavicon, int fieldId) {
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
  private boolean onChangeItemOgTitle(com.dorledor.core.binds.ObservableString ItemOgTitle, int fieldId) {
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
  private boolean onChangeItemOgUrl(com.dorledor.core.binds.ObservableString ItemOgUrl, int fieldId) {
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
  private boolean onChangeItemImageViewVisibility(android.databinding.ObservableBoolean ItemImageViewVisibility, int fieldId) {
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
  /**
   * Same pattern as the other handlers, with bit 0x20 for the image helper, which drives
   * tryToSetImage on imageView.
   */
  private boolean onChangeItemTryToSetImageHelper(android.databinding.ObservableField<com.dorledor.core.screens.messaging.multiadapter.models.WebPreviewViewItem.TryToSetImageObject> ItemTryToSetImageHelper, int fieldId) {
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
  private boolean onChangeItemWebPreviewImageVisibility(android.databinding.ObservableBoolean ItemWebPreviewImageVisibility, int fieldId) {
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
  private boolean onChangeItemOgDescription(com.dorledor.core.binds.ObservableString ItemOgDescription, int fieldId) {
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
  private boolean onChangeItemWebPreviewVisibility(android.databinding.ObservableBoolean ItemWebPreviewVisibility, int fieldId) {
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
  /**
   * Bit 0x200 is raised when the common info include reports a whole-object change. No mask in
   * executeBindings tests that bit; the include's own pending work is run by executeBindingsOn at
   * the end of each pass.
   */
  private boolean onChangeCommonInfo(com.dorledor.databinding.MultiListItemCommonInfoBinding CommonInfo, int fieldId) {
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
  private boolean onChangeItemOgImage(com.dorledor.core.binds.ObservableString ItemOgImage, int fieldId) {
    switch (fieldId) {
        case 0: {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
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
    com.dorledor.core.screens.messaging.multiadapter.models.WebPreviewViewItem item = mItem;
    android.databinding.ObservableBoolean itemActionsVisibility = null;
    boolean itemActionsVisibilityGet = false;
    com.dorledor.core.screens.messaging.multiadapter.BaseMessageItemEventHandler itemEventHandler = null;
    boolean itemIsError = false;
    java.lang.String itemStatusText = null;
    boolean itemIsStatusTextVisibility = false;
    com.dorledor.core.binds.ObservableString itemOgFavicon = null;
    java.lang.String itemOgFaviconGet = null;
    com.dorledor.core.binds.ObservableString itemOgTitle = null;
    java.lang.String itemOgTitleGet = null;
    com.dorledor.core.binds.ObservableString itemOgUrl = null;
    java.lang.String itemOgUrlGet = null;
    android.databinding.ObservableBoolean itemImageViewVisibility = null;
    boolean itemImageViewVisibilityGet = false;
    android.databinding.ObservableField<com.dorledor.core.screens.messaging.multiadapter.models.WebPreviewViewItem.TryToSetImageObject> itemTryToSetImageHelper = null;
    com.dorledor.core.screens.messaging.multiadapter.models.WebPreviewViewItem.TryToSetImageObject itemTryToSetImageHelperGet = null;
    android.databinding.ObservableBoolean itemWebPreviewImageVisibility = null;
    boolean itemWebPreviewImageVisibilityGet = false;
    com.dorledor.core.binds.ObservableString itemOgDescription = null;
    java.lang.String itemOgDescriptionGet = null;
    android.databinding.ObservableBoolean itemWebPreviewVisibility = null;
    boolean itemWebPreviewVisibilityGet = false;
    com.dorledor.core.binds.ObservableString itemOgImage = null;
    java.lang.String itemOgImageGet = null;
    boolean itemOgImageNotEmpty = false;
    int titleShadowColor = 0;
    int titleTextColor = 0;
    int urlShadowColor = 0;
    int urlTextColor = 0;
    boolean notWebPreviewImageVisibility = false;
    boolean notImageViewVisibility = false;
    boolean dividerVisibility = false;
    int titleBackgroundColor = 0;

    // 0x1dff covers the bits for all item observables, the new item and full invalidation. It
    // leaves out only 0x200, the include bit.
    if ((dirtyFlags & 0x1dffL) != 0) {

            // Each block mask is 0x1800 plus one field bit, so a block runs when that field
            // changed, when the item was replaced or on a full invalidation.
            if ((dirtyFlags & 0x1801L) != 0) {

                    if (item != null) {
                        // read item.actionsVisibility
                        itemActionsVisibility = item.actionsVisibility;
                    }
                // This is called even when the item is null. It points slot 0 at the current
                // observable, or at nothing, so change events from an earlier item's field stop
                // reaching this binding.
                updateRegistration(0, itemActionsVisibility);


                    if (itemActionsVisibility != null) {
                        // read item.actionsVisibility.get()
                        itemActionsVisibilityGet = itemActionsVisibility.get();
                    }
            }
            // These item values are plain getters with no change listener, so they are read again
            // only when the item is replaced or on a full invalidation.
            if ((dirtyFlags & 0x1800L) != 0) {

                    if (item != null) {
                        // read item.eventHandler
                        itemEventHandler = item.eventHandler;
                        // read item.isError
                        itemIsError = item.isError();
                        // read item.statusText
                        itemStatusText = item.getStatusText();
                        // read item.isStatusTextVisibility
                        itemIsStatusTextVisibility = item.isStatusTextVisibility();
                    }
            }
            if ((dirtyFlags & 0x1802L) != 0) {

                    if (item != null) {
                        // read item.ogFavicon
                        itemOgFavicon = item.ogFavicon;
                    }
                updateRegistration(1, itemOgFavicon);


                    if (itemOgFavicon != null) {
                        // read item.ogFavicon.get()
                        itemOgFaviconGet = itemOgFavicon.get();
                    }
            }
            if ((dirtyFlags & 0x1804L) != 0) {

                    if (item != null) {
                        // read item.ogTitle
                        itemOgTitle = item.ogTitle;
                    }
                updateRegistration(2, itemOgTitle);


                    if (itemOgTitle != null) {
                        // read item.ogTitle.get()
                        itemOgTitleGet = itemOgTitle.get();
                    }
            }
            if ((dirtyFlags & 0x1808L) != 0) {

                    if (item != null) {
                        // read item.ogUrl
                        itemOgUrl = item.ogUrl;
                    }
                updateRegistration(3, itemOgUrl);


                    if (itemOgUrl != null) {
                        // read item.ogUrl.get()
                        itemOgUrlGet = itemOgUrl.get();
                    }
            }
            if ((dirtyFlags & 0x1810L) != 0) {

                    if (item != null) {
                        // read item.imageViewVisibility
                        itemImageViewVisibility = item.imageViewVisibility;
                    }
                updateRegistration(4, itemImageViewVisibility);


                    if (itemImageViewVisibility != null) {
                        // read item.imageViewVisibility.get()
                        itemImageViewVisibilityGet = itemImageViewVisibility.get();
                    }
            }
            if ((dirtyFlags & 0x1820L) != 0) {

                    if (item != null) {
                        // read item.tryToSetImageHelper
                        itemTryToSetImageHelper = item.tryToSetImageHelper;
                    }
                updateRegistration(5, itemTryToSetImageHelper);


                    if (itemTryToSetImageHelper != null) {
                        // read item.tryToSetImageHelper.get()
                        itemTryToSetImageHelperGet = itemTryToSetImageHelper.get();
                    }
            }
            // The mask includes 0x10, the image view visibility bit, because the divider below
            // depends on both visibilities. A change to either one must recompute it.
            if ((dirtyFlags & 0x1850L) != 0) {

                    if (item != null) {
                        // read item.webPreviewImageVisibility
                        itemWebPreviewImageVisibility = item.webPreviewImageVisibility;
                    }
                updateRegistration(6, itemWebPreviewImageVisibility);


                    if (itemWebPreviewImageVisibility != null) {
                        // read item.webPreviewImageVisibility.get()
                        itemWebPreviewImageVisibilityGet = itemWebPreviewImageVisibility.get();
                    }

                    // These bits record which branch was taken. 0x1000000 then triggers the extra
                    // read of image view visibility below.
                    notWebPreviewImageVisibility = !itemWebPreviewImageVisibilityGet;
                    if (notWebPreviewImageVisibility) {
                        dirtyFlags |= 0x1000000L;
                    } else {
                        dirtyFlags |= 0x800000L;
                    }
            }
            if ((dirtyFlags & 0x1880L) != 0) {

                    if (item != null) {
                        // read item.ogDescription
                        itemOgDescription = item.ogDescription;
                    }
                updateRegistration(7, itemOgDescription);


                    if (itemOgDescription != null) {
                        // read item.ogDescription.get()
                        itemOgDescriptionGet = itemOgDescription.get();
                    }
            }
            if ((dirtyFlags & 0x1900L) != 0) {

                    if (item != null) {
                        // read item.webPreviewVisibility
                        itemWebPreviewVisibility = item.webPreviewVisibility;
                    }
                updateRegistration(8, itemWebPreviewVisibility);


                    if (itemWebPreviewVisibility != null) {
                        // read item.webPreviewVisibility.get()
                        itemWebPreviewVisibilityGet = itemWebPreviewVisibility.get();
                    }
            }
            if ((dirtyFlags & 0x1c00L) != 0) {

                    if (item != null) {
                        // read item.ogImage
                        itemOgImage = item.ogImage;
                    }
                updateRegistration(10, itemOgImage);


                    if (itemOgImage != null) {
                        // read item.ogImage.get()
                        itemOgImageGet = itemOgImage.get();
                    }

                    // TextUtils.isEmpty treats both null and an empty string as empty, so a
                    // missing observable or a missing value counts as no preview image.
                    boolean itemOgImageIsEmpty = android.text.TextUtils.isEmpty(itemOgImageGet);
                    if (itemOgImageIsEmpty) {
                        // These bits record the empty-image branch for the four colour choices,
                        // and the else line records the non-empty branch.
                        dirtyFlags = dirtyFlags | 0x4000L | 0x10000L | 0x100000L | 0x400000L;
                    } else {
                        dirtyFlags = dirtyFlags | 0x2000L | 0x8000L | 0x80000L | 0x200000L;
                    }

                    // without an image the texts are dark with a light shadow, over an image the other way round
                    if (itemOgImageIsEmpty) {
                        urlTextColor = getColorFromResource(this.url, im.hassmessenger.android.R.color.black);
                        urlShadowColor = getColorFromResource(this.url, im.hassmessenger.android.R.color.white);
                        titleShadowColor = getColorFromResource(this.title, im.hassmessenger.android.R.color.white);
                        titleTextColor = getColorFromResource(this.title, im.hassmessenger.android.R.color.black);
                    } else {
                        urlTextColor = getColorFromResource(this.url, im.hassmessenger.android.R.color.white);
                        urlShadowColor = getColorFromResource(this.url, im.hassmessenger.android.R.color.black);
                        titleShadowColor = getColorFromResource(this.title, im.hassmessenger.android.R.color.black);
                        titleTextColor = getColorFromResource(this.title, im.hassmessenger.android.R.color.white);
                    }
                    // This value drives the placeholder's visibility below and is only computed
                    // when the og image block runs.
                    itemOgImageNotEmpty = !itemOgImageIsEmpty;
            }
    }
    // the image view visibility is only needed while the web preview image is hidden
    if ((dirtyFlags & 0x1000000L) != 0) {

            // The read sits outside the 0x1dff block because the branch bit 0x1000000 is only set
            // when the web preview image is hidden, so the value is only read when it is needed.
            if (item != null) {
                // read item.imageViewVisibility
                itemImageViewVisibility = item.imageViewVisibility;
            }
        // Slot 4 is registered again here with the same observable, which keeps the registration
        // in place when the earlier block did not run.
        updateRegistration(4, itemImageViewVisibility);


            if (itemImageViewVisibility != null) {
                // read item.imageViewVisibility.get()
                itemImageViewVisibilityGet = itemImageViewVisibility.get();
            }
            // Stays false when the web preview image is visible, because this block does not run
            // then.
            notImageViewVisibility = !itemImageViewVisibilityGet;
    }
    // The divider shows only when both the web preview image and the plain image view are hidden.
    // For example, with webPreviewImageVisibility false and imageViewVisibility false, both
    // negations are true, dividerVisibility is true and the title background is transparent. With
    // webPreviewImageVisibility true, dividerVisibility is false whatever the image view says, and
    // the title gets web_preview_title_background_color.
    if ((dirtyFlags & 0x1850L) != 0) {

            if (notWebPreviewImageVisibility) {
                dividerVisibility = notImageViewVisibility;
            } else {
                dividerVisibility = false;
            }
            if (dividerVisibility) {
                dirtyFlags |= 0x40000L;
            } else {
                dirtyFlags |= 0x20000L;
            }
            if (dividerVisibility) {
                titleBackgroundColor = getColorFromResource(this.titleLayout, com.dorledor.R.color.transparent);
            } else {
                titleBackgroundColor = getColorFromResource(this.titleLayout, com.dorledor.R.color.web_preview_title_background_color);
            }
    }
    // batch finished

    if ((dirtyFlags & 0x1800L) != 0) {
        // api target 1

        this.commonInfo.setItem(item);
        // The message layout and the status include share the same error flag, so both show the
        // error state together.
        this.messageLayout.setError(itemIsError);
        this.statusInfo.setActions(itemEventHandler);
        this.statusInfo.setErrorVisibility(itemIsError);
        this.statusInfo.setStatusText(itemStatusText);
        this.statusInfo.setVisibility(itemIsStatusTextVisibility);
    }
    if ((dirtyFlags & 0x1880L) != 0) {
        // api target 1

        android.databinding.adapters.TextViewBindingAdapter.setText(this.description, itemOgDescriptionGet);
    }
    // The listener fields never change and look up mItem at click time, so they only need
    // attaching on a full invalidation and not when the item is replaced.
    if ((dirtyFlags & 0x1000L) != 0) {
        // api target 1

        this.messageLayout.setOnLongClickListener(mLongClickListener);
        this.imageView.setOnClickListener(mImageClickListener);
        this.imageContainer.setOnClickListener(mWebPreviewClickListener);
    }
    if ((dirtyFlags & 0x1801L) != 0) {
        // api target 1

        this.messageLayout.setSelected(itemActionsVisibilityGet);
    }
    if ((dirtyFlags & 0x1810L) != 0) {
        // api target 1

        this.imageView.setVisibility(com.dorledor.core.binds.BindAdapters.convertBooleanToVisibility(itemImageViewVisibilityGet));
    }
    // Rewritten when the image helper observable changes or the item is replaced. The null helper
    // value is still passed when the item or helper is missing.
    if ((dirtyFlags & 0x1820L) != 0) {
        // api target 1

        com.dorledor.core.screens.messaging.multiadapter.models.WebPreviewViewItem.tryToSetImage(this.imageView, itemTryToSetImageHelperGet);
    }
    // The placeholder's visibility and the text and shadow colours are all tied to whether the og
    // image is empty, so they are written together with the image URL.
    if ((dirtyFlags & 0x1c00L) != 0) {
        // api target 1

        this.imagePlaceholder.setVisibility(com.dorledor.core.binds.BindAdapters.convertBooleanToVisibility(itemOgImageNotEmpty));
        com.dorledor.core.bindadapters.ImageViewBindAdapters.setImageUrl(this.ogImageView, itemOgImageGet);
        android.databinding.adapters.TextViewBindingAdapter.setShadowColor(this.title, titleShadowColor);
        this.title.setTextColor(titleTextColor);
        android.databinding.adapters.TextViewBindingAdapter.setShadowColor(this.url, urlShadowColor);
        this.url.setTextColor(urlTextColor);
    }
    if ((dirtyFlags & 0x1900L) != 0) {
        // api target 1

        this.previewLayout.setVisibility(com.dorledor.core.binds.BindAdapters.convertBooleanToVisibility(itemWebPreviewVisibilityGet));
    }
    if ((dirtyFlags & 0x1850L) != 0) {
        // api target 1

        this.divider.setVisibility(com.dorledor.core.binds.BindAdapters.convertBooleanToVisibility(dividerVisibility));
        // The chosen colour resource becomes a drawable, which is set as the title row background.
        android.databinding.adapters.ViewBindingAdapter.setBackground(this.titleLayout, android.databinding.adapters.Converters.convertColorToDrawable(titleBackgroundColor));
    }
    // Only 0x40 is tested here, not 0x10, because these two views depend on the web preview image
    // visibility alone.
    if ((dirtyFlags & 0x1840L) != 0) {
        // api target 1

        this.ogImageView.setVisibility(com.dorledor.core.binds.BindAdapters.convertBooleanToVisibility(itemWebPreviewImageVisibilityGet));
        this.ogImageLayout.setVisibility(com.dorledor.core.binds.BindAdapters.convertBooleanToVisibility(itemWebPreviewImageVisibilityGet));
    }
    if ((dirtyFlags & 0x1802L) != 0) {
        // api target 1

        com.dorledor.core.bindadapters.ImageViewBindAdapters.setImageUrl(this.faviconView, itemOgFaviconGet);
    }
    if ((dirtyFlags & 0x1804L) != 0) {
        // api target 1

        android.databinding.adapters.TextViewBindingAdapter.setText(this.title, itemOgTitleGet);
    }
    if ((dirtyFlags & 0x1808L) != 0) {
        // api target 1

        android.databinding.adapters.TextViewBindingAdapter.setText(this.url, itemOgUrlGet);
    }
    // The includes run their own pending work on every pass, whatever bits were set here. Any
    // values set on them above are applied in the same frame.
    executeBindingsOn(commonInfo);
    executeBindingsOn(statusInfo);
  }
  // callback impls
  public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
    // sourceId 2 comes from the image view listener and 3 from the image container listener; any
    // other id does nothing.
    switch(sourceId) {
      case 2: {
        // localize variables for thread safety
        // item
        com.dorledor.core.screens.messaging.multiadapter.models.WebPreviewViewItem item = mItem;
        // item != null
        boolean itemJavaLangObjectNull = false;



        // mItem is read once into a local, so a setItem on another thread between the null check
        // and the call cannot change which item handles the click.
        itemJavaLangObjectNull = (item) != (null);
        if (itemJavaLangObjectNull) {


            // read item.imageClick(callbackArg_0)
            item.imageClick(callbackArg_0);
        }
        break;
      }
      case 3: {
        // localize variables for thread safety
        // item
        com.dorledor.core.screens.messaging.multiadapter.models.WebPreviewViewItem item = mItem;
        // item != null
        boolean itemJavaLangObjectNull = false;



        itemJavaLangObjectNull = (item) != (null);
        if (itemJavaLangObjectNull) {


            // read item.onWebPreviewClick(callbackArg_0)
            item.onWebPreviewClick(callbackArg_0);
        }
        break;
      }
    }
  }
  /**
   * Only the long click listener made with id 1 uses this method, so the source id is not checked.
   * With no item it returns false, so Android treats the long click as not consumed. Otherwise the
   * item's result decides.
   */
  public final boolean _internalCallbackOnLongClick(int sourceId, android.view.View callbackArg_0) {
    // localize variables for thread safety
    // item
    com.dorledor.core.screens.messaging.multiadapter.models.WebPreviewViewItem item = mItem;
    // item.longToggleActionsVisibility(callbackArg_0)
    boolean itemLongToggleActionsVisibilityCallbackArg0 = false;
    // item != null
    boolean itemJavaLangObjectNull = false;



    itemJavaLangObjectNull = (item) != (null);
    if (itemJavaLangObjectNull) {


        // read item.longToggleActionsVisibility(callbackArg_0)
        itemLongToggleActionsVisibilityCallbackArg0 = item.longToggleActionsVisibility(callbackArg_0);
    }
    return itemLongToggleActionsVisibilityCallbackArg0;
  }
  public static com.dorledor.databinding.MultiListWebPreviewMessageBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent that is set process-wide through DataBindingUtil.
    return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
  }
  public static com.dorledor.databinding.MultiListWebPreviewMessageBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
    // Inflates the message layout and returns its binding through DataBindingUtil, which builds
    // this class through the constructor.
    return android.databinding.DataBindingUtil.<com.dorledor.databinding.MultiListWebPreviewMessageBinding>inflate(inflater, im.hassmessenger.android.R.layout.multi_list_web_preview_message, root, attachToRoot, bindingComponent);
  }
  public static com.dorledor.databinding.MultiListWebPreviewMessageBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
    // The root view of this layout carries the tag layout/multi_list_web_preview_message_0. A view
    // from any other layout, or a root whose tag was already cleared by an earlier binding, fails
    // here with a RuntimeException.
    if (!"layout/multi_list_web_preview_message_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    // Reuses an existing view tree instead of inflating a new one; the constructor then maps the
    // views and schedules a full bind.
    return new com.dorledor.databinding.MultiListWebPreviewMessageBinding(bindingComponent, view);
  }
}
