/*
 * Works in two activity-result steps. The album picker returns an image, which goes to UCrop with
 * a new temp JPEG in EditorState.workDir as its output. The crop result becomes image and is shown
 * through Glide. onCreateView reads target from the arguments and starts from the matching
 * ThemeResources image; ImageDoneClickListener writes image back.
 */
package com.torbera.themeeditor;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.darsh.multipleimageselect.models.Image;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.util.ArrayList;

/**
 * A wallpaper image: tapping the preview picks and crops one, or removes or replaces it. The TARGET
 * argument tells which image it edits: the theme's wallpaper (the default), the lock screen's
 * wallpaper or the settings background.
 */
public class ImageFragment extends Fragment {
    /**
     * Argument key for an int. LOCK_SCREEN and SETTINGS_BACKGROUND are the values it recognises;
     * any other value, or no arguments at all, means the theme wallpaper.
     */
    static final String TARGET = "target";
    static final int LOCK_SCREEN = 1;
    static final int SETTINGS_BACKGROUND = 2;

    /**
     * The picture the screen holds now. It starts as the stored ThemeResources image, which may be
     * null, and each finished crop replaces it.
     */
    File image;
    /**
     * Set in onCreateView and used by onActivityResult to start UCrop and to load the preview with
     * Glide.
     */
    Context context;
    ImageView imagePreview;
    int target;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or crop, or a result without data, leaves image and the preview
        // unchanged.
        if (resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        // Request 0 is the album picker (one image), request 1 the crop of that image.
        if (requestCode == 0) {
            // Only the first picked image is used, so the list must hold at least one entry.
            ArrayList<Image> images = data.getParcelableArrayListExtra("images");
            // The crop writes to a fresh temp file in workDir, so the picked source file is left
            // as it is.
            File cropFile = BitmapUtils.createTempFile("wallpaper", ".jpg", EditorState.workDir);
            // Starting UCrop with this fragment routes its result back here under request code 1.
            UCrop.of(Uri.fromFile(new File(images.get(0).path)), Uri.fromFile(cropFile)).withOptions(new UCrop.Options()).start(context, this, 1);
        } else if (requestCode == 1) {
            // UCrop.getOutput returns the output Uri set above, so image becomes the temp file in
            // workDir.
            image = new File(UCrop.getOutput(data).getPath());
            Glide.with(context).load(image).into(imagePreview);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout view = (LinearLayout) inflater.inflate(R.layout.fragment_image, container, false);
        imagePreview = view.findViewById(R.id.selectedImageView);
        context = getContext();
        // Without arguments target is 0, which selects the theme wallpaper in the lookup below.
        target = getArguments() != null ? getArguments().getInt(TARGET) : 0;
        image = target == LOCK_SCREEN ? ThemeResources.lockWallpaperImage
                : target == SETTINGS_BACKGROUND ? ThemeResources.settingsBackgroundImage : ThemeResources.wallpaperImage;
        if (image != null) {
            Glide.with(context).load(image).into(imagePreview);
        }
        imagePreview.setOnClickListener(new ImagePickClickListener(this));
        view.findViewById(R.id.cancelButton).setOnClickListener(new CancelClickListener(this));
        view.findViewById(R.id.doneButton).setOnClickListener(new ImageDoneClickListener(this));
        return view;
    }
}
