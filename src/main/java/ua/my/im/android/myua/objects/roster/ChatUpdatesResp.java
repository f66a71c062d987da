/*
 * Reply holding a ref number, a long serverTime and a list of ChatUpdateEntity items, which getMap
 * describes as a "set" of that class.
 */
package ua.my.im.android.myua.objects.roster;

import java.io.Serializable;
import java.util.ArrayList;

import ua.my.im.android.myua.objects.MapHelperObject;
import ua.my.im.android.myua.objects.RosterObject;

public class ChatUpdatesResp extends RosterObject implements Serializable {
    public int ref;
    public long serverTime;

    /**
     * This is an ArrayList, so entries keep their order and may repeat even though the map labels
     * it "set"; it stays null until assigned.
     */
    public ArrayList<ChatUpdateEntity> updates;

    public ChatUpdatesResp(){
        super();
        this.objectType = "ChatUpdatesResp";
    }

    public MapHelperObject[] getMap(){
        return new MapHelperObject[]{
                new MapHelperObject("ref", "integer"),
                new MapHelperObject("serverTime", "integer"),
                new MapHelperObject("updates", "set","ChatUpdateEntity")
        };
    };

}
