/*
 * Backs one chat row that shows a link with its Open Graph preview. On construction it resolves
 * preview data once: from the OgDataObject already linked to the message, else from a stored
 * OgDataObject with the same url in the messages Realm, else by a websocket FetchOgData request
 * whose reply is stored and linked to the message. Each path that finds data ends in setOg, which
 * fills the observable fields and visibility flags. The static tryToSetImage checks a url's
 * Content-Type over OkHttp before Glide loads it, and reports failures through
 * TryToSetImageHelper. setTextView and onWebPreviewClick open the url through the
 * WebPreviewMessageHelper given to setHelper.
 */
package com.dorledor.core.screens.messaging.multiadapter.models;

import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.method.MovementMethod;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.dorledor.R;
import com.dorledor.asn.Ref;
import com.dorledor.core.api.OkHttpHelper;
import com.dorledor.core.api.RadiusRosterCallback;
import com.dorledor.core.binds.ObservableString;
import com.dorledor.core.helpers.ResourceHelper;
import com.dorledor.core.realm.MyUaRealmHelper;
import com.dorledor.core.realm.objects.MessageRealm;
import com.dorledor.core.realm.objects.OgDataObject;
import com.dorledor.core.realm.wrappers.ContactRealmWrapper;
import com.dorledor.core.screens.messaging.multiadapter.base.ViewItem;
import com.dorledor.core.screens.messaging.multiadapter.base.WebPreviewMessageHelper;
import com.dorledor.core.websocket.CoreWSMessenger;
import com.dorledor.view.ClickSpan;

import io.realm.Realm;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Headers;
import okhttp3.Response;

import ua.my.im.android.myua.objects.RosterObject;
import ua.my.im.android.myua.objects.roster.ErrorResp;
import ua.my.im.android.myua.objects.roster.FetchOgData;
import ua.my.im.android.myua.objects.roster.FetchOgDataResp;
import ua.my.im.android.myua.objects.roster.OgData;

public class WebPreviewViewItem extends BaseViewItem implements ViewItem {

    /**
     * Set by setOg and the fetch callbacks; imageViewVisibility turns true once data or a fetch
     * error arrives and back to false when the image attempt reports an error, while the two
     * preview flags are only ever set to true in this class.
     */
    public ObservableBoolean imageViewVisibility = new ObservableBoolean(false);
    public ObservableBoolean webPreviewVisibility = new ObservableBoolean(false);
    public ObservableBoolean webPreviewImageVisibility = new ObservableBoolean(false);

    /**
     * Set anew by setOg and by the fetch error path, each time with the item's own url and a
     * callback that hides the image view.
     */
    public ObservableField<TryToSetImageObject> tryToSetImageHelper = new ObservableField<>();

    /**
     * Copied as they are from the OgDataObject in setOg; all five stay unset until preview data is
     * found.
     */
    public ObservableString ogImage = new ObservableString();
    public ObservableString ogUrl = new ObservableString();
    public ObservableString ogTitle = new ObservableString();
    public ObservableString ogDescription = new ObservableString();
    public ObservableString ogFavicon = new ObservableString();

    /**
     * Null until setHelper is called; link and preview clicks do nothing while it is null.
     */
    private WebPreviewMessageHelper helper;

    /**
     * Guards checkOg so that preview lookup starts at most once per item.
     */
    private boolean ogFetched = false;
    /**
     * The link this row previews; also the lookup key for stored OgDataObject rows and the text
     * that clickify turns into a span.
     */
    private String url;

    /**
     * A null url skips preview lookup entirely, leaving every visibility flag false.
     */
    public WebPreviewViewItem(final MessageRealm aMessage, ContactRealmWrapper contactWrapper, int aRoomType, String url) {
        super(aMessage, contactWrapper, aRoomType);
        this.url = url;
        if (url != null) {
            checkOg(url);
        }
    }

    /**
     * Pairs an image url with the callback to notify when that url can't be shown; it is an inner
     * class, so each instance belongs to a WebPreviewViewItem.
     */
    public class TryToSetImageObject {
        public String url;
        public TryToSetImageHelper helper;

        public TryToSetImageObject(String url, TryToSetImageHelper helper) {
            this.url = url;
            this.helper = helper;
        }
    }

    public interface TryToSetImageHelper {
        void imageError(String url);
    }

    /**
     * Shows a placeholder, then enqueues the OkHttp call built for the url and uses only its
     * headers. A Content-Type containing image, such as image/png, makes Glide load the url sized
     * to 540 by 540 without animation or transformation; any other type, a network failure or a
     * Glide error calls imageError. A null object does nothing, and an empty url reports the error
     * at once without any request.
     */
    public static void tryToSetImage(final ImageView imageView, final TryToSetImageObject object) {
        if (object != null) {

            Log.e("YEL", "tryToSet. url" + object.url + ", helper:" + object.helper);

            if (TextUtils.isEmpty(object.url)) {
                if (object.helper != null) {
                    object.helper.imageError(object.url);
                }
                return;
            }

            imageView.setImageResource(R.drawable.ic_placeholder_image);
            OkHttpHelper.getInstance().getDownloadFileCall(object.url).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, final IOException e) {
                    if (object.helper != null) {
                        object.helper.imageError(object.url);
                    }
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    Headers headers = response.headers();
                    // Closing here releases the connection without reading the body; only the
                    // headers are needed after this point.
                    response.close();

                    // A missing Content-Type header counts as not an image.
                    if (headers.get("Content-Type") != null && headers.get("Content-Type").contains("image")) {
                        // OkHttp runs this callback on a worker thread, so the view work is posted
                        // to the view's thread.
                        imageView.post(
                            new Runnable(){
                                @Override
                                public void run() {
                                    Glide.with(imageView.getContext())
                                        .load(object.url)
                                        .override(540, 540)
                                        .dontAnimate()
                                        .dontTransform()
                                        .listener(
                                            new RequestListener<String, GlideDrawable>() {
                                                @Override
                                                public boolean onException(Exception e, String s, Target<GlideDrawable> target, boolean b) {
                                                    if (object.helper != null) {
                                                        object.helper.imageError(object.url);
                                                    }
                                                    // Returning false leaves Glide's own failure
                                                    // handling in place after the helper has run.
                                                    return false;
                                                }

                                                @Override
                                                public boolean onResourceReady(GlideDrawable glideDrawable, String s, Target<GlideDrawable> target, boolean b, boolean b1) {
                                                    // Returning false lets Glide put the loaded drawable
                                                    // into the view itself.
                                                    return false;
                                                }
                                            }
                                        )
                                        .into(imageView);
                                }
                            }
                        );
                    } else {
                        imageView.post(new Runnable(){
                            @Override
                            public void run() {
                                imageView.setImageResource(R.drawable.ic_placeholder_image);
                            }
                        });
                        // Unlike the placeholder reset, this callback runs directly on the OkHttp
                        // callback thread.
                        if (object.helper != null) {
                            object.helper.imageError(object.url);
                        }
                    }
                }
            });
        }
    }

    public void setHelper(WebPreviewMessageHelper helper) {
        this.helper = helper;
    }

    /**
     * Marks the first occurrence of url in the view's current text as a colored clickable span
     * that opens the url. Does nothing if url is null or absent from the text, so the text must be
     * set before this call.
     */
    public void setTextView(final TextView textView) {
        clickify(textView, url, new ClickSpan.OnClickListener() {
            @Override
            public void onClick() {
                if (helper != null) {
                    helper.openUrl(textView.getContext(), url);
                }
            }
        });
    }

    /**
     * Preview data already linked to the message wins, which skips both the Realm search and the
     * network request.
     */
    private void checkOg(String url) {
        if (!ogFetched) {
            ogFetched = true;
            if (message.getOgDataObject() != null) {
                OgDataObject og = message.getOgDataObject();
                setOg(og);
            } else {
                searchForOg(url);
            }
        }
    }

    /**
     * webPreviewVisibility needs a non-null title, so an empty title still counts; the image flag
     * needs a non-empty image url. The image attempt uses the item's own url, and its failure only
     * clears imageViewVisibility.
     */
    private void setOg(final OgDataObject og) {
        if (og.getTitle() != null) {
            webPreviewVisibility.set(true);
        }

        if (!TextUtils.isEmpty(og.getImage())) {
            webPreviewImageVisibility.set(true);
        }

        imageViewVisibility.set(true);

        tryToSetImageHelper.set(new TryToSetImageObject(url, new TryToSetImageHelper(){
            @Override
            public void imageError(String url) {
                imageViewVisibility.set(false);
            }
        }));

        ogUrl.set(og.getUrl());
        ogTitle.set(og.getTitle());
        ogDescription.set(og.getDescription());
        ogImage.set(og.getImage());
        ogFavicon.set(og.getFavicon());
    }

    /**
     * Looks, in an async transaction, for a stored OgDataObject with the same url, such as one
     * saved for another message with the same link. A hit is linked to this message and shown; a
     * miss starts the network fetch from inside the transaction's execute.
     */
    private void searchForOg(final String url) {
        // The id is read before the transaction because managed Realm objects are confined to
        // their thread and execute runs on a background thread.
        final String messageId = message.getId();

        Realm realm = Realm.getInstance(MyUaRealmHelper.getMessagesConfiguration());
        realm.executeTransactionAsync(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                OgDataObject ogDataObject = realm.where(OgDataObject.class).equalTo("url", url).findFirst();
                if (ogDataObject != null) {
                    MessageRealm messageRealm = realm.where(MessageRealm.class).equalTo("id", messageId).findFirst();
                    messageRealm.setOgDataObject(ogDataObject);
                    setOg(ogDataObject);
                } else {
                    fetchOgData(url);
                }
            }
        });
        realm.close();
    }

    /**
     * The request carries a fresh ref from Ref.getRef(), passed again to sendClientTupleMsg
     * alongside the callback. On an error reply the preview stays hidden but the url itself is
     * tried as an image; on success the reply's ogData goes to saveOg.
     */
    private void fetchOgData(final String url) {
        FetchOgData fetchOgData = new FetchOgData();
        fetchOgData.ref = Ref.getRef();
        fetchOgData.url = url;

        RadiusRosterCallback<RosterObject> callback = new RadiusRosterCallback<RosterObject>() {
            @Override
            public void onErrorResp(ErrorResp error) {
                imageViewVisibility.set(true);
                tryToSetImageHelper.set(new TryToSetImageObject(url, new TryToSetImageHelper(){
                    @Override
                    public void imageError(String url) {
                        imageViewVisibility.set(false);
                    }
                }));
            }

            @Override
            public void onSuccessResp(RosterObject result) {
                // The cast relies on the reply to a FetchOgData request being a FetchOgDataResp.
                FetchOgDataResp resp = (FetchOgDataResp) result;
                OgData fetchedOgData = resp.ogData;
                saveOg(fetchedOgData, url);
            }
        };

        CoreWSMessenger.get().sendClientTupleMsg(fetchOgData, fetchOgData.ref, callback);
    }

    /**
     * Upserts the fetched data under its url, so later messages with the same link find it in
     * searchForOg, then links it to this message and shows it. With a null message id nothing is
     * stored or shown.
     */
    private void saveOg(final OgData ogData, final String ogUrl) {
        final String messageId = message.getId();
        if (messageId != null) {
            Log.e("", "messageId:" + messageId);
            Realm realm = Realm.getInstance(MyUaRealmHelper.getMessagesConfiguration());
            realm.executeTransactionAsync(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    OgDataObject og = realm.where(OgDataObject.class).equalTo("url", ogUrl).findFirst();
                    if (og == null) {
                        // The url is passed as the primary key value of the new row.
                        og = realm.createObject(OgDataObject.class, ogUrl);
                    }

                    og.setData(ogData);
                    MessageRealm messageRealm = realm.where(MessageRealm.class).equalTo("id", messageId).findFirst();
                    messageRealm.setOgDataObject(og);
                    setOg(og);
                }
            });
            realm.close();
        }
    }

    @Override
    public long distinctId() {
        // Invalid messages map to 0; a message without an id falls back to its created value, and
        // otherwise the id's String.hashCode widened to long is used, so an id of "a" gives 97.
        return !message.isValid() ? 0 : message.getId() == null ? message.getCreated() : message.getId().hashCode();
    }

    @Override
    public int viewType() {
        // The layout resource id doubles as the view type, so every web preview row shares one
        // type.
        return R.layout.multi_list_web_preview_message;
    }

    public void imageClick(final View view) {
    }

    /**
     * Same action as tapping the link span made by setTextView.
     */
    public void onWebPreviewClick(final View view) {
        if (helper != null) {
            helper.openUrl(view.getContext(), url);
        }
    }

    /**
     * When the text is already Spannable the spans are added in place without calling setText;
     * otherwise a SpannableString copy gets them and is set back on the view. For example, with
     * text Visit x.io and clickableText x.io, start is 6 and end is 10.
     */
    private void clickify(TextView view, final String clickableText, final ClickSpan.OnClickListener listener) {
        CharSequence text = view.getText();
        String string = text.toString();
        ClickSpan span = new ClickSpan(listener);
        if (clickableText == null) return;

        int start = string.indexOf(clickableText);
        int end = start + clickableText.length();
        if (start == -1) return;

        if (text instanceof Spannable) {
            ((Spannable) text).setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            ((Spannable) text).setSpan(new ForegroundColorSpan(ResourceHelper.Color.getById(R.color.link_color)), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            SpannableString s = SpannableString.valueOf(text);
            s.setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            s.setSpan(new ForegroundColorSpan(ResourceHelper.Color.getById(R.color.link_color)), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            view.setText(s);
        }

        MovementMethod m = view.getMovementMethod();
        // LinkMovementMethod is what passes taps to the ClickSpan; an existing one is kept as it
        // is.
        if ((m == null) || !(m instanceof LinkMovementMethod)) {
            view.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

}
