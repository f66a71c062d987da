/*
 * Stand-in for org.erlide.util.erlang.SignatureException (the erlide utilities are not served):
 * thrown when a term can't be converted to the asked Java type.
 */
package org.erlide.util.erlang;

public class SignatureException extends Exception {

    public SignatureException(String message) {
        super(message);
    }
}
