/*
 * Backs a post-composing screen: bound fields hold the text, channel, location, link and search
 * inputs. Each action builds a request object, tags it with a fresh ref and sends it through
 * CoreWSMessenger with a callback that writes the reply into bound fields or shows a toast. Typing
 * a location triggers delayed suggestions that fill a shared adapter. Fetched link preview data is
 * kept for the next published post, and a location-services client supplies the last known
 * position in onConnected.
 */
package com.dorledor.core.screens.channels;

import android.databinding.Observable;
import android.databinding.ObservableField;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.MultiAutoCompleteTextView;
import android.widget.Toast;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationServices;
import com.dorledor.asn.Ref;
import com.dorledor.core.TeamLinkApplication;
import com.dorledor.core.api.RadiusRosterCallback;
import com.dorledor.core.binds.ObservableString;
import com.dorledor.core.websocket.CoreWSMessenger;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import timber.log.Timber;

import ua.my.im.android.myua.objects.RosterObject;
import ua.my.im.android.myua.objects.roster.ChannelPost;
import ua.my.im.android.myua.objects.roster.ErrorResp;
import ua.my.im.android.myua.objects.roster.FetchOgData;
import ua.my.im.android.myua.objects.roster.FetchOgDataResp;
import ua.my.im.android.myua.objects.roster.GetPosts;
import ua.my.im.android.myua.objects.roster.GetPostsResp;
import ua.my.im.android.myua.objects.roster.LocationByGps;
import ua.my.im.android.myua.objects.roster.LocationByGpsResp;
import ua.my.im.android.myua.objects.roster.LocationEntity;
import ua.my.im.android.myua.objects.roster.OgData;
import ua.my.im.android.myua.objects.roster.PublishPost;
import ua.my.im.android.myua.objects.roster.PublishPostResp;
import ua.my.im.android.myua.objects.roster.SuggestLocation;
import ua.my.im.android.myua.objects.roster.SuggestLocationResp;

public class CreatePostViewModel implements GoogleApiClient.ConnectionCallbacks {
    /**
     * Initial values pre-fill the form; postText gets the current epoch milliseconds when the
     * model is built.
     */
    public ObservableString postText = new ObservableString("Dummy post. Time: " + System.currentTimeMillis());
    public ObservableString postChannel = new ObservableString("#xbox");
    public ObservableString postLocation = new ObservableString("");
    public ObservableString postUrl = new ObservableString("http://disgustingmen.com/blog/panda-porno");
    public ObservableString ogData = new ObservableString("ogdata: ");
    public ObservableString searchResult = new ObservableString("result: ");
    public ObservableString searchLocation = new ObservableString("");
    public ObservableString imageUrl = new ObservableString("");
    /**
     * Paging cursor that searchPosts sets from its reply and sends back as lastId on the next
     * search; it starts without a value.
     */
    public ObservableString linkId = new ObservableString();
    /**
     * Link preview from the last successful fetchOgData; null until then, and it stays set after
     * publishing, so each later post carries it too.
     */
    private OgData fetchedOgData;
    /**
     * Counter appended to postText on each send.
     */
    private int increment = 0;
    /**
     * Only the most recent client is kept; locationByGPS disconnects the previous one before
     * replacing it.
     */
    private GoogleApiClient googleApiClient;
    /**
     * Suggestion source for the location field; the constructor fills it with an empty adapter,
     * and makeLocationSearch replaces its contents on each reply.
     */
    public ObservableField<ArrayAdapter<String>> autoCompleteAdapter = new ObservableField<ArrayAdapter<String>>(null);

    public CreatePostViewModel() {
        // The Handler binds to the Looper of the thread that builds the model, so the delayed
        // search runs there; building it on a thread without a Looper throws.
        final Handler handler = new Handler();
        final Runnable runnable = new Runnable() {
            @Override
            public void run() {
                // Reads the field when the delay expires, so the search uses the latest text
                // rather than the text at the moment of the change.
                makeLocationSearch(postLocation.get());
            }
        };
        // Debounce location suggestions while the user is typing
        postLocation.addOnPropertyChangedCallback(new android.databinding.Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(android.databinding.Observable observable, int i) {
                // Clearing the field posts nothing but leaves any search already pending. Example:
                // typing a, then ab, 500 ms apart cancels the first post, so one search for ab
                // runs 1200 ms after the last change.
                if (!TextUtils.isEmpty(postLocation.get())) {
                    handler.removeCallbacks(runnable);
                    handler.postDelayed(runnable, 1200);
                }
            }
        });
        ArrayAdapter<String> adapter
                = new ArrayAdapter<String>
                (TeamLinkApplication.getTeamLinkApplication(), android.R.layout.simple_spinner_dropdown_item, new ArrayList<String>());
        autoCompleteAdapter.set(adapter);
    }

    /**
     * The parameter shadows the postLocation field, so inside the callback postLocation is the
     * searched string, which is what the filter call uses.
     */
    public void makeLocationSearch(String postLocation) {
        SuggestLocation suggestLocation = new SuggestLocation();
        suggestLocation.ref = Ref.getRef();
        suggestLocation.input = postLocation;
        CoreWSMessenger.get().sendClientTupleMsg(suggestLocation, suggestLocation.ref, new RadiusRosterCallback<RosterObject>() {
            @Override
            public void onErrorResp(ErrorResp error) {

            }

            @Override
            public void onSuccessResp(RosterObject result) {
                // The cast requires the success reply to be a SuggestLocationResp; any other type
                // throws ClassCastException. Only each location's name reaches the adapter.
                SuggestLocationResp resp = (SuggestLocationResp)result;
                List<String> data = new ArrayList<>();
                for (LocationEntity locationEntity : resp.locations) {
                    Timber.i("suggest location = " + locationEntity.name);
                    data.add(locationEntity.name);
                }
                // The adapter is cleared before new suggestions are added, so earlier results do
                // not stay in the list. Once the field has filtered the adapter, added items
                // show only after filtering again with the searched text.
                autoCompleteAdapter.get().clear();
                autoCompleteAdapter.get().addAll(data);
                autoCompleteAdapter.get().getFilter().filter(postLocation);
                autoCompleteAdapter.get().notifyDataSetChanged();
                autoCompleteAdapter.get().setNotifyOnChange(true);
                autoCompleteAdapter.get().setNotifyOnChange(true);
                autoCompleteAdapter.get().notifyDataSetInvalidated();
            }
        });
    }

    public MultiAutoCompleteTextView.CommaTokenizer getTokenizer() {
        return new MultiAutoCompleteTextView.CommaTokenizer();
    }

    public void sendPost(final View v) {
        // Changes the bound text before sending, so the change shows on screen and grows with each
        // send. Example: "abc" is sent as "abc || 0", and the next send as "abc || 0 || 1".
        postText.set(postText.get() + " || " + increment++);
        PublishPost publishPost = new PublishPost();
        ChannelPost payload = new ChannelPost();
        // A null or empty location or channel goes out as null; only non-empty text is used as an
        // id.
        if (postLocation.get() != null && postLocation.get().length() > 0)
            payload.locationId = postLocation.get();
        else
            payload.locationId = null;

        payload.payload = postText.get();

        if (postChannel.get() != null && postChannel.get().length() > 0)
            payload.channelId = postChannel.get();
        else
            payload.channelId = null;

        payload.ogData = fetchedOgData;
        publishPost.post = payload;
        publishPost.ref = Ref.getRef();
        CoreWSMessenger.get().sendClientTupleMsg(publishPost, publishPost.ref, new RadiusRosterCallback<RosterObject>() {
            @Override
            public void onErrorResp(ErrorResp error) {
                // A null error still gets a toast with fixed text instead of failing on
                // error.message.
                Toast.makeText(v.getContext(), (error == null)? "Null Error" : error.message,
                        Toast.LENGTH_LONG).show();
            }

            @Override
            public void onSuccessResp(RosterObject result) {
                PublishPostResp publishPostResp = (PublishPostResp)result;
                Toast.makeText(v.getContext(), "Post send success." +
                                " " + publishPostResp.post.id +
                                " ||| created: " + publishPostResp.post.created,
                        Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * On success the reply's preview is stored for the next sendPost, its image goes to imageUrl,
     * and a title and description summary replaces ogData. The reply's ogData must be non-null,
     * since its fields are read directly.
     */
    public void fetchOgData(final View v) {
        FetchOgData fetchOgData = new FetchOgData();
        fetchOgData.ref = Ref.getRef();
        fetchOgData.url = postUrl.get();
        CoreWSMessenger.get().sendClientTupleMsg(fetchOgData, fetchOgData.ref, new RadiusRosterCallback<RosterObject>() {
            @Override
            public void onErrorResp(ErrorResp error) {
                Toast.makeText(v.getContext(), (error == null)? "Null Error" : error.message,
                        Toast.LENGTH_LONG).show();
            }

            @Override
            public void onSuccessResp(RosterObject result) {
                FetchOgDataResp fetchOgDataResp = (FetchOgDataResp)result;
                fetchedOgData = fetchOgDataResp.ogData;
                imageUrl.set(fetchOgDataResp.ogData.image);
                ogData.set("ogdata: " +
                        "\nTitle: " + fetchOgDataResp.ogData.title +
                        ";\n Description: " + fetchOgDataResp.ogData.description);
            }
        });
    }

    /**
     * Each call builds a new client with this model as its connection callback; connect is
     * asynchronous, and the position is read later in onConnected.
     */
    public void locationByGPS(final View v) {
        if (googleApiClient != null) {
            googleApiClient.disconnect();
        }
        googleApiClient =  new GoogleApiClient.Builder(v.getContext())
                .addConnectionCallbacks(this)
                .addApi(LocationServices.API)
                .build();
        googleApiClient.connect();
    }

    public void searchPosts(final View v) {
        GetPosts getPosts = new GetPosts();
        // Unlike sendPost, the channel is sent as it stands, so an empty string is not turned into
        // null.
        getPosts.channelId = postChannel.get();
        getPosts.ref = Ref.getRef();
        if (searchLocation.get() != null && searchLocation.get().length() > 0)
            getPosts.locationId = searchLocation.get();
        else
            getPosts.locationId = null;

        // A non-empty linkId from the previous reply is sent as lastId; otherwise lastId keeps
        // whatever the request object starts with.
        if (!TextUtils.isEmpty(linkId.get())) {
            getPosts.lastId = linkId.get();
        }
        CoreWSMessenger.get().sendClientTupleMsg(getPosts, getPosts.ref, new RadiusRosterCallback<RosterObject>() {
            @Override
            public void onErrorResp(ErrorResp error) {
                Toast.makeText(v.getContext(), (error == null)? "Null Error" : error.message,
                        Toast.LENGTH_LONG).show();
            }

            @Override
            public void onSuccessResp(RosterObject result) {
                GetPostsResp getPostsResp = (GetPostsResp)result;
                String postDetails = "size: " + getPostsResp.posts.size();
                for (ChannelPost channelPost : getPostsResp.posts) {
                    postDetails += "\n" + channelPost.id + " | link id:" + channelPost.linkId;
                }
                // With more than three posts the cursor becomes the linkId of the third post from
                // the end. Example: 10 posts set it from index 7; with three or fewer the previous
                // cursor is kept.
                if (getPostsResp.posts.size() > 3) {
                    linkId.set(getPostsResp.posts.get(getPostsResp.posts.size() - 3).linkId);
                }
                searchResult.set(postDetails);
            }
        });
    }

    @Override
    public void onConnected(Bundle bundle) {
        // Uses the client that triggered this callback; getLastLocation returns the cached fix and
        // may return null.
        Location lastLocation = LocationServices.FusedLocationApi.getLastLocation(googleApiClient);
        if (lastLocation == null) {
            // No known location yet
            return;
        }
        LocationByGps locationByGps = new LocationByGps();
        locationByGps.ref = Ref.getRef();
        // Sends the language code only, such as en, not the full locale.
        locationByGps.locale = Locale.getDefault().getLanguage();
        locationByGps.coordinates = new ArrayList<>();
        Timber.i("getLatitude: " + lastLocation.getLatitude());
        Timber.i("getLongitude: " + lastLocation.getLongitude());
        // Coordinates go in latitude, longitude order. The reply's location name is only logged;
        // no field is updated.
        locationByGps.coordinates.add(lastLocation.getLatitude());
        locationByGps.coordinates.add(lastLocation.getLongitude());
        CoreWSMessenger.get().sendClientTupleMsg(locationByGps, locationByGps.ref, new RadiusRosterCallback<RosterObject>() {
            @Override
            public void onErrorResp(ErrorResp error) {

            }

            @Override
            public void onSuccessResp(RosterObject result) {
                LocationByGpsResp resp = (LocationByGpsResp)result;
                Timber.e("LocationByGpsResp: " + resp.location.name);
            }
        });
    }

    @Override
    public void onConnectionSuspended(int i) {

    }
}
