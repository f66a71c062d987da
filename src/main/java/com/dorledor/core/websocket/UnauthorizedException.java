/*
 * Declares a checked exception type with no fields or added constructors.
 */
package com.dorledor.core.websocket;

public class UnauthorizedException extends Exception {
}
