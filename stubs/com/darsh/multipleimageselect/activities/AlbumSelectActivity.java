// Stand-in for the darsh multiple-image-select library: lists the image files on external storage;
// once the user has tapped "limit" of them they go back as the "images" extra (ArrayList<Image>).
package com.darsh.multipleimageselect.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.darsh.multipleimageselect.models.Image;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AlbumSelectActivity extends Activity implements AdapterView.OnItemClickListener {
    private final List<String> paths = new ArrayList<>();
    private ListView listView;
    private int limit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        limit = getIntent().getIntExtra("limit", 1);
        // Walks every folder of external storage itself, whereas the library reads the media store
        // and shows albums before images.
        collectImages(Environment.getExternalStorageDirectory());
        List<String> names = new ArrayList<>();
        for (String path : paths) {
            names.add(new File(path).getName());
        }
        listView = new ListView(this);
        listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_multiple_choice, names));
        listView.setOnItemClickListener(this);
        setContentView(listView);
    }

    /**
     * Hidden files and folders are skipped, as a gallery does.
     */
    private void collectImages(File dir) {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        Arrays.sort(files);
        for (File file : files) {
            String name = file.getName().toLowerCase();
            if (name.startsWith(".")) {
                continue;
            }
            if (file.isDirectory()) {
                collectImages(file);
            } else if (name.endsWith(".png") || name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".webp")) {
                paths.add(file.getAbsolutePath());
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ArrayList<Image> images = new ArrayList<>();
        SparseBooleanArray checked = listView.getCheckedItemPositions();
        for (int i = 0; i < checked.size(); i++) {
            if (checked.valueAt(i)) {
                images.add(new Image(paths.get(checked.keyAt(i))));
            }
        }
        // Returns as soon as the checked count reaches limit, while the library waits for the user
        // to confirm.
        if (images.size() >= limit) {
            setResult(RESULT_OK, new Intent().putParcelableArrayListExtra("images", images));
            finish();
        }
    }
}
