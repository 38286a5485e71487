package com.torbera.themeeditor;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import com.darsh.multipleimageselect.models.Image;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

/**
 * Builds the chosen icon pack's icon list dialog once, when the pack is chosen, and takes the icon
 * picked in it. The "none selected" row leaves no dialog.
 */
class IconPackSelectedListener implements AdapterView.OnItemSelectedListener, DialogInterface.OnClickListener {
    final IconsCustomFragment fragment;
    final Spinner iconPacksSpinner;
    ThemeEditorAdapters.IconPackIconAdapter iconAdapter;

    IconPackSelectedListener(IconsCustomFragment fragment, Spinner iconPacksSpinner) {
        this.fragment = fragment;
        this.iconPacksSpinner = iconPacksSpinner;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        ApplicationInfo pack = (ApplicationInfo) iconPacksSpinner.getSelectedItem();
        fragment.dialog = null;
        if (pack != null) {
            iconAdapter = new ThemeEditorAdapters.IconPackIconAdapter(fragment.getActivity(), pack);
            // A search field under the list narrows the pack's icons by name.
            EditText searchEditText = new EditText(fragment.getContext());
            searchEditText.addTextChangedListener(new SearchTextWatcher(fragment, iconAdapter));
            fragment.dialog = new AlertDialog.Builder(fragment.getContext()).setAdapter(iconAdapter, this).setView(searchEditText).create();
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
        fragment.dialog = null;
    }

    /**
     * The picked icon goes, as a PNG in workDir, the way of a picked image: cropped square, then
     * assigned. "(Current)" keeps the app's icon as it is.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        String name = iconAdapter.getItem(which);
        if (name.equals("(Current)")) {
            return;
        }
        Drawable icon = iconAdapter.getIconDrawable(name);
        Bitmap bitmap = Bitmap.createBitmap(icon.getIntrinsicWidth(), icon.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        icon.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
        icon.draw(new Canvas(bitmap));
        try {
            File file = BitmapUtils.createTempFile("pack", ".png", EditorState.workDir);
            BitmapUtils.saveBitmap(bitmap, file, Bitmap.CompressFormat.PNG);
            ArrayList<Image> images = new ArrayList<>();
            images.add(new Image(file.getPath()));
            fragment.onActivityResult(0, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("images", images));
        } catch (IOException e) {
            Toast.makeText(fragment.getContext(), R.string.bad_image_format, Toast.LENGTH_LONG).show();
        }
    }
}
