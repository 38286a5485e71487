/*
 * Undoes the custom icon edits. It empties IconLoader.customIcons and refills it from backup in
 * place, so holders of that list see the restored entries, then pops the screen.
 */
package com.torbera.themeeditor;

import android.view.View;
import java.util.List;

class IconsCancelClickListener implements View.OnClickListener {
    final IconsCustomFragment fragment;
    final List<IconLoader.IconEntry> backup;

    IconsCancelClickListener(IconsCustomFragment fragment, List<IconLoader.IconEntry> backup) {
        this.fragment = fragment;
        this.backup = backup;
    }

    @Override
    public void onClick(View view) {
        IconLoader.customIcons.clear();
        IconLoader.customIcons.addAll(backup);
        fragment.getFragmentManager().popBackStack();
    }
}
