package com.torbera.themeeditor;

import androidx.fragment.app.Fragment;

public class StyleFragment extends Fragment {
    Object defaultStyle;

    void applyStyle(Object style) {
    }
}
