/*
 * Starts the gcro sketch once on a daemon thread and finds it by searching open frames for one
 * titled gcro whose content pane holds a gcro component. Every test shares the static frame and
 * sketch set in start(). Mouse input is a synthetic MOUSE_MOVED event dispatched straight to the
 * sketch and followed by waitFrames(), so assertions read rollover, row and showData only after
 * the sketch has handled the event.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Frame;
import java.awt.GraphicsEnvironment;
import java.awt.event.MouseEvent;

import javax.swing.JFrame;

import org.junit.BeforeClass;
import org.junit.Test;

/** Starts the sketch once through gcro.main and drives it with AWT mouse events. */
public class gcroTest {
    static Frame frame;
    static gcro sketch;

    @BeforeClass
    public static void start() throws Exception {
      // main() does not return while setup() has not finished, so a failing setup() would hang it
      Thread main = new Thread(() -> gcro.main(new String[] {"extra"}));
      // A daemon thread does not keep the JVM alive, so the still-running main() cannot stop the
      // test run from exiting.
      main.setDaemon(true);
      main.start();
      // Ten-second deadline: the assertion below fails the search instead of polling forever.
      long end = System.currentTimeMillis() + 10000;
      while (sketch == null) {
        assertTrue("no sketch in a frame titled gcro", System.currentTimeMillis() < end);
        Thread.sleep(50);
        for (Frame f : Frame.getFrames()) {
          if ("gcro".equals(f.getTitle())) {
            // The cast requires the frame titled gcro to be a JFrame; any other frame type throws
            // ClassCastException here.
            for (Component c : ((JFrame) f).getContentPane().getComponents()) {
              if (c instanceof gcro) { frame = f; sketch = (gcro) c; }
            }
          }
        }
      }
      // Gives the sketch a few frames after it is found, before any test reads its fields.
      waitFrames();
    }

    /** Lets a few frames pass, so that queued events are handled and draw() has run on them. */
    static void waitFrames() throws InterruptedException {
      // Waits four frames past the current count, so at frameCount 120 it polls every 10 ms until
      // it reaches 124, failing after ten seconds.
      int target = sketch.frameCount + 4;
      long end = System.currentTimeMillis() + 10000;
      while (sketch.frameCount < target) {
        assertTrue("the sketch stopped drawing", System.currentTimeMillis() < end);
        Thread.sleep(10);
      }
    }

    static void moveMouse(int x, int y) throws InterruptedException {
      // No modifiers, zero clicks and no popup trigger, so the sketch sees a plain move to (x, y).
      sketch.dispatchEvent(new MouseEvent(sketch, MouseEvent.MOUSE_MOVED, System.currentTimeMillis(), 0, x, y, 0, false));
      waitFrames();
    }

    @Test
    public void startOpensFullScreenFrameAndPassesArguments() throws Exception {
      assertEquals(GraphicsEnvironment.getLocalGraphicsEnvironment().getDefaultScreenDevice()
          .getDefaultConfiguration().getBounds(), frame.getBounds());
      assertTrue(frame.isUndecorated());
      // The frame fills the screen, while the sketch's own width is expected to be 800.
      assertEquals(800, sketch.width);
      assertArrayEquals(new String[] {"extra"}, sketch.args);
      int before = sketch.frameCount;
      waitFrames();
      assertTrue(sketch.frameCount > before);
    }

    @Test
    public void setupLoadsRowsFromDataXls() {
      assertEquals("City of Tshwane", sketch.municipality[9]);
      assertEquals(44.4f, sketch.CrimeFemale[9], 0.001f);
      assertEquals(55.2f, sketch.CrimeMale[9], 0.001f);
      assertEquals(30.8f, sketch.ServicesFemale[9], 0.001f);
      assertEquals(16.5f, sketch.ServicesMale[9], 0.001f);
      assertEquals(32.6f, sketch.UnemployFemale[9], 0.001f);
      assertEquals(25.7f, sketch.UnemployMale[9], 0.001f);
    }

    @Test
    public void hoverSelectsRegionAndRow() throws Exception {
      moveMouse(300, 250);  // top right of the map
      assertEquals(0, sketch.rollover);
      assertEquals(9, sketch.row);
      assertTrue(sketch.showData);
      moveMouse(260, 410);  // inside the boxes of regions 3 and 4: the later check wins
      assertEquals(4, sketch.rollover);
      assertEquals(2, sketch.row);
    }

    @Test
    public void leavingTheMapHidesDataAndKeepsRow() throws Exception {
      // Hovering the map first makes this test independent of whether hoverSelectsRegionAndRow ran
      // before it.
      moveMouse(300, 250);
      moveMouse(600, 100);
      assertEquals(10, sketch.rollover);
      assertFalse(sketch.showData);
      assertEquals(9, sketch.row);
    }
}
