/*
 * Holds the CreateGroupViewModel it serves, together with a room-creation flag that starts false.
 */
package com.dorledor.core.screens.createchat;

public class CreateGroupHandler {

    protected CreateGroupViewModel viewModel;
    private boolean roomCreatingInProcess = false;

    public CreateGroupHandler(CreateGroupViewModel viewModel) {
        this.viewModel = viewModel;
    }
}
