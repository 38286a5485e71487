package com.torbera.themeeditor;

import android.view.View;
import android.widget.Spinner;

class MmsDoneClickListener implements View.OnClickListener {
    final MmsSendFragment fragment;
    final Spinner spinner;

    MmsDoneClickListener(MmsSendFragment fragment, Spinner spinner) {
        this.fragment = fragment;
        this.spinner = spinner;
    }

    @Override
    public void onClick(View view) {
    }
}
