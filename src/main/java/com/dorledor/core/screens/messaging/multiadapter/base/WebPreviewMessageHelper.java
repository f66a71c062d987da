/*
 * Single operation for opening a web preview's link from a given context.
 */
package com.dorledor.core.screens.messaging.multiadapter.base;

import android.content.Context;

public interface WebPreviewMessageHelper
{
	void openUrl(Context context, String url);
}
