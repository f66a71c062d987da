/*
 * Hosts one chat room screen: onCreate reads the room id and type from the launching intent's
 * extras into BaseMessagingViewModel, then picks the theme and status-bar colour by room type. It
 * builds the messaging, voice-box, media-popup and emoji view models and wires their observable
 * fields to views and to finish(). It also takes text, image and file shares that arrive as
 * ACTION_SEND or ACTION_SEND_MULTIPLE and passes them to MessageCaller. Lifecycle callbacks keep
 * baseViewModel.isPaused and the messaging view model's seen state, scroll position and listeners
 * in step with the screen. The options menu, the bottom actions panel, the emoji bar, touch
 * dispatch and the media callbacks route user actions to sending, room settings, muting and SIP
 * calls.
 */
package com.dorledor.core.screens.messaging;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.databinding.Observable;
import android.databinding.ObservableBoolean;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.design.widget.Snackbar;
import android.support.v4.app.NotificationManagerCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.webkit.MimeTypeMap;
import android.widget.EditText;
import android.widget.Toast;

import com.dorledor.BR;
import com.dorledor.R;
import com.dorledor.asn.MessageBuilder;
import com.dorledor.core.BaseActivity;
import com.dorledor.core.CommunicationBus;
import com.dorledor.core.api.callers.MessageCaller;
import com.dorledor.core.binds.BindAdapters;
import com.dorledor.core.helpers.FileUtils;
import com.dorledor.core.helpers.GetNotificationCallback;
import com.dorledor.core.helpers.Intents;
import com.dorledor.core.helpers.PermissionHelper;
import com.dorledor.core.helpers.PreferenceHelper;
import com.dorledor.core.helpers.ResourceHelper;
import com.dorledor.core.helpers.Utils;
import com.dorledor.core.helpers.ViewUtils;
import com.dorledor.core.helpers.analytics.AnalyticManagerClient;
import com.dorledor.core.realm.RealmMessageHelper;
import com.dorledor.core.realm.objects.StringRealm;
import com.dorledor.core.screens.dialogsettings.ChatSettingsActivity;
import com.dorledor.core.screens.listeners.MessageSavedCallback;
import com.dorledor.core.screens.main.MainScreenNavigationActivity;
import com.dorledor.core.screens.messaging.multiadapter.adapters.AudioMessageAdapter;
import com.dorledor.databinding.ActivityMessagingMvvmBinding;
import com.dorledor.view.RadiusEditTextKeyPreIme;

import im.radius.android.voip.SipHelper;

import java.io.File;
import java.io.IOException;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import org.linphone.LinphoneService;

import timber.log.Timber;

import ua.my.im.android.myua.objects.roster.Message;

/**
 * The binding and every view model are created in onCreate and read by each later callback, so no
 * other method here may run before onCreate has finished building them.
 */
public class NewMessagingActivityMvvm extends BaseActivity implements View.OnClickListener, SendMediaPopupViewCallback {
    protected boolean wasPaused = false;
    private ActivityMessagingMvvmBinding binding;

    private MessagingViewModel mainViewModel;
    private BaseMessagingViewModel baseViewModel;
    private SendMediaPopupViewModel sendMediaPopupViewModel;
    private EmojiBarViewModel emojiBarViewModel;
    private VoiceMessageBoxViewModel voiceMessageBoxViewModel;

    /**
     * Read in onViewCreated, which onCreate calls directly rather than after a layout pass.
     */
    private int sendMessageBoxDefaultHeight;
    private MenuItem settingsMenuItem;
    private MenuItem actionMuteItem;
    private MenuItem callMenuItem;
    private MenuItem starMenuItem;
    private Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Mirrors baseViewModel.settingMenuVisibility onto the settings menu item. The null check is
     * needed because the observable can change before onCreateOptionsMenu has looked the item up.
     */
    private Observable.OnPropertyChangedCallback settingsMenuItemVisibilityCallback = new Observable.OnPropertyChangedCallback() {
        @Override
        public void onPropertyChanged(Observable sender, int propertyId) {
            if (settingsMenuItem != null) {
                settingsMenuItem.setVisible(((ObservableBoolean) sender).get());
            }
        }
    };

    /**
     * Created while the activity is constructed on the main thread, so it posts to the main
     * looper; onPause removes any pending tick.
     */
    private Handler timeHandler = new Handler();
    /**
     * Counts elapsed seconds into mainViewModel.time as mm:ss. For seconds = 75: toMinutes(75000
     * ms) = 1, toSeconds(75000 ms) = 75, and 75 - 60 = 15, so the text is "01:15".
     */
    private Runnable timeRunnable = new Runnable() {

        @Override
        public void run() {

            seconds++;
            mainViewModel.time.set(String.format(Locale.getDefault(), "%02d:%02d",
                    TimeUnit.MILLISECONDS.toMinutes((long) seconds * 1000),
                    TimeUnit.MILLISECONDS.toSeconds((long) seconds * 1000) -
                            TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes((long) seconds * 1000))));
            // Reposts itself each time it runs, so the count keeps going once a second until
            // removeCallbacks in onPause stops it.
            timeHandler.postDelayed(this, 1000);
        }
    };
    /**
     * Shared with timeRunnable; it is incremented before formatting, so the first tick shows
     * "00:01".
     */
    private int seconds = 0;
    /**
     * Last offset applied to the voice-message views, kept so the layout listener can skip passes
     * where it has not changed.
     */
    private int audioMessagePosition;
    /**
     * Timestamp reset after each timed stage, so each Timber line reports the time since the
     * previous one.
     */
    private long loggingTime;

    @Override
    public boolean needEventBus() {
        return false;
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loggingTime = System.currentTimeMillis();
        Timber.e("Start of logging: " + loggingTime);
        // Built first because the theme, the transition name and every later view model depend on
        // its room id and room type.
        baseViewModel = new BaseMessagingViewModel(getIntent().getExtras());

        // setTheme must come before setContentView, because the theme only affects views inflated
        // after it is set. Room types 3 and 4 share one theme; all others use the other.
        if (baseViewModel.getRoomType() == 4 || baseViewModel.getRoomType() == 3) {
            this.setTheme(R.style.AppTheme_Light_NoActionBar_PublicProfile);
        } else {
            this.setTheme(R.style.AppTheme_Light_NoActionBar_MainProfile);
        }
        binding = DataBindingUtil.setContentView(this, R.layout.activity_messaging_mvvm);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Naming the avatar after the room id lets a shared-element transition from the
            // previous screen find it. The enter transition stays postponed until
            // supportStartPostponedEnterTransition near the end of onCreate.
            binding.toolbarWithAvatarMvvm.avatar.setTransitionName(baseViewModel.getRoomId());
        }
        supportPostponeEnterTransition();

        // Clears every notification the app has posted, not only those for this room.
        NotificationManagerCompat.from(this).cancelAll();
        // The voice box model is created first because MessagingViewModel takes it as a
        // constructor argument.
        voiceMessageBoxViewModel = new VoiceMessageBoxViewModel(baseViewModel.getRoomId(), baseViewModel.getRoomType());
        mainViewModel = new MessagingViewModel(this, baseViewModel, voiceMessageBoxViewModel);
        Timber.e("End VM`s of initialization: " + (System.currentTimeMillis() - loggingTime));
        loggingTime = System.currentTimeMillis();
        // On each change of the blocked flag the call icon is re-evaluated, and the keyboard is
        // hidden when the flag turns false.
        mainViewModel.userBlocked.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                updateCallIconState();
                if (!mainViewModel.userBlocked.get()) {
                    hideSoftKeyboard(binding.container.editTextSendMessage);
                }
            }
        });
        // Lets the view model close the screen by setting needCloseActivity to true; setting it to
        // false does nothing here.
        mainViewModel.needCloseActivity.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(final Observable sender, final int propertyId) {
                if (mainViewModel.needCloseActivity.get()) {
                    finish();
                }
            }
        });

        binding.setBaseViewModel(baseViewModel);
        binding.setViewModel(mainViewModel);
        // The empty-chat text shows only while the chat has no message.
        mainViewModel.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                // The callback receives every property change of mainViewModel, so it filters on
                // the one binding id it cares about.
                if (propertyId == BR.noMessagesVisibility) {
                    binding.container.emptyView.setVisibility(BindAdapters.convertBooleanToVisibility(mainViewModel.getNoMessagesVisibility()));
                }
            }
        });
        // Fires the callback once by hand, so the empty view matches the current state before any
        // real change arrives.
        mainViewModel.notifyPropertyChanged(BR.noMessagesVisibility);
        binding.setVoiceMessageViewModel(voiceMessageBoxViewModel);
        // The popup model gets the actions layout from the binding and is also handed to
        // mainViewModel, so both share one instance.
        sendMediaPopupViewModel = new SendMediaPopupViewModel(this, binding.container.additionalBar.messageActionsLayout);
        mainViewModel.setSendMediaPopupViewModel(sendMediaPopupViewModel);

        setSupportActionBar(binding.toolbar);
        // getSupportActionBar is non-null here only because setSupportActionBar was called on the
        // line before.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // For this fixed room id the compose block is hidden; onCreateOptionsMenu also skips the
        // settings menu for the same id.
        if (getRoomId() != null && getRoomId().equals("000000000000000000000666")) {
            hideSendMessageBlock();
        } else {
            showSendMessageBlock();
        }
        Timber.e("Before postdelayed: " + (System.currentTimeMillis() - loggingTime));
        loggingTime = System.currentTimeMillis();

        // Lets the layout manager build up to four items ahead while the list scrolls.
        mainViewModel.layoutManager.get().setItemPrefetchEnabled(true);
        mainViewModel.layoutManager.get().setInitialPrefetchItemCount(4);
        final Intent intent = getIntent();
        String action = intent.getAction();
        String type = intent.getType();

        // Share handling runs only when the intent carries both a send action and a MIME type;
        // other launches skip the whole block.
        if ((Intent.ACTION_SEND.equals(action) || Intent.ACTION_SEND_MULTIPLE.equals(action)) && type != null) {
            Timber.e("Sharing type: " + type);
            // A substring match, so any type containing "text" is treated as text and only
            // prefills the input without sending.
            if (type.contains("text")) {
                String sharedText = intent.getStringExtra(Intent.EXTRA_TEXT);
                if (sharedText != null) {
                    mainViewModel.messageText.set(sharedText);
                }
            } else if (type.startsWith("image/")) {
                // Image shares are read only after media permission is granted; on denial nothing
                // is sent.
                PermissionHelper.checkMedia(this, new PermissionHelper.GrantPermissionCallback() {

                    @Override
                    public void granted() {
                        // Collects absolute file paths; it is final so the asynchronous copy
                        // callback below can add to it.
                        final ArrayList<String> set = new ArrayList<>();

                        // A single stream Uri is copied to a cache file first; when no single Uri
                        // is found, the extra is read as a list and each Uri is resolved to a path
                        // in place.
                        if (intent.hasExtra(Intent.EXTRA_STREAM)) {
                            //проверяем на один файл Uri
                            Uri imageUri = intent.getParcelableExtra(Intent.EXTRA_STREAM);
                            //если null то пробуем другое
                            if (imageUri == null) {
                                //пробуем получить массив файлов
                                ArrayList<Uri> urisList = intent.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
                                //если что то есть то
                                if (urisList != null) {
                                    //перебираем все Uri из это массива
                                    for (Uri image : urisList) {
                                        // A Uri whose path cannot be resolved is logged and
                                        // skipped, and the remaining files are still sent.
                                        try {
                                            //получаем физику путь к файлу и записываем в массив
                                            set.add(FileUtils.getPathFromUri(NewMessagingActivityMvvm.this, image));
                                        } catch (URISyntaxException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }
                                //если массив имеет какое то кол-во файлов,
                                // то есть пришло такое как массив файлов
                                if (set.size() > 0) {
                                    // Sends only when at least one path resolved, so an empty or
                                    // unreadable list sends nothing.
                                    MessageCaller.formNumberOfFilesAndSend(getTeamLinkApplication(), set, "", getRoomType(), getRoomId(), null, 2);
                                }
                                //если не массив файлов то один файл
                            } else {
                                //копируем исходный файл во временную папку
                                FileUtils.copyInputStreamToFile(NewMessagingActivityMvvm.this, imageUri, new File(getCacheDir() + "/tempsharefile_" + UUID.randomUUID().toString() + "." + MimeTypeMap.getFileExtensionFromUrl(imageUri.toString())), new FileUtils.ImportFileCallback() {
                                    // Runs once the copy finishes. The temp file name joins a
                                    // random UUID with the extension taken from the Uri, so
                                    // repeated shares do not overwrite each other.
                                    @Override
                                    public void complete(File file) {
                                        // 10485760 bytes is 10 × 1024 × 1024. A larger file is
                                        // rejected with a toast and nothing is sent.
                                        if (file.exists() && file.length() > 10485760L) {
                                            Toast.makeText(NewMessagingActivityMvvm.this, ResourceHelper.String.getById(R.string.informer_error_some_files_too_large), Toast.LENGTH_SHORT).show();
                                            return;
                                        }
                                        set.add(file.getAbsolutePath());
                                        MessageCaller.formNumberOfFilesAndSend(getTeamLinkApplication(), set, "", getRoomType(), getRoomId(), null, 2);
                                    }
                                });
                            }
                        }
                    }

                    @Override
                    public void denied() {
                        // The indefinite snackbar stays until dismissed; its action opens the
                        // app's system settings so the user can grant the permission.
                        Snackbar.make(binding.container.editTextSendMessage, R.string.informer_permission_media_denied, Snackbar.LENGTH_INDEFINITE)
                                .setAction(R.string.common_grant_perm, new View.OnClickListener() {
                                    @Override
                                    public void onClick(final View v) {
                                        Intents.showApplicationSettings(NewMessagingActivityMvvm.this);
                                    }
                                }).show();
                    }
                });
            } else {
                // Any MIME type that is neither text nor image is sent as a document built from
                // the single EXTRA_STREAM Uri.
                MessageCaller.sendDocumentWithPreview(this, (Uri) intent.getParcelableExtra(Intent.EXTRA_STREAM), baseViewModel.getRoomType(), baseViewModel.getRoomId(), binding.getRoot());
            }
        }
        // While a voice recording runs, the text input's maximum height is set to 0 and
        // mainViewModel.onVoiceMessageCloseClick is called. When recording stops, the dimension
        // resource limit is restored.
        voiceMessageBoxViewModel.voiceRecordStarted.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(final Observable sender, final int propertyId) {
                if (voiceMessageBoxViewModel.voiceRecordStarted.get()) {
                    binding.container.editTextSendMessage.setEditTextMaxHeight(0);
                    mainViewModel.onVoiceMessageCloseClick(null);
                } else {
                    binding.container.editTextSendMessage.setEditTextMaxHeight(getResources().getDimensionPixelSize(R.dimen.message_send_box_max_height));
                }
            }
        });

        // Keeps the voice button and its details block level with the send button. The offset is
        // the send button's screen y minus the chat content's screen y; for example 1800 - 200 =
        // 1600 px is passed to the voice model and set as both views' Y.
        binding.container.buttonSend.getViewTreeObserver()
                .addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        if (voiceMessageBoxViewModel != null) {
                            int[] location = new int[2];

                            binding.container.buttonSend.getLocationOnScreen(location);
                            int buttonSendLocation = location[1];

                            binding.container.chatContent.getLocationOnScreen(location);
                            int mainViewLocation = location[1];

                            // The work is skipped when the offset is unchanged, because this
                            // listener fires on every layout pass.
                            if (audioMessagePosition != buttonSendLocation - mainViewLocation) {
                                audioMessagePosition = buttonSendLocation - mainViewLocation;
                                voiceMessageBoxViewModel.updatePosition(audioMessagePosition);
                                binding.container.buttonVoiceMessage.setY(audioMessagePosition);
                                binding.container.audioMessageDetailsBlock.setY(audioMessagePosition);
                            }
                        }
                    }
                });
        // Only logs the background layout's position and xCoord on each layout pass; it changes no
        // state.
        binding.container.buttonVoiceMessageBackgroundLayout.getViewTreeObserver()
                .addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        Timber.i("buttonVoiceMessageBackgroundLayout :::  x: %1$s; y: %2$s", binding.container.buttonVoiceMessageBackgroundLayout.getX(), binding.container.buttonVoiceMessageBackgroundLayout.getY());
                        Timber.i("addOnGlobalLayoutListener :::  xCoord: %1$s", mainViewModel.xCoord.get());
                    }
                });
        binding.container.chatContent.getViewTreeObserver()
                .addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // The gap between the root view and the chat content grows when the soft
                        // keyboard takes space. At density 2.0 the 200 dp threshold is 400 px, and
                        // a larger gap hides the emoji bar so both never show at once.
                        int heightDiff = binding.container.chatContent.getRootView().getHeight() - binding.container.chatContent.getHeight();
                        if (heightDiff > dpToPx(NewMessagingActivityMvvm.this, 200)) { // if more than 200 dp, it's probably a keyboard...
                            mainViewModel.emojiVisibility.set(false);
                        }
                    }
                });
        // Tapping an emoji appends it to the end of the current text, not at the cursor.
        emojiBarViewModel = new EmojiBarViewModel(new EmojiAdapter.EmojiClickHelper() {
            @Override
            public void onItemClick(final String emoji) {
                binding.container.editTextSendMessage.getEditText().append(emoji);
            }
        });
        mainViewModel.setEmojiBarViewModel(emojiBarViewModel);

        Timber.e("Starting postdelayed: " + (System.currentTimeMillis() - loggingTime - 100));
        loggingTime = System.currentTimeMillis();

        // Status-bar colouring uses Window APIs that exist from Lollipop on, so older devices keep
        // the theme's default bar.
        if (baseViewModel.getRoomType() == 4 || baseViewModel.getRoomType() == 3) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Window window = getWindow();
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(ContextCompat.getColor(this, R.color.common_primary_dark_anonim));
            }
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Window window = getWindow();
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(ContextCompat.getColor(this, R.color.common_primary_dark));
            }
        }
        //при анонимном или публичном диалоге в шапке заполняем текст тулбара
        if (getRoomType() == 4 || getRoomType() == 3) {
            baseViewModel.secondaryToolbarText.set(getString(R.string.profile_public_profile));
        }

        // Resumes the transition postponed earlier, now that the binding and the avatar transition
        // name are set.
        supportStartPostponedEnterTransition();

        // onViewCreated is called here, within onCreate, so its listeners and the view model start
        // are in place before the first onResume.
        onViewCreated();
        Timber.e("Ending onViewCreated(): " + (System.currentTimeMillis() - loggingTime));
        loggingTime = System.currentTimeMillis();
    }

    @Override
    protected void onPostCreate(final Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Delays the emoji model's onResume by one second on the root view's queue, after the
        // first frame work of onCreate and onPostCreate.
        binding.getRoot().postDelayed(new Runnable() {
            @Override
            public void run() {
                emojiBarViewModel.onResume();
            }
        }, 1000);

    }

    /**
     * Converts density-independent pixels with the display metrics; for example 200 dp at density
     * 2.625 gives 525 px.
     */
    public static float dpToPx(Context context, float valueInDp) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, valueInDp, metrics);
    }

    @Override
    public void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    /**
     * Back first closes the actions panel if it is open and does nothing else. Otherwise it hides
     * the keyboard and leaves the screen.
     */
    @Override
    public void onBackPressed() {
        if (mainViewModel.moreActionsVisibility.get()) {
            hideMoreActions();
        } else {
            InputMethodManager inputManager = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
                inputManager.hideSoftInputFromWindow(getCurrentFocus()
                        .getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }

            // перепривязываем на ленту, если зашли на роом по share
            // или если пришли с нотификации по новому сообщению
            if (getIntent().hasExtra("ua.my.im.android.myua.EXTRA_ROOM_MESSAGE") || Intent.ACTION_SEND.equals(getIntent().getAction()) || Intent.ACTION_SEND_MULTIPLE.equals(getIntent().getAction())) {
                // A screen opened from a message notification or a share has no chat list below it
                // in the task. The main screen is started with NEW_TASK and CLEAR_TASK so back
                // lands on the chat list.
                finish();
                Intent chatsIntent = new Intent(this, MainScreenNavigationActivity.class);
                chatsIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(chatsIntent);
            } else {
                // Otherwise the activity finishes with the reverse shared-element transition to
                // the screen that opened it.
                supportFinishAfterTransition();
            }
        }

    }

    @Override
    public void onStart() {
        super.onStart();
        // Cleared here as well as in onResume, so the flag already reads as not paused during the
        // visible but not yet resumed phase.
        baseViewModel.isPaused = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        baseViewModel.isPaused = false;
        // Reports the room as seen each time the screen comes to the foreground.
        mainViewModel.sendSeen();

        if (actionMuteItem != null) {
            // The mute item first shows the locally stored setting and is then overwritten by the
            // remote value when the callback arrives. The item exists only after
            // onCreateOptionsMenu, hence the null check.
            actionMuteItem.setChecked(PreferenceHelper.isReceiveNotifications(baseViewModel.getRoomId()));
            PreferenceHelper.getReceiveNotificationForRoomRemote(baseViewModel.getRoomType(), baseViewModel.getRoomId(), new GetNotificationCallback() {
                @Override
                public void received(final boolean res) {
                    actionMuteItem.setChecked(res);
                }
            });
        }

        mainViewModel.onResume(this);
    }

    @Override
    public void onPause() {
        // The scroll position is saved before super.onPause, while the list still holds its
        // current state; onViewCreated restores it through restoreSavedScrollPosition.
        mainViewModel.saveCurrentScrollPosition();
        super.onPause();
        // Stops the seconds timer so it does not keep ticking while the screen is not in the
        // foreground.
        timeHandler.removeCallbacks(timeRunnable);
        baseViewModel.isPaused = true;
        wasPaused = true;
        mainViewModel.onPause(this);
    }

    @Override
    public void onStop() {
        super.onStop();

        mainViewModel.onStop(this);
        baseViewModel.isPaused = true;
        // Broadcasts a close event on CommunicationBus, addressed by AudioMessageAdapter's
        // canonical class name, each time the screen stops.
        CommunicationBus.sendMessage(AudioMessageAdapter.class.getCanonicalName(), "ON_CLOSE_CLICK", "close click");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the messaging view model and then releases the media popup model; both were
        // created in onCreate.
        mainViewModel.stop();
        sendMediaPopupViewModel.onDestroy();
    }

    /**
     * Only rooms of type 1 show the call item, and only while mainViewModel.canMakeCall() is true;
     * other room types leave the item as it is.
     */
    private void updateCallIconState() {
        if (callMenuItem != null && baseViewModel.getRoomType() == 1) {
            callMenuItem.setVisible(mainViewModel != null && mainViewModel.canMakeCall());
        }
    }

    /**
     * Called once from onCreate. It resets the stored send-location flag for this room and then
     * wires the input, refresh and button listeners before starting the view model.
     */
    public void onViewCreated() {
        PreferenceHelper.setSendLocation(getRoomId(), false);
        baseViewModel.isPaused = false;

        sendMessageBoxDefaultHeight = binding.container.sendMessageBox.getHeight();

        // IME_FLAG_NO_EXTRACT_UI keeps the keyboard from opening its full-screen text editor, for
        // example in landscape.
        binding.container.editTextSendMessage.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI);
        binding.container.editTextSendMessage.disableHintAnimation();

        // Back pressed while the input has focus goes to the voice box model first; returning true
        // consumes the key, so the activity's onBackPressed is not reached.
        binding.container.editTextSendMessage.setKeyPreImeHelper(new RadiusEditTextKeyPreIme.EditTextKeyPreImeHelper() {
            @Override
            public boolean onBackPressed() {
                return voiceMessageBoxViewModel != null && voiceMessageBoxViewModel.onBackPressed();
            }
        });

        // Pull to refresh loads older messages only with a connection and for room types other
        // than 3. Every other path stops the spinner at once so it does not stay visible.
        binding.container.content.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (Utils.haveInternet()) {
                    if (getRoomType() != 3) {
                        mainViewModel.receiveMessagesOnPull();
                    } else {
                        binding.container.content.setRefreshing(false);
                    }
                } else {
                    binding.container.content.setRefreshing(false);
                }
            }
        });

        // Focusing the input closes the actions panel, so the panel and the keyboard do not show
        // together.
        binding.container.editTextSendMessage.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus && mainViewModel.moreActionsVisibility.get())
                    hideMoreActions();
            }
        });
        binding.container.editTextSendMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideMoreActions();
            }
        });


        // Both buttons route through this activity's onClick, which switches on view id.
        binding.container.btnShowStickers.setOnClickListener(this);
        binding.container.btnMoreActions.setOnClickListener(this);

        // The slide-to-cancel layout's X is only known after layout, so it is read in a posted
        // runnable.
        binding.container.voiceMessageSlideToCancelLayout.post(new Runnable() {
            @Override
            public void run() {
                voiceMessageBoxViewModel.setSlideToCancelPosition(binding.container.voiceMessageSlideToCancelLayout.getX());
            }
        });

        // The view model is started before the saved scroll position is restored.
        mainViewModel.start();
        mainViewModel.restoreSavedScrollPosition();
    }

    /**
     * The keyboard is hidden first, then the panel is toggled; showMoreActions adds a 200 ms delay
     * before the panel appears.
     */
    public void moreActionsClick(final View view) {
        hideSoftKeyboard();
        if (!mainViewModel.moreActionsVisibility.get()) {
            showMoreActions();
        } else {
            hideMoreActions();
        }
    }

    /**
     * Same pattern for the emoji bar: the keyboard is hidden, then the bar is closed immediately
     * or opened after a delay.
     */
    public void onEmojiClick(final View view) {
        hideSoftKeyboard();
        if (mainViewModel.emojiVisibility.get()) {
            mainViewModel.emojiVisibility.set(false);
        } else {
            showEmojiBar();
        }
    }

    private void showEmojiBar() {
        // The 200 ms delay gives the keyboard time to close before the bar becomes visible.
        binding.container.messageEmojiLayout.emojiRecycler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mainViewModel.emojiVisibility.set(true);
            }
        }, 200);

    }

    private void showMoreActions() {
        if (!mainViewModel.moreActionsVisibility.get()) {
            // Rotates the plus button 135 degrees over 500 ms, only when the panel was closed; the
            // panel itself appears 200 ms later.
            binding.container.btnMoreActions.animate().rotation(135).setDuration(500).start();
        }
        binding.container.btnMoreActions.postDelayed(new Runnable() {
            @Override
            public void run() {
                mainViewModel.moreActionsVisibility.set(true);
            }
        }, 200);
    }

    private void hideMoreActions() {
        // The button is rotated back only when the panel was open, but the flag is set false in
        // every case, so a repeated call is harmless.
        if (mainViewModel.moreActionsVisibility.get()) {
            binding.container.btnMoreActions.animate().rotation(0).setDuration(500).start();
        }
        mainViewModel.moreActionsVisibility.set(false);
    }

    public void showSendMessageBlock() {
        binding.container.sendMessageBlock.setVisibility(View.VISIBLE);
    }

    public void hideSendMessageBlock() {
        // Hiding the compose block also hides the keyboard, which would otherwise remain over a
        // screen with no input.
        binding.container.sendMessageBlock.setVisibility(View.GONE);
        hideSoftKeyboard();
    }

    public int getRoomType() {
        return baseViewModel.getRoomType();
    }

    public String getRoomId() {
        return baseViewModel.getRoomId();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // hideMoreActions runs for every result, including cancelled ones, since each picker is
        // reached from the actions panel.
        super.onActivityResult(requestCode, resultCode, data);
        hideMoreActions();
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                //при возврате с настроек
                case 543:
                    // 543 is the request code onOptionsItemSelected uses for ChatSettingsActivity.
                    // When settings report that the room was deleted, the screen finishes and
                    // stops processing the result.
                    if (data != null) {
                        boolean leaveRoom = data.getBooleanExtra("ua.my.im.android.myua.screens.dialogsettings.roomsettings.INTENT_EXTRA_ROOM_DELETED", false);
                        if (leaveRoom) {
                            finish();
                            return;
                        }
                    }
                    break;
            }
            // Every successful result, including one from settings that did not leave the room, is
            // passed to the media popup model and then checked for a "set" list.
            sendMediaPopupViewModel.onActivityResult(requestCode, data);

            //при возврате с выбора картинок
            if (data != null) {
                // A missing or empty path list ends processing; otherwise all the paths are sent
                // as images in one message.
                ArrayList<String> set = data.getStringArrayListExtra("set");
                if (set == null || set.size() == 0) {
                    return;
                }
                AnalyticManagerClient.getInstance().sendMessage(baseViewModel.getRoomType(), 2);
                MessageCaller.formNumberOfImagesInOneMessage(getTeamLinkApplication(), set, getRoomType(), getRoomId());
            }
        }
    }

    @Override
    public void onPhotoCaptured(String photoPath) {
        // A null path sends nothing; otherwise an analytics event is logged before the image is
        // formed and sent.
        if (photoPath != null) {
            AnalyticManagerClient.getInstance().sendMessage(baseViewModel.getRoomType(), 2);
            MessageCaller.formImageAndSend(getTeamLinkApplication(), photoPath, getRoomType(), getRoomId(), null, 2);
        }
    }

    @Override
    public void onFileChoose(Uri uri) {
        // A single chosen file is sent as a document with a preview, using the input as the anchor
        // view.
        if (uri != null) {
            AnalyticManagerClient.getInstance().sendMessage(baseViewModel.getRoomType(), 6);
            MessageCaller.sendDocumentWithPreview(this, uri, baseViewModel.getRoomType(), baseViewModel.getRoomId(), binding.container.editTextSendMessage);
        }
    }

    @Override
    public void onMultipleFileChoose(ArrayList<String> files) {
        // A null list is ignored, but an empty non-null list is still passed to MessageCaller.
        if (files != null) {
            AnalyticManagerClient.getInstance().sendMessage(baseViewModel.getRoomType(), 6);
            MessageCaller.formNumberOfImagesInOneMessage(getTeamLinkApplication(), files, getRoomType(), getRoomId());
        }
    }

    @Override
    public void onLocationClick() {
        // A location message is sent in three steps once the sender reports CONNECTED: it is
        // built, saved as a local preview, and then sent after a background reverse geocode fills
        // its text.
        LocationSender.newInstance().setListener(new LocationSender.LocationSenderStateListener() {
            @Override
            public void onStateChanged(final LocationSender sender, LocationSender.LocationRetrieveState state) {
                if (state.equals(LocationSender.LocationRetrieveState.CONNECTED)) {
                    final Location location = sender.getLastLocation();
                    // Without a last known location the user sees a snackbar and the client is
                    // disconnected without sending anything.
                    if (location != null) {
                        AnalyticManagerClient.getInstance().sendMessage(baseViewModel.getRoomType(), 5);
                        final Message message = MessageBuilder.build(5, baseViewModel.getRoomType(), baseViewModel.getRoomId(), "", location, null);
                        // The preview is stored first, so the message can appear in the chat
                        // before the address lookup finishes.
                        RealmMessageHelper.addMediaMessagePreview(message, message.feedId, null, new MessageSavedCallback() {
                            @Override
                            public void messageSaved(String messageIdDelete) {
                                hideMoreActions();

                                // Geocoder.getFromLocation is a blocking lookup, so it runs on a
                                // new thread instead of the main thread.
                                new Thread(new Runnable() {
                                    @Override
                                    public void run() {
                                        String messageString = "";
                                        String addressString = "";
                                        String cityString = "";
                                        Geocoder geocoder = new Geocoder(NewMessagingActivityMvvm.this, Locale.getDefault());
                                        try {
                                            // At most one address is requested. If the list is
                                            // null or empty, the payload stays as initialised.
                                            List<Address> addressList = geocoder.getFromLocation(location.getLatitude(), location.getLongitude(), 1);
                                            if (addressList != null && addressList.size() > 0) {
                                                Address address = addressList.get(0);
                                                if (address.getMaxAddressLineIndex() >= 0) {
                                                    addressString = address.getAddressLine(0);
                                                }
                                                if (address.getMaxAddressLineIndex() >= 1) {
                                                    cityString = address.getAddressLine(1);
                                                }
                                                if (!TextUtils.isEmpty(cityString)) {
                                                    messageString += cityString;
                                                }
                                                if (!TextUtils.isEmpty(addressString)) {
                                                    messageString += ", " + addressString;
                                                }
                                            }
                                        } catch (IOException e) {
                                            e.printStackTrace();
                                        }
                                        message.message.payload = messageString;
                                        MessageCaller.sendMessageWithPreview(message, null);
                                        // The client is disconnected after the send on every path
                                        // through this thread, including after a lookup failure.
                                        sender.getGoogleApiClient().disconnect();
                                    }
                                }).start();

                            }
                        });
                    } else {
                        Snackbar.make(binding.container.editTextSendMessage, R.string.informer_venue_warning_cannot_get_location, Snackbar.LENGTH_SHORT).show();
                        sender.getGoogleApiClient().disconnect();
                    }
                }
            }
        }).startAndConnect(this);
    }

    public void hideSoftKeyboard() {
        // The window token of the send input is used, so the keyboard closes even when another
        // view has focus; clearing focus also stops the focus listener reopening the panel.
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(binding.container.editTextSendMessage.getApplicationWindowToken(), 0);
        binding.container.editTextSendMessage.clearFocus();
    }

    public void hideStickersFragment() {

    }

    @Override
    public boolean dispatchTouchEvent(final MotionEvent ev) {
        // The event is dispatched normally first, and its result is returned unchanged; an
        // IndexOutOfBoundsException thrown during dispatch makes the result false.
        boolean handleReturn = false;
        try {
            handleReturn = super.dispatchTouchEvent(ev);
        } catch (IndexOutOfBoundsException ioob) {

        }
        // берём родительский view, одним из детей которого должно быть то, нажатие на что необходимо отследить
        View parent = binding.container.sendMessageBlock;

        View view = getCurrentFocus();
        int x = (int) ev.getX();
        int y = (int) ev.getY();
        // With the actions panel open, a press outside both the panel's root view and the compose
        // block closes the panel; the keyboard check is skipped in that case.
        if (mainViewModel.moreActionsVisibility.get()) {
            if (ev.getAction() == MotionEvent.ACTION_DOWN && !ViewUtils.getLocationOnScreen(binding.container.additionalBar.messageActionsLayout.getRootView()).contains(x, y) &&
                    !ViewUtils.getLocationOnScreen(parent).contains(x, y)) {
                hideMoreActions();
            }
        } else if (view instanceof EditText) {
            // When an EditText has focus, a press outside it and outside the compose block hides
            // the keyboard.
            View innerView = getCurrentFocus();
            if (ev.getAction() == MotionEvent.ACTION_DOWN &&
                    !ViewUtils.getLocationOnScreen(innerView).contains(x, y) &&
                    !ViewUtils.getLocationOnScreen(parent).contains(x, y)) {
                hideSoftKeyboard();
            }
        }
        return handleReturn;
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        // Starts true so each item handled here reports it consumed the selection; only unknown
        // items defer to super.
        boolean handled = true;
        if (item.getItemId() == android.R.id.home) {
            // The toolbar Up button follows the same path as the system back button.
            hideStickersFragment();
            onBackPressed();
        } else if (item.getItemId() == R.id.action_settings) {
            // The launching extras are copied so settings receive the same room id and type; the
            // result comes back to onActivityResult under 543.
            Intent intent = new Intent(this, ChatSettingsActivity.class);
            intent.putExtras(getIntent().getExtras());
            startActivityForResult(intent, 543);
        } else if (item.getItemId() == R.id.action_mute) {
            // The check state is flipped first, and the new value is written both locally and to
            // the server.
            item.setChecked(!item.isChecked());
            PreferenceHelper.setReceiveNotificationsLocal(baseViewModel.getRoomId(), item.isChecked());
            PreferenceHelper.setReceiveNotificationForRoomRemote(baseViewModel.getRoomType(), baseViewModel.getRoomId(), item.isChecked());
        } else if (item.getItemId() == R.id.action_call) {
            // Without a connection a toast is shown and the permission check is skipped.
            if (!Utils.haveInternet()) {
                Toast.makeText(this, R.string.informer_app_no_connection, Toast.LENGTH_LONG).show();
                return handled;
            }
            // Both media and microphone permissions must be granted before a call starts; on
            // denial a dialog can open the app's settings.
            PermissionHelper.checkMediaAndMic(this, new PermissionHelper.GrantPermissionCallback() {
                @Override
                public void granted() {
                    startCall();
                }

                @Override
                public void denied() {
                    new AlertDialog.Builder(NewMessagingActivityMvvm.this)
                            .setTitle(R.string.informer_title_mic_perm_need)
                            .setMessage(R.string.informer_message_mic_perm_need)
                            .setPositiveButton(R.string.common_ok, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(final DialogInterface dialogInterface, final int i) {
                                    Intents.showApplicationSettings(NewMessagingActivityMvvm.this);
                                }
                            })
                            .setNegativeButton(R.string.common_cancel, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(final DialogInterface dialogInterface, final int i) {
                                    dialogInterface.cancel();
                                }
                            }).create().show();
                }
            });
        } else {
            handled = super.onOptionsItemSelected(item);
        }
        return handled;
    }

    private void startCall() {
        // The SIP service is started when it is not ready; the call itself is placed right after
        // without waiting for it.
        if (!LinphoneService.isReady()) {
            LinphoneService.runService(this);
        }
        // A contact with no phone numbers gets no call; otherwise the first stored number is
        // dialled.
        if (mainViewModel.membersRepository.getChatContact().getFullQualPhoneNumber().isEmpty()) return;
        String buddyPhone = ((StringRealm) mainViewModel.membersRepository.getChatContact().getFullQualPhoneNumber().get(0)).getString();
        SipHelper.startCall(buddyPhone);
    }

    /**
     * The menu is inflated only for rooms other than the fixed id. Otherwise findItem returns null
     * for every item and the null-guarded code below does nothing.
     */
    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {

        String extraRoomId = baseViewModel.getRoomId();
        if (extraRoomId != null && !extraRoomId.equals("000000000000000000000666")) {
            getMenuInflater().inflate(R.menu.menu_chat_settings, menu);
            settingsMenuItem = menu.findItem(R.id.action_settings);
            // The visibility callback is registered here because the settings item only exists
            // once the menu is inflated.
            baseViewModel.settingMenuVisibility.addOnPropertyChangedCallback(settingsMenuItemVisibilityCallback);
        }

        starMenuItem = menu.findItem(R.id.action_star);
        actionMuteItem = menu.findItem(R.id.action_mute);
        callMenuItem = menu.findItem(R.id.action_call);

        if (actionMuteItem != null) {
            // Like onResume, the local setting is shown first and then replaced by the remote
            // value from the callback.
            actionMuteItem.setChecked(PreferenceHelper.isReceiveNotifications(baseViewModel.getRoomId()));

            PreferenceHelper.getReceiveNotificationForRoomRemote(baseViewModel.getRoomType(), baseViewModel.getRoomId(), new GetNotificationCallback() {
                @Override
                public void received(final boolean res) {
                    actionMuteItem.setChecked(res);
                }
            });
        }
        // For type 1 rooms the call item is hidden by default, and updateCallIconState shows it
        // again only if a call can be made.
        if (baseViewModel.getRoomType() == 1 && menu.findItem(R.id.action_call) != null) {
            menu.findItem(R.id.action_call).setVisible(false);
        }

        if (baseViewModel.getRoomType() == 1) {
            updateCallIconState();
        }

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onClick(final View v) {
        if (v.getId() == R.id.btn_more_actions) {
            moreActionsClick(v);
        } else if (v.getId() == R.id.action_file) {
            // The file button is disabled before the picker opens, so further taps on it are
            // ignored.
            v.setEnabled(false);
            pickFiles();
        } else if (v.getId() == R.id.btn_show_stickers) {
            onEmojiClick(v);
        } else if (v.getId() == R.id.action_location) {
        }
    }

    public void pickFiles() {
        // The file picker opens only after media permission is granted; on denial an indefinite
        // snackbar offers a shortcut to the app's settings.
        PermissionHelper.checkMedia(this, new PermissionHelper.GrantPermissionCallback() {

            @Override
            public void granted() {
                Intents.startFilePicker(NewMessagingActivityMvvm.this);
            }

            @Override
            public void denied() {
                Snackbar.make(binding.container.editTextSendMessage, R.string.informer_permission_media_denied, Snackbar.LENGTH_INDEFINITE)
                        .setAction(R.string.common_grant_perm, new View.OnClickListener() {
                            @Override
                            public void onClick(final View v) {
                                Intents.showApplicationSettings(NewMessagingActivityMvvm.this);
                            }
                        }).show();
            }
        });


    }
}
