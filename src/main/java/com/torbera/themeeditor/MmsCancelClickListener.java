package com.torbera.themeeditor;

import android.view.View;

class MmsCancelClickListener implements View.OnClickListener {
    final MmsSendFragment fragment;

    MmsCancelClickListener(MmsSendFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
    }
}
