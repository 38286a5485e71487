/*
 * Opens a ColorPickerDialog using the entry binder's fragment context, starting at the colour
 * stored in a SoundEntry. The SoundEntry, swatch view and icon adapter are kept so that
 * ThemeColorSelectListener can update all three when a colour is picked. Nothing changes if the
 * dialog closes without a pick.
 */
package com.torbera.themeeditor;

import android.view.View;

import com.chiralcode.colorpicker.ColorPickerDialog;

class ThemeColorButtonListener implements View.OnClickListener {
    final EntryViewBinder owner;
    final ThemePanelData.SoundEntry colorHolder;
    final View colorView;
    final ThemeEditorAdapters.PowerPanelIconAdapter adapter;

    ThemeColorButtonListener(EntryViewBinder entryViewBinder, final ThemePanelData.SoundEntry colorHolder, final View colorView, final ThemeEditorAdapters.PowerPanelIconAdapter adapter) {
        this.owner = entryViewBinder;
        this.colorHolder = colorHolder;
        this.colorView = colorView;
        this.adapter = adapter;
    }

    @Override
    public void onClick(final View view) {
        new ColorPickerDialog(this.owner.fragment.getContext(), this.colorHolder.color, new ThemeColorSelectListener(this)).show();
    }
}
