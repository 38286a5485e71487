/*
 * Saves the lock screen style chosen in the spinner into the static LockStyleSettings fields. It
 * then closes the screen by popping the back stack.
 */
package com.torbera.themeeditor;

import android.view.View;
import android.widget.Spinner;

class LockStyleSaveClickListener implements View.OnClickListener {
   
final LockStyleFragment owner;
    final Spinner spinner;

    LockStyleSaveClickListener(LockStyleFragment owner, Spinner     spinner) {
        this.owner = owner;
        this.spinner = spinner;
    }

    @Override
    public void onClick(View view) {
        // Spinner positions 0 to 4 map in order to CURRENT, SLIDE, GOOGLE, POTTER and MAGAZINE.
        // Any other position leaves the settings unchanged, but the screen still closes.
        switch (spinner.getSelectedItemPosition()) {
            case 0:
                LockStyleSettings.style = LockStyleSettings.Style.CURRENT;
                LockStyleSettings.magazineSelection = null;
                break;
            case 1:
                LockStyleSettings.style = LockStyleSettings.Style.SLIDE;
                LockStyleSettings.magazineSelection = null;
                break;
            case 2:
                LockStyleSettings.style = LockStyleSettings.Style.GOOGLE;
                LockStyleSettings.magazineSelection = null;
                break;
            case 3:
                LockStyleSettings.style = LockStyleSettings.Style.POTTER;
                LockStyleSettings.magazineSelection = null;
                break;
            case 4:
                LockStyleSettings.style = LockStyleSettings.Style.MAGAZINE;
                // Only the magazine style keeps a selection, copied from the owner's magazine
                // picker; each other case sets it to null.
                LockStyleSettings.magazineSelection = owner.magazinePicker.selection;
                break;
        }
        owner.getFragmentManager().popBackStack();
    }
}
