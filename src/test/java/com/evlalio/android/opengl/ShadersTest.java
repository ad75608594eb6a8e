/*
 * Checks Shaders and TextureCache.purge against a GLES20 shadow that records what they call.
 * Shaders and programs draw ids from one counter, so ids follow the order of creation. Compile
 * status depends only on the source text, and link or validate status only on how many nonzero
 * shaders were attached. reset clears the counter and every map before each test so ids start
 * again at 1.
 */
package com.evlalio.android.opengl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.opengl.GLES20;

import com.evlalio.android.util.ImageCache;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, shadows = ShadersTest.Gl.class)
public class ShadersTest {

    /** A GL whose compiler accepts a source only when it has a main, and whose linker wants two shaders. */
    @Implements(GLES20.class)
    public static class Gl {
        static int next;
        static final Map<Integer, String> sources = new HashMap<>();
        static final Map<Integer, Integer> attached = new HashMap<>();
        static final Set<Integer> deleted = new HashSet<>();

        /**
         * Shaders and programs share this counter, so the first object created in a test gets 1,
         * the next 2, and so on.
         */
        @Implementation protected static int glCreateShader(int type) { return ++next; }
        @Implementation protected static int glCreateProgram() { return ++next; }
        @Implementation protected static void glShaderSource(int s, String src) { sources.put(s, src); }
        @Implementation protected static void glDeleteShader(int s) { deleted.add(s); }
        @Implementation protected static void glDeleteProgram(int p) { deleted.add(p); }
        @Implementation protected static void glDeleteTextures(int n, int[] textures, int offset) {
            for (int i = 0; i < n; i++) deleted.add(textures[offset + i]);
        }

        @Implementation protected static void glAttachShader(int p, int s) {
            // Attaching shader 0 adds nothing, so a program given a failed shader counts only one
            // attachment.
            attached.put(p, (attached.containsKey(p) ? attached.get(p) : 0) + (s != 0 ? 1 : 0));
        }

        @Implementation protected static void glGetShaderiv(int s, int name, int[] out, int off) {
            // The queried parameter name is ignored; any shader status query answers from the
            // source text alone.
            out[off] = sources.get(s).contains("void main()") ? 1 : 0;
        }

        @Implementation protected static void glGetProgramiv(int p, int name, int[] out, int off) {
            // Likewise any program query, link or validate, answers 1 only for exactly two
            // attachments.
            out[off] = attached.get(p) == 2 ? 1 : 0;
        }
    }

    @Before
    public void reset() {
        Gl.next = 0;
        Gl.sources.clear();
        Gl.attached.clear();
        Gl.deleted.clear();
    }

    @Test
    public void failedCompileDeletesTheShaderAndFailsTheProgram() {
        // A source without "void main()" fails to compile; the call returns 0 and deletes shader
        // 1.
        assertEquals(0, Shaders.compileFragmentShader("gl_FragColor = vec4(1.0);"));
        assertTrue(Gl.deleted.contains(1));

        String vs = "attribute vec4 p;\nvoid main() { gl_Position = p; }";
        assertEquals(0, Shaders.buildProgram(vs, "broken"));
        // Ids 1 to 3 are used by this point, so 4 is the next object this buildProgram call
        // creates, and the call must delete it after the failed build.
        assertTrue(Gl.deleted.contains(4));

        int program = Shaders.buildProgram(vs, "void main() { gl_FragColor = vec4(1.0); }");
        assertTrue(program != 0);
        assertTrue(Shaders.validateProgram(program));
    }

    @Test
    public void purgeDeletesEveryCachedTexture() {
        // The ImageCache is sized 0; purge only has to delete the ids placed with cache.
        TextureCache tc = new TextureCache(new ImageCache(RuntimeEnvironment.getApplication().getCacheDir(), 0));
        tc.cache("a", 21);
        tc.cache("b", 22);
        tc.purge();
        assertTrue(Gl.deleted.contains(21));
        assertTrue(Gl.deleted.contains(22));
    }
}
