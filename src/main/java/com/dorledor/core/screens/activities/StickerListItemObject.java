package com.dorledor.core.screens.activities;

/**
 * One row of the sticker list: its image and its name. Stored with Gson, so the field names are
 * the stored keys.
 */
public class StickerListItemObject {
    private String image;
    private String name;

    public StickerListItemObject(String image, String name) {
        this.image = image;
        this.name = name;
    }

    public String getImage() {
        return image;
    }

    public String getName() {
        return name;
    }
}
