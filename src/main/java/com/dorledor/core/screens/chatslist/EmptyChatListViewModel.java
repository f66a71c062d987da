/*
 * Empty-state row model; the adapter creates it with the search flag false.
 */
package com.dorledor.core.screens.chatslist;

public class EmptyChatListViewModel {

    private boolean searchInProgress;

    public EmptyChatListViewModel(boolean searchInProgress) {
        this.searchInProgress = searchInProgress;
    }

}
