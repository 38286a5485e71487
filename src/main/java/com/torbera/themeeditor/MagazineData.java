package com.torbera.themeeditor;

import java.util.ArrayList;
import java.util.List;

/**
 * A magazine lock screen: catalogs of images.
 */
class MagazineData {
    static class Magazine {
        final List<Catalog> catalogs = new ArrayList<>();

        static class Catalog {
            final List<Image> images = new ArrayList<>();
            Object cover;
            String title = "";
            boolean selected;
        }

        static class Image {
            Object source;
            String title = "";
            String description = "";
        }
    }
}
