/*
 * Search callbacks: one per typed query, then one when search closes.
 */
package com.dorledor.core.screens.chatslist;

public interface OnSearchListener {
    void onNewQuery(String query);

    void onSearchFinished();

}
