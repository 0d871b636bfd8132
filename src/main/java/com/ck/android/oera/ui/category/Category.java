package com.ck.android.oera.ui.category;

/**
 * A product category stored under CATEGORY_MAIN: its name and the page that shows it.
 */
public class Category {

    public String name;
    public String url;

    public Category() {
        // Default constructor required for calls to DataSnapshot.getValue(Category.class)
        name = "";
        url = "";
    }
}
