/*
 * Event object that holds one path string, empty unless it is set.
 */
package com.dorledor.core.events;

public class ImageCounterChanged {
    public String path = "";
}
