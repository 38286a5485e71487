/*
 * Lets the user give launcher apps custom icons by listing apps from a shared adapter, cropping a
 * picked image and recording the result in the static IconLoader.customIcons. A picker result
 * under request code 0 sends its first image to UCrop, and the crop comes back under request code
 * 1, where it is filed for the app at selectedIndex. onCreateView copies customIcons into a backup
 * that goes to IconsCancelClickListener. The adapters and the icon list are static, so their state
 * is shared with other screens.
 */
package com.torbera.themeeditor;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.darsh.multipleimageselect.models.Image;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class IconsCustomFragment extends Fragment {

    Context context;
    /**
     * Index into filterableLauncherAdapter of the app the next crop belongs to. -1 means none, and
     * a crop arriving then is discarded.
     */
    int selectedIndex = -1;
    AlertDialog dialog = null;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 0) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                // Only the first of the picked images is cropped.
                ArrayList<Image> images = data.getParcelableArrayListExtra("images");
                Uri uri = Uri.fromFile(new File(images.get(0).path));

                UCrop.Options options = new UCrop.Options();
                options.setCompressionFormat(Bitmap.CompressFormat.PNG);
                options.setActiveWidgetColor(0xFF068ECC);
                options.setToolbarColor(0xFF068ECC);
                options.setStatusBarColor(0xFF2584B0);

                // Any exception while preparing or starting the crop is reported with the
                // bad_image_format toast.
                try {
                    // Crop output goes to a random name in workDir; the empty postfix gives a name
                    // without an extension.
                    File iconTemp = BitmapUtils.createTempFile("icon", "", EditorState.workDir);
                    if (iconTemp != null) {
                        Uri desturi = Uri.fromFile(iconTemp);
                        // The crop is locked to a square and its result comes back to this
                        // fragment under request code 1.
                        UCrop
                                .of(uri, desturi)
                                .withOptions(options)
                                .withAspectRatio(1, 1)
                                .start(context, this, 1);
                    }
                } catch (Exception e) {
                    Toast.makeText(context, R.string.bad_image_format, Toast.LENGTH_LONG).show();
                }
            }
        } else if (requestCode == 1) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                Uri resultUri = UCrop.getOutput(data);
                if (resultUri != null) {
                    try {
                        // The index is resolved against the adapter's current list, which
                        // filterApps may have narrowed.
                        if (selectedIndex != -1) {
                            ResolveInfo selectedInfo = ThemeEditorAdapters.filterableLauncherAdapter.getItem(selectedIndex);
                            if (selectedInfo != null) {
                                boolean found = false;
                                int ind = 0;
                                // Finds the app's entry by package name. On a match, the break
                                // leaves ind at that index, and any icon already stored for the
                                // same activity name is removed so that activity is not listed
                                // twice.
                                for (; ind < IconLoader.customIcons.size(); ind++) {
                                    if (IconLoader.customIcons.get(ind).name.equals(selectedInfo.activityInfo.packageName)) {
                                        IconLoader.IconEntry toRem = null;
                                        for (IconLoader.IconEntry item : IconLoader.customIcons.get(ind).activityIcons) {
                                            if (item.name.equals(selectedInfo.activityInfo.name)) {
                                                toRem = item;
                                                break;
                                            }
                                        }
                                        if (toRem != null) {
                                            IconLoader.customIcons.get(ind).activityIcons.remove(toRem);
                                        }
                                        found = true;
                                        break;
                                    }
                                }
                                // When no package matches, a new entry with no icon is appended
                                // and ind points at it.
                                if (!found) {
                                    IconLoader.customIcons.add(new IconLoader.AppIconEntry(selectedInfo.activityInfo.packageName, null));
                                    ind = IconLoader.customIcons.size() - 1;
                                }
                                // An activityInfo.icon of 0 means the activity declares no icon of
                                // its own, so the image becomes the app-level icon, and the entry
                                // returned by withIcon replaces the one at ind. Otherwise the
                                // image is stored as an activity-level icon.
                                if (selectedInfo.activityInfo.icon == 0) {
                                    IconLoader.customIcons.set(ind, IconLoader.customIcons.get(ind).withIcon(new File(resultUri.getPath())));
                                } else {
                                    IconLoader.customIcons.get(ind).activityIcons.add(new IconLoader.ActivityIconEntry(selectedInfo.activityInfo.name, new File(resultUri.getPath())));
                                }
                                ThemeEditorAdapters.filterableLauncherAdapter.notifyDataSetChanged();
                            }
                        }
                        // Runs only on the normal path. An exception above skips this line and is
                        // ignored, leaving selectedIndex as it was.
                        selectedIndex = -1;
                    } catch (Exception e) {
                    }

                }
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        LinearLayout rootView = (LinearLayout) inflater.inflate(R.layout.fragment_icons_custom, container, false);
        final Spinner iconPacksSpinner = rootView.findViewById(R.id.iconPackSpinner);
        final EditText searchEditText = rootView.findViewById(R.id.searchEditText);
        final ImageView clearSearchButton = rootView.findViewById(R.id.clearSearchButton);
        final ListView listview = rootView.findViewById(R.id.appsListView);
        final Button cancelButton = rootView.findViewById(R.id.cancelButton);
        final Button applyButton = rootView.findViewById(R.id.doneButton);

        // Cached for onActivityResult, where the toast and the UCrop start need a context.
        context = getContext();

        // Copy of the current icons, restored when the user cancels
        final List<IconLoader.IconEntry> backup = new ArrayList<>();
        IconLoader.IconEntry tmp;
        // Each entry is copied through its type's copy constructor, and an entry whose copy throws
        // is left out of the backup.
        for (IconLoader.IconEntry sample : IconLoader.customIcons) {
            try {
                if (sample instanceof IconLoader.AppIconEntry) {
                    tmp = new IconLoader.AppIconEntry((IconLoader.AppIconEntry) sample);
                } else {
                    tmp = new IconLoader.ActivityIconEntry((IconLoader.ActivityIconEntry) sample);
                }
                backup.add(tmp);
            } catch (Exception e) {
            }
        }

        iconPacksSpinner.setAdapter(ThemeEditorAdapters.iconPackAppAdapter);

        try {
            // Applies an empty search query to the shared adapter before it is attached; any
            // failure is ignored.
            ThemeEditorAdapters.filterableLauncherAdapter.filterApps("");
        } catch (Exception e) {
        }

        listview.setAdapter(ThemeEditorAdapters.filterableLauncherAdapter);

        // Each listener receives this fragment and the views it acts on, and the cancel listener
        // also receives the backup list.
        clearSearchButton.setOnClickListener(new ClearSearchClickListener(this, searchEditText));
        searchEditText.addTextChangedListener(new SearchTextWatcher(this));
        listview.setOnItemClickListener(new AppItemClickListener(this, iconPacksSpinner));
        iconPacksSpinner.setOnItemSelectedListener(new IconPackSelectedListener(this, iconPacksSpinner));
        cancelButton.setOnClickListener(new IconsCancelClickListener(this, backup));
        applyButton.setOnClickListener(new IconsDoneClickListener(this));

        return rootView;
    }

}
