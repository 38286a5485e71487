/*
 * Wallpaper step screen with two radio buttons that choose between a custom wallpaper and an
 * imported file, plus a pick button, a file-name label, Back and Next. The starting state comes
 * from ThemeResources.importWallpaper and importedWallpaper. Import is kept only if a file is
 * already set; otherwise both the screen and the shared flag fall back to custom.
 */
package com.torbera.themeeditor;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

public class WallpaperFragment
  extends Fragment
{
  AlertDialog dialog = null;
  
  public WallpaperFragment() {}
  
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
  {
    LinearLayout layout = (LinearLayout)inflater.inflate(R.layout.fragment_edit_wallpaper, container, false);
    RadioButton customRadio = layout.findViewById(R.id.RadioCustomWP);
    RadioButton importRadio = layout.findViewById(R.id.RadioImportWP);
    Button backButton = layout.findViewById(R.id.backButton);
    Button nextButton = layout.findViewById(R.id.nextButton);
    TextView themeTextView = layout.findViewById(R.id.themeTextView);
    Button pickButton = layout.findViewById(R.id.PickButton);
    boolean imported = ThemeResources.importWallpaper;
    // First pass at the radios from the flag; the branches below may override it.
    customRadio.setChecked(!imported);
    importRadio.setChecked(imported);
    if (imported) {
      if (ThemeResources.importedWallpaper != null)
      {
        pickButton.setEnabled(true);
        nextButton.setEnabled(false);
        // Shows only the file's name, without its folder.
        themeTextView.setText(ThemeResources.importedWallpaper.getName());
      }
      else
      {
        // Import was requested but nothing was picked: fall back to a custom wallpaper
        customRadio.setChecked(true);
        importRadio.setChecked(false);
        themeTextView.setText(R.string.no_theme_selected);
        pickButton.setEnabled(false);
        nextButton.setEnabled(true);
        // Clearing the shared flag keeps ThemeResources consistent with the custom radio now
        // shown, so the next visit also opens on custom.
        ThemeResources.importWallpaper = false;
      }
    }
    else
    {
      customRadio.setChecked(true);
      importRadio.setChecked(false);
      themeTextView.setText(R.string.no_theme_selected);
      pickButton.setEnabled(false);
      // Next is enabled only in the custom state, and Pick only in the import state with a file
      // present.
      nextButton.setEnabled(true);
      ThemeResources.importWallpaper = false;
    }
    // Attached only now, after the radios have their starting state, so the setChecked calls above
    // do not trigger these listeners.
    customRadio.setOnCheckedChangeListener(new CustomWallpaperCheckedListener(this, customRadio, themeTextView, pickButton, nextButton, importRadio));
    importRadio.setOnCheckedChangeListener(new ImportWallpaperCheckedListener(this, importRadio, pickButton, nextButton, customRadio));
    nextButton.setOnClickListener(new WallpaperNextClickListener(this, pickButton, themeTextView));
    pickButton.setOnClickListener(new WallpaperPickClickListener(this, themeTextView));
    backButton.setOnClickListener(new PopBackListener(this));
    return layout;
  }
}
