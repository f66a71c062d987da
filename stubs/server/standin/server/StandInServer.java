// Stand-in for the app's server, which is not served: one process on 127.0.0.1 that keeps
// everything in memory. The websocket (/ws?token=) and the HTTP "ID" (/id) and "IM" (/im?token=)
// endpoints take the app's Erlang-term records (read and written with the app's own
// RosterObjectHydrator); S3-style PUT/GET of the app's buckets; sticker JSON under /stickers/.
// Verification codes are printed on the console instead of being sent by SMS.
package standin.server;

import com.dorledor.asn.RosterObjectHydrator;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;
import okio.ByteString;
import ua.my.im.android.myua.objects.RosterObject;
import ua.my.im.android.myua.objects.roster.*;

/**
 * Every HTTP request from MockWebServer arrives in dispatch. The account, feed, room and contact
 * maps are touched only under this object's monitor: through the synchronized methods, or inside
 * synchronized (StandInServer.this) in Session. The S3 object maps are read and written outside
 * that lock.
 */
public class StandInServer extends Dispatcher {

    /** One account: the main profile, an optional public profile and what belongs to it. */
    static class Account {
        /**
         * The main profile. Its id is a key of byProfile, and ownId uses it for feed types 1 and
         * 2.
         */
        UserEntity user;
        /**
         * Null until CreatePublicProfile. Its id is also put in byProfile, pointing at this same
         * account. ownId uses it for every feed type other than 1 and 2.
         */
        UserEntity publicUser;
        String deviceId, deviceName, pushId;
        /**
         * Set when the account's last socket closes. Status reports it while no socket is open,
         * and it is 0 if the account never went offline.
         */
        long lastSeen;
        /**
         * Keyed by the other user's profile id for registered contacts, or by a fresh newId for
         * phone-book entries that are not users. Insertion order is the order in which Contacts
         * lists them.
         */
        final Map<String, ContactEntity> contacts = new LinkedHashMap<>();
        /**
         * Profile ids this account has blocked or marked as spam. contactView reads both accounts'
         * sets, and message refuses to deliver to a chat partner whose sets hold the sender's id.
         */
        final Set<String> blocked = new HashSet<>(), spam = new HashSet<>();
        final Map<String, String> settings = new LinkedHashMap<>();
        /**
         * Every websocket of this account that is still open. push writes to each of them, and the
         * account counts as online while the list is not empty.
         */
        final List<WebSocket> sockets = new ArrayList<>();
    }

    /** A one-to-one chat (two profile ids) or a room or venue (roomId). */
    static class Feed {
        /**
         * Overwritten with the type each time feed() looks the feed up, so it holds the type last
         * used to address it.
         */
        int type;
        /**
         * A chat has a and b set, with a the lexically smaller profile id; a room or venue has
         * roomId set instead. Exactly one of these two shapes is used.
         */
        String a, b, roomId;
        /**
         * Time of the last change. ChatUpdates lists only feeds whose updated is later than the
         * caller's syncTime.
         */
        long updated;
        final List<MessageEntity> messages = new ArrayList<>();
        /**
         * Both values are message creation times in milliseconds, and Pointer never lowers them.
         */
        final Map<String, long[]> pointers = new HashMap<>();  // profile id -> {delivered, seen}
        /**
         * visible() hides from that profile every message created at or before this time.
         */
        final Map<String, Long> clearedAt = new HashMap<>();   // profile id -> time of DeleteChat
        /**
         * RetrieveDeleteMessage returns the ids whose time is later than the request's syncTime,
         * in the order they were deleted.
         */
        final Map<String, Long> deleted = new LinkedHashMap<>(); // message id -> time of Delete
        /**
         * Used as the member list of a venue feed, so only these profiles receive its messages,
         * typing and pointers.
         */
        final Set<String> attendees = new HashSet<>(); // of a venue: public profiles that have read or written in it
    }

    static class ServerError extends Exception {
        /**
         * Copied into ErrorResp.code by handle, next to the exception message.
         */
        final int code;

        ServerError(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    private final MockWebServer web = new MockWebServer();
    private final SecureRandom random = new SecureRandom();
    /**
     * Start time in seconds. newId writes it as the first eight hex digits of every id.
     */
    private final long idBase = System.currentTimeMillis() / 1000;
    private long idCounter;
    /**
     * An account with a public profile appears twice among byProfile's values. Loops over them
     * copy into a HashSet so each account is visited once.
     */
    private final Map<String, Account> byPhone = new HashMap<>(), byProfile = new HashMap<>(), byToken = new HashMap<>();
    /**
     * Phone to its pending four-digit code. A new RequestVerification replaces it, and a
     * successful ConfirmVerification removes it.
     */
    private final Map<String, String> codes = new HashMap<>();
    /**
     * Keyed "type:a:b" for chats and "type:roomId" for rooms and venues. Insertion order is the
     * order ChatUpdates walks.
     */
    private final Map<String, Feed> feeds = new LinkedHashMap<>();
    private final Map<String, RoomEntity> rooms = new HashMap<>();
    private final Map<String, VenueEntity> venues = new HashMap<>();
    private final List<LocationEntity> locations = new ArrayList<>();
    private final List<ChannelPost> posts = new ArrayList<>();
    private final List<DepartmentEntity> departments = new ArrayList<>();
    /**
     * A ConcurrentHashMap because putObject and getObject run on MockWebServer threads without
     * holding the server lock.
     */
    private final Map<String, byte[]> objects = new ConcurrentHashMap<>();
    private final Map<String, String> objectTypes = new ConcurrentHashMap<>();

    public static void main(String[] args) throws IOException {
        // the port: the first argument, else the property standin.port, else a free one
        String port = args.length > 0 ? args[0] : System.getProperty("standin.port", "0");
        // A port of 0 lets MockWebServer pick a free port, and url() then reports the port it
        // chose.
        StandInServer server = new StandInServer().start(Integer.parseInt(port));
        System.out.println("Stand-in server at " + server.url()
                + " (run the app with -Dmessenger.server=" + server.url() + "); Ctrl-C stops it");
        try {
            // This latch is never counted down, so the main thread parks here while
            // MockWebServer's own threads serve requests. Only an interrupt reaches stop().
            new java.util.concurrent.CountDownLatch(1).await();
        } catch (InterruptedException e) {
            server.stop();
        }
    }

    public StandInServer start(int port) throws IOException {
        // Lowers MockWebServer's logging to warnings so that its per-request info lines stay off
        // the console.
        Logger.getLogger(MockWebServer.class.getName()).setLevel(Level.WARNING);
        // The dispatcher is set before start so that the very first request already goes through
        // dispatch.
        web.setDispatcher(this);
        // Binds to the loopback address only, so only processes on this machine can connect.
        web.start(InetAddress.getByName("127.0.0.1"), port);
        return this;
    }

    public void stop() throws IOException {
        web.shutdown();
    }

    public String url() {
        // Uses the port actually bound, so it is meaningful only after start. sticker() embeds it
        // in the image links it returns.
        return "http://127.0.0.1:" + web.getPort();
    }

    /** The last code sent to a phone (what the console shows), or null. */
    /** Adds a department of the company; departments are set up by an administrator, not over the protocol. */
    public synchronized void addDepartment(String id, String name) {
        DepartmentEntity department = new DepartmentEntity();
        department.id = id;
        department.name = name;
        // Department replies hand out a copy of this list, so later additions do not change
        // replies already built.
        departments.add(department);
    }

    /** Adds a venue, a place whose chat any public profile may read and write in; set up by an administrator. */
    public synchronized String addVenue(String name) {
        VenueEntity venue = new VenueEntity();
        // A feed request of type 3 whose feedId is one of these venue ids is served as a venue
        // feed rather than a room.
        venue.id = newId();
        venue.name = name;
        venues.put(venue.id, venue);
        return venue.id;
    }

    public synchronized String getCode(String phone) {
        // Null once ConfirmVerification has used the code.
        return codes.get(phone);
    }

    /** The push id the app last sent for the account of a phone (PushNoticeId), or null. */
    public synchronized String getPushId(String phone) {
        Account account = byPhone.get(phone);
        return account == null ? null : account.pushId;
    }

    // ---- HTTP ----

    @Override
    public MockResponse dispatch(RecordedRequest request) {
        HttpUrl url = request.getRequestUrl();
        String path = url.encodedPath(), method = request.getMethod();
        try {
            if (path.equals("/ws")) {
                // An unknown or missing token gets a plain 401 before any upgrade. Otherwise a
                // Session bound to the account and the client's version query parameter handles
                // the socket.
                Account me = account(url.queryParameter("token"));
                if (me == null) return new MockResponse().setResponseCode(401);
                return new MockResponse().withWebSocketUpgrade(new Session(me, url.queryParameter("version")));
            }
            // /id and /im are served by the same code; the path does not change how a record is
            // handled.
            if (method.equals("POST") && (path.equals("/id") || path.equals("/im"))) {
                // Null when the body is not a known record. That case is answered with an
                // ErrorResp (ref 0, code 400) inside an HTTP 200 response.
                RosterObject in = RosterObjectHydrator.generateClassFromByteArray(request.getBody().readByteArray());
                Account me = account(url.queryParameter("token"));
                RosterObject out;
                if (in == null) {
                    out = error(0, 400, "Not a roster record");
                } else if (me == null && !(in instanceof RequestVerification || in instanceof ConfirmVerification)) {
                    // Without a valid token only the two verification records are accepted.
                    // Anything else gets HTTP 401 carrying an ErrorResp with the request's ref.
                    return roster(401, error(in.ref, 401, "Unauthorized"));
                } else {
                    out = handle(me, in);
                }
                // Typing returns null from handle, so over HTTP an UploadDone is sent instead and
                // every response carries a record.
                return roster(200, out == null ? new UploadDone() : out);
            }
            if (path.startsWith("/stickers/")) return sticker(path.substring("/stickers/".length()));
            // Needs at least a bucket and an object name. For example, /media-uploads/a/b.jpg
            // gives the key "media-uploads/a/b.jpg", built from the decoded path segments.
            String key = url.pathSegments().size() > 1 ? join(url.pathSegments()) : null;
            // Only these two bucket prefixes are stored. Other buckets, and methods other than PUT
            // or GET on these keys, fall through to 404.
            if (key != null && (key.startsWith("media-uploads/") || key.startsWith("example-bucket/"))) {
                if (method.equals("PUT")) return putObject(key, request);
                if (method.equals("GET")) return getObject(key);
            }
        } catch (Exception e) {
            // Any exception, such as a malformed chunked upload or a failed image write, becomes
            // an HTTP 500 with its stack trace printed.
            e.printStackTrace();
            return new MockResponse().setResponseCode(500);
        }
        return new MockResponse().setResponseCode(404);
    }

    private static String join(List<String> segments) {
        StringBuilder key = new StringBuilder();
        // Puts a slash before every segment except the first. For example, ["example-bucket", "x",
        // "y.png"] gives "example-bucket/x/y.png".
        for (String segment : segments) key.append(key.length() == 0 ? "" : "/").append(segment);
        return key.toString();
    }

    private MockResponse roster(int status, RosterObject object) {
        // Serialises the reply with the same hydrator the app uses, so the body is the record's
        // encoded bytes.
        return new MockResponse().setResponseCode(status)
                .setBody(new Buffer().write(RosterObjectHydrator.generateBytesToSendFromObject(object)));
    }

    private MockResponse putObject(String key, RecordedRequest request) throws Exception {
        byte[] body = request.getBody().readByteArray();
        String sha = request.getHeader("x-amz-content-sha256");
        // Signature V4 streaming uploads mark themselves with an x-amz-content-sha256 value
        // starting with STREAMING- and wrap the payload in aws-chunked framing. Stripping it here
        // means the stored bytes, and the MD5, are the payload alone.
        if (sha != null && sha.startsWith("STREAMING-")) body = unchunk(body);
        objects.put(key, body);
        // An upload without a Content-Type keeps whatever type an earlier upload stored for the
        // same key.
        if (request.getHeader("Content-Type") != null) objectTypes.put(key, request.getHeader("Content-Type"));
        System.out.println("[stand-in S3] stored " + key + " (" + body.length + " bytes)");
        // The ETag is the quoted hex MD5 of the stored bytes, in the form S3 uses for single-part
        // uploads.
        String md5 = ByteString.of(MessageDigest.getInstance("MD5").digest(body)).hex();
        return new MockResponse().setResponseCode(200).setHeader("ETag", "\"" + md5 + "\"");
    }

    /** Body of an aws-chunked upload: "size-hex;chunk-signature=...\r\n" data "\r\n", up to size 0. */
    private static byte[] unchunk(byte[] body) throws IOException {
        Buffer in = new Buffer().write(body), out = new Buffer();
        while (!in.exhausted()) {
            // readUtf8LineStrict throws EOFException when no line break follows. dispatch turns
            // that into a 500.
            String header = in.readUtf8LineStrict();
            // Takes the hex size before the first semicolon. For example, "5;chunk-signature=..."
            // gives 5, and "400;..." gives 1024.
            long size = Long.parseLong(header.split(";")[0].trim(), 16);
            // The zero-size chunk ends the body, and any trailing lines after it are ignored.
            if (size == 0) break;
            // Copies exactly size bytes from in to out. The body "5;sig\r\nhello\r\n0;sig\r\n\r\n"
            // yields "hello".
            out.write(in, size);
            // Consumes the CRLF that follows each chunk's data, so the next read lands on the next
            // size header.
            in.readUtf8LineStrict();
        }
        return out.readByteArray();
    }

    private MockResponse getObject(String key) {
        byte[] body = objects.get(key);
        if (body == null) return new MockResponse().setResponseCode(404);
        MockResponse response = new MockResponse().setBody(new Buffer().write(body));
        // The stored Content-Type from the upload is sent back when there is one; otherwise the
        // response carries no explicit type.
        if (objectTypes.get(key) != null) response.setHeader("Content-Type", objectTypes.get(key));
        return response;
    }

    /** "code" gives the sticker's JSON, "code/density.png" its image, drawn in a colour of the code. */
    private MockResponse sticker(String rest) throws IOException {
        // The greedy (.+) lets the code itself contain slashes. Only these four densities are
        // treated as images; any other path is answered as sticker JSON.
        Matcher image = Pattern.compile("(.+)/(mdpi|hdpi|xhdpi|xxhdpi)\\.png").matcher(rest);
        if (image.matches()) {
            // The density's position in the name list picks the pixel size. For example,
            // "abc/hdpi.png" is index 1, giving 96x96; mdpi gives 64 and xxhdpi 192.
            int size = new int[]{64, 96, 128, 192}[java.util.Arrays.asList("mdpi", "hdpi", "xhdpi", "xxhdpi").indexOf(image.group(2))];
            BufferedImage picture = new BufferedImage(size, size, BufferedImage.TYPE_INT_ARGB);
            Graphics2D g = picture.createGraphics();
            // OR-ing in 0xFF000000 forces the alpha byte to opaque, and the rest of the code's
            // hashCode gives the RGB, so one code always gets the same colour.
            g.setColor(new Color(image.group(1).hashCode() | 0xFF000000, true));
            g.fillOval(0, 0, size, size);
            g.dispose();
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            ImageIO.write(picture, "png", png);
            return new MockResponse().setHeader("Content-Type", "image/png").setBody(new Buffer().write(png.toByteArray()));
        }
        // For the code "abc" the body is
        // {"data":{"code":"abc","image":{"mdpi":"<url>/stickers/abc/mdpi.png",...}}}, with one
        // entry for each of the four densities.
        StringBuilder json = new StringBuilder("{\"data\":{\"code\":\"" + rest + "\",\"image\":{");
        for (String density : new String[]{"mdpi", "hdpi", "xhdpi", "xxhdpi"}) {
            // The first density, mdpi, is written without a leading comma and every later one with
            // one, so the JSON object stays well formed.
            json.append(density.equals("mdpi") ? "" : ",").append('"').append(density).append("\":\"")
                    .append(url()).append("/stickers/").append(rest).append('/').append(density).append(".png\"");
        }
        return new MockResponse().setHeader("Content-Type", "application/json").setBody(json.append("}}}").toString());
    }

    // ---- websocket ----

    class Session extends WebSocketListener {
        final Account me;
        final String version;

        Session(Account me, String version) {
            this.me = me;
            this.version = version;
        }

        @Override
        public void onOpen(WebSocket socket, Response response) {
            synchronized (StandInServer.this) {
                me.sockets.add(socket);
                AuthResp auth = new AuthResp();
                // False only when the standin.minVersion property is set and the client's version
                // is older than it; see older().
                auth.isLatestVersion = !older(version, System.getProperty("standin.minVersion"));
                send(socket, auth);
                // Every other account hears status 1 each time a socket opens, including a second
                // socket of an account that is already online.
                statusChanged(me, 1);
            }
        }

        @Override
        public void onMessage(WebSocket socket, ByteString bytes) {
            RosterObject in = RosterObjectHydrator.generateClassFromByteArray(bytes.toByteArray());
            // Frames that do not decode are dropped without any reply.
            if (in == null) return;
            synchronized (StandInServer.this) {
                RosterObject out = handle(me, in);
                // The reply goes only to the socket that sent the request. Notifications to other
                // devices go through push.
                if (out != null) send(socket, out);
            }
        }

        @Override
        public void onClosing(WebSocket socket, int code, String reason) {
            // Answers the peer's close with a normal 1000 close, completing the close handshake.
            socket.close(1000, null);
        }

        @Override
        public void onClosed(WebSocket socket, int code, String reason) {
            gone(socket);
        }

        @Override
        public void onFailure(WebSocket socket, Throwable t, Response response) {
            gone(socket);
        }

        private void gone(WebSocket socket) {
            synchronized (StandInServer.this) {
                // remove is false if the socket was already removed, for example a failure
                // reported after the close. The account goes offline (status 2, lastSeen set) only
                // when its last socket is gone.
                if (me.sockets.remove(socket) && me.sockets.isEmpty()) {
                    me.lastSeen = System.currentTimeMillis();
                    statusChanged(me, 2);
                }
            }
        }
    }

    /** Whether a dotted version ("1.0", from the socket URL's version) is below the minimum; none is below no minimum. */
    static boolean older(String version, String minimum) {
        if (minimum == null || minimum.isEmpty()) return false;
        // A null version is treated as "", which counts as 0.
        String[] have = (version == null ? "" : version).split("\\."), need = minimum.split("\\.");
        for (int i = 0; i < Math.max(have.length, need.length); i++) {
            // Missing parts count as 0. So "1.0" against "1" is equal (not older), "1.2" against
            // "1.10" compares 2 < 10 (older), and null against "1.0" compares 0 < 1 (older).
            int a = i < have.length ? number(have[i]) : 0, b = i < need.length ? number(need[i]) : 0;
            if (a != b) return a < b;
        }
        return false;
    }

    private static int number(String part) {
        // Drops everything from the first non-digit on. For example, "3-beta" gives 3, and "rc1"
        // gives "" and therefore 0.
        String digits = part.replaceAll("\\D.*", "");
        return digits.isEmpty() ? 0 : Integer.parseInt(digits);
    }

    private void send(WebSocket socket, RosterObject object) {
        socket.send(ByteString.of(RosterObjectHydrator.generateBytesToSendFromObject(object)));
    }

    /** Sends to every open socket of the account that owns the profile id. */
    private void push(String profileId, RosterObject object) {
        // A public profile id maps to the same account as its main id, so pushes to either reach
        // all of that account's devices. Unknown ids are ignored.
        Account account = byProfile.get(profileId);
        if (account != null) for (WebSocket socket : account.sockets) send(socket, object);
    }

    private void statusChanged(Account account, int status) {
        UserStatusChanged changed = new UserStatusChanged();
        // Always the main profile id, even when other users know the account by its public
        // profile.
        changed.userId = account.user.id;
        changed.status = status;
        // Copied into a HashSet because the account appears once per profile id among byProfile's
        // values; the set makes each account hear the change once.
        for (Account other : new HashSet<>(byProfile.values())) {
            if (other != account) for (WebSocket socket : other.sockets) send(socket, changed);
        }
    }

    // ---- records ----

    private synchronized Account account(String token) {
        // Null for a missing token or one that Logout has removed.
        return token == null ? null : byToken.get(token);
    }

    /** Handles one request; the reply carries its ref, failures come back as ErrorResp. */
    synchronized RosterObject handle(Account me, RosterObject in) {
        RosterObject out;
        try {
            // Server errors become ErrorResp with their own code. Runtime failures, such as a cast
            // to the wrong record class or a null field, become code 500 carrying the exception
            // text.
            out = process(me, in);
        } catch (ServerError e) {
            out = error(in.ref, e.code, e.getMessage());
        } catch (RuntimeException e) {
            e.printStackTrace();
            out = error(in.ref, 500, String.valueOf(e));
        }
        // Copies the request's ref into the reply's public int field named ref, so the app can
        // match the reply to its request. Replies of a class without that field are left as they
        // are.
        if (out != null && in.hasRef) {
            try {
                out.getClass().getField("ref").setInt(out, in.ref);
            } catch (ReflectiveOperationException ignored) {
                // the reply has no ref
            }
        }
        return out;
    }

    private static ErrorResp error(int ref, int code, String message) {
        ErrorResp error = new ErrorResp();
        error.ref = ref;
        error.code = code;
        error.message = message;
        // An empty list rather than null, so the reply never carries a null params list.
        error.messageParams = new ArrayList<>();
        return error;
    }

    private RosterObject process(Account me, RosterObject in) throws ServerError {
        long now = System.currentTimeMillis();
        // The switch dispatches on the record's type name, and each case casts the record to the
        // class with that name. me is null only for the verification records that dispatch lets
        // through without a token.
        switch (in.objectType) {
            case "RequestVerification": {
                RequestVerification r = (RequestVerification) in;
                // Accepts 5 to 15 digits with an optional leading plus sign, so "+380501234567"
                // passes and "12 34" gets error 1.
                if (r.phone == null || !r.phone.matches("\\+?[0-9]{5,15}")) throw new ServerError(1, "Wrong phone number");
                // Zero-padded to four digits, so 42 becomes "0042". A new request for the same
                // phone replaces the earlier code.
                String code = String.format(Locale.US, "%04d", random.nextInt(10000));
                codes.put(r.phone, code);
                System.out.println("[stand-in SMS] to " + r.phone + ": your code is " + code);
                return new RequestVerificationResp();
            }
            case "ConfirmVerification": {
                ConfirmVerification r = (ConfirmVerification) in;
                // Only the latest code for the phone matches. With no pending code, codes.get
                // gives null and the comparison fails.
                if (r.phone == null || r.smsCode == null || !r.smsCode.equals(codes.get(r.phone))) {
                    throw new ServerError(2, "Wrong verification code");
                }
                // Each code works only once.
                codes.remove(r.phone);
                Account account = byPhone.get(r.phone);
                // The first confirmation for a phone creates its account. Later confirmations
                // reuse that account and take over its device id and name.
                if (account == null) {
                    account = new Account();
                    account.user = new UserEntity();
                    account.user.id = newId();
                    account.user.phone = r.phone;
                    account.user.active = true;
                    byPhone.put(r.phone, account);
                    byProfile.put(account.user.id, account);
                }
                account.deviceId = r.deviceId;
                account.deviceName = r.deviceName;
                ConfirmVerificationResp resp = new ConfirmVerificationResp();
                // 160 random bits written in hex, so up to 40 digits, with leading zeros dropped.
                // Every confirmation adds a new token, and older tokens stay valid until Logout.
                resp.token = new java.math.BigInteger(160, random).toString(16);
                byToken.put(resp.token, account);
                return resp;
            }
            case "User":
                return userResp(me);
            case "Logout":
                // Removes every token that maps to this account, not just the caller's, so all of
                // the account's devices lose HTTP access. Sockets that are already open stay open.
                byToken.values().removeAll(Collections.singleton(me));
                return new LogoutResp();
            case "UpdateUser":
                merge(me.user, ((UpdateUser) in).user);
                // The caller gets the full UserResp, and profileChanged also tells its other
                // devices and every user holding it as a contact.
                return profileChanged(me);
            case "CreatePublicProfile": {
                // The profile is created only once. Later CreatePublicProfile calls merge into the
                // existing one, acting like an update.
                if (me.publicUser == null) {
                    me.publicUser = new UserEntity();
                    me.publicUser.id = newId();
                    me.publicUser.active = true;
                    byProfile.put(me.publicUser.id, me);
                }
                merge(me.publicUser, ((CreatePublicProfile) in).user);
                return profileChanged(me);
            }
            case "UpdatePublicProfile":
                if (me.publicUser == null) throw new ServerError(404, "No public profile");
                merge(me.publicUser, ((UpdatePublicProfile) in).user);
                return profileChanged(me);
            case "Contacts": {
                Contacts r = (Contacts) in;
                ContactsResp resp = new ContactsResp();
                resp.serverTime = now;
                resp.contacts = new ArrayList<>();
                // A contact is returned if it was updated after syncTime and passes two filters.
                // registerType 0 keeps all contacts, 1 keeps only registered ones, and any other
                // value keeps only phone-book entries; profileType 0 keeps all, otherwise it must
                // equal the contact's type.
                for (ContactEntity stored : me.contacts.values()) {
                    ContactEntity c = contactView(me, stored);
                    boolean registered = c.userId != null;
                    if (c.updated > r.syncTime && (r.registerType == 0 || (r.registerType == 1) == registered)
                            && (r.profileType == 0 || r.profileType == c.profileType)) {
                        resp.contacts.add(c);
                    }
                }
                return resp;
            }
            case "Contact": {
                Contact r = (Contact) in;
                // A known profile that is not in the caller's contacts still gets a view, status
                // 1, which is built for the reply but not stored.
                String id = r.id != null ? r.id : r.userId;
                ContactEntity stored = id == null ? null : me.contacts.get(id);
                if (stored == null && id != null && byProfile.containsKey(id)) stored = newContact(id, null);
                if (stored == null) throw new ServerError(404, "No such contact");
                return contactResp(contactView(me, stored));
            }
            case "AddContact": {
                ContactEntity given = ((AddContact) in).contact;
                // Only existing profile ids can be added. Adding one again keeps the stored name
                // and only refreshes the updated time.
                if (given == null || given.userId == null || !byProfile.containsKey(given.userId)) throw new ServerError(404, "No such user");
                ContactEntity stored = me.contacts.get(given.userId);
                if (stored == null) me.contacts.put(given.userId, stored = newContact(given.userId, given.name));
                stored.updated = now;
                return contactResp(contactView(me, stored));
            }
            case "UpdateContact": {
                ContactEntity given = ((UpdateContact) in).contact;
                // Looked up by contact id. Only the name is taken from the request.
                ContactEntity stored = given == null || given.id == null ? null : me.contacts.get(given.id);
                if (stored == null) throw new ServerError(404, "No such contact");
                if (given.name != null) stored.name = given.name;
                stored.updated = now;
                return contactResp(contactView(me, stored));
            }
            case "BlockContact":
                return relation(me, ((BlockContact) in).userId, me.blocked, true);
            case "UnBlockContact":
                return relation(me, ((UnBlockContact) in).userId, me.blocked, false);
            case "AddToSpam":
                return relation(me, ((AddToSpam) in).userId, me.spam, true);
            case "ContactsByUserIds": {
                ContactsResp resp = new ContactsResp();
                resp.serverTime = now;
                resp.contacts = new ArrayList<>();
                // Unknown ids are skipped without an error. Known users who are not contacts are
                // returned as views but not stored.
                for (String id : list(((ContactsByUserIds) in).userIds)) {
                    ContactEntity stored = me.contacts.get(id);
                    if (stored == null && byProfile.containsKey(id)) stored = newContact(id, null);
                    if (stored != null) resp.contacts.add(contactView(me, stored));
                }
                return resp;
            }
            case "UploadContacts": {
                ContactResolvedEvent resolved = new ContactResolvedEvent();
                resolved.userId = me.user.id;
                resolved.deviceId = me.deviceId;
                resolved.resolvedUserIds = new ArrayList<>();
                for (ContactEntity given : list(((UploadContacts) in).contacts)) {
                    Account found = null;
                    // The first phone of the entry that belongs to an account decides the match,
                    // in the order the phones were sent.
                    for (String phone : list(given.phone)) if (found == null) found = byPhone.get(phone);
                    ContactEntity stored;
                    // A matched user is stored under that user's main profile id. The phone-book
                    // name is used only when the contact is new.
                    if (found != null && found != me) {
                        stored = me.contacts.get(found.user.id);
                        if (stored == null) me.contacts.put(found.user.id, stored = newContact(found.user.id, given.name));
                        resolved.resolvedUserIds.add(found.user.id);
                    } else if (found == null) {
                        stored = null; // a phone-book entry sent again is the one already stored
                        // An unregistered entry counts as the same one only when its phone list is
                        // equal, meaning the same numbers in the same order.
                        for (ContactEntity c : me.contacts.values()) if (c.userId == null && c.phone.equals(list(given.phone))) stored = c;
                        if (stored == null) {
                            stored = newContact(null, given.name);
                            stored.id = newId();
                            stored.phone = new ArrayList<>(list(given.phone));
                            stored.profileType = 1; // a phone-book entry of the main profile, not yet a user
                            stored.status = 2;
                            me.contacts.put(stored.id, stored);
                        }
                    } else {
                        // An entry carrying the caller's own phone is skipped entirely.
                        continue;
                    }
                    // Overwritten for every processed entry, whether new or already stored, and
                    // updated is bumped so the next Contacts sync returns it.
                    stored.originalPhone = new ArrayList<>(list(given.originalPhone));
                    stored.email = new ArrayList<>(list(given.email));
                    stored.updated = now;
                }
                // Sent to every socket of the caller's account, including the requesting one, even
                // when no entry resolved.
                push(me.user.id, resolved);
                return new UploadDone();
            }
            case "Department": {
                DepartmentResp resp = new DepartmentResp();
                resp.departments = new ArrayList<>(departments);
                return resp;
            }
            case "Message":
                return message(me, (Message) in, now);
            case "Retrieve":
                return retrieve(me, (Retrieve) in);
            case "RetrieveDeleteMessage": {
                RetrieveDeleteMessage r = (RetrieveDeleteMessage) in;
                DeleteResp resp = new DeleteResp();
                resp.ids = new ArrayList<>();
                // feed() validates the feed and registers it in feeds if it was not there yet.
                for (Map.Entry<String, Long> e : feed(me, r.feedType, r.feedId).deleted.entrySet()) {
                    if (e.getValue() > r.syncTime) resp.ids.add(e.getKey());
                }
                return resp;
            }
            case "Delete": {
                Delete r = (Delete) in;
                Feed feed = feed(me, r.feedType, r.feedId);
                String myId = ownId(me, r.feedType);
                DeleteResp resp = new DeleteResp();
                resp.ids = new ArrayList<>();
                for (MessageEntity m : new ArrayList<>(feed.messages)) {
                    // Only the caller's own messages, whose origin is its profile id for this feed
                    // type, are removed. Other ids in the request are silently ignored.
                    if (list(r.ids).contains(m.id) && myId.equals(m.origin)) {
                        feed.messages.remove(m);
                        // The tombstone time lets RetrieveDeleteMessage report this deletion to
                        // devices that sync later.
                        feed.deleted.put(m.id, now);
                        resp.ids.add(m.id);
                    }
                }
                feed.updated = now;
                // The other members hear of the deletion even when no id was removed, in which
                // case the pushed list is empty.
                for (String member : members(feed)) {
                    if (member.equals(myId)) continue;
                    DeleteMessage pushed = new DeleteMessage();
                    pushed.feedType = feed.type;
                    // In a chat each side names the feed by the other's profile id, so the
                    // recipient sees the sender's id here.
                    pushed.feedId = feedIdFor(feed, member);
                    pushed.ids = resp.ids;
                    push(member, pushed);
                }
                return resp;
            }
            case "Typing": {
                Typing r = (Typing) in;
                Feed feed = feed(me, r.feedType, r.feedId);
                String myId = ownId(me, r.feedType);
                for (String member : members(feed)) {
                    if (member.equals(myId)) continue;
                    Typing pushed = new Typing();
                    pushed.feedType = feed.type;
                    pushed.feedId = feedIdFor(feed, member);
                    pushed.userId = myId;
                    push(member, pushed);
                }
                // No reply goes to the typing socket. Over HTTP dispatch sends UploadDone instead.
                return null;
            }
            case "Pointer": {
                Pointer r = (Pointer) in;
                Feed feed = feed(me, r.feedType, r.feedId);
                String myId = ownId(me, r.feedType);
                long[] pointer = pointer(feed, myId);
                // Delivered is raised to at least seen, and neither value ever goes down. For
                // example, stored {100, 50} with delivered 80 and seen 120 becomes {120, 120}.
                pointer[0] = Math.max(pointer[0], Math.max(r.delivered, r.seen));
                pointer[1] = Math.max(pointer[1], r.seen);
                for (String member : members(feed)) {
                    if (member.equals(myId)) continue;
                    Pointer pushed = new Pointer();
                    pushed.feedType = feed.type;
                    pushed.feedId = feedIdFor(feed, member);
                    pushed.delivered = pointer[0];
                    pushed.seen = pointer[1];
                    pushed.userId = myId;
                    push(member, pushed);
                }
                return new PointerResp();
            }
            case "PointerAll": {
                // Marks every feed the account belongs to, with at least one message, as delivered
                // and seen up to its newest message's creation time. Other members are not told.
                for (Feed feed : feeds.values()) {
                    String myId = memberId(me, feed);
                    if (myId == null || feed.messages.isEmpty()) continue;
                    long last = feed.messages.get(feed.messages.size() - 1).created;
                    long[] pointer = pointer(feed, myId);
                    pointer[0] = Math.max(pointer[0], last);
                    pointer[1] = Math.max(pointer[1], last);
                }
                return new PointerResp();
            }
            case "ChatUpdates":
                return chatUpdates(me, (ChatUpdates) in, now);
            case "DeleteChat": {
                DeleteChat r = (DeleteChat) in;
                Feed feed = feed(me, r.feedType, r.feedId);
                // Only the caller's view is cleared. The messages stay for the other members, and
                // the clear time hides them from the caller's later Retrieve and ChatUpdates.
                feed.clearedAt.put(ownId(me, r.feedType), now);
                feed.updated = now;
                ChatDeleted deleted = new ChatDeleted();
                deleted.feedId = r.feedId;
                // Sent to all sockets of the caller's account, including the requesting one, with
                // the feed id as the caller sent it.
                push(me.user.id, deleted);
                return new DeleteChatResp();
            }
            case "Room": {
                RoomEntity given = ((Room) in).room;
                // An id of an existing room acts as a lookup: the room is returned unchanged if
                // the caller is a member. A missing or unknown id creates a new room with a fresh
                // id.
                RoomEntity room = given == null || given.id == null ? null : rooms.get(given.id);
                if (room == null) {
                    room = new RoomEntity();
                    room.id = newId();
                    room.created = now;
                    // The creator is the first member and the only admin. Listed members are added
                    // only when they are known profile ids, and without duplicates.
                    room.members = new ArrayList<>(Collections.singleton(me.user.id));
                    for (String id : given == null ? new ArrayList<String>() : list(given.members)) {
                        if (byProfile.containsKey(id) && !room.members.contains(id)) room.members.add(id);
                    }
                    room.admins = new ArrayList<>(Collections.singleton(me.user.id));
                    room.topic = given == null ? null : given.topic;
                    room.picture = given == null ? null : given.picture;
                    room.thumbnail = given == null ? null : given.thumbnail;
                    room.deleted = false;
                    rooms.put(room.id, room);
                    // Registers the room's type-2 feed now, so ChatUpdates lists the room before
                    // anyone writes in it.
                    feed(me, 2, room.id);
                    // Every member, the creator included, receives RoomChanged.
                    roomChanged(room, now, room.members);
                } else if (!list(room.members).contains(me.user.id)) {
                    throw new ServerError(29, "Not a member of the room");
                }
                RoomResp resp = new RoomResp();
                resp.room = room;
                return resp;
            }
            case "ChangeRoomPicture": {
                ChangeRoomPicture r = (ChangeRoomPicture) in;
                // Any member may change the picture; only kicking, role changes and deletion need
                // an admin.
                RoomEntity room = room(me, r.roomId, false);
                room.picture = r.picture;
                room.thumbnail = r.thumbnail;
                roomChanged(room, now, room.members);
                ChangeRoomPictureResp resp = new ChangeRoomPictureResp();
                resp.room = room;
                return resp;
            }
            case "ChangeRoomTopic": {
                ChangeRoomTopic r = (ChangeRoomTopic) in;
                RoomEntity room = room(me, r.roomId, false);
                room.topic = r.topic;
                roomChanged(room, now, room.members);
                ChangeRoomTopicResp resp = new ChangeRoomTopicResp();
                resp.room = room;
                return resp;
            }
            case "AddToRoom": {
                AddToRoom r = (AddToRoom) in;
                RoomEntity room = room(me, r.roomId, false);
                for (String id : list(r.members)) {
                    // Unknown profile ids and existing members are skipped. The rest are appended
                    // in request order.
                    if (byProfile.containsKey(id) && !room.members.contains(id)) room.members.add(id);
                }
                roomChanged(room, now, room.members);
                AddToRoomResp resp = new AddToRoomResp();
                resp.room = room;
                return resp;
            }
            case "KickFromRoom": {
                KickFromRoom r = (KickFromRoom) in;
                RoomEntity room = room(me, r.roomId, true);
                // The member list is snapshotted before removal so the kicked members receive
                // RoomChanged too.
                List<String> told = new ArrayList<>(room.members);
                room.members.removeAll(list(r.members));
                room.admins.removeAll(list(r.members));
                roomChanged(room, now, told);
                KickFromRoomResp resp = new KickFromRoomResp();
                resp.room = room;
                return resp;
            }
            case "ChangeRoleInRoom": {
                ChangeRoleInRoom r = (ChangeRoleInRoom) in;
                RoomEntity room = room(me, r.roomId, true);
                // Role 2 makes a member an admin, and any other role removes admin rights.
                // Removing before adding keeps each id in admins at most once. Non-members are
                // skipped.
                for (ChangeRoleInRoomMember member : list(r.members)) {
                    if (!room.members.contains(member.id)) continue;
                    room.admins.remove(member.id);
                    if (member.role == 2) room.admins.add(member.id);
                }
                roomChanged(room, now, room.members);
                ChangeRoleInRoomResp resp = new ChangeRoleInRoomResp();
                resp.room = room;
                return resp;
            }
            case "QuitFromRoom": {
                RoomEntity room = room(me, ((QuitFromRoom) in).roomId, false);
                room.members.remove(me.user.id);
                room.admins.remove(me.user.id);
                // When the last admin leaves, the member first in the list, the earliest
                // remaining, becomes admin. The leaver is not sent RoomChanged.
                if (room.admins.isEmpty() && !room.members.isEmpty()) room.admins.add(room.members.get(0));
                roomChanged(room, now, room.members);
                return new QuitFromRoomResp();
            }
            case "DeleteRoom": {
                RoomEntity room = room(me, ((DeleteRoom) in).roomId, true);
                // The room stays in the map marked deleted. room() and feed() answer 404 for it
                // from then on.
                room.deleted = true;
                room.updated = now;
                ChatDeleted deleted = new ChatDeleted();
                deleted.feedId = room.id;
                for (String member : room.members) push(member, deleted);
                return new DeleteRoomResp();
            }
            case "Status": {
                Account other = byProfile.get(((Status) in).userId);
                if (other == null) throw new ServerError(404, "No such user");
                StatusResp resp = new StatusResp();
                resp.status = new UserStatusEntity();
                // Online (1) while any socket is open, otherwise offline (2) with the time the
                // last socket closed.
                resp.status.status = other.sockets.isEmpty() ? 2 : 1;
                resp.status.lastSeen = other.sockets.isEmpty() ? other.lastSeen : now;
                return resp;
            }
            case "UserSetting": {
                UserSettingEntity setting = ((UserSetting) in).setting;
                if (setting == null || setting.key == null) throw new ServerError(400, "No setting");
                // A setting sent again overwrites its value but keeps its first position. The
                // reply lists all of the account's settings.
                me.settings.put(setting.key, setting.value);
                UserSettingResp resp = new UserSettingResp();
                resp.settings = settings(me);
                return resp;
            }
            case "UserSettings": {
                UserSettingsResp resp = new UserSettingsResp();
                resp.settings = settings(me);
                return resp;
            }
            case "PushNoticeId":
                // Replaced on every call; a null pushId clears it. getPushId reads this.
                me.pushId = ((PushNoticeId) in).pushId;
                return new PushNoticeIdResp();
            case "SuggestLocation": {
                // String.valueOf turns a missing input into "null", so that request matches only
                // names containing "null". Matching is a case-insensitive substring search.
                String input = String.valueOf(((SuggestLocation) in).input).toLowerCase(Locale.ROOT);
                SuggestLocationResp resp = new SuggestLocationResp();
                resp.locations = new ArrayList<>();
                for (LocationEntity l : locations) {
                    if (l.name != null && l.name.toLowerCase(Locale.ROOT).contains(input)) resp.locations.add(l);
                }
                return resp;
            }
            case "LocationByGps": {
                List<Double> at = list(((LocationByGps) in).coordinates);
                if (at.size() < 2) throw new ServerError(400, "No coordinates");
                LocationByGpsResp resp = new LocationByGpsResp();
                // Coordinates are [latitude, longitude] in degrees. Every stored location whose
                // radius covers the point matches, and the last one in the list wins.
                for (LocationEntity l : locations) {
                    if (metres(at, l.coordinates) <= l.radius) resp.location = l;
                }
                // With no match, a location named after the point with a 1000 m radius is created
                // and kept, so later lookups within 1 km return it. For example, [50.45, 30.52]
                // gives "50.450, 30.520".
                if (resp.location == null) {
                    LocationEntity l = resp.location = new LocationEntity();
                    l.id = newId();
                    l.name = String.format(Locale.US, "%.3f, %.3f", at.get(0), at.get(1));
                    l.locationTag = l.id;
                    l.coordinates = new ArrayList<>(at.subList(0, 2));
                    l.radius = 1000;
                    locations.add(l);
                }
                return resp;
            }
            case "GetPosts": {
                GetPosts r = (GetPosts) in;
                GetPostsResp resp = new GetPostsResp();
                resp.posts = new ArrayList<>();
                // Walks from the newest post backwards. Without lastId every matching post is
                // returned. With lastId only posts older than it are returned, and an unknown
                // lastId gives an empty list.
                boolean older = r.lastId == null;
                for (int i = posts.size() - 1; i >= 0; i--) {
                    ChannelPost p = posts.get(i);
                    if (older && (r.channelId == null || r.channelId.equals(p.channelId))
                            && (r.locationId == null || r.locationId.equals(p.locationId))) resp.posts.add(p);
                    // Set after the add check, so the lastId post itself is left out.
                    if (p.id.equals(r.lastId)) older = true;
                }
                return resp;
            }
            case "PublishPost": {
                ChannelPost p = ((PublishPost) in).post;
                if (p == null) throw new ServerError(400, "No post");
                // The client's post record is kept, but its id, time and author fields are always
                // set here from the caller's main profile.
                p.id = newId();
                p.created = now;
                p.authorId = me.user.id;
                p.authorName = me.user.name;
                p.authorAvatar = me.user.thumbnail;
                posts.add(p);
                PublishPostResp resp = new PublishPostResp();
                resp.post = p;
                return resp;
            }
            case "FetchOgData": {
                FetchOgDataResp resp = new FetchOgDataResp();
                resp.ogData = ogData(((FetchOgData) in).url);
                return resp;
            }
            case "AddFeedback": {
                AddFeedback r = (AddFeedback) in;
                // Feedback is only printed to the console; nothing is stored.
                System.out.println("[stand-in feedback] from " + r.email + " (" + r.topic + "): " + r.message);
                return new AddFeedbackResp();
            }
            case "AddReportWithLocale": {
                AddReportWithLocale r = (AddReportWithLocale) in;
                System.out.println("[stand-in report] from " + r.email + " (" + r.topic + ", " + r.locale + "): " + r.information);
                // A report is also answered with AddFeedbackResp.
                return new AddFeedbackResp();
            }
            default:
                throw new ServerError(400, "Not handled: " + in.objectType);
        }
    }

    private String newId() {
        // Eight hex digits of the start time followed by sixteen of a counter. For example, idBase
        // 0x65000000 and counter 1 give "650000000000000000000001". Fixed width makes ids from one
        // run sort lexically in creation order.
        return String.format(Locale.US, "%08x%016x", idBase, ++idCounter);
    }

    private static <T> List<T> list(List<T> list) {
        // Gives a fresh empty list for null, so loops over absent request lists run zero times.
        // Additions to that fresh list are not kept anywhere.
        return list == null ? new ArrayList<T>() : list;
    }

    private UserResp userResp(Account me) {
        UserResp resp = new UserResp();
        resp.user = me.user;
        resp.publicUser = me.publicUser;
        resp.deviceId = me.deviceId;
        resp.deviceName = me.deviceName;
        return resp;
    }

    private UserResp profileChanged(Account me) {
        ProfileChanged changed = new ProfileChanged();
        changed.deviceId = me.deviceId;
        changed.user = me.user;
        changed.publicUser = me.publicUser;
        // Every device of the account, including the one that made the change, receives the new
        // profiles.
        push(me.user.id, changed);
        for (Account other : new HashSet<>(byProfile.values())) {
            for (ContactEntity c : other.contacts.values()) {
                // Any contact entry, in any account, that points at either of this account's
                // profiles is bumped and announced by its contact id. The owner's next Contacts
                // sync with an older syncTime then returns it.
                if (me.user.id.equals(c.userId) || (me.publicUser != null && me.publicUser.id.equals(c.userId))) {
                    c.updated = System.currentTimeMillis();
                    ContactChanged contactChanged = new ContactChanged();
                    contactChanged.id = c.id;
                    push(other.user.id, contactChanged);
                }
            }
        }
        return userResp(me);
    }

    /** Copies the given non-null fields; the id and the phone stay. */
    private static void merge(UserEntity to, UserEntity from) {
        // Only non-null fields are copied, so a field cannot be cleared through an update.
        if (from == null) return;
        if (from.name != null) to.name = from.name;
        if (from.photo != null) to.photo = from.photo;
        if (from.thumbnail != null) to.thumbnail = from.thumbnail;
        if (from.email != null) to.email = from.email;
        if (from.skype != null) to.skype = from.skype;
        if (from.facebookId != null) to.facebookId = from.facebookId;
        if (from.vkontakteId != null) to.vkontakteId = from.vkontakteId;
        if (from.departmentId != null) to.departmentId = from.departmentId;
    }

    private ContactEntity newContact(String userId, String name) {
        ContactEntity c = new ContactEntity();
        // For a user the contact id equals the user id. Phone-book entries have a null user id,
        // and their id is set by the caller.
        c.id = userId;
        c.userId = userId;
        c.name = name;
        c.phone = new ArrayList<>();
        c.originalPhone = new ArrayList<>();
        c.email = new ArrayList<>();
        c.created = c.updated = System.currentTimeMillis();
        return c;
    }

    /** The stored contact with the other user's current profile and the status between the two. */
    private ContactEntity contactView(Account me, ContactEntity stored) {
        Account other = stored.userId == null ? null : byProfile.get(stored.userId);
        // A phone-book entry, or a contact whose user is unknown, is returned as the stored object
        // itself. A user's view is rebuilt on each call and never stored.
        if (other == null) return stored;
        // Which profile the contact is shown as depends only on which of the other account's ids
        // the stored entry holds.
        boolean isPublic = other.publicUser != null && other.publicUser.id.equals(stored.userId);
        UserEntity profile = isPublic ? other.publicUser : other.user;
        // A name the owner gave the contact wins over the other user's profile name.
        ContactEntity c = newContact(stored.userId, stored.name != null ? stored.name : profile.name);
        c.id = stored.id;
        c.created = stored.created;
        c.updated = stored.updated;
        c.originalPhone = stored.originalPhone;
        c.email = stored.email;
        // The phone number is shown only for a contact held by main profile, never for a public
        // one.
        if (!isPublic) c.phone.add(other.user.phone);
        c.photo = profile.photo;
        c.thumbnail = profile.thumbnail;
        c.departmentId = profile.departmentId;
        c.profileType = isPublic ? 2 : 1;
        c.blockedBySystem = false;
        // The caller's id as the other side knows it: its public id for a public contact when it
        // has one, otherwise its main id.
        String myId = isPublic ? (me.publicUser == null ? me.user.id : me.publicUser.id) : me.user.id;
        c.status = me.spam.contains(c.userId) ? 6 : other.spam.contains(myId) ? 7 : me.blocked.contains(c.userId) ? 3
                : other.blocked.contains(myId) ? 4 : me.contacts.containsKey(c.id) ? 2 : 1;
        return c;
    }

    private ContactResp contactResp(ContactEntity contact) {
        ContactResp resp = new ContactResp();
        resp.contact = contact;
        return resp;
    }

    /** Block, unblock or spam: the other user is told through ContactChanged. */
    private ContactResp relation(Account me, String userId, Set<String> set, boolean add) throws ServerError {
        Account other = userId == null ? null : byProfile.get(userId);
        if (other == null) throw new ServerError(404, "No such user");
        // Adding an id already in the set, or removing one not in it, changes nothing but still
        // notifies.
        if (add) set.add(userId); else set.remove(userId);
        ContactEntity stored = me.contacts.get(userId);
        // A user who is not a contact gets an unstored view. Its updated time is set only for this
        // reply.
        if (stored == null) stored = newContact(userId, null);
        stored.updated = System.currentTimeMillis();
        for (ContactEntity c : other.contacts.values()) {
            // Every entry of the other account that points to either of my profiles is bumped and
            // announced with ContactChanged.
            if (c.userId != null && byProfile.get(c.userId) == me) {
                c.updated = stored.updated;
                ContactChanged changed = new ContactChanged();
                changed.id = c.id;
                push(other.user.id, changed);
            }
        }
        return contactResp(contactView(me, stored));
    }

    // ---- feeds ----

    /** The account's own profile id for a feed type: 1 and 2 use the main profile, others the public one. */
    private static String ownId(Account me, int feedType) throws ServerError {
        if (feedType == 1 || feedType == 2) return me.user.id;
        // Any feed type other than 1 and 2 needs a public profile and answers 404 without one.
        if (me.publicUser == null) throw new ServerError(404, "No public profile");
        return me.publicUser.id;
    }

    /** The feed as the account names it: the other profile's id for a chat, the room id otherwise. */
    private Feed feed(Account me, int feedType, String feedId) throws ServerError {
        // Each successful lookup registers the feed in feeds, so reads such as Typing or Retrieve
        // also create feed entries.
        if (feedId == null) throw new ServerError(400, "No feed");
        String key;
        Feed feed;
        if (feedType == 1 || feedType == 4) {
            String myId = ownId(me, feedType);
            // The other id may be any known profile, main or public, but never the caller's own id
            // for this type.
            if (!byProfile.containsKey(feedId) || feedId.equals(myId)) throw new ServerError(404, "No such user");
            // Orders the pair so both sides build the same key. For example, myId "…02" and feedId
            // "…01" give a "…01", b "…02" and the key "1:…01:…02".
            String a = myId.compareTo(feedId) < 0 ? myId : feedId, b = a.equals(myId) ? feedId : myId;
            key = feedType + ":" + a + ":" + b;
            feed = feeds.get(key);
            if (feed == null) {
                feed = new Feed();
                feed.a = a;
                feed.b = b;
            }
        } else if (feedType == 3 && venues.containsKey(feedId)) {
            key = "3:" + feedId;
            feed = feeds.get(key);
            if (feed == null) {
                feed = new Feed();
                feed.roomId = feedId;
            }
            // Any lookup of a venue feed records the caller's public profile as an attendee, so it
            // receives later venue messages. This needs a public profile.
            feed.attendees.add(ownId(me, feedType));
        } else if (feedType == 2 || feedType == 3) {
            RoomEntity room = rooms.get(feedId);
            if (room == null || Boolean.TRUE.equals(room.deleted)) throw new ServerError(404, "No such room");
            // Type 3 room feeds check the caller's public id against the members, and type 2 feeds
            // check its main id.
            if (!room.members.contains(ownId(me, feedType))) throw new ServerError(29, "Not a member of the room");
            key = feedType + ":" + feedId;
            feed = feeds.get(key);
            if (feed == null) {
                feed = new Feed();
                feed.roomId = feedId;
            }
        } else {
            throw new ServerError(400, "Unknown feed type " + feedType);
        }
        feed.type = feedType;
        // Putting back an existing key keeps its position in the LinkedHashMap, so feed order
        // stays the creation order.
        feeds.put(key, feed);
        return feed;
    }

    private List<String> members(Feed feed) {
        // Returns copies for venues and rooms, so callers can loop while pushes run. A room that
        // is no longer in the map has no members.
        if (feed.roomId == null) return java.util.Arrays.asList(feed.a, feed.b);
        if (venues.containsKey(feed.roomId)) return new ArrayList<>(feed.attendees);
        RoomEntity room = rooms.get(feed.roomId);
        return room == null ? new ArrayList<String>() : new ArrayList<>(room.members);
    }

    private static String feedIdFor(Feed feed, String member) {
        // For a chat with a "x" and b "y", member "x" sees the feed as "y" and member "y" sees it
        // as "x". Rooms and venues use their room id for everyone.
        return feed.roomId != null ? feed.roomId : member.equals(feed.a) ? feed.b : feed.a;
    }

    /** The account's profile id among the feed's members, or null. */
    private String memberId(Account me, Feed feed) {
        // The first member profile that belongs to the account, or null when the account is not in
        // the feed.
        for (String member : members(feed)) if (byProfile.get(member) == me) return member;
        return null;
    }

    private static long[] pointer(Feed feed, String profileId) {
        long[] pointer = feed.pointers.get(profileId);
        // The first use stores {0, 0}, so merely reading a member's pointer, as ChatUpdates does,
        // adds it to the map.
        if (pointer == null) feed.pointers.put(profileId, pointer = new long[2]);
        return pointer;
    }

    private MessageResp message(Account me, Message r, long now) throws ServerError {
        Feed feed = feed(me, r.feedType, r.feedId);
        String myId = ownId(me, r.feedType);
        if (feed.roomId == null) {
            // feed() has already checked that this id is a known profile, so the lookup finds an
            // account.
            Account other = byProfile.get(r.feedId);
            // The sender is refused when the chat partner has blocked or spam-marked the sender's
            // profile id for this feed type.
            if (other.blocked.contains(myId) || other.spam.contains(myId)) throw new ServerError(403, "Blocked by the user");
        }
        // The client's record is reused. The server always sets id, time, origin and recipient,
        // turns type 0 into 1, and replaces null lists with empty copies.
        MessageEntity m = r.message != null ? r.message : new MessageEntity();
        m.id = newId();
        m.created = now;
        m.origin = myId;
        m.recipient = r.feedId;
        if (m.type == 0) m.type = 1;
        m.media = new ArrayList<>(list(m.media));
        m.geo = new ArrayList<>(list(m.geo));
        m.systemMessageParams = new ArrayList<>(list(m.systemMessageParams));
        if (venues.containsKey(feed.roomId)) {
            // In a venue the caller has a public profile, as feed() needed it. Its name and
            // thumbnail label the message.
            m.venueUsername = me.publicUser.name;
            m.venueAvatar = me.publicUser.thumbnail;
        }
        feed.messages.add(m);
        feed.updated = now;
        // Every other member receives the message, and each sees the feed named from its own side.
        for (String member : members(feed)) {
            if (member.equals(myId)) continue;
            MessageReceived received = new MessageReceived();
            received.feedType = feed.type;
            received.feedId = feedIdFor(feed, member);
            received.message = m;
            push(member, received);
        }
        MessageResp resp = new MessageResp();
        resp.message = m;
        return resp;
    }

    /** Messages before "top", or after "stop", or the latest; at most count unless count is -1. */
    private RetrieveResp retrieve(Account me, Retrieve r) throws ServerError {
        Feed feed = feed(me, r.feedType, r.feedId);
        // Only messages created after the caller's own clear time are considered.
        List<MessageEntity> visible = visible(feed, ownId(me, r.feedType));
        int from = 0, to = visible.size();
        for (int i = 0; i < visible.size(); i++) {
            // top is an exclusive upper bound and stop an exclusive lower bound. Ids not found
            // leave the bounds at the list's ends.
            if (visible.get(i).id.equals(r.top)) to = i;
            if (visible.get(i).id.equals(r.stop)) from = i + 1;
        }
        if (r.count > 0 && to - from > r.count) {
            // With only stop, the oldest count messages after it are kept, otherwise the newest
            // count before top. With m0 to m9, stop m2 and count 3 give m3 to m5, while top m8 and
            // count 3 give m5 to m7.
            if (r.stop != null && r.top == null) to = from + r.count; else from = to - r.count;
        }
        RetrieveResp resp = new RetrieveResp();
        resp.messages = new ArrayList<>();
        // If top comes before stop, from exceeds to and subList throws. handle then answers with a
        // 500 ErrorResp.
        for (MessageEntity m : visible.subList(from, to)) {
            // The starred filter runs after the count limit, so a starred request can return fewer
            // than count messages.
            if (!Boolean.TRUE.equals(r.starred) || Boolean.TRUE.equals(m.starred)) resp.messages.add(m);
        }
        return resp;
    }

    private static List<MessageEntity> visible(Feed feed, String profileId) {
        Long cleared = feed.clearedAt.get(profileId);
        List<MessageEntity> visible = new ArrayList<>();
        // Strictly after the clear time, so a message created in the same millisecond as the clear
        // stays hidden.
        for (MessageEntity m : feed.messages) if (cleared == null || m.created > cleared) visible.add(m);
        return visible;
    }

    private ChatUpdatesResp chatUpdates(Account me, ChatUpdates r, long now) {
        ChatUpdatesResp resp = new ChatUpdatesResp();
        resp.serverTime = now;
        resp.updates = new ArrayList<>();
        for (Feed feed : feeds.values()) {
            String myId = memberId(me, feed);
            // a chat nobody has written in is not listed
            if (myId == null || (feed.roomId == null && feed.messages.isEmpty() && feed.clearedAt.isEmpty())) continue;
            // Venue feeds are skipped even though the caller is an attendee.
            if (venues.containsKey(feed.roomId)) continue; // venues are no chats
            String feedId = feedIdFor(feed, myId);
            // With a feedId only that feed is returned, whatever its update time; a feedType of 0
            // accepts any type. Without one, only feeds changed after syncTime are listed.
            if (r.feedId != null ? !(r.feedId.equals(feedId) && (r.feedType == 0 || r.feedType == feed.type))
                    : feed.updated <= r.syncTime) continue;
            ChatUpdateEntity u = new ChatUpdateEntity();
            u.feedType = feed.type;
            u.feedId = feedId;
            List<MessageEntity> visible = visible(feed, myId);
            // The newest visible message, or null when the caller has cleared everything.
            u.top = visible.isEmpty() ? null : visible.get(visible.size() - 1);
            // delivered and seen are the other members' pointers (the furthest of them); the
            // user's own pointer counts the unread messages
            for (String member : members(feed)) {
                if (member.equals(myId)) continue;
                u.delivered = Math.max(u.delivered, pointer(feed, member)[0]);
                u.seen = Math.max(u.seen, pointer(feed, member)[1]);
            }
            long[] pointer = pointer(feed, myId);
            // Counts messages from others created after the caller's own seen pointer. With seen
            // 100 and others' messages at 90, 110 and 120, unread is 2.
            for (MessageEntity m : visible) if (!myId.equals(m.origin) && m.created > pointer[1]) u.unread++;
            u.hide = false;
            if (feed.roomId != null) {
                u.room = rooms.get(feed.roomId);
                u.name = u.room.topic;
                u.thumbnail = u.room.thumbnail;
                // memberId found the caller among the room's current members, so in practice this
                // flag follows the room's deleted mark.
                u.deleted = Boolean.TRUE.equals(u.room.deleted) || !u.room.members.contains(myId);
            } else {
                Account other = byProfile.get(feedId);
                // The chat partner's profile is the one whose id names the chat, main or public.
                UserEntity profile = other.user.id.equals(feedId) ? other.user : other.publicUser;
                u.name = profile.name;
                u.thumbnail = profile.thumbnail;
                // A chat shows as deleted when the caller cleared it and nothing newer arrived.
                u.deleted = u.top == null && feed.clearedAt.containsKey(myId);
            }
            resp.updates.add(u);
        }
        return resp;
    }

    // ---- rooms ----

    private RoomEntity room(Account me, String roomId, boolean adminOnly) throws ServerError {
        // Checks run in order: missing or deleted gives 404, not a member gives 29, not an admin
        // when required gives 403. Membership is always checked by the main profile id.
        RoomEntity room = roomId == null ? null : rooms.get(roomId);
        if (room == null || Boolean.TRUE.equals(room.deleted)) throw new ServerError(404, "No such room");
        if (!room.members.contains(me.user.id)) throw new ServerError(29, "Not a member of the room");
        if (adminOnly && !room.admins.contains(me.user.id)) throw new ServerError(403, "Not an admin of the room");
        return room;
    }

    private void roomChanged(RoomEntity room, long now, List<String> told) {
        room.updated = now;
        // Bumps both the type-2 and type-3 feeds of the room, so the next ChatUpdates with an
        // older syncTime lists them again.
        for (Feed feed : feeds.values()) if (room.id.equals(feed.roomId)) feed.updated = now;
        RoomChanged changed = new RoomChanged();
        changed.room = room;
        // Iterates a copy, since told may be the room's own member list.
        for (String member : new ArrayList<>(told)) push(member, changed);
    }

    // ---- misc ----

    private static ArrayList<UserSettingEntity> settings(Account me) {
        ArrayList<UserSettingEntity> list = new ArrayList<>();
        for (Map.Entry<String, String> e : me.settings.entrySet()) {
            UserSettingEntity s = new UserSettingEntity();
            s.key = e.getKey();
            s.value = e.getValue();
            list.add(s);
        }
        return list;
    }

    /**
     * A flat-earth approximation: scaled coordinate differences times the earth radius. For
     * example, two points 0.01 degrees of latitude apart come out at about 1112 m. Missing
     * coordinates give the largest double, so they never fall within a radius.
     */
    private static double metres(List<Double> a, List<Double> b) {
        if (b == null || b.size() < 2) return Double.MAX_VALUE;
        double lat = Math.toRadians((a.get(0) + b.get(0)) / 2);
        double dy = Math.toRadians(a.get(0) - b.get(0)), dx = Math.toRadians(a.get(1) - b.get(1)) * Math.cos(lat);
        return Math.sqrt(dx * dx + dy * dy) * 6371000;
    }

    /**
     * Reads the page's title, description, image and icon. Only pages on this machine are fetched:
     * the stand-in reaches no other host.
     */
    private OgData ogData(String url) throws ServerError {
        HttpUrl parsed = url == null ? null : HttpUrl.parse(url);
        if (parsed == null) throw new ServerError(201, "Not a URL");
        // Error 201 covers both an unparseable URL and any host other than this machine.
        if (!parsed.host().equals("127.0.0.1") && !parsed.host().equals("localhost")) throw new ServerError(201, "Host not reachable");
        String html;
        // A new client for each call with a five-second limit on the whole call.
        // try-with-resources closes the response on every path.
        try (Response response = new OkHttpClient.Builder().callTimeout(5, TimeUnit.SECONDS).build()
                .newCall(new Request.Builder().url(parsed).build()).execute()) {
            // Error codes: 202 for a non-2xx status, 203 for an I/O failure, 205 for a page
            // without an html tag.
            if (!response.isSuccessful()) throw new ServerError(202, "HTTP " + response.code());
            html = response.body().string();
        } catch (IOException e) {
            throw new ServerError(203, String.valueOf(e));
        }
        if (!html.toLowerCase(Locale.ROOT).contains("<html")) throw new ServerError(205, "No html tag");
        OgData og = new OgData();
        og.url = url;
        // Uses og:title first, then the text of the title element.
        og.title = meta(html, "og:title", "<title[^>]*>([^<]*)</title>");
        og.description = meta(html, "og:description", "<meta[^>]+name=\"description\"[^>]+content=\"([^\"]*)\"");
        // There is no fallback for the image, so it is null when the page has no og:image.
        og.image = meta(html, "og:image", null);
        String icon = meta(html, null, "<link[^>]+rel=\"[^\"]*icon[^\"]*\"[^>]+href=\"([^\"]*)\"");
        og.favicon = parsed.resolve(icon != null ? icon : "/favicon.ico").toString();
        return og;
    }

    private static String meta(String html, String property, String fallback) {
        if (property != null) {
            // Matches only tags whose property attribute comes before content. The found value is
            // returned untrimmed.
            Matcher m = Pattern.compile("<meta[^>]+property=\"" + Pattern.quote(property) + "\"[^>]+content=\"([^\"]*)\"",
                    Pattern.CASE_INSENSITIVE).matcher(html);
            if (m.find()) return m.group(1);
        }
        if (fallback == null) return null;
        Matcher m = Pattern.compile(fallback, Pattern.CASE_INSENSITIVE).matcher(html);
        // The fallback's first group is trimmed. Both searches ignore case.
        return m.find() ? m.group(1).trim() : null;
    }
}
