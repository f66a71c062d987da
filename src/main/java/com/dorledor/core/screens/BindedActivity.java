/*
 * Activity that holds an ObservableString starting empty and sets it to "Hello" during onCreate,
 * after the superclass setup has run.
 */
package com.dorledor.core.screens;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import com.dorledor.core.binds.ObservableString;

public class BindedActivity extends AppCompatActivity {

    ObservableString string = new ObservableString("");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        new TextView(this);
        string.set("Hello");
    }
}
