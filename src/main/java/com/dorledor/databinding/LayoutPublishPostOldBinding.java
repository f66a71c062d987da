/*
 * Binds a publish-post layout of fifteen views to a CreatePostViewModel held in mVm. It pushes ten
 * observable view-model fields into text, image and auto-complete views, and wires four buttons to
 * view-model actions. Updates flow through bits in mDirtyFlags. setVm, invalidateAll and
 * onFieldChange set bits under the object lock and request a rebind; executeBindings later takes
 * and clears them and refreshes only the views whose masks they touch. In the other direction,
 * seven InverseBindingListener fields copy text entered in views back into the matching
 * observables.
 */
package com.dorledor.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import im.hassmessenger.android.R;

/**
 * Holds one root view tree for its lifetime. Only the view-model, and the ten observables it
 * exposes, can be swapped after construction.
 */
public class LayoutPublishPostOldBinding extends android.databinding.ViewDataBinding  {

    /**
     * Null means the layout has no included sub-layouts for mapBindings to resolve.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps a view resource id to its slot in the array that mapBindings returns. Views missing
     * from this map are located through their tags instead.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Slot 14 must match the bindings[14] read that assigns toolbar in the constructor, and
        // lies within the array size of 15.
        sViewsWithIds.put(R.id.toolbar, 14);
    }
    // views
    @NonNull
    public final android.support.v7.widget.Toolbar toolbar;
    /**
     * Root of the tree, at slot 0. It gets no bound values and is kept only so its tag can be
     * cleared.
     */
    @NonNull
    private final android.support.design.widget.CoordinatorLayout mboundView0;
    @NonNull
    private final com.dorledor.view.RadiusEditText mboundView1;
    @NonNull
    private final com.dorledor.view.RadiusEditText mboundView10;
    @NonNull
    private final com.dorledor.view.RadiusEditText mboundView11;
    @NonNull
    private final android.support.v7.widget.AppCompatButton mboundView12;
    @NonNull
    private final android.support.v7.widget.AppCompatTextView mboundView13;
    /**
     * Receives a tokenizer, an adapter, its text and a text watcher, each under a different dirty
     * mask in executeBindings.
     */
    @NonNull
    private final com.dorledor.view.LocationCompleteAdapter mboundView2;
    @NonNull
    private final android.support.v7.widget.AppCompatButton mboundView3;
    @NonNull
    private final com.dorledor.view.RadiusEditText mboundView4;
    @NonNull
    private final com.dorledor.view.RadiusEditText mboundView5;
    @NonNull
    private final android.support.v7.widget.AppCompatButton mboundView6;
    @NonNull
    private final android.support.v7.widget.AppCompatTextView mboundView7;
    @NonNull
    private final android.support.v7.widget.AppCompatImageView mboundView8;
    @NonNull
    private final android.support.v7.widget.AppCompatButton mboundView9;
    // variables
    @Nullable
    private com.dorledor.core.screens.channels.CreatePostViewModel mVm;
    // listeners
    private OnClickListenerImpl mVmSearchPostsAndroidViewViewOnClickListener;
    /**
     * These four listener caches are created lazily the first time executeBindings sees a non-null
     * vm. Later passes reuse them, and setValue points them at whichever vm is current.
     */
    private OnClickListenerImpl1 mVmFetchOgDataAndroidViewViewOnClickListener;
    private OnClickListenerImpl2 mVmSendPostAndroidViewViewOnClickListener;
    private OnClickListenerImpl3 mVmLocationByGPSAndroidViewViewOnClickListener;
    // Inverse Binding Event Handlers
    private android.databinding.InverseBindingListener mboundView1androidTextAttrChanged = new android.databinding.InverseBindingListener() {
        // Reads the current text of mboundView1 and stores it in vm.postChannel. mVm is copied
        // into a local once, so the null check and the write use the same object. If no vm is set,
        // or postChannel is null, the text is dropped.
        @Override
        public void onChange() {
            // Inverse of vm.postChannel.get()
            //         is vm.postChannel.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = com.dorledor.view.RadiusEditText.getText(mboundView1);
            // localize variables for thread safety
            // vm.postChannel
            com.dorledor.core.binds.ObservableString vmPostChannel = null;
            // vm
            com.dorledor.core.screens.channels.CreatePostViewModel vm = mVm;
            // vm != null
            boolean vmJavaLangObjectNull = false;
            // vm.postChannel != null
            boolean vmPostChannelJavaLangObjectNull = false;



            // Both levels are checked because the binding accepts a null view-model and the
            // view-model may expose a null field.
            vmJavaLangObjectNull = (vm) != (null);
            if (vmJavaLangObjectNull) {


                vmPostChannel = vm.postChannel;

                vmPostChannelJavaLangObjectNull = (vmPostChannel) != (null);
                if (vmPostChannelJavaLangObjectNull) {




                    vmPostChannel.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Copies text from mboundView10 into vm.linkId. Because mVm is reread at every callback, this
     * listener follows setVm without being reattached.
     */
    private android.databinding.InverseBindingListener mboundView10androidTextAttrChanged = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of vm.linkId.get()
            //         is vm.linkId.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = com.dorledor.view.RadiusEditText.getText(mboundView10);
            // localize variables for thread safety
            // vm
            com.dorledor.core.screens.channels.CreatePostViewModel vm = mVm;
            // vm.linkId
            com.dorledor.core.binds.ObservableString vmLinkId = null;
            // vm.linkId != null
            boolean vmLinkIdJavaLangObjectNull = false;
            // vm != null
            boolean vmJavaLangObjectNull = false;



            vmJavaLangObjectNull = (vm) != (null);
            if (vmJavaLangObjectNull) {


                vmLinkId = vm.linkId;

                vmLinkIdJavaLangObjectNull = (vmLinkId) != (null);
                if (vmLinkIdJavaLangObjectNull) {




                    vmLinkId.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Copies text from mboundView11 into vm.searchLocation, skipping the write when the vm or the
     * field is null.
     */
    private android.databinding.InverseBindingListener mboundView11androidTextAttrChanged = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of vm.searchLocation.get()
            //         is vm.searchLocation.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = com.dorledor.view.RadiusEditText.getText(mboundView11);
            // localize variables for thread safety
            // vm
            com.dorledor.core.screens.channels.CreatePostViewModel vm = mVm;
            // vm.searchLocation != null
            boolean vmSearchLocationJavaLangObjectNull = false;
            // vm.searchLocation
            com.dorledor.core.binds.ObservableString vmSearchLocation = null;
            // vm != null
            boolean vmJavaLangObjectNull = false;



            vmJavaLangObjectNull = (vm) != (null);
            if (vmJavaLangObjectNull) {


                vmSearchLocation = vm.searchLocation;

                vmSearchLocationJavaLangObjectNull = (vmSearchLocation) != (null);
                if (vmSearchLocationJavaLangObjectNull) {




                    vmSearchLocation.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Copies text from mboundView13 into vm.searchResult. mboundView13 is a plain text view, so
     * its text is read through TextViewBindingAdapter.getTextString, and this listener is attached
     * as a text watcher only on a full invalidate.
     */
    private android.databinding.InverseBindingListener mboundView13androidTextAttrChanged = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of vm.searchResult.get()
            //         is vm.searchResult.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView13);
            // localize variables for thread safety
            // vm.searchResult
            com.dorledor.core.binds.ObservableString vmSearchResult = null;
            // vm != null
            boolean vmJavaLangObjectNull = false;
            // vm.searchResult != null
            boolean vmSearchResultJavaLangObjectNull = false;
            // vm
            com.dorledor.core.screens.channels.CreatePostViewModel vm = mVm;



            vmJavaLangObjectNull = (vm) != (null);
            if (vmJavaLangObjectNull) {


                vmSearchResult = vm.searchResult;

                vmSearchResultJavaLangObjectNull = (vmSearchResult) != (null);
                if (vmSearchResultJavaLangObjectNull) {




                    vmSearchResult.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Copies the text of the auto-complete view mboundView2 into vm.postLocation, read the same
     * way as mboundView13. It too is attached only by the 0x800 pass.
     */
    private android.databinding.InverseBindingListener mboundView2androidTextAttrChanged = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of vm.postLocation.get()
            //         is vm.postLocation.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView2);
            // localize variables for thread safety
            com.dorledor.core.binds.ObservableString vmPostLocation = null;
            // vm
            com.dorledor.core.screens.channels.CreatePostViewModel vm = mVm;
            // vm.postLocation != null
            boolean vmPostLocationJavaLangObjectNull = false;
            // vm != null
            boolean vmJavaLangObjectNull = false;



            vmJavaLangObjectNull = (vm) != (null);
            if (vmJavaLangObjectNull) {


                vmPostLocation = vm.postLocation;

                vmPostLocationJavaLangObjectNull = (vmPostLocation) != (null);
                if (vmPostLocationJavaLangObjectNull) {




                    vmPostLocation.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Copies text from mboundView4 into vm.postText, skipping the write when the vm or the field
     * is null.
     */
    private android.databinding.InverseBindingListener mboundView4androidTextAttrChanged = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of vm.postText.get()
            //         is vm.postText.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = com.dorledor.view.RadiusEditText.getText(mboundView4);
            // localize variables for thread safety
            // vm.postText
            com.dorledor.core.binds.ObservableString vmPostText = null;
            // vm != null
            boolean vmJavaLangObjectNull = false;
            // vm
            com.dorledor.core.screens.channels.CreatePostViewModel vm = mVm;
            // vm.postText != null
            boolean vmPostTextJavaLangObjectNull = false;



            vmJavaLangObjectNull = (vm) != (null);
            if (vmJavaLangObjectNull) {


                vmPostText = vm.postText;

                vmPostTextJavaLangObjectNull = (vmPostText) != (null);
                if (vmPostTextJavaLangObjectNull) {




                    vmPostText.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Copies text from mboundView5 into vm.postUrl, skipping the write when the vm or the field is
     * null.
     */
    private android.databinding.InverseBindingListener mboundView5androidTextAttrChanged = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of vm.postUrl.get()
            //         is vm.postUrl.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = com.dorledor.view.RadiusEditText.getText(mboundView5);
            // localize variables for thread safety
            // vm != null
            boolean vmJavaLangObjectNull = false;
            // vm.postUrl
            com.dorledor.core.binds.ObservableString vmPostUrl = null;
            // vm.postUrl != null
            boolean vmPostUrlJavaLangObjectNull = false;
            // vm
            com.dorledor.core.screens.channels.CreatePostViewModel vm = mVm;



            vmJavaLangObjectNull = (vm) != (null);
            if (vmJavaLangObjectNull) {


                vmPostUrl = vm.postUrl;

                vmPostUrlJavaLangObjectNull = (vmPostUrl) != (null);
                if (vmPostUrlJavaLangObjectNull) {




                    vmPostUrl.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    // dirty flags, all set until the first rebind
    private long mDirtyFlags = 0xffffffffffffffffL;
    /**
     * Works in two phases. It first reads every value whose mask intersects the taken flags, then
     * applies those values to views under the same masks. A view is therefore set only from a
     * value read in this same pass, and any local left unread stays null.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the flags under the lock means a change arriving during binding sets
        // a fresh bit for the next pass instead of being cleared unseen.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // vm.postLocation.get()
        java.lang.String vmPostLocationGet = null;
        // vm.linkId
        com.dorledor.core.binds.ObservableString vmLinkId = null;
        // vm.autoCompleteAdapter.get()
        android.widget.ArrayAdapter<java.lang.String> vmAutoCompleteAdapterGet = null;
        // vm
        com.dorledor.core.screens.channels.CreatePostViewModel vm = mVm;
        // vm.imageUrl
        com.dorledor.core.binds.ObservableString vmImageUrl = null;
        // vm.ogData.get()
        java.lang.String vmOgDataGet = null;
        // vm.postUrl
        com.dorledor.core.binds.ObservableString vmPostUrl = null;
        // vm.postText
        com.dorledor.core.binds.ObservableString vmPostText = null;
        // vm.postText.get()
        java.lang.String vmPostTextGet = null;
        // vm.postUrl.get()
        java.lang.String vmPostUrlGet = null;
        // vm.searchLocation.get()
        java.lang.String vmSearchLocationGet = null;
        // vm.autoCompleteAdapter
        android.databinding.ObservableField<android.widget.ArrayAdapter<java.lang.String>> vmAutoCompleteAdapter = null;
        // vm.linkId.get()
        java.lang.String vmLinkIdGet = null;
        // vm.searchResult.get()
        java.lang.String vmSearchResultGet = null;
        // vm.searchLocation
        com.dorledor.core.binds.ObservableString vmSearchLocation = null;
        // vm.imageUrl.get()
        java.lang.String vmImageUrlGet = null;
        // vm.postChannel.get()
        java.lang.String vmPostChannelGet = null;
        // vm.searchResult
        com.dorledor.core.binds.ObservableString vmSearchResult = null;
        // vm.postChannel
        com.dorledor.core.binds.ObservableString vmPostChannel = null;
        // vm.ogData
        com.dorledor.core.binds.ObservableString vmOgData = null;
        // vm.postLocation
        com.dorledor.core.binds.ObservableString vmPostLocation = null;
        android.view.View.OnClickListener vmSearchPostsAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener vmFetchOgDataAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener vmSendPostAndroidViewViewOnClickListener = null;
        android.widget.MultiAutoCompleteTextView.CommaTokenizer vmTokenizer = null;
        android.view.View.OnClickListener vmLocationByGPSAndroidViewViewOnClickListener = null;

        // 0xfff covers all twelve flag bits, so nothing is read when no bit is set.
        if ((dirtyFlags & 0xfffL) != 0) {


            // Bits 0, 10 and 11 cover a postLocation change, a new vm and a full invalidate. For
            // example, a lone postLocation change gives dirtyFlags 0x1: this block runs, while 0x1
            // & 0xc02 and the other masks are 0, so only mboundView2's text is refreshed.
            if ((dirtyFlags & 0xc01L) != 0) {

                    if (vm != null) {
                        // read vm.postLocation
                        vmPostLocation = vm.postLocation;
                    }
                    // Runs even when vmPostLocation is null. Slot 0 is then pointed at the current
                    // field, or at nothing, so a field from an old vm stops marking this binding
                    // dirty.
                    updateRegistration(0, vmPostLocation);


                    // With a null field, vmPostLocationGet stays null and mboundView2 is later
                    // given null text.
                    if (vmPostLocation != null) {
                        // read vm.postLocation.get()
                        vmPostLocationGet = vmPostLocation.get();
                    }
            }
            if ((dirtyFlags & 0xc02L) != 0) {

                    if (vm != null) {
                        // read vm.imageUrl
                        vmImageUrl = vm.imageUrl;
                    }
                    // Slot 1 watches imageUrl, and onFieldChange routes it to onChangeVmImageUrl,
                    // which sets bit 0x2.
                    updateRegistration(1, vmImageUrl);


                    if (vmImageUrl != null) {
                        // read vm.imageUrl.get()
                        vmImageUrlGet = vmImageUrl.get();
                    }
            }
            if ((dirtyFlags & 0xc04L) != 0) {

                    if (vm != null) {
                        // read vm.searchResult
                        vmSearchResult = vm.searchResult;
                    }
                    // Slot 2 watches searchResult. Its bit 0x4 refreshes only mboundView13's text.
                    updateRegistration(2, vmSearchResult);


                    if (vmSearchResult != null) {
                        // read vm.searchResult.get()
                        vmSearchResultGet = vmSearchResult.get();
                    }
            }
            // 0xc00 holds only bits 10 and 11. The click listeners and tokenizer depend on the vm
            // object itself, not on any observable, so they are rebuilt only when the vm changes
            // or everything is invalidated.
            if ((dirtyFlags & 0xc00L) != 0) {



                    // With a null vm, all five locals stay null, and the apply phase clears the
                    // four click listeners and the tokenizer.
                    if (vm != null) {
                        // read vm::searchPosts
                        vmSearchPostsAndroidViewViewOnClickListener = (((mVmSearchPostsAndroidViewViewOnClickListener == null) ? (mVmSearchPostsAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mVmSearchPostsAndroidViewViewOnClickListener).setValue(vm));
                        // read vm::fetchOgData
                        vmFetchOgDataAndroidViewViewOnClickListener = (((mVmFetchOgDataAndroidViewViewOnClickListener == null) ? (mVmFetchOgDataAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mVmFetchOgDataAndroidViewViewOnClickListener).setValue(vm));
                        // read vm::sendPost
                        vmSendPostAndroidViewViewOnClickListener = (((mVmSendPostAndroidViewViewOnClickListener == null) ? (mVmSendPostAndroidViewViewOnClickListener = new OnClickListenerImpl2()) : mVmSendPostAndroidViewViewOnClickListener).setValue(vm));
                        // read vm.tokenizer
                        vmTokenizer = vm.getTokenizer();
                        // read vm::locationByGPS
                        vmLocationByGPSAndroidViewViewOnClickListener = (((mVmLocationByGPSAndroidViewViewOnClickListener == null) ? (mVmLocationByGPSAndroidViewViewOnClickListener = new OnClickListenerImpl3()) : mVmLocationByGPSAndroidViewViewOnClickListener).setValue(vm));
                    }


            }
            if ((dirtyFlags & 0xc08L) != 0) {

                    if (vm != null) {
                        // read vm.linkId
                        vmLinkId = vm.linkId;
                    }
                    // Slot 3 watches linkId, which feeds mboundView10.
                    updateRegistration(3, vmLinkId);


                    if (vmLinkId != null) {
                        // read vm.linkId.get()
                        vmLinkIdGet = vmLinkId.get();
                    }
            }
            if ((dirtyFlags & 0xc10L) != 0) {

                    if (vm != null) {
                        // read vm.ogData
                        vmOgData = vm.ogData;
                    }
                    // Slot 4 watches ogData, whose string is shown in mboundView7.
                    updateRegistration(4, vmOgData);


                    if (vmOgData != null) {
                        // read vm.ogData.get()
                        vmOgDataGet = vmOgData.get();
                    }
            }
            if ((dirtyFlags & 0xc20L) != 0) {

                    if (vm != null) {
                        // read vm.autoCompleteAdapter
                        vmAutoCompleteAdapter = vm.autoCompleteAdapter;
                    }
                    // Slot 5 is the only registration on an ObservableField rather than an
                    // ObservableString. It holds the adapter given to mboundView2.
                    updateRegistration(5, vmAutoCompleteAdapter);


                    if (vmAutoCompleteAdapter != null) {
                        // read vm.autoCompleteAdapter.get()
                        vmAutoCompleteAdapterGet = vmAutoCompleteAdapter.get();
                    }
            }
            if ((dirtyFlags & 0xc40L) != 0) {

                    if (vm != null) {
                        // read vm.postChannel
                        vmPostChannel = vm.postChannel;
                    }
                    // Slot 6 watches postChannel, which feeds mboundView1.
                    updateRegistration(6, vmPostChannel);


                    if (vmPostChannel != null) {
                        // read vm.postChannel.get()
                        vmPostChannelGet = vmPostChannel.get();
                    }
            }
            if ((dirtyFlags & 0xc80L) != 0) {

                    if (vm != null) {
                        // read vm.postText
                        vmPostText = vm.postText;
                    }
                    // Slot 7 watches postText, which feeds mboundView4.
                    updateRegistration(7, vmPostText);


                    if (vmPostText != null) {
                        // read vm.postText.get()
                        vmPostTextGet = vmPostText.get();
                    }
            }
            // 0xd00 is bit 8 (postUrl) plus bits 10 and 11.
            if ((dirtyFlags & 0xd00L) != 0) {

                    if (vm != null) {
                        // read vm.postUrl
                        vmPostUrl = vm.postUrl;
                    }
                    updateRegistration(8, vmPostUrl);


                    if (vmPostUrl != null) {
                        // read vm.postUrl.get()
                        vmPostUrlGet = vmPostUrl.get();
                    }
            }
            // 0xe00 is bit 9 (searchLocation) plus bits 10 and 11.
            if ((dirtyFlags & 0xe00L) != 0) {

                    if (vm != null) {
                        // read vm.searchLocation
                        vmSearchLocation = vm.searchLocation;
                    }
                    updateRegistration(9, vmSearchLocation);


                    if (vmSearchLocation != null) {
                        // read vm.searchLocation.get()
                        vmSearchLocationGet = vmSearchLocation.get();
                    }
            }
        }
        // The apply phase starts here. Every mask below repeats a read-phase mask, so each view
        // uses a value computed in this pass.
        if ((dirtyFlags & 0xc40L) != 0) {

            // The edit text gets the new string together with mboundView1androidTextAttrChanged,
            // so user edits on it flow back to vm.postChannel.
            com.dorledor.view.RadiusEditText.bindEditTextData(this.mboundView1, (com.dorledor.view.RadiusEditText.OnTextChangeListener)null, vmPostChannelGet, mboundView1androidTextAttrChanged);
        }
        if ((dirtyFlags & 0xc08L) != 0) {

            com.dorledor.view.RadiusEditText.bindEditTextData(this.mboundView10, (com.dorledor.view.RadiusEditText.OnTextChangeListener)null, vmLinkIdGet, mboundView10androidTextAttrChanged);
        }
        if ((dirtyFlags & 0xe00L) != 0) {

            com.dorledor.view.RadiusEditText.bindEditTextData(this.mboundView11, (com.dorledor.view.RadiusEditText.OnTextChangeListener)null, vmSearchLocationGet, mboundView11androidTextAttrChanged);
        }
        // One block wires all four buttons and the tokenizer, because they share the 0xc00
        // condition.
        if ((dirtyFlags & 0xc00L) != 0) {

            this.mboundView12.setOnClickListener(vmSearchPostsAndroidViewViewOnClickListener);
            this.mboundView2.setTokenizer(vmTokenizer);
            this.mboundView3.setOnClickListener(vmLocationByGPSAndroidViewViewOnClickListener);
            this.mboundView6.setOnClickListener(vmFetchOgDataAndroidViewViewOnClickListener);
            this.mboundView9.setOnClickListener(vmSendPostAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0xc04L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView13, vmSearchResultGet);
        }
        // This block runs only on a full invalidate (bit 0x800), not on setVm (bit 0x400). The
        // watchers read mVm at callback time, so a new vm needs no new watcher.
        if ((dirtyFlags & 0x800L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView13, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView13androidTextAttrChanged);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView2, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView2androidTextAttrChanged);
        }
        // When this block runs on a full pass, the watcher on mboundView2 has already been
        // attached above.
        if ((dirtyFlags & 0xc01L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, vmPostLocationGet);
        }
        if ((dirtyFlags & 0xc20L) != 0) {

            // The adapter is applied separately from the text, so an adapter change (0x20) does
            // not reset the text, and a text change (0x1) does not reset the adapter.
            this.mboundView2.setAdapter(vmAutoCompleteAdapterGet);
        }
        if ((dirtyFlags & 0xc80L) != 0) {

            com.dorledor.view.RadiusEditText.bindEditTextData(this.mboundView4, (com.dorledor.view.RadiusEditText.OnTextChangeListener)null, vmPostTextGet, mboundView4androidTextAttrChanged);
        }
        if ((dirtyFlags & 0xd00L) != 0) {

            // mboundView5 shows postUrl and reports edits back through
            // mboundView5androidTextAttrChanged.
            com.dorledor.view.RadiusEditText.bindEditTextData(this.mboundView5, (com.dorledor.view.RadiusEditText.OnTextChangeListener)null, vmPostUrlGet, mboundView5androidTextAttrChanged);
        }
        if ((dirtyFlags & 0xc10L) != 0) {

            // mboundView7 is display-only: ogData flows into it, but no watcher sends edits back.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView7, vmOgDataGet);
        }
        if ((dirtyFlags & 0xc02L) != 0) {

            // mboundView8 receives the image URL string, which is null when there is no vm or
            // imageUrl is null.
            com.dorledor.core.screens.messaging.MessagingBinds.bindImageUrl(this.mboundView8, vmImageUrlGet);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * The view-model that click events are forwarded to. It is replaced on each setValue call.
         */
        private com.dorledor.core.screens.channels.CreatePostViewModel value;
        /**
         * Returns null for a null view-model, so a caller can assign the result straight to a view
         * as "no listener". executeBindings calls it only with a non-null vm, so there it returns
         * this.
         */
        public OnClickListenerImpl setValue(com.dorledor.core.screens.channels.CreatePostViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        /**
         * Passes the clicked view to searchPosts on the stored view-model. This listener is
         * attached to mboundView12.
         */
        @Override
        public void onClick(android.view.View arg0) {
            this.value.searchPosts(arg0); 
        }
    }
    /**
     * Forwards clicks on mboundView6 to fetchOgData, with the same setValue contract.
     */
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private com.dorledor.core.screens.channels.CreatePostViewModel value;
        public OnClickListenerImpl1 setValue(com.dorledor.core.screens.channels.CreatePostViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.fetchOgData(arg0); 
        }
    }
    /**
     * Forwards clicks on mboundView9 to sendPost, with the same setValue contract.
     */
    public static class OnClickListenerImpl2 implements android.view.View.OnClickListener{
        private com.dorledor.core.screens.channels.CreatePostViewModel value;
        public OnClickListenerImpl2 setValue(com.dorledor.core.screens.channels.CreatePostViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.sendPost(arg0); 
        }
    }
    /**
     * Forwards clicks on mboundView3 to locationByGPS, with the same setValue contract.
     */
    public static class OnClickListenerImpl3 implements android.view.View.OnClickListener{
        private com.dorledor.core.screens.channels.CreatePostViewModel value;
        public OnClickListenerImpl3 setValue(com.dorledor.core.screens.channels.CreatePostViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.locationByGPS(arg0); 
        }
    }
    /**
     * Stores the view-model, marks bit 0x400 and schedules a rebind. Every read mask includes
     * 0x400, so all bound values and listeners are refreshed; only the 0x800 text-watcher block is
     * skipped. Null is accepted and clears the bound values.
     */
    public void setVm(@Nullable com.dorledor.core.screens.channels.CreatePostViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // The bit is OR-ed in, so it keeps any field changes still waiting to be bound.
            mDirtyFlags |= 0x400L;
        }
        // Uses the same variable id that setVariable dispatches on, so observers of the binding
        // see the change.
        notifyPropertyChanged(118);
        super.requestRebind();
    }
    /**
     * Builds a binding on an already inflated view. The root must carry the expected layout tag;
     * any other tag, or no tag, throws a RuntimeException before construction.
     */
    public static LayoutPublishPostOldBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/layout_publish_post_old_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LayoutPublishPostOldBinding(bindingComponent, view);
    }
    /**
     * The 10 passed to super is the number of observable registration slots, 0 through 9, used by
     * updateRegistration and onFieldChange.
     */
    public LayoutPublishPostOldBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 10);
        // Returns an array of 15 slots, 0 through 14, in which tagged views sit at their tag index
        // and the toolbar sits at the index taken from sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.support.design.widget.CoordinatorLayout) bindings[0];
        // Each bound view's tag is cleared after lookup. The tags served only to locate the views.
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.dorledor.view.RadiusEditText) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (com.dorledor.view.RadiusEditText) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (com.dorledor.view.RadiusEditText) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (android.support.v7.widget.AppCompatButton) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (android.support.v7.widget.AppCompatTextView) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView2 = (com.dorledor.view.LocationCompleteAdapter) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.support.v7.widget.AppCompatButton) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (com.dorledor.view.RadiusEditText) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (com.dorledor.view.RadiusEditText) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.support.v7.widget.AppCompatButton) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.support.v7.widget.AppCompatTextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.support.v7.widget.AppCompatImageView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.support.v7.widget.AppCompatButton) bindings[9];
        this.mboundView9.setTag(null);
        // The toolbar was found by id, not by tag, so it has no tag to clear.
        this.toolbar = (android.support.v7.widget.Toolbar) bindings[14];
        setRootTag(root);
        // Replaces the initial all-ones flag value with 0x800, which still triggers every block of
        // the first executeBindings.
        invalidateAll();
    }
    /**
     * Assigns rather than OR-ing, so any pending bits are discarded. This loses nothing, because
     * 0x800 is in every mask: for example, 0x800 & 0xc01 = 0x800, so each block runs.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x800L;
        }
        requestRebind();
    }
    /**
     * Reports true while any dirty bit remains, that is, from a change until the next
     * executeBindings clears the flags.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    /**
     * Accepts only variable id 118 and routes it to setVm. Any other id returns false and changes
     * nothing. A value of the wrong type for id 118 fails with a ClassCastException at the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        switch (variableId) {
            case 118 :
                setVm((com.dorledor.core.screens.channels.CreatePostViewModel) variable);
                break;
            default :
                variableSet = false;
            }
        return variableSet;
    }
    /**
     * localFieldId is the slot given to updateRegistration in executeBindings, and each case casts
     * to the type registered there. The result tells the caller whether a dirty bit was set;
     * unknown slots return false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeVmPostLocation((com.dorledor.core.binds.ObservableString) object, fieldId);
            case 1 :
                return onChangeVmImageUrl((com.dorledor.core.binds.ObservableString) object, fieldId);
            case 2 :
                return onChangeVmSearchResult((com.dorledor.core.binds.ObservableString) object, fieldId);
            case 3 :
                return onChangeVmLinkId((com.dorledor.core.binds.ObservableString) object, fieldId);
            case 4 :
                return onChangeVmOgData((com.dorledor.core.binds.ObservableString) object, fieldId);
            case 5 :
                return onChangeVmAutoCompleteAdapter((android.databinding.ObservableField<android.widget.ArrayAdapter<java.lang.String>>) object, fieldId);
            case 6 :
                return onChangeVmPostChannel((com.dorledor.core.binds.ObservableString) object, fieldId);
            case 7 :
                return onChangeVmPostText((com.dorledor.core.binds.ObservableString) object, fieldId);
            case 8 :
                return onChangeVmPostUrl((com.dorledor.core.binds.ObservableString) object, fieldId);
            case 9 :
                return onChangeVmSearchLocation((com.dorledor.core.binds.ObservableString) object, fieldId);
        }
        return false;
    }
    /**
     * Slot 0 (postLocation). Only a notification with field id 0 sets bit 0x1 and returns true;
     * other ids are ignored and leave the flags unchanged.
     */
    private boolean onChangeVmPostLocation(com.dorledor.core.binds.ObservableString VmPostLocation, int fieldId) {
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
     * Slot 1 (imageUrl). Field id 0 sets bit 0x2, which refreshes only mboundView8.
     */
    private boolean onChangeVmImageUrl(com.dorledor.core.binds.ObservableString VmImageUrl, int fieldId) {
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
    /**
     * Slot 2 (searchResult). Field id 0 sets bit 0x4, which refreshes only mboundView13's text.
     */
    private boolean onChangeVmSearchResult(com.dorledor.core.binds.ObservableString VmSearchResult, int fieldId) {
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
    /**
     * Slot 3 (linkId). Field id 0 sets bit 0x8, which refreshes only mboundView10.
     */
    private boolean onChangeVmLinkId(com.dorledor.core.binds.ObservableString VmLinkId, int fieldId) {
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
    /**
     * Slot 4 (ogData). Field id 0 sets bit 0x10, which refreshes only mboundView7.
     */
    private boolean onChangeVmOgData(com.dorledor.core.binds.ObservableString VmOgData, int fieldId) {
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
     * Slot 5 (autoCompleteAdapter). Field id 0 sets bit 0x20, which swaps the adapter on
     * mboundView2 without touching its text.
     */
    private boolean onChangeVmAutoCompleteAdapter(android.databinding.ObservableField<android.widget.ArrayAdapter<java.lang.String>> VmAutoCompleteAdapter, int fieldId) {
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
    /**
     * Slot 6 (postChannel). Field id 0 sets bit 0x40, which refreshes only mboundView1.
     */
    private boolean onChangeVmPostChannel(com.dorledor.core.binds.ObservableString VmPostChannel, int fieldId) {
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
    /**
     * Slot 7 (postText). Field id 0 sets bit 0x80, which refreshes only mboundView4.
     */
    private boolean onChangeVmPostText(com.dorledor.core.binds.ObservableString VmPostText, int fieldId) {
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
    /**
     * Slot 8 (postUrl). Field id 0 sets bit 0x100, which the 0xd00 masks pick up to refresh
     * mboundView5.
     */
    private boolean onChangeVmPostUrl(com.dorledor.core.binds.ObservableString VmPostUrl, int fieldId) {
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
     * Slot 9 (searchLocation). Field id 0 sets bit 0x200, which the 0xe00 masks pick up to refresh
     * mboundView11.
     */
    private boolean onChangeVmSearchLocation(com.dorledor.core.binds.ObservableString VmSearchLocation, int fieldId) {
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


    /* flag mapping
        flag 0 (0x1L): vm.postLocation
        flag 1 (0x2L): vm.imageUrl
        flag 2 (0x4L): vm.searchResult
        flag 3 (0x8L): vm.linkId
        flag 4 (0x10L): vm.ogData
        flag 5 (0x20L): vm.autoCompleteAdapter
        flag 6 (0x40L): vm.postChannel
        flag 7 (0x80L): vm.postText
        flag 8 (0x100L): vm.postUrl
        flag 9 (0x200L): vm.searchLocation
        flag 10 (0x400L): vm
        flag 11 (0x800L): null
        flag mapping end*/
}
