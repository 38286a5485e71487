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
 * A wallpaper image: tapping the preview picks and crops one, or removes or replaces it. Edits the
 * lock screen's wallpaper when the LOCK_SCREEN argument is true, the theme's wallpaper otherwise.
 */
public class ImageFragment extends Fragment {
    static final String LOCK_SCREEN = "lockScreen";

    File image;
    Context context;
    ImageView imagePreview;
    boolean lockScreen;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        // Request 0 is the album picker (one image), request 1 the crop of that image.
        if (requestCode == 0) {
            ArrayList<Image> images = data.getParcelableArrayListExtra("images");
            File cropFile = BitmapUtils.createTempFile("wallpaper", ".jpg", EditorState.workDir);
            UCrop.of(Uri.fromFile(new File(images.get(0).path)), Uri.fromFile(cropFile)).withOptions(new UCrop.Options()).start(context, this, 1);
        } else if (requestCode == 1) {
            image = new File(UCrop.getOutput(data).getPath());
            Glide.with(context).load(image).into(imagePreview);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout view = (LinearLayout) inflater.inflate(R.layout.fragment_image, container, false);
        imagePreview = (ImageView) view.findViewById(R.id.selectedImageView);
        context = getContext();
        lockScreen = getArguments() != null && getArguments().getBoolean(LOCK_SCREEN);
        image = lockScreen ? ThemeResources.lockWallpaperImage : ThemeResources.wallpaperImage;
        if (image != null) {
            Glide.with(context).load(image).into(imagePreview);
        }
        imagePreview.setOnClickListener(new ImagePickClickListener(this));
        view.findViewById(R.id.cancelButton).setOnClickListener(new CancelClickListener(this));
        view.findViewById(R.id.doneButton).setOnClickListener(new ImageDoneClickListener(this));
        return view;
    }
}
