/*
 * Creates a repository for the given userId once in the constructor. getAdapter builds a new
 * ContactCallsListAdapter over that repository's endTime-descending call list each time it is
 * called.
 */
package com.dorledor.core.screens.callslist;

public class ContactCallsScreenViewModel {
    private final String userId;
    public ContactCallsScreenRepository contactCallsScreenRepository;

    public ContactCallsScreenViewModel(String userId){
        this.userId = userId;
        contactCallsScreenRepository = new ContactCallsScreenRepository(userId);
    }

    public ContactCallsScreenRepository getContactCallsScreenRepository() {
        return contactCallsScreenRepository;
    }

    public ContactCallsListAdapter getAdapter() {
        return new ContactCallsListAdapter(contactCallsScreenRepository.getCallsList());
    }
}
