package com.torbera.themeeditor;

import android.content.ComponentName;
import android.content.Context;
import android.graphics.drawable.Drawable;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The custom app icons of the theme: one AppIconEntry per package, holding the package's own icon
 * file, if any, and its ActivityIconEntry icons. Those two types are the ones IconsCustomFragment
 * copies for Cancel.
 */
class IconLoader {
    static boolean optionChecked = false;
    static List<IconEntry> customIcons = new ArrayList<>();

    static class IconEntry {
        final String name;
        final List<IconEntry> activityIcons = new ArrayList<>();
        File icon;

        IconEntry(String name) {
            this.name = name;
        }

        /**
         * The same entry with the package's icon file set.
         */
        IconEntry withIcon(File icon) {
            AppIconEntry entry = new AppIconEntry(name, icon);
            entry.activityIcons.addAll(activityIcons);
            return entry;
        }
    }

    static class AppIconEntry extends IconEntry {
        AppIconEntry(String name, File icon) {
            super(name);
            this.icon = icon;
        }

        AppIconEntry(AppIconEntry other) {
            this(other.name, other.icon);
            activityIcons.addAll(other.activityIcons);
        }
    }

    static class ActivityIconEntry extends IconEntry {
        ActivityIconEntry(String name, File icon) {
            super(name);
            this.icon = icon;
        }

        ActivityIconEntry(ActivityIconEntry other) {
            this(other.name, other.icon);
            activityIcons.addAll(other.activityIcons);
        }
    }

    /**
     * The activity's custom icon, else its package's custom icon, else the installed one.
     */
    static Drawable loadActivityIcon(Context context, String packageName, String activityName) {
        for (IconEntry entry : customIcons) {
            if (entry.name.equals(packageName)) {
                for (IconEntry activityEntry : entry.activityIcons) {
                    if (activityEntry.name.equals(activityName) && activityEntry.icon != null) {
                        return Drawable.createFromPath(activityEntry.icon.getPath());
                    }
                }
                if (entry.icon != null) {
                    return Drawable.createFromPath(entry.icon.getPath());
                }
            }
        }
        try {
            return context.getPackageManager().getActivityIcon(new ComponentName(packageName, activityName));
        } catch (Exception e) {
            return context.getPackageManager().getDefaultActivityIcon();
        }
    }
}
