/*
 * Callback that receives the destination file path of an audio download.
 */
package com.dorledor.core.screens.messaging.multiadapter.base;

public interface AudioMessageDownloadCallback
{
	void onGraphBuilt(String destFile);
}
