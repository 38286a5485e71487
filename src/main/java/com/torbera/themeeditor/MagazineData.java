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

        /**
         * A copy for a screen to edit until Done: the catalogs are copied, their images shared,
         * since editing only adds images.
         */
        Magazine copy() {
            Magazine copy = new Magazine();
            for (Catalog catalog : catalogs) {
                Catalog edited = new Catalog();
                edited.images.addAll(catalog.images);
                edited.cover = catalog.cover;
                edited.title = catalog.title;
                edited.selected = catalog.selected;
                copy.catalogs.add(edited);
            }
            return copy;
        }
    }
}
