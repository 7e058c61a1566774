/*
 * Copies the bundled raw database into the app's database directory on first use and opens it
 * read-only, then turns rows of the home and home_context tables into HomeBean and HoneContextBean
 * lists. openDatabase must be called before any query or closeDatabase, since database stays null
 * until then. Rows come back in table order because no ordering is passed.
 */
package zxc.vm.mytubuchangshi.utils;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import zxc.vm.mytubuchangshi.R;
import zxc.vm.mytubuchangshi.model.HomeBean;
import zxc.vm.mytubuchangshi.model.HoneContextBean;

/**
 * 数据库管理：首次打开时把 res/raw 中的数据库复制到应用的数据库目录
 */
public class DBManager {

    /**
     * The tests reopen the copied file under this same name.
     */
    private static final String DB_NAME = "health.db";
    private Context context;
    private SQLiteDatabase database;

    public DBManager(Context context) {
        this.context = context;
    }

    public void openDatabase() {
        File file = context.getDatabasePath(DB_NAME);
        // Each tab and the detail screen open it from their own thread: one copies at a time.
        synchronized (DBManager.class) {
            // An existing file is kept as it is and never replaced by the raw resource.
            if (!file.exists()) {
                // The databases directory may not exist yet on a fresh install.
                file.getParentFile().mkdirs();
                try (InputStream in = context.getResources().openRawResource(R.raw.health);
                     OutputStream out = new FileOutputStream(file)) {
                    byte[] buffer = new byte[8192];
                    // Copies chunk by chunk until read reports the end of the stream with -1.
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        out.write(buffer, 0, n);
                    }
                } catch (IOException e) {
                    // Removes a partial copy so the next call copies again instead of opening a
                    // truncated file.
                    file.delete();
                    throw new IllegalStateException(e);
                }
            }
        }
        // Opened outside the lock; each DBManager holds its own read-only connection.
        database = SQLiteDatabase.openDatabase(file.getPath(), null, SQLiteDatabase.OPEN_READONLY);
    }

    public void closeDatabase() {
        database.close();
    }

    public List<HomeBean> query(String[] columns, String selection, String[] selectionArgs) {
        Cursor cursor = database.query("home", columns, selection, selectionArgs, null, null, null);
        List<HomeBean> list = new ArrayList<>();
        while (cursor.moveToNext()) {
            // getColumnIndex returns -1 for a column left out of columns, so columns must be null
            // or name all seven.
            list.add(new HomeBean(cursor.getInt(cursor.getColumnIndex("id")), text(cursor, "name"),
                    text(cursor, "img"), text(cursor, "time"), text(cursor, "href"), text(cursor, "dec"),
                    cursor.getInt(cursor.getColumnIndex("type"))));
        }
        // Closing here releases the cursor once every row has been copied into beans.
        cursor.close();
        return list;
    }

    public List<HoneContextBean> queryBycontext(String[] columns, String selection, String[] selectionArgs) {
        Cursor cursor = database.query("home_context", columns, selection, selectionArgs, null, null, null);
        List<HoneContextBean> list = new ArrayList<>();
        while (cursor.moveToNext()) {
            list.add(new HoneContextBean(cursor.getInt(cursor.getColumnIndex("id")), text(cursor, "name"),
                    text(cursor, "contert"), cursor.getInt(cursor.getColumnIndex("fid"))));
        }
        cursor.close();
        return list;
    }

    /**
     * Reads one string column by name from the current cursor row.
     */
    private static String text(Cursor cursor, String column) {
        return cursor.getString(cursor.getColumnIndex(column));
    }
}
