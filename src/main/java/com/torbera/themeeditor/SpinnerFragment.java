package com.torbera.themeeditor;

import androidx.fragment.app.Fragment;

public class SpinnerFragment extends Fragment {
    static Object optionA;
    static Object optionB;
}
