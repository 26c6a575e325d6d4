/*
 * Robolectric tests that build BabyNumberActivity in full, take its counting view as the first
 * child of the content frame, and drive it through touches, frames drawn onto an off-screen
 * canvas, back presses and lifecycle calls. What was spoken is read from the shadow of the view's
 * SoundPool, as playbacks per raw resource. Redraws by the activity's thread show up as the view's
 * invalidation flag, so those tests sleep real time and then idle the main looper before checking.
 * Each test gets a fresh activity, and tearDown destroys it unless the test already did.
 */
package ralsavo.baby.number;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.doubleclick.PublisherAdView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSoundPool;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BabyNumberActivityTest 
{
	private ActivityController<BabyNumberActivity> m_hController;
	private BabyNumberActivity m_hActivity;
	private CMainView m_hView;
	/**
	 * Target for draw calls; its size matches the 800x480 page space that touch() takes.
	 */
	private Canvas m_hCanvas = new Canvas(Bitmap.createBitmap(800, 480, Bitmap.Config.ARGB_8888));

	@Before
	public void setUp()
	{
		// setup() runs create, start, postCreate, resume and visible, so sizes are laid out before
		// tests read them.
		m_hController = Robolectric.buildActivity(BabyNumberActivity.class).setup();
		m_hActivity = m_hController.get();
		idle();
		// This cast fails every test if the view stops being the content frame's first child.
		m_hView = (CMainView)((RelativeLayout)m_hActivity.findViewById(R.id.ContentFrame)).getChildAt(0);
	}

	@After
	public void tearDown()
	{
		// destroyEndsRedrawThread destroys the activity itself, so it is not destroyed again here.
		if(!m_hActivity.isDestroyed())
		{
			m_hController.destroy();
		}
	}

	private void idle()
	{
		// Robolectric's paused looper keeps posted work queued until idled, so invalidations are
		// only seen after this call.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private ShadowSoundPool sound()
	{
		return shadowOf(m_hView.m_hSound);
	}

	// Touches a point of the 800x480 page, given in page space, as the screen would.
	private boolean touch(int nX, int nY)
	{
		// Page coordinates are divided by the view's _X(1) and _Y(1) scale to get screen
		// coordinates.
		MotionEvent hEvent = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, nX / m_hView._X(1), nY / m_hView._Y(1), 0);
		// The returned flag is whether the view consumed the touch, which some tests assert.
		return m_hView.dispatchTouchEvent(hEvent);
	}

	private void touchAllTargets()
	{
		// Touching every target rectangle at its centre once completes the page.
		for(int i=0; i<m_hView.DATA_MAX; i++)
		{
			Rect hRect = m_hView.m_arrRect[i];
			touch(hRect.centerX(), hRect.centerY());
		}
	}

	// Draws frames until the page's total has been spoken; returns how many frames that took.
	private int drawUntilSpoken(int nRes)
	{
		int nFrames = 0;
		// Playbacks are counted first so only a new playback of nRes ends the loop; the 100-frame
		// cap stops a silent page from hanging, and callers read 100 as failure.
		int nPlayed = sound().getResourcePlaybacks(nRes).size();
		while(sound().getResourcePlaybacks(nRes).size() == nPlayed && nFrames < 100)
		{
			m_hView.draw(m_hCanvas);
			nFrames++;
		}
		return nFrames;
	}

	@Test
	public void openShowsBannerAndPageOneAndRedraws() throws Exception
	{
		FrameLayout hAdFrame = m_hActivity.findViewById(R.id.AdFrame);
		RelativeLayout hContent = m_hActivity.findViewById(R.id.ContentFrame);
		assertTrue(hAdFrame.getChildAt(0) instanceof PublisherAdView);
		// The stub banner never loads, so its frame stays 0 high and the view takes the whole
		// content height.
		assertEquals(0, hAdFrame.getHeight());
		assertEquals(hContent.getHeight(), m_hView.getHeight());
		assertTrue(m_hView.getHeight() > 0);
		// A fresh activity starts on page one, which has a single target.
		assertEquals(1, m_hView.DATA_MAX);

		shadowOf(m_hView).clearWasInvalidated();
		Thread.sleep(200);
		idle();
		assertTrue(shadowOf(m_hView).wasInvalidated());
	}

	@Test
	public void touchCountsEachTargetOnce()
	{
		m_hView.SetNumber(2);
		// A touch away from every target is consumed but plays nothing.
		assertTrue(touch(10, 470));
		assertTrue(sound().getResourcePlaybacks(R.raw.n1).isEmpty());

		touch(600, 200);
		assertTrue(sound().wasResourcePlayed(R.raw.n1));
		assertEquals(1, m_hView.m_arrSelNum[1]);
		assertEquals(0, m_hView.m_arrSelNum[0]);

		// Touching a counted target again changes nothing: no second n1 and no n2.
		touch(600, 200);
		assertEquals(1, sound().getResourcePlaybacks(R.raw.n1).size());
		assertFalse(sound().wasResourcePlayed(R.raw.n2));
		assertEquals(1, m_hView.m_arrSelNum[1]);

		// The next new target gets the next count, 2, and speaks n2.
		touch(300, 150);
		assertTrue(sound().wasResourcePlayed(R.raw.n2));
		assertEquals(2, m_hView.m_arrSelNum[0]);
	}

	@Test
	public void pageDoneFadesInThenSpeaksTotal()
	{
		touchAllTargets();
		// The large number fades in over 18 frames before the total is spoken.
		assertTrue(drawUntilSpoken(R.raw.n1) > 18);
		// Two n1 playbacks: one for the touch, one for the total; ovation is held back on page
		// one.
		assertEquals(2, sound().getResourcePlaybacks(R.raw.n1).size());
		assertFalse(sound().wasResourcePlayed(R.raw.ovation));
	}

	@Test
	public void touchAfterPageDoneTurnsPageAndTenWrapsToOne()
	{
		// Page n has n targets, spoken total m_arrSound[n - 1]; ovation plays only after page ten,
		// which wraps to page one.
		for(int nPage=1; nPage<=10; nPage++)
		{
			assertEquals(nPage, m_hView.DATA_MAX);
			touchAllTargets();
			assertTrue(drawUntilSpoken(m_hView.m_arrSound[nPage - 1]) < 100);
			assertEquals(nPage == 10, sound().wasResourcePlayed(R.raw.ovation));
			// After a page is done, a touch reports false yet turns the page, resetting every
			// count.
			assertFalse(touch(10, 470));
			for(int i=0; i<m_hView.DATA_MAX; i++)
			{
				assertEquals(0, m_hView.m_arrSelNum[i]);
			}
		}
		assertEquals(1, m_hView.DATA_MAX);
	}

	@Test
	public void backTwiceFinishesAndLateSecondPressStartsAgain() throws Exception
	{
		m_hActivity.onBackPressed();
		assertEquals(m_hActivity.getString(R.string.back_name), ShadowToast.getTextOfLatestToast());
		assertFalse(m_hActivity.isFinishing());

		// A press 3.1 s later counts as a new first press and shows a second toast.
		Thread.sleep(3100);
		m_hActivity.onBackPressed();
		assertEquals(2, ShadowToast.shownToastCount());
		assertFalse(m_hActivity.isFinishing());

		m_hActivity.onBackPressed();
		assertTrue(m_hActivity.isFinishing());
	}

	@Test
	public void pauseStopsRedrawsUntilResume() throws Exception
	{
		m_hController.pause();
		// Waiting after pause lets a redraw already under way land before the flag is cleared.
		Thread.sleep(100);
		idle();
		shadowOf(m_hView).clearWasInvalidated();
		Thread.sleep(200);
		idle();
		assertFalse(shadowOf(m_hView).wasInvalidated());

		m_hController.resume();
		Thread.sleep(200);
		idle();
		assertTrue(shadowOf(m_hView).wasInvalidated());
	}

	@Test
	public void destroyEndsRedrawThread() throws Exception
	{
		m_hController.pause().stop().destroy();
		// join gives the thread up to a second to end.
		m_hActivity.m_hAniThread.join(1000);
		assertFalse(m_hActivity.m_hAniThread.isAlive());
	}

	@Test
	public void layerCountWrapsBothWays()
	{
		m_hView.SetNumber(3);
		// With three layers, PrevImage gives 2 and NextImage wraps 2 to 0, then steps to 1.
		m_hView.PrevImage();
		assertEquals(2, m_hView.m_nLayerCnt);
		m_hView.NextImage();
		assertEquals(0, m_hView.m_nLayerCnt);
		m_hView.NextImage();
		assertEquals(1, m_hView.m_nLayerCnt);
	}
}
