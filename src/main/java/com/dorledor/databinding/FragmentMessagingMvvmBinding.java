/*
 * Binds the messaging screen's views to a MessagingViewModel and a VoiceMessageBoxViewModel. The
 * constructor maps the views once. Observable fields in the view models report changes through
 * onFieldChange, which sets bits in mDirtyFlags. executeBindings later reads that mask, recomputes
 * only the affected values and pushes them into the views. Bits 0 to 26 match observer slots, bit
 * 27 is the voice view model variable, bits 29 to 35 are single messaging-view-model properties,
 * bit 36 is a full refresh, and higher bits exist only inside one pass. Coordinate and text
 * listeners carry values back from views into the view models, and five click callbacks route taps
 * through _internalCallbackOnClick to view model actions.
 */
package com.dorledor.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.InverseBindingListener;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ObservableFloat;
import android.databinding.ObservableInt;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.ImageViewBindingAdapter;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.adapters.ViewBindingAdapter;
import android.databinding.generated.callback.OnClickListener;
import android.graphics.drawable.Drawable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorledor.R;
import com.dorledor.core.bindadapters.RecyclerViewBindAdapters;
import com.dorledor.core.bindadapters.ViewBindAdapters;
import com.dorledor.core.bindadapters.ViewCoordinatesBindAdapters;
import com.dorledor.core.bindadapters.ViewListenersBindAdapters;
import com.dorledor.core.binds.BindAdapters;
import com.dorledor.core.binds.ObservableNetwork;
import com.dorledor.core.binds.ObservableString;
import com.dorledor.core.screens.messaging.BaseMessagingViewModel;
import com.dorledor.core.screens.messaging.ContactActionsObservable;
import com.dorledor.core.screens.messaging.EmojiBarViewModel;
import com.dorledor.core.screens.messaging.MessagingBinds;
import com.dorledor.core.screens.messaging.MessagingViewModel;
import com.dorledor.core.screens.messaging.SendMediaPopupViewModel;
import com.dorledor.core.screens.messaging.VoiceMessageBoxViewModel;
import com.dorledor.core.screens.messaging.multiadapter.MessagesMultiTypesAdapter;
import com.dorledor.core.websocket.NetworkService;
import com.dorledor.view.RadiusEditText;

/**
 * Also acts as the listener for its own OnClickListener callbacks, so every button tap bound here
 * ends in _internalCallbackOnClick with a small integer id.
 */
public class FragmentMessagingMvvmBinding extends ViewDataBinding implements OnClickListener.Listener {
    /**
     * Layouts included into this one, keyed by the index of the parent view in the 32-entry array
     * that mapBindings fills.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Views that carry an id but no bound expression; mapBindings places them at indexes 27 to 31
     * so the constructor can expose them as fields.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        // 32 is the total number of view slots, the same count passed to mapBindings in the
        // constructor.
        sIncludes = new ViewDataBinding.IncludedLayouts(32);
        // The root view at index 0 holds the media popup include, whose binding object lands at
        // index 26.
        sIncludes.setIncludes(0,
                new String[]{"send_media_popup_mvvm"},
                new int[]{26},
                new int[]{R.layout.send_media_popup_mvvm});
        // View 6 (sendMessageBlock) holds two includes: the stickers layout, placed at index 24,
        // and the emoji bar, at index 25, in that order.
        sIncludes.setIncludes(6,
                new String[]{"layout_message_stickers", "emoji_bar"},
                new int[]{24, 25},
                new int[]{R.layout.layout_message_stickers, R.layout.emoji_bar});
        // Each id maps to the bindings index where its view is stored; these five views get no
        // expressions, only fields.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.send_message_box, 27);
        sViewsWithIds.put(R.id.status_blocks, 28);
        sViewsWithIds.put(R.id.contact_status, 29);
        sViewsWithIds.put(R.id.audio_message_details_block, 30);
        sViewsWithIds.put(R.id.button_voice_message_background, 31);
    }

    public final LinearLayout addBlockUserBox;
    public final Button addUserButton;
    /**
     * Child binding for the included media popup; executeBindings hands it the messaging view
     * model and that model's sendMediaPopupViewModel, and its change reports arrive at slot 22.
     */
    public final SendMediaPopupMvvmBinding additionalBar;
    public final LinearLayout audioMessageDetailsBlock;
    public final TextView blockText;
    public final Button blockUserButton;
    public final ImageView btnMoreActions;
    public final ImageView btnShowStickers;
    public final ImageView buttonSend;
    public final ImageView buttonVoiceMessage;
    public final ImageView buttonVoiceMessageBackground;
    public final FrameLayout buttonVoiceMessageBackgroundLayout;
    public final ImageView buttonVoiceMessageBackgroundLive;
    public final FrameLayout chatContent;
    public final AppCompatTextView contactStatus;
    public final SwipeRefreshLayout content;
    public final RadiusEditText editTextSendMessage;
    public final TextView emptyView;
    public final RecyclerView listMessages;
    /**
     * Child binding for the included emoji bar; it receives both the messaging view model and the
     * emoji bar view model taken from it.
     */
    public final EmojiBarBinding messageEmojiLayout;
    /**
     * Child binding for the included stickers layout; it receives the messaging view model
     * directly.
     */
    public final LayoutMessageStickersBinding messageStickersLayout;
    public final LinearLayout sendMessageBlock;
    public final LinearLayout sendMessageBox;
    public final Button spamUserButton;
    public final LinearLayout statusBlocks;
    public final LinearLayout unblockBox;
    public final Button unblockButton;
    public final TextView unreadMessagesIndicator;
    public final FrameLayout voiceMessageBox;
    public final TextView voiceMessageDuration;
    public final LinearLayout voiceMessageSlideToCancelLayout;
    /**
     * Click callbacks built in the constructor; each forwards to _internalCallbackOnClick with its
     * own id: 47 is id 1 (send), 48 is id 2, 49 is id 3, 50 is id 4 and 51 is id 5.
     */
    private final View.OnClickListener mCallback49;
    private final View.OnClickListener mCallback47;
    private final View.OnClickListener mCallback48;
    private final View.OnClickListener mCallback50;
    private final View.OnClickListener mCallback51;
    /**
     * Container at index 4 with no public field: it shows when fabShowMoreVisibility is true,
     * takes the unread-indicator background and scrolls the list to the top when tapped.
     */
    private final LinearLayout mboundView4;
    private BaseMessagingViewModel mBaseViewModel;
    /**
     * Messaging view model, registered at observer slot 12 so that both whole-object and
     * single-property changes reach onChangeViewModel.
     */
    private MessagingViewModel mViewModel;
    /**
     * Pending-change bit mask, read and written only under synchronized(this); it starts with
     * every bit set, and the constructor's invalidateAll replaces that with the full-refresh bit
     * 36 (0x1000000000).
     */
    private long mDirtyFlags = -1L;
    /**
     * Listener for the scroll-to-top container, created on the first pass that has a non-null view
     * model and reused by every later pass.
     */
    private OnClickListenerImpl mViewModelScrollToTopAndroidViewViewOnClickListener;
    /**
     * Two-way binding for the voice button's X position: when the coordinate adapter reports a
     * move, the view's current X is copied into voiceMessageViewModel.buttonVoiceMessageX.
     */
    private InverseBindingListener buttonVoiceMessagexCoordAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // The coordinate is read before the null checks, so it reflects the view at the moment
            // of the callback even when it is later dropped.
            float xCoordinateBuffer = ViewCoordinatesBindAdapters.getViewXCoord(buttonVoiceMessage);
            // A local copy keeps the check and the write on the same reference even if
            // setVoiceMessageViewModel swaps the field during the callback.
            VoiceMessageBoxViewModel voiceMessageViewModelBuffer = mVoiceMessageViewModel;
            boolean voiceMessageViewModelJavaLangObjectNull = false;

            voiceMessageViewModelJavaLangObjectNull = (voiceMessageViewModelBuffer) != (null);
            // With no voice view model, or no observable on it, the new coordinate is discarded
            // and the view model is left unchanged.
            if (voiceMessageViewModelJavaLangObjectNull) {


                ObservableFloat buttonVoiceMessageX = voiceMessageViewModelBuffer.buttonVoiceMessageX;
                boolean voiceMessageViewModelButtonVoiceMessageXJavaLangObjectNull = false;
                voiceMessageViewModelButtonVoiceMessageXJavaLangObjectNull = (buttonVoiceMessageX) != (null);
                if (voiceMessageViewModelButtonVoiceMessageXJavaLangObjectNull) {


                    // Setting the observable fires slot 13, which marks 0x2000; the next pass then
                    // writes this same X back to the view through setViewXCoord.
                    buttonVoiceMessageX.set(xCoordinateBuffer);
                }

            }


        }
    };
    /**
     * Same two-way pattern for the voice button's Y position, writing into buttonVoiceMessageY
     * (slot 16, bit 0x10000).
     */
    private InverseBindingListener buttonVoiceMessageyCoordAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            float yCoordinateBuffer = ViewCoordinatesBindAdapters.getViewYCoord(buttonVoiceMessage);
            VoiceMessageBoxViewModel voiceMessageViewModelBuffer = mVoiceMessageViewModel;
            boolean voiceMessageViewModelJavaLangObjectNull = false;
            voiceMessageViewModelJavaLangObjectNull = (voiceMessageViewModelBuffer) != (null);
            if (voiceMessageViewModelJavaLangObjectNull) {


                ObservableFloat buttonVoiceMessageY = voiceMessageViewModelBuffer.buttonVoiceMessageY;
                boolean voiceMessageViewModelButtonVoiceMessageYJavaLangObjectNull = false;
                voiceMessageViewModelButtonVoiceMessageYJavaLangObjectNull = (buttonVoiceMessageY) != (null);
                if (voiceMessageViewModelButtonVoiceMessageYJavaLangObjectNull) {


                    // A missing voice view model or field drops the value, exactly as the X
                    // listener does.
                    buttonVoiceMessageY.set(yCoordinateBuffer);
                }
            }
        }
    };
    /**
     * Two-way X binding for the frame behind the voice button, writing into
     * buttonVoiceMessageBackgroundLayoutX (slot 18, bit 0x40000).
     */
    private InverseBindingListener buttonVoiceMessageBackgroundLayoutxCoordAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            float xCoordinateBuffer = ViewCoordinatesBindAdapters.getViewXCoord(buttonVoiceMessageBackgroundLayout);
            VoiceMessageBoxViewModel voiceMessageViewModelBuffer = mVoiceMessageViewModel;
            boolean voiceMessageViewModelJavaLangObjectNull = false;
            voiceMessageViewModelJavaLangObjectNull = (voiceMessageViewModelBuffer) != (null);
            if (voiceMessageViewModelJavaLangObjectNull) {


                ObservableFloat buttonVoiceMessageBackgroundLayoutX = voiceMessageViewModelBuffer.buttonVoiceMessageBackgroundLayoutX;
                boolean voiceMessageViewModelButtonVoiceMessageBackgroundLayoutXJavaLangObjectNull = false;
                voiceMessageViewModelButtonVoiceMessageBackgroundLayoutXJavaLangObjectNull = (buttonVoiceMessageBackgroundLayoutX) != (null);
                if (voiceMessageViewModelButtonVoiceMessageBackgroundLayoutXJavaLangObjectNull) {


                    buttonVoiceMessageBackgroundLayoutX.set(xCoordinateBuffer);
                }
            }
        }
    };
    /**
     * Two-way Y binding for the same frame, writing into buttonVoiceMessageBackgroundLayoutY (slot
     * 15, bit 0x8000).
     */
    private InverseBindingListener buttonVoiceMessageBackgroundLayoutyCoordAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            float yCoordinateBuffer = ViewCoordinatesBindAdapters.getViewYCoord(buttonVoiceMessageBackgroundLayout);
            VoiceMessageBoxViewModel voiceMessageViewModelBuffer = mVoiceMessageViewModel;
            boolean voiceMessageViewModelJavaLangObjectNull = false;
            voiceMessageViewModelJavaLangObjectNull = (voiceMessageViewModelBuffer) != (null);
            if (voiceMessageViewModelJavaLangObjectNull) {


                ObservableFloat buttonVoiceMessageBackgroundLayoutY = voiceMessageViewModelBuffer.buttonVoiceMessageBackgroundLayoutY;
                boolean voiceMessageViewModelButtonVoiceMessageBackgroundLayoutYJavaLangObjectNull = false;
                voiceMessageViewModelButtonVoiceMessageBackgroundLayoutYJavaLangObjectNull = (buttonVoiceMessageBackgroundLayoutY) != (null);
                if (voiceMessageViewModelButtonVoiceMessageBackgroundLayoutYJavaLangObjectNull) {


                    buttonVoiceMessageBackgroundLayoutY.set(yCoordinateBuffer);
                }
            }
        }
    };
    /**
     * Two-way text binding: whenever the edit text reports a text change, its current text is
     * copied into viewModel.messageText.
     */
    private InverseBindingListener editTextSendMessageandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // The text is read through RadiusEditText's static getter before checking the view
            // model, so it is the field's content at the time of the callback.
            String etAmount = RadiusEditText.getText(editTextSendMessage);

            MessagingViewModel viewModelBuffer = mViewModel;
            boolean viewModelJavaLangObjectNull = false;


            viewModelJavaLangObjectNull = (viewModelBuffer) != (null);
            // With no view model or no messageText observable, the edit stays only in the view and
            // nothing is written back.
            if (viewModelJavaLangObjectNull) {


                ObservableString messageText = viewModelBuffer.messageText;
                boolean viewModelMessageTextJavaLangObjectNull = false;

                viewModelMessageTextJavaLangObjectNull = (messageText) != (null);
                if (viewModelMessageTextJavaLangObjectNull) {


                    // Writing back marks slot 25 (0x2000000), so the next pass calls
                    // bindEditTextData with the same text it just read.
                    messageText.set(etAmount);
                }
            }
        }
    };
    /**
     * Two-way X binding for the slide-to-cancel row, writing into voiceMessageSlideToCancelLayoutX
     * (slot 20, bit 0x100000); this row has no Y listener.
     */
    private InverseBindingListener voiceMessageSlideToCancelLayoutxCoordAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            float xCoordinateBuffer = ViewCoordinatesBindAdapters.getViewXCoord(voiceMessageSlideToCancelLayout);
            VoiceMessageBoxViewModel voiceMessageViewModelBuffer = mVoiceMessageViewModel;

            boolean voiceMessageViewModelJavaLangObjectNull = false;
            voiceMessageViewModelJavaLangObjectNull = (voiceMessageViewModelBuffer) != (null);
            if (voiceMessageViewModelJavaLangObjectNull) {


                ObservableFloat voiceMessageSlideToCancelLayoutX = voiceMessageViewModelBuffer.voiceMessageSlideToCancelLayoutX;
                boolean voiceMessageViewModelVoiceMessageSlideToCancelLayoutXJavaLangObjectNull = false;
                voiceMessageViewModelVoiceMessageSlideToCancelLayoutXJavaLangObjectNull = (voiceMessageSlideToCancelLayoutX) != (null);
                if (voiceMessageViewModelVoiceMessageSlideToCancelLayoutXJavaLangObjectNull) {


                    voiceMessageSlideToCancelLayoutX.set(xCoordinateBuffer);
                }
            }
        }
    };
    /**
     * Voice message view model. Unlike mViewModel it is never registered as an observable itself,
     * so only its individual fields, registered during executeBindings, trigger refreshes.
     */
    private VoiceMessageBoxViewModel mVoiceMessageViewModel;

    public FragmentMessagingMvvmBinding(DataBindingComponent bindingComponent, View root) {
        // 27 is the number of observer slots, 0 to 26, used by updateRegistration and dispatched
        // in onFieldChange.
        super(bindingComponent, root, 27);
        // mapBindings walks the view tree from root and fills the array at the indexes used below;
        // included layouts come back as their own binding objects rather than plain views.
        final Object[] bindings = mapBindings(bindingComponent, root, 32, sIncludes, sViewsWithIds);
        this.addBlockUserBox = (LinearLayout) bindings[14];
        // Each bound view has its tag cleared once it is mapped; the id-only views at indexes 27
        // to 31 are assigned without this step.
        this.addBlockUserBox.setTag(null);
        this.addUserButton = (Button) bindings[15];
        this.addUserButton.setTag(null);
        this.additionalBar = (SendMediaPopupMvvmBinding) bindings[26];
        // Links the included popup binding to this one as its container; its change reports are
        // handled at slot 22 by onChangeAdditionalBar.
        setContainedBinding(this.additionalBar);
        this.audioMessageDetailsBlock = (LinearLayout) bindings[30];
        this.blockText = (TextView) bindings[12];
        this.blockText.setTag(null);
        this.blockUserButton = (Button) bindings[16];
        this.blockUserButton.setTag(null);
        this.btnMoreActions = (ImageView) bindings[7];
        this.btnMoreActions.setTag(null);
        this.btnShowStickers = (ImageView) bindings[9];
        this.btnShowStickers.setTag(null);
        this.buttonSend = (ImageView) bindings[10];
        this.buttonSend.setTag(null);
        this.buttonVoiceMessage = (ImageView) bindings[23];
        this.buttonVoiceMessage.setTag(null);
        this.buttonVoiceMessageBackground = (ImageView) bindings[31];
        this.buttonVoiceMessageBackgroundLayout = (FrameLayout) bindings[21];
        this.buttonVoiceMessageBackgroundLayout.setTag(null);
        this.buttonVoiceMessageBackgroundLive = (ImageView) bindings[22];
        this.buttonVoiceMessageBackgroundLive.setTag(null);
        this.chatContent = (FrameLayout) bindings[0];
        this.chatContent.setTag(null);
        this.contactStatus = (AppCompatTextView) bindings[29];
        this.content = (SwipeRefreshLayout) bindings[2];
        this.content.setTag(null);
        this.editTextSendMessage = (RadiusEditText) bindings[8];
        this.editTextSendMessage.setTag(null);
        this.emptyView = (TextView) bindings[1];
        this.emptyView.setTag(null);
        this.listMessages = (RecyclerView) bindings[3];
        this.listMessages.setTag(null);
        this.mboundView4 = (LinearLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.messageEmojiLayout = (EmojiBarBinding) bindings[25];
        setContainedBinding(this.messageEmojiLayout);
        this.messageStickersLayout = (LayoutMessageStickersBinding) bindings[24];
        setContainedBinding(this.messageStickersLayout);
        this.sendMessageBlock = (LinearLayout) bindings[6];
        this.sendMessageBlock.setTag(null);
        this.sendMessageBox = (LinearLayout) bindings[27];
        this.spamUserButton = (Button) bindings[17];
        this.spamUserButton.setTag(null);
        this.statusBlocks = (LinearLayout) bindings[28];
        this.unblockBox = (LinearLayout) bindings[11];
        this.unblockBox.setTag(null);
        this.unblockButton = (Button) bindings[13];
        this.unblockButton.setTag(null);
        this.unreadMessagesIndicator = (TextView) bindings[5];
        this.unreadMessagesIndicator.setTag(null);
        this.voiceMessageBox = (FrameLayout) bindings[18];
        this.voiceMessageBox.setTag(null);
        this.voiceMessageDuration = (TextView) bindings[20];
        this.voiceMessageDuration.setTag(null);
        this.voiceMessageSlideToCancelLayout = (LinearLayout) bindings[19];
        this.voiceMessageSlideToCancelLayout.setTag(null);
        // Stores this binding on the root view so the binding object can be found from that view
        // later.
        setRootTag(root);
        // listeners
        mCallback49 = new OnClickListener(this, 3);
        // The integer given to each callback is the sourceId that _internalCallbackOnClick
        // switches on; changing one here requires changing the matching case there.
        mCallback47 = new OnClickListener(this, 1);
        mCallback48 = new OnClickListener(this, 2);
        mCallback50 = new OnClickListener(this, 4);
        mCallback51 = new OnClickListener(this, 5);
        // Schedules the first full pass; no view model value reaches the views before it runs, and
        // it also attaches the listeners that are set only on full refresh.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the mask with bit 36 rather than adding to it; every branch mask in
            // executeBindings includes that bit, so the next pass recomputes and re-applies every
            // value.
            mDirtyFlags = 0x1000000000L;
        }
        // The three includes are invalidated too, so their own passes, run at the end of
        // executeBindings, also refresh fully.
        messageStickersLayout.invalidateAll();
        messageEmojiLayout.invalidateAll();
        additionalBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (messageStickersLayout.hasPendingBindings()) {
            return true;
        }
        if (messageEmojiLayout.hasPendingBindings()) {
            return true;
        }
        if (additionalBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {

            case 119:
                // A value of the wrong type for a known id fails here with ClassCastException
                // before any state changes.
                setVoiceMessageViewModel((VoiceMessageBoxViewModel) variable);
                break;
            case 11:
                setBaseViewModel((BaseMessagingViewModel) variable);
                break;
            case 116:
                setViewModel((MessagingViewModel) variable);
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    /**
     * Bit 27 (0x8000000) appears in every voice-field mask and in the send-area mask 0x10c8001400,
     * so replacing the voice model re-reads all its fields and moves each registration to the new
     * instances.
     */
    public void setVoiceMessageViewModel(VoiceMessageBoxViewModel voiceMessageViewModel) {
        this.mVoiceMessageViewModel = voiceMessageViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x8000000L;
        }
        // Notifies observers of this binding about variable 119, then schedules executeBindings.
        notifyPropertyChanged(119);
        super.requestRebind();
    }

    public void setBaseViewModel(BaseMessagingViewModel baseViewModel) {
        // Stores the reference only: no dirty bit is set and no rebind is requested, so calling
        // this alone does not refresh any view.
        this.mBaseViewModel = baseViewModel;
    }

    public void setViewModel(MessagingViewModel viewModel) {
        // updateRegistration moves slot 12 from the previous model to this one, so afterwards only
        // the current model's property changes reach onChangeViewModel.
        updateRegistration(12, viewModel);
        this.mViewModel = viewModel;
        synchronized (this) {
            // Bit 12 (0x1000) appears in every mask that reads the messaging view model, so each
            // view driven by it refreshes on the next pass.
            mDirtyFlags |= 0x1000L;
        }
        notifyPropertyChanged(116);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModelSendMediaPopupViewModel(((SendMediaPopupViewModel) object), fieldId);
            case 1:
                return onChangeNetworkServiceObservableNetwork((ObservableNetwork) object, fieldId);
            case 2:
                return onChangeViewModelMoreMsgsNotifications((ObservableString) object, fieldId);
            case 3:
                // The unchecked generic casts rely on each slot only ever holding the type
                // registered there in executeBindings.
                return onChangeVoiceMessageViewModelLiveAnimation((ObservableField<Animation>) object, fieldId);
            case 4:
                return onChangeViewModelStickersOpened((ObservableBoolean) object, fieldId);
            case 5:
                return onChangeViewModelContactsActions((ObservableBoolean) object, fieldId);
            case 6:
                return onChangeMessageEmojiLayout((EmojiBarBinding) object, fieldId);
            case 7:
                return onChangeVoiceMessageViewModelVoiceRecordDurationColor((ObservableInt) object, fieldId);
            case 8:
                return onChangeViewModelTextFieldEmpty((ObservableBoolean) object, fieldId);
            case 9:
                return onChangeMessageStickersLayout((LayoutMessageStickersBinding) object, fieldId);
            case 10:
                return onChangeVoiceMessageViewModelVoiceRecordStarted((ObservableBoolean) object, fieldId);
            case 11:
                return onChangeViewModelEmojiVisibility((ObservableBoolean) object, fieldId);
            case 12:
                return onChangeViewModel((MessagingViewModel) object, fieldId);
            case 13:
                return onChangeVoiceMessageViewModelButtonVoiceMessageX((ObservableFloat) object, fieldId);
            case 14:
                return onChangeVoiceMessageViewModelVoiceRecordDuration((ObservableString) object, fieldId);
            case 15:
                return onChangeVoiceMessageViewModelButtonVoiceMessageBackgroundLayoutY((ObservableFloat) object, fieldId);
            case 16:
                return onChangeVoiceMessageViewModelButtonVoiceMessageY((ObservableFloat) object, fieldId);
            case 17:
                return onChangeViewModelListVisibility((ObservableBoolean) object, fieldId);
            case 18:
                return onChangeVoiceMessageViewModelButtonVoiceMessageBackgroundLayoutX((ObservableFloat) object, fieldId);
            case 19:
                return onChangeViewModelFabShowMoreVisibility((ObservableBoolean) object, fieldId);
            case 20:
                return onChangeVoiceMessageViewModelVoiceMessageSlideToCancelLayoutX((ObservableFloat) object, fieldId);
            case 21:
                return onChangeViewModelLayoutManager((ObservableField<LinearLayoutManager>) object, fieldId);
            case 22:
                return onChangeAdditionalBar((SendMediaPopupMvvmBinding) object, fieldId);
            case 23:
                return onChangeViewModelAdapterObservable((ObservableField<MessagesMultiTypesAdapter>) object, fieldId);
            case 24:
                return onChangeViewModelPullRefreshing((ObservableBoolean) object, fieldId);
            case 25:
                return onChangeViewModelMessageText((ObservableString) object, fieldId);
            case 26:
                return onChangeViewModelAudioMessageRecordingButtonVisibility((ObservableInt) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelSendMediaPopupViewModel(SendMediaPopupViewModel ViewModelSendMediaPopupViewModel, int fieldId) {
        // Field id 0 means the whole observable changed; any other field id falls through to
        // false, so no bit is set and no rebind follows.
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Bit 1 (0x2) is in both the unblock-box mask 0x1080001002 and the add/block-box mask
     * 0x1080001022, so a network change re-evaluates both boxes.
     */
    private boolean onChangeNetworkServiceObservableNetwork(ObservableNetwork NetworkServiceObservableNetwork, int fieldId) {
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

    /**
     * Bit 2 (0x4) drives only the unread messages indicator text.
     */
    private boolean onChangeViewModelMoreMsgsNotifications(ObservableString ViewModelMoreMsgsNotifications, int fieldId) {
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

    /**
     * Bit 3 (0x8) drives only the animation on the live recording background.
     */
    private boolean onChangeVoiceMessageViewModelLiveAnimation(ObservableField<Animation> VoiceMessageViewModelLiveAnimation, int fieldId) {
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

    /**
     * Bit 4 (0x10) is in mask 0x1000001810, which recomputes the stickers icon from stickersOpened
     * and, when closed, emojiVisibility.
     */
    private boolean onChangeViewModelStickersOpened(ObservableBoolean ViewModelStickersOpened, int fieldId) {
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

    private boolean onChangeViewModelContactsActions(ObservableBoolean ViewModelContactsActions, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x20L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Bit 6 (0x40) is tested by no branch mask; returning true still requests a pass, and that
     * pass ends by executing the emoji bar's own bindings.
     */
    private boolean onChangeMessageEmojiLayout(EmojiBarBinding MessageEmojiLayout, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x40L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Bit 7 (0x80) drives only the text color of the voice duration label.
     */
    private boolean onChangeVoiceMessageViewModelVoiceRecordDurationColor(ObservableInt VoiceMessageViewModelVoiceRecordDurationColor, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x80L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Bit 8 (0x100) drives the send button's enabled state, visibility and click handling
     * together.
     */
    private boolean onChangeViewModelTextFieldEmpty(ObservableBoolean ViewModelTextFieldEmpty, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x100L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Bit 9 (0x200), like bit 6, selects no branch here; the requested pass still executes the
     * stickers include's bindings.
     */
    private boolean onChangeMessageStickersLayout(LayoutMessageStickersBinding MessageStickersLayout, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x200L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Bit 10 (0x400) drives the mic icon and the background frame, and also sits in the send-area
     * mask because the voice box depends on recording state.
     */
    private boolean onChangeVoiceMessageViewModelVoiceRecordStarted(ObservableBoolean VoiceMessageViewModelVoiceRecordStarted, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x400L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Bit 11 (0x800) only matters while stickers are closed, since the icon expression reads
     * emojiVisibility only in that case.
     */
    private boolean onChangeViewModelEmojiVisibility(ObservableBoolean ViewModelEmojiVisibility, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x800L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Besides whole-object changes (field 0, bit 12), seven property ids map to their own bits so
     * that only dependent views refresh: 20 block text, 22 block visibility, 26 icon colors, 27
     * send colors, 94 send-area visibility, 110 unblock text, 114 unread drawable.
     */
    private boolean onChangeViewModel(MessagingViewModel ViewModel, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1000L;
                }
                return true;
            }
            case 20: {
                synchronized (this) {
                    // Bit 34 is only in mask 0x1400001000, which re-reads
                    // getBlockTextByContactStatus.
                    mDirtyFlags |= 0x400000000L;
                }
                return true;
            }
            case 22: {
                synchronized (this) {
                    // Bit 31 is in the unblock, add/block and send-area masks, since block
                    // visibility appears in all three formulas.
                    mDirtyFlags |= 0x80000000L;
                }
                return true;
            }
            case 26: {
                synchronized (this) {
                    mDirtyFlags |= 0x100000000L;
                }
                return true;
            }
            case 27: {
                synchronized (this) {
                    mDirtyFlags |= 0x200000000L;
                }
                return true;
            }
            case 94: {
                synchronized (this) {
                    // Bit 30 is in both send-area masks, 0x10c8001400 and 0x10c0001000, so the
                    // send block and voice box are re-evaluated.
                    mDirtyFlags |= 0x40000000L;
                }
                return true;
            }
            case 110: {
                synchronized (this) {
                    mDirtyFlags |= 0x800000000L;
                }
                return true;
            }
            case 114: {
                synchronized (this) {
                    mDirtyFlags |= 0x20000000L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Bit 13 (0x2000) re-applies the voice button X; it also fires after the inverse listener
     * writes the value the view already has.
     */
    private boolean onChangeVoiceMessageViewModelButtonVoiceMessageX(ObservableFloat VoiceMessageViewModelButtonVoiceMessageX, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x2000L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeVoiceMessageViewModelVoiceRecordDuration(ObservableString VoiceMessageViewModelVoiceRecordDuration, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x4000L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeVoiceMessageViewModelButtonVoiceMessageBackgroundLayoutY(ObservableFloat VoiceMessageViewModelButtonVoiceMessageBackgroundLayoutY, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x8000L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeVoiceMessageViewModelButtonVoiceMessageY(ObservableFloat VoiceMessageViewModelButtonVoiceMessageY, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x10000L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Bit 17 (0x20000) drives only the visibility of the swipe-refresh container.
     */
    private boolean onChangeViewModelListVisibility(ObservableBoolean ViewModelListVisibility, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x20000L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeVoiceMessageViewModelButtonVoiceMessageBackgroundLayoutX(ObservableFloat VoiceMessageViewModelButtonVoiceMessageBackgroundLayoutX, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x40000L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Bit 19 (0x80000) drives only the visibility of the scroll-to-top container.
     */
    private boolean onChangeViewModelFabShowMoreVisibility(ObservableBoolean ViewModelFabShowMoreVisibility, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x80000L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeVoiceMessageViewModelVoiceMessageSlideToCancelLayoutX(ObservableFloat VoiceMessageViewModelVoiceMessageSlideToCancelLayoutX, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x100000L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Bit 21 shares mask 0x1000a01000 with the adapter's bit 23, so either change re-applies both
     * to the list.
     */
    private boolean onChangeViewModelLayoutManager(ObservableField<LinearLayoutManager> ViewModelLayoutManager, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x200000L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Bit 22 (0x400000) selects no branch here; the requested pass ends by executing the popup
     * include.
     */
    private boolean onChangeAdditionalBar(SendMediaPopupMvvmBinding AdditionalBar, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x400000L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeViewModelAdapterObservable(ObservableField<MessagesMultiTypesAdapter> ViewModelAdapterObservable, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x800000L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeViewModelPullRefreshing(ObservableBoolean ViewModelPullRefreshing, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1000000L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Bit 25 (0x2000000) pushes messageText into the edit text, including values written back by
     * the text inverse listener.
     */
    private boolean onChangeViewModelMessageText(ObservableString ViewModelMessageText, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x2000000L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Bit 26 (0x4000000) drives only the voice button's visibility, which is taken directly from
     * the int observable.
     */
    private boolean onChangeViewModelAudioMessageRecordingButtonVisibility(ObservableInt ViewModelAudioMessageRecordingButtonVisibility, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x4000000L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {

        long dirtyFlags = 0;


        synchronized (this) {
            // Snapshots and clears the mask under the lock; a change that arrives while views are
            // updated sets a fresh bit and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }


        // Every local starts at the value used when its source is missing: null, false, 0 or 0.0f.
        // A null view model therefore feeds false into every visibility flag and null into every
        // text.
        SendMediaPopupViewModel viewModelSendMediaPopupViewModel = null;
        float buttonVoiceMessageBackgroundLayoutXGet = 0.0f;
        Animation voiceMessageViewModelLiveAnimationGet = null;
        boolean viewModelPullRefreshingGet = false;
        boolean sendMessageAllowed = false;
        boolean networkServiceObservableNetworkGet = false;
        // The view model fields are read once, so the whole pass works with one consistent pair of
        // models.
        VoiceMessageBoxViewModel voiceMessageViewModel = mVoiceMessageViewModel;
        LinearLayoutManager layoutManagerValue = null;
        boolean viewModelContactsActionsGet = false;
        boolean viewModelBlockVisibilityByContactStatus = false;
        boolean sendMessageBlockVisible = false;
        ObservableString viewModelMoreMsgsNotifications = null;
        ObservableField<Animation> voiceMessageViewModelLiveAnimation = null;
        ObservableBoolean viewModelStickersOpened = null;
        boolean viewModelFabShowMoreVisibilityGet = false;
        boolean voiceMessageViewModelVoiceRecordStartedBoolean = false;
        boolean addBlockUserBoxVisible = false;
        ObservableBoolean viewModelContactsActions = null;
        int viewModelAudioMessageRecordingButtonVisibilityGet = 0;
        int viewModelColorResId = 0;
        int viewModelUnreadIndicatorDrawable = 0;
        float voiceMessageViewModelVoiceMessageSlideToCancelLayoutXGet = 0.0f;
        int voiceMessageBoxVisibility = 0;
        ObservableInt voiceMessageViewModelVoiceRecordDurationColor = null;
        boolean sendMessageAllowedAndRecording = false;
        ObservableBoolean viewModelTextFieldEmpty = null;
        String messageTextGet = null;
        String voiceMessageViewModelVoiceRecordDurationGet = null;
        boolean viewModelTextFieldEmptyGet = false;
        float buttonVoiceMessageBackgroundLayoutYGet = 0.0f;
        boolean textFieldNotEmpty = false;
        float voiceMessageViewModelButtonVoiceMessageYGet = 0.0f;
        ObservableBoolean voiceMessageViewModelVoiceRecordStarted = null;
        ObservableBoolean viewModelEmojiVisibility = null;
        MessagingViewModel viewModel = mViewModel;
        boolean notBlockedByContactStatus = false;
        String viewModelUnblockButtonTextByContactStatus = null;
        boolean viewModelListVisibilityGet = false;
        boolean viewModelStickersOpenedBoolean = false;
        ObservableFloat buttonVoiceMessageX = null;
        String viewModelBlockTextByContactStatus = null;
        ObservableString voiceMessageViewModelVoiceRecordDuration = null;
        String viewModelChatEmptyText = null;
        ObservableFloat buttonVoiceMessageBackgroundLayoutY = null;
        ObservableFloat buttonVoiceMessageY = null;
        Drawable micIcon = null;
        EmojiBarViewModel viewModelEmojiBarViewModel = null;
        boolean unblockBoxVisible = false;
        ObservableBoolean viewModelListVisibility = null;
        int viewModelColorResIdForSendButton = 0;
        boolean viewModelIsCurrentChatSystem = false;
        String viewModelMoreMsgsNotificationsGet = null;
        ObservableFloat buttonVoiceMessageBackgroundLayoutX = null;
        ObservableBoolean viewModelFabShowMoreVisibility = null;
        ObservableFloat voiceMessageViewModelVoiceMessageSlideToCancelLayoutX = null;
        ObservableField<LinearLayoutManager> viewModelLayoutManager = null;
        boolean viewModelSendMessageVisibility = false;
        MessagesMultiTypesAdapter adapterValue = null;
        View.OnClickListener viewModelScrollToTopListener = null;
        ObservableField<MessagesMultiTypesAdapter> adapterObservable = null;
        ObservableBoolean viewModelPullRefreshing = null;
        Drawable stickersIcon = null;
        int sendButtonVisibility = 0;
        boolean viewModelEmojiVisibilityBoolean = false;
        boolean notSystemChat = false;
        int voiceMessageViewModelVoiceRecordDurationColorGet = 0;
        ObservableString viewModelMessageText = null;
        float buttonVoiceMessageXGet = 0.0f;
        boolean contactsActionsOnline = false;
        ObservableInt viewModelAudioMessageRecordingButtonVisibility = null;


        // First stage: reads each voice view model field whose bit is set and re-registers it at
        // its slot. 0x8000000 (new voice model) and 0x1000000000 (full refresh) select all of
        // them.
        if ((dirtyFlags & 0x100815e488L) != 0) {


            if ((dirtyFlags & 0x1008000008L) != 0) {

                // read voiceMessageViewModel.liveAnimation
                voiceMessageViewModelLiveAnimation = (voiceMessageViewModel != null) ? voiceMessageViewModel.liveAnimation : null;
                // Registering null clears the slot, so a removed voice model or field stops
                // reporting changes to this binding.
                updateRegistration(3, voiceMessageViewModelLiveAnimation);


                if (voiceMessageViewModelLiveAnimation != null) {
                    // read voiceMessageViewModel.liveAnimation.get()
                    voiceMessageViewModelLiveAnimationGet = voiceMessageViewModelLiveAnimation.get();
                }
            }
            if ((dirtyFlags & 0x1008000080L) != 0) {

                // read voiceMessageViewModel.voiceRecordDurationColor
                voiceMessageViewModelVoiceRecordDurationColor = (voiceMessageViewModel != null) ? voiceMessageViewModel.voiceRecordDurationColor : null;
                updateRegistration(7, voiceMessageViewModelVoiceRecordDurationColor);


                if (voiceMessageViewModelVoiceRecordDurationColor != null) {
                    // read voiceMessageViewModel.voiceRecordDurationColor.get()
                    voiceMessageViewModelVoiceRecordDurationColorGet = voiceMessageViewModelVoiceRecordDurationColor.get();
                }
            }
            if ((dirtyFlags & 0x1008000400L) != 0) {

                // read voiceMessageViewModel.voiceRecordStarted
                voiceMessageViewModelVoiceRecordStarted = (voiceMessageViewModel != null) ? voiceMessageViewModel.voiceRecordStarted : null;
                updateRegistration(10, voiceMessageViewModelVoiceRecordStarted);


                if (voiceMessageViewModelVoiceRecordStarted != null) {
                    // read voiceMessageViewModel.voiceRecordStarted.get()
                    voiceMessageViewModelVoiceRecordStartedBoolean = voiceMessageViewModelVoiceRecordStarted.get();
                }


                // Bits 50 and 49 record which way the recording test went; like every bit above 36
                // they exist only in this local mask for the rest of the pass.
                if ((dirtyFlags & 0x1008000400L) != 0) {
                    if (voiceMessageViewModelVoiceRecordStartedBoolean) {
                        dirtyFlags |= 0x4000000000000L;
                    } else {
                        dirtyFlags |= 0x2000000000000L;
                    }
                }


                // read voiceMessageViewModel.voiceRecordStarted.get() ? @drawable/ic_mic : @drawable/ic_mic_none
                micIcon = voiceMessageViewModelVoiceRecordStartedBoolean ? getDrawableFromResource(buttonVoiceMessage, R.drawable.ic_mic)
                        : getDrawableFromResource(buttonVoiceMessage, R.drawable.ic_mic_none);
            }
            if ((dirtyFlags & 0x1008002000L) != 0) {

                // read voiceMessageViewModel.buttonVoiceMessageX
                buttonVoiceMessageX = (voiceMessageViewModel != null) ? voiceMessageViewModel.buttonVoiceMessageX : null;
                updateRegistration(13, buttonVoiceMessageX);


                if (buttonVoiceMessageX != null) {
                    // read voiceMessageViewModel.buttonVoiceMessageX.get()
                    buttonVoiceMessageXGet = buttonVoiceMessageX.get();
                }
            }
            if ((dirtyFlags & 0x1008004000L) != 0) {

                // read voiceMessageViewModel.voiceRecordDuration
                voiceMessageViewModelVoiceRecordDuration = (voiceMessageViewModel != null) ? voiceMessageViewModel.voiceRecordDuration : null;
                updateRegistration(14, voiceMessageViewModelVoiceRecordDuration);


                if (voiceMessageViewModelVoiceRecordDuration != null) {
                    // read voiceMessageViewModel.voiceRecordDuration.get()
                    voiceMessageViewModelVoiceRecordDurationGet = voiceMessageViewModelVoiceRecordDuration.get();
                }
            }
            if ((dirtyFlags & 0x1008008000L) != 0) {

                // read voiceMessageViewModel.buttonVoiceMessageBackgroundLayoutY
                buttonVoiceMessageBackgroundLayoutY = (voiceMessageViewModel != null) ? voiceMessageViewModel.buttonVoiceMessageBackgroundLayoutY : null;
                updateRegistration(15, buttonVoiceMessageBackgroundLayoutY);


                if (buttonVoiceMessageBackgroundLayoutY != null) {
                    // read voiceMessageViewModel.buttonVoiceMessageBackgroundLayoutY.get()
                    buttonVoiceMessageBackgroundLayoutYGet = buttonVoiceMessageBackgroundLayoutY.get();
                }
            }
            if ((dirtyFlags & 0x1008010000L) != 0) {

                // read voiceMessageViewModel.buttonVoiceMessageY
                buttonVoiceMessageY = (voiceMessageViewModel != null) ? voiceMessageViewModel.buttonVoiceMessageY : null;
                updateRegistration(16, buttonVoiceMessageY);


                if (buttonVoiceMessageY != null) {
                    // read voiceMessageViewModel.buttonVoiceMessageY.get()
                    voiceMessageViewModelButtonVoiceMessageYGet = buttonVoiceMessageY.get();
                }
            }
            if ((dirtyFlags & 0x1008040000L) != 0) {

                // read voiceMessageViewModel.buttonVoiceMessageBackgroundLayoutX
                buttonVoiceMessageBackgroundLayoutX = (voiceMessageViewModel != null) ? voiceMessageViewModel.buttonVoiceMessageBackgroundLayoutX : null;
                updateRegistration(18, buttonVoiceMessageBackgroundLayoutX);


                if (buttonVoiceMessageBackgroundLayoutX != null) {
                    // read voiceMessageViewModel.buttonVoiceMessageBackgroundLayoutX.get()
                    buttonVoiceMessageBackgroundLayoutXGet = buttonVoiceMessageBackgroundLayoutX.get();
                }
            }
            if ((dirtyFlags & 0x1008100000L) != 0) {

                // read voiceMessageViewModel.voiceMessageSlideToCancelLayoutX
                voiceMessageViewModelVoiceMessageSlideToCancelLayoutX = (voiceMessageViewModel != null) ? voiceMessageViewModel.voiceMessageSlideToCancelLayoutX : null;
                updateRegistration(20, voiceMessageViewModelVoiceMessageSlideToCancelLayoutX);


                if (voiceMessageViewModelVoiceMessageSlideToCancelLayoutX != null) {
                    // read voiceMessageViewModel.voiceMessageSlideToCancelLayoutX.get()
                    voiceMessageViewModelVoiceMessageSlideToCancelLayoutXGet = voiceMessageViewModelVoiceMessageSlideToCancelLayoutX.get();
                }
            }
        }
        // Second stage: reads the messaging view model's fields and getters selected by the mask,
        // re-registering each observable at its fixed slot. Derived booleans set branch bits that
        // gate the reads in the third stage.
        if ((dirtyFlags & 0x1fefaa1d37L) != 0) {


            if ((dirtyFlags & 0x1000001001L) != 0) {

                // read viewModel.sendMediaPopupViewModel
                viewModelSendMediaPopupViewModel = (viewModel != null) ? viewModel.sendMediaPopupViewModel : null;
                updateRegistration(0, viewModelSendMediaPopupViewModel);
            }
            // Block visibility is read here for the unblock box; its branch bit decides below
            // whether the network state has to be read for that box.
            if ((dirtyFlags & 0x1080001002L) != 0) {

                // read viewModel.getBlockVisibilityByContactStatus()
                viewModelBlockVisibilityByContactStatus = (viewModel != null) ? viewModel.getBlockVisibilityByContactStatus() : false;


                if ((dirtyFlags & 0x1080001002L) != 0) {
                    if (viewModelBlockVisibilityByContactStatus) {
                        // Bit 52 (blocked) later triggers reading NetworkService.observableNetwork
                        // for the unblock box; bit 51 leaves that box hidden without a network
                        // read.
                        dirtyFlags |= 0x10000000000000L;
                    } else {
                        dirtyFlags |= 0x8000000000000L;
                    }
                }
            }
            if ((dirtyFlags & 0x1000001004L) != 0) {

                // read viewModel.moreMsgsNotifications
                viewModelMoreMsgsNotifications = (viewModel != null) ? viewModel.moreMsgsNotifications : null;
                updateRegistration(2, viewModelMoreMsgsNotifications);


                if (viewModelMoreMsgsNotifications != null) {
                    // read viewModel.moreMsgsNotifications.get()
                    viewModelMoreMsgsNotificationsGet = viewModelMoreMsgsNotifications.get();
                }
            }
            if ((dirtyFlags & 0x1000001810L) != 0) {

                // read viewModel.stickersOpened
                viewModelStickersOpened = (viewModel != null) ? viewModel.stickersOpened : null;
                updateRegistration(4, viewModelStickersOpened);


                if (viewModelStickersOpened != null) {
                    // read viewModel.stickersOpened.get()
                    viewModelStickersOpenedBoolean = viewModelStickersOpened.get();
                }


                if ((dirtyFlags & 0x1000001810L) != 0) {
                    if (viewModelStickersOpenedBoolean) {
                        // Bit 48 (stickers open) makes emoji state irrelevant to the icon; bit 47
                        // (closed) makes the third stage read emojiVisibility, the only place slot
                        // 11 is registered.
                        dirtyFlags |= 0x1000000000000L;
                    } else {
                        dirtyFlags |= 0x800000000000L;
                    }
                }
            }
            if ((dirtyFlags & 0x1080001022L) != 0) {

                // read viewModel.contactsActions
                viewModelContactsActions = (viewModel != null) ? viewModel.contactsActions : null;
                updateRegistration(5, viewModelContactsActions);


                if (viewModelContactsActions != null) {
                    // read viewModel.contactsActions.get()
                    viewModelContactsActionsGet = viewModelContactsActions.get();
                }


                if ((dirtyFlags & 0x1080001022L) != 0) {
                    if (viewModelContactsActionsGet) {
                        // Bit 60 is set only when contact actions are on; only then is the network
                        // observable read and registered, matching contactsActions && network.
                        dirtyFlags |= 0x1000000000000000L;
                    } else {
                        dirtyFlags |= 0x800000000000000L;
                    }
                }
            }
            if ((dirtyFlags & 0x1100001000L) != 0) {

                // read viewModel.getColorResId()
                viewModelColorResId = (viewModel != null) ? viewModel.getColorResId() : 0;
            }
            if ((dirtyFlags & 0x1020001000L) != 0) {

                // read viewModel.getUnreadIndicatorDrawable()
                viewModelUnreadIndicatorDrawable = (viewModel != null) ? viewModel.getUnreadIndicatorDrawable() : 0;
            }
            if ((dirtyFlags & 0x1000001100L) != 0) {

                // read viewModel.textFieldEmpty
                viewModelTextFieldEmpty = (viewModel != null) ? viewModel.textFieldEmpty : null;
                updateRegistration(8, viewModelTextFieldEmpty);


                if (viewModelTextFieldEmpty != null) {
                    // read viewModel.textFieldEmpty.get()
                    viewModelTextFieldEmptyGet = viewModelTextFieldEmpty.get();
                }

                // read !viewModel.textFieldEmpty.get()
                textFieldNotEmpty = !viewModelTextFieldEmptyGet;


                if ((dirtyFlags & 0x1000001100L) != 0) {
                    if (textFieldNotEmpty) {
                        // Bits 58 and 57 record the branch taken for the send button's state.
                        dirtyFlags |= 0x400000000000000L;
                    } else {
                        dirtyFlags |= 0x200000000000000L;
                    }
                }
                // read !viewModel.textFieldEmpty.get() ? VISIBLE : INVISIBLE
                sendButtonVisibility = textFieldNotEmpty ? View.VISIBLE : View.INVISIBLE;
            }
            if ((dirtyFlags & 0x1800001000L) != 0) {

                // read viewModel.getUnblockButtonTextByContactStatus()
                viewModelUnblockButtonTextByContactStatus = (viewModel != null) ? viewModel.getUnblockButtonTextByContactStatus() : null;
            }
            if ((dirtyFlags & 0x1400001000L) != 0) {

                // read viewModel.getBlockTextByContactStatus()
                viewModelBlockTextByContactStatus = (viewModel != null) ? viewModel.getBlockTextByContactStatus() : null;
            }
            // Runs only with a non-null model; otherwise emptyView gets null text, the emoji bar a
            // null view model and the scroll-to-top container a null click listener.
            if ((dirtyFlags & 0x1000001000L) != 0 && viewModel != null) {

                // read viewModel.getChatEmptyText()
                viewModelChatEmptyText = viewModel.getChatEmptyText();
                viewModelEmojiBarViewModel = viewModel.emojiBarViewModel;


                if (mViewModelScrollToTopAndroidViewViewOnClickListener == null) {
                    // Created lazily and kept, so each later pass only swaps the view model it
                    // forwards to.
                    mViewModelScrollToTopAndroidViewViewOnClickListener = new OnClickListenerImpl();
                }
                // setValue returns null for a null model and the listener itself otherwise.
                viewModelScrollToTopListener = mViewModelScrollToTopAndroidViewViewOnClickListener.setValue(viewModel);
            }
            if ((dirtyFlags & 0x1000021000L) != 0) {

                // read viewModel.listVisibility
                viewModelListVisibility = (viewModel != null) ? viewModel.listVisibility : null;
                updateRegistration(17, viewModelListVisibility);


                if (viewModelListVisibility != null) {
                    // read viewModel.listVisibility.get()
                    viewModelListVisibilityGet = viewModelListVisibility.get();
                }
            }
            if ((dirtyFlags & 0x1200001000L) != 0) {

                // read viewModel.getColorResIdForSendButton()
                viewModelColorResIdForSendButton = (viewModel != null) ? viewModel.getColorResIdForSendButton() : 0;
            }
            if ((dirtyFlags & 0x1000081000L) != 0) {

                // read viewModel.fabShowMoreVisibility
                viewModelFabShowMoreVisibility = (viewModel != null) ? viewModel.fabShowMoreVisibility : null;
                updateRegistration(19, viewModelFabShowMoreVisibility);


                if (viewModelFabShowMoreVisibility != null) {
                    // read viewModel.fabShowMoreVisibility.get()
                    viewModelFabShowMoreVisibilityGet = viewModelFabShowMoreVisibility.get();
                }
            }
            // Layout manager and adapter are read together (slots 21 and 23) so the list always
            // receives a matching pair in one call.
            if ((dirtyFlags & 0x1000a01000L) != 0) {

                // read viewModel.layoutManager
                viewModelLayoutManager = (viewModel != null) ? viewModel.layoutManager : null;
                // read viewModel.adapterObservable
                adapterObservable = (viewModel != null) ? viewModel.adapterObservable : null;
                updateRegistration(21, viewModelLayoutManager);
                updateRegistration(23, adapterObservable);


                if (viewModelLayoutManager != null) {
                    // read viewModel.layoutManager.get()
                    layoutManagerValue = viewModelLayoutManager.get();
                }
                if (adapterObservable != null) {
                    // read viewModel.adapterObservable.get()
                    adapterValue = adapterObservable.get();
                }
            }
            // Bit 38 (send area visible) gates reading block visibility in the third stage; bit 37
            // leaves sendMessageAllowed false without that read.
            if ((dirtyFlags & 0x10c8001400L) != 0) {

                // read viewModel.getSendMessageVisibility()
                viewModelSendMessageVisibility = (viewModel != null) ? viewModel.getSendMessageVisibility() : false;


                if ((dirtyFlags & 0x10c8001400L) != 0) {
                    if (viewModelSendMessageVisibility) {
                        dirtyFlags |= 0x4000000000L;
                    } else {
                        dirtyFlags |= 0x2000000000L;
                    }
                }
            }
            if ((dirtyFlags & 0x1001001000L) != 0) {

                // read viewModel.pullRefreshing
                viewModelPullRefreshing = (viewModel != null) ? viewModel.pullRefreshing : null;
                updateRegistration(24, viewModelPullRefreshing);


                if (viewModelPullRefreshing != null) {
                    // read viewModel.pullRefreshing.get()
                    viewModelPullRefreshingGet = viewModelPullRefreshing.get();
                }
            }
            if ((dirtyFlags & 0x1002001000L) != 0) {

                // read viewModel.messageText
                viewModelMessageText = (viewModel != null) ? viewModel.messageText : null;
                updateRegistration(25, viewModelMessageText);


                if (viewModelMessageText != null) {
                    // read viewModel.messageText.get()
                    messageTextGet = viewModelMessageText.get();
                }
            }
            if ((dirtyFlags & 0x1004001000L) != 0) {

                // read viewModel.audioMessageRecordingButtonVisibility
                viewModelAudioMessageRecordingButtonVisibility = (viewModel != null) ? viewModel.audioMessageRecordingButtonVisibility : null;
                updateRegistration(26, viewModelAudioMessageRecordingButtonVisibility);


                if (viewModelAudioMessageRecordingButtonVisibility != null) {
                    // read viewModel.audioMessageRecordingButtonVisibility.get()
                    viewModelAudioMessageRecordingButtonVisibilityGet = viewModelAudioMessageRecordingButtonVisibility.get();
                }
            }
        }
        // Third stage: values that the layout's short-circuit expressions need only in some cases,
        // read only when the branch bits from the earlier stages ask for them.
        ObservableNetwork networkServiceObservableNetwork = null;
        // Bit 60 exists only when contactsActions was true, so slot 1 is registered only while the
        // add/block box actually depends on the network.
        if ((dirtyFlags & 0x1000000000000000L) != 0) {

            // read NetworkService.observableNetwork
            networkServiceObservableNetwork = NetworkService.observableNetwork;
            updateRegistration(1, networkServiceObservableNetwork);


            if (networkServiceObservableNetwork != null) {
                // read NetworkService.observableNetwork.get()
                networkServiceObservableNetworkGet = networkServiceObservableNetwork.get();
            }
        }
        // Reached when the send area is visible (bit 38); block visibility is needed to compute
        // the not-blocked part of the send formula.
        if ((dirtyFlags & 0x4000000000L) != 0) {

            // read viewModel.getBlockVisibilityByContactStatus()
            viewModelBlockVisibilityByContactStatus = (viewModel != null) ? viewModel.getBlockVisibilityByContactStatus() : false;


            // Keeps the bit-52 gate in step with the value just read, so the unblock box's network
            // read below uses the same block state.
            if ((dirtyFlags & 0x1080001002L) != 0) {
                if (viewModelBlockVisibilityByContactStatus) {
                    dirtyFlags |= 0x10000000000000L;
                } else {
                    dirtyFlags |= 0x8000000000000L;
                }
            }
            // read !viewModel.getBlockVisibilityByContactStatus()
            notBlockedByContactStatus = !viewModelBlockVisibilityByContactStatus;
        }
        // Reached only when stickers are closed (bit 47); when they are open this read and its
        // registration are skipped.
        if ((dirtyFlags & 0x800000000000L) != 0) {

            // read viewModel.emojiVisibility
            viewModelEmojiVisibility = (viewModel != null) ? viewModel.emojiVisibility : null;
            updateRegistration(11, viewModelEmojiVisibility);


            if (viewModelEmojiVisibility != null) {
                // read viewModel.emojiVisibility.get()
                viewModelEmojiVisibilityBoolean = viewModelEmojiVisibility.get();
            }
        }
        if ((dirtyFlags & 0x10c8001400L) != 0) {
            // read viewModel.getSendMessageVisibility() ? !viewModel.getBlockVisibilityByContactStatus() : false
            sendMessageAllowed = viewModelSendMessageVisibility ? notBlockedByContactStatus : false;


            // Bit 40 (allowed) gates the system-chat check for the send block; this mask holds no
            // voice bits, so a voice-only change does not set it.
            if ((dirtyFlags & 0x10c0001000L) != 0) {
                if (sendMessageAllowed) {
                    dirtyFlags |= 0x10000000000L;
                } else {
                    dirtyFlags |= 0x8000000000L;
                }
            }
            // Bit 46 (allowed) gates re-reading the recording state for the voice box.
            if ((dirtyFlags & 0x10c8001400L) != 0) {
                if (sendMessageAllowed) {
                    dirtyFlags |= 0x400000000000L;
                } else {
                    dirtyFlags |= 0x200000000000L;
                }
            }
        }
        if ((dirtyFlags & 0x1000001810L) != 0) {
            // read viewModel.stickersOpened.get() ? true : viewModel.emojiVisibility.get()
            boolean stickersOrEmojiOpened = viewModelStickersOpenedBoolean ? true : viewModelEmojiVisibilityBoolean;


            if ((dirtyFlags & 0x1000001810L) != 0) {
                if (stickersOrEmojiOpened) {
                    dirtyFlags |= 0x100000000000000L;
                } else {
                    dirtyFlags |= 0x80000000000000L;
                }
            }
            stickersIcon = stickersOrEmojiOpened ? getDrawableFromResource(btnShowStickers, R.drawable.ic_sticker_open)
                    : getDrawableFromResource(btnShowStickers, R.drawable.ic_sticker_closed);
        }
        if ((dirtyFlags & 0x1080001022L) != 0) {
            // read viewModel.contactsActions.get() ? NetworkService.observableNetwork.get() : false
            contactsActionsOnline = viewModelContactsActionsGet ? networkServiceObservableNetworkGet : false;


            if ((dirtyFlags & 0x1080001022L) != 0) {
                if (contactsActionsOnline) {
                    // Bit 42 (actions on and network true) gates the block-visibility read needed
                    // for the add/block box.
                    dirtyFlags |= 0x40000000000L;
                } else {
                    dirtyFlags |= 0x20000000000L;
                }
            }
        }
        // Re-reads the recording state when the send area is allowed. Stage one skips voice fields
        // when only the messaging view model changed, because its masks lack bit 12.
        if ((dirtyFlags & 0x400000000000L) != 0) {

            // read voiceMessageViewModel.voiceRecordStarted
            voiceMessageViewModelVoiceRecordStarted = (voiceMessageViewModel != null) ? voiceMessageViewModel.voiceRecordStarted : null;
            updateRegistration(10, voiceMessageViewModelVoiceRecordStarted);


            if (voiceMessageViewModelVoiceRecordStarted != null) {
                // read voiceMessageViewModel.voiceRecordStarted.get()
                voiceMessageViewModelVoiceRecordStartedBoolean = voiceMessageViewModelVoiceRecordStarted.get();
            }


            if ((dirtyFlags & 0x1008000400L) != 0) {
                if (voiceMessageViewModelVoiceRecordStartedBoolean) {
                    dirtyFlags |= 0x4000000000000L;
                } else {
                    dirtyFlags |= 0x2000000000000L;
                }
            }
        }
        // Reached when actions are on and the network is up; block visibility is read again here
        // because the add/block formula needs it.
        if ((dirtyFlags & 0x40000000000L) != 0) {

            // read viewModel.getBlockVisibilityByContactStatus()
            viewModelBlockVisibilityByContactStatus = (viewModel != null) ? viewModel.getBlockVisibilityByContactStatus() : false;


            if ((dirtyFlags & 0x1080001002L) != 0) {
                if (viewModelBlockVisibilityByContactStatus) {
                    dirtyFlags |= 0x10000000000000L;
                } else {
                    dirtyFlags |= 0x8000000000000L;
                }
            }
            // This is the same variable the send formula uses; both paths read the same getter, so
            // either one produces the same value.
            notBlockedByContactStatus = !viewModelBlockVisibilityByContactStatus;
        }
        // Reached when the send area is allowed (bit 40); a system chat hides the send block.
        if ((dirtyFlags & 0x10000000000L) != 0) {

            // read viewModel.isCurrentChatSystem()
            viewModelIsCurrentChatSystem = (viewModel != null) ? viewModel.isCurrentChatSystem() : false;
            notSystemChat = !viewModelIsCurrentChatSystem;
        }
        if ((dirtyFlags & 0x10c0001000L) != 0) {
            // sendMessageBlock shows only when the send area is visible, the contact is not
            // blocked and the chat is not a system chat.
            sendMessageBlockVisible = sendMessageAllowed ? notSystemChat : false;
        }
        if ((dirtyFlags & 0x1080001022L) != 0) {
            // The add/block box needs contact actions on, the network up and no block; example:
            // actions on, network up, blocked gives hidden.
            addBlockUserBoxVisible = contactsActionsOnline ? notBlockedByContactStatus : false;
        }
        if ((dirtyFlags & 0x10c8001400L) != 0) {
            // Bits 54 and 53 record whether the send area is allowed and recording is under way,
            // which decides if the system-chat check below is needed.
            sendMessageAllowedAndRecording = sendMessageAllowed ? voiceMessageViewModelVoiceRecordStartedBoolean : false;


            if ((dirtyFlags & 0x10c8001400L) != 0) {
                if (sendMessageAllowedAndRecording) {
                    dirtyFlags |= 0x40000000000000L;
                } else {
                    dirtyFlags |= 0x20000000000000L;
                }
            }
        }
        // Reached when the contact is blocked (bit 52); the network state decides whether the
        // unblock box shows.
        if ((dirtyFlags & 0x10000000000000L) != 0) {

            // read NetworkService.observableNetwork
            networkServiceObservableNetwork = NetworkService.observableNetwork;
            updateRegistration(1, networkServiceObservableNetwork);


            if (networkServiceObservableNetwork != null) {
                networkServiceObservableNetworkGet = networkServiceObservableNetwork.get();
            }
        }
        // Reached when the send area is allowed and recording (bit 54), to complete the voice box
        // formula.
        if ((dirtyFlags & 0x40000000000000L) != 0) {

            // read viewModel.isCurrentChatSystem()
            viewModelIsCurrentChatSystem = (viewModel != null) ? viewModel.isCurrentChatSystem() : false;
            notSystemChat = !viewModelIsCurrentChatSystem;
        }
        if ((dirtyFlags & 0x1080001002L) != 0) {
            // The unblock box shows only when blocked and the network is up; example: blocked but
            // offline gives hidden.
            unblockBoxVisible = viewModelBlockVisibilityByContactStatus ? networkServiceObservableNetworkGet : false;
        }
        if ((dirtyFlags & 0x10c8001400L) != 0) {
            // Voice box shows when allowed, recording and not a system chat; INVISIBLE rather than
            // GONE keeps its layout space when hidden.
            boolean voiceMessageBoxVisible = sendMessageAllowedAndRecording ? notSystemChat : false;


            if ((dirtyFlags & 0x10c8001400L) != 0) {
                if (voiceMessageBoxVisible) {
                    // Bits 44 and 43 record the voice box result for the rest of the pass.
                    dirtyFlags |= 0x100000000000L;
                } else {
                    dirtyFlags |= 0x80000000000L;
                }
            }
            voiceMessageBoxVisibility = voiceMessageBoxVisible ? View.VISIBLE : View.INVISIBLE;
        }


        // Fourth stage: each view setter is guarded by the same mask that produced its value, so a
        // view is touched only when one of its inputs changed.
        if ((dirtyFlags & 0x1080001022L) != 0) {

            addBlockUserBox.setVisibility(BindAdapters.convertBooleanToVisibility(addBlockUserBoxVisible));
        }
        // Full refresh only: click callbacks, coordinate listeners and the refresh color scheme
        // are attached once, on the pass that follows invalidateAll.
        if ((dirtyFlags & 0x1000000000L) != 0) {

            // addUser is id 3 (addContact), blockUser id 4 (blockContact), spam id 5 (spamContact)
            // and unblock id 2 (blockContact).
            addUserButton.setOnClickListener(mCallback49);
            blockUserButton.setOnClickListener(mCallback50);
            ViewCoordinatesBindAdapters.setXCoordinateListener(buttonVoiceMessage, buttonVoiceMessagexCoordAttrChanged);
            ViewCoordinatesBindAdapters.setYCoordinateListener(buttonVoiceMessage, buttonVoiceMessageyCoordAttrChanged);
            ViewCoordinatesBindAdapters.setXCoordinateListener(buttonVoiceMessageBackgroundLayout, buttonVoiceMessageBackgroundLayoutxCoordAttrChanged);
            ViewCoordinatesBindAdapters.setYCoordinateListener(buttonVoiceMessageBackgroundLayout, buttonVoiceMessageBackgroundLayoutyCoordAttrChanged);
            // Sets the swipe-refresh progress colors to the app's primary color resource.
            BindAdapters.bindColorSchemeResources(content, im.hassmessenger.android.R.color.app_primary_color);
            spamUserButton.setOnClickListener(mCallback51);
            unblockButton.setOnClickListener(mCallback48);
            ViewCoordinatesBindAdapters.setXCoordinateListener(voiceMessageSlideToCancelLayout, voiceMessageSlideToCancelLayoutxCoordAttrChanged);
        }
        if ((dirtyFlags & 0x1000001001L) != 0) {

            // Passes the popup view model read at slot 0; a null view model gives the include null
            // here as well.
            additionalBar.setSendMediaPopupViewModel(viewModelSendMediaPopupViewModel);
        }
        if ((dirtyFlags & 0x1000001000L) != 0) {

            // Includes get the view model here and render it in their own passes, run at the end
            // of this one.
            additionalBar.setViewModel(viewModel);
            TextViewBindingAdapter.setText(emptyView, viewModelChatEmptyText);
            // The scroll listener gets the whole view model, so it is replaced whenever the view
            // model changes.
            RecyclerViewBindAdapters.setOnScrollListener(listMessages, viewModel);
            mboundView4.setOnClickListener(viewModelScrollToTopListener);
            messageEmojiLayout.setMainViewModel(viewModel);
            messageEmojiLayout.setViewModel(viewModelEmojiBarViewModel);
            messageStickersLayout.setViewModel(viewModel);
        }
        if ((dirtyFlags & 0x1400001000L) != 0) {

            TextViewBindingAdapter.setText(blockText, viewModelBlockTextByContactStatus);
        }
        if ((dirtyFlags & 0x1100001000L) != 0) {

            // Both icons use the same tint resource from getColorResId.
            MessagingBinds.bindColorFilter(btnMoreActions, viewModelColorResId);
            MessagingBinds.bindColorFilter(btnShowStickers, viewModelColorResId);
        }
        if ((dirtyFlags & 0x1000001810L) != 0) {

            ImageViewBindingAdapter.setImageDrawable(btnShowStickers, stickersIcon);
        }
        if ((dirtyFlags & 0x1000001100L) != 0) {

            buttonSend.setEnabled(textFieldNotEmpty);
            buttonSend.setVisibility(sendButtonVisibility);

            // setOnClick also sets clickability to textFieldNotEmpty, so an empty field gives a
            // button that ignores taps.
            ViewBindingAdapter.setOnClick(buttonSend, mCallback47, textFieldNotEmpty);
        }

        if ((dirtyFlags & 0x1200001000L) != 0) {

            // The send and voice buttons share the tint from getColorResIdForSendButton.
            MessagingBinds.bindColorFilter(buttonSend, viewModelColorResIdForSendButton);
            MessagingBinds.bindColorFilter(buttonVoiceMessage, viewModelColorResIdForSendButton);
        }
        if ((dirtyFlags & 0x1008000400L) != 0) {

            ImageViewBindingAdapter.setImageDrawable(buttonVoiceMessage, micIcon);

            // The background frame behind the voice button is shown only while recording.
            buttonVoiceMessageBackgroundLayout.setVisibility(BindAdapters.convertBooleanToVisibility(voiceMessageViewModelVoiceRecordStartedBoolean));
        }
        if ((dirtyFlags & 0x1008000000L) != 0) {

            // The touch listener depends only on the voice view model (bit 27 or full refresh), so
            // it is reattached whenever that model is replaced.
            ViewListenersBindAdapters.setOnTouchListener(buttonVoiceMessage, voiceMessageViewModel);
        }
        if ((dirtyFlags & 0x1004001000L) != 0) {

            // The int from the observable goes straight to setVisibility, so it must be one of
            // VISIBLE, INVISIBLE or GONE.
            buttonVoiceMessage.setVisibility(viewModelAudioMessageRecordingButtonVisibilityGet);
        }
        if ((dirtyFlags & 0x1008002000L) != 0) {

            // Positions written here come from the same observables that the coordinate inverse
            // listeners fill.
            ViewCoordinatesBindAdapters.setViewXCoord(buttonVoiceMessage, buttonVoiceMessageXGet);
        }
        if ((dirtyFlags & 0x1008010000L) != 0) {

            ViewCoordinatesBindAdapters.setViewYCoord(buttonVoiceMessage, voiceMessageViewModelButtonVoiceMessageYGet);
        }
        if ((dirtyFlags & 0x1008040000L) != 0) {

            ViewCoordinatesBindAdapters.setViewXCoord(buttonVoiceMessageBackgroundLayout, buttonVoiceMessageBackgroundLayoutXGet);
        }
        if ((dirtyFlags & 0x1008008000L) != 0) {

            ViewCoordinatesBindAdapters.setViewYCoord(buttonVoiceMessageBackgroundLayout, buttonVoiceMessageBackgroundLayoutYGet);
        }
        if ((dirtyFlags & 0x1008000008L) != 0) {

            // A null animation, as with no voice model, is passed through unchanged.
            ViewBindAdapters.setAnimation(buttonVoiceMessageBackgroundLive, voiceMessageViewModelLiveAnimationGet);
        }
        if ((dirtyFlags & 0x1000021000L) != 0) {

            // The list container's visibility follows listVisibility; with no view model it
            // receives false.
            content.setVisibility(BindAdapters.convertBooleanToVisibility(viewModelListVisibilityGet));
        }
        if ((dirtyFlags & 0x1001001000L) != 0) {

            // Shows or hides the pull-to-refresh spinner from pullRefreshing.
            BindAdapters.bindRefreshing(content, viewModelPullRefreshingGet);
        }
        if ((dirtyFlags & 0x1002001000L) != 0) {

            // Pushes messageText into the field and hands it the inverse listener that writes
            // edits back; no separate text-change listener is passed.
            RadiusEditText.bindEditTextData(editTextSendMessage, (RadiusEditText.OnTextChangeListener) null, messageTextGet, editTextSendMessageandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x1000a01000L) != 0) {

            // Adapter and layout manager may each be null when the view model or its observables
            // are missing.
            RecyclerViewBindAdapters.listStackBindAdapter(listMessages, adapterValue, true, layoutManagerValue);
        }
        if ((dirtyFlags & 0x1000081000L) != 0) {

            mboundView4.setVisibility(BindAdapters.convertBooleanToVisibility(viewModelFabShowMoreVisibilityGet));
        }
        if ((dirtyFlags & 0x1020001000L) != 0) {

            // Takes a drawable resource id from getUnreadIndicatorDrawable; 0 when there is no
            // view model.
            BindAdapters.bindBackgroundDrawable(this.mboundView4, viewModelUnreadIndicatorDrawable);
        }
        if ((dirtyFlags & 0x10c0001000L) != 0) {

            sendMessageBlock.setVisibility(BindAdapters.convertBooleanToVisibility(sendMessageBlockVisible));
        }
        if ((dirtyFlags & 0x1080001002L) != 0) {

            unblockBox.setVisibility(BindAdapters.convertBooleanToVisibility(unblockBoxVisible));
        }
        if ((dirtyFlags & 0x1800001000L) != 0) {

            TextViewBindingAdapter.setText(unblockButton, viewModelUnblockButtonTextByContactStatus);
        }
        if ((dirtyFlags & 0x1000001004L) != 0) {

            TextViewBindingAdapter.setText(unreadMessagesIndicator, viewModelMoreMsgsNotificationsGet);
        }
        if ((dirtyFlags & 0x10c8001400L) != 0) {

            // voiceMessageBoxVisibility is VISIBLE or INVISIBLE, as computed in the third stage.
            voiceMessageBox.setVisibility(voiceMessageBoxVisibility);
        }
        if ((dirtyFlags & 0x1008004000L) != 0) {

            TextViewBindingAdapter.setText(voiceMessageDuration, voiceMessageViewModelVoiceRecordDurationGet);
        }
        if ((dirtyFlags & 0x1008000080L) != 0) {

            // setTextColor takes a color value, so the observable must hold a color, not a
            // resource id.
            voiceMessageDuration.setTextColor(voiceMessageViewModelVoiceRecordDurationColorGet);
        }
        if ((dirtyFlags & 0x1008100000L) != 0) {

            // Only the X position is driven for the slide-to-cancel row.
            ViewCoordinatesBindAdapters.setViewXCoord(this.voiceMessageSlideToCancelLayout, voiceMessageViewModelVoiceMessageSlideToCancelLayoutXGet);
        }
        // The includes run after this binding's setters, so they see the variables set earlier in
        // the same pass.
        executeBindingsOn(messageStickersLayout);
        executeBindingsOn(messageEmojiLayout);
        executeBindingsOn(additionalBar);
    }


    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        switch (sourceId) {
            case 1: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                MessagingViewModel viewModel = mViewModel;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    // Id 1 comes from the send button, which is clickable only while the text
                    // field is not empty.
                    viewModel.sendTextMessage();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                MessagingViewModel viewModel = mViewModel;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    // viewModel.contactActionsHandler != null
                    boolean viewModelContactActionsHandlerJavaLangObjectNull = false;
                    // viewModel.contactActionsHandler
                    ContactActionsObservable viewModelContactActionsHandler = viewModel.contactActionsHandler;

                    viewModelContactActionsHandlerJavaLangObjectNull = (viewModelContactActionsHandler) != (null);
                    if (viewModelContactActionsHandlerJavaLangObjectNull) {


                        // Id 2 comes from the unblock button and calls blockContact with the
                        // tapped view.
                        viewModelContactActionsHandler.blockContact(callbackArg_0);
                    }
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                MessagingViewModel viewModel = mViewModel;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    // viewModel.contactActionsHandler != null
                    boolean viewModelContactActionsHandlerJavaLangObjectNull = false;
                    // viewModel.contactActionsHandler
                    ContactActionsObservable viewModelContactActionsHandler = viewModel.contactActionsHandler;

                    viewModelContactActionsHandlerJavaLangObjectNull = (viewModelContactActionsHandler) != (null);
                    if (viewModelContactActionsHandlerJavaLangObjectNull) {


                        // Id 3 comes from the add-user button.
                        viewModelContactActionsHandler.addContact(callbackArg_0);
                    }
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                MessagingViewModel viewModel = mViewModel;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    // viewModel.contactActionsHandler != null
                    boolean viewModelContactActionsHandlerJavaLangObjectNull = false;
                    // viewModel.contactActionsHandler
                    ContactActionsObservable viewModelContactActionsHandler = viewModel.contactActionsHandler;

                    viewModelContactActionsHandlerJavaLangObjectNull = (viewModelContactActionsHandler) != (null);
                    if (viewModelContactActionsHandlerJavaLangObjectNull) {


                        // Id 4 comes from the block-user button.
                        viewModelContactActionsHandler.blockContact(callbackArg_0);
                    }
                }
                break;
            }
            case 5: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                MessagingViewModel viewModel = mViewModel;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    // viewModel.contactActionsHandler != null
                    boolean viewModelContactActionsHandlerJavaLangObjectNull = false;
                    // viewModel.contactActionsHandler
                    ContactActionsObservable viewModelContactActionsHandler = viewModel.contactActionsHandler;

                    viewModelContactActionsHandlerJavaLangObjectNull = (viewModelContactActionsHandler) != (null);
                    if (viewModelContactActionsHandlerJavaLangObjectNull) {


                        // Id 5 comes from the spam button and passes the tapped view to
                        // spamContact.
                        viewModelContactActionsHandler.spamContact(callbackArg_0);
                    }
                }
                break;
            }
        }
    }


    /**
     * Accepts only the root view of this layout, recognised by its layout tag; any other view,
     * including one with a null tag, throws RuntimeException.
     */
    public static FragmentMessagingMvvmBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/fragment_messaging_mvvm_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentMessagingMvvmBinding(bindingComponent, view);
    }


    /**
     * Holds the current messaging view model and forwards a click to its scrollToTop; one instance
     * is reused across passes.
     */
    public static class OnClickListenerImpl implements View.OnClickListener {
        private MessagingViewModel value;


        public OnClickListenerImpl setValue(MessagingViewModel value) {
            this.value = value;
            // Returning null for a null model makes the caller clear the container's click
            // listener rather than install one with no target.
            return value == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            // Passes the tapped view through to scrollToTop.
            this.value.scrollToTop(arg0);
        }
    }
}
