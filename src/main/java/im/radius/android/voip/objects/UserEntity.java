package im.radius.android.voip.objects;

/**
 * The app's user as the call screens show it, built by the app's ISipServiceTransmitter from a
 * phone number. Fields the builder was not given stay null.
 */
public class UserEntity {
    private String id;
    private String name;
    private String phone;
    private String photo;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public String getPhoto() {
        return photo;
    }

    public static class UserEntityBuilder {
        private final UserEntity entity = new UserEntity();

        public UserEntityBuilder setId(String id) {
            entity.id = id;
            return this;
        }

        public UserEntityBuilder setName(String name) {
            entity.name = name;
            return this;
        }

        public UserEntityBuilder setPhone(String phone) {
            entity.phone = phone;
            return this;
        }

        public UserEntityBuilder setPhoto(String photo) {
            entity.photo = photo;
            return this;
        }

        public UserEntity build() {
            return entity;
        }
    }
}
