package com.dalretec.android.widgets.sidebar;

/**
 * An entry of an A–Z indexed list: getName gives the text it is sorted by, and the alphabet is
 * its section letter ("A".."Z", "#" for others, "@" for entries put before all letters).
 */
public abstract class SidebarItem {

    private String alphabet;

    public String getAlphabet() {
        return alphabet;
    }

    public void setAlphabet(String alphabet) {
        this.alphabet = alphabet;
    }

    public abstract String getName();
}
