/*
 * One row of the bookmark table: an id plus the page url and name. OrmLite reads rows back through
 * the empty constructor and the private fields.
 */
package com.security.browser.xinj.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "bookmark")
public class BookMarkEntry {
    /**
     * The database assigns the id on insert, so an entry built with the two-argument constructor
     * carries 0 until then.
     */
    @DatabaseField(generatedId = true)
    private int id;
    @DatabaseField(columnName = "url")
    private String url;
    @DatabaseField(columnName = "name")
    private String name;

    public BookMarkEntry() {
    }

    public BookMarkEntry(String url, String name) {
        this.url = url;
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public String getName() {
        return name;
    }
}
