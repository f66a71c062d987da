/*
 * Lets AskQuestionViewModel reach the screen, for the focused view to hide the keyboard and for
 * showing short messages.
 */
package com.dorledor.core.screens.info.question;

import android.view.View;

public interface AskQuestionView {
    View getCurrentFocus();
    void showInformer(String s);
}
