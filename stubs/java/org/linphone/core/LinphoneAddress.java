// Stand-in for the Linphone SIP stack's LinphoneAddress, which is not served: a SIP party's user
// name (here the dialled number) and display name.
package org.linphone.core;

public class LinphoneAddress {

    private final String userName;
    private final String displayName;

    public LinphoneAddress(String userName, String displayName) {
        this.userName = userName;
        this.displayName = displayName;
    }

    public String getUserName() {
        return userName;
    }

    public String getDisplayName() {
        return displayName;
    }
}
