package com.torbera.themeeditor;

import androidx.fragment.app.Fragment;

public class PrimaryColorFragment extends Fragment {
    static int color;
}
