package com.torbera.themeeditor;

import androidx.fragment.app.Fragment;

public class SecondaryColorFragment extends Fragment {
    static int color;
}
