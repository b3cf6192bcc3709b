/*
 * Owns the app's local account database, which has one user table, shared as a single process-wide
 * instance through getInstance. The tasks in this package open it for reading or writing on the
 * account worker thread. Creation builds the table, a version drop wipes and rebuilds every table,
 * and an upgrade changes nothing.
 */
package com.vivo.sdkplugin.account;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.vivo.unionsdk.LogUtil;

/**
 * 数据库帮助类
 *
 */
public class AccountSqliteHelper extends SQLiteOpenHelper {

	//数据库版本号
	private static final int DB_VERSION = 1;

	// db
	private static final String DB_NAME = "unionuserinfo.db";
	public static final String USERINFO_TABLE = "userinfo";

	private static AccountSqliteHelper instance;

	/**
	 * Synchronized so two threads cannot build two helpers; the context passed on the first call
	 * is the one kept.
	 */
	public synchronized static AccountSqliteHelper getInstance(Context context)
	{
		if (instance == null)
		{
			instance = new AccountSqliteHelper(context);
		}
		return instance;
	}



	private AccountSqliteHelper(Context context)
	{
		super(context, DB_NAME, null, DB_VERSION);
	}



	@Override
	public void onCreate(SQLiteDatabase db)
	{
		createUserInfoTable(db);
	}

	/**
	 * With DB_VERSION at 1, this runs only if an existing file reports a lower version, and it
	 * leaves the schema as it is.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

	}

	@Override
	public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		recreateTables(db);
	}

	/**
	 * Runs inside one transaction: it drops every table listed in sqlite_master except
	 * android_metadata, then recreates the user table. If a step outside the inner catch throws,
	 * the fallback drops only the user table and recreates it, still marking the transaction
	 * successful so endTransaction commits.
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

			onCreate(db);
			db.setTransactionSuccessful();
		} catch (Exception e) {
			dropUserInfoTable(db);
			onCreate(db);
			db.setTransactionSuccessful();
		} finally {
			db.endTransaction();
		}
	}
	

	private void createUserInfoTable(SQLiteDatabase db)
	{
		LogUtil.i("AccountSqliteHelper", "create databses table");
		// openid carries no unique constraint, so repeated inserts of one account add separate
		// rows; UpsertUserInfoTask checks for an existing row before inserting.
		db.execSQL("CREATE TABLE IF NOT EXISTS " + USERINFO_TABLE
				+ " (" + "_id INTEGER PRIMARY KEY, "
				+ "openid TEXT, "
				+ "uuid TEXT, "
				+ "name TEXT, "
				+ "vivoToken TEXT, "
				+ "id TEXT, "
				+ "pwd TEXT, "
				+ "nick TEXT, "
				+ "pacakgefrom TEXT, "
				+ "visitor TEXT, "
				+ "time TEXT, "
				+ "phonenum TEXT, "
				+ "email TEXT, "
				+ "sk TEXT, "
				+ "questions TEXT, "
				+ "parentopenid TEXT"
				+ ");");
	}

	private void dropUserInfoTable(SQLiteDatabase db){
		db.execSQL("DROP TABLE IF EXISTS " + USERINFO_TABLE);
	}
}
