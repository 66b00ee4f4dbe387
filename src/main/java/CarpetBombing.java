/*
 * Runs a scrolling bomber game as a MIDlet. The plane stays at the screen centre while a wrapping
 * map scrolls beneath it, and the player drops bombs, supplies and flak onto targets, hospitals
 * and an incoming missile. All state lives in fields of the MIDlet, and the three nested canvases
 * and the timer task read and write those fields directly. startApp loads images, resets state and
 * schedules a task every 80 ms that either repaints the game canvas, whose paint runs updateGame
 * before drawing, or advances the intro canvas for loading, title, menu and info screens. The
 * field a chooses between these two paths, and the top score is kept in a one-record store.
 */
import com.nokia.mid.sound.Sound;
import com.nokia.mid.ui.DirectGraphics;
import com.nokia.mid.ui.DirectUtils;
import com.nokia.mid.ui.FullCanvas;

import java.io.DataInputStream;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;
import javax.microedition.rms.InvalidRecordIDException;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

/**
 * Each nested canvas and the timer task holds a reference to this instance and uses its fields
 * without accessors, so renaming or retyping a field here means changing every use in those
 * classes too.
 */
public class CarpetBombing extends MIDlet {
    Display display;
    Intro intro;
    GameCanvas gameCanvas;
    Gameover gameover;
    /**
     * Both of these are replaced in startApp before scheduling, because a cancelled Timer accepts
     * no new tasks and a TimerTask cannot be scheduled a second time.
     */
    FieldMover mover = new FieldMover(this);
    Timer timer = new Timer();

 //////////Sound & Music/////////////////////
 public int gamePaint=0;
 /**
  * While true, GameCanvas.paint skips updateGame and draws only a banner, and the movement, bomb,
  * supply and flak keys are ignored, so the whole game is frozen.
  */
 public boolean checkPause=false;
 /**
  * One shared 200-byte scratch buffer serves all five loads; each load copies what it read into
  * its own array before the next load overwrites the buffer, and a resource is read only up to the
  * buffer's length.
  */
 byte  toneBuffer[] = new byte[200];
 /**
  * Field initializers run before the constructor body, so all five tones are loaded when the
  * MIDlet is created; a load that fails leaves its field null.
  */
 Sound intro1 = a(this, "/intro.ott", toneBuffer);
 Sound gover = a(this, "/over.ott", toneBuffer);
 Sound hit = a(this, "/right.ott", toneBuffer);
 Sound miss = a(this, "/wrong.ott", toneBuffer);
 Sound  ww = a(this, "/ww.ott", toneBuffer);

  ///////////////////////////////////

  private Random mRandom;

    ///////Targets (t) and hospitals (c) per level: x, y, still-active flag///////////////
    public int level1t[][] = {{46, 204, 374, 347, 529, 660, 563, 577},
                              {407,474, 219, 581, 118, 105, 380, 568},
                              {1,  1,   1,   1,    1,   1,   1,   1}};
    /**
     * In each level array, row 0 is x and row 1 is y inside one 798 by 660 map tile, and row 2 is
     * 1 while the item is still active. Hits set it to 0 and PlayAgain sets it back to 1. Column
     * counts (8 targets and 7 hospitals here) are written as loop bounds in targetHit,
     * suppliesHit, PlayAgain and GameCanvas.paint, so adding a column means changing all of those.
     */
    public int level1c[][] = {{181, 251, 412, 437, 639, 712, 407},
                              {261, 346, 162, 396, 263, 58,  341},
                              {1,  1,   1,   1,    1,   1,   1}};
    /**
     * Level 2 has 16 targets.
     */
    public int level2t[][] = {{77, 188, 251, 213, 310, 441, 342, 390, 712, 552, 526, 712, 613,  64, 576,  594},
                              {169,261, 412, 589, 182, 204, 344, 586, 55,  172, 333, 477, 56,   503, 567,  185},
                              { 1,  1,   1,   1,   1,   1,   1,  1,   1,    1,   1,   1,   1,   1,   1,    1 }};
    /**
     * Level 2 has 14 hospitals.
     */
    public int level2c[][] = {{248, 93,  253, 154, 445, 394, 396, 341, 662, 731,511, 642, 632, 500},
                              {105, 354, 351, 568, 87,  170, 406, 528, 107, 183,178, 260, 398, 490},
                              {1,   1,  1,   1,    1,   1,   1,   1,   1,  1,   1,   1,   1,   1}};
    /**
     * Level 3 has 20 targets.
     */
    public int level3t[][] = {{77, 229, 140, 48,  210, 188, 444, 413, 378, 371, 382, 555, 550, 660, 730, 591, 499, 676, 506, 679},
                               {170,253, 357, 453, 474, 585, 92,  201, 344, 461, 578, 175, 260, 136, 188, 336, 419,420, 570, 585},
                               { 1,  1,   1,   1,   1,   1,   1,   1,   1,   1,     1,   1,   1,   1,   1,   1, 1,    1,   1,    1}};
    /**
     * Level 3 has 18 hospitals.
     */
    public int level3c[][] = {{49, 232, 138, 250,156, 336, 441, 411, 343, 661,739, 592, 512, 620, 528, 677, 723, 589},
                              {91, 212, 323, 474,570, 177, 203, 344, 578, 107,229, 183, 260, 336, 419, 468, 581, 570},
                              { 1,   1,  1,   1,   1,   1,  1,   1,    1,   1,  1,   1,   1,    1,   1,   1,   1,   1}};

   ///////Roads: left, top, width, height///////////////
    public int X[]={0,0,0,0};
    /**
     * X and Y give the screen offsets of four copies of the map: index 0 is (X1, Y1), 1 is 798 to
     * its right, 2 is 660 below, and 3 is diagonal. Every map item is drawn and hit-tested at all
     * four offsets, so the map appears to wrap without a seam.
     */
    public int Y[]={0,0,0,0};
    /**
     * Horizontal roads, each row being left, top, width, height. The first and last start at -10
     * with width 810, so they span the whole 798-wide tile. paintbg draws each one 1 px larger on
     * every side to give it a border.
     */
    public int hr[][]={{-10,12,810,15},{29,63,344,15},{340,304,440,15},{-10,628, 810,15}};
    /**
     * Vertical roads, in the same row layout; paintbg draws their edge lines at x-1 and x+16,
     * which fits the width of 15.
     */
    public int vr[][]={{16,0,15,660},
                       {120,428,15,197},
                       {285,27,15,605},
                       {312,325, 15,300},
                       {472,145,15,396},
                       {770,0,15,660}};
    /**
     * Row 0 is x and row 1 is y of the road-marking image r4. This array and r22 and r44 share
     * that layout and are drawn with the top-left anchor.
     */
    public int r11[][]={{2,756,2,756,458,271},{-1,-1,615,615,291,50}};
    public int r22[][]={{131,164,197,230,253},{382,349,316,283,260}};
    /**
     * These markings reuse image r5, drawn with a horizontal flip.
     */
    public int r44[][]={{525,558, 591,624,657,690,723},{16,49, 82,115,148,181,214}};

    /**
     * Row 2 is the DirectGraphics manipulation passed with image r2: 0 draws it unchanged, and 90,
     * 180 and 270 are the rotation constant values.
     */
    public int r33[][]={{298,439,756,299,272,107,272,14},{340,585,291,614,614,614,10,50},
                        {0,180,0,270,270,270,90,180}};

  ///////Blocks: x, y, rotation///////////////

    public int blk1V[][]={{237,600,220,501,501,239,401,237,332,668,55,144,192,236,398,572,144,192,236,328,331,332,695,170,625,44,81,666,376,374,662,378,665},
                         {84,43,193,160,242,331,326,391,550,390,492,468,455,456,451,471,549,520,521,511,560,388,47,245,250,290,341,328,396,520,520,568,573},
                         {0, 0, 0,  0,   0,  0,  0,    0,  0,  0,   0,  0,  0,  0,  0,  0,  0,  0,  0,  0,   0,  0,  90, 90,  90, 90,   90, 90, 90,  90, 90,  90,  90}};
    /**
     * Block arrays hold x, y and a DirectGraphics manipulation in row 2: 0 draws the image
     * unchanged and 90 turns it a quarter.
     */
    public int blk2V[][]={{521,550,625, 134,550, 588, 94,  134,42,335,369,42,332,365,671,705,193,192},
              	       {104,159,195,248,251,251,279, 305,342,328,326,398,455,455,453,463,380,417},
                       {  90, 90, 90,  90, 90,  90,  90, 90, 90, 90, 90, 90, 90, 90, 90, 90,  0,  0}};
    public int bblkV[][]={{41,654,655,360,400,585,363,723,327,679,167,518,77, 554,75, 430,715,552,591,620,529,620,427,732,308, 497},
              	       {89,104,138,157,159,182,216,357,264,269,305,328,451,377,398,396,406,435,433,466,490,500,520,239,91,  481},
                       {0,  0,  0,  0,  0, 0,  0,  0,  0,  0,  0,  0,  0,  0,  0,  0,  0,  0,  0,  0,  0,  0,  0,  90, 90, 90}};
    public int yblkV[][]={{250,555,713,306,334,411,438,697,727,424,602,629,499,525,184,210,719,720,387,577,133,41},
                          {146,113,112,170,170,191,191,173,173,255,390,390,411,412,578,576,526,572,266,326,355,450},
                          {0,   0,  0,  0,  0,  0,  0,  0,  0,  0,  0,  0,  0,  0,  0,  0,  0,  0,  90, 90, 90, 90}};
    /**
     * Only x and y rows; paintbg draws even indices with treei and odd ones with treei2.
     */
    public int tree[][]={{532,578,642,673,519,580,684,203,218,522,622,624,691,741,688,708,739,499,522,544,566,655,675,734,305,330,339,323,347,371,400,419,365,192,261,261,236,202,118,100,96,93,71,92,37,255,217,173,154,133,155,173,438,466,426,435,441,429,556,643,720,514,539,562,591,611,642,715,496,532,550,116,-9,515,515},
                         {35,45,42,47,55,69,78,82,87,73,100,117,113,108,146,152,143,219,217,206,217,225,243,281,216,216,214,235,240,247,235,232,269,198,199,227,255,297,372,411,498,524,552,575,497,305,354,399,422,443,438,424,346,344,429,471,559,562,328,325,341,364,359,352,362,367,359,380,383,385,464,422,-14,3,21}};
     public int blue[][]={{221,221,75,55,55,75,75,237,258,310,361,382,442,306,448,445,646,550,717,497,497,554,573,499,526},
                        {251,276,432,550,573,572,596,599,139,191,191,165,247,274,326,451,69,227,281,329,357,250,575,458,458}};
    /**
     * Single placements of the large road image, two parking images and the water image. Each is
     * drawn once per tile offset.
     */
    int r44x=310,r44y=301;
    int park1x=334, park2x=463,park1y=49, park2y=525;
    int wx=38,wy=81;
/////////////////////////////////////

    public int X1,Y1,X2,Y2,X3,Y3,X4,Y4,px,py,upf,rt,lf,bomb,bx,by,medi,mx,my,gtimer,speed,life,md,missx,missy,flak,fx,fy,mfr,bigBlast;
    /**
     * Per-level counters that start at the values set in PlayAgain and startApp. They go down by
     * one for each target or hospital that is removed.
     */
    public int lel1c,lel2c,lel3c,levelch;
    public int level,count,selectno;

    /**
     * Assigned in startApp. If an image load throws, that image and every image after it in the
     * load order stay null.
     */
    Image  r1, r2, r3 ,r4, r5, park,water,blk1, blk12, bblk, treei2, treei, yblk,bluebk,blk2,plane1 ,plane2 ,plane3 ,bomb1,bomb2,bomb3,target,cross,medical1,medical2,medical3,m11,m12,m21,m22,flak1,flak2,flak3,sbomb1,sbomb2,sbomb3,sbomb4,sbomb5,bb1,bb2,bb3,bb4;
    Image bullet;
    public Image bul, menu, load,m2w,gintro, bg,joy,goveri;
    /**
     * Creating GameCanvas here also fills w and h, because its constructor reads the canvas size,
     * so paintbg and the menus can use them before startApp runs.
     */
    public CarpetBombing()
    {   intro = new Intro(this);
        gameCanvas = new GameCanvas(this);
      display = Display.getDisplay(this);
  }

    /**
     * a is the screen state: 0 loading, 1 title, 2 menu, 3 to 6 info pages, 7 exit, 10 game, and
     * 15 set by Gameover. fire is a one-shot flag set by Intro.keyPressed and cleared in scroll1.
     * sound 0 means sound on. no is the highlighted menu item, 1 to 7, and selecty is the bullet's
     * pixel row.
     */
    int a=0,cnt=0,onTitle=0,selectx=0,selecty,selno, up=0, down=0, right=0, left=0, fire=0,sound=0;
    /**
     * w and h are the canvas size. game is 1 once a game frame has run. gend is 1 after a game
     * over, so the next start from the menu calls PlayAgain first.
     */
    int w,h,intcnt,game,no, xy, gend, score;
    
    /**
     * Name of the record store; HighScore keeps exactly one record in it.
     */
    static final String DBNAME = "Test";
    /**
     * Stays true until Gameover writes a new top score, so the score is written at most once per
     * game over.
     */
    public boolean highscorecheck = true;
    public boolean highscoretext = false;

  /**
   * Puts every level item back to active and resets score, lives, level, missile, effects and menu
   * selection, so that a new run starts at level 1 with 3 lives. Intro.paint calls it when
   * starting a game after a game over. The loop bounds must match the array lengths.
   */
  public void PlayAgain()
  {
	  for(int i=0;i<8;i++)  level1t[2][i]= 1;
	  for(int i=0;i<7;i++)  level1c[2][i]= 1;
	  for(int i=0;i<16;i++)  level2t[2][i]= 1;
	  for(int i=0;i<14;i++)  level2c[2][i]= 1;
	  for(int i=0;i<20;i++)  level3t[2][i]= 1;
	  for(int i=0;i<18;i++)  level3c[2][i]= 1;
	   // a = 10 makes FieldMover drive the game canvas on its next tick.
	   a=10; checkPause=false;
	    count=0; up=0; down=0; fire=0; selectx=0; selecty=44;
	    selectno=1; no=1; highscorecheck = true; highscoretext = false;
	    // The start values -798 and -660 lie inside the wrap ranges that updateGame keeps.
	    X1=-798; Y1=-660; rt=0; lf=0; medi=0;
	    flak=0; bomb=-4; bigBlast=0; gtimer=0;  speed=0;
	    // The missile starts off screen to the upper left, flying right (md 1).
	    score=0; level=1;  life=3;  md=1; missx=-326;missy=-408;
	    mfr=0; lel1c=15;lel2c=30; lel2c=38;
	    gtimer=0;levelch=0;
	  }
  
  /**
   * Shows a new Gameover screen. Its constructor sets a to 15, so from the next tick FieldMover
   * calls intro.scroll1 instead of gameCanvas.scroll and the game stops advancing. It can be
   * called from inside updateGame, which returns normally afterwards.
   */
  public void End()
  {
	gameover = new Gameover(this);		
	display.setCurrent(gameover);  
  }

/////////////////////////////////////Sound////////////////////////////////////////
public static byte[] a(String hex)
 {
 // Turns a hex string into bytes, two characters per byte, high nibble first. For example "1F"
 // gives 1*16 + 15 = 31. Upper-casing lets a to f work. Any character outside 0 to 9 is treated as
 // a letter (code - 65 + 10). With an odd length the last character is ignored.
 byte  bytes[];
 hex = hex.toUpperCase();
  bytes = new byte[hex.length() / 2];

  int k=0;
  // k moves two steps for each byte, so at the top of each pass k equals 2*i.
  for(int i=0 ; i< hex.length()/2 ; i++)
  {
   if(hex.charAt(k)>= 48  &&  hex.charAt(k)<= 57)
   {
    bytes[i] = 0;
    // Compound assignment to a byte narrows the sum, so values above 127 wrap. "FF" becomes 240
    // and then 255, stored as -1.
    bytes[i]+= (hex.charAt(k) - 48)*16;
    k++;
   }
   else
   {
    bytes[i] = 0;
    bytes[i]+= (hex.charAt(k) - 65 + 10)*16;
    k++;
 
   }
   if(hex.charAt(k)>= 48  &&  hex.charAt(k)<=57)
   {
    bytes[i] += hex.charAt(k) - 48;
    k++;
   }
   else
   {

       bytes[i] += hex.charAt(k) - 65 + 10;
       k++;

   }

  }
  return  bytes;
 }

 /**
  * Reads one tone resource and wraps it as a Sound in tone format. Any exception returns null,
  * including a missing resource, or a read that returns -1 so the array size is negative.
  */
 public static Sound a(MIDlet  midlet, String  resource, byte  buffer[])
 {
  try {
   // getResourceAsStream returns null for a missing resource; the read below then throws, and the
   // catch returns null.
   DataInputStream  in = new DataInputStream(midlet.getClass().getResourceAsStream(resource));
   // A single read may return fewer bytes than the resource holds; only the bytes from this one
   // call become the tone.
   int length = in.read(buffer);
   byte tone[] = new byte[length];
   System.arraycopy(buffer, 0, tone, 0, tone.length);
   // FORMAT_TONE makes the Sound parse the bytes as a tone sequence, not as sampled audio.
   Sound  sound = new Sound(tone,Sound.FORMAT_TONE);
   in.close();
   return  sound;
  }
  catch (Exception  e)
  {
   e.printStackTrace();
   return  null;
  }
 }

///////////////////////////Sound//////////////////////////////////////
	 public boolean HighScore(int topScore)
	  {
	    // Replaces the stored top score with topScore. The store is deleted and recreated so the
	    // new record is its only one and gets id 1, which HighScoreDisplayDB reads. The score is
	    // written in two bytes, high byte first, so 250 stays 250. RecordStore errors are
	    // swallowed, and true is returned in every case.
	    byte[] record = new byte[1];
	    try
	    {
	      // Passing true creates the store on first use, so this open does not fail just because
	      // no score was ever saved.
	      RecordStore store = RecordStore.openRecordStore(DBNAME, true);
		      try
		      {
		        record = store.getRecord(1);
		      }
		      catch (InvalidRecordIDException e)
		      {
		        record[0] = 0;
		      }
		      store.closeRecordStore();

		      // recreate the store so it only holds the new score
		      RecordStore.deleteRecordStore(DBNAME);

		      store = RecordStore.openRecordStore(DBNAME, true);
		      // For 300 this gives {1, 44}, because 300 >> 8 is 1 and 300 & 255 is 44. Only the
		      // low 16 bits are kept, so scores above 65535 lose their high part.
		      byte[] newRecord = {(byte)(topScore >> 8), (byte)topScore};

		    store.addRecord(newRecord, 0, newRecord.length);
		    store.closeRecordStore();
	    }
	    catch (RecordStoreException e)
	    {
	    }
	    return true;
	  }

     /**
      * Returns the stored top score, its bytes read unsigned and high byte first, or 0 when record 1
      * is missing or the store cannot be opened. Opening with create set to true makes an empty
      * store on first use.
      */
     public int HighScoreDisplayDB()
    {
      try
      {
        RecordStore store = RecordStore.openRecordStore(DBNAME, true);
        try
        {
            byte[] record = store.getRecord(1);
            store.closeRecordStore();
            int top = 0;
            // Rebuilds the value from the bytes: {1, 44} gives (0 << 8 | 1) = 1, then (1 << 8) |
            // 44 = 300. Without & 255, a byte of 250 would be read as -6.
            for(int i=0;i<record.length;i++) top = (top << 8) | (record[i] & 255);
            return top;
        }
        catch (InvalidRecordIDException e)
        {
          store.closeRecordStore();
          return 0;
        }
      }
      catch (RecordStoreException e)
      {
	      return 0;
     }
    }

  /**
   * Runs on the frame where the bomb counter is 1, the last falling step after FIRE sets it to 7
   * and updateGame counts it down. Each active target and hospital of the current level is tested
   * at all four tile offsets against a box around the bomb point (bx, by). A target hit adds 10
   * points, a hospital hit costs a life, and both lower the level counter. When sound is on, all
   * other tones are stopped before the hit or miss tone plays.
   */
  public void targetHit()
  {
  if(bomb==1 && level==1)
  {
	  // The loop runs over the 8 targets, and the i < 7 guards keep the index inside the 7-column
	  // hospital array, so at i = 7 only the target is tested.
	  for(int i=0;i<8;i++)
	  		if(level1t[2][i]==1 || (i<7 && level1c[2][i]==1))
	  			for(int k=0;k<4;k++){
        // Both bounds are exclusive, 15 px either way. With bx = 88, a target at map x 46 on a
        // tile at X[k] = 40 sits at 86, which is between 73 and 103, so the x test passes.
        if(level1t[2][i]==1 && (X[k] + level1t[0][i]) > bx-15 && (X[k] + level1t[0][i]) < bx + 15 &&
           (Y[k] + level1t[1][i]) < by + 15 && (Y[k] + level1t[1][i]) > by - 15 ) {

            // Clearing the flag at once means later offsets k in this same pass skip the target,
            // so it scores only once.
            level1t[2][i]=0; score=score+10; lel1c=lel1c - 1;
            if (sound==0) { intro1.stop(); gover.stop(); ww.stop(); miss.stop(); hit.stop(); hit.play(1);  }

        }
        if(i<7 && level1c[2][i]==1) {
        // The hospital box is offset: x runs from bx-10 to bx+15 and y from by-15 to by+25, all
        // exclusive. Bombing an active hospital costs a life.
        if((X[k] + level1c[0][i]) > bx-10 && (X[k] + level1c[0][i]) < bx + 15 &&
           (Y[k] + level1c[1][i]) < by + 25 && (Y[k] + level1c[1][i]) > by - 15 ) {

            level1c[2][i]=0; life=life - 1; lel1c=lel1c - 1;
            if (sound==0) { intro1.stop(); gover.stop();  ww.stop(); hit.stop(); miss.stop(); miss.play(1);  }
        }}
      }
   }
  if(bomb==1 && level==2)
  {

	  for(int i=0;i<16;i++)
		  	if(level2t[2][i]==1 || (i<14 && level2c[2][i]==1))
		  		for(int k=0;k<4;k++){

	        // Level 2 uses the same 15 px target box as level 1.
	        if(level2t[2][i]==1 && (X[k] + level2t[0][i]) > bx-15 && (X[k] + level2t[0][i]) < bx + 15 &&
	           (Y[k] + level2t[1][i]) < by + 15 && (Y[k] + level2t[1][i]) > by - 15 ) {

	            level2t[2][i]=0; score=score+10; lel2c=lel2c - 1;
	            if (sound==0) { intro1.stop(); gover.stop();  ww.stop(); miss.stop(); hit.stop(); hit.play(1);  }
	        }
	        if(i<14 && level2c[2][i]==1) {
	        // Here the hospital box spans bx-10 to bx+10 in x; level 1's reaches bx+15.
	        if((X[k] + level2c[0][i]) > bx-10 && (X[k] + level2c[0][i]) < bx + 10 &&
	           (Y[k] + level2c[1][i]) < by + 25 && (Y[k] + level2c[1][i]) > by - 15 ) {

	            level2c[2][i]=0; life=life - 1; lel2c=lel2c - 1;
	            if (sound==0) { intro1.stop(); gover.stop(); ww.stop(); hit.stop(); miss.stop(); miss.play(1);  }

	        }}
	  }
  }
  if(bomb==1 && level==3)
  {
	  for(int i=0;i<20;i++)
		  if(level3t[2][i]==1 || (i<18 && level3c[2][i]==1))
			  for(int k=0;k<4;k++){
			  // Level 3 uses the same target and hospital boxes as level 2.
			  if(level3t[2][i]==1 && (X[k] + level3t[0][i]) > bx-15 && (X[k] + level3t[0][i]) < bx + 15 &&
					 (Y[k] + level3t[1][i]) < by + 15 && (Y[k] + level3t[1][i]) > by - 15 ) {

			         level3t[2][i]=0; score=score+10; lel3c=lel3c - 1;
			         if (sound==0) { intro1.stop();  gover.stop(); ww.stop(); miss.stop(); hit.stop(); hit.play(1);  }
			  }
			  if(i<18 && level3c[2][i]==1) {
			  if((X[k] + level3c[0][i]) > bx-10 && (X[k] + level3c[0][i]) < bx + 10 &&
				 (Y[k] + level3c[1][i]) < by + 25 && (Y[k] + level3c[1][i]) > by - 15 ) {

			         level3c[2][i]=0; life=life - 1; lel3c=lel3c - 1;
			         if (sound==0) { intro1.stop(); gover.stop(); ww.stop(); hit.stop(); miss.stop(); miss.play(1);  }

			      }}
	  }
  }
  }

  /**
   * Runs on the frame where the supply counter is 1, the last step of a drop that KEY_NUM7 starts
   * at 7. Each active hospital within the box around (mx, my) on any tile is marked done for 10
   * points. Supplies never test targets, and missing a hospital has no cost.
   */
  public void suppliesHit()
  {
  if(medi==1 && level==1)
  {
	  for(int i=0;i<7;i++)
		  if(level1c[2][i]==1)
			  for(int k=0;k<4;k++){
			  if((X[k] + level1c[0][i]) > mx-15 && (X[k] + level1c[0][i]) < mx + 15 &&
				 (Y[k] + level1c[1][i]) < my + 15 && (Y[k] + level1c[1][i]) > my - 15 ) {

			         level1c[2][i]=0; score=score+10; lel1c=lel1c - 1;
			         if (sound==0) { intro1.stop();  gover.stop(); ww.stop(); miss.stop(); hit.stop(); hit.play(1);  }

			      }}
  }
  if(medi==1 && level==2)
  {

	  for(int i=0;i<14;i++)
		  if(level2c[2][i]==1)
			  for(int k=0;k<4;k++){

			  if((X[k] + level2c[0][i]) > mx-15 && (X[k] + level2c[0][i]) < mx + 15 &&
				 (Y[k] + level2c[1][i]) < my + 15 && (Y[k] + level2c[1][i]) > my - 15 ) {

			         level2c[2][i]=0; score=score+10; lel2c=lel2c - 1;
			         if (sound==0) { intro1.stop(); gover.stop(); ww.stop(); miss.stop(); hit.stop(); hit.play(1);  }

			      }
		  	  }
  }
  if(medi==1 && level==3)
  {
	  for(int i=0;i<18;i++)
		  if(level3c[2][i]==1)
			  for(int k=0;k<4;k++){
			  // Level 3 narrows the supply box to 10 px each way, against 15 on levels 1 and 2.
			  if((X[k] + level3c[0][i]) > mx-10 && (X[k] + level3c[0][i]) < mx + 10 &&
				 (Y[k] + level3c[1][i]) < my + 10 && (Y[k] + level3c[1][i]) > my - 10 ) {

			         level3c[2][i]=0; score=score+10; lel3c=lel3c - 1;
			         if (sound==0) { intro1.stop();  gover.stop(); ww.stop(); miss.stop(); hit.stop(); hit.play(1);  }
			  }}
		 }
  }
   /**
    * md 1 means the missile flies right, md 2 means left. Inside the strike region the plane loses
    * a life and a big blast starts (bigBlast 6). The missile then restarts on the opposite side,
    * moving the other way.
    */
   public void missileHit()
 {

   // The right-flying test is the same as missx > 60 with missy < 132. For example, at missx 66
   // and missy 88 the plane is hit.
   if(((missx+40)>100 && missy<132) && md==1)
    {
    		bigBlast=6; missx=352; missy=-208; md=2; life=life - 1;
    if (sound==0) { intro1.stop();  gover.stop(); ww.stop(); miss.stop(); hit.stop(); hit.play(1);  }

    }
    // For left flight the region is missx < 110 with missy < 132.
    if((missx<110 && missy<132) && md==2)
    {
    		bigBlast=6; missx=-176; missy=-208; md=1; life=life - 1;
    if (sound==0) {  intro1.stop(); gover.stop(); ww.stop(); miss.stop(); hit.stop(); hit.play(1);  }

    }
  }

  /**
   * One game step, called from GameCanvas.paint before drawing. It checks for game end and
   * level-up, moves the missile, counts down the bomb, supply, flak and blast effects, scrolls the
   * map by the keys and speed, rebuilds the four tile offsets, and then runs the hit tests. The
   * offsets are rebuilt before the tests so that hits are judged at this frame's positions.
   */
  public void updateGame()
  {

    // End does not stop this method, so the rest of the step still runs on this frame.
    if(life<=0) {End();}
    // Thresholds are compared with >=, because a bomb and a supply drop landing on the same frame
    // add 20 at once. Setting levelch to 25 with checkPause shows the Next Level banner until
    // paint counts it down.
    if(level==1 && score>=100) { level=2; levelch=25; checkPause=true; missx=-176; missy=-208; md=1; rt=0; lf=0;}
    if(level==2 && score>=250) { level=3; levelch=25; checkPause=true; missx=-176; missy=-208; md=1; rt=0; lf=0;}
    if(level==3 && score>=550) { End(); }

     // mfr flips between 0 and 1 each frame; it picks the missile animation frame and limits the
     // warning flash to every other frame.
     mfr++;
     if(mfr>1) mfr=0;

     mRandom = new Random();
     // nextInt can be negative, so i lies between -36 and 36, and it is 0 on about one frame in
     // 37.
     int i= mRandom.nextInt() %37;

     // From level 2 on, i is forced to 0, so the missile turns around as soon as it passes its
     // limit. On level 1 it can keep flying beyond the limit until a frame gives i = 0.
     if(level>=2) i=0;
     // Flying right, the missile moves 6 px right and 8 down per frame.
     if(md==1) { missx=missx + 6; missy=missy + 8;

     if(level==3) { missx=missx + 0; missy=missy + 0;}

     // While flak is active and the missile is between x -20 and 148, it falls 5 px more per
     // frame, 13 in total, so it leaves the missy < 132 strike band sooner.
     if(flak>0 && (missx>-20 && missx < 148)) missy = missy+5;

     // At x 512 or more, the missile restarts upper right and flies left.
     if(missx>=512 && (i==0 || level==3))  { missx=352;missy=-208; md=2;} }

     if(md==2) { missx=missx - 6;missy=missy + 8;

     // On level 3 the left-flying missile moves 7 left and 9 down per frame.
     if(level==3) { missx=missx - 1; missy=missy + 1;}

     if(flak>0 && (missx>-20 && missx < 148)) missy = missy+5;

     // At x -384 or less, the missile restarts upper left and flies right.
     if(missx<=-384 && (i==0 || level==3))  { missx=-176;missy=-218; md=1;} }


     gtimer++;
     // After the increment gtimer is 1, which is at most 30, so it goes back to 0 on every call.
     // The countdowns below therefore step once per frame.
     if(gtimer<=30) gtimer=0;
     // The bomb counter runs from 7 to -4. Values 6 to 1 draw the falling bomb, 0 to -3 draw the
     // small blast, and -4 is idle, which lets FIRE drop the next bomb. Supplies and flak run from
     // 7 to 0.
     if(bomb>-4  && gtimer==0)  bomb--;
     if(bigBlast>0  && gtimer==0)  bigBlast--;
     if(medi>0   && gtimer==0)  medi--;
     if(flak>0   && gtimer==0)  flak--;

     // The plane stays at screen centre, so steering shifts the map and every dropped object by 5
     // px the other way, keeping them over the same ground.
     if(rt==1)
     {
      X1=X1 -5;bx=bx -5; mx=mx -5;fx=fx -5;
     }
     if(lf==1)
     {
      X1=X1 +5;bx=bx +5; mx=mx +5; fx=fx+5;
     }
     // The map scrolls 5 + speed px per frame and dropped objects 15 + speed, so drops slide down
     // the screen faster than the ground. At speed 3 the ground moves 8 px and a bomb 18.
     Y1=Y1+5+speed; by=by+15+speed;my=my+15+speed;fy=fy+15+speed;
     // Each wrap moves by exactly one tile size, so the view does not jump. X1 = -862 becomes -64,
     // and Y1 = -57 becomes -717. Y1 only increases, so it needs only the upper check.
     if(X1<=-860) X1=X1+798;
     if(X1>=-30)  X1=X1-798;
     if(Y1>=-60)  Y1=Y1-660;

    // The four copies form a 2 by 2 block of tiles at 798 and 660 spacing that covers the visible
    // area.
    X2=X1+798;
    Y2=Y1; //798,0
    X3=X1; //0,660
    Y3=Y1+660;
    X4=X1+798; //798, 660
    Y4=Y1+660;

    X[0]=X1; X[1]=X2; X[2]=X3; X[3]=X4;
    Y[0]=Y1; Y[1]=Y2; Y[2]=Y3; Y[3]=Y4;

     // The order matters: missileHit may set life to 0, but End is only checked at the start of
     // the next step.
     targetHit(); suppliesHit(); missileHit();

    }
  /**
   * Menu backdrop scroll. The ground moves 3 px per paint with the same wrap as updateGame, and
   * there is no input or items.
   */
  public void scrollBackdrop()
   {   Y1=Y1+3;

   if(X1<=-860) X1=X1+798;
   if(X1>=-30)  X1=X1-798;
   if(Y1>=-60)  Y1=Y1-660;

       X2=X1+798;
       Y2=Y1; //798,0
       X3=X1; //0,660
      Y3=Y1+660;
      X4=X1+798; //798, 660
      Y4=Y1+660;

      X[0]=X1; X[1]=X2; X[2]=X3; X[3]=X4;
      Y[0]=Y1; Y[1]=Y2; Y[2]=Y3; Y[3]=Y4;

    }

  	  /**
  	   * Paints the map background: a ground fill, roads with borders and edge lines, road
  	   * markings, large images, blocks, trees and blue blocks, each at all four tile offsets. Most
  	   * sprites are skipped unless their top-left lies within x -50 to 226 and y -50 to 210, a
  	   * window a little larger than the screen. Anchor 20 is TOP|LEFT (16|4).
  	   */
  	  public  void paintbg(Graphics  g)  {

 DirectGraphics directGraphics = DirectUtils.getDirectGraphics(g);
  /////--background --/////
	g.setColor(118, 120, 71);
	g.fillRect(0 , 0 , w , h);

	////Lines///
         g.setColor(70, 90, 107);
    // Each road is filled 1 px wider on every side, giving it a dark border under the edge lines
    // drawn next.
    for(int i=0;i<6; i++)
	   for(int k=0;k<4;k++)
	        g.fillRect(X[k]+vr[i][0]-1,Y[k]+vr[i][1]-1,vr[i][2]+2,vr[i][3]+2);
	for(int i=0;i<4;i++)
	   for(int k=0;k<4;k++)
	        g.fillRect(X[k]+hr[i][0]-1,Y[k]+hr[i][1]-1,hr[i][2]+2,hr[i][3]+2);
	g.setColor(191, 200, 208);
	for(int i=0;i<6; i++)
	   for(int k=0;k<4;k++)
		   {	   g.drawLine(X[k]+vr[i][0]-1,Y[k]+vr[i][1],X[k]+vr[i][0]-1,Y[k]+vr[i][1]+vr[i][3]+2);
	                g.drawLine(X[k]+vr[i][0]+16,Y[k]+vr[i][1],X[k]+vr[i][0]+16,Y[k]+vr[i][1]+vr[i][3]+2);
			}

	for(int i=0;i<4;i++)
	   for(int k=0;k<4;k++)
	        g.drawRect(X[k]+hr[i][0]-1,Y[k]+hr[i][1]-1,hr[i][2]+2,hr[i][3]+2);

			////road digits////
	for(int i=0;i<6; i++)
	   for(int k=0;k<4;k++)
	        if((X[k]+r11[0][i]) >-50 && (X[k]+r11[0][i]) < 226 &&
                   (Y[k]+r11[1][i]) >-50 && (Y[k]+r11[1][i]) < 210)  //TOP-Left Edges
  			       g.drawImage(r4,X[k]+r11[0][i],Y[k]+r11[1][i],20);

	for(int i=0;i<5;i++)
	   for(int k=0;k<4;k++)
	    if((X[k]+r22[0][i]) >-50 && (X[k]+r22[0][i]) < 226 &&
                   (Y[k]+r22[1][i]) >-50 && (Y[k]+r22[1][i]) < 210)   //TOP-Left Edges
         	      g.drawImage(r5,X[k]+r22[0][i],Y[k]+r22[1][i],20);

	for(int i=0;i<7;i++)
	 for(int k=0;k<4;k++)
	  if((X[k]+r44[0][i]) >-50 && (X[k]+r44[0][i]) < 226 &&
                   (Y[k]+r44[1][i]) >-50 && (Y[k]+r44[1][i]) < 210)   //TOP-Left Edges
	directGraphics. drawImage(r5,X[k]+r44[0][i],Y[k]+r44[1][i],20,DirectGraphics.FLIP_HORIZONTAL);

	// Row 2 of r33 is passed as the manipulation, so the same r2 image can appear rotated by 0,
	// 90, 180 or 270.
	for(int i=0;i<8;i++)
	   for(int k=0;k<4;k++)
	    if((X[k]+r33[0][i]) >-50 && (X[k]+r33[0][i]) < 226 &&
                   (Y[k]+r33[1][i]) >-50 && (Y[k]+r33[1][i]) < 210)   //TOP-Left Edges
	directGraphics. drawImage(r2,X[k]+r33[0][i],Y[k]+r33[1][i],20,r33[2][i]);


		   	////road////

	for(int i=0;i<4;i++)
	     g.drawImage(r1,X[i]+r44x,Y[i]+r44y,20);

    	/////park lots///

	for(int i=0;i<4;i++)
	 if((X[i]+park1x) >-230 && (X[i]+park1x) < 258 &&
            (Y[i]+park1y) >-170 && (Y[i]+park1y) < 210) g.drawImage(park,X[i]+park1x,Y[i]+park1y,20);
	for(int i=0;i<4;i++)
 	 if((X[i]+park2x) >-230 && (X[i]+park2x) < 258 &&
            (Y[i]+park2y) >-170 && (Y[i]+park2y) < 210) g.drawImage(park,X[i]+park2x,Y[i]+park2y,20);

      ////water mass/////
	for(int i=0;i<4;i++)
  	if((X[i]+wx) >-260 && (X[i]+wx) < 288 &&
            (Y[i]+wy) >-260 && (Y[i]+wy) < 210) g.drawImage(water,X[i]+wx,Y[i]+wy,20);

	/////black-colored blocks////
	for(int i=0;i<33;i++)
		for(int k=0;k<4;k++)
		 if((X[k]+blk1V[0][i]) >-50 && (X[k]+blk1V[0][i]) < 226 &&
                   (Y[k]+blk1V[1][i]) >-50 && (Y[k]+blk1V[1][i]) < 210){
			    // Even indices use blk1 and odd ones blk12; startApp loads both from the same
			    // file.
			    if(i%2==0)
	  			directGraphics.drawImage(blk1,X[k]+blk1V[0][i],Y[k]+blk1V[1][i],20,blk1V[2][i]);
	  		    else
	  			directGraphics.drawImage(blk12,X[k]+blk1V[0][i],Y[k]+blk1V[1][i],20,blk1V[2][i]);
			    }

	for(int i=0;i<18;i++)
		for(int k=0;k<4;k++)
		 if((X[k]+blk2V[0][i]) >-50 && (X[k]+blk2V[0][i]) < 226 &&
                   (Y[k]+blk2V[1][i]) >-50 && (Y[k]+blk2V[1][i]) < 210)
		directGraphics.drawImage(blk2,X[k]+blk2V[0][i],Y[k]+blk2V[1][i],20,blk2V[2][i]);


	/////building blocks///////////////
       for(int i=0;i<26;i++)
		for(int k=0;k<4;k++)
                   if((X[k]+bblkV[0][i]) >-50 && (X[k]+bblkV[0][i]) < 226 &&
                   (Y[k]+bblkV[1][i]) >-50 && (Y[k]+bblkV[1][i]) < 210)
		directGraphics.drawImage(bblk,X[k]+bblkV[0][i],Y[k]+bblkV[1][i],20,bblkV[2][i]);

       for(int i=0;i<22;i++)
		for(int k=0;k<4;k++)
		   if((X[k]+yblkV[0][i]) >-50 && (X[k]+yblkV[0][i]) < 226 &&
                   (Y[k]+yblkV[1][i]) >-50 && (Y[k]+yblkV[1][i]) < 210)
		directGraphics.drawImage(yblk,X[k]+yblkV[0][i],Y[k]+yblkV[1][i],20,yblkV[2][i]);

      	/////trees////
       for(int i=0;i<75;i++)
		for(int k=0;k<4;k++){
		  if((X[k]+tree[0][i]) >-50 && (X[k]+tree[0][i]) < 226 &&
                   (Y[k]+tree[1][i]) >-50 && (Y[k]+tree[1][i]) < 210)
		  if(i%2==0)g.drawImage(treei,X[k]+tree[0][i],Y[k]+tree[1][i],20);
		  else
			 g.drawImage(treei2,X[k]+tree[0][i],Y[k]+tree[1][i],20);
		 }

	 	/////blue-colored blocks////
       	for(int i=0;i<25;i++)
		for(int k=0;k<4;k++){
		  if((X[k]+blue[0][i]) >-50 && (X[k]+blue[0][i]) < 226 &&
                   (Y[k]+blue[1][i]) >-50 && (Y[k]+blue[1][i]) < 210)
		 g.drawImage(bluebk,X[k]+blue[0][i],Y[k]+blue[1][i],20);
		 }

   }

  /**
   * Also runs when the MIDlet resumes. Every call reloads the images, resets the game to its start
   * values, schedules a new timer and shows the loading screen, so the score from before a pause
   * is not kept.
   */
  public void startApp()
   {
    // All images load in one try, so the first failure skips every later load; the state reset
    // below still runs.
    try {

  	load = Image.createImage("/loading.gif");
     	menu=Image.createImage("/menutop.gif");
  	goveri =Image.createImage("/gameover.gif");
   	gintro =Image.createImage("/intro.gif");
   	bul=Image.createImage("/bulet.png");
 	r1=Image.createImage("/road1.gif");
 	r2=Image.createImage("/road2.gif");
 	r3=Image.createImage("/road3.gif");
 	 r4=Image.createImage("/road4.gif");
 	 r5=Image.createImage("/road5.gif");
 	 park=Image.createImage("/parking.gif");
 	 water=Image.createImage("/watermass.gif");
 	 blk1=Image.createImage("/blk4.gif");
 	 blk12=Image.createImage("/blk4.gif");
 	 blk2=Image.createImage("/blk5.gif");
 	 bblk=Image.createImage("/blk1.gif");
 	 yblk=Image.createImage("/blk3.gif");
 	 treei=Image.createImage("/tree1.gif");
 	 treei2=Image.createImage("/tree2.gif");
 	 bluebk=Image.createImage("/blk2.gif");
   	plane1=Image.createImage("/planelrgtttilt.gif");
   	plane2=Image.createImage("/plane1.gif");
   	plane3=Image.createImage("/planeleftttilt.gif");
   	bomb1=Image.createImage("/bomb1.gif");
   	bomb2=Image.createImage("/bomb2.gif");
   	bomb3=Image.createImage("/bomb3.gif");
   	sbomb1=Image.createImage("/blastsmall1.gif");
   	sbomb2= Image.createImage("/blastsmall2.gif");
   	sbomb3=Image.createImage("/blastsmall3.gif");
   	sbomb4=Image.createImage("/blastsmall4.gif");
   	sbomb5=Image.createImage("/blastsmall5.gif");
   	flak1=Image.createImage("/flak1.gif");
   	flak2=Image.createImage("/flak2.gif");
   	flak3=Image.createImage("/flak3.gif");
   	medical1= Image.createImage("/supplies1.gif");
   	medical2=Image.createImage("/supplies2.gif");
   	medical3=Image.createImage("/supplies3.gif");
    	bb1=Image.createImage("/blastbig2.gif");
    	bb2=Image.createImage("/blastbig3.gif");
    	bb3=Image.createImage("/blastbig4.gif");
    	bb4=Image.createImage("/blastbig5.gif");

    	m21= Image.createImage("/missiletilt1.gif");
    	m22=Image.createImage("/missiletilt2.gif");
    	cross=Image.createImage("/plus.gif");
    	target=Image.createImage("/target.gif");
    }
       catch(Exception e){
        System.out.println("levelch");
               }

     a=0;
     cnt=0; up=0; down=0;  fire=0; sound=0; selectx=0; selecty=44;
    selno=1; no=1;
    X1=-798; Y1=-660;
    checkPause=false;
    medi=0;flak=0; bomb=-4; bigBlast=0; gtimer=0;  speed=0;
    score=0; level=1;  life=3;  md=1; missx=-326;missy=-418;
    mfr=0; lel1c=15;lel2c=30; lel2c=38;
    gtimer=0;levelch=0; checkPause=false; highscorecheck = true;
    mover = new FieldMover(this);
    timer = new Timer();
    // Period 80 ms gives 12.5 ticks per second, and each game tick repaints once.
    timer.schedule(mover, 0, 80);


      // Because a was set to 0 above, the intro canvas opens on the loading bar.
      display.setCurrent(intro);
  }
  /**
   * Timer task that runs on the timer thread. a equal to 10 means a game is running and the game
   * canvas is driven; any other value, including 15 after a game over, drives the intro canvas.
   */
  static class FieldMover  extends TimerTask
   {
     private final CarpetBombing outer;

    FieldMover(CarpetBombing carpetBombing)
    {
      outer = carpetBombing;
    }

	  public void run()
	  {
         if (outer.a == 10)
         {
             outer.gameCanvas.scroll();
         }
         else
         {
             outer.intro.scroll1();
         }
     }
   }
   public void pauseApp()
   {
    // startApp schedules a new timer when the MIDlet resumes
    timer.cancel();
   }
  /**
   * Cancels the timer so no further ticks repaint or change state; the Exit item in Intro calls
   * this before notifyDestroyed.
   */
  public void destroyApp(boolean unconditional)
  {
    timer.cancel();
  
 }

  /**
   * Full-screen game view. paint runs the game step and then draws, and key handlers set flags and
   * counters that updateGame reads on the next tick.
   */
  public static class GameCanvas extends FullCanvas
  {
    private final CarpetBombing outer;

    public GameCanvas(CarpetBombing carpetBombing)
    {
      outer = carpetBombing;
      outer.highscorecheck = true;
      outer.highscoretext = false;
      // The size is read once here and used for all layout, including the other canvases.
      outer.w = getWidth();
      outer.h = getHeight();
    }

    public void paint(Graphics g)
    {
      // the level-change banner counts down and unpauses the game when it runs out
      outer.levelch = outer.levelch - 1;
      // A levelch of 25 set on level-up reaches 1 after 24 paints. Pausing with the pause key
      // leaves levelch at 0 or below, which lets the branch below show PAUSED.
      if (outer.levelch == 1) { outer.levelch = 0; outer.checkPause = false; }

      if (outer.checkPause)
      {
        g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_MEDIUM));
        g.setColor(0,0,0);
        if (outer.levelch > 0)
        {
          g.fillRect(0, outer.h/2 - 5, outer.w, 22);
          g.setColor(255,255,255);
          g.drawString("Next Level", outer.w/2, outer.h/2, 16|1);
        }
        else
        {
          g.setColor(0,0,0);
          g.fillRect(0, outer.h/2 - 5, outer.w, 20);
          g.setColor(255,255,255);
          g.drawString("PAUSED", outer.w/2, outer.h/2, 16|1);
        }
      }
      else
      {
        outer.game = 1;
        DirectGraphics directGraphics = DirectUtils.getDirectGraphics(g);
        // The game advances only when this canvas paints, so its pace follows the 80 ms repaint
        // ticks and it stops while paused.
        outer.updateGame();
        g.fillRect(0, 0, outer.w, outer.h);
        outer.paintbg(g);

        ////targets and hospitals////
        if (outer.level == 1)
        {
          // Targets and hospitals use the same visibility window as paintbg, and only active ones
          // are drawn.
          for (int i=0;i<8;i++)
            if (outer.level1t[2][i]==1)
              for (int k=0;k<4;k++)
                if ((outer.X[k]+outer.level1t[0][i]) > -50 && (outer.X[k]+outer.level1t[0][i]) < 226 &&
                    (outer.Y[k]+outer.level1t[1][i]) > -50 && (outer.Y[k]+outer.level1t[1][i]) < 210)
                  g.drawImage(outer.target, outer.X[k]+outer.level1t[0][i], outer.Y[k]+outer.level1t[1][i], 20);
          for (int i=0;i<7;i++)
            if (outer.level1c[2][i]==1)
              for (int k=0;k<4;k++)
                if ((outer.X[k]+outer.level1c[0][i]) > -50 && (outer.X[k]+outer.level1c[0][i]) < 226 &&
                    (outer.Y[k]+outer.level1c[1][i]) > -50 && (outer.Y[k]+outer.level1c[1][i]) < 210)
                  g.drawImage(outer.cross, outer.X[k]+outer.level1c[0][i], outer.Y[k]+outer.level1c[1][i], 20);
        }
        if (outer.level == 2)
        {
          for (int i=0;i<16;i++)
            if (outer.level2t[2][i]==1)
              for (int k=0;k<4;k++)
                if ((outer.X[k]+outer.level2t[0][i]) > -50 && (outer.X[k]+outer.level2t[0][i]) < 226 &&
                    (outer.Y[k]+outer.level2t[1][i]) > -50 && (outer.Y[k]+outer.level2t[1][i]) < 210)
                  g.drawImage(outer.target, outer.X[k]+outer.level2t[0][i], outer.Y[k]+outer.level2t[1][i], 20);
          for (int i=0;i<14;i++)
            if (outer.level2c[2][i]==1)
              for (int k=0;k<4;k++)
                if ((outer.X[k]+outer.level2c[0][i]) > -50 && (outer.X[k]+outer.level2c[0][i]) < 226 &&
                    (outer.Y[k]+outer.level2c[1][i]) > -50 && (outer.Y[k]+outer.level2c[1][i]) < 210)
                  g.drawImage(outer.cross, outer.X[k]+outer.level2c[0][i], outer.Y[k]+outer.level2c[1][i], 20);
        }
        if (outer.level == 3)
        {
          for (int i=0;i<20;i++)
            if (outer.level3t[2][i]==1)
              for (int k=0;k<4;k++)
                if ((outer.X[k]+outer.level3t[0][i]) > -50 && (outer.X[k]+outer.level3t[0][i]) < 226 &&
                    (outer.Y[k]+outer.level3t[1][i]) > -50 && (outer.Y[k]+outer.level3t[1][i]) < 210)
                  g.drawImage(outer.target, outer.X[k]+outer.level3t[0][i], outer.Y[k]+outer.level3t[1][i], 20);
          for (int i=0;i<18;i++)
            if (outer.level3c[2][i]==1)
              for (int k=0;k<4;k++)
                if ((outer.X[k]+outer.level3c[0][i]) > -50 && (outer.X[k]+outer.level3c[0][i]) < 226 &&
                    (outer.Y[k]+outer.level3c[1][i]) > -50 && (outer.Y[k]+outer.level3c[1][i]) < 210)
                  g.drawImage(outer.cross, outer.X[k]+outer.level3c[0][i], outer.Y[k]+outer.level3c[1][i], 20);
        }

        ////supplies////
        switch (outer.medi)
        {
          case 1: g.drawImage(outer.medical3, outer.mx, outer.my, 16|1); break;
          case 2: g.drawImage(outer.medical2, outer.mx, outer.my, 16|1); break;
          case 3:
          case 4:
          case 5:
          case 6: g.drawImage(outer.medical1, outer.mx, outer.my, 16|1); break;
          default: break;
        }

        ////flak////
        switch (outer.flak)
        {
          case 1: g.drawImage(outer.flak3, outer.fx, outer.fy, 16|1); break;
          case 2: g.drawImage(outer.flak2, outer.fx, outer.fy, 16|1); break;
          case 3:
          case 4:
          case 5:
          case 6: g.drawImage(outer.flak1, outer.fx, outer.fy, 16|1); break;
          default: break;
        }

        ////bomb falling, then small blast////
        switch (outer.bomb)
        {
          case -3: g.drawImage(outer.sbomb4, outer.bx, outer.by - 25, 16|1); break;
          case -2: g.drawImage(outer.sbomb3, outer.bx, outer.by - 25, 16|1); break;
          case -1: g.drawImage(outer.sbomb2, outer.bx, outer.by - 25, 16|1); break;
          case 0:  g.drawImage(outer.sbomb1, outer.bx, outer.by - 25, 16|1); break;
          case 1:  directGraphics.drawImage(outer.bomb3, outer.bx, outer.by, 16|1, DirectGraphics.ROTATE_180); break;
          case 2:  directGraphics.drawImage(outer.bomb2, outer.bx, outer.by, 16|1, DirectGraphics.ROTATE_180); break;
          case 3:
          case 4:
          case 5:
          case 6:  directGraphics.drawImage(outer.bomb1, outer.bx, outer.by, 16|1, DirectGraphics.ROTATE_180); break;
          default: break;
        }

        ////missile////
        if (outer.md == 1)
        {
          if (outer.mfr == 1) g.drawImage(outer.m21, outer.missx, outer.missy, 16|1);
          else g.drawImage(outer.m22, outer.missx, outer.missy, 16|1);
        }
        else if (outer.md == 2)
        {
          if (outer.mfr == 1) directGraphics.drawImage(outer.m21, outer.missx, outer.missy, 16|1, DirectGraphics.ROTATE_270);
          else directGraphics.drawImage(outer.m22, outer.missx, outer.missy, 16|1, DirectGraphics.ROTATE_270);
        }

        ////plane////
        if (outer.rt == 1) g.drawImage(outer.plane1, outer.w/2, outer.h/2 - 30, 16|1);
        else if (outer.lf == 1) g.drawImage(outer.plane3, outer.w/2, outer.h/2 - 30, 16|1);
        else g.drawImage(outer.plane2, outer.w/2, outer.h/2 - 30, 16|1);

        ////big blast when the missile hits////
        switch (outer.bigBlast)
        {
          // bigBlast values 6 and 1 draw nothing, so the blast shows for four frames.
          case 2: g.drawImage(outer.bb4, outer.w/2, 70, 16|1); break;
          case 3: g.drawImage(outer.bb3, outer.w/2, 70, 16|1); break;
          case 4: g.drawImage(outer.bb2, outer.w/2, 70, 16|1); break;
          case 5: g.drawImage(outer.bb1, outer.w/2, 70, 16|1); break;
          default: break;
        }

        ////missile warning frame////
        if ((outer.missx+30) > -10 && (outer.missx+30) < 100 && outer.mfr == 0 && outer.md == 1)
        {
          g.setColor(0,220,0);
          for (int i=0;i<7;i++) g.drawRect(i, i, outer.w - i*2, outer.h - i*2);
          outer.ww.setGain(75);
          if (outer.sound==0) { outer.intro1.stop(); outer.gover.stop(); outer.hit.stop(); outer.miss.stop(); outer.ww.stop(); outer.ww.play(1); }
        }
        // For a left-flying missile the warning range is x 101 to 185.
        if (outer.missx > 100 && outer.missx < 186 && outer.mfr == 0 && outer.md == 2)
        {
          g.setColor(0,220,0);
          for (int i=0;i<7;i++) g.drawRect(i, i, outer.w - i*2, outer.h - i*2);
          outer.ww.setGain(75);
          if (outer.sound==0) { outer.intro1.stop(); outer.gover.stop(); outer.hit.stop(); outer.miss.stop(); outer.ww.stop(); outer.ww.play(1); }
        }

        ////status bar////
        g.setColor(0,220,0);
        g.fillRect(0, 0, outer.w, 16);
        g.setColor(0,0,0);
        g.fillRect(2, 2, outer.w - 4, 12);
        g.setColor(255,255,255);
        g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL));
        g.drawString("Score :"+outer.score, 5, 3, 16|4);
        g.drawString("Level :"+outer.level, 70, 3, 16|4);
        g.drawString("Life :"+outer.life, 130, 3, 16|4);

        // Capped at 2, so the value only says whether at least two game frames have been drawn
        // since it was last reset.
        outer.gamePaint++;
        if (outer.gamePaint >= 2) outer.gamePaint = 2;
      }
    }

    /**
     * Game keys are resolved through getGameAction. Keys without one of the five handled actions
     * fall to the default branch, where raw code -6 returns to the menu (not while paused), -7
     * toggles pause, and 7 and 9 start supplies and flak when idle. Speed steps one per press and
     * stays within 0 to 8. FIRE drops a bomb only when the previous one has finished, 20 px above
     * screen centre.
     */
    public void keyPressed(int keyCode)
    {
      switch (this.getGameAction(keyCode))
      {
        case UP:
          if (!outer.checkPause) { outer.upf = 1; outer.speed = outer.speed + 1; if (outer.speed > 8) outer.speed = 8; }
          break;
        case LEFT:
          if (!outer.checkPause) outer.lf = 1;
          break;
        case RIGHT:
          if (!outer.checkPause) outer.rt = 1;
          break;
        case DOWN:
          if (!outer.checkPause) { outer.speed = outer.speed - 1; if (outer.speed < 0) outer.speed = 0; }
          break;
        case FIRE:
          if (!outer.checkPause && outer.bomb == -4) { outer.bomb = 7; outer.bx = outer.w/2; outer.by = outer.h/2 - 20; }
          break;
        default:
          // The game is left as it stands with game still 1, so the menu offers Continue2play and
          // resumes without calling PlayAgain.
          if (keyCode == -6 && !outer.checkPause) { outer.gamePaint = 0; outer.a = 2; outer.display.setCurrent(outer.intro); }
          if (keyCode == -7) outer.checkPause = !outer.checkPause;
          if (keyCode == KEY_NUM7 && !outer.checkPause && outer.medi == 0) { outer.medi = 7; outer.mx = outer.w/2; outer.my = outer.h/2 - 30; }
          if (keyCode == KEY_NUM9 && !outer.checkPause && outer.flak == 0) { outer.flak = 7; outer.fx = outer.w/2; outer.fy = outer.h/2 - 20; }
          break;
      }
    }

    /**
     * Only the turn flags need a release; speed changes once per press.
     */
    public void keyReleased(int keyCode)
    {
      switch (this.getGameAction(keyCode))
      {
        case UP:
          if (!outer.checkPause) outer.upf = 0;
          break;
        case LEFT:
          if (!outer.checkPause) outer.lf = 0;
          break;
        case RIGHT:
          if (!outer.checkPause) outer.rt = 0;
          break;
        default:
          break;
      }
    }

    public void scroll()
    {
      // pause automatically once the game screen has been hidden
      if (!outer.gameCanvas.isShown() && outer.gamePaint == 2) outer.checkPause = true;
      else repaint();
    }
  }

  /**
   * Game-over screen. Its constructor switches the timer task away from the game, marks the game
   * as ended so the next start calls PlayAgain, and clears game so the menu shows Play Again.
   */
  public static class Gameover extends FullCanvas
  {
    private final CarpetBombing outer;

	  public Gameover(CarpetBombing carpetBombing)
     {
       outer = carpetBombing;
      outer.a=15;
         outer.gamePaint = 0;
         outer.gend=1;
       outer.game=0;

   }

  public void paint(Graphics  g)
  {
		    // The flag clears only after a write, so without a new record the store is read on
		    // every paint.
		    if (outer.highscorecheck == true)
		    {
		      // The stored score is read back before writing, so only a score above the saved one
		      // replaces it.
		      if (outer.score > outer.HighScoreDisplayDB())
		      { outer.highscoretext = outer.HighScore(outer.score);
		        outer.highscorecheck = false; }
		    }
		       g.setColor(0, 0, 0);
          g.fillRect(0 , 0 , outer.w, outer.h);
        g.setColor(255,255,255);
        g.drawString("You Scored "+outer.score, outer.w/2, 192, 16|1);
	      g.drawImage(outer.goveri,0,0,20);

  }

  /**
   * FIRE or raw key -6 returns to the menu by setting a to 2 and showing the intro canvas.
   */
  public void keyPressed(int keyCode){

    switch (this.getGameAction(keyCode))
    {
    case FIRE:
        outer.a=2;
        outer.display.setCurrent(outer.intro); break;
     default:
    if (keyCode==-6)
    {
      outer.a=2;
        outer.display.setCurrent(outer.intro); break;
    }
    }
  }
  }
  /**
   * One canvas draws every non-game screen. The value of a chooses what paint shows, scroll1 moves
   * between screens from the fire flag, and paint with a equal to 10 hands the display to the game
   * canvas.
   */
  public static class Intro extends FullCanvas
  {

    private final CarpetBombing outer;
	  public Intro( CarpetBombing carpetBombing)
       {
      outer = carpetBombing;
        }
	  public void paint(Graphics  g)
       {
       // cnt counts paints; on the loading screen the black bar grows 5 px per paint and is full
       // at 20 paints (100 px), when the title screen begins and the intro tone plays once.
       outer.cnt=outer.cnt +1;
	  if(outer.a==0)
	    {
         	g.drawImage(outer.load,0,0,20);
		g.setColor(255,0,0); g.fillRect(39,194,105,8);
		g.setColor(0, 0, 0); g.fillRect(39,192,outer.cnt*5,8);
		if(outer.cnt>=20){ outer.a=1; outer.cnt=0;  outer.onTitle=0;
         outer.intro1.play(1);}
	      }

     	else if(outer.a==1)
           {
   	    	// onTitle = 5 marks the title so the next FIRE opens the menu.
   	    	outer.onTitle=5;
	        outer.intcnt=outer.intcnt +1;

		g.drawImage(outer.gintro,0,0,20);
        g.setColor(255,255,255);

		// intcnt goes up by 2 per paint, through 2, 4, 6, 8, 10 and 12 before resetting to 0. Only
		// 10 hides the prompt, so it blinks off one paint in six.
		outer.intcnt = outer.intcnt+1;
	 	 if((outer.intcnt)%5!=0)
	 	  {
	        	g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL));
              	g.drawString("Press Joystick",outer.w / 2,196,16|1);
	 	  }
	 	if(outer.intcnt>10) outer.intcnt=0;

	}
	 	 	/// option screen ////
  	else if(outer.a==2)
	{
      // The menu scrolls the map behind it with scrollBackdrop. The selected item, no, is drawn
      // larger in red.
      outer.scrollBackdrop(); outer.paintbg(g);
	g.drawImage(outer.menu,0,0,20);

	g.drawImage(outer.bul,25,outer.selecty,20);

      g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL));
      
  			// The first item reads Continue2play while game is 1, Play Again after a game over
  			// (gend 1 and game 0), and Start2play before any game.
  			if(outer.gend==1) { if(outer.game==1) {if(outer.no==1) {g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_MEDIUM));
    		  g.setColor(255,0,0);} else {g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL));g.setColor(255,255,255);}
    		g.drawString("Continue2play",50,50,20);
    		}
			else { if(outer.no==1) {g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_MEDIUM));g.setColor(255,0,0); } else {g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL));g.setColor(255,255,255);}
    						  g.drawString("Play Again",50,50,20);}
    						  }

     if(outer.gend!=1) { if(outer.game==1){ if(outer.no==1) {g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_MEDIUM));g.setColor(255,0,0);}  else {g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL));g.setColor(255,255,255);}
  			g.drawString("Continue2play",50,50,20); }

		 else { if(outer.no ==1) { g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_MEDIUM)); g.setColor(255,0,0); } else {g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL));g.setColor(255,255,255);}
  			g.drawString("Start2play",50,50,20);}
  			}
  			if(outer.no ==2) {  g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_MEDIUM)); g.setColor(255,0,0); g.drawString("Game2play",50,70,20);} else {g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL));g.setColor(255,255,255);
  			g.drawString("Game2play",50,70,20); }
      if(outer.no ==3){  g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_MEDIUM));g.setColor(255,0,0); g.drawString("How2play",50,90,20);} else {g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL));g.setColor(255,255,255);
  			g.drawString("How2play",50,90,20);}
      if(outer.no ==4){
      	g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_MEDIUM));g.setColor(255,0,0);
        if (outer.sound ==0)  g.drawString("Sound(on)",50,110,20);
        else  g.drawString("Sound(off)",50,110,20);}
        else {g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL));g.setColor(255,255,255);
        	 if (outer.sound ==0)  g.drawString("Sound(on)",50,110,20); else  g.drawString("Sound(off)",50,110,20);
        	 }
      if(outer.no ==5)
      { g.setColor(255,0,0); g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_MEDIUM));g.drawString("Top score",50,130,20);} else {g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL));g.setColor(255,255,255);
  								g.drawString("Top score",50,130,20);}
      if(outer.no ==6) {g.setColor(255,0,0); g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_MEDIUM));g.drawString("About",50,150,20);} else {g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL));g.setColor(255,255,255);
  			g.drawString("About",50,150,20);}
     if(outer.no ==7)  {g.setColor(255,0,0); g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_MEDIUM));g.drawString("Exit",50,170,20);} else {  g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL));g.setColor(255,255,255);
  				g.drawString("Exit",50,170,20);}

	 	g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL));g.setColor(255,255,255);
           	g.drawString("\u00a9 Skyforge",outer.w / 2,196,16|1);
  	}
  	else if(outer.a==3)    ////Game to play ///
  	{ outer.scrollBackdrop(); outer.paintbg(g);
  	  g.drawImage(outer.menu,0,0,20);
   	 g.setColor(255,255,255);
	 g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_MEDIUM));
   	 g.drawString("Game2play ",getWidth() / 2,45,16|1);
	 g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL));
   	 g.drawString("You are a bomber pilot flying ",5,60,20);
	 g.drawString("over enemy territory. Bomb ",5,72,20);
	 g.drawString("enemy structures marked with ",5,84,20);
	 g.drawString("an 'X'. Provide supplies to ",5,96,20);
	 g.drawString("hospitals and relief centres ",5,108,20);
	 g.drawString("marked with a '+'. Avoid ",5,120,20);
	 g.drawString("missiles and fight for glory!",5,132,20);
	 g.drawString("\u00a9 Skyforge",outer.w / 2,196,16|1);
   	}
    else if(outer.a==4)    ////How to play ///
   	{  outer.scrollBackdrop(); outer.paintbg(g);
   	  				g.drawImage(outer.menu,0,0,20);
   		g.setColor(255,255,255);
        g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_MEDIUM));
   g.drawString("How2play",getWidth() / 2,45,16|1);
	 	 g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL));
           g.drawString("RIGHT or 6 for Right.",5,60,20);
           g.drawString("LEFT  or 4 for Left.",5,72,20);
           g.drawString("UP or 2 to Fly Faster.",5,84,20);
   	    	    	 g.drawString("DOWN or 8 to Fly Slower.",5,96,20);
           g.drawString("FIRE or 5 for bombs.",5,108,20);
           g.drawString("7 for Supplies.",5,120,20);
           g.drawString("9 for Flak.",5,132,20);
           g.drawString("Remember, you lose a life for ",5,144,20);
           g.drawString("bombing hospitals. Avoid missiles ",5,156,20);
    	g.drawString("by shooting flak.",5,168,20);
 	g.drawString("\u00a9 Skyforge",outer.w / 2,196,16|1);


   	}
  	else if(outer.a==5)    //// top score  ///
  	{ outer.scrollBackdrop(); outer.paintbg(g);
  	  			g.drawImage(outer.menu,0,0,20);
         	 g.setColor(255,255,255);
       	 	 g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL));
       	 	 g.drawString("Top Scored:",getWidth() / 2,80,16|1);
       	 	 // The record store is read on every paint of this page.
       	 	 g.drawString(outer.HighScoreDisplayDB()+" Points",getWidth() / 2,95,16|1);
           g.drawString("\u00a9 Skyforge",outer.w / 2,196,16|1);

          }
  	else if(outer.a==6)    ///// About  //////
  	{ outer.scrollBackdrop(); outer.paintbg(g);
         g.drawImage(outer.menu,0,0,20);
         g.setColor(255,255,255);
         g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL));
         g.drawString("About",getWidth() / 2,45,16|1);
         g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL));
           g.drawString("Copyright \u00a9 Skyforge Ltd.",5,60,20);
           g.drawString("For any enquiries, send an email ",5,72,20);
           g.drawString("to support@skyforge.example.",5,84,20);
           g.drawString("Visit us at www.skyforge.example",5,96,20);
             	 g.drawString("\u00a9 Skyforge",outer.w / 2,196,16|1);
   	}
  	else if(outer.a==7) { outer.destroyApp(false); outer.notifyDestroyed();  }  //// Exit  //////

    	else if(outer.a==10)
    	{
              outer.gamePaint = 0;
              if (outer.gend==1){
              outer.PlayAgain();
              outer.gend=0;}
  		  outer.display.setCurrent(outer.gameCanvas);
    	}
}
     /**
      * Called each timer tick. It uses up a pending fire press: on the title it opens the menu; on
      * the menu it opens the selected page, toggles sound or exits; on a page whose item is still
      * selected it returns to the menu. The title check comes first, so the first FIRE after the
      * title always opens the menu. A repaint follows in every case.
      */
     public void scroll1(){
         if(outer.fire==1 && outer.onTitle==5) {outer.a=2;outer.onTitle=0;outer.fire=0;}

         // call the Game
        else if(outer.fire==1 && outer.a==2 && outer.no==1) {outer.a=10;outer.fire=0;}
        else  if(outer.fire==1 && outer.a==2 && outer.no==2) {outer.a=3;outer.fire=0;}
        else  if(outer.fire==1 && outer.a==3 && outer.no==2) {outer.a=2;outer.fire=0;}
        else  if(outer.fire==1 && outer.a==2 && outer.no==3) {outer.a=4;outer.fire=0;}
        else  if(outer.fire==1 && outer.a==4 && outer.no==3) {outer.a=2;outer.fire=0;}
        else  if(outer.fire==1 && outer.a==2 && outer.no==4 && outer.sound==0){ outer.sound=1;outer.fire=0;}
        else  if(outer.fire==1 && outer.a==2 && outer.no==4 && outer.sound==1){ outer.sound=0;outer.fire=0;}
        else  if(outer.fire==1 && outer.a==2 && outer.no==5){outer.a=5;outer.fire=0;}
        else  if(outer.fire==1 && outer.a==5 && outer.no==5){outer.a=2;outer.fire=0;}
        else  if(outer.fire==1 && outer.a==2 && outer.no==6) {outer.a=6;outer.fire=0;}
        else  if(outer.fire==1 && outer.a==6 && outer.no==6) {outer.a=2;outer.fire=0;}
        else if(outer.fire==1 && outer.a==2 && outer.no==7)
		{   outer.a=7;}
         //game paint call from here
		  repaint();
         }
  	/**
  	 * UP and DOWN move the selection only on the menu and wrap through items 1 to 7, with the
  	 * bullet moving 20 px per step. For example, DOWN at item 7 gives 8, which wraps to item 1
  	 * with the bullet at y 50.
  	 */
  	public void keyPressed(int keyCode)
  	{
         switch (this.getGameAction(keyCode))
	    {
    	    case UP:
    			if(outer.a==2) { if( outer.selno>1) {outer.selno=outer.selno -1;outer.selecty=outer.selecty -20;}
             		   		if(outer.selno<=1 )  outer.selno=1; outer.no=outer.no -1; if ( outer.no <1 )
             		   		{ outer.fire=0;outer.selecty=170; outer.selno=7; outer.no=7;}
  			     	}  break;
    	    case DOWN:
    				 	if(outer.a==2){
    						if(outer.selno<=6) {outer.selno=outer.selno +1;outer.selecty=outer.selecty +20;}
    		   				 outer.no=outer.no +1; if ( outer.no >7 ){outer.fire=0;outer.selecty=50; outer.selno=1; outer.no=1;}
       						}  break;
    	    case FIRE:
    	    	// FIRE only sets the flag; scroll1 acts on it at the next tick, up to 80 ms later,
    	    	// and a second press before then is ignored.
    	    	if(outer.fire==0) outer.fire=1; break;
	    	default:
            if ((keyCode == -6) && (outer.fire==0))  outer.fire=1;  break;
	    }
  	}
 }

}

//////////////////////////EOC///////////////////////////////////
