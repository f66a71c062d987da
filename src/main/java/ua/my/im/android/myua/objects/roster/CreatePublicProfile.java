/*
 * Request wrapping a single UserEntity, which getMap lists as a "sequence" of that class.
 */
package ua.my.im.android.myua.objects.roster;

import java.io.Serializable;

import ua.my.im.android.myua.objects.MapHelperObject;
import ua.my.im.android.myua.objects.RosterObject;

public class CreatePublicProfile extends RosterObject implements Serializable {
    /**
     * This is the only field, and it stays null until assigned.
     */
    public UserEntity user;

    public CreatePublicProfile(){
        super();
        this.objectType = "CreatePublicProfile";
    }

    public MapHelperObject[] getMap(){
        return new MapHelperObject[]{
                new MapHelperObject("user", "sequence","UserEntity")
        };
    };

}
