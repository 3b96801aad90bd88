/*
 * One region record used as a SidebarItem, whose getName returns the name field.
 */
package com.quavavan.client.bean;

import com.dalretec.android.widgets.sidebar.SidebarItem;

public class CityBean extends SidebarItem {
    public String id;
    public String upid;
    public String level;
    public String name;
    public String order;

    @Override
    public String getName() {
        return name;
    }
}
