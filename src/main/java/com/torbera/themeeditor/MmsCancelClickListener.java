package com.torbera.themeeditor;

import android.view.View;

/**
 * Leaves the send button screen; the picks held in MmsSendFragment are dropped.
 */
class MmsCancelClickListener implements View.OnClickListener {
    final MmsSendFragment fragment;

    MmsCancelClickListener(MmsSendFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.getFragmentManager().popBackStack();
    }
}
