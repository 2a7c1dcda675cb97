package jaltavio.rg.opengles;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.opengl.GLU;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class OpenGLRenderer implements GLSurfaceView.Renderer {
    public Logo logo;
    public Context context;

    public OpenGLRenderer(Context context) {
        logo = new Logo();
        this.context = context;
    }

    public void onDrawFrame(GL10 gl) {

        gl.glClear(GL10.GL_COLOR_BUFFER_BIT | GL10.GL_DEPTH_BUFFER_BIT);
        // Reset each frame; without it the translations and scale would compound across frames.
        gl.glLoadIdentity();
        gl.glTranslatef(0, 0, -6); // translate into the screen
        gl.glScalef(0.2f, 0.2f, 0.2f);
        // Applied after the 0.2 scale, so -4 moves down 0.8 units, roughly centring the 0..8
        // column of cubes.
        gl.glTranslatef(0, -4, 0);
        synchronized (MainActivity.class) {
            logo.draw(gl, context);
        }

    }

    public void onSurfaceChanged(GL10 g, int width, int height) {
        if (height == 0) { //Prevent A Divide By Zero By
            height = 1; //Making Height Equal One
        }

        g.glViewport(0, 0, width, height); //Reset The Current Viewport
        g.glMatrixMode(GL10.GL_PROJECTION); //Select The Projection Matrix
        g.glLoadIdentity(); //Reset The Projection Matrix

        //Calculate The Aspect Ratio Of The Window
        GLU.gluPerspective(g, 45.0f, (float) width / height, 0.1f, 100.0f);

        g.glMatrixMode(GL10.GL_MODELVIEW); //Select The Modelview Matrix
        g.glLoadIdentity(); //Reset The ModalView Matrix
    }

    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        gl.glEnable(GL10.GL_TEXTURE_2D);			//Enable Texture Mapping
        gl.glShadeModel(GL10.GL_SMOOTH);
        gl.glClearColor(1.0f, 1.0f, 0.878f, 0.5f); //Light Yellow Background
        gl.glClearDepthf(1.0f); //Depth Buffer Setup
        gl.glEnable(GL10.GL_DEPTH_TEST);
        gl.glDepthFunc(GL10.GL_LEQUAL);

        gl.glHint(GL10.GL_PERSPECTIVE_CORRECTION_HINT, GL10.GL_NICEST); //Really Nice Perspective Calculations
    }


}
