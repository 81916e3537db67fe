/*
 * Starts the OpenFeint library once at application launch. It builds the settings from the four
 * class constants and passes a delegate that overrides no callbacks.
 */
package com.raldeza.shuiguoji;

import android.app.Application;

import com.openfeint.api.OpenFeint;
import com.openfeint.api.OpenFeintDelegate;
import com.openfeint.api.OpenFeintSettings;

public class TetrisApplication extends Application {
	
	final static String gameName = "水果老虎机";
	final static String gameKey = "YOUR_GAME_KEY";
	final static String gameSecret = "YOUR_GAME_SECRET";
	final static String gameID = "YOUR_GAME_ID";
	
	public void onCreate(){
		super.onCreate();
		
		System.out.println("on create");
		
		OpenFeintSettings settings = new OpenFeintSettings(gameName, gameKey, gameSecret,gameID);	
		// Runs in Application.onCreate, so the library is initialized before any activity is
		// created.
		OpenFeint.initialize(this, settings, new OpenFeintDelegate() { } );
	}
	
}
