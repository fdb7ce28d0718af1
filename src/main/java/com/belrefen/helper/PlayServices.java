/*
 * Reports whether Firebase Messaging, Google Play services and activity recognition can be used,
 * by probing for their classes with Class.forName. Each answer is cached in a static Boolean,
 * where null means not yet checked. hasActivityRecognition depends on hasPlayServices, and
 * fetchToken asks Firebase for the messaging token only when hasFirebaseMessaging is true.
 */
package com.belrefen.helper;

import android.content.Context;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.messaging.FirebaseMessaging;

public class PlayServices {
	
	/**
	 * Once set, these values are kept for the life of the process and never rechecked.
	 */
	private static Boolean activityRecognitionAvailable;
	private static Boolean playServicesAvailable;
	private static Boolean firebaseAvailable;

	public interface TokenCallback<T> {
		void onSuccess(T token);
	}
	
	/**
	 * The callback runs only when the token task succeeds. Without Firebase, on task failure, or
	 * when getToken throws, it is never called, so callers must not wait on it.
	 */
	public static void fetchToken(final TokenCallback<String> callback) {
		if (hasFirebaseMessaging()) {
			try {
				// Get token
				FirebaseMessaging.getInstance().getToken()
						.addOnSuccessListener(new OnSuccessListener<String>() {
							@Override
							public void onSuccess(String token) {
								callback.onSuccess(token);
							}
						});
			} catch (Exception e) {
			}
		}
	}
	
	private static boolean hasFirebaseMessaging() {
		if (firebaseAvailable == null) {
			try {
				// Catching Error too covers link failures such as NoClassDefFoundError when the
				// library is absent or incomplete.
				Class.forName("com.google.firebase.messaging.FirebaseMessagingService");
				Class.forName("com.google.firebase.messaging.RemoteMessage");
				firebaseAvailable = true;
			} catch (Error | ClassNotFoundException e) {
				firebaseAvailable = false;
			}
		}
		return firebaseAvailable;
	}
	
	public static boolean hasPlayServices(Context context) {
		if (playServicesAvailable == null) {
			try {
				Class.forName("com.google.android.gms.common.GoogleApiAvailability");
				// Only ConnectionResult.SUCCESS counts; any other result marks Play services
				// unavailable.
				playServicesAvailable = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context)==ConnectionResult.SUCCESS;
			} catch (Error | ClassNotFoundException e) {
				playServicesAvailable = false;
			}
			
			// Falls back to the older GooglePlayServicesUtil check when the newer API is missing
			// or reports failure.
			if (!playServicesAvailable) {
				try {
					Class.forName("com.google.android.gms.common.GooglePlayServicesUtil");
					playServicesAvailable = GooglePlayServicesUtil.isGooglePlayServicesAvailable(context)==ConnectionResult.SUCCESS;
				} catch (Error | ClassNotFoundException e) {
					playServicesAvailable = false;
				}
			}
		}
		return playServicesAvailable;
	}
	
	public static boolean hasActivityRecognition(Context context) {
		if (activityRecognitionAvailable == null) {
			// Without Play services the answer is cached as false without probing the location
			// classes.
			if (hasPlayServices(context)) {
				try {
					Class.forName("com.google.android.gms.location.ActivityRecognition");
					Class.forName("com.google.android.gms.location.DetectedActivity");
					activityRecognitionAvailable = true;
				}
				catch (Error | ClassNotFoundException e) {activityRecognitionAvailable = false;}
			}
			else activityRecognitionAvailable = false;
		}
		return activityRecognitionAvailable;
	}
}
