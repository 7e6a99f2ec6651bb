/*
 * Renderer that draws nothing and serves only to capture GPU identification strings. When the GL
 * surface is created, it copies GL_RENDERER, GL_VENDOR, GL_VERSION and GL_EXTENSIONS into
 * GpuView's static fields and then logs each value.
 */
package com.velrara.tool;

import android.opengl.GLSurfaceView;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

class GpuViewRender implements GLSurfaceView.Renderer {
	@Override
	public void onDrawFrame(GL10 gl) {

	}

	@Override
	public void onSurfaceChanged(GL10 gl, int width, int height) {
	}

	@Override
	public void onSurfaceCreated(GL10 gl, EGLConfig config) {
		// This callback runs on the renderer thread with the GL context current, which glGetString
		// needs in order to return these strings.
		GpuView.setGpuType(gl.glGetString(GL10.GL_RENDERER));
		GpuView.setGpuVender(gl.glGetString(GL10.GL_VENDOR));
		GpuView.setGpuVersion(gl.glGetString(GL10.GL_VERSION));
		GpuView.setGpuExtension(gl.glGetString(GL10.GL_EXTENSIONS));
		
		TMUtils.Log("---set GpuView----GL_RENDERER=" + gl.glGetString(GL10.GL_RENDERER));
		TMUtils.Log("---set GpuView----GL_VENDOR=" + gl.glGetString(GL10.GL_VENDOR));
		TMUtils.Log("---set GpuView----GL_VERSION=" + gl.glGetString(GL10.GL_VERSION));
		TMUtils.Log("---set GpuView----GL_EXTENSIONS=" + gl.glGetString(GL10.GL_EXTENSIONS));
	}
}
