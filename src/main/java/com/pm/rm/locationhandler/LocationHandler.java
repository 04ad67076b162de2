package com.pm.rm.locationhandler;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesClient;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.location.LocationClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.sysania.roadmaster.R;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Locale;

/**
 * Handles all location related operations. This singleton class holds the reference
 * of the location update listener. The listener's getLocationUpdates() is called
 * whenever a location update is received.
 * The listener's getLastLocation() is called with the last known location once the client connects.
 * The implementing class must implement {@link LocationUpdateListner} interface.
 * 
 */
public class LocationHandler implements GooglePlayServicesClient.ConnectionCallbacks, 
										GooglePlayServicesClient.OnConnectionFailedListener,
										LocationListener{

	/**
	 * Created on first getInstance() call and kept for the life of the process. Every caller
	 * shares the same client, request and listener.
	 */
	private static LocationHandler instance;
	
	// Holds the location client
	private LocationClient mLocationClient;
	
	// Define an object that holds accuracy and frequency parameters
	private LocationRequest mLocationRequest;
	
	// Holds the current context
	WeakReference<Context> mParentActivity;	
	// Listener for location updates
	private LocationUpdateListner mLocationUpdateListener;
	
	
	/**
	 * @return single instance of {@link LocationHandler}
	 */
	public static LocationHandler getInstance(){
		// There is no locking here, so two threads calling this at the same moment could each
		// create an instance.
		if(instance == null){
			instance = new LocationHandler();
		}
		
		return instance;
	}
	
	
	/**
	 * Make a call to this method once you want to enable location service.
	 * We will need to provide context and the listener object implementing interface {@link LocationUpdateListner}
	 * @param parentActiviy {@link WeakReference} of the context of the requesting class
	 * @param updaterListener {@link LocationUpdateListner} object
	 */
	public void setUpLocationServices(WeakReference<Context> parentActiviy, LocationUpdateListner updaterListener){
		
		// Only a weak reference is held, so the context can be collected while this singleton
		// lives on. Every later use calls get() again.
		mParentActivity = parentActiviy;
		// Replaces any earlier listener. Only one listener gets callbacks at a time.
		mLocationUpdateListener = updaterListener;
		
		// Create the LocationRequest object
        mLocationRequest = LocationRequest.create();
        // Update every five seconds
        mLocationRequest.setInterval(5000L);
        // Use high accuracy
        mLocationRequest.setPriority(
                LocationRequest.PRIORITY_HIGH_ACCURACY);

        // Updates are requested every 5000 ms, but may arrive as often as every 1000 ms when other
        // apps ask for faster fixes.
        mLocationRequest.setFastestInterval(1000L);
        // Create a new location client, using the enclosing class to handle callbacks.
        mLocationClient = new LocationClient(mParentActivity.get(), this, this);
	}
	
	
	/**
	 * Call when to requests periodic location updates.
	 * Default location update interval is set to every five seconds.
	 * The {@link LocationUpdateListner#getLocationUpdates} will be called whenever a update will receive
	 */
	public void startPeriodicUpdates(){		
        // servicesConnected() checks only that Google Play services is available, not that the
        // client has connected. Call this after onConnected().
        if (servicesConnected()) {
            // This object is the listener, so fixes arrive in onLocationChanged().
            mLocationClient.requestLocationUpdates(mLocationRequest, this);
        }
    }

	
	/**
	 * Must call when you want to stop location update. This must be the first method to be called before exiting
	 * requesting activity.
	 */
	public  void stopPeriodicUpdates() {    
		
        // Removal must pass the same listener instance that startPeriodicUpdates() registered.
        if (servicesConnected()) {
        	mLocationClient.removeLocationUpdates(this);
        }
    }
	
	
	
    /**
     * Check if GooglePlayservices are available on the device.
     * @return boolean true if Google Play service is available else false.
     */
    public boolean servicesConnected() {
        // Check that Google Play services is available
        int resultCode =
                GooglePlayServicesUtil.isGooglePlayServicesAvailable(mParentActivity.get());
        // If Google Play services is available
        if (ConnectionResult.SUCCESS == resultCode) {            
            // Continue
            return true;            
            // Google Play services was not available for some reason
        } else {
            // Every code other than SUCCESS gives false, and the code itself is discarded.
            // LocationServiceErrorMessages can turn such a code into text.
            return false;
        }
    }
  
    
    /**
     * Call to request once location is updated.
     * @return {@link Location} if connection is established with location service provider else NULL
     */
    public Location getLocation(){
    	// Stays null when Play services is unavailable. getLastLocation() can also give null when
    	// no fix is known yet.
    	Location currentLocation = null;
    	if(servicesConnected()){
    		currentLocation = mLocationClient.getLastLocation();
    	}
    	return currentLocation;
    }
    
    
    /**
     * The lint warning concerns Geocoder.isPresent(), which the SDK_INT check below guards.
     */
    @SuppressLint("NewApi")
	public void getAddress(){
    	// Geocoder.isPresent() exists only from API level 9.
    	if (Build.VERSION.SDK_INT >= 9 ) {
    		// When no geocoding backend is present, the listener gets no address callback at all.
    		if(Geocoder.isPresent()){
    			if(servicesConnected()){
		    		// Nothing is returned here. The address reaches the listener later, through
		    		// getAddress(String), on the UI thread.
		    		Location currentLocation = mLocationClient.getLastLocation();
		    		// If a last location is known, start the background task to fetch a new address
		            if ((currentLocation != null)) {		
		                // Execute the fetch
		                (new GetAddressTask()).execute(currentLocation);
		            }
		    	}
    		}
    	}
    }
    
    
    
    /**
     * An AsyncTask that calls getFromLocation() in the background.
     * The class uses the following generic types:
     * Location - A {@link android.location.Location} object containing the current location, passed
     *            as the input parameter to doInBackground()
     * Void     - indicates that progress units are not used by this subclass
     * String   - An address passed to onPostExecute()
     */
    protected class GetAddressTask extends AsyncTask<Location, Void, String> {

        /**
         * Get a geocoding service instance, pass latitude and longitude to it, format the returned
         * address, and return the address to the UI thread.
         */
        @Override
        protected String doInBackground(Location... params) {
            /*
             * Get a new geocoding service instance, set for localized addresses.
             */
            Geocoder geocoder = new Geocoder(mParentActivity.get(), Locale.getDefault());
            
            
            // Get the current location from the input parameter list
            Location location = params[0];
            
            // Create a list to contain the result address
            List <Address> addresses = null;
            
            // Try to get an address for the current location. Catch IO or network problems.
            try {
                
                /*
                 * Call the synchronous getFromLocation() method with the latitude and
                 * longitude of the current location. Return at most 1 address.
                 */
                addresses = geocoder.getFromLocation(
                        location.getLatitude(), location.getLongitude(), 1
                );
                
            // Catch network or other I/O problems.
            } catch (IOException exception1) {
            	
                // Log an error and return an error message
                Log.e("LocationSample", mParentActivity.get().getString(R.string.IO_Exception_getFromLocation));
                
                // print the stack trace
                exception1.printStackTrace();
                
                // Return an error message
                return (mParentActivity.get().getString(R.string.IO_Exception_getFromLocation));
            
            // Catch incorrect latitude or longitude values
            } catch (IllegalArgumentException exception2) {
                
                // Construct a message containing the invalid arguments
                String errorString = mParentActivity.get().getString(
                        R.string.illegal_argument_exception,
                        location.getLatitude(),
                        location.getLongitude()
                );
                // Log the error and print the stack trace
                Log.e("LocationSample", errorString);
                // Error text is returned in place of an address, so the listener gets errors and
                // results as the same kind of string.
                exception2.printStackTrace();
                
                return errorString;
            }
            // If the reverse geocode returned an address
            if (addresses != null && addresses.size() > 0) {
                // Get the first address
                Address address = addresses.get(0);
                // Format the first line of address
                String addressText = mParentActivity.get().getString(R.string.address_output_string,
                        
                        // If there's a street address, add it
                        address.getMaxAddressLineIndex() >= 0 ?
                                address.getAddressLine(0) : "",
                        
                        // Locality is usually a city
                        address.getLocality(),
                        
                        // The country of the address
                        address.getCountryName()
                );
                // Return the text
                return addressText;
            // If there aren't any addresses, post a message
            } else {
              // Both a null list and an empty list end up here.
              return mParentActivity.get().getString(R.string.no_address_found);
            }
        }

        /**
         * A method that's called once doInBackground() completes. Passes the address
         * to the listener. This method runs on the UI thread.
         */
        @Override
        protected void onPostExecute(String address) {
        	if(address != null){
        		// Runs on the UI thread after the background lookup finishes.
        		mLocationUpdateListener.getAddress(address);
        	}
        }
    }
  
    /**
     * startPeriodicUpdates() repeats the same availability check, so this behaves the same as
     * calling it directly.
     */
    public void startUpdates(){
    	if(servicesConnected()){
    		startPeriodicUpdates();
    	}
    }
    
    
    
    public void stopUpdates(){
    	if(servicesConnected()){
    		stopPeriodicUpdates();
    	}
    }
    
    
    /**
     * Fixes that arrive before a listener is set are dropped.
     */
    @Override
	public void onLocationChanged(Location location) {
		if(mLocationUpdateListener != null){
			mLocationUpdateListener.getLocationUpdates(location);
		}
		
	}
	@Override
	public void onConnectionFailed(ConnectionResult connectionResult) {
		if(mLocationUpdateListener != null){
			mLocationUpdateListener.onConnectionFailed();
		}
		
	}
	@Override
	public void onConnected(Bundle bundle) {
		// Order of callbacks: first the connect notice, then the last known location, then the
		// address lookup starts. The address arrives later, through getAddress.
		if(mLocationUpdateListener != null){
			mLocationUpdateListener.onConnected();
			// May pass null when no fix is known yet.
			mLocationUpdateListener.getLastLocation(getLocation());
			getAddress();
		}
		
	}
	@Override
	public void onDisconnected() {
		if(mLocationUpdateListener != null){
			mLocationUpdateListener.onDisconnected();
		}
		
	}
    /**
     * Checks if location services are connected.
     * @return boolean indicating whether client is connected or not.
     */
    public boolean isLocationClientConnected(){
    	// Requires setUpLocationServices() first. Until then mLocationClient is null.
    	return mLocationClient.isConnected();
    }
    
    
    /**
     * Connect the client.
     */
    public void connectLocationClient(){
    	
    	// Requires setUpLocationServices() first. The outcome comes back through onConnected() or
    	// onConnectionFailed().
    	mLocationClient.connect();
    	
    }
    
    
    /**
     * Disconnect the client.
     */
    public void disconnectLocationClient(){
        /*
         * After disconnect() is called, the client is considered "dead".
         */
        mLocationClient.disconnect();
    }
    
    
	/**
	 * Location update interface
	 *
	 */
	public interface LocationUpdateListner{
		
		/**
		 * Called for each periodic fix, after startPeriodicUpdates().
		 */
		void getLocationUpdates(Location currentLocation);
		void onConnected();
		void onDisconnected();
		/**
		 * Gets either a formatted address or one of the error or no-address message strings.
		 */
		void getAddress(String address);
		/**
		 * Called once per connection. The location may be null.
		 */
		void getLastLocation(Location location);
		void onConnectionFailed();
	}

}
