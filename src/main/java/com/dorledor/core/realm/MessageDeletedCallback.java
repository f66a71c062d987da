/*
 * Callback that hands its implementer a list of message id strings.
 */
package com.dorledor.core.realm;

import java.util.List;

public interface MessageDeletedCallback {
    void messageSaved(List<String> msgids);
}
