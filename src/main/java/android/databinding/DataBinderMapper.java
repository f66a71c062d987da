/*
 * Turns layout identities into data-binding objects and BR ids into names. getDataBinder takes a
 * layout resource id plus the root view, picks the binding class for that id in one switch, and
 * returns what that class's static bind(view, component) produces, or null when the id is not
 * listed. getLayoutId maps a tag string of the form "layout/<name>_0" to a layout id by switching
 * on the string's hash and confirming with equals, and returns 0 for a null or unlisted tag, so a
 * caller holding only a view's tag can get an id to pass to getDataBinder. convertBrIdToString
 * reads a name from a lazily built static array; no method writes shared state.
 */
package android.databinding;

import android.view.View;

import com.dorledor.databinding.ActivityAppPermissionsBinding;
import com.dorledor.databinding.ActivityBlockedContactsBinding;
import com.dorledor.databinding.ActivityChatSettingsBinding;
import com.dorledor.databinding.ActivityCroppingMvvmBinding;
import com.dorledor.databinding.ActivityGrantPermissionsBinding;
import com.dorledor.databinding.ActivityInternalBrowserBinding;
import com.dorledor.databinding.ActivityMessagingMvvmBinding;
import com.dorledor.databinding.ContactListViewBinding;
import com.dorledor.databinding.ContactProfileButtonLayoutBinding;
import com.dorledor.databinding.EmojiBarBinding;
import com.dorledor.databinding.FragmentAboutAppMvvmBinding;
import com.dorledor.databinding.FragmentAskQuestionMvvmBinding;
import com.dorledor.databinding.FragmentChatSettingsMvvmBinding;
import com.dorledor.databinding.FragmentContactsBinding;
import com.dorledor.databinding.FragmentCreateGroupBinding;
import com.dorledor.databinding.FragmentImageMediaMvvmBinding;
import com.dorledor.databinding.FragmentLoginMvvmBinding;
import com.dorledor.databinding.FragmentMessagingMvvmBinding;
import com.dorledor.databinding.FragmentReportMvvmBinding;
import com.dorledor.databinding.FragmentRoomSettingsMvvmBinding;
import com.dorledor.databinding.FragmentSelectCountryMvvmBinding;
import com.dorledor.databinding.FragmentSettingsMvvmBinding;
import com.dorledor.databinding.FragmentVerificationMvvmBinding;
import com.dorledor.databinding.FragmentWelcomeMvvmBinding;
import com.dorledor.databinding.ItemWelcomeMvvmBinding;
import com.dorledor.databinding.LayoutAddChannelBinding;
import com.dorledor.databinding.LayoutAddSomethingBinding;
import com.dorledor.databinding.LayoutAvatarEditingMvvmBinding;
import com.dorledor.databinding.LayoutCallsListBinding;
import com.dorledor.databinding.LayoutChatsListBinding;
import com.dorledor.databinding.LayoutContactCallsBinding;
import com.dorledor.databinding.LayoutContactsListBinding;
import com.dorledor.databinding.LayoutCreateGroupBinding;
import com.dorledor.databinding.LayoutEditAvatarMvvmBinding;
import com.dorledor.databinding.LayoutMainScreenBinding;
import com.dorledor.databinding.LayoutMessageActionsBinding;
import com.dorledor.databinding.LayoutMessageStickersBinding;
import com.dorledor.databinding.LayoutPublishPostBinding;
import com.dorledor.databinding.LayoutPublishPostOldBinding;
import com.dorledor.databinding.LayoutTwoLinesToolbarMvvmBinding;
import com.dorledor.databinding.ListEmptyCallsBinding;
import com.dorledor.databinding.ListItemCallBinding;
import com.dorledor.databinding.ListItemChatBinding;
import com.dorledor.databinding.ListItemContactBinding;
import com.dorledor.databinding.ListItemContactCallBinding;
import com.dorledor.databinding.ListItemContactDepartmentsBinding;
import com.dorledor.databinding.ListItemContactMainScreenBinding;
import com.dorledor.databinding.ListItemContactMultiselectBinding;
import com.dorledor.databinding.ListItemContactSettingsMvvmBinding;
import com.dorledor.databinding.ListItemCountryMvvmBinding;
import com.dorledor.databinding.ListItemEmptyBinding;
import com.dorledor.databinding.ListItemSearchEmptyBinding;
import com.dorledor.databinding.LoadingIndicatorBinding;
import com.dorledor.databinding.LoadingIndicatorMvvmBinding;
import com.dorledor.databinding.LockScreenPopupLayoutBinding;
import com.dorledor.databinding.MultiListAudioMessageBinding;
import com.dorledor.databinding.MultiListEmptyBinding;
import com.dorledor.databinding.MultiListFileMessageBinding;
import com.dorledor.databinding.MultiListItemActionsBinding;
import com.dorledor.databinding.MultiListItemCommonInfoBinding;
import com.dorledor.databinding.MultiListItemOnePhotoBinding;
import com.dorledor.databinding.MultiListItemStatusInfoBinding;
import com.dorledor.databinding.MultiListLocationMessageBinding;
import com.dorledor.databinding.MultiListOnePhotoMessageBinding;
import com.dorledor.databinding.MultiListSeveralPhotoMessageBinding;
import com.dorledor.databinding.MultiListStickerMessageBinding;
import com.dorledor.databinding.MultiListSystemMessageBinding;
import com.dorledor.databinding.MultiListTextMessageBinding;
import com.dorledor.databinding.MultiListWebPreviewMessageBinding;
import com.dorledor.databinding.PermissionDialogLayoutBinding;
import com.dorledor.databinding.ProfileAppbarLayoutBinding;
import com.dorledor.databinding.ProfileContactLayoutBinding;
import com.dorledor.databinding.ProfileCreateLayoutBinding;
import com.dorledor.databinding.ProfileNameActivityBinding;
import com.dorledor.databinding.ProfileUserLayoutBinding;
import com.dorledor.databinding.ProgressBarMvvmBinding;
import com.dorledor.databinding.RadiusEditTextLayoutBinding;
import com.dorledor.databinding.RadiusProgressViewBinding;
import com.dorledor.databinding.SendMediaPopupMvvmBinding;
import com.dorledor.databinding.SettingsTabLayoutBinding;
import com.dorledor.databinding.SplashScreenBinding;
import com.dorledor.databinding.TabContactLayoutBinding;
import com.dorledor.databinding.ToolbarDatabindingBinding;
import com.dorledor.databinding.ToolbarMvvmBinding;
import com.dorledor.databinding.ToolbarWithAvatarMvvmBinding;
import com.dorledor.databinding.ToolbarWithSubtextMvvmBinding;

import im.hassmessenger.android.R;

/**
 * Maps layout resource ids and layout tag strings to the binding classes in
 * com.dorledor.databinding. The ids come from two R classes: the app's own R
 * (im.hassmessenger.android.R, imported as R) and com.dorledor.R. Each case must name the R class
 * that actually declares that layout. The class has no mutable state; its only field is a static
 * final constant. One instance can therefore be shared and called from any thread.
 */
class DataBinderMapper  {
    final static int TARGET_MIN_SDK = 19;
    /**
     * Does nothing: the class has no instance fields, so every instance behaves the same and no
     * setup call is needed before using its methods.
     */
    public DataBinderMapper() {
    }

    /**
     * Finds the binding by exact match of layoutId against the labels below. The matching case
     * passes view and bindingComponent, unchanged, to that binding class's static bind and returns
     * the result at once, so no case falls through into the next and none needs a break. An id
     * equal to no label leaves the switch and reaches the null return. Neither argument is checked
     * here; null handling is left to each bind. Example: an id equal to the fully qualified R's
     * layout.emoji_bar returns EmojiBarBinding.bind(view, bindingComponent).
     */
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,int layoutId) {
        // Case labels mix R.layout and com.dorledor.R.layout. Java requires every label to be a
        // compile-time constant and all labels to be distinct. Both R classes must therefore
        // expose final int fields, and no two layouts may share a value, or this switch stops
        // compiling. The order of the cases has no effect.
        switch(layoutId) {
            // Every case has this shape: a label, then a return of the bind result. Adding a
            // layout means adding a case here and a tag branch in getLayoutId; with only the case
            // here, a view known only by its tag still gets 0 from getLayoutId and so no binding.
            case R.layout.activity_app_permissions: {
                return ActivityAppPermissionsBinding.bind(view, bindingComponent);
            }
            case R.layout.activity_blocked_contacts: {
                return ActivityBlockedContactsBinding.bind(view, bindingComponent);
            }
            // activity_chat_settings and fragment_chat_settings_mvvm further down are separate
            // labels, both from the imported R, each returning its own binding class; passing
            // one's id for a view of the other selects the other class.
            case R.layout.activity_chat_settings: {
                return ActivityChatSettingsBinding.bind(view, bindingComponent);
            }
            case R.layout.activity_cropping_mvvm: {
                return ActivityCroppingMvvmBinding.bind(view, bindingComponent);
            }
            case R.layout.activity_grant_permissions: {
                return ActivityGrantPermissionsBinding.bind(view, bindingComponent);
            }
            case R.layout.activity_internal_browser: {
                return ActivityInternalBrowserBinding.bind(view, bindingComponent);
            }
            // activity_messaging_mvvm is read from the imported R, while fragment_messaging_mvvm
            // below is read from the fully qualified R; the similar names do not share a
            // qualifier, so each must be checked on its own.
            case R.layout.activity_messaging_mvvm: {
                return ActivityMessagingMvvmBinding.bind(view, bindingComponent);
            }
            // From here on, some layouts come from com.dorledor.R rather than the app R. If a
            // layout moves between the two, change its qualifier here and in getLayoutId together.
            // Otherwise the id bound here and the id returned for its tag stop agreeing.
            case com.dorledor.R.layout.contact_list_view: {
                // getLayoutId returns this same fully qualified id for the tag
                // "layout/contact_list_view_0", so a tag lookup followed by this switch ends at
                // ContactListViewBinding.
                return ContactListViewBinding.bind(view, bindingComponent);
            }
            case com.dorledor.R.layout.contact_profile_button_layout: {
                return ContactProfileButtonLayoutBinding.bind(view, bindingComponent);
            }
            case com.dorledor.R.layout.emoji_bar: {
                return EmojiBarBinding.bind(view, bindingComponent);
            }
            // Labels run in ascending order of layout name, not grouped by R class, so the
            // qualifier switches back and forth; read it case by case rather than inferring it
            // from neighbouring cases.
            case R.layout.fragment_about_app_mvvm: {
                return FragmentAboutAppMvvmBinding.bind(view, bindingComponent);
            }
            case R.layout.fragment_ask_question_mvvm: {
                return FragmentAskQuestionMvvmBinding.bind(view, bindingComponent);
            }
            case R.layout.fragment_chat_settings_mvvm: {
                return FragmentChatSettingsMvvmBinding.bind(view, bindingComponent);
            }
            // fragment_contacts is taken from the fully qualified R, unlike the contact-related
            // activity_blocked_contacts above, which uses the imported R.
            case com.dorledor.R.layout.fragment_contacts: {
                return FragmentContactsBinding.bind(view, bindingComponent);
            }
            // fragment_create_group here (fully qualified R) and layout_create_group further down
            // (imported R) are distinct layouts that return different binding classes.
            case com.dorledor.R.layout.fragment_create_group: {
                return FragmentCreateGroupBinding.bind(view, bindingComponent);
            }
            case R.layout.fragment_image_media_mvvm: {
                return FragmentImageMediaMvvmBinding.bind(view, bindingComponent);
            }
            case R.layout.fragment_login_mvvm: {
                return FragmentLoginMvvmBinding.bind(view, bindingComponent);
            }
            case com.dorledor.R.layout.fragment_messaging_mvvm: {
                return FragmentMessagingMvvmBinding.bind(view, bindingComponent);
            }
            case R.layout.fragment_report_mvvm: {
                return FragmentReportMvvmBinding.bind(view, bindingComponent);
            }
            case R.layout.fragment_room_settings_mvvm: {
                return FragmentRoomSettingsMvvmBinding.bind(view, bindingComponent);
            }
            case R.layout.fragment_select_country_mvvm: {
                return FragmentSelectCountryMvvmBinding.bind(view, bindingComponent);
            }
            case com.dorledor.R.layout.fragment_settings_mvvm: {
                return FragmentSettingsMvvmBinding.bind(view, bindingComponent);
            }
            case R.layout.fragment_verification_mvvm: {
                return FragmentVerificationMvvmBinding.bind(view, bindingComponent);
            }
            // fragment_welcome_mvvm comes from the fully qualified R, while item_welcome_mvvm just
            // below comes from the imported R; the tag branches in getLayoutId use the same split.
            case com.dorledor.R.layout.fragment_welcome_mvvm: {
                return FragmentWelcomeMvvmBinding.bind(view, bindingComponent);
            }
            case R.layout.item_welcome_mvvm: {
                return ItemWelcomeMvvmBinding.bind(view, bindingComponent);
            }
            case com.dorledor.R.layout.layout_add_channel: {
                return LayoutAddChannelBinding.bind(view, bindingComponent);
            }
            case com.dorledor.R.layout.layout_add_something: {
                return LayoutAddSomethingBinding.bind(view, bindingComponent);
            }
            // layout_avatar_editing_mvvm here and layout_edit_avatar_mvvm further down both come
            // from the fully qualified R but are different layouts; swapping their ids swaps the
            // binding class that comes back.
            case com.dorledor.R.layout.layout_avatar_editing_mvvm: {
                return LayoutAvatarEditingMvvmBinding.bind(view, bindingComponent);
            }
            case com.dorledor.R.layout.layout_calls_list: {
                return LayoutCallsListBinding.bind(view, bindingComponent);
            }
            case com.dorledor.R.layout.layout_chats_list: {
                return LayoutChatsListBinding.bind(view, bindingComponent);
            }
            // layout_contact_calls comes from the imported R, while layout_calls_list above and
            // layout_contacts_list below come from the fully qualified R.
            case R.layout.layout_contact_calls: {
                return LayoutContactCallsBinding.bind(view, bindingComponent);
            }
            case com.dorledor.R.layout.layout_contacts_list: {
                return LayoutContactsListBinding.bind(view, bindingComponent);
            }
            case R.layout.layout_create_group: {
                return LayoutCreateGroupBinding.bind(view, bindingComponent);
            }
            case com.dorledor.R.layout.layout_edit_avatar_mvvm: {
                return LayoutEditAvatarMvvmBinding.bind(view, bindingComponent);
            }
            // layout_main_screen is read from the imported R; list_item_contact_main_screen
            // further down is a separate layout from the fully qualified R with its own class.
            case R.layout.layout_main_screen: {
                return LayoutMainScreenBinding.bind(view, bindingComponent);
            }
            case com.dorledor.R.layout.layout_message_actions: {
                return LayoutMessageActionsBinding.bind(view, bindingComponent);
            }
            case com.dorledor.R.layout.layout_message_stickers: {
                return LayoutMessageStickersBinding.bind(view, bindingComponent);
            }
            // layout_publish_post (fully qualified R) and layout_publish_post_old (imported R) are
            // two separate layouts; each id returns only its own binding class.
            case com.dorledor.R.layout.layout_publish_post: {
                return LayoutPublishPostBinding.bind(view, bindingComponent);
            }
            case R.layout.layout_publish_post_old: {
                return LayoutPublishPostOldBinding.bind(view, bindingComponent);
            }
            case com.dorledor.R.layout.layout_two_lines_toolbar_mvvm: {
                return LayoutTwoLinesToolbarMvvmBinding.bind(view, bindingComponent);
            }
            // Several empty-state layouts appear in this switch: list_empty_calls here from the
            // fully qualified R, and list_item_empty, list_item_search_empty and multi_list_empty
            // further down from the imported R; each returns a distinct class.
            case com.dorledor.R.layout.list_empty_calls: {
                return ListEmptyCallsBinding.bind(view, bindingComponent);
            }
            case R.layout.list_item_call: {
                return ListItemCallBinding.bind(view, bindingComponent);
            }
            case R.layout.list_item_chat: {
                return ListItemChatBinding.bind(view, bindingComponent);
            }
            // list_item_contact and the four list_item_contact_ variants right after it all come
            // from the fully qualified R; list_item_contact_settings_mvvm, which follows them,
            // switches to the imported R.
            case com.dorledor.R.layout.list_item_contact: {
                return ListItemContactBinding.bind(view, bindingComponent);
            }
            case com.dorledor.R.layout.list_item_contact_call: {
                return ListItemContactCallBinding.bind(view, bindingComponent);
            }
            case com.dorledor.R.layout.list_item_contact_departments: {
                return ListItemContactDepartmentsBinding.bind(view, bindingComponent);
            }
            case com.dorledor.R.layout.list_item_contact_main_screen: {
                return ListItemContactMainScreenBinding.bind(view, bindingComponent);
            }
            case com.dorledor.R.layout.list_item_contact_multiselect: {
                return ListItemContactMultiselectBinding.bind(view, bindingComponent);
            }
            case R.layout.list_item_contact_settings_mvvm: {
                return ListItemContactSettingsMvvmBinding.bind(view, bindingComponent);
            }
            case R.layout.list_item_country_mvvm: {
                return ListItemCountryMvvmBinding.bind(view, bindingComponent);
            }
            case R.layout.list_item_empty: {
                return ListItemEmptyBinding.bind(view, bindingComponent);
            }
            case R.layout.list_item_search_empty: {
                return ListItemSearchEmptyBinding.bind(view, bindingComponent);
            }
            // loading_indicator and loading_indicator_mvvm both come from the fully qualified R
            // and return different classes.
            case com.dorledor.R.layout.loading_indicator: {
                return LoadingIndicatorBinding.bind(view, bindingComponent);
            }
            case com.dorledor.R.layout.loading_indicator_mvvm: {
                return LoadingIndicatorMvvmBinding.bind(view, bindingComponent);
            }
            case R.layout.lock_screen_popup_layout: {
                return LockScreenPopupLayoutBinding.bind(view, bindingComponent);
            }
            // The multi_list_*_message layouts and multi_list_empty come from the imported R,
            // while the four multi_list_item_* layouts below come from the fully qualified R.
            case R.layout.multi_list_audio_message: {
                return MultiListAudioMessageBinding.bind(view, bindingComponent);
            }
            case R.layout.multi_list_empty: {
                return MultiListEmptyBinding.bind(view, bindingComponent);
            }
            case R.layout.multi_list_file_message: {
                return MultiListFileMessageBinding.bind(view, bindingComponent);
            }
            case com.dorledor.R.layout.multi_list_item_actions: {
                return MultiListItemActionsBinding.bind(view, bindingComponent);
            }
            case com.dorledor.R.layout.multi_list_item_common_info: {
                return MultiListItemCommonInfoBinding.bind(view, bindingComponent);
            }
            // multi_list_item_one_photo (fully qualified R) differs from
            // multi_list_one_photo_message (imported R) a few cases below; each returns its own
            // class.
            case com.dorledor.R.layout.multi_list_item_one_photo: {
                return MultiListItemOnePhotoBinding.bind(view, bindingComponent);
            }
            case com.dorledor.R.layout.multi_list_item_status_info: {
                return MultiListItemStatusInfoBinding.bind(view, bindingComponent);
            }
            case R.layout.multi_list_location_message: {
                return MultiListLocationMessageBinding.bind(view, bindingComponent);
            }
            case R.layout.multi_list_one_photo_message: {
                return MultiListOnePhotoMessageBinding.bind(view, bindingComponent);
            }
            case R.layout.multi_list_several_photo_message: {
                return MultiListSeveralPhotoMessageBinding.bind(view, bindingComponent);
            }
            case R.layout.multi_list_sticker_message: {
                return MultiListStickerMessageBinding.bind(view, bindingComponent);
            }
            case R.layout.multi_list_system_message: {
                return MultiListSystemMessageBinding.bind(view, bindingComponent);
            }
            case R.layout.multi_list_text_message: {
                return MultiListTextMessageBinding.bind(view, bindingComponent);
            }
            case R.layout.multi_list_web_preview_message: {
                return MultiListWebPreviewMessageBinding.bind(view, bindingComponent);
            }
            case com.dorledor.R.layout.permission_dialog_layout: {
                return PermissionDialogLayoutBinding.bind(view, bindingComponent);
            }
            // The profile layouts split between the two R classes: profile_appbar_layout and
            // profile_user_layout use the fully qualified R, while profile_contact_layout,
            // profile_create_layout and profile_name_activity use the imported R.
            case com.dorledor.R.layout.profile_appbar_layout: {
                return ProfileAppbarLayoutBinding.bind(view, bindingComponent);
            }
            case R.layout.profile_contact_layout: {
                return ProfileContactLayoutBinding.bind(view, bindingComponent);
            }
            case R.layout.profile_create_layout: {
                return ProfileCreateLayoutBinding.bind(view, bindingComponent);
            }
            case R.layout.profile_name_activity: {
                return ProfileNameActivityBinding.bind(view, bindingComponent);
            }
            case com.dorledor.R.layout.profile_user_layout: {
                return ProfileUserLayoutBinding.bind(view, bindingComponent);
            }
            case com.dorledor.R.layout.progress_bar_mvvm: {
                return ProgressBarMvvmBinding.bind(view, bindingComponent);
            }
            case com.dorledor.R.layout.radius_edit_text_layout: {
                return RadiusEditTextLayoutBinding.bind(view, bindingComponent);
            }
            case com.dorledor.R.layout.radius_progress_view: {
                return RadiusProgressViewBinding.bind(view, bindingComponent);
            }
            case com.dorledor.R.layout.send_media_popup_mvvm: {
                return SendMediaPopupMvvmBinding.bind(view, bindingComponent);
            }
            case com.dorledor.R.layout.settings_tab_layout: {
                return SettingsTabLayoutBinding.bind(view, bindingComponent);
            }
            // splash_screen and tab_contact_layout are the last labels from the imported R; every
            // label after them comes from the fully qualified R.
            case R.layout.splash_screen: {
                return SplashScreenBinding.bind(view, bindingComponent);
            }
            case R.layout.tab_contact_layout: {
                return TabContactLayoutBinding.bind(view, bindingComponent);
            }
            case com.dorledor.R.layout.toolbar_databinding: {
                return ToolbarDatabindingBinding.bind(view, bindingComponent);
            }
            case com.dorledor.R.layout.toolbar_mvvm: {
                return ToolbarMvvmBinding.bind(view, bindingComponent);
            }
            case com.dorledor.R.layout.toolbar_with_avatar_mvvm: {
                return ToolbarWithAvatarMvvmBinding.bind(view, bindingComponent);
            }
            // Last label. Its return leaves the method as in every other case, so only an
            // unmatched id gets past the closing brace of the switch.
            case com.dorledor.R.layout.toolbar_with_subtext_mvvm: {
                return ToolbarWithSubtextMvvmBinding.bind(view, bindingComponent);
            }
        }
        // Reached only when layoutId equals no label, for example the 0 that getLayoutId gives for
        // an unknown tag. Callers receive null here rather than an exception.
        return null;
    }

    /**
     * Multi-view overload: returns null for every id and array, whatever their contents, so a
     * caller reaching it gets no binding from this mapper.
     */
    ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] view,
            int layoutId) {
          return null;
    }
    /**
     * Maps a view tag back to its layout id in two steps: hash the string and switch on the hash,
     * then confirm with equals inside the matching case. A null tag, an unlisted tag, and a tag
     * whose hash hits a label without the string matching all yield 0. Example:
     * "layout/emoji_bar_0" reaches the case labelled 836554342, passes equals, and returns the
     * fully qualified R's layout.emoji_bar; "layout/Emoji_bar_0" passes no equals test in whatever
     * case it reaches, since equals is case-sensitive, and ends at 0.
     */
    int getLayoutId(String tag) {
        // Checked first because tag.hashCode() on a null reference would throw
        // NullPointerException; this guard makes null behave like an unlisted tag.
        if (tag == null) {
            return 0;
        }
        // String.hashCode is defined by the Java specification over the string's characters, so a
        // tag's hash is the same on every device and run and fixed labels can match it.
        final int code = tag.hashCode();
        // Each label is the hash of the one tag tested in its case. Java forbids duplicate labels,
        // so if a new tag ever shared a hash with a listed one, both equals tests would have to
        // sit in one case. Labels here are in no particular order; unlike getDataBinder, they do
        // not follow layout names.
        switch(code) {
            case 739000311: {
                // The equals test makes the match exact: a different string that happens to share
                // this hash enters the case but fails here.
                if(tag.equals("layout/activity_messaging_mvvm_0")) {
                    return R.layout.activity_messaging_mvvm;
                }
                // Ends the search once the hash matched but the string did not, so control goes
                // straight to return 0 instead of falling into the next case's test.
                break;
            }
            case 1703706195: {
                if(tag.equals("layout/layout_main_screen_0")) {
                    return R.layout.layout_main_screen;
                }
                break;
            }
            case -1575040366: {
                if(tag.equals("layout/layout_edit_avatar_mvvm_0")) {
                    // Returns the fully qualified R id, which matches the qualifier of the
                    // layout_edit_avatar_mvvm label in getDataBinder.
                    return com.dorledor.R.layout.layout_edit_avatar_mvvm;
                }
                break;
            }
            case -454647370: {
                if(tag.equals("layout/multi_list_item_status_info_0")) {
                    return com.dorledor.R.layout.multi_list_item_status_info;
                }
                break;
            }
            case -1145830600: {
                if(tag.equals("layout/fragment_welcome_mvvm_0")) {
                    return com.dorledor.R.layout.fragment_welcome_mvvm;
                }
                break;
            }
            case 2147205958: {
                if(tag.equals("layout/layout_add_channel_0")) {
                    return com.dorledor.R.layout.layout_add_channel;
                }
                break;
            }
            case 1766059385: {
                if(tag.equals("layout/layout_publish_post_old_0")) {
                    // layout_publish_post_old resolves through the imported R, while
                    // "layout/layout_publish_post_0" further down resolves through the fully
                    // qualified R; a tag that only shares a prefix does not match, because equals
                    // compares whole strings.
                    return R.layout.layout_publish_post_old;
                }
                break;
            }
            case -313342212: {
                if(tag.equals("layout/multi_list_one_photo_message_0")) {
                    return R.layout.multi_list_one_photo_message;
                }
                break;
            }
            case -1066046207: {
                // Only the exact tag "layout/list_item_contact_0" returns this id; the tags of
                // list_item_contact_call, list_item_contact_departments and the other variants
                // have their own cases even though they begin with the same text.
                if(tag.equals("layout/list_item_contact_0")) {
                    return com.dorledor.R.layout.list_item_contact;
                }
                break;
            }
            case -282225401: {
                if(tag.equals("layout/permission_dialog_layout_0")) {
                    return com.dorledor.R.layout.permission_dialog_layout;
                }
                break;
            }
            case -50253117: {
                if(tag.equals("layout/activity_cropping_mvvm_0")) {
                    return R.layout.activity_cropping_mvvm;
                }
                break;
            }
            case -14290214: {
                if(tag.equals("layout/fragment_ask_question_mvvm_0")) {
                    return R.layout.fragment_ask_question_mvvm;
                }
                break;
            }
            case -2114327170: {
                if(tag.equals("layout/multi_list_system_message_0")) {
                    return R.layout.multi_list_system_message;
                }
                break;
            }
            case -1816137924: {
                if(tag.equals("layout/settings_tab_layout_0")) {
                    return com.dorledor.R.layout.settings_tab_layout;
                }
                break;
            }
            case 1526808898: {
                if(tag.equals("layout/activity_blocked_contacts_0")) {
                    return R.layout.activity_blocked_contacts;
                }
                break;
            }
            case 2106840185: {
                // multi_list_audio_message returns the imported R's id, as do the other
                // multi_list_*_message tags; only the multi_list_item_* tags resolve through the
                // fully qualified R in this switch.
                if(tag.equals("layout/multi_list_audio_message_0")) {
                    return R.layout.multi_list_audio_message;
                }
                break;
            }
            case 360940792: {
                if(tag.equals("layout/layout_two_lines_toolbar_mvvm_0")) {
                    return com.dorledor.R.layout.layout_two_lines_toolbar_mvvm;
                }
                break;
            }
            case -612794406: {
                if(tag.equals("layout/fragment_image_media_mvvm_0")) {
                    return R.layout.fragment_image_media_mvvm;
                }
                break;
            }
            case 291250873: {
                if(tag.equals("layout/profile_name_activity_0")) {
                    return R.layout.profile_name_activity;
                }
                break;
            }
            case -235300317: {
                if(tag.equals("layout/list_item_contact_departments_0")) {
                    return com.dorledor.R.layout.list_item_contact_departments;
                }
                break;
            }
            case -1075187239: {
                if(tag.equals("layout/list_item_chat_0")) {
                    return R.layout.list_item_chat;
                }
                break;
            }
            case 63662206: {
                if(tag.equals("layout/list_item_contact_settings_mvvm_0")) {
                    return R.layout.list_item_contact_settings_mvvm;
                }
                break;
            }
            case -1577857635: {
                if(tag.equals("layout/multi_list_item_common_info_0")) {
                    return com.dorledor.R.layout.multi_list_item_common_info;
                }
                break;
            }
            case -476797376: {
                if(tag.equals("layout/radius_progress_view_0")) {
                    return com.dorledor.R.layout.radius_progress_view;
                }
                break;
            }
            case 550560267: {
                if(tag.equals("layout/multi_list_file_message_0")) {
                    return R.layout.multi_list_file_message;
                }
                break;
            }
            case -1603061906: {
                if(tag.equals("layout/layout_avatar_editing_mvvm_0")) {
                    return com.dorledor.R.layout.layout_avatar_editing_mvvm;
                }
                break;
            }
            case 183727371: {
                // fragment_about_app_mvvm comes from the imported R here, the same qualifier as
                // its label in getDataBinder.
                if(tag.equals("layout/fragment_about_app_mvvm_0")) {
                    return R.layout.fragment_about_app_mvvm;
                }
                break;
            }
            case 485645828: {
                if(tag.equals("layout/multi_list_location_message_0")) {
                    return R.layout.multi_list_location_message;
                }
                break;
            }
            case -1334000914: {
                if(tag.equals("layout/list_item_empty_0")) {
                    return R.layout.list_item_empty;
                }
                break;
            }
            case 654157876: {
                if(tag.equals("layout/list_item_contact_main_screen_0")) {
                    return com.dorledor.R.layout.list_item_contact_main_screen;
                }
                break;
            }
            case 836554342: {
                if(tag.equals("layout/emoji_bar_0")) {
                    return com.dorledor.R.layout.emoji_bar;
                }
                break;
            }
            case -1298462457: {
                if(tag.equals("layout/toolbar_with_avatar_mvvm_0")) {
                    return com.dorledor.R.layout.toolbar_with_avatar_mvvm;
                }
                break;
            }
            case 1977175799: {
                if(tag.equals("layout/list_item_search_empty_0")) {
                    return R.layout.list_item_search_empty;
                }
                break;
            }
            case 234361824: {
                if(tag.equals("layout/radius_edit_text_layout_0")) {
                    return com.dorledor.R.layout.radius_edit_text_layout;
                }
                break;
            }
            case 918447127: {
                if(tag.equals("layout/fragment_create_group_0")) {
                    // Returns the fully qualified R id for fragment_create_group; the tag
                    // "layout/layout_create_group_0" elsewhere in this switch returns the imported
                    // R's id for a different layout.
                    return com.dorledor.R.layout.fragment_create_group;
                }
                break;
            }
            case 2046844055: {
                if(tag.equals("layout/layout_contact_calls_0")) {
                    return R.layout.layout_contact_calls;
                }
                break;
            }
            case -1624484770: {
                if(tag.equals("layout/list_item_contact_call_0")) {
                    return com.dorledor.R.layout.list_item_contact_call;
                }
                break;
            }
            case -323552751: {
                if(tag.equals("layout/layout_publish_post_0")) {
                    return com.dorledor.R.layout.layout_publish_post;
                }
                break;
            }
            case -1052277059: {
                if(tag.equals("layout/layout_create_group_0")) {
                    return R.layout.layout_create_group;
                }
                break;
            }
            case -533512026: {
                if(tag.equals("layout/layout_message_actions_0")) {
                    return com.dorledor.R.layout.layout_message_actions;
                }
                break;
            }
            case 1423005936: {
                // The chat settings fragment tag returns the imported R's id;
                // "layout/activity_chat_settings_0" has a case of its own near the end and returns
                // a different id from the same R class.
                if(tag.equals("layout/fragment_chat_settings_mvvm_0")) {
                    return R.layout.fragment_chat_settings_mvvm;
                }
                break;
            }
            case 2010605395: {
                if(tag.equals("layout/toolbar_with_subtext_mvvm_0")) {
                    return com.dorledor.R.layout.toolbar_with_subtext_mvvm;
                }
                break;
            }
            case -454976606: {
                if(tag.equals("layout/activity_internal_browser_0")) {
                    return R.layout.activity_internal_browser;
                }
                break;
            }
            case 2023336494: {
                if(tag.equals("layout/contact_profile_button_layout_0")) {
                    return com.dorledor.R.layout.contact_profile_button_layout;
                }
                break;
            }
            case -694342741: {
                // layout_contacts_list uses the fully qualified R, whereas the tag
                // "layout/layout_contact_calls_0" elsewhere in this switch returns an id from the
                // imported R.
                if(tag.equals("layout/layout_contacts_list_0")) {
                    return com.dorledor.R.layout.layout_contacts_list;
                }
                break;
            }
            case -1568991955: {
                if(tag.equals("layout/profile_appbar_layout_0")) {
                    return com.dorledor.R.layout.profile_appbar_layout;
                }
                break;
            }
            case 1120166762: {
                if(tag.equals("layout/list_item_country_mvvm_0")) {
                    return R.layout.list_item_country_mvvm;
                }
                break;
            }
            case 1227038738: {
                if(tag.equals("layout/fragment_report_mvvm_0")) {
                    return R.layout.fragment_report_mvvm;
                }
                break;
            }
            case -654542248: {
                if(tag.equals("layout/multi_list_item_actions_0")) {
                    return com.dorledor.R.layout.multi_list_item_actions;
                }
                break;
            }
            case -1692536076: {
                if(tag.equals("layout/multi_list_item_one_photo_0")) {
                    return com.dorledor.R.layout.multi_list_item_one_photo;
                }
                break;
            }
            case -271668576: {
                if(tag.equals("layout/multi_list_sticker_message_0")) {
                    return R.layout.multi_list_sticker_message;
                }
                break;
            }
            case 1033607894: {
                if(tag.equals("layout/fragment_messaging_mvvm_0")) {
                    return com.dorledor.R.layout.fragment_messaging_mvvm;
                }
                break;
            }
            case 1617633556: {
                if(tag.equals("layout/profile_user_layout_0")) {
                    return com.dorledor.R.layout.profile_user_layout;
                }
                break;
            }
            case 306897011: {
                if(tag.equals("layout/fragment_room_settings_mvvm_0")) {
                    return R.layout.fragment_room_settings_mvvm;
                }
                break;
            }
            case 450448073: {
                if(tag.equals("layout/tab_contact_layout_0")) {
                    return R.layout.tab_contact_layout;
                }
                break;
            }
            case 1492093082: {
                if(tag.equals("layout/toolbar_mvvm_0")) {
                    // Returns the fully qualified R's layout.toolbar_mvvm; toolbar_databinding,
                    // toolbar_with_avatar_mvvm and toolbar_with_subtext_mvvm each have their own
                    // tag case returning ids from the same R class.
                    return com.dorledor.R.layout.toolbar_mvvm;
                }
                break;
            }
            case 1835807338: {
                if(tag.equals("layout/progress_bar_mvvm_0")) {
                    return com.dorledor.R.layout.progress_bar_mvvm;
                }
                break;
            }
            case -195042024: {
                if(tag.equals("layout/loading_indicator_0")) {
                    return com.dorledor.R.layout.loading_indicator;
                }
                break;
            }
            case 1284064745: {
                if(tag.equals("layout/loading_indicator_mvvm_0")) {
                    // loading_indicator_mvvm gets its own case; the tag
                    // "layout/loading_indicator_0" lands in a different case and returns a
                    // different id, since both its hash and its string differ.
                    return com.dorledor.R.layout.loading_indicator_mvvm;
                }
                break;
            }
            case -749799661: {
                if(tag.equals("layout/fragment_select_country_mvvm_0")) {
                    return R.layout.fragment_select_country_mvvm;
                }
                break;
            }
            case 532424552: {
                if(tag.equals("layout/multi_list_empty_0")) {
                    return R.layout.multi_list_empty;
                }
                break;
            }
            case -687033963: {
                if(tag.equals("layout/item_welcome_mvvm_0")) {
                    return R.layout.item_welcome_mvvm;
                }
                break;
            }
            case -1043771632: {
                if(tag.equals("layout/splash_screen_0")) {
                    // splash_screen's tag resolves through the imported R, as its label in
                    // getDataBinder does.
                    return R.layout.splash_screen;
                }
                break;
            }
            case 1210492107: {
                if(tag.equals("layout/fragment_verification_mvvm_0")) {
                    return R.layout.fragment_verification_mvvm;
                }
                break;
            }
            case 1819526375: {
                if(tag.equals("layout/activity_grant_permissions_0")) {
                    return R.layout.activity_grant_permissions;
                }
                break;
            }
            case -1046719598: {
                if(tag.equals("layout/multi_list_several_photo_message_0")) {
                    return R.layout.multi_list_several_photo_message;
                }
                break;
            }
            case 325189827: {
                // fragment_settings_mvvm resolves through the fully qualified R, like the
                // settings_tab_layout tag case, matching both labels in getDataBinder.
                if(tag.equals("layout/fragment_settings_mvvm_0")) {
                    return com.dorledor.R.layout.fragment_settings_mvvm;
                }
                break;
            }
            case -1772003150: {
                if(tag.equals("layout/lock_screen_popup_layout_0")) {
                    return R.layout.lock_screen_popup_layout;
                }
                break;
            }
            case -1081331873: {
                if(tag.equals("layout/list_item_call_0")) {
                    return R.layout.list_item_call;
                }
                break;
            }
            case 2010715587: {
                if(tag.equals("layout/profile_create_layout_0")) {
                    return R.layout.profile_create_layout;
                }
                break;
            }
            case 1923416245: {
                if(tag.equals("layout/profile_contact_layout_0")) {
                    return R.layout.profile_contact_layout;
                }
                break;
            }
            case -82755459: {
                if(tag.equals("layout/layout_add_something_0")) {
                    return com.dorledor.R.layout.layout_add_something;
                }
                break;
            }
            case -694155140: {
                if(tag.equals("layout/multi_list_text_message_0")) {
                    return R.layout.multi_list_text_message;
                }
                break;
            }
            case 1368492451: {
                if(tag.equals("layout/toolbar_databinding_0")) {
                    return com.dorledor.R.layout.toolbar_databinding;
                }
                break;
            }
            case 1669347639: {
                if(tag.equals("layout/list_item_contact_multiselect_0")) {
                    return com.dorledor.R.layout.list_item_contact_multiselect;
                }
                break;
            }
            case 919039491: {
                if(tag.equals("layout/layout_chats_list_0")) {
                    return com.dorledor.R.layout.layout_chats_list;
                }
                break;
            }
            case 1887796431: {
                if(tag.equals("layout/layout_message_stickers_0")) {
                    return com.dorledor.R.layout.layout_message_stickers;
                }
                break;
            }
            case -394732591: {
                if(tag.equals("layout/fragment_login_mvvm_0")) {
                    return R.layout.fragment_login_mvvm;
                }
                break;
            }
            case -139942792: {
                if(tag.equals("layout/list_empty_calls_0")) {
                    return com.dorledor.R.layout.list_empty_calls;
                }
                break;
            }
            case 25882377: {
                if(tag.equals("layout/layout_calls_list_0")) {
                    return com.dorledor.R.layout.layout_calls_list;
                }
                break;
            }
            case 930990961: {
                if(tag.equals("layout/send_media_popup_mvvm_0")) {
                    return com.dorledor.R.layout.send_media_popup_mvvm;
                }
                break;
            }
            case 512390720: {
                if(tag.equals("layout/multi_list_web_preview_message_0")) {
                    return R.layout.multi_list_web_preview_message;
                }
                break;
            }
            case 719565420: {
                if(tag.equals("layout/activity_app_permissions_0")) {
                    return R.layout.activity_app_permissions;
                }
                break;
            }
            case -202334253: {
                if(tag.equals("layout/contact_list_view_0")) {
                    return com.dorledor.R.layout.contact_list_view;
                }
                break;
            }
            case 1161919600: {
                if(tag.equals("layout/activity_chat_settings_0")) {
                    return R.layout.activity_chat_settings;
                }
                break;
            }
            // Last branch. A tag that passes no equals test leaves the switch after its case
            // breaks, or directly when no label matched its hash.
            case 1261609518: {
                if(tag.equals("layout/fragment_contacts_0")) {
                    // fragment_contacts resolves through the fully qualified R here, as in
                    // getDataBinder.
                    return com.dorledor.R.layout.fragment_contacts;
                }
                break;
            }
        }
        // 0 is the result for null, unlisted and hash-colliding tags alike; 0 is never a valid
        // Android resource id, so passing it on to getDataBinder yields null.
        return 0;
    }

    /**
     * The name of a BR id, for the runtime's messages; null for an id no name here uses.
     */
    public String convertBrIdToString(int id) {
        // Rejects negative ids and ids at or past the array's length, returning null instead of
        // letting the array index throw. With the 121 entries below, 120 is the highest accepted
        // id: 120 gives "welcome", 121 gives null.
        if (id < 0 || id >= InnerBrLookup.sKeys.length) {
            return null;
        }
        // An id inside the range can still give null where the array holds a gap: id 7 returns
        // null while id 8 returns "appbar".
        return InnerBrLookup.sKeys[id];
    }
    /**
     * Holder class: the JVM initialises it, and so builds the array, on the first access to sKeys,
     * which in this code happens only in convertBrIdToString, not when DataBinderMapper itself is
     * loaded.
     */
    private static class InnerBrLookup {
        /**
         * Indexed by BR id: sKeys[id] is that id's name, with null marking ids that have no name
         * here. Names run in ascending character order from "_all" at 0 (underscore sorts before
         * lowercase letters) to "welcome" at 120, so a name inserted in order shifts every later
         * index.
         */
        static String[] sKeys = new String[]{
            "_all", "actions", "addContactAvailability", "addContactText", "addContactVisibility",
            "addInterlocutorsAvailability", "addInterlocutorsVisibility", null, "appbar", null,
            "avatarUrl", "baseViewModel", "blockButtonAvailability", "blockButtonText",
            "blockButtonTextStyle", "blockButtonVisibility", "blockMeStatusText",
            "blockStatusInformerText", "blockStatusInformerVisibility", null,
            "blockTextByContactStatus", null, "blockVisibilityByContactStatus",
            "changeAdminVisibility", "chatNameText", "chatsViewModel", "colorResId",
            "colorResIdForSendButton", "contact", "contactsActionsVisibility", null,
            "copyVisibility", null, null, null, "currentPage", "currentView", "data", "dateText",
            "dimen30", "dimen51", null, "editingAllowed", "entityId", "errorVisibility", "handler",
            "height", "imagePath", "imageUrl", null, null, "interlocutor", "interlocutorName",
            "item", null, "listType", "loaderText", "loaderVisibility", "mainText",
            "mainViewModel", "markAsReadVisibility", "markAsSpamVisibility",
            "markSpamAvailability", "markSpamText", "me", "messagingTextLoaderVisibility", null,
            null, null, null, "model", "myName", "noMessagesVisibility", null, null, null, null,
            "pending", "placeholderText", "profile", null, null, null, "reportVisibility", null,
            null, null, null, null, null, "scrollFlags", "secondaryText", "secondaryTextColor",
            "sendMediaPopupViewModel", "sendMessageVisibility", "settingsViewModel", null, null,
            null, "smallAvatarUrl", "smallAvatarVisibility", "status", "statusText", "subText",
            "subtitle", "subtitleVisibility", "thumbnailAva", "title", "titleVisibility",
            "toolbarSecondaryText", "unblockButtonTextByContactStatus", "unblockButtonVisibility",
            "unreadCount", "unreadCountVisibility", "unreadIndicatorDrawable",
            "userNameToolbarText", "viewModel", "visibility", "vm", "voiceMessageViewModel",
            "welcome"};
    }
}
