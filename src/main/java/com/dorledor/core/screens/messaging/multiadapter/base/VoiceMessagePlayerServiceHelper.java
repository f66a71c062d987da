/*
 * Voice message player contract: it plays a file for an item with a callback helper, pauses,
 * reports progress and duration, and hears about deleted items.
 */
package com.dorledor.core.screens.messaging.multiadapter.base;

import android.net.Uri;

import com.dorledor.core.screens.messaging.multiadapter.models.AudioViewItem;

public interface VoiceMessagePlayerServiceHelper
{
	void play(Uri parse, String filePath, AudioViewItemHelper helper, AudioViewItem viewItem);

	void onItemDeleted(AudioViewItem viewItem);

	void pause();

	float getProgress();

	int getDuration();
}
