/*
 * Event with no fields; subscribers react only to its type.
 */
package com.dorledor.core.events;

public class NetworkConnectedEvent {
}
