package com.torbera.themeeditor;

import androidx.fragment.app.Fragment;

public class IconOptionsFragment extends Fragment {
}
