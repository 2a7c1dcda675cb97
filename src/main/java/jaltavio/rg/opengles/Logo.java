/*
 * Draws one scene frame: a large sky quad far behind, a floor quad, then a group of cubes spun
 * about the y axis, with the top cube bobbing up and down. The spin angle and bob height advance
 * once per call, so the motion speed follows the frame rate.
 */
package jaltavio.rg.opengles;

import android.content.Context;

import javax.microedition.khronos.opengles.GL10;

public class Logo extends Cube {
    private int angle = 0;
    private int kut = 2;
    private float visina = 0.0f;
    private Boolean gore = true;
    public Cube cube;
    public Square grass;

    public Logo() {
        cube = new Cube();
        grass = new Square();
    }

    @Override
    public void draw(GL10 gl, Context context) {
        //nebo
        int prije = MainActivity.tekstura;
        MainActivity.tekstura = MainActivity.sky;
        square.loadGLTexture(gl, context);
        gl.glPushMatrix();
        gl.glTranslatef(0, 0, -20);
        gl.glScalef(15, 26, 0);
        square.draw(gl);
        gl.glPopMatrix();

        //Pod
        MainActivity.tekstura = MainActivity.background;
        square.loadGLTexture(gl, context);
        gl.glPushMatrix();
        gl.glTranslatef(0, 0, -1);
        gl.glTranslatef(0, -3, 0);
        gl.glRotatef(90, 1, 0, 0);
        gl.glScalef(15,15,0);
        square.draw(gl);
        gl.glPopMatrix();

        MainActivity.tekstura = prije;
        //logo
        gl.glPushMatrix();
        gl.glRotatef(angle, 0, 10, 0);

        // Translations accumulate, giving cube centres (0,0), (0,2), (0,4), (0,6), (0,8), (2,8),
        // (2,4), (6,0), (6,2), (6,4) and finally (6, 8 + visina).
        cube.draw(gl, context);

        gl.glTranslatef(0,2,0);
        cube.draw(gl,context);

        gl.glTranslatef(0,2,0);
        cube.draw(gl,context);

        gl.glTranslatef(0,2,0);
        cube.draw(gl,context);

        gl.glTranslatef(0,2,0);
        cube.draw(gl,context);

        gl.glTranslatef(2,0,0);
        cube.draw(gl,context);

        gl.glTranslatef(0,-4,0);
        cube.draw(gl,context);

        gl.glTranslatef(4,-4,0);
        cube.draw(gl,context);

        gl.glTranslatef(0,2,0);
        cube.draw(gl,context);

        gl.glTranslatef(0,2,0);
        cube.draw(gl,context);

        // gornja kocka se podize i spusta
        gl.glTranslatef(0,4+visina,0);
        cube.draw(gl,context);

        gl.glPopMatrix();

        angle +=kut;

        // visina moves 0.1 per frame and changes direction only after passing a bound, so it
        // swings roughly between -1.1 and 2.1; starting from 0, it rises for about 21 frames
        // before turning down.
        if(gore == true)  {
            visina +=0.1;
            if(visina > 2.0f) {
                gore = false;
            }
        } else {
            visina -=0.1;
            if(visina < -1.0f) {
                gore = true;
            }
        }
    }
}
