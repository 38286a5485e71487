/*
 * Click handler that clears the chosen theme. It sets the shared ThemeResources.selectedTheme to
 * null, disables the clear button and resets the label to the no-theme text. It then asks the
 * hosting MainActivity to show a fresh ThemeSelectFragment, and the cast requires that host to be
 * MainActivity.
 */
package com.torbera.themeeditor;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

class ClearThemeClickListener implements View.OnClickListener {
    final ThemeImportFragment owner;
    final Button clearButton;
    final TextView themeTextView;

    ClearThemeClickListener(ThemeImportFragment themeImportFragment, final Button clearButton, final TextView themeTextView) {
        this.owner = themeImportFragment;
        this.clearButton = clearButton;
        this.themeTextView = themeTextView;
    }

    public void onClick(final View view) {
        ThemeResources.selectedTheme = null;
        clearButton.setEnabled(false);
        themeTextView.setText(R.string.no_theme_selected);
        ((MainActivity)this.owner.getActivity()).showFragment(new ThemeSelectFragment(), true);
    }
}
