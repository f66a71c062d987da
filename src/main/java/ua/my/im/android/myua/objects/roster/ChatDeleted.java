/*
 * Notice naming a deleted chat by its feedId string, which is the only field and the only entry
 * getMap lists.
 */
package ua.my.im.android.myua.objects.roster;

import java.io.Serializable;

import ua.my.im.android.myua.objects.MapHelperObject;
import ua.my.im.android.myua.objects.RosterObject;

public class ChatDeleted extends RosterObject implements Serializable {
    /**
     * Null until assigned.
     */
    public String feedId;

    public ChatDeleted(){
        super();
        this.objectType = "ChatDeleted";
    }

    public MapHelperObject[] getMap(){
        return new MapHelperObject[]{
                new MapHelperObject("feedId", "string")
        };
    };

}
