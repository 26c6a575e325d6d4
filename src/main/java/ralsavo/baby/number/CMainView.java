/*
 * Draws one page of a counting game into a fixed 800x480 buffer and scales that buffer to the
 * screen. SetNumber(n) lays out n tap rectangles plus an anchor for a large numeral, and scatters
 * 15 blinking sparkles inside each rectangle. Each tap on an untapped rectangle raises the count,
 * plays its spoken number and stamps that numeral there. When the count reaches n, the large
 * numeral fades in, the number is played again, and m_bNext is set. The next tap loads the
 * following page images and calls SetNumber(n+1), going back to 1 after 10. Frames come from
 * outside through ReDraw, and _X/_Y map touches into buffer space.
 */
package ralsavo.baby.number;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.media.AudioManager;
import android.media.SoundPool;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import java.util.ArrayList;

public class CMainView extends View 
{
	// 여기는 컨텍스트
	private Context m_hContext;
	
	// 스트림 데이터
	private Bitmap  m_hBitmap = null;
	/**
	 * Background of the current page, replaced with the next page's image whenever the page
	 * advances.
	 */
	private Bitmap m_hBackBitmap= null;
	private Bitmap m_hBlinkBitmap = null;
	/**
	 * All drawing in onDraw goes into this design-size buffer, and the buffer is then stretched to
	 * the screen.
	 */
	private Bitmap  m_hBufferBitmap = null;
	/**
	 * Slots 0 to 9 are filled in the constructor; slot k holds the numeral k+1.
	 */
	private Bitmap m_hNumberBitmap[] = new Bitmap[11];
	private Bitmap m_hLargeNumberBitmap = null;
	
	private Canvas  m_hCanvas; 
	private Canvas m_hBuffer;
	
	private Paint  m_hBitmapPaint;
	private Paint m_hAlphaPaint;
	private Paint  m_hEffectPaint;
	
	// 실제 가로세로 크기
	private int m_nWidth = 0;
	private int m_nHeight = 0;
	
	// 800*480 비트맵 기준으로 화면에 그려주기 위하여
	private float m_nXRatio = 0;
	private float m_nYRatio = 0;
	
	
	/**
	 * Taps counted on the current page. When a page is finished it equals DATA_MAX and also
	 * indexes the images loaded for the next page.
	 */
	private int m_nCurrentNumber = 0;		// 현재 터치한 카운트
	/**
	 * Frames counted while the large numeral is at full alpha.
	 */
	private int m_nCurrentTimer = 0;		// 현제 다음그림으로 가는 타이머
	/**
	 * True once the page is complete and waiting for a tap to advance. It also stops the sparkle
	 * pass.
	 */
	private boolean m_bNext = false;			// 실제로 다음그림이 진행중인지에 대한 여부
	
	
	//데이터부분
	
	int DATA_MAX = 1;
	int MAX_NUMBER = 10;
	/**
	 * Sample IDs from the pool: slots 0 to 9 hold the spoken 1 to 10, and slot 10 holds
	 * R.raw.ovation.
	 */
	int m_nSound[] = new int[MAX_NUMBER + 2];
	
	SoundPool m_hSound = new SoundPool(MAX_NUMBER + 2, AudioManager.STREAM_MUSIC, 0);
	
	/**
	 * Changed only by PrevImage and NextImage, cycling through 0 to DATA_MAX-1.
	 */
	int m_nLayerCnt = 0;
	
	/**
	 * Alpha of the large numeral, from 0 to 255.
	 */
	int m_nCurrentNumberAlpha = 0;
	
	
	int m_arrLayer1[] = new int[MAX_NUMBER];
	int m_arrLarge[] = new int[MAX_NUMBER];
	/**
	 * For page n, entries 0 to n-1 are tap targets in buffer coordinates. Entry n only gives the
	 * top-left corner of the large numeral, and its right and bottom are 0.
	 */
	Rect m_arrRect[] = new Rect[MAX_NUMBER + 1];
	
	/**
	 * 0 while a rectangle is untapped, or else the 1-based order of its tap, which picks the
	 * numeral drawn in it.
	 */
	int m_arrSelNum[] = new int[MAX_NUMBER]; 
	
	
	int m_arrSound[] = new int[MAX_NUMBER + 1];// 사운드를 어디서부터 불러오는 지에 대한 번호
	
	private ArrayList<Vertex> m_hDrawList;		// 백그라운드에서 애니메이션 부분
	
	// 생성자
	public CMainView(Context hContext)
	{
		super(hContext);
		m_hContext = hContext;
		

		
		DisplayMetrics metrics = new DisplayMetrics();
		((WindowManager)hContext.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(metrics);
		
		m_nWidth = metrics.widthPixels;
		m_nHeight = metrics.heightPixels;
		
		// 비율 구하기
		m_nXRatio = (float)800 / m_nWidth;
		m_nYRatio = (float)480 / m_nHeight;
		
		
		
		// 음성파일 생성
		m_arrSound[0] = R.raw.n1;
		m_arrSound[1] = R.raw.n2;
		m_arrSound[2] = R.raw.n3;
		m_arrSound[3] = R.raw.n4;
		m_arrSound[4] = R.raw.n5;
		m_arrSound[5] = R.raw.n6;
		m_arrSound[6] = R.raw.n7;
		m_arrSound[7] = R.raw.n8;
		m_arrSound[8] = R.raw.n9;
		m_arrSound[9] = R.raw.n10;

		
		// 사운드풀에 음성 로드
		for(int i=0; i<MAX_NUMBER; i++)
		{
			// Slots 0 to 9 get the spoken numbers in order, so SpeakNumber(k) plays the sample for
			// k.
			m_nSound[i] = m_hSound.load(m_hContext, m_arrSound[i], 1);
		}
		m_nSound[MAX_NUMBER] =  m_hSound.load(m_hContext,R.raw.ovation, 1);
		
		// 숫자 비트맵 로드
        m_hNumberBitmap[0] = BitmapFactory.decodeResource(hContext.getResources(), R.drawable.n1);
        m_hNumberBitmap[1] = BitmapFactory.decodeResource(hContext.getResources(), R.drawable.n2);
        m_hNumberBitmap[2] = BitmapFactory.decodeResource(hContext.getResources(), R.drawable.n3);
        m_hNumberBitmap[3] = BitmapFactory.decodeResource(hContext.getResources(), R.drawable.n4);
        m_hNumberBitmap[4] = BitmapFactory.decodeResource(hContext.getResources(), R.drawable.n5);
        m_hNumberBitmap[5] = BitmapFactory.decodeResource(hContext.getResources(), R.drawable.n6);
        m_hNumberBitmap[6] = BitmapFactory.decodeResource(hContext.getResources(), R.drawable.n7);
        m_hNumberBitmap[7] = BitmapFactory.decodeResource(hContext.getResources(), R.drawable.n8);
        m_hNumberBitmap[8] = BitmapFactory.decodeResource(hContext.getResources(), R.drawable.n9);
        m_hNumberBitmap[9] = BitmapFactory.decodeResource(hContext.getResources(), R.drawable.n10);
        // 배경 이미지 목록
		m_arrLayer1[0] = R.drawable.page1;
		m_arrLayer1[1] = R.drawable.page2;
		m_arrLayer1[2] = R.drawable.page3;
		m_arrLayer1[3] = R.drawable.page4;
		m_arrLayer1[4] = R.drawable.page5;
		m_arrLayer1[5] = R.drawable.page6;
		m_arrLayer1[6] = R.drawable.page7;
		m_arrLayer1[7] = R.drawable.page8;
		m_arrLayer1[8] = R.drawable.page9;
		m_arrLayer1[9] = R.drawable.page10;
	
		m_arrLarge[0]  = R.drawable.l1;
		m_arrLarge[1]  = R.drawable.l2;
		m_arrLarge[2]  = R.drawable.l3;
		m_arrLarge[3]  = R.drawable.l4;
		m_arrLarge[4]  = R.drawable.l5;
		m_arrLarge[5]  = R.drawable.l6;
		m_arrLarge[6]  = R.drawable.l7;
		m_arrLarge[7]  = R.drawable.l8;
		m_arrLarge[8]  = R.drawable.l9;
		m_arrLarge[9]  = R.drawable.l10;
		//=================================================================
		// 디북 출력
		//=================================================================
		Log.d("output",Integer.toString(m_nCurrentNumber));
		// Sets up page 1. It only builds rectangles and sparkles, so it can run before the bitmaps
		// below are decoded.
		SetNumber(DATA_MAX);
		
		// 배경출력
    	BitmapFactory.Options options = new BitmapFactory.Options();
    	options.inSampleSize = 1;
    	
		

		// page1 is the background that goes with the first layout.
		m_hBackBitmap = BitmapFactory.decodeResource(hContext.getResources(), R.drawable.page1,  options);
		m_hBlinkBitmap = BitmapFactory.decodeResource(hContext.getResources(), R.drawable.blink,  options);
		
		m_hLargeNumberBitmap = BitmapFactory.decodeResource(m_hContext.getResources(), m_arrLarge[0]);
	
        // Fixed design size; every rectangle and draw position is in this space.
        m_hBufferBitmap = Bitmap.createBitmap(800, 480, Bitmap.Config.ARGB_8888);
        
		// 보여주기용 비트맵, 디바이스 사이즈로 생성해야 하기 때문에 가로세로 사이즈 이용
		m_hBitmap = Bitmap.createBitmap(m_nWidth, m_nHeight, Bitmap.Config.ARGB_8888);    
		
	
 
 		// 비트맵과 연결되어있는 캔버스객체 생성
        m_hCanvas = new Canvas(m_hBitmap); 
        
        m_hBuffer = new Canvas(m_hBufferBitmap);
        // 비트맵용 페인트 생성
        m_hBitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        m_hBitmapPaint.setAntiAlias(true);
        
        // 알파 적용용 페인트 생성
        m_hAlphaPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        m_hAlphaPaint.setAntiAlias(true);
        
        
        m_hEffectPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        
        m_hCanvas.drawColor(0xFFFFFFFF);
	}

	/**
	 * Builds the layout for pages 1 to 10. For example, 3 gives three targets and an anchor at
	 * (35,190). It then clears the tap marks of the first DATA_MAX rectangles and makes 15
	 * sparkles for each. Each sparkle sits at a random point inside its rectangle and starts
	 * fading in from a random alpha of 0 to 254.
	 */
	public void SetNumber(int nNumber)
	{
		DATA_MAX = nNumber;
		//1
		if(nNumber == 1)
		{
			m_arrRect[0]  = new Rect(168,48,365,210);
			m_arrRect[1]  = new Rect(514,84,0,0);
			
		}
		//2
		if(nNumber == 2)
		{

			m_arrRect[0]  = new Rect(262,80,500,295);
			m_arrRect[1]  = new Rect(560,165,780,380);
			m_arrRect[2]  = new Rect(45,45,0,0);
			
		}
		//3
		if(nNumber == 3)
		{
			m_arrRect[0]  = new Rect(115,15,270,165);
			m_arrRect[1]  = new Rect(300,130,500,315);
			m_arrRect[2]  = new Rect(600,100,765,265);
			m_arrRect[3]  = new Rect(35,190,0,0);

		}
		//4
		if(nNumber == 4)
		{
			
			
			m_arrRect[0]  = new Rect(70 -15,70 -15,203,184);
			m_arrRect[1]  = new Rect(230,115,360,231);
			m_arrRect[2]  = new Rect(70,228,240,337);
			m_arrRect[3]  = new Rect(345,230,485,380);
			m_arrRect[4]  = new Rect(500,70,0,0);


		}
		//5
		if(nNumber == 5)
		{
			m_arrRect[0]  = new Rect(30,45,150,140);
			m_arrRect[1]  = new Rect(220,15,320,100);
			m_arrRect[2]  = new Rect(125,230,250,350);
			m_arrRect[3]  = new Rect(342,82,465,185);
			m_arrRect[4]  = new Rect(300,290,410,385);
			m_arrRect[5]  = new Rect(540,185,0,0);

			
		}
		//6
		if(nNumber == 6)
		{
			m_arrRect[0]  = new Rect(10, 70,170,190);
			m_arrRect[1]  = new Rect(190,20 ,310,130);
			m_arrRect[2]  = new Rect(10, 220,160,330);
			m_arrRect[3]  = new Rect(310, 130,490,255);
			m_arrRect[4]  = new Rect(180,250,350,380);
			m_arrRect[5]  = new Rect(390, 290,510,380);
			m_arrRect[6]  = new Rect(550, 40,0,0);

			
		}
		//7
		if(nNumber == 7)
		{
			
			m_arrRect[0]  = new Rect(20, 260,130,370);
			m_arrRect[1]  = new Rect(205,15,340,155);
			m_arrRect[2]  = new Rect(150,205,250,310);
			m_arrRect[3]  = new Rect(390,15,530,155);
			m_arrRect[4]  = new Rect(305,220,430,325);
			m_arrRect[5]  = new Rect(580,40,680,130);
			m_arrRect[6]  = new Rect(490,200,665,330);
			m_arrRect[7]  = new Rect(20,20,0,0);

		}
		//8
		if(nNumber == 8)
		{
			m_arrRect[0] = new Rect(235,40,355,160);
			m_arrRect[1] = new Rect(200,270-100,300,270);
			m_arrRect[2] = new Rect(250,285,330,380);
			m_arrRect[3] = new Rect(460,10,540,90);
			m_arrRect[4] = new Rect(380,100,465 + 5 ,190);
			m_arrRect[5] = new Rect(330,210,430,310);
			m_arrRect[6] = new Rect(527, 95,600,190);
			m_arrRect[7] = new Rect(470 - 15,205,540,305);
			m_arrRect[8] = new Rect(25,40,0,0);

			
		}
		//9
		if(nNumber == 9)
		{
			m_arrRect[0] = new Rect(65+3,17 - 3,155,100);
			m_arrRect[1] = new Rect(65,223,155,305);
			m_arrRect[2] = new Rect(195,72,276,143);
			m_arrRect[3] = new Rect(225 - 10,174,315,261);
			m_arrRect[4] = new Rect(510,170,590,250);
			m_arrRect[5] = new Rect(350,40,445,130);
			m_arrRect[6] = new Rect(367,167,453,250);
			m_arrRect[7] = new Rect(393,290,485,370);
			m_arrRect[8] = new Rect(507,40,590,124);
			m_arrRect[9] = new Rect(600,200,0,0);

			
		}
		//10
		if(nNumber == 10)
		{
			m_arrRect[0] = new Rect(450,220,560,318);
			m_arrRect[1] = new Rect(450,40,560,140);
			m_arrRect[2] = new Rect(310,140,430,240);
			m_arrRect[3] = new Rect(300,20,395,100);
			m_arrRect[4] = new Rect(255 + 5,275,355,348);
			m_arrRect[5] = new Rect(180,130,280,220);
			m_arrRect[6] = new Rect(160 - 5,10,260,100);
			m_arrRect[7] = new Rect(120,270,220,360);
			m_arrRect[8] = new Rect(30,150,135,260);
			m_arrRect[9] = new Rect(15,20 ,125,120);
			m_arrRect[10] = new Rect(600,60, 0,0);
			
		}
		//백그라운드 생성
		m_hDrawList = new ArrayList<Vertex>();
		
		// 생성하지 않은 번호만큼 버텍스생성
		for(int r=0;r < DATA_MAX; r ++)
		{
			m_arrSelNum[r] = 0;
			for(int i=0; i<15; i++)
			{	
				int nX = (int)(Math.random() * m_arrRect[r].width());
				int nY = (int)(Math.random() * m_arrRect[r].height());
				
				int nA = (int)((Math.random() )*255);
				
				m_hDrawList.add(new Vertex(m_arrRect[r].left + nX, m_arrRect[r].top + nY, nA, false));
			}
		}
	}
	/**
	 * Draws the background, the sparkles unless the page is done, the stamped numerals, and the
	 * large numeral once the page is complete. The finished buffer is then stretched onto the
	 * view.
	 */
	@Override
	protected void onDraw(Canvas canvas) 
	{
		Rect hDst = new Rect(0, 0, 800, 480);		// 확대, 또는 축소를 위한 비율값
		Rect hReal = new Rect(0, 0, m_nWidth, m_nHeight);		// 확대, 또는 축소를 위한 비율값
		
		int nSize = m_hDrawList.size();

		// 배경으로 삼을 이미지 그리기
		m_hBuffer.drawBitmap(m_hBackBitmap, null, hDst,m_hBitmapPaint);
		
		//--------------------------------------------------------------------
		// 백그라운드 초록색 블링블링 애니메이션
		//--------------------------------------------------------------------
		
		
		if(m_bNext == false)
		{
			for(int i=0; i<nSize; i++)
			{
				// Each frame moves alpha by 0 to 39, down while FadeOut is true and up otherwise. The
				// stored value is not clamped: 250 + 30 = 280 paints at 255, flips FadeOut, and the
				// next frame falls from 280.
				int nA = (int)((Math.random() )*40);
				
				if(m_hDrawList.get(i).FadeOut == true)
				{
					m_hDrawList.get(i).a -= nA;
				}
				else
				{
					m_hDrawList.get(i).a += nA;
				}
				
				int nAlpha = (int)m_hDrawList.get(i).a;
				if(nAlpha > 255)
				{
					m_hDrawList.get(i).FadeOut = true;
					nAlpha = 255;
				}
				if(nAlpha <0)
				{
					m_hDrawList.get(i).FadeOut = false;
					nAlpha = 0;
				}
				// One shared paint is reused, so each sparkle sets its own alpha just before it is
				// drawn.
				m_hEffectPaint.setAlpha(nAlpha);
				// Drawn 30 px above the stored point, so a sparkle can reach a little above its
				// rectangle.
				m_hBuffer.drawBitmap(m_hBlinkBitmap, m_hDrawList.get(i).x, m_hDrawList.get(i).y - 30, m_hEffectPaint);
			}
		}
		
		// Centres each stamped numeral in its rectangle. For rectangle (168,48,365,210) the centre
		// is (266,129), so a 100x80 bitmap is drawn at (216,89).
		for(int i=0; i<DATA_MAX; i++)
		{
			if(m_arrSelNum[i] > 0)
			{
				m_hBuffer.drawBitmap(m_hNumberBitmap[m_arrSelNum[i] - 1],
						   m_arrRect[i].centerX() - (m_hNumberBitmap[m_arrSelNum[i] - 1].getWidth() / 2),
						   m_arrRect[i].centerY() - (m_hNumberBitmap[m_arrSelNum[i] - 1].getHeight() / 2) ,m_hBitmapPaint);
			}
		}
		// Page complete: fades the large numeral in at the anchor rectangle's top-left corner.
		if(m_nCurrentNumber == DATA_MAX)
		 {
			 ShowCurrentNumber();
			 
			// 큰글씨용 비트맵 그리기
			 if(m_hLargeNumberBitmap != null)m_hBuffer.drawBitmap(m_hLargeNumberBitmap, 
						m_arrRect[DATA_MAX].left, 
						m_arrRect[DATA_MAX].top,
						m_hAlphaPaint);
		 }
		 else
		 {
			 // While the page is incomplete the alpha stays at 0, so the next completion fades in
			 // from nothing.
			 if(m_hLargeNumberBitmap != null)m_nCurrentNumberAlpha = 0;
		 }
	

         // 비트맵을 화면에 그려준다.
         canvas.drawBitmap(m_hBufferBitmap, null,hReal,m_hBitmapPaint);
	}

	/**
	 * Adds 15 each frame. Alpha reaches 255 on frame 17 and goes past it on frame 18, which starts
	 * the timer. The timer passes 10 on frame 28, about 1.4 s at 50 ms a frame. Then the number is
	 * played and m_bNext is set, after which nothing changes.
	 */
	private int ShowCurrentNumber()
	{
		// 페이드인 형식으로 서서히 나왔다가, 나오고 나서 숫자불러주고, 음 삑, 넣어주고, 그담 숫자 선다.
		 if(m_bNext == false)
		 {
			 m_nCurrentNumberAlpha += 15;
			 
			 if(m_nCurrentNumberAlpha > 255)
			 {
				 m_nCurrentTimer ++;
				 
				 m_nCurrentNumberAlpha = 255;
				 
				 if(m_nCurrentTimer > 10)
				 {
					 // 기존 음성파일 넣어주기
					 SpeakNumber(m_nCurrentNumber);

					 // Only on the tenth page does the sound in slot 10, from R.raw.ovation,
					 // follow the spoken ten.
					 if(m_nCurrentNumber == MAX_NUMBER) SpeakNumber(11); // 10까지 모두 찾으면 박수 소리
					 m_bNext = true;
				 	 
				 }
				 
			 }
			 m_hAlphaPaint.setAlpha(m_nCurrentNumberAlpha);
		 }
		return 0;
	}
	/**
	 * Only ACTION_DOWN is handled. It returns true so later events of the gesture keep arriving,
	 * and false on a tap while a page is finished.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) 
	{
		float x = _X(event.getX());
		float y = _Y(event.getY());
	    
		switch(event.getAction())
		{
		case MotionEvent.ACTION_DOWN:
				
				 if(m_bNext == true) 
				 {
					 // After page 10, clearing the count and DATA_MAX makes the images come from
					 // index 0 and SetNumber(0 + 1) start over at page 1.
					 if(DATA_MAX + 1 > MAX_NUMBER)
					 {
						 m_nCurrentNumber = 0;
						 DATA_MAX = 0;
					 }
					 
					 if(m_nCurrentNumberAlpha >= 255)
					 {
						 // 큰글씨용 비트맵 교체
						 if(m_hLargeNumberBitmap != null)
						 {
							 // Recycled before the next decode so the old pixels are freed at
							 // once.
							 m_hLargeNumberBitmap.recycle();
							 m_hLargeNumberBitmap = null;
						 }
						 m_hLargeNumberBitmap = BitmapFactory.decodeResource(m_hContext.getResources(), m_arrLarge[m_nCurrentNumber]);
				 
					 
						 // 배경 이미지 교체
						 if(m_hBackBitmap != null)
						 {
							 m_hBackBitmap.recycle();
							 m_hBackBitmap = null;
						 }	
						 m_hBackBitmap = BitmapFactory.decodeResource(m_hContext.getResources(), m_arrLayer1[m_nCurrentNumber]);	
						 
						 m_nCurrentNumberAlpha = 0;
						 m_nCurrentTimer = 0;
						 // Cleared before SetNumber so the new page starts with no taps.
						 m_nCurrentNumber = 0;
						 
						 
						 SetNumber(DATA_MAX + 1);
						  
						 m_bNext = false;
						 
						 invalidate();
					 }
					 return false;
				 }
				 else
				 {
					 // 아직 다음그림으로 넘어가지 않은 상태에서만 선택
					 int nCurRect = GetRectByPos((int)x,(int)y);
					
					 if(nCurRect >= 0)
					 {
						 //m_nCurrentNumber -> 현재 버튼의 숫자
						 //nCurRect 터치한 번호
						 if(m_arrSelNum[nCurRect] == 0)
						 {
						  	 m_nCurrentNumber ++;
						  	 SpeakNumber(m_nCurrentNumber);
						  	 m_arrSelNum[nCurRect] = m_nCurrentNumber ;
						 }
						 invalidate();
					 }
				 }
			
			
			break;
				
		default:
			break;
		}
		return true;
	}
	
	/**
	 * Takes a 1-based number: 1 to 10 play the spoken numbers and 11 plays the ovation sample.
	 */
	private int SpeakNumber(int nNumber)
	{
		m_hSound.play(m_nSound[nNumber - 1], 1, 1, 0, 0, 1.0f);
		return 0;
	}
	
	// 입력으로 받은 좌표가 어느 Rect에 포함되어 있는지를 체크해주는 것
	private int GetRectByPos(int nX, int nY)
	{
		int nRet = -1; 
		
		for(int i=0; i<DATA_MAX; i++)
		{
			if(m_arrRect[i].contains(nX, nY) == true)
			{
				nRet = i;
				break;
			}
		}
		return nRet;
	}

	/**
	 * One sparkle: a position in buffer space, an unclamped alpha, and FadeOut set to true while it
	 * fades out.
	 */
	public class Vertex 
	{
	        float x;
	        float y; 
	        float a; 
	        boolean FadeOut;
	        
	        Vertex(float ax,float ay,float alpha, boolean fadeOut) 
	        {
	        	x = ax;
	        	y = ay;
	        	a = alpha;
	        	FadeOut = fadeOut;
	        }
	}
		
	/**
	 * Maps a screen x into buffer space.
	 */
	public float _X(float nX)
	{
		return nX * m_nXRatio;
	}
	
	public float _Y(float nY)
	{
		return nY * m_nYRatio;
	}
	
	/**
	 * Steps m_nLayerCnt back, wrapping to DATA_MAX-1, clears the screen-size bitmap to white and
	 * asks for a redraw.
	 */
	public void PrevImage()
	{
		m_nLayerCnt--;
		if(m_nLayerCnt < 0 )m_nLayerCnt = DATA_MAX - 1;
		m_hCanvas.drawColor(0xFFFFFFFF);
		invalidate();
	}
	
	public void NextImage()
	{
		m_nLayerCnt++;
		if(m_nLayerCnt >= DATA_MAX)m_nLayerCnt = 0;
		m_hCanvas.drawColor(0xFFFFFFFF);
		invalidate();
	}
	
	
	/**
	 * Recycles the screen-size bitmap and the ten numeral bitmaps, then releases the sound pool.
	 */
	public void Destroy()
	{
      if(m_hBitmap != null)
      {
    	  m_hBitmap.recycle();
    	  m_hBitmap = null;
      }
      for(int i=0; i<MAX_NUMBER; i++)
      {
    	  m_hNumberBitmap[i].recycle();
      }
      m_hSound.release();
	}
	
	/**
	 * Called from the activity's timer, so each tick schedules one onDraw.
	 */
	public void ReDraw()
	{
		invalidate();
	}
	
}
