/*
 * Compiles GLSL vertex and fragment source into shader objects and links them into an OpenGL ES
 * 2.0 program. Every failure path returns handle 0 and logs either the shader source or the shader
 * handles. The resource-id buildProgram reads both sources as raw files and hands them to the
 * string overload. The string overload compiles both shaders, links them, then deletes the shader
 * objects. validateProgram is separate and only reports GL's validation status. Every call goes
 * through GLES20, so it needs a GL context that is current on the calling thread.
 */
package com.evlalio.android.opengl;

import android.opengl.GLES20;

import com.evlalio.android.Kit;
import com.evlalio.android.Resource;
import com.evlalio.util.Log;

public class Shaders {
    private static final String logTag = Kit.TAG+":ShaderHelper";
    
    /**
     * Returns 0 both when no shader object could be created and when compilation fails, so callers
     * cannot tell the two apart. A shader that fails to compile is deleted before returning, so
     * its handle is never handed out.
     */
    private static int compileShader(int shaderType, String shaderCode) {
        int shaderHandle = 0;

        final int shader = GLES20.glCreateShader(shaderType);
        if (shader != 0) {
            GLES20.glShaderSource(shader, shaderCode);
            GLES20.glCompileShader(shader);

            // Get the compilation status.
            final int[] compileStatus = new int[1];
            GLES20.glGetShaderiv(shader, GLES20.GL_COMPILE_STATUS, compileStatus, 0);

            // If the compilation failed, delete the shader.
            if (compileStatus[0] == 0) {
                GLES20.glDeleteShader(shader);
                // The log holds the submitted source, not the compiler's info log from
                // glGetShaderInfoLog.
                Log.e(logTag, "Compilation of shader failed.\n"+shaderCode+'\n');
            }
            else {
                shaderHandle = shader;
            }
        }
        else {
            Log.e(logTag, "Could not create new shader.\n"+shaderCode+'\n');
        }

        return shaderHandle;
    }
            
    public static int buildProgram(int vertexResId, int fragmentResId) {
        // Resource.readRawFile supplies the text as is; nothing here checks it before compiling.
        String vertexShader = Resource.readRawFile(vertexResId);
        String fragShader = Resource.readRawFile(fragmentResId);
        return buildProgram(vertexShader, fragShader);
    }

    /**
     * The vertex shader is compiled before the fragment shader. Both handles go to linkProgram
     * exactly as returned, then are deleted: a linked program keeps its shaders until it is deleted.
     */
    public static int buildProgram(String vertexShaderSource, String fragmentShaderSource) {
        int vertexShader = compileVertexShader(vertexShaderSource);
        int fragmentShader = compileFragmentShader(fragmentShaderSource);
        int program = linkProgram(vertexShader, fragmentShader);
        GLES20.glDeleteShader(vertexShader);
        GLES20.glDeleteShader(fragmentShader);
        return program;
    }

    public static int compileFragmentShader(String shaderCode) {
        return compileShader(GLES20.GL_FRAGMENT_SHADER, shaderCode);
    }

    public static int compileVertexShader(String shaderCode) {
        return compileShader(GLES20.GL_VERTEX_SHADER, shaderCode);
    }

    public static int linkProgram(int vertexShader, int fragmentShader) {
        // Attaches the vertex shader, then the fragment shader, links, and reads GL_LINK_STATUS.
        // On failure the program object is deleted and 0 is returned. The shader objects stay
        // owned by the caller in both cases.
        int programHandle = 0;

        // Create a new program object.
        final int programObject = GLES20.glCreateProgram();
        if (programObject != 0) {
            // Attach the shaders to this program.
            GLES20.glAttachShader(programObject, vertexShader);
            GLES20.glAttachShader(programObject, fragmentShader);
            GLES20.glLinkProgram(programObject);
            final int[] linkingStatus = new int[1];
            GLES20.glGetProgramiv(programObject, GLES20.GL_LINK_STATUS, linkingStatus, 0);
            if (linkingStatus[0] == 0) {
                // linking failed, delete program
                GLES20.glDeleteProgram(programObject);
                // Only the two shader handles are logged, not glGetProgramInfoLog, so the cause
                // must be found elsewhere.
                Log.e(logTag, String.format("Linking of program failed for vertex-shader[%d] and fragment-shader[%d].", vertexShader, fragmentShader));
            }
            else {
                programHandle = programObject;
            }
        }
        else {
            Log.e(logTag, "Could not create new program.");
        }

        return programHandle;
    }

    /**
     * Validates an OpenGL program and logs the result.
     */
    public static boolean validateProgram(int programObjectId) {
        final int[] validationStatus = new int[1];
        // Validation checks the program against the GL state current at the time of the call. The
        // status and info log are written at verbose level, and a nonzero status gives true.
        GLES20.glValidateProgram(programObjectId);
        GLES20.glGetProgramiv(programObjectId, GLES20.GL_VALIDATE_STATUS, validationStatus, 0);
        Log.v(logTag, "Results of validating program: " + validationStatus[0] + "\nLog:" + GLES20.glGetProgramInfoLog(programObjectId));
        return validationStatus[0] != 0;
    }
}
