package com.torbera.themeeditor;

import android.view.View;
import android.widget.Spinner;

/**
 * Done of the lock style screen: keeps the unlock and lock style rows, then saves the style and
 * leaves as LockStyleSaveClickListener does.
 */
class LockStyleDoneClickListener extends LockStyleSaveClickListener {

    LockStyleDoneClickListener(LockStyleFragment owner, Spinner spinner) {
        super(owner, spinner);
    }

    @Override
    public void onClick(View view) {
        LockStyleSettings.unlockStyle = owner.unlockSpinner.getSelectedItemPosition();
        LockStyleSettings.lockStyle = owner.lockSpinner.getSelectedItemPosition();
        super.onClick(view);
    }
}
