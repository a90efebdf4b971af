package com.teltatra.princess.library.picker;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;

/**
 * Wraps one MediaScannerConnection. Paths are held until the service connects, then scanned.
 */
public class MediaScanner {

	private MediaScannerConnection connection = null;
	private MusicSannerClient client = null;
	private String pendingPath = null;
	private String pendingMimeType = null;
	private String[] pendingPaths = null;
	
	public MediaScanner(Context context)
	{
		if (client == null)
		{
			client = new MusicSannerClient();
		}
		
		if (connection == null)
		{
			connection = new MediaScannerConnection(context, client);
		}
	}
	
    public void startScan(String path, String mimeType)
    {
        // Stored, not scanned here, because scanFile needs a connected service.
        // onMediaScannerConnected sends it.
        pendingPath = path;
        pendingMimeType = mimeType;
        
        connection.connect();
    }
    
    public void stopScan()
    {
    	connection.disconnect();
    }

    class MusicSannerClient implements MediaScannerConnection.MediaScannerConnectionClient
    {
	    public void onMediaScannerConnected()
	    {
	        if (pendingPath != null)
	        {
	            connection.scanFile(pendingPath, pendingMimeType);
	        }
	        
	        if (pendingPaths != null)
	        {
	        	for (String path : pendingPaths)
	        	{
	        		connection.scanFile(path, pendingMimeType);
	        	}
	        }
	        
	        // Cleared so a later connect does not scan the same path again.
	        pendingPath = null;
	        pendingMimeType = null;
	        pendingPaths = null;
	    }

        public void onScanCompleted(String path, Uri uri) {  
        	
        	// Disconnects after the first completed scan, so each startScan connects again.
        	connection.disconnect();

        }  
    }
}
