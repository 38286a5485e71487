package com.torbera.themeeditor;

import androidx.fragment.app.Fragment;

public class PanelSettingsFragment extends Fragment {
}
