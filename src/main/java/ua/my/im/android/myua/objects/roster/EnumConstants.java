/*
 * Collects the int codes for the protocol's enumerated values as static final fields, grouped by
 * name prefix such as CALL_END_REASON, CONTACT_STATUS or ERROR_CODE. Every group begins with an
 * UNSET entry equal to 0, so an int field left at Java's default of 0 reads as that group's UNSET.
 * The class has no methods or state; since the fields are compile-time constants, code using them
 * gets the numbers inlined, so changing a value here requires rebuilding every user.
 */
package ua.my.im.android.myua.objects.roster;

public class EnumConstants {

    /**
     * Call creation status runs 0 unset, 1 created, 2 rejected; the call decision and call end
     * groups below follow the same 0 to 2 pattern.
     */
    public static final int CALL_CREATION_STATUS_UNSET = 0;
    public static final int CALL_CREATION_STATUS_CREATED = 1;
    public static final int CALL_CREATION_STATUS_REJECTED = 2;
    public static final int CALL_REQ_DECISION_TYPE_UNSET = 0;
    public static final int CALL_REQ_DECISION_TYPE_ACCEPT = 1;
    public static final int CALL_REQ_DECISION_TYPE_REJECT = 2;
    public static final int CALL_END_REASON_UNSET = 0;
    public static final int CALL_END_REASON_HANGUP = 1;
    public static final int CALL_END_REASON_DISCONNECTED = 2;
    /**
     * Contact statuses run 0 to 7 with no gaps; BLOCKED (3) and I_AM_BLOCKED (4) are distinct
     * values, as are SPAMMER (6) and I_AM_SPAMMER (7), so a check for one never matches the other.
     */
    public static final int CONTACT_STATUS_UNSET = 0;
    public static final int CONTACT_STATUS_PENDING = 1;
    public static final int CONTACT_STATUS_FRIEND = 2;
    public static final int CONTACT_STATUS_BLOCKED = 3;
    public static final int CONTACT_STATUS_I_AM_BLOCKED = 4;
    public static final int CONTACT_STATUS_DELETED = 5;
    public static final int CONTACT_STATUS_SPAMMER = 6;
    public static final int CONTACT_STATUS_I_AM_SPAMMER = 7;
    /**
     * Device types are 0 unset, 1 mobile, 2 desktop.
     */
    public static final int DEVICE_TYPE_UNSET = 0;
    public static final int DEVICE_TYPE_MOBILE = 1;
    public static final int DEVICE_TYPE_DESKTOP = 2;
    /**
     * Error codes fall into three numeric blocks: 0 to 38 with no gaps, then 101 to 104, then 201
     * to 206. A check such as code >= 101 && code <= 104 picks out exactly the middle block, and
     * numbers between blocks, for example 39 or 150, have no constant here.
     */
    public static final int ERROR_CODE_UNSET = 0;
    public static final int ERROR_CODE_UNKNOWN = 1;
    public static final int ERROR_CODE_SMS_CODE_NOT_CORRECT = 2;
    public static final int ERROR_CODE_PERMISSION_DENIED = 3;
    public static final int ERROR_CODE_SMS_SEND_FAILED = 4;
    public static final int ERROR_CODE_TOKEN_NOT_FOUND = 5;
    public static final int ERROR_CODE_USER_NOT_FOUND = 6;
    public static final int ERROR_CODE_CONTACT_NOT_FOUND = 7;
    public static final int ERROR_CODE_DEVICE_ID_REQUIRED = 8;
    public static final int ERROR_CODE_DEVICE_NAME_REQUIRED = 9;
    public static final int ERROR_CODE_BLOCKED_BY_SYSTEM = 10;
    public static final int ERROR_CODE_USER_ID_REQUIRED = 11;
    public static final int ERROR_CODE_USER_NAME_REQUIRED = 12;
    public static final int ERROR_CODE_CONTACT_NAME_REQUIRED = 13;
    public static final int ERROR_CODE_PUBLIC_ID_REQUIRED = 14;
    public static final int ERROR_CODE_YOURSELF_ACTION = 15;
    public static final int ERROR_CODE_ADD_CONTACT_DENIED = 16;
    public static final int ERROR_CODE_BLOCK_CONTACT_DENIED = 17;
    public static final int ERROR_CODE_UNBLOCK_CONTACT_DENIED = 18;
    public static final int ERROR_CODE_ADD_TO_SPAM_DENIED = 19;
    public static final int ERROR_CODE_DATA_NOT_VALID = 20;
    public static final int ERROR_CODE_USER_NAME_NOT_VALID = 21;
    public static final int ERROR_CODE_INVALID_MESSAGE = 22;
    public static final int ERROR_CODE_REGISTRATION_NOT_FINISH = 23;
    public static final int ERROR_CODE_YOU_BLOCKED = 24;
    public static final int ERROR_CODE_FEED_TYPE_NOT_VALID = 25;
    public static final int ERROR_CODE_DEVICE_ID_NOT_VALID = 26;
    public static final int ERROR_CODE_INVALID_PHONE_NUMBER = 27;
    public static final int ERROR_CODE_GROUP_DELETED = 28;
    public static final int ERROR_CODE_NOT_A_MEMBER = 29;
    public static final int ERROR_CODE_FEEDBACK_FIELDS_INVALID = 30;
    public static final int ERROR_CODE_FIELD_LENGTH_NOT_VALID = 31;
    public static final int ERROR_CODE_PUSH_ID_REQUIRED = 32;
    public static final int ERROR_CODE_REPORT_FIELDS_INVALID = 33;
    public static final int ERROR_CODE_USER_NOT_REGISTERED = 34;
    public static final int ERROR_CODE_ROOM_MEMBERS_NOT_KICKED = 35;
    public static final int ERROR_CODE_CHANGE_ROOM_ADMIN = 36;
    public static final int ERROR_CODE_VENUE_DOES_NOT_EXIST = 37;
    public static final int ERROR_CODE_BOT_DOES_NOT_EXIST = 38;
    public static final int ERROR_CODE_WRONG_MIME_TYPE = 101;
    public static final int ERROR_CODE_SIZE_LIMIT_EXCEEDED = 102;
    public static final int ERROR_CODE_SOCKET_TIMEOUT = 103;
    public static final int ERROR_CODE_STORAGE_ERROR = 104;
    public static final int ERROR_CODE_HTTP_CLIENT_REQUEST_ERROR = 201;
    public static final int ERROR_CODE_HTTP_STATUS_CODE_ERROR = 202;
    public static final int ERROR_CODE_HTTP_BODY_FETCH_ERROR = 203;
    public static final int ERROR_CODE_HTML_PARSE_ERROR = 204;
    public static final int ERROR_CODE_HTML_NO_HTML_TAG = 205;
    public static final int ERROR_CODE_HTML_NO_HEAD_TAG = 206;
    /**
     * Feedback client types run 0 to 6 with no gaps.
     */
    public static final int FEEDBACK_CLIENT_TYPE_UNSET = 0;
    public static final int FEEDBACK_CLIENT_TYPE_ANDROID = 1;
    public static final int FEEDBACK_CLIENT_TYPE_IOS = 2;
    public static final int FEEDBACK_CLIENT_TYPE_WINDOWS = 3;
    public static final int FEEDBACK_CLIENT_TYPE_LINUX = 4;
    public static final int FEEDBACK_CLIENT_TYPE_MAC_OS = 5;
    public static final int FEEDBACK_CLIENT_TYPE_RADIUS_IM = 6;
    /**
     * Media types 0 to 4 are numbered apart from MESSAGE_KIND below, where IMAGE is 2 rather than
     * 1, so the two groups cannot be swapped for each other.
     */
    public static final int MEDIA_TYPE_UNSET = 0;
    public static final int MEDIA_TYPE_IMAGE = 1;
    public static final int MEDIA_TYPE_VIDEO = 2;
    public static final int MEDIA_TYPE_AUDIO = 3;
    public static final int MEDIA_TYPE_DOCUMENT = 4;
    /**
     * MESSAGE_FEED_TYPE_UNSET and MESSAGE_FEED_TYPE_CHAT_AND_PUBLIC_CHAT both equal 0, so a stored
     * 0 matches both names, and a switch cannot list both as separate cases because Java rejects
     * duplicate case labels.
     */
    public static final int MESSAGE_FEED_TYPE_UNSET = 0;
    public static final int MESSAGE_FEED_TYPE_CHAT_AND_PUBLIC_CHAT = 0;
    public static final int MESSAGE_FEED_TYPE_CHAT = 1;
    public static final int MESSAGE_FEED_TYPE_ROOM = 2;
    public static final int MESSAGE_FEED_TYPE_VENUE = 3;
    public static final int MESSAGE_FEED_TYPE_CHAT_PUBLIC = 4;
    public static final int MESSAGE_FEED_TYPE_BOT = 5;
    /**
     * Message kinds run 0 to 7 with no gaps.
     */
    public static final int MESSAGE_KIND_UNSET = 0;
    public static final int MESSAGE_KIND_TEXT = 1;
    public static final int MESSAGE_KIND_IMAGE = 2;
    public static final int MESSAGE_KIND_VIDEO = 3;
    public static final int MESSAGE_KIND_AUDIO = 4;
    public static final int MESSAGE_KIND_MAP = 5;
    public static final int MESSAGE_KIND_DOCUMENT = 6;
    public static final int MESSAGE_KIND_STICKER = 7;
    /**
     * The message type, profile, register, room member role, user status and venue update groups
     * each hold exactly three values: 0 for unset, then 1 and 2.
     */
    public static final int MESSAGE_TYPE_UNSET = 0;
    public static final int MESSAGE_TYPE_NORMAL = 1;
    public static final int MESSAGE_TYPE_SYSTEM = 2;
    public static final int PROFILE_TYPE_UNSET = 0;
    public static final int PROFILE_TYPE_MAIN = 1;
    public static final int PROFILE_TYPE_PUBLIC = 2;
    public static final int REGISTER_TYPE_UNSET = 0;
    public static final int REGISTER_TYPE_REGISTERED = 1;
    public static final int REGISTER_TYPE_NOT_REGISTERED = 2;
    public static final int ROOM_MEMBER_ROLE_UNSET = 0;
    public static final int ROOM_MEMBER_ROLE_MEMBER = 1;
    public static final int ROOM_MEMBER_ROLE_ADMIN = 2;
    public static final int USER_STATUS_UNSET = 0;
    public static final int USER_STATUS_ONLINE = 1;
    public static final int USER_STATUS_OFFLINE = 2;
    public static final int VENUE_UPDATE_TYPE_UNSET = 0;
    public static final int VENUE_UPDATE_TYPE_JOINED = 1;
    public static final int VENUE_UPDATE_TYPE_LEFT = 2;
}
