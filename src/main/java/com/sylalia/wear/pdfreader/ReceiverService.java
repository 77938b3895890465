/*
 * Receives PDF files sent from a paired device over the Wearable data layer and stores them in the
 * app's private files directory. For each changed data item at path "/pdf", onDataChanged reads
 * the "content" and "filename" assets and hands them to saveDataFromAsset. That method connects
 * the shared GoogleApiClient field, which onDataChanged builds anew on each call, and opens both
 * assets. It then writes the content under the received name, but only if that name resolves
 * inside the files directory, and posts a notification. Failures are logged or printed, and no
 * notification is posted for them.
 */
package com.sylalia.wear.pdfreader;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.NotificationManagerCompat;
import android.util.Log;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.wearable.Asset;
import com.google.android.gms.wearable.DataApi;
import com.google.android.gms.wearable.DataEvent;
import com.google.android.gms.wearable.DataEventBuffer;
import com.google.android.gms.wearable.PutDataRequest;
import com.google.android.gms.wearable.Wearable;
import com.google.android.gms.wearable.WearableListenerService;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Random;
import java.util.concurrent.TimeUnit;

public class ReceiverService extends WearableListenerService {
	final static String TAG = "PdfReader";
	static final boolean DEBUG = true;
	
	GoogleApiClient mGoogleApiClient;
	
	@Override
	public void onDataChanged(DataEventBuffer dataEvents){
		log("onDataChanged");
		// A fresh client is built on every batch and left unconnected; its callbacks only log, and
		// saveDataFromAsset does the actual connecting.
		mGoogleApiClient = new GoogleApiClient.Builder(this)
        .addConnectionCallbacks(new GoogleApiClient.ConnectionCallbacks() {
            @Override
            public void onConnected(Bundle connectionHint) {
                log("onConnected: " + connectionHint);
            }
            @Override
            public void onConnectionSuspended(int cause) {
                log("onConnectionSuspended: " + cause);
            }
        })
        .addOnConnectionFailedListener(new GoogleApiClient.OnConnectionFailedListener() {
            @Override
            public void onConnectionFailed(ConnectionResult result) {
                log("onConnectionFailed: " + result);
            }
        })
        .addApi(Wearable.API)
        .build();
		for (DataEvent dataEvent : dataEvents) {
			// Deleted items are ignored; only changed items at exactly "/pdf" are handled.
			if (dataEvent.getType() == DataEvent.TYPE_CHANGED) {
				if(dataEvent.getDataItem().getUri().getPath().equals("/pdf")){
					log("it's pdf file");

					// Recreating a request from the item gives access to its assets by key.
					PutDataRequest req = PutDataRequest.createFromDataItem(dataEvent.getDataItem());
					Asset asset = req.getAsset("content");
					Asset assetFileName = req.getAsset("filename");
					if(asset == null){
						log("asset is null");
					} else log("asset is not null");
					try {
						String path = getFilesDir().toString(); 
						log("path is " + path);
						saveDataFromAsset(asset, assetFileName, path);
						log("received saved");
					} catch (Exception x){
						x.printStackTrace();
					}
					
					
					
				}
			}
		}
		log("onDataChanged finished");

	}
	
	/**
	 * Schedules MainActivity to start about one second from now with a wake-up alarm, then ends
	 * the process with status 2, so the activity opens in a new process.
	 */
	void launchLater(){
		AlarmManager mgr = (AlarmManager)getSystemService(Context.ALARM_SERVICE);
        Intent intent = new Intent(this, MainActivity.class);
        PendingIntent pi = PendingIntent.getActivity(this, 0, intent, 0);
        mgr.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis()+1000, pi);
        System.exit(2);	

	}
	
	void log(String text){
		if(DEBUG == true) Log.d(TAG, text);
	}
	
	
	
	public void saveDataFromAsset(Asset asset, Asset assetFilename, String path){
		if(asset == null){
            throw new IllegalArgumentException("Asset must be non-null");
		}
		// Blocks for up to 30 seconds; if the connection fails, nothing is read, saved or
		// announced.
		ConnectionResult result =
                mGoogleApiClient.blockingConnect(30000, TimeUnit.MILLISECONDS);
		 if (result.isSuccess()) {
			 InputStream assetInputStream =
                     Wearable.DataApi.getFdForAsset(mGoogleApiClient, asset)
                             .await().getInputStream();
			 InputStream assetFilenameInputStream =
                     Wearable.DataApi.getFdForAsset(mGoogleApiClient, assetFilename)
                             .await().getInputStream();
             mGoogleApiClient.disconnect();
             // Only the content stream is checked for null; the filename stream is read directly
             // below.
             if(assetInputStream == null){
             	log("Requested an unknown Asset.");
             } else {
             	try {
					byte[] buff = new byte[1024];
					int len = 0;
					ByteArrayOutputStream name = new ByteArrayOutputStream();
					while((len = assetFilenameInputStream.read(buff)) != -1) name.write(buff, 0, len);
					assetFilenameInputStream.close();
					String rcv = name.toString();
					log("filename received: " + rcv);
					File target = new File(path + File.separator + rcv);
					// Rejects names such as "../x" that would resolve outside the files directory.
					if (!isInsideFolder(new File(path), target)) {
						throw new IOException("Invalid file name: " + rcv);
					}
					// An existing file with the same name is overwritten.
					OutputStream out = new FileOutputStream(target);
					while((len = assetInputStream.read(buff)) != -1) out.write(buff, 0, len);
					out.close();
					assetInputStream.close();
					// Posted only after the content has been fully written and closed.
					sendLocalNotification(this, rcv);
				} catch (IOException x) {
					x.printStackTrace();
				}
            	
             }
		 }
	}
    /**
     * Compares canonical paths so that "..", "." and symbolic links are resolved first. The
     * separator is appended so that a base of "/data/files" matches "/data/files/a.pdf" but not
     * "/data/files2/a.pdf".
     */
    private static boolean isInsideFolder(File base, File target) throws IOException {
        String basePath = base.getCanonicalPath();
        String targetPath = target.getCanonicalPath();
        if (!basePath.endsWith(File.separator)) {
            basePath = basePath + File.separator;
        }
        return targetPath.startsWith(basePath);
    }

    //localnotification is notification on wear device displayed in this app
    public static void sendLocalNotification(Context context, String filename) {
        Random r = new Random();
        // A random id keeps each received file's notification separate instead of replacing the
        // previous one.
        int notificationId = r.nextInt() + 1;

        Intent startIntent = new Intent(context, MainActivity.class)
                .setAction(Intent.ACTION_MAIN);

        // FLAG_CANCEL_CURRENT drops any earlier pending intent with request code 0 and creates a
        // new one.
        PendingIntent startPendingIntent = PendingIntent.getActivity(
                context, 0, startIntent, PendingIntent.FLAG_CANCEL_CURRENT);

        // Tapping opens MainActivity and, through auto-cancel, dismisses the notification; the
        // default vibration is used.
        Notification notify = new NotificationCompat.Builder(context)
                .setContentTitle("PDF Reader")
                .setContentText("File \"" + filename + "\" received.\nLong tap within the app to view list of all files.")
                .setSmallIcon(R.drawable.ic_launcher)
                .setAutoCancel(true)
                .setContentIntent(startPendingIntent)
                .setDefaults(Notification.DEFAULT_VIBRATE)
                .build();

        NotificationManagerCompat notificationManager =
                NotificationManagerCompat.from(context);
        notificationManager.notify(notificationId, notify);
    }
    
    /**
     * Removes every notification this app has posted, including all of the per-file ones.
     */
    public static void clearNotifications(Context context) {
        NotificationManagerCompat notificationManager =
                NotificationManagerCompat.from(context);
        notificationManager.cancelAll();

    }
}
