package com.torbera.themeeditor;

import android.widget.Spinner;
import androidx.fragment.app.Fragment;

public class SettingsFragment extends Fragment {
    Spinner styleSpinner;
}
