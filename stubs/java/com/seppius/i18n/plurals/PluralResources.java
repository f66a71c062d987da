// Stand-in for com.seppius PluralResources, which is not served: it picks the plural form through
// the platform's own plural rules for the current locale (Resources.getQuantityString).
package com.seppius.i18n.plurals;

import android.content.res.Resources;

public class PluralResources {

    private final Resources resources;

    // The throws clause is kept because DateUtils catches NoSuchMethodException around this call.
    public PluralResources(Resources resources) throws SecurityException, NoSuchMethodException {
        this.resources = resources;
    }

    public String getQuantityString(int id, int quantity, Object... formatArgs) throws Resources.NotFoundException {
        return resources.getQuantityString(id, quantity, formatArgs);
    }
}
