/*
 * Screen actions the report view model calls: show a short message and close.
 */
package com.dorledor.core.screens.info.report;

public interface ReportView {

    void showInformer(String text);

    void exit();
}
