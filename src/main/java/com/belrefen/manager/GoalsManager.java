/*
 * Records which goal codes arrived in messages, logs goal events into a GoalDatabase and uploads
 * them in batches as a zipped JSON file. recordGoalMessage stores a per-code Goal snapshot in
 * goalMap, holding the notification time in seconds and LifecycleManager's foreground count, and
 * keeps the map as JSON in host.prefs under "goal_map". logGoal reads that snapshot later to mark
 * a goal as direct and within its time frame before inserting a row. sendGoals reserves up to 100
 * rows, exports them through exportGoalData, zips and posts the file, and deletes rows only after
 * a 2xx response.
 */
package com.belrefen.manager;

import android.content.ContentValues;
import android.database.Cursor;

import telephony.ZipUtils;
import telephony.CursorUtils;
import telephony.FileUtils;
import telephony.Preferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonWriter;
import db.GoalDatabase;
import com.belrefen.model.AppMessage;
import com.belrefen.model.AppSettings;

import java.io.File;
import java.io.FileWriter;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

public final class GoalsManager
{

	private SdkCore             host;

	private GoalDatabase        goalDb;

	/**
	 * Holds a snapshot of the last message carrying each goal code. It is loaded once in the
	 * constructor and written back to prefs after each change.
	 */
	private HashMap<String, Goal> goalMap;

	private final Type          goalMapType = new TypeToken<HashMap<String, Goal>>() {}
									.getType();

	/** notification info kept per goal code */
	private static class Goal
	{

		// values are enough to determine if a goal is a direct goal
		boolean	fromNotification;
		/**
		 * Holds LifecycleManager.getForegroundCount() as it was when the message was recorded;
		 * logGoal compares it with the current count.
		 */
		long	foregroundCount;
		/**
		 * Stored in seconds since the epoch, not milliseconds, so it can be subtracted directly
		 * from GoalLog.GoalTimestamp.
		 */
		long	notificationTime;

		// values used for uploading results
		long	messageId;
		/**
		 * Validity window in seconds. A goal logged fewer seconds than this after notificationTime
		 * counts as within the time frame.
		 */
		long	validTime;
	}

	/** contains a goal to store in the db and send back to back end */
	@SuppressWarnings("unused")
	private static class GoalLog
	{

		// goal specific fields
		private double	AppGoalValue		= 0;
		/**
		 * The field names double as the JSON keys Gson writes in exportGoalData. The same
		 * spellings are used as column names in toContentValues and in the Cursor constructor.
		 */
		private boolean	DirectGoal			= false;
		private String	GoalCode			= "";
		private long	GoalTimestamp		= 0L;
		private long	SdkCampaignId		= 0L;
		private int		StepNo				= 0;
		private boolean	WithinTimeFrame		= false;
		private long	TimeSinceNotification	= 0L;
		private String	Currency			= "";

		GoalLog()
		{
		}

		/**
		 * Reads each column by name from the cursor's current row, so the caller must have moved
		 * the cursor onto a row first.
		 */
		GoalLog( Cursor cursor )
		{
			AppGoalValue = CursorUtils.getDouble( cursor, "AppGoalValue" );
			DirectGoal = CursorUtils.getBoolean( cursor, "DirectGoal" );
			GoalCode = CursorUtils.getString( cursor, "GoalCode" );
			GoalTimestamp = CursorUtils.getLong( cursor, "GoalTimestamp" );
			SdkCampaignId = CursorUtils.getLong( cursor, "SdkCampaignId" );
			StepNo = CursorUtils.getInt( cursor, "StepNo" );
			WithinTimeFrame = CursorUtils.getBoolean( cursor, "WithinTimeFrame" );
			TimeSinceNotification = CursorUtils.getLong( cursor, "TimeSinceNotification" );
			Currency = CursorUtils.getString( cursor, "Currency" );
		}

		ContentValues toContentValues()
		{
			ContentValues values = new ContentValues();
			values.put( "AppGoalValue", AppGoalValue );
			values.put( "DirectGoal", DirectGoal );
			values.put( "GoalCode", GoalCode );
			values.put( "GoalTimestamp", GoalTimestamp );
			values.put( "SdkCampaignId", SdkCampaignId );
			values.put( "StepNo", StepNo );
			values.put( "WithinTimeFrame", WithinTimeFrame );
			values.put( "TimeSinceNotification", TimeSinceNotification );
			values.put( "Currency", Currency );
			return values;
		}
	}

	/**
	 * Opens the goal database with host.appContext and restores goalMap from host.prefs, so both
	 * must already be set on host.
	 */
	GoalsManager( SdkCore host_ )
	{
		host = host_;
		goalDb = new GoalDatabase( host.appContext );
		loadGoalMap();
	}

	/** Writes the stored goal logs together with app and user info as JSON to the specified file. */
	private boolean exportGoalData( AppSettings settings, UserManager userManager, File outputFile )
	{
		// Writes {"Logs":[one object per row], "SdkAppId", "SdkAppCode", "SdkClientId",
		// "UserInfo"}. Returns false without creating a file when the query has no rows. A row
		// that fails to serialize is skipped, while any other exception leaves success false.
		boolean success = false;
		JsonWriter jsonWriter = null;
		Cursor goalsCursor = null;
		try
		{
			goalsCursor = goalDb.query();
			if( goalsCursor.getCount() <= 0 )
			{
				return false;
			}

			jsonWriter = new JsonWriter( new FileWriter( outputFile ) );

			Gson gson = new Gson();
			jsonWriter.beginObject();
			jsonWriter.name( "Logs" ).beginArray();
			while( goalsCursor.moveToNext() )
			{
				try
				{
					gson.toJson( new GoalLog( goalsCursor ), GoalLog.class, jsonWriter );
				}
				catch( Exception e )
				{
				}
			}
			jsonWriter.endArray();

			jsonWriter.name( "SdkAppId" ).value( settings.SdkAppId );
			jsonWriter.name( "SdkAppCode" ).value( settings.SdkAppCode );
			jsonWriter.name( "SdkClientId" ).value( settings.SdkClientId );

			// jsonValue writes the string as raw JSON, so it is inserted as JSON rather than as a
			// quoted string.
			jsonWriter.name( "UserInfo" ).jsonValue( userManager.buildRegistrationJson( "" ) );

			jsonWriter.endObject();
			jsonWriter.flush();
			// Closing here, before the exists check, flushes and releases the file.
			// FileUtils.closeQuietly in finally covers the early-exit and exception paths.
			jsonWriter.close();

			success = outputFile.exists();
		}
		catch( Exception e )
		{
		}
		finally
		{
			CursorUtils.closeCursor( goalsCursor );
			FileUtils.closeQuietly( jsonWriter );
		}

		return success;
	}

	private void loadGoalMap()
	{
		try
		{
			// The default "{ }" parses to an empty map, so a first run starts with no goals.
			String goalMapJson = host.prefs.getString( "goal_map", "{ }" );
			Gson gson = new Gson();
			goalMap = gson.fromJson( goalMapJson, goalMapType );
		}
		catch( Exception e )
		{

		}
		// Covers both a parse failure caught above and JSON that yields null.
		if( goalMap == null )
		{
			goalMap = new HashMap<String, GoalsManager.Goal>();
		}
	}

	private void saveGoalMap()
	{
		try
		{
			Gson gson = new Gson();
			String goalMapJson = gson.toJson( goalMap, goalMapType );
			host.prefs.putString( "goal_map", goalMapJson );
		}
		catch( Exception e )
		{

		}
	}

	void triggerGoalSend()
	{
		// Only cancels a pending GOALS_SEND alarm with request code 0. sendGoals calls it first,
		// which lets a later scheduleGoalSend set a fresh alarm.
		host.sessionHelper.cancelAlarm( "com.belrefen.action.GOALS_SEND", 0 );
	}

	/**
	 * If message contains a goal, record the notification time and foreground count so we can calculate direct
	 * goal or time since notification.
	 */
	void recordGoalMessage( AppMessage message, boolean fromNotification )
	{
		// If LifecycleManager.init has not run, getInstance returns null and getForegroundCount
		// throws. The catch then drops the record, as it does for a null message.
		try
		{
			LifecycleManager lifecycleManager = LifecycleManager.getInstance();

			// a goal is recorded only when the message carries a goal code
			String goalCode = message.GoalCode;
			if( goalCode != null && goalCode.length() > 0 )
			{
				Goal goalInfo = goalMap.get( message.GoalCode );
				if( goalInfo == null )
				{
					goalInfo = new Goal();
				}
				goalInfo.messageId = message.SdkTrigId;
				goalInfo.validTime = message.GoalValidTimeInSec;
				// When fromNotification is true, the time stored earlier for this code is kept.
				// When no time is stored yet, the current time is used.
				goalInfo.notificationTime = (fromNotification && goalInfo.notificationTime != 0
						? goalInfo.notificationTime
						: System.currentTimeMillis() / 1000L);
				// This count is the baseline logGoal uses to judge whether at most one further
				// foreground entry has happened.
				goalInfo.foregroundCount = lifecycleManager.getForegroundCount();
				goalInfo.fromNotification = fromNotification;
				goalMap.put( message.GoalCode, goalInfo );
				saveGoalMap();
			}
		}
		catch( Exception e )
		{
		}
	}

	/** Log a goal for the current user */
	public void logGoal( String goalCode, int stepNo, double value, String currency )
	{
		// Empty codes are ignored. A null code throws NullPointerException here, because this
		// check sits outside the try.
		if( goalCode.length() == 0 )
		{
			return;
		}

		try
		{
			LifecycleManager lifecycleManager = LifecycleManager.getInstance();

			// record the goal
			GoalLog output = new GoalLog();
			output.GoalCode = goalCode;
			output.GoalTimestamp = System.currentTimeMillis() / 1000L;
			output.StepNo = stepNo;
			output.AppGoalValue = value;
			output.DirectGoal = false;
			output.SdkCampaignId = 0;
			output.WithinTimeFrame = false;
			output.TimeSinceNotification = 0;
			output.Currency = currency;

			// Without a stored snapshot the defaults stay: campaign 0, not direct, not within the
			// time frame, and 0 seconds since notification.
			Goal goalInfo = goalMap.get( goalCode );
			if( goalInfo != null )
			{
				output.SdkCampaignId = goalInfo.messageId;
				// A goal is direct when its message came from a notification and at most one
				// foreground entry has happened since. Example: a snapshot count of 7 with a
				// current count of 8 gives 1, so the goal is direct; a current count of 9 gives 2,
				// so it is not.
				output.DirectGoal = goalInfo.fromNotification && (lifecycleManager
						.getForegroundCount() - goalInfo.foregroundCount) <= 1;
				// Both times are in seconds. Example: notificationTime 1000 and GoalTimestamp 1600
				// give 600 seconds. With validTime 3600, WithinTimeFrame is true; with validTime
				// 600 it is false, because the test is strict.
				output.TimeSinceNotification = output.GoalTimestamp - goalInfo.notificationTime;
				output.WithinTimeFrame = (output.TimeSinceNotification < goalInfo.validTime);
			}

			// goalMap is not changed here, so later goals with the same code reuse the same
			// snapshot.
			goalDb.insert( output.toContentValues() );
		}
		catch( Exception e )
		{
		}
	}

	boolean hasGoalsToSend( AppSettings settings, NetworkState connectivity )
	{
		// With the Wi-Fi-only setting on, this reports nothing to send while off Wi-Fi, even if
		// rows exist.
		if( settings.SdkPollDataWifiOnly && !connectivity.onWifi )
		{
			return false;
		}

		return goalDb.count() > 0;
	}

	void clearGoals()
	{
		goalDb.clear();
		goalMap = new HashMap<String, GoalsManager.Goal>();
		saveGoalMap();
	}

	void scheduleGoalSend()
	{
		AppSettings settings = host.settings;
		AlarmScheduler sessionHelper = host.sessionHelper;

		// Sets the alarm only when none is pending, so repeated calls do not push the send later.
		// Example: SdkPollDataFrequency 30 schedules the send 1,800,000 ms from now.
		if( !sessionHelper.isAlarmScheduled( "com.belrefen.action.GOALS_SEND", 0 ) )
		{
			sessionHelper.setAlarm( "com.belrefen.action.GOALS_SEND",
					System.currentTimeMillis() + TimeUnit.MINUTES.toMillis( settings.SdkPollDataFrequency ),
					false );
		}
	}

	void sendGoals()
	{
		AppSettings settings = host.settings;
		UserManager userManager = host.userManager;
		Preferences prefs = host.prefs;
		UrlConfig endpointManager = host.endpointManager;
		NetworkState connectivityMonitor = host.connectivityMonitor;
		PollLogsManager pollLogsManager = host.pollLogsManager;

		// cancels the pending send alarm
		triggerGoalSend();

		// check if internet is available
		if( !connectivityMonitor.connected )
		{
			// This return and the Wi-Fi one below happen before the try, so the finally cleanup
			// does not run for them.
			pollLogsManager.logEvent( "GOALS_REQUEST_FAIL_NO_INTERNET", 50 );
			return;
		}

		// check if HTTP request should be sent
		if( settings.SdkPollDataWifiOnly && !connectivityMonitor.onWifi )
		{
			pollLogsManager.logEvent( "GOALS_REQUEST_FAIL_NO_WIFI", 50 );
			return;
		}

		File goalsFile = new File( SdkCore.tmpDir, "GoalData.json" );
		File compressedFile = new File( SdkCore.tmpDir, "AppGoals.zip" );
		try
		{
			// Removes leftover files from an earlier run so the export and zip start from nothing.
			FileUtils.deleteFile( goalsFile );
			FileUtils.deleteFile( compressedFile );

			// Reserve at most 100 rows for this upload; they are deleted after a
			// successful upload.
			long rows = goalDb.reserveRows( 100 );
			if( rows == 0 )
			{
				return;
			}

			// if the goals file for this sync cannot be generated, exit immediately
			if( !exportGoalData( settings, userManager, goalsFile ) )
			{
				return;
			}

			// If zipping fails, nothing is posted and neither success nor failure is written to
			// prefs.
			if( ZipUtils.zip( goalsFile, compressedFile ) )
			{
				pollLogsManager.logEvent( "GOALS_REQUEST_SENT", 50 );

				int responseCode = endpointManager.postGoalLogs( compressedFile.getAbsolutePath(),
						userManager.getUsername(), settings.SdkAppCode, "NONE" );

				String resultMessage;
				// Any 2xx code counts as success: the sent rows are deleted and the failure date
				// and count are reset to 0. Any other code deletes no rows and raises the failure
				// count, for example from 2 to 3.
				if( responseCode >= HttpURLConnection.HTTP_OK
						&& responseCode < HttpURLConnection.HTTP_MULT_CHOICE )
				{
					goalDb.deleteSent();
					prefs.putLong( "LastGoalSentDate", System.currentTimeMillis() );
					prefs.putLong( "LastGoalSentFailDate", 0L );
					prefs.putLong( "LastGoalSentFailCount", 0L );
					resultMessage = "GOALS_REQUEST_SUCCESS";

				}
				else
				{
					prefs.putLong( "LastGoalSentFailDate", System.currentTimeMillis() );
					prefs.putLong( "LastGoalSentFailCount",
							prefs.getLong( "LastGoalSentFailCount", 0L ) + 1 );
					resultMessage = "GOALS_REQUEST_FAIL_" + responseCode;
				}
				pollLogsManager.logEvent( resultMessage, 50 );
			}
		}
		catch( Exception e )
		{
			// On an exception, the last-sent time is stored as five minutes in the past instead of
			// updating the failure counters.
			prefs.putLong( "LastGoalSentDate",
					System.currentTimeMillis() + TimeUnit.MINUTES.toMillis( -5 ) );
		}
		finally
		{
			// Runs for every path that enters the try, including the early returns inside it.
			FileUtils.deleteFile( goalsFile );
			FileUtils.deleteFile( compressedFile );
			goalDb.close();
		}
	}
}
