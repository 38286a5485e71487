/*
 * Handles ImageFragment's image button. With no image yet, it opens the album picker limited to a
 * single pick. Otherwise it asks whether to remove or edit the current image.
 */
package com.torbera.themeeditor;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import com.darsh.multipleimageselect.activities.AlbumSelectActivity;

class ImagePickClickListener implements View.OnClickListener {
   
    final ImageFragment owner;

    ImagePickClickListener(ImageFragment owner) {
        this.owner = owner;
    }

    
    @Override
    public void onClick(View view) {
        if (owner.image == null) {
            Intent intent = new Intent(owner.getContext(), AlbumSelectActivity.class);
            intent.putExtra("limit", 1);
            // Request code 0: the picked result comes back to the owner fragment's
            // onActivityResult.
            owner.startActivityForResult(intent, 0);
        } else if (owner.image != null) {
            // The dialog can't be cancelled, so one of its three buttons must be pressed. Cancel
            // does nothing, while remove and edit go to their own listeners.
            new AlertDialog.Builder(owner.getContext()).setMessage("Do you want to remove or edit the image?").setCancelable(false).setNegativeButton(R.string.cancel, new NoOpClickListener(this)).setNeutralButton(R.string.remove, new ResetImageClickListener(this)).setPositiveButton(R.string.edit, new AlbumPickerDialogListener(this)).show();
        }
    }

}
