package com.torbera.themeeditor;

import android.content.Context;
import android.widget.ImageView;
import androidx.fragment.app.Fragment;
import java.io.File;

public class ImageFragment extends Fragment {
    File image;
    File selectedFile;
    Context context;
    ImageView imagePreview;
}
