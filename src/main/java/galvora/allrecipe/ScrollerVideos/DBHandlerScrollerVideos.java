/*
 * Stores recipe video rows in a local SQLite file and reads them back as ScrollerVideoArrayList
 * objects. Two tables exist: category_table holds one row per video (name, image, link, parent, a
 * _ct flag, category id, time), and category holds name/id pairs that getAllCategoryWhere joins on
 * _CatID. Each reader opens the helper's database, walks a cursor, copies columns by position into
 * new objects, and closes both cursor and database. Most readers log a failure and return the list
 * gathered so far, or 0 for counts. _ct is written by updatevideos and updatevideotable, and
 * getAllFavorite filters on it.
 */
package galvora.allrecipe.ScrollerVideos;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class DBHandlerScrollerVideos extends SQLiteOpenHelper implements
		ScrollerVideoLister {

	private static final String DB_NAME = "cookingapp.db";
	/**
	 * Raising this value makes onUpgrade drop and recreate both tables, discarding every stored
	 * row and _ct mark.
	 */
	private static final int DB_VERSION = 4;
	private static final String TABLE_NAME = "category_table";
	private static final String KEY_ID = "_id";
	private static final String KEY_NAME = "_name";
	private static final String KEY_Image = "_image";
	private static final String KEY_YoutubeLink = "_youtubelink";
	private static final String KEY__parentcatID = "_parentcatID";
	/**
	 * Written as an empty string on insert and later overwritten by updatevideos or
	 * updatevideotable; getAllFavorite returns the rows holding 1.
	 */
	private static final String KEY_ct = "_ct";
	private static final String KEY_Time = "_videotime ";
	private static final String TABLE_NAME2 = "category";
	private static final String KEY_CatID = "_CatID ";

	String dropCategoryTableSql = "DROP TABLE IF EXISTS " + TABLE_NAME;
	String dropCategorySql = "DROP TABLE IF EXISTS " + TABLE_NAME2;

	/**
	 * The category table's column order gives 0 _id, 1 _name, 2 _CatID, the indexes getTopCategory
	 * reads.
	 */
	String createCategorySql = "CREATE TABLE " + TABLE_NAME2 + " (" + KEY_ID
			+ " INTEGER PRIMARY KEY," + KEY_NAME + " TEXT," + KEY_CatID + " TEXT" + ")";

	private SQLiteDatabase db;

	/**
	 * This column order fixes the cursor indexes every video reader uses: 0 _id, 1 _name, 2
	 * _image, 3 _youtubelink, 4 _parentcatID, 5 _ct, 6 _CatID, 7 _videotime.
	 */
	String createCategoryTableSql = "CREATE TABLE " + TABLE_NAME + " (" + KEY_ID
			+ " INTEGER PRIMARY KEY," + KEY_NAME + " TEXT," + KEY_Image + " TEXT,"
			+ KEY_YoutubeLink + " TEXT," + KEY__parentcatID + " TEXT," + KEY_ct + " TEXT,"
			+ KEY_CatID + " TEXT," + KEY_Time + " TEXT" + ")";

	/**
	 * The file is created or upgraded on the first getReadableDatabase or getWritableDatabase
	 * call, not in this constructor.
	 */
	public DBHandlerScrollerVideos(Context context) {
		super(context, DB_NAME, null, DB_VERSION);
	}

	/**
	 * Inserts a name/category-id pair into the category table, which getAllCategoryWhere needs for
	 * its join; other fields of the object are ignored, and _id is assigned by SQLite.
	 */
	public void AddTopCategory(ScrollerVideoArrayList category) {
		SQLiteDatabase db = this.getWritableDatabase();
		try {
			ContentValues categoryData = new ContentValues();
			categoryData.put(KEY_NAME, category.getName());
			categoryData.put(KEY_CatID, category.getCatId());
			db.insert(TABLE_NAME2, null, categoryData);
			db.close();
		} catch (Exception e) {
			Log.e("problem", e + "");
		}
	}

	/**
	 * Inserts one video row with an SQLite-assigned _id. _parentcatID is not put, so it stays
	 * NULL, and the object's parent value is not stored here.
	 */
	@Override
	public void addCategory(ScrollerVideoArrayList category) {
		SQLiteDatabase db = this.getWritableDatabase();
		try {
			ContentValues categoryData = new ContentValues();
			categoryData.put(KEY_NAME, category.getName());
			// The create time goes to _videotime, column 7, where the readers take it from.
			categoryData.put(KEY_Time, category.getcreatetime());
			categoryData.put(KEY_ct, "");
			categoryData.put(KEY_Image, category.getImage());
			categoryData.put(KEY_YoutubeLink, category.getYoutubeLink());
			categoryData.put(KEY_CatID, category.getCatId());
			db.insert(TABLE_NAME, null, categoryData);
			db.close();
		} catch (Exception e) {
			Log.e("problem", e + "");
		}
	}

	/**
	 * Returns every video row, highest _id first. Column 5 (_ct) is not copied, and catName stays
	 * null because this table has no such column.
	 */
	@Override
	public ArrayList<ScrollerVideoArrayList> getAllCategory() {
		SQLiteDatabase db = this.getReadableDatabase();
		ArrayList<ScrollerVideoArrayList> categoryList = null;
		try {
			categoryList = new ArrayList<ScrollerVideoArrayList>();
			Cursor c = db.rawQuery("SELECT  *  FROM " + TABLE_NAME
					+ "   order by _id desc", null);

			// A fresh cursor sits before the first row, so moveToNext visits each row once; with
			// no rows the loop never runs and an empty list is returned.
			if (!c.isLast()) {
				while (c.moveToNext()) {
					ScrollerVideoArrayList category = new ScrollerVideoArrayList();
					category.setId(c.getInt(0));
					category.setName(c.getString(1));
					category.setImage(c.getString(2));
					category.setYoutubeLink(c.getString(3));
					category.setParent(c.getString(4));
					// Index 7 is _videotime and 6 is _CatID; these indexes must follow the column
					// order in createCategoryTableSql.
					category.setcreatetime(c.getString(7));
					category.setCatId(c.getString(6));
					categoryList.add(category);
				}
			}
			c.close();
			db.close();
			return categoryList;
		} catch (Exception e) {
			// If the query or a read fails, the error is logged and the list collected so far is
			// returned, which is empty when the query itself failed.
			Log.e("error", e + "");
		}
		return categoryList;
	}

	/**
	 * Picks up to 20 random videos of the given category along with that category's name. The
	 * inner join drops videos whose _CatID has no row in category; if category holds two rows with
	 * the same _CatID, each matching video comes back twice. The explicit column list keeps
	 * indexes 0 to 7 the same as SELECT *, so the copy code matches the other readers, with the
	 * joined name at 8.
	 */
	@Override
	public ArrayList<ScrollerVideoArrayList> getAllCategoryWhere(String catID) {
		SQLiteDatabase db = this.getReadableDatabase();
		ArrayList<ScrollerVideoArrayList> categoryList = null;
		try {
			categoryList = new ArrayList<ScrollerVideoArrayList>();
			Cursor c = db
					.rawQuery(
							"SELECT  category_table._id,category_table._name,category_table._image,category_table._youtubelink,category_table._parentcatID "
									+ ",category_table._ct,category_table._CatID,category_table._videotime,category._name as CateName from category inner join category_table "
									+ " on category._CatID=category_table._CatID"
									+ " where category_table._CatID = ?"
									+ " ORDER BY RANDOM() LIMIT 20", new String[] { catID });

			if (!c.isLast()) {
				while (c.moveToNext()) {
					ScrollerVideoArrayList category = new ScrollerVideoArrayList();
					category.setId(c.getInt(0));
					category.setName(c.getString(1));
					category.setImage(c.getString(2));
					category.setYoutubeLink(c.getString(3));
					category.setParent(c.getString(4));
					category.setcreatetime(c.getString(7));
					category.setCatId(c.getString(6));
					category.setCatName(c.getString(8));
					categoryList.add(category);
				}
			}
			c.close();
			db.close();
			return categoryList;
		} catch (Exception e) {
			Log.e("error", e + "");
		}
		return categoryList;
	}

	/**
	 * Returns rows whose _image and _youtubelink equal the bound arguments and whose _parentcatID
	 * is 0.
	 */
	@Override
	public ArrayList<ScrollerVideoArrayList> getAllCategoryWhere2(
			String image, String youtubeLink) {
		SQLiteDatabase db = this.getReadableDatabase();
		ArrayList<ScrollerVideoArrayList> categoryList = null;
		try {
			categoryList = new ArrayList<ScrollerVideoArrayList>();
			Cursor c = db.rawQuery("SELECT * FROM " + TABLE_NAME
					+ " where _image = ?"
					+ " and _youtubelink=?"
					+ " and _parentcatID=0   ", new String[] { image, youtubeLink });
			if (!c.isLast()) {
				while (c.moveToNext()) {
					ScrollerVideoArrayList category = new ScrollerVideoArrayList();
					category.setId(c.getInt(0));
					category.setName(c.getString(1));
					category.setImage(c.getString(2));
					category.setYoutubeLink(c.getString(3));
					category.setParent(c.getString(4));
					category.setcreatetime(c.getString(7));
					category.setCatId(c.getString(6));
					categoryList.add(category);
				}
			}
			c.close();
			db.close();
			return categoryList;
		} catch (Exception e) {
			Log.e("error", e + "");
		}
		return categoryList;
	}

	/**
	 * Works like getAllCategoryWhere2, except that the _parentcatID value is also bound from the
	 * caller.
	 */
	@Override
	public ArrayList<ScrollerVideoArrayList> getAllCategoryWhere3(
			String image, String youtubeLink, String parentid) {
		SQLiteDatabase db = this.getReadableDatabase();
		ArrayList<ScrollerVideoArrayList> categoryList = null;
		try {
			categoryList = new ArrayList<ScrollerVideoArrayList>();
			Cursor c = db.rawQuery("SELECT * FROM " + TABLE_NAME
					+ " where _image = ?"
					+ " and _youtubelink=? and _parentcatID=?"
					+ "   ", new String[] { image, youtubeLink, parentid });
			if (!c.isLast()) {
				while (c.moveToNext()) {
					ScrollerVideoArrayList category = new ScrollerVideoArrayList();
					category.setId(c.getInt(0));
					category.setName(c.getString(1));
					category.setImage(c.getString(2));
					category.setYoutubeLink(c.getString(3));
					category.setParent(c.getString(4));
					category.setcreatetime(c.getString(7));
					category.setCatId(c.getString(6));
					categoryList.add(category);
				}
			}
			c.close();
			db.close();
			return categoryList;
		} catch (Exception e) {
			Log.e("error", e + "");
		}
		return categoryList;
	}

	/**
	 * Sorts by _id descending, so it returns the same rows in the same order as getAllCategory.
	 */
	public ArrayList<ScrollerVideoArrayList> getAllCategorybyorderasc() {
		SQLiteDatabase db = this.getReadableDatabase();
		ArrayList<ScrollerVideoArrayList> categoryList = null;
		try {
			categoryList = new ArrayList<ScrollerVideoArrayList>();
			Cursor c = db.rawQuery("SELECT  *  FROM " + TABLE_NAME
					+ "   order by _id desc", null);

			if (!c.isLast()) {
				while (c.moveToNext()) {
					ScrollerVideoArrayList category = new ScrollerVideoArrayList();
					category.setId(c.getInt(0));
					category.setName(c.getString(1));
					category.setImage(c.getString(2));
					category.setYoutubeLink(c.getString(3));
					category.setParent(c.getString(4));
					category.setcreatetime(c.getString(7));
					category.setCatId(c.getString(6));
					categoryList.add(category);
				}
			}
			c.close();
			db.close();
			return categoryList;
		} catch (Exception e) {
			Log.e("error", e + "");
		}
		return categoryList;
	}

	/**
	 * Returns at most 50 rows whose _ct equals 1, highest _id first. Because _ct has TEXT
	 * affinity, SQLite compares it against the text '1', so a status stored as "1" matches while
	 * "" or "0" does not.
	 */
	public ArrayList<ScrollerVideoArrayList> getAllFavorite() {
		SQLiteDatabase db = this.getReadableDatabase();
		ArrayList<ScrollerVideoArrayList> categoryList = null;
		try {
			categoryList = new ArrayList<ScrollerVideoArrayList>();
			Cursor c = db
					.rawQuery("SELECT  *  FROM " + TABLE_NAME
							+ " where _ct=1   order by _id desc LIMIT 50", null);

			if (!c.isLast()) {
				while (c.moveToNext()) {
					ScrollerVideoArrayList category = new ScrollerVideoArrayList();
					category.setId(c.getInt(0));
					category.setName(c.getString(1));
					category.setImage(c.getString(2));
					category.setYoutubeLink(c.getString(3));
					category.setParent(c.getString(4));
					category.setcreatetime(c.getString(7));
					category.setCatId(c.getString(6));
					categoryList.add(category);
				}
			}
			c.close();
			db.close();
			return categoryList;
		} catch (Exception e) {
			Log.e("error", e + "");
		}
		return categoryList;
	}

	/**
	 * Counts the video rows by running SELECT * and taking the cursor's row count; returns 0 for
	 * an empty table or after a logged failure.
	 */
	@Override
	public int getCategoryCount() {
		SQLiteDatabase db = this.getReadableDatabase();
		try {
			Cursor c = db.rawQuery("SELECT * FROM " + TABLE_NAME, null);
			int i = c.getCount();
			c.close();
			db.close();
			return i;
		} catch (Exception e) {
			Log.e("error", e + "");
		}
		return 0;

	}

	/**
	 * Same count, leaving out rows whose _CatID is 19 or 20.
	 */
	public int getCategoryCountnotin() {
		SQLiteDatabase db = this.getReadableDatabase();
		try {
			Cursor c = db.rawQuery("SELECT * FROM " + TABLE_NAME+" where _CatID not in (19,20)", null);
			int i = c.getCount();
			c.close();
			db.close();
			return i;
		} catch (Exception e) {
			Log.e("error", e + "");
		}
		return 0;
	}

	/**
	 * Reads name/id pairs from the category table. With no ORDER BY, SQLite decides which 20 rows
	 * come back and in what order. Only id, name and catId are set.
	 */
	public ArrayList<ScrollerVideoArrayList> getTopCategory() {
		SQLiteDatabase db = this.getReadableDatabase();
		ArrayList<ScrollerVideoArrayList> categoryList = null;
		try {
			categoryList = new ArrayList<ScrollerVideoArrayList>();
			Cursor c = db.rawQuery("SELECT  *  FROM " + TABLE_NAME2 + " "
					+ " LIMIT 20 ", null);

			if (!c.isLast()) {
				while (c.moveToNext()) {
					ScrollerVideoArrayList category = new ScrollerVideoArrayList();
					category.setId(c.getInt(0));
					category.setName(c.getString(1));

					category.setCatId(c.getString(2));

					categoryList.add(category);
				}
			}
			c.close();
			db.close();
			return categoryList;
		} catch (Exception e) {
			Log.e("error", e + "");
		}
		return categoryList;
	}

	/**
	 * Counts all rows of the category table, or returns 0 after a logged failure.
	 */
	public int getTopCategoryCount() {
		SQLiteDatabase db = this.getReadableDatabase();
		try {
			Cursor c = db.rawQuery("SELECT * FROM " + TABLE_NAME2, null);
			int i = c.getCount();
			c.close();
			db.close();
			return i;
		} catch (Exception e) {
			Log.e("error", e + "");
		}
		return 0;

	}

	/**
	 * Returns up to 20 videos from any category in a new random order on each call, or fewer if
	 * the table holds fewer.
	 */
	public ArrayList<ScrollerVideoArrayList> getrandomVidoes() {
		SQLiteDatabase db = this.getReadableDatabase();
		ArrayList<ScrollerVideoArrayList> categoryList = null;
		try {
			categoryList = new ArrayList<ScrollerVideoArrayList>();
			Cursor c = db.rawQuery("SELECT  *  FROM " + TABLE_NAME
					+ " ORDER BY RANDOM() LIMIT 20 ", null);

			if (!c.isLast()) {
				while (c.moveToNext()) {
					ScrollerVideoArrayList category = new ScrollerVideoArrayList();
					category.setId(c.getInt(0));
					category.setName(c.getString(1));
					category.setImage(c.getString(2));
					category.setYoutubeLink(c.getString(3));
					category.setParent(c.getString(4));
					category.setcreatetime(c.getString(7));
					category.setCatId(c.getString(6));
					categoryList.add(category);
				}
			}
			c.close();
			db.close();
			return categoryList;
		} catch (Exception e) {
			Log.e("error", e + "");
		}
		return categoryList;
	}

	/**
	 * Returns how many video rows hold exactly this link; _youtubelink is not unique, so the count
	 * can exceed 1. A null link becomes the text "null" through String.valueOf and matches only
	 * rows storing that text.
	 */
	public int isExistData(String link) {
		SQLiteDatabase db = this.getReadableDatabase();
		try {
			Cursor c = db.rawQuery("SELECT * FROM " + TABLE_NAME
					+ " where _youtubelink = ?", new String[] { String.valueOf(link) });
			int i = c.getCount();
			c.close();
			db.close();
			return i;
		} catch (Exception e) {
			Log.e("error", e + "");
		}
		return 0;
	}

	/**
	 * Runs only when the database file is first created; both tables start empty.
	 */
	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL(createCategoryTableSql);
		db.execSQL(createCategorySql);
	}

	/**
	 * Drops and recreates both tables, so an upgrade from any older version loses all rows instead
	 * of migrating them.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		db.execSQL(dropCategoryTableSql);
		db.execSQL(dropCategorySql);
		onCreate(db);
	}

	/**
	 * Returns the _name of every row whose _image equals the argument and whose _youtubelink and
	 * _parentcatID are both 0. It has no try/catch, so a query failure reaches the caller.
	 */
	public List<String> spinnerallCatwhere(String catID) {

		List<String> catlist = new ArrayList<String>();
		String selectQuery = "SELECT  * FROM " + TABLE_NAME
				+ " where _image = ?"
				+ " and _youtubelink=0 and _parentcatID=0 ";

		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, new String[] { catID });

		if (cursor.moveToFirst()) {
			do {
				catlist.add(cursor.getString(1));
			} while (cursor.moveToNext());
		}
		cursor.close();
		db.close();
		return catlist;

	}

	/**
	 * Sets _ct to status for the row with this _id and returns true when a row changed. The rowId
	 * is a long, so it is concatenated into the where clause rather than bound, and the database
	 * is kept in the db field.
	 */
	public boolean updatevideos(long rowId, String status) {
		db = this.getWritableDatabase();
		ContentValues args = new ContentValues();
		args.put(KEY_ct, status);
		return db.update(TABLE_NAME, args, KEY_ID + "=" + rowId, null) > 0;
	}
	/**
	 * Copies the object's parent value into _ct for every row whose link equals the object's
	 * YouTube link, and returns how many rows changed.
	 */
	public int updatevideotable(ScrollerVideoArrayList category) {
	    // updating row
		SQLiteDatabase db=this.getWritableDatabase();
	    ContentValues values = new ContentValues();
	    values.put(KEY_ct, category.getParent());
	    // Every row sharing the link gets the same _ct. A null link becomes the text "null"
	    // through String.valueOf, so only rows storing that text change.
	    return db.update(TABLE_NAME, values, KEY_YoutubeLink + " = ?", new String[] { String.valueOf(category.getYoutubeLink()) });
	}
}
