/*
 * Draws one textured square. The corner and texture-coordinate arrays are copied once into direct
 * float buffers. loadGLTexture must run on the GL thread before draw, so that textures[0] names an
 * uploaded image. draw binds that texture and sends the four corners as a triangle strip.
 */
package jaltavio.rg.opengles;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLUtils;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import javax.microedition.khronos.opengles.GL10;

public class Square {
    // A 2x2 face centred at the origin, z = 0, drawn as a triangle strip.
    private float[] vertices = {
            -1.0f, -1.0f, 0.0f,
            1.0f, -1.0f, 0.0f,
            -1.0f, 1.0f, 0.0f,
            1.0f, 1.0f, 0.0f
    };
    // The whole image; a bitmap's first row is the top, at t = 0.
    private float[] texture = {
            0.0f, 1.0f,
            1.0f, 1.0f,
            0.0f, 0.0f,
            1.0f, 0.0f
    };
    /**
     * These initialisers run in textual order, after vertices and texture are set, so the arrays
     * are never null here.
     */
    private FloatBuffer vertexBuffer = buffer(vertices);
    private FloatBuffer textureBuffer = buffer(texture);
    /**
     * Holds 0 until the first load, and glGenTextures never returns 0 as a name.
     */
    private int[] textures = new int[1];

    private static FloatBuffer buffer(float[] values) {
        // Four bytes per float: 12 corner values take 48 bytes. The buffer is direct and in native
        // order so GL can read it as raw memory.
        FloatBuffer buffer = ByteBuffer.allocateDirect(values.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        buffer.put(values);
        // put leaves the position at the end, so it is rewound or GL would read past the data.
        buffer.position(0);
        return buffer;
    }

    // Uploads the drawable MainActivity.tekstura into this square's texture.
    public void loadGLTexture(GL10 gl, Context context) {
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), MainActivity.tekstura);
        // A name is made only once, so each later call replaces the image on that same texture
        // rather than making a new one.
        if (textures[0] == 0) {
            gl.glGenTextures(1, textures, 0);
        }
        gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[0]);
        gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_NEAREST);
        gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_LINEAR);
        GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, bitmap, 0);
        bitmap.recycle();
    }

    public void draw(GL10 gl) {
        gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[0]);
        gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
        gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
        gl.glVertexPointer(3, GL10.GL_FLOAT, 0, vertexBuffer);
        gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, textureBuffer);
        // 12 / 3 gives 4 vertices, and the strip turns them into two triangles, (0,1,2) and
        // (1,2,3).
        gl.glDrawArrays(GL10.GL_TRIANGLE_STRIP, 0, vertices.length / 3);
        // Turns the arrays back off so whatever is drawn next does not read these pointers.
        gl.glDisableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
        gl.glDisableClientState(GL10.GL_VERTEX_ARRAY);
    }
}
