/*
 * Manages a second account database file with one account table, handing out a single shared
 * helper under one lock. getHelper returns the helper only when external storage is mounted and
 * the database folder exists, created if needed, with the requested read or write access. The
 * overridden getReadableDatabase and getWritableDatabase return null when the open fails or the
 * table lacks any of nine required columns. A failed open also discards the shared helper, so the
 * next getHelper builds a new one. A downgrade rebuilds all tables; an upgrade only logs.
 */
package com.vivo.sdkplugin.account;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Environment;

import com.vivo.unionsdk.LogUtil;

import java.io.File;

/**
 * Sqlite DB Helper
 *
 */
public class SdCardSqliteHelper extends SQLiteOpenHelper {
	private final static String TAG = "AccountShareSqliteHelper";
	/**
	 * Guards instance and needsColumnCheck across getHelper, both database getters and
	 * closeHelper.
	 */
	private static final Object LOCK = new Object();
	// sqlite file, kept in the app's private databases folder: files on external storage are open to every app with storage permission
	private static final String DB_PATH = "sdkaccountinfo.db";
	// db version
	private static final int DB_VERSION = 4;

	// account table
	public static final String ACCOUNT_TABLE = "accountinfo";

	//只需判断一次字段是否存在，不需要每次获取数据库时都判断。
	private boolean needsColumnCheck = true;

	private static SdCardSqliteHelper instance;
	
	private SdCardSqliteHelper(Context context) {
		super(context, DB_PATH, null, DB_VERSION);
	}

	/**
	 * Returns null rather than throwing on every refusal path.
	 */
	public static SdCardSqliteHelper getHelper(Context context, boolean openForWrite) {
		synchronized (LOCK) {
			SdCardSqliteHelper helper = null;

			boolean dirExist = false;
			// Only the mounted state of external storage is tested here; the folder checked below
			// is the parent of getDatabasePath for this file.
			if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
				File path = context.getDatabasePath(DB_PATH).getParentFile();

				// When the folder had to be created, any existing helper is closed and cleared, so
				// a new one is built against the new folder.
				if (!path.exists()) {
					LogUtil.d(TAG, "getHelper, file not exist, try mk");
					dirExist = path.mkdirs();
					if(instance != null) {
						LogUtil.d(TAG, "getHelper, close helper");
						instance.closeHelper();
					}
				} else {
					dirExist = true;
				}								
				
				if(dirExist) {
					// && binds tighter than ||, so this reads as: read requested and folder
					// unreadable, or write requested and folder unwritable.
					if(!openForWrite && !path.canRead() || openForWrite && !path.canWrite()) {
						LogUtil.d(TAG, "getHelper, request helper, but cant write or read, requestWrite=" + openForWrite);
						return null;
					}
						
					// The helper keeps the first context passed here for later opens.
					if(instance == null) {
						LogUtil.d(TAG, "getHelper, new helper");
						instance = new SdCardSqliteHelper(context);
					}
					helper = instance;
				}else {
					LogUtil.d(TAG, "getHelper, dirExits = " + dirExist);
				}
			}else {
				LogUtil.d(TAG, "getHelper, sdcard not mounted");
			}

			return helper;
		}
	}
	
	/**
	 * create table
	 */
	@Override
	public void onCreate(SQLiteDatabase db) {
		LogUtil.d(TAG, "------onCreate() enter--------");
		//创建account表
		db.execSQL("CREATE TABLE IF NOT EXISTS " + ACCOUNT_TABLE
				+ " (" + "_id" + " INTEGER PRIMARY KEY, "
				+ "name" + " TEXT, "
				+ "vivoToken" + " TEXT, "
				+ "uuid" + " TEXT, "
				+ "visitor" + " TEXT, "
				+ "id" + " TEXT, "
				+ "pacakgefrom" + " TEXT, "
				+ "openid" + " TEXT, "
				+ "pwd" + " TEXT, "
				+ "time" + " TEXT"
				+ " );");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		LogUtil.d(TAG, "onUpgrade->oldVersion: "+oldVersion + ",newVersion: "+newVersion);
	}

	@Override
	public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		LogUtil.d(TAG, "onDowngrade->oldVersion: "+oldVersion + ",newVersion: "+newVersion);
		recreateTables(db);
	}

	/**
	 * Same rebuild as the local helper: it drops every table except android_metadata in one
	 * transaction and recreates the account table. On an error outside the inner catch, it falls
	 * back to dropping and recreating only the account table.
	 */
	private void recreateTables(final SQLiteDatabase db) {
		db.beginTransaction();
		try {
			Cursor c = db.query("sqlite_master", new String[] {
					"name"
			}, "type=?", new String[] {
					"table"
			}, null, null, null);
			try {
				if (c != null) {
					while (c.moveToNext()) {
						String tableName = c.getString(0);
						if (!"android_metadata".equals(tableName)) {
							// dispose all tables
							db.execSQL("DROP TABLE IF EXISTS " + tableName);
						}
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				if (c != null) {
					c.close();
				}
			}

			onCreate(db); // build all tables
			db.setTransactionSuccessful();
		} catch (Exception e) {
			dropAccountTable(db);
			onCreate(db);
			db.setTransactionSuccessful();
		} finally {
			db.endTransaction();
		}
	}

	private void dropAccountTable(SQLiteDatabase db) {
		db.execSQL("DROP TABLE IF EXISTS " + ACCOUNT_TABLE);
	}

	/**
	 * Reports whether the table's CREATE statement in sqlite_master contains the column name as a
	 * substring. The LIKE pattern is %name%, so "id" also matches inside "_id" or "openid", and
	 * LIKE ignores ASCII case. A query error leaves the result true, so an error never blocks the
	 * database.
	 */
	public boolean checkColumnExists(SQLiteDatabase db, String tableName, String columnName) {
		boolean result = true;
		Cursor cursor = null;

		try {
			String s = "select * from sqlite_master  where name = ? and sql like ?";
			cursor = db.rawQuery(s, new String[] {
					tableName,
					"%" + columnName + "%"
			});
			if (null == cursor || !cursor.moveToFirst()) {
				result = false;
			}
		} catch (Exception e) {
			LogUtil.e(TAG, "checkColumnExists..." + e.getMessage());
		} finally {
			if (null != cursor && !cursor.isClosed()) {
				cursor.close();
			}
		}

		LogUtil.i(TAG, "checkColumnExists..." + columnName + ":" + result);
		return result;
	}

	@Override
	public SQLiteDatabase getReadableDatabase() {
		synchronized (LOCK) {
			SQLiteDatabase db = null;

			try {
				db = super.getReadableDatabase();
			} catch (Exception e) {
				LogUtil.e(TAG, "getReadableDatabase exception: ", e);
			}

			// closeHelper closes and clears the shared instance. The caller gets null, and the
			// next getHelper creates a fresh helper.
			if (db == null) {
				closeHelper();
				LogUtil.w(TAG, "getReadableDatabase, db null");
			} else if (needsColumnCheck) {
				LogUtil.d(TAG, "getReadableDatabase, checkColumn");
				try {
					//判断目标字段
					String[] columnNames = new String[] {
							"name",
							"openid",
							"vivoToken",
							"id",
							"pacakgefrom",
							"visitor",
							"uuid",
							"time",
							"pwd"
					};

					// needsColumnCheck goes false after each passing column and back to true on a
					// failure, so it ends false only when all nine columns pass. For example, if
					// only "pwd" is missing, db is returned as null and the check repeats on the
					// next call. Once the check has passed, later calls skip it.
					for (String column : columnNames) {
						if (!checkColumnExists(db, ACCOUNT_TABLE, column)) {
							LogUtil.w(TAG, "column not exist = " + column);
							//如果没有存在，不修改needsColumnCheck
							db = null;
							needsColumnCheck = true;
							break;

						}
						needsColumnCheck = false;
					}
				} catch (Exception e) {
					LogUtil.w(TAG, "check table and column error." + e);
				}
			}

			return db;
		}
	}

	@Override
	public SQLiteDatabase getWritableDatabase() {

		synchronized (LOCK) {

			SQLiteDatabase db = null;

			try {
				db = super.getWritableDatabase();
			} catch (Exception e) {
				LogUtil.e(TAG, "getWritableDatabase exception: ", e);
			}

			// Same rules as getReadableDatabase: a failed open discards the shared helper, and a
			// missing column returns null while keeping the check armed.
			if (db == null) {
				LogUtil.d(TAG, "getWritableDatabase, db null.");
				closeHelper();
			} else if (needsColumnCheck) {
				LogUtil.d(TAG, "getWritableDatabase, checkColumn");
				try {
					//判断目标字段
					String[] columnNames = new String[] {
							"name",
							"openid",
							"vivoToken",
							"id",
							"pacakgefrom",
							"visitor",
							"uuid",
							"time",
							"pwd"
					};

					for (String column: columnNames) {
						if (!checkColumnExists(db, ACCOUNT_TABLE, column)) {
							LogUtil.i(TAG, "column not exist = " + column);
							//如果没有存在，不修改needsColumnCheck
							db = null;
							needsColumnCheck = true;
							break;
						}
						needsColumnCheck = false;
					}
				} catch (Exception e) {
					LogUtil.w(TAG, "check table and column error." + e);
				}
			}

			return db;
		}
	}

	/**
	 * Closes and clears the static instance, which may be a different object from this one. The
	 * lock is reentrant, so calls from the getters that already hold it do not block.
	 */
	private void closeHelper() {
		synchronized (LOCK) {
			try {
				if (instance != null) {
					LogUtil.d(TAG, "helper close.");
					instance.close();
					instance = null;
				}
			} catch (Exception e) {
				LogUtil.w(TAG, "closeHelper error.");
				instance = null;
			}
		}
	}
	
}
