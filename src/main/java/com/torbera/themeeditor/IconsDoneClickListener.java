package com.torbera.themeeditor;

import android.view.View;

class IconsDoneClickListener implements View.OnClickListener {
    final IconsCustomFragment fragment;

    IconsDoneClickListener(IconsCustomFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // The icons were assigned in IconLoader.customIcons as they were picked.
        fragment.getFragmentManager().popBackStack();
    }
}
