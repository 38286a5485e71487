/*
 * Empty handler for the image dialog's cancel button; the stored owner is never read.
 */
package com.torbera.themeeditor;

import android.content.DialogInterface;

class NoOpClickListener implements DialogInterface.OnClickListener {

    final ImagePickClickListener owner;

    NoOpClickListener(ImagePickClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

    }

}
