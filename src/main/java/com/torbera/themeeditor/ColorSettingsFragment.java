/*
 * Builds the colour settings screen: a checkbox that shows or hides the colour list, plus Cancel
 * and Done buttons. The list uses the shared static ThemeEditorAdapters.settingsColorAdapter, so
 * item clicks handled by ColorItemClickListener act on that shared adapter. The cancel listener
 * receives a copy of the entries taken before any edit on this screen.
 */
package com.torbera.themeeditor;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

public class ColorSettingsFragment
  extends Fragment
{
  /**
   * Working copy of the edit checkbox. ColorsDoneClickListener copies it to
   * ThemeResources.colorEditEnabled when Done is pressed.
   */
  static Boolean editEnabled = Boolean.valueOf(false);
  
  public ColorSettingsFragment() {}
  
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
  {
    LinearLayout layout = (LinearLayout)inflater.inflate(R.layout.fragment_settings_color, container, false);
    ListView listView = layout.findViewById(R.id.list_item);
    Button cancelButton = layout.findViewById(R.id.cancelButton);
    Button doneButton = layout.findViewById(R.id.doneButton);
    CheckBox editBox = layout.findViewById(R.id.chkEdit);
    // Reloaded from the saved value on every view creation, so an earlier toggle that was never
    // confirmed with Done does not carry over.
    editEnabled = ThemeResources.colorEditEnabled;
    if (editEnabled.booleanValue())
    {
      editBox.setChecked(true);
      listView.setVisibility(LinearLayout.VISIBLE);
    }
    else
    {
      editBox.setChecked(false);
      // INVISIBLE hides the list but keeps its space in the layout, unlike GONE.
      listView.setVisibility(LinearLayout.INVISIBLE);
    }
    listView.setAdapter(ThemeEditorAdapters.settingsColorAdapter);
    // Snapshot of the current entries, handed to the cancel listener
    String[] colors = new String[ThemeEditorAdapters.settingsColorAdapter.getCount()];
    int i = 0;
    // Copies each entry by index. With an empty adapter the array has length zero and the loop
    // body never runs.
    while (i < ThemeEditorAdapters.settingsColorAdapter.getCount())
    {
      colors[i] = ThemeEditorAdapters.settingsColorAdapter.getColor(i);
      i += 1;
    }
    editBox.setOnCheckedChangeListener(new EditToggleListener(this, editBox, listView));
    listView.setOnItemClickListener(new ColorItemClickListener(this));
    // The cancel listener gets the colors captured above, before any edit on this screen.
    cancelButton.setOnClickListener(new ColorsCancelClickListener(this, colors));
    doneButton.setOnClickListener(new ColorsDoneClickListener(this));
    return layout;
  }
}
