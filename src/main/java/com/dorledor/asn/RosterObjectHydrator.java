/*
 * Maps Erlang records to RosterObject subclasses and back, using each object's getMap() array as
 * the record layout. In that layout, entry i sits at tuple element i+1, and element 0 holds the
 * subclass name. Decoding reads a term from bytes, creates the subclass by reflection from element
 * 0, then has feelFieldsWithData fill each declared field whose name appears in the map. It
 * recurses through generateClass for nested records and record lists. Encoding walks the same map
 * with generateTupleForObject, builds a tuple of map length plus one, and prefixes the encoded
 * bytes with the version tag 131.
 */
package com.dorledor.asn;

import com.ericsson.otp.erlang.OtpErlangAtom;
import com.ericsson.otp.erlang.OtpErlangBinary;
import com.ericsson.otp.erlang.OtpErlangBoolean;
import com.ericsson.otp.erlang.OtpErlangDecodeException;
import com.ericsson.otp.erlang.OtpErlangDouble;
import com.ericsson.otp.erlang.OtpErlangInt;
import com.ericsson.otp.erlang.OtpErlangList;
import com.ericsson.otp.erlang.OtpErlangLong;
import com.ericsson.otp.erlang.OtpErlangObject;
import com.ericsson.otp.erlang.OtpErlangString;
import com.ericsson.otp.erlang.OtpErlangTuple;
import com.ericsson.otp.erlang.OtpInputStream;
import com.ericsson.otp.erlang.OtpOutputStream;

import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.charset.Charset;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import org.apache.directory.shared.util.GeneralizedTime;
import org.erlide.util.erlang.SignatureException;
import org.erlide.util.erlang.TypeConverter;
import org.json.JSONException;

import timber.log.Timber;

import ua.my.im.android.myua.objects.MapHelperObject;
import ua.my.im.android.myua.objects.RosterObject;

public class RosterObjectHydrator {

    /**
     * Builds a fully qualified name from the roster package prefix plus the type string and loads
     * it without running static initialisers. It then creates an instance through the no-argument
     * constructor, so every roster subclass needs one. Any failure is printed and yields null,
     * which callers must check: an unknown type, a class that is not a RosterObject, or a
     * constructor that throws.
     */
    public static RosterObject getObjectByType(String type){
        RosterObject object = null;
        try
        {
            Class<? extends RosterObject> cls = Class.forName("ua.my.im.android.myua.objects.roster." + type,
                    false, RosterObjectHydrator.class.getClassLoader()).asSubclass(RosterObject.class);
            object = cls.newInstance();
        }catch(Exception x)
        {
            x.printStackTrace();
        }
        return object;
    }
    /**
     * Fills an instance the caller has already created, for nested records whose class comes from
     * the parent's map rather than from the bytes. The instance's objectType is set from element 0
     * of the tuple. If conversion throws one of the caught exceptions, the object comes back with
     * whatever fields were set before the failure.
     */
    public static <T extends RosterObject> T generateClass(OtpErlangTuple otpTuple, T object) {
        OtpErlangObject elements[] = otpTuple.elements();
        try
        {
            object.objectType = (String) TypeConverter.erlang2java(elements[0], String.class);
            return feelFieldsWithData(elements, object);
        }catch (SignatureException | IllegalAccessException | JSONException | ParseException e){
            e.printStackTrace();
        }
        return object;
    }

    /**
     * Top-level decoder, returning null on every handled failure: a decode error, an unknown type,
     * or an empty term that throws IndexOutOfBoundsException on elements[0].
     */
    public static RosterObject generateClassFromByteArray(byte bytes[]) {
        try
        {
            OtpInputStream otpis = new OtpInputStream(bytes);
            // Reads exactly one term, which must be a tuple whose first element names the subclass
            // to instantiate.
            OtpErlangObject otpObject = otpis.read_any();
            OtpErlangTuple otpTuple = (OtpErlangTuple)otpObject;
            otpis.close();
            OtpErlangObject elements[] = otpTuple.elements();
            String objectType = (String) TypeConverter.erlang2java(elements[0], String.class);
            Timber.e("Roster gydrator guessed object type: "+objectType);
            // The class is chosen by the name inside the data, so a record tagged X becomes an
            // instance of the roster package's class X.
            RosterObject rosterObject = getObjectByType(objectType);
            if (rosterObject == null) return null;
            rosterObject.objectType = objectType;
            return feelFieldsWithData(elements, rosterObject);
        }catch (OtpErlangDecodeException | SignatureException | JSONException | IllegalAccessException | ParseException e){
            e.printStackTrace();
        }catch (IOException e){
            e.printStackTrace();
        }catch (IndexOutOfBoundsException e){
            Timber.e("It's possible that hydrator received empty data");
        }
        return null;
    }

    /**
     * Shape check made before decoding. "ref" must be an integer term. A plain generalizedtime is
     * accepted only as a string. A set or sequenceof must be an Erlang list. Every other combination
     * passes here and is cast or converted later.
     */
    private static boolean validateByType(MapHelperObject singleMap, OtpErlangObject erlObject){
        // A map entry named "ref" accepts only OtpErlangLong or OtpErlangInt elements; any other
        // term makes the field be skipped.
        if(singleMap.name.equals("ref")){
            if(erlObject instanceof OtpErlangLong || erlObject instanceof OtpErlangInt){
                return true;
            }
        }else{
            if (singleMap.relatedType == null) {
                if (!singleMap.type.equals("generalizedtime")) return true;
                if (erlObject instanceof OtpErlangString){
                    return true;
                }
            } else if(singleMap.type.equals("sequence")){
                return true;
            }else if(singleMap.type.equals("set") || singleMap.type.equals("sequenceof")){
                if (erlObject instanceof OtpErlangList){
                    return true;
                }
            }else{
                return true;
            }
        }
        return false;
    }

    /**
     * Copies tuple elements into the object's declared fields through reflection. Only fields
     * declared directly on the object's class are visited, and fields whose names are absent from
     * the map stay untouched. Element lookup is shifted by one, so a field at map index 2 reads
     * elements[3]. A null object is returned as is.
     */
    public static <T extends RosterObject> T feelFieldsWithData(OtpErlangObject erlObject[], T object)throws SignatureException, IllegalAccessException, JSONException, ParseException{
        if(object!=null) {
            List<Field> fields = Arrays.asList(object.getClass().getDeclaredFields());
            MapHelperObject map[] = object.getMap();

            for (Field field : fields) {
                String fieldName = field.getName();
                int position;
                if ((position = getPositionInMap(fieldName, map)) != -1) {
                    // Tolerates records shorter than the map: with a 3-element tuple, map position
                    // 2 would need elements[3] and is skipped, leaving the field at its default.
                    if (position + 1 <= erlObject.length-1) {
                        MapHelperObject singleMap = map[position];
                        OtpErlangObject element = erlObject[position+1];
                        // Null elements and elements that fail the shape check are skipped
                        // silently, not reported.
                        if (element != null && validateByType(singleMap, element)){
                            // Besides filling the declared "ref" field, the reference is mirrored
                            // into the base class's hasRef and ref, so code can test hasRef
                            // without knowing the subclass.
                            if (singleMap.name.equals("ref")){
                                object.hasRef = true;
                                object.ref = (Integer) TypeConverter.erlang2java(element, int.class);
                            }
                            field.setAccessible(true);
                            // The atom 'undefined' marks an absent value and leaves the field at
                            // its default. This mirrors encoding, where a null field is written as
                            // that atom.
                            if ((element instanceof OtpErlangAtom) && element.toString().equals("undefined")) {
                                continue;
                            }
                            if (singleMap.relatedType == null) {
                                // Generalized-time strings are parsed and stored as epoch
                                // milliseconds, so fields of this type must accept a long value.
                                if (singleMap.type.equals("generalizedtime")) {
                                    String generalizedTimeString = (String) TypeConverter.erlang2java(element, String.class);
                                    GeneralizedTime time = new GeneralizedTime(generalizedTimeString);
                                    field.set(object, time.getCalendar().getTimeInMillis());
                                    continue;
                                }
                                // Scalar conversion relies on TypeConverter matching the Java
                                // field type, for example int, boolean or String.
                                field.set(object, TypeConverter.erlang2java(element, field.getType()));
                                continue;
                            } else if (singleMap.type.equals("sequence")) {
                                // A single nested record: a fresh instance of relatedType is
                                // filled from the element, which is cast to a tuple.
                                RosterObject rosterObject = getObjectByType(singleMap.relatedType);
                                field.set(object, generateClass((OtpErlangTuple) element, rosterObject));
                                continue;
                            } else if (singleMap.type.equals("set") || singleMap.type.equals("sequenceof")) {
                                if (element instanceof OtpErlangList) {
                                    OtpErlangList otpList = (OtpErlangList) element;
                                    // Selects the element conversion for a list from its related
                                    // type; any name other than the four primitive types is
                                    // treated as a roster class name.
                                    switch (singleMap.relatedType) {
                                        case "integer": {
                                            // Integer lists always become ArrayList<Long>,
                                            // whatever the width of each term.
                                            ArrayList<Long> newArray = new ArrayList<>();
                                            OtpErlangObject intObjects[] = otpList.elements();
                                            for (OtpErlangObject intObject : intObjects) {
                                                newArray.add((Long) TypeConverter.erlang2java(intObject, Long.class));
                                            }
                                            field.set(object, newArray);
                                            break;
                                        }
                                        case "string": {
                                            ArrayList<String> newArray = new ArrayList<>();
                                            OtpErlangObject stringObjects[] = otpList.elements();
                                            for (OtpErlangObject stringObject : stringObjects) {
                                                newArray.add((String) TypeConverter.erlang2java(stringObject, String.class));
                                            }
                                            field.set(object, newArray);
                                            break;
                                        }
                                        case "generalizedtime": {
                                            ArrayList<Long> newArray = new ArrayList<>();
                                            OtpErlangObject generalizedTimeObjects[] = otpList.elements();
                                            for (OtpErlangObject generalizedTimeObject : generalizedTimeObjects) {
                                                String generalizedTimeString = (String) TypeConverter.erlang2java(generalizedTimeObject, String.class);
                                                GeneralizedTime time = new GeneralizedTime(generalizedTimeString);
                                                newArray.add(time.getCalendar().getTimeInMillis());
                                            }
                                            field.set(object, newArray);
                                            break;
                                        }
                                        // Each element is cast straight to OtpErlangDouble instead
                                        // of going through TypeConverter.
                                        case "real": {
                                            ArrayList<Double> newArray = new ArrayList<>();
                                            OtpErlangObject realObjects[] = otpList.elements();
                                            for (OtpErlangObject realObject : realObjects) {
                                                OtpErlangDouble dbl = (OtpErlangDouble) realObject;
                                                newArray.add(dbl.doubleValue());
                                            }
                                            field.set(object, newArray);
                                            break;
                                        }
                                        default: {
                                            // Each list element gets its own new instance of
                                            // relatedType, so a list of n tuples yields n
                                            // separately filled objects.
                                            ArrayList newArray = new ArrayList<>();
                                            OtpErlangObject objects[] = otpList.elements();
                                            for (OtpErlangObject object1 : objects) {
                                                RosterObject rosterObject = getObjectByType(singleMap.relatedType);
                                                newArray.add(generateClass((OtpErlangTuple) object1, rosterObject));
                                            }
                                            field.set(object, newArray);
                                            break;
                                        }
                                    }
                                } else {
                                    field.set(object, new ArrayList<>());
                                }
                            }
                        }
                    }
                }

            }
        }
        return object;
    }

    /**
     * Linear search returning the first map index whose name equals the field name, or -1 when
     * none does. With duplicate names, only the first entry is ever used.
     */
    private static int getPositionInMap(String fieldName, MapHelperObject map[]) {
        for (int i = 0; i < map.length; i++) {
            MapHelperObject helperObject = map[i];
            if (fieldName.equals(helperObject.name)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Returns the encoded term prefixed with the version byte, or null when reflection or JSON
     * access fails while building the tuple.
     */
    public static <T extends RosterObject> byte[] generateBytesToSendFromObject(T object) {
        byte[] toSend=null;
        try {
            OtpErlangTuple tuple = generateTupleForObject(object);
            OtpOutputStream otpos = new OtpOutputStream();
            tuple.encode(otpos);
            toSend = addByte131toStart(otpos.toByteArray());
        } catch (IllegalAccessException | JSONException e) {
            e.printStackTrace();
        }
        return toSend;
    }

    @SuppressWarnings({"rawtypes","unchecked"})
    private static<T extends RosterObject> OtpErlangTuple generateTupleForObject(T object) throws JSONException, IllegalAccessException {
        List<Field> fields = Arrays.asList(object.getClass().getDeclaredFields());
        MapHelperObject map[] = object.getMap();
        OtpErlangObject fieldsToSend[] = new OtpErlangObject[map.length+1];
        fieldsToSend[0] = new OtpErlangAtom(object.objectType);

        for (Field field : fields) {
            String fieldName = field.getName();
            int position;
            if ((position = getPositionInMap(fieldName, map)) != -1) {
                MapHelperObject singleMap = map[position];
                field.setAccessible(true);
                // Null fields are written as the atom 'undefined', which feelFieldsWithData skips
                // when reading.
                if(field.get(object) == null){
                    fieldsToSend[position + 1] = new OtpErlangAtom("undefined");
                }else if(singleMap.relatedType==null){
                    if(singleMap.type.equals("generalizedtime")){
                        // Converts the stored milliseconds back to a generalized-time string with
                        // a dot and three fraction digits and a Z zone suffix. That string is
                        // encoded as an Erlang string, not a binary.
                        Long timestamp = (Long)field.get(object);
                        Calendar calendar = Calendar.getInstance();
                        calendar.setTimeInMillis(timestamp);
                        GeneralizedTime time = new GeneralizedTime(calendar);
                        String timeString = time.toGeneralizedTime(GeneralizedTime.Format.YEAR_MONTH_DAY_HOUR_MIN_SEC_FRACTION, GeneralizedTime.FractionDelimiter.DOT, 3, GeneralizedTime.TimeZoneFormat.Z);
                        fieldsToSend[position + 1] = getOtpObject(timeString, singleMap.type, singleMap.name);
                    }else {
                        fieldsToSend[position + 1] = getOtpObject(field.get(object), singleMap.type, singleMap.name);
                    }
                }else if(singleMap.type.equals("sequence")){
                    // A nested record is encoded recursively with the same layout rules, producing
                    // a tuple inside the parent tuple.
                    fieldsToSend[position + 1] = generateTupleForObject((T)field.get(object));
                }else if(singleMap.type.equals("set") || singleMap.type.equals("sequenceof")){
                  switch (singleMap.relatedType) {
                    case "integer":{
                        ArrayList<Long> list = (ArrayList<Long>) field.get(object);
                        OtpErlangObject longs[] = new OtpErlangObject[list.size()];
                        for (int i = 0; i < list.size(); i++) {
                            longs[i] = new OtpErlangLong(list.get(i));
                        }
                        fieldsToSend[position+1] = new OtpErlangList(longs);
                        break;
                    }
                    case "real":{
                        ArrayList<Double> list = (ArrayList<Double>) field.get(object);
                        OtpErlangObject reals[] = new OtpErlangObject[list.size()];
                        for (int i = 0; i < list.size(); i++) {
                            reals[i] = new OtpErlangDouble(list.get(i));
                        }
                        fieldsToSend[position+1] = new OtpErlangList(reals);
                        break;
                    }
                    case "string":{
                        ArrayList<String> list = (ArrayList<String>) field.get(object);
                        ArrayList<OtpErlangObject> strings = new ArrayList<>();
                        for (int i = 0; i < list.size(); i++) {
                            // Null entries are dropped, so the encoded list can be shorter than
                            // the Java list. For example, ["a", null, "b"] becomes two UTF-8
                            // binaries.
                            if(list.get(i) != null ) {
                                strings.add(new OtpErlangBinary(list.get(i).getBytes(Charset.forName("utf-8"))));
                            }
                        }
                        fieldsToSend[position+1] = new OtpErlangList(strings.toArray(new OtpErlangObject[strings.size()]));
                        break;
                    }
                    case "generalizedtime":{
                        ArrayList<Long> list = (ArrayList<Long>) field.get(object);
                        OtpErlangObject times[] = new OtpErlangObject[list.size()];
                        for (int i = 0; i < list.size(); i++) {
                            Long timestamp = list.get(i);
                            Calendar calendar = Calendar.getInstance();
                            calendar.setTimeInMillis(timestamp);
                            GeneralizedTime time = new GeneralizedTime(calendar);
                            // List timestamps are formatted with one fraction digit, unlike the
                            // three used for a single generalizedtime field.
                            String timeString = time.toGeneralizedTime(GeneralizedTime.Format.YEAR_MONTH_DAY_HOUR_MIN_SEC_FRACTION, GeneralizedTime.FractionDelimiter.DOT, 1, GeneralizedTime.TimeZoneFormat.Z);
                            times[i] = new OtpErlangString(timeString);
                        }
                        fieldsToSend[position+1] = new OtpErlangList(times);
                        break;
                    }
                    default:{
                        // Elements of record lists are encoded one by one through the same
                        // recursive tuple builder.
                        ArrayList<T> myUaList = (ArrayList<T>) field.get(object);
                        OtpErlangObject myUaObjects[] = new OtpErlangObject[myUaList.size()];
                        for (int i = 0; i < myUaList.size(); i++) {
                            myUaObjects[i] = generateTupleForObject(myUaList.get(i));
                        }
                        fieldsToSend[position+1] = new OtpErlangList(myUaObjects);
                        break;
                    }
                }
                }
            }
        }
        return new OtpErlangTuple(fieldsToSend);
    }

    /**
     * Converts one scalar by its map type name. A type name not listed here returns null.
     */
    private static<T> OtpErlangObject getOtpObject(T object, String type, String objectName){
        OtpErlangObject value = null;
        switch (type){
            case "string":{
                value = new OtpErlangBinary(((String)object).getBytes(Charset.forName("utf-8")));
                break;
            }
            case "boolean":{
                value = new OtpErlangBoolean((Boolean)object);
                break;
            }
            case "integer":{
                // These attributes carry timestamps and are encoded as longs
                if (objectName.equals("lastSeen") ||
                        objectName.equals("created") ||
                        objectName.equals("delivered") ||
                        objectName.equals("seen") ||
                        objectName.equals("syncTime") ||
                        objectName.equals("topCreated") ||
                        objectName.equals("updated") ||
                        objectName.equals("serverTime")){
                    // The names listed above hold Long values and are sent as OtpErlangLong. Every
                    // other integer field must hold an Integer, or the cast fails.
                    value = new OtpErlangLong(((Long)object));
                }else {
                    value = new OtpErlangInt(((Integer) object));
                }
                break;
            }
            case "real":{
                value = new OtpErlangDouble((Double)object);
                break;
            }
            case "generalizedtime":{
                value = new OtpErlangString(((String)object));
                break;
            }
        }
        return value;
    }

    // Prepends the Erlang external term format version tag (131)
    private static byte[] addByte131toStart(byte[] encodeTuple){
        // An encoded term of 5 bytes becomes a 6-byte array with 131 at index 0 and the term
        // copied to indexes 1 through 5.
        byte firstElement[] = new byte[]{(byte)131};
        byte finalByteArray[] = new byte[firstElement.length + encodeTuple.length];
        System.arraycopy(firstElement, 0, finalByteArray, 0, firstElement.length);
        System.arraycopy(encodeTuple, 0, finalByteArray, firstElement.length, encodeTuple.length);
        return finalByteArray;
    }
}
