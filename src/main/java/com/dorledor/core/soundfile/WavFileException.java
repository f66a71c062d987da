/*
 * Checked exception that carries only a message string to its caller.
 */
package com.dorledor.core.soundfile;

public class WavFileException extends Exception {
    public WavFileException(String message) {
        super(message);
    }
}
