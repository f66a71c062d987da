// Stand-in for the Linphone SIP stack's LinphoneUtils, which is not served: the name to show for
// an address, its display name or else its user name.
package org.linphone;

import android.text.TextUtils;

import org.linphone.core.LinphoneAddress;

public class LinphoneUtils {

    public static String getAddressDisplayName(LinphoneAddress address) {
        return TextUtils.isEmpty(address.getDisplayName()) ? address.getUserName() : address.getDisplayName();
    }
}
