// Stand-in for the phone's OpenGL ES driver: one java.lang.reflect.Proxy that is both libGDX's GL20 and
// Android's GL10. It draws nothing; it hands out object ids, reports compiled shaders, linked programs and
// complete frame buffers, and answers queries with plain values, so that the game's GL calls run on the JVM.
package phone;

import com.badlogic.gdx.graphics.GL20;

import java.lang.reflect.Proxy;
import java.nio.FloatBuffer;
import java.nio.IntBuffer;

public class StandInGl {

    private static int lastId = 0;


    public static GL20 create() {
        return (GL20) Proxy.newProxyInstance(StandInGl.class.getClassLoader(),
                new Class<?>[]{GL20.class, javax.microedition.khronos.opengles.GL10.class},
                (proxy, method, args) -> answer(proxy, method.getName(), method.getReturnType(), args));
    }


    private static Object answer(Object proxy, String name, Class<?> type, Object[] args) {
        switch (name) {
            case "equals":
                return proxy == args[0];
            case "hashCode":
                return System.identityHashCode(proxy);
            case "toString":
                return "StandInGl";
            case "glCheckFramebufferStatus":
                return GL20.GL_FRAMEBUFFER_COMPLETE;
            case "glGetString":
                return getString((Integer) args[0]);
            case "glGetShaderiv":
            case "glGetProgramiv":
                int pname = (Integer) args[1];
                boolean active = pname == GL20.GL_ACTIVE_ATTRIBUTES || pname == GL20.GL_ACTIVE_UNIFORMS;
                ((IntBuffer) args[2]).put(0, active ? 0 : GL20.GL_TRUE);
                return null;
            case "glGetIntegerv":
                fillIntegers((Integer) args[0], args[1] instanceof int[] ? IntBuffer.wrap((int[]) args[1], (Integer) args[2], ((int[]) args[1]).length - (Integer) args[2]) : (IntBuffer) args[1]);
                return null;
            case "glGetFloatv":
                if (args[1] instanceof FloatBuffer) ((FloatBuffer) args[1]).put(0, 1);
                return null;
        }
        // Locations are fresh ids on every call, where real GL returns the same location for the
        // same name and -1 for an unused one.
        if (name.startsWith("glGen") || name.startsWith("glCreate") || name.equals("glGetUniformLocation") || name.equals("glGetAttribLocation")) {
            if (type == int.class) return nextId();
            if (args != null && args.length == 2 && args[1] instanceof IntBuffer) {
                IntBuffer ids = (IntBuffer) args[1];
                for (int i = 0; i < (Integer) args[0]; i++) {
                    ids.put(ids.position() + i, nextId());
                }
            }
            return null;
        }
        // getters give empty or zero values, so glGetError always reports no error.
        if (type == String.class) return "";
        if (type == boolean.class) return false;
        if (type == int.class) return 0;
        if (type == float.class) return 0f;
        if (type == long.class) return 0L;
        return null;
    }


    private static synchronized int nextId() {
        lastId++;
        return lastId;
    }


    private static String getString(int name) {
        switch (name) {
            case GL20.GL_VERSION:
                return "OpenGL ES 2.0 stand-in";
            case GL20.GL_VENDOR:
                return "stand-in";
            case GL20.GL_RENDERER:
                return "StandInGl";
            case GL20.GL_SHADING_LANGUAGE_VERSION:
                return "OpenGL ES GLSL ES 1.00";
            default:
                return "";
        }
    }


    private static void fillIntegers(int pname, IntBuffer params) {
        int base = params.position();
        switch (pname) {
            case GL20.GL_MAX_TEXTURE_SIZE:
            case GL20.GL_MAX_RENDERBUFFER_SIZE:
                params.put(base, 4096);
                break;
            case GL20.GL_MAX_VIEWPORT_DIMS:
                params.put(base, 4096).put(base + 1, 4096);
                break;
            case GL20.GL_MAX_TEXTURE_IMAGE_UNITS:
            case GL20.GL_MAX_COMBINED_TEXTURE_IMAGE_UNITS:
            case GL20.GL_MAX_VERTEX_ATTRIBS:
                params.put(base, 16);
                break;
            case GL20.GL_MAX_VERTEX_UNIFORM_VECTORS:
            case GL20.GL_MAX_FRAGMENT_UNIFORM_VECTORS:
                params.put(base, 256);
                break;
            default:
                params.put(base, 0);
        }
    }
}
