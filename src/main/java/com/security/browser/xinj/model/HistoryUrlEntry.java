/*
 * One row of the history_url table, pairing a page url with its name under an id the database
 * assigns on insert. OrmLite fills the private fields through the empty constructor.
 */
package com.security.browser.xinj.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "history_url")
public class HistoryUrlEntry {
    @DatabaseField(generatedId = true)
    private int id;
    @DatabaseField(columnName = "url")
    private String url;
    @DatabaseField(columnName = "name")
    private String name;

    public HistoryUrlEntry() {
    }

    public HistoryUrlEntry(String url, String name) {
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
