/*
 * Binds an empty-list placeholder row to an EmptyViewItem, showing the item's text in a single
 * text view. setItem and invalidateAll each set a dirty bit and request a rebind, and
 * executeBindings then copies the current text into the view. The item holds no observed fields,
 * so the text refreshes only when an item is set or the binding is invalidated.
 */
package com.dorledor.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorledor.core.screens.messaging.multiadapter.models.EmptyViewItem;

import im.hassmessenger.android.R;

public class MultiListEmptyBinding extends ViewDataBinding  {
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = null;

  }

  // views
  private final android.support.v7.widget.AppCompatTextView textView;
  // variables
  private EmptyViewItem mItem;
  /**
   * 0x1 marks a new item and 0x2 a full invalidate.
   */
  private long mDirtyFlags = -1L;

  public MultiListEmptyBinding(DataBindingComponent bindingComponent, View root) {
    // 0 means no observable fields are watched, which is why onFieldChange always returns false.
    super(bindingComponent, root, 0);
    final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
    this.textView = (android.support.v7.widget.AppCompatTextView) bindings[0];
    this.textView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x2 alone passes executeBindings' 0x3 mask, so the text is read and set even before any
        // item is given.
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = false;
    switch(variableId) {
      case 53 :
        setItem((EmptyViewItem) variable);
        return true;
    }
    return variableSet;
  }

  public void setItem(EmptyViewItem Item) {
    this.mItem = Item;
    synchronized(this) {
        mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(53);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String itemText = null;
    com.dorledor.core.screens.messaging.multiadapter.models.EmptyViewItem item = mItem;

    // Either bit triggers the read. A null item leaves itemText null, which goes to the text
    // view's setText.
    if ((dirtyFlags & 0x3L) != 0) {



            if (item != null) {
                // read item.text
                itemText = item.getText();
            }
    }
    if ((dirtyFlags & 0x3L) != 0) {

        android.databinding.adapters.TextViewBindingAdapter.setText(this.textView, itemText);
    }
  }
  public static MultiListEmptyBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
      return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  public static MultiListEmptyBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
      DataBindingComponent bindingComponent) {
      // DataBindingUtil inflates the layout resource and returns the binding created for it, which
      // is cast to this class.
      return (MultiListEmptyBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.multi_list_empty, root, attachToRoot, bindingComponent);
  }
  public static MultiListEmptyBinding bind(View view, DataBindingComponent bindingComponent) {
    // Rejects any view not inflated from this layout's tagged root, including one with a null tag.
    if (!"layout/multi_list_empty_0".equals(view.getTag())) {
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new MultiListEmptyBinding(bindingComponent, view);
  }
}
