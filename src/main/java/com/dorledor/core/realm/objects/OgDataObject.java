/*
 * Holds link preview data in Realm, keyed by URL. setData copies the favicon, title, description
 * and image from an OgData object and leaves the url key as it is. This class offers a getter for
 * url but no setter.
 */
package com.dorledor.core.realm.objects;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import ua.my.im.android.myua.objects.roster.OgData;

public class OgDataObject extends RealmObject {

    @PrimaryKey
    private String url;

    private String title;

    private String description;

    private String image;

    private String favicon;

    public OgDataObject() {/* Need empty constructor */}

    /**
     * Overwrites all four fields, so a null value in ogData clears the stored one.
     */
    public void setData(OgData ogData) {
        this.setFavicon(ogData.favicon);

        this.setTitle(ogData.title);

        this.setDescription(ogData.description);

        this.setImage(ogData.image);
    }

    public String getUrl() {
        return url;
    }

    public String getFavicon() {
        return favicon;
    }

    public void setFavicon(String favicon) {
        this.favicon = favicon;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }
}
