/*
 * Display contract that the fragment implements and hands to its view model.
 */
package com.dorledor.core.screens.imagemedia;

public interface ImageMediaView
{
	void showImage(String url, String img);
}
