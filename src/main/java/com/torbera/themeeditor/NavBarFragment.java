/*
 * Builds the navigation bar editor. There the user either picks a ready icon set or assembles
 * icons from six per-button spinners, and also picks an icon colour. Every spinner uses a static
 * adapter from ThemeEditorAdapters, and the starting state is read from ThemeConfig.navBar. Done
 * hands the set radio and every spinner to ApplyOptionsClickListener, and Cancel goes to
 * NavBarBackClickListener.
 */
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
        RadioButton setRadio = linearlayout.findViewById(R.id.chooseSetRadio);
        Spinner setSpinner = linearlayout.findViewById(R.id.setSpinner);
        RadioButton customRadio = linearlayout.findViewById(R.id.createSetRadio);
        Spinner backSpinner = linearlayout.findViewById(R.id.backSpinner);
        Spinner homeSpinner = linearlayout.findViewById(R.id.homeSpinner);
        Spinner recentSpinner = linearlayout.findViewById(R.id.recentSpinner);
        Spinner menuSpinner = linearlayout.findViewById(R.id.menuSpinner);
        Spinner notificationSpinner = linearlayout.findViewById(R.id.notificationSpinner);
        Spinner highlightSpinner = linearlayout.findViewById(R.id.highlightSpinner);
        Button cancelButton = linearlayout.findViewById(R.id.cancelButton);
        Button doneButton = linearlayout.findViewById(R.id.doneButton);
        Button colorButton = linearlayout.findViewById(R.id.btnColor);
        TextView colorSwatch = linearlayout.findViewById(R.id.txtColor);
        // The six per-button spinners start disabled, before the mode is applied to the checked
        // listener further down.
        backSpinner.setEnabled(false);
        homeSpinner.setEnabled(false);
        recentSpinner.setEnabled(false);
        menuSpinner.setEnabled(false);
        notificationSpinner.setEnabled(false);
        highlightSpinner.setEnabled(false);
        // The adapters are static fields, so custom files and tint set on them here stay on them
        // after this view is gone.
        setSpinner.setAdapter(ThemeEditorAdapters.emui5SetAdapter);
        backSpinner.setAdapter(ThemeEditorAdapters.emui5BackAdapter);
        homeSpinner.setAdapter(ThemeEditorAdapters.emui5HomeAdapter);
        recentSpinner.setAdapter(ThemeEditorAdapters.emui5RecentAdapter);
        menuSpinner.setAdapter(ThemeEditorAdapters.emui5MenuAdapter);
        notificationSpinner.setAdapter(ThemeEditorAdapters.emui5NotificationAdapter);
        highlightSpinner.setAdapter(ThemeEditorAdapters.emui5HighlightAdapter);
        colorSwatch.setBackgroundColor(ThemeConfig.navBar.color);
        // The icons take the saved colour again, so a pick left by Cancel does not stay on them.
        ThemeEditorAdapters.emui5SetAdapter.setIconTint(ThemeConfig.navBar.color);
        // setChecked below reaches this listener only in set mode (the radio starts unchecked), so
        // the mode is also handed to it after. customRadio gets no listener here.
        SetRadioCheckedListener checkedListener = new SetRadioCheckedListener(this,setSpinner,backSpinner, homeSpinner, recentSpinner, menuSpinner, notificationSpinner, highlightSpinner);
        setRadio.setOnCheckedChangeListener(checkedListener);
        cancelButton.setOnClickListener(new NavBarBackClickListener(this));
        // Done receives the radio and the spinners themselves, so it can read their state at click
        // time rather than this method's starting values.
        doneButton.setOnClickListener(new ApplyOptionsClickListener(this, setRadio, setSpinner, backSpinner, homeSpinner, recentSpinner,
                menuSpinner,
                notificationSpinner,
                highlightSpinner));
        setRadio.setChecked(ThemeConfig.navBar.useSet);
        customRadio.setChecked(!ThemeConfig.navBar.useSet);
        checkedListener.onCheckedChanged(setRadio, ThemeConfig.navBar.useSet);
        // In set mode only the set spinner's position is restored, and the per-button spinners
        // keep their default selection.
        if (ThemeConfig.navBar.useSet) {
            setSpinner.setSelection(ThemeConfig.navBar.setIndex);
        } else {
            // Custom icon files go into the adapters before the spinners move to their saved
            // indices, so the adapters already hold them when those positions are selected.
            ThemeEditorAdapters.emui5BackAdapter.setCustomFile(ThemeConfig.navBar.backIcon);
            ThemeEditorAdapters.emui5HomeAdapter.setCustomFile(ThemeConfig.navBar.homeIcon);
            ThemeEditorAdapters.emui5RecentAdapter.setCustomFile(ThemeConfig.navBar.recentIcon);
            ThemeEditorAdapters.emui5MenuAdapter.setCustomFile(ThemeConfig.navBar.menuIcon);
            ThemeEditorAdapters.emui5NotificationAdapter.setCustomFile(ThemeConfig.navBar.notificationIcon);
            ThemeEditorAdapters.emui5HighlightAdapter.setCustomFile(ThemeConfig.navBar.highlightIcon);
            backSpinner.setSelection(ThemeConfig.navBar.backIndex);
            homeSpinner.setSelection(ThemeConfig.navBar.homeIndex);
            recentSpinner.setSelection(ThemeConfig.navBar.recentIndex);
            menuSpinner.setSelection(ThemeConfig.navBar.menuIndex);
            notificationSpinner.setSelection(ThemeConfig.navBar.notificationIndex);
            highlightSpinner.setSelection(ThemeConfig.navBar.highlightIndex);
        }
        // The swatch is passed along so the colour picker's listener can reach it.
        colorButton.setOnClickListener(new ColorTextClickListener(this, colorSwatch));
        return linearlayout;


    }


}
