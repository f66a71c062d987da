/*
 * Request holding profileType and registerType codes and a long syncTime, all three mapped with
 * the "integer" label.
 */
package ua.my.im.android.myua.objects.roster;

import java.io.Serializable;

import ua.my.im.android.myua.objects.MapHelperObject;
import ua.my.im.android.myua.objects.RosterObject;

public class Contacts extends RosterObject implements Serializable {
    public int profileType;
    public int registerType;
    /**
     * This long field shares the "integer" label with the two int codes above it.
     */
    public long syncTime;

    public Contacts(){
        super();
        this.objectType = "Contacts";
    }

    public MapHelperObject[] getMap(){
        return new MapHelperObject[]{
                new MapHelperObject("profileType", "integer"),
                new MapHelperObject("registerType", "integer"),
                new MapHelperObject("syncTime", "integer")
        };
    };

}
