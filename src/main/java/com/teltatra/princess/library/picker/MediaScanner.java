/*
 * Asks the Android media scanner to scan files, connecting to the scanner service on demand.
 * startScan scans at once when connected; otherwise it records the request as pending, moves any
 * earlier pending request into queuedScans, and calls connect. When the connection comes up,
 * onMediaScannerConnected issues the queued and pending scans and counts them in scansInFlight.
 * onScanCompleted counts down and disconnects at zero. startScan and both callbacks guard this
 * shared state with the MediaScanner instance lock.
 */
package com.teltatra.princess.library.picker;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

public class MediaScanner {

	private MediaScannerConnection connection = null;
	private MusicSannerClient client = null;
	private String pendingPath = null;
	private String pendingMimeType = null;
	private String[] pendingPaths = null;
	/**
	 * Path and MIME type pairs displaced from pendingPath while waiting for a connection, kept in
	 * arrival order.
	 */
	private final List<String[]> queuedScans = new ArrayList<String[]>();
	/**
	 * Number of scanFile calls not yet answered by onScanCompleted. Reaching zero triggers
	 * disconnect.
	 */
	private int scansInFlight = 0;
	
	public MediaScanner(Context context)
	{
		if (client == null)
		{
			client = new MusicSannerClient();
		}
		
		if (connection == null)
		{
			// The connection object is created once per instance and reused for every later
			// connect.
			connection = new MediaScannerConnection(context, client);
		}
	}
	
    public void startScan(String path, String mimeType)
    {
        // Scanned at once when connected. Otherwise stored, with an earlier pending path queued,
        // because scanFile needs a connected service; onMediaScannerConnected sends them.
        synchronized (this)
        {
            if (connection.isConnected())
            {
                scansInFlight++;
                connection.scanFile(path, mimeType);
                return;
            }
            if (pendingPath != null)
            {
                queuedScans.add(new String[] { pendingPath, pendingMimeType });
            }
            pendingPath = path;
            pendingMimeType = mimeType;
        }
        
        // Called outside the lock after the request is recorded, so onMediaScannerConnected will
        // find and issue it.
        connection.connect();
    }
    
    /**
     * Disconnects without clearing pending or queued requests or the in-flight count.
     */
    public void stopScan()
    {
    	connection.disconnect();
    }

    class MusicSannerClient implements MediaScannerConnection.MediaScannerConnectionClient
    {
	    public void onMediaScannerConnected()
	    {
	      synchronized (MediaScanner.this)
	      {
	        // The count is rebuilt from the scans issued below. For example, two queued requests
	        // plus a pending path give 3, so three onScanCompleted calls are needed before
	        // disconnect.
	        scansInFlight = 0;
	        for (String[] queued : queuedScans)
	        {
	            scansInFlight++;
	            connection.scanFile(queued[0], queued[1]);
	        }
	        // Cleared after issuing so the same requests are not sent again on the next
	        // connection.
	        queuedScans.clear();
	        
	        if (pendingPath != null)
	        {
	            scansInFlight++;
	            connection.scanFile(pendingPath, pendingMimeType);
	        }
	        
	        if (pendingPaths != null)
	        {
	        	for (String path : pendingPaths)
	        	{
	        		scansInFlight++;
	        		connection.scanFile(path, pendingMimeType);
	        	}
	        }
	        
	        // Reset so the next startScan made while disconnected begins a fresh pending request.
	        pendingPath = null;
	        pendingMimeType = null;
	        pendingPaths = null;
	      }
	    }

        public void onScanCompleted(String path, Uri uri) {  
        	
        	// Disconnects once every requested scan has completed, so a later startScan connects again.
        	synchronized (MediaScanner.this)
        	{
        		scansInFlight--;
        		// Testing for at most zero and resetting to 0 keep the count from going negative
        		// if more completions arrive than were counted.
        		if (scansInFlight <= 0)
        		{
        			scansInFlight = 0;
        			connection.disconnect();
        		}
        	}

        }  
    }
}
