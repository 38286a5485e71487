/*
 * Inflates the lock screen menu and wires its wallpaper, style and back buttons to listeners that
 * each receive this fragment. Navigation happens inside those listeners.
 */
package com.torbera.themeeditor;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

public class LockScreenFragment extends Fragment {
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout view = (LinearLayout) inflater.inflate(R.layout.fragment_lock_screen, container, false);
        Button wallpaperButton = view.findViewById(R.id.wallpaperButton);
        Button styleButton = view.findViewById(R.id.styleButton);
        Button backButton = view.findViewById(R.id.backButton);

        wallpaperButton.setOnClickListener(new WallpaperClickListener(this));

        styleButton.setOnClickListener(new StyleClickListener(this));

        // Back reuses CancelClickListener, the same class the dialpad background screen uses for
        // its cancel button.
        backButton.setOnClickListener(new CancelClickListener(this));

        return view;
    }

}
