/*
 * Gives read access to a SQLite database shipped in the app's assets. On first use, openDatabase
 * copies the asset file to the path in Constant and then opens it. Each query method calls
 * openDatabase itself, turns every cursor row into a model object, then closes the cursor and the
 * database before returning the list. The selection methods take a raw WHERE clause and its bind
 * arguments as separate parameters, and read the whole table when that clause is null.
 */
package com.hx.bj.vi.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class SQLdm {
    /**
     * Used only to reach the asset manager when the database file has to be copied.
     */
    private Context mContext = null;

    public SQLdm(Context context) {
        mContext = context;
    }


    /**
     * 打开数据库
     * @return sqlitedatabase
     */
    public SQLiteDatabase openDatabase() {
        // This stays null if the copy throws, and that null is what the caller receives.
        SQLiteDatabase database = null;
        File jhPath = new File(Constant.DB_PATH);
        //判断数据库是否存在
        //数据库存在 打开数据库 不存在，将数据库copy到安装目录下
        if (jhPath.exists()) {
            Log.i("test", "存在数据库");
            // This branch runs only when the file already exists, so openOrCreateDatabase opens
            // the copied data and does not create an empty database.
            database = SQLiteDatabase.openOrCreateDatabase(jhPath, null);
        } else {
            //判断数据库文件夹是否存在
            File path = new File(Constant.DB_PATH_STRING);
            Log.i("test", "pathStr=" + path);
            // mkdir also returns false when the folder already exists, so a failure here is only
            // logged and the copy is still attempted.
            if (path.mkdir()) {
                Log.i("test", "创建成功");
            } else {
                Log.i("test", "创建失败");
            }
            try {
                //得到数据库的输入流
                InputStream is = mContext.getAssets().open(Constant.DB_NAME);
                Log.i("test", is + "");
                //用输出流写到创建好的数据库中
                FileOutputStream fos = new FileOutputStream(jhPath);
                Log.i("test", "fos=" + fos);
                Log.i("test", "jhPath=" + jhPath);
                //生成数据库文件
                byte[] buffer = new byte[1024];
                int count = 0;
                // read returns -1 at end of stream, and the loop stops on any count that isn't
                // positive. Only count bytes are written each pass, so a short final chunk carries
                // no stale buffer bytes.
                while ((count = is.read(buffer)) > 0) {
                    Log.i("test", "得到");
                    fos.write(buffer, 0, count);
                }
                // The file is flushed and closed before the recursive open, so the whole copy is
                // on disk when SQLite reads it.
                fos.flush();
                fos.close();
                is.close();
            } catch (IOException e) {
                e.printStackTrace();
                // On a failed copy the method returns null without retrying. Any bytes already
                // written stay at the path, so the next call sees the file as existing and opens
                // it.
                return  database;
            }
            // The file now exists, so this second call takes the first branch and returns the
            // opened database, recursing only once.
            database = openDatabase();
        }
        return database;
    }
    //    查找所有朝代
    public List<Dynasty> getAllDynasty(String order) {
        List<Dynasty> dynastys = new ArrayList<>();
        SQLiteDatabase db = openDatabase();
        Cursor cursor = db.query("DYNASTY_TBL", null, null, null, null, null, order, null);
        while (cursor.moveToNext()) {
            String baikeurl = cursor.getString(cursor.getColumnIndex("baikeurl"));
            String title = cursor.getString(cursor.getColumnIndex("title"));
            String textDate = cursor.getString(cursor.getColumnIndex("textDate"));
            String summary = cursor.getString(cursor.getColumnIndex("summary"));
            String creater = cursor.getString(cursor.getColumnIndex("creater"));
            String time = cursor.getString(cursor.getColumnIndex("time"));
            String imgurl=cursor.getString(cursor.getColumnIndex("imgurl"));
            int id = cursor.getInt(cursor.getColumnIndex("id"));

            Dynasty st = new Dynasty(baikeurl,title,textDate, summary, creater,time, imgurl,id);
            dynastys.add(st);

        }

        cursor.close();
        // Each query opens and closes its own connection, and the returned list holds plain
        // objects that stay usable after the close.
        db.close();
        return dynastys;
    }


    /**
     * Despite the names, itemId is the WHERE clause and order is its single bind value. For
     * example, itemId "dynastyid=?" with order "3" selects the kings whose dynastyid is 3. When
     * itemId is null, every row is returned and order is ignored.
     */
    public List<King> getKingByDynasty(String itemId, String order){
        List<King> Kings=new ArrayList<>();
        Cursor cursor;

        SQLiteDatabase db=openDatabase();
        if (itemId==null){
            cursor=db.query("KING_TBL", null,null,null,null,null,null,null);

        }else {
            // new String[]{order} supplies exactly one argument, so the clause needs exactly one ?
            // placeholder. No orderBy is passed, so this call sets no row order.
            cursor=db.query("KING_TBL",new String[]{"name","baikeurl","imgurl","dynasty","info1","info2","info3","dynastyid"},itemId,new String[]{order},null,null,null,null);

        }
        //遍历Cursor对象，把结果取出来
        while (cursor.moveToNext()){
            String name=cursor.getString(cursor.getColumnIndex("name"));
            String baikeurl=cursor.getString(cursor.getColumnIndex("baikeurl"));
            String imgurl=cursor.getString(cursor.getColumnIndex("imgurl"));
            String dynasty=cursor.getString(cursor.getColumnIndex("dynasty"));
            String info1=cursor.getString(cursor.getColumnIndex("info1"));
            String info2=cursor.getString(cursor.getColumnIndex("info2"));
            String info3=cursor.getString(cursor.getColumnIndex("info3"));
            int dynastyid=cursor.getInt(cursor.getColumnIndex("dynastyid"));

            King st=new King(name,baikeurl,imgurl,dynasty,info1,info2,info3,dynastyid);
            Kings.add(st);

        }



        cursor.close();
        db.close();
        return Kings;
    }
    //    查找所有诗人
    public List<Author> getAllAuthor(String order) {
        List<Author> Authors = new ArrayList<>();
        SQLiteDatabase db = openDatabase();
        Cursor cursor = db.query("t_author", null, null, null, null, null, order, null);
        while (cursor.moveToNext()) {
            String name = cursor.getString(cursor.getColumnIndex("d_author"));
            String info = cursor.getString(cursor.getColumnIndex("d_intro"));
            String dynasty = cursor.getString(cursor.getColumnIndex("d_dynasty"));
            String Ename = cursor.getString(cursor.getColumnIndex("en_name"));
            int dNum = cursor.getInt(cursor.getColumnIndex("d_num"));
            int pNum = cursor.getInt(cursor.getColumnIndex("p_num"));
            Author st = new Author(name, info, dynasty, Ename, dNum,pNum);
            Authors.add(st);

        }

        cursor.close();
        db.close();
        return Authors;
    }
    //查找诗人
    public List<Author> getSelectionAuthor(String name, String order, String order2) {
        List<Author> Authors = new ArrayList<>();
        Cursor cursor;
        SQLiteDatabase db = openDatabase();
        if (name==null){
            // Without a clause, order goes unused, but order2 still sorts the full table.
            cursor=db.query("t_author", null, null, null, null, null, order2, null);

        }else {
            cursor =db.query("t_author", new String[]{"d_author","d_intro","d_dynasty","d_num","p_num","en_name"},name,new String[]{order},null,null,order2,null);

        }
        while (cursor.moveToNext()) {
            String name2 = cursor.getString(cursor.getColumnIndex("d_author"));
            String info = cursor.getString(cursor.getColumnIndex("d_intro"));
            String dynasty = cursor.getString(cursor.getColumnIndex("d_dynasty"));
            String Ename = cursor.getString(cursor.getColumnIndex("en_name"));
            int dNum = cursor.getInt(cursor.getColumnIndex("d_num"));
            int pNum = cursor.getInt(cursor.getColumnIndex("p_num"));
            Author st = new Author(name2, info, dynasty, Ename, dNum, pNum);
            Authors.add(st);

        }

        cursor.close();
        db.close();
        return Authors;
    }

    //    按条件查找诗人
    public List<Author> getSelectionAuthor2(String name,String [] order,String order2) {
        List<Author> Authors = new ArrayList<>();
        Cursor cursor;
        SQLiteDatabase db = openDatabase();
        if (name==null){
            cursor=db.query("t_author", null, null, null, null, null, order2, null);

        }else {
            cursor =db.query("t_author", new String[]{"d_author","d_intro","d_dynasty","d_num","p_num","en_name"},name,order,null,null,order2,null);

        }
        while (cursor.moveToNext()) {
            String name2 = cursor.getString(cursor.getColumnIndex("d_author"));
            String info = cursor.getString(cursor.getColumnIndex("d_intro"));
            String dynasty = cursor.getString(cursor.getColumnIndex("d_dynasty"));
            String Ename = cursor.getString(cursor.getColumnIndex("en_name"));
            int dNum = cursor.getInt(cursor.getColumnIndex("d_num"));
            int pNum = cursor.getInt(cursor.getColumnIndex("p_num"));
            Author st = new Author(name2, info, dynasty, Ename, dNum, pNum);
            Authors.add(st);

        }

        cursor.close();
        db.close();
        return Authors;
    }

//查找诗词
public List<Poetry> getSelectionPoetry(String name, String order) {
    List<Poetry> Poetrys = new ArrayList<>();
    SQLiteDatabase db = openDatabase();
    Cursor cursor;
    if (name==null){
        cursor=db.query("t_poetry", null, null, null, null, null, null, null);

    }else {
        cursor =db.query("t_poetry", new String[]{"d_poetry","d_author","d_intro","d_title","d_num"},name,new String[]{order},null,null,null,null);

    }
    while (cursor.moveToNext()) {
        String poetry = cursor.getString(cursor.getColumnIndex("d_poetry"));
        String author = cursor.getString(cursor.getColumnIndex("d_author"));
        String intro = cursor.getString(cursor.getColumnIndex("d_intro"));
        String title = cursor.getString(cursor.getColumnIndex("d_title"));
        int pNum = cursor.getInt(cursor.getColumnIndex("d_num"));
        Poetry st = new Poetry(poetry, author, intro, title, pNum);
        Poetrys.add(st);

    }
    cursor.close();
    db.close();
    return Poetrys;
}

}
