/*
 * Contract for requesting an audio file download for a message, with a callback for the result.
 */
package com.dorledor.core.screens.messaging.multiadapter.base;

public interface AudioMessagesDownloadingServiceHelper
{
	void downloadAudioFile(String url, String file, String messageId, AudioMessageDownloadCallback callback);
}
