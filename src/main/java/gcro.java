import de.bezier.data.XlsReader;

import processing.core.PApplet;
import processing.core.PFont;
import processing.core.PImage;

public class gcro extends PApplet {
    XlsReader reader;
    
    PImage stripes;
    PImage theHeading;
    PImage crime;
    PImage services;
    PImage corner;
    PImage unemploy;
    
    /**
     * rollover starts at 0, so the first frame draws the outline for region 0 before map() has
     * checked the mouse.
     */
    int rollover;
    int row=0;
    int numRows = 10;
   
    PFont Oswald;
    PFont OswaldBold;
    PFont OswaldLight;
  
    Boolean showData=false;  
    
    /**
     * All seven per-row arrays are sized by numRows, so they must match the number of data rows
     * read in setup().
     */
    String[] municipality = new String[numRows];
    
    float[] CrimeFemale = new float[numRows];
    float[] CrimeMale = new float[numRows];
    float[] ServicesFemale = new float[numRows];
    float[] ServicesMale = new float[numRows];
    float[] UnemployFemale = new float[numRows];
    float[] UnemployMale = new float[numRows];

    int numImages = 11;  // Number of map images: one per municipality plus the base map
    PImage[] img = new PImage[numImages];
    float mapX = 50;  
    float mapY = 200;
    float mapW = 330;
    float mapH = 330;

    public void setup() {    
      size(800, 600);
                  
      // Arrays that hold graphics for map; each section of local municipality layered on top of base map
      for (int i = 0; i < numImages; i++) {  
        // Files are numbered from 1 while indexes start at 0: img[0] is "1_GP_Boundaries.png" and
        // img[10], the base map, is "11_GP_Boundaries.png".
        img[i] = loadImage((i+1) + "_GP_Boundaries.png");
      }
    
      // Bring in fonts
      Oswald = loadFont("Oswald-Regular-48.vlw");
      OswaldBold = loadFont("Oswald-Bold-48.vlw");
      OswaldLight = loadFont("Oswald-Light-48.vlw");
      
      // Bring in excel file and the overlay graphics with titles
      reader = new XlsReader(this, "Data.xls");
      stripes = loadImage("stripes.png");
      theHeading = loadImage("Heading.png");
      crime = loadImage("crime.png");
      services = loadImage("services.png");
      corner = loadImage("corner.png");
      unemploy = loadImage("unemploy.png");
         
      // Populate arrays with data from excel
      for (int i = 0; i < numRows; i++) {
        // Row i+1 skips the header row. Female and male values sit in the even columns 2 to 12,
        // and column 0 holds the name.
        CrimeFemale[i] = reader.getFloat(i+1,2); 
        CrimeMale[i] = reader.getFloat(i+1,4);
        ServicesFemale[i] = reader.getFloat(i+1,6);
        ServicesMale[i] = reader.getFloat(i+1,8);
        UnemployFemale[i] = reader.getFloat(i+1,10);
        UnemployMale[i] = reader.getFloat(i+1,12);
        municipality[i] = reader.getString(i+1,0);
      }
    }
  
    public void draw() {  
      background(255);              
              
      //Background stripes
      noStroke();
      fill(117,195,211);  // Hex: #75C3D3 
      rectMode(CENTER);
      rect(400,300,785,585);        
              
      //Colored stripes and title       
      tint(255);
      image(stripes,0,0);
      image(theHeading,0,0);
      image(crime,0,0);
      image(services,0,0);
      image(corner,0,0);
      image(unemploy,0,0);
    
      // The map
      map(mapX, mapY, mapW, mapH);

      // Percentages for the hovered municipality, shown at fixed positions
      if(showData) {
        // The state used here was set by the switch in the previous frame, so the text shown lags
        // the hover by one frame.
        fill(0,200);
        textFont(OswaldBold, 44);
        text(CrimeFemale[row]+"%",500,280);
        text(CrimeMale[row]+"%",655,280);
        text(ServicesFemale[row]+"%",500,420);
        text(ServicesMale[row]+"%",655,420);
        text(UnemployFemale[row]+"%",500,555);
        text(UnemployMale[row]+"%",655,555);
    
        // Command for municipality title
        textFont(Oswald, 30);
        text(municipality[row],100,560);
      }
    
      //rollover determines which municipality's data row is shown
      switch(rollover) {  
        // Hover region and spreadsheet row do not match one to one, so this table maps region 0 to
        // row 9, region 1 to row 3, and so on; changing the row order in Data.xls or the regions
        // in map() means rewriting it.
        case 0: showData = true; row=9; break;
        case 1: showData = true; row=3; break;
        case 2: showData = true; row=8; break;
        case 3: showData = true; row=7; break;
        case 4: showData = true; row=2; break;
        case 5: showData = true; row=1; break;
        case 6: showData = true; row=0; break;
        case 7: showData = true; row=5; break;
        case 8: showData = true; row=4; break;
        case 9: showData = true; row=6; break;
        // This case only hides the data; row keeps its last value.
        case 10: showData = false; break;
      }
    }
     
    public void map(float x, float y, float w, float h) {
      tint(255);          
      img[10].resize(PApplet.parseInt(w),PApplet.parseInt(h));
      image(img[10],x,y);
     
      // Rollover logic; each region of the map selects one municipality, later checks win on overlap
      if((mouseX > x + w/2) && (mouseX < x + w) && (mouseY > y + 0) && (mouseY < y + h/2.4f)) {
        rollover=0;
      }
      if ((mouseX > x + w/5.7f) && (mouseX < x + w/2.6f) && (mouseY > y + h/2.5f) && (mouseY < y + h/1.9f)) {
        rollover=1;
      }
      if ((mouseX > x + w/2.6f ) && (mouseX < x + w/2) && (mouseY > y + h/2.4f)  && (mouseY < y + h/1.5f)){
        rollover=2;
      }
      if ((mouseX > x + w/2 ) && (mouseX < x + w/1.4f) && (mouseY > y + h/2.4f)  && (mouseY < y + h/1.5f)){
        rollover=3;
      }
      if ((mouseX > x + w/1.8f ) && (mouseX < x + w/1.16f) && (mouseY > y + h/1.65f)  && (mouseY < y + h/1.2f)){
        rollover=4;
      }
      if ((mouseX > x + w/2.6f) && (mouseX < x + w/1.8f) && (mouseY > y + h/1.4f)  && (mouseY < y + h)){
        rollover=5;
      } 
      if ((mouseX > x + w/3.7f ) && (mouseX < x + w/2.6f) && (mouseY > y + h/1.35f)  && (mouseY < y + h/1.1f)){
        rollover=6;
      }
      if ((mouseX > x + w/4.7f ) && (mouseX < x + w/3.7f) && (mouseY > y + h/1.55f)  && (mouseY < y + h/1.3f)){
        rollover=7;
      }
      if ((mouseX > x + w/5.5f ) && (mouseX < x + w/3.5f) && (mouseY > y + h/1.9f)  && (mouseY < y + h/1.6f)){
        rollover=8;
      }
      if ((mouseX > x + 0) && (mouseX < x + w/5.0f) && (mouseY > y + h/1.8f)  && (mouseY < y + h/1.2f)){
        rollover=9;
      }
      // This check has to come after the region checks. If it did not, an outside position would
      // keep the last region and leave its outline showing.
      if ((mouseX >= x + w) || (mouseX <= x) || (mouseY >= y + h) || (mouseY <= y)) {
        rollover=10;  // Mouse is outside the map rectangle
      }
      // Rollover: Show yellow outline for the hovered local municipality
      if(rollover<= 9) {
        tint(255,246,0);
        // Resizing happens every frame, but after the first call the target size equals the
        // current size.
        img[rollover].resize(PApplet.parseInt(w),PApplet.parseInt(h));
        image(img[rollover],x,y);
      } 
    }
    
  // The following is used to go fullscreen in the sketch
  static public void main(String args[]) {
    String[] defaultArgs = new String[] {
      "--full-screen",
      "--bgcolor=#666666",
      "--stop-color=#cccccc",
      "gcro"
    };
    // User arguments are added after the defaults, so they come after the sketch name.
    if (args != null) {
      PApplet.main(concat(defaultArgs, args));
    } 
    else {
      PApplet.main(defaultArgs);
    }
  }     
}
