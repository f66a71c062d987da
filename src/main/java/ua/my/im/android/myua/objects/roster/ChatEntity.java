/*
 * Chat record with a string id, a long created value and a nested UserEntity, which getMap lists
 * last as a "sequence" entry.
 */
package ua.my.im.android.myua.objects.roster;

import java.io.Serializable;

import ua.my.im.android.myua.objects.MapHelperObject;
import ua.my.im.android.myua.objects.RosterObject;

public class ChatEntity extends RosterObject implements Serializable {
    public String id;
    public UserEntity user;
    /**
     * This long field shares the "integer" label with the int fields used elsewhere in this
     * package.
     */
    public long created;

    public ChatEntity(){
        super();
        this.objectType = "ChatEntity";
    }

    public MapHelperObject[] getMap(){
        return new MapHelperObject[]{
                new MapHelperObject("id", "string"),
                new MapHelperObject("created", "integer"),
                new MapHelperObject("user", "sequence","UserEntity")
        };
    };

}
