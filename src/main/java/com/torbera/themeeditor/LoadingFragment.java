package com.torbera.themeeditor;

import androidx.fragment.app.Fragment;
import java.io.File;

public class LoadingFragment extends Fragment {
    File source;
    MainActivity activity;
}
