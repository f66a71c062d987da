package com.dorledor.view;

/**
 * What an AvatarImageView shows: the avatar's url ("system.avatar" for the bundled system
 * picture, empty for none) and the id that colours the letter placeholder.
 */
public class AvatarImageWrapper {

    public String url;
    public String userId;

    public AvatarImageWrapper() {
        this("", "");
    }

    public AvatarImageWrapper(String url, String userId) {
        this.url = url;
        this.userId = userId;
    }

    public static AvatarImageWrapper create(String thumbnail, String userId) {
        return new AvatarImageWrapper(thumbnail, userId);
    }
}
