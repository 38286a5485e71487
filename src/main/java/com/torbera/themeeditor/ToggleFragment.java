/*
 * Inflates the toggle screen and hands the check box's changes, with the inner layout, to a
 * ToggleEnableListener.
 */
package com.torbera.themeeditor;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

public class ToggleFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout view = (LinearLayout) inflater.inflate(R.layout.fragment_toggle, container, false);
        CheckBox checkBox = view.findViewById(R.id.toggleCheckBox);
        LinearLayout layout = view.findViewById(R.id.toggleLayout);
        ToggleEnableListener listener = new ToggleEnableListener(this, layout);
        checkBox.setOnCheckedChangeListener(listener);
        // Setting a listener does not fire it for the current state, so it is called once by hand
        // to match the layout to the box's starting value.
        listener.onCheckedChanged(checkBox, checkBox.isChecked());
        return view;
    }
}
