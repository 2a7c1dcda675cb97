/*
 * Draws a cube from six copies of one square, placing each face by translating and rotating the
 * modelview matrix; every transform sits inside a push/pop pair, so the caller's matrix is
 * unchanged when draw returns.
 */
package jaltavio.rg.opengles;

import android.content.Context;

import javax.microedition.khronos.opengles.GL10;

public class Cube {
    public Square square;

    public Cube() {
        square = new Square();
    }

    public void draw(GL10 gl, Context context) {
        // This runs once per cube, before any face is drawn, so all six faces share one texture.
        square.loadGLTexture(gl, context);

        gl.glPushMatrix();

        //prednji kvadar
        gl.glTranslatef(0, 0, 1);
        square.draw(gl);
        // The remaining faces start from this z = +1 frame, so each first moves back by 1 to the
        // centre (the back face by 2, landing at z = -1).
        gl.glPushMatrix();

        //desni kvadrat
        gl.glTranslatef(0, 0, -1);
        gl.glTranslatef(1, 0, 0);
        gl.glRotatef(90, 0, 1, 0);

        square.draw(gl);
        gl.glPopMatrix();

        //zadnji kvadar
        gl.glPushMatrix();
        gl.glTranslatef(0, 0, -2);

        square.draw(gl);

        gl.glPopMatrix();

        //lijevi kvadratic
        gl.glPushMatrix();
        gl.glTranslatef(0, 0, -1);
        gl.glTranslatef(-1, 0, 0);
        gl.glRotatef(90, 0, 1, 0);

        square.draw(gl);
        gl.glPopMatrix();

        //Gornji kvadratic
        gl.glPushMatrix();
        gl.glTranslatef(0, 0, -1);
        gl.glTranslatef(0, 1, 0);
        gl.glRotatef(90, 1, 0, 0);

        square.draw(gl);
        gl.glPopMatrix();

        //Donji kvadratic
        gl.glPushMatrix();
        gl.glTranslatef(0, 0, -1);
        gl.glTranslatef(0, -1, 0);
        gl.glRotatef(90, 1, 0, 0);

        square.draw(gl);
        gl.glPopMatrix();
        gl.glPopMatrix();
    }
}
