/*
 * Lets the user choose a dialpad background image. An album picker result (request 0) has its
 * first image cropped by UCrop into a temp JPEG in EditorState.workDir (request 1). The cropped
 * file then becomes selectedFile and is previewed with Glide. The remove, browse, cancel and done
 * buttons each get a listener holding this fragment.
 */
package com.torbera.themeeditor;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.darsh.multipleimageselect.models.Image;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.util.ArrayList;

public class DialpadBackgroundFragment extends Fragment {
	ImageView previewView;

	Context context;

	/**
	 * The image now shown, or null when there is none. It is either a fresh crop or the file
	 * already saved in EditorState.dialpadBgFile.
	 */
	File selectedFile = null;

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		if (requestCode == 0 && resultCode == Activity.RESULT_OK && data != null) {
			ArrayList<Image> images = data.getParcelableArrayListExtra("images");

			Uri sourceUri = Uri.fromFile(new File(images.get(0).path));

			UCrop.Options options = new UCrop.Options();
			options.setCompressionFormat(Bitmap.CompressFormat.JPEG);
			options.setActiveWidgetColor(0xFF068ECC);
			options.setToolbarColor(0xFF068ECC);
			options.setStatusBarColor(0xFF2584B0);

			try {
				// An exception while preparing the crop shows the bad-format toast. A null temp
				// file skips cropping with no message.
				File tempFile = BitmapUtils.createTempFile("dialpadBGFile", "", EditorState.workDir);
				if (tempFile != null) {
					UCrop.of(
						sourceUri,
						Uri.fromFile(tempFile)
					).withOptions(options).start(getContext(), this, 1);
				}
			} catch (Exception e) {
				Toast.makeText(getContext(), R.string.bad_image_format, Toast.LENGTH_LONG).show();
			}
		} else if (requestCode == 1 && resultCode == Activity.RESULT_OK && data != null) {
			Uri resultUri = UCrop.getOutput(data);

			if (resultUri != null) {
				try {
					// Before taking a new crop, the previous one is deleted unless it is the saved
					// background, compared by canonical path so two spellings of one file still
					// match. For example, after two crops without saving, the first temp file is
					// deleted when the second arrives.
					if (selectedFile != null && (EditorState.dialpadBgFile == null ||
						!selectedFile.getCanonicalPath().equals(EditorState.dialpadBgFile.getCanonicalPath()))) {
						selectedFile.delete();
					}
				} catch (Exception e) {

				}
				// If loading fails, the selection is cleared and the no_pic placeholder is shown
				// instead.
				try {
					selectedFile = new File(resultUri.getPath());
					Glide.with(context).load(selectedFile).into(previewView);
				} catch (Exception e) {
					selectedFile = null;
					Glide.with(context).load(R.drawable.no_pic).into(previewView);
				}
			}
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		LinearLayout view = (LinearLayout) inflater.inflate(R.layout.fragment_dialpad_bg, container, false);

		previewView = view.findViewById(R.id.selectedImageView);
		Button removeBtn = view.findViewById(R.id.removeButton);
		Button browseBtn = view.findViewById(R.id.browseButton);
		Button cancelBtn = view.findViewById(R.id.cancelButton);
		Button doneBtn = view.findViewById(R.id.doneButton);

		context = getContext();

		removeBtn.setOnClickListener(new RemoveImageClickListener(this));

		browseBtn.setOnClickListener(new BrowseImageClickListener(this));

		cancelBtn.setOnClickListener(new CancelClickListener(this));

		doneBtn.setOnClickListener(new DoneClickListener(this));

		// Starts from the saved background. A saved path whose file no longer exists is dropped,
		// leaving the preview empty.
		selectedFile = EditorState.dialpadBgFile;

		if (selectedFile != null && selectedFile.exists()) {
			Glide.with(context).load(selectedFile).into(previewView);
		} else if (selectedFile != null) {
			selectedFile = null;
		}

		return view;
	}
	
}
