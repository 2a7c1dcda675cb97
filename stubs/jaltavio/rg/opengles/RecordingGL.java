package jaltavio.rg.opengles;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.microedition.khronos.opengles.GL10;

/** Stand-in for the GL driver: draws nothing, records each call and the image of each face drawn. */
public class RecordingGL implements InvocationHandler {
    static RecordingGL current;
    public final GL10 gl = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[]{GL10.class}, this);
    public final List<String> calls = new ArrayList<>();
    public final List<Integer> faces = new ArrayList<>();
    final Map<Integer, Integer> images = new HashMap<>();
    int bound;
    private int nextName = 1;

    public RecordingGL() {
        current = this;
    }

    public Object invoke(Object proxy, Method method, Object[] args) {
        String name = method.getName();
        calls.add(name + Arrays.toString(args));
        if (name.equals("glGenTextures")) {
            // Names are handed out as 1, 2, 3 in order, while a real driver only promises unused
            // nonzero names.
            for (int i = 0; i < (int) args[0]; i++) {
                ((int[]) args[1])[(int) args[2] + i] = nextName++;
            }
        } else if (name.equals("glBindTexture")) {
            bound = (int) args[1];
        } else if (name.equals("glDrawArrays")) {
            faces.add(images.get(bound));
        }
        return null;
    }
}
