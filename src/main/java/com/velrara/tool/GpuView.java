/*
 * Reads the GPU's renderer, vendor, version and extension strings by hosting a tiny OpenGL
 * surface. InitGpu adds a 10x10 frame holding a GpuView to the Unity player on the UI thread.
 * GpuView installs GpuViewRender, whose surface-created callback writes the strings into the
 * static fields here. Until that callback runs, the getters return empty strings.
 */
package com.velrara.tool;

import android.app.Activity;
import android.content.Context;
import android.opengl.GLSurfaceView;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.unity3d.player.UnityPlayer;

public class GpuView extends GLSurfaceView {
	private GpuViewRender	_myRender;		// 画图渲染接口

	public GpuView(Context context) {
		super(context);
		// Requests 8 bits each of red, green, blue and alpha, with no depth or stencil buffer.
		setEGLConfigChooser(8, 8, 8, 8, 0, 0);
		
		_myRender = new GpuViewRender();
		setRenderer(_myRender);
	}
	
	
	public static void InitGpu(final UnityPlayer unityPlayer) {
		final Activity activity = UnityPlayer.currentActivity;
		UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				FrameLayout frame = new FrameLayout(activity);
				ViewGroup.LayoutParams params = new RelativeLayout.LayoutParams(
						10, 10);
				frame.setLayoutParams(params);
				GpuView gpuView = new GpuView(activity);
				frame.addView(gpuView);
				unityPlayer.addView(frame);
			}
		});
	}

	private static String _render = "";
	private static String _vender = "";
	private static String _version = "";
	private static String _exts = "";

	public static String getGpuType() {
		return _render;
	}

	public static String getGpuVender() {
		return _vender;
	}

	public static String getGpuVersion() {
		return _version;
	}

	public static String getGpuExtension() {
		return _exts;
	}

	public static void setGpuType(String t) {
		// Null becomes an empty string, which with the empty initial values means no getter here
		// ever returns null.
		_render = t == null ? "" : t;
	}

	public static void setGpuVender(String t) {
		_vender = t == null ? "" : t;
	}

	public static void setGpuVersion(String t) {
		_version = t == null ? "" : t;
	}

	public static void setGpuExtension(String t) {
		_exts = t == null ? "" : t;
	}
}
