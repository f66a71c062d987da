/*
 * Declares Realm's get and set accessors for five plain string fields, title, description, image,
 * favicon and url, with no links to other stored objects.
 */
package io.realm;

public interface OgDataObjectRealmProxyInterface {
    public String realmGet$title();
    public void realmSet$title(String title);
    public String realmGet$description();
    public void realmSet$description(String description);
    public String realmGet$image();
    public void realmSet$image(String image);
    public String realmGet$favicon();
    public void realmSet$favicon(String favicon);
    public String realmGet$url();
    public void realmSet$url(String url);
}
