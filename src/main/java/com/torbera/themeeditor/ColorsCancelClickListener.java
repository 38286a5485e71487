package com.torbera.themeeditor;

import android.view.View;

class ColorsCancelClickListener implements View.OnClickListener {
    final ColorSettingsFragment owner;
    final String[] colors;

    ColorsCancelClickListener(ColorSettingsFragment owner, String[] colors) {
        this.owner = owner;
        this.colors = colors;
    }

    @Override
    public void onClick(View view) {
        // popBackStack is asynchronous, so the restoring below still runs in this click.
        owner.getFragmentManager().popBackStack();
        // colors needs at least getCount() entries; colors[i] goes to position i.
        for (int i = 0; i < ThemeEditorAdapters.settingsColorAdapter.getCount(); i++) {
            ThemeEditorAdapters.settingsColorAdapter.setColor(colors[i], i);
        }
    }
}
