/*
 * Hosts the counting view below a banner ad and drives its animation. A background thread posts an
 * empty message about every 50 ms while the activity isn't paused. A handler on the main thread
 * takes each message and calls SetAni, which asks the view to redraw. onPause and onResume flip
 * the shared pause flag that the thread reads, and onDestroy stops the loop and frees the view's
 * bitmaps and sounds. Leaving with Back takes two presses within three seconds.
 */
package ralsavo.baby.number;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.media.AudioManager;
import android.util.DisplayMetrics;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherAdView;

import java.util.Calendar;

public class BabyNumberActivity extends Activity 
{
	Handler mHandler;
	CAniThread m_hAniThread;
    CAniHandler m_hAniHandler;
    /**
     * Read by the animation thread and written on the main thread; frames are posted only while it
     * is false.
     */
    Boolean m_bPause = true;			// 화면이 현재 멈추어있는지에 대한 논리
    int m_nWidth = 0;
    int m_nHeight = 0;
    
	

	Toast m_hToast = null;
	/**
	 * Second of the day (0 to 86399) when the exit hint was shown, or 0 when no exit press is
	 * pending.
	 */
	private int m_nExitDelay = 0;		// 뒤로가기로 끝내는 부분 딜레이 시간

	
	Boolean m_bInit = false;
	
	private CMainView m_hMainView = null;
	
	private PublisherAdView adView = null;
	private static final String MY_AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
	
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main);
        
        // 볼륨 키로 음악 스트림 조절
        this.setVolumeControlStream(AudioManager.STREAM_MUSIC);
        
        
        // 애드 초기화 부분
        FrameLayout hAdFrame = findViewById(R.id.AdFrame);
        
        // The banner is built in code and added to AdFrame, and the ad request has no extra
        // targeting.
        adView = new PublisherAdView(this);
	    adView.setAdUnitId(MY_AD_UNIT_ID);
	    adView.setAdSizes(AdSize.BANNER);
	    hAdFrame.addView(adView);
	    PublisherAdRequest adRequest = new PublisherAdRequest.Builder()
	    		.build();
	    adView.loadAd(adRequest);
	    
	    
	    // Both callbacks are empty, so whether the ad loads or fails changes nothing in the app.
	    adView.setAdListener(new AdListener() {
	        @Override
	        public void onAdLoaded() {
	        }
	        
	        @Override
	        public void onAdFailedToLoad(int errorCode) {
	        }

	        
	    });
	    
	    
	    RelativeLayout hContentsFrame  = findViewById(R.id.ContentFrame);
	    if(m_hMainView == null)
		{
			m_hMainView = new CMainView(this);
			hContentsFrame.addView(m_hMainView);
		}    

        m_bInit = true;
        // The handler must exist before the thread starts, because run() calls it as soon as the
        // pause flag is false. Being built here ties it to the main looper, so SetAni runs on the
        // UI thread.
        m_hAniHandler = new CAniHandler();
        m_hAniThread = new CAniThread();
        m_hAniThread.start();
        
        // From here on the thread starts posting frames, roughly 20 a second.
        m_bPause = false;

		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		m_nWidth = metrics.widthPixels;
		m_nHeight = metrics.heightPixels;

        mHandler = new Handler() 
        {
	        @Override
	        public void handleMessage(Message msg)
		    {
	        }
        };	        
    }
	
	@Override
	protected void onDestroy() 
	{
		if (adView != null) 
		{
		    adView.destroy();
		}
		// Only clears the run flag, so the thread leaves its loop after its current sleep of up to
		// 50 ms.
		m_hAniThread.onTerminate();
		m_hMainView.Destroy();
		
		super.onDestroy();
	}
	
	@Override
    public void onBackPressed() 
    {
		// Seconds since midnight; for example 13:05:07 gives 7 + 5*60 + 13*3600 = 47107.
		int nCurSecond = 0;
		
		Calendar calendar = Calendar.getInstance();
		nCurSecond += calendar.get(Calendar.SECOND); 
		nCurSecond += calendar.get(Calendar.MINUTE) * 60; 
		nCurSecond += calendar.get(Calendar.HOUR_OF_DAY) * 3600; 
				
		// A press three or more seconds after the last hint starts the two-press sequence again.
		// Adding a day keeps the gap right when midnight falls between the presses.
		if((nCurSecond - m_nExitDelay + 86400) % 86400 >= 3)
		{
			m_nExitDelay = 0;
		}
 		
		// The first press shows the hint and records the time. A second press inside the window
		// cancels the hint and lets the default handling finish the activity.
		if(m_nExitDelay == 0)
 		{
 			m_hToast = Toast.makeText(this, R.string.back_name, Toast.LENGTH_SHORT); 
 			m_hToast.show();
 			m_nExitDelay = nCurSecond;
 		}
 		else
 		{
 			if(m_hToast != null)
 			{
 				m_hToast.cancel();
 			}
 			super.onBackPressed();
 		}	
    }
	
	/**
	 * Called from onPause and has no body.
	 */
	public void ResetPage()
	{
		
	}
	
	
	@Override
	protected void onResume() 
	{
	    super.onResume();
	    if (adView != null) {
	      adView.resume();
	    }
	    m_bPause = false;
	}

	@Override
	protected void onPause() 
	{
	    
	    if (adView != null) {
	      adView.pause();
	    }
	    
	    super.onPause();
	    
	    ResetPage();
	    
	    m_bPause = true;
	}

    //////////////////////////////////////////////////////////////////////////////
    // 애니메이션 스레드
    class CAniThread extends Thread 
    {
    	Boolean m_bRun = true;
    	
    	public CAniThread()
    	{
    		
    	}
    	
		public void onTerminate()
		{
			m_bRun = false;
		}
		
    	/**
    	 * Each pass posts message 0 when not paused and then sleeps 50 ms. Any exception, an
    	 * interrupt included, is swallowed and the loop goes on while m_bRun stays true.
    	 */
    	public void run()
    	{
	    	while(m_bRun)
	    	{
	    		try 
	    		{
	    			// 멈춘 상태가 아니면 핸들러 호출
	    			if(m_bPause == false)
		    		{
		    			// 핸들러 호출
		    			m_hAniHandler.sendEmptyMessage(0);
		    		}
	    			
	    			Thread.sleep(50);
				} 
	    		catch (Exception e) 
				{
				}
	    	}
		}
    }
    
    // 타이머 핸들러, 화면을 다시 그린다.
    class CAniHandler extends Handler
    {
    	public CAniHandler()
    	{
    		
    	}
    	
    	@Override
         public void handleMessage(Message msg) 
    	{
            SetAni();
        }
    };
    
    
    /**
     * Runs on the main thread through CAniHandler, so the view's invalidate happens on the UI
     * thread.
     */
    public void SetAni()
    {
		m_hMainView.ReDraw();
    }
}
