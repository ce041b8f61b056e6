/*
 * Plays a sequence of spoken audio clips in a started service. A start intent carries
 * space-separated reading codes and a base URL, and each code becomes a .wav URL that a
 * PrepareAndPlay thread loads into the shared MediaPlayer. onPrepared starts playback, and
 * onCompletion launches the next thread until the list or READING_LIMIT runs out. At that point
 * the player is released and NOTIF_COMPLETE_MP3 is broadcast locally. The player, the clip index
 * and the static STATE are changed under synchronization on the service instance, and a stop
 * intent sent through stopService ends playback early.
 */
package com.garvevik.kanjidictionary;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.IBinder;
import android.os.PowerManager;
import android.telephony.TelephonyManager;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.garvevik.kanjidictionary.utils.Utils;

import java.io.BufferedInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public class MediaPlayerService extends Service implements MediaPlayer.OnCompletionListener, MediaPlayer.OnPreparedListener {

	public static final String ACTION_START = "StartService";
	public static final String ACTION_STOP = "StopService";
	public static final String EXTRA_STRING_URL = "ExtraURL";
	/**
	 * Extra key under which the start intent carries the base URL that is prepended to each
	 * reading code.
	 */
	public static final String EXTRA_STRING_BASEURL = "http";
	/**
	 * Local broadcast action sent both when the last clip finishes and when playback is stopped.
	 */
	public static final String NOTIF_COMPLETE_MP3 = "HKCHAR_Complete_MP3_Reading";

	private PowerManager.WakeLock wakeLock;
	private WifiManager.WifiLock wifiLock;
	private static final int NOTIFICATION_ID = 264232;

	public static final float VOLUME_NORMAL = 1.0f;
	public static final float VOLUME_DUCK = 0.2f;

	private static final int AUDIO_NO_FOCUS_NO_DUCK = 0;
	private static final int AUDIO_NO_FOCUS_CAN_DUCK = 1;
	private static final int AUDIO_FOCUSED = 2;

	public String STATION_NAME = "";
	private String rawurl;
	private String parsedurl;
	private String ic_logo_url;
	private String notificationText;
	private String bitrate;
	private String streamingurl;
	private String baseurl;
	private int retry;

	public static String recordingurl;
	public static String recordingname;
	/**
	 * Process-wide state read by the static stopService. It becomes STARTED once a clip is queued
	 * for preparation, and returns to STOPPED after the last clip or on stop.
	 */
	public static int STATE = MediaPlayerService.STATE_STOPPED;
	public static final int STATE_STARTED = 1;
	public static final int STATE_STOPPED = 2;
	public static final int SLEEP_TIMER_OFF = 0;
	private boolean mAudioNoisyReceiverRegistered = false;
	private boolean mPlayOnFocusGain = false;
	private boolean mServiceReceiverRegistered = false;
	private long timestamp;


	private NotificationManager nm;
	private PendingIntent pausePendingIntent;
	private PendingIntent startPendingIntent;
	private PendingIntent stopPendingIntent;
	private PendingIntent mainActivityPendingIntent;
	private ServiceReceiver serviceReceiver;
	private boolean running = true;
	private boolean countdown_ten = false;

	private Intent lastIntent;

	private String mCurrentMediaId;
	private Context ctx;
	private MediaPlayer mediaPlayer;
	private int mCurrentAudioFocusState = AUDIO_NO_FOCUS_NO_DUCK;
	private AudioManager mAudioManager;
	private final IntentFilter mAudioNoisyIntentFilter = new IntentFilter(AudioManager.ACTION_AUDIO_BECOMING_NOISY);

	private PendingIntent errorPendingIntent;

	/**
	 * Index of the next code in mp3UrlList. It is reset by every start command and advanced once a
	 * data source is accepted.
	 */
	private int mp3tracks = 0;
	/**
	 * Cap on the clips played per request; longer lists are cut off in onCompletion.
	 */
	private static final int READING_LIMIT = 15;
	String[] mp3UrlList;
	BufferedInputStream inStream;
	FileOutputStream outStream;
	public static Runnable stateChangeListener = null;


	public MediaPlayerService() {
	}

	@Override
	public void onCreate() {
		super.onCreate();

		this.ctx = getApplicationContext();
	}

	/**
	 * Registers the ServiceReceiver listener.
	 */
	public void registerServiceReceiver() {
		// The flag keeps registration and unregistration paired, so neither runs twice in a row.
		if (!mServiceReceiverRegistered) {
			serviceReceiver.register();
			mServiceReceiverRegistered = true;
		}
	}

	/**
	 * Unregisters the ServiceReceiver listener.
	 */
	public void unregisterServiceReceiver() {
		if (mServiceReceiverRegistered) {
			serviceReceiver.unregister();
			mServiceReceiverRegistered = false;
		}
	}

	private class ServiceReceiver extends BroadcastReceiver {

		private NetworkInfo activeNetwork;
		private boolean isActiveCall;

		public ServiceReceiver() {
			this.activeNetwork = getActivNetwork();

			this.isActiveCall = isActiveCall();

		}

		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent != null) {
				intent.getAction();
			}
		}

		/**
		 * Refreshes both snapshots, but only network connectivity decides the result. The call
		 * state is recorded and does not affect it.
		 */
		public boolean isAllowPlay() {
			this.activeNetwork = getActivNetwork();

			this.isActiveCall = isActiveCall();

			return activeNetwork != null && activeNetwork.isConnected();
		}

		private boolean isActiveCall() {
			TelephonyManager telephoneManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
			int callState = telephoneManager.getCallState();
			return callState != TelephonyManager.CALL_STATE_IDLE;
		}

		/**
		 * Returns the first connected network, or null if none is connected. Below Android M it
		 * scans all network info; from M on it looks up each Network separately.
		 */
		private NetworkInfo getActivNetwork() {
			ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo netinfo;
			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
				for (NetworkInfo info : cm.getAllNetworkInfo()) {
					if (info.isConnected()) {
						return info;
					}
				}
			} else {
				for (Network network : cm.getAllNetworks()) {
					netinfo = cm.getNetworkInfo(network);
					if (netinfo.isConnected()) {
						return netinfo;
					}
				}
			}
			return null;
		}

		public void register() {
			try {
				IntentFilter iF = new IntentFilter();

				iF.addAction("android.intent.action.PHONE_STATE");
				iF.addAction("android.net.conn.CONNECTIVITY_CHANGE");
				iF.addAction("android.media.AUDIO_BECOMING_NOISY");

				registerReceiver(this, iF);
			} catch (Exception ignored) {

			}
		}

		public void unregister() {
			try {
				unregisterReceiver(this);
			} catch (Exception ignored) {
			}

		}
	}

	/**
	 * Each lock is created once and acquired only if it is not already held, so repeated calls do
	 * not stack acquisitions. unlock likewise releases only the locks that are held.
	 */
	private void lock() {
		if (this.wifiLock == null) {
			this.wifiLock = ((WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE))
					.createWifiLock(WifiManager.WIFI_MODE_FULL_HIGH_PERF, String.valueOf(NOTIFICATION_ID));
		}
		if (!this.wifiLock.isHeld()) {
			this.wifiLock.acquire();
		}
		if (this.wakeLock == null) {
			this.wakeLock = ((PowerManager) getSystemService(Context.POWER_SERVICE)).newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, String.valueOf(NOTIFICATION_ID));
		}
		if (!this.wakeLock.isHeld()) {
			this.wakeLock.acquire();
		}
	}

	private void unlock() {
		if (this.wifiLock != null && this.wifiLock.isHeld()) {
			this.wifiLock.release();
		}
		if (this.wakeLock != null && this.wakeLock.isHeld()) {
			this.wakeLock.release();
		}
	}

	@Override
	public IBinder onBind(Intent intent) {
		// Started-only service; returning null refuses binding.
		return null;
	}

	@Override
	public synchronized void onCompletion(MediaPlayer player) {
		// mp3tracks is already advanced by the thread that set the data source, so it indexes the
		// next clip here. At most READING_LIMIT clips play.
		if (mp3tracks < mp3UrlList.length && mp3tracks < READING_LIMIT) {
			// Example with three codes: the start command plays index 0 and mp3tracks becomes 1.
			// Each completion then plays the next index, and after the third clip mp3tracks is 3,
			// so the else branch ends the sequence.
			PrepareAndPlay firstRead = new PrepareAndPlay(mp3UrlList[mp3tracks]);
			firstRead.start();
		} else if (this.mediaPlayer != null) {
			// The player is released, but the service itself is not stopped here.
			STATE = STATE_STOPPED;
			this.mediaPlayer.release();
			this.mediaPlayer = null;
			Intent intent = new Intent(NOTIF_COMPLETE_MP3);
			LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
		}
	}

	/**
	 * Stops only if a player exists; stop() is called only while a clip plays because stopping a
	 * player that is still preparing throws.
	 */
	private synchronized void actionStop(int state) {
		if (mediaPlayer != null) {
			if (STATE == STATE_STARTED && mediaPlayer.isPlaying()) {
				mediaPlayer.stop();
			}
			mediaPlayer.release();
			this.mediaPlayer = null;
			STATE = state;
			// stopSelf ends the service, and listeners get the same completion broadcast as after
			// a natural end.
			this.stopSelf();
			Intent intent = new Intent(NOTIF_COMPLETE_MP3);
			LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
		}
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// Every command resets the clip index, including a stop command.
		this.mp3tracks = 0;
		if (intent != null) {
			if (intent.getAction().equals(ACTION_START)) {
				 streamingurl = intent.getStringExtra(EXTRA_STRING_URL);
				 baseurl = intent.getStringExtra(EXTRA_STRING_BASEURL);

				// Codes are separated by single spaces, so "ka ki ku" yields three clips played in
				// that order.
				mp3UrlList = streamingurl.split(" ");
				if (this.mp3UrlList.length > 0) {
					PrepareAndPlay firstRead = new PrepareAndPlay(mp3UrlList[mp3tracks]);
					firstRead.start();
				}
				// The toast only warns the user; onCompletion enforces the cap.
				if (mp3UrlList.length > READING_LIMIT){
					Utils.toastlong(ctx, getString(R.string.reading_limit, READING_LIMIT));
				}

			} else if (intent.getAction().equals(ACTION_STOP)) {
				this.actionStop(STATE_STOPPED);
			}
		}

		// Not sticky: if the process is killed, the system does not recreate the service with a
		// null intent.
		return START_NOT_STICKY;
	}

	@Override
	public void onPrepared(MediaPlayer mp) {
		try {
			// Playback starts here rather than in PrepareAndPlay, because prepareAsync returns
			// before the clip is ready.
			mp.start();
		} catch (Exception e) {
			Log.e("onPrepared", "Prepare error", e);
		}
	}

	private class PrepareAndPlay extends Thread {
		String mp3urlstr;

		public PrepareAndPlay(String readingcode) {
			// Codes containing a slash lose their first character before the base URL is prepended.
			if (!readingcode.contains("/")) {
				mp3urlstr = baseurl + readingcode + ".wav";
			} else {
				// Example: "/k12" and "k12" both produce the base URL followed by "k12.wav".
				String readingcodeParsed = readingcode.substring(1);
				mp3urlstr = baseurl + readingcodeParsed + ".wav";
			}

		}

		@Override
		public void run() {

			// One request at a time replaces the shared player, and completion or stop waits for it.
			synchronized (MediaPlayerService.this) {
				long timestamp = MediaPlayerService.this.timestamp;
				if (mediaPlayer != null) {
					mediaPlayer.release();
					mediaPlayer = null;
				}
				while (mediaPlayer == null) {
					try {
						if (timestamp == MediaPlayerService.this.timestamp) {
							mediaPlayer = new MediaPlayer();
							try {
								if (mp3urlstr == null) {
									throw new IllegalArgumentException();
								} else {
									mediaPlayer.setDataSource(mp3urlstr);
									// The index is counted only after the source is accepted, so
									// it points at the following code when onCompletion runs.
									mp3tracks += 1;
								}
							} catch (IllegalArgumentException e) {
								e.printStackTrace();
								// A null URL sends a stop intent, and only does so while STATE is
								// not STOPPED.
								MediaPlayerService.stopService(MediaPlayerService.this);
							} catch (IOException e) {
								e.printStackTrace();
								// A clip that cannot be opened is not prepared; the catch below
								// ends the request.
								throw e;
							} catch (IllegalStateException e) {
								e.printStackTrace();
							} catch (SecurityException e) {
								e.printStackTrace();
							}

							mediaPlayer.setOnCompletionListener(MediaPlayerService.this);
							mediaPlayer.setOnPreparedListener(MediaPlayerService.this);
							// The listeners are attached before this call, so neither the prepared
							// nor the completion event can be missed. Preparation runs in the
							// background.
							mediaPlayer.prepareAsync();
							STATE = STATE_STARTED;
						}
						return;
					} catch (Exception e) {
						// Any failure here, including the rethrown IOException, tears down the
						// receiver, the locks and the foreground state before the player is
						// released.
						Log.e("RadioService", "Prepare error", e);
						unregisterServiceReceiver();
						unlock();
						stopForeground(true);
						stopSelf();
						// Releases the failed player and ends this request instead of retrying it.
						actionStop(STATE_STOPPED);
						return;
					}
				}
				MediaPlayerService.stopService(MediaPlayerService.this);
			}
		}
	}

	/**
	 * Sends ACTION_STOP through startService only when STATE is not STOPPED, so an idle service is
	 * not started just to be stopped.
	 */
	public static void stopService(Context context) {
		if(STATE != MediaPlayerService.STATE_STOPPED) {
			Intent intent = new Intent(context, MediaPlayerService.class);
			intent.setAction(MediaPlayerService.ACTION_STOP);
			context.startService(intent);
		}
	}
}
