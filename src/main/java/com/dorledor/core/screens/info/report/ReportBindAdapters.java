/*
 * Static helpers that link a Spinner to data binding. One installs the adapter, one moves a bound
 * string into the selection and reports user changes back, and one reads the current selection as
 * text. The value push looks the string up in the attached adapter, so the adapter must be set
 * first.
 */
package com.dorledor.core.screens.info.report;

import android.databinding.InverseBindingListener;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.SpinnerAdapter;

public class ReportBindAdapters {

    public static void bindSpinnerData(Spinner spinner, String newSelectedValue, final InverseBindingListener newTextAttrChanged) {
        spinner.setOnItemSelectedListener (new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                newTextAttrChanged.onChange();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {}

        });
        // A null value leaves the selection alone. Otherwise the spinner must already hold an
        // ArrayAdapter containing this string.
        if (newSelectedValue != null) {
            ArrayAdapter adapter = (ArrayAdapter) spinner.getAdapter();
            int spinnerPosition = adapter.getPosition(newSelectedValue);
            //set the default according to value
            spinner.setSelection(spinnerPosition, true);
        }
    }

    public static void bindSpinnerAdapter(Spinner spinner, SpinnerAdapter adapter) {
        spinner.setAdapter(adapter);
    }

    public static String captureSelectedValue(Spinner spinner) {
        // Needs a selected item, and returns that item's display text.
        return spinner.getSelectedItem().toString();
    }
}
