package com.torbera.themeeditor;

import androidx.fragment.app.Fragment;

public class LockStyleFragment extends Fragment {
    MagazinePicker magazinePicker;

    static class MagazinePicker {
        MagazineData.Magazine selection;
    }
}
