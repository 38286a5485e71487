package com.torbera.themeeditor;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

public class NavBarFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater layoutinflater, ViewGroup viewgroup, Bundle bundle) {
        LinearLayout linearlayout = (LinearLayout)layoutinflater.inflate(R.layout.fragment_nav_bar5, viewgroup, false);
        RadioButton radiobutton = (RadioButton)linearlayout.findViewById(R.id.chooseSetRadio);
        Spinner spinner = (Spinner)linearlayout.findViewById(R.id.setSpinner);
        RadioButton radiobutton1 = (RadioButton)linearlayout.findViewById(R.id.createSetRadio);
        Spinner spinner1 = (Spinner)linearlayout.findViewById(R.id.backSpinner);
        Spinner spinner2 = (Spinner)linearlayout.findViewById(R.id.homeSpinner);
        Spinner spinner3 = (Spinner)linearlayout.findViewById(R.id.recentSpinner);
        Spinner spinner4 = (Spinner)linearlayout.findViewById(R.id.menuSpinner);
        Spinner spinner5 = (Spinner)linearlayout.findViewById(R.id.notificationSpinner);
        Spinner spinner6 = (Spinner)linearlayout.findViewById(R.id.highlightSpinner);
        Button button = (Button)linearlayout.findViewById(R.id.cancelButton);
        Button button1 = (Button)linearlayout.findViewById(R.id.doneButton);
        Button button2 = (Button)linearlayout.findViewById(R.id.btnColor);
        TextView textview = (TextView)linearlayout.findViewById(R.id.txtColor);
        // The six per-button spinners start disabled, and the set radio's checked listener is
        // given all of them.
        spinner1.setEnabled(false);
        spinner2.setEnabled(false);
        spinner3.setEnabled(false);
        spinner4.setEnabled(false);
        spinner5.setEnabled(false);
        spinner6.setEnabled(false);
        // These adapters are static, so their state, including selected icons, outlives this view.
        spinner.setAdapter(ThemeEditorAdapters.emui5SetAdapter);
        spinner1.setAdapter(ThemeEditorAdapters.emui5BackAdapter);
        spinner2.setAdapter(ThemeEditorAdapters.emui5HomeAdapter);
        spinner3.setAdapter(ThemeEditorAdapters.emui5RecentAdapter);
        spinner4.setAdapter(ThemeEditorAdapters.emui5MenuAdapter);
        spinner5.setAdapter(ThemeEditorAdapters.emui5NotificationAdapter);
        spinner6.setAdapter(ThemeEditorAdapters.emui5HighlightAdapter);
        // The swatch shows navBar.color, and ColorTextClickListener opens its picker from that
        // same value.
        textview.setBackgroundColor(ThemeConfig.navBar.color);
        // The icons take the saved colour again, so a pick left by Cancel does not stay on them.
        ThemeEditorAdapters.emui5SetAdapter.setIconTint(ThemeConfig.navBar.color);
        // setChecked below reaches this listener only in set mode (the radio starts unchecked), so
        // the mode is also handed to it after. radiobutton1 gets no listener here.
        SetRadioCheckedListener checkedListener = new SetRadioCheckedListener(this,spinner,spinner1, spinner2, spinner3, spinner4, spinner5, spinner6);
        radiobutton.setOnCheckedChangeListener(checkedListener);
        button.setOnClickListener(new NavBarBackClickListener(this));
        // Done is given the set radio, the set spinner and all six per-button spinners.
        button1.setOnClickListener(new ApplyOptionsClickListener(this, radiobutton, spinner, spinner1, spinner2, spinner3,
                spinner4,
                spinner5,
                spinner6));
        radiobutton.setChecked(ThemeConfig.navBar.useSet);
        radiobutton1.setChecked(!ThemeConfig.navBar.useSet);
        checkedListener.onCheckedChanged(radiobutton, ThemeConfig.navBar.useSet);
        // Set mode restores only the set index. Custom mode restores each button's icon and
        // spinner position.
        if (ThemeConfig.navBar.useSet) {
            spinner.setSelection(ThemeConfig.navBar.setIndex);
        } else {
            // The selected icons are pushed into the shared adapters before the spinner positions
            // are set.
            ThemeEditorAdapters.emui5BackAdapter.setCustomFile(ThemeConfig.navBar.backIcon);
            ThemeEditorAdapters.emui5HomeAdapter.setCustomFile(ThemeConfig.navBar.homeIcon);
            ThemeEditorAdapters.emui5RecentAdapter.setCustomFile(ThemeConfig.navBar.recentIcon);
            ThemeEditorAdapters.emui5MenuAdapter.setCustomFile(ThemeConfig.navBar.menuIcon);
            ThemeEditorAdapters.emui5NotificationAdapter.setCustomFile(ThemeConfig.navBar.notificationIcon);
            ThemeEditorAdapters.emui5HighlightAdapter.setCustomFile(ThemeConfig.navBar.highlightIcon);
            spinner1.setSelection(ThemeConfig.navBar.backIndex);
            spinner2.setSelection(ThemeConfig.navBar.homeIndex);
            spinner3.setSelection(ThemeConfig.navBar.recentIndex);
            spinner4.setSelection(ThemeConfig.navBar.menuIndex);
            spinner5.setSelection(ThemeConfig.navBar.notificationIndex);
            spinner6.setSelection(ThemeConfig.navBar.highlightIndex);
        }
        button2.setOnClickListener(new ColorTextClickListener(this, textview));
        return linearlayout;


    }


}
