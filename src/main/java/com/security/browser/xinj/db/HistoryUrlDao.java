/*
 * Persists HistoryUrlEntry rows through an ORMLite Dao obtained from the shared DataBaseHelper.
 * Inserts skip names already stored, deletes take one row or a list, and reads list rows newest
 * first. Each SQLException is printed and swallowed.
 */
package com.security.browser.xinj.db;

import android.content.Context;

import com.j256.ormlite.dao.Dao;
import com.security.browser.xinj.model.HistoryUrlEntry;

import java.sql.SQLException;
import java.util.List;

public class HistoryUrlDao {

  private DataBaseHelper helper;
  private Dao<HistoryUrlEntry, Integer> historyUrlDao;
  private Context mContext;

  public HistoryUrlDao(Context context) {
    this.mContext = context;
    helper = DataBaseHelper.getInstance(mContext);
    try {
      historyUrlDao = helper.getDao(HistoryUrlEntry.class);
    } catch (SQLException e) {
      e.printStackTrace();
    }

  }

  /**
   * 插入数据
   *
   * @param historyEntry historyEntry
   */
  public void add(HistoryUrlEntry historyEntry) {
    try {
      // queryForEq matches the name column exactly, and only an empty result leads to create, so a
      // second add with a name already present does nothing.
      List sameName = historyUrlDao.queryForEq("name", historyEntry.getName());
      if (sameName.size() == 0) {
        historyUrlDao.create(historyEntry);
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
  public void delete(HistoryUrlEntry historyEntry) {
    try {
      historyUrlDao.delete(historyEntry);
    } catch (SQLException e) {
      e.printStackTrace();
    }
  }

  /**
   * 删除全部或者删除多个
   * @param historyEntryList historyEntryList
   */
  public void deleteAll(List<HistoryUrlEntry> historyEntryList){
    try {
      historyUrlDao.delete(historyEntryList);
    } catch (SQLException e) {
      e.printStackTrace();
    }
  }

  /**
   * 查询所有数据(倒序查询)
   * @return  List<HistoryUrlEntry> (按id倒序)
   */
  public List<HistoryUrlEntry> queryForAll(){
    try {
      // orderBy with false sorts by id in descending order; when the query throws, control falls
      // through the catch to return null.
      return historyUrlDao.queryBuilder().orderBy("id",false).query();
    } catch (SQLException e) {
      e.printStackTrace();
    }
    return null;
  }
}
