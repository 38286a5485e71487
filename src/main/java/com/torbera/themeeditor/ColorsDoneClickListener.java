/*
 * Commits the colour-edit toggle to ThemeResources and then pops the back stack, which closes the
 * colour settings screen; no other value is saved here.
 */
package com.torbera.themeeditor;

import android.view.View;

class ColorsDoneClickListener implements View.OnClickListener {
    final ColorSettingsFragment owner;

    ColorsDoneClickListener(ColorSettingsFragment colorSettingsFragment) {
        this.owner = colorSettingsFragment;
    }

    public void onClick(final View view) {
        ThemeResources.colorEditEnabled = ColorSettingsFragment.editEnabled;
        this.owner.getFragmentManager().popBackStack();
    }
}
