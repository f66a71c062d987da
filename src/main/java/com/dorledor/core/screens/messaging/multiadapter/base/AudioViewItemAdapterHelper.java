/*
 * Notifications an audio player sends back: prepared with a message ID, completion and close.
 */
package com.dorledor.core.screens.messaging.multiadapter.base;

public interface AudioViewItemAdapterHelper
{
	void onPrepared(String messageID);
	void onCompletion();
	void onClose();
}
