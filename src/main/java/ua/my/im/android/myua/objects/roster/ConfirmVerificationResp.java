/*
 * Reply carrying a single token string, which is also the single entry getMap lists.
 */
package ua.my.im.android.myua.objects.roster;

import java.io.Serializable;

import ua.my.im.android.myua.objects.MapHelperObject;
import ua.my.im.android.myua.objects.RosterObject;

public class ConfirmVerificationResp extends RosterObject implements Serializable {
    /**
     * Null until assigned; no other field is declared.
     */
    public String token;

    public ConfirmVerificationResp(){
        super();
        this.objectType = "ConfirmVerificationResp";
    }

    public MapHelperObject[] getMap(){
        return new MapHelperObject[]{
                new MapHelperObject("token", "string")
        };
    };

}
