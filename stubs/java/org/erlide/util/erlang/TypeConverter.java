/*
 * Stand-in for org.erlide.util.erlang.TypeConverter (the erlide utilities are not served): converts
 * the Erlang terms the protocol carries to the Java types of the records' fields.
 */
package org.erlide.util.erlang;

import com.ericsson.otp.erlang.OtpErlangAtom;
import com.ericsson.otp.erlang.OtpErlangBinary;
import com.ericsson.otp.erlang.OtpErlangDouble;
import com.ericsson.otp.erlang.OtpErlangException;
import com.ericsson.otp.erlang.OtpErlangList;
import com.ericsson.otp.erlang.OtpErlangLong;
import com.ericsson.otp.erlang.OtpErlangObject;
import com.ericsson.otp.erlang.OtpErlangString;

import java.nio.charset.StandardCharsets;

public class TypeConverter {

    public static Object erlang2java(OtpErlangObject obj, Class<?> cls) throws SignatureException {
        try {
            if (cls == String.class) {
                if (obj instanceof OtpErlangAtom) return ((OtpErlangAtom) obj).atomValue();
                if (obj instanceof OtpErlangString) return ((OtpErlangString) obj).stringValue();
                if (obj instanceof OtpErlangBinary) return new String(((OtpErlangBinary) obj).binaryValue(), StandardCharsets.UTF_8);
                if (obj instanceof OtpErlangList) return ((OtpErlangList) obj).stringValue();
            } else if (cls == int.class || cls == Integer.class) {
                if (obj instanceof OtpErlangLong) return ((OtpErlangLong) obj).intValue();
            } else if (cls == long.class || cls == Long.class) {
                if (obj instanceof OtpErlangLong) return ((OtpErlangLong) obj).longValue();
            } else if (cls == boolean.class || cls == Boolean.class) {
                if (obj instanceof OtpErlangAtom) {
                    String atom = ((OtpErlangAtom) obj).atomValue();
                    if (atom.equals("true") || atom.equals("false")) return Boolean.valueOf(atom);
                }
            } else if (cls == double.class || cls == Double.class) {
                if (obj instanceof OtpErlangDouble) return ((OtpErlangDouble) obj).doubleValue();
                if (obj instanceof OtpErlangLong) return (double) ((OtpErlangLong) obj).longValue();
            } else if (cls.isInstance(obj)) {
                return obj;
            }
        } catch (OtpErlangException e) {
            throw new SignatureException(e.getMessage());
        }
        throw new SignatureException("can't convert " + obj + " to " + cls.getName());
    }
}
