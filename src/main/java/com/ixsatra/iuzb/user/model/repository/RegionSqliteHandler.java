/*
 * Stores provinces and their cities in one local SQLite table and answers two lookups from it. The
 * first call to getProvinces or getCities opens the database through getReadableDatabase, which on
 * a fresh install runs onCreate to build the table from the asset; later calls only read the
 * stored rows. Row ids follow the asset's line and city order, and both queries sort by id, so the
 * lists keep that order.
 */
package com.ixsatra.iuzb.user.model.repository;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * 地区数据: provinces and their cities in a region table, filled on first open from the asset
 * region.txt (one line a province: "province:city,city,...").
 */
public class RegionSqliteHandler extends SQLiteOpenHelper {

    private static final String ASSET = "region.txt";
    private final Context context;

    public RegionSqliteHandler(Context context) {
        super(context, "region.db", null, 1);
        // Only the application context is kept, so an activity passed in is not held for the
        // helper's lifetime.
        this.context = context.getApplicationContext();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE region (id INTEGER PRIMARY KEY AUTOINCREMENT, province TEXT NOT NULL, city TEXT NOT NULL)");
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(context.getAssets().open(ASSET), StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                int colon = line.indexOf(':');
                // A line with no colon (-1) or with an empty province (0) is skipped. For example,
                // "A:B, C" gives two rows, (A, B) and (A, C), with spaces trimmed.
                if (colon <= 0) continue;
                String province = line.substring(0, colon).trim();
                // split drops trailing empty pieces, so "A:B," gives one row, but "A:B,,C" stores
                // an empty city between B and C.
                for (String city : line.substring(colon + 1).split(",")) {
                    ContentValues values = new ContentValues();
                    values.put("province", province);
                    values.put("city", city.trim());
                    db.insert("region", null, values);
                }
            }
        } catch (IOException e) {
            // SQLiteOpenHelper runs onCreate inside a transaction, so this exception rolls back
            // the table, and the next open tries again.
            throw new IllegalStateException("region data missing", e);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public List<String> getProvinces() {
        // Each province is listed once and ordered by its first row's id, so provinces keep the
        // order of their asset lines.
        return query("SELECT province FROM region GROUP BY province ORDER BY MIN(id)", null);
    }

    public List<String> getCities(String province) {
        return query("SELECT city FROM region WHERE province = ? ORDER BY id", new String[]{province});
    }

    private List<String> query(String sql, String[] args) {
        List<String> result = new ArrayList<>();
        // The cursor is closed by try-with-resources. Only column 0 is read, so each query must
        // select its wanted value first.
        try (Cursor cursor = getReadableDatabase().rawQuery(sql, args)) {
            while (cursor.moveToNext()) {
                result.add(cursor.getString(0));
            }
        }
        return result;
    }
}
