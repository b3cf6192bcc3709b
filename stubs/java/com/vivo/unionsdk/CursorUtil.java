// Stand-in for vivo union SDK's CursorUtil (not served by any registry).
package com.vivo.unionsdk;

import android.database.Cursor;

public class CursorUtil {
    // The column's value, or null where the cursor has no such column
    public static String getString(Cursor cursor, String column) {
        int index = cursor.getColumnIndex(column);
        return index < 0 ? null : cursor.getString(index);
    }
}
