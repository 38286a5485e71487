package com.torbera.themeeditor;

import androidx.fragment.app.Fragment;

class EntryViewBinder {
    final Fragment fragment;

    EntryViewBinder(Fragment fragment) {
        this.fragment = fragment;
    }
}
