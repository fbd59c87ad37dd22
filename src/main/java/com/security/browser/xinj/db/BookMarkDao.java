/*
 * Stores, removes and reads BookMarkEntry rows through an ORMLite Dao, which the constructor takes
 * from the shared DataBaseHelper instance. Only add passes a SQLException on to its caller; the
 * other methods print the exception and return null or nothing.
 */
package com.security.browser.xinj.db;

import android.content.Context;

import com.j256.ormlite.dao.Dao;
import com.security.browser.xinj.model.BookMarkEntry;

import java.sql.SQLException;
import java.util.List;

public class BookMarkDao {

  private DataBaseHelper helper;
  private Dao<BookMarkEntry, Integer> bookMarkDao;
  private Context mContext;

  public BookMarkDao(Context context) {
    this.mContext = context;
    helper = DataBaseHelper.getInstance(mContext);
    try {
      bookMarkDao = helper.getDao(BookMarkEntry.class);
    } catch (SQLException e) {
      e.printStackTrace();
    }

  }

  /**
   * 插入数据
   *
   * @param bookMarkEntry bookMarkEntry
   * @throws SQLException
   */
  public void add(BookMarkEntry bookMarkEntry) throws SQLException {
    bookMarkDao.create(bookMarkEntry);
  }

  /**
   * 删除
   *
   * @param bookMarkEntry bookMarkEntry
   */
  public void delete(BookMarkEntry bookMarkEntry) {
    try {
      bookMarkDao.delete(bookMarkEntry);
    } catch (SQLException e) {
      e.printStackTrace();
    }
  }

  /**
   * 删除全部或者删除多个
   * @param bookMarkEntryList bookMarkEntryList
   */
  public void deleteAll(List<BookMarkEntry> bookMarkEntryList){
    try {
      bookMarkDao.delete(bookMarkEntryList);
    } catch (SQLException e) {
      e.printStackTrace();
    }
  }

  /**
   * 查询所有数据(倒序查询)
   * @return  List<BookMarkEntry> (按id倒序)
   */
  public List<BookMarkEntry> queryForAll(){
    List<BookMarkEntry> bookMarkEntries = null;
    try {
      // Passing false to orderBy sorts by id in descending order, so the bookmark created last
      // comes first; if the query fails, the method returns null rather than an empty list.
      bookMarkEntries = bookMarkDao.queryBuilder().orderBy("id",false).query();
    } catch (SQLException e) {
      e.printStackTrace();
    }
    return bookMarkEntries;
  }

  public BookMarkEntry queryByNameToLine(String name) {
    BookMarkEntry bookMarkEntry = null;
    try {
      // Returns the first row whose name column equals the argument, or null when no row matches
      // or the query fails.
      bookMarkEntry = bookMarkDao.queryBuilder().where().eq("name", name).queryForFirst();
    } catch (SQLException e) {
      e.printStackTrace();
    }
    return bookMarkEntry;
  }
}
