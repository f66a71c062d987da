/*
 * Forwards text reads, validation and error display to the RadiusEditText given through
 * setRadiusEditText. Every method needs that view set first, which
 * RadiusEditText.setValidationHelper does.
 */
package com.dorledor.view;

public class RadiusEditTextValidationHelper {

    public interface RadiusEditTextValidationListener {
        void validated(boolean valid);
    }

    private RadiusEditText radiusEditText;

    public String getText() {
        return radiusEditText.getText();
    }

    public void setRadiusEditText(RadiusEditText radiusEditText) {
        this.radiusEditText = radiusEditText;
    }

    /**
     * changeView becomes mustShowError, so true forces the error display. The listener receives
     * the result synchronously, before this method returns.
     */
    public void validate(boolean changeView, RadiusEditTextValidationListener radiusEditTextValidationListener) {
        if (radiusEditTextValidationListener != null) {
            radiusEditTextValidationListener.validated(radiusEditText.validate(changeView));
        } else {
            radiusEditText.validate(changeView);
        }
    }

    public void showError(String message) {
        radiusEditText.showError(message);
    }
}
