/*
 * Keeps HistoryEntry rows through an ORMLite Dao taken from the shared DataBaseHelper, adds each
 * name at most once and lists rows newest first. A SQLException is printed and not passed on.
 */
package com.security.browser.xinj.db;

import android.content.Context;

import com.j256.ormlite.dao.Dao;
import com.security.browser.xinj.model.HistoryEntry;

import java.sql.SQLException;
import java.util.List;

public class HistoryDao {

  private DataBaseHelper helper;
  private Dao historyDao;
  private Context mContext;

  public HistoryDao(Context context) {
    this.mContext = context;
    helper = DataBaseHelper.getInstance(mContext);
    try {
      historyDao = helper.getDao(HistoryEntry.class);
    } catch (SQLException e) {
      e.printStackTrace();
    }

  }

  /**
   * 插入数据
   *
   * @param historyEntry historyEntry
   */
  public void add(HistoryEntry historyEntry) {
    try {
      // The new entry is written only when no stored row has the same name, so adding a name a
      // second time leaves the old row and its id unchanged.
      List sameName = historyDao.queryForEq("name", historyEntry.getName());
      if (sameName.size() == 0) {
        historyDao.create(historyEntry);
      }
    } catch (SQLException e) {
      e.printStackTrace();
    }
  }

  /**
   * 删除
   *
   * @param historyEntry historyEntry
   */
  public void delete(HistoryEntry historyEntry) {
    try {
      historyDao.delete(historyEntry);
    } catch (SQLException e) {
      e.printStackTrace();
    }
  }

  /**
   * 删除全部或者删除多个
   * @param historyEntryList historyEntryList
   */
  public void deleteAll(List<HistoryEntry> historyEntryList){
    try {
      historyDao.delete(historyEntryList);
    } catch (SQLException e) {
      e.printStackTrace();
    }
  }

  /**
   * 查询所有数据(倒序查询)
   * @return  List<HistoryEntry> (按id倒序)
   */
  public List<HistoryEntry> queryForAll(){
    try {
      // Descending id order puts the newest row first; null is returned if the query fails.
      return historyDao.queryBuilder().orderBy("id",false).query();
    } catch (SQLException e) {
      e.printStackTrace();
    }
    return null;
  }
}
