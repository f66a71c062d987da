/*
 * Single-method callback that receives a folder path when one is clicked.
 */
package com.dorledor.core.screens.gallery;

public interface OnFolderClickListener
{

	void onFolderClick(String path);

}
