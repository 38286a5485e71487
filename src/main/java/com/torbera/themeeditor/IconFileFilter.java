/*
 * Accepts the image files that belong to one ThemePanelData entry, chosen by the entry's key.
 */
package com.torbera.themeeditor;

import java.io.File;
import java.io.FileFilter;

final class IconFileFilter implements FileFilter {

    final ThemePanelData.ThemePanelEntry item;

    IconFileFilter(ThemePanelData.ThemePanelEntry item) {
        this.item = item;
    }

    @Override
    public boolean accept(File pathname) {
        // Names are compared case-insensitively. airplanemode takes ic_airplanemode.png plus its
        // _on and _off variants, and reboot and shutdown each take their icon plus a _confirm
        // icon. Any other key accepts no file.
        if (item.key.equals("airplanemode")) {
            if (pathname.getName().equalsIgnoreCase("ic_airplanemode.png")
                    || pathname.getName().equalsIgnoreCase("ic_airplanemode_on.png")
                    || pathname.getName().equalsIgnoreCase("ic_airplanemode_off.png")) {
                return true;
            }
        } else if (item.key.equals("reboot")) {
            if (pathname.getName().equalsIgnoreCase("ic_reboot.png")
                    || pathname.getName().equalsIgnoreCase("ic_reboot_confirm.png")) {
                return true;
            }
        } else if (item.key.equals("shutdown")) {
            if (pathname.getName().equalsIgnoreCase("ic_shutdown.png")
                    || pathname.getName().equalsIgnoreCase("ic_shutdown_confirm.png")) {
                return true;
            }
        }
        return false;
    }
}
