/*
 * Checks DBHandlerCategory and DBHandlerScrollerVideos queries against one database, which fill
 * seeds before every test with three top categories and five videos. The expected rows show the
 * join rules: getAllCategory returns only the category 1 and 2 videos, last stored first,
 * getAllCategoryWhere narrows to one category, and getShopData picks the category 15 row with its
 * buy URL and price.
 */
package galvora.allrecipe.DbHandler;

import android.content.ContentValues;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import galvora.allrecipe.AppTestRunner;
import galvora.allrecipe.ScrollerVideos.DBHandlerScrollerVideos;
import galvora.allrecipe.ScrollerVideos.ScrollerVideoArrayList;

import static org.junit.Assert.assertEquals;

/**
 * The database rules the screens rest on, on a real database.
 */
@RunWith(AppTestRunner.class)
public class DatabaseRulesTest {

    private DBHandlerCategory db;

    @Before
    public void fill() {
        db = new DBHandlerCategory(RuntimeEnvironment.getApplication());
        topCategory("1", "Beginner Tricks");
        topCategory("2", "Card Magic Tricks");
        topCategory("11", "Magic Shows");
        // Videos 7 and 15 have no top-category row; 15 is the only one given a buy URL and a
        // price.
        db.addCategory(video("1", "Coin Vanish", "v1", "", ""));
        db.addCategory(video("11", "Stage Show", "v2", "", ""));
        db.addCategory(video("2", "Rising Card", "v3", "", ""));
        db.addCategory(video("7", "No Top Category", "v4", "", ""));
        db.addCategory(video("15", "Magic Deck", "v5", "https://shop.example/deck", "$7.99"));
    }

    private void topCategory(String catid, String name) {
        Category category = new Category();
        category.setCatId(catid);
        category.setName(name);
        db.AddTopCategory(category);
    }

    /**
     * Image, YouTube link and parent are all derived from link, so video("1", ..., "v1", ...) gets
     * an image ending in /img/v1.png and parent v1.
     */
    private static Category video(String catid, String name, String link, String buyUrl, String price) {
        Category category = new Category();
        category.setCatId(catid);
        category.setName(name);
        category.setImage("http://cookingapp.example/img/" + link + ".png");
        category.setYoutubeLink(link);
        category.setParent(link);
        category.setcreatetime("2:00");
        category.setbuyUrl(buyUrl);
        category.setPrice(price);
        return category;
    }

    private static List<String> names(ArrayList<Category> rows) {
        List<String> names = new ArrayList<>();
        for (Category row : rows) {
            // In the joined results createtime holds the top category's name, as the expected
            // "Rising Card/Card Magic Tricks" shows, not the stored "2:00".
            names.add(row.getName() + "/" + row.getcreatetime());
        }
        return names;
    }

    @Test
    public void allCategoryJoinsTopCategoriesNewestFirstWithoutCategory11() {
        // Only categories 1 and 2 survive: Stage Show in 11, No Top Category in 7 and Magic Deck
        // in 15 are missing, and Rising Card, stored after Coin Vanish, comes first.
        assertEquals(List.of("Rising Card/Card Magic Tricks", "Coin Vanish/Beginner Tricks"), names(db.getAllCategory()));
    }

    @Test
    public void categoryWhereKeepsOneCategory() {
        ArrayList<Category> rows = db.getAllCategoryWhere("1");
        assertEquals(List.of("Coin Vanish/Beginner Tricks"), names(rows));
        assertEquals("v1", rows.get(0).getYoutubeLink());
    }

    @Test
    public void shopDataIsCategory15WithBuyUrlAndPrice() {
        ArrayList<Category> shop = db.getShopData();
        assertEquals(1, shop.size());
        assertEquals("Magic Deck", shop.get(0).getName());
        assertEquals("https://shop.example/deck", shop.get(0).getbuyUrl());
        assertEquals("$7.99", shop.get(0).getPrice());
    }

    @Test
    public void scrollerRowsCarryTheCategoryName() {
        DBHandlerScrollerVideos scroller = new DBHandlerScrollerVideos(RuntimeEnvironment.getApplication());
        // The scroller handler returns the same join but puts the top category's name in catName
        // and keeps the stored createtime.
        ArrayList<ScrollerVideoArrayList> rows = scroller.getAllCategoryWhere("2");
        assertEquals(1, rows.size());
        assertEquals("Rising Card", rows.get(0).getName());
        assertEquals("Card Magic Tricks", rows.get(0).getCatName());
        assertEquals("v3", rows.get(0).getYoutubeLink());
        assertEquals("2:00", rows.get(0).getcreatetime());
    }

    @Test
    public void imageAndLinkFiltersFindTheirRows() {
        // Written straight into category_table with only four columns set, leaving the rest to the
        // table's defaults, so the row is found by its image.
        ContentValues row = new ContentValues();
        row.put("_name", "Top Row");
        row.put("_image", "img-a");
        row.put("_youtubelink", "0");
        row.put("_parentcatID", "0");
        db.getWritableDatabase().insert("category_table", null, row);
        // spinnerallCatwhere returns the names for one image; the 2 and 3 variants narrow further
        // by YouTube link and parent id, both "0" here.
        assertEquals(List.of("Top Row"), db.spinnerallCatwhere("img-a"));
        assertEquals(1, db.getAllCategoryWhere2("img-a", "0").size());
        assertEquals(1, db.getAllCategoryWhere3("img-a", "0", "0").size());
        DBHandlerScrollerVideos scroller = new DBHandlerScrollerVideos(RuntimeEnvironment.getApplication());
        assertEquals(List.of("Top Row"), scroller.spinnerallCatwhere("img-a"));
        assertEquals(1, scroller.getAllCategoryWhere2("img-a", "0").size());
        assertEquals(1, scroller.getAllCategoryWhere3("img-a", "0", "0").size());
    }

    @Test
    public void offlineTricksAndQuizOptionsComeBackAsStored() {
        clsOfflineTricks trick = new clsOfflineTricks();
        trick.setTitle("salt vanish");
        trick.setDescription("Cover the shaker.");
        trick.setImageurl("http://cookingapp.example/img/t1.png");
        trick.setVideo("abc");
        trick.setCatId("1");
        db.AddOfflineTricks(trick);
        // get(0) relies on this being the only trick stored in this test's database.
        clsOfflineTricks stored = db.getAllOfflineTricks().get(0);
        assertEquals(List.of("salt vanish", "Cover the shaker.", "http://cookingapp.example/img/t1.png", "abc", "1"),
                List.of(stored.getTitle(), stored.getDescription(), stored.getImageurl(), stored.getVideo(), stored.getCatId()));
        assertEquals(1, db.getOfflineCount());

        clsOptions option = new clsOptions();
        option.setQuizQuestionID("3");
        option.setOption1("http://cookingapp.example/img/q3.png");
        option.setCorrectOne("The Rising Card");
        db.AddOptions(option);
        // Options are looked up by an int while QuizQuestionID was stored as the String "3";
        // question 4 matches nothing.
        ArrayList<clsOptions> options = db.getQuizOptions(3);
        assertEquals(1, options.size());
        assertEquals("http://cookingapp.example/img/q3.png", options.get(0).getOption1());
        assertEquals("The Rising Card", options.get(0).getCorrectOne());
        assertEquals(0, db.getQuizOptions(4).size());
    }
}
