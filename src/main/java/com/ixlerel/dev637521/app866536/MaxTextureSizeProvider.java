/*
 * Sets up a temporary EGL display, a 1x1 pbuffer surface and an OpenGL ES 2 context, then makes
 * them current to read GL_MAX_TEXTURE_SIZE and tears them down. Every failure along the way yields
 * 0.
 */
package com.ixlerel.dev637521.app866536;

import android.opengl.EGL14;
import android.opengl.EGLConfig;
import android.opengl.EGLContext;
import android.opengl.EGLDisplay;
import android.opengl.EGLSurface;
import android.opengl.GLES20;

/**
 * Asks the GPU, through a small offscreen EGL context, for its largest texture size.
 */
public final class MaxTextureSizeProvider {

    private MaxTextureSizeProvider() {
    }

    /** The maximum texture size in pixels, or 0 when no EGL context can be had. */
    public static int getMaxTextureSize() {
        EGLDisplay display = EGL14.eglGetDisplay(EGL14.EGL_DEFAULT_DISPLAY);
        if (display == null || display == EGL14.EGL_NO_DISPLAY) {
            return 0;
        }
        int[] version = new int[2];
        // The major and minor versions land in version[0] and version[1]; neither is read
        // afterwards.
        if (!EGL14.eglInitialize(display, version, 0, version, 1)) {
            return 0;
        }
        // From here on the finally terminates the display, including on the early returns below.
        try {
            // A pbuffer-capable ES 2 config is needed because there is no window to draw on.
            int[] configAttributes = {
                    EGL14.EGL_RENDERABLE_TYPE, EGL14.EGL_OPENGL_ES2_BIT,
                    EGL14.EGL_SURFACE_TYPE, EGL14.EGL_PBUFFER_BIT,
                    EGL14.EGL_NONE };
            EGLConfig[] configs = new EGLConfig[1];
            int[] count = new int[1];
            if (!EGL14.eglChooseConfig(display, configAttributes, 0, configs, 0, 1, count, 0)
                    || count[0] == 0 || configs[0] == null) {
                return 0;
            }
            int[] contextAttributes = { EGL14.EGL_CONTEXT_CLIENT_VERSION, 2, EGL14.EGL_NONE };
            EGLContext context = EGL14.eglCreateContext(display, configs[0], EGL14.EGL_NO_CONTEXT, contextAttributes, 0);
            if (context == null || context == EGL14.EGL_NO_CONTEXT) {
                return 0;
            }
            int[] surfaceAttributes = { EGL14.EGL_WIDTH, 1, EGL14.EGL_HEIGHT, 1, EGL14.EGL_NONE };
            EGLSurface surface = EGL14.eglCreatePbufferSurface(display, configs[0], surfaceAttributes, 0);
            int[] size = new int[1];
            // Without a surface, or when the context cannot be made current, size stays 0 and that
            // is what is returned.
            if (surface != null && surface != EGL14.EGL_NO_SURFACE) {
                if (EGL14.eglMakeCurrent(display, surface, surface, context)) {
                    GLES20.glGetIntegerv(GLES20.GL_MAX_TEXTURE_SIZE, size, 0);
                    // The context is released from this thread before it is destroyed below.
                    EGL14.eglMakeCurrent(display, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_CONTEXT);
                }
                EGL14.eglDestroySurface(display, surface);
            }
            EGL14.eglDestroyContext(display, context);
            return size[0];
        } finally {
            EGL14.eglTerminate(display);
        }
    }
}
