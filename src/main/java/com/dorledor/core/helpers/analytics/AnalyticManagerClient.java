/*
 * Turns app actions into named analytics events and passes every one to logEvent. Screen-visit
 * methods, including those from AnalyticsManager, each log one fixed name. sendMessage,
 * receiveMessage and receiveMessagePush build a name from a room or feed type code and a message
 * kind code through two lookup switches. One shared instance is reached through getInstance.
 */
package com.dorledor.core.helpers.analytics;

import com.dorledor.BuildConfig;

public class AnalyticManagerClient implements AnalyticsManager {

    /**
     * Holds the lazily created shared instance that getInstance returns.
     */
    private static AnalyticManagerClient manager;

    public static AnalyticManagerClient getInstance() {
        // The first call creates the instance and later calls return that same object, so callers
        // share one client.
        if(manager == null) {
            manager = new AnalyticManagerClient();
        }
        return manager;
    }

    public void privateMessageSent() {
        logEvent("Private_Dialog_Message_Sent");

    }

    public void publicMessageSent() {
        logEvent("Public_Dialog_Message_Sent");
    }

    public void groupMessageSent() {
        logEvent("Group_Chat_Message_Sent");
    }

    public void venueMessageSent() {
        logEvent("Geo_Chat_Message_Sent");
    }

    public void stickerSent() {
        logEvent("Sticker_Sent");
    }

    @Override
    public void roomSettingsVisited() {
        logEvent("Screen_Room_Settings_Visited");
    }

    public void contactListVisited() {
        logEvent("Screen_Contact_List_Visited");
    }

    public void chatCreatingVisited() {
        logEvent("Screen_Chat_Creating_Visited");
    }

    @Override
    public void contactUsVisited() {
        logEvent("Screen_Contact_Us_Visited");
    }

    @Override
    public void sentImageFullscreenVisited() {
        logEvent("Screen_Fullscreen_Image_Visited");
    }

    @Override
    public void aboutAppVisited() {
        logEvent("Screen_About_App_Visited");
    }

    @Override
    public void loginVisited() {
        logEvent("Screen_Login_Visited");
    }

    @Override
    public void reportInappropriateVisited() {
        logEvent("Screen_Message_Reporting_Visited");
    }

    @Override
    public void chatSettingsVisited() {
        logEvent("Screen_Chat_Settings_Visited");
    }

    @Override
    public void countrySelectingVisited() {
        logEvent("Screen_Country_Selecting_Visited");
    }

    @Override
    public void verifyCodeVisited() {
        logEvent("Screen_Verifying_Code_Visited");
    }

    public void sendLogInCodeRequested() {
        logEvent("Login_Code_Requested");
    }

    public void sendVerificationCodeRequested() {
        logEvent("Login_Verify_Code_Request");
    }

    /**
     * Reads the build flag inside a try block and swallows any exception from it, such as one from
     * a null flag, so analytics calls never throw to their callers.
     */
    public void logEvent(String event) {
        try {
            BuildConfig.FLURRY_NEEDED.booleanValue();
        } catch (Exception e) {}
    }

    public void profileImageFullScreen() {
        logEvent("Profile_Fullscreen_Visited_Event");
    }

    public void splashScreen() {
        logEvent("Splash_Screen_Visited");
    }

    public void listOfBlockedContactsScreen() {
        logEvent("List_Of_Blocked_Contacts_Screen_Visited");
    }


    /**
     * Example: roomType 2 and kind 1 give Chat_Screen_Type__ROOM_Message_Send_Click_Of_Kind__TEXT,
     * with double underscores around both inserted names.
     */
    public void sendMessage(int roomType, int kind) {
        logEvent("Chat_Screen_Type__" + getRoomTypeName(roomType) + "_Message_Send_Click_Of_Kind__" + getKindName(kind));
    }

    public void receiveMessage(int roomType, int kind) {
        // Uses the same scheme as sendMessage; an unmapped code such as kind 3 turns the name's
        // ending into _Received_of_Kind_unknown.
        logEvent("Chat_Screen_Type__" + getRoomTypeName(roomType) + "_Message_Received_of_Kind_" + getKindName(kind));
    }

    // Maps a message kind code to its event name
    private String getKindName(int kind) {
        switch (kind){
            case 7: return "STICKER";
            case 1: return "TEXT";
            case 6: return "FILE";
            case 2: return "IMAGE";
            case 5: return "LOCATION";
        }
        // Codes without a case, including 3 and 4, fall through to unknown instead of failing.
        return "unknown";
    }

    // Maps a feed type code to its event name
    private String getRoomTypeName(int roomType) {
        switch (roomType) {
            case 1: return "CHAT";
            case 2: return "ROOM";
            case 3: return "VENUE";
            case 4: return "CHAT_PUBLIC";
        }
        // Any code outside 1 to 4, including 0 or a negative value, yields unknown.
        return "unknown";
    }

    public void receiveMessagePush(int feedType, int kind) {
        // Reuses the room-type mapping for the feed type, so feed type 3 reads VENUE in the push
        // event name.
        logEvent("Push_Notification_Chat_Type__" + getRoomTypeName(feedType) + "_Message_Received_of_Kind_" + getKindName(kind));
    }
}
