/*
 * Declares the screen-visit callbacks that AnalyticManagerClient overrides, each logging one fixed
 * Screen_..._Visited event there.
 */
package com.dorledor.core.helpers.analytics;

public interface AnalyticsManager {

    void roomSettingsVisited();

    void contactUsVisited();

    void sentImageFullscreenVisited();

    void aboutAppVisited();

    void loginVisited();

    void reportInappropriateVisited();

    void chatSettingsVisited();

    void countrySelectingVisited();

    void verifyCodeVisited();


}
