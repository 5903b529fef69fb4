/*
 * Stores settings, locations and records in one SQLite database and maps table rows to and from
 * the Setting, Location and Record models. Writers copy model getters into ContentValues, then
 * insert or update a row. Readers run a query with a fixed column list, walk the cursor and fill a
 * fresh model per row through setters. Almost every method gets its own handle from the helper and
 * closes it before returning, so no handle is shared between calls. Single-object lookups keep the
 * last matching row, and list methods return an empty list when nothing matches.
 */
package com.garnetix.util;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.garnetix.model.Location;
import com.garnetix.model.Record;
import com.garnetix.model.Setting;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * SQLiteOpenHelper subclass: the platform calls onCreate the first time the file is opened and
 * onUpgrade when DATABASE_VERSION is higher than the version recorded in the file.
 */
public class DatabaseHelper extends SQLiteOpenHelper {

	/**
	 * The file lives in the app's databases directory; changing this name opens a new, empty
	 * database instead of the existing one.
	 */
	private static final String DATABASE_NAME = "GarnetixDbAndroid.db";
	/**
	 * Raising this number makes the platform run onUpgrade on the next open, which drops and
	 * rebuilds the record and location tables.
	 */
	private static final int DATABASE_VERSION = 1;
	
	/**
	 * Only stored and returned by the two accessors below; none of this class's own methods read
	 * it.
	 */
	private boolean shouldRecreate = false;
	
	public boolean getShouldRecreate(){
		return this.shouldRecreate;
	}
	
	public void setShouldRecreate(boolean value){
		this.shouldRecreate = value;
	}


	/**
	 * No cursor factory is passed, so default cursors are used; the file is not opened until the
	 * first getReadableDatabase or getWritableDatabase call.
	 */
	public DatabaseHelper(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// Runs the three table-creation statements held in GarnetixConstantsAndUtil; the column
		// names used by every query in this class must match those statements.
		db.execSQL(GarnetixConstantsAndUtil.CREATE_SETTING_TABLE);
		db.execSQL(GarnetixConstantsAndUtil.CREATE_RECORD_TABLE);
		db.execSQL(GarnetixConstantsAndUtil.CREATE_LOCATION_TABLE);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Drops the record and location tables, so their rows are lost on an upgrade, then
		// rebuilds through onCreate.
		db.execSQL(GarnetixConstantsAndUtil.DROP_RECORD_TABLE);
		db.execSQL(GarnetixConstantsAndUtil.DROP_LOCATION_TABLE);
		onCreate(db);
	}
	
	 /**
	  * Runs a caller-built SQL string on the writable database with no bound arguments; unlike
	  * most methods here, it leaves the handle open.
	  */
	 public void executeQuery(String sql){
		 SQLiteDatabase db = this.getWritableDatabase();
		 db.execSQL(sql);
	 }
	 
	 /**
	  * Compares the name exactly and case-sensitively, so any other name, such as "Setting" or
	  * "records", does nothing; a null name throws NullPointerException at the first equals call.
	  */
	 public void createTable(String tableName){
		 if(tableName.equals("setting")){
			 this.getWritableDatabase().execSQL(GarnetixConstantsAndUtil.CREATE_SETTING_TABLE);
		 }
		 else if(tableName.equals("record")){
			 this.getWritableDatabase().execSQL(GarnetixConstantsAndUtil.CREATE_RECORD_TABLE);
		 }
		 else if(tableName.equals("location")){
			 this.getWritableDatabase().execSQL(GarnetixConstantsAndUtil.CREATE_LOCATION_TABLE);
		 }
	 }
	 
	 /* removes and recreates the settings, records and locations tables */ 
	 public void recreateDatabase(){
		 // Drops all three tables and rebuilds them through onCreate, so every setting, location
		 // and record is erased; the handle is left open afterwards.
		 SQLiteDatabase db = this.getWritableDatabase();
		 db.execSQL(GarnetixConstantsAndUtil.DROP_SETTING_TABLE);
		 db.execSQL(GarnetixConstantsAndUtil.DROP_RECORD_TABLE);
		 db.execSQL(GarnetixConstantsAndUtil.DROP_LOCATION_TABLE);
		 this.onCreate(db);
	 }
	 
	
	 
	 /**
	  * Writes one setting row; the current location's barcode, rfid and description go into the
	  * generic user_def_1, user_def_2 and user_def_3 columns, and getSettingByColumn reads them
	  * back from the same columns.
	  */
	 public void addSetting(Setting setting) {
	        SQLiteDatabase db = this.getWritableDatabase();
	        ContentValues values = new ContentValues();
	        values.put("type", setting.getSettingType());
	        values.put("server_name", setting.getServerName());
	        values.put("user_id", setting.getUserId());
	        values.put("page_size", setting.getPageSize());
	        values.put("last_sync_datetime", setting.getLastSyncDateTime());
	        values.put("password", setting.getPassword());
	        values.put("user_def_1", setting.getCurrentLocationBarcode());
	        values.put("user_def_2", setting.getCurrentLocationRfid());
	        values.put("user_def_3", setting.getCurrentLocationDescription());

	        // Inserting Row
	        System.out.println("adding setting " + setting);
	        
	        db.insert("setting", null, values);
	        // The next call on this helper reopens the file, so each public method stands on its
	        // own.
	        db.close(); // Closing database connection
	    }
		
		/**
		 * Inserts without looking for an existing row with the same barcode; the Map overload
		 * below does that lookup first.
		 */
		public void addLocation(Location location){
	    	SQLiteDatabase db = this.getWritableDatabase();
	        ContentValues values = new ContentValues();
	        values.put("barcode", location.getBarcode());
	        values.put("rfid", location.getRfid());
	        values.put("description", location.getDescription());
	        values.put("site", location.getSite());
	        db.insert("location", null, values);
	        db.close();
		}
		
		/**
		 * Upserts each map value keyed by barcode, ignoring the map keys: an existing barcode row
		 * is updated, otherwise a row is inserted. Example: values with barcodes A, B and C where
		 * only B is stored give two inserts and one update. A null barcode makes getLocation
		 * return null, so such a location is always inserted. Each lookup and each write opens and
		 * closes the database, so n locations cost 2n open-close cycles.
		 */
		public void addLocation(Map<String, Location> locationsMap){
			for(Location loc:locationsMap.values()){
				if(this.getLocation("barcode", loc.getBarcode()) == null)
					this.addLocation(loc);
				else this.updateLocation(loc);
			}
		}
		
		/**
		 * Rewrites all four columns of every row whose barcode equals this location's barcode; if
		 * none matches, nothing changes and no row is inserted. String.valueOf turns a null
		 * barcode into the text "null".
		 */
		public void updateLocation(Location location){
			SQLiteDatabase db = this.getWritableDatabase();
			ContentValues values = new ContentValues();
			values.put("barcode", location.getBarcode());
	        values.put("rfid", location.getRfid());
	        values.put("description", location.getDescription());
	        values.put("site", location.getSite());
	     // updating row
	        db.update("location", values, "barcode = ?",
	                new String[] { String.valueOf(location.getBarcode()) });
	        db.close(); // Closing database connection
		}
		
		/**
		 * The column is named updateYyyymmddhhmmss while the getter is
		 * getLastUpdateYyyymmddhhmmss; the reading methods map it back the same way.
		 */
		public void addRecord(Record record){
	    	SQLiteDatabase db = this.getWritableDatabase();
	        ContentValues values = new ContentValues();
	        values.put("findKey", record.getFindKey());
	        values.put("barcode", record.getBarcode());
	        values.put("rfid", record.getRfid());
	        values.put("location", record.getLocation());
	        values.put("status", record.getStatus());
	        values.put("type", record.getType());
	        values.put("updateYyyymmddhhmmss", record.getLastUpdateYyyymmddhhmmss());
	        values.put("description", record.getDescription());
	        db.insert("record", null, values);
	        db.close();
		}
		
		/**
		 * Keyed on findKey, so all rows sharing that findKey receive the same values, and a record
		 * whose findKey is not stored is not added. findKey itself is rewritten with the value it
		 * already matched.
		 */
		public void updateRecord(Record record){
	    	SQLiteDatabase db = this.getWritableDatabase();
	        ContentValues values = new ContentValues();
			values.put("findKey", record.getFindKey());
	        values.put("barcode", record.getBarcode());
	        values.put("rfid", record.getRfid());
	        values.put("location", record.getLocation());
	        values.put("status", record.getStatus());
	        values.put("type", record.getType());
	        values.put("updateYyyymmddhhmmss", record.getLastUpdateYyyymmddhhmmss());
	        values.put("description", record.getDescription());
	        
	        // updating row
	        db.update("record", values, "findKey = ?",
	                new String[] { String.valueOf(record.getFindKey()) });
	        db.close(); // Closing database connection
		}
	 
	 /**
	  * Returns every setting row ordered by server_name ascending, or an empty list for an empty
	  * table. user_def_3 is not in the projection, so these objects carry no current location
	  * description read from the row; getSettingByColumn reads it.
	  */
	 public List<Setting> getAllSetting() {
	        String[] columns = {
	        		"type",
	                "server_name",
	                "user_id",
	                "password",
	                "page_size",
	                "last_sync_datetime",
	                "user_def_1",
	                "user_def_2"
	        };
	        List<Setting> settingsList = new ArrayList<Setting>();
	        SQLiteDatabase db = this.getReadableDatabase();
	        Cursor cursor = db.query("setting", //Table to query
	                columns,    //columns to return
	                null,        //columns for the WHERE clause
	                null,        //The values for the WHERE clause
	                null,       //group the rows
	                null,       //filter by row groups
	                "server_name ASC");   // The sort order
	        // moveToFirst is false for an empty result, which skips the loop; the do-while form is
	        // needed because the cursor already sits on the first row once moveToFirst succeeds.
	        if (cursor.moveToFirst()) {
	            do {
	            	Setting temp = new Setting();
	            	// getColumnIndex returns -1 for a name missing from the projection, so every
	            	// column read here must also be listed in the columns array above.
	            	temp.setSettingType(cursor.getString(cursor.getColumnIndex("type")));
	            	temp.setServerName(cursor.getString(cursor.getColumnIndex("server_name")));
	            	temp.setUserId(cursor.getString(cursor.getColumnIndex("user_id")));
	            	temp.setPassword(cursor.getString(cursor.getColumnIndex("password")));
	            	temp.setPageSize(cursor.getString(cursor.getColumnIndex("page_size")));
	            	temp.setLastSyncDateTime(cursor.getString(cursor.getColumnIndex("last_sync_datetime")));
	            	temp.setCurrentLocationBarcode(cursor.getString(cursor.getColumnIndex("user_def_1")));
	            	temp.setCurrentLocationRfid(cursor.getString(cursor.getColumnIndex("user_def_2")));
	            	settingsList.add(temp);
	            } while (cursor.moveToNext());
	        }

	        cursor.close();
	        db.close();
	        return settingsList;
	    }
	 
	 /**
	  * Updates the rows whose type matches, rewriting every column except user_def_3; because the
	  * ContentValues leave that column out, a stored current location description keeps its old
	  * value.
	  */
	 public void updateSetting(Setting setting) {
	    	SQLiteDatabase db = this.getWritableDatabase();
	        ContentValues values = new ContentValues();
	        values.put("type", setting.getSettingType());
	        values.put("server_name", setting.getServerName());
	        values.put("user_id", setting.getUserId());
	        values.put("page_size", setting.getPageSize());
	        values.put("last_sync_datetime", setting.getLastSyncDateTime());
	        values.put("password", setting.getPassword());
	        values.put("user_def_1", setting.getCurrentLocationBarcode());
	        values.put("user_def_2", setting.getCurrentLocationRfid());
	        
	        // updating row
	        db.update("setting", values, "type = ?",
	                new String[] { String.valueOf(setting.getSettingType()) });
	        db.close(); // Closing database connection
	    }
	 
	 /**
	  * Deletes every setting row where the given column equals the value. The column name is
	  * joined into the clause text while the value is bound as an argument, so the column must be
	  * a real setting column.
	  */
	 public void deleteSetting(String column, String value) {
	        SQLiteDatabase db = this.getWritableDatabase();

	        db.delete("setting", column + " = ?",
	                new String[]{value});
	        db.close();
	    }
	 
	 /**
	  * Fills all nine fields, including the current location description. It returns null when
	  * nothing matches; with several matches the loop overwrites returnValue each time, so the
	  * last row in cursor order wins.
	  */
	 public Setting getSettingByColumn(String columnName, String value){
	   	 String[] columns = {
	                "type",
	                "server_name",
	                "user_id",
	                "password",
	                "page_size",
	                "last_sync_datetime",
	                "user_def_1",
	                "user_def_2",
	                "user_def_3"
	        };

	        Setting returnValue = null;

	        SQLiteDatabase db = this.getReadableDatabase();
	        Cursor cursor = db.query("setting",
	                columns,
	                columnName + " = ?",
	                new String[]{value},
	                null,
	                null,
	                null);

	        if (cursor.moveToFirst()) {
	            do {
	                Setting temp = new Setting();
	                temp.setSettingType(cursor.getString(cursor.getColumnIndex("type")));
		            temp.setServerName(cursor.getString(cursor.getColumnIndex("server_name")));
		            temp.setUserId(cursor.getString(cursor.getColumnIndex("user_id")));
		            temp.setPassword(cursor.getString(cursor.getColumnIndex("password")));
		            temp.setPageSize(cursor.getString(cursor.getColumnIndex("page_size")));
		            temp.setLastSyncDateTime(cursor.getString(cursor.getColumnIndex("last_sync_datetime")));
		            temp.setCurrentLocationBarcode(cursor.getString(cursor.getColumnIndex("user_def_1")));
		            temp.setCurrentLocationRfid(cursor.getString(cursor.getColumnIndex("user_def_2")));
		            temp.setCurrentLocationDescription(cursor.getString(cursor.getColumnIndex("user_def_3")));
	                returnValue = temp;
	            } while (cursor.moveToNext());
	        }
	        cursor.close();
	        db.close();
	        
	        return returnValue;
	   }
	 
	 /**
	  * Looks for a setting row whose user_id and password both equal the arguments, with both
	  * values bound as parameters. The result is null when no row matches, and the last row wins
	  * when several do.
	  */
	 public Setting validateUser(String userid, String password){
	   	 String[] columns = {
	                "server_name",
	                "user_id",
	                "password"
	        };

	        Setting returnValue = null;

	        SQLiteDatabase db = this.getReadableDatabase();
	        
	        Cursor cursor = db.query("setting",
	                columns,
	                "user_id = ? AND password = ?",
	                new String[]{userid, password},
	                null, //group the rows
	                null, //filter by row groups
	                null);

	        if (cursor.moveToFirst()) {
	            do {
	                Setting temp = new Setting();
	                // Only these three fields are filled; type, page_size and the location fields
	                // stay as a new Setting has them.
	                temp.setServerName(cursor.getString(cursor.getColumnIndex("server_name")));
		            temp.setUserId(cursor.getString(cursor.getColumnIndex("user_id")));
		            temp.setPassword(cursor.getString(cursor.getColumnIndex("password")));
	                returnValue = temp;
	            } while (cursor.moveToNext());
	        }

	        cursor.close();
	        db.close();
	        System.out.println("validateUser:" + returnValue);
	        return returnValue;
	   }
	 
	 /**
	  * A null value returns null before any query; addLocation(Map) relies on this to treat a
	  * location without a barcode as new. site is not selected, so the returned Location has no
	  * site read from the row.
	  */
	 public Location getLocation(String columnName, String equals){
		 if(equals == null){
			 return null;
		 }
		 String[] columns = {
	                "barcode",
	                "rfid",
	                "description"
	        };

	        Location loc = null;
	        
	        SQLiteDatabase db = this.getReadableDatabase();
	        Cursor cursor = db.query("location",
	                columns,
	                columnName + " = ?",
	                new String[]{equals},
	                null, //group the rows
	                null, //filter by row groups
	                null);
	        
	        if (cursor.moveToFirst()) {
	            do {
	                // A new Location is built for each row, and each replaces the previous one, so
	                // only the last matching row is returned.
	                loc = new Location();
	                loc.setBarcode(cursor.getString(cursor.getColumnIndex("barcode")));
	                loc.setRfid(cursor.getString(cursor.getColumnIndex("rfid")));
	                loc.setDescription(cursor.getString(cursor.getColumnIndex("description")));
	            } while (cursor.moveToNext());
	        }

	        cursor.close();
	        db.close();
	        return loc;	 
	 }
	 
	 /**
	  * Matches one value against either barcode or rfid, binding it once for each placeholder.
	  * Example: with rows (barcode B1, rfid R7) and (barcode R7, rfid X), a query of R7 matches
	  * both, and the row the cursor returns last is kept. site is not read.
	  */
	 public Location getLocationByRfidOrBarcode(String query){
		 String columnName1 = "barcode";
		 String columnName2 = "rfid";
		 String[] columns = {
	                "barcode",
	                "rfid",
	                "description"
	        };
		
		 Location loc = null;
		 
		 SQLiteDatabase db = this.getReadableDatabase();
		 String orClause = columnName1 + " = ?  OR " + columnName2 + " = ? ";
	        Cursor cursor = db.query("location",
	                columns,
	                orClause,
	                new String[]{query, query},
	                null, //group the rows
	                null, //filter by row groups
	                null);
	        if (cursor.moveToFirst()) {
	            do {
	            	loc = new Location();
	            	loc.setBarcode(cursor.getString(cursor.getColumnIndex("barcode")));
	            	loc.setRfid(cursor.getString(cursor.getColumnIndex("rfid")));
	            	loc.setDescription(cursor.getString(cursor.getColumnIndex("description")));
	            } while (cursor.moveToNext());
	        }

	        cursor.close();
	        db.close();
	        return loc;
	 }
	 
	 /**
	  * Substring search on one caller-named column: the value is wrapped as %value%, so "12"
	  * matches "A120" and "12". SQLite's LIKE ignores ASCII case by default, % and _ in the value
	  * act as wildcards, and a null value becomes the text "%null%".
	  */
	 public List<Location> getLocationLike(String columnName, String like) {
	        String[] columns = {
	                "barcode",
	                "rfid",
	                "description"
	        };
	        SQLiteDatabase db = this.getReadableDatabase();
	        Cursor cursor = db.query("location",
	                columns,
	                columnName + " LIKE ? ",
	                 new String[]{"%" + like + "%"},
	                null, //group the rows
	                null, //filter by row groups
	                null);
	        List<Location> locationsList = new ArrayList<Location>();
	        if (cursor.moveToFirst()) {
	            do {
	                Location temp = new Location();
	                temp.setBarcode(cursor.getString(cursor.getColumnIndex("barcode")));
	                temp.setRfid(cursor.getString(cursor.getColumnIndex("rfid")));
	                temp.setDescription(cursor.getString(cursor.getColumnIndex("description")));
	                locationsList.add(temp);
	            } while (cursor.moveToNext());
	        }
	        
	        cursor.close();
	        db.close();
	        return locationsList;
	    }
	 
	 /**
	  * Same substring search over the record table. Only findKey, barcode, rfid and status are
	  * read, so location and the update time stay unset on the results.
	  */
	 public List<Record> getRecordLike(String columnName, String like) {
	        String[] columns = {
	                "findKey",
	                "barcode",
	                "rfid",
	                "status"
	                
	        };
	        SQLiteDatabase db = this.getReadableDatabase();
	        Cursor cursor = db.query("record",
	                columns,
	                columnName + " LIKE ? ",
	                 new String[]{"%" + like + "%"},
	                null, //group the rows
	                null, //filter by row groups
	                null);
	        List<Record> recordsList = new ArrayList<Record>();
	        if (cursor.moveToFirst()) {
	            do {
	                Record temp = new Record();
	                temp.setBarcode(cursor.getString(cursor.getColumnIndex("barcode")));
	                temp.setRfid(cursor.getString(cursor.getColumnIndex("rfid")));
	                temp.setFindKey(cursor.getString(cursor.getColumnIndex("findKey")));
	                temp.setStatus(cursor.getString(cursor.getColumnIndex("status")));
	                recordsList.add(temp);
	            } while (cursor.moveToNext());
	        }
	        
	        cursor.close();
	        db.close();
	        return recordsList;
	    }
	 
	 
	 /**
	  * Finds records whose findKey, barcode or rfid contains the query, with the same %query%
	  * pattern bound to all three placeholders. A record matching on several columns still appears
	  * once, because the OR is tested per row. Results carry findKey, barcode, rfid, status and
	  * location.
	  */
	 public List<Record> getRecordLikeBarcodeOrFindkey(String searchQuery) {
		 	String columnName = "findKey";
		 	String columnName2 = "barcode";
		 	String columnName3 = "rfid";
	        String[] columns = {
	                "findKey",
	                "barcode",
	                "rfid",
	                "status",
	                "location"
	        };
	        SQLiteDatabase db = this.getReadableDatabase();
	        String orClause = columnName + " LIKE ?  OR " + columnName2 + " LIKE ?  OR " + columnName3 + " LIKE ? ";
	        Cursor cursor = db.query("record",
	                columns,
	                orClause,
	                 new String[]{"%" + searchQuery + "%", "%" + searchQuery + "%", "%" + searchQuery + "%"},
	                null, //group the rows
	                null, //filter by row groups
	                null);
	        List<Record> recordsList = new ArrayList<Record>();
	        if (cursor.moveToFirst()) {
	            do {
	                Record temp = new Record();
	                temp.setBarcode(cursor.getString(cursor.getColumnIndex("barcode")));
	                temp.setRfid(cursor.getString(cursor.getColumnIndex("rfid")));
	                temp.setFindKey(cursor.getString(cursor.getColumnIndex("findKey")));
	                temp.setStatus(cursor.getString(cursor.getColumnIndex("status")));
	                temp.setLocation(cursor.getString(cursor.getColumnIndex("location")));
	                recordsList.add(temp);
	            } while (cursor.moveToNext());
	        }
	        
	        cursor.close();
	        db.close();
	        return recordsList;
	    }
	 
	 /**
	  * Exact match on barcode or rfid, with one value bound to both placeholders. Returns null
	  * when nothing matches, and the last matching row when several do, for example when one
	  * record's barcode equals another's rfid.
	  */
	 public Record getRecordByBarcodeOrRfid(String barcode_rfid) {
	        String[] columns = {
	                "findKey",
	                "barcode",
	                "rfid",
	                "status",
	                "location"
	        };
	        Record returnValue = null;
	        SQLiteDatabase db = this.getReadableDatabase();
	        Cursor cursor = db.query("record",
	                columns,
	                "barcode = ?  OR rfid = ? ",
	                 new String[]{barcode_rfid, barcode_rfid},
	                null, //group the rows
	                null, //filter by row groups
	                null);
	        
	        if (cursor.moveToFirst()) {
	            do {
	                Record temp = new Record();
	                temp.setBarcode(cursor.getString(cursor.getColumnIndex("barcode")));
	                temp.setRfid(cursor.getString(cursor.getColumnIndex("rfid")));
	                temp.setFindKey(cursor.getString(cursor.getColumnIndex("findKey")));
	                temp.setStatus(cursor.getString(cursor.getColumnIndex("status")));
	                temp.setLocation(cursor.getString(cursor.getColumnIndex("location")));
	                returnValue = temp;
	            } while (cursor.moveToNext());
	        }
	        
	        cursor.close();
	        db.close();
	        return returnValue;
	    }
	 
	 /**
	  * Exact lookup on a caller-named column. Unlike getRecordByBarcodeOrRfid it also reads the
	  * update time, but it never reads description or type.
	  */
	 public Record getRecord(String columnName, String equals) {
	        String[] columns = {
	                "findKey",
	                "barcode",
	                "rfid",
	                "location",
	                "status",
	                "updateYyyymmddhhmmss"
	        };
	        Record returnValue = null;
	        SQLiteDatabase db = this.getReadableDatabase();
	        Cursor cursor = db.query("record",
	                columns,
	                columnName + " = ?",
	                 new String[]{equals},
	                null, //group the rows
	                null, //filter by row groups
	                null);
	        

	        if (cursor.moveToFirst()) {
	            do {
	                Record temp = new Record();
	                temp.setBarcode(cursor.getString(cursor.getColumnIndex("barcode")));
	                temp.setRfid(cursor.getString(cursor.getColumnIndex("rfid")));
	                temp.setLocation(cursor.getString(cursor.getColumnIndex("location")));
	                temp.setFindKey(cursor.getString(cursor.getColumnIndex("findKey")));
	                temp.setStatus(cursor.getString(cursor.getColumnIndex("status")));
	                temp.setLastUpdateYyyymmddhhmmss(cursor.getString(cursor.getColumnIndex("updateYyyymmddhhmmss")));
	                returnValue = temp;
	            } while (cursor.moveToNext());
	        }
	        
	        cursor.close();
	        db.close();
	        return returnValue;
	    }
	 
	 
	 /**
	  * All locations with all four columns, ordered by barcode ascending; an empty table gives an
	  * empty list.
	  */
	 public List<Location> getAllLocations(){
		 String[] columns = {
	                "barcode",
	                "rfid",
	                "description",
	                "site"
	        };
		 
	        List<Location> locationsList = new ArrayList<Location>();
	        SQLiteDatabase db = this.getReadableDatabase();
	        Cursor cursor = db.query("location", //Table to query
	                columns,    //columns to return
	                null,        //columns for the WHERE clause
	                null,        //The values for the WHERE clause
	                null,       //group the rows
	                null,       //filter by row groups
	                "barcode ASC");   // The sort order
	        if (cursor.moveToFirst()) {
	            do {
	            	Location temp = new Location();
	            	temp.setBarcode(cursor.getString(cursor.getColumnIndex("barcode")));
	            	temp.setRfid(cursor.getString(cursor.getColumnIndex("rfid")));
	            	temp.setDescription(cursor.getString(cursor.getColumnIndex("description")));
	            	temp.setSite(cursor.getString(cursor.getColumnIndex("site")));
	                locationsList.add(temp);
	            } while (cursor.moveToNext());
	        }

	        cursor.close();
	        db.close();
	        return locationsList;
	 }
	 
	 
	 /**
	  * All records, newest update first; the order follows SQLite's comparison of the stored
	  * values, which for digit strings of equal width matches numeric order.
	  */
	 public List<Record> getRecordsAll(){
		 String[] columns = {
	                "barcode",
	                "rfid",
	                "findKey",
	                "status",
	                "location",
	                "updateYyyymmddhhmmss"
	        };
		 
	        List<Record> recordsList = new ArrayList<Record>();
	        SQLiteDatabase db = this.getReadableDatabase();
	        Cursor cursor = db.query("record", //Table to query
	                columns,    //columns to return
	                null,        //columns for the WHERE clause
	                null,        //The values for the WHERE clause
	                null,       //group the rows
	                null,       //filter by row groups
	                "updateYyyymmddhhmmss DESC");   // The sort order
	        if (cursor.moveToFirst()) {
	            do {
	            	Record temp = new Record();
	            	temp.setBarcode(cursor.getString(cursor.getColumnIndex("barcode")));
	            	temp.setRfid(cursor.getString(cursor.getColumnIndex("rfid")));
	            	temp.setStatus(cursor.getString(cursor.getColumnIndex("status")));
	            	temp.setFindKey(cursor.getString(cursor.getColumnIndex("findKey")));
	            	temp.setLocation(cursor.getString(cursor.getColumnIndex("location")));
	            	temp.setLastUpdateYyyymmddhhmmss(cursor.getString(cursor.getColumnIndex("updateYyyymmddhhmmss")));
	                recordsList.add(temp);
	            } while (cursor.moveToNext());
	        }

	        cursor.close();
	        db.close();
	        return recordsList;
	 }
	 
	 /**
	  * queryNumEntries counts the rows of the table, and the long result is boxed into a Long, so
	  * callers always get a non-null value.
	  */
	 public Long getRecordsCount() {
		 	SQLiteDatabase db = this.getReadableDatabase();
		 	Long count = DatabaseUtils.queryNumEntries(db, "record");
		 	db.close();
	        return count;
	 }
	 
	 /**
	  * Returns at most limit records with the smallest update values first. The limit is passed to
	  * the query as text, so 50 becomes "50" and yields the first 50 rows of that order; in SQLite
	  * a negative limit sets no upper bound.
	  */
	 public List<Record> getRecordsLimited(int limit){
		String[] columns = {
	                "barcode",
	                "rfid",
	                "findKey",
	                "status",
	                "location",
	                "updateYyyymmddhhmmss"
	        };
		 
	        List<Record> recordsList = new ArrayList<Record>();
	        SQLiteDatabase db = this.getReadableDatabase();
	        Cursor cursor = db.query("record", //Table to query
	                columns,    //columns to return
	                null,        //columns for the WHERE clause
	                null,        //The values for the WHERE clause
	                null,       //group the rows
	                null,       //filter by row groups
	                "updateYyyymmddhhmmss ASC",   // The sort order
	                limit + "");  // limit rows returned
	        if (cursor.moveToFirst()) {
	            do {
	            	Record temp = new Record();
	            	temp.setBarcode(cursor.getString(cursor.getColumnIndex("barcode")));
	            	temp.setRfid(cursor.getString(cursor.getColumnIndex("rfid")));
	            	temp.setStatus(cursor.getString(cursor.getColumnIndex("status")));
	            	temp.setFindKey(cursor.getString(cursor.getColumnIndex("findKey")));
	            	temp.setLocation(cursor.getString(cursor.getColumnIndex("location")));
	            	temp.setLastUpdateYyyymmddhhmmss(cursor.getString(cursor.getColumnIndex("updateYyyymmddhhmmss")));
	                recordsList.add(temp);
	            } while (cursor.moveToNext());
	        }

	        cursor.close();
	        db.close();
	        return recordsList;
	 }
	 
	/**
	 * Returns records whose update value is at or after the bound, in no set order. The bound is
	 * bound as a string, so with text values the comparison goes character by character; it only
	 * acts as a time cutoff when it has the same digit width as the stored values.
	 */
	public List<Record> getRecordsAllUpdatedAfter(String dateString){
		List<Record> recordsList = new ArrayList<Record>();
		String[] columns = {
                "findKey",
                "barcode",
                "rfid",
                "location",
                "status",
                "updateYyyymmddhhmmss"
        };
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = db.query("record",
                columns,
                "updateYyyymmddhhmmss >= ?",
                new String[]{dateString},
                null, //group the rows
                null, //filter by row groups
                null);
        if (cursor.moveToFirst()) {
            do {
            	Record temp = new Record();
            	temp.setBarcode(cursor.getString(cursor.getColumnIndex("barcode")));
            	temp.setRfid(cursor.getString(cursor.getColumnIndex("rfid")));
            	temp.setLocation(cursor.getString(cursor.getColumnIndex("location")));
            	temp.setFindKey(cursor.getString(cursor.getColumnIndex("findKey")));
            	temp.setStatus(cursor.getString(cursor.getColumnIndex("status")));
            	temp.setLastUpdateYyyymmddhhmmss(cursor.getString(cursor.getColumnIndex("updateYyyymmddhhmmss")));
                recordsList.add(temp);
            } while (cursor.moveToNext());
        }
        
        cursor.close();
        db.close();
        return recordsList;
	}
	
	/**
	 * Location search over description, barcode and rfid, with one %query% pattern bound three
	 * times. Each matching row appears once, and site is filled.
	 */
	public List<Location> getLocationLikeBarcodeOrDescOrRfid(String searchQuery) {
	 	String columnName = "description";
	 	String columnName2 = "barcode";
	 	String columnName3 = "rfid";
        String[] columns = {
                "barcode",
                "rfid",
                "description",
                "site"
        };
        SQLiteDatabase db = this.getReadableDatabase();
        String orClause = columnName + " LIKE ?  OR " + columnName2 + " LIKE ?  OR " + columnName3 + " LIKE ? ";
        Cursor cursor = db.query("location",
                columns,
                orClause,
                 new String[]{"%" + searchQuery + "%", "%" + searchQuery + "%", "%" + searchQuery + "%"},
                null, //group the rows
                null, //filter by row groups
                null);
        List<Location> locationsList = new ArrayList<Location>();
        if (cursor.moveToFirst()) {
            do {
            	Location temp = new Location();
            	temp.setBarcode(cursor.getString(cursor.getColumnIndex("barcode")));
            	temp.setRfid(cursor.getString(cursor.getColumnIndex("rfid")));
            	temp.setDescription(cursor.getString(cursor.getColumnIndex("description")));
            	temp.setSite(cursor.getString(cursor.getColumnIndex("site")));
                locationsList.add(temp);
            } while (cursor.moveToNext());
        }
        
        cursor.close();
        db.close();
        return locationsList;
    }
	 
	 /**
	  * Counts location rows and returns a boxed Long, the same way getRecordsCount does.
	  */
	 public Long getLocationsCount() {
		 	SQLiteDatabase db = this.getReadableDatabase();
		 	Long count = DatabaseUtils.queryNumEntries(db, "location");
	        db.close();
	        return count;
	 }

	 /**
	  * Returns at most limit locations ordered by rfid descending; SQLite sorts NULL as the lowest
	  * value, so locations without an rfid come last.
	  */
	 public List<Location> getLocationsLimited(int limit){
			String[] columns = {
		                "barcode",
		                "rfid",
		                "description",
		                "site"
		        };
			 
		        List<Location> locationsList = new ArrayList<Location>();
		        SQLiteDatabase db = this.getReadableDatabase();
		        Cursor cursor = db.query("location", //Table to query
		                columns,    //columns to return
		                null,        //columns for the WHERE clause
		                null,        //The values for the WHERE clause
		                null,       //group the rows
		                null,       //filter by row groups
		                "rfid DESC",  // The sort order
		                limit + "");  // limit rows returned
		        if (cursor.moveToFirst()) {
		            do {
		            	Location temp = new Location();
		            	temp.setBarcode(cursor.getString(cursor.getColumnIndex("barcode")));
		            	temp.setRfid(cursor.getString(cursor.getColumnIndex("rfid")));
		            	temp.setDescription(cursor.getString(cursor.getColumnIndex("description")));
		            	temp.setSite(cursor.getString(cursor.getColumnIndex("site")));
		                locationsList.add(temp);
		            } while (cursor.moveToNext());
		        }

		        cursor.close();
		        db.close();
		        return locationsList;
	}
	 
	 public void removeCurrentLocation(){
		 this.getSettingByColumn("type", "CURRENT_LOCATION");
		 SQLiteDatabase db = this.getWritableDatabase();
		 // delete returns the number of rows removed, 0 when no CURRENT_LOCATION setting was
		 // stored; that count is only logged.
		 int count = db.delete("setting", "type = ?", new String[]{"CURRENT_LOCATION"});
		 db.close();
		 Log.i("DATABSE:","deleted " + count + " rows");
	 }

}
