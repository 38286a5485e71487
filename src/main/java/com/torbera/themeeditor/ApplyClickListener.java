package com.torbera.themeeditor;

import android.view.View;

class ApplyClickListener implements View.OnClickListener {
    final ColorSettingsFragment owner;
    final String[] names;

    ApplyClickListener(ColorSettingsFragment owner, String[] names) {
        this.owner = owner;
        this.names = names;
    }

    @Override
    public void onClick(View view) {
        // popBackStack is asynchronous, so the restoring below still runs in this click.
        owner.getFragmentManager().popBackStack();
        // names needs at least getCount() entries; names[i] goes to position i.
        for (int i = 0; i < ThemeEditorAdapters.settingsColorAdapter.getCount(); i++) {
            ThemeEditorAdapters.settingsColorAdapter.setColor(names[i], i);
        }
    }
}
