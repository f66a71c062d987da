// Stand-in for the Linphone SIP stack's LinphoneCall, which is not served: a call and the address
// of its remote party.
package org.linphone.core;

public class LinphoneCall {

    private final LinphoneAddress remoteAddress;

    public LinphoneCall(LinphoneAddress remoteAddress) {
        this.remoteAddress = remoteAddress;
    }

    public LinphoneAddress getRemoteAddress() {
        return remoteAddress;
    }
}
