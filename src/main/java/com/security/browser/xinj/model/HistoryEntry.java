/*
 * One row of the history table: an id the database assigns, plus a name string. OrmLite builds
 * rows on reads through the empty constructor.
 */
package com.security.browser.xinj.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "history")
public class HistoryEntry {
    @DatabaseField(generatedId = true)
    private int id;
    @DatabaseField(columnName = "name")
    private String name;

    public HistoryEntry() {
    }

    public HistoryEntry(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
