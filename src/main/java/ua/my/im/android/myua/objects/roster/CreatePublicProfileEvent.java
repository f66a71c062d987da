/*
 * Event linking two ids, mainId and publicId, both strings that getMap lists in declaration order.
 */
package ua.my.im.android.myua.objects.roster;

import java.io.Serializable;

import ua.my.im.android.myua.objects.MapHelperObject;
import ua.my.im.android.myua.objects.RosterObject;

public class CreatePublicProfileEvent extends RosterObject implements Serializable {
    /**
     * This class enforces no relation between the two ids.
     */
    public String mainId;
    public String publicId;

    public CreatePublicProfileEvent(){
        super();
        this.objectType = "CreatePublicProfileEvent";
    }

    public MapHelperObject[] getMap(){
        return new MapHelperObject[]{
                new MapHelperObject("mainId", "string"),
                new MapHelperObject("publicId", "string")
        };
    };

}
