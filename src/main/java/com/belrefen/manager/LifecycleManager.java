/*
 * Tracks whether the app is in the foreground by counting resumed activities, and keeps per-day
 * session and notification counters in a Stats object. When the resumed count falls to 0, a check
 * runs 700 ms later on the main thread, so moving between activities or rotating does not count as
 * leaving the foreground. Daily values sit in 367-slot arrays indexed by DateUtils day of year,
 * and rollToCurrentDay clears the slots between the last recorded day and today before updates.
 * Stats are saved as JSON under "lifecycle" only once loadStats has supplied storage, and that
 * call also merges counts saved by earlier runs.
 */
package com.belrefen.manager;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import telephony.DateUtils;
import telephony.JsonUtils;
import telephony.Preferences;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.Arrays;

/**
 * Helper class to provide tracking app's lifecycle events.
 */
final class LifecycleManager implements Application.ActivityLifecycleCallbacks
{

	/**
	 * Serialized whole with Gson in saveStats, so any field added here is saved as well.
	 */
	private static class Stats
	{

		long	backgroundTime_ms							= 0L;
		long	backgroundCount								= 0L;
		long	foregroundTime_ms							= 0L;
		long	foregroundCount								= 0L;
		long	coldLaunchCount								= 0L;
		long	bootCount									= 0L;
		long	sessionYear;
		int		sessionDayOfYear;
		long	currentSessionStart;
		long[]	dailySessionCount;
		long[]	dailySessionLength;
		long[]	dailyNotificationDisplayed;
		long[]	dailyNotificationClicked;
		long[]	dailyNotificationDismissed;
		long[]	dailyNotificationExpired;

		/**
		 * 367 slots make every index from 0 to 366 valid.
		 */
		Stats()
		{

			long currentTimeMillis = System.currentTimeMillis();
			sessionYear = DateUtils.getYear( currentTimeMillis );
			sessionDayOfYear = DateUtils.getDayOfYear( currentTimeMillis );
			currentSessionStart = 0;
			dailySessionCount = new long[367];
			dailySessionLength = new long[367];
			dailyNotificationDisplayed = new long[367];
			dailyNotificationClicked = new long[367];
			dailyNotificationDismissed = new long[367];
			dailyNotificationExpired = new long[367];
		}
	}

	/**
	 * volatile so the double-checked lock in init publishes a fully built instance to other
	 * threads.
	 */
	private static volatile LifecycleManager instance;

	/**
	 * Stays null until loadStats runs; while it is null, saveStats writes nothing.
	 */
	private Preferences						storage;
	private Stats							stats;

	/**
	 * Runs backgroundCheck on the main looper, the thread the activity callbacks arrive on.
	 */
	private final transient Handler			 handler				= new Handler( Looper.getMainLooper() );
	private final transient Runnable		 backgroundCheck		= new Runnable() {

														@Override
														public void run() {
															onBackgroundCheck();
														}
													};

	/**
	 * These fields are not part of Stats and are never saved.
	 */
	private transient boolean	foreground					= false;
	private transient String	currentActivityName;
	private transient int		resumedActivityCount		= 0;
	private transient boolean	changingConfigurations		= false;

	/**
	 * Counts the cold launch on a fresh Stats before loadStats adds the saved totals. The cast
	 * requires an Application context; any other Context throws ClassCastException.
	 */
	private LifecycleManager( Context context )
	{
		stats = new Stats();
		stats.coldLaunchCount++;

		// init values for daily stats if this is the first session
		rollToCurrentDay();

		// record this object as an activity lifecycle handler
		Application application = (Application)context;
		application.registerActivityLifecycleCallbacks( this );
	}

	public static void init( Context app )
	{
		if( instance == null )
		{
			// Locks on SdkCore.class. Only the first call creates the instance; later calls are
			// ignored, even with a different context.
			synchronized( SdkCore.class )
			{
				if( instance == null )
				{
					instance = new LifecycleManager( app );
				}
			}
		}
	}

	@Override
	public void onActivityCreated( Activity activity, Bundle savedInstanceState )
	{

	}

	/**
	 * Runs 700 ms after the last activity paused unless a resume removed it. During a
	 * configuration change it skips the background transition but still clears foreground. The
	 * next resume, still seeing changingConfigurations, then counts no new foreground entry.
	 */
	private void onBackgroundCheck()
	{
		if( foreground && !changingConfigurations )
		{
			onEnterBackground();
		}
		foreground = false;
	}

	public static LifecycleManager getInstance()
	{
		return instance;
	}

	private void onEnterBackground()
	{
		// ensure that session statistics rolled to the current day
		rollToCurrentDay();

		// update foreground/background tracking
		stats.foregroundTime_ms = 0;
		stats.backgroundCount++;
		stats.backgroundTime_ms = System.currentTimeMillis();

		// update daily session count and total duration
		if( stats.currentSessionStart > 0 )
		{
			// it is implied from above block that daily day is the current day
			long sessionLength = System.currentTimeMillis() - stats.currentSessionStart;
			// Example: a session started at 10:00:00.000 that goes to the background at
			// 10:05:00.000 adds 300000 ms and one session to today's slot. If rollToCurrentDay
			// above has just crossed into a new day, it has zeroed currentSessionStart, so a
			// session spanning midnight is not counted.
			try
			{
				stats.dailySessionCount[stats.sessionDayOfYear]++;
				stats.dailySessionLength[stats.sessionDayOfYear] += sessionLength;
			}
			catch( Exception e )
			{
			}
			stats.currentSessionStart = 0;
		}

		saveStats();
	}

	private void onEnterForeground()
	{
		// Rolling first makes sure the new session start belongs to today's slot.
		rollToCurrentDay();
		stats.backgroundTime_ms = 0;
		stats.foregroundCount++;
		stats.foregroundTime_ms = System.currentTimeMillis();
		stats.currentSessionStart = System.currentTimeMillis();
		saveStats();
	}

	private void saveStats()
	{
		if( storage != null )
		{
			try
			{
				Gson gson = new Gson();
				String json = gson.toJson( stats, Stats.class );
				storage.putString( "lifecycle", json );
			}
			catch( Exception e )
			{
			}
		}
	}

	/**
	 * Works out which slots to clear by comparing the stored date with the current one, then
	 * stores today as the session date and saves. Any change of day also drops the running session
	 * start.
	 */
	private void rollToCurrentDay()
	{
		long currentTimeMillis = System.currentTimeMillis();
		int currYear = DateUtils.getYear( currentTimeMillis );
		int currDay = DateUtils.getDayOfYear( currentTimeMillis );
		int loopStartDay = 0;
		int loopStopDay = 0;

		// year is out of the expected range, so initialize all daily statistics
		if( currYear > stats.sessionYear + 1 || currYear < stats.sessionYear )
		{
			// A jump of more than one year forward, or any step backwards, clears slots 1 to 366;
			// slot 0 is left as it is.
			loopStopDay = 366;
			stats.currentSessionStart = 0;
		}

		// the next year started, so initialize the days up to today
		else if( currYear > stats.sessionYear )
		{
			// Example: last recorded day 360 of the previous year and today day 5 clears slots 1
			// to 5.
			loopStartDay = 0;
			loopStopDay = currDay;
			stats.currentSessionStart = 0;
		}

		// same year discovered and new day is later in the year
		else if( currYear == stats.sessionYear && currDay > stats.sessionDayOfYear )
		{
			// Example: last day 10 and today 13 clears slots 11, 12 and 13, and day 10 keeps its
			// counts. On the same day, or an earlier day of the same year, nothing is cleared and
			// the running session is kept.
			loopStartDay = stats.sessionDayOfYear;
			loopStopDay = currDay;
			stats.currentSessionStart = 0;
		}

		// update the daily values as determined by the logic above
		for( int i = loopStartDay; ++i <= loopStopDay; )
		{
			// The loop pre-increments, so it clears loopStartDay+1 through loopStopDay; when both
			// are 0 it clears nothing.
			stats.dailySessionCount[i] = 0;
			stats.dailySessionLength[i] = 0;
			stats.dailyNotificationDisplayed[i] = 0;
			stats.dailyNotificationClicked[i] = 0;
			stats.dailyNotificationDismissed[i] = 0;
			stats.dailyNotificationExpired[i] = 0;
		}

		stats.sessionYear = currYear;
		stats.sessionDayOfYear = currDay;
		saveStats();
	}

	String getCurrentActivityName()
	{
		return currentActivityName;
	}

	/**
	 * Only the first call takes effect; later calls just save. Saved counters are added to the
	 * live ones, so a saved coldLaunchCount of 4 plus this launch gives 5.
	 */
	void loadStats( Preferences preference )
	{
		// should be invoked just once
		if( storage == null )
		{
			storage = preference;
			String json = preference.getString( "lifecycle", null );
			if( json != null )
			{
				Stats prefsStats = JsonUtils.fromJson( json, Stats.class );

				// by the time this method is invoked, stats are initialized, so incr relative to this
				// session
				if( prefsStats != null )
				{
					stats.backgroundCount += prefsStats.backgroundCount;
					stats.foregroundCount += prefsStats.foregroundCount;
					stats.coldLaunchCount += prefsStats.coldLaunchCount;
					stats.bootCount += prefsStats.bootCount;

					try
					{
						// pad session arrays stored with a shorter length
						if( prefsStats.dailySessionCount.length < 367 )
						{
							// Saved session arrays shorter than 367 are padded with zeros, so
							// indexing by any day stays in range.
							prefsStats.dailySessionCount = Arrays.copyOf( prefsStats.dailySessionCount, 367 );
						}
						if( prefsStats.dailySessionLength.length < 367 )
						{
							prefsStats.dailySessionLength = Arrays.copyOf( prefsStats.dailySessionLength, 367 );
						}

						// clear stored days that lie between the stored session date and today
						Stats liveStats = stats;
						// Swaps in the saved Stats so rollToCurrentDay clears the saved arrays for
						// the days between the saved date and today, then restores the live Stats.
						// That call also saves the swapped object, which the saveStats at the end
						// overwrites.
						stats = prefsStats;
						rollToCurrentDay();
						stats = liveStats;

						// add this to the current days stats
						long[] array = prefsStats.dailySessionCount;
						// Each saved array takes in today's live count and then replaces the live
						// array, which carries history from earlier runs forward. An exception
						// partway through stops the merge, leaving the arrays already handled
						// replaced.
						array[stats.sessionDayOfYear] += stats.dailySessionCount[stats.sessionDayOfYear];
						stats.dailySessionCount = array;
						array = prefsStats.dailySessionLength;
						array[stats.sessionDayOfYear] += stats.dailySessionLength[stats.sessionDayOfYear];
						stats.dailySessionLength = array;
						array = prefsStats.dailyNotificationDisplayed;
						array[stats.sessionDayOfYear] += stats.dailyNotificationDisplayed[stats.sessionDayOfYear];
						stats.dailyNotificationDisplayed = array;
						array = prefsStats.dailyNotificationClicked;
						array[stats.sessionDayOfYear] += stats.dailyNotificationClicked[stats.sessionDayOfYear];
						stats.dailyNotificationClicked = array;
						array = prefsStats.dailyNotificationDismissed;
						array[stats.sessionDayOfYear] += stats.dailyNotificationDismissed[stats.sessionDayOfYear];
						stats.dailyNotificationDismissed = array;
						array = prefsStats.dailyNotificationExpired;
						array[stats.sessionDayOfYear] += stats.dailyNotificationExpired[stats.sessionDayOfYear];
						stats.dailyNotificationExpired = array;
					}
					catch( Exception e )
					{
					}
				}
			}
		}

		saveStats();
	}

	/**
	 * Load all stats in the stats object to JSON for sending in the sync request.
	 */
	String getStatsJson()
	{
		// Includes the full 367-slot arrays together with sessionYear and sessionDay, which
		// identify today's slot.
		JsonObject jsonObj = new JsonObject();
		jsonObj.add( "sessionCount", JsonUtils.toJsonArray( stats.dailySessionCount ) );
		jsonObj.add( "sessionDuration", JsonUtils.toJsonArray( stats.dailySessionLength ) );
		jsonObj.addProperty( "sessionYear", stats.sessionYear );
		jsonObj.addProperty( "sessionDay", stats.sessionDayOfYear );
		jsonObj.addProperty( "coldLaunchCount", stats.coldLaunchCount );
		jsonObj.addProperty( "foregroundCount", stats.foregroundCount );
		jsonObj.addProperty( "bootCount", stats.bootCount );
		jsonObj.add( "notificationDisplayed", JsonUtils.toJsonArray( stats.dailyNotificationDisplayed ) );
		jsonObj.add( "notificationClicked", JsonUtils.toJsonArray( stats.dailyNotificationClicked ) );
		jsonObj.add( "notificationDismissed", JsonUtils.toJsonArray( stats.dailyNotificationDismissed ) );
		jsonObj.add( "notificationExpired", JsonUtils.toJsonArray( stats.dailyNotificationExpired ) );
		return jsonObj.toString();
	}

	long getColdLaunchCount()
	{
		return stats.coldLaunchCount;
	}

	long getForegroundCount()
	{
		return stats.foregroundCount;
	}

	long getBackgroundDuration()
	{
		// Gives milliseconds since entering the background. It is 0 while in the foreground,
		// because onEnterForeground zeroes backgroundTime_ms, and 0 before the first background
		// entry.
		long duration = 0;
		if( stats.backgroundTime_ms > 0 )
		{
			duration = System.currentTimeMillis() - stats.backgroundTime_ms;
		}
		return duration;
	}

	void recordBoot()
	{
		// Each record method rolls first so the increment lands in today's cleared slot.
		rollToCurrentDay();
		stats.bootCount++;
		saveStats();
	}

	void recordNotificationClicked()
	{
		rollToCurrentDay();
		stats.dailyNotificationClicked[stats.sessionDayOfYear]++;
		saveStats();
	}

	void recordNotificationDismissed()
	{
		rollToCurrentDay();
		stats.dailyNotificationDismissed[stats.sessionDayOfYear]++;
		saveStats();
	}

	void recordNotificationDisplayed()
	{
		rollToCurrentDay();
		stats.dailyNotificationDisplayed[stats.sessionDayOfYear]++;
		saveStats();
	}

	void recordNotificationExpired()
	{
		rollToCurrentDay();
		stats.dailyNotificationExpired[stats.sessionDayOfYear]++;
		saveStats();
	}

	boolean isForeground()
	{
		return foreground;
	}

	@Override
	public void onActivityDestroyed( Activity activity )
	{
		changingConfigurations = activity.isChangingConfigurations();
	}

	@Override
	public void onActivityPaused( Activity activity )
	{
		// Clamped at zero so an unmatched pause cannot make the count negative.
		resumedActivityCount = (resumedActivityCount > 0) ? resumedActivityCount - 1 : 0;
		changingConfigurations = activity.isChangingConfigurations();

		if( resumedActivityCount == 0 )
		{
			// The delay lets a following onActivityResumed remove the check, as when one activity
			// replaces another.
			handler.postDelayed( backgroundCheck, 700 );
		}
	}

	@Override
	public void onActivityResumed( Activity activity )
	{
		resumedActivityCount++;
		handler.removeCallbacks( backgroundCheck );

		// A resume that follows a configuration change is treated as part of the same session.
		if( !foreground && !changingConfigurations )
		{
			onEnterForeground();
		}

		foreground = true;
		changingConfigurations = false;
		currentActivityName = activity.getClass().getName();
	}

	@Override
	public void onActivitySaveInstanceState( Activity activity, Bundle outState )
	{
	}

	@Override
	public void onActivityStarted( Activity activity )
	{
	}

	@Override
	public void onActivityStopped( Activity activity )
	{
	}

	void resetStats()
	{
		// Clears daily history and the running session; totals such as foregroundCount and the
		// session date are kept.
		stats.currentSessionStart = 0;
		stats.dailySessionCount = new long[367];
		stats.dailySessionLength = new long[367];
		stats.dailyNotificationDisplayed = new long[367];
		stats.dailyNotificationClicked = new long[367];
		stats.dailyNotificationDismissed = new long[367];
		stats.dailyNotificationExpired = new long[367];
		saveStats();
	}
}
