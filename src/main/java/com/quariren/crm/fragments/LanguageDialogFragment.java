/*
 * Dialog that lets the user pick English or Hindi. Tapping a language highlights it and at once
 * applies and stores that locale. Save only dismisses the dialog and calls setValues on the host
 * RegistrationActivity. When the dialog opens, the stored language code decides which option
 * starts highlighted.
 */
package com.quariren.crm.fragments;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;

import com.quariren.crm.R;
import com.quariren.crm.activity.RegistrationActivity;
import com.quariren.crm.databinding.FragmentLanguageDialogBinding;
import com.quariren.crm.utilities.SharedPreference;

import java.util.Locale;

public class LanguageDialogFragment extends DialogFragment {

    private Locale myLocale;
    private FragmentLanguageDialogBinding binding;
    private SharedPreference sharedPreference;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Must exist before setSelectedLanguage reads the stored code below.
        sharedPreference = new SharedPreference(getContext());
        binding = DataBindingUtil.inflate(inflater,
                R.layout.fragment_language_dialog, container, false);
        binding.tvEnglish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                highlightText(binding.tvEnglish);
                changeLanguage("en");
            }
        });

        binding.tvHindi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                highlightText(binding.tvHindi);
                changeLanguage("hi");
            }
        });

        binding.tvSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getDialog().dismiss();
                ((RegistrationActivity) getActivity()).setValues();
            }
        });

        // Runs after the binding is inflated, because highlightText styles both option views.
        setSelectedLanguage();

        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void setSelectedLanguage() {
        // A stored code other than "en" or "hi" leaves neither option highlighted.
        if (!sharedPreference.getLanguage().isEmpty()) {
            switch (sharedPreference.getLanguage()) {
                case "en":
                    highlightText(binding.tvEnglish);
                    break;
                case "hi":
                    highlightText(binding.tvHindi);
                    break;
            }
        }
    }

    private void changeLanguage(String lang) {

        // An empty code returns early, so nothing is saved or applied.
        if (lang.equalsIgnoreCase(""))
            return;
        myLocale = new Locale(lang);
        saveLocale(lang);
        // Sets both the process-wide default locale and the activity resources' configuration, so
        // resources looked up after this use the chosen language. The new Configuration carries
        // only the locale.
        Locale.setDefault(myLocale);
        android.content.res.Configuration config = new android.content.res.Configuration();
        config.locale = myLocale;
        getActivity().getResources().updateConfiguration(config, getActivity().getResources().getDisplayMetrics());
    }

    private void saveLocale(String lang) {
        sharedPreference.setLanguage(lang);
    }

    /**
     * Resets both options to the unselected look first, then styles tv, so exactly one option
     * appears selected.
     */
    private void highlightText(TextView tv) {
        binding.tvEnglish.setBackground(null);
        binding.tvHindi.setBackground(null);
        binding.tvEnglish.setTextColor(getResources().getColor(R.color.colorPrimary));
        binding.tvHindi.setTextColor(getResources().getColor(R.color.colorPrimary));

        tv.setTextColor(getResources().getColor(R.color.white));
        tv.setBackground(getActivity().getResources().getDrawable(R.drawable.round_corner_lightvoilet));
    }


}
