package jaltavio.rg.opengles;

import android.graphics.Bitmap;
import android.opengl.GLUtils;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** Stand-in for the GL driver: keeps the colour of each uploaded image on the bound texture. */
@Implements(GLUtils.class)
public class ShadowGLUtils {
    @Implementation
    protected static void texImage2D(int target, int level, Bitmap bitmap, int border) {
        // Uploads nothing and keeps only pixel (0,0), unlike GLUtils, which passes the whole
        // bitmap to the bound texture.
        RecordingGL.current.images.put(RecordingGL.current.bound, bitmap.getPixel(0, 0));
    }
}
