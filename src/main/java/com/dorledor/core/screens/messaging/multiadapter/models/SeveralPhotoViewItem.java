/*
 * Row model for a message carrying several photos: with at most two it hides the horizontal list
 * and no adapter exists, so getAdapter returns null. With more than two a
 * HorizontalListPhotosAdapter is built over the message. The text reports the photo count.
 */
package com.dorledor.core.screens.messaging.multiadapter.models;

import android.databinding.ObservableBoolean;

import com.dorledor.R;
import com.dorledor.core.TeamLinkApplication;
import com.dorledor.core.realm.objects.MediaEntityRealm;
import com.dorledor.core.realm.objects.MessageRealm;
import com.dorledor.core.realm.wrappers.ContactRealmWrapper;
import com.dorledor.core.screens.messaging.multiadapter.HorizontalListPhotosAdapter;

import io.realm.RealmList;

public class SeveralPhotoViewItem extends BaseViewItem {

    private HorizontalListPhotosAdapter adapter;
    public ObservableBoolean recyclerVisibility = new ObservableBoolean(true);
    private final RealmList<MediaEntityRealm> medias;

    private int height = 0;

    public SeveralPhotoViewItem(MessageRealm aMessage, ContactRealmWrapper aContact, int roomType) {
        super(aMessage, aContact, roomType);
        // The media list is read at construction, so the count in getText and the choice of layout
        // reflect the list as it was then.
        medias = aMessage.getMedia();
        if(medias.size() <= 2){
            recyclerVisibility.set(false);
        }else {
            adapter = new HorizontalListPhotosAdapter(roomType, message);
        }
    }

    public boolean isTwoImages(){
        return message.getMedia() != null && message.getMedia().size() == 2 ;
    }

    /**
     * Index 1 is returned only when there are exactly two images; any other index is returned when
     * it exists. Example: with three photos, id 0 gives the first link and id 1 gives an empty
     * string; with two photos, id 1 gives the second link.
     */
    public String getBigImageUrl(int id) {
        String url = "";
        if(id!=1 || isTwoImages()) {
            if (message.getMedia().size() > id) {
                    MediaEntityRealm media = message.getMedia().get(id);
                    url = media.getLink();
            }
        }
        return url;
    }

    public HorizontalListPhotosAdapter getAdapter() {
        return adapter;
    }

    @Override
    public long distinctId() {
        return !message.isValid() ? 0 :message.getId() == null ? message.getCreated() : message.getId().hashCode();
    }

    @Override
    public int viewType() {
        return R.layout.multi_list_several_photo_message;

    }

    @Override
    public String getText() {
        // The resource string is formatted with the number of media entries, for example 4.
        return String.format(TeamLinkApplication.getTeamLinkApplication().getString(R.string.user_sent_few_images), medias.size());
    }

    @Override
    public int getTextColor() {
        return R.color.secondary_text;
    }
}
