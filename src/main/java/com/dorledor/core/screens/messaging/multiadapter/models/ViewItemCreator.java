/*
 * Chooses the row model for a stored message, first by its type and then by its kind; text
 * containing a URL becomes a web preview.
 */
package com.dorledor.core.screens.messaging.multiadapter.models;

import com.dorledor.core.realm.objects.MessageRealm;
import com.dorledor.core.realm.wrappers.ContactRealmWrapper;

import java.net.MalformedURLException;
import java.net.URL;

public class ViewItemCreator {

    public static BaseViewItem createFromMessageType(MessageRealm message, ContactRealmWrapper contact, int roomType) {
        BaseViewItem viewItem;

        // Type 2 always becomes a system row, whatever its kind.
        if (message.getType() == 2) {
            viewItem = new SystemViewItem(message, contact, roomType);
        } else {
            switch (message.getKind()) {
                case 1: { // text
                    // The first word that parses as a URL becomes the preview target.
                    String url = checkTextForUrl(message.getPayloadText());
                    if(url!=null){
                        viewItem = new WebPreviewViewItem(message, contact, roomType, url);
                    }else {
                        viewItem = new TextViewItem(message, contact, roomType);
                    }
                    break;
                }case 2: { // photos
                    // More than one media entry gives the several-photo row; one or none gives the
                    // single-photo row.
                    viewItem = message.getMedia().size()>1 ?
                            new SeveralPhotoViewItem(message, contact, roomType):
                            new OnePhotoViewItem(message, contact, roomType);
                    break;
                }case 3: { // file
                    viewItem = new FileViewItem(message, contact, roomType);
                    break;
                }case 4: { // audio
                    viewItem = new AudioViewItem(message, contact, roomType);
                    break;
                }case 5: { // location
                    viewItem = new LocationViewItem(message, contact, roomType);
                    break;
                }case 6: {
                    // Kind 6 is shown with the same file row as kind 3.
                    viewItem = new FileViewItem(message, contact, roomType);
                    break;
                }case 7: { // sticker
                    viewItem = new StickerViewItem(message, contact, roomType);
                    break;
                }
                // Any kind not listed falls back to a system row.
                default: {
                    viewItem = new SystemViewItem(message, contact, roomType);
                }
            }
        }
        return viewItem;
    }

    /**
     * Splits on runs of whitespace and returns the first word that java.net.URL accepts, which
     * needs a known scheme such as http, or null when none does. A word without a scheme fails,
     * and trailing punctuation stays in the result. An empty payload yields one empty word, which
     * fails, so the result is null.
     */
    private static String checkTextForUrl(String payload) {
        String result = null;
        for(String word : payload.split("\\s+")){
            try {
                URL url = new URL(word);
                result = url.toString();
            } catch (MalformedURLException e) {
                continue;
            }
            break;
        }
        return result;
    }
}
