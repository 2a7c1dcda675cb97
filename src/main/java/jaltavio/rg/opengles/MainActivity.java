/*
 * Sets up a full-screen GLSurfaceView driven by OpenGLRenderer and keeps texture state in static
 * fields that the drawing code reads. Each touch-down advances the cube texture through a fixed
 * list, wrapping back to the start.
 */
package jaltavio.rg.opengles;

import android.app.Activity;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.view.Display;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.Window;
import android.view.WindowManager;

public class MainActivity extends Activity {
    private OpenGLRenderer renderer;
    private GLSurfaceView view;
    public static int width;
    public static int height;
    /**
     * Static so Logo and the touch handler share the current texture id; Logo swaps it temporarily
     * while drawing, so both hold the class lock.
     */
    public static int tekstura = R.drawable.box;
    public static int background = R.drawable.greengrass;
    public static int sky = R.drawable.sky;
    public static short brojac = 0;
    public static int[] teksture;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both window settings come before setContentView, which requestWindowFeature requires.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        view = new GLSurfaceView(this);
        renderer = new OpenGLRenderer(this);
        view.setRenderer(renderer);
        setContentView(view);


        //set i teksture
        Display display = getWindowManager().getDefaultDisplay();
        width = display.getWidth();
        height = display.getHeight();

        // onTouchEvent ignores taps while this is still null.
        teksture = new int[]{
                R.drawable.box,
                R.drawable.cigle,
                R.drawable.steel,
                R.drawable.kod,
                R.drawable.brick001,
                R.drawable.kameni,
                R.drawable.road
        };
    }

    @Override
    protected void onPause() {
        super.onPause();
        // GLSurfaceView pauses and resumes its render thread only when the activity forwards these
        // calls.
        view.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        view.onResume();
    }

    public boolean onTouchEvent(MotionEvent event) {
        if (event != null && teksture != null && event.getAction() == MotionEvent.ACTION_DOWN) {
            // onDrawFrame holds this same lock for the whole of logo.draw, so a tap takes effect
            // only between frames and never while the sky or floor texture is swapped in.
            synchronized (MainActivity.class) {
                // brojac starts at 0 and wraps at 7, so taps select box, cigle, and so on up to
                // road, then box again; because tekstura already starts as box, the first tap
                // shows no change.
                tekstura = teksture[brojac];
                brojac = (short) (++brojac % teksture.length);
            }
        }

        return true;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

}
