/*
 * Shows the countries from the countries asset in a single-choice ListView. The list is backed by
 * two lists: countries holds them all, and shown holds those passing the current filter. The
 * adapter, the click handler and the checked row all index into shown. Each edit of the search
 * field rebuilds shown through filter. The letters passed in EXTRA_COUNTRY mark the chosen row
 * again after each rebuild.
 */
package com.dorledor.core.screens.login.country.select;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.dorledor.R;
import com.dorledor.asn.Countries;
import com.dorledor.asn.CountryPhoneCode;
import com.dorledor.core.helpers.AssetUtils;
import com.dorledor.core.helpers.analytics.AnalyticManagerClient;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Lists the countries of the countries asset with their dial codes. Typing filters by name, dial
 * code or letters; a tap returns the country's letters in EXTRA_COUNTRY. The country passed in the
 * same extra is shown as chosen.
 */
public class SelectCountryActivity extends AppCompatActivity {

    public static final String EXTRA_COUNTRY = "ua.my.im.android.myua.EXTRA_COUNTRY";

    /**
     * The full parsed list, filled once in onCreate. shown is rebuilt from it on each filter.
     */
    private final List<CountryPhoneCode> countries = new ArrayList<>();
    private final List<CountryPhoneCode> shown = new ArrayList<>();
    private CountriesAdapter adapter;
    private ListView list;
    private String selectedLetters;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_country);
        AnalyticManagerClient.getInstance().countrySelectingVisited();

        selectedLetters = getIntent().getStringExtra(EXTRA_COUNTRY);
        // Gson gives null for an empty or missing asset, and in that case the list simply stays
        // empty.
        Countries all = new Gson().fromJson(AssetUtils.loadJSONCountriesFromAsset(this), Countries.class);
        if (all != null) {
            countries.addAll(all);
        }

        list = (ListView) findViewById(R.id.country_list);
        adapter = new CountriesAdapter();
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes shown, not countries, so a tap in a filtered list returns
                // the tapped country.
                setResult(RESULT_OK, new Intent().putExtra(EXTRA_COUNTRY, shown.get(position).countryLetter));
                finish();
            }
        });

        EditText search = (EditText) findViewById(R.id.country_search);
        search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                filter(s.toString());
            }
        });
        // Fills shown for the first time. It has to run after the adapter and the list exist,
        // because filter uses both.
        filter("");
    }

    /**
     * Keeps the countries whose name contains the query, whose dial code starts with it (a leading
     * "+" ignored) or whose letters equal it.
     */
    void filter(String query) {
        // For example, "+38" gives q "+38" and digits "38", which match the dial codes that start
        // with 38.
        String q = query.trim().toLowerCase(Locale.ENGLISH);
        String digits = q.startsWith("+") ? q.substring(1) : q;
        shown.clear();
        for (CountryPhoneCode country : countries) {
            // An empty query keeps every country. The digits check needs at least one character,
            // so a query of just "+" matches no dial code. A two-letter query matches names
            // containing it and the country whose letters equal it.
            if (q.isEmpty()
                    || country.countryName.toLowerCase(Locale.ENGLISH).contains(q)
                    || (!digits.isEmpty() && country.phoneCode.startsWith(digits))
                    || country.countryLetter.equalsIgnoreCase(q)) {
                shown.add(country);
            }
        }
        // Old choices are cleared because positions change with each filter. The chosen country is
        // then checked at its new position, if it is still shown.
        adapter.notifyDataSetChanged();
        list.clearChoices();
        for (int i = 0; i < shown.size(); i++) {
            if (shown.get(i).countryLetter.equalsIgnoreCase(selectedLetters)) {
                list.setItemChecked(i, true);
                // The list scrolls to the chosen row only on the unfiltered list, so typing does
                // not move the results.
                if (q.isEmpty()) {
                    list.setSelection(i);
                }
                break;
            }
        }
    }

    private class CountriesAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return shown.size();
        }

        @Override
        public CountryPhoneCode getItem(int position) {
            return shown.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The id is the position in shown; it is not stable across filters.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses a recycled row when the list offers one, and otherwise inflates a new one.
            View row = convertView != null ? convertView
                    : getLayoutInflater().inflate(R.layout.list_item_country, parent, false);
            CountryPhoneCode country = shown.get(position);
            ((TextView) row.findViewById(R.id.country_name)).setText(country.countryName);
            ((TextView) row.findViewById(R.id.country_code)).setText("+" + country.phoneCode);
            return row;
        }
    }
}
