/*
 * Holds one audio download request: the source URL, destination file, message id and the callback
 * to notify.
 */
package com.dorledor.core.screens.messaging.multiadapter.base;

public class AudioMessageDownloadItem
{
	public String url;
	public String file;
	public String messageId;
	public AudioMessageDownloadCallback callback;

	public AudioMessageDownloadItem(String url, String file, String messageId, AudioMessageDownloadCallback callback)
	{
		this.url = url;
		this.file = file;
		this.messageId = messageId;
		this.callback = callback;
	}
}
