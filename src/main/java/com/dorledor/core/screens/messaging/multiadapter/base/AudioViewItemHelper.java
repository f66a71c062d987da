/*
 * Playback controls, plus a prepared notice, for a single audio view item.
 */
package com.dorledor.core.screens.messaging.multiadapter.base;

public interface AudioViewItemHelper
{
	void onPrepared();
	void play();
	void pause();
	void stop();
}
