/*
 * Launches MainActivity under Robolectric, finds its GLSurfaceView and reads the renderer out of
 * it. The renderer's surface callbacks are then called by hand against a recording GL10 proxy.
 * ShadowGLUtils stores the top-left pixel of each uploaded bitmap under the texture bound at the
 * time. Each glDrawArrays is recorded as that colour, so a test can tell which image every face
 * used. The static texture choice and counter on MainActivity are reset first so each test starts
 * from the first texture.
 */
package jaltavio.rg.opengles;

import android.graphics.BitmapFactory;
import android.opengl.GLSurfaceView;
import android.view.Display;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupMenu;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowGLSurfaceView;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.microedition.khronos.opengles.GL10;

import static org.junit.Assert.*;

/** The start: the host launches MainActivity; the GL thread's part runs on RecordingGL. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowGLUtils.class, MainActivityTest.PausingView.class})
public class MainActivityTest {
    // Its constructor makes it RecordingGL.current, which is where ShadowGLUtils writes. JUnit
    // builds a new test instance for each test, so every test gets a fresh recorder.
    private final RecordingGL gl = new RecordingGL();
    private final ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class);
    private MainActivity activity;
    private GLSurfaceView view;
    private OpenGLRenderer renderer;

    @Before
    public void start() {
        MainActivity.tekstura = R.drawable.box;
        MainActivity.brojac = 0;
        activity = controller.setup().get();
        // The GL view is expected to be the first child of the activity's content frame.
        view = (GLSurfaceView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        // The renderer is kept in the view's private mRenderer field, so it is read by reflection.
        renderer = ReflectionHelpers.getField(view, "mRenderer");
        // Created and then changed, in that order, as a GL thread would call them, before any
        // frame is drawn.
        renderer.onSurfaceCreated(gl.gl, null);
        renderer.onSurfaceChanged(gl.gl, view.getWidth(), view.getHeight());
    }

    private int colour(int drawable) {
        // Reads only pixel (0,0), the same pixel ShadowGLUtils keeps, so the two colours can be
        // compared directly.
        return BitmapFactory.decodeResource(activity.getResources(), drawable).getPixel(0, 0);
    }

    @Test
    public void startsFullScreenWithTheRendererAndTheTexturesAndPausesTheView() {
        assertTrue(activity.getWindow().hasFeature(Window.FEATURE_NO_TITLE));
        assertNotEquals(0, activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN);
        assertSame(activity, renderer.context);
        Display display = activity.getWindowManager().getDefaultDisplay();
        assertEquals(display.getWidth(), MainActivity.width);
        assertEquals(display.getHeight(), MainActivity.height);
        assertArrayEquals(new int[]{R.drawable.box, R.drawable.cigle, R.drawable.steel, R.drawable.kod,
                R.drawable.brick001, R.drawable.kameni, R.drawable.road}, MainActivity.teksture);
        // Shadow.extract returns a PausingView because the class-level @Config registers it for
        // GLSurfaceView.
        PausingView shadow = Shadow.extract(view);
        controller.pause();
        assertTrue(shadow.paused);
        controller.resume();
        assertFalse(shadow.paused);
    }

    @Test
    public void setsUpTheSurfaceCountingHeightZeroAsOne() {
        assertTrue(gl.calls.contains("glEnable[" + GL10.GL_TEXTURE_2D + "]"));
        assertTrue(gl.calls.contains("glEnable[" + GL10.GL_DEPTH_TEST + "]"));
        assertTrue(gl.calls.contains("glClearColor[1.0, 1.0, 0.878, 0.5]"));
        gl.calls.clear();
        // A height of 0 must give exactly the same calls as a height of 1, which means 0 is
        // treated as 1 before the aspect is divided.
        renderer.onSurfaceChanged(gl.gl, 480, 0);
        List<String> zero = new ArrayList<>(gl.calls);
        gl.calls.clear();
        renderer.onSurfaceChanged(gl.gl, 480, 1);
        assertEquals(gl.calls, zero);
        // The fourth call is the frustum. Its top is 0.1 × tan(22.5°) ≈ 0.0414, and its right edge
        // is that times 480 ≈ 19.88.
        assertEquals("glViewport[0, 0, 480, 1]", zero.get(0));
        // 45 degrees high, aspect 480.
        assertEquals("glFrustumf[-19.882252, 19.882252, -0.041421358, 0.041421358, 0.1, 100.0]", zero.get(3));
    }

    @Test
    public void drawsTheSkyTheFloorAndElevenCubes() {
        renderer.onDrawFrame(gl.gl);
        // 68 faces are the sky, the floor and 11 cubes with 6 faces each (66).
        assertEquals(68, gl.faces.size());
        assertEquals(colour(R.drawable.sky), (int) gl.faces.get(0));
        assertEquals(colour(R.drawable.greengrass), (int) gl.faces.get(1));
        assertEquals(Collections.nCopies(66, colour(R.drawable.box)), gl.faces.subList(2, 68));
    }

    @Test
    public void turnsTwoDegreesAFrameAndTheTopCubeTurnsBackAtItsBounds() {
        List<Float> heights = new ArrayList<>();
        for (int frame = 0; frame < 60; frame++) {
            renderer.onDrawFrame(gl.gl);
            // The angle is 2 × the frame index: frame 0 rotates by 0.0 and frame 1 by 2.0.
            assertTrue(gl.calls.contains("glRotatef[" + 2f * frame + ", 0.0, 10.0, 0.0]"));
            heights.add(ReflectionHelpers.getField(renderer.logo, "visina"));
        }
        float max = Collections.max(heights), min = Collections.min(heights);
        assertEquals(0.1f, heights.get(0), 1e-6);
        // The 0.06 tolerance allows for the last step overshooting the bound.
        assertEquals(2.05f, max, 0.06f);
        assertEquals(-1.05f, min, 0.06f);
        int top = heights.indexOf(max), bottom = heights.indexOf(min);
        // The height must reach its top before its bottom and turn back right after each extreme.
        assertTrue(top < bottom && heights.get(top + 1) < max && heights.get(bottom + 1) > min);
    }

    @Test
    public void eachPressTakesTheNextTextureAndWrapsAfterRoad() {
        for (int tap = 0; tap < 9; tap++) {
            activity.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
            // The counter starts at 0, so tap 0 picks teksture[0] (box) and tap 7 wraps back to
            // box. After 9 taps the texture is cigle.
            assertEquals(MainActivity.teksture[tap % 7], MainActivity.tekstura);
        }
        renderer.onDrawFrame(gl.gl);
        // Index 67 is the last face drawn, which shows the newly chosen image.
        assertEquals(colour(R.drawable.cigle), (int) gl.faces.get(67));

        // An event that is not a press, and even a null event, still returns true and leaves the
        // texture unchanged.
        assertTrue(activity.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0)));
        assertTrue(activity.onTouchEvent(null));
        assertEquals(R.drawable.cigle, MainActivity.tekstura);
    }

    @Test
    public void inflatesTheMenu() {
        Menu menu = new PopupMenu(activity, view).getMenu();
        assertTrue(activity.onCreateOptionsMenu(menu));
        // The menu inflated by the activity has no items.
        assertEquals(0, menu.size());
    }

    /** Notes pause and resume, which the host's shadow leaves empty. */
    @Implements(GLSurfaceView.class)
    public static class PausingView extends ShadowGLSurfaceView {
        /**
         * Set true by onPause and false by onResume.
         */
        boolean paused;

        @Implementation
        protected void onPause() {
            paused = true;
        }

        @Implementation
        protected void onResume() {
            paused = false;
        }
    }
}
