/*
 * Opens a new LibraryFragment through the host MainActivity's showFragment, passing true. For the
 * cast, the owner must be attached to a MainActivity.
 */
package com.torbera.themeeditor;

import android.view.View;

class OpenLibraryClickListener implements View.OnClickListener {
    final StartFragment owner;

        OpenLibraryClickListener(StartFragment owner) {
            this.owner = owner;
        }

        @Override
        public void onClick(View view) {
            ((MainActivity) owner.getActivity()).showFragment(new LibraryFragment(), true);
        }

    }
