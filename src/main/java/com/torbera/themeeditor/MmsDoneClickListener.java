package com.torbera.themeeditor;

import android.view.View;
import android.widget.Spinner;

/**
 * Saves the chosen icon and both picked colours as the send button style, then leaves.
 */
class MmsDoneClickListener implements View.OnClickListener {
    final MmsSendFragment fragment;
    final Spinner spinner;

    MmsDoneClickListener(MmsSendFragment fragment, Spinner spinner) {
        this.fragment = fragment;
        this.spinner = spinner;
    }

    @Override
    public void onClick(View view) {
        ThemeResources.mmsSendStyle.set(spinner.getSelectedItemPosition(), MmsSendFragment.normalColor, MmsSendFragment.pressedColor);
        fragment.getFragmentManager().popBackStack();
    }
}
