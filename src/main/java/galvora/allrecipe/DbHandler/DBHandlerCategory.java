/*
 * Keeps a local SQLite cache of categorised video items, top-level categories, quiz questions with
 * their options, and offline tricks, all in one database file. Every add or read opens a
 * connection through SQLiteOpenHelper, runs one insert or query, and closes that connection again,
 * except the two update methods, which leave theirs open. Readers fetch columns by numeric
 * position, so they depend on the column order in the CREATE statements below. The item and
 * category tables are joined on the shared _CatID text value. _ct is written by the update methods
 * and read back by the favourite and shop queries.
 */
package galvora.allrecipe.DbHandler;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class DBHandlerCategory extends SQLiteOpenHelper implements CategoryListner {

    /**
     * Raising this number makes onUpgrade drop and recreate every table on the next open, so all
     * cached rows are lost.
     */
    private static final int DB_VERSION=4;//database version
    private static final String DB_NAME="cookingapp.db";// database name

    /**
     * Main item table. Each addCategory call adds one row, and most readers and counters below
     * query it.
     */
    private static final String TABLE_NAME="category_table";
    private static final String KEY_ID="_id";
    private static final String KEY_NAME="_name";
    private static final String KEY_Image ="_image";
    private static final String KEY_YoutubeLink="_youtubelink";
    private static final String KEY_ct="_ct";
    private static final String KEY_Time="_videotime ";
    private static final String KEY__parentcatID="_parentcatID";
    private static final String KEY_CatID="_CatID ";
    private static final String KEY_Price="_Price";

    /**
     * Top-level categories. Their _CatID is matched against category_table._CatID in the join
     * queries.
     */
    private static final String TABLE_NAME2="category";

    private static final String Tbl_QuizQuestions="Tbl_QuizQuestions";
    /**
     * This holds the same string as KEY_QuizQuestionID, so either constant names the
     * QuizQuestionID column in both quiz tables.
     */
    private static final String KEY_QuizQuestionID2="QuizQuestionID";
    private static final String KEY_Question="Question";

    private static final String Tbl_QuizOptions="QuizOptions";
    private static final String KEY_QuizQuestionID="QuizQuestionID";
    private static final String KEY_Option1="Option1";
    private static final String KEY_CorrectOne="CorrectOne";


    /**
     * The column order fixes the indexes that the SELECT * readers use: 0 _id, 1 _name, 2 _image,
     * 3 _youtubelink, 4 _parentcatID, 5 _ct, 6 _CatID, 7 _videotime, 8 _Price. _id is an INTEGER
     * PRIMARY KEY, so SQLite assigns it on insert, and newer rows normally get larger ids, which
     * the "order by _id desc" queries rely on.
     */
    @NonNull
    private String  CREATE_TABLE="CREATE TABLE "+TABLE_NAME+ " ("
            +KEY_ID+" INTEGER PRIMARY KEY,"
            +KEY_NAME+" TEXT,"
            + KEY_Image +" TEXT,"
            + KEY_YoutubeLink +" TEXT,"
            + KEY__parentcatID +" TEXT,"
            + KEY_ct +" TEXT,"
            + KEY_CatID +" TEXT,"
            + KEY_Time +" TEXT,"
            + KEY_Price +" TEXT"
            +")";


    @NonNull
    private static final String Title = "Title";
    private static final String KEY_description = "Description";
    private static final String KEY_OffCatId = "CatId";
    private static final String KEY_ImageUrl = "ImageUrl";
    private static final String KEY_Video = "Video";
    private static final String TABLE_OfflineTricks = "OfflineTricks";
    private static final String KEY_OffId = "Id";

    @NonNull
    private String DROP_TABLE="DROP TABLE IF EXISTS "+TABLE_NAME;

    @NonNull
    private String CREATE_TABLEQuizQuestions="CREATE TABLE "+Tbl_QuizQuestions+ " ("
            +KEY_ID+" INTEGER PRIMARY KEY,"
            +KEY_QuizQuestionID2+" TEXT,"
            + KEY_Question +" TEXT"
            +")";
    @NonNull
    private String DROP_TABLEQuizQuestions="DROP TABLE IF EXISTS "+Tbl_QuizQuestions;


    @NonNull
    private String CREATE_Tbl_QuizOptions="CREATE TABLE "+Tbl_QuizOptions+ " ("
            +KEY_ID+" INTEGER PRIMARY KEY,"
            +KEY_QuizQuestionID+" TEXT,"
            + KEY_Option1 +" TEXT,"
            + KEY_CorrectOne +" TEXT"
            +")";
    @NonNull
    private String DROP_Tbl_QuizOptions="DROP TABLE IF EXISTS "+Tbl_QuizOptions;

    /**
     * Column order here is 0 _id, 1 _name, 2 _CatID, which is the order getTopCategory reads.
     */
    @NonNull
    private String  CREATE_TABLE2="CREATE TABLE "+TABLE_NAME2+ " ("
            +KEY_ID+" INTEGER PRIMARY KEY,"
            +KEY_NAME+" TEXT,"
            + KEY_CatID +" TEXT"
            +")";

    @NonNull
    private String DROP_TABLE2="DROP TABLE IF EXISTS "+TABLE_NAME2;


    /**
     * Column order here is 0 Id, 1 Title, 2 Description, 3 ImageUrl, 4 Video, 5 CatId, which is
     * the order getAllOfflineTricks reads.
     */
    @NonNull
    private String CREATE_TABLE3 = "CREATE TABLE " + TABLE_OfflineTricks + " (" +
            KEY_OffId + " INTEGER PRIMARY KEY," +
            Title + " TEXT," +
            KEY_description + " TEXT," +
            KEY_ImageUrl + " TEXT," +
            KEY_Video + " TEXT," +
            KEY_OffCatId + " TEXT" +
            ")";

    @NonNull
    private String DROP_TABLE3 = "DROP TABLE IF EXISTS " + TABLE_OfflineTricks;

    /**
     * Only updatevideos assigns this field. The other methods declare a local db that shadows it.
     */
    private SQLiteDatabase db;

    /**
     * SQLiteOpenHelper does not open the file here. That happens on the first getReadableDatabase
     * or getWritableDatabase call, which also runs onCreate or onUpgrade when needed.
     */
    public DBHandlerCategory(Context context) {
        super(context,DB_NAME,null,DB_VERSION);
    }

    @Override
    public void onCreate(@NonNull SQLiteDatabase db) {
        // This runs once, when the database file does not exist yet. The plain CREATE TABLE
        // statements would fail if the tables already existed.
        db.execSQL(CREATE_TABLE);
        db.execSQL(CREATE_TABLE2);
        db.execSQL(CREATE_TABLEQuizQuestions);
        db.execSQL(CREATE_Tbl_QuizOptions);
        db.execSQL(CREATE_TABLE3);
    }



    @Override
    public void onUpgrade(@NonNull SQLiteDatabase db, int oldVersion, int newVersion) {
        // The drops run whatever oldVersion is, so every upgrade throws away all cached data. The
        // tables are dropped before onCreate runs so its CREATE statements do not hit existing
        // tables.
        db.execSQL(DROP_TABLE);
        db.execSQL(DROP_TABLE2);
        db.execSQL(DROP_TABLEQuizQuestions);
        db.execSQL(DROP_Tbl_QuizOptions);
        db.execSQL(DROP_TABLE3);
        onCreate(db);
    }

    @Override
    public void addCategory(@NonNull Category category) {
        // _parentcatID is not put, so it stays NULL for rows added here. _id is left for SQLite to
        // assign. The getbuyUrl value goes into _ct, and getShopData later reads it back from
        // index 5.
        SQLiteDatabase db = this.getWritableDatabase();
        try {
            ContentValues values = new ContentValues();
            values.put(KEY_NAME, category.getName());
            values.put(KEY_Time, category.getcreatetime());
            values.put(KEY_ct, category.getbuyUrl());
            values.put(KEY_Price, category.getPrice());
            values.put(KEY_Image, category.getImage());
            values.put(KEY_YoutubeLink, category.getYoutubeLink());
            values.put(KEY_CatID, category.getCatId());
            // Inserting Row
            db.insert(TABLE_NAME, null, values);
            // Closing happens inside the try. SQLiteDatabase.insert reports a failed insert by
            // returning -1 instead of throwing, and that return value is ignored here.
            db.close(); // Closing database connection
        } catch (Exception e) {
            // Any exception is only logged, so the caller gets no signal that the row was not
            // added.
            Log.e("problem", "" + e);
        }

    }

    /**
     * Writes only name and _CatID into the category table. Calling it twice with the same values
     * creates two rows, because nothing here checks for duplicates.
     */
    public void AddTopCategory(@NonNull Category category) {
        SQLiteDatabase db = this.getWritableDatabase();
        try {
            ContentValues values = new ContentValues();
            values.put(KEY_NAME, category.getName());
            values.put(KEY_CatID, category.getCatId());
            // Inserting Row
            db.insert(TABLE_NAME2, null, values);
            db.close(); // Closing database connection
        } catch (Exception e) {
            Log.e("problem", "" + e);
        }

    }
    /**
     * The value is stored under KEY_QuizQuestionID, which has the same name as the question
     * table's QuizQuestionID column.
     */
    public void AddQuestions(@NonNull clsQuestion category) {
        SQLiteDatabase db = this.getWritableDatabase();
        try {
            ContentValues values = new ContentValues();
            values.put(KEY_QuizQuestionID, category.getQuizQuestionID());
            values.put(KEY_Question,
                    category.getQuestion());

            // Inserting Row
            db.insert(Tbl_QuizQuestions, null, values);
            db.close(); // Closing database connection
        } catch (Exception e) {
            Log.e("problem", "" + e);
        }

    }

    /**
     * Stores one row per option. Several rows can share a QuizQuestionID, and getQuizOptions reads
     * them back together.
     */
    public void AddOptions(@NonNull clsOptions category) {
        SQLiteDatabase db = this.getWritableDatabase();
        try {
            ContentValues values = new ContentValues();
            values.put(KEY_QuizQuestionID, category.getQuizQuestionID());
            values.put(KEY_Option1,
                    category.getOption1());
            values.put(KEY_CorrectOne,
                    category.getCorrectOne());
            // Inserting Row
            db.insert(Tbl_QuizOptions, null, values);
            db.close(); // Closing database connection
        } catch (Exception e) {
            Log.e("problem", "" + e);
        }

    }


    /**
     * Id is not put, so SQLite assigns it. The ImageUrl and Video values land at indexes 3 and 4,
     * where getAllOfflineTricks reads them.
     */
    public void AddOfflineTricks(@NonNull clsOfflineTricks category) {
        SQLiteDatabase db = this.getWritableDatabase();
        try {
            ContentValues values = new ContentValues();
            values.put(Title, category.getTitle());
            values.put(KEY_description, category.getDescription());
            values.put(KEY_OffCatId, category.getCatId());
            values.put(KEY_ImageUrl, category.getImageurl());
            values.put(KEY_Video, category.getVideo());

            // Inserting Row
            db.insert(TABLE_OfflineTricks, null, values);
            db.close(); // Closing database connection
        } catch (Exception e) {
            Log.e("problem", "" + e);
        }

    }


    /**
     * Counts rows by running SELECT * and reading the cursor's row count. If the query throws, the
     * method returns 0.
     */
    @Override
    public int getCategoryCount() {
        int result = 0;
        SQLiteDatabase db = this.getReadableDatabase();

        try {
            String query = "SELECT * FROM " + TABLE_NAME;

            Cursor cursor = db.rawQuery(query, null);
            result = cursor.getCount();

            cursor.close();
            db.close();
        } catch (Exception e) {
            Log.e("error", "" + e);
        }

        return result;
    }

    /**
     * Counts question rows only, not option rows.
     */
    public int getQuizCount() {
        int result = 0;
        SQLiteDatabase db = this.getReadableDatabase();

        try {
            String query = "SELECT * FROM " + Tbl_QuizQuestions;

            Cursor cursor = db.rawQuery(query, null);
            result = cursor.getCount();

            cursor.close();
            db.close();
        } catch (Exception e) {
            Log.e("error", "" + e);
        }

        return result;
    }

    /**
     * Counts rows in the category table, not in category_table.
     */
    public int getTopCategoryCount() {
        int result = 0;
        SQLiteDatabase db = this.getReadableDatabase();

        try {
            String query = "SELECT * FROM " + TABLE_NAME2;

            Cursor cursor = db.rawQuery(query, null);
            result = cursor.getCount();

            cursor.close();
            db.close();
        } catch (Exception e) {
            Log.e("error", "" + e);
        }

        return result;
    }

    /**
     * Runs the same query on the same table as getCategoryCount, so both return the same number.
     */
    public int getVideoCount() {
        int result = 0;
        SQLiteDatabase db = this.getReadableDatabase();

        try {
            String query = "SELECT * FROM " + TABLE_NAME;

            Cursor cursor = db.rawQuery(query, null);
            result = cursor.getCount();

            cursor.close();
            db.close();
        } catch (Exception e) {
            Log.e("error", "" + e);
        }

        return result;
    }


    /**
     * On an exception, 0 is logged and returned, the same as for an empty table.
     */
    public int getOfflineCount() {
        int result = 0;
        SQLiteDatabase db = this.getReadableDatabase();

        try {
            String query = "SELECT * FROM " + TABLE_OfflineTricks;

            Cursor cursor = db.rawQuery(query, null);
            result = cursor.getCount();

            db.close();
            cursor.close();
        } catch (Exception e) {
            Log.e("error", "" + e);
        }

        return result;
    }


    /**
     * Also counts category_table, giving the same result as getCategoryCount and getVideoCount.
     */
    public int getmagictrickscount() {
        int result = 0;
        SQLiteDatabase db = this.getReadableDatabase();

        try {
            String query = "SELECT * FROM " + TABLE_NAME;

            Cursor cursor = db.rawQuery(query, null);

            result = cursor.getCount();

            cursor.close();
            db.close();
        } catch (Exception e) {
            Log.e("error", "" + e);
        }

        return result;
    }


    /**
     * Removes the count oldest rows, those with the smallest _id, and none when count is 0. The
     * return value is always 0. count is concatenated into the SQL and must be an int.
     */
    public int deleteCategoryCount(int count) {
        int result = 0;
        SQLiteDatabase db = this.getReadableDatabase();

        try {
            // Example: with ids 4, 9, 12 and 20 and count 3, the subquery picks 4, 9 and 12, and
            // those rows are deleted. In SQLite a negative LIMIT means no limit, so a negative
            // count deletes every row.
            String query = "delete FROM " + TABLE_NAME + " where _id in (SELECT _id from " + TABLE_NAME + " order by _id asc limit " + count + ")";

            db.execSQL(query);
            db.close();
        } catch (Exception e) {
            Log.e("error", "" + e);
        }

        return result;
    }


    @Override
    @Nullable
    public ArrayList<Category> getAllCategory() {
        // The inner join drops items whose _CatID has no matching category row. The <> 11 filter
        // leaves out the items that getAllmagicshows returns. The result is ordered newest _id
        // first. Selected columns are indexes 0 to 7 from category_table, plus index 8 for the
        // category name CateName.
        ArrayList<Category> categoryList = null;
        SQLiteDatabase db = this.getReadableDatabase();

        try {
            categoryList = new ArrayList<>();
            String query = "SELECT  category_table._id,category_table._name,category_table._image,category_table._youtubelink,category_table._parentcatID ," +
                    "category_table._ct,category_table._CatID,category_table._videotime,category._name as CateName from category inner join category_table  on " +
                    "category._CatID=category_table._CatID where category_table._CatID <> 11 order by category_table._id desc";

            Cursor cursor = db.rawQuery(query, null);

            // moveToNext returns false once no row is left, so an empty result leaves the list
            // empty rather than null.
            if (!cursor.isLast()) {
                while (cursor.moveToNext()) {
                    Category category = new Category();
                    category.setId(cursor.getInt(0));
                    category.setName(cursor.getString(1));
                    category.setImage(cursor.getString(2));
                    category.setYoutubeLink(cursor.getString(3));
                    category.setParent(cursor.getString(4));
                    // Index 8 in this select is CateName, so createtime receives the joined
                    // category's name, not _videotime at index 7.
                    category.setcreatetime(cursor.getString(8));
                    category.setCatId(cursor.getString(6));

                    categoryList.add(category);
                }
            }

            cursor.close();
            db.close();
        } catch (Exception e) {
            // After a failed query, the list built so far is returned, which may be empty or
            // partly filled. Null is returned only if the list itself was never created.
            Log.e("error", "" + e);
        }

        return categoryList;
    }


    @Nullable
    public ArrayList<Category> get20Videos() {
        ArrayList<Category> categoryList = null;
        SQLiteDatabase db = this.getReadableDatabase();

        try {
            categoryList = new ArrayList<>();
            // Same join and filter as getAllCategory, but LIMIT 12 keeps only the 12 highest _id
            // values.
            String query = "SELECT  category_table._id,category_table._name,category_table._image,category_table._youtubelink,category_table._parentcatID ," +
                    "category_table._ct,category_table._CatID,category_table._videotime,category._name as CateName from category inner join category_table  on " +
                    "category._CatID=category_table._CatID where category_table._CatID <> 11 order by category_table._id desc LIMIT 12";

            Cursor cursor = db.rawQuery(query, null);

            if (!cursor.isLast()) {
                while (cursor.moveToNext()) {
                    Category category = new Category();
                    category.setId(cursor.getInt(0));
                    category.setName(cursor.getString(1));
                    category.setImage(cursor.getString(2));
                    category.setYoutubeLink(cursor.getString(3));
                    category.setParent(cursor.getString(4));
                    category.setcreatetime(cursor.getString(8));
                    category.setCatId(cursor.getString(6));

                    categoryList.add(category);
                }
            }

            cursor.close();
            db.close();
        } catch (Exception e) {
            Log.e("error", "" + e);
        }

        return categoryList;
    }

    @Nullable
    public ArrayList<Category> getAllCategory(int orderFrom, int orderTo) {
        ArrayList<Category> categoryList = null;
        SQLiteDatabase db = this.getReadableDatabase();

        try {
            categoryList = new ArrayList<>();
            // BETWEEN includes both ends, so orderFrom 10 and orderTo 20 returns ids 10 through
            // 20, highest first. If orderFrom is larger than orderTo, no rows match.
            String query = "SELECT  category_table._id,category_table._name,category_table._image,category_table._youtubelink,category_table._parentcatID ," +
                    "category_table._ct,category_table._CatID,category_table._videotime,category._name as CateName from category inner join category_table  on " +
                    "category._CatID=category_table._CatID where category_table._CatID <> 11 and category_table._id between " + orderFrom + " and " + orderTo + " order by category_table._id desc";

            Cursor cursor = db.rawQuery(query, null);

            if (!cursor.isLast()) {
                while (cursor.moveToNext()) {
                    Category category = new Category();
                    category.setId(cursor.getInt(0));
                    category.setName(cursor.getString(1));
                    category.setImage(cursor.getString(2));
                    category.setYoutubeLink(cursor.getString(3));
                    category.setParent(cursor.getString(4));
                    category.setcreatetime(cursor.getString(8));
                    category.setCatId(cursor.getString(6));

                    categoryList.add(category);
                }
            }

            cursor.close();
            db.close();
        } catch (Exception e) {
            Log.e("error", "" + e);
        }

        return categoryList;
    }


    @Nullable
    public ArrayList<Category> getAllmagicshows() {
        ArrayList<Category> categoryList = null;
        SQLiteDatabase db = this.getReadableDatabase();

        try {
            categoryList = new ArrayList<>();
            // Selects the _CatID 11 rows that the join queries leave out. Because this is SELECT
            // *, index 5 here is _ct, not a category name.
            String query = "SELECT  *  FROM " + TABLE_NAME + " where _CatID=11  order by _id desc";

            Cursor cursor = db.rawQuery(query, null);

            if (!cursor.isLast()) {
                while (cursor.moveToNext()) {
                    Category category = new Category();
                    category.setId(cursor.getInt(0));
                    category.setName(cursor.getString(1));
                    category.setImage(cursor.getString(2));
                    category.setYoutubeLink(cursor.getString(3));
                    category.setParent(cursor.getString(4));
                    category.setcreatetime(cursor.getString(5));
                    category.setCatId(cursor.getString(6));

                    categoryList.add(category);
                }
            }

            cursor.close();
            db.close();
        } catch (Exception e) {
            Log.e("error", "" + e);
        }

        return categoryList;
    }

    @Nullable
    public ArrayList<Category> getAllGIFS() {
        ArrayList<Category> categoryList = null;
        SQLiteDatabase db = this.getReadableDatabase();

        try {
            categoryList = new ArrayList<>();
            // _CatID is a TEXT column, so SQLite applies text affinity to the literal 0 and
            // matches the stored value "0".
            String query = "SELECT  *  FROM " + TABLE_NAME + " where _CatID=0  order by _id desc";

            Cursor cursor = db.rawQuery(query, null);

            if (!cursor.isLast()) {
                while (cursor.moveToNext()) {
                    Category category = new Category();
                    category.setId(cursor.getInt(0));
                    category.setName(cursor.getString(1));
                    category.setImage(cursor.getString(2));
                    category.setYoutubeLink(cursor.getString(3));
                    category.setParent(cursor.getString(4));
                    category.setcreatetime(cursor.getString(5));
                    category.setCatId(cursor.getString(6));

                    categoryList.add(category);
                }
            }

            cursor.close();
            db.close();
        } catch (Exception e) {
            Log.e("error", "" + e);
        }

        return categoryList;
    }

    @Nullable
    public ArrayList<Category> getAllFavorite() {
        ArrayList<Category> categoryList = null;
        SQLiteDatabase db = this.getReadableDatabase();

        try {
            categoryList = new ArrayList<>();
            // Returns at most 50 rows whose _ct is 1, newest first. updatevideos and
            // updatevideotable are the methods in this class that change _ct.
            String query = "SELECT  *  FROM " + TABLE_NAME + " where _ct=1   order by _id desc LIMIT 50";

            Cursor cursor = db.rawQuery(query, null);

            if (!cursor.isLast()) {
                while (cursor.moveToNext()) {
                    Category category = new Category();
                    category.setId(cursor.getInt(0));
                    category.setName(cursor.getString(1));
                    category.setImage(cursor.getString(2));
                    category.setYoutubeLink(cursor.getString(3));
                    category.setParent(cursor.getString(4));
                    category.setcreatetime(cursor.getString(5));
                    category.setCatId(cursor.getString(6));

                    categoryList.add(category);
                }
            }

            cursor.close();
            db.close();
        } catch (Exception e) {
            Log.e("error", "" + e);
        }

        return categoryList;
    }

    @Nullable
    public ArrayList<Category> getShopData() {
        ArrayList<Category> categoryList = null;
        SQLiteDatabase db = this.getReadableDatabase();

        try {
            categoryList = new ArrayList<>();
            // Selects the _CatID 15 rows, newest first.
            String query = "SELECT  *  FROM " + TABLE_NAME + " where _CatID=15  order by _id desc";

            Cursor cursor = db.rawQuery(query, null);

            if (!cursor.isLast()) {
                while (cursor.moveToNext()) {
                    Category category = new Category();
                    category.setId(cursor.getInt(0));
                    category.setName(cursor.getString(1));
                    category.setImage(cursor.getString(2));
                    category.setYoutubeLink(cursor.getString(3));
                    category.setParent(cursor.getString(4));
                    // Index 5 (_ct) fills both buyUrl and createtime. Index 8 (_Price) fills the
                    // price. This mirrors how addCategory stores getbuyUrl and getPrice.
                    category.setbuyUrl(cursor.getString(5));
                    category.setcreatetime(cursor.getString(5));
                    category.setCatId(cursor.getString(6));
                    category.setPrice(cursor.getString(8));

                    categoryList.add(category);
                }
            }

            cursor.close();
            db.close();
        } catch (Exception e) {
            Log.e("error", "" + e);
        }

        return categoryList;
    }

    @Nullable
    public ArrayList<Category> getAllCategorybyorderasc() {
        ArrayList<Category> categoryList = null;
        SQLiteDatabase db = this.getReadableDatabase();

        try {
            categoryList = new ArrayList<>();
            // There is no WHERE clause, so every row is returned, highest _id first.
            String query = "SELECT  *  FROM " + TABLE_NAME + "   order by _id desc";

            Cursor cursor = db.rawQuery(query, null);

            if (!cursor.isLast()) {
                while (cursor.moveToNext()) {
                    Category category = new Category();
                    category.setId(cursor.getInt(0));
                    category.setName(cursor.getString(1));
                    category.setImage(cursor.getString(2));
                    category.setYoutubeLink(cursor.getString(3));
                    category.setParent(cursor.getString(4));
                    category.setcreatetime(cursor.getString(5));
                    category.setCatId(cursor.getString(6));

                    categoryList.add(category);
                }
            }

            cursor.close();
            db.close();
        } catch (Exception e) {
            Log.e("error", "" + e);
        }

        return categoryList;
    }

    @Nullable
    public ArrayList<Category> getTopCategory() {
        ArrayList<Category> categoryList = null;
        SQLiteDatabase db = this.getReadableDatabase();

        try {
            categoryList = new ArrayList<>();
            // Returns at most 20 categories, excluding _CatID 11. With no ORDER BY, SQLite decides
            // the row order.
            String query = "SELECT  *  FROM " + TABLE_NAME2 + " where _CatID <> 11  LIMIT 20 ";

            Cursor cursor = db.rawQuery(query, null);

            if (!cursor.isLast()) {
                while (cursor.moveToNext()) {
                    Category category = new Category();
                    category.setId(cursor.getInt(0));
                    category.setName(cursor.getString(1));
                    category.setCatId(cursor.getString(2));
                    categoryList.add(category);
                }
            }

            cursor.close();
            db.close();
        } catch (Exception e) {
            Log.e("error", "" + e);
        }

        return categoryList;
    }

    @Nullable
    public ArrayList<clsOfflineTricks> getAllOfflineTricks() {
        ArrayList<clsOfflineTricks> categoryList = null;
        SQLiteDatabase db = this.getReadableDatabase();

        try {
            categoryList = new ArrayList<>();
            // Returns every offline trick, with no filter and no ordering.
            String query = "SELECT  * from " + TABLE_OfflineTricks + " ";

            Cursor cursor = db.rawQuery(query, null);

            if (!cursor.isLast()) {
                while (cursor.moveToNext()) {
                    clsOfflineTricks category = new clsOfflineTricks();
                    category.setId(cursor.getInt(0));
                    category.setTitle(cursor.getString(1));
                    category.setDescription(cursor.getString(2));
                    category.setImageurl(cursor.getString(3));
                    category.setVideo(cursor.getString(4));
                    category.setCatId(cursor.getString(5));

                    categoryList.add(category);
                }
            }

            cursor.close();
            db.close();
        } catch (Exception e) {
            Log.e("error", "" + e);
        }

        return categoryList;
    }

    @Nullable
    public ArrayList<clsOptions> getQuizOptions(int ID) {
        ArrayList<clsOptions> categoryList = null;
        SQLiteDatabase db = this.getReadableDatabase();

        try {
            categoryList = new ArrayList<>();
            // ID is an int, so it becomes a numeric literal in the SQL. The TEXT affinity of
            // QuizQuestionID is applied to it, so ID 7 matches a stored "7".
            String query = "select * from " + Tbl_QuizOptions + " where QuizQuestionID=" + ID + ";";

            Cursor cursor = db.rawQuery(query, null);

            if (!cursor.isLast()) {
                while (cursor.moveToNext()) {
                    clsOptions category = new clsOptions();
                    category.setId(cursor.getInt(0));
                    category.setQuizQuestionID(cursor.getString(1));
                    category.setOption1(cursor.getString(2));
                    category.setCorrectOne(cursor.getString(3));

                    categoryList.add(category);
                }
            }

            cursor.close();
            db.close();
        } catch (Exception e) {
            Log.e("error", "" + e);
        }

        return categoryList;
    }

    @Nullable
    public ArrayList<Category> getrandomVidoes() {
        ArrayList<Category> categoryList = null;
        SQLiteDatabase db = this.getReadableDatabase();

        try {
            categoryList = new ArrayList<>();
            // ORDER BY RANDOM() with LIMIT 10 gives up to 10 different rows on each call. SQLite
            // column names are case-insensitive, so c._CatId refers to _CatID. Index 8 is _Price
            // and index 9 is the category name Categ.
            String query = "SELECT  c._id,c._name,c._image,c._youtubelink,c._parentcatID,c._ct,c._CatID,c._videotime,c._Price,cg._name as Categ  FROM " + TABLE_NAME + " c inner join " + TABLE_NAME2 + " cg on c._CatId=cg._CatID ORDER BY RANDOM() LIMIT 10 ";

            Cursor cursor = db.rawQuery(query, null);

            if (!cursor.isLast()) {
                while (cursor.moveToNext()) {
                    Category category = new Category();
                    category.setId(cursor.getInt(0));
                    category.setName(cursor.getString(1));
                    category.setImage(cursor.getString(2));
                    category.setYoutubeLink(cursor.getString(3));
                    category.setParent(cursor.getString(4));
                    category.setcreatetime(cursor.getString(5));
                    category.setCatId(cursor.getString(6));
                    // Index 9 is the joined category name. Index 8 (_Price) is selected but not
                    // read here.
                    category.setcatname(cursor.getString(9));
                    categoryList.add(category);
                }
            }

            cursor.close();
            db.close();
        } catch (Exception e) {
            Log.e("error", "" + e);
        }

        return categoryList;
    }

    @NonNull
    public List<String> spinnerallCatwhere(String image) {
        List<String> countList = new ArrayList<>();
        // Returns only the _name values of matching rows. _youtubelink and _parentcatID are
        // compared with text affinity against "0".
        String countQuery = "SELECT  * FROM " + TABLE_NAME + " where _image = ? and _youtubelink=0 and _parentcatID=0 ";
        SQLiteDatabase db = this.getReadableDatabase();
        // There is no try block here, so a query failure reaches the caller instead of being
        // logged.
        Cursor cursor = db.rawQuery(countQuery, new String[]{image});

        // moveToFirst returns false on an empty result, which skips the do-while and returns an
        // empty list.
        if (cursor.moveToFirst()) {
            do {
                countList.add(cursor.getString(1));
            } while (cursor.moveToNext());
        }

        cursor.close();
        db.close();
        return countList;
    }

    public int isExistData(String youtubelink) {
        int result = 0;
        SQLiteDatabase db = this.getReadableDatabase();

        try {
            // The result is the number of rows with that link. 0 means the link is not stored, and
            // a value above 1 means it is stored more than once.
            String query = "SELECT * FROM " + TABLE_NAME + " where _youtubelink = ?";

            Cursor cursor = db.rawQuery(query, new String[]{youtubelink});
            result = cursor.getCount();

            cursor.close();
            db.close();
        } catch (Exception e) {
            Log.e("error", "" + e);
        }

        return result;
    }

    @Override
    @Nullable
    public ArrayList<Category> getAllCategoryWhere(String category_id) {
        ArrayList<Category> categoryList = null;
        SQLiteDatabase db = this.getReadableDatabase();

        try {
            categoryList = new ArrayList<>();
            // The category id is passed as a bound argument, not concatenated into the SQL. As in
            // getAllCategory, index 8 is CateName and it goes into createtime.
            String query = "SELECT  category_table._id,category_table._name,category_table._image,category_table._youtubelink,category_table._parentcatID ," +
                    "category_table._ct,category_table._CatID,category_table._videotime,category._name as CateName from category inner join category_table  on " +
                    "category._CatID=category_table._CatID where category_table._CatID = ? order by category_table._id desc";

            Cursor cursor = db.rawQuery(query, new String[]{category_id});

            if (!cursor.isLast()) {
                while (cursor.moveToNext()) {
                    Category category = new Category();
                    category.setId(cursor.getInt(0));
                    category.setName(cursor.getString(1));
                    category.setImage(cursor.getString(2));
                    category.setYoutubeLink(cursor.getString(3));
                    category.setParent(cursor.getString(4));
                    category.setcreatetime(cursor.getString(8));
                    category.setCatId(cursor.getString(6));

                    categoryList.add(category);
                }
            }

            cursor.close();
            db.close();
        } catch (Exception e) {
            Log.e("error", "" + e);
        }

        return categoryList;
    }

    @Override
    @Nullable
    public ArrayList<Category> getAllCategoryWhere2(String image, String youtubeLink) {
        ArrayList<Category> categoryList = null;
        SQLiteDatabase db = this.getReadableDatabase();

        try {
            categoryList = new ArrayList<>();
            // The parent id is fixed at 0 and the other two values are bound. Rows added by
            // addCategory have a NULL _parentcatID, so they do not match.
            String query = "SELECT * FROM " + TABLE_NAME + " where _image = ? and _youtubelink=? and _parentcatID=0   ";

            Cursor cursor = db.rawQuery(query, new String[]{image, youtubeLink});

            if (!cursor.isLast()) {
                while (cursor.moveToNext()) {
                    Category category = new Category();
                    category.setId(cursor.getInt(0));
                    category.setName(cursor.getString(1));
                    category.setImage(cursor.getString(2));
                    category.setYoutubeLink(cursor.getString(3));
                    category.setParent(cursor.getString(4));
                    category.setcreatetime(cursor.getString(5));
                    category.setCatId(cursor.getString(6));

                    categoryList.add(category);
                }
            }

            cursor.close();
            db.close();
        } catch (Exception e) {
            Log.e("error", "" + e);
        }

        return categoryList;
    }

    @Override
    @Nullable
    public ArrayList<Category> getAllCategoryWhere3(String image, String youtubeLink, String parentCatID) {

        ArrayList<Category> categoryList = null;
        SQLiteDatabase db = this.getReadableDatabase();

        try {
            categoryList = new ArrayList<>();
            // All three filters are bound arguments. Index 5 (_ct) fills createtime.
            String query = "SELECT * FROM " + TABLE_NAME + " where _image = ? and _youtubelink=? and _parentcatID=?   ";

            Cursor cursor = db.rawQuery(query, new String[]{image, youtubeLink, parentCatID});

            if (!cursor.isLast()) {
                while (cursor.moveToNext()) {
                    Category category = new Category();
                    category.setId(cursor.getInt(0));
                    category.setName(cursor.getString(1));
                    category.setImage(cursor.getString(2));
                    category.setYoutubeLink(cursor.getString(3));
                    category.setParent(cursor.getString(4));
                    category.setcreatetime(cursor.getString(5));
                    category.setCatId(cursor.getString(6));

                    categoryList.add(category);
                }
            }

            cursor.close();
            db.close();
        } catch (Exception e) {
            Log.e("error", "" + e);
        }

        return categoryList;
    }

    public boolean updatevideos(long id, String ct) {
        // This stores the connection in the field and does not close it.
        db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(KEY_ct, ct);
        // _id is the primary key, so at most one row changes. The method returns true only if that
        // row existed. For example, updatevideos(5, "1") sets _ct to "1" on row 5, so it can then
        // appear in getAllFavorite.
        return db.update(TABLE_NAME, values, KEY_ID + "=" + id, null) > 0;
    }

    /**
     * Copies the category's parent value into _ct for every row whose _youtubelink equals the
     * category's YouTube link. It returns the number of rows changed, and that can be more than
     * one.
     */
    public int updatevideotable(@NonNull Category category) {
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(KEY_ct, category.getParent());

        // The link is passed as a bound argument, so it matches _youtubelink by exact value.
        return db.update(TABLE_NAME, values,
                KEY_YoutubeLink + " = ?",
                new String[]{String.valueOf(category.getYoutubeLink())});


    }

}
