package com.torbera.themeeditor;

class ShortcutsPanelEditor {
    Object[] entries;
    ThemeEditorAdapters.ShortcutsPanelGridAdapter adapter;
}
