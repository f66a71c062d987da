/*
 * Gives each bindable property and layout variable name one int id. That id is what
 * BaseObservable.notifyPropertyChanged takes and what a property-changed callback receives, and a
 * binding matches it to decide which expressions to refresh. Each id is the name's position in
 * character order. Adding or removing a name therefore shifts the id of every name after it, and
 * every literal compared against those ids has to shift with it.
 */
package com.dorledor;

/**
 * Ids of the bindable properties and layout variables, numbered in alphabetical order of their
 * names; the binding classes compare these numbers as literals. Numbers with no field here belong
 * to names nothing in this tree uses. ChatUpdateItemViewModel's @Bindable chatModel and
 * groupChatIndicatorVisibility have no id: the numbers their names would take in that order are
 * held by names the bindings compare against, and no binding or caller asks for either.
 */
public class BR {
        /**
         * Zero means every property changed at once, and BaseObservable.notifyChange reports this
         * id. The underscore comes before lowercase letters in character order, so it takes the
         * first slot ahead of actions.
         */
        public static final int _all = 0;
        public static final int actions = 1;
        public static final int addContactAvailability = 2;
        public static final int addContactText = 3;
        public static final int addContactVisibility = 4;
        public static final int addInterlocutorsAvailability = 5;
        public static final int addInterlocutorsVisibility = 6;
        /**
         * The free 7 lies between addInterlocutorsVisibility at 6 and appbar, so one unused name
         * sorts there; 9 is the same, between appbar and avatarUrl.
         */
        public static final int appbar = 8;
        public static final int avatarUrl = 10;
        public static final int baseViewModel = 11;
        public static final int blockButtonAvailability = 12;
        public static final int blockButtonText = 13;
        public static final int blockButtonTextStyle = 14;
        public static final int blockButtonVisibility = 15;
        /**
         * Order is decided at the first differing character: blockMe precedes blockStatus since M
         * comes before S, and blockStatusInformer at 17 and 18 precedes blockText at 20 since S
         * comes before T.
         */
        public static final int blockMeStatusText = 16;
        public static final int blockStatusInformerText = 17;
        public static final int blockStatusInformerVisibility = 18;
        public static final int blockTextByContactStatus = 20;
        public static final int blockVisibilityByContactStatus = 22;
        public static final int changeAdminVisibility = 23;
        /**
         * A chatModel id would sort between changeAdminVisibility at 23 and chatNameText at 24
         * (chan, then chatM, then chatN), where no number is free.
         */
        public static final int chatNameText = 24;
        public static final int chatsViewModel = 25;
        public static final int colorResId = 26;
        /**
         * A name that is a prefix of another sorts first: colorResId is 26 and
         * colorResIdForSendButton is 27.
         */
        public static final int colorResIdForSendButton = 27;
        public static final int contact = 28;
        public static final int contactsActionsVisibility = 29;
        public static final int copyVisibility = 31;
        public static final int currentPage = 35;
        public static final int currentView = 36;
        public static final int data = 37;
        public static final int dateText = 38;
        public static final int dimen30 = 39;
        public static final int dimen51 = 40;
        public static final int editingAllowed = 42;
        public static final int entityId = 43;
        public static final int errorVisibility = 44;
        /**
         * groupChatIndicatorVisibility would fall between errorVisibility at 44 and handler at 45,
         * again with no free number.
         */
        public static final int handler = 45;
        public static final int height = 46;
        public static final int imagePath = 47;
        public static final int imageUrl = 48;
        public static final int interlocutor = 51;
        public static final int interlocutorName = 52;
        public static final int item = 53;
        public static final int listType = 55;
        public static final int loaderText = 56;
        public static final int loaderVisibility = 57;
        public static final int mainText = 58;
        public static final int mainViewModel = 59;
        public static final int markAsReadVisibility = 60;
        public static final int markAsSpamVisibility = 61;
        public static final int markSpamAvailability = 62;
        public static final int markSpamText = 63;
        public static final int me = 64;
        public static final int messagingTextLoaderVisibility = 65;
        public static final int model = 70;
        public static final int myName = 71;
        public static final int noMessagesVisibility = 72;
        public static final int pending = 77;
        public static final int placeholderText = 78;
        public static final int profile = 79;
        public static final int reportVisibility = 83;
        /**
         * The widest gap, 84 to 89, holds six unused names sorting between reportVisibility and
         * scrollFlags.
         */
        public static final int scrollFlags = 90;
        public static final int secondaryText = 91;
        public static final int secondaryTextColor = 92;
        public static final int sendMediaPopupViewModel = 93;
        public static final int sendMessageVisibility = 94;
        public static final int settingsViewModel = 95;
        public static final int smallAvatarUrl = 99;
        public static final int smallAvatarVisibility = 100;
        public static final int status = 101;
        public static final int statusText = 102;
        public static final int subText = 103;
        public static final int subtitle = 104;
        public static final int subtitleVisibility = 105;
        public static final int thumbnailAva = 106;
        public static final int title = 107;
        public static final int titleVisibility = 108;
        public static final int toolbarSecondaryText = 109;
        public static final int unblockButtonTextByContactStatus = 110;
        public static final int unblockButtonVisibility = 111;
        public static final int unreadCount = 112;
        public static final int unreadCountVisibility = 113;
        public static final int unreadIndicatorDrawable = 114;
        public static final int userNameToolbarText = 115;
        public static final int viewModel = 116;
        public static final int visibility = 117;
        /**
         * viewModel 116, visibility 117, vm 118 and voiceMessageViewModel 119 are ordered by their
         * second letters e, i, m and o.
         */
        public static final int vm = 118;
        public static final int voiceMessageViewModel = 119;
        /**
         * 120 is the highest id; a new name sorting after welcome would take 121 without moving
         * any other id.
         */
        public static final int welcome = 120;
}
