/*
 * Gathers the table and column names, SQL schema statements, server paths, query parameter names
 * and date patterns that the app shares, plus a few static helpers. getTagData turns a scanner
 * message into a TagData by reading a barcode after a BC prefix or by splitting an EPC message
 * into lines. appendOrUpdateParameter rewrites a URL's query string from a map, and
 * getCurrentSyncDateTime and convertFormat format and reformat timestamps using the pattern
 * constants below. The helpers keep no state, but several settings fields are non-final statics,
 * so any code can reassign them for the whole process.
 */
package com.garnetix.util;

import com.garnetix.model.TagData;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Map;
import java.util.TimeZone;

public class GarnetixConstantsAndUtil {

	/**
	 * Read once when the class loads, so a later change to the JVM default zone is not picked up
	 * here.
	 */
	public static final String DEFAULT_TIME_ZONE=TimeZone.getDefault().getID();
	
	
	// Name of Database
	public static final String DATABASE_NAME = "GarnetixDbAndroid.db";
	public static final int DATABASE_VERSION = 1;
	public static final String TABLE_RECORD = "record";
	public static final String TABLE_SETTING = "setting";
	public static final String TABLE_LOCATION = "location";

	public static final String TYPE_SERVER = "Server";
	public static final String TYPE_CURRENT_LOCATION = "CURRENT_LOCATION";


	public static final int RESTFUL_MODE_SYNC = 1;
	public static final int RESTFUL_MODE_UPLOAD = 2;
	public static final String DEFAULT_PAGE_SIZE = "500";
	public final static String DEFAULT_LAST_SYNC_DATETIME = "1991-05-31T11:20:00";
	public final static String COLUMN_SETTING_TYPE = "type";
	public final static String COLUMN_SERVER_NAME = "server_name";
	public final static String COLUMN_USER_ID = "user_id";
	public final static String COLUMN_PASSWORD = "password";
	public final static String COLUMN_PAGE_SIZE = "page_size";
	public final static String COLUMN_LAST_SYNC_DATETIME = "last_sync_datetime";
	public final static String COLUMN_USER_DEF_1 = "user_def_1";
	public final static String COLUMN_USER_DEF_2 = "user_def_2";
	public final static String COLUMN_USER_DEF_3 = "user_def_3";
	public static final String COLUMN_TYPE = "type";
	public static final String COLUMN_DESCRIPTION = "description";
	public static final String COLUMN_FINDKEY = "findKey";
	public static final String COLUMN_UPDATE_YYYYMMDDHHMMSS = "updateYyyymmddhhmmss";
	public static final String COLUMN_BARCODE = "barcode";
	public static final String COLUMN_RFID = "rfid";
	public static final String COLUMN_STATUS = "status";
	public static final String COLUMN_LOCATION = "location";
	public static final String COLUMN_SITE = "site";

	// Settings
	public static String DEFAULT_USER_ID = "Demo Admin";
	public static String DEFAULT_SERVER_NAME = "sync-server.example";
	public static String DEFAULT_PASSWORD = "PLACEHOLDER_PASSWORD";

	public static final String URL_HTTP = "http://";
	public static String URL_SUFFIX_LOCATION = "/html5/garnetix/restful/getAllActiveLocationsbyUserId.htm";
	public static String URL_SUFFIX_RECORD = "/html5/garnetix/restful/getAllPortableItemsForUser.htm";
	public static String URL_SUFFIX_UPLOAD_REPORT = "/html5/garnetix/upload/uploadMultipleRestfulFile.htm";

	//prameter
	public static String URL_PARAM_USER_ID = "userId";
	public static String URL_PARAM_USER_Name = "userName";
	public static String URL_PARAM_DEVICE_ID = "deviceID";
	public static String URL_PARAM_SKIP = "skip";
	public static String URL_PARAM_TAKE = "take";
	public static String URL_PARAM_SINCE = "since";
	
	//DATA TYPE
	public static final String TEXT = "TEXT";
	
	//Create SQL STATEMENT
	public static String CREATE_SETTING_TABLE = "CREATE TABLE IF NOT EXISTS setting("
			+"type TEXT, server_name TEXT, user_id TEXT, password TEXT, page_size TEXT, last_sync_datetime TEXT, user_def_1 TEXT "
			+", user_def_2 TEXT "+", user_def_3 TEXT "+",  PRIMARY KEY ( type) )";
	
	/**
	 * Unlike the setting statement this has no IF NOT EXISTS, so running it when the table already
	 * exists raises an SQL error unless the matching drop runs first.
	 */
	public static String CREATE_RECORD_TABLE =
			"CREATE TABLE record("+			
			"findKey TEXT, barcode TEXT, rfid TEXT " 
			+ ", location TEXT " 
			+ ", status TEXT "
			+ ", type TEXT "
			+ ", updateYyyymmddhhmmss TEXT "
			+ ",description TEXT "
			+",  PRIMARY KEY ( findKey) )";
	
	public static String CREATE_LOCATION_TABLE =
			"CREATE TABLE location("+			
			"barcode TEXT, description TEXT, rfid TEXT " 
			+ ", site TEXT"
			+ ",   PRIMARY KEY ( barcode) )";
	
	
	public static String DROP_USER_TABLE = "DROP TABLE IF EXISTS setting";
	public static String DROP_RECORD_TABLE = "DROP TABLE IF EXISTS record";
	public static String DROP_LOCATION_TABLE  = "DROP TABLE IF EXISTS location";
	public static String DROP_SETTING_TABLE   = "DROP TABLE IF EXISTS setting";
	
	
	
	
	/**
	 * The quoted T is a literal, giving text shaped like DEFAULT_LAST_SYNC_DATETIME; the next
	 * pattern puts the same fields together as fourteen digits.
	 */
	public static String yyyy_MM_dd_T_HH_mm_ss="yyyy-MM-dd'T'HH:mm:ss";
	public static String yyyyMMddHHmmss="yyyyMMddHHmmss";
	
	
	public static final int RECORD_LIMIT = 100;
	public static final int POST = 2;
	public static final int GET = 1;
	
	/**
	 * A message that starts with BC becomes a barcode, any other message containing EPC anywhere
	 * is parsed as EPC lines, and anything else returns a TagData with only the full string set; a
	 * null message throws from indexOf and is not caught.
	 */
	public static TagData getTagData(String message) {
		TagData tagData = new TagData();
		tagData.setFullString(message);

		try{
			if (message.indexOf("BC") == 0) {
				// Three characters are skipped although only BC was checked, so "BC:123 " gives
				// "123"; a message shorter than three characters throws
				// StringIndexOutOfBoundsException, which the catch below does not handle.
				String tempBarcode = message.substring("BC:".length(), message
						.length());
				tagData.setBarcode(tempBarcode.trim());
			} else if (message.indexOf("EPC") != -1) {
				// EPC messages are line-based: EPC, RSSI/PC/CRC, TID, user data
				String[] messageParts = message.split("\n");
				for(int i=0;i<messageParts.length;i++)
				System.out.println("messageParts[" + i + "]=" + messageParts[i]);
				String tempEPC = messageParts[0].trim();
				// Lines missing after the EPC line are left null
				String tempRssiTempPcTempCRC = messageParts.length > 1 ? messageParts[1].trim() : null;
				String tempTID = messageParts.length > 2 ? messageParts[2].trim() : null;
				String tempUserDef2 = messageParts.length > 3 ? messageParts[3].trim() : null;
				// The first line is assumed to begin with EPC:, so "EPC: 3000AB" gives "3000AB";
				// the first four characters are cut even if that line has another prefix.
				tempEPC = tempEPC.substring("EPC:".length(), tempEPC.length()).trim();
				System.out.println("tempEPC:" +tempEPC);
				System.out.println("tempRssiTempPcTempCRC:" +tempRssiTempPcTempCRC);
				System.out.println("tempTID:"+ tempTID);
				System.out.println("tempUserDef2:" + tempUserDef2);
				tagData.setEpc(tempEPC);
				// The second line is stored as userDef1 and the fourth as userDef2, and each stays
				// null when its line is absent.
				tagData.setUserDef1(tempRssiTempPcTempCRC);
				tagData.setUserDef2(tempUserDef2);
			}
		}
		catch (ArrayIndexOutOfBoundsException e){
			System.err.println (e.getMessage());
		}

		return tagData;
	}
	
	  /**
	   * Uses the JVM default zone and locale, and a new formatter on each call, so callers share
	   * no formatter state.
	   */
	  public static String getCurrentSyncDateTime(String pattern){
		  Calendar cal=Calendar.getInstance();		 
		  SimpleDateFormat sdf = new SimpleDateFormat(pattern);
		  return sdf.format(cal.getTime());
	  }
	  
		/**
		 * Edits the caller's builder in place, since reassigning url only changes the local
		 * reference; "host/a.htm?x=1" with {userId=u} becomes "host/a.htm?userId=u". Keys and
		 * values are not URL-encoded, their order follows the map's iteration order, and an empty
		 * map just strips the old query.
		 */
		public static void appendOrUpdateParameter(StringBuilder url,
				Map<String, String> params) {
			if (url.lastIndexOf("?") > 0) {
				url = url.delete(url.lastIndexOf("?"), url.length());
			
			}
			int i=1;
			for (Map.Entry<String, String> entry : params.entrySet()) {
				// The first entry opens the query with a question mark and later entries are
				// joined with an ampersand.
				if(i==1){
					url.append("?" + entry.getKey() + "=" + entry.getValue());
				}else{
					url.append("&" + entry.getKey() + "=" + entry.getValue());
				}
				i=i+1;
			}
		}
		

		/**
		 * Reparses text from one pattern to another, for example fourteen digits in yyyyMMddHHmmss
		 * to the dashed form with T; on a parse failure the stack trace is printed and the source
		 * is returned unchanged.
		 */
		public static String convertFormat(String source,String sourceFormat,String targetFormat){
			String str=source;
			try {
				DateFormat df=new SimpleDateFormat(sourceFormat);
				DateFormat targetFormat1=new SimpleDateFormat(targetFormat);
				Date date = df.parse(str);  
				str=targetFormat1.format(date);
			} catch (ParseException e) {
				e.printStackTrace();
			}

			return str;
		}
} //end class
