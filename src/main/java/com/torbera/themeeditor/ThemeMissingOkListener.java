package com.torbera.themeeditor;

import android.content.DialogInterface;

class ThemeMissingOkListener implements DialogInterface.OnClickListener {
    final ThemeSelectClickListener owner;

    ThemeMissingOkListener(ThemeSelectClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Nothing to do: the notice closes itself on its only button.
    }
}
