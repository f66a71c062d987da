/*
 * Declares what a login screen must support: opening other screens, showing or hiding progress and
 * messages, closing, and supplying the user's country phone code.
 */
package com.dorledor.core.screens.login;

import com.dorledor.asn.CountryPhoneCode;

public interface LoginView {
    void startSelectCountryScreen(String selectedCountryLetter);
    void startMainProfileCreatingScreen();
    void startChatListScreen();
    void showVerificationScreen();
    void showProgressDialog();
    void hideProgressDialog();
    void showInformer(String text);
    void close();
    CountryPhoneCode getUsersCountry();
}
