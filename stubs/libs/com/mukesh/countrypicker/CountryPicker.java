/*
 * Stand-in for the library com.github.mukeshsolanki:country-picker-android (see Country): a dialog
 * with its title over the list of countries it is given, each row its name and dial code; a tap
 * hands that country to the listener (with no flag: 0). The caller dismisses it.
 */
package com.mukesh.countrypicker;

import android.app.Dialog;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import java.util.ArrayList;
import java.util.List;

public class CountryPicker extends DialogFragment {

    private String title;
    private List<Country> countries = new ArrayList<>();
    private CountryPickerListener listener;

    public static CountryPicker newInstance(String title) {
        CountryPicker picker = new CountryPicker();
        picker.title = title;
        return picker;
    }

    public void setCountriesList(List<Country> countries) {
        this.countries = countries;
    }

    public void setListener(CountryPickerListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        List<String> rows = new ArrayList<>();
        for (Country country : countries) {
            // Each row is plain text with no flag image beside the name, unlike the library's
            // picker, which shows every country's flag.
            rows.add(country.getName() + "  " + country.getDialCode());
        }
        ListView list = new ListView(requireContext());
        list.setAdapter(new ArrayAdapter<>(requireContext(), android.R.layout.simple_list_item_1, rows));
        list.setOnItemClickListener((parent, view, position, id) -> {
            Country country = countries.get(position);
            if (listener != null) {
                listener.onSelectCountry(country.getName(), country.getCode(), country.getDialCode(), 0);
            }
        });
        return new AlertDialog.Builder(requireContext()).setTitle(title).setView(list).create();
    }
}
