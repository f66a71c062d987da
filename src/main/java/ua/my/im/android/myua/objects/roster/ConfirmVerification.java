/*
 * Request carrying a phone number, an SMS code and a device id and name, all strings that getMap
 * lists in declaration order.
 */
package ua.my.im.android.myua.objects.roster;

import java.io.Serializable;

import ua.my.im.android.myua.objects.MapHelperObject;
import ua.my.im.android.myua.objects.RosterObject;

public class ConfirmVerification extends RosterObject implements Serializable {
    public String phone;
    public String smsCode;
    public String deviceId;
    public String deviceName;

    public ConfirmVerification(){
        super();
        this.objectType = "ConfirmVerification";
    }

    /**
     * Each of the four entries names one of the public fields exactly; the names are kept in step
     * with the fields by hand, since nothing here ties them.
     */
    public MapHelperObject[] getMap(){
        return new MapHelperObject[]{
                new MapHelperObject("phone", "string"),
                new MapHelperObject("smsCode", "string"),
                new MapHelperObject("deviceId", "string"),
                new MapHelperObject("deviceName", "string")
        };
    };

}
