/*
 * Runs the slot game inside one activity and handles its billing and ads. onCreate reads the saved
 * ad-removal flag, may show an AppLovin interstitial and starts billing setup. It then attaches
 * the cocos2d director to a GL view and runs the main menu scene. Once setup succeeds, an
 * inventory query records remove-ads ownership or consumes a pending coin purchase. A purchase
 * started by actuallyBuyProduct passes through mPurchaseFinishedListener and consumeAsync to
 * mConsumeFinishedListener. That listener calls update, which adds the bought coins to the "coins"
 * value in SharedPref. The lifecycle methods forward to the ChartboostX bridge, the sound classes
 * and the director.
 */
package com.jalnoLor.pharaohslotsfree;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.applovin.adview.AppLovinInterstitialAd;
import com.applovin.sdk.AppLovinSdk;
import com.chartboost.sdk.Chartboost;
import com.hedoneapps.partyslotsfree.Layers.CoinsView;
import com.hedoneapps.partyslotsfree.Layers.MainMenuLayer;
import com.hedoneapps.partyslotsfree.common.Global;
import com.hedoneapps.partyslotsfree.common.Macros;
import com.hedoneapps.partyslotsfree.common.SharedPref;
import com.hedoneapps.partyslotsfree.common.SoundManager;
import com.hedoneapps.partyslotsfree.util.IabHelper;
import com.hedoneapps.partyslotsfree.util.IabResult;
import com.hedoneapps.partyslotsfree.util.Inventory;
import com.hedoneapps.partyslotsfree.util.Purchase;
import com.social.Amazon.AmazonAd;
import com.social.ChartboostX.ChartboostXBridge;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;

import org.cocos2d.layers.CCScene;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.opengl.CCGLSurfaceView;
import org.cocos2d.sound.SoundEngine;
import org.cocos2d.types.CGSize;

public class VegasSlotsActivity extends Activity
{
	private static String TAG = "Vegas Slots Activity";
	 private CCGLSurfaceView mGLSurfaceView;
	public CoinsView buyCoinLayer;
	/**
	 * Created in initSocial, so it is null until onCreate reaches that call; its handleMessage
	 * only defers to Handler.
	 */
	public VegaSlotHandlerIAP handlerIAP;
	/**
	 * Set only in onCreate from the "isAdRemoved" preference. Later writes to that preference by
	 * update or the inventory listener do not change this field, so onStart keeps using the value
	 * read at creation.
	 */
	public boolean isAdsRemoved = false;
	/**
	 * Created in onCreate; the consume listener and onActivityResult check it for null before use.
	 */
	IabHelper mHelper;
	/**
	 * Set to this activity in onCreate; the listeners and the static update method use it to reach
	 * the default shared preferences and to build dialogs.
	 */
	Context context;
	/**Social**/
	String appId = "YOUR_CHARTBOOST_APP_ID";
	String appSignature= "YOUR_CHARTBOOST_APP_SIGNATURE";
	String appKey = "YOUR_APP_KEY";
	/**
	 * Holds the inventory from the latest successful query.
	 */
	private Inventory inventoryActivity;
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		// This key is the same one the inventory listener and update write; it defaults to false,
		// so a fresh install shows ads.
		isAdsRemoved=PreferenceManager.getDefaultSharedPreferences(this).getBoolean("isAdRemoved", false);
		AppLovinSdk.initializeSdk(this);
		if (!isAdsRemoved) {
			
			AppLovinInterstitialAd.show(this);
		}
		context = this;
		
		/**IAP for products/
		 * 
		 */
		String base64EncodedPublicKey="YOUR_BASE64_ENCODED_PUBLIC_KEY";
		
		mHelper = new IabHelper(this, base64EncodedPublicKey);
		
		// Setup finishes asynchronously. The inventory is queried only when setup succeeds, so a
		// failed setup leaves earlier purchases unchecked and the saved ad flag unchanged.
		mHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
			public void onIabSetupFinished(IabResult result)
			{
				if (!result.isSuccess())
				{
					Log.d(TAG, "Problem setting up In-app Billing: " + result);
				} else
				{
					Log.d(TAG, "Hooray, IAB is fully set up! " + result);
					// Get the current inventory of your app here, yielding a
					// call to the mGotInventoryListener.
					List<String> additionalSkuList = new ArrayList<String>();
					
					// These SKU strings must match the ones compared in the listeners and in
					// update, or a bought item is never credited.
					additionalSkuList.add("com.jalnolor.pharaohslotsfree.removeads");
					additionalSkuList.add("com.jalnolor.pharaohslotsfree.coins1000");
					additionalSkuList.add("com.jalnolor.pharaohslotsfree.coins3200");
					
					
					additionalSkuList.add("com.jalnolor.pharaohslotsfree.coins8000");
					additionalSkuList.add("com.jalnolor.pharaohslotsfree.coins20k");
					additionalSkuList.add("com.jalnolor.pharaohslotsfree.coins80k");
					
					
					additionalSkuList.add("com.jalnolor.pharaohslotsfree.coins200k");
					
					try
					{
						// An IllegalStateException here is only logged, so owned items are not
						// checked again until the next launch.
						mHelper.queryInventoryAsync(true, additionalSkuList,
								mGotInventoryListener);
					} catch (IllegalStateException e)
					{
						Log.d(TAG, "illeagal state exception on query inventory");
					}
				}
			}
		});
		mHelper.enableDebugLogging(true);


		
		// initialize director
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON); 
        
		mGLSurfaceView = new CCGLSurfaceView(this);
		
		CCDirector director = CCDirector.sharedDirector();
		director.attachInView(mGLSurfaceView);
		director.setDeviceOrientation(CCDirector.kCCDeviceOrientationPortrait);

		// setContentView comes after requestWindowFeature, which Android requires to be called
		// before any content is set.
		setContentView(mGLSurfaceView);
		
		CGSize winSize = CCDirector.sharedDirector().winSize();
		
		Log.i("size =", String.format("width = %f, height = %f", winSize.width, winSize.height));
		
		// The logged size is read before this fixed 960 by 640 screen size is applied. Macros,
		// SharedPref and sound setup all run after it, and runWithScene runs last.
		director.setScreenSize(960, 640);

		// 1/60f is about 0.0167 seconds per frame, which is 60 frames per second.
		CCDirector.sharedDirector().setAnimationInterval(1/60f);
		CCDirector.sharedDirector().setDisplayFPS(false);
		
		Macros.INIT_SIZE_SCALE();
		
		SharedPref.initialize();
		
		SoundManager.sharedSoundManager().initialize();
		
		/**Social**/
		initSocial();
		
		CCScene scene = CCScene.node();
		
		MainMenuLayer layer = new MainMenuLayer();
		scene.addChild(layer);
		
		director.runWithScene(scene);
	}
	
	
	/**
	 * A failed query returns with no message. On success it checks the SKUs in a fixed order
	 * (remove-ads first, then coins from 1000 up to 200k) and acts only on the first one owned.
	 * Remove-ads is saved to preferences; a coin pack is consumed and credited through
	 * mConsumeFinishedListener.
	 */
	IabHelper.QueryInventoryFinishedListener mGotInventoryListener
    = new IabHelper.QueryInventoryFinishedListener() {
         public void onQueryInventoryFinished(IabResult result,
            Inventory inventory) {

            // Is it a failure?
            if (result.isFailure()) {
                return;
            }
            else 
            {
            	inventoryActivity = inventory;
            	 if(inventory.hasPurchase("com.jalnolor.pharaohslotsfree.removeads"))
                 {
    				// Remove Ads depends on a preference value
    				boolean isAdRemoved = inventory.hasPurchase("com.jalnolor.pharaohslotsfree.removeads");
    				SharedPreferences sharedPref = PreferenceManager
    					    .getDefaultSharedPreferences(context);
    				SharedPreferences.Editor editor = sharedPref.edit();
    				editor.putBoolean("isAdRemoved", isAdRemoved);
    				editor.commit();
    				
                 }
            	 else if(inventory.hasPurchase("com.jalnolor.pharaohslotsfree.coins1000"))
                 {
                 	mHelper.consumeAsync(inventory.getPurchase("com.jalnolor.pharaohslotsfree.coins1000"), mConsumeFinishedListener);
                 }
            	 else  if(inventory.hasPurchase("com.jalnolor.pharaohslotsfree.coins3200"))
                 {
                 	mHelper.consumeAsync(inventory.getPurchase("com.jalnolor.pharaohslotsfree.coins3200"), mConsumeFinishedListener);
                 }
            	 else  if(inventory.hasPurchase("com.jalnolor.pharaohslotsfree.coins8000"))
                 {
                 	mHelper.consumeAsync(inventory.getPurchase("com.jalnolor.pharaohslotsfree.coins8000"), mConsumeFinishedListener);
                 }
            	 else  if(inventory.hasPurchase("com.jalnolor.pharaohslotsfree.coins20k"))
                 {
                 	mHelper.consumeAsync(inventory.getPurchase("com.jalnolor.pharaohslotsfree.coins20k"), mConsumeFinishedListener);
                 }
            	 else  if(inventory.hasPurchase("com.jalnolor.pharaohslotsfree.coins80k"))
                 {
                 	mHelper.consumeAsync(inventory.getPurchase("com.jalnolor.pharaohslotsfree.coins80k"), mConsumeFinishedListener);
                 }
            	 else  if(inventory.hasPurchase("com.jalnolor.pharaohslotsfree.coins200k"))
                 {
                 	mHelper.consumeAsync(inventory.getPurchase("com.jalnolor.pharaohslotsfree.coins200k"), mConsumeFinishedListener);
                 }
               
            }
         }
    };
	/**
	 * A failure is logged and shown in a toast. On success the purchase goes to consumeAsync, and
	 * crediting happens only in mConsumeFinishedListener. Any exception thrown here shows its full
	 * stack trace in an alert dialog.
	 */
	IabHelper.OnIabPurchaseFinishedListener mPurchaseFinishedListener = new IabHelper.OnIabPurchaseFinishedListener() {
		@Override
		public void onIabPurchaseFinished(IabResult result, Purchase purchase) 
		{
			try 
			{
				Log.d(TAG, "Purchase finished: " + result + ", purchase: " + purchase);
			      
				if (result.isFailure()) 
			    {
			    	Log.d(TAG, "Error purchasing: " + result);
			        
			    	Toast.makeText(getApplicationContext(), "Error purchasing" + result, Toast.LENGTH_LONG).show();
			        
			        return;
			    }
				else 
			    {
			    	mHelper.consumeAsync(purchase,mConsumeFinishedListener);
			    	
			    }
			}
			catch (Exception e) 
			{
				// The dialog uses the activity held in context rather than the application context
				// the toasts use.
				AlertDialog alert = new AlertDialog.Builder(context).create();
				StringWriter writer = new StringWriter();
				e.printStackTrace(new PrintWriter(writer));
				alert.setMessage(writer.toString());
				alert.show();
			}
		}
	};
	/**
	 * Credits an item only when consumption succeeds. Each known SKU calls update and shows a
	 * toast with its amount; for example, coins20k reports 20000. An unknown SKU or a failed
	 * result is only logged, and nothing is added.
	 */
	IabHelper.OnConsumeFinishedListener mConsumeFinishedListener = new IabHelper.OnConsumeFinishedListener() {
        @Override
        public void onConsumeFinished(Purchase purchase, IabResult result) {
            Log.d(TAG, "Consumption finished. Purchase: " + purchase + ", result: " + result);

            // if we were disposed of in the meantime, quit.
            if (mHelper == null) return;

            if (result.isSuccess())
            {
            	// successfully consumed, so apply the purchased item
            	if(purchase.getSku().equals("com.jalnolor.pharaohslotsfree.coins1000"))
            	{
            		update(context, purchase.getSku());
            		Toast.makeText(getApplicationContext(), "1000 Coins Bought Successfully!", Toast.LENGTH_LONG).show();
            	}
            	else if(purchase.getSku().equals("com.jalnolor.pharaohslotsfree.coins3200"))
            	{
            		update(context, purchase.getSku());
            		Toast.makeText(getApplicationContext(), "3200 Coins Bought Successfully!", Toast.LENGTH_LONG).show();
            	}
            	else if(purchase.getSku().equals("com.jalnolor.pharaohslotsfree.coins8000"))
            	{
            		update(context, purchase.getSku());
            		Toast.makeText(getApplicationContext(), "8000 Coins Bought Successfully!", Toast.LENGTH_LONG).show(); 
            	}
            	else if(purchase.getSku().equals("com.jalnolor.pharaohslotsfree.coins20k"))
            	{
            		update(context, purchase.getSku());
            		Toast.makeText(getApplicationContext(), "20000 Coins Bought Successfully!", Toast.LENGTH_LONG).show();
            	}
            	else if(purchase.getSku().equals("com.jalnolor.pharaohslotsfree.coins80k"))
            	{
            		update(context, purchase.getSku());
            		Toast.makeText(getApplicationContext(), "80000 Coins Bought Successfully!", Toast.LENGTH_LONG).show();
            	}
            	else if(purchase.getSku().equals("com.jalnolor.pharaohslotsfree.coins200k"))
            	{
            		update(context, purchase.getSku());
            		Toast.makeText(getApplicationContext(), "200000 Coins Bought Successfully!", Toast.LENGTH_LONG).show();
            	}
            	else if(purchase.getSku().equals("com.jalnolor.pharaohslotsfree.removeads"))
            	{
            		Toast.makeText(getApplicationContext(), "Congratulations! Ads have been removed", Toast.LENGTH_LONG).show();
            		update(context, "com.jalnolor.pharaohslotsfree.removeads");
            	}
                Log.d(TAG, "Consumption successful. Provisioning.");
            }
            else {
                Log.d(TAG, "Error while consuming: " + result);
            }
             Log.d(TAG, "End consumption flow.");
        }
    };
	   /**
	    * The billing helper gets the result first, and super is called only when the helper does
	    * not handle it. If mHelper is null the method returns and super is never called.
	    */
	   @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) 
    {
        // Pass on the activity result to the helper for handling
	   if(mHelper == null)
	   return;
        if (!mHelper.handleActivityResult(requestCode, resultCode, data)) 
        {
            // not handled, so handle it ourselves
            super.onActivityResult(requestCode, resultCode, data);
        }
    }
	
	/**
	 * Starts a purchase with request code 10001 and an empty payload; the result returns through
	 * onActivityResult to mPurchaseFinishedListener. If mHelper is null nothing happens. An
	 * IllegalStateException from the helper becomes a "retry" toast.
	 */
	public void actuallyBuyProduct(String SKU) 
	{
		
		 Log.d(TAG, "actuallyBuyProduct and SKU"+SKU);
	    String payload = "";
	    
	    if (mHelper != null)
	    {
			try 
		    {
	        	mHelper.launchPurchaseFlow(this, SKU, 10001,   mPurchaseFinishedListener, payload);
			}
			catch (IllegalStateException e) 
			{
				Toast.makeText(this, "Please retry in a few seconds.",
						Toast.LENGTH_SHORT).show();
			}
		}
	}
	/**
	 * Maps a SKU, ignoring case, to a coin amount and sets the matching Global flag, then adds the
	 * amount to the stored "coins" value. Remove-ads saves the ad flag with commit and adds 0
	 * coins, and an unknown SKU also adds 0.
	 */
	public static void update(Context context,String SKU) 
	{
		SharedPreferences settings = PreferenceManager
				.getDefaultSharedPreferences(context);
		int nCoin = 0;
		if ("com.jalnolor.pharaohslotsfree.coins1000"
				.equalsIgnoreCase(SKU)) {
			Global.isPurchasedCOIN_1000 = true;
			nCoin = 1000;
			settings.edit().putBoolean("com.jalnolor.pharaohslotsfree.coins1000", false);
		} else if ("com.jalnolor.pharaohslotsfree.coins3200"
				.equalsIgnoreCase(SKU)) {
			Global.isPurchasedCOIN_3200 = true;
			nCoin = 3200;
			settings.edit().putBoolean("com.jalnolor.pharaohslotsfree.coins3200", false);
		} else if ("com.jalnolor.pharaohslotsfree.coins8000"
				.equalsIgnoreCase(SKU)) {
			Global.isPurchasedCOIN_8000 = true;
			nCoin = 8000;
			settings.edit().putBoolean("com.jalnolor.pharaohslotsfree.coins8000", false);
		} else if ("com.jalnolor.pharaohslotsfree.coins20k"
				.equalsIgnoreCase(SKU)) {
			Global.isPurchasedCOIN_20000 = true;
			nCoin = 20000;
			settings.edit().putBoolean("com.jalnolor.pharaohslotsfree.coins20k", false);
		} else if ("com.jalnolor.pharaohslotsfree.coins80k"
				.equalsIgnoreCase(SKU)) {
			Global.isPurchasedCOIN_80000 = true;
			nCoin = 80000;
			settings.edit().putBoolean("com.jalnolor.pharaohslotsfree.coins80k", false);
		} else if ("com.jalnolor.pharaohslotsfree.coins200k"
				.equalsIgnoreCase(SKU)) {
			Global.isPurchasedCOIN_200000 = true;
			nCoin = 200000;
			settings.edit().putBoolean("com.jalnolor.pharaohslotsfree.coins200k", false);
		}else if ("com.jalnolor.pharaohslotsfree.removeads"
				.equalsIgnoreCase(SKU)) {
			SharedPreferences sharedPref = PreferenceManager
				    .getDefaultSharedPreferences(context);
			SharedPreferences.Editor editor = sharedPref.edit();
			editor.putBoolean("isAdRemoved", true);
			editor.commit();
		}

		// For example, with 500 stored coins and SKU coins3200, nCoin is 3200 and 3700 is written
		// back.
		int currentCoin = SharedPref.getIntValue("coins", 0);
		currentCoin = currentCoin + nCoin;
		SharedPref.putValue("coins", currentCoin);
	}
	public static void requestFacebookLogin() 
	{
		
	}
	/**
	 * Being a static nested class, it holds no reference to the enclosing activity.
	 */
	public static class VegaSlotHandlerIAP extends Handler{
	    @Override
	    public void handleMessage(Message msg) 
	    {
	        super.handleMessage(msg);
	    }
	}
	/***
	 * Social Methods***/
	/**
     * Initializes the ChartboostX bridge
     */
    public void initSocial() 
    {
        // The bridge receives the activity first, then the app id and signature, and is installed
        // last.
        ChartboostXBridge.initChartboostXBridge(this);
        ChartboostXBridge.setAppId(appId);
        ChartboostXBridge.setAppSignature(appSignature);
        ChartboostXBridge.install();
		handlerIAP = new VegaSlotHandlerIAP();
        
    }

    /**
     * Runs after onCreate and on every return from the background. It shows an interstitial unless
     * isAdsRemoved was true at creation, then caches more-apps and interstitial content for later
     * display.
     */
    @Override
    public void onStart() 
    {
        super.onStart();
        if (!isAdsRemoved) {
			AppLovinInterstitialAd.show(this);
        }
        ChartboostXBridge.onStart();
      // Cache content for later use.
        ChartboostXBridge.cacheMoreApps();
        ChartboostXBridge.cacheInterstitial();
		
       
    }

    /**
     * Pausing the director stops the game loop while the activity is not in front.
     */
    @Override
    public void onPause() 
    {
	    super.onPause();
		SoundManager.sharedSoundManager().pauseMusic();
	   CCDirector.sharedDirector().onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
        ChartboostXBridge.onStop();
    }

    /**
     * Resumes sound through SoundEngine and the director, then binds the bridge to this activity
     * again.
     */
    @Override
    public void onResume() {
        super.onResume();
        SoundEngine.sharedEngine().resumeSound();
        CCDirector.sharedDirector().onResume();
        ChartboostXBridge.initChartboostXBridge(this);
        
    }

    /**
     * Stops the music and releases the Chartboost and Amazon ad resources.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
    	
    	SoundManager.sharedSoundManager().stopMusic();
    	
        ChartboostXBridge.onDestroy();
        AmazonAd.destroy();
    }

    /**
     * Chartboost gets the back press first, and the activity handles it only when
     * Chartboost.onBackPressed returns false.
     */
    @Override
    public void onBackPressed() {      
        if (!Chartboost.onBackPressed()) 
          super.onBackPressed();
    }
    /**
     * Shows the more-apps content cached in onStart.
     */
    public void moreGames(){
    	ChartboostXBridge.showMoreApps();
    }
}
