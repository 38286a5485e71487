/*
 * Status-bar icon editor. Three spinners use the shared static level adapters from
 * ThemeEditorAdapters and open at the indices saved in ThemeResources.statusBarIcons. Done saves
 * the current positions through SpinnerSaveClickListener, and Cancel is handled by
 * CancelClickListener.
 */
package com.torbera.themeeditor;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.fragment.app.Fragment;

public class StatusBarIconsFragment
extends Fragment
{
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
  {
    LinearLayout v = (LinearLayout) inflater.inflate(R.layout.fragment_status_bar, container, false);
    Spinner batterySpinner = v.findViewById(R.id.batterySpinner);
    Spinner signalSpinner = v.findViewById(R.id.signalSpinner);
    Spinner wifiSpinner = v.findViewById(R.id.wifiSpinner);
    Button cancelButton = v.findViewById(R.id.cancelButton);
    Button doneButton = v.findViewById(R.id.doneButton);
    batterySpinner.setAdapter(ThemeEditorAdapters.batteryLevelsAdapter);
    signalSpinner.setAdapter(ThemeEditorAdapters.signalLevelsAdapter);
    wifiSpinner.setAdapter(ThemeEditorAdapters.wifiLevelsAdapter);
    cancelButton.setOnClickListener(new CancelClickListener(this));
    doneButton.setOnClickListener(new SpinnerSaveClickListener(this, batterySpinner, signalSpinner, wifiSpinner));
    // Each saved index is applied after its adapter is attached, so index 0 selects that adapter's
    // first item. The three values are independent and can differ, for example battery 3, signal 0
    // and Wi-Fi 1.
    batterySpinner.setSelection(ThemeResources.statusBarIcons.battery);
    signalSpinner.setSelection(ThemeResources.statusBarIcons.signal);
    wifiSpinner.setSelection(ThemeResources.statusBarIcons.wifi);
    return v;
  }
}
