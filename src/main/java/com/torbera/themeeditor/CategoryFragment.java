package com.torbera.themeeditor;

import androidx.fragment.app.Fragment;

public class CategoryFragment extends Fragment {
}
