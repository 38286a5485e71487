/*
 * Nests holders down to one AlertDialog: state, then dialogHolder, then themeDialog, then dialog.
 * Each link starts null until something assigns it.
 */
package com.torbera.themeeditor;

import android.app.AlertDialog;

class ThemeDialogOwner {
    State state;

    static class State {
        DialogHolder dialogHolder;
    }

    static class DialogHolder {
        ThemeDialog themeDialog;
    }

    static class ThemeDialog {
        AlertDialog dialog;
    }
}
