package com.galdavan.accountcenter.analytics;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.galdavan.accountcenter.Injector;
import com.galdavan.accountcenter.utility.NetworkUtility;
import com.galdavan.accountcenter.utility.Utility;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * This class is responsible for batching and dispatching messages to analytics backend.
 * By default messages are sent every 10 seconds. It makes use of Tasks.
 * To make use of Tasks use {@link #startMessageDispatcher() startMessageDispatcher()}
 */
public class ADSEventDispatcher implements Runnable {

	/**
	 * Seam for the network calls so they can be replaced. The default forwards to Utility.
	 */
	public interface NetworkInterface {
		/**
		 * Checks to see if omniture server is available or not.
		 *
		 * @param url - url of omniture .
		 * @return {@code true} If server is available
		 */
		boolean checkConnection(String url);

		/**
		 * This class makes the http call to sever and makes the URL Call.
		 * Takes in a data string and sends it to Omniture in an Http Post.
		 *
		 * @param data        - Data String to be sent to server as POST.
		 * @param redirectUrl - url of omniture.
		 * @return status of the call
		 */
		int sendPost(String data, String redirectUrl);
	}

	/**
	 * Schedules the next run of the dispatcher. The default posts it to the main looper 10 seconds
	 * later.
	 */
	public interface TaskRepeater {
		/**
		 * cancels the task. repeater will not run after call.
		 */
		void cancel();

		/**
		 * make the task repeat itself.
		 *
		 * @param task - task to be run
		 * @return {@code true} If successful
		 */
		boolean repeat(Runnable task);
	}

	public interface DispatcherFactory {
		ADSAnalyticsMessageDispatcher getDispatcher();
	}

	@Inject NetworkUtility networkUtility;
	boolean activated = false;
	private DatabaseHandler db;
	private Context context;
	private String TAG = this.getClass().getSimpleName();
	private String configString;
	private String analyticsURL;
	private ADSAnalyticsMessageDispatcher currentDispatch;

	// default implementation for dispatcher factory
	protected DispatcherFactory dispatcherFactory = new DispatcherFactory() {
		@Override
		public ADSAnalyticsMessageDispatcher getDispatcher() {
			return new ADSAnalyticsMessageDispatcher();
		}
	};

	// default implementation for task repeater
	protected TaskRepeater taskRepeater = new TaskRepeater() {
		private Handler repeatHandler;
		private Runnable task;

		@Override
		public void cancel() {
			if (repeatHandler != null) {
				repeatHandler.removeCallbacks(task);
			}
		}

		@Override
		public boolean repeat(Runnable task) {
			this.task = task;
			// A new Handler is made on every repeat. cancel removes the task only from the latest
			// one, which holds the single pending follow-up.
			repeatHandler = new Handler(Looper.getMainLooper());
			// 10 * 1000 ms, so a batch is checked every 10 seconds.
			int DELAY = 10 * 1000;
			return repeatHandler.postDelayed(task, DELAY);
		}
	};

	// default implementation for network calls
	protected NetworkInterface networkInterface = new NetworkInterface() {
		@Override
		public boolean checkConnection(String url) {
			return Utility.checkConnection(url);
		}

		@Override
		public int sendPost(String data, String url) {
			return Utility.sendPost(data, url);
		}
	};

	/**
	 * constructor
	 *
	 * @param context        - android context
	 * @param configFileName - the analytics configuration JSON
	 */
	public ADSEventDispatcher(Context context, String configFileName) {
		this(context, null, configFileName);
	}

	/**
	 * constructor
	 *
	 * @param context        - android context
	 * @param databaseName   - the name of the database to use for persisting message data
	 * @param configFileName - the analytics configuration JSON
	 */
	public ADSEventDispatcher(Context context, String databaseName, String configFileName) {
        Injector.inject(this);
		this.context = context;
		this.configString = configFileName;

		// A null name selects DatabaseHandler's default database.
		if (databaseName == null) {
			this.db = DatabaseHandler.getInstance(context);
		} else {
			this.db = DatabaseHandler.getInstance(context, databaseName);
		}

		initializeUrl();

	}

	/**
	 * parses our config string and sets the analytics url field
	 */
	private void initializeUrl() {
		try {
			String server;
			String rsids;
			JsonParser parser = new JsonParser();
			// Expects {"analytics": {"rsids": ..., "server": ...}}. Any exception leaves
			// analyticsURL null, and then nothing is ever sent.
			JsonObject rootElement = parser.parse(configString).getAsJsonObject();
			rsids = String.valueOf(rootElement.getAsJsonObject("analytics").get("rsids")).replace("\"", "");
			server = String.valueOf(rootElement.getAsJsonObject("analytics").get("server")).replace("\"", "");
			analyticsURL = "https://" + server + "/b/ss/" + rsids + "/0/JAVA-4.5.0-AN/s";
		} catch (Exception e) {
			Log.e(TAG, "Error Building Omniture URL :: " + e.getMessage());
		}
	}

	/**
	 * if we obtain conditions where we have repeated attempts to send collected analytics messages after a certain threshold
	 * its time to clean them up so we don't keep sending old stale data
	 */
	protected void cleanFailedAttempts() {
		// Passes 10 as the threshold, and every message returned is deleted before the next batch
		// is read.
		List<AnalyticsMessage>t = this.db.getExpiredMessages(10);

		for (AnalyticsMessage fResult : t) {
			Log.d(TAG, "Cleaning up messages");
			this.db.removeAnalyticsMessage(fResult.getId());
		}
	}

	/**
	 * generates a adobe analytics compatable url to send analytics messages to
	 *
	 * @return - a adobe analytics compatible url
	 */
	protected String generateOmnitureURL() {
		SecureRandom rand = new SecureRandom();
		String retVal = null;
		if (this.analyticsURL != null) {
			// Appends a random number from 0 to 99,999,999 after the trailing "s", so each call
			// gives a different URL. Returns null while no base URL exists.
			retVal = this.analyticsURL + rand.nextInt(100000000);
		}
		return retVal;
	}

	public boolean isActivated() {
		return activated;
	}

	/**
	 * batch sends active messages to the server if conditions are met and reschedule itself
	 */
	@Override
	public void run() {
		// An inactive run neither sends nor reschedules, so a post still pending after
		// stopMessageDispatcher ends the loop.
		if (isActivated()) {
			Log.d(TAG, "Checking for messages");
			cleanFailedAttempts();
			// A run sends nothing while the previous batch is still in progress.
			if ((currentDispatch == null || currentDispatch.getStatus() == AsyncTask.Status.FINISHED)
					&& shouldSendMessagesToOmniture()) {
				// At most 50 messages go out per run.
				ArrayList<AnalyticsMessage> messageList = this.db.getMessages(50);
				Log.d(TAG, "Sending " + messageList.size() + " messages to Omniture");
				// Sending runs on an AsyncTask off the main thread, and the next run is scheduled
				// without waiting for it.
				currentDispatch = dispatcherFactory.getDispatcher();
				currentDispatch.execute(messageList.toArray(new AnalyticsMessage[messageList.size()]));
			}
			taskRepeater.repeat(this);
		}
	}

	/**
	 * checks to see if we should send the analytics messages
	 * currently basing it on network availability and if there are any messages to batch send
	 * checks if message url is valid
	 *
	 * @return true if checks pass.
	 */
	protected boolean shouldSendMessagesToOmniture() {
		String omnitureUrl = generateOmnitureURL();
		int msgCount = this.db.getAnalyticsMsgCount();
		// msgCount is tested first, so the network is only checked when something is queued. The
		// URL only proves a base URL exists; the send builds its own.
		return (msgCount >= 1 && this.networkUtility.isNetworkAvailable(this.context) && omnitureUrl != null && !omnitureUrl.isEmpty());
	}

	/**
	 * Sends a Message to omniture. Checks for connection and server availability.
	 * If no connection or server is not available the call will not be made.
	 * If message is not sent the {@link DatabaseHandler database} will send data on the next call.
	 */
	public class ADSAnalyticsMessageDispatcher extends AsyncTask<AnalyticsMessage, Void, Boolean> {

		private String TAG = this.getClass().getSimpleName();

		@Override
		protected Boolean doInBackground(AnalyticsMessage... objs) {
			// A fresh URL with a new random suffix, not the one built in
			// shouldSendMessagesToOmniture.
			String omniUrl = generateOmnitureURL();
			boolean connected;

			Log.d(TAG, "Calling execute");
			// If this check fails, no message is touched and retries are not increased, so they
			// wait for a later run.
			if (networkInterface.checkConnection(omniUrl)) {
				connected = true;
			} else {
				connected = false;
				Log.d(TAG, "Unable to connect to " + omniUrl + " Waiting until connected to send");
			}
			if (connected) {
				for (AnalyticsMessage message : objs) {
					boolean messageSent = false;
					int status = networkInterface.sendPost(message.getRequestString(), omniUrl);

					// Only HTTP 200 counts as delivered. Any other status increments retries and
					// stores the message again.
					if (status == 200) {
						messageSent = true;
					}

					if (messageSent) {
						ADSEventDispatcher.this.db.removeAnalyticsMessage(message.getId());
					} else {
						message.setRetries(message.getRetries() + 1);
						ADSEventDispatcher.this.db.updateAnalyticsMessage(message);
						Log.e(TAG, "Failed to send message to omniture. Received the following error code:: " + status);
					}
				}
			}
			// Always TRUE, even when nothing was sent, so the result carries no status.
			return Boolean.TRUE;
		}
	}

	public void startMessageDispatcher() {
		Log.d(TAG, "Event Dispatcher started");
		// activated is set before posting so the first run passes its check. That run starts at
		// once, and later ones follow every 10 seconds.
		activated = true;
		Handler mainHandler = new Handler(Looper.getMainLooper());
		mainHandler.post(this);
	}

	public void stopMessageDispatcher() {
		Log.d(TAG, "Event Dispatcher stopped");
		activated = false;
		// Clearing activated also ends a run that is already posted, since run checks it first.
		taskRepeater.cancel();
	}
}
